/*
 * Building with a hitbox two tiles wide and three tall; images come from budovy/mlyn/Mlyn.
 */
package budovy;

import dralatix.GamePanel;

/* Mlyn, pudorys 2x3. */

public class Mlyn extends Budovy {

    public Mlyn(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/mlyn/Mlyn");
    }
}
