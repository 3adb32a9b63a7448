package budovy;

import dralatix.GamePanel;

/* Ubytovna, pudorys 3x2 (ve fazi 2 a 4 jen 2x2). */

public class Ubytko extends Budovy {

    public Ubytko(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * ((faze == 1 || faze == 3) ? 3 : 2);
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/ubytko/Ubytko");
    }
}
