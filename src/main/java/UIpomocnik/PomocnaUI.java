package UIpomocnik;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

/* Nacita obrazky pro UI. Vznika v inicializaci poli UI, kdy je gp jeste null - gp nepouzivat. */

public class PomocnaUI {

    /**
     * Not read anywhere in this class, so a null panel does no harm here.
     */
    GamePanel gp;

    public PomocnaUI(GamePanel gp) {
        this.gp = gp;
    }

    //plne, 3/4, 1/2, 1/4 a prazdne srdce
    public BufferedImage[] nactiSrdce() {
        // Array order is the order callers index by: 0 full heart through 4 empty heart.
        return nacti("srdce/SrdcePlne", "srdce/SrdceTriCtvrte", "srdce/SrdcePul", "srdce/SrdceCtvrt", "srdce/SrdcePrazdne");
    }

    //symboly radku nabidky staveb
    public BufferedImage[] nactiBudovSmyboly() {
        return nacti("symboly/Symbol1", "symboly/Symbol2", "symboly/Symbol3", "symboly/Symbol4", "symboly/Symbol5", "symboly/Symbol6");
    }

    //jidlo, penize, drevo, kamen, ruda, vapno, obyvatele, pracovnici
    public BufferedImage[] nactiMaterial() {
        return nacti("material/Jidlo", "material/Penize", "material/Drevo", "material/Kamen", "material/Ruda", "material/Vapno", "material/Obyvatele", "material/Pracovnici");
    }

    /**
     * The result has one slot per path, in argument order. A read that throws IOException is
     * printed and leaves that slot null, and the remaining images still load.
     */
    private BufferedImage[] nacti(String... cesty) {
        BufferedImage[] pole = new BufferedImage[cesty.length];
        for (int i = 0; i < cesty.length; i++) {
            try {
                pole[i] = ImageIO.read(getClass().getResource("/img/" + cesty[i] + ".png"));
            } catch (IOException ex) {
                System.out.println(ex);
            }
        }
        return pole;
    }
}
