/*
 * Building with a three-by-three tile hitbox; images come from budovy/most/Most, and the phase
 * goes to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Most pres reku, pudorys 3x3. */

public class Most extends Budovy {

    public Most(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 3;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/most/Most");
    }
}
