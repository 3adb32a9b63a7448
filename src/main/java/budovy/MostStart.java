/*
 * Building with a three-by-three tile hitbox; images come from budovy/most/MostStart, and the
 * phase is passed on to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Zacatek mostu pres reku, pudorys 3x3. */

public class MostStart extends Budovy {

    public MostStart(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 3;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/most/MostStart");
    }
}
