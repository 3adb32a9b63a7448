package tordalin;

import java.io.IOException;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

/* Kus cesty. x a y jsou pixely o policko vlevo nahore od policka cesty,
   obrazek tedy pokryva 3x3 policka se stredem na ceste. */

public class Cesta extends Prechody {

    public Cesta(GamePanel gp, int x, int y) {
        super(gp, x, y);
        // Three tiles each way because x and y lie one tile up and left of the road tile, which
        // keeps the image centred on it.
        sirka = gp.velikost * 3;
        vyska = gp.velikost * 3;
        try {
            obr = ImageIO.read(getClass().getResource("/img/prechody/Cesta.png"));
        } catch (IOException ex) {
            System.out.println(ex);
        }
    }
}
