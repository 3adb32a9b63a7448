/*
 * Draws a random monthly event and turns event codes into a heading and a description. sezona
 * first sets the player's starting luck from the month count, then picks a weighted entry from
 * koloOsudu. If total luck is negative, it turns good events into their bad counterparts;
 * otherwise it gives the player one saving roll per luck point, and a success can replace a bad
 * event with a milder or good one. The int it returns is the same code that interpretUdalosti
 * takes to pick its text. Player state is shared through GamePanel, so calling sezona also
 * overwrites hrac.stestiZacatek.
 */
package ixvivik;

import dralatix.GamePanel;

// Třída, která losuje náhodné události a vrací jejich popis

public class Udalost {
    /**
     * Gives access to the player object (hrac) and the debug flag; sezona reads pocetMesicu and
     * stesti through it and writes stestiZacatek.
     */
    GamePanel gp;

    /**
     * An index is chosen uniformly, so how often a code appears sets its odds. Codes 8 and 9 each
     * appear 5 times out of 21, codes 1, 3 and 10 twice, and codes 2, 4, 5, 6 and 7 once. The
     * codes match the case numbers in interpretUdalosti.
     */
    int koloOsudu[] = new int [] {1,1,8,2,3,3,10,4,5,10,9,6,7,8,8,8,8,9,9,9,9}; // Číslování dle textových událostí

    public Udalost(GamePanel gp) {      //konstrukt

        this.gp = gp;
    }
    /**
     * Returns an event code from 1 to 10, or -1 if the drawn table value falls outside every
     * handled case.
     */
    public int sezona() {  //Podle měsíce nastaví počáteční štěstí a vylosuje událost; štěstí dává hody na záchranu
       // Sets stestiZacatek to 5 minus the month count for months 0 to 11; for example, month 3
       // gives 2 and month 7 gives -2. Any other month leaves the previous value in place.
       switch(gp.hrac.pocetMesicu) {
           default:
           break;
           case 0:
               gp.hrac.stestiZacatek = 5;
               break;
           case 1:
               gp.hrac.stestiZacatek = 4;
               break;
           case 2:
               gp.hrac.stestiZacatek = 3;
               break;
           case 3:
               gp.hrac.stestiZacatek = 2;
               break;
           case 4:
               gp.hrac.stestiZacatek = 1;
               break;
           case 5:
               gp.hrac.stestiZacatek = 0;
               break;
           case 6:
               gp.hrac.stestiZacatek = -1;
               break;
           case 7:
               gp.hrac.stestiZacatek = -2;
               break;
           case 8:
               gp.hrac.stestiZacatek = -3;
               break;
           case 9:
               gp.hrac.stestiZacatek = -4;
               break;
           case 10:
               gp.hrac.stestiZacatek = -5;
               break;
           case 11:
               gp.hrac.stestiZacatek = -6;
               break;

       }
        // The upper bound is exclusive, so the index runs from 0 to 20 and always stays inside the
        // table.
        int nahoda = randomInRange(0,koloOsudu.length);
        if(gp.debugVypis) System.out.println("Padlo: " + nahoda + " a to znamena: " + koloOsudu[nahoda]);
        // Total luck is stesti plus stestiZacatek; for example, stesti 0 in month 6 gives -1 and
        // takes this branch, with no saving rolls at all.
        if ((gp.hrac.stesti + gp.hrac.stestiZacatek) < 0) { // Pokud hráči štěstí klesne pod nulu, začne se dít to nejhorší
            // Each good event becomes its bad pair: harvest 2 becomes drought 1, procession 4
            // becomes illness 3, and supplies 6 become the fishing failure 5. Codes 1, 3, 5, 7, 8,
            // 9 and 10 pass through unchanged.
            switch (koloOsudu[nahoda]) {
                // Dobré události se mění ve špatné
                default: break;
                case 1: return 1;
                case 2: return 1;
                case 3: return 3;
                case 4: return 3;
                case 5: return 5;
                case 6: return 5;
                case 7: return 7;
                case 8: return 8;
                case 9: return 9;
                case 10: return 10;
            }
        }
        else {
            // Makes one roll per luck point, so with luck 0 the loop never runs and the drought
            // stands. Each roll succeeds on a 0 out of 0 to 2, a one-in-three chance. With luck 2
            // the drought is avoided with chance 1 - (2/3)^2 = 5/9, and a success turns it into a
            // good harvest (2).
            if(koloOsudu[nahoda] == 1) {                        //sucho
                for(int i = 1; i <= (gp.hrac.stesti+gp.hrac.stestiZacatek); i++) {
                    if(gp.debugVypis) System.out.println("Hodme kostkou sucha");
                    int zachrana = randomInRange(0,3);
                    if (zachrana == 0) {
                        if(gp.debugVypis) System.out.println("Uspech");
                        return 2;
                    }
                    if(gp.debugVypis) System.out.println("Neuspech");
                }
                return 1;
            }
            else if(koloOsudu[nahoda] == 2) return 2;           //dobrá úroda
            else if(koloOsudu[nahoda] == 3) {                   //nemoc
                // Uses the same one-in-three rolls as drought; a success turns the illness into
                // the procession event (4).
                for(int i = 1; i <= (gp.hrac.stesti+gp.hrac.stestiZacatek); i++) {
                    if(gp.debugVypis) System.out.println("Hodme kostkou nemoci");
                    int zachrana = randomInRange(0,3);
                    if (zachrana == 0) {
                        if(gp.debugVypis) System.out.println("Uspech");
                        return 4;
                    }
                    if(gp.debugVypis) System.out.println("Neuspech");
                }
                return 3;
            }
            else if(koloOsudu[nahoda] == 4) return 4;           //procesí
            else if(koloOsudu[nahoda] == 5) {                      //rybáři
                // A successful one-in-three roll replaces the fishing failure with the supplies
                // event (6).
                for(int i = 1; i <= (gp.hrac.stesti+gp.hrac.stestiZacatek); i++) {
                    if(gp.debugVypis) System.out.println("Hodme kostkou rybaru");
                    int zachrana = randomInRange(0,3);
                    if (zachrana == 0) {
                        if(gp.debugVypis) System.out.println("Uspech");
                        return 6;
                    }
                    if(gp.debugVypis) System.out.println("Neuspech");
                }
                return 5;
            }
            else if(koloOsudu[nahoda] == 6) return 6;           //zásoby
            else if(koloOsudu[nahoda] == 7) return 7;           //nic
            else if(koloOsudu[nahoda] == 8) {                   //lapkové
                // Rolls here range from 0 to 4, so each succeeds only one time in five. With luck
                // 2 the chance of escape is 1 - (4/5)^2 = 9/25, and a success gives the quiet
                // event 7.
                for(int i = 1; i <= (gp.hrac.stesti+gp.hrac.stestiZacatek); i++) {
                    if(gp.debugVypis) System.out.println("Hodme koskou lapku");
                    int zachrana = randomInRange(0,5);
                    if (zachrana == 0) {
                        if(gp.debugVypis) System.out.println("Uspech");
                        return 7;
                    }
                    if(gp.debugVypis) System.out.println("Neuspech");
                }
                return 8;
            }
            else if(koloOsudu[nahoda] == 9) {                   //plenitelé
                // Uses the same one-in-five rolls as the bandits; a success also falls back to
                // event 7.
                for(int i = 1; i <= (gp.hrac.stesti+gp.hrac.stestiZacatek); i++) {
                    if(gp.debugVypis) System.out.println("Hodme kostkou plenitlu");
                    int zachrana = randomInRange(0,5);
                    if (zachrana == 0) {
                        if(gp.debugVypis) System.out.println("Uspech");
                        return 7;
                    }
                    if(gp.debugVypis) System.out.println("Neuspech");
                }
                return 9;
            }
            else if(koloOsudu[nahoda] == 10) {                   //krysy
                // Uses one-in-three rolls with no debug output; a success turns the rats into the
                // supplies event (6).
                for(int i = 1; i <= (gp.hrac.stesti+gp.hrac.stestiZacatek); i++) {
                    int zachrana = randomInRange(0,3);
                    if (zachrana == 0) {
                        return 6;
                    }
                }
                return 10;
            }
        }
        // Reached only when the drawn table value matches none of the codes 1 to 10 in either
        // branch. interpretUdalosti has a dedicated text for -1.
        return - 1;         //pokud se něco pokazilo
    }

    private int randomInRange(int min, int max) {       //Vygeneruj náhodné číslo od min (včetně) do max (bez)
        // The cast truncates toward zero, so (0, 5) yields 0 to 4 with equal odds; if max equals
        // min, the result is always min.
        return (int)(Math.random() * (max - min) + min);
    }

    public String[] interpretUdalosti(int udalost) { //Funkce která popíše, co za událost nastala
        // Both entries start as null, so any code without a case, such as 0 or 12, returns two
        // nulls and callers must handle that.
        String[] text = new String[2];        //[0] je nadpis, [1] je popis
        switch (udalost) {
            default:
                break;
            // Matches the fallback value that sezona returns.
            case -1:
                text[0] = "Konec Světa";
                text[1] = "Stvořitel má chybu v\n" +
                        "kódu, která magicky prošla\n" +
                        "testováním, svět jak ho\n" +
                        "známe mizí...";
                break;
            // The percentages and amounts in these texts are only strings; this method changes no
            // game state.
            case 1:
                text[0] = "Sucho přichází";
                text[1] = "Země je tak vyprahlá,\n" +
                        "že i plevel to vzdal.\n" +
                        "Tvá pole teď produkují\n" +
                        "hlavně prach a velmi\n" +
                        "smutné pohledy tvých\n" +
                        "rolníků.\n\n" +
                        "Pokles výnosů z polí\n" +
                        "o 45%";
                break;
            case 2:
                text[0] = "Dobrá úroda";
                text[1] = "Příroda udělala většinu\n" +
                        "práce za tebe. Užij si\n" +
                        "to, protože příští měsíc\n" +
                        "ti to pravděpodobně i s\n" +
                        "úroky spočítá.\n\n" +
                        "Výnosy z polí +50%.";
                break;
            case 3:
                text[0] = "Nemoc";
                text[1] = "Tělo je jen křehká\n" +
                        "schránka a ta tvých\n" +
                        "poddaných se právě\n" +
                        "rozhodla stávkovat,\n" +
                        "čímž ti připomněla,\n" +
                        "že nemocný rolník\n" +
                        "= díra do rozpočtu\n\n" +
                        "Pracovní síla - 30%";
                break;
            case 4:
                text[0] = "Sváteční procesí";
                text[1] = "Vzduch vibruje\n" +
                        "posvátnými písněmi a\n" +
                        "nadějí, která se šíří\n" +
                        "rychleji než jakákoliv\n" +
                        "nákaza. lid zapomněl\n" +
                        "na chvíli na mozoly\n" +
                        "a na mizerný život.\n\n" +
                        "Za každý kostel +50\n" +
                        "Zlatých.";
                break;
            case 5:
                text[0] = "No, neberou";
                text[1] = "Ryby se zřejmě\n" +
                        "kolektivně rozhodly,\n" +
                        "že tvůj jídelníček\n" +
                        "nutně potřebuje\n" +
                        "změnu. Ignorují\n" +
                        "rybáře přímo urážlivým\n" +
                        "klidem.\n\n" +
                        "Výnos rybářů -50%.";
                break;
            case 6:
                text[0] = "Zásoby přicházejí";
                text[1] = "Z nečekaného záchvatu\n" +
                        "královské štědrosti\n" +
                        "dorazily vozy s\n" +
                        "materiálem, který má\n" +
                        "tvé bídné osadě\n" +
                        "připomenout, že koruna\n" +
                        "na tebe (zatím)\n" +
                        "nezapomněla.\n\n" +
                        "Dostáváš 50 ode\n" +
                        "všeho.";
                break;
            case 7:
                text[0] = "... Nic?";
                text[1] = "Dnešek je tak\n" +
                        "bolestivě obyčejný,\n" +
                        "svět zapomněl na\n" +
                        "tvou vesnici, což je\n" +
                        "pravděpodobně ta\n" +
                        "nejlepší zpráva.";
                break;
            case 8:
                text[0] = "Příchod lapků";
                text[1] = "Skupina podnikavých\n" +
                        "individuí s velmi\n" +
                        "pochybnou morálkou\n" +
                        "usoudila, že tvé hradby\n" +
                        "jsou jen skořápka\n" +
                        "ukrývajcí poklady.";
                break;
            case 9:
                text[0] = "Plenitelé";
                text[1] = "Zoufalství nezná\n" +
                        "hranic. K tvým branám\n" +
                        "dorazila vychrtlá smečka\n" +
                        "těch, kterým je jedno\n" +
                        "zda zemřou hladem\n" +
                        "či tvým mečem.";
                break;

            case 10:
                text[0] = "Krysí pohádka";
                text[1] = "Tvé zásoby se staly\n" +
                        "neoficiálním sponzorem\n" +
                        "největší krysí svatby\n" +
                        "v dějinách kraje.\n\n" +
                        "-50% zásob chleba.";
                break;
            case 11:
                text[0] = "Pochod armády";
                text[1] = "Kolo dějin se dotočilo\n" +
                        "k tvému největšímu\n" +
                        "testu. Před branami\n" +
                        "stojí síla, proti\n" +
                        "které jsou tvé\n" +
                        "dosavadní problémy jen\n" +
                        "dětskou prkotinou.";
                break;
        }

        // Each call builds and returns a new two-element array.
        return text;
    }
}
