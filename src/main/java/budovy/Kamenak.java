/*
 * Building with a two-by-two tile hitbox; images come from budovy/kamenak/Kamenak, and the phase
 * is passed on to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Kamenna chata, pudorys 2x2. */

public class Kamenak extends Budovy {

    public Kamenak(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/kamenak/Kamenak");
    }
}
