/*
 * Building with a three-by-three tile hitbox; images come from budovy/dul/Dul, and the phase goes
 * to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Dul, pudorys 3x3. */

public class Dul extends Budovy {

    public Dul(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 3;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/dul/Dul");
    }
}
