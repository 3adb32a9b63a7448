/*
 * Drives a character from the ovl key flags: each tick it sets a direction, runs collision and
 * contact checks through gp.nak, moves, advances a four-frame animation and resolves attacks. It
 * also handles pickups and enemy hits with knockback. When stavHry equals renvatia, the same
 * position instead steers a half-transparent building template, which steps a whole tile at a
 * time, and buduj turns the selected template into a building object stored in gp maps. The
 * constructor loads an int state array or starts fresh, then setUdaje places the character and
 * getHracObr loads its frames. Short background threads and a java.util.Timer reset speed, key
 * flags, godMod and cekaciInterval after fixed delays.
 */
package almetix;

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

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Timer;
import java.util.TimerTask;

import dralatix.GamePanel;
import dralatix.Ovladac;

/**
 * Many fields used here are not declared in this class, so they come from Almetix: svetX, svetY,
 * rychlost, pohybovost, smer, hitbox, zivoty, cslObr, cslPct, cekaciInterval, kolizeNa, pracuj and
 * the frame fields.
 */
public class Hrac extends Almetix{
    GamePanel gp;
    public Ovladac ovl;
    /**
     * The screen spot where the character or template is always drawn. It is fixed once in the
     * constructor, so only svetX and svetY change as the character moves.
     */
    public final int oknoX;
    public final int oknoY;
    /**
     * Chooses between the two default start tiles when no spawn is stored: true gives tile 63 by
     * 18 and false gives 18 by 63. It is read from poleStavu[0] on load, but setUdaje then
     * replaces it with the result of prvniSpawn.
     */
    public boolean orientace = false;
    /**
     * A spawn position in the same units as svetX, stored by nastavSpawn as a multiple of
     * gp.velikost. The pair 0,0 means no spawn is set, and nastavZaklad and setUdaje then fall
     * back to the default tile.
     */
    public int spawnX = 0;
    public int spawnY = 0;
    public double preX = 0;
    public double preY = 0;
    /**
     * vemSiTo adds one for each Klic picked up and spends one for each Dvere opened. nastavZaklad
     * clears it on every respawn.
     */
    public int pocetKlicu = 0;
    /**
     * Set by paintComponent for U, D, F and B, and by srazkaNPC. While attacking, smer is A, so
     * the attack case reads this field to choose which attack frames to draw.
     */
    public String posledniSmer = "";
    /**
     * Set true when an NPC dialog opens in srazkaNPC. It is cleared one second after the player
     * leaves the dialog with Esc.
     */
    public boolean seknuti = false;
    /**
     * True during the 100 ms push started in srazkaSlime. While it is true, paintComponent draws
     * the h frame sets instead of the normal walking frames.
     */
    public boolean knockback = false;
    /**
     * While true, srazkaSlime ignores enemy contact. It is set for 500 ms after each hit, and set
     * again on every painted frame while ovl.debug is on.
     */
    public boolean godMod = false;
    /**
     * Health capacity in quarters: zivoty is refilled to maxZivoty * 4. The default 4 gives 16
     * points, and four enemy hits of 5 take that to zero or below (16, 11, 6, 1, -4).
     */
    public int maxZivoty = 4;
    /**
     * Set inside paintComponent when attack frames are chosen. A few lines later the same method
     * reads it to pick the raised drawing offset.
     */
    public boolean utok = false;
    /**
     * Stage value 1 to 4. It selects which image field of each budPatern entry is previewed, and
     * it is passed to Kontrolor and to most building constructors in buduj.
     */
    public int fazeDomu = 1;
    /**
     * Set only for the B attack frames, which are then drawn 25 pixels further left as well as 15
     * up.
     */
    boolean korekce = false;
    /**
     * Set to 30 on each frame painted while ovl.debug is on.
     */
    public int testPotencial = 0;
    /**
     * Gates copying svetX and svetY into puvodniSvetX and puvodniSvetY at the start of a
     * building-mode step in update.
     */
    private boolean pracujStavba = false;
    /**
     * Reference point for the one-tile step test in update. Each direction compares the new
     * position against it plus or minus gp.velikost.
     */
    private double puvodniSvetX = 0;
    private double puvodniSvetY = 0;
    
    
    /**
     * Base speed. Every knockback thread restores rychlost to this value, and nastavZaklad and
     * setUdaje copy it into rychlost. A Rylektvar raises it by 12, so the boost survives respawns;
     * only tvrdyReset puts it back to 4.
     */
    public int rychlostZarucena = 4;
    
    /**
     * Passed to gp.nak.utokHrace when an attack completes in update. It is loaded from
     * poleStavu[5] and reset to 2 by tvrdyReset.
     */
    public int rangeUtoku = 2;
    /**
     * Loaded from poleStavu[4] and reset to 5 by tvrdyReset.
     */
    public int poskozeni = 5;
    
    
    
    //PROMENNE ZAZNAMENAVACE
    public int pocetMesicu = 0;
    /**
     * Starting stock for a new game. tvrdyReset restores the same numbers, and a loaded state
     * replaces them from poleStavu[7] to poleStavu[12].
     */
    public int pocetPenez = 75;
    public int pocetJidla = 30;
    public int pocetDreva = 100;
    public int pocetKamene = 25;
    public int pocetRudy = 10;
    public int pocetVapna = 10;
    
    /**
     * buduj raises it when dwellings are placed, by 4, 6, 10 or 15 depending on the type. It is
     * loaded from poleStavu[13].
     */
    public int pocetObyvatel = 0;
    /**
     * buduj raises it for workplaces, by 2 to 20 depending on the building. It is loaded from
     * poleStavu[14].
     */
    public int pocetZamestnani = 0;
    
    /**
     * Raised by one for each Kaple placed, through gp.hrac. It is loaded from poleStavu[15] and
     * zeroed by tvrdyReset.
     */
    public int stesti = 0;
    public int stestiZacatek = 4;
    
    
    
    //KONSTRUKTOR OBJEKTU HRAC
    public Hrac(GamePanel gp, Ovladac ovl) {
        super(gp);
        this.gp = gp;
        this.ovl = ovl;
        
        // Centres the sprite by taking half the window minus half a tile. With a 768 by 576 window
        // and velikost 48 this gives 360 by 264, so a tile-sized image sits in the middle of the
        // view.
        oknoX = gp.sirkaOkna/2 - (gp.velikost/2);
        oknoY = gp.vyskaOkna/2 - (gp.velikost/2);
        
        //projekce objemu urcujiciho kolize s objekty
        hitbox = new Rectangle();
        // The hitbox is a 26 by 32 rectangle, offset 11 right and 16 down from the sprite's
        // top-left corner. pevnyHitboxX and pevnyHitboxY keep copies of the original offsets.
        hitbox.x = 11;
        hitbox.y = 16;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 26;
        hitbox.height = 32;
        
        // On a loaded map, state comes from gp.nacti.nactiStav as an int array read by fixed
        // position. Slot 0 is orientation, 1 and 2 the spawn, 3 maxZivoty, 4 poskozeni, 5
        // rangeUtoku, 6 pocetMesicu, 7 to 12 the stock counters, 13 pocetObyvatel, 14
        // pocetZamestnani and 15 stesti. An array shorter than 16 entries throws
        // ArrayIndexOutOfBoundsException here.
        if(gp.tvoreniNoveMapy == false){
            
            
            if(gp.debugVypis){
                System.out.println("Nacitam udaje ze souboru");
            }
            int[] poleStavu;
            poleStavu = gp.nacti.nactiStav();
           
            // Only 0 gives false; any other value in slot 0 gives true.
            if(poleStavu[0] == 0){
                orientace = false;
            }
            else{
                orientace = true;
            }
            
            //vyuziti nastaveni spawnX
            spawnX = poleStavu[1];
            if(gp.debugVypis){
            System.out.println("SpawnX je: " + spawnX);
            }
            
            if(gp.debugVypis){
            System.out.println("Nacitam: " + poleStavu[1] + "x" + poleStavu[2]);
            }
            
            spawnY = poleStavu[2];
            if(gp.debugVypis){
            System.out.println("SpawnY je: " + spawnY);
            }
            maxZivoty = poleStavu[3];
            // Health is not read from the array; it is refilled to capacity, so a loaded game
            // starts at maxZivoty * 4.
            zivoty = maxZivoty * 4;
            poskozeni = poleStavu[4];
            rangeUtoku = poleStavu[5];
            
            pocetMesicu = poleStavu[6];
            pocetPenez = poleStavu[7];
            pocetJidla = poleStavu[8];
            pocetDreva = poleStavu[9];
            pocetKamene = poleStavu[10];
            pocetRudy = poleStavu[11];
            pocetVapna = poleStavu[12];
            
            pocetObyvatel = poleStavu[13];
            pocetZamestnani = poleStavu[14];
            
            stesti = poleStavu[15];
            
            // faktickaOrientace gets the opposite of the loaded flag. It is set before setUdaje
            // runs, so it reflects poleStavu[0] and not the value prvniSpawn later writes into
            // orientace.
            gp.oblSpr.faktickaOrientace = !orientace;
            if(gp.debugVypis){
            System.out.println("faktOri == ori: " + gp.oblSpr.faktickaOrientace + " == " + orientace);
            }
           
        }
         else{
            //pocatecni zivoty nove hry
            zivoty = 16;
        }
        
        //vyuziti vytahnuti udaju
        setUdaje(gp);
        getHracObr();
    }
    
    //NASTAVENI ZAKLADU PRO OVLADATELNOU POSTAVU
    public void nastavZaklad(){
        
        // Respawn setup. It clears keys, puts the character at the stored spawn or the default
        // tile, restores base speed, sets animation delay 7 and facing D, and refills health.
        // Unlike setUdaje, it keeps the current orientace instead of recomputing it.
        pocetKlicu = 0;
        
        
        // 0,0 is the unset marker, so a spawn stored exactly at the origin also falls back to the
        // default tile. With velikost 48 and orientace true, the default position is 3024 by 864.
        if(spawnX == 0 && spawnY == 0){
            
        if(orientace == true){              //VETSI VODOROVNA  63Wx18H
        svetX = gp.velikost * 63;
        svetY = gp.velikost * 18;
        }
        else{
        svetX = gp.velikost * 18;            //VETSI SVISLA 18Wx63H
        svetY = gp.velikost * 63;
        }
        }
        else{
            svetX = spawnX;
            svetY = spawnY;
        }
        
       
        // Uses rychlostZarucena rather than a literal, so a Rylektvar boost persists. pohybovost 7
        // means the frame advances once every eighth ticking update.
        rychlost = rychlostZarucena;
        pohybovost = 7;
        smer = "D";
        
        zivoty = maxZivoty * 4;
        
    }
    
    /**
     * Returns progression and stock to the field initializer values. It does not move the
     * character, refill zivoty, or reset pohybovost, orientace, fazeDomu or godMod; placement and
     * healing are left to nastavZaklad.
     */
    public void tvrdyReset(){
        spawnX = 0;
        spawnY = 0;
        pocetKlicu = 0;
        posledniSmer = "";
        
        
        maxZivoty = 4;
        
        utok = false;
        
        rychlostZarucena = 4;
        
        rangeUtoku = 2;
        poskozeni = 5;
        
        
        
        //PROMENNE ZAZNAMENAVACE
        pocetMesicu = 0;
        pocetPenez = 75;
        pocetJidla = 30;
        pocetDreva = 100;
        pocetKamene = 25;
        pocetRudy = 10;
        pocetVapna = 10;

        pocetObyvatel = 0;
        pocetZamestnani = 0;

        stesti = 0;
    }
    
    
    
    public void setUdaje(GamePanel gp){
        // Unlike nastavZaklad, this recomputes orientace from the map first, and it leaves
        // pocetKlicu and zivoty untouched.
        orientace = prvniSpawn(gp);
        if(spawnX == 0 && spawnY == 0){
            
            if(orientace == true){              //VETSI VODOROVNA  63Wx18H
            svetX = gp.velikost * 63;
            svetY = gp.velikost * 18;
            }
            else{
            svetX = gp.velikost * 18;            //VETSI SVISLA 18Wx63H
            svetY = gp.velikost * 63;
            }
            }
            else{
                svetX = spawnX;
                svetY = spawnY;
            }

        rychlost = rychlostZarucena;
        pohybovost = 7;
        smer = "D";
        
    }
    
    
    //OBRAZKY HRACE
    public void getHracObr(){
        // Loads four frames for each walking set (U, D, F, B), for each matching h set used during
        // knockback, and for each attack set. Walking frames go through priprav and attack frames
        // through priprav2. Frame numbers 1 to 4 match the values cslObr cycles through.
        u1 = priprav("hrac/CharakterU1");
        u2 = priprav("hrac/CharakterU2");
        u3 = priprav("hrac/CharakterU3");
        u4 = priprav("hrac/CharakterU4");
        
        uh1 = priprav("hrac/CharakterUH1");
        uh2 = priprav("hrac/CharakterUH2");
        uh3 = priprav("hrac/CharakterUH3");
        uh4 = priprav("hrac/CharakterUH4");

        d1 = priprav("hrac/CharakterD1");
        d2 = priprav("hrac/CharakterD2");
        d3 = priprav("hrac/CharakterD3");
        d4 = priprav("hrac/CharakterD4");
        
        dh1 = priprav("hrac/CharakterDH1");
        dh2 = priprav("hrac/CharakterDH2");
        dh3 = priprav("hrac/CharakterDH3");
        dh4 = priprav("hrac/CharakterDH4");
       
        f1 = priprav("hrac/CharakterF1");
        f2 = priprav("hrac/CharakterF2");
        f3 = priprav("hrac/CharakterF3");
        f4 = priprav("hrac/CharakterF4");
        
        fh1 = priprav("hrac/CharakterFH1");
        fh2 = priprav("hrac/CharakterFH2");
        fh3 = priprav("hrac/CharakterFH3");
        fh4 = priprav("hrac/CharakterFH4");
        
        b1 = priprav("hrac/CharakterB1");
        b2 = priprav("hrac/CharakterB2");
        b3 = priprav("hrac/CharakterB3");
        b4 = priprav("hrac/CharakterB4");
        
        bh1 = priprav("hrac/CharakterBH1");
        bh2 = priprav("hrac/CharakterBH2");
        bh3 = priprav("hrac/CharakterBH3");
        bh4 = priprav("hrac/CharakterBH4");

        fa1 = priprav2("hrac/CharakterFA1");
        fa2 = priprav2("hrac/CharakterFA2");
        fa3 = priprav2("hrac/CharakterFA3");
        fa4 = priprav2("hrac/CharakterFA4");

        ba1 = priprav2("hrac/CharakterBA1");
        ba2 = priprav2("hrac/CharakterBA2");
        ba3 = priprav2("hrac/CharakterBA3");
        ba4 = priprav2("hrac/CharakterBA4");

        ua1 = priprav2("hrac/CharakterUA1");
        ua2 = priprav2("hrac/CharakterUA2");
        ua3 = priprav2("hrac/CharakterUA3");
        ua4 = priprav2("hrac/CharakterUA4");

        da1 = priprav2("hrac/CharakterDA1");
        da2 = priprav2("hrac/CharakterDA2");
        da3 = priprav2("hrac/CharakterDA3");
        da4 = priprav2("hrac/CharakterDA4");
        
        c1 = priprav2("budovy/chata/OldCottage1");
        c2 = priprav2("budovy/chata/OldCottage2");
        c3 = priprav2("budovy/chata/OldCottage3");
        c4 = priprav2("budovy/chata/OldCottage4");
    }
    
    
    
    
    
    
    /**
     * One game tick. Nothing runs unless a direction key or space is held, so the animation also
     * pauses while the player stands still. The order is: pick smer, run collision and contact
     * handlers, move, then advance the animation and possibly resolve an attack.
     */
    @Override
    public void update(){
    if(ovl.upZmac == true || ovl.downZmac == true || ovl.leftZmac == true || ovl.rightZmac == true || ovl.spaceZmac == true){
        
        // The checks are not exclusive, so the last true flag wins: space beats right, right beats
        // left, left beats down, and down beats up. Holding up and right gives F. Holding space
        // with any direction gives A, which moves nowhere.
        if(ovl.upZmac == true){
            smer = "U";
         }
         if(ovl.downZmac == true){
            smer = "D";
         }
         if(ovl.leftZmac == true){
            smer = "B";
         }
         if(ovl.rightZmac == true){
            smer = "F";
         }
         if(ovl.spaceZmac == true){
             smer = "A";
         }

         //kontrola kolizí
         kolizeNa = false;
         // When stavHry equals renvatia, all collision, pickup and contact checks are skipped, so
         // the template moves over anything.
         if(gp.stavHry != gp.renvatia){
         gp.nak.BytostKolize(this, false);

         // Each returned index is 999 when nothing was hit; vemSiTo, srazkaNPC and srazkaSlime all
         // test for that value before indexing their arrays.
         int objIndex = gp.nak.obecnaBytostniKolize(this, true);

         //vzeti si objektu podle vraceneho indexu
         vemSiTo(objIndex);

         //srazka s NPC
         int indexNPC = gp.nak.kolizeBytost(this, gp.npc);
         srazkaNPC(indexNPC);
         
         //srazka s nepratelem slime zelenym
         int indexNepritele = gp.nak.kolizeBytost(this, gp.nepratele);
         srazkaSlime(indexNepritele);
         
         //samotne stavby
         gp.nak.kolizeBudova(this, gp.budovy, false);
         }

            if(gp.stavHry != gp.renvatia){
          if(kolizeNa == false){

              // U subtracts from svetY, D adds, B subtracts from svetX and F adds, each by
              // rychlost. A and any other value leave the position unchanged.
              switch (smer) {
                case "U":
                    svetY -= rychlost;
                    break;
                case "D":
                    svetY += rychlost;
                    break;
                case "B":
                    svetX -= rychlost;
                    break;
                case "F":
                    svetX += rychlost;
                    break;
                default:
                    break;
                }
          }
        }else{
            
          // Building mode moves a whole tile per step, and only while cekaciInterval is true. A
          // finished step clears cekaciInterval, and startCasovac sets it again 100 ms later,
          // which limits stepping to about ten tiles per second while a key is held.
          if(cekaciInterval){
              
          if(pracujStavba){
              puvodniSvetX = svetX;
              puvodniSvetY = svetY;
          }
              
          // Row and column are truncated tile indices. Up needs row 16 or more, down row 109 or
          // less, left column 16 or more, right column 110 or less. With velikost 48 and svetY 768
          // the row is 16, so one more step up is allowed, and the next is refused at row 15.
          int radek = (int)(svetY/gp.velikost);
          int sloupec = (int)(svetX/gp.velikost) ;
              
              
          //mala kontrola na vymezeni
          switch (smer) {
                case "U":
                    if(radek >= 16){
                        svetY -= gp.velikost;
                        // The pause starts only when the new svetY is no more than a tile above
                        // puvodniSvetY. If the bound check fails, nothing moves and cekaciInterval
                        // stays true.
                        if(puvodniSvetY-gp.velikost <= svetY){
                            cekaciInterval = false;
                            startCasovac();
                        }
                    }
                    break;
                case "D":
                    if(radek <= 109){             //110 - barykady
                    svetY += gp.velikost;
                    if(puvodniSvetY+gp.velikost <= svetY){
                            cekaciInterval = false;
                            startCasovac();
                        }
                    }
                    break;
                case "B":
                    if(sloupec >= 16){
                    svetX -= gp.velikost;
                    if(puvodniSvetX-gp.velikost <= svetX){
                            cekaciInterval = false;
                            startCasovac();
                        }
                    }
                    break;
                case "F":
                    if(sloupec <= 110){             //110 - barykady
                    svetX += gp.velikost;
                    if(puvodniSvetX+gp.velikost <= svetX){
                            cekaciInterval = false;
                            startCasovac();
                        }
                    }
                    break;
                default:
                    break;
                }
          }
          
        }
          

          // cslPct counts ticking updates; once it passes pohybovost, the frame goes 1, 2, 3, 4, 1
          // and the counter resets. At pohybovost 7 that is 8 ticks per frame and 32 per cycle;
          // after Rylektvar sets 4, it is 5 ticks per frame.
          cslPct++;

          if(cslPct > pohybovost){

           if(cslObr == 1)
            cslObr = 2;
           else if(cslObr == 2)
            cslObr = 3;
           else if(cslObr == 3)
            cslObr = 4;
           else if(cslObr == 4){
            // An attack resolves only when the cycle wraps back to frame 1 with spaceZmac still
            // true. The sound, the utokHrace hit test and the visual flag run only in behHry.
            // spaceZmac is cleared and pracuj is set in any state, which ends the attack input
            // after one cycle.
            cslObr = 1;
            
            if (ovl.spaceZmac){
                if(gp.stavHry == gp.behHry){
                vyvolejZvukMece();
            gp.nak.utokHrace(rangeUtoku);
            gp.provedVizualniUtok = true;
                }
            ovl.spaceZmac = false;
            pracuj = true;
           

        }
           
        }
        cslPct = 0;
      }
    }
    
    }
        
        
    /**
     * Sets cekaciInterval again 100 ms after a building-mode step. Each call creates its own
     * java.util.Timer, whose thread runs the task once. Cancelling inside the task ends that
     * non-daemon thread; otherwise it would stay alive after the task finishes.
     */
    @Override
    public void startCasovac() {
        Timer timer = new Timer();

        // Po 100 milisekundach opet povoli posun predlohy stavby
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                cekaciInterval = true;

                timer.cancel();
            }
        }, 100);
    }
        
    public void vycentruj(){
        // Snaps to the nearest tile corner: a quotient of 20.6 becomes tile 21, and svetX becomes
        // 21 * velikost.
        int zcentrovanyX = (int)Math.round(svetX / gp.velikost);
        int zcentrovanyY = (int)Math.round(svetY / gp.velikost);
        
        svetX = gp.velikost * zcentrovanyX;
        svetY = gp.velikost * zcentrovanyY;
        // Recounts entries of gp.budovy and gp.pruchodaku. With integer division, cenoveNavyseni
        // rises by one for every five buildings: 4 buildings give 1 and 12 give 3.
        gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
        
    }
    
    /**
     * Places the building selected by the gp.uiBud pair at the current position. ukazatel picks
     * the group and ukazatel2 the item. Each placed object receives the current svetX and svetY,
     * is stored under a string key, and plays sound 13. Most placements also raise pocetObyvatel
     * or pocetZamestnani.
     */
    public void buduj(){
        
        // Kontrolor receives truncated tile coordinates, druhBudovy, cenaStavby and fazeDomu. If
        // it returns false, nothing is placed or counted.
        if(gp.budKon.Kontrolor((int)(svetX / gp.velikost), (int)(svetY / gp.velikost), gp.uiBud.druhBudovy, gp.uiBud.cenaStavby, fazeDomu)){
                        switch (gp.uiBud.ukazatel) {//VOLBA BUDOVY
                            
                            case 1:     //STR1
                                switch(gp.uiBud.ukazatel2){
                                
                                    case 1:
                                        // Keys join the truncated tile coordinates with dashes,
                                        // plus a suffix letter for gp.budovy and no suffix for
                                        // gp.pruchodaku, gp.brany and gp.most. With velikost 48,
                                        // position 480 by 960 gives 10-20-b for this Chata.
                                        Budovy ch = new Chata(gp, fazeDomu);
                                        pocetObyvatel = pocetObyvatel + 6;
                                        ch.svetX = svetX;
                                        ch.svetY = svetY;
                                        gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-b", ch);
                                        // In the cases that recount, the recount comes right after
                                        // the put, so cenoveNavyseni already includes the new
                                        // building.
                                        gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    case 2:
                                        // Group 1 population gains are: Chata and Kamenak 6, Dum
                                        // 4, Statek and KamenDum 10, Ubytko 15. The first three
                                        // use suffix b and the last three use suffix s.
                                        Budovy km = new Kamenak(gp, fazeDomu);                    //PROVERIT
                                        pocetObyvatel = pocetObyvatel + 6;
                                        km.svetX = svetX;
                                        km.svetY = svetY;
                                        gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-b", km);
                                        gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    case 3:
                                       Budovy dm = new Dum(gp, fazeDomu);                    //PROVERIT
                                        pocetObyvatel = pocetObyvatel + 4;
                                       dm.svetX = svetX;
                                       dm.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-b", dm);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                    gp.prehrajZvuky(13);
                                        break;
                                    case 4:
                                        
                                        Budovy st = new Statek(gp, fazeDomu);                    //PROVERIT
                                        pocetObyvatel = pocetObyvatel + 10;
                                        st.svetX = svetX;
                                        st.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-s", st);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        
                                        case 5:
                                        
                                        Budovy kd = new KamenDum(gp, fazeDomu);                    //PROVERIT
                                        pocetObyvatel = pocetObyvatel + 10;
                                        kd.svetX = svetX;
                                        kd.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-s", kd);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        
                                        case 6:
                                        
                                        Budovy ub = new Ubytko(gp, fazeDomu);                    //PROVERIT
                                        pocetObyvatel = pocetObyvatel + 15;
                                        ub.svetX = svetX;
                                        ub.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-s", ub);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    
                                    default:
                                        break;
                                }
                                break;
                            case 2:     //STR2
                                switch(gp.uiBud.ukazatel2){
                                    
                                    case 1:
                                        // Pole, Lom, Dul and Cviciste are built with a fixed 3
                                        // instead of fazeDomu. Pole and Lom go into gp.pruchodaku
                                        // without a suffix, unlike the other group 2 buildings.
                                        Budovy pl = new Pole(gp, 3);                    //PROVERIT
                                        // Group 2 job gains are: Pole 4, Pila 5, Lom 15, Dul 20,
                                        // Vapenka 2, Mlyn 8.
                                        pocetZamestnani = pocetZamestnani + 4;
                                        pl.svetX = svetX;
                                        pl.svetY = svetY;                   
                                       gp.pruchodaku.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost), pl);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    
                                    case 2:
                                        Budovy pa = new Pila(gp, fazeDomu);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 5;
                                        pa.svetX = svetX;
                                        pa.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-s", pa);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                       gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    case 3:
                                        Budovy lm = new Lom(gp, 3);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 15;
                                        lm.svetX = svetX;
                                        lm.svetY = svetY;                   
                                       gp.pruchodaku.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost), lm);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        
                                    case 4:
                                        Budovy dl = new Dul(gp, 3);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 20;
                                        dl.svetX = svetX;
                                        dl.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-k", dl);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        case 5:
                                        Budovy vp = new Vapenka(gp, fazeDomu);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 2;
                                        vp.svetX = svetX;
                                        vp.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-m", vp);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        case 6:
                                        Budovy ml = new Mlyn(gp, fazeDomu);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 8;
                                        ml.svetX = svetX;
                                        ml.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-v", ml);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 3:     //STR3
                                switch(gp.uiBud.ukazatel2){
                                    
                                    case 1:
                                        Budovy rb = new Rybarna(gp, fazeDomu);                    //PROVERIT
                                        // Group 3 job gains are: Rybarna 3, Stanek 2, Pekarna 10,
                                        // Kovarna 8, Krcma 10. Kaple adds no jobs and raises
                                        // stesti instead.
                                        pocetZamestnani = pocetZamestnani + 3;
                                        rb.svetX = svetX;
                                        rb.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-b", rb);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    
                                    case 2:
                                        Budovy stn = new Stanek(gp, fazeDomu);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 2;
                                        stn.svetX = svetX;
                                        stn.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-s", stn);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    case 3:
                                        Budovy pk = new Pekarna(gp, fazeDomu);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 10;
                                        pk.svetX = svetX;
                                        pk.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-b", pk);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        
                                    case 4:
                                        Budovy kv = new Kovarna(gp, fazeDomu);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 8;
                                        kv.svetX = svetX;
                                        kv.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-b", kv);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        case 5:
                                        Budovy kr = new Krcma(gp, fazeDomu);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 10;
                                        kr.svetX = svetX;
                                        kr.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-b", kr);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        case 6:
                                        Budovy kl = new Kaple(gp, fazeDomu);                    //PROVERIT
                                        kl.svetX = svetX;
                                        kl.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-b", kl);
                                       // Raised through gp.hrac rather than this object, so it
                                       // changes this counter only when gp.hrac refers to this
                                       // object.
                                       gp.hrac.stesti += 1;
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 4:     //STR4
                                switch(gp.uiBud.ukazatel2){
                                    
                                    case 1:
                                        gp.prehrajZvuky(13);
                                        break;
                                    
                                    case 2:
                                        // Brana goes into gp.brany under a plain tile key. Neither
                                        // it, Sklad nor StrazniVez recounts pocetBudov in this
                                        // group.
                                        Budovy br = new Brana(gp, fazeDomu);                    //PROVERIT
                                        br.svetX = svetX;
                                        br.svetY = svetY;                   
                                       gp.brany.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost), br);
                                        gp.prehrajZvuky(13);
                                        break;
                                    case 3:
                                        Budovy cv = new Cviciste(gp, 3);                    //PROVERIT
                                        cv.svetX = svetX;
                                        cv.svetY = svetY;                   
                                       gp.pruchodaku.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost), cv);
                                       gp.uiBud.pocetBudov = (gp.budovy.size() + gp.pruchodaku.size());
                                        gp.uiBud.cenoveNavyseni = (gp.uiBud.pocetBudov/ 5) + 1;
                                        gp.prehrajZvuky(13);
                                        break;
                                        
                                    case 4:
                                        Budovy sla = new Sklad(gp, fazeDomu);                    //PROVERIT
                                        sla.svetX = svetX;
                                        sla.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-k", sla);
                                        gp.prehrajZvuky(13);
                                        break;
                                        case 5:
                                        Budovy sv = new StrazniVez(gp, fazeDomu);                    //PROVERIT
                                        pocetZamestnani = pocetZamestnani + 5;
                                        sv.svetX = svetX;
                                        sv.svetY = svetY;                   
                                       gp.budovy.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost) + "-v", sv);
                                        gp.prehrajZvuky(13);
                                        break;
                                   
                                    default:
                                        break;
                                }
                                break;
                                
                            case 5:     //STR5
                                switch(gp.uiBud.ukazatel2){
                                case 1:
                                        gp.prehrajZvuky(13);
                                    break;
                                    case 2:
                                        gp.prehrajZvuky(13);
                                    break;
                                    
                                case 3:
                                        // MostStart and Most go into gp.most under a plain tile
                                        // key, so neither changes pocetBudov or cenoveNavyseni.
                                        Budovy ms = new MostStart(gp, fazeDomu);                    //PROVERIT
                                        ms.svetX = svetX;
                                        ms.svetY = svetY;                   
                                       gp.most.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost), ms);
                                        gp.prehrajZvuky(13);
                                        break;
                                    case 4:
                                        Budovy m = new Most(gp, fazeDomu);                    //PROVERIT
                                        m.svetX = svetX;
                                        m.svetY = svetY;                   
                                       gp.most.put(((int)svetX / gp.velikost) + "-" + ((int)svetY / gp.velikost), m);
                                        gp.prehrajZvuky(13);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                
                                break;
                        }
        }
        else if(gp.debugVypis){
            System.out.println("Nejde to postavit");
        }
    }
    
    /**
     * Acts on the gp.obj entry the collision returned, chosen by its jmeno; 999 means nothing was
     * hit. A picked-up object is removed by nulling its slot, so it can act only once. Unknown
     * names are ignored.
     */
    public void vemSiTo(int i){
    
        if(i != 999){
                        
            String jmenoObj = gp.obj[i].jmeno;
            switch (jmenoObj) {
                case "Klic":
                    gp.prehrajZvuky(1);
                    pocetKlicu++;
                    gp.obj[i] = null;
                    gp.ui.typZpravy = 1;
                    gp.ui.ukaZpravu("Mas klic");
                    
                    
                    System.out.println("Pocet klicu: " + pocetKlicu);
                    break;
                case "Dvere":
                    // The key is spent only when the door opens. Without one, the door stays in
                    // gp.obj and only a message is shown.
                    if(pocetKlicu > 0){
                        gp.prehrajZvuky(3);
                        gp.obj[i] = null;
                        
                        pocetKlicu--;
                        gp.ui.typZpravy = 2;
                        gp.ui.ukaZpravu("Otevrel jsi dvere");
                    }else{
                        gp.ui.typZpravy = 2;
                        gp.ui.ukaZpravu("Potrebujes klic");
                    }
                    break;
                case "Rylektvar":
                    gp.prehrajZvuky(2);
                    // Adds 12 to both the base and the current speed, taking the default from 4 to
                    // 16. It shortens pohybovost to 4 so the animation keeps pace. The base change
                    // survives respawns, but pohybovost returns to 7 at the next nastavZaklad.
                    rychlostZarucena +=  12;
                    rychlost += 12;
                    pohybovost = 4;
                    
                    gp.obj[i] = null;
                    gp.ui.typZpravy = 2;
                    gp.ui.ukaZpravu("Mnam, mnam...");
                    break;
                case "Truhla":
                    gp.prehrajZvuky(4);

                    // The chest is not removed from gp.obj; it plays sound 4 and sets konecHry.
                    gp.ui.konecHry = true;
                    
                    break;

                default:
                    break;
            }
        }
    }
    
    /**
     * Contact with gp.npc[i] does nothing unless Enter is held, and gp.zastavKrok then runs in
     * both branches. Enter alone saves smer, sets seknuti, switches stavHry to dialog and calls
     * kecej. Enter with Esc releases all movement flags and both keys, and a thread clears seknuti
     * one second later; an interrupt returns early and leaves it set.
     */
    public void srazkaNPC(int i){
        
        if(i != 999){
                        if(gp.keyH.enterZmac == true){
                            
                            gp.zastavKrok();
                            if(gp.keyH.escZmac == true){
                            ovl.downZmac = false;
                            ovl.upZmac = false;
                            ovl.leftZmac = false;
                            ovl.rightZmac = false;
                            gp.keyH.enterZmac = false;
                            gp.keyH.escZmac = false;
                            Thread dialogRozlouceni = new Thread(() -> {
                                try {
                                    Thread.sleep(1000);  //1 sekunda
                                } catch (InterruptedException e) {
                                    System.out.println("Vlákno bylo přerušeno.");
                                    return;
                                }

                                
                                System.out.println("Utekly 3 sekundy!");
                                seknuti = false;
                            });
                            dialogRozlouceni.start();
                            }else{
                            posledniSmer = smer;
                            seknuti = true;
                            gp.stavHry = gp.dialog;
                            gp.npc[i].kecej();
                            }
                            
                        }
                        
                        
                        

            
        }
    }
    
    /**
     * Contact with gp.nepratele[i] is ignored while godMod is true. Otherwise it costs 5 zivoty,
     * starts 500 ms of godMod, and pushes the character away for 100 ms at speed 21 by holding a
     * movement flag in ovl.
     */
    public void srazkaSlime(int i){
        if(i != 999){
            if(godMod == false){
            if(gp.debugVypis){
            System.out.println("kolize vole s nepritelem");
            }
            if(gp.debugVypis){
            System.out.println("pozice hrac: " + (gp.hrac.svetX/gp.velikost) + " x a " + (gp.hrac.svetY/gp.velikost) + " y");
            }
            if(gp.debugVypis){
                System.out.println("pozice slime: " + (gp.nepratele[i].svetX/gp.velikost) + " x a " + (gp.nepratele[i].svetY/gp.velikost) + " y");
            }
            // rozdilX is player minus enemy in tile units. rozdilY is negated, so a positive value
            // means the player has the smaller svetY. A player at 10,5 and an enemy at 12,5 give
            // rozdilX -2 and rozdilY 0, so the horizontal branch pushes left.
            double rozdilX = (gp.hrac.svetX/gp.velikost) - (gp.nepratele[i].svetX/gp.velikost);
            double rozdilY = ((gp.hrac.svetY/gp.velikost) - (gp.nepratele[i].svetY/gp.velikost))*(-1);
            if(gp.debugVypis){
                System.out.println("rozdilX: " + rozdilX);
            }
            if(gp.debugVypis){
                System.out.println("rozdilY: " + rozdilY);
            }
            gp.auToBoli();
            zivoty = zivoty - 5;
                    // At zivoty 0 or below, the music and step sound stop and stavHry becomes
                    // smrt. The invulnerability and knockback below still start.
                    if(zivoty <= 0){
                        if(gp.debugVypis){
                        System.out.println("Umiras");
                        }
                        gp.hudba.ukonci();
                        gp.zastavKrok();
                        gp.prehrajZvuky(4);
                        gp.stavHry = gp.smrt;
                    }
            // Set before the knockback, so contact during the following ticks does not stack
            // damage. The thread clears it after half a second unless it is interrupted.
            godMod = true;
                    Thread vlaknoGodMod = new Thread(() -> {
                        try {
                            Thread.sleep(500);  //pul sekundy nesmrtelnosti
                        } catch (InterruptedException e) {
                            System.out.println("Vlákno bylo přerušeno.");
                            return;
                        }
                        godMod = false;
                    });
                    vlaknoGodMod.start();
            
                    // The larger absolute difference picks the axis, and ties go horizontal. A
                    // difference of zero on the chosen axis pushes left or down.
                    if(Math.abs(rozdilX) >= Math.abs(rozdilY)){
                        if(rozdilX <= 0){
                            if(gp.debugVypis){
                                System.out.println("knockback doleva");
                            }
                            // With leftZmac true, update moves the character with smer B as if the
                            // key were held, and rychlost 21 makes each tick a long step that
                            // collisions can still block. The thread then restores
                            // rychlostZarucena and clears the flag, which also releases a real key
                            // held that way.
                            ovl.leftZmac = true;
                            knockback = true;
                            rychlost = 21;
                            
                            Thread pohybZpet1 = new Thread(() -> {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    System.out.println("Vlákno bylo přerušeno.");
                                    return;
                                }
                                
                                rychlost = rychlostZarucena;
                                ovl.leftZmac = false;
                                knockback = false;
                            });
                            pohybZpet1.start();
                            
                            
                        }else{
                            if(gp.debugVypis){
                                System.out.println("knockback doprava");
                            }
                            ovl.rightZmac = true;
                            knockback = true;
                            
                            rychlost = 21;
                            
                            Thread pohybZpet2 = new Thread(() -> {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    System.out.println("Vlákno bylo přerušeno.");
                                    return;
                                }
                                
                                rychlost = rychlostZarucena;
                                ovl.rightZmac = false;
                                knockback = false;
                            });
                            pohybZpet2.start();
                            
                        }
                    }else{
                        if(rozdilY <= 0){
                            if(gp.debugVypis){
                                System.out.println("knockback dolu");
                            }
                            ovl.downZmac = true;
                            knockback = true;
                            rychlost = 21;
                            
                            Thread pohybZpet3 = new Thread(() -> {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    System.out.println("Vlákno bylo přerušeno.");
                                    return;
                                }
                                
                                rychlost = rychlostZarucena;
                                ovl.downZmac = false;
                                knockback = false;
                            });
                            pohybZpet3.start();
                            
                        }else{
                            if(gp.debugVypis){
                                System.out.println("koncback nahoru");
                            }
                            ovl.upZmac = true;
                            knockback = true;
                            rychlost = 21;
                            
                            Thread pohybZpet4 = new Thread(() -> {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    System.out.println("Vlákno bylo přerušeno.");
                                    return;
                                }
                                
                                rychlost = rychlostZarucena;
                                ovl.upZmac = false;
                                knockback = false;
                            });
                            pohybZpet4.start();
                            
                        }
                    }
        
                        } 
            }
    }
    
    /**
     * Draws at the fixed oknoX, oknoY spot. In building mode it draws a gp.budPatern image at half
     * opacity, scaled to the building's footprint in tiles. Otherwise it draws a character frame
     * chosen from smer, cslObr, knockback and posledniSmer.
     */
    public void paintComponent(Graphics2D g2){
        
        
        BufferedImage img = null;
        //ZMENA NA PREDLOHU U FAZI STAVBY - vykresleni predlohy budovy
        if(gp.stavHry == gp.renvatia){
            // The entry index is (ukazatel - 1) * 6 + ukazatel2 - 1 for groups 1 to 3, 18 +
            // ukazatel2 - 1 for group 4, 23 + ukazatel2 - 1 for group 5, and 27 for group 6; group
            // 2 item 3 is entry 8. Stages 1 to 4 read f, l, b and p, except entries 6, 9 and 20,
            // which always read l, entry 23, which always reads p, and entry 8, which reads l at
            // stage 1.
            switch (fazeDomu) {
                case 1:     //PROZATIM
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[0].f;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[1].f;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[2].f;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[3].f;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[4].f;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[5].f;
                    
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[6].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[7].f;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[8].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[9].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[10].f;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[11].f;
                    
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[12].f;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[13].f;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[14].f;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[15].f;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[16].f;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[17].f;
                    
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[18].f;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[19].f;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[20].l;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[21].f;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[22].f;
                    
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[23].p;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[24].f;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[25].f;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[26].f;
                    
                    // Group 6 ignores ukazatel2.
                    if(gp.uiBud.ukazatel == 6)
                    img = gp.budPatern[27].f;
                    break;
                case 2:     //ZDANA
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[0].l;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[1].l;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[2].l;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[3].l;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[4].l;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[5].l;
                    
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[6].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[7].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[8].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[9].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[10].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[11].l;
                    
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[12].l;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[13].l;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[14].l;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[15].l;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[16].l;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[17].l;
                    
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[18].l;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[19].l;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[20].l;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[21].l;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[22].l;
                    
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[23].p;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[24].l;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[25].l;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[26].l;
                    
                    if(gp.uiBud.ukazatel == 6)
                    img = gp.budPatern[27].l;
                    break;
                case 3:     //VESNICE
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[0].b;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[1].b;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[2].b;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[3].b;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[4].b;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[5].b;
                    
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[6].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[7].b;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[8].b;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[9].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[10].b;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[11].b;
                    
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[12].b;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[13].b;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[14].b;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[15].b;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[16].b;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[17].b;
                    
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[18].b;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[19].b;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[20].l;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[21].b;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[22].b;
                    
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[23].p;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[24].b;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[25].b;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[26].b;
                    
                    if(gp.uiBud.ukazatel == 6)
                    img = gp.budPatern[27].b;
                    break;
                case 4:     //HRAD
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[0].p;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[1].p;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[2].p;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[3].p;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[4].p;
                    if(gp.uiBud.ukazatel == 1 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[5].p;
                    
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[6].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[7].p;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[8].p;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[9].l;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[10].p;
                    if(gp.uiBud.ukazatel == 2 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[11].p;
                    
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[12].p;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[13].p;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[14].p;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[15].p;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[16].p;
                    if(gp.uiBud.ukazatel == 3 && gp.uiBud.ukazatel2 == 6)
                    img = gp.budPatern[17].p;
                    
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[18].p;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[19].p;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[20].l;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[21].p;
                    if(gp.uiBud.ukazatel == 4 && gp.uiBud.ukazatel2 == 5)
                    img = gp.budPatern[22].p;
                    
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 1)
                    img = gp.budPatern[23].p;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 2)
                    img = gp.budPatern[24].p;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 3)
                    img = gp.budPatern[25].p;
                    if(gp.uiBud.ukazatel == 5 && gp.uiBud.ukazatel2 == 4)
                    img = gp.budPatern[26].p;
                    
                    if(gp.uiBud.ukazatel == 6)
                    img = gp.budPatern[27].p;
                    
                    break;
                default:
                    break;
                }
        }else{
        // Walking frames follow cslObr 1 to 4, with the h sets used while knockback is true. Each
        // walking case clears utok and records posledniSmer, so the next attack faces the
        // direction drawn last.
        switch (smer) {
                case "U":
                    utok = false;
                    posledniSmer = smer;
                    if(knockback == false){
                    if(cslObr == 1)
                        img = u1;
                    if(cslObr == 2)
                        img = u2;
                    if(cslObr == 3)
                        img = u3;
                    if(cslObr == 4)
                        img = u4;
                    }else{
                        if(cslObr == 1)
                        img = uh1;
                    if(cslObr == 2)
                        img = uh2;
                    if(cslObr == 3)
                        img = uh3;
                    if(cslObr == 4)
                        img = uh4;
                    }
                    break;

                case "D":
                    utok = false;
                    posledniSmer = smer;
                    if(knockback == false){
                    if(cslObr == 1)
                        img = d1;
                    if(cslObr == 2)
                        img = d2;
                    if(cslObr == 3)
                        img = d3;
                    if(cslObr == 4)
                        img = d4;
                    }else{
                        if(cslObr == 1)
                        img = dh1;
                    if(cslObr == 2)
                        img = dh2;
                    if(cslObr == 3)
                        img = dh3;
                    if(cslObr == 4)
                        img = dh4;
                        
                    }
                    break;

                case "F":
                    utok = false;
                    posledniSmer = smer;
                    if(knockback == false){
                    if(cslObr == 1)
                        img = f1;
                    if(cslObr == 2)
                        img = f2;
                    if(cslObr == 3)
                        img = f3;
                    if(cslObr == 4)
                        img = f4;
                    }else{
                        if(cslObr == 1)
                        img = fh1;
                    if(cslObr == 2)
                        img = fh2;
                    if(cslObr == 3)
                        img = fh3;
                    if(cslObr == 4)
                        img = fh4;
                        
                    }
                    break;

                case "B":
                    utok = false;
                    posledniSmer = smer;
                    if(knockback == false){
                    if(cslObr == 1)
                        img = b1;
                    if(cslObr == 2)
                        img = b2;
                    if(cslObr == 3)
                        img = b3;
                    if(cslObr == 4)
                        img = b4;
                    }else{
                        if(cslObr == 1)
                        img = bh1;
                    if(cslObr == 2)
                        img = bh2;
                    if(cslObr == 3)
                        img = bh3;
                    if(cslObr == 4)
                        img = bh4;
                        
                    }
                    break;
                    
                    
                // During an attack smer is A, so the direction comes from posledniSmer. korekce is
                // cleared first and set only for B.
                case "A":
                     korekce = false;
                    if("F".equals(posledniSmer)){
                    utok = true;
                    if(cslObr == 1)
                        img = fa1;
                    if(cslObr == 2)
                        img = fa2;
                    if(cslObr == 3)
                        img = fa3;
                    if(cslObr == 4)
                        img = fa4;
                }

                    if("B".equals(posledniSmer)){
                    utok = true;
                    korekce = true;
                    if(cslObr == 1) 
                        img = ba1;
                    if(cslObr == 2)
                        img = ba2;
                    if(cslObr == 3)
                        img = ba3;
                    if(cslObr == 4)
                        img = ba4;
                }

                    if("U".equals(posledniSmer)){
                    utok = true;
                    if(cslObr == 1)
                        img = ua1;
                    if(cslObr == 2)
                        img = ua2;
                    if(cslObr == 3)
                        img = ua3;
                    if(cslObr == 4)
                        img = ua4;
                    }

                    if("D".equals(posledniSmer)){
                    utok = true;
                    if(cslObr == 1)
                        img = da1;
                    if(cslObr == 2)
                        img = da2;
                    if(cslObr == 3)
                        img = da3;
                    if(cslObr == 4)
                        img = da4;
                    }
                    break;

                default:
                    break;
                }
        }
        //Zobrazeni modelu charakteru
        if(utok == false && gp.stavHry != gp.renvatia){
            g2.drawImage(img,oknoX,oknoY,null);
        }else if(gp.stavHry == gp.renvatia){
            //NEBO PROSVITANI 
            AlphaComposite vykresleniProzirnosti = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F);
            // The previous Composite is saved and restored after drawing, so the 0.5 alpha does
            // not carry over to anything drawn later with g2.
            Composite puvodni = g2.getComposite();
            g2.setComposite(vykresleniProzirnosti);
            // Footprints in tiles are as follows. Group 1: items 1 to 3 are 2 by 2 and items 4 to
            // 6 are 3 by 2. Group 2: item 2 is 3 by 2, items 1, 3 and 4 are 3 by 3, item 5 is 1 by
            // 2, item 6 is 2 by 3. Group 3: 2 by 2 except item 2 at 3 by 2. Group 4: items 1 and 2
            // are 1 by 1, items 3 and 4 are 3 by 3, item 5 is 2 by 3. Group 5: items 1 and 2 are 1
            // by 1, items 3 and 4 are 3 by 3. Group 6: 1 by 1. With velikost 48, 3 by 2 is 144 by
            // 96 pixels.
            if(gp.uiBud.ukazatel2 > 3 && gp.uiBud.ukazatel == 1){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 3,gp.velikost * 2, null);
            }
            if(gp.uiBud.ukazatel2 <= 3 && gp.uiBud.ukazatel == 1){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 2,gp.velikost * 2, null);
            }
            if(gp.uiBud.ukazatel2 == 2 && gp.uiBud.ukazatel == 2){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 3,gp.velikost * 2, null);
            }
            if((gp.uiBud.ukazatel2 == 1 || gp.uiBud.ukazatel2 == 3 || gp.uiBud.ukazatel2 == 4) && gp.uiBud.ukazatel == 2){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 3,gp.velikost * 3, null);
            }
            if(gp.uiBud.ukazatel2 == 5 && gp.uiBud.ukazatel == 2){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 1,gp.velikost * 2, null);
            }
            if(gp.uiBud.ukazatel2 == 6 && gp.uiBud.ukazatel == 2){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 2,gp.velikost * 3, null);
            }
            if((gp.uiBud.ukazatel2 == 1 || gp.uiBud.ukazatel2 == 3 || gp.uiBud.ukazatel2 == 4 || gp.uiBud.ukazatel2 == 5 || gp.uiBud.ukazatel2 == 6) && gp.uiBud.ukazatel == 3){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 2,gp.velikost * 2, null);
            }
            if(gp.uiBud.ukazatel2 == 2 && gp.uiBud.ukazatel == 3){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 3,gp.velikost * 2, null);
            }
            if((gp.uiBud.ukazatel2 == 1 || gp.uiBud.ukazatel2 == 2) && gp.uiBud.ukazatel == 4){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 1,gp.velikost * 1, null);
            }
            if((gp.uiBud.ukazatel2 == 3 || gp.uiBud.ukazatel2 == 4) && gp.uiBud.ukazatel == 4){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 3,gp.velikost * 3, null);
            }
            if(gp.uiBud.ukazatel2 == 5 && gp.uiBud.ukazatel == 4){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 2,gp.velikost * 3, null);
            }
            if((gp.uiBud.ukazatel2 == 3 || gp.uiBud.ukazatel2 == 4) && gp.uiBud.ukazatel == 5){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 3,gp.velikost * 3, null);
            }
            if((gp.uiBud.ukazatel2 == 1 || gp.uiBud.ukazatel2 == 2) && gp.uiBud.ukazatel == 5){
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 1,gp.velikost * 1, null);
            }
            if(gp.uiBud.ukazatel == 6){
                // Drawing the group 6 template also sets druhBudovy to d, which buduj then passes
                // to Kontrolor.
                gp.uiBud.druhBudovy = "d";
                g2.drawImage(img,oknoX,oknoY, gp.velikost * 1,gp.velikost * 1, null);
            }
            g2.setComposite(puvodni);
        }else if(utok == true && korekce == true){
            g2.drawImage(img,oknoX-25,oknoY-15,null);
        }else if(utok == true){
            g2.drawImage(img,oknoX,oknoY-15,null);
        }
        // Debug drawing sets godMod on every frame, so enemy contact does no harm while ovl.debug
        // stays true. It also outlines the hitbox in red at its offset from the sprite.
        if(ovl.debug == true){
            testPotencial = 30;
            godMod = true;
            g2.setColor(Color.red);
            g2.drawRect(oknoX + hitbox.x, oknoY + hitbox.y, hitbox.width, hitbox.height);
        }
        
    }
    
    /**
     * Takes half the length of mapOblasti[0] as startX and returns true when mapOblasti[startX][0]
     * holds 13. The loop over gp.prechod keys repeats that same test and prints debug text, so the
     * result is false whenever gp.prechod is empty.
     */
    public boolean prvniSpawn(GamePanel gp){
        int slupce = gp.oblSpr.mapOblasti[0].length;
        int startX = slupce / 2;
        for (String i : gp.prechod.keySet()) {
            if(gp.debugVypis){
            System.out.println("Jedan se o: " + i);
            }
            if(gp.debugVypis){
            System.out.println("A na tomto poli je: " + gp.oblSpr.mapOblasti[startX][0]);
            }
            
            
            if(gp.oblSpr.mapOblasti[startX][0] == 13){
                return true;
            }
            
        }
        return false;
    }
    
    /**
     * Snaps the position to the nearest tile, as vycentruj does, and stores it as the spawn only
     * when gp.nezmamo.ricnik accepts that tile; quotients 12.4 by 30.6 try tile 12 by 31. Success
     * shows the tile with typZpravy 3. A refusal keeps the old spawn and shows an empty message
     * with typZpravy 4.
     */
    public void nastavSpawn(){
        int zcentrovanyX = (int)Math.round(svetX / gp.velikost);
        int zcentrovanyY = (int)Math.round(svetY / gp.velikost);
        if(gp.nezmamo.ricnik(zcentrovanyX, zcentrovanyY)){
        spawnX = gp.velikost * zcentrovanyX;
        spawnY = gp.velikost * zcentrovanyY;
        gp.ui.typZpravy = 3;
        gp.ui.ukaZpravu("Na " + zcentrovanyX + "x" + zcentrovanyY);
        }else{
            gp.ui.typZpravy = 4;
        gp.ui.ukaZpravu("");
        }

    }
        
}
