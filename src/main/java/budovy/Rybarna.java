/*
 * Building with a two-by-two tile hitbox; images come from budovy/rybarna/Rybarna, and the phase
 * goes to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Rybarna, pudorys 2x2. */

public class Rybarna extends Budovy {

    public Rybarna(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/rybarna/Rybarna");
    }
}
