package budovy;

import dralatix.GamePanel;

/* Pole (da se jim projit), pudorys 3x3. */

public class Pole extends Budovy {

    public Pole(GamePanel gp, int faze) {
        super(gp, faze);
        hitbox.width = gp.velikost * 3;
        hitbox.height = gp.velikost * 3;
        nactiObr("budovy/pole/Pole");
    }
}
