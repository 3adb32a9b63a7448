package budovy;

import dralatix.GamePanel;

/* Znacka stavby v rezimu niceni, 1x1. */

public class Znacka extends Budovy {

    public Znacka(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 1;
        hitbox.height = gp.velikost * 1;
        nactiObr("budovy/znacka/Znacka");
    }
}
