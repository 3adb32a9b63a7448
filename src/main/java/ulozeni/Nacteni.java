/*
 * Loads a saved game from CSV files under saves/, resolved against the process working directory,
 * into integer grids for the map layers, keyed maps of building and passage objects, and a
 * fixed-length state array. Each no-argument loader delegates to a parsing method (nactiCSV,
 * nactiObj, nactiPrechody(String) or nactiStav(String)) that reads the whole file with
 * Files.readAllLines and throws on I/O or number errors. The loader catches those two, prints the
 * message to standard error and returns null. The GamePanel supplies the debug-print switch and
 * the tile size that turns tile coordinates into world positions, and it is handed to every object
 * created. No loader reads state left by another, so they can be called in any order.
 */
package ulozeni;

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

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import tordalin.Cesta;
import tordalin.Prechody;

import dralatix.GamePanel;

/**
 * Besides the panel reference the class holds no state, so one instance can serve any number of
 * loads, and every loader rereads its file on each call.
 */
public class Nacteni{

    /**
     * Read for debugVypis and velikost and passed into each Budovy and Cesta constructor; a null
     * panel makes the first gp.debugVypis read in any loader throw NullPointerException.
     */
    GamePanel gp;

    //Konstruktor
    public Nacteni(GamePanel gp) {
        this.gp = gp;
    }

    //Nacitani oblasti (indexu textur)
    public int[][] nactiOblast(){
        // Returns the parsed grid, or null when the file is missing, unreadable or has a
        // non-integer cell; an empty file gives a zero-row array rather than null, so callers must
        // handle both.
        if(gp.debugVypis) System.out.println("Nacitam");
        int[][] mapOblastiN = null;

        try {
            // Rows keep the length of their own line, so the grid is ragged if lines hold
            // different numbers of cells.
            mapOblastiN = nactiCSV("saves/mapOblasti.csv");

            //debug
            if(gp.debugVypis) System.out.println("Pole nacteno:");
            // The loop visits every cell even with debugVypis off; the flag only decides whether
            // anything is printed.
            for (int[] radek : mapOblastiN){
                for(int hodnota : radek){
                    if(gp.debugVypis) System.out.print(hodnota + " ");
                }
                if(gp.debugVypis) System.out.println();
            }

            return mapOblastiN;
        } catch (IOException e){
            // A missing file arrives as NoSuchFileException, a subclass of IOException, and ends
            // here.
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            // Raised by Integer.parseInt in nactiCSV for any cell that is not a plain integer,
            // including the empty cell produced by a blank line.
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
    }

    //Nacitani mapy odolnosti
    public int[][] nactiOdolnosti(){
        // Same flow and failure results as nactiOblast, applied to saves/mapaOdolnost.csv.
        if(gp.debugVypis) System.out.println("Nacitam");
        int[][] mapaOdolnostN = null;

        try {
            mapaOdolnostN = nactiCSV("saves/mapaOdolnost.csv");

            //debug
            if(gp.debugVypis) System.out.println("Pole nacteno:");
            for (int[] radek : mapaOdolnostN){
                for(int hodnota : radek){
                    if(gp.debugVypis) System.out.print(hodnota + " ");
                }
                if(gp.debugVypis) System.out.println();
            }

            return mapaOdolnostN;
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
    }

    //Nacitani mapy oblehani
    public int[][] nactiOblhani(){
        // Same flow and failure results as nactiOblast, applied to saves/mapaOblehani.csv.
        if(gp.debugVypis) System.out.println("Nacitam");
        int[][] mapaOblehaniN = null;

        try {
            mapaOblehaniN = nactiCSV("saves/mapaOblehani.csv");

            //debug
            if(gp.debugVypis) System.out.println("Pole nacteno:");
            for (int[] radek : mapaOblehaniN){
                for(int hodnota : radek){
                    if(gp.debugVypis) System.out.print(hodnota + " ");
                }
                if(gp.debugVypis) System.out.println();
            }

            return mapaOblehaniN;
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
    }

    //Nacitani mapy BarKon
    public int[][] nactiBarKon(){
        // Same flow and failure results as nactiOblast, applied to saves/mapaBarKon.csv.
        if(gp.debugVypis) System.out.println("Nacitam");
        int[][] mapaBarKonN = null;

        try {
            mapaBarKonN = nactiCSV("saves/mapaBarKon.csv");

            //debug
            if(gp.debugVypis) System.out.println("Pole nacteno:");
            for (int[] radek : mapaBarKonN){
                for(int hodnota : radek){
                    if(gp.debugVypis) System.out.print(hodnota + " ");
                }
                if(gp.debugVypis) System.out.println();
            }

            return mapaBarKonN;
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
    }

    //Nacitani mapy baraku
    public int[][] nactiBaraku(){
        // Same flow and failure results as nactiOblast, applied to saves/mapaBaraku.csv.
        if(gp.debugVypis) System.out.println("Nacitam");
        int[][] mapaBarakuN = null;

        try {
            mapaBarakuN = nactiCSV("saves/mapaBaraku.csv");

            //debug
            if(gp.debugVypis) System.out.println("Pole nacteno:");
            for (int[] radek : mapaBarakuN){
                for(int hodnota : radek){
                    if(gp.debugVypis) System.out.print(hodnota + " ");
                }
                if(gp.debugVypis) System.out.println();
            }

            return mapaBarakuN;
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
    }

    //Metoda, kterou nactu mapy do int souboru
    public static int[][] nactiCSV(String cestaSouboru) throws IOException{
        // The path is relative, so it depends on the directory the program is started from.
        Path cesta = Paths.get(cestaSouboru);
        // Loads the whole file into memory, decoding it as UTF-8, which is what readAllLines(Path)
        // uses.
        List<String> radky = Files.readAllLines(cesta);

        if(radky.isEmpty()){
            // A zero-row array, so a caller's row loop simply does nothing.
            return new int[0][0];
        }

        // The inner dimension is left open so each row gets exactly as many cells as its line has
        // values.
        int[][] pole = new int[radky.size()][];
        for(int i=0; i<radky.size(); i++){
            // split drops trailing empty strings, so "1,2," yields two cells, but a blank line
            // yields one empty string and "1,,2" an empty middle cell, and both make parseInt
            // throw.
            String[] hodnotyString = radky.get(i).split(",");
            pole[i] = new int[hodnotyString.length];
            for(int j=0; j<hodnotyString.length; j++){
                // trim allows spaces around a value, so the line "3, 4 ,5" becomes the row {3, 4,
                // 5}.
                pole[i][j] = Integer.parseInt(hodnotyString[j].trim());
            }
        }
        return pole;
    }

    //Nacitani budov
    public ConcurrentHashMap<String, Budovy> nactiBudovy(){
        // Returns the building map, null on file or number errors, or an empty map for an empty
        // file.
        if(gp.debugVypis) System.out.println("Nacitam");
        ConcurrentHashMap<String, Budovy> budovy = null;

        try {
            // true makes nactiObj key entries by three dash-separated parts of the first field. A
            // line with too few fields throws ArrayIndexOutOfBoundsException, which neither catch
            // block handles, so it propagates to the caller.
            budovy = nactiObj("saves/budovy.csv", true);
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
        if(gp.debugVypis) System.out.println("Budovy nacteny");
        return budovy;
    }

    //Nacitani pruchodaku
    public ConcurrentHashMap<String, Budovy> nactiPruchodaky(){
        if(gp.debugVypis) System.out.println("Nacitam pruchodaky");
        ConcurrentHashMap<String, Budovy> budovy = null;

        try {
            // false keys entries by the first two dash parts only, so two lines on the same tile
            // share one key.
            budovy = nactiObj("saves/pruchodaky.csv", false);
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
        if(gp.debugVypis) System.out.println("Prucodaky nacteni");
        return budovy;
    }

    //Nacitani mostu
    public ConcurrentHashMap<String, Budovy> nactiMosty(){
        if(gp.debugVypis) System.out.println("Nacitam");
        ConcurrentHashMap<String, Budovy> budovy = null;

        try {
            // Goes through the same nactiObj parsing as the other building loaders; any known type
            // name in this file is built, not only bridge types.
            budovy = nactiObj("saves/mosty.csv", false);
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
        return budovy;
    }

    //Nacitani bran
    public ConcurrentHashMap<String, Budovy> nactiBrany(){
        if(gp.debugVypis) System.out.println("Nacitam");
        ConcurrentHashMap<String, Budovy> budovy = null;

        try {
            // Two-part keys as in nactiPruchodaky; the type names in the file decide which classes
            // get built.
            budovy = nactiObj("saves/brany.csv", false);
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
        return budovy;
    }

    //Nacitani prechodu
    public ConcurrentHashMap<String, Prechody> nactiPrechody(){
        if(gp.debugVypis) System.out.println("Nacitam");
        ConcurrentHashMap<String, Prechody> prechody = null;

        try {
            // Calls the String overload, which keeps only Cesta lines.
            prechody = nactiPrechody("saves/prechody.csv");
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
        return prechody;
    }

    //Nacitani aktualni stavu hry
    public int[] nactiStav(){
        if(gp.debugVypis) System.out.println("Nacitam");
        // This preallocated array is replaced by the parsed result; on failure null is returned
        // instead of it.
        int poleStavu[] = new int[16];

        try {
            poleStavu = nactiStav("saves/stav.csv");
        } catch (IOException e){
            System.err.println("nenesal jsem soubor: " + e.getMessage());
            return null;

        } catch (NumberFormatException e){
            System.err.println("Obsahuje to spatny format cisel: " + e.getMessage());
            return null;
        }
        return poleStavu;
    }

    //Metoda, kterou nactu mapy do obj souboru
    public ConcurrentHashMap<String, Budovy> nactiObj(String cestaSouboru, boolean dalsiPar) throws IOException{
        // Created before the file is read, so an empty file still returns an empty, usable map.
        ConcurrentHashMap<String, Budovy> budovy = new ConcurrentHashMap<>();
        Path cesta = Paths.get(cestaSouboru);
        List<String> radky = Files.readAllLines(cesta);

        if(radky.isEmpty()){
            return budovy;
        }

        for(int i=0; i<radky.size(); i++){
            String[] hodnotyString = radky.get(i).split(",");
            // The first field holds dash-separated tile coordinates; for example "3-5-1,Dum,2"
            // gives the parts 3, 5 and 1.
            String[] klicPrip = hodnotyString[0].split("-");
            String klic = "";

            if (dalsiPar){
                // With dalsiPar the key is "3-5-1", otherwise "3-5". A first field with fewer
                // parts than the key needs throws ArrayIndexOutOfBoundsException.
                klic = klicPrip[0]+"-"+klicPrip[1]+"-"+klicPrip[2];
            } else klic = klicPrip[0]+"-"+klicPrip[1];

            if(gp.debugVypis) System.out.println("Hodnota klice k hodnote v hashmape je: "+klic);
            // This line runs only with debugVypis on, but index 2 is read unconditionally for faze
            // below, so every line needs at least three comma fields.
            if(gp.debugVypis) System.out.println("Mam: "+hodnotyString[0]+","+hodnotyString[1]+","+hodnotyString[2]);
            // Same split as klicPrip; only the first two parts become coordinates, and a third
            // part affects only the key.
            String[] souradnice = hodnotyString[0].split("-");
            if(gp.debugVypis) System.out.println("Souradky jsou "+souradnice[0]+"-"+souradnice[1]);
            // parseInt does not trim here, unlike nactiCSV, so "3 -5" or a faze field of "2 "
            // throws NumberFormatException.
            int svetX = Integer.parseInt(souradnice[0]);
            int svetY = Integer.parseInt(souradnice[1]);
            int faze = Integer.parseInt(hodnotyString[2]);
            if(gp.debugVypis) System.out.println("Faze baraku je: "+faze);

            // Type names are compared exactly and case-sensitively. A name that matches none of
            // these checks creates nothing, and the line is skipped without error. The checks are
            // independent ifs, but the names all differ, so at most one matches.
            if("Chata".equals(hodnotyString[1])){
                Budovy bu = new Chata(gp, faze);
                // Tile coordinates become world positions by multiplying by gp.velikost; with a
                // tile size of 48, tile 3-5 lands at 144, 240.
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                // put replaces any earlier entry under the same key, so the last line for a key
                // wins.
                budovy.put(klic, bu);
            }
            if("Kamenak".equals(hodnotyString[1])){
                Budovy bu = new Kamenak(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Dum".equals(hodnotyString[1])){
                Budovy bu = new Dum(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Statek".equals(hodnotyString[1])){
                Budovy bu = new Statek(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("KamenDum".equals(hodnotyString[1])){
                Budovy bu = new KamenDum(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Ubytko".equals(hodnotyString[1])){
                Budovy bu = new Ubytko(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Pila".equals(hodnotyString[1])){
                Budovy bu = new Pila(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Dul".equals(hodnotyString[1])){
                Budovy bu = new Dul(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Vapenka".equals(hodnotyString[1])){
                Budovy bu = new Vapenka(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Mlyn".equals(hodnotyString[1])){
                Budovy bu = new Mlyn(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Rybarna".equals(hodnotyString[1])){
                Budovy bu = new Rybarna(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Stanek".equals(hodnotyString[1])){
                Budovy bu = new Stanek(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Pekarna".equals(hodnotyString[1])){
                Budovy bu = new Pekarna(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Kovarna".equals(hodnotyString[1])){
                Budovy bu = new Kovarna(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Krcma".equals(hodnotyString[1])){
                Budovy bu = new Krcma(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Kaple".equals(hodnotyString[1])){
                Budovy bu = new Kaple(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Sklad".equals(hodnotyString[1])){
                Budovy bu = new Sklad(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("StrazniVez".equals(hodnotyString[1])){
                Budovy bu = new StrazniVez(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Pole".equals(hodnotyString[1])){
                Budovy bu = new Pole(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Lom".equals(hodnotyString[1])){
                Budovy bu = new Lom(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Cviciste".equals(hodnotyString[1])){
                Budovy bu = new Cviciste(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            // The same construction and positioning as every other branch; faze goes straight to
            // the constructor without any range check here.
            if("MostStart".equals(hodnotyString[1])){
                Budovy bu = new MostStart(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            // equals compares the whole field, so a "MostStart" line never reaches this branch and
            // "Most" never reaches the one above.
            if("Most".equals(hodnotyString[1])){
                Budovy bu = new Most(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
            if("Brana".equals(hodnotyString[1])){
                Budovy bu = new Brana(gp, faze);
                bu.svetX = svetX * gp.velikost;
                bu.svetY = svetY * gp.velikost;
                budovy.put(klic, bu);
            }
        }
        // The returned map holds only recognised types; a file of unknown names gives an empty
        // map, not an error.
        return budovy;
    }

    //Metoda, kterou nactu mapy do prechody souboru
    public ConcurrentHashMap<String, Prechody> nactiPrechody(String cestaSouboru) throws IOException{
        ConcurrentHashMap<String, Prechody> prechody = new ConcurrentHashMap<>();
        Path cesta = Paths.get(cestaSouboru);
        // Reads the whole file at once, as nactiCSV does, with the same relative-path resolution.
        List<String> radky = Files.readAllLines(cesta);

        if(radky.isEmpty()){
            return prechody;
        }

        for(int i=0; i<radky.size(); i++){
            String[] hodnotyString = radky.get(i).split(",");
            // Only the first two dash parts are used; any further part of the first field is
            // ignored.
            String[] souradnice = hodnotyString[0].split("-");
            int svetX = Integer.parseInt(souradnice[0]);
            int svetY = Integer.parseInt(souradnice[1]);
            //kontrola formatu treti hodnoty
            Integer.parseInt(hodnotyString[2]);

            // The third field is parsed above only to check its format, and its value is
            // discarded, so a bad value still makes the whole load fail. Lines of any type other
            // than Cesta are ignored.
            if("Cesta".equals(hodnotyString[1])){
                // Unlike buildings, passages are placed one tile up and left: "4-7,Cesta,0" is
                // keyed "4-7" but sits at 3*velikost, 6*velikost. The key is rebuilt from the
                // parsed ints, so "04-7" is stored as "4-7".
                prechody.put(svetX+"-"+svetY, new Cesta(gp, (svetX-1) * gp.velikost, (svetY-1) * gp.velikost));
            }
        }
        return prechody;
    }

    //Metoda, kterou nactu mapy do stavu souboru
    public int[] nactiStav(String cestaSouboru) throws IOException{
        // Fixed at 16 slots. Missing lines leave zeros, an empty file returns all zeros, and a
        // seventeenth line throws ArrayIndexOutOfBoundsException, which nactiStav() does not
        // catch.
        int poleStavu[] = new int[16];
        Path cesta = Paths.get(cestaSouboru);
        List<String> radky = Files.readAllLines(cesta);

        if(radky.isEmpty()){
            return poleStavu;
        }

        for(int i=0; i<radky.size(); i++){
            // One integer per line, with line i going to slot i; there is no trim, so a stray
            // space or a blank line throws NumberFormatException and nactiStav() returns null.
            poleStavu[i] = Integer.parseInt(radky.get(i));
            if(gp.debugVypis) System.out.println("Stav: "+poleStavu[i]);
        }
        return poleStavu;
    }
}
