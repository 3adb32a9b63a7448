/*
 * Checks whether a structure can be placed on the tile grid held in the shared GamePanel, and
 * applies placements and removals there, charging or refunding the player's resources through
 * gp.hrac. Kontrolor is the entry point. A one-letter type picks a footprint of cells reaching
 * right and down from (x, y). Every cell must be empty in mapaBarKon and pass parcela or parcelaM,
 * which check the terrain code and, through vOkoliNic, the rounded positions of characters. Only
 * then does mamNaTo check and deduct the cost, after which the cells are marked. Walls are stored
 * as 10 so kontrolaOkoliZdi can pick a connection tile from neighbour sums, and zniceniZdi
 * downgrades neighbouring wall tiles when one is removed. Type d looks structures up in GamePanel
 * maps by a cell key, clears their footprint and calls reparace and nastalaSance for random
 * refunds.
 */
package renvatia;

import budovy.Budovy;

import tordalin.Cesta;

import dralatix.GamePanel;

/**
 * Holds no state of its own beyond the panel reference; every grid, map, counter and character
 * array it reads or changes lives in GamePanel, so callers see the effects directly in gp.
 */
public class RenvatiaKontrola {

    /**
     * Shared panel through which all grids read and written here are reached: mapaBarKon (this
     * class writes 0, 1 and 10 to it), oblSpr.mapOblasti (tile codes), mapaOblehani, the structure
     * maps and the player counters in hrac.
     */
    GamePanel gp;

    public RenvatiaKontrola(GamePanel gp) {
    this.gp = gp;
    }

    //to co chci postavit x;y, cenaBudovy =  cena penez-dreva-kamen-ruda-vapno, fazeDomu = natoceni u typu s
    public boolean Kontrolor(int x, int y, String typ, String cenaBudovy, int fazeDomu) {
        // All console output in this class is gated by gp.debugVypis and has no effect on the
        // result.
        if(gp.debugVypis) {System.out.println("Kontrolor akivovan");}
        if(gp.debugVypis) {System.out.println("Jsem na x: " + x + " a y: " +y);}
        boolean budBudu = false;
        // Arrow-form switch, so cases never fall through; each case sets budBudu itself.
        switch (typ) {

            case "b" -> {
                // Every placement case except p and d needs this gp.nezmamo.ricnik check to pass
                // before any cell is examined.
                if(gp.nezmamo.ricnik(x, y)) {

                    if(gp.debugVypis) {System.out.println("Provadim podle b");}
                    // Order in this condition matters. The occupancy sum fails fast on any taken
                    // cell, the parcela calls come next, and mamNaTo is last, so short-circuit
                    // evaluation charges the cost only when every cell is free. For example, b at
                    // (5, 7) covers (5,7), (6,7), (5,8) and (6,8).
                    if((gp.mapaBarKon[x][y] + gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y+1] + gp.mapaBarKon[x+1][y+1]) == 0 && parcela(x,y) && parcela(x+1,y) && parcela(x,y+1) && parcela(x+1,y+1) && mamNaTo(cenaBudovy)) {
                        gp.mapaBarKon[x][y] = 1;
                        gp.mapaBarKon[x+1][y] = 1;
                        gp.mapaBarKon[x][y+1] = 1;
                        gp.mapaBarKon[x+1][y+1] = 1;
                        budBudu = true;
                    }
                }
            }
            case "m" -> {
                if(gp.nezmamo.ricnik(x, y)) {
                    if(gp.debugVypis) {System.out.println("Provadim podle m");}
                    // Two cells stacked vertically: (x, y) and (x, y+1). Demolition of key suffix
                    // -m clears the same pair.
                    if((gp.mapaBarKon[x][y] + gp.mapaBarKon[x][y+1]) == 0 && parcela(x,y) && parcela(x,y+1) && mamNaTo(cenaBudovy)) {
                        gp.mapaBarKon[x][y] = 1;
                        gp.mapaBarKon[x][y+1] = 1;
                        budBudu = true;
                    }
                }
            }
            case "v" -> {
                if(gp.nezmamo.ricnik(x, y)) {
                    if(gp.debugVypis) {System.out.println("Provadim podle v");}
                    // Two columns by three rows, x..x+1 by y..y+2; the -v demolition branch clears
                    // the same six cells.
                    if((gp.mapaBarKon[x][y] + gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y+1] + gp.mapaBarKon[x+1][y+1] + gp.mapaBarKon[x][y+2] + gp.mapaBarKon[x+1][y+2]) == 0 && parcela(x,y) && parcela(x+1,y) && parcela(x,y+1) && parcela(x+1,y+1) && parcela(x,y+2) && parcela(x+1,y+2) && mamNaTo(cenaBudovy)) {
                        gp.mapaBarKon[x][y] = 1;
                        gp.mapaBarKon[x+1][y] = 1;
                        gp.mapaBarKon[x][y+1] = 1;
                        gp.mapaBarKon[x+1][y+1] = 1;
                        gp.mapaBarKon[x][y+2] = 1;
                        gp.mapaBarKon[x+1][y+2] = 1;
                        budBudu = true;
                    }
                }
            }
            case "s" -> {
                if(gp.nezmamo.ricnik(x, y)) {
                    if (gp.debugVypis) {
                        System.out.println("Provadim podle S vole");
                    }

                    // The fazeDomu argument picks the footprint. With 1 or 3 it is three wide by
                    // two tall (x..x+2, y..y+1); any other value gives 2x2. The -s demolition
                    // branch makes the same split using the removed building's otoceni.
                    if(fazeDomu == 1 || fazeDomu == 3) {
                        //Horizont
                        if ((gp.mapaBarKon[x][y] + gp.mapaBarKon[x + 1][y] + gp.mapaBarKon[x][y + 1] + gp.mapaBarKon[x + 1][y + 1] + gp.mapaBarKon[x + 2][y] + gp.mapaBarKon[x + 2][y + 1]) == 0 &&
                                parcela(x, y) && parcela(x + 1, y) && parcela(x, y + 1) && parcela(x + 1, y + 1) && parcela(x + 2, y + 1) && parcela(x + 2, y) && mamNaTo(cenaBudovy)) {
                            gp.mapaBarKon[x][y] = 1;
                            gp.mapaBarKon[x + 1][y] = 1;
                            gp.mapaBarKon[x][y + 1] = 1;
                            gp.mapaBarKon[x + 1][y + 1] = 1;
                            gp.mapaBarKon[x + 2][y + 1] = 1;
                            gp.mapaBarKon[x + 2][y] = 1;
                            budBudu = true;
                        }
                    } else {
                        if(gp.debugVypis) {System.out.println("Jina faze domu");}
                        if ((gp.mapaBarKon[x][y] + gp.mapaBarKon[x + 1][y] + gp.mapaBarKon[x][y + 1] + gp.mapaBarKon[x + 1][y + 1]) == 0 && parcela(x, y) && parcela(x + 1, y) && parcela(x, y + 1) && parcela(x + 1, y + 1) && mamNaTo(cenaBudovy)) {
                            gp.mapaBarKon[x][y] = 1;
                            gp.mapaBarKon[x + 1][y] = 1;
                            gp.mapaBarKon[x][y + 1] = 1;
                            gp.mapaBarKon[x + 1][y + 1] = 1;
                            budBudu = true;
                        }
                    }
                }
            }
            case "k" -> {
                if(gp.nezmamo.ricnik(x, y)) {
                    if(gp.debugVypis) {System.out.println("Provadim podle k");}
                    // Full 3x3 block from (x, y) to (x+2, y+2); the -k, most and pruchodaku
                    // demolition branches each clear this same block.
                    if((gp.mapaBarKon[x][y] + gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y+1] + gp.mapaBarKon[x+1][y+1] + gp.mapaBarKon[x+2][y] + gp.mapaBarKon[x+2][y+1] + gp.mapaBarKon[x][y+2] + gp.mapaBarKon[x+1][y+2] + gp.mapaBarKon[x+2][y+2]) == 0 &&
                            parcela(x,y) && parcela(x+1,y) && parcela(x,y+1) && parcela(x+1,y+1) && parcela(x+2,y+1) && parcela(x+2,y) && parcela(x,y+2) && parcela(x+1,y+2) && parcela(x+2,y+2) && mamNaTo(cenaBudovy)) {
                        gp.mapaBarKon[x][y] = 1;
                        gp.mapaBarKon[x+1][y] = 1;
                        gp.mapaBarKon[x][y+1] = 1;
                        gp.mapaBarKon[x+1][y+1] = 1;
                        gp.mapaBarKon[x+2][y+1] = 1;
                        gp.mapaBarKon[x+2][y] = 1;
                        gp.mapaBarKon[x][y+2] = 1;
                        gp.mapaBarKon[x+1][y+2] = 1;
                        gp.mapaBarKon[x+2][y+2] = 1;
                        budBudu = true;
                        // Stat bonuses are keyed on the exact cost string, not on the type. The
                        // reparace Sklad case subtracts maxZivoty by one and zivoty by four, the
                        // same amounts added here, and the Cviciste demolition case lowers
                        // rangeUtoku by one.
                        if("45-15-5-15-0".equals(cenaBudovy)) gp.hrac.rangeUtoku++;
                        if("55-30-0-20-10".equals(cenaBudovy)) {
                            gp.hrac.maxZivoty++;
                            gp.hrac.zivoty += 4;
                        }
                    }
                }
            }
            // Unlike the other placement cases there is no ricnik check, and cells are vetted by
            // parcelaM, which ignores kolize and also rejects cells with enemies on them.
            case "p" -> {
                if(gp.debugVypis) {System.out.println("Provadim podle p");}
                    if((gp.mapaBarKon[x][y] + gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y+1] + gp.mapaBarKon[x+1][y+1] + gp.mapaBarKon[x+2][y] + gp.mapaBarKon[x+2][y+1] + gp.mapaBarKon[x][y+2] + gp.mapaBarKon[x+1][y+2] + gp.mapaBarKon[x+2][y+2]) == 0 &&
                            parcelaM(x,y) && parcelaM(x+1,y) && parcelaM(x,y+1) && parcelaM(x+1,y+1) && parcelaM(x+2,y+1) && parcelaM(x+2,y) && parcelaM(x,y+2) && parcelaM(x+1,y+2) && parcelaM(x+2,y+2) && mamNaTo(cenaBudovy)) {
                        gp.mapaBarKon[x][y] = 1;
                        gp.mapaBarKon[x+1][y] = 1;
                        gp.mapaBarKon[x][y+1] = 1;
                        gp.mapaBarKon[x+1][y+1] = 1;
                        gp.mapaBarKon[x+2][y+1] = 1;
                        gp.mapaBarKon[x+2][y] = 1;
                        gp.mapaBarKon[x][y+2] = 1;
                        gp.mapaBarKon[x+1][y+2] = 1;
                        gp.mapaBarKon[x+2][y+2] = 1;
                        budBudu = true;
                        // This test reads gp.hrac.fazeDomu, not the fazeDomu argument. For any
                        // value but 1 or 3, the middle column (x+1, y..y+2) is converted;
                        // otherwise the middle row (x..x+2, y+1). For example, at (10, 4) with
                        // value 0, cells (11,4), (11,5) and (11,6) change from 11 to 14 and get
                        // mapaOblehani 0.
                        if(gp.hrac.fazeDomu != 1 && gp.hrac.fazeDomu != 3) {
                            if(gp.oblSpr.mapOblasti[x+1][y] == 11) {gp.oblSpr.mapOblasti[x+1][y] = 14; gp.mapaOblehani[x+1][y] = 0;}
                            if(gp.oblSpr.mapOblasti[x+1][y+1] == 11) {gp.oblSpr.mapOblasti[x+1][y+1] = 14; gp.mapaOblehani[x+1][y+1] = 0;}
                            if(gp.oblSpr.mapOblasti[x+1][y+2] == 11) {gp.oblSpr.mapOblasti[x+1][y+2] = 14; gp.mapaOblehani[x+1][y+2] = 0;}
                        } else {
                            if(gp.oblSpr.mapOblasti[x][y+1] == 11) {gp.oblSpr.mapOblasti[x][y+1] = 14; gp.mapaOblehani[x][y+1] = 0;}
                            if(gp.oblSpr.mapOblasti[x+1][y+1] == 11) {gp.oblSpr.mapOblasti[x+1][y+1] = 14; gp.mapaOblehani[x+1][y+1] = 0;}
                            if(gp.oblSpr.mapOblasti[x+2][y+1] == 11) {gp.oblSpr.mapOblasti[x+2][y+1] = 14; gp.mapaOblehani[x+2][y+1] = 0;}
                        }
                    }
            }
            case "c" -> {
                if(gp.nezmamo.ricnik(x, y)) {
                    if (gp.debugVypis) {
                        System.out.println("Provadim podle c");
                    }
                    // Single-cell placement. Tile code 13 is written so later demolition finds the
                    // cell in the structure branch.
                    if ((gp.mapaBarKon[x][y]) == 0 && parcela(x, y) && mamNaTo(cenaBudovy)) {
                        gp.mapaBarKon[x][y] = 1;
                        budBudu = true;
                        gp.oblSpr.mapOblasti[x][y] = 13;

                        //Cesta
                        if(x >= 0 && x <= 255 && y >= 0 && y <= 255) {
                            // Stored under the key "x-y" that type d uses for prechod. The pixel
                            // position is offset by one tile: x = 3, y = 7 gives the key "3-7" and
                            // a Cesta at (2 * velikost, 6 * velikost).
                            gp.prechod.put(x + "-" + y, new Cesta(gp, (x - 1) * gp.velikost, (y - 1) * gp.velikost));
                        }
                    }
                }
            }
            case "t" -> {
                if(gp.nezmamo.ricnik(x, y)) {
                    if (gp.debugVypis) {
                        System.out.println("Provadim podle t");
                    }
                    // Writes tile code 12, which demolition's outer test excludes from the
                    // structure branch; such a cell is cleared in the final else branch with a
                    // chance of wood.
                    if ((gp.mapaBarKon[x][y]) == 0 && parcela(x, y) && mamNaTo(cenaBudovy)) {
                        gp.mapaBarKon[x][y] = 1;
                        budBudu = true;
                        gp.mapaOblehani[x][y] = 1;
                        gp.oblSpr.mapOblasti[x][y] = 12;
                    }
                }
            }
            case "n" -> {
                if(gp.nezmamo.ricnik(x, y)) {
                    if (gp.debugVypis) {
                        System.out.println("Provadim podle n");
                    }
                    // Marks mapaOblehani as 2 but leaves the tile code unchanged. The matching
                    // demolition is the -n key branch, which resets both grids.
                    if ((gp.mapaBarKon[x][y]) == 0 && parcela(x, y) && mamNaTo(cenaBudovy)) {
                        gp.mapaBarKon[x][y] = 1;
                        gp.mapaOblehani[x][y] = 2;

                        budBudu = true;
                    }
                }
            }
            case "h" -> {
                if(gp.nezmamo.ricnik(x, y)) {
                    if (gp.debugVypis) {
                        System.out.println("Provadim podle h");
                    }
                    if ((gp.mapaBarKon[x][y]) == 0 && parcela(x, y) && mamNaTo(cenaBudovy)) {
                        // A wall is stored as 10 rather than 1, so each wall neighbour adds ten to
                        // kontrolaOkoliZdi's sum while other occupied cells add only one. It also
                        // makes later ==0 footprint tests fail on this cell.
                        gp.mapaBarKon[x][y] = 10;
                        gp.mapaOblehani[x][y] = 2;
                        budBudu = true;
                        // False starts the first round: this cell picks its tile and each wall
                        // neighbour is recomputed once.
                        kontrolaOkoliZdi(x, y, false);
                    }
                }
            }
            // Each removal below needs pocetPenez above zero and costs one. The checks are
            // independent ifs, so several structures keyed on the same cell are all removed, each
            // charging one.
            case "d" -> {
                if(gp.debugVypis) {System.out.println("Provadim podle d");}

                //niceni
                if (gp.oblSpr.mapOblasti[x][y] != 12 && (gp.oblSpr.mapOblasti[x][y] <= 39 || gp.oblSpr.mapOblasti[x][y] >= 56)) {

                    // Together with the outer test, only codes up to 39 other than 12 reach the
                    // map lookups; codes of 56 and above pass the outer test but do nothing here.
                    if (gp.oblSpr.mapOblasti[x][y] < 50) {
                        // Keys are the anchor cell the structure was stored under, plus a type
                        // suffix. The cleared footprints below reach right and down from (x, y),
                        // so the clicked cell must be that anchor or no lookup matches.
                        String s = x + "-" + y;
                        String sb = x + "-" + y + "-b";
                        String ss = x + "-" + y + "-s";
                        String sk = x + "-" + y + "-k";
                        String sv = x + "-" + y + "-v";
                        String sm = x + "-" + y + "-m";
                        String sn = x + "-" + y + "-n";

                        if(gp.debugVypis) {System.out.println("Jsem na: " + s);}
                        // Undoes a type c placement: the key, tile code 10 and free occupancy.
                        if (gp.prechod.get(s) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicim prechod");}
                            gp.prechod.remove(s);
                            gp.oblSpr.mapOblasti[x][y] = 10;
                            gp.mapaBarKon[x][y] = 0;
                            if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                            gp.prehrajZvuky(14);
                        }

                        // Clears occupancy and mapaOblehani but leaves the tile code as it is.
                        if (gp.brany.get(s) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicim branu");}
                            gp.brany.remove(s);
                            gp.mapaBarKon[x][y] = 0;
                            gp.mapaOblehani[x][y] = 0;
                            if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                            if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                            if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                            gp.prehrajZvuky(14);
                        }

                        // Clears a 3x3 block and restores the 11 codes that placement type p turns
                        // into 14.
                        if (gp.most.get(s) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicim most");}
                            gp.most.remove(s);
                            gp.mapaBarKon[x][y] = 0;
                            if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                            if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                            if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                            if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                            if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1;

                            // Both the middle row and the middle column are checked, because the
                            // removed object's orientation is not read. Only cells still at 14
                            // change, and each gets mapaOblehani 3.
                            if(gp.oblSpr.mapOblasti[x][y+1] == 14) {gp.oblSpr.mapOblasti[x][y+1] = 11; gp.mapaOblehani[x][y+1] = 3;}
                            if(gp.oblSpr.mapOblasti[x+2][y+1] == 14) {gp.oblSpr.mapOblasti[x+2][y+1] = 11; gp.mapaOblehani[x+2][y+1] = 3;}

                            if(gp.oblSpr.mapOblasti[x+1][y] == 14) {gp.oblSpr.mapOblasti[x+1][y] = 11; gp.mapaOblehani[x+1][y] = 3;}
                            if(gp.oblSpr.mapOblasti[x+1][y+1] == 14) {gp.oblSpr.mapOblasti[x+1][y+1] = 11; gp.mapaOblehani[x+1][y+1] = 3;}
                            if(gp.oblSpr.mapOblasti[x+1][y+2] == 14) {gp.oblSpr.mapOblasti[x+1][y+2] = 11; gp.mapaOblehani[x+1][y+2] = 3;}


                            gp.mapaBarKon[x+2][y+2] = 0;
                            gp.mapaBarKon[x+1][y+2] = 0;
                            gp.mapaBarKon[x][y+2] = 0;
                            gp.mapaBarKon[x+2][y+1] = 0;
                            gp.mapaBarKon[x+2][y] = 0;
                            gp.mapaBarKon[x+1][y+1] = 0;
                            gp.mapaBarKon[x][y+1] = 0;
                            gp.mapaBarKon[x+1][y] = 0;
                            gp.mapaBarKon[x][y] = 0;
                            gp.prehrajZvuky(14);
                        }

                        // pruchodaku entries also span 3x3; refunds depend on the runtime class
                        // name.
                        if (gp.pruchodaku.get(s) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicim pruchodak");}
                            // Pole and Lom lower pocetZamestnani, and Cviciste lowers rangeUtoku;
                            // any other class name gets no adjustment but is still removed and
                            // cleared.
                            switch (gp.pruchodaku.get(s).getClass().getSimpleName()) {
                                case "Pole" -> {
                                    gp.hrac.pocetZamestnani -= 4;
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                }
                                case "Lom" -> {
                                    gp.hrac.pocetZamestnani -= 15;
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                }
                                // Twenty independent 80% rolls, so the refund averages 16 units
                                // across pocetDreva, pocetKamene and pocetRudy.
                                case "Cviciste" -> {
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                                    if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                                    gp.hrac.rangeUtoku--;
                                }
                            }

                            gp.pruchodaku.remove(s);
                            gp.mapaBarKon[x+2][y+2] = 0;
                            gp.mapaBarKon[x+1][y+2] = 0;
                            gp.mapaBarKon[x][y+2] = 0;
                            gp.mapaBarKon[x+2][y+1] = 0;
                            gp.mapaBarKon[x+2][y] = 0;
                            gp.mapaBarKon[x+1][y+1] = 0;
                            gp.mapaBarKon[x][y+1] = 0;
                            gp.mapaBarKon[x+1][y] = 0;
                            gp.mapaBarKon[x][y] = 0;
                            gp.prehrajZvuky(14);
                        }

                        // reparace runs before remove because it needs the object to read its
                        // class name. The 2x2 clear mirrors placement type b.
                        if (gp.budovy.get(sb) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicim budovu typu sb");}
                            if(gp.debugVypis) {System.out.println("Nazev je: " + gp.budovy.get(sb).getClass().getSimpleName());}
                            reparace(gp.budovy.get(sb));
                            gp.budovy.remove(sb);
                            gp.mapaBarKon[x+1][y+1] = 0;
                            gp.mapaBarKon[x+1][y] = 0;
                            gp.mapaBarKon[x][y+1] = 0;
                            gp.mapaBarKon[x][y] = 0;
                            gp.prehrajZvuky(14);
                        }
                        if (gp.budovy.get(ss) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicim budovy typu ss");}
                            reparace(gp.budovy.get(ss));
                            // remove returns the stored building, and its otoceni decides whether
                            // the third column is cleared, matching the 3x2 footprint case s
                            // places for orientation 1 or 3.
                            int faze = gp.budovy.remove(ss).otoceni;
                            if(faze == 1 || faze == 3) gp.mapaBarKon[x+2][y+1] = 0;
                            if(faze == 1 || faze == 3) gp.mapaBarKon[x+2][y] = 0;
                            gp.mapaBarKon[x+1][y+1] = 0;
                            gp.mapaBarKon[x][y+1] = 0;
                            gp.mapaBarKon[x+1][y] = 0;
                            gp.mapaBarKon[x][y] = 0;
                            gp.prehrajZvuky(14);
                        }
                        // 3x3 clear, as placed by type k.
                        if (gp.budovy.get(sk) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("nicim budovy typu sk");}
                            reparace(gp.budovy.get(sk));
                            gp.budovy.remove(sk);
                            gp.mapaBarKon[x+2][y+2] = 0;
                            gp.mapaBarKon[x+1][y+2] = 0;
                            gp.mapaBarKon[x][y+2] = 0;
                            gp.mapaBarKon[x+2][y+1] = 0;
                            gp.mapaBarKon[x+2][y] = 0;
                            gp.mapaBarKon[x+1][y+1] = 0;
                            gp.mapaBarKon[x][y+1] = 0;
                            gp.mapaBarKon[x+1][y] = 0;
                            gp.mapaBarKon[x][y] = 0;
                            gp.prehrajZvuky(14);
                        }
                        // 2x3 clear, as placed by type v.
                        if (gp.budovy.get(sv) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicm budovy typu sv");}
                            reparace(gp.budovy.get(sv));
                            gp.budovy.remove(sv);
                            gp.mapaBarKon[x+1][y+2] = 0;
                            gp.mapaBarKon[x][y+2] = 0;
                            gp.mapaBarKon[x+1][y+1] = 0;
                            gp.mapaBarKon[x][y+1] = 0;
                            gp.mapaBarKon[x+1][y] = 0;
                            gp.mapaBarKon[x][y] = 0;
                            gp.prehrajZvuky(14);
                        }
                        // 1x2 clear, as placed by type m.
                        if (gp.budovy.get(sm) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicim budovu typu sm");}
                            reparace(gp.budovy.get(sm));
                            gp.budovy.remove(sm);
                            gp.mapaBarKon[x][y+1] = 0;
                            gp.mapaBarKon[x][y] = 0;
                            gp.prehrajZvuky(14);
                        }
                        // Single cell, as placed by type n; mapaOblehani is reset together with
                        // occupancy.
                        if (gp.budovy.get(sn) != null && gp.hrac.pocetPenez > 0) {
                            gp.hrac.pocetPenez--;
                            if(gp.debugVypis) {System.out.println("Nicim budovu typu sn");}
                            reparace(gp.budovy.get(sn));
                            gp.budovy.remove(sn);
                            gp.mapaBarKon[x][y] = 0;
                            gp.mapaOblehani[x][y] = 0;
                            gp.prehrajZvuky(14);
                        }

                        // Runs after every pass through this block, even when nothing was removed,
                        // so the markings are rebuilt from the current budovy, pruchodaku and most
                        // maps.
                        gp.uiBud.antiZnackovacBudov();
                        gp.uiBud.znackovacBudov(gp.budovy, gp.pruchodaku, gp.most);

                    }
                } else {

                    if(gp.debugVypis) {System.out.println("Provadim niceni stromu nebo zdi");}
                    //Niceni stromu a zdi
                    if(gp.debugVypis) {System.out.println("Jedna se o: " + gp.oblSpr.mapOblasti[x][y]);}
                    // Codes above 39 here are wall tiles, 40 to 55.
                    if (gp.oblSpr.mapOblasti[x][y] > 39 && gp.hrac.pocetPenez > 0) {
                        gp.hrac.pocetPenez--;
                        // The cell is set to 10 before zniceniZdi runs, so when each neighbour
                        // tests this side with >39 or <39 it already sees a gap.
                        gp.oblSpr.mapOblasti[x][y] = 10;
                        gp.mapaBarKon[x][y] = 0;
                        gp.mapaOblehani[x][y] = 0;

                        if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                        if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;

                        if(gp.debugVypis) {System.out.println("Provadim");}
                        // Called on all four neighbours; zniceniZdi leaves any cell whose code is
                        // outside 41 to 55 unchanged.
                        zniceniZdi(x-1,y);
                        zniceniZdi(x,y-1);
                        zniceniZdi(x+1,y);
                        zniceniZdi(x,y+1);
                        gp.prehrajZvuky(14);

                    } else if(gp.hrac.pocetPenez > 0) {
                        gp.hrac.pocetPenez--;
                        gp.oblSpr.mapOblasti[x][y] = 10;
                        gp.mapaBarKon[x][y] = 0;
                        gp.mapaOblehani[x][y] = 0;
                        if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                        gp.prehrajZvuky(14);
                    }
                }
                // Set unconditionally, so callers cannot tell from the result whether anything was
                // removed or paid for.
                budBudu = true;
            }
        }
        return budBudu;
    }

    /**
     * True when the cell's tile allows building and no non-null npc stands on it; enemies are not
     * checked. Reads objekt[poloha], so every tile code must index a non-null object.
     */
    private boolean parcela(int x, int y) {
        boolean volnaParcela = true;
        int poloha = gp.oblSpr.mapOblasti[x][y];
        if (gp.debugVypis) {System.out.println("kontola pozemku");}
        if (gp.debugVypis) {System.out.println("gp.oblSpr.objekt[poloha].kolize = " + gp.oblSpr.objekt[poloha].kolize + " a poloha je " + poloha);}
        // Rejected if the tile object collides, or if the code is in 20 to 31 whatever its kolize
        // flag.
        if (gp.oblSpr.objekt[poloha].kolize || (poloha >= 20 && poloha <= 31)) {
            if (gp.debugVypis) {System.out.println("Neschvaluji");}
            volnaParcela = false;
        } else {

            //Kontrola na ostatni osoby
            for (int i = 0; i < gp.npc.length; i++) {
                // Null slots in gp.npc are skipped. The first character whose rounded tile equals
                // (x, y) rejects the cell and ends the loop.
                if (gp.npc[i] != null) {
                    if (!vOkoliNic(gp.npc[i].svetX, gp.npc[i].svetY, x, y)) {
                        if (gp.debugVypis) {System.out.println("Neschvaluji");}
                        volnaParcela = false;
                        break;
                    }
                }
            }
        }
        return volnaParcela;
    }
    
    /**
     * Vetting for type p: only tile code 12 is rejected, so colliding tiles pass. Then both gp.npc
     * and gp.nepratele are scanned for anyone on the cell.
     */
    private boolean parcelaM(int x, int y) {
        if(gp.debugVypis) {System.out.println("PracelaMost");}
        boolean volnaParcela = true;
        int poloha = gp.oblSpr.mapOblasti[x][y];
        if(gp.debugVypis) {System.out.println("Poloha je: " + poloha);}
        if (poloha == 12) {
            if(gp.debugVypis) {System.out.println(gp.oblSpr.objekt[poloha].equals(11));}
            volnaParcela = false;
        } else {
            //Kontrola na ostatni osoby
            for (int i = 0; i < gp.npc.length; i++) {
                // Returns false right away on the first character on the cell, before the enemy
                // loop runs.
                if (gp.npc[i] != null) {
                    if(!vOkoliNic(gp.npc[i].svetX, gp.npc[i].svetY, x, y)) {
                        volnaParcela = false;
                        return volnaParcela;
                    }
                }

            }

            // Kontrola na nepratele
            for (int i = 0; i < gp.nepratele.length; i++) {
                // Same per-cell test as for npc, applied to enemies; null slots are skipped.
                if (gp.nepratele[i] != null) {
                    if(!vOkoliNic(gp.nepratele[i].svetX, gp.nepratele[i].svetY, x, y)) {
                        volnaParcela = false;
                        break;
                    }
                }
            }
        }
        return volnaParcela;
    }

    /**
     * Returns true when the world position (x, y) rounds to a tile other than (urcenyX, urcenyY).
     * Each coordinate is divided by gp.velikost and rounded to the nearest whole number.
     */
    private boolean vOkoliNic(double x, double y, int urcenyX, int urcenyY) {
        if(gp.debugVypis) {System.out.println("cOkoliNic aktivovano");}
        boolean vbezpeci = false;
        // Math.round rounds halves upward. A position 2.6 tiles across gives 3, and 2.5 also gives
        // 3, so a character counts as on the tile whose centre region it is in.
        int pribPoziceX = (int) Math.round(x / gp.velikost);
        int pribPoziceY = (int) Math.round(y / gp.velikost);
        if(pribPoziceX != urcenyX || pribPoziceY != urcenyY) vbezpeci = true;
        return vbezpeci;
    }

    /**
     * Chooses the wall tile code for (x, y) from which of its four neighbours hold 10 in
     * mapaBarKon. In the first round (druheKolo false) it also recomputes each wall neighbour once
     * with druheKolo true, which stops further recursion, so depth is at most one. Reads x-1 and
     * y-1, so the cell must not be on a grid edge.
     */
    private void kontrolaOkoliZdi(int x, int y, boolean druheKolo) {
        if(gp.debugVypis) {System.out.println("Kontrla pro zed " + druheKolo);}
        // The tens digit counts wall neighbours, and the units count other occupied ones (at most
        // four). For example, walls left and right plus a building below give 10 + 10 + 1 = 21.
        int okoli = (gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y+1] + gp.mapaBarKon[x-1][y] + gp.mapaBarKon[x][y-1]);
        if(gp.debugVypis) {System.out.println("Okoli je " + okoli);}
        // No wall neighbours: isolated tile 40.
        if(okoli < 10) {
            if(gp.debugVypis) {System.out.println("Volam 0");}
            gp.oblSpr.mapOblasti[x][y] = 40;

        } else if(okoli < 20) {
            // Exactly one wall neighbour, so at most one of these separate ifs fires. 41 is left,
            // 42 up, 43 right and 44 down.
            if(gp.debugVypis) {System.out.println("Volam 10");}
            if(gp.mapaBarKon[x-1][y] == 10) {gp.oblSpr.mapOblasti[x][y] = 41; if(!druheKolo) kontrolaOkoliZdi(x-1, y,true);}
            if(gp.mapaBarKon[x][y-1] == 10) {gp.oblSpr.mapOblasti[x][y] = 42; if(!druheKolo) kontrolaOkoliZdi(x, y-1,true);}
            if(gp.mapaBarKon[x+1][y] == 10) {gp.oblSpr.mapOblasti[x][y] = 43; if(!druheKolo) kontrolaOkoliZdi(x+1, y,true);}
            if(gp.mapaBarKon[x][y+1] == 10) {gp.oblSpr.mapOblasti[x][y] = 44; if(!druheKolo) kontrolaOkoliZdi(x, y+1,true);}
        } else if(okoli < 30) {
            // Two wall neighbours. Each pair test needs exactly 20, so a 1 from an ordinary
            // building never completes a pair. In the 21 example, left plus right gives 20 and the
            // tile becomes 45. Codes: 45 left+right, 46 down+up, 47 left+down, 48 left+up, 49
            // up+right, 50 right+down.
            if(gp.debugVypis) {System.out.println("Volam 20");}
            if(gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x-1][y] == 20) {gp.oblSpr.mapOblasti[x][y] = 45; if(!druheKolo) kontrolaOkoliZdi(x+1, y,true); if(!druheKolo) kontrolaOkoliZdi(x-1, y,true);}
            else if(gp.mapaBarKon[x][y+1] + gp.mapaBarKon[x][y-1] == 20) {gp.oblSpr.mapOblasti[x][y] = 46; if(!druheKolo) kontrolaOkoliZdi(x, y+1,true); if(!druheKolo) kontrolaOkoliZdi(x, y-1,true);}
            else if(gp.mapaBarKon[x-1][y] + gp.mapaBarKon[x][y+1] == 20) {gp.oblSpr.mapOblasti[x][y] = 47; if(!druheKolo) kontrolaOkoliZdi(x-1, y,true); if(!druheKolo) kontrolaOkoliZdi(x, y+1,true);}
            else if(gp.mapaBarKon[x-1][y] + gp.mapaBarKon[x][y-1] == 20) {gp.oblSpr.mapOblasti[x][y] = 48; if(!druheKolo) kontrolaOkoliZdi(x-1, y,true); if(!druheKolo) kontrolaOkoliZdi(x, y-1,true);}
            else if(gp.mapaBarKon[x][y-1] + gp.mapaBarKon[x+1][y] == 20) {gp.oblSpr.mapOblasti[x][y] = 49; if(!druheKolo) kontrolaOkoliZdi(x, y-1,true); if(!druheKolo) kontrolaOkoliZdi(x+1, y,true);}
            else if(gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y+1] == 20) {gp.oblSpr.mapOblasti[x][y] = 50; if(!druheKolo) kontrolaOkoliZdi(x+1, y,true); if(!druheKolo) kontrolaOkoliZdi(x, y+1,true);}
        }
        // A separate if, not else-if, but the three-neighbour sums can reach 30 only when okoli is
        // at least 30, so cells handled above are not changed here. The code names the missing
        // side: 51 lacks right, 53 lacks left, 54 lacks up and 52 lacks down.
        if(okoli < 40) {
            if(gp.debugVypis) {System.out.println("Volam 30");}
            if(gp.mapaBarKon[x-1][y] + gp.mapaBarKon[x][y-1] + gp.mapaBarKon[x][y+1] == 30) {gp.oblSpr.mapOblasti[x][y] = 51; if(!druheKolo) kontrolaOkoliZdi(x-1, y,true); if(!druheKolo) kontrolaOkoliZdi(x, y-1,true); if(!druheKolo) kontrolaOkoliZdi(x, y+1,true);}
            else if(gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y-1] + gp.mapaBarKon[x][y+1] == 30) {gp.oblSpr.mapOblasti[x][y] = 53; if(!druheKolo) kontrolaOkoliZdi(x+1, y,true); if(!druheKolo) kontrolaOkoliZdi(x, y-1,true); if(!druheKolo) kontrolaOkoliZdi(x, y+1,true);}
            else if(gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y+1] + gp.mapaBarKon[x-1][y] == 30) {gp.oblSpr.mapOblasti[x][y] = 54; if(!druheKolo) kontrolaOkoliZdi(x+1, y,true); if(!druheKolo) kontrolaOkoliZdi(x, y+1,true); if(!druheKolo) kontrolaOkoliZdi(x-1, y,true);}
            else if(gp.mapaBarKon[x+1][y] + gp.mapaBarKon[x][y-1] + gp.mapaBarKon[x-1][y] == 30) {gp.oblSpr.mapOblasti[x][y] = 52; if(!druheKolo) kontrolaOkoliZdi(x+1, y,true); if(!druheKolo) kontrolaOkoliZdi(x, y-1,true); if(!druheKolo) kontrolaOkoliZdi(x-1, y,true);}
        } else if(okoli == 40) {
            // All four neighbours are walls (okoli can only equal 40 this way): tile 55, and all
            // four neighbours are recomputed.
            if(gp.debugVypis) {System.out.println("Volam 40");}
            gp.oblSpr.mapOblasti[x][y] = 55;if(!druheKolo) kontrolaOkoliZdi(x-1, y,true); if(!druheKolo) kontrolaOkoliZdi(x, y-1,true); if(!druheKolo) kontrolaOkoliZdi(x, y+1,true); if(!druheKolo) kontrolaOkoliZdi(x+1, y,true);
        }
    }

    /**
     * Downgrades the wall tile at (x, y) after one of its neighbours stopped being a wall. A
     * neighbour counts as still a wall if its code is above 39. Non-wall codes and 40 pass through
     * every test unchanged. Reads cells on all four sides, so (x, y) must not be on a grid edge.
     */
    public void zniceniZdi(int x, int y) {
        if(gp.debugVypis) {System.out.println("Ted v niciteli zdi: " + gp.oblSpr.mapOblasti[x][y]);}
        // One-neighbour tiles lose their only link and become isolated: for example, 43 whose
        // right neighbour was destroyed becomes 40.
        if(gp.oblSpr.mapOblasti[x][y] > 40 && gp.oblSpr.mapOblasti[x][y] < 45) {
            gp.oblSpr.mapOblasti[x][y] = 40;
        } else if(gp.oblSpr.mapOblasti[x][y] > 40 && gp.oblSpr.mapOblasti[x][y] < 47) {
            // For 45 (left and right): if the left side is still a wall, the right one was
            // removed, so 41 (left only) is kept; otherwise 43.
            if(gp.oblSpr.mapOblasti[x][y] == 45) {
                if(gp.oblSpr.mapOblasti[x - 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 41;
                } else {
                    gp.oblSpr.mapOblasti[x][y] = 43;
                }
            } else if(gp.oblSpr.mapOblasti[x][y] == 46) {
                if(gp.oblSpr.mapOblasti[x][y - 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 42;
                } else {
                    gp.oblSpr.mapOblasti[x][y] = 44;
                }
            }
        } else if(gp.oblSpr.mapOblasti[x][y] > 46 && gp.oblSpr.mapOblasti[x][y] < 51) {
            // Each corner code keeps whichever of its two sides is still a wall. For 50 (right and
            // down), a wall below gives 44 and otherwise 43.
            if(gp.oblSpr.mapOblasti[x][y] == 50) {
                if(gp.oblSpr.mapOblasti[x][y + 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 44;
                } else {
                    gp.oblSpr.mapOblasti[x][y] = 43;
                }
            }
            if(gp.oblSpr.mapOblasti[x][y] == 48) {
                if(gp.oblSpr.mapOblasti[x - 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 41;
                } else {
                    gp.oblSpr.mapOblasti[x][y] = 42;
                }
            }
            if(gp.oblSpr.mapOblasti[x][y] == 49) {
                if(gp.oblSpr.mapOblasti[x][y - 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 42;
                } else {
                    gp.oblSpr.mapOblasti[x][y] = 43;
                }
            }
            if(gp.oblSpr.mapOblasti[x][y] == 47) {
                if(gp.oblSpr.mapOblasti[x - 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 41;
                } else {
                    gp.oblSpr.mapOblasti[x][y] = 44;
                }
            }
        }
        // Three-neighbour codes drop to the two-neighbour code of the pair that still holds walls.
        // If none of the listed pairs match, the code stays as it is.
        if(gp.oblSpr.mapOblasti[x][y] > 50 && gp.oblSpr.mapOblasti[x][y] < 55) {
            if(gp.oblSpr.mapOblasti[x][y] == 53) {
                if(gp.oblSpr.mapOblasti[x][y - 1] > 39 && gp.oblSpr.mapOblasti[x + 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 49;
                } else if(gp.oblSpr.mapOblasti[x][y + 1] > 39 && gp.oblSpr.mapOblasti[x + 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 50;
                } else if(gp.oblSpr.mapOblasti[x][y + 1] > 39 && gp.oblSpr.mapOblasti[x][y - 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 46;
                }
            }
            if(gp.oblSpr.mapOblasti[x][y] == 52) {
                if(gp.oblSpr.mapOblasti[x][y - 1] > 39 && gp.oblSpr.mapOblasti[x + 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 49;
                } else if(gp.oblSpr.mapOblasti[x][y - 1] > 39 && gp.oblSpr.mapOblasti[x - 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 48;
                } else if(gp.oblSpr.mapOblasti[x + 1][y] > 39 && gp.oblSpr.mapOblasti[x - 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 45;
                }
            }
            if(gp.oblSpr.mapOblasti[x][y] == 54) {
                if(gp.oblSpr.mapOblasti[x - 1][y] > 39 && gp.oblSpr.mapOblasti[x][y + 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 47;
                } else if(gp.oblSpr.mapOblasti[x + 1][y] > 39 && gp.oblSpr.mapOblasti[x][y + 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 50;
                } else if(gp.oblSpr.mapOblasti[x + 1][y] > 39 && gp.oblSpr.mapOblasti[x - 1][y] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 45;
                }
            }
            if(gp.oblSpr.mapOblasti[x][y] == 51) {
                if(gp.oblSpr.mapOblasti[x - 1][y] > 39 && gp.oblSpr.mapOblasti[x][y + 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 47;
                } else if(gp.oblSpr.mapOblasti[x - 1][y] > 39 && gp.oblSpr.mapOblasti[x][y - 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 48;
                } else if(gp.oblSpr.mapOblasti[x][y + 1] > 39 && gp.oblSpr.mapOblasti[x][y - 1] > 39) {
                    gp.oblSpr.mapOblasti[x][y] = 46;
                }
            }

        }
        // 55 becomes the three-neighbour code missing the side whose value is below 39: 54 if the
        // top is gone, 52 the bottom, 51 the right and 53 the left. If several sides qualify, the
        // last check wins.
        if(gp.oblSpr.mapOblasti[x][y] == 55) {
            if(gp.oblSpr.mapOblasti[x][y-1] < 39) {
                gp.oblSpr.mapOblasti[x][y] = 54;
            }
            if(gp.oblSpr.mapOblasti[x][y+1] < 39) {
                gp.oblSpr.mapOblasti[x][y] = 52;
            }
            if(gp.oblSpr.mapOblasti[x+1][y] < 39) {
                gp.oblSpr.mapOblasti[x][y] = 51;
            }
            if(gp.oblSpr.mapOblasti[x-1][y] < 39) {
                gp.oblSpr.mapOblasti[x][y] = 53;
            }
        }
    }

    /**
     * True with probability procento, since Math.random returns a value in [0, 1). With 0.8 a roll
     * succeeds about four times in five; 0 never succeeds and 1 or more always does.
     */
    public boolean nastalaSance(double procento) {
        if(Math.random() < procento) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reverses a building's effect on player counters by its runtime class name, then grants
     * random material refunds, each an independent 80% roll. A class name not listed changes
     * nothing. For example, Chata lowers pocetObyvatel by 6 and makes three wood rolls, averaging
     * 2.4 wood.
     */
    private void reparace(Budovy bud) {
        switch (bud.getClass().getSimpleName()) {
            case "Chata" -> {
                gp.hrac.pocetObyvatel -= 6;
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
            }
            case "Kamenak" -> {
                gp.hrac.pocetObyvatel -= 6; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
            }
            case "Dum" -> {
                gp.hrac.pocetObyvatel -= 4; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1;
            }
            case "Statek" -> {
                gp.hrac.pocetObyvatel -= 10; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
            }
            case "KamenDum" -> {
                gp.hrac.pocetObyvatel -= 10; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
            }
            case "Ubytko" -> {
                gp.hrac.pocetObyvatel -= 15; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1;
            }
            // From here, workplace types lower pocetZamestnani instead of pocetObyvatel; amounts
            // differ per type.
            case "Pila" -> {
                gp.hrac.pocetZamestnani -= 5; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
            }
            case "Dul" -> {
                gp.hrac.pocetZamestnani -= 20; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
            }
            case "Vapenka" -> {
                gp.hrac.pocetZamestnani -= 2; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
            }
            case "Mlyn" -> {
                gp.hrac.pocetZamestnani -= 8; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1;
            }
            case "Rybarna" -> {
                gp.hrac.pocetZamestnani -= 3; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
            }
            case "Stanek" -> {
                gp.hrac.pocetZamestnani -= 2; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
            }
            case "Pekarna" -> {
                gp.hrac.pocetZamestnani -= 10; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1;
            }
            case "Kovarna" -> {
                gp.hrac.pocetZamestnani -= 8; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
            }
            case "Krcma" -> {
                gp.hrac.pocetZamestnani -= 10; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1;
            }
            // Lowers stesti by one rather than a population or worker count; twelve rolls in all.
            case "Kaple" -> {
                gp.hrac.stesti -= 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1;
            }
            // Brana gives refund rolls only and adjusts no counter.
            case "Brana" -> {
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
            }
            case "Sklad" -> {
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1; if(nastalaSance(0.8)) gp.hrac.pocetVapna += 1;
                // Subtracts the same amounts that type k adds when its cost string is
                // "55-30-0-20-10".
                gp.hrac.maxZivoty--; gp.hrac.zivoty -= 4;
            }
            case "StrazniVez" -> {
                gp.hrac.pocetZamestnani -= 5; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1; if(nastalaSance(0.8)) gp.hrac.pocetDreva += 1;
                if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetKamene += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1; if(nastalaSance(0.8)) gp.hrac.pocetRudy += 1;
            }
        }
    }

    /**
     * Returns false without changing anything if any resource is short, and otherwise subtracts
     * the whole cost and returns true. The string must hold at least five dash-separated integers,
     * because indices 0 to 4 are read at the end; Integer.parseInt throws on any non-numeric part.
     */
    private boolean mamNaTo(String cena) {

        if(gp.debugVypis) {System.out.println("Cena je: " + cena);}
        // Parts map by position to pocetPenez, pocetDreva, pocetKamene, pocetRudy and pocetVapna.
        // "45-15-5-15-0" needs 45, 15, 5, 15 and 0 of them.
        String[] rozdeleno = cena.split("-");
        int[] rozdelenoInt = new int[rozdeleno.length];
        for(int i = 0; i < rozdeleno.length; i++) {
            if(gp.debugVypis) {System.out.println("Rozdeleno na: " + rozdeleno[i]);}
            int temp = Integer.parseInt(rozdeleno[i]);
            rozdelenoInt[i] = temp;
            // Every part is checked before any deduction, so a shortage in a later resource leaves
            // the earlier counters untouched.
            if(i == 0 && temp > gp.hrac.pocetPenez) return false;
            if(i == 1 && temp > gp.hrac.pocetDreva) return false;
            if(i == 2 && temp > gp.hrac.pocetKamene) return false;
            if(i == 3 && temp > gp.hrac.pocetRudy) return false;
            if(i == 4 && temp > gp.hrac.pocetVapna) return false;
        }
        // Deducted only after all five checks pass. With 50 pocetPenez and cost 45, pocetPenez
        // becomes 5.
        gp.hrac.pocetPenez = gp.hrac.pocetPenez - rozdelenoInt[0];
        gp.hrac.pocetDreva = gp.hrac.pocetDreva - rozdelenoInt[1];
        gp.hrac.pocetKamene = gp.hrac.pocetKamene - rozdelenoInt[2];
        gp.hrac.pocetRudy = gp.hrac.pocetRudy - rozdelenoInt[3];
        gp.hrac.pocetVapna = gp.hrac.pocetVapna - rozdelenoInt[4];
        return true;
    }
}
