/*
 * Runs the game as a Swing panel that drives a fixed-rate loop on its own thread. Each frame,
 * update() advances the entities that matter for the current stavHry. paintComponent() then draws
 * that state into the off-screen image tempOkno, and napisDoOkna() stretches the image onto the
 * panel. The constructor reads nastaveni.conf and sizes the window from it. nastavVychodisko()
 * must run before the loop starts, because it creates tempOkno and g2. nastavHru() must run before
 * any state that draws the map, because it creates oblSpr and hrac, which malujOkoli()
 * dereferences.
 */
package dralatix;

import jalsavia.Jalsavia;

import renvatia.RenvatiaKontrola;
import renvatia.UIRenvatia;

import budovy.Budovy;

import almetix.Almetix;
import almetix.Hrac;
import almetix.Kontrolor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPanel;

import tordalin.Prechody;

import objekty.ViceObj;

import oblast.oblastniSpravce;

import stopovani.CestoHledac;

import ulozeni.Nacteni;
import ulozeni.Ukladac;

public class GamePanel extends JPanel implements Runnable {
    //Kože hry ve 16x16
    final int originalniVelikost = 16; //16x16
    /**
     * velikost is computed once from scale when the object is built, so changing scale later
     * leaves velikost at 48.
     */
    public int scale = 3;

    public int velikost = originalniVelikost * scale; //48x48

    //VELIKOST MAXIMÁLNÍHO OKNA A UI
    public int maxVlkstObrCol = 30;
    /**
     * The constructor re-copies this after a successful config read, so it matches the column
     * count taken from the file.
     */
    public int tempMaxVlkstObrCol = maxVlkstObrCol;
    public int maxVlkstObrzRow = 18; //18
    /**
     * Both stay 0 until the constructor sets them: with no config file, 48*30 = 1440 wide and
     * 48*18 = 864 high.
     */
    public int sirkaOkna = 0;
    public int vyskaOkna = 0;

    public final int maxWorldCol = 127;
    public final int maxWorldRow = 127;

    /**
     * This is the size the finished frame is drawn at on screen. It equals the base size in a
     * window and the window's real size in full screen.
     */
    int sirkaOkna2 = 0;
    int vyskaOkna2 = 0;

    /**
     * g2 is the graphics of tempOkno, and all frame drawing goes through it. It is null until
     * nastavVychodisko() runs.
     */
    Graphics2D g2;

    /**
     * This is the target number of frames per second, and run() derives its frame length from it.
     */
    int FPS = 60;
    public int uiFPS = 0;

    //Diagnostika
    public boolean fpsVypis = true;
    public boolean debugVypis = false;
    public boolean hudbaVPozadi = true;
    public boolean tvoreniNoveMapy = false;

    //Nastaveni
    public ConcurrentHashMap<String, Prechody> prechod = new ConcurrentHashMap<>();
    /**
     * oblSpr stays null until nastavHru(), and every state that calls malujOkoli dereferences it.
     */
    public oblastniSpravce oblSpr = null;

    public Ukladac uloz = new Ukladac(this);
    public Nacteni nacti = new Nacteni(this);
    public Prehravac hudba = new Prehravac();
    public Ovladac keyH = new Ovladac(this);
    Zvuky zvuky = new Zvuky();
    Zvuky chuze = new Zvuky();
    public UI ui = new UI(this);
    public UIRenvatia uiBud = new UIRenvatia(this);
    Thread herniVlakno;

    //Hrac
    int hracX = 200;
    int hracY = 200;
    int rychlostHrac = 4;
    public boolean orientaceMapy = false;

    public PokladacVeci pokladac = new PokladacVeci(this);

    //Kontrola kolize
    public NasatvaKolize nak = new NasatvaKolize(this);
    public RenvatiaKontrola budKon = new RenvatiaKontrola(this);

    //Hlavní postavy
    public Hrac hrac = null;
    public Almetix nezmamo = new Kontrolor(this);
    /**
     * These are fixed-size slot arrays, and update and draw loops skip any null slot.
     */
    public ViceObj[] obj = new ViceObj[10];
    public Almetix npc[] = new Almetix[1];
    public Almetix nepratele[] = new Almetix[20];

    //Jalsavia
    public Jalsavia otevreni[] = new Jalsavia[10];
    public List<int[]> stazniVez = new ArrayList<>();
    /**
     * nastavHru() resets this to -1 together with clearing stazniVez.
     */
    public int indexVeze = -1;
    public boolean provedVizualniUtok = false;

    //Stavby
    public ConcurrentHashMap<String, Budovy> budovy = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Budovy> most = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Budovy> pruchodaku = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Budovy> znacky = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Budovy> brany = new ConcurrentHashMap<>();

    public Budovy[] budPatern = new Budovy[30]; //Kolik je zaroven budov na jedne mape

    //STAVĚNÍ BUDOV - RENVATIA
    public int ukazatelBudova = 0;
    public boolean existenceUkazatelu = false;

    public int[][] mapaBaraku;
    public int[][] mapaBarKon;
    public int mapaOblehani[][];
    public int mapaOdolnost[][];
    public CestoHledac ptFind = new CestoHledac(this); //Pro vyuziti pri pathfindingu

    public boolean bModExit = true;
    public boolean fazeUtoku = false;
    public boolean finalniUtok = false;
    public int pocetNepratel = 0;


    //Rozhrani
    public volatile int stavHry;
    public boolean jeToDialog = false;
    /**
     * State codes 0 to 9 are compared against stavHry in update() and paintComponent().
     */
    public final int uvodni = 0;
    public final int behHry = 1;
    public final int pauza = 2;
    public final int dialog = 3;
    public final int smrt = 4;
    public final int renvatia = 5;
    public final int brana = 6;
    public final int epocha = 7;
    public final int menu = 8;
    public final int outro = 9;

    /**
     * The constructor loads optional settings, then derives the window size from the column count
     * it ended up with.
     */
    public GamePanel() {
        //ZACATEK NACTENI NASTAVENI ZE SOUBORU
        if (uloz.existetence("nastaveni.conf")) {
            java.util.Properties vlastnosti = new java.util.Properties();
            try(FileInputStream vstup = new FileInputStream("nastaveni.conf")) {
                
                vlastnosti.load(vstup);
                // parseBoolean yields false for any text other than "true" in any case, so a
                // misspelled value turns an option off.
                hudbaVPozadi = Boolean.parseBoolean(vlastnosti.getProperty("hudba", "true"));
                fpsVypis = Boolean.parseBoolean(vlastnosti.getProperty("fps", "true"));
                debugVypis = Boolean.parseBoolean(vlastnosti.getProperty("debug", "false"));
                // A non-numeric "obr" throws here after the three flags are already set. Then the
                // column count and its copy stay at 30.
                maxVlkstObrCol = Integer.parseInt(vlastnosti.getProperty("obr", "32"));
                tempMaxVlkstObrCol = maxVlkstObrCol;

                // Only a debug flag that the file has just switched on makes these messages
                // appear.
                if (debugVypis) {
                    System.out.println("Nacitam z nastaveni.conf:");
                }
                if (debugVypis) {
                    System.out.println("hudba = " + hudbaVPozadi);
                }
                if (debugVypis) {
                    System.out.println("fps = " + fpsVypis);
                }
                if (debugVypis) {
                    System.out.println("debug = " + debugVypis);
                }
                if (debugVypis) {
                    System.out.println("obr = " + maxVlkstObrCol);
                }
            } catch (IOException ioChyba) {
                //Nic se nestane - oželejem tolik
                if (debugVypis) {
                    System.out.println("Nenalezeno x2 - nastavuji vychozi.");
                }
            }catch (NumberFormatException formatChyba ){
                if (debugVypis) {
                    System.out.println("Dalsi chyba");
                }
            }
        }
        

        // This runs after the config block so that a column count from the file takes effect.
        sirkaOkna = velikost * maxVlkstObrCol;
        vyskaOkna = velikost * maxVlkstObrzRow;
        sirkaOkna2 = sirkaOkna;
        vyskaOkna2 = vyskaOkna;

        this.setPreferredSize(new Dimension(sirkaOkna, vyskaOkna));
        this.setBackground(Color.BLACK);
        this.setDoubleBuffered(true); //Zlepsi performance
        this.addKeyListener(keyH);
        // The panel must be focusable, or keyH never receives key events.
        this.setFocusable(true);
    }

    /**
     * Must be called before spustHru(), because paintComponent() draws through g2, which is
     * created here.
     */
    public void nastavVychodisko() {
        pokladac.setJalsavia();
        stavHry = uvodni;

        // The buffer stays at the base window size even in full screen. napisDoOkna() only
        // stretches it.
        tempOkno = new BufferedImage(sirkaOkna, vyskaOkna, BufferedImage.TYPE_INT_ARGB);
        g2 = (Graphics2D) tempOkno.getGraphics();
    }

    /**
     * Clears the per-game state left from an earlier game before the managers and entities are
     * rebuilt.
     */
    public void nastavHru() {
        hrac=null;
        nepratele = new Almetix[20];
        
        fazeUtoku = false;
        finalniUtok = false;
        stazniVez = new ArrayList<>();
        this.indexVeze = -1;
        this.existenceUkazatelu = false;
        
        if(this.hudbaVPozadi){
            this.hudba.start();
        }

        oblSpr = new oblastniSpravce(this);
        pokladac.setPrechody();
        hrac = new Hrac(this, keyH);
        pokladac.setNPC();
        pokladac.setBudovy();
        pokladac.setBudPatern();
    }

    public void spustHru() {
        // The loop runs as long as herniVlakno is non-null.
        herniVlakno = new Thread(this);
        herniVlakno.start();
    }

    @Override
    public void run() {

        // Integer division gives 1000000000 / 60 = 16666666 ns per frame.
        double vykresliCas = 1000000000 / FPS; //nanosekundy na jeden snimek
        double delta = 0;
        double posledni = System.nanoTime();
        double konkretCas;
        long casovac = 0;
        int vykresleni = 0; //fps 

        while (herniVlakno != null) {
            konkretCas = System.nanoTime();
            // delta counts elapsed time in frames. For example, 20 ms adds 1.2, one frame runs and
            // 0.2 is carried over. A longer stall leaves delta above 1, so the missed frames run
            // on the following passes.
            delta += (konkretCas - posledni) / vykresliCas;
            casovac += (konkretCas - posledni);
            posledni = konkretCas;

            // The frame runs in this order: update state, draw into tempOkno, then copy to screen
            // at the current output size.
            if (delta >= 1) {
                update();
                paintComponent();
                napisDoOkna(sirkaOkna2,vyskaOkna2);
                delta--;
                vykresleni++;
            }

            // Once a full second of nanoseconds has built up, the frame count is printed and
            // stored in uiFPS for display, and both counters restart.
            if (casovac >= 1000000000) {
                System.out.println("FPS:" + vykresleni);
                this.uiFPS = vykresleni;
                vykresleni = 0;
                casovac = 0;
            }
        }
    }

    /**
     * Entities advance only in the states that need it. In renvatia only the player moves, and
     * menu advances nothing.
     */
    public void update() {
        if (stavHry == behHry) {
            hrac.update();
            for (int i = 0; i < npc.length; i++) {
                if (npc[i] != null) {
                    npc[i].update();
                }
            }

            for (int i = 0; i < nepratele.length; i++) {
                if (nepratele[i] != null) {
                    nepratele[i].update();
                }
            }
        } else if (stavHry == smrt) {
            otevreni[0].update();
        } else if (stavHry == epocha) {
            otevreni[1].update();
        } else if (stavHry == uvodni) {
            otevreni[2].update();
        } else if (stavHry == outro) {
            otevreni[3].update();
        } else if (stavHry == renvatia) {
            hrac.update();
        } else if (stavHry == menu) {
        } else if (stavHry == outro) {
            otevreni[1].update();
        }
    }

    BufferedImage tempOkno;

    /**
     * This is a no-argument overload called from the loop thread, separate from Swing's
     * paintComponent(Graphics). It paints the state into tempOkno.
     */
    public void paintComponent() {
        // Antialiasing and fractional metrics are switched off on the buffer before each frame.
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        // JPanel's paintComponent fills the opaque background, so this clears the previous frame
        // to black.
        super.paintComponent(g2);

        if (stavHry == uvodni) {
            ui.paintUvod(g2);
            otevreni[2].draw(g2);
        } else if (stavHry == outro) {
            malujOkoli();
            ui.paintComponent(g2);
            otevreni[3].draw(g2);
        } else if (stavHry == pauza) {
            malujOkoli();
            ui.paintPauza(g2);
        } else if (stavHry == renvatia) {
            malujOkoli();
            ui.paintRenvatia(g2);
        } else if (stavHry == dialog) {
            if (debugVypis) {
                System.out.println("Jdu malovat");
            }
            malujOkoli();
            ui.paintDialog(g2);
            if (debugVypis) {
                System.out.println("Dialog");
            }
        } else if (stavHry == brana) {
            malujOkoli();
            ui.paintVstupEpocha(g2);
        } else if (stavHry == menu) {
            malujOkoli();
            // menuPruchod selects the submenu. Values other than 0, 1 and 3 show only the scene
            // behind the menu.
            if (ui.menuPruchod == 0) {
                ui.paintMenu(g2);
            }
            if (ui.menuPruchod == 1) {
                ui.paintMenuOk(g2);
            }
            if (ui.menuPruchod == 3) {
                ui.paintMenuOvladani(g2);
            }

        } else if (stavHry == behHry) {
            //METODA MERENI NAROCNOSTI
            long malujStart = 0;
            // Timing is taken only while keyH.casVykresleni is set, and the label is drawn into
            // the frame at (20, 540).
            if (keyH.casVykresleni) {
                malujStart = System.nanoTime();
            }

            //Těsně zde prolna metoda vykreslující mapu:
            malujOkoli();

            //A zde vypis doby vykresleni (v nanosekundach):
            if (keyH.casVykresleni && ui.konecHry == false) {
                long malujKonec = System.nanoTime();
                long vyhodnoceni = (malujKonec - malujStart);
                g2.setColor(Color.white);
                g2.drawString("Vykresleni: " + vyhodnoceni + " s", 20, 540);
            }

        } else if (stavHry == smrt) {
            malujOkoli();
            ui.paintComponent(g2);
            otevreni[0].draw(g2);
        } else if (stavHry == epocha) {
            malujOkoli();
            ui.paintComponent(g2);
            otevreni[1].draw(g2);
        }

    }

    /**
     * Draws the scene, with each later call painted on top. The order is terrain, objects,
     * transitions, bridges, passages, gates, NPCs, enemies, buildings, signs, player, then UI.
     * Order within one map is unspecified.
     */
    private void malujOkoli() {
        oblSpr.paintComponent(g2);

        for (int i = 0; i < obj.length; i++) {
            if (obj[i] != null) {
                obj[i].draw(g2, this);
            }
        }

        for (Prechody i : prechod.values()) {
            i.draw(g2);
        }

        //Stavby cloveka
        for (Budovy i : most.values()) {
            i.draw(g2);
        }

        for (Budovy i : pruchodaku.values()) {
            i.draw(g2);
        }

        for (Budovy i : brany.values()) {
            i.draw(g2);
        }

        for (int i = 0; i < npc.length; i++) {
            if (npc[i] != null) {
                npc[i].draw(g2);
            }
        }
        for (int i = 0; i < nepratele.length; i++) {
            if (nepratele[i] != null) {
                nepratele[i].draw(g2);
            }
        }

        for (Budovy i : budovy.values()) {
            i.draw(g2);
        }

        for (Budovy i : znacky.values()) {
            i.draw(g2);
        }

        hrac.paintComponent(g2);

        ui.paintComponent(g2);

    }

    /**
     * Stretches the buffer to sO by vO. For example, 1440x864 becomes 1920x1080 in full screen.
     * getGraphics() returns null before the panel is displayable, so the loop needs the window
     * shown first.
     */
    public void napisDoOkna(int sO, int vO){
        Graphics g = getGraphics();
        g.drawImage(tempOkno, 0, 0,sO,vO, null);
        g.dispose();
    }
    
    public void setFullScreen() {

        // ziskani kategorie grafika
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();

        // nastaveni na zvoleny display
        gd.setFullScreenWindow(Dralatix.okno);

        //ziskani rozliseni celeho okna - nejblizsim celoekranovemu rezimu
        sirkaOkna2 = Dralatix.okno.getWidth();
        vyskaOkna2 = Dralatix.okno.getHeight();

    }

    public void unsetFullScreen() {

        //ziskani grafickeho panelu
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();

        // vypnuti nastaveni
        gd.setFullScreenWindow(null);

        
        //vraceni hracuv obraz na predchozi velikost
        Dralatix.okno.setSize(sirkaOkna, vyskaOkna);

        // pouziti puvodniho rozliseni v herni smycce
        sirkaOkna2 = sirkaOkna;
        vyskaOkna2 = vyskaOkna;
    }

    /**
     * Resets the player and respawns NPCs, creatures and screens. When music is enabled, the track
     * chosen depends on fazeUtoku.
     */
    public void restart() {
        hrac.nastavZaklad();
        pokladac.setNPC();
        pokladac.setSlime();
        pokladac.setValecnik();
        pokladac.setHornik();
        pokladac.setLapka();
        pokladac.setJalsavia();
        if(this.hudbaVPozadi){
            if(fazeUtoku == false){
                hudba.start();
            }
            else{
                hudba.utokStart();
            }
        }
    }

    public void prehrajZvuky(int i) {
        zvuky.prehrajZvuk(i);
    }

    public void zastavZvuky(){
    }

    public void pustVykrik(int i) {
    }

    public void auToBoli() {

        int min = 6;
        int max = 9;

        // Math.random() is in [0, 1), times 4 gives 0 to 3 after truncation. For example, 0.8
        // gives 3.2, which becomes 3, and adding 6 gives sound 9, so the range is 6 to 9.
        int random = (int) (Math.random() * (max - min + 1));

        int ukazatel = min + random;
        if (debugVypis) {
            System.out.println("ukazatel zvuku je: " + ukazatel);
        }
        zvuky.prehrajZvuk(ukazatel);
    }

    public void prehrajKroky() {
        // Footsteps loop on their own Zvuky instance, chuze, so zastavKrok() stops only them and
        // not the sounds played through zvuky.
        chuze.prehrajZvukLoop(5);
    }

    public void zastavKrok() {
        chuze.zastavSmycku();
    }

}
