/*
 * Base for overlays placed on the map at a pixel position. draw converts that position into screen
 * coordinates relative to the player and draws the image scaled to sirka by vyska, but only when
 * it overlaps the area around the player.
 */
package tordalin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import dralatix.GamePanel;

/* Prechod kresleny pres mapu (napr. cesta). svetX a svetY jsou v pixelech. */

public class Prechody {

    GamePanel gp;
    public int svetX, svetY;
    public int otoceni = 1;
    BufferedImage obr;
    int sirka, vyska;

    public Prechody(GamePanel gp, int x, int y) {
        this.gp = gp;
        this.svetX = x;
        this.svetY = y;
    }

    public void draw(Graphics2D g2) {
        int oknoX = (int)(svetX - gp.hrac.svetX + gp.hrac.oknoX);
        int oknoY = (int)(svetY - gp.hrac.svetY + gp.hrac.oknoY);
        // Overlap test against the span from hrac.svetX minus oknoX to hrac.svetX plus oknoX, and
        // likewise for y. The right and bottom edges are extended by one tile.
        if(svetX + sirka > gp.hrac.svetX - gp.hrac.oknoX &&
            svetX - gp.velikost < gp.hrac.svetX + gp.hrac.oknoX &&
            svetY + vyska > gp.hrac.svetY - gp.hrac.oknoY &&
            svetY - gp.velikost < gp.hrac.svetY + gp.hrac.oknoY){ //Vykresluje se jen v dosahu hrace.
            g2.drawImage(obr, oknoX, oknoY, sirka, vyska, null);
        }
    }
}
