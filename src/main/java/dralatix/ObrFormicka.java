package dralatix;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/* Prevede obrazek na pozadovanou velikost, aby se pri kresleni uz nemusel zvetsovat. */

public class ObrFormicka {

    public BufferedImage pripraveni(BufferedImage obr, int sirka, int vyska) {
        BufferedImage novyObr = new BufferedImage(sirka, vyska, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = novyObr.createGraphics();
        g2.drawImage(obr, 0, 0, sirka, vyska, null);
        g2.dispose();
        return novyObr;
    }
}
