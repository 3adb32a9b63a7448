package jalsavia;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Timer;
import java.util.TimerTask;

import dralatix.GamePanel;

/* Zaklad pro vsechny jalsavie (Intro, Epocha, Outro) - animovany stul se strankami.
   Stranka p odpociva na snimcich 33+36(p-1) az 36+36(p-1), pred ni jsou snimky otevirani,
   za ni snimky zavirani. */

public class Jalsavia {

    GamePanel gp;
    BufferedImage[] obr;
    boolean zacatek = false;
    public int pruchod = 1;
    public int ukazatel = 0;
    boolean[] casovac = new boolean[5];
    private boolean[] casovacBezi = new boolean[5];
    boolean textoPisar = false;
    int cslObr = 1;
    boolean pracuj = true;
    private int cslPct = 0;
    private int stranka = 1; //stranka, ktera je prave otevrena

    public Jalsavia(GamePanel gp) {
        this.gp = gp;
    }

    //Prvni volani spusti casovac, ktery po vterine nastavi casovac[n-1]
    public void cas(int n) {
        if (casovacBezi[n - 1]) {
            return;
        }
        casovacBezi[n - 1] = true;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                casovac[n - 1] = true;
                timer.cancel();
            }
        }, 1000);
    }

    //Posun animace stolu, az je stul videt
    public void update() {
        if (!casovac[1]) {
            return;
        }
        cslPct++;
        if (cslPct < 3) {
            return;
        }
        cslPct = 0;

        if (pruchod < stranka) {
            stranka = pruchod;
        }
        int klid = 33 + 36 * (stranka - 1);

        if (cslObr < klid) {
            cslObr++;                   //zacatek a otevirani stranky
        } else if (pruchod > stranka) {
            cslObr++;                   //zavirani a pak otevreni dalsi stranky
            if (cslObr > klid + 3) {
                stranka++;
            }
        } else if (cslObr >= klid + 3) {
            cslObr = klid;              //stranka v klidu
        } else {
            cslObr++;
        }

        if (cslObr > obr.length) {
            cslObr = obr.length;
        }
        if (cslObr >= 16) {
            zacatek = false;
        }
        if (cslObr >= 33) {
            textoPisar = true;
        }
    }

    public void draw(Graphics2D g2) {
    }

    //Nacte obrazek stejne jako postavy (Almetix.priprav)
    public BufferedImage priprav(String cesta) {
        return gp.nezmamo.priprav(cesta);
    }

    public void vyvolejZvukListu() {
        gp.prehrajZvuky(randomInRange(15, 19));
    }

    // Vypočítá náhodné číslo v rozmezí min (včetně) až max (bez).
    int randomInRange(int min, int max) {
        return (int) (Math.random() * (max - min) + min);
    }
}
