/*
 * Tests moving to the next month (epoch): M opens the gate screen and A confirms. Enter then steps
 * through the epoch pages, with saving on page 2 and the yield shown on page 3. projdiEpochu runs
 * a caller's check right after the save page, where saved files, the month counter and the spawned
 * enemies can be inspected. Closing the last page returns to behHry and replaces otevreni[1] with
 * a fresh Epocha.
 */
package jalsavia;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import almetix.Almetix;

import budovy.Chata;
import budovy.Pila;

import dralatix.HraTest;

import ixvivik.Udalost;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EpochaTest extends HraTest {

    //M, A a Enter pres tri stranky epochy
    Epocha projdiEpochu(Runnable poUlozeni) throws InterruptedException {
        // The epoch screen lives in otevreni[1]; a test may swap in its own subclass there before
        // calling this.
        Epocha epocha = (Epocha) gp.otevreni[1];
        zmackni(KeyEvent.VK_M);
        assertEquals(gp.brana, gp.stavHry);
        zmackni(KeyEvent.VK_A);
        assertEquals(gp.epocha, gp.stavHry);
        // The first Enter is sent only after epocha.textoPisar has become true.
        cekej(() -> epocha.textoPisar, 10);
        zmackni(KeyEvent.VK_ENTER);                //udalost, ulozeni
        assertEquals(2, epocha.pruchod);
        poUlozeni.run();
        zmackni(KeyEvent.VK_ENTER);                //vynos
        assertEquals(3, epocha.pruchod);
        return epocha;
    }

    @Test
    void novaEpochaUloziAPridaVynos() throws InterruptedException {
        novaHra();
        gp.budovy.put("30-30-b", new Chata(gp, 1));
        gp.budovy.put("33-30-s", new Pila(gp, 1));
        int drevo = gp.hrac.pocetDreva;

        zmackni(KeyEvent.VK_M);
        // N at the gate prompt cancels and the game keeps running.
        zmackni(KeyEvent.VK_N);                    //zruseno
        assertEquals(gp.behHry, gp.stavHry);

        Epocha epocha = projdiEpochu(() -> {
            assertEquals(1, gp.hrac.pocetMesicu);
            assertTrue(Files.exists(Paths.get("saves/stav.csv")));
            assertTrue(Files.exists(Paths.get("saves/mapaOdolnost.csv")));
        });
        // The Chata supplies enough workers for the sawmill to run fully: 25 wood. Random event 6
        // adds another 50 wood.
        assertEquals(25, epocha.pole[2], "pila s plnou obsluhou");
        assertEquals(drevo + 25 + (epocha.nastalaUdalost == 6 ? 50 : 0), gp.hrac.pocetDreva);

        zmackni(KeyEvent.VK_ENTER);                //zavreni a navrat do hry
        cekej(() -> gp.stavHry == gp.behHry, 10);
        assertNotSame(epocha, gp.otevreni[1]);
        assertEquals(1, gp.otevreni[1].pruchod);
    }

    @Test
    void nejvetsiUtokValecnikuAHornikuVJedenactemMesici() throws InterruptedException {
        novaHra();
        gp.hrac.pocetMesicu = 10;
        // randomInRange always returns max-1, the largest value it may give, and the season is
        // fixed at 9. Going from month 10 to 11 then fills the whole nepratele array.
        Epocha epocha = new Epocha(gp) {
            @Override
            int randomInRange(int min, int max) {
                return max - 1;                    //nejvic valecniku i horniku
            }
        };
        epocha.udalost = new Udalost(gp) {
            @Override
            public int sezona() {
                return 9;
            }
        };
        gp.otevreni[1] = epocha;
        projdiEpochu(() -> assertEquals(gp.nepratele.length, gp.pocetNepratel));
    }

    @Test
    void finalniUtokAOutro() throws InterruptedException {
        novaHra();
        gp.hrac.pocetMesicu = 11;
        projdiEpochu(() -> {
            assertTrue(gp.finalniUtok);
            // Month 11 leads to the final attack with 19 enemies; once the screens close the month
            // is 12.
            assertEquals(19, gp.pocetNepratel);
        });
        zmackni(KeyEvent.VK_ENTER);
        cekej(() -> gp.stavHry == gp.behHry, 10);
        assertEquals(12, gp.hrac.pocetMesicu);

        for (Almetix nepritel : gp.nepratele) {
            if (nepritel == null) {
                continue;
            }
            //utocnici prichazeji od okraju
            int x = (int) nepritel.svetX / gp.velikost;
            int y = (int) nepritel.svetY / gp.velikost;
            assertTrue(x == 16 || x == 95 || y == 16 || y == 95);
            //uder mecem jako po mezerniku
            while (!nepritel.smrt) {
                nepritel.svetX = gp.hrac.svetX;
                nepritel.svetY = gp.hrac.svetY + gp.velikost;
                gp.hrac.posledniSmer = "D";
                gp.nak.utokHrace(gp.hrac.rangeUtoku);
            }
        }
        assertEquals(0, gp.pocetNepratel);
        assertFalse(gp.fazeUtoku);
        // Once the final attack is cleared, the game switches to the outro, and ten frames of it
        // are drawn.
        cekej(() -> gp.stavHry == gp.outro, 5);
        snimky(10);
    }
}
