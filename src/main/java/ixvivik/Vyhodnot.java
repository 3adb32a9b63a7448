/*
 * Computes the player's resource yield from the buildings on the map. pocty walks gp.pruchodaku
 * once and gp.budovy twice, turning each building's class name into base amounts, percent bonuses,
 * and worker and resident totals. It then writes health, attack range, damage, workers and
 * residents back onto gp.hrac. hlavniIxvivik calls pocty first, so the two efficiency helpers read
 * the totals it has just stored; it then scales each resource by event modifiers and those
 * efficiencies and adds mill, tavern and Statek extras to jidlo.
 */
package ixvivik;

import budovy.Budovy;

import dralatix.GamePanel;

public class Vyhodnot {
    /**
     * Shared game state: pocty reads the building maps and writes player stats, the watchtower
     * list and existenceUkazatelu through it, so every call changes gp.
     */
    GamePanel gp;

    public Vyhodnot(GamePanel gp) {
        this.gp = gp;
    }

    /**
     * Returns a 9x2 table of base amounts and percent bonuses; udalost only matters for Rybarna,
     * where 5 narrows the random catch. It also overwrites the health, range, damage, worker and
     * resident values on gp.hrac, so the old pocetObyvatel has to be read before the end, as
     * obyvateleHospoda does.
     */
    public int[][] pocty(int udalost) {
        int[][] pocet = new int[9][2]; // [x][0] zakladni hodnota, [x][1] bonus v procentech
        // 0 jidlo, 1 penize, 2 drevo, 3 kamen, 4 ruda, 5 vapno; 6 pole a mlyn, 7 a 8 krcma a statek
        int pocetPoli = 0, kontrolniPctPol = 0, obyvatele = 0, zamestanci = 0, obyvateleKontrolni = 0, obyvateleHospoda = gp.hrac.pocetObyvatel, pocetKapli = 0, pocetZivotu = 0, velikostRange = 0, damage = 0, pocetPekaren = 0, pocetMlynu = 0, pocetDolu = 0, kontrolniPctDul = 0, pocetKovaren = 0, kontrolniPctJidla = 0;
        // Cleared up front and set again only if a StrazniVez is found below, so it reflects just
        // this pass.
        gp.existenceUkazatelu = false;

        // Pole, Lom and Cviciste are counted from gp.pruchodaku; fields have to be tallied here
        // before the gp.budovy pass because each Mlyn draws on pocetPoli.
        for (Budovy i : gp.pruchodaku.values()) {
            if (i != null) {
                if (gp.debugVypis) {
                    System.out.println("Co z toho vypadne: " + i.getClass().getSimpleName());
                }
                switch (i.getClass().getSimpleName()) {
                    case "Pole":
                        zamestanci += 4;
                        pocetPoli++;
                        kontrolniPctPol++;
                        kontrolniPctJidla += 20;
                        pocet[0][0] += 20;
                        pocet[6][0]++;
                        break;
                    case "Lom":
                        zamestanci += 15;
                        pocet[3][0] += 40;
                        break;
                    case "Cviciste":
                        // The test lets velikostRange step past 10 once, so the first eleven
                        // training grounds raise range up to 11 and every further one adds a point
                        // of damage; 13 of them give range 11 and damage 2.
                        if (velikostRange <= 10) {
                            velikostRange++;
                        } else {
                            damage++;
                        }
                        break;
                }

            }
        }

        // Residents are summed in a pass of their own so the full total is known before any Stanek
        // draws from it in the next pass, whatever order the map yields buildings in.
        for (Budovy i : gp.budovy.values()) {
            if (i != null) {
                if (gp.debugVypis) {
                    System.out.println("Co z toho vypadne: " + i.getClass().getSimpleName());
                }
                switch (i.getClass().getSimpleName()) {
                    case "Chata":
                        obyvatele += 6;
                        break;
                    case "Kamenak":
                        obyvatele += 6;
                        break;
                    case "Dum":
                        obyvatele += 4;
                        break;
                    case "Statek":
                        obyvatele += 10;
                        break;
                    case "KamenDum":
                        obyvatele += 10;
                        break;
                    case "Ubytko":
                        obyvatele += 15;
                        break;
                }
            }
        }
        // Working copy that the Stanek branches drain, leaving obyvatele intact for
        // gp.hrac.pocetObyvatel.
        obyvateleKontrolni = obyvatele;
        for (Budovy i : gp.budovy.values()) {
            if (i != null) {
                if (gp.debugVypis) {
                    System.out.println("Co z toho vypadne: " + i.getClass().getSimpleName());
                }
                switch (i.getClass().getSimpleName()) {

                    case "Dum":
                        pocet[1][1] += 5;
                        break;
                    case "Statek":
                        pocet[8][1] += 2;
                        break;
                    case "KamenDum":
                        pocet[3][1] += 2;
                        pocet[4][1] += 2;
                        break;
                    case "Ubytko":
                        pocet[7][1] += 10;
                        break;
                    case "Pila":
                        zamestanci += 5;
                        pocet[2][0] += 25;
                        break;
                    case "Dul":
                        zamestanci += 20;
                        pocetDolu++;
                        kontrolniPctDul++;
                        pocet[4][0] += 20;
                        break;
                    case "Vapenka":
                        zamestanci += 2;
                        pocet[5][0] += 10;
                        break;
                    case "Mlyn":
                        zamestanci += 8;

                        // Each mill claims up to three fields not yet claimed and adds 50 per
                        // claimed field, divided by the total field count, to pocet[6][1]. With 5
                        // fields and 2 mills: 150/5=30, then 100/5=20, total 50, which
                        // hlavniIxvivik turns into 5*0.5*20 extra jidlo per unit of efekt. The
                        // division is on ints, so remainders are dropped.
                        if (pocetPoli >= 3) {
                            double pocetVykonu = 150 / kontrolniPctPol;
                            pocet[6][1] += pocetVykonu;

                            pocetPoli -= 3;
                        } else {
                            if (pocetPoli == 2) {
                                double pocetVykonu = 100 / kontrolniPctPol;
                                pocet[6][1] += pocetVykonu;
                                pocetPoli -= 2;
                            } else {
                                if (pocetPoli == 1) {
                                    double pocetVykonu = 50 / kontrolniPctPol;
                                    pocet[6][1] += pocetVykonu;
                                    pocetPoli--;

                                }
                            }
                        }
                        break;
                    case "Rybarna":
                        zamestanci += 3;

                        // Draws 5 to 15, or 2 to 7 when udalost is 5; the catch also counts toward
                        // what bakeries can convert later.
                        int randomPct = randomInRange(5, 16);
                        if (udalost == 5) {
                            randomPct = randomInRange(2, 8);
                        }
                        pocet[0][0] += randomPct;
                        kontrolniPctJidla += randomPct;
                        break;
                    case "Stanek":
                        zamestanci += 2;
                        // Each stall earns one penize per resident, at most 15, from residents not
                        // yet claimed by earlier stalls; 40 residents and 3 stalls give 15, 15 and
                        // 10.
                        if (obyvateleKontrolni / 15 >= 1) {
                            pocet[1][0] += 15;
                            obyvateleKontrolni -= 15;
                        } else {
                            if (obyvateleKontrolni != 0) {
                                pocet[1][0] += obyvateleKontrolni;
                                obyvateleKontrolni = 0;
                            }
                        }
                        break;
                    case "Pekarna":
                        zamestanci += 10;
                        pocetPekaren++;
                        break;
                    case "Kovarna":
                        zamestanci += 8;

                        pocetKovaren++;
                        break;
                    case "Krcma":
                        zamestanci += 10;
                        // Taverns draw on the resident count from before this call. A tavern that
                        // gets a full 30 adds 30 penize and counts in pocet[7][0]; one that gets
                        // only the remainder adds that remainder and counts in pocet[8][0]; once
                        // the pool is empty further taverns add nothing.
                        if (obyvateleHospoda / 30 >= 1) {
                            pocet[7][0]++;
                            pocet[1][0] += 30;
                            obyvateleHospoda -= 30;
                        } else {
                            if (obyvateleHospoda != 0) {
                                pocet[8][0]++;
                                pocet[1][0] += obyvateleHospoda;
                                obyvateleHospoda = 0;
                            }
                        }
                        break;
                    case "Sklad":
                        pocetZivotu++;
                        break;
                    case "StrazniVez":
                        gp.existenceUkazatelu = true;
                        if (gp.debugVypis) {
                            System.out.println("SvětX je: " + i.svetX / gp.velikost + " a SvětY je: " + i.svetY / gp.velikost);
                        }
                        // Stores the tower's position in tile units by dividing world coordinates
                        // by gp.velikost; an entry is added on every call.
                        gp.stazniVez.add(new int[]{(int) i.svetX / gp.velikost, (int) i.svetY / gp.velikost});
                        break;
                }
            }
        }

        // Each smithy boosts up to three mines the same way mills boost fields, adding to
        // pocet[4][1]. With 4 mines and 2 smithies: 150/4=37, then the one mine left gives
        // 50/4=12, total 49.
        while (pocetKovaren != 0) {
            if (gp.debugVypis) {
                System.out.println("Provadim pocet kovaren");
            }
            pocetKovaren--;
            if (pocetDolu >= 3) {
                double pocetVykonu = 150 / kontrolniPctDul;
                pocet[4][1] += pocetVykonu;

                pocetDolu -= 3;
            } else {
                if (pocetDolu == 2) {
                    double pocetVykonu = 100 / kontrolniPctDul;
                    pocet[4][1] += pocetVykonu;
                    pocetDolu -= 2;
                }
                // Not chained to the check above, but after the two-mine case pocetDolu is already
                // 0, so each smithy adds through one branch at most.
                if (pocetDolu == 1) {
                    double pocetVykonu = 50 / kontrolniPctDul;
                    pocet[4][1] += pocetVykonu;
                    pocetDolu--;

                }

            }
        }

        // Each bakery converts up to 70 units of field and fishery jidlo into penize; 3 fields
        // (60) plus a catch of 10 give one bakery 70 and leave nothing for a second.
        while (pocetPekaren != 0) {

                pocetPekaren--;

                if (kontrolniPctJidla / 70 >= 1) {
                    pocet[1][0] += 70;
                    kontrolniPctJidla -= 70;
                } else {
                    if (kontrolniPctJidla != 0) {
                        pocet[1][0] += kontrolniPctJidla;
                        kontrolniPctJidla = 0;
                    }
            }
        }





        if (gp.debugVypis){
            System.out.println(gp.hrac.maxZivoty + " != " + (pocetZivotu + 4));
        }
        // Four base points plus one per Sklad.
        if (gp.hrac.maxZivoty != pocetZivotu + 4){
            gp.hrac.maxZivoty = pocetZivotu + 4;

        }
        // Current health is reset to four times the maximum on every evaluation.
        gp.hrac.zivoty = gp.hrac.maxZivoty * 4;
        gp.hrac.rangeUtoku = 2 + velikostRange;
        gp.hrac.poskozeni = 5 + damage;
        gp.hrac.pocetZamestnani = zamestanci;
        gp.hrac.pocetObyvatel = obyvatele;


        return pocet;
    }

    /**
     * Maps jidlo per resident to a stepped factor from 0 to 1; ratios from 0.7 up to 0.9 give 0.8,
     * and 0.9 or more gives full output.
     */
    private double efektivitaJidlo() {
        double efektivita = 0;
        if (gp.debugVypis){
            System.out.println(gp.hrac.pocetJidla + "/" + gp.hrac.pocetObyvatel);
        }
        // The cast makes this a floating division: zero residents give Infinity, and so factor 1,
        // when jidlo is positive, and NaN when it is also zero, which fails every comparison and
        // yields 0.
        double pocet = (double) gp.hrac.pocetJidla / gp.hrac.pocetObyvatel;
        if (gp.debugVypis){
            System.out.println("Pocet je: " + pocet);
        }
        if (pocet >= 0.9) {
            if (gp.debugVypis){
                System.out.println("Efektivita je 100");
            }
            efektivita = 1;
        } else if (pocet >= 0.7) {
            if (gp.debugVypis){
                System.out.println("0.7");
            }
            efektivita = 0.8;
        } else if (pocet >= 0.6) {
            if (gp.debugVypis){
                System.out.println("0.6");
            }
            efektivita = 0.6;
        } else if (pocet >= 0.5) {
            if (gp.debugVypis){
                System.out.println("0.5");
            }
            efektivita = 0.5;
        } else if (pocet >= 0.4) {
            if (gp.debugVypis){
                System.out.println("0.4");
            }
            efektivita = 0.4;
        } else if (pocet >= 0.3) {
            if (gp.debugVypis){
                System.out.println("0.3");
            }
            efektivita = 0.3;
        } else if (pocet >= 0.2) {
            if (gp.debugVypis){
                System.out.println("0.2");
            }
            efektivita = 0.2;
        } else if (pocet >= 0.1) {
            if (gp.debugVypis){
                System.out.println("0.1");
            }
            efektivita = 0.1;
        } else {
            if (gp.debugVypis){
                System.out.println("0");
            }
            efektivita = 0;
        }

        return efektivita;
    }

    /**
     * Same steps as efektivitaJidlo, applied to residents per job; 30 residents for 40 jobs is
     * 0.75 and gives 0.8, and zero jobs with residents present give Infinity and factor 1.
     */
    private double efektivitaLidi() {
        double efektivita = 0;
        if (gp.debugVypis) {
            System.out.println(gp.hrac.pocetObyvatel + "/" + gp.hrac.pocetZamestnani);
        }
        double pocet = (double) gp.hrac.pocetObyvatel / gp.hrac.pocetZamestnani;
        if (gp.debugVypis) {
            System.out.println("Pocet je zamestani: " + pocet);
        }
        if (pocet >= 0.9) {
            if (gp.debugVypis) {
                System.out.println("Efektivita je 100");
            }
            efektivita = 1;
        } else if (pocet >= 0.7) {
            if (gp.debugVypis) {
                System.out.println("0.7");
            }
            efektivita = 0.8;
        } else if (pocet >= 0.6) {
            if (gp.debugVypis) {
                System.out.println("0.6");
            }
            efektivita = 0.6;
        } else if (pocet >= 0.5) {
            if (gp.debugVypis) {
                System.out.println("0.5");
            }
            efektivita = 0.5;
        } else if (pocet >= 0.4) {
            if (gp.debugVypis) {
                System.out.println("0.4");
            }
            efektivita = 0.4;
        } else if (pocet >= 0.3) {
            if (gp.debugVypis) {
                System.out.println("0.3");
            }
            efektivita = 0.3;
        } else if (pocet >= 0.2) {
            if (gp.debugVypis) {
                System.out.println("0.2");
            }
            efektivita = 0.2;
        } else if (pocet >= 0.1) {
            if (gp.debugVypis) {
                System.out.println("0.1");
            }
            efektivita = 0.1;
        } else {
            if (gp.debugVypis) {
                System.out.println("0");
            }
            efektivita = 0;
        }

        return efektivita;
    }

    /**
     * Math.random stays below 1, so the result runs from min to max - 1; randomInRange(5, 16)
     * yields 5 to 15.
     */
    private int randomInRange(int min, int max) {
        return (int) (Math.random() * (max - min) + min);
    }

    /**
     * Returns six final amounts indexed like the first six rows of pocty. pocty has to run first
     * because both efficiency helpers read the resident and worker totals it stores on gp.hrac.
     */
    public int[] hlavniIxvivik(int udalost){
        int[] finalni = new int[6];
        int[][] pocet = pocty(udalost);
        // Percent multiplier for jidlo only: udalost 1 gives 45, 2 gives 150, 3 gives 30, anything
        // else 100.
        int udalostPole = 100;
        // Stays 100 here, so it adds a factor of 1 to efekt.
        int udalostNemoc = 100;

        if (udalost == 1){
            udalostPole = 45;
        }
        if (udalost == 2){
            udalostPole = 150;
        }
        if (udalost == 3){
            udalostPole = 30;
        }
        if (gp.debugVypis) {
            System.out.println("Dolni bonusy: " + (double) pocet[4][1] / 100);
        }
        if (gp.debugVypis){
            System.out.println("Penezni bonusy: " + pocet[1][0] + "+" + (double) pocet[1][1] / 100);
        }
        // Product of the two stepped factors, e.g. a jidlo factor of 0.8 times a worker factor of
        // 1 gives 0.8.
        double efekt = efektivitaJidlo() * efektivitaLidi() * ((double) udalostNemoc / 100);
        if (gp.debugVypis){
            System.out.println("Efekt je: " + efekt);
        }
        // If either factor is 0, all six outputs stay 0 and no extras are added.
        if (efekt != 0) {
            if (gp.debugVypis){
                System.out.println("Jsem tam");
            }
            if (gp.debugVypis){
                System.out.println(efekt);
            }
            // Base plus its percent bonus, times efekt and the event percent: 3 fields (60) at
            // efekt 0.8 under udalost 1 give round(0.45*0.8*60) = 22.
            finalni[0] = (int) Math.round((double) udalostPole / 100 * efekt * (pocet[0][0] + (pocet[0][0] * pocet[0][1]) / 100.0));
            if (gp.debugVypis){
                System.out.println(finalni[0]);
            }
            // penize carries 5 percent per Dum through pocet[1][1].
            finalni[1] = (int) Math.round(efekt * (pocet[1][0] + (pocet[1][0] * pocet[1][1]) / 100.0));
            if (gp.debugVypis){
                System.out.println(finalni[1]);
            }
            finalni[2] = (int) Math.round(efekt * (pocet[2][0] + (pocet[2][0] * pocet[2][1]) / 100.0));
            if (gp.debugVypis){
                System.out.println(finalni[2]);
            }
            finalni[3] = (int) Math.round(efekt * (pocet[3][0] + (pocet[3][0] * pocet[3][1]) / 100.0));
            if (gp.debugVypis){
                System.out.println(finalni[3]);
            }
            finalni[4] = (int) Math.round(efekt * (pocet[4][0] + (pocet[4][0] * pocet[4][1]) / 100.0));
            if (gp.debugVypis){
                System.out.println(finalni[4]);
            }
            finalni[5] = (int) Math.round(efekt * (pocet[5][0] + (pocet[5][0] * pocet[5][1]) / 100.0));
            if (gp.debugVypis){
                System.out.println(finalni[5]);
            }

            if(pocet[6][1] != 0){
                // The compound assignment casts the double sum back to int, so fractional extras
                // are truncated here and in the blocks below.
                finalni[0] += pocet[6][0] * ((double)pocet[6][1] / 100) * (efekt * 20);
                if (gp.debugVypis){
                    System.out.println("toto dodava mlyn: " + pocet[6][0] + "*(" + pocet[6][1] + "/100)*(20*" + efekt + ")");
                }
            }
            if(pocet[7][1] != 0){
                // Full taverns times the Ubytko percent times 30*efekt; with no Ubytko,
                // pocet[7][1] is 0 and this block is skipped.
                finalni[0] += pocet[7][0] * ((double)pocet[7][1] / 100) * (efekt * 30);
                if (gp.debugVypis){
                    System.out.println("toto dodava hospoda: " + pocet[7][0] + "*(" + pocet[7][1] + "/100)*(30*" + efekt + ")");
                }
            }
            if(pocet[8][0] != 0){
                // Partially filled taverns use the same Ubytko percent from pocet[7][1], so
                // without any Ubytko this adds 0.
                finalni[0] += (pocet[7][1] / 100.0 ) * (pocet[8][0] * efekt * 30);
                if (gp.debugVypis){
                    System.out.println("toto dodava hospoda: " + 1 + "*(" + pocet[7][1] + "/100)*(30*" + efekt + ")");
                }
            }
            if(pocet[8][1] != 0){
                // Comes last so the Statek percent applies to all jidlo gathered above: 200 jidlo
                // with 2 Statek (4 percent) adds 8.
                finalni[0] += finalni[0] * ((double)pocet[8][1] / 100);
                if (gp.debugVypis){
                    System.out.println("vyteznost je: " + finalni[0] * ((double)pocet[8][1] / 100));
                }
            }
        }


        return finalni;
    }
}
