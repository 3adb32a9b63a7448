/*
 * Building with a two-by-two tile hitbox; images come from budovy/kovarna/Kovarna, and the phase
 * goes to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Kovarna, pudorys 2x2. */

public class Kovarna extends Budovy {

    public Kovarna(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/kovarna/Kovarna");
    }
}
