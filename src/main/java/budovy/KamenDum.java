package budovy;

import dralatix.GamePanel;

/* Kamenny dum, pudorys 3x2 (ve fazi 2 a 4 jen 2x2). */

public class KamenDum extends Budovy {

    public KamenDum(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * ((faze == 1 || faze == 3) ? 3 : 2);
        hitbox.height = gp.velikost * 2;
        nactiObr("budovy/kamendum/KamenDum");
    }
}
