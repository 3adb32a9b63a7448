/*
 * Runs the end-of-season screen: each frame it darkens the window, draws one frame of a 128-image
 * table animation, and on top shows text pages chosen by pruchod, advanced with Enter. Page 2
 * prepares the next season once per season: it saves, advances the month, rolls an event, computes
 * yields and places enemies into gp.nepratele. Page 3 adds those yields to the player's stock once
 * and shows the totals. Confirming page 3 goes through pockejDelej to zamekKonce, and then
 * ztmavSroluj fades to black, re-arms the once-only locks, and hands control back to the running
 * game through gp.restart(). Every fade computes alpha as 255 times a 0.05 step times a counter
 * that grows by one per frame.
 */
package jalsavia;

import almetix.Almetix;
import almetix.Hornik;
import almetix.Lapka;
import almetix.Valecnik;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import dralatix.GamePanel;

import ixvivik.Udalost;
import ixvivik.Vyhodnot;

/*
    Jalsavia, která zobrazuje událost epochy
    Vypisuje průběh sezony a hned po ní připraví další sezonu
 */
public class Epocha extends Jalsavia{

    // ======= definice delších animací =======
    double zatmavenost = 0.05;

    /**
     * Step for the first text page's fade; its alpha is 255*0.05*svetelost2, so with svetelost2
     * rising by one per frame the text is fully opaque at 20 (0.05*20 = 1.0).
     */
    double zatmavenost2 = 0.05;

    /**
     * Step for the fade of the yields and totals page (pruchod 3), paired with svetelost3.
     */
    double zatmavenost3 = 0.05;

    /**
     * Step for the fade of the event page (pruchod 2), paired with svetelost4.
     */
    double zatmavenost4 = 0.05;

    /**
     * Step for the closing full-window fade in ztmavSroluj, paired with svetelost5.
     */
    double zatmavenost5 = 0.05;
    // ========================================

    // ======= pomocné zámky ==========
    // zámek, který nastaví pockejDelej a spustí konec jalsavia
    boolean zamekKonce = false;

    // zámek, aby se ve scrollu nastavovali jenom jednou
    boolean zamekKoncePracuj = true;
    // ========================================


    // ======= určují průbeh animací ========
    boolean konec = false;

    // zámek, aby se daly nahrát jednou věci do proměnných
    boolean provedJednou = true;

    // zámek, aby se daly nahrát jednou věci do proměnných pro další sezonu
    boolean provedJednouProSezonu = true;


    int svetelost = 1;

    /**
     * Starts at 1, so the first frame of the text already draws at alpha 12 (255*0.05 = 12.75,
     * truncated), not fully transparent.
     */
    int svetelost2 = 1;

    int svetelost3 = 1;

    int svetelost4 = 1;

    int svetelost5 = 1;


    int ukazatel = 0;
    // =====================================


    // ========== proměnné, které se starají o dočasné údaje sezony ==========
    Vyhodnot vyhodnot = new Vyhodnot(gp);

    /**
     * Supplies the rolled season event code and its heading and body text.
     */
    Udalost udalost = new Udalost(gp);

    /**
     * Six yields from hlavniIxvivik, read by page 3 in the order food, money, wood, stone, ore,
     * lime.
     */
    int[] pole = new int[6];

    /**
     * [0] is the event heading, drawn bold; [1] is the body, split into lines at \n.
     */
    String[] poleUdalosti = new String[2];

    /**
     * Event code for this season; codes 4, 6, 8, 9, 10 and 11 change player state below, and 11 is
     * forced in the last month.
     */
    int nastalaUdalost = 0;
    // ======================================================================

    public Epocha(GamePanel gp) {
        super(gp);
        // 128 slots, matching the frame layout filled by getOtevreniObr; cslObr indexes into it.
        this.obr = new BufferedImage[128];
        super.zacatek = true;
        // Loaded eagerly so that draw can index obr from the first frame.
        getOtevreniObr();
    }

    // Naplnění obrázků
    public void getOtevreniObr() {
        // i runs 1..128 and fills obr[i-1]: 16 start frames, then three cycles of 16 open, 4 base
        // and 16 close frames, then 4 end frames. Each segment restarts its file number at 1. For
        // example, i = 40 falls in 37..52 and loads TableEnvironmentClose4 (40-36).
        for (int i = 1; i < obr.length + 1; i++) {
            if (i <= 16)             obr[i - 1] = priprav("zacatek/TableEnvironmentStart" + (i));
            else if (i <= 32) obr[i - 1] = priprav("otevrit/TableEnvironmentOpen" + (i - 16));
            else if (i <= 36) obr[i - 1] = priprav("zaklad/TableEnvironment" + (i - 32));
            else if (i <= 52) obr[i - 1] = priprav("zavrit/TableEnvironmentClose" + (i - 36));

            else if (i <= 68) obr[i - 1] = priprav("otevrit/TableEnvironmentOpen" + (i - 52));
            else if (i <= 72) obr[i - 1] = priprav("zaklad/TableEnvironment" + (i - 68));
            else if (i <= 88) obr[i - 1] = priprav("zavrit/TableEnvironmentClose" + (i - 72));

            else if (i <= 104) obr[i - 1] = priprav("otevrit/TableEnvironmentOpen" + (i - 88));
            else if (i <= 108) obr[i - 1] = priprav("zaklad/TableEnvironment" + (i - 104));
            else if (i <= 124) obr[i - 1] = priprav("zavrit/TableEnvironmentClose" + (i - 108));
            else if (i <= 128) obr[i - 1] = priprav("konec/TableEnvironmentEnd" + (i - 124));

        }
    }


    @Override
    public void draw(Graphics2D g2) {

        // Everything below waits until casovac[0] is set; cas(1) is called every frame before that
        // check.
        cas(1);

        if (casovac[0]) {
            BufferedImage image = null;        
            // The colour uses the value from before the increment, so the overlay starts at alpha
            // 12. It grows by 0.05 per frame and stops growing once zatmavenost reaches 1.0,
            // covering what was drawn beneath with near-opaque black.
            Color b = new Color(0,0,0, (int)(255*zatmavenost)); 
            if (zatmavenost < 1.0) zatmavenost += 0.05;
            g2.setColor(b);
            g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
            
 
            // cslObr is a 1-based frame number, hence the -1; it must stay within 1..128.
            image = obr[cslObr - 1];

            cas(2);

        
            if (casovac[1]) {
                
                // nasetovani kvůli vykreslení (velikost aktuálního okna)
                double koeficient = gp.vyskaOkna/48; 
                // The image is scaled to the window height, and its width is 72 units of
                // height/48. For example, a 960-pixel-high window gives koeficient 20 and a
                // 1440-pixel-wide image.
                double oknoY = gp.vyskaOkna;  
                double oknoX = 3*24*koeficient;      

                // Placed one tile (gp.velikost) from the left edge, at the top of the window.
                g2.drawImage(image, gp.velikost, 0, (int)oknoX, (int)oknoY, null);  

                if (textoPisar) {

                    // pruchod values 0 and 1 both show this first page; Enter moves pruchod from
                    // here up to 4.
                    if (pruchod < 2) {
                        // Text starts 17 tiles plus 10 pixels from the left and 5 tiles down,
                        // which is shared by all pages.
                        int x = gp.velikost*17+10;
                        int y = gp.velikost*5;

                        // The leftmost + adds two ints before any string joins, so month 3 is
                        // shown as "4. Měsíc".
                        String text = gp.hrac.pocetMesicu+1+". Měsíc uplynul z (12),\nty jsi ses zázrakem\nvyhnul smrti a tvé\nbudovy konečně\n" +
                                "vyplivly výsledek\ntvé nekonečné dřiny –\nužij si to, než\ntě další epocha\nzkusí znovu zlomit.";

                        b = new Color(0,0,0, (int)(255*zatmavenost2*svetelost2)); 
                        // The counter stops once the product reaches 1.0, so the alpha never goes
                        // past 255.
                        if (zatmavenost2 * svetelost2 < 1.0) svetelost2++;
                        g2.setColor(b);

                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        // Lines are 30 pixels apart; the Enter hint goes 40 pixels below where the
                        // next line would start.
                        for(String line : text.split("\n")) {
                            g2.drawString(line,x,y);
                            y += 30;
                        }

                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString("[ENTER] další",x,y+40);

                    }

                    // Event page; on its first frame it also rolls and applies the next season.
                    if (pruchod == 2) {
                        int x = gp.velikost*17+10;
                        int y = gp.velikost*5;

                        int procesi = 0;
                        
                        // draw runs every frame, so this lock keeps the save, month step, event
                        // roll and spawning to one pass per season. ztmavSroluj sets it back to
                        // true after the closing fade.
                        if (provedJednouProSezonu==true) {
                            // Saving and stopping the music happen before the month counter
                            // changes.
                            gp.uloz.uloz();
                            gp.hudba.ukonci();

                            // The month is advanced first, so the test below sees the new value;
                            // months 1..11 roll a random event, and reaching 12 forces event 11.
                            gp.hrac.pocetMesicu += 1;

                            if (gp.hrac.pocetMesicu < 12) {

                                // seta proměnné
                                nastalaUdalost = udalost.sezona();

                                // Yields depend on the event and are stored now, but are added to
                                // the stock only on page 3.
                                pole = vyhodnot.hlavniIxvivik(nastalaUdalost);
                                poleUdalosti = udalost.interpretUdalosti(nastalaUdalost);

                            } else {

                                // seta proměnné
                                nastalaUdalost =11;

                                pole = vyhodnot.hlavniIxvivik(nastalaUdalost);
                                poleUdalosti = udalost.interpretUdalosti(nastalaUdalost);

                            }
                                provedJednouProSezonu = false;

                                // A fresh 20-slot enemy array each season drops all earlier
                                // enemies; 20 slots also bound the final attack's 19.
                                gp.nepratele = new Almetix[20];

                                // změny na základě epocha
                                if (nastalaUdalost == 4) {
                                    System.out.println("Pocet penez " + gp.hrac.stesti);
                                    // Event 4 gives 50 money per point of stesti; for example,
                                    // stesti 3 adds 150.
                                    procesi = gp.hrac.stesti*50;
                                    System.out.println("Pocet penez " + gp.hrac.stesti);
                                    gp.hrac.pocetPenez += procesi;
                                }

                                if (nastalaUdalost == 6) {
                                    // Event 6 adds 50 to each of the six resources.
                                    gp.hrac.pocetJidla += 50;
                                    gp.hrac.pocetPenez += 50;
                                    gp.hrac.pocetDreva += 50;
                                    gp.hrac.pocetKamene += 50;
                                    gp.hrac.pocetRudy += 50;
                                    gp.hrac.pocetVapna += 50;
                                }

                                if (nastalaUdalost == 8) {
                                    // Event 8 switches on the attack phase and spawns only Lapka
                                    // enemies.
                                    gp.fazeUtoku = true;

                                    int pocet = 0;

                                    // The enemy count range grows with the month: month 3 calls
                                    // randomInRange(1, 5), and month 7 calls randomInRange(3, 12).
                                    if (gp.hrac.pocetMesicu <= 4) {
                                        pocet = randomInRange(1, gp.hrac.pocetMesicu+2);
                                    } else {
                                        pocet = randomInRange(3, gp.hrac.pocetMesicu+5);
                                    }

                                    if (gp.debugVypis) System.out.println("Pocet je:" + pocet);

                                    for (int i = 0; i < pocet; i++) {
                                        
                                        // vybere souradku x,y spawnu nepratele
                                        int []souradky = vyberSpawn(gp.oblSpr.faktickaOrientace, gp.nezmamo.ricnik(90, 90)); // vrátí náhodné souřadnice
                                        // [0] - X
                                        // [1] - y
                                        
                                        if (gp.debugVypis) System.out.println("Souraky jsou: X " + souradky[0] + "; y " + souradky[1]);

                                        if (gp.debugVypis) System.out.println();
                                    
                                        gp.nepratele[i] = new Lapka(gp);
                                        // Spawn coordinates are in tiles and are multiplied by
                                        // gp.velikost to get world pixels; for example, tile 16
                                        // with a tile size of 48 is 768.
                                        gp.nepratele[i].svetX = souradky[0] * gp.velikost;
                                        gp.nepratele[i].svetY = souradky[1] * gp.velikost;
                                    }
                                    
                                    // Tells the rest of the game how many leading slots of
                                    // gp.nepratele are filled.
                                    gp.pocetNepratel = pocet;

                                }

                                if (nastalaUdalost == 9) {
                                    // Event 9 spawns Valecnik enemies first into slots 0..pocet-1,
                                    // then Hornik enemies right after them.
                                    gp.fazeUtoku = true;

                                    int pocet = 0;

                                    if (gp.hrac.pocetMesicu <= 4) {
                                        pocet = randomInRange(1, gp.hrac.pocetMesicu+2);
                                    } else {
                                        pocet = randomInRange(3, gp.hrac.pocetMesicu+5);
                                    }

                                    if (gp.debugVypis) System.out.println("Pocet je:" + pocet);

                                    for (int i = 0; i < pocet; i++) {
                                        
                                        // vybere souradku x,y spawnu nepratele
                                        int []souradky = vyberSpawn(gp.oblSpr.faktickaOrientace, gp.nezmamo.ricnik(90, 90)); // vrátí náhodné souřadnice
                                        // [0] - X
                                        // [1] - y
                                        
                                        if (gp.debugVypis) System.out.println("Souraky jsou: X " + souradky[0] + "; y " + souradky[1]);

                                        if (gp.debugVypis) System.out.println();
                                    
                                        gp.nepratele[i] = new Valecnik(gp);
                                        gp.nepratele[i].svetX = souradky[0] * gp.velikost;
                                        gp.nepratele[i].svetY = souradky[1] * gp.velikost;
                                    }

                                    int pocet2 = 0;

                                    // Up to month 6, 1..3 Hornik enemies are added. Later the roll
                                    // is capped by the slots left; for example, pocet 16 leaves at
                                    // most 4.
                                    if (gp.hrac.pocetMesicu <= 6) {
                                        pocet2 = randomInRange(1, 3);
                                    } else {
                                        pocet2 = Math.min(randomInRange(2, 7), gp.nepratele.length - pocet); // jen do volnych mist pole nepratel
                                    }

                                    if (gp.debugVypis) System.out.println("Pocet je:" + pocet);

                                    for (int i = 0; i < pocet2; i++) {
                                        
                                        // vybere souradku x,y spawnu nepratele
                                        int []souradky = vyberSpawn(gp.oblSpr.faktickaOrientace, gp.nezmamo.ricnik(90, 90)); // vrátí náhodné souřadnice
                                        // [0] - X
                                        // [1] - y
                                        
                                        if (gp.debugVypis) System.out.println("Souraky jsou: X " + souradky[0] + "; y " + souradky[1]);

                                        if (gp.debugVypis) System.out.println();
                                    
                                        // Offset by pocet so the Valecnik enemies already placed
                                        // are not overwritten.
                                        gp.nepratele[pocet+i] = new Hornik(gp);
                                        gp.nepratele[pocet+i].svetX = souradky[0] * gp.velikost;
                                        gp.nepratele[pocet+i].svetY = souradky[1] * gp.velikost;
                                    }
                                    
                                    // Both groups are counted so every filled slot is included.
                                    gp.pocetNepratel = pocet+pocet2;

                                }

                                if (nastalaUdalost == 10) {
                                    
                                }

                                if (nastalaUdalost == 11) {
                                    // Event 11 is the last-month attack, with a fixed roster and
                                    // extra zivoty added to each enemy.
                                    gp.fazeUtoku = true;
                                    gp.finalniUtok = true;

                                    if (gp.debugVypis) System.out.println("Fakticka orientace: " + !gp.hrac.orientace);

                                    // 10 Valečníků
                                    for (int i = 0; i < 10; i++) {
                                        
                                        // vybere souradku x,y spawnu nepratele
                                        int []souradky = vyberSpawn(gp.oblSpr.faktickaOrientace, gp.nezmamo.ricnik(90, 90)); // vrátí náhodné souřadnice
                                        // [0] - X
                                        // [1] - y
                                        
                                        if (gp.debugVypis) System.out.println("Souraky jsou: X " + souradky[0] + "; y " + souradky[1]);

                                        if (gp.debugVypis) System.out.println();
                                    
                                        // Slots 0..9 hold Valecnik enemies with +10 zivoty, slots
                                        // 10..14 hold Hornik enemies with +15, and slots 15..18
                                        // hold Lapka enemies with +5. That is 19 in all, leaving
                                        // slot 19 empty.
                                        gp.nepratele[i] = new Valecnik(gp);
                                        gp.nepratele[i].zivoty += 10;
                                        gp.nepratele[i].svetX = souradky[0] * gp.velikost;
                                        gp.nepratele[i].svetY = souradky[1] * gp.velikost;
                                    }

                                    // 5 Horníků
                                    for (int i = 0; i < 5; i++) {
                                    
                                        // vybere souradku x,y spawnu nepratele
                                        int []souradky = vyberSpawn(gp.oblSpr.faktickaOrientace, gp.nezmamo.ricnik(90, 90)); // vrátí náhodné souřadnice
                                        // [0] - X
                                        // [1] - y
                                        
                                        if (gp.debugVypis) System.out.println("Souraky jsou: X " + souradky[0] + "; y " + souradky[1]);

                                        if (gp.debugVypis) System.out.println();
                                    
                                        gp.nepratele[10+i] = new Hornik(gp);
                                        gp.nepratele[10+i].zivoty += 15;
                                        gp.nepratele[10+i].svetX = souradky[0] * gp.velikost;
                                        gp.nepratele[10+i].svetY = souradky[1] * gp.velikost;
                                    }

                                    // 4 Lapky
                                    for (int i = 0; i < 4; i++) {
                                    
                                        // vybere souradku x,y spawnu nepratele
                                        int []souradky = vyberSpawn(gp.oblSpr.faktickaOrientace, gp.nezmamo.ricnik(90, 90)); // vrátí náhodné souřadnice
                                        // [0] - X
                                        // [1] - y
                                        
                                        if (gp.debugVypis) System.out.println("Souraky jsou: X " + souradky[0] + "; y " + souradky[1]);

                                        if (gp.debugVypis) System.out.println();
                                    
                                        gp.nepratele[15+i] = new Lapka(gp);
                                        gp.nepratele[15+i].zivoty += 5;
                                        gp.nepratele[15+i].svetX = souradky[0] * gp.velikost;
                                        gp.nepratele[15+i].svetY = souradky[1] * gp.velikost;
                                    }
                                    
                                    gp.pocetNepratel = 19;
                                }
                            } 

                        // poleUdalosti is filled on this page's first frame, before these reads,
                        // so it is set by the time it is drawn.
                        String nadpis = poleUdalosti[0]; 
                        String text = poleUdalosti[1];
                        
                        b = new Color(0,0,0, (int)(255*zatmavenost4*svetelost4)); 
                        if (zatmavenost4 * svetelost4 < 1.0) svetelost4++;
                        g2.setColor(b);

                        // The heading is bold; body lines below it are 20 pixels apart, closer
                        // than on the first page.
                        g2.setFont(gp.ui.pixelakBold);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(nadpis,x,y);
                        y += 30;

                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        for(String line : text.split("\n")) {
                            g2.drawString(line,x,y);
                            y += 20;
                        }

                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString("[ENTER] další",x,y+30);
                        
                    }
                    
                    // Yields and totals page; the stock changes here, once.
                    if (pruchod == 3) {
                        int x = gp.velikost*17+10;
                        int y = gp.velikost*5;

                        String textVyber = "Tvé budovy vydělaly:";
                        String textJidlo = "Jídlo vydělané: " + pole[0];
                        // One unit of food is eaten per inhabitant.
                        String textJidloSnezene = "Jídlo snězené: " + gp.hrac.pocetObyvatel;
                        String textPenize = "Peníze: " + pole[1];
                        String textDrevo = "Dřevo: " + pole[2];
                        String textKamen = "Kamenní: " + pole[3];
                        String textRuda = "Ruda: " + pole[4];
                        String textJil = "Vápno: " + pole[5];

                        // This is a separate lock from the season lock, so yields are added
                        // exactly once even though this page redraws every frame.
                        if (provedJednou==true) {
                            gp.hrac.pocetJidla += pole[0];
                            gp.hrac.pocetJidla -= gp.hrac.pocetObyvatel;

                            // Food is clamped at zero; for example, stock 30 plus yield 10 minus
                            // 50 inhabitants gives -10, which becomes 0.
                            if (gp.hrac.pocetJidla < 0) gp.hrac.pocetJidla = 0;

                            gp.hrac.pocetPenez += pole[1];
                            gp.hrac.pocetDreva += pole[2];
                            gp.hrac.pocetKamene += pole[3];
                            gp.hrac.pocetRudy += pole[4];
                            gp.hrac.pocetVapna += pole[5];

                            // změny na základě epocha
                            if (nastalaUdalost == 10) {
                                if (gp.debugVypis) System.out.println("pocet jidla: "+ gp.hrac.pocetJidla/2.0);
                                // Event 10 halves food after harvest and eating; for example, 40
                                // becomes 20.
                                gp.hrac.pocetJidla -= gp.hrac.pocetJidla/2.0;
                            }
                            provedJednou = false;
                        }

                        // These strings are built after the update above, so they show the new
                        // stock.
                        String textCelkove = "Celkově máš:";
                        String textJP = "Jídlo: " + gp.hrac.pocetJidla + "; Peníze: " + gp.hrac.pocetPenez;
                        String textDK = "Dřevo: " + gp.hrac.pocetDreva+ "; Šutr: " +gp.hrac.pocetKamene;
                        String textRJ = "Ruda: " + gp.hrac.pocetRudy+ "; Vápno: " +gp.hrac.pocetVapna;


                        // One alpha is shared by the yields block and the totals block.
                        b = new Color(0,0,0, (int)(255*zatmavenost3*svetelost3)); 
                        if (zatmavenost3 * svetelost3 < 1.0) svetelost3++;
                        g2.setColor(b);

                        // Vypsani udalosti
                        g2.setFont(gp.ui.pixelakBold);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textVyber,x,y);
                        y += 30;

                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textJidlo,x,y);
                        y += 20;

                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textJidloSnezene,x,y);
                        y += 20;

                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textPenize,x,y);
                        y += 20;

                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textDrevo,x,y);
                        y += 20;

                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textKamen,x,y);
                        y += 20;

                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textRuda,x,y);
                        y += 20;

                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textJil,x,y);
                        y += 40;

                        // Celkový stav
                        g2.setColor(b);

                        g2.setFont(gp.ui.pixelakBold);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textCelkove,x,y);
                        y += 20;

                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textJP,x,y);
                        y += 20;

                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textDK,x,y);
                        y += 20;

                        g2.setFont(g2.getFont().deriveFont(14F));
                        g2.drawString(textRJ,x,y);
                        y += 20;


                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14F));
                        // The hint goes 30 pixels below the last totals line.
                        g2.drawString("[ENTER] další",x,y+30);
                    }

                    if (zamekKonce) { // nastaveno z pockejDelej po potvrzení posledního průchodu
                        // This runs once: it sets pracuj and moves pruchod from 3 to 4, so page 3
                        // stops drawing while the closing fade plays.
                        if (zamekKoncePracuj) {
                            svetelost = 0;
                            pracuj = true;
                            zamekKoncePracuj = false;
                            pruchod += 1;
                        }

                        // The closing fade waits until casovac[2] is set.
                        cas(3);
                        
                    
                        if (casovac[2]) {        
                            // Darkens the whole window a step each frame; konec turns true only
                            // when the fade is complete.
                            ztmavSroluj(g2);

                            if(konec) {

                                casovac[3] = true;

                                if (casovac[3]) {
                                    // The game clock is reset and the state goes back to behHry
                                    // before gp.restart() runs.
                                    gp.ui.herniCas = 0;
                                    gp.stavHry = gp.behHry;

                                    gp.restart();
                                }
                            }

                        }
                    } 
                    // On Enter, pages 0..2 advance by one. Page 3 does not advance itself; it sets
                    // zamekKonce through pockejDelej, and the lock block moves it to 4 on a later
                    // frame. At 4, only the page sound plays.
                    if (gp.keyH.enterZmac) {
                        pracuj = true;
                    
                        if (pruchod != 3) {

                            if (pruchod == 4) {
                                pruchod = 4;
                                vyvolejZvukListu();
                            } else {
                                vyvolejZvukListu();
                                pruchod += 1;
                            }

                        } else if (pruchod == 3) { 
                            vyvolejZvukListu();
                            pockejDelej(1, g2);
                        }

                    // The key flag is cleared after handling, so one press moves one page even
                    // though draw runs every frame.
                    gp.keyH.enterZmac = false;
                }
            }
            
        }   
    }
    }

    /**
     * Action values 1 to 4 each set zamekKonce, which starts the closing sequence in draw; any
     * other value does nothing. draw passes 1.
     */
    public void pockejDelej(int akce, Graphics2D g2) {
        switch(akce) {
            case 1: 
            if (gp.debugVypis) System.out.println("Akce prvni"); 
            zamekKonce = true;
            break;
            case 2: 
            if (gp.debugVypis) System.out.println("Akce druha");
            zamekKonce = true; 
            break;

            case 3:
            if (gp.debugVypis) System.out.println("Akce treti");
            zamekKonce = true; 
            break;

            case 4:
            if (gp.debugVypis) System.out.println("Akce ctvrta");
            zamekKonce = true; 
            break;
        }

    }

    private void ztmavSroluj(Graphics2D g2) {
        // The colour uses the counter before the increment; at svetelost5 20 the product is 1.0,
        // giving alpha 255, and the else branch runs.
        Color b = new Color(0,0,0, (int)(255*zatmavenost5*svetelost5)); 
        if (zatmavenost5 * svetelost5 < 1.0) svetelost5++;
        else { // po úplném ztmavení se zámky připraví na další sezonu
            // Both once-only locks are re-armed, so the next season's event page and yields page
            // run their setup again.
            provedJednou = true;
            provedJednouProSezonu = true;
            // Signals draw to return to the game.
            konec = true;
        }
        g2.setColor(b);
        g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
    }

    /**
     * Returns tile coordinates {x, y} on the border of the square 16..95. The border is cut into
     * six sections picked by a random number. orientace swaps which coordinate is fixed, and
     * propojenost decides whether all six sections or only the first three are possible.
     */
    private int[] vyberSpawn(boolean orientace, boolean propojenost) {
        int[] pole = new int[2];

        double rand = 0;
        

        if (gp.debugVypis) System.out.println("Propojenost je: " + propojenost);
        if (gp.debugVypis) System.out.println("Orientace je: " + orientace);
                    
        // rand falls in [0,10) with propojenost, or [0,5) without it, so sections 4 to 6 need
        // propojenost. Sections 2 and 5 span three units each, making them three times as likely
        // as the others.
        if (propojenost) {
            // všech 6 úseků
            rand = Math.random() * 10;
        } else {
            // jen první 3 úseky
            rand = Math.random() * 5;
        }

        if (gp.debugVypis) System.out.println("Cislo: " + rand);

        // 1  od 0 do 1
        if (rand >= 0 && rand < 1) {
            // Section 1: with orientace false, x is fixed at 16 and y is drawn from 16..42; with
            // orientace true the two are swapped.
            if (orientace != true) {
                pole[0] = 16;
                pole[1] = randomInRange(16, 42);
            } else {
                pole[0] = randomInRange(16, 42);
                pole[1] = 16;
            }
        }

        // 2 od 1 do 4
        if (rand >= 1 && rand < 4) {
            // Section 2 spans the full side; for example, rand 2.5 with orientace false gives x
            // drawn from 16..95 and y = 16.
            if (orientace != true) {
                pole[0] = randomInRange(16, 95);
                pole[1] = 16;
            } else {
                pole[0] = 16;
                pole[1] = randomInRange(16, 95);
            }
        }

        // 3 od 4 do 5
        if (rand >= 4 && rand < 5) {
            // Section 3 mirrors section 1 on the 95 side, with the other coordinate again drawn
            // from 16..42.
            if (orientace != true) {
                pole[0] = 95;
                pole[1] = randomInRange(16, 42);
            } else {
                pole[0] = randomInRange(16, 42);
                pole[1] = 95;
            }
        }

        // 4 od 5 do 6
        if (rand >= 5 && rand < 6) {
            // Section 4 uses the far part, 69..95, of the 16 side.
            if (orientace != true) {
                pole[0] = 16;
                pole[1] = randomInRange(69, 95);
            } else {
                pole[0] = randomInRange(69, 95);
                pole[1] = 16;
            }
        }

        // 5 od 6 do 9
        if (rand >= 6 && rand < 9) {
            // Section 5 spans the full 95 side.
            if (orientace != true) {
                pole[0] = randomInRange(16, 95);
                pole[1] = 95;
            } else {
                pole[0] = 95;
                pole[1] = randomInRange(16, 95);
            }
        }

        // 6 od 9 do 10
        if (rand >= 9 && rand <= 10) {
            // The upper bound is inclusive here, but Math.random() stays below 1, so rand is
            // always under 10.
            if (orientace != true) {
                pole[0] = 95;
                pole[1] = randomInRange(69, 95);
            } else {
                pole[0] = randomInRange(69, 95);
                pole[1] = 95;
            }
        }

        // The six ranges cover [0,10) without gaps or overlap, so exactly one section runs and
        // both entries are set.
        return pole;
    }
}
