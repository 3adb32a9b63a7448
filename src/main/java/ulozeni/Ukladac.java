package ulozeni;

import budovy.Budovy;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import tordalin.Prechody;

import dralatix.GamePanel;

//Tato třída je zodpovědná za ukládání stavu aplikace do souboru

public class Ukladac {

    GamePanel gp;

    public Ukladac(GamePanel gp) {    //konstrukt
        this.gp = gp;
    }

    /**
     * All paths are relative to the working directory. The folder is emptied first so that no file
     * from an earlier save survives. The first IOException stops the remaining writes, the files
     * written before it stay on disk, and false is returned.
     */
    public boolean uloz() {        //Funkce, která spustí uložení všech poli souboru
        try {
            pripravSlozku ("saves");
            ulozCSV(gp.oblSpr.mapOblasti, "saves/mapOblasti.csv");
            ulozCSV(gp.mapaOdolnost, "saves/mapaOdolnost.csv");
            ulozCSV(gp.mapaOblehani, "saves/mapaOblehani.csv");
            ulozCSV(gp.mapaBarKon, "saves/mapaBarKon.csv");
            ulozCSV(gp.mapaBaraku, "saves/mapaBaraku.csv");
            ulozHashCSV(gp.budovy, "saves/budovy.csv");
            ulozHashCSV(gp.pruchodaku, "saves/pruchodaky.csv");
            ulozHashCSVprechody(gp.prechod, "saves/prechody.csv");
            ulozHashCSV(gp.most, "saves/mosty.csv");
            ulozHashCSV(gp.brany, "saves/brany.csv");
            ulozStavCSV ("saves/stav.csv");
            return true;            //Vrátí true, pokud je vše uloženo
        } catch (IOException e) {
            System.err.println ("Nastala chyba: " + e.getMessage ());  //Chybová hláška
            return false;
        }
    }

    private void pripravSlozku(String cestaKeSlozce) throws IOException {        //Funkce, která připraví stav složky se soubory
        Path cesta = Paths.get (cestaKeSlozce);
        if (Files.exists (cesta)) {                                                     //pokud existuje složka s totožným názvem jako námi do funkce vložený argument:
            // Files.walk includes the folder itself and keeps directory handles open until the
            // stream is closed, so the stream must be closed after use.
            try (Stream<Path> obsah = Files.walk (cesta)) {                                 //projdi vše, co je ve složce uloženo
                obsah.sorted (Comparator.reverseOrder ())                   // obrácené pořadí: nejdřív obsah, potom složky, které ho obsahují
                        .filter (p -> ! p.equals (cesta))                   // Tímto zajistíme, že neděláme cokoliv s main dir
                        .forEach (p -> {
                            try {
                                // A failed delete does not stop the walk. A directory whose
                                // contents were not all removed will then fail as well and be
                                // reported.
                                Files.delete (p);                           // smaž dané místo
                            } catch (IOException e) {                           // Kdyby nastala chyba, zahlásí ji a pokračuje další iterací
                                System.err.println ("Nelze smazat: " + p);
                            }
                        });
            }
            if (gp.debugVypis) System.out.println ("Slozka '" + cestaKeSlozce + "' byla promazana");      //pokud prošlo vše, poslat zprávu
        } else { //pokud totožná složka neexistuje, vytvoř ji
            // createDirectories also creates any missing parent folders.
            Files.createDirectories (cesta);
            if (gp.debugVypis) System.out.println ("Slozka '" + cestaKeSlozce + "' byla vytovrena.");     //oznam o úspěchu
        }
    }

    private void ulozCSV(int[][] pole, String cestaSouboru) throws IOException {       //Funkce, která ukládá informace z polí do fyzických souborů.
        // FileWriter truncates an existing file.
        try (BufferedWriter writer = new BufferedWriter (new FileWriter (cestaSouboru))) {      //spawn writeru pro proces ukládání
            // Each row becomes one line with its values separated by commas and none after the
            // last, so {3,0,7} is written as 3,0,7. Rows of different lengths are written as they
            // are, and an empty row gives an empty line.
            for (int [] radek : pole) {                 //Projdi každý řádek...
                for (int i = 0; i < radek.length; i++) {        //...a poté každý sloupec
                    writer.write (String.valueOf (radek [i]));      // Zapiš hodnotu buňky
                    if (i < radek.length - 1) {                             //Pokud jsme nedosáhli konec řádku
                        writer.write (",");                         //přidej oddělovač
                    }
                }
                writer.newLine();                               //Jsme na konci řádku, nalinkovat nový
            }
            if (gp.debugVypis) System.out.println ("Soubor '" + cestaSouboru + "' byl ulozen");  //oznam o úspěchu
        }
    }

    /**
     * Each line has the form key, dash, comma, class name, comma, rotation, so key k holding a
     * Trida rotated 1 gives k-,Trida,1. The line order follows the map's iteration, which
     * ConcurrentHashMap does not define.
     */
    private void ulozHashCSV(ConcurrentHashMap<String,Budovy> map, String cesta) throws IOException {          //Uloží mapu budov: klíč, název třídy a otočení
        try (BufferedWriter writer = new BufferedWriter (new FileWriter (cesta))) {

            // The key set view is weakly consistent, so entries added or removed during the save
            // may or may not be written.
            for (String klic : map.keySet ()) {                                 // Projdi každý klíč v mapě (řádek)
                String hodnota = map.get (klic).toString();                     // z výpisu objektu (balicek.Trida@hash)
                // Only the text between the first dot and the at sign is kept. This gives the
                // class name only for a one-level package and a toString of the form
                // package.Class@hash.
                hodnota = hodnota.split ("\\.")[1].split ("@")[0];              // zůstane jen název třídy
                if (gp.debugVypis)  System.out.println (klic + "," + hodnota);
                writer.write (klic);
                writer.write ("-,");
                writer.write (hodnota);
                writer.write (",");
                if (gp.debugVypis)  System.out.println ("Otoceni je: " + map.get (klic).otoceni);
                writer.write (String.valueOf (map.get (klic).otoceni));
                writer.newLine ();
            }
            if (gp.debugVypis) System.out.println ("Soubor '" + cesta + "' byl ulozen");    // Anotace o úspěchu
        }
    }
    private void ulozHashCSVprechody(ConcurrentHashMap<String,Prechody> map, String cesta) throws IOException {
        // Stejné uložení pro mapu přechodů
        try (BufferedWriter writer = new BufferedWriter (new FileWriter (cesta))) {

            for (String klic : map.keySet ()) {
                String hodnota = map.get (klic).toString();         // z výpisu objektu (balicek.Trida@hash)
                hodnota = hodnota.split ("\\.")[1].split ("@")[0];  // zůstane jen název třídy
                if (gp.debugVypis)  System.out.println (klic + "," + hodnota);
                writer.write (klic);
                writer.write ("-,");
                writer.write (hodnota);
                writer.write (",");
                if (gp.debugVypis)  System.out.println ("Otoceni je: " + map.get (klic).otoceni);
                writer.write (String.valueOf (map.get (klic).otoceni));
                writer.newLine ();
            }
            if (gp.debugVypis) System.out.println ("Soubor '" + cesta + "' byl ulozen");
        }
    }

    /**
     * Writes sixteen lines in a fixed order: orientace as 1 or 0, then spawnX, spawnY, maxZivoty,
     * poskozeni, rangeUtoku, pocetMesicu, pocetPenez, pocetJidla, pocetDreva, pocetKamene,
     * pocetRudy, pocetVapna, pocetObyvatel, pocetZamestnani and stesti. Reading must use the same
     * order. stestiZacatek is not written because sezona sets it from pocetMesicu for months 0 to
     * 11.
     */
    private void ulozStavCSV(String cesta) throws IOException {       //Uloží stav hráče, jeden údaj na řádek
        try (BufferedWriter writer = new BufferedWriter (new FileWriter (cesta))) {

            if (gp.hrac.orientace) writer.write ("1");  // 0 je false, 1 je true
                else writer.write ("0");
            writer.newLine ();
            writer.write (""  + gp.hrac.spawnX);
            writer.newLine ();
            writer.write (""  + gp.hrac.spawnY);
            writer.newLine ();
            writer.write (""  + gp.hrac.maxZivoty);
            writer.newLine ();
            writer.write (""  + gp.hrac.poskozeni);
            writer.newLine ();
            writer.write (""  + gp.hrac.rangeUtoku);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetMesicu);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetPenez);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetJidla);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetDreva);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetKamene);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetRudy);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetVapna);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetObyvatel);
            writer.newLine ();
            writer.write (""  + gp.hrac.pocetZamestnani);
            writer.newLine ();
            writer.write (""  + gp.hrac.stesti);
            writer.newLine ();
            if (gp.debugVypis) System.out.println ("Soubor '" + cesta + "' byl ulozen");
        }
    }

    /**
     * Returns true for a file as well as a folder. Files.exists also returns false when existence
     * cannot be determined.
     */
    public boolean existetence(String cestaKeSlozce) {      //metoda, která ověří, zda daná cesta existuje
        Path cesta = Paths.get (cestaKeSlozce);                     //definice cesty
        if (Files.exists (cesta)) return true;          //Vrátíme booleán, zda jsme našli/nenašli danou cestu
        else return false;
    }
}
