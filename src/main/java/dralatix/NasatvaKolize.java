/*
 * Resolves movement collisions and combat contacts on a tile grid for creatures given as Almetix,
 * reading and writing nearly all shared state through the GamePanel held in gp. Most checks follow
 * one pattern: the creature's hitbox is moved into world pixels, pushed one step of rychlost in
 * its direction smer, and tested against tiles, objects, other creatures, buildings or the player.
 * It is then put back from pevnyHitboxX/pevnyHitboxY, and a hit is reported by setting kolizeNa
 * rather than by moving the creature here. With the dobyvatel flag set, a blocked creature also
 * demolishes map tiles or whole buildings, paced by its cekaciInterval flags, the casovacZamek
 * lock and its timers. Contact with the player can take lives, end the game, and start a short
 * invulnerability and a knockback driven by background threads, while utokHrace and
 * okolniSouradnice test the player's melee area and distance.
 */
package dralatix;

import budovy.Budovy;

import almetix.Almetix;
import almetix.Hrac;

import java.awt.Rectangle;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps no state of its own besides the gp reference; every result goes into the passed creature's
 * flags, into the shared maps and player held by gp, or into the return value.
 */
public class NasatvaKolize
{  
    /**
     * Game panel supplying the tile size velikost, the tile and marker maps, the entity arrays,
     * the player hrac and the sound and game-state hooks used below; set once in the constructor.
     */
    GamePanel gp;
    
    public NasatvaKolize(GamePanel gp)
    {
        this.gp = gp;
    }
    /**
     * Tests the tile grid one step ahead of the creature and sets kolizeNa when either of the two
     * probed tiles is marked kolize. With dobyvatel true, a blocked creature may demolish the
     * tile; with dobyvatel false and a Hrac, a free step picks the player's speed from the tile
     * ahead. Nothing here clears kolizeNa, so it stays true until something else resets it.
     */
    public void BytostKolize(Almetix by, boolean dobyvatel)
    {
        // Hitbox edges in world pixels, truncated to int: B and F are the left and right x edges
        // (B moves toward smaller x, F toward larger), U and D the top and bottom y edges.
        int bytostBSvetX = (int)(by.svetX + by.hitbox.x), 
                bytostFSvetX = (int)(by.svetX + by.hitbox.x + by.hitbox.width), 
                bytostUSvetY = (int)(by.svetY + by.hitbox.y), 
                bytostDSvetY = (int)(by.svetY + by.hitbox.y + by.hitbox.height);
        
        // Integer division by the tile size turns each edge into a grid column or row; e.g. an
        // edge at 2.5 tiles' worth of pixels lands in index 2. Since the right and bottom edges
        // are x+width and y+height, a hitbox ending exactly on a tile boundary already counts the
        // next tile.
        int bytostBCol = bytostBSvetX / gp.velikost, 
                bytostFCol = bytostFSvetX / gp.velikost, 
                bytostURow = bytostUSvetY / gp.velikost, 
                bytostDRow = bytostDSvetY / gp.velikost;
        
        // Guard band: if the top-left column or row is 14 or less, or 114 or more, the creature is
        // moved to tile (30, 30) and no collision is computed on this call. Only the left column
        // and the top row are tested here.
        if (bytostBCol <= 14 || bytostBCol >= 114 || bytostURow <= 14 || bytostURow >= 114) 
        {
            if(gp.debugVypis) System.out.println("*** Zachranuji situaci vole - respawn ***");
            by.svetX = 30 * gp.velikost;
            by.svetY = 30 * gp.velikost;
            // Returning here skips every flag update, so a relocated creature is not reported as
            // blocked on this call.
            return;
        }
        
        // Each case recomputes only the edge that leads in the move direction, shifted by one step
        // of rychlost, and probes the two tiles at that edge's ends; the other edges keep their
        // current tiles. A smer other than the four letters matches no case and leaves every flag
        // untouched.
        switch(by.smer) 
        {
            case "U":
                // Row the top edge would enter after moving up by rychlost pixels; the probes are
                // the left and right columns of that row.
                bytostURow = (bytostUSvetY - by.rychlost) / gp.velikost;
                int oblast1 = gp.oblSpr.mapOblasti[bytostBCol][bytostURow];
                int oblast2 = gp.oblSpr.mapOblasti[bytostFCol][bytostURow];                
                
                // Either probed tile being solid blocks the move. hraniciKolize is cleared first,
                // so it ends true only when a dobyvatel is stopped by a first probed tile of type
                // 3.
                if (gp.oblSpr.objekt[oblast1].kolize || gp.oblSpr.objekt[oblast2].kolize) {
                    by.kolizeNa = true;
                    by.hraniciKolize = false;
                    
                    // Demolition looks only at oblast1 and its cell (left column, new row here);
                    // the second probed tile only takes part in deciding whether the move is
                    // blocked.
                    if (dobyvatel) {
                        int x = bytostBCol, y = bytostURow;
                        // Type 1 tile: while cekaciInterval is true, both marker maps are zeroed
                        // at that cell and its area index is replaced by 10; the permission is
                        // then consumed and casovacZamek armed.
                        if (gp.oblSpr.objekt[oblast1].typ == 1) {                             
                            if (by.cekaciInterval) {
                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaBarKon[x][y] = 0;
                                gp.oblSpr.mapOblasti[x][y] = 10; 
                                by.cekaciInterval = false;
                                by.casovacZamek = true;
                            }
                            
                            // The lock makes startCasovac run once per arming: right after a
                            // demolition in the same call, or on the first blocked call after a
                            // free step armed it in the else branch below.
                            if(by.casovacZamek) {
                                by.casovacZamek = false;
                                by.startCasovac();     
                            }
                        }
                        // Type 2 tile: the same clearing as type 1, plus the four orthogonal
                        // neighbours (left, up, right, down) are passed to gp.budKon.zniceniZdi.
                        if (gp.oblSpr.objekt[oblast1].typ == 2) {                             
                            if (by.cekaciInterval) {
                                gp.mapaOblehani[bytostBCol][y] = 0;
                                gp.mapaBarKon[x][y] = 0;
                                gp.oblSpr.mapOblasti[x][y] = 10;
                                gp.budKon.zniceniZdi(x - 1, y);  
                                gp.budKon.zniceniZdi(x, y - 1); 
                                gp.budKon.zniceniZdi(x + 1, y); 
                                gp.budKon.zniceniZdi(x, y + 1); 
                                by.cekaciInterval = false;
                                by.casovacZamek = true;
                            }
                            
                            if(by.casovacZamek) {
                                by.casovacZamek = false;
                                by.startCasovac();     
                            }
                        }
                        // A type 3 tile stops the creature without being demolished; it only
                        // raises hraniciKolize.
                        if (gp.oblSpr.objekt[oblast1].typ == 3)                            
                            by.hraniciKolize = true;
                    }
                }
                else 
                {
                    // A free step withdraws any pending demolition permission and arms the lock,
                    // so the next blocked step on a type 1 or 2 tile starts a fresh wait through
                    // startCasovac before anything can be demolished.
                    if(dobyvatel)
                    {
                        by.cekaciInterval = false;
                        by.casovacZamek = true;
                    }
                    else if(by instanceof Hrac){  
                        // Player-only speed rule: area index 13 at oblast1 gives speed 7, any
                        // other index gives 4. Both rychlost and rychlostZarucena are written,
                        // because the knockback threads in srazkaSUjmou restore rychlost from
                        // rychlostZarucena; the values go to gp.hrac, not to by.
                        if(oblast1 == 13){                     
                            gp.hrac.rychlost = 7;
                            gp.hrac.rychlostZarucena = 7;
                        }
                        else{
                            gp.hrac.rychlost = 4;
                            gp.hrac.rychlostZarucena = 4;
                        }
                    }
                }
            break;
            case "D":
                // Mirror of the up case: the bottom edge moves down by rychlost and the probes are
                // the left and right columns of the new row; demolition targets the left column of
                // that row.
                bytostDRow = (bytostDSvetY + by.rychlost) / gp.velikost;
                oblast1 = gp.oblSpr.mapOblasti[bytostBCol][bytostDRow];
                oblast2 = gp.oblSpr.mapOblasti[bytostFCol][bytostDRow];                
                
                if (gp.oblSpr.objekt[oblast1].kolize || gp.oblSpr.objekt[oblast2].kolize) {
                    by.kolizeNa = true;
                    by.hraniciKolize = false;
                    
                    if (dobyvatel) {
                        int x = bytostBCol, y = bytostDRow;
                        if (gp.oblSpr.objekt[oblast1].typ == 1) {                             
                            if (by.cekaciInterval) {
                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaBarKon[x][y] = 0;
                                gp.oblSpr.mapOblasti[x][y] = 10; 
                                by.cekaciInterval = false;
                                by.casovacZamek = true;
                            }
                            
                            if(by.casovacZamek) {
                                by.casovacZamek = false;
                                by.startCasovac();     
                            }
                        }
                        if (gp.oblSpr.objekt[oblast1].typ == 2) {                             
                            if (by.cekaciInterval) {
                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaBarKon[x][y] = 0;
                                gp.oblSpr.mapOblasti[x][y] = 10;
                                gp.budKon.zniceniZdi(x - 1, y);  
                                gp.budKon.zniceniZdi(x, y - 1); 
                                gp.budKon.zniceniZdi(x + 1, y); 
                                gp.budKon.zniceniZdi(x, y + 1); 
                                by.cekaciInterval = false;
                                by.casovacZamek = true;
                            }
                            
                            if(by.casovacZamek) {
                                by.casovacZamek = false;
                                by.startCasovac();     
                            }
                        }
                        if (gp.oblSpr.objekt[oblast1].typ == 3)                            
                            by.hraniciKolize = true;
                    }
                }
                else 
                {
                    if(dobyvatel)
                    {
                        by.cekaciInterval = false;
                        by.casovacZamek = true;
                    }
                    else if(by instanceof Hrac){  
                        if(oblast1 == 13){                     
                            gp.hrac.rychlost = 7;
                            gp.hrac.rychlostZarucena = 7;
                        }
                        else{
                            gp.hrac.rychlost = 4;
                            gp.hrac.rychlostZarucena = 4;
                        }
                    }
                }
            break;
            case "B":   
                // Leftward move: the left edge shifts by rychlost and the probes are the top and
                // bottom rows of the new column; demolition targets the top row of that column.
                bytostBCol = (bytostBSvetX - by.rychlost) / gp.velikost;
                oblast1 = gp.oblSpr.mapOblasti[bytostBCol][bytostURow];
                oblast2 = gp.oblSpr.mapOblasti[bytostBCol][bytostDRow];                
                
                if (gp.oblSpr.objekt[oblast1].kolize || gp.oblSpr.objekt[oblast2].kolize) {
                    by.kolizeNa = true;
                    by.hraniciKolize = false;
                    
                    if (dobyvatel) {
                        int x = bytostBCol, y = bytostURow;
                        if (gp.oblSpr.objekt[oblast1].typ == 1) {                             
                            if (by.cekaciInterval) {
                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaBarKon[x][y] = 0;
                                gp.oblSpr.mapOblasti[x][y] = 10; 
                                by.cekaciInterval = false;
                                by.casovacZamek = true;
                            }
                            
                            if(by.casovacZamek) {
                                by.casovacZamek = false;
                                by.startCasovac();     
                            }
                        }
                        if (gp.oblSpr.objekt[oblast1].typ == 2) {                             
                            if (by.cekaciInterval) {
                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaBarKon[x][y] = 0; 
                                gp.oblSpr.mapOblasti[x][y] = 10; 
                                gp.budKon.zniceniZdi(x - 1, y);  
                                gp.budKon.zniceniZdi(x, y - 1); 
                                gp.budKon.zniceniZdi(x + 1, y); 
                                gp.budKon.zniceniZdi(x, y + 1); 
                                by.cekaciInterval = false;
                                by.casovacZamek = true;
                            }
                            
                            if(by.casovacZamek) {
                                by.casovacZamek = false;
                                by.startCasovac();     
                            }
                        }
                        if (gp.oblSpr.objekt[oblast1].typ == 3)                            
                            by.hraniciKolize = true;
                    }
                }
                else 
                {
                    if(dobyvatel)
                    {
                        by.cekaciInterval = false;
                        by.casovacZamek = true;
                    }
                    else if(by instanceof Hrac){  
                        if(oblast1 == 13){                     
                            gp.hrac.rychlost = 7;
                            gp.hrac.rychlostZarucena = 7;
                        }
                        else{
                            gp.hrac.rychlost = 4;
                            gp.hrac.rychlostZarucena = 4;
                        }
                    }
                }
            break;
            case "F":
                // Rightward move: as for B, but with the right edge, so demolition targets the
                // right column at the top row.
                bytostFCol = (bytostFSvetX + by.rychlost) / gp.velikost;
                oblast1 = gp.oblSpr.mapOblasti[bytostFCol][bytostURow];
                oblast2 = gp.oblSpr.mapOblasti[bytostFCol][bytostDRow];
                
                if (gp.oblSpr.objekt[oblast1].kolize || gp.oblSpr.objekt[oblast2].kolize) {
                    by.kolizeNa = true;
                    by.hraniciKolize = false;
                    
                    if (dobyvatel) {
                        int x = bytostFCol, y = bytostURow;
                        if (gp.oblSpr.objekt[oblast1].typ == 1) {                             
                            if (by.cekaciInterval) {
                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaBarKon[x][y] = 0;
                                gp.oblSpr.mapOblasti[x][y] = 10; 
                                by.cekaciInterval = false;
                                by.casovacZamek = true;
                            }
                            
                            if(by.casovacZamek) {
                                by.casovacZamek = false;
                                by.startCasovac();     
                            }
                        }
                        if (gp.oblSpr.objekt[oblast1].typ == 2) {                             
                            if (by.cekaciInterval) {
                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaBarKon[x][y] = 0;
                                gp.oblSpr.mapOblasti[x][y] = 10; 
                                gp.budKon.zniceniZdi(x - 1, y);  
                                gp.budKon.zniceniZdi(x, y - 1); 
                                gp.budKon.zniceniZdi(x + 1, y); 
                                gp.budKon.zniceniZdi(x, y + 1); 
                                by.cekaciInterval = false;
                                by.casovacZamek = true;
                            }
                            
                            if(by.casovacZamek) {
                                by.casovacZamek = false;
                                by.startCasovac();     
                            }
                        }
                        if (gp.oblSpr.objekt[oblast1].typ == 3)                            
                            by.hraniciKolize = true;
                    }
                }
                else 
                {
                    if(dobyvatel)
                    {
                        by.cekaciInterval = false;
                        by.casovacZamek = true;
                    }
                    else if(by instanceof Hrac){  
                        if(oblast1 == 13){                     
                            gp.hrac.rychlost = 7;
                            gp.hrac.rychlostZarucena = 7;
                        }
                        else{
                            gp.hrac.rychlost = 4;
                            gp.hrac.rychlostZarucena = 4;
                        }
                    }
                }
            break;
        }
    }
    /**
     * Tests the creature's next step against every non-null entry of gp.obj. Any overlapping
     * object with kolize set raises kolizeNa. When hrac is true, the index of an overlapping
     * object is returned; otherwise the result is always 999. If several overlap, the highest
     * index wins, because later matches overwrite earlier ones.
     */
    public int obecnaBytostniKolize(Almetix by, boolean hrac)
    {
        // 999 is the "nothing touched" value returned when no object qualifies.
        int index = 999;
        
        for(int i = 0; i < gp.obj.length; i++)
        {
            // Both hitboxes are turned from local offsets into world pixels for this one test and
            // restored from the pevnyHitbox fields at the end of the iteration. The conversion
            // adds svetX to the current hitbox.x, so the box must hold its local offset again
            // before the next object is tested.
            if(gp.obj[i] != null)
            {
                by.hitbox.x = (int)(by.svetX + by.hitbox.x);
                by.hitbox.y = (int)(by.svetY + by.hitbox.y);
                
                gp.obj[i].hitbox.x = gp.obj[i].svetX + gp.obj[i].hitbox.x;
                gp.obj[i].hitbox.y = gp.obj[i].svetY + gp.obj[i].hitbox.y;
                
                // Only the creature's box is pushed one step; the object stays put. An
                // unrecognised smer tests nothing, but both boxes are still restored.
                switch(by.smer)
                {
                    case "U":
                        by.hitbox.y -= by.rychlost;
                        if(by.hitbox.intersects(gp.obj[i].hitbox))
                        {
                            if(gp.obj[i].kolize == true)
                                by.kolizeNa = true;
                            // The index is recorded even when the object has kolize false; that
                            // flag only decides blocking.
                            if(hrac == true)
                                index = i;
                        }
                    break;
                    case "D":
                        by.hitbox.y += by.rychlost;
                        if(by.hitbox.intersects(gp.obj[i].hitbox))
                        {
                            if(gp.obj[i].kolize == true)
                                by.kolizeNa = true;
                            if(hrac == true)
                                index = i;
                        }
                    break;
                    case "B":
                        by.hitbox.x -= by.rychlost;
                        if(by.hitbox.intersects(gp.obj[i].hitbox))
                        {
                            if(gp.obj[i].kolize == true)
                                by.kolizeNa = true;
                            if(hrac == true)
                                index = i;
                        }
                    break;
                    case "F":
                        by.hitbox.x += by.rychlost;
                        if(by.hitbox.intersects(gp.obj[i].hitbox))
                        {
                            if (gp.obj[i].kolize == true)
                                by.kolizeNa = true;
                            if (hrac == true)
                                index = i;
                        }
                    break;
                }
                by.hitbox.x = by.pevnyHitboxX;
                by.hitbox.y = by.pevnyHitboxY;
                    
                // The object's box lives in gp.obj, and every later query adds svetX to it again,
                // so it is restored as well.
                gp.obj[i].hitbox.x = gp.obj[i].pevnyHitboxX;
                gp.obj[i].hitbox.y = gp.obj[i].pevnyHitboxY;
            }
        }      
        return index;
    }
    /**
     * Tests the creature's next step against each live creature in cBy, skipping null and dead
     * (smrt) entries. Every hit sets kolizeNa, and the returned index is the last overlapping
     * entry, or 999 when none overlaps.
     */
    public int kolizeBytost(Almetix by, Almetix[] cBy) 
    {
        int index = 999;
        
        for(int i = 0; i < cBy.length; i++)
        {
            if(cBy[i] != null)
                if (cBy[i].smrt == false) 
                {
                    by.hitbox.x = (int) (by.svetX + by.hitbox.x);
                    by.hitbox.y = (int) (by.svetY + by.hitbox.y);
                    
                    // The other creature's box is moved into world pixels the same way and
                    // restored from its own pevnyHitbox fields after the test.
                    cBy[i].hitbox.x = (int) (cBy[i].svetX + cBy[i].hitbox.x);
                    cBy[i].hitbox.y = (int) (cBy[i].svetY + cBy[i].hitbox.y);
                    
                    // Same one-step probe as the other checks; an unrecognised smer leaves index
                    // unchanged for this entry.
                    switch (by.smer) 
                    {
                        case "U":
                            by.hitbox.y -= by.rychlost;
                            if (by.hitbox.intersects(cBy[i].hitbox)) 
                            {
                                by.kolizeNa = true;
                                index = i;
                            }
                            break;
                            
                        case "D":
                            by.hitbox.y += by.rychlost;
                            if (by.hitbox.intersects(cBy[i].hitbox)) 
                            {
                                by.kolizeNa = true;
                                index = i;
                            }
                            break;
                            
                        case "B":
                            by.hitbox.x -= by.rychlost;
                            if (by.hitbox.intersects(cBy[i].hitbox)) 
                            {
                                by.kolizeNa = true;
                                index = i;
                            }
                            break;
                            
                        case "F":
                            by.hitbox.x += by.rychlost;
                            if (by.hitbox.intersects(cBy[i].hitbox)) 
                            {
                                by.kolizeNa = true;
                                index = i;
                            }
                            break;
                    }
                    by.hitbox.x = by.pevnyHitboxX;
                    by.hitbox.y = by.pevnyHitboxY;
                    cBy[i].hitbox.x = cBy[i].pevnyHitboxX;
                    cBy[i].hitbox.y = cBy[i].pevnyHitboxY;
                }
        }
        return index;
    }
    /**
     * Tests the creature's next step against each building in mapaBudov and returns the building
     * hit last in iteration order, or null. With dobyvatel true, a hit may demolish the building:
     * it is removed from the map, and the grid cells given by its key and suffix are zeroed in
     * gp.mapaBarKon and gp.mapaOblehani, paced by cekaciInterval2 and startCasovac2.
     */
    public Budovy kolizeBudova(Almetix by, ConcurrentHashMap<String, Budovy> mapaBudov, boolean dobyvatel) {
        Budovy budRe = null;

        // Iterujeme přes všechny budovy v mapě
        for (Map.Entry<String, Budovy> entry : mapaBudov.entrySet()) {
            // Keys start with a column and a row separated by '-'; the key, not the building
            // object, is used later to find the grid cells to clear.
            String klicBudovy = entry.getKey();
            Budovy budova = entry.getValue();

            if (budova != null) {
                // Aktualizace pozic hitboxu almetix a budovy
                by.hitbox.x = (int) (by.svetX + by.hitbox.x);
                by.hitbox.y = (int) (by.svetY + by.hitbox.y);

                // Building boxes get the same temporary shift into world pixels and are put back
                // after each test.
                budova.hitbox.x = (int) (budova.svetX + budova.hitbox.x);
                budova.hitbox.y = (int) (budova.svetY + budova.hitbox.y);

                // Starts false, so an unrecognised smer counts as no hit.
                boolean dosloKeKolizi = false;

                // Kontrola kolize podle směru pohybu
                switch (by.smer) {
                    case "U":
                        by.hitbox.y -= by.rychlost;
                        dosloKeKolizi = by.hitbox.intersects(budova.hitbox);
                        break;

                    case "D":
                        by.hitbox.y += by.rychlost;
                        dosloKeKolizi = by.hitbox.intersects(budova.hitbox);
                        break;

                    case "B":
                        by.hitbox.x -= by.rychlost;
                        dosloKeKolizi = by.hitbox.intersects(budova.hitbox);
                        break;

                    case "F":
                        by.hitbox.x += by.rychlost;
                        dosloKeKolizi = by.hitbox.intersects(budova.hitbox);
                        break;
                }

                // Pokud došlo ke kolizi
                if (dosloKeKolizi) {
                    by.kolizeNa = true;
                    // budRe is overwritten on each hit, so with several overlaps the caller gets
                    // the one visited last.
                    budRe = budova;

                    // Pokud je bytost dobyvatel
                    if (dobyvatel) {
                        // Debug output lists the keys of gp.budovy, which need not be the same map
                        // as the mapaBudov argument.
                        if (gp.debugVypis) {
                            System.out.println("--- Vypis budov ---");

                            for (String key : gp.budovy.keySet()) {
                            System.out.println(key);
                            }

                            System.out.println("--- Konec ---");
                        }
                        
                        
                        if (gp.debugVypis) {
                        System.out.println("Nicim budovu s klicem: " + klicBudovy);
                        }
                        // Budova se ničí jen po uplynutí čekacího intervalu
                        if (by.cekaciInterval2) {
                            if (gp.debugVypis) {
                                System.out.println(">>> OPRAVDU NICIM budovu: " + klicBudovy);
                            }
                            // Removing during iteration is allowed for ConcurrentHashMap; its
                            // iterators are weakly consistent and throw no
                            // ConcurrentModificationException.
                            mapaBudov.remove(klicBudovy);                             

                            // Rozdělení klíče na pozice X a Y
                            String[] castiKlice = klicBudovy.split("-");
                            // Parses column and row from the key; e.g. a key "40-52-k" gives x=40,
                            // y=52, and the -k branch then clears columns 40 to 42 in rows 52 to
                            // 54. A key whose first two parts are not integers throws
                            // NumberFormatException here, after the building has already been
                            // removed.
                            int x = Integer.parseInt(castiKlice[0]);
                            int y = Integer.parseInt(castiKlice[1]);

                            // Odstranění budovy podle přípony klíče
                            if (klicBudovy.endsWith("-b")) {
                                // -b footprint: a 2 by 2 block starting at (x, y).
                                gp.mapaBarKon[x][y] = 0;
                                gp.mapaBarKon[x + 1][y] = 0;
                                gp.mapaBarKon[x][y + 1] = 0;
                                gp.mapaBarKon[x + 1][y + 1] = 0;

                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaOblehani[x + 1][y] = 0;
                                gp.mapaOblehani[x][y + 1] = 0;
                                gp.mapaOblehani[x + 1][y + 1] = 0;

                            } else if (klicBudovy.endsWith("-v")) {
                                // -v footprint: two columns by three rows.
                                gp.mapaBarKon[x][y] = 0;
                                gp.mapaBarKon[x + 1][y] = 0;
                                gp.mapaBarKon[x][y + 1] = 0;
                                gp.mapaBarKon[x + 1][y + 1] = 0;
                                gp.mapaBarKon[x][y + 2] = 0;
                                gp.mapaBarKon[x + 1][y + 2] = 0;

                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaOblehani[x + 1][y] = 0;
                                gp.mapaOblehani[x][y + 1] = 0;
                                gp.mapaOblehani[x + 1][y + 1] = 0;
                                gp.mapaOblehani[x][y + 2] = 0;
                                gp.mapaOblehani[x + 1][y + 2] = 0;

                            } else if (klicBudovy.endsWith("-s")) {
                                gp.mapaBarKon[x][y] = 0;
                                gp.mapaBarKon[x + 1][y] = 0;
                                gp.mapaBarKon[x][y + 1] = 0;
                                gp.mapaBarKon[x + 1][y + 1] = 0;
                                // -s footprint: 2 by 2, widened to three columns when otoceni is 1
                                // or 3; for any other otoceni the third column is left as it is.
                                if (budova.otoceni == 1 || budova.otoceni == 3) gp.mapaBarKon[x + 2][y] = 0;
                                if (budova.otoceni == 1 || budova.otoceni == 3) gp.mapaBarKon[x + 2][y + 1] = 0;

                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaOblehani[x + 1][y] = 0;
                                gp.mapaOblehani[x][y + 1] = 0;
                                gp.mapaOblehani[x + 1][y + 1] = 0;
                                if (budova.otoceni == 1 || budova.otoceni == 3) gp.mapaOblehani[x + 2][y] = 0;
                                if (budova.otoceni == 1 || budova.otoceni == 3) gp.mapaOblehani[x + 2][y + 1] = 0;

                            } else if (klicBudovy.endsWith("-k")) {
                                // -k footprint: a full 3 by 3 block.
                                gp.mapaBarKon[x][y] = 0;
                                gp.mapaBarKon[x + 1][y] = 0;
                                gp.mapaBarKon[x][y + 1] = 0;
                                gp.mapaBarKon[x + 1][y + 1] = 0;
                                gp.mapaBarKon[x + 2][y] = 0;
                                gp.mapaBarKon[x + 2][y + 1] = 0;
                                gp.mapaBarKon[x][y + 2] = 0;
                                gp.mapaBarKon[x + 1][y + 2] = 0;
                                gp.mapaBarKon[x + 2][y + 2] = 0;

                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaOblehani[x + 1][y] = 0;
                                gp.mapaOblehani[x][y + 1] = 0;
                                gp.mapaOblehani[x + 1][y + 1] = 0;
                                gp.mapaOblehani[x + 2][y] = 0;
                                gp.mapaOblehani[x + 2][y + 1] = 0;
                                gp.mapaOblehani[x][y + 2] = 0;
                                gp.mapaOblehani[x + 1][y + 2] = 0;
                                gp.mapaOblehani[x + 2][y + 2] = 0;

                            } else if (klicBudovy.endsWith("-m")) {
                                // -m footprint: one column, two rows.
                                gp.mapaBarKon[x][y] = 0;
                                gp.mapaBarKon[x][y + 1] = 0;

                                gp.mapaOblehani[x][y] = 0;
                                gp.mapaOblehani[x][y + 1] = 0;

                            } else {
                                // Any other key clears only its anchor cell.
                                gp.mapaBarKon[x][y] = 0;
                                gp.mapaOblehani[x][y] = 0;
                            }

                            // Reset čekacího intervalu a odemčení časovače
                            by.cekaciInterval2 = false;
                            by.casovacZamek = true;
                        }

                        // Starts startCasovac2 once per arming. casovacZamek is the same lock that
                        // BytostKolize arms, so a free step there can also make a later hit here
                        // start startCasovac2.
                        if (by.casovacZamek) {
                            by.casovacZamek = false;
                            by.startCasovac2();
                        }
                    }
                }

                // Resetování pozic hitboxů na původní
                by.hitbox.x = by.pevnyHitboxX;
                by.hitbox.y = by.pevnyHitboxY;

                budova.hitbox.x = budova.pevnyHitboxX;
                budova.hitbox.y = budova.pevnyHitboxY;
            }
        }
        return budRe;
    }
    
    /**
     * Tests the creature's next step against the player's hitbox. A hit sets the creature's
     * kolizeNa and, only when zraneni is 1, applies damage through srazkaSUjmou, with volanoZ
     * choosing the amount. Dead creatures are ignored entirely.
     */
    public void kolizeSHracem(Almetix by, int zraneni, String volanoZ)
    {               
        if(!by.smrt)
        {         
            by.hitbox.x = (int)(by.svetX + by.hitbox.x);
            by.hitbox.y = (int)(by.svetY + by.hitbox.y);

            // The player's box is moved into world pixels alongside the creature's and restored
            // from its pevnyHitbox fields at the end.
            gp.hrac.hitbox.x = (int)(gp.hrac.svetX + gp.hrac.hitbox.x);
            gp.hrac.hitbox.y = (int)(gp.hrac.svetY + gp.hrac.hitbox.y);

            switch(by.smer)
            {
                case "U":
                    by.hitbox.y -= by.rychlost;
                    if(by.hitbox.intersects(gp.hrac.hitbox))
                    {
                       by.kolizeNa = true;
                       if(zraneni == 1)
                           srazkaSUjmou(by, volanoZ);
                    }
                break;
                case "D":
                    by.hitbox.y += by.rychlost;
                    if(by.hitbox.intersects(gp.hrac.hitbox))
                    {
                       by.kolizeNa = true;
                       if(zraneni == 1)
                           srazkaSUjmou(by, volanoZ);
                    }
                break;
                case "B":
                    by.hitbox.x -= by.rychlost;
                    if(by.hitbox.intersects(gp.hrac.hitbox))
                    {
                       by.kolizeNa = true;
                       if(zraneni == 1)
                           srazkaSUjmou(by, volanoZ);
                    }
                break;
                case "F":
                    by.hitbox.x += by.rychlost;
                    if(by.hitbox.intersects(gp.hrac.hitbox))
                    {
                        by.kolizeNa = true;
                        if(zraneni == 1)
                            srazkaSUjmou(by, volanoZ);
                    }
                break;
            }

            by.hitbox.x = by.pevnyHitboxX;
            by.hitbox.y = by.pevnyHitboxY;

            gp.hrac.hitbox.x = gp.hrac.pevnyHitboxX;
            gp.hrac.hitbox.y = gp.hrac.pevnyHitboxY;
        }
    }
    /**
     * Damages the player unless godMod is active, then grants 500 ms of godMod and pushes the
     * player away from the creature for 100 ms. Since every hit sets godMod, further calls during
     * that half second do nothing.
     */
    public void srazkaSUjmou(Almetix by, String volanoZ)
    {
        if(!gp.hrac.godMod)
        {
            if(gp.debugVypis) System.out.println("VolanoZ: " + volanoZ);
            if(gp.debugVypis) System.out.println("kolize");
            if(gp.debugVypis) System.out.println("pozice hrac: " + (gp.hrac.svetX / gp.velikost) + " x a " + (gp.hrac.svetY / gp.velikost) + " y");
            if(gp.debugVypis) System.out.println("pozice slime: " + (by.svetX / gp.velikost) + " x a " + (by.svetY / gp.velikost) + " y");
            // Positions are compared in tile units, and rozdilY is negated so that a positive
            // value means the player is above the creature. E.g. player at tile (10, 8) and
            // creature at (10, 5) give rozdilX = 0 and rozdilY = -3.
            double rozdilX = ((gp.hrac.svetX / gp.velikost) - (by.svetX / gp.velikost));
            double rozdilY = ((gp.hrac.svetY / gp.velikost) - (by.svetY / gp.velikost)) * -1.0;
            if(gp.debugVypis) System.out.println("rozdilX: " + rozdilX);
            if(gp.debugVypis) System.out.println("rozdilY: " + rozdilY);

            gp.auToBoli();
                                
            // Damage by caller tag: Valecnik 15, Hornik 10, Lapka 5, any other value 1. The
            // literal is the receiver of equals, so a null volanoZ falls through to 1 without
            // throwing.
            if("Valecnik".equals(volanoZ)) 
                gp.hrac.zivoty = (gp.hrac.zivoty - 15);
            else if ("Hornik".equals(volanoZ)) 
                gp.hrac.zivoty = (gp.hrac.zivoty - 10);
            else if ("Lapka".equals(volanoZ)) 
                gp.hrac.zivoty = (gp.hrac.zivoty - 5);
            else
                gp.hrac.zivoty = (gp.hrac.zivoty - 1);

            // Lives at or below zero end the game: the music and step sound stop, sound 21 plays
            // and stavHry switches to gp.smrt. The code below still runs, so godMod and knockback
            // apply on the fatal hit too.
            if(gp.hrac.zivoty <= 0)
            {
                if(gp.debugVypis) System.out.println("Umiras");
                gp.hudba.ukonci();
                gp.zastavKrok();
                gp.prehrajZvuky(21);
                gp.stavHry = gp.smrt;
            }
            
            gp.hrac.godMod = true;
            
            // The reset runs on its own thread so the caller is not held up; the 500 ms sleep is
            // the invulnerability window.
            Thread vlaknoGodMod = new Thread(() -> 
            {
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException ie)
                {
                    System.out.println("Vlákno bylo přerušeno.");
                    return;
                }
                gp.hrac.godMod = false;
            });
            vlaknoGodMod.start();
            
            // The axis with the larger tile distance decides the knockback, and ties go to the
            // horizontal axis. Continuing the example above: |0| < |-3| and rozdilY <= 0, so the
            // player is pushed down.
            if (Math.abs(rozdilX) >= Math.abs(rozdilY))
            {
                // rozdilX <= 0 means the player is left of or level with the creature, so the push
                // goes left; e.g. player at column 10 and creature at 12 give -2.
                if (rozdilX <= 0) // knockback
                {     
                    if(gp.debugVypis) System.out.println("knockback doleva");
                    gp.hrac.ovl.leftZmac = true;
                    gp.hrac.knockback = true;
                    // Each knockback sets a held-direction flag in the player's controls, the
                    // knockback flag and speed 21; a thread clears all three after 100 ms.
                    gp.hrac.rychlost = 21;
                    Thread pohybZpet1 = new Thread(() -> 
                    {
                        try
                        {
                            Thread.sleep(100);
                        } 
                        catch (InterruptedException ie)
                        {
                            System.out.println("Vlákno bylo přerušeno.");
                            return;
                        }
                        // Speed returns to rychlostZarucena, which the last tile rule in
                        // BytostKolize set, not to whatever rychlost was before the hit.
                        gp.hrac.rychlost = gp.hrac.rychlostZarucena;
                        gp.hrac.ovl.leftZmac = false;
                        gp.hrac.knockback = false;
                    });
                    pohybZpet1.start();
                } 
                else
                {
                    if(gp.debugVypis) System.out.println("knockback doprava");
                    gp.hrac.ovl.rightZmac = true;
                    gp.hrac.knockback = true;
                    gp.hrac.rychlost = 21;
                    Thread pohybZpet2 = new Thread(() -> 
                    {
                        try
                        {
                            Thread.sleep(100);
                        } 
                        catch (InterruptedException ie)
                        {
                            System.out.println("Vlákno bylo přerušeno.");
                            return;
                        }
                        gp.hrac.rychlost = gp.hrac.rychlostZarucena;
                        gp.hrac.ovl.rightZmac = false;
                        gp.hrac.knockback = false;
                    });                    
                    pohybZpet2.start();
                }
            }
            else
            {
                // rozdilY <= 0 means the player is below or level with the creature, so the push
                // goes down; otherwise it goes up.
                if (rozdilY <= 0)
                {
                    if(gp.debugVypis) System.out.println("knockback dolu");
                    gp.hrac.ovl.downZmac = true;
                    gp.hrac.knockback = true;
                    gp.hrac.rychlost = 21;
                    Thread pohybZpet3 = new Thread(() -> 
                    {
                        try
                        {
                            Thread.sleep(100);
                        } 
                        catch (InterruptedException ie)
                        {
                            System.out.println("Vlákno bylo přerušeno.");
                            return;
                        }
                        gp.hrac.rychlost = gp.hrac.rychlostZarucena;
                        gp.hrac.ovl.downZmac = false;
                        gp.hrac.knockback = false;
                    });
                    pohybZpet3.start();
                }
                else 
                {
                    if(gp.debugVypis) System.out.println("koncback nahoru");
                    gp.hrac.ovl.upZmac = true;
                    gp.hrac.knockback = true;
                    gp.hrac.rychlost = 21;
                    Thread pohybZpet4 = new Thread(() -> 
                    {
                        try
                        {
                            Thread.sleep(100);
                        } 
                        catch (InterruptedException ie)
                        {
                            System.out.println("Vlákno bylo přerušeno.");
                            return;
                        }
                        gp.hrac.rychlost = gp.hrac.rychlostZarucena;
                        gp.hrac.ovl.upZmac = false;
                        gp.hrac.knockback = false;
                    });
                    pohybZpet4.start();
                }
            }
        }
    }
    /**
     * Melee attack: builds a rectangle reaching dosah tiles out from the player in posledniSmer
     * and hits every live enemy whose one-tile box overlaps it. Both the player's and the enemies'
     * boxes here are full tiles at svetX/svetY, not their hitboxes.
     */
    public void utokHrace(int dosah)
    {
        int dosahPx = dosah * gp.velikost;
        Rectangle hracBox = new Rectangle((int)gp.hrac.svetX, (int)gp.hrac.svetY, gp.velikost, gp.velikost);
        Rectangle utokBox = new Rectangle();        
        // Vertical attacks are two tiles wide, from half a tile left of the player's left edge to
        // half a tile right of its right edge; horizontal ones are two tiles tall, offset the same
        // way vertically. E.g. dosah 2 facing up covers the two tiles above the player's top. Any
        // other posledniSmer, or dosah 0, leaves a rectangle with no area, and
        // Rectangle.intersects returns false for such a rectangle, so nothing is hit.
        switch(gp.hrac.posledniSmer)
        {
            case "U":
                utokBox.width = hracBox.width + gp.velikost;
                utokBox.height = dosahPx;
                utokBox.x = hracBox.x - (gp.velikost / 2);
                utokBox.y = hracBox.y - (dosahPx);
            break;    
            case "D":
                utokBox.width = hracBox.width + gp.velikost;
                utokBox.height = dosahPx;
                utokBox.x = hracBox.x - (gp.velikost / 2);
                utokBox.y = hracBox.y + hracBox.height;
            break;    
            case "F":
                utokBox.width = dosahPx;
                utokBox.height = hracBox.height + gp.velikost;
                utokBox.x = hracBox.x + hracBox.width;
                utokBox.y = hracBox.y - (gp.velikost / 2);
            break;    
            case "B":
                utokBox.width = dosahPx;
                utokBox.height = hracBox.height + gp.velikost;
                utokBox.x = hracBox.x - dosahPx;
                utokBox.y = hracBox.y  - (gp.velikost / 2);
            break;    
        }
        for(int i = 0; i < gp.nepratele.length; i++) 
        {
            Almetix b = gp.nepratele[i];

            if (b != null && !b.smrt) 
            {
                Rectangle nepritelBox = new Rectangle((int)b.svetX, (int)b.svetY, gp.velikost, gp.velikost);

                if (utokBox.intersects(nepritelBox)) 
                {
                    // The knock direction is the player's facing; smerOdhozeni is set before
                    // vyhodnoceniUtoku runs, and knocback is raised after it returns.
                    b.smerOdhozeni = gp.hrac.posledniSmer;
                    b.vyhodnoceniUtoku();
                    b.knocback = true;               
                }
            }
        }
    }
    /**
     * Reports whether the creature lies within i tiles of the player, measured as straight-line
     * distance between the centres of their tile-sized squares, with half a pixel of slack. E.g.
     * with i = 3, a creature three tiles straight to the side passes, while one three right and
     * three down is about 4.24 tiles away and fails; i = 0 accepts only positions within half a
     * pixel.
     */
    public boolean okolniSouradnice(Almetix by, int i) 
    {
        // Střed hráče
        double stredHracX = gp.hrac.svetX + (gp.velikost / 2.0);
        double stredHracY = gp.hrac.svetY + (gp.velikost / 2.0);

        // Střed almetix (by)
        double stredByX = by.svetX + (gp.velikost / 2.0);
        double stredByY = by.svetY + (gp.velikost / 2.0);

        // Výpočet vzdálenosti mezi středy
        double rozdilX = stredHracX - stredByX;
        double rozdilY = stredHracY - stredByY;
        double vzdalenost = Math.sqrt(rozdilX * rozdilX + rozdilY * rozdilY);

        // Maximální vzdálenost v dlaždicích s tolerancí 0.5 pixelu
        double maxVzdalenost = (i * gp.velikost) + 0.5;

        return vzdalenost <= maxVzdalenost;
    }
}
