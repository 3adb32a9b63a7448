/*
 * Building with a hitbox one tile wide and two tall; images come from budovy/vapenka/Vapenka.
 */
package budovy;

import dralatix.GamePanel;

/* Vapenka, pudorys 1x2. */

public class Vapenka extends Budovy {

    public Vapenka(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 1;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/vapenka/Vapenka");
    }
}
