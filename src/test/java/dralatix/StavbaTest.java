/*
 * Tests building mode (stavHry renvatia): placing and demolishing buildings, cursor moves in the
 * building menu, how walls, roads and trees link up, and yields from Vyhodnot.hlavniIxvivik.
 * stavbaNadHracem prepares clear ground and moves the building template two tiles above the
 * player. It stores the template tile in col/row, from which the tests derive the gp.budovy keys
 * "col-row-suffix" and the map cells to check. The yield tests skip the keyboard and put buildings
 * into gp maps directly.
 */
package dralatix;

import java.awt.event.KeyEvent;

import budovy.Brana;
import budovy.Chata;
import budovy.Dum;
import budovy.Krcma;
import budovy.Mlyn;
import budovy.Pole;
import budovy.Statek;
import budovy.Ubytko;

import ixvivik.Vyhodnot;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StavbaTest extends HraTest {

    /**
     * Template tile after stavbaNadHracem; every key and map cell in the building tests is
     * computed from it.
     */
    int col, row;

    //Cista zeme okolo, rezim stavby na miste hrace a posun predlohy o dve policka nahoru
    void stavbaNadHracem() throws InterruptedException {
        col = (int) gp.hrac.svetX / gp.velikost;
        // Two tiles above the player, because the two W moves below shift the template up by two
        // tiles.
        row = (int) gp.hrac.svetY / gp.velikost - 2;
        // Clears a block five wide (col-2..col+2) and four high (row-2..row+1) to tile 10 and
        // drops any prechod entry, so terrain or an old passage cannot refuse the placement.
        for (int x = col - 2; x <= col + 2; x++) {
            for (int y = row - 2; y <= row + 1; y++) {
                gp.oblSpr.mapOblasti[x][y] = 10;
                gp.prechod.remove(x + "-" + y);
            }
        }
        zmackni(KeyEvent.VK_B);
        assertEquals(gp.renvatia, gp.stavHry);
        posun(KeyEvent.VK_W);
        posun(KeyEvent.VK_W);
        // In building mode W moves the player's svetY by whole tiles, so after two moves it sits
        // exactly on the template row.
        assertEquals(row * gp.velikost, gp.hrac.svetY, 0.001);
    }

    /**
     * One move in building mode: press for a single frame, release, then wait until
     * hrac.cekaciInterval is true before the next key.
     */
    void posun(int klavesa) throws InterruptedException {
        stisk(klavesa);
        snimky(1);
        pust(klavesa);
        cekej(() -> gp.hrac.cekaciInterval, 2);
    }

    @Test
    void postavitAZboritChatu() throws InterruptedException {
        novaHra();
        double puvodniX = gp.hrac.svetX;
        stavbaNadHracem();
        int penize = gp.hrac.pocetPenez;
        int drevo = gp.hrac.pocetDreva;
        int obyvatele = gp.hrac.pocetObyvatel;

        // Enter places the default selection, a Chata, under key suffix "-b". It costs 1 money and
        // 3 wood, adds 6 inhabitants and marks mapaBarKon at (col+1,row+1) as occupied.
        zmackni(KeyEvent.VK_ENTER);
        String klic = col + "-" + row + "-b";
        assertTrue(gp.budovy.get(klic) instanceof Chata);
        assertEquals(penize - 1, gp.hrac.pocetPenez);
        assertEquals(drevo - 3, gp.hrac.pocetDreva);
        assertEquals(obyvatele + 6, gp.hrac.pocetObyvatel);
        assertEquals(1, gp.mapaBarKon[col + 1][row + 1]);

        zmackni(KeyEvent.VK_ENTER);                //misto uz je zabrane
        assertEquals(1, gp.budovy.size());
        assertEquals(penize - 1, gp.hrac.pocetPenez);
        assertEquals(drevo - 3, gp.hrac.pocetDreva);

        // UP moves the cursor onto row 6, the demolisher. Demolishing clears the occupied cells,
        // removes the 6 inhabitants and costs 1 more money, so money ends at penize-2.
        zmackni(KeyEvent.VK_UP);                   //radek 6: nicitel
        zmackni(KeyEvent.VK_ENTER);
        assertTrue(gp.budovy.isEmpty());
        assertEquals(0, gp.mapaBarKon[col][row]);
        assertEquals(0, gp.mapaBarKon[col + 1][row + 1]);
        assertEquals(obyvatele, gp.hrac.pocetObyvatel);
        assertEquals(penize - 2, gp.hrac.pocetPenez);

        zmackni(KeyEvent.VK_B);                    //konec stavby, hrac zpet na svem miste
        assertEquals(gp.behHry, gp.stavHry);
        // Leaving building mode puts the player back on the original svetX, not on the template
        // position.
        assertEquals(puvodniX, gp.hrac.svetX, 0.001);
    }

    @Test
    void zborenyStatekNechaSousedovoPolicko() throws InterruptedException {
        novaHra();
        stavbaNadHracem();
        // In phase 2 three RIGHTs select the 2x2 Statek (suffix "-s"). Cell (col+2,row) lies
        // outside it, so it is set to 1 here to stand for a neighbour.
        zmackni(KeyEvent.VK_R);                    //faze 2: statek 2 x 2
        for (int i = 0; i < 3; i++) {
            zmackni(KeyEvent.VK_RIGHT);
        }
        zmackni(KeyEvent.VK_ENTER);
        assertTrue(gp.budovy.get(col + "-" + row + "-s") instanceof Statek);
        assertEquals(0, gp.mapaBarKon[col + 2][row]);
        gp.mapaBarKon[col + 2][row] = 1;           //soused

        zmackni(KeyEvent.VK_UP);                   //radek 6: nicitel
        zmackni(KeyEvent.VK_ENTER);
        assertTrue(gp.budovy.isEmpty());
        assertEquals(0, gp.mapaBarKon[col + 1][row + 1]);
        // Demolition clears only the Statek's own cells; the neighbour's mark at (col+2,row)
        // survives.
        assertEquals(1, gp.mapaBarKon[col + 2][row]);
    }

    @Test
    void ukazatelZustavaNaPolickachKratsichRad() throws InterruptedException {
        novaHra();
        stavbaNadHracem();
        zmackni(KeyEvent.VK_DOWN);
        // Row 3 has 6 entries, and five RIGHTs put the cursor on the sixth. Moving down to row 4,
        // which has 5 entries, clamps it to 5, the watch tower "v".
        zmackni(KeyEvent.VK_DOWN);                 //radek 3 ma 6 policek
        for (int i = 0; i < 5; i++) {
            zmackni(KeyEvent.VK_RIGHT);
        }
        zmackni(KeyEvent.VK_DOWN);                 //radek 4 ma 5: strazni vez
        assertEquals(5, gp.uiBud.ukazatel2);
        assertEquals("v", gp.uiBud.druhBudovy);
        // RIGHT past the last entry wraps to entry 1, the wall "h". On row 5, with 4 entries, LEFT
        // from entry 1 wraps to 4, the bridge "p".
        zmackni(KeyEvent.VK_RIGHT);                //za posledni zpet na zed
        assertEquals(1, gp.uiBud.ukazatel2);
        assertEquals("h", gp.uiBud.druhBudovy);
        zmackni(KeyEvent.VK_DOWN);                 //radek 5 ma 4: pred prvni na most
        zmackni(KeyEvent.VK_LEFT);
        assertEquals(4, gp.uiBud.ukazatel2);
        assertEquals("p", gp.uiBud.druhBudovy);
    }

    @Test
    void zdiSeSpojujiCestyStromyABrany() throws InterruptedException {
        novaHra();
        stavbaNadHracem();
        int[][] m = gp.oblSpr.mapOblasti;
        zmackni(KeyEvent.VK_DOWN);
        zmackni(KeyEvent.VK_DOWN);
        zmackni(KeyEvent.VK_DOWN);                 //radek 4: zed
        zmackni(KeyEvent.VK_ENTER);
        // A lone wall is tile 40. After a second wall to the right, the left one becomes 43 and
        // the right one 41, so the code depends on which sides have wall neighbours.
        assertEquals(40, m[col][row]);
        posun(KeyEvent.VK_D);
        zmackni(KeyEvent.VK_ENTER);
        assertEquals(43, m[col][row], "zed napojena doprava");
        assertEquals(41, m[col + 1][row], "zed napojena doleva");
        assertTrue(gp.oblSpr.objekt[m[col][row]].kolize);
        // Wall tiles have collision and mapaOblehani value 2.
        assertEquals(2, gp.mapaOblehani[col + 1][row]);

        posun(KeyEvent.VK_W);
        zmackni(KeyEvent.VK_RIGHT);                //brana
        zmackni(KeyEvent.VK_ENTER);
        // Gates go into gp.brany under a key without a type suffix, here the tile (col+1,row-1).
        assertTrue(gp.brany.get(col + 1 + "-" + (row - 1)) instanceof Brana);

        zmackni(KeyEvent.VK_DOWN);                 //radek 5: cesta
        zmackni(KeyEvent.VK_LEFT);
        posun(KeyEvent.VK_A);
        zmackni(KeyEvent.VK_ENTER);
        // A road tile is 13 and also gets a prechod entry under its tile key.
        assertEquals(13, m[col][row - 1]);
        assertTrue(gp.prechod.containsKey(col + "-" + (row - 1)));

        zmackni(KeyEvent.VK_RIGHT);                //stromy
        posun(KeyEvent.VK_A);
        zmackni(KeyEvent.VK_ENTER);
        assertEquals(12, m[col - 1][row - 1]);
        // Trees are tile 12 with mapaOblehani value 1.
        assertEquals(1, gp.mapaOblehani[col - 1][row - 1]);

        zmackni(KeyEvent.VK_DOWN);                 //radek 6: nicitel
        posun(KeyEvent.VK_D);
        zmackni(KeyEvent.VK_ENTER);
        // Demolishing the road restores tile 10 and removes its prechod entry.
        assertFalse(gp.prechod.containsKey(col + "-" + (row - 1)));
        assertEquals(10, m[col][row - 1]);
        posun(KeyEvent.VK_S);
        zmackni(KeyEvent.VK_ENTER);                //zborena zed, soused se odpoji
        assertEquals(10, m[col][row]);
        // After the left wall is demolished, its neighbour loses the link and goes back to the
        // lone-wall code 40.
        assertEquals(40, m[col + 1][row]);
    }

    @Test
    void vynosPoliMlynuADomu() {
        novaHra();
        for (int i = 0; i < 3; i++) {
            // Three fields at (0,20), (3,20) and (6,20), the fields the mill applies to.
            gp.pruchodaku.put(i * 3 + "-20", new Pole(gp, 3));
        }
        gp.budovy.put("30-20-v", new Mlyn(gp, 1));
        gp.budovy.put("40-20-b", new Chata(gp, 1));
        gp.budovy.put("43-20-b", new Dum(gp, 1));
        gp.hrac.pocetJidla = 30;

        int[] vynos = new Vyhodnot(gp).hlavniIxvivik(0);
        //10 obyvatel na 20 mist = efektivita 0.5; pole 3 x 20 jidla, mlyn +50 % na tri pole
        assertArrayEquals(new int[]{45, 0, 0, 0, 0, 0}, vynos);
        // The evaluation recomputes the population (Chata and Dum together) and the 20 jobs from
        // the buildings.
        assertEquals(10, gp.hrac.pocetObyvatel);
        assertEquals(20, gp.hrac.pocetZamestnani);
    }

    @Test
    void vynosNeplneKrcmySUbytovnou() {
        novaHra();
        gp.budovy.put("30-20-s", new Ubytko(gp, 1));
        gp.budovy.put("40-20-b", new Krcma(gp, 1));
        gp.hrac.pocetObyvatel = 15;
        gp.hrac.pocetJidla = 30;
        //15 hostu z 30 mist: krcma +15 penez, ubytovna +10 % z 30 jidla
        assertArrayEquals(new int[]{3, 15, 0, 0, 0, 0}, new Vyhodnot(gp).hlavniIxvivik(0));
    }
}
