package stopovani;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import dralatix.GamePanel;

/* Hleda cesty utocniku mimo herni smycku, na jednom vlakne na pozadi (daemon, aby nedrzelo JVM). */

public class CestoHledac {

    GamePanel gp;
    private final ExecutorService vlakno = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CestoHledac");
        t.setDaemon(true);
        return t;
    });

    public CestoHledac(GamePanel gp){
        this.gp = gp;
    }

    /* Utocnik projde pres 0, 1 i 2 (co mu stoji v ceste, rozbije), nikdy pres 3.
       Vstup na policko stoji 1 + odolnost. Vysledek (cesta bez startu, nebo null) dostane hotovo na vlakne hledace. */
    public void vydejPozadavek(int startCol, int startRow, int cilCol, int cilRow, Consumer<ArrayList<Bod>> hotovo){
        vlakno.execute(() -> {
            int[][] oblehani = gp.mapaOblehani; //Mapy se ctou az ted, mezi hrami se muzou vymenit
            int[][] odolnost = gp.mapaOdolnost;
            ArrayList<Bod> cesta = Nasleduj.najdiCestu(startCol, startRow, cilCol, cilRow, oblehani.length, oblehani[0].length,
                (col, row) -> oblehani[col][row] == 3 ? -1 : 1 + odolnost[col][row]);
            if(gp.debugVypis) System.out.println("Cesta z " + startCol + "x" + startRow + " do " + cilCol + "x" + cilRow + ": " + (cesta == null ? "neni" : cesta.size() + " kroku"));
            hotovo.accept(cesta);
        });
    }
}
