/*
 * Generates a random tile map as an int grid. Cells start at 0, forest is 1, a meandering river
 * paints 2, and short roads at two opposite edges paint 3. The GamePanel grids mapaOblehani and
 * mapaOdolnost are kept in step for forest cells (1, 10) and river cells (3, 30). dejMapu runs the
 * full pipeline for a panel: it picks the orientation into the static orentace, then runs forest,
 * river and roads, and finishes with the shared Upravar's Uprav and Hranicar passes. main and
 * generuj run the same passes on a fixed 255 by 255 grid, always with a left-to-right river.
 */
package tordalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import dralatix.GamePanel;

public class Tordalin {
    /**
     * Static orientation read by lesy and cesty. It must be set before they run so the edge
     * clearings and roads fall on the edges chosen for this map.
     */
    public static boolean orentace = false;
    public int counterik = 0;
    /**
     * Shared by every instance; dejMapu resets its eight neighbour lists before each new map.
     */
    public static Upravar upravar = new Upravar();
    public boolean orientaceMapky = false;

    public static void main(String[] args) {
        // Here orentace keeps whatever static value it already holds, while the river is forced
        // horizontal by the true argument below.
        int [][] mapa = plnic(255,255);
        GamePanel gp = new GamePanel();
        // lesy writes into both panel grids, so they must exist and cover the 255 by 255 map
        // before it is called.
        gp.mapaOblehani = plnic(255,255);
        gp.mapaOdolnost = plnic(255,255);

        mapa = lesy(mapa, 0.45, 15, gp );

        generujReku(mapa, 2, 4, true, gp);
        mapa = cesty(mapa, 8);

        // Výpis výsledné mapy
        for (int[] radek : mapa) {
            for (int bunka : radek) {
                System.out.print(bunka);
            }
            System.out.println();
        }
    }

    public int[][] dejMapu(GamePanel gp){
        // The lists are replaced rather than reused, so data from a previous map cannot leak into
        // this one's Uprav pass.
        upravar.soused1 = new ArrayList<>();
        upravar.soused2 = new ArrayList<>();
        upravar.soused3 = new ArrayList<>();
        upravar.soused4 = new ArrayList<>();
        upravar.soused5 = new ArrayList<>();
        upravar.soused6 = new ArrayList<>();
        upravar.soused7 = new ArrayList<>();
        upravar.soused8 = new ArrayList<>();
        // maxWorldCol gives the row count and maxWorldRow the column count of every grid built
        // here.
        int [][] mapa = plnic(gp.maxWorldCol, gp.maxWorldRow);
        gp.mapaOblehani = plnic(gp.maxWorldCol, gp.maxWorldRow);
        gp.mapaOdolnost = plnic(gp.maxWorldCol, gp.maxWorldRow);

        Random rand = new Random();
        // The same random value drives the river direction through gp.orientaceMapy and the
        // clearings and roads through the static field, keeping all three aligned.
        orentace = rand.nextBoolean();
        gp.orientaceMapy = orentace;

        mapa = lesy(mapa, 0.45, 15, gp );
        generujReku(mapa, 2, 4, gp.orientaceMapy, gp);
        mapa = cesty(mapa, 20);
        mapa = upravar.Uprav(mapa, gp);
        // Taken after Uprav and before Hranicar, so it holds the value Uprav left in pocetBrehu.
        counterik = upravar.pocetBrehu;
        mapa = upravar.Hranicar(mapa, gp);

        // Výpis výsledné mapy
        if (gp.debugVypis) System.out.println("Mapa je:");
        // Without debugVypis the loops still walk every cell but print nothing.
        for (int[] radek : mapa) {
            for (int bunka : radek) {
                if (gp.debugVypis) System.out.print (bunka +" "  );
            }
            if (gp.debugVypis){
                System.out.println();
            }
        }

        for (int[] radek : gp.mapaOblehani) {
            for (int bunka : radek) {
                if (gp.debugVypis) System.out.print (bunka +" "  );
            }
            if (gp.debugVypis){
                System.out.println();
            }
        }

        return mapa;
    }

    public static int[][] generuj(GamePanel gp){
        // Unlike dejMapu, nothing here allocates gp.mapaOblehani or gp.mapaOdolnost, so the caller
        // must supply them at least 255 by 255.
        int [][] mapa = plnic(255,255);



        mapa = lesy(mapa, 0.45, 15, gp );

        generujReku(mapa, 2, 4, true, gp);

        mapa = cesty(mapa, 8);
        mapa = upravar.Uprav(mapa, gp);


        return mapa;
    }



    /**
     * Returns vy rows of sir columns, all 0.
     */
    private static int[][] plnic( int vy, int sir){

        int[][] pole = new int[vy][sir];
        for (int[] row : pole) {
            Arrays.fill(row, 0);
        }

        return pole;
    }

    public int[][] plnic2( int vy, int sir){

        int[][] pole = new int[vy][sir];
        for (int[] row : pole) {
            Arrays.fill(row, 0);
        }

        return pole;
    }



    /**
     * Builds forest in four stages: random seeding, four large blocks, clearings near the road
     * edges, then cellular smoothing. Only the result of the last smoothing pass is returned.
     */
    private static int[][] lesy (int[][] pole, double hustota, int pocetVyhlazeni, GamePanel gp) {
        int sirka = pole[0].length;
        int vyska = pole.length;
        Random rad = new Random();

        // Inicializace mapy náhodnými hodnotami
        for (int y = 0; y < vyska; y++) {
            for (int x = 0; x < sirka; x++) {
                // Les vznikne s pravděpodobností danou hustotou
                if (rad.nextDouble() < hustota) {
                    gp.mapaOblehani[y][x] =1;
                    gp.mapaOdolnost[y][x] = 10;
                    pole[y][x] = 1;
                }
            }
        }

        // Each large forest is a 30 by 30 block from offset -15 to 14 around a centre drawn from
        // 15 up to the size minus one. Cells falling off the map are skipped.
        int pocetLesu = 4;

        for (pocetLesu=4 ; pocetLesu>0; pocetLesu--){
            int ly = getRandomNumber(15, vyska);
            int lx = getRandomNumber(15, sirka);
            if(gp.debugVypis) System.out.println("Velky les je na hodotach: " + ly + ", " + lx);

            for (int i = -15; i < 15; i++) {
                for (int j = -15; j < 15; j++) {
                    int currentY = ly + i;
                    int currentX = lx + j;

                    // Ujistěte se, že nesahá mimo hranice mapy
                    if (currentY >= 0 && currentY < vyska && currentX >= 0 && currentX < sirka) {
                        pole[currentY][currentX] = 1; // Přidejte les do mapy
                        gp.mapaOblehani[currentY][currentX] = 1;
                        gp.mapaOdolnost[currentY][currentX] = 10;
                    }
                }
            }
        }

        // Uvolnění místa pro cesty na okrajích mapy
        if(!orentace){
            for (int sx = sirka/2-3 ; sx <= sirka/2+3; sx++){
                for (int sy = 0 ; sy <= 25; sy++){
                    pole[sx][sy] = 0;
                    pole[sx][vyska - sy -1] = 0;
                }
            }
        } else {
            for (int sy = vyska/2-3 ; sy <= vyska/2+3; sy++){
                for (int sx = 0 ; sx <= 25; sx++){
                    pole[sx][sy] = 0;
                    pole[sirka - sx -1][sy] = 0;
                }
            }
        }

        // Provedení více iterací vyhlazování
        for (int i = 0; i < pocetVyhlazeni; i++) {
            // A fresh grid is needed so every cell in one pass is judged on the previous pass's
            // neighbours, not on cells already updated in this pass.
            int[][] novePole = new int[vyska][sirka];

            for (int y = 0; y < vyska; y++) {
                for (int x = 0; x < sirka; x++) {
                    int pocetSouseduLesa = spocitejSousedy(pole, sirka, vyska, x, y, 1);

                    // Nastavte pravidla
                    if (pole[y][x] == 1) {
                        // Les zůstává lesem, pokud má dost sousedů lesa
                        if (pocetSouseduLesa >= 4) {
                            novePole[y][x] = 1;
                            gp.mapaOblehani[y][x] =1;
                            gp.mapaOdolnost[y][x] = 10;
                        } else {
                            novePole[y][x] = 0; // změní les na prazdný prostor
                            gp.mapaOblehani[y][x] =0;
                            gp.mapaOdolnost[y][x] = 0;
                        }
                    } else {
                        // Pokud je políčko prázdné a má dost sousedů lesa, vytvoří se les
                        if (pocetSouseduLesa >= 5) {
                            novePole[y][x] = 1;
                            gp.mapaOblehani[y][x] =1;
                            gp.mapaOdolnost[y][x] = 10;

                        } else {
                            novePole[y][x] = 0;
                            gp.mapaOblehani[y][x] =0;
                            gp.mapaOdolnost[y][x] = 0;
                        }
                    }
                }
            }

            // Přepíšeme pole výsledky
            pole = novePole;

        }




        return pole;
    }



    // Pomocná metoda pro počítání sousedů
    private static int spocitejSousedy(int[][] mapa, int sirka, int vyska, int xH, int yH, int cilovaHodnota) {
        int pocet = 0;
        // Procházejte 3x3 matici okolo aktuální pozice
        for (int y = yH - 1; y <= yH + 1; y++) {
            for (int x = xH - 1; x <= xH + 1; x++) {
                // Zkontrolujte, zda jsme v rámci mapy
                if (x >= 0 && x < sirka && y >= 0 && y < vyska) {
                    if (mapa[y][x] == cilovaHodnota)
                        pocet++;
                }
                // Pokud je mimo hranice a hledáme soused lesa, považuj to za les
                else if (cilovaHodnota == 1) {
                    pocet++;
                }
            }
        }
        // Nezapočítáme samotné aktuální políčko
        if (mapa[yH][xH] == cilovaHodnota)
            pocet--;

        return pocet;

    }

    /**
     * Paints a filled disc of Euclidean radius sirkaReky. With radius 4, offset (4,0) is painted,
     * but (3,3) at distance about 4.24 is not.
     */
    private static void rozsirReku(int[][] mapa, int y, int x, int reka, int sirkaReky, GamePanel gp){
        int radky = mapa.length;
        int slupce = mapa[0].length;


        for (int dy = -sirkaReky; dy <= sirkaReky; dy++){
            for (int dx = -sirkaReky; dx <= sirkaReky; dx++){
                int novaY = y + dy;
                int novaX = x + dx;

                // Tady se vytvoří šířka řeky kolem aktuálního bodu
                if (novaY >= 0 && novaY < radky && novaX >= 0 && novaX < slupce) {
                    if (Math.sqrt(dy*dy + dx*dx) <= sirkaReky) {
                        mapa[novaY][novaX] = reka;
                        gp.mapaOblehani[novaY][novaX] = 3;
                        gp.mapaOdolnost[novaY][novaX] = 30;
                    }
                }
            }
        }
    }

    /**
     * Starts at the middle of the left edge when orientace is true, or the middle of the top edge
     * otherwise. It advances one cell per step along that axis, painting a disc at every position,
     * so later forest cells under the river are overwritten. It returns orientace unchanged.
     */
    private static boolean generujReku(int[][] mapa, int reka, int sirkaReky, boolean orientace, GamePanel gp) {
        int radky = mapa.length;
        int slupce = mapa[0].length;
        Random rand =new Random();
        int startY;
        int startX;



        if (orientace) {
            startY = radky/2;
            startX = 0;
        }else {
            startX = slupce/2;
            startY = 0;
        }
        int currentX = startX;
        int currentY = startY;

        rozsirReku(mapa, currentY, currentX, reka, sirkaReky, gp);

        // One step fewer than the span, so starting from index 0 the river ends exactly on the far
        // edge.
        int pocetKroku = orientace ? (slupce-1) : (radky-1);
        double pravdepodobnostOdhylky = 0.6;

        for (int k=0; k < pocetKroku; k++){
            int novaX = currentX;
            int novaY = currentY;

            if (orientace){
                novaX++;
                if (rand.nextDouble() < pravdepodobnostOdhylky){
                    int smerY = rand.nextBoolean() ? -1 : 1;

                    // A sideways drift is taken only if the whole disc stays on the map. With 255
                    // rows and radius 4, the new centre row must stay between 4 and 250.
                    if (currentY + smerY - sirkaReky >=0 && currentY + smerY + sirkaReky < radky){
                        novaY += smerY;
                    }
                }
            }else{
                novaY++;
                if (rand.nextDouble() < pravdepodobnostOdhylky){
                    int smerX = rand.nextBoolean() ? -1 : 1;

                    if (currentX + smerX - sirkaReky >=0 && currentX + smerX + sirkaReky < slupce){
                        novaX += smerX;
                    }
                }
            }

            if (novaX >= 0 && novaX < slupce && novaY >= 0 && novaY < radky){
                currentX = novaX;
                currentY = novaY;

                rozsirReku(mapa, currentY, currentX, reka, sirkaReky, gp);
            }else {
                break;
            }
        }

        return orientace;
    }


    /**
     * Lays a road value 3 inward from both ends of the middle line, flanked by 0 on each side, for
     * delka minus 1 cells. With delka 20 that is indices 0 to 18 and the last 19 cells. Only mapa
     * changes; the panel grids keep their earlier values for these cells.
     */
    private static int[][] cesty(int[][] mapa, int delka){
        int radky = mapa.length;
        int slupce = mapa[0].length;



        if (orentace){
            int startY = radky /2;
            for (int i = 1; i < delka; i++){


                // Here startY, derived from the row count, is used as a column index, so the road
                // runs down the top and bottom edges.
                mapa[i-1][startY + 1] = 0;
                mapa[i-1][startY] = 3;
                mapa[i-1][startY - 1] =0;

                mapa[radky - i][startY + 1] = 0;
                mapa[radky - i][startY] = 3;
                mapa[radky - i][startY - 1] =0;
            }
        } else {
            int startX = slupce /2;
            for (int i = 1; i < delka; i++){


                // startX, derived from the column count, is used as a row index, so these roads
                // run in from the left and right edges.
                mapa[startX +1][i-1] = 0;
                mapa[startX][i-1] = 3;
                mapa[startX - 1][i-1] =0;

                mapa[startX + 1][radky - i] = 0;
                mapa[startX][radky - i] = 3;
                mapa[startX - 1][radky - i] =0;
            }
        }
        return mapa;
    }



    private static int getRandomNumber(int min,int max) {
        // Returns an int from min up to max minus one, since Math.random is below 1. For example,
        // (15, 255) gives 15 to 254.
        return (int) ((Math.random() * (max - min)) + min);
    }


}
