package budovy;

import dralatix.GamePanel;

/* Lom (da se jim projit), pudorys 3x3. */

public class Lom extends Budovy {

    public Lom(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 3;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/lom/Lom");
    }
}
