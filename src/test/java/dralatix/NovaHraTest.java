/*
 * Drives the game through its title menu with simulated keys and frames. One test starts a new
 * game and checks the generated map, the player's tile and the NPC. The other saves a game with a
 * building and a bridge, starts a fresh GamePanel, and checks that "Pokračuj" restores maps,
 * transitions, player values and buildings.
 */
package dralatix;

import java.awt.event.KeyEvent;

import budovy.Most;
import budovy.Statek;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NovaHraTest extends HraTest {

    @Test
    void novaHraZNabidky() throws InterruptedException {
        spust();
        // Presses down and waits until the menu reacts, so the key presses that follow are not
        // lost.
        cekejNaNabidku(2);
        zmackni(KeyEvent.VK_DOWN);                 //"Nová hra"
        zmackni(KeyEvent.VK_ENTER);                //stranka s varovanim
        // pruchod counts the pages reached on the table: page 2 is the warning, page 3 the story.
        assertEquals(2, gp.otevreni[2].pruchod);
        zmackni(KeyEvent.VK_ENTER);                //mapa vznika, pise se pribeh
        assertEquals(3, gp.otevreni[2].pruchod);
        assertNotNull(gp.hrac);
        assertEquals(gp.uvodni, gp.stavHry);

        //Enter plati az po dopsani textu
        cekej(() -> {
            // Enter is pressed again on every frame because presses count only once the text is
            // finished; the wait gives up after 40 seconds.
            stisk(KeyEvent.VK_ENTER);
            return gp.stavHry == gp.behHry;
        }, 40);

        // Pixel position to tile: with a tile size of 48, svetX 1000 gives column 20.
        int col = (int) gp.hrac.svetX / gp.velikost;
        int row = (int) gp.hrac.svetY / gp.velikost;
        assertEquals(13, gp.oblSpr.mapOblasti[col][row], "hrac stoji na konci cesty");
        // Same 15 to 113 range that Upravar.Hranicar leaves inside the border.
        assertTrue(col >= 15 && col <= 113 && row >= 15 && row <= 113, "uvnitr hranice");
        assertFalse(gp.oblSpr.objekt[gp.oblSpr.mapOblasti[col][row]].kolize);
        assertTrue(gp.prechod.containsKey(col + "-" + row));
        // Tile [0][0] lies outside that range, so it is border.
        assertTrue(gp.oblSpr.objekt[gp.oblSpr.mapOblasti[0][0]].kolize, "hranice koliduje");

        //NPC vedle hrace
        int npcCol = (int) gp.npc[0].svetX / gp.velikost;
        int npcRow = (int) gp.npc[0].svetY / gp.velikost;
        // A Manhattan distance of 1 means a direct horizontal or vertical neighbour.
        assertEquals(1, Math.abs(npcCol - col) + Math.abs(npcRow - row));

        boolean voda = false;
        for (int[] sloupec : gp.oblSpr.mapOblasti) {
            for (int policko : sloupec) {
                // 11 is the water tile code that Upravar produces from river cells.
                voda |= policko == 11;
            }
        }
        assertTrue(voda, "na mape tece reka");
        snimky(10);
    }

    @Test
    void pokracovaniZUlozeni() throws InterruptedException {
        spust();
        cekejNaNabidku(2);
        // The saves folder was deleted before the test, so Enter on the first item leaves the
        // title state.
        zmackni(KeyEvent.VK_ENTER);                //"Pokračuj" bez ulozeni nic nedela
        assertEquals(gp.uvodni, gp.stavHry);

        novaHra();
        gp.hrac.pocetDreva = 123;
        gp.hrac.pocetMesicu = 5;
        Statek statek = new Statek(gp, 2);
        statek.svetX = 30 * gp.velikost;
        statek.svetY = 31 * gp.velikost;
        gp.budovy.put("30-31-s", statek);
        gp.most.put("40-41", new Most(gp, 4));
        gp.mapaBarKon[30][31] = 1;
        // The saved files stay on disk for the second panel below; vycisti runs only before each
        // test.
        assertTrue(gp.uloz.uloz());
        GamePanel puvodni = gp;

        spust();
        cekejNaNabidku(2);                         //"Pokračuj"
        zmackni(KeyEvent.VK_ENTER);
        assertEquals(gp.behHry, gp.stavHry);
        // A different player object shows that the values below were loaded, not shared.
        assertNotSame(puvodni.hrac, gp.hrac);

        assertArrayEquals(puvodni.oblSpr.mapOblasti, gp.oblSpr.mapOblasti);
        assertArrayEquals(puvodni.mapaOdolnost, gp.mapaOdolnost);
        assertArrayEquals(puvodni.mapaOblehani, gp.mapaOblehani);
        assertArrayEquals(puvodni.mapaBarKon, gp.mapaBarKon);
        assertEquals(puvodni.prechod.keySet(), gp.prechod.keySet());
        assertEquals(puvodni.oblSpr.faktickaOrientace, gp.oblSpr.faktickaOrientace);
        assertEquals(puvodni.hrac.svetX, gp.hrac.svetX);
        assertEquals(puvodni.hrac.svetY, gp.hrac.svetY);
        assertEquals(123, gp.hrac.pocetDreva);
        assertEquals(5, gp.hrac.pocetMesicu);

        assertTrue(gp.budovy.get("30-31-s") instanceof Statek);
        assertEquals(2, gp.budovy.get("30-31-s").otoceni);
        assertEquals(30 * gp.velikost, gp.budovy.get("30-31-s").svetX);
        assertEquals(31 * gp.velikost, gp.budovy.get("30-31-s").svetY);
        assertTrue(gp.most.get("40-41") instanceof Most);
        assertEquals(4, gp.most.get("40-41").otoceni);
        snimky(10);
    }
}
