package stopovani;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.function.IntBinaryOperator;

import almetix.Almetix;
import dralatix.GamePanel;

/* A* po polickach ve ctyrech smerech. Staticka mapa (co je zablokovane) je spolecna pro vsechny bytosti. */

public class Nasleduj {

    GamePanel gp;
    Almetix kdo;
    int startCol, startRow, cilCol, cilRow;

    private static volatile boolean[][] zablokovano = null; //[col][row], true = policko koliduje
    private static final int[][] SMERY = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};

    public Nasleduj(GamePanel gp, Almetix kdo){
        this.gp = gp;
        this.kdo = kdo;
    }

    public static void aktualizujStatickouMapu(GamePanel gp){
        if(gp.oblSpr == null || gp.oblSpr.mapOblasti == null) return; //Oblast jeste neni nactena
        int[][] mapa = gp.oblSpr.mapOblasti;
        boolean[][] nova = new boolean[mapa.length][mapa[0].length];
        for(int col = 0; col < mapa.length; col++){
            for(int row = 0; row < mapa[col].length; row++){
                nova[col][row] = gp.oblSpr.objekt[mapa[col][row]].kolize;
            }
        }
        zablokovano = nova;
    }

    //staticka = hledat nad spolecnou statickou mapou (jina mapa zatim neni)
    public void nastavBody(int startCol, int startRow, int cilCol, int cilRow, boolean staticka){
        this.startCol = startCol;
        this.startRow = startRow;
        this.cilCol = cilCol;
        this.cilRow = cilRow;
    }

    //Vrati true, kdyz se ze startu da dojit na (volny) cil; cestu (bez startu) ulozi do kdo.kudyKracel.
    public boolean hledej(){
        kdo.kudyKracel.clear();
        boolean[][] mapa = zablokovano;
        if(mapa == null) return false; //Staticka mapa jeste nebyla naplnena
        ArrayList<Bod> cesta = najdiCestu(startCol, startRow, cilCol, cilRow, mapa.length, mapa[0].length,
            (col, row) -> mapa[col][row] ? -1 : 1);
        if(cesta == null) return false;
        kdo.kudyKracel.addAll(cesta);
        return true;
    }

    /* Spolecne A* i pro CestoHledac. cena(col, row) = cena vstupu na policko (aspon 1), zaporna = neprujezdne.
       Vrati cestu bez startu (prvni krok prvni), nebo null, kdyz cesta neni nebo je start/cil mimo mapu. */
    static ArrayList<Bod> najdiCestu(int sCol, int sRow, int cCol, int cRow, int sirka, int vyska, IntBinaryOperator cena){
        if(!naMape(sCol, sRow, sirka, vyska) || !naMape(cCol, cRow, sirka, vyska)) return null;
        if(cena.applyAsInt(cCol, cRow) < 0) return null;

        int[][] nejlepsiG = new int[sirka][vyska];
        for(int[] sloupec : nejlepsiG) Arrays.fill(sloupec, Integer.MAX_VALUE);
        boolean[][] uzavreno = new boolean[sirka][vyska];
        PriorityQueue<Bod> otevreno = new PriorityQueue<>(Comparator.comparingInt((Bod b) -> b.f));

        Bod start = new Bod(sCol, sRow);
        start.f = Math.abs(cCol - sCol) + Math.abs(cRow - sRow);
        nejlepsiG[sCol][sRow] = 0;
        otevreno.add(start);

        while(!otevreno.isEmpty()){
            Bod akt = otevreno.poll();
            if(uzavreno[akt.col][akt.row]) continue; //Starsi, drazsi zaznam tehoz policka
            uzavreno[akt.col][akt.row] = true;
            if(akt.col == cCol && akt.row == cRow) return sestavCestu(akt);

            for(int[] s : SMERY){
                int col = akt.col + s[0];
                int row = akt.row + s[1];
                if(!naMape(col, row, sirka, vyska) || uzavreno[col][row]) continue;
                int k = cena.applyAsInt(col, row);
                if(k < 0) continue;
                int g = akt.g + k;
                if(g >= nejlepsiG[col][row]) continue;
                nejlepsiG[col][row] = g;
                Bod dalsi = new Bod(col, row);
                dalsi.g = g;
                dalsi.f = g + Math.abs(cCol - col) + Math.abs(cRow - row);
                dalsi.rodic = akt;
                otevreno.add(dalsi);
            }
        }
        return null;
    }

    private static boolean naMape(int col, int row, int sirka, int vyska){
        return col >= 0 && row >= 0 && col < sirka && row < vyska;
    }

    private static ArrayList<Bod> sestavCestu(Bod cil){
        ArrayList<Bod> cesta = new ArrayList<>();
        for(Bod b = cil; b.rodic != null; b = b.rodic){
            cesta.add(b);
        }
        Collections.reverse(cesta);
        return cesta;
    }
}
