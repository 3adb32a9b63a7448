/*
 * Building with a hitbox two tiles wide and three tall; images come from budovy/vez/StrazniVez,
 * and the phase goes to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Strazni vez, pudorys 2x3. */

public class StrazniVez extends Budovy {

    public StrazniVez(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/vez/StrazniVez");
    }
}
