/*
 * Fills the shared arrays and maps of GamePanel when the world is set up: the intro, epoch and
 * outro screens, the NPC, the building maps, the building templates and the path overlays. The
 * building and path setters create empty or generated ConcurrentHashMaps when gp.tvoreniNoveMapy
 * is set. Otherwise they take what gp.nacti loads. setNPC reads the orientation and position of
 * gp.hrac, so the player must be placed first. setPrechody reads gp.oblSpr.mapOblasti, so the tile
 * grid must already exist.
 */
package dralatix;

import almetix.NPC;

import budovy.Brana;
import budovy.Budovy;
import budovy.Chata;
import budovy.Cviciste;
import budovy.Dul;
import budovy.Dum;
import budovy.KamenDum;
import budovy.Kamenak;
import budovy.Kaple;
import budovy.Kovarna;
import budovy.Krcma;
import budovy.Lom;
import budovy.Mlyn;
import budovy.Most;
import budovy.MostStart;
import budovy.Pekarna;
import budovy.Pila;
import budovy.Pole;
import budovy.Rybarna;
import budovy.Sklad;
import budovy.Stanek;
import budovy.Statek;
import budovy.StrazniVez;
import budovy.Ubytko;
import budovy.Vapenka;

import java.util.concurrent.ConcurrentHashMap;

import jalsavia.Epocha;
import jalsavia.Intro;
import jalsavia.Outro;

import tordalin.Cesta;

/* Rozmistuje veci do sveta: jalsavie, NPC, budovy, predlohy staveb a cesty. */

public class PokladacVeci {

    /**
     * Panel whose public arrays and maps every setter here writes into.
     */
    GamePanel gp;

    public PokladacVeci(GamePanel gp) {
        this.gp = gp;
    }

    /**
     * Slots 0 and 2 both get an Intro, slot 1 gets an Epocha and slot 3 gets an Outro.
     */
    public void setJalsavia() {
        gp.otevreni[0] = new Intro(gp); //smrt - znovu hlavni nabidka
        gp.otevreni[1] = new Epocha(gp);
        gp.otevreni[2] = new Intro(gp);
        gp.otevreni[3] = new Outro(gp);
    }

    /**
     * Puts npc[0] at tile (64, 18), or at the mirrored tile (18, 64) in the other orientation,
     * converted to pixels. With velikost 48 the first case gives x 3072 and y 864.
     */
    public void setNPC() {
        gp.npc[0] = new NPC(gp);
        if (gp.hrac.orientace) {
            gp.npc[0].svetX = gp.velikost * 64;
            gp.npc[0].svetY = gp.velikost * 18;
        } else {
            gp.npc[0].svetX = gp.velikost * 18;
            gp.npc[0].svetY = gp.velikost * 64;
        }

        //Kontrolor stoji na zacatku hrace, odtud se meri dosazitelnost
        gp.nezmamo.svetX = gp.hrac.svetX;
        gp.nezmamo.svetY = gp.hrac.svetY;
    }

    /**
     * A new map gets fresh empty concurrent maps; otherwise each map is replaced by what gp.nacti
     * loads. gp.znacky is assigned only in the new-map branch.
     */
    public void setBudovy() {
        if (gp.tvoreniNoveMapy) {
            gp.budovy = new ConcurrentHashMap<>();
            gp.pruchodaku = new ConcurrentHashMap<>();
            gp.most = new ConcurrentHashMap<>();
            gp.brany = new ConcurrentHashMap<>();
            gp.znacky = new ConcurrentHashMap<>();
        } else {
            gp.budovy = gp.nacti.nactiBudovy();
            gp.pruchodaku = gp.nacti.nactiPruchodaky();
            gp.most = gp.nacti.nactiMosty();
            gp.brany = gp.nacti.nactiBrany();
        }
    }

    /**
     * Templates are indexed 0 to 27, all at phase 1. The wall, road, trees and demolition slots
     * use a plain Budovy from predloha instead of a subclass.
     */
    public void setBudPatern() {
        gp.budPatern[0] = new Chata(gp, 1);
        gp.budPatern[1] = new Kamenak(gp, 1);
        gp.budPatern[2] = new Dum(gp, 1);
        gp.budPatern[3] = new Statek(gp, 1);
        gp.budPatern[4] = new KamenDum(gp, 1);
        gp.budPatern[5] = new Ubytko(gp, 1);
        gp.budPatern[6] = new Pole(gp, 1);
        gp.budPatern[7] = new Pila(gp, 1);
        gp.budPatern[8] = new Lom(gp, 1);
        gp.budPatern[9] = new Dul(gp, 1);
        gp.budPatern[10] = new Vapenka(gp, 1);
        gp.budPatern[11] = new Mlyn(gp, 1);
        gp.budPatern[12] = new Rybarna(gp, 1);
        gp.budPatern[13] = new Stanek(gp, 1);
        gp.budPatern[14] = new Pekarna(gp, 1);
        gp.budPatern[15] = new Kovarna(gp, 1);
        gp.budPatern[16] = new Krcma(gp, 1);
        gp.budPatern[17] = new Kaple(gp, 1);
        gp.budPatern[18] = predloha("budovy/zed/Zed");
        gp.budPatern[19] = new Brana(gp, 1);
        gp.budPatern[20] = new Cviciste(gp, 1);
        gp.budPatern[21] = new Sklad(gp, 1);
        gp.budPatern[22] = new StrazniVez(gp, 1);
        gp.budPatern[23] = predloha("budovy/cesta/Cesta");
        gp.budPatern[24] = predloha("budovy/stromy/Stromy");
        gp.budPatern[25] = new MostStart(gp, 1);
        gp.budPatern[26] = new Most(gp, 1);
        gp.budPatern[27] = predloha("budovy/niceni/Niceni");
    }

    //Predloha bez vlastni tridy - jen ctyri obrazky
    private Budovy predloha(String cesta) {
        // A phase-1 Budovy with only its images loaded; the hitbox stays as the base constructor
        // sets it.
        Budovy bud = new Budovy(gp, 1);
        bud.nactiObr(cesta);
        return bud;
    }

    /**
     * Scans every tile, and each tile with code 13 gets a Cesta keyed "x-y", placed one tile up
     * and one tile left, in pixels. For example, tile (5, 7) with velikost 48 gives key "5-7" at
     * (192, 288).
     */
    public void setPrechody() {
        if (gp.tvoreniNoveMapy) {
            gp.prechod = new ConcurrentHashMap<>();
            for (int x = 0; x < gp.maxWorldCol; x++) {
                for (int y = 0; y < gp.maxWorldRow; y++) {
                    if (gp.oblSpr.mapOblasti[x][y] == 13) {
                        gp.prechod.put(x + "-" + y, new Cesta(gp, (x - 1) * gp.velikost, (y - 1) * gp.velikost));
                    }
                }
            }
        } else {
            gp.prechod = gp.nacti.nactiPrechody();
        }
    }

    //Utocnici prichazeji jen z Epochy, mezi epochami nikdo nepribude
    public void setSlime() {
    }

    public void setValecnik() {
    }

    public void setHornik() {
    }

    public void setLapka() {
    }
}
