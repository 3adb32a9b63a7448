/*
 * Base class for moving game creatures: it holds world position, speed, hit points, animation
 * sprites and dialogue lines, and advances them once per frame. update calls the overridable
 * nastavAkci hook, runs collision checks through gp.nak chosen by the runtime subclass name, moves
 * one speed step along smer unless kolizeNa is set, cycles four animation frames, and handles the
 * delayed switch to the outro. draw picks a sprite from smer, knocback, kolizeNa and cslObr and
 * places it relative to the player. tapej steers along a path requested asynchronously from
 * gp.ptFind, with aktualniCesta shared between that callback and the frame loop.
 */
package almetix;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

import stopovani.Bod;
import stopovani.Nasleduj;

import ixvivik.Vyhodnot;

/* Slouzi jako zakladni trida pro vsechny postavicky a prisery. */

public class Almetix {

    GamePanel gp;
    public double svetX, svetY;
    public boolean naCeste = false;
    /**
     * Only rychlostBonus gets an initial value; rychlost starts at 0, so update moves nothing
     * until something assigns a speed.
     */
    public int rychlost, rychlostBonus = 4;
    /**
     * zamek counts tapej calls between path requests; a request is allowed once it reaches 30.
     */
    public int pohybovost, zamek;
    public int zivoty;
    public boolean smrt = false;
    private boolean posledniVzdech = false;
    /**
     * kecej wraps back to index 0 at the first null slot, so a creature with three lines cycles 0,
     * 1, 2, 0.
     */
    String[] dialogy = new String[20];
    public String smerOdhozeni = "";
    int dialogIndex = 0;
    public Nasleduj cestuj = null;
    boolean pracuj = true;
    public boolean jeDaleko = false, knocback = false, cekaciInterval = true, cekaciInterval2 = true;
    public int antiGlitch = 0;
    public double[] antiGlSouradky = new double[2];
    public boolean rekolize = false, casovacZamek = true, jduPoNem = false, nezmamoOtazka = false, vypocetPrebiha = false, nastavaKonec = false, casKonce = false;
    /**
     * Volatile because the pathfinder callback replaces the whole list while the frame loop reads
     * index 0 and removes reached points.
     */
    public volatile ArrayList<Bod> aktualniCesta = new ArrayList<>();
    public ArrayList<Bod> kudyKracel = new ArrayList<>();

    public BufferedImage u1, u2, u3, u4, d1, d2, d3, d4, f1, f2, f3, f4, b1, b2, b3, b4, i1, i2, i3, i4, 
    fh1, fh2, fh3, fh4, dh1, dh2, dh3, dh4, uh1, uh2, uh3, uh4, bh1, bh2, bh3, bh4, fa1, fa2, fa3, fa4,
    ua1, ua2, ua3, ua4, ba1, ba2, ba3, ba4, da1, da2, da3, da4, e1, e2, e3, e4, c1, c2, c3, c4;
    public String smer;
    /**
     * cslPct counts frames since the last sprite change; cslObr is the current sprite number from
     * 1 to 4.
     */
    public int cslPct = 0, cslObr = 1; 
    /**
     * The hitbox offset is added to svetX and svetY when ricnik and tapej convert the position to
     * a tile.
     */
    public Rectangle hitbox = new Rectangle(0, 0, 48, 48);
    public int pevnyHitboxX, pevnyHitboxY;
    public boolean kolizeNa = false, hraniciKolize = false;

    /**
     * Each creature gets its own Nasleduj bound to itself, and the shared static map of Nasleduj
     * is refreshed from gp.
     */
    public Almetix (GamePanel gp){
        this.gp = gp;
        this.cestuj = new Nasleduj(gp, this);
        Nasleduj.aktualizujStatickouMapu(gp);
    }

    public void nastavAkci(){ //Default akce a je potreba ji zmenit, protoze je prazdna a prisera se nebude hybat. 
    }

    /**
     * Switches the game to the dialog state, shows the current line, then advances the index; the
     * creature turns to face the player by taking the opposite of the player's direction, e.g.
     * player facing "U" makes smer "D".
     */
    public void kecej(){
        if(gp.debugVypis){System.out.println("Jsem v kecacce");}
        gp.stavHry = gp.dialog;
        if(dialogy[dialogIndex] == null){
            dialogIndex = 0;
        }
        gp.ui.dialogovyText = dialogy[dialogIndex];
        dialogIndex ++;
        if(gp.debugVypis){System.out.println("Dialog idex++");}
        switch(gp.hrac.smer){
            case "U": smer = "D"; break;
            case "D": smer = "U"; break;
            case "B": smer = "F"; break;
            case "F": smer = "B"; break;
        }
    }

    /**
     * The checks depend on the runtime class name: Valecnik, Hornik and Lapka skip the three
     * checks inside the braces while rekolize is true and pass true, Slime and NPC always run them
     * with false and do not check gp.brany, NPC tests against gp.nepratele with 0 instead of 1,
     * and any other class gets only the final general check.
     */
    public void zkontrolujKolizi(){
        // Cleared first so a collision flag from an earlier call does not carry over into this
        // one.
        kolizeNa = false;
        String volanoZ = this.getClass().getSimpleName();
        if ("Valecnik".equals(volanoZ)){
            if(!rekolize){gp.nak.BytostKolize(this, true);
            gp.nak.kolizeBudova(this, gp.brany, true);
            gp.nak.kolizeBudova(this, gp.budovy, true); }
            gp.nak.kolizeBytost(this, gp.npc);
            gp.nak.kolizeSHracem(this, 1, volanoZ);    
        } else if ("Hornik".equals(volanoZ)){
            if(!rekolize){gp.nak.BytostKolize(this, true);
            gp.nak.kolizeBudova(this, gp.brany, true);
            gp.nak.kolizeBudova(this, gp.budovy, true);}
            gp.nak.kolizeBytost(this, gp.npc);
            gp.nak.kolizeSHracem(this, 1, volanoZ);       
        } else if ("Lapka".equals(volanoZ)){
            if(!rekolize){gp.nak.BytostKolize(this, true);
            gp.nak.kolizeBudova(this, gp.brany, true);
            gp.nak.kolizeBudova(this, gp.budovy, true);}
            gp.nak.kolizeBytost(this, gp.npc);
            gp.nak.kolizeSHracem(this, 1, volanoZ);     
        } else if ("Slime".equals(volanoZ)){
            gp.nak.BytostKolize(this, false);
            gp.nak.kolizeBudova(this, gp.budovy, false);
            gp.nak.kolizeBytost(this, gp.npc);
            gp.nak.kolizeSHracem(this, 1, volanoZ);        
        } else if ("NPC".equals(volanoZ)){
            gp.nak.BytostKolize(this, false);
            gp.nak.kolizeBudova(this, gp.budovy, false);
            gp.nak.kolizeBytost(this, gp.nepratele);
            gp.nak.kolizeSHracem(this, 0, volanoZ);       
        }
        gp.nak.obecnaBytostniKolize(this, false);
    }

    public void update(){
        nastavAkci();
        // With zivoty at 0 or below no checks run, so kolizeNa keeps its last value and decides
        // alone whether the position still changes.
        if(zivoty > 0){zkontrolujKolizi();}            
        if(kolizeNa == false){
            switch(smer){
                case "U": svetY -= rychlost; break;
                case "D": svetY += rychlost; break;
                case "B": svetX -= rychlost; break; //Doleva
                case "F": svetX += rychlost; break; //Doprava
            }
        }
        // cslPct reaches 13 before the reset, so each sprite stays for 13 updates and the
        // four-frame cycle takes 52.
        cslPct ++;
        if(cslPct > 12){
            if(cslObr == 1) {cslObr = 2;}
            else if (cslObr == 2) {cslObr = 3;}
            else if (cslObr == 3) {cslObr = 4;}
            else if (cslObr == 4) {cslObr = 1;}
            cslPct = 0;
        }
        // nastavaKonec is one-shot: it is cleared right after startKonce so only one timer is
        // scheduled.
        if(nastavaKonec){startKonce();
            nastavaKonec = false;}
        // casKonce is set by the timer thread; from then on every update stops the step and keeps
        // the state at outro.
        if(casKonce){gp.zastavKrok(); gp.stavHry = gp.outro;}
    }

    public void draw(Graphics2D g2){
        BufferedImage img = null;
        // Screen position is the offset from the player in the world plus the player's own screen
        // position; e.g. svetX 500, player svetX 400 and oknoX 360 give 460.
        int oknoX = (int)(svetX - gp.hrac.svetX + gp.hrac.oknoX);
        int oknoY = (int)(svetY - gp.hrac.svetY + gp.hrac.oknoY);
        if(!smrt){ 
            // The player's screen offsets serve as half-extents of the visible area, widened by
            // one tile size so sprites at the edge are still drawn.
            if(svetX + gp.velikost > gp.hrac.svetX - gp.hrac.oknoX &&
                svetX - gp.velikost < gp.hrac.svetX + gp.hrac.oknoX &&
                svetY + gp.velikost > gp.hrac.svetY - gp.hrac.oknoY &&
                svetY - gp.velikost < gp.hrac.svetY + gp.hrac.oknoY){ //Vykresluje se jen v dosahu hrace.
                if(!kolizeNa){
                    switch(smer){
                        case "U": if(!knocback){if(cslObr == 1) img = u1;
                            if(cslObr == 2) img = u2;
                            if(cslObr == 3) img = u3;
                            if(cslObr == 4) img = u4;} else {if(cslObr == 1) img = uh1;
                            if(cslObr == 2) img = uh2;
                            if(cslObr == 3) img = uh3;
                            if(cslObr == 4) img = uh4;}
                        break;
                        case "D": if(!knocback){if(cslObr == 1) img = d1;
                            if(cslObr == 2) img = d2;
                            if(cslObr == 3) img = d3;
                            if(cslObr == 4) img = d4;} else {if(cslObr == 1) img = dh1;
                            if(cslObr == 2) img = dh2;
                            if(cslObr == 3) img = dh3;
                            if(cslObr == 4) img = dh4;}
                        break;
                        case "F": if(!knocback){if(cslObr == 1) img = f1;
                            if(cslObr == 2) img = f2;
                            if(cslObr == 3) img = f3;
                            if(cslObr == 4) img = f4;} else {if(cslObr == 1) img = fh1;
                            if(cslObr == 2) img = fh2;
                            if(cslObr == 3) img = fh3;
                            if(cslObr == 4) img = fh4;}
                        break;
                        case "B": if(!knocback){if(cslObr == 1) img = b1;
                            if(cslObr == 2) img = b2;
                            if(cslObr == 3) img = b3;
                            if(cslObr == 4) img = b4;} else {if(cslObr == 1) img = bh1;
                            if(cslObr == 2) img = bh2;
                            if(cslObr == 3) img = bh3;
                            if(cslObr == 4) img = bh4;}
                        break;
                    }
                } else {
                    if(!knocback){if(cslObr == 1) img = i1;
                    if(cslObr == 2) img = i2;
                    if(cslObr == 3) img = i3;
                    if(cslObr == 4) img = i4;} else {
                        if(cslObr == 1) img = dh1;
                        if(cslObr == 2) img = dh2;
                        if(cslObr == 3) img = dh3;
                        if(cslObr == 4) img = dh4;}
                }
                g2.drawImage(img, oknoX, oknoY, gp.velikost, gp.velikost, null);               
            } 
        } else {
            // The death animation plays e1 to e4 once; reaching frame 4 latches posledniVzdech,
            // after which only e4 is shown, and this branch is not limited to the visible area.
            if(!posledniVzdech){
            if(cslObr == 1) img = e1;
            if(cslObr == 2) img = e2;
            if(cslObr == 3) img = e3;
            if(cslObr == 4) {img = e4;
            posledniVzdech = true;}
            } 
            else{
                if(cslObr == 1) img = e4;
                if(cslObr == 2) img = e4;
                if(cslObr == 3) img = e4;
                if(cslObr == 4) img = e4;
            }
        }
        g2.drawImage(img, oknoX, oknoY, gp.velikost, gp.velikost, null);
    }

    public void zmenHracoviStaty(){

        // A new Vyhodnot is created on every call, and pocty(0) is the only thing done with it.
        Vyhodnot vy = new Vyhodnot(gp);

        vy.pocty(0);

    }

    /**
     * Loads /img/<cesta>.png from the classpath and scales it to one tile square via ObrFormicka;
     * an IOException is only printed, so the caller then receives null.
     */
    public BufferedImage priprav(String cesta){

        ObrFormicka oForm = new ObrFormicka();
        BufferedImage finObr = null;

        try {
            finObr = ImageIO.read(getClass().getResource("/img/" + cesta + ".png"));
            finObr = oForm.pripraveni(finObr, gp.velikost, gp.velikost);
        } catch (IOException ex) {
            System.out.println(ex);
        }
        return finObr;
    }

    /**
     * Same loading as priprav, but scaled to scale * 25 by scale * 21 instead of a tile square.
     */
    public BufferedImage priprav2(String cesta){
        BufferedImage finObr = null;
        ObrFormicka oForm = new ObrFormicka();
        try {
            finObr = ImageIO.read(getClass().getResource("/img/" + cesta + ".png"));
            finObr = oForm.pripraveni(finObr, gp.scale * 25, gp.scale * 21);
        } catch (IOException ex) {
            System.out.println(ex);
        }
        return finObr;
    }

    public boolean ricnik(int cilCol, int cilRow){
        // Start tile is the hitbox's top-left corner divided by the tile size; e.g. svetX 100,
        // hitbox.x 8 and velikost 48 give column 2.
        int startCol = ((int)svetX + hitbox.x) / gp.velikost;
        int startRow = ((int)svetY + hitbox.y) / gp.velikost;
        // The static map is refreshed before each search so it reflects the current obstacles.
        Nasleduj.aktualizujStatickouMapu(gp);
        if(gp.debugVypis){System.out.println("Jdu z: " + startCol + "x" + startRow + " do cile " + cilCol + "x" + cilRow);}
        cestuj.nastavBody(startCol, startRow, cilCol, cilRow, true);
        boolean vysledek = cestuj.hledej();
        if(gp.debugVypis){System.out.println("Je to: " + vysledek);}
        return vysledek;
    }

    public void tapej(int cilCol, int cilRow) {
        int startCol = ((int)svetX + hitbox.x) / gp.velikost;
        int startRow = ((int)svetY + hitbox.y) / gp.velikost;
		int targetX = cilCol, targetY = cilRow;
        // When far away, the target is replaced by the first key the gp.budovy iteration yields,
        // parsed from "col-row"; with no buildings the chase flags are cleared and the given
        // target is kept.
        if(jeDaleko){
                if(!gp.budovy.isEmpty()){
                    for (String s : gp.budovy.keySet()){
                    String[] hodnoty = s.split("-");
                    targetX = Integer.parseInt(hodnoty[0]);
                    targetY = Integer.parseInt(hodnoty[1]);
                    break;
                    }
                } else {jduPoNem = false; jeDaleko = false;}
        }

        zamek++;
        // At most one request per 30 calls and never while one is pending; the callback clears
        // vypocetPrebiha, and a null or empty result keeps the previous path.
        if(zamek >= 30 && !vypocetPrebiha){

            zamek = 0;
            vypocetPrebiha = true;

            gp.ptFind.vydejPozadavek(startCol, startRow, targetX, targetY, novaCesta -> {
            if (novaCesta != null && !novaCesta.isEmpty()) {
                aktualniCesta = novaCesta;
            }
            vypocetPrebiha = false;
            });
            // Tower and distance state are refreshed only on the calls that issue a request.
            aktualizujStavVeze();
        }

        if (aktualniCesta != null && !aktualniCesta.isEmpty()) {
        int bodX = aktualniCesta.get(0).col * gp.velikost;
        int bodY = aktualniCesta.get(0).row * gp.velikost;
        int byLevaX = (int) svetX + hitbox.x;
        int byPravaX = (int) svetX + hitbox.x + hitbox.width;
        int byHoreY = (int) svetY + hitbox.y;
        int byDoleY = (int) svetY + hitbox.y + hitbox.height;

        // If the hitbox lies within the target column it moves vertically; if its bottom edge lies
        // within the target row it moves horizontally; otherwise it tries vertical first and falls
        // back to horizontal when zkontrolujKolizi reports a collision.
        if(byHoreY > bodY && (byLevaX >= bodX && byPravaX < bodX + gp.velikost)) {smer = "U";}
        else if(byHoreY < bodY && (byLevaX >= bodX && byPravaX < bodX + gp.velikost)) {smer = "D";}
        else if(((byDoleY >= bodY && byDoleY < bodY + gp.velikost)) ){if(byLevaX > bodX){smer = "B";} if(byLevaX < bodX){smer = "F";}}
        else if(byHoreY > bodY && byLevaX > bodX) { smer = "U"; zkontrolujKolizi(); if(kolizeNa)smer = "B";}
        else if(byHoreY > bodY && byLevaX < bodX){ smer = "U"; zkontrolujKolizi(); if(kolizeNa)smer = "F";}
        else if(byHoreY < bodY && byLevaX > bodX){smer = "D"; zkontrolujKolizi(); if(kolizeNa)smer = "B";}
        else if(byHoreY < bodY && byLevaX < bodX){smer = "D"; zkontrolujKolizi(); if(kolizeNa)smer = "F";}
        // Je-li bytost dost blizko stredu policka, odebere ho z cesty
        int stredX = byLevaX + hitbox.width / 2;
        int stredY = byHoreY + hitbox.height / 2;
        int stredCilX = bodX + gp.velikost / 2;
        int stredCilY = bodY + gp.velikost / 2;

        // A point is dropped when both centres are within 20 px; e.g. centre (110,125) against
        // (120,120) differs by 10 and 5, so the next point becomes the target.
        if(Math.abs(stredX - stredCilX) < 20 && Math.abs(stredY - stredCilY) < 20) {
            aktualniCesta.remove(0);
        }
    }
    
}

    /**
     * Records the first tower closer than 10 tiles (squared distance below 100) into gp.indexVeze,
     * but only while it is still -1.
     */
    private void aktualizujStavVeze(){
        int c = 0;
        double dx, dy;
            double distSq;
        while(c < gp.stazniVez.size()){
            dx = svetX / gp.velikost - gp.stazniVez.get(c)[0];
            dy = svetY / gp.velikost - gp.stazniVez.get(c)[1];
            distSq = dx * dx + dy * dy;
            if(distSq < 100 && gp.indexVeze == -1){
                gp.indexVeze = c;
            }
            c++;
        }
        // Two thresholds give hysteresis: a near creature becomes far at Manhattan distance 25 or
        // more, and a far one becomes near again only below 15.
        int max = jeDaleko ? 15 : 25;
        jeDaleko = !jeBlizko(max, this);
    }

    public boolean jeBlizko(int dosah, Almetix by){

        // Manhattan distance in whole tiles with truncated coordinates; e.g. player at tile (10,4)
        // and creature at (13,8) give 3 + 4 = 7.
        int hracX = (int)(gp.hrac.svetX / gp.velikost);
        int hracY = (int)(gp.hrac.svetY / gp.velikost);
        int pronasledovatelX = (int)(by.svetX / gp.velikost);
        int pronasledovatelY = (int)(by.svetY / gp.velikost);

        int suma = Math.abs(hracX - pronasledovatelX) + Math.abs(hracY - pronasledovatelY);
        if(gp.debugVypis){System.out.println("Suma je: " + suma);}

        if(suma < dosah) return true; else return false;

    }

    public void vyvolejZvukBolesti(){
        // The upper bound is exclusive, so sound indices 29 to 32 are picked here, 25 to 28 for
        // death and 10 to 12 for the sword.
        gp.prehrajZvuky(randomInRange(29, 33));
    }

    public void vyvolejZvukSmrti(){
        gp.prehrajZvuky(randomInRange(25, 29));
    }

    public void vyvolejZvukMece(){
        gp.prehrajZvuky(randomInRange(10, 13));
    }

    public void startKonce(){

        // Each call starts a new Timer thread; after 2000 ms it sets casKonce, which update then
        // acts on, and cancels itself so the thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                casKonce = true;
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * Empty here, like the startCasovac methods below, so they only have an effect when a subclass
     * overrides them.
     */
    public void vyhodnoceniUtoku(){

    }

    public void startCasovac(){

    }

    public void startCasovac2(){

    }

    public void startCasovac3(){

    }

    public void startCasovac4(){
        
    }

    public void startCasovac5(){

    }

    private int randomInRange(int min, int max) {
        // Vypočítá náhodné číslo v rozmezí min (včetně) až max (bez).
        return (int) (Math.random() * (max - min) + min);
    }
}
