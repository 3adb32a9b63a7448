package dralatix;

import java.awt.event.KeyEvent;

import almetix.Lapka;
import almetix.Valecnik;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UtokTest extends HraTest {

    //Rovina bez lesa a reky, hrac na (40,50)
    void rovina() {
        gp.npc[0] = null;
        for (int x = 15; x < 114; x++) {
            for (int y = 15; y < 114; y++) {
                gp.oblSpr.mapOblasti[x][y] = 10;
                gp.mapaOblehani[x][y] = 0;
                gp.mapaOdolnost[x][y] = 0;
            }
        }
        gp.hrac.svetX = 40 * gp.velikost;
        gp.hrac.svetY = 50 * gp.velikost;
    }

    @Test
    void utocnikProraziZedAZrani() throws InterruptedException {
        novaHra();
        rovina();
        for (int x = 15; x < 114; x++) {           //zed pres celou mapu
            gp.oblSpr.mapOblasti[x][45] = 45;
            gp.mapaOblehani[x][45] = 2;
            gp.mapaBarKon[x][45] = 10;
        }
        Valecnik valecnik = new Valecnik(gp);
        valecnik.svetX = 40 * gp.velikost;
        valecnik.svetY = 40 * gp.velikost;
        valecnik.jduPoNem = true;
        gp.nepratele[0] = valecnik;
        gp.pocetNepratel = 1;
        gp.fazeUtoku = true;

        cekej(() -> {
            sleep();
            return gp.hrac.zivoty < 16;
        }, 20);
        boolean prorazeno = false;
        for (int x = 15; x < 114; x++) {
            prorazeno |= gp.oblSpr.mapOblasti[x][45] == 10;
        }
        assertTrue(prorazeno, "zed je prorazena");
        assertEquals(1, gp.hrac.zivoty);           //valecnik bere 15
    }

    void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    void mezernikUderiAKonecUtoku() throws InterruptedException {
        novaHra();
        rovina();
        Lapka lapka = new Lapka(gp);
        gp.nepratele[0] = lapka;
        gp.pocetNepratel = 1;
        gp.fazeUtoku = true;
        snimky(1);                                 //hrac se diva dolu

        while (!lapka.smrt) {
            int zivoty = lapka.zivoty;
            stisk(KeyEvent.VK_SPACE);
            cekej(() -> {
                lapka.svetX = gp.hrac.svetX;       //lapka stoji pod hracem
                lapka.svetY = gp.hrac.svetY + gp.velikost;
                return lapka.zivoty < zivoty;
            }, 5);
        }
        assertEquals(0, gp.pocetNepratel);
        assertFalse(gp.fazeUtoku);
    }

    @Test
    void smrtAPokracovaniZUlozeni() throws InterruptedException {
        novaHra();
        rovina();
        assertTrue(gp.uloz.uloz());
        gp.hrac.pocetDreva = 7;
        gp.hrac.zivoty = 5;
        Lapka lapka = new Lapka(gp);
        lapka.svetX = gp.hrac.svetX + gp.velikost;
        lapka.svetY = gp.hrac.svetY;
        gp.nepratele[0] = lapka;

        stisk(KeyEvent.VK_D);                      //hrac vrazi do lapky
        cekej(() -> gp.stavHry == gp.smrt, 5);
        pust(KeyEvent.VK_D);

        Object mrtvy = gp.hrac;
        cekejNaNabidku(0);                         //"Pokračuj"
        zmackni(KeyEvent.VK_ENTER);
        assertEquals(gp.behHry, gp.stavHry);
        assertNotSame(mrtvy, gp.hrac);
        assertEquals(16, gp.hrac.zivoty);
        assertEquals(100, gp.hrac.pocetDreva);
    }
}
