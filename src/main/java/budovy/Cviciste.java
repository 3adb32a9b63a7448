package budovy;

import dralatix.GamePanel;

/* Cviciste (da se jim projit), pudorys 3x3. */

public class Cviciste extends Budovy {

    public Cviciste(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 3;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/cviciste/Cviciste");
    }
}
