package dralatix;

import javax.sound.sampled.Clip;

// Hudba hry: hudba v pozadí nebo hudba útoku, vždy jen jedna naráz (dokola).
// Bez zvukového zařízení mlčí (upozornění vypíše Zvuky).
public class Prehravac {

    private Clip hraje;

//------------------------------------------------------------------------------
    public synchronized void start() {
        ukonci();
        hraje = Zvuky.pust("/zvuky/hudba.wav", true);
    }

    public synchronized void utokStart() {
        ukonci();
        hraje = Zvuky.pust("/zvuky/utok.wav", true);
    }

    public synchronized void ukonci() {
        if (hraje != null) {
            hraje.close();
            hraje = null;
        }
    }
}
