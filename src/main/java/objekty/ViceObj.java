/*
 * Base for items lying on the map: it holds one image, a name, a collision flag and a hitbox, and
 * it draws the image one tile in size.
 */
package objekty;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import dralatix.GamePanel;

/* Zaklad predmetu lezicich na mape (gp.obj). */

public class ViceObj {

    public BufferedImage obrazky;
    public String jmeno;
    public boolean kolize = false;
    public Rectangle hitbox = new Rectangle(0, 0, 48, 48);
    public int pevnyHitboxX = 0, pevnyHitboxY = 0, svetX, svetY;

    public void draw(Graphics2D g2, GamePanel gp) {
        // World to screen: subtract the world position of the player and add the player's screen
        // position. An item 100 px right of the player is drawn 100 px right of the player on
        // screen.
        int oknoX = (int)(svetX - gp.hrac.svetX + gp.hrac.oknoX);
        int oknoY = (int)(svetY - gp.hrac.svetY + gp.hrac.oknoY);
        g2.drawImage(obrazky, oknoX, oknoY, gp.velikost, gp.velikost, null);
    }
}
