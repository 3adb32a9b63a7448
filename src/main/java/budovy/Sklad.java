/*
 * Building with a three-by-three tile hitbox; images come from budovy/sklad/Sklad, and the phase
 * goes to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Sklad, pudorys 3x3. */

public class Sklad extends Budovy {

    public Sklad(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 3;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/sklad/Sklad");
    }
}
