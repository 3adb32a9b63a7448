/*
 * Valecnik is a hostile character whose nastavAkci runs in one of three modes. It chases the
 * player's tile through tapej while jduPoNem is set. Otherwise it wanders and re-decides on
 * chasing every 120th call. While knocback is set, it is thrown at speed 24 in smerOdhozeni until
 * a 250 ms Swing timer sets casUplnul. vyhodnoceniUtoku applies the player's damage and starts the
 * knockback. On death it lowers gp.pocetNepratel, and the last death ends the attack phase. Timer
 * threads only flip flags such as antiGlitch, cekaciInterval and cekaciInterval2, and nastavAkci
 * reacts to them on its next call.
 */
package almetix;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Random;
import java.util.TimerTask;

import javax.swing.Timer;

import dralatix.GamePanel;

public class Valecnik extends Almetix {

    /**
     * Set to true by casomira's timer after 250 ms. The knockback branch reads it and clears it
     * again.
     */
    private boolean casUplnul = false;
    /**
     * Keeps casomira to one timer per knockback. It is cleared when the timer starts and set back
     * to true when the knockback ends.
     */
    private boolean pracuj = true;

    public Valecnik(GamePanel gp) {
        super(gp);
        smer = "D";
        rychlost = 3;
        zivoty = 20;

        hitbox = new Rectangle();
        hitbox.x = 11;
        hitbox.y = 16;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 26;
        hitbox.height = 32;
        // Starts false. startCasovac sets it to true after 2 seconds.
        cekaciInterval = false;

        getValecnikObr();
        nastavDialog();
    }

    /**
     * Assigns forty frame fields: ten groups of four, plain and h variants for u, d, f and b plus
     * the i and e groups, each from a path under valecnik/.
     */
    public void getValecnikObr() {
        u1 = priprav("valecnik/WarriorU1");
        u2 = priprav("valecnik/WarriorU2");
        u3 = priprav("valecnik/WarriorU3");
        u4 = priprav("valecnik/WarriorU4");
        uh1 = priprav("valecnik/WarriorUH1");
        uh2 = priprav("valecnik/WarriorUH2");
        uh3 = priprav("valecnik/WarriorUH3");
        uh4 = priprav("valecnik/WarriorUH4");
        d1 = priprav("valecnik/WarriorD1");
        d2 = priprav("valecnik/WarriorD2");
        d3 = priprav("valecnik/WarriorD3");
        d4 = priprav("valecnik/WarriorD4");
        dh1 = priprav("valecnik/WarriorDH1");
        dh2 = priprav("valecnik/WarriorDH2");
        dh3 = priprav("valecnik/WarriorDH3");
        dh4 = priprav("valecnik/WarriorDH4");
        f1 = priprav("valecnik/WarriorF1");
        f2 = priprav("valecnik/WarriorF2");
        f3 = priprav("valecnik/WarriorF3");
        f4 = priprav("valecnik/WarriorF4");
        fh1 = priprav("valecnik/WarriorFH1");
        fh2 = priprav("valecnik/WarriorFH2");
        fh3 = priprav("valecnik/WarriorFH3");
        fh4 = priprav("valecnik/WarriorFH4");
        b1 = priprav("valecnik/WarriorB1");
        b2 = priprav("valecnik/WarriorB2");
        b3 = priprav("valecnik/WarriorB3");
        b4 = priprav("valecnik/WarriorB4");
        bh1 = priprav("valecnik/WarriorBH1");
        bh2 = priprav("valecnik/WarriorBH2");
        bh3 = priprav("valecnik/WarriorBH3");
        bh4 = priprav("valecnik/WarriorBH4");
        i1 = priprav("valecnik/WarriorI1");
        i2 = priprav("valecnik/WarriorI2");
        i3 = priprav("valecnik/WarriorI3");
        i4 = priprav("valecnik/WarriorI4");
        e1 = priprav("valecnik/WarriorE1");
        e2 = priprav("valecnik/WarriorE2");
        e3 = priprav("valecnik/WarriorE3");
        e4 = priprav("valecnik/WarriorE4");
    }

    /**
     * Only slots 0 to 3 are written here.
     */
    public void nastavDialog() {
        dialogy[0] = "Cus, bus, jak se dari...";
        dialogy[1] = "Uz me to tu sere.";
        dialogy[2] = "Se tedy tocim do kolecka jako trotl.";
        dialogy[3] = "Uzicej dne, kamarade.";
    }

    @Override
    public void nastavAkci() {

        // bez odhozeni:
        if (knocback == false) {
            // AI routine - pohyb nepratel:
            if (jduPoNem) {
                // nalezt cilove souradnice
                int cilCol = ((int) gp.hrac.svetX + gp.hrac.hitbox.x) / gp.velikost;
                int cilRow = ((int) gp.hrac.svetY + gp.hrac.hitbox.y) / gp.velikost;
                // predavani cilovych souradnic metode tapej
                // jen bez kolize, nebo pri kolizi na hranici
                if (kolizeNa == false) {
                    tapej(cilCol, cilRow);
                } else if (hraniciKolize == true) {
                    tapej(cilCol, cilRow);
                }

                ////// antiGlitch //////////////////////////////
                // zaznam pozice v case t0
                if (antiGlitch == 0) {
                    antiGlSouradky[0] = svetX; // sour.X v case t0
                    antiGlSouradky[1] = svetY; // sour.Y v case t0
                    startCasovac3(); // timer, event po 10 sec
                    antiGlitch = 1; // ceka na casovac
                }
                // porovnani pozice, zda se bytost mezitim pohnula
                if (antiGlitch == 2) { // po 10 sec
                    // The check uses exact equality, so any change of even one unit counts as
                    // movement and measuring simply restarts from state 0.
                    if (antiGlSouradky[0] == svetX && antiGlSouradky[1] == svetY) {
                        if (gp.debugVypis) {
                            System.out.println("***ANTIGLITCH AKTIVOVAN***");
                        }
                        antiGlitch = 3; // zaseknuti zjisteno
                        rekolize = true;
                        startCasovac4(); // timer, event po 3 sec
                    } else {
                        antiGlitch = 0; // pohnula se, merit znovu
                    }
                }
                if (antiGlitch == 4) { // po 3 sec
                    antiGlitch = 0;
                    rekolize = false;
                }

            } else { // nejde po nem
                // When not chasing, zamek counts calls, and a new random direction and a new chase
                // decision happen only every 120th call.
                zamek++;
                if (zamek == 120) { // kazdych 120 snimku
                    zamek = 0; // nahodny smer
                    Random random = new Random();
                    int i = random.nextInt(100) + 1; // cislo od 1 do 100

                    if (i <= 25) {
                        smer = "U";
                    }
                    if (i > 25 && i <= 50) {
                        smer = "D";
                    }
                    if (i > 50 && i <= 75) {
                        smer = "B";
                    }
                    if (i > 75 && i <= 100) {
                        smer = "F";
                    }
                    // jde po hraci, pokud je blizko
                    jduPoNem = jeBlizko(20, this);
                    // pokud existuje aspon jedna budova, jde vzdy
                    if (gp.budovy.isEmpty() == false) {
                        jduPoNem = true;
                    }
                }
            }
            // knocback almetix
        } else {
            // After death the branch does nothing, so knocback stays true and the normal AI does
            // not run again.
            if (smrt == false) {  // jen pokud nezemrel
                // With an empty smerOdhozeni nothing changes, and knocback stays set until a
                // direction is given.
                if (!"".equals(smerOdhozeni)) { // jen pokud je smer odhozeni
                    // po 250 ms navrat rychlosti a konec odhozeni
                    switch (smerOdhozeni) {
                        // Each of the four cases behaves the same way. The first call sets speed
                        // 24 and starts one 250 ms timer. Later calls keep moving until casUplnul
                        // is true, then restore the constructor speed of 3 and reset the flags.
                        // Any other direction falls to default and leaves the state as it is.
                        case "F":
                            rychlost = 24;
                            smer = smerOdhozeni;
                            if (pracuj) {
                                casomira();
                                pracuj = false;
                            }
                            if (casUplnul) { // navraceni rychlosti
                                rychlost = 3;
                                knocback = false;
                                casUplnul = false;
                                pracuj = true;
                            }
                            break;
                        case "B":
                            rychlost = 24;
                            smer = smerOdhozeni;
                            if (pracuj) {
                                casomira();
                                pracuj = false;
                            }
                            if (casUplnul) {
                                rychlost = 3;
                                knocback = false;
                                casUplnul = false;
                                pracuj = true;
                            }
                            break;
                        case "U": // rychlost nahoru
                            rychlost = 24;
                            smer = smerOdhozeni;
                            if (pracuj) {
                                casomira();
                                pracuj = false;
                            }
                            if (casUplnul) {
                                rychlost = 3;
                                knocback = false;
                                casUplnul = false;
                                pracuj = true;
                            }
                            break;
                        case "D": // rychlost dolu
                            rychlost = 24;
                            smer = smerOdhozeni;
                            if (pracuj) {
                                casomira();
                                pracuj = false;
                            }
                            if (casUplnul) {
                                rychlost = 3;
                                knocback = false;
                                casUplnul = false;
                                pracuj = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void vyhodnoceniUtoku() {
        // Knockback is armed on every hit, including a fatal one. On a fatal hit, smrt then makes
        // the knockback branch inert.
        knocback = true;
        // Damage is poskozeni plus testPotencial. For example, 20 life points minus 5 and 0 leaves
        // 15, and the fourth such hit brings zivoty to 0. Using <= 0 also catches overshoot.
        zivoty = zivoty - gp.hrac.poskozeni - gp.hrac.testPotencial;
        this.vyvolejZvukBolesti();
        // kontrola smrti
        if (this.zivoty <= 0) {
            if (gp.debugVypis) {
                System.out.println("Konec nepritele");
            }
            smrt = true;
            jduPoNem = false;
            rychlost = 0;
            // Only the hit that reaches zero triggers the end of the invasion: the music stops,
            // player stats change, indexVeze is reset to -1, fazeUtoku is cleared and sound 24
            // plays.
            gp.pocetNepratel--;
            if (gp.pocetNepratel == 0) {
                // konec invaze, ukonci hudbu
                gp.hudba.ukonci();
                zmenHracoviStaty();
                gp.indexVeze = -1;
                gp.fazeUtoku = false;

                gp.prehrajZvuky(24);
                // pro finalni utok hrace:
                if (gp.finalniUtok == true) {
                    gp.zastavKrok(); // zastav zvuk kroku
                    nastavaKonec = true;
                    if (gp.debugVypis) {
                        System.out.println("Vyvolej konec");
                    }
                }
                // hudba v pozadi znovu za 3 sec
                if (gp.hudbaVPozadi == true) {
                    startCasovac5();
                }
            }
        }

    }

    @Override
    public void kecej() {
        super.kecej();
    }

    /**
     * Uses a one-shot javax.swing.Timer. setRepeats(false) makes it fire once, and its action runs
     * on the Swing event thread.
     */
    private void casomira() {
        // timer event 250 msec + flag
        final Timer t = new Timer(250, (ActionEvent e) -> {
            casUplnul = true;
        });
        t.setRepeats(false);
        t.start();
    }

    /**
     * Each of these methods creates its own java.util.Timer. Calling cancel inside run ends that
     * timer's thread after its single task.
     */
    @Override
    public void startCasovac() {
        // po 2 vterinach nastavi cekaciInterval
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                cekaciInterval = true;
                timer.cancel();
            }
        }, 2000);
    }

    @Override
    public void startCasovac2() {
        // po 5 vterinach nastavi cekaciInterval2
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                cekaciInterval2 = true;
                timer.cancel();
            }
        }, 5000);
    }

    @Override
    public void startCasovac3() {
        // po 10 vterinach spusti kontrolu zaseknuti
        java.util.Timer timer = new java.util.Timer();
        // After 10000 ms, antiGlitch becomes 2, which lets nastavAkci compare positions on its
        // next call.
        timer.schedule(new TimerTask() {
            public void run() {
                antiGlitch = 2;
                timer.cancel();
            }
        }, 10000);
    }

    @Override
    public void startCasovac4() {
        // po 3 vterinach ukonci antiglitch
        java.util.Timer timer = new java.util.Timer();
        // After 3000 ms, antiGlitch becomes 4, which makes nastavAkci clear rekolize and start
        // measuring again.
        timer.schedule(new TimerTask() {
            public void run() {
                // navrat ke status quo ante
                antiGlitch = 4;
                timer.cancel();
            }
        }, 3000);
    }

    @Override
    public void startCasovac5() {
        // po 3 vterinach znovu spusti hudbu
        java.util.Timer timer = new java.util.Timer();
        // After 3000 ms, the music is started again through gp.hudba.start().
        timer.schedule(new TimerTask() {
            public void run() {
                gp.hudba.start();
                timer.cancel();
            }
        }, 3000);
    }

}
