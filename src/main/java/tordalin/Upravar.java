package tordalin;

import java.util.ArrayList;

import dralatix.GamePanel;

/* Prevadi surovou mapu z Tordalinu (0 zeme, 1 les, 2 reka, 3 cesta) na cisla policek
   (10 zeme, 56 les, 11 voda, 13 cesta). Zeme u vody se stane brehem 20-31 podle toho,
   ze kterych z osmi sousedu je voda. Hranicar pak uzavre okraj mapy. */

public class Upravar {

    //Brehy podle smeru, kde maji vodu: 1 sever, 2 severovychod, 3 vychod, 4 jihovychod,
    //5 jih, 6 jihozapad, 7 zapad, 8 severozapad
    public ArrayList<int[]> soused1 = new ArrayList<>();
    /**
     * These lists are filled by breh and never emptied in this class, so they gather tiles from
     * every Uprav call.
     */
    public ArrayList<int[]> soused2 = new ArrayList<>();
    public ArrayList<int[]> soused3 = new ArrayList<>();
    public ArrayList<int[]> soused4 = new ArrayList<>();
    public ArrayList<int[]> soused5 = new ArrayList<>();
    public ArrayList<int[]> soused6 = new ArrayList<>();
    public ArrayList<int[]> soused7 = new ArrayList<>();
    public ArrayList<int[]> soused8 = new ArrayList<>();
    public int pocetBrehu = 0;

    /**
     * Index i here matches soused(i+1) and voda[i]: 0 north (y-1), 2 east, 4 south, 6 west, odd
     * indices are diagonals.
     */
    private static final int[][] SMERY = {{0, -1}, {1, -1}, {1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}};

    public int[][] Uprav(int[][] mapa, GamePanel gp) {
        // Indexed [x][y]; needs at least one column, and every column as long as mapa[0].
        int sirka = mapa.length;
        int vyska = mapa[0].length;
        int[][] nova = new int[sirka][vyska];
        pocetBrehu = 0;

        for (int x = 0; x < sirka; x++) {
            for (int y = 0; y < vyska; y++) {
                switch (mapa[x][y]) {
                    case 1 -> nova[x][y] = 56;
                    case 2 -> nova[x][y] = 11;
                    case 3 -> nova[x][y] = 13;
                    // Any other value, 0 or an unknown code, is treated as land.
                    default -> nova[x][y] = breh(mapa, x, y);
                }
            }
        }
        if (gp.debugVypis) System.out.println("Pocet brehu: " + pocetBrehu);
        return nova;
    }

    //Zeme bez vody okolo zustava zemi (10), jinak vrati cislo brehu
    private int breh(int[][] mapa, int x, int y) {
        ArrayList<int[]>[] sousedi = new ArrayList[]{soused1, soused2, soused3, soused4, soused5, soused6, soused7, soused8};
        boolean[] voda = new boolean[8];
        boolean uVody = false;

        for (int i = 0; i < 8; i++) {
            int sx = x + SMERY[i][0];
            int sy = y + SMERY[i][1];
            // Neighbours off the map count as dry. Water is read from the raw map (2), so the
            // order of processing does not matter.
            if (sx >= 0 && sx < mapa.length && sy >= 0 && sy < mapa[0].length && mapa[sx][sy] == 2) {
                voda[i] = true;
                // A tile with water on several sides is added to each matching list.
                sousedi[i].add(new int[]{x, y});
                uVody = true;
            }
        }
        if (!uVody) {
            return 10;
        }
        pocetBrehu++;

        //vnitrni rohy - voda ze dvou kolmych stran
        if (voda[0] && voda[2]) return 24;
        if (voda[4] && voda[2]) return 25;
        if (voda[4] && voda[6]) return 26;
        if (voda[0] && voda[6]) return 27;
        //rovne brehy
        if (voda[0]) return 20;
        if (voda[2]) return 21;
        if (voda[4]) return 22;
        if (voda[6]) return 23;
        //vnejsi rohy - voda jen na uhlopricce
        if (voda[1]) return 28;
        if (voda[3]) return 29;
        if (voda[5]) return 30;
        // Reached only when the sole wet neighbour is north-west (index 7).
        return 31;
    }

    //Okraj mimo sloupce a radky 15 az 113 je hranice (0), neprostupna i pro utocniky.
    //Cesty vedouci z mapy zustavaji.
    public int[][] Hranicar(int[][] mapa, GamePanel gp) {
        for (int x = 0; x < mapa.length; x++) {
            for (int y = 0; y < mapa[0].length; y++) {
                // Columns and rows 15 to 113 inclusive stay. For example x = 14 is border and x =
                // 15 is inside.
                if (x < 15 || x > 113 || y < 15 || y > 113) {
                    // Road tiles keep their value, but mapaOblehani is set to 3 on every border
                    // tile, roads included.
                    if (mapa[x][y] != 13) {
                        mapa[x][y] = 0;
                    }
                    gp.mapaOblehani[x][y] = 3;
                }
            }
        }
        // The same array is changed in place and returned.
        return mapa;
    }
}
