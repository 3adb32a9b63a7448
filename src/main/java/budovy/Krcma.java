/*
 * Building with a two-by-two tile hitbox; images come from budovy/krcma/Krcma, and the phase goes
 * to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Krcma, pudorys 2x2. */

public class Krcma extends Budovy {

    public Krcma(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/krcma/Krcma");
    }
}
