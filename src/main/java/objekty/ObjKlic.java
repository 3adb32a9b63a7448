/*
 * Key item: sets the name "Klic" and reads its image from /img/objekty/Klic.png; an IOException is
 * only printed and obrazky is not assigned.
 */
package objekty;

import java.io.IOException;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

/* Klic - predmet, ktery hrac sebere. */

public class ObjKlic extends ViceObj {

    public ObjKlic(GamePanel gp) {
        jmeno = "Klic";
        try {
            obrazky = ImageIO.read(getClass().getResource("/img/objekty/Klic.png"));
        } catch (IOException ex) {
            System.out.println(ex);
        }
    }
}
