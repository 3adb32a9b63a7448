/*
 * Building with a two-by-two tile hitbox; images come from budovy/dum/Dum, and the phase goes to
 * Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Dum, pudorys 2x2. */

public class Dum extends Budovy {

    public Dum(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/dum/Dum");
    }
}
