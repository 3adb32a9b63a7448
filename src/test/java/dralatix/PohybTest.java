/*
 * Tests walking, NPC dialogue, choosing a spawn point and crossing a river. Each test starts from
 * novaHra() and paints tile codes into gp.oblSpr.mapOblasti. It places the player in world pixels,
 * which are the tile index times gp.velikost. It then drives the game with the HraTest key and
 * frame helpers and reads the results straight from gp fields: positions, stavHry, UI text and map
 * codes.
 */
package dralatix;

import java.awt.event.KeyEvent;

import budovy.Most;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PohybTest extends HraTest {

    @Test
    void chuzeSeZastaviUVodyAHranice() {
        novaHra();
        // Empties npc slot 0 before the walk, so the stops measured below come only from the
        // painted tiles.
        gp.npc[0] = null;
        int[][] m = gp.oblSpr.mapOblasti;
        for (int x = 15; x <= 25; x++) {
            for (int y = 38; y <= 44; y++) {
                // Paints an 11 by 7 patch (x 15..25, y 38..44). Column 25 is tile 11, the water
                // named in the assertion, and row 40 is tile 13, the road the player walks along.
                // Every other cell is tile 10.
                m[x][y] = x == 25 ? 11 : y == 40 ? 13 : 10;
            }
        }
        gp.hrac.svetX = 20 * gp.velikost;
        gp.hrac.svetY = 40 * gp.velikost;
        // Offset of the hitbox's right edge from svetX; adding svetX gives the world pixel where
        // the player's body ends.
        int pravyOkraj = gp.hrac.hitbox.x + gp.hrac.hitbox.width;

        stisk(KeyEvent.VK_D);
        snimky(1);
        // One frame on the road moves exactly 7 pixels, from 20*velikost to 20*velikost+7.
        assertEquals(20 * gp.velikost + 7, gp.hrac.svetX, 0.001, "po ceste rychlost 7");
        // Sixty more frames at 7 pixels is far more than the five tiles to the water, so the check
        // below only passes if movement is blocked.
        snimky(60);
        pust(KeyEvent.VK_D);
        double okraj = gp.hrac.svetX + pravyOkraj;
        // The last step that would enter the water is refused, so the gap left to the water edge
        // is under one 7-pixel step.
        assertTrue(okraj < 25 * gp.velikost && okraj >= 25 * gp.velikost - 7, "zastavi se u vody");

        stisk(KeyEvent.VK_A);
        snimky(200);
        pust(KeyEvent.VK_A);
        okraj = gp.hrac.svetX + gp.hrac.hitbox.x;
        // Same rule on the way back: the left hitbox edge stops less than one step inside column
        // 15, the edge of the painted patch.
        assertTrue(okraj >= 15 * gp.velikost && okraj < 15 * gp.velikost + 7, "zastavi se u hranice");

        stisk(KeyEvent.VK_S);
        snimky(1);
        // svetY is still 40*velikost because only horizontal keys were held. A single step down is
        // asserted at 4 pixels, against 7 on the road.
        assertEquals(40 * gp.velikost + 4, gp.hrac.svetY, 0.001, "mimo cestu rychlost 4");
        pust(KeyEvent.VK_S);

        //mapa je nakreslena okolo hrace: policko vody (25,43) na svem miste na obrazovce
        snimky(1);
        // Converts tile (25,43) to a screen pixel: world pixel minus the player's world position,
        // plus the player's screen offset oknoX/oknoY, plus half a tile to sample the tile's
        // middle.
        int x = (int) (25 * gp.velikost - gp.hrac.svetX + gp.hrac.oknoX) + gp.velikost / 2;
        int y = (int) (43 * gp.velikost - gp.hrac.svetY + gp.hrac.oknoY) + gp.velikost / 2;
        // The rendered frame at that spot must match pixel (0,0) of the water tile image
        // objekt[11].
        assertEquals(gp.oblSpr.objekt[11].obr.getRGB(0, 0), gp.tempOkno.getRGB(x, y));
    }

    @Test
    void rozhovorSNPC() throws InterruptedException {
        novaHra();
        // orientace decides on which side the NPC stands: true means to the right, false means
        // below.
        int smer = gp.hrac.orientace ? KeyEvent.VK_D : KeyEvent.VK_S; //NPC stoji vedle hrace
        stisk(smer);
        stisk(KeyEvent.VK_ENTER);
        cekej(() -> gp.stavHry == gp.dialog, 5);
        assertTrue(gp.ui.dialogovyText.startsWith("No nazdar"));

        stisk(KeyEvent.VK_ENTER);                  //dalsi veta
        // Enter first drops the game back to behHry. Only the next frame reopens dialog with the
        // second sentence.
        assertEquals(gp.behHry, gp.stavHry);
        snimky(1);
        assertEquals(gp.dialog, gp.stavHry);
        assertTrue(gp.ui.dialogovyText.startsWith("Hele, mladej"));

        stisk(KeyEvent.VK_ESCAPE);                 //konec rozhovoru
        stisk(KeyEvent.VK_ENTER);
        snimky(5);
        assertEquals(gp.behHry, gp.stavHry);
        // Ending the talk must also clear the held movement flags; otherwise the player would keep
        // walking after the dialogue.
        assertFalse(gp.keyH.downZmac || gp.keyH.rightZmac);
    }

    @Test
    void spawnJenNaDosazitelnemPolicku() {
        novaHra();
        int startX = (int) gp.hrac.svetX;
        int startY = (int) gp.hrac.svetY;
        //o policko zpet po ceste
        gp.hrac.svetX = startX - (gp.hrac.orientace ? 0 : gp.velikost);
        gp.hrac.svetY = startY - (gp.hrac.orientace ? gp.velikost : 0);
        zmackni(KeyEvent.VK_O);
        int spawnX = gp.hrac.spawnX;
        int spawnY = gp.hrac.spawnY;
        assertEquals(gp.hrac.svetX, spawnX, 0.001);
        assertEquals(gp.hrac.svetY, spawnY, 0.001);

        //na vodu ne
        int[][] m = gp.oblSpr.mapOblasti;
        // Scans the playable square 15..113. The last water tile in scan order wins, which is the
        // one with the largest x, then the largest y.
        for (int x = 15; x < 114; x++) {
            for (int y = 15; y < 114; y++) {
                if (m[x][y] == 11) {
                    gp.hrac.svetX = x * gp.velikost;
                    gp.hrac.svetY = y * gp.velikost;
                }
            }
        }
        // On water, O refuses the spawn: the stored spawn stays the same and the UI shows message
        // type 4.
        zmackni(KeyEvent.VK_O);
        assertEquals(spawnX, gp.hrac.spawnX);
        assertEquals(spawnY, gp.hrac.spawnY);
        assertEquals(4, gp.ui.typZpravy);

        // restart() starts the next epoch with the player placed on the stored spawn.
        gp.restart();                              //dalsi epocha zacina na spawnu
        assertEquals(spawnX, gp.hrac.svetX, 0.001);
        assertEquals(spawnY, gp.hrac.svetY, 0.001);
    }

    @Test
    void rekuPrejdeAzPoMoste() {
        novaHra();
        int[][] m = gp.oblSpr.mapOblasti;
        for (int x = 15; x < 114; x++) {
            for (int y = 15; y < 114; y++) {
                // Rows 60..62 become water across the whole playable width, cutting the map into a
                // northern and a southern half.
                m[x][y] = (y >= 60 && y <= 62) ? 11 : 10;
            }
        }
        gp.nezmamo.svetX = 30 * gp.velikost;
        gp.nezmamo.svetY = 30 * gp.velikost;
        // ricnik(col,row) tells whether nezmamo, standing at (30,30), can reach a tile. (40,40) is
        // reachable, while the water row and (40,90) beyond the river are not.
        assertTrue(gp.nezmamo.ricnik(40, 40));
        assertFalse(gp.nezmamo.ricnik(40, 61), "voda");
        assertFalse(gp.nezmamo.ricnik(40, 90), "za rekou");

        //most pres reku v rezimu stavby: faze 2 vede svisle
        gp.hrac.svetX = 39 * gp.velikost;
        gp.hrac.svetY = 60 * gp.velikost;
        // B opens building mode at the player's tile (39,60). R switches to phase 2, two UPs reach
        // row 5, and three RIGHTs select the bridge.
        zmackni(KeyEvent.VK_B);
        zmackni(KeyEvent.VK_R);
        zmackni(KeyEvent.VK_UP);
        zmackni(KeyEvent.VK_UP);                   //radek 5
        zmackni(KeyEvent.VK_RIGHT);
        zmackni(KeyEvent.VK_RIGHT);
        zmackni(KeyEvent.VK_RIGHT);                //Most
        zmackni(KeyEvent.VK_ENTER);
        // The bridge is stored under the player's tile key "39-60" and writes tile 14 at (40,61),
        // the middle river row, which makes the far bank reachable.
        assertTrue(gp.most.get("39-60") instanceof Most);
        assertEquals(14, m[40][61]);
        assertTrue(gp.nezmamo.ricnik(40, 90), "po moste");
    }
}
