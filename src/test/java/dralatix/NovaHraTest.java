package dralatix;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NovaHraTest extends HraTest {

    @Test
    void novaHraZNabidky() throws InterruptedException {
        spust();
        cekejNaNabidku(2);
        zmackni(KeyEvent.VK_DOWN);                 //"Nová hra"
        zmackni(KeyEvent.VK_ENTER);                //stranka s varovanim
        assertEquals(2, gp.otevreni[2].pruchod);
        zmackni(KeyEvent.VK_ENTER);                //mapa vznika, pise se pribeh
        assertEquals(3, gp.otevreni[2].pruchod);
        assertNotNull(gp.hrac);
        assertEquals(gp.uvodni, gp.stavHry);

        //Enter plati az po dopsani textu
        cekej(() -> {
            stisk(KeyEvent.VK_ENTER);
            return gp.stavHry == gp.behHry;
        }, 40);

        int col = (int) gp.hrac.svetX / gp.velikost;
        int row = (int) gp.hrac.svetY / gp.velikost;
        assertEquals(13, gp.oblSpr.mapOblasti[col][row], "hrac stoji na konci cesty");
        assertTrue(col >= 15 && col <= 113 && row >= 15 && row <= 113, "uvnitr hranice");
        assertFalse(gp.oblSpr.objekt[gp.oblSpr.mapOblasti[col][row]].kolize);
        assertTrue(gp.prechod.containsKey(col + "-" + row));
        assertTrue(gp.oblSpr.objekt[gp.oblSpr.mapOblasti[0][0]].kolize, "hranice koliduje");

        //NPC vedle hrace
        int npcCol = (int) gp.npc[0].svetX / gp.velikost;
        int npcRow = (int) gp.npc[0].svetY / gp.velikost;
        assertEquals(1, Math.abs(npcCol - col) + Math.abs(npcRow - row));

        boolean voda = false;
        for (int[] sloupec : gp.oblSpr.mapOblasti) {
            for (int policko : sloupec) {
                voda |= policko == 11;
            }
        }
        assertTrue(voda, "na mape tece reka");
        snimky(10);
    }
}
