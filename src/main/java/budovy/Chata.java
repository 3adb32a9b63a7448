/*
 * Building with a two-by-two tile hitbox; images come from budovy/chata/OldCottage, and the phase
 * goes to Budovy.
 */
package budovy;

import dralatix.GamePanel;

/* Chata, pudorys 2x2. */

public class Chata extends Budovy {

    public Chata(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 2;
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/chata/OldCottage");
    }
}
