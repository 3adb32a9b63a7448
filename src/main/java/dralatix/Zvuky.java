package dralatix;

import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

// Krátké zvuky hry. Číslo i hraje soubor /zvuky/zvuk<i>.wav:
// 1 klíč, 2 lektvar, 3 dveře, 4 truhla/smrt, 5 kroky (smyčka), 6-9 bolest hráče,
// 10-12 meč, 13 postaveno, 14 zbořeno, 15-18 otočení listu, 19 potvrzení v menu,
// 20 posun v menu, 21 hráč zabit, 24 útok odražen, 25-28 smrt útočníka,
// 29-32 bolest útočníka.
// Bez zvukového zařízení se jednou vypíše upozornění a hra jede dál potichu.
public class Zvuky {

    private static boolean oznameno = false;
    private Clip smycka;

//------------------------------------------------------------------------------
    public void prehrajZvuk(int i) {
        pust("/zvuky/zvuk" + i + ".wav", false);
    }

    public synchronized void prehrajZvukLoop(int i) {
        zastavSmycku();
        smycka = pust("/zvuky/zvuk" + i + ".wav", true);
    }

    public synchronized void zastavSmycku() {
        if (smycka != null) {
            smycka.close();
            smycka = null;
        }
    }

//------------------------------------------------------------------------------
    // Otevře a pustí WAV (jednou nebo dokola); bez zvuku vrátí null a nikdy nehodí výjimku.
    static Clip pust(String cesta, boolean dokola) {
        URL soubor = Zvuky.class.getResource(cesta);
        if (soubor == null) {
            return null;
        }
        Clip clip = null;
        try (AudioInputStream vstup = AudioSystem.getAudioInputStream(soubor)) {
            clip = AudioSystem.getClip();
            clip.open(vstup);
            Clip dohrany = clip;
            // po dohrání nebo zastavení uvolni zvukovou linku
            clip.addLineListener(e -> {
                if (e.getType() == LineEvent.Type.STOP) {
                    dohrany.close();
                }
            });
            if (dokola) {
                clip.loop(Clip.LOOP_CONTINUOUSLY);
            } else {
                clip.start();
            }
            return clip;
        } catch (Exception | LinkageError e) {
            if (clip != null) {
                clip.close();
            }
            oznam(e);
            return null;
        }
    }

    private static synchronized void oznam(Throwable e) {
        if (!oznameno) {
            oznameno = true;
            System.out.println(("Zvuk není k dispozici, hra poběží potichu: " + e).replaceAll("\\s+", " "));
        }
    }
}
