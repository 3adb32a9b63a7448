/*
 * Holds the tile grid, indexed [col][row], and the tile kinds the grid refers to, and paints the
 * part of the grid around the player. The constructor fills the tile kinds first. It then either
 * generates the grid with Tordalin and allocates empty mapaBarKon and mapaBaraku, or loads the
 * grid and its companion maps through gp.nacti. paintComponent looks up each grid value in objekt
 * and draws that image relative to the player.
 */
package oblast;

import java.awt.Graphics2D;

import dralatix.GamePanel;

import tordalin.Tordalin;

/* Spravuje mapu policek (mapOblasti[col][row]) a jeji vykresleni okolo hrace.
   Nova hra mapu vygeneruje, pokracovani ji nacte ze saves/. */

public class oblastniSpravce {

    GamePanel gp;
    public int[][] mapOblasti;
    /**
     * Tile kinds indexed by the codes stored in mapOblasti; any index that nactiDlazdice does not
     * set stays null.
     */
    public Dlazdice[] objekt = new Dlazdice[60];
    public boolean faktickaOrientace = false;

    public oblastniSpravce(GamePanel gp) {
        this.gp = gp;
        nactiDlazdice();

        if (gp.tvoreniNoveMapy) {
            mapOblasti = new Tordalin().dejMapu(gp);
            gp.mapaBarKon = new int[gp.maxWorldCol][gp.maxWorldRow];
            gp.mapaBaraku = new int[gp.maxWorldCol][gp.maxWorldRow];
            faktickaOrientace = gp.orientaceMapy;
        } else {
            mapOblasti = gp.nacti.nactiOblast();
            gp.mapaOdolnost = gp.nacti.nactiOdolnosti();
            gp.mapaOblehani = gp.nacti.nactiOblhani();
            gp.mapaBarKon = gp.nacti.nactiBarKon();
            gp.mapaBaraku = gp.nacti.nactiBaraku();
        }
    }

    private void nactiDlazdice() {
        nastav(0, "oblast/Hranice", true, 0);
        nastav(10, "oblast/Zeme", false, 0);
        nastav(11, "oblast/Voda", true, 3);
        nastav(12, "oblast/Stromy", true, 1);
        nastav(13, "oblast/Cesta", false, 0);
        nastav(14, "oblast/Most", false, 0);
        // Codes 20 to 31 map to Breh1 to Breh12, all passable.
        for (int i = 20; i <= 31; i++) {
            nastav(i, "oblast/Breh" + (i - 19), false, 0);
        }
        // Codes 40 to 55 map to Zed1 to Zed16, all blocking, with typ 2.
        for (int i = 40; i <= 55; i++) {
            nastav(i, "oblast/Zed" + (i - 39), true, 2);
        }
        nastav(56, "oblast/Les", true, 1);
    }

    private void nastav(int index, String cesta, boolean kolize, int typ) {
        objekt[index] = new Dlazdice();
        objekt[index].kolize = kolize;
        objekt[index].typ = typ;
        // gp.nezmamo must already exist, because the constructor calls nactiDlazdice before
        // anything else.
        objekt[index].obr = gp.nezmamo.priprav(cesta); //obrazek ve velikosti policka
    }

    //Kresli jen policka, ktera padnou na obrazovku okolo hrace
    public void paintComponent(Graphics2D g2) {
        // Visible column range, clamped to the grid. For example, velikost 48, svetX 1000 and
        // oknoX 400 give columns 12 to 30.
        int prvniCol = Math.max(0, (int)(gp.hrac.svetX - gp.hrac.oknoX) / gp.velikost);
        int posledniCol = Math.min(mapOblasti.length - 1, (int)(gp.hrac.svetX + gp.hrac.oknoX) / gp.velikost + 1);
        int prvniRow = Math.max(0, (int)(gp.hrac.svetY - gp.hrac.oknoY) / gp.velikost);
        int posledniRow = Math.min(mapOblasti[0].length - 1, (int)(gp.hrac.svetY + gp.hrac.oknoY) / gp.velikost + 1);

        for (int col = prvniCol; col <= posledniCol; col++) {
            for (int row = prvniRow; row <= posledniRow; row++) {
                int oknoX = (int)(col * gp.velikost - gp.hrac.svetX + gp.hrac.oknoX);
                int oknoY = (int)(row * gp.velikost - gp.hrac.svetY + gp.hrac.oknoY);
                // Every grid value must be an index that nactiDlazdice filled; otherwise the
                // lookup in objekt fails.
                g2.drawImage(objekt[mapOblasti[col][row]].obr, oknoX, oknoY, null);
            }
        }
    }
}
