/*
 * Tests combat: enemies breaking a wall and hurting the player, how an enemy picks its step
 * direction, knockback against walls, sword hits with space, and death followed by continuing from
 * a save. rovina() flattens the playable square 15..113, clears its siege and resistance maps and
 * puts the player at tile (40,50). The tests then put an enemy into gp.nepratele; setting
 * pocetNepratel and fazeUtoku marks an attack phase as running.
 */
package dralatix;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import almetix.Lapka;
import almetix.Valecnik;

import stopovani.Bod;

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
        // A tile-45 wall along row 45 spans the map between the warrior on row 40 and the player
        // on row 50, so the warrior must break through it.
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

        // Polls in 10 ms steps until the player's health drops below 16; only then is row 45
        // scanned for a cell turned back to 10.
        cekej(() -> {
            sleep();
            return gp.hrac.zivoty < 16;
        }, 20);
        boolean prorazeno = false;
        for (int x = 15; x < 114; x++) {
            prorazeno |= gp.oblSpr.mapOblasti[x][45] == 10;
        }
        assertTrue(prorazeno, "zed je prorazena");
        // One warrior hit takes 15 of 16 health, leaving 1.
        assertEquals(1, gp.hrac.zivoty);           //valecnik bere 15
    }

    @Test
    void utocnikJdeDoluKBoduSikmoPodSebou() {
        novaHra();
        rovina();
        Valecnik valecnik = new Valecnik(gp);
        valecnik.svetX = 40 * gp.velikost;
        valecnik.svetY = 40 * gp.velikost;
        // Together with aktualniCesta set by hand, this gives tapej a ready path of a single
        // point.
        valecnik.vypocetPrebiha = true;            //cesta uz je spoctena
        // From (40,40) the next point (38,43) or (42,43) lies 3 rows down and 2 columns aside.
        // Starting from "U", tapej must choose "D" in both cases.
        for (int col : new int[]{38, 42}) {        //dalsi bod vlevo i vpravo dole
            valecnik.smer = "U";
            valecnik.aktualniCesta = new ArrayList<>(List.of(new Bod(col, 43)));
            valecnik.tapej(col, 43);
            assertEquals("D", valecnik.smer);
        }
    }

    @Test
    void narazNeodhodiHraceDoZdi() throws InterruptedException {
        novaHra();
        rovina();
        Lapka lapka = new Lapka(gp);
        gp.nepratele[0] = lapka;
        //zed vlevo a lapka vpravo, pak zed nahore a lapka dole
        for (int[] smer : new int[][]{{KeyEvent.VK_A, KeyEvent.VK_D, 1, 0}, {KeyEvent.VK_W, KeyEvent.VK_S, 0, 1}}) {
            int col = 40 + 10 * smer[3];
            int row = 50;
            for (int k = -1; k <= 1; k++) {
                gp.oblSpr.mapOblasti[col - smer[2] + k * smer[3]][row - smer[3] + k * smer[2]] = 45;
            }
            gp.hrac.svetX = col * gp.velikost;
            gp.hrac.svetY = row * gp.velikost;
            stisk(smer[0]);                        //hrac dojde ke zdi
            // Six frames of walking to bring the player against the wall before the lapka is
            // placed.
            snimky(6);
            pust(smer[0]);
            lapka.svetX = gp.hrac.svetX + smer[2] * 28;
            lapka.svetY = gp.hrac.svetY + smer[3] * 34;
            int zivoty = gp.hrac.zivoty;
            stisk(smer[1]);                        //a narazi do lapky
            cekej(() -> gp.hrac.zivoty < zivoty, 5);
            pust(smer[1]);
            cekej(() -> !gp.hrac.knockback && !gp.hrac.godMod, 5);
            // Once knockback and invulnerability end, the wall-side hitbox edge (left in pass 1,
            // top in pass 2) must not have crossed into the wall tile.
            double okraj = smer[2] == 1 ? gp.hrac.svetX + gp.hrac.pevnyHitboxX : gp.hrac.svetY + gp.hrac.pevnyHitboxY;
            assertTrue(okraj >= (smer[2] == 1 ? col : row) * gp.velikost, "hrac odhozen od lapky, ne do zdi");
        }
    }

    /**
     * Rethrows the interrupt as unchecked so the pause can be called inside the condition lambda
     * given to cekej.
     */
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

        // Each round presses space and waits for the lapka's health to drop. On every poll it puts
        // the lapka back one tile below the player, so being hit cannot move it out of reach.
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
        // The last kill ends the attack phase: no enemies left and fazeUtoku false.
        assertFalse(gp.fazeUtoku);
    }

    @Test
    void smrtAPokracovaniZUlozeni() throws InterruptedException {
        novaHra();
        rovina();
        // The save is made before wood and health are changed, so continuing must bring back the
        // saved values.
        assertTrue(gp.uloz.uloz());
        gp.hrac.pocetDreva = 7;
        gp.hrac.zivoty = 5;
        Lapka lapka = new Lapka(gp);
        // The lapka stands one tile to the right; walking into it repeatedly drains the 5
        // remaining health.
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
        // Continuing builds a new player object from the save: full 16 health and 100 wood, not
        // the 7 set after saving.
        assertNotSame(mrtvy, gp.hrac);
        assertEquals(16, gp.hrac.zivoty);
        assertEquals(100, gp.hrac.pocetDreva);
    }
}
