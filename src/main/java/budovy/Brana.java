/*
 * Building whose hitbox is one tile square; images come from budovy/brana/Brana, and the phase is
 * passed to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Brana ve zdi, pudorys 1x1. */

public class Brana extends Budovy {

    public Brana(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 1;
        hitbox.height = gp.velikost * 1;
        nactiObr("budovy/brana/Brana");
    }
}
