/*
 * Tests map generation and tile conversion. vypisMapy runs Tordalin.main with System.out
 * redirected and checks the printed grid: 255 rows of 255 digits 0..3. brehyAHranice builds a
 * 127x127 raw map by hand and passes it through Upravar. Uprav turns raw codes into tile codes and
 * shores, and Hranicar then applies the border and fills gp.mapaOblehani.
 */
package tordalin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import dralatix.GamePanel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MapaTest {

    @Test
    void vypisMapy() {
        PrintStream puvodni = System.out;
        ByteArrayOutputStream vystup = new ByteArrayOutputStream();
        System.setOut(new PrintStream(vystup));
        try {
            Tordalin.main(new String[0]);
        } finally {
            // Restored in finally, so later tests print normally even if main throws.
            System.setOut(puvodni);
        }
        // \R matches any line break, so both Windows and Unix endings split the same way.
        String[] radky = vystup.toString().trim().split("\\R");
        assertEquals(255, radky.length);
        for (String radek : radky) {
            assertTrue(radek.matches("[0-3]{255}"), radek);
        }
        String vse = String.join("", radky);
        // The assertion message says codes 2 and 3 mark the river and the roads; both must appear
        // somewhere.
        assertTrue(vse.contains("2") && vse.contains("3"), "reka a cesty");
    }

    @Test
    void brehyAHranice() {
        GamePanel gp = new GamePanel();
        // A fresh 127x127 array for Hranicar to write siege values into.
        gp.mapaOblehani = new int[127][127];
        int[][] mapa = new int[127][127];
        // Raw 2 becomes tile 11, raw 1 becomes 56, and raw 0 becomes 10, as (52,50), two tiles
        // from the water, shows.
        mapa[50][50] = 2;                          //jedno policko vody
        mapa[60][60] = 1;
        mapa[63][0] = 3;
        mapa[63][1] = 3;

        Upravar upravar = new Upravar();
        int[][] policka = upravar.Uprav(mapa, gp);
        assertEquals(11, policka[50][50]);
        assertEquals(56, policka[60][60]);
        assertEquals(10, policka[52][50]);
        for (int x = 49; x <= 51; x++) {
            for (int y = 49; y <= 51; y++) {
                if (x != 50 || y != 50) {
                    // All eight neighbours of the single water tile become shore codes in 20..31,
                    // and pocetBrehu counts them as 8.
                    assertTrue(policka[x][y] >= 20 && policka[x][y] <= 31, "breh " + x + "x" + y);
                }
            }
        }
        assertEquals(8, upravar.pocetBrehu);
        // The code depends on where the water is. (49,50) has water at x+1 and gets 21, and
        // (50,49) has it at y+1 and gets 22. (49,49) touches it only diagonally and gets 29.
        assertEquals(21, policka[49][50]);          //voda na vychode
        assertEquals(22, policka[50][49]);          //voda na jihu
        assertEquals(29, policka[49][49]);          //voda jen na jihovychode
        assertEquals(1, upravar.soused3.size());

        policka = upravar.Hranicar(policka, gp);
        // Hranicar zeroes tiles outside the 15..113 square, such as (14,50) and (50,114). Inside
        // it, (15,50) stays 10.
        assertEquals(0, policka[14][50]);
        assertEquals(0, policka[50][114]);
        assertEquals(10, policka[15][50]);
        assertEquals(13, policka[63][0], "cesta vede z mapy");
        // A road leading off the map stays tile 13. Siege value 3 marks the outer border, while
        // the inner tile (60,60) stays 0.
        assertEquals(3, gp.mapaOblehani[63][0]);
        assertEquals(3, gp.mapaOblehani[120][60]);
        assertEquals(0, gp.mapaOblehani[60][60]);
    }
}
