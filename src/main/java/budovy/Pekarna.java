/*
 * Building with a two-by-two tile hitbox; images come from budovy/pekarna/Pekarna, and the phase
 * goes to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Pekarna, pudorys 2x2. */

public class Pekarna extends Budovy {

    public Pekarna(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/pekarna/Pekarna");
    }
}
