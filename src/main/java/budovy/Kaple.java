/*
 * Building with a two-by-two tile hitbox; images come from budovy/kaple/Kaple, and the phase goes
 * to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Kaple, pudorys 2x2. */

public class Kaple extends Budovy {

    public Kaple(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/kaple/Kaple");
    }
}
