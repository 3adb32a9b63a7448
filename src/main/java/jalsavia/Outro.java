/*
 * Plays the game's ending screen: each draw call darkens the window a step further, then types a
 * passage of text one character at a time and waits for Enter. A Swing Timer appends characters
 * from text into textFin every 10 ms, while draw repaints textFin split into lines on each "-".
 * When the timer reaches the end it sets pojistka, which turns the continue prompt white and lets
 * Enter take effect. The first Enter swaps in the second passage and resets the writer state; the
 * second Enter ends the process. A separate closing branch, guarded by zamekKonce, fades to full
 * black through ztmavSroluj and then restarts the game.
 */
package jalsavia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;

import dralatix.GamePanel;

import ixvivik.Udalost;
import ixvivik.Vyhodnot;

public class Outro extends Jalsavia {

    /**
     * Opacity fraction of the background fade; it starts at 0.05 and climbs 0.05 per frame, so the
     * first frame paints alpha 12 (255 * 0.05 truncated) and the third paints alpha 51.
     */
    double zatmavenost = 0.05;
    boolean zamekKonce = false; //zacatky ukoncovaci jalsavia
    boolean zamekKoncePracuj = true; // zacatky ukoncovaci jalsavia
    boolean konec = false; // ukoncovaci jalsavia dobehla
    boolean provedJednou = true;
    /**
     * Set by the timer once the current passage is fully typed; it gates both the white prompt and
     * Enter handling, and is cleared when the next passage starts.
     */
    boolean pojistka = false;
    boolean provedJednouProSezonu = true;
    int svetelost = 1;
    int svetelost2 = 1;
    int svetelost3 = 1;
    int svetelost4 = 1;
    int svetelost5 = 1;
    int ukazatel = 0;
    Vyhodnot vyhodnot = new Vyhodnot(gp);
    Udalost udalost = new Udalost(gp);
    int[] pole = new int[6];
    String[] poleUdalosti = new String[2];
    int nastalaUdalost = 0;
    boolean volamNastaveni = false;

    //TextPanel
    JPanel textPanel;
    JTextArea textArea;
    String text;
    /**
     * The part of text typed so far; the timer grows it, draw renders it, and it is emptied before
     * each new passage.
     */
    String textFin = "";
    /**
     * Position of the next character the timer copies from text into textFin.
     */
    int indexZnaku = 0;

//nahravky
//=======================================================================================================================================<editor-fold defaultstate="collapsed" desc="NAHRAVKY">
    public Outro(GamePanel gp) {
        super(gp);
        obr = new BufferedImage[128];
        zacatek = true;
        getOtevreniObr();
    }

//========================================================<editor-fold defaultstate="collapsed" desc="Otevreni obr.">
    public void getOtevreniObr() {
    }

    @Override
    public void draw(Graphics2D g2) {

        //casovac startu
        cas(5);

        // The whole outro is painted only once casovac[4] is set; until then this method draws
        // nothing.
        if (casovac[4] == true) {

            //TMA
            Color b = new Color(0, 0, 0, (int) (255 * zatmavenost));
            // Stops increasing once the fraction reaches 1, after about 20 frames, leaving the
            // overlay opaque.
            if (zatmavenost < 1) {
                zatmavenost += 0.05;
            }

            // Color zbarveni ctverce
            g2.setColor(b);
            g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);

            cas(2);
            if (casovac[1]) {

                //pruchod 1
                if (pruchod == 1) {
                    text = "Poslední bouře oceli, kterou Vesperie vyslala, se konečně roztříštila o tvé hradby. Celý jeden-rok jsi budoval, plánoval a potil se, abys v tento rozhodující den mohl pohlédnout do očí vojsku, jež mělo-tvé dílo srovnat se zemí.--Zprávy z pomezí byly sice černé – nepřítel na mnoha místech obranný pás prorazil a naše vesnice lehly-popelem, avšak tvá osada u řeky Marnavy vytrvala jako nezdolný útes v příboji. Právě zde se osud Vesperie-zlomil. Tvá nedobytná výspa se stala trnem v jejich patě; odtud vyrážely naše královské oddíly k nečekaným-výpadům, řezaly jejich zásobovací trasy a nedopřály útočníkům chvíli klidu. Vyčerpaná a vykrvácená Vesperie,-neschopná zlomit náš odpor, nakonec potupně sklonila prapory a prosila o mír.--Krajina našeho králoství si oddychla a ty jsi byl oslavován jako zachránce vnitrozemí. Leč inkoust v -kronikách málokdy stačí zaschnout. Zatímco na západě slunce vítězství hřeje, kdesi na severních hranicích,-v mrazivých stínech Království Nordgardu, se již nyní kují pikle. Jejich král se prý s velkým zájmem dívá-na naše bohatnoucí kraje a šeptá se, že mír, který jsi vykoupil krví, potrvá jen do příštího jara...";

                    // pisar stays true until the passage finishes, so start is called on every
                    // frame meanwhile; the timer's own listener stops it at the end.
                    if (pisar) {
                        timer.start();

                    }

                    //mrizka
                    int x = gp.velikost * 1 - 10;
                    int y = gp.velikost * 2;

                    //Color mezer
                    g2.setColor(b);
                    // Painting the same translucent overlay a second time darkens the backdrop
                    // behind the text while the fade is still partial.
                    g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);

                    g2.setColor(Color.WHITE);
                    g2.setFont(gp.ui.pixelak);
                    g2.setFont(g2.getFont().deriveFont(16f));

                    //vypis kazdeho radku textu + posunuti Y pro dalsi radek
                    for (String line : textFin.split("-")) {
                        g2.drawString(line, x, y);
                        y += 30; // y je o 30 nize pro dalsi radek
                    }

                    //Tlacitko pokracovat, bile po dopsani textu
                    if (pojistka) {
                        g2.setColor(Color.white);
                        g2.setFont(g2.getFont().deriveFont(18f));
                    } else {
                        g2.setColor(Color.gray);
                        g2.setFont(g2.getFont().deriveFont(18f));
                    }
                    g2.drawString("Pokračovat[ENTER]", gp.velikost * 21, gp.velikost * 14);

                }

                //pruchod 2
                if (pruchod == 2) {
                    text = "Děkuji za hraní, doufám, že jste si to užili--Použité audio:-     > zvuky interaxci ... soundly, OpenGameArt.org-     > hudba ... NotaSova--Specialni diky:-     > Testerům-         * Karel Bartoš-         * Tomáš Veselý-         * Ondřej Malý-Vyrobil v roce 2026 Lukáš Procházka pro účely maturitní práce.";

                    if (pisar) {
                        timer.start();

                    }

                    //mrizka
                    int x = gp.velikost * 2 + 10;
                    int y = gp.velikost * 2;

                    //Color mezer
                    g2.setColor(b);
                    g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);

                    g2.setColor(Color.WHITE);
                    g2.setFont(gp.ui.pixelak);
                    g2.setFont(g2.getFont().deriveFont(16f));

                    //vypis kazdeho radku textu + posunuti Y pro dalsi radek
                    for (String line : textFin.split("-")) {
                        g2.drawString(line, x, y);
                        y += 30; // y je o 30 nize pro dalsi radek
                    }

                    //Tlacitko pokracovat, bile po dopsani textu
                    if (pojistka) {
                        g2.setColor(Color.white);
                        g2.setFont(g2.getFont().deriveFont(18f));
                    } else {
                        g2.setColor(Color.gray);
                        g2.setFont(g2.getFont().deriveFont(18f));
                    }
                    g2.drawString("Pokračovat[ENTER]", gp.velikost * 21, gp.velikost * 14);

                }

            }

            //ukoncovaci jalsavia
            if (zamekKonce == true) {

                // Runs once on entering the closing branch: it resets svetelost and sets pracuj,
                // then clears zamekKoncePracuj so later frames skip this setup.
                if (zamekKoncePracuj == true) {
                    svetelost = 0;
                    pracuj = true;
                    zamekKoncePracuj = false;
                }

                cas(3);
                if (casovac[2] == true) {

                    //zatmaveni
                    ztmavSroluj(g2);

                    // konec is set by ztmavSroluj once the fade is fully opaque; only then is the
                    // game clock zeroed, the state switched to behHry and gp.restart called.
                    if (konec == true) {
                        //open scene (menu)
                        casovac[3] = true;

                        if (casovac[3] == true) {

                            gp.ui.herniCas = 0;
                            gp.stavHry = gp.behHry;
                            gp.restart();
                        }
                    }
                }
            }

            //Nacitani stisku klaves
            if (gp.keyH.enterZmac && pojistka) {
                pracuj = true;
                //funkce pokracovat po animaci

                if (pruchod == 1) {

                    // dalsi pruchod
                    pruchod += 1;

                    //reset pisare pro dalsi text
                    pisar = true;
                    // Clearing textFin and indexZnaku with pisar true makes the next frame restart
                    // the timer on the second passage from its first character.
                    textFin = "";
                    indexZnaku = 0;
                    pojistka = false;
                } else if (pruchod == 2) {
                    // The second passage is the last one, so Enter here ends the whole JVM instead
                    // of returning to a menu.
                    System.exit(0);
                }

                //off enter
                gp.keyH.enterZmac = false;

            }

        }

    }//</editor-fold>

    //Textove pole.. INFORMACE
//=======================================================================================================================================
    boolean pisar = true;

    /**
     * Fires every 10 ms on the Swing event thread and adds one character per tick; a 300-character
     * passage takes about 3 s, longer if ticks arrive late.
     */
    Timer timer = new Timer(10, new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {

            //++++++++++++++++++++++++++++++++++++++++++++++++++++++++
            //TextPanel writer
            //++++++++++++++++++++++++++++++++++++++++++++++++++++++++
            char[] character = text.toCharArray(); //string to array text                        
            int arrayNumber = character.length;

            // indexZnaku points at the next character still to be copied, so each tick extends
            // textFin by exactly that one character.
            String addedChar = "" + character[indexZnaku];
            textFin = textFin.concat(addedChar);

            indexZnaku++;
            //+++++++++++++++++++++++++++++++++++++++++++++++++++++++
            //Reset po dokonceni zapisu textu
            if (indexZnaku == arrayNumber) {
                pisar = false;
                pojistka = true;
                indexZnaku = 0;
                timer.stop();
            }

        }
    });

    double zatmavenost2 = 0.05;
    double zatmavenost3 = 0.05;
    double zatmavenost4 = 0.05;
    double zatmavenost5 = 0.05;

    /**
     * Final fade used by the closing branch: each call paints a black overlay whose alpha grows
     * with svetelost5 until it is fully opaque, then flags konec.
     */
    private void ztmavSroluj(Graphics2D g2) {

        //Color zbarveni ctverce
        Color b = new Color(0, 0, 0, (int) (255 * zatmavenost5 * svetelost5));
        // svetelost5 climbs by one per call from 1; at 20 the product is 1.0, the alpha reaches
        // 255, and the else branch sets konec and resets both provedJednou flags.
        if (zatmavenost5 * svetelost5 < 1) {
            svetelost5++;
        } else {
            provedJednou = true;
            provedJednouProSezonu = true;
            konec = true;
        }
        g2.setColor(b);
        g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);

    }//</editor-fold>

}
