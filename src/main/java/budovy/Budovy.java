/*
 * Base for buildings: keeps the world position, phase otoceni choosing one of four images, and a
 * hitbox whose width and height set the drawn size. Subclasses call this constructor, resize the
 * hitbox, then call nactiObr; draw places the image relative to gp.hrac and skips it when it is
 * away from the player.
 */
package budovy;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

/* Zakladni trida vsech staveb. otoceni (faze) vybira jeden ze ctyr vzhledu:
   1 f PROZATIM, 2 l ZDANA, 3 b VESNICE, 4 p HRAD. hitbox je pudorys stavby. */

public class Budovy {

    GamePanel gp;
    public double svetX, svetY;
    public int otoceni;
    public BufferedImage f, l, b, p;
    public Rectangle hitbox;
    public int pevnyHitboxX = 0, pevnyHitboxY = 0;

    public Budovy(GamePanel gp, int faze) {
        this.gp = gp;
        this.otoceni = faze;
        // Starts as one tile square; subclasses overwrite width and height, e.g. 3 tiles each for
        // a 3x3 building.
        hitbox = new Rectangle(0, 0, gp.velikost, gp.velikost);
    }

    //Nacte ctyri vzhledy: cesta + 1 az 4
    public void nactiObr(String cesta) {
        f = priprav(cesta + "1");
        l = priprav(cesta + "2");
        b = priprav(cesta + "3");
        p = priprav(cesta + "4");
    }

    private BufferedImage priprav(String cesta) {
        BufferedImage obr = null;
        try {
            obr = ImageIO.read(getClass().getResource("/img/" + cesta + ".png"));
        } catch (IOException ex) {
            System.out.println(ex);
        }
        return obr;
    }

    public void draw(Graphics2D g2) {
        BufferedImage img = f;
        // Phase 1, or any value outside 2 to 4, keeps image f.
        switch (otoceni) {
            case 2: img = l; break;
            case 3: img = b; break;
            case 4: img = p; break;
        }
        // World to screen: a building at svetX 500 with the player at svetX 400, drawn at oknoX
        // 384, lands at 484.
        int oknoX = (int)(svetX - gp.hrac.svetX + gp.hrac.oknoX);
        int oknoY = (int)(svetY - gp.hrac.svetY + gp.hrac.oknoY);
        if(svetX + hitbox.width > gp.hrac.svetX - gp.hrac.oknoX &&
            svetX - gp.velikost < gp.hrac.svetX + gp.hrac.oknoX &&
            svetY + hitbox.height > gp.hrac.svetY - gp.hrac.oknoY &&
            svetY - gp.velikost < gp.hrac.svetY + gp.hrac.oknoY){ //Vykresluje se jen v dosahu hrace.
            g2.drawImage(img, oknoX, oknoY, hitbox.width, hitbox.height, null);
        }
    }
}
