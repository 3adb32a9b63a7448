/*
 * Draws the game's opening screen over an animated table image and turns key presses into moves
 * between menu steps, all from one draw call made each frame. The inherited counter pruchod picks
 * the step: the title menu (continue, new game, settings, exit), then either a settings page
 * written to nastaveni.conf or a new-game warning, then a story typed out character by character
 * before play begins. Key flags on gp.keyH are read and cleared inside draw, so each press acts
 * once, while ukazatel keeps the highlighted row across frames. A Swing Timer appends story text
 * on its own schedule and draw repaints whatever has been typed so far.
 */
package jalsavia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;

import dralatix.GamePanel;

import ixvivik.Udalost;
import ixvivik.Vyhodnot;

public class Intro extends Jalsavia {
    /**
     * Fade step for the backdrop: this one grows by 0.05 on each drawn frame until it reaches 1,
     * while the numbered copies stay at 0.05 and are scaled by their matching svetelost counter
     * instead.
     */
    double zatmavenost = 0.05;
    double zatmavenost2 = 0.05;
    double zatmavenost3 = 0.05;
    double zatmavenost4 = 0.05;
    double zatmavenost5 = 0.05;
    /**
     * zamekKonce starts the closing fade, zamekKoncePracuj lets that fade's setup run on its first
     * frame only, and konec is raised by ztmavSroluj once the overlay is fully opaque.
     */
    boolean zamekKonce = false;
    boolean zamekKoncePracuj = true;
    boolean konec = false;
    /**
     * Both are set to true by ztmavSroluj when the closing fade completes.
     */
    boolean provedJednou = true;
    boolean provedJednouProSezonu = true;
    /**
     * Becomes true only when the timer has typed the whole story; until then the continue prompt
     * is grey and Enter on the story step is ignored.
     */
    boolean pojistka = false;
    /**
     * Layer multipliers: a layer's alpha is 255 * 0.05 * svetelostN, and each counter climbs from
     * 1 until the product reaches 1.0 at 20, so the layer goes from alpha 12 to 255 over about
     * twenty frames. Layer 2 is the Enter hint, 3 the menu items, 4 the step-two pages and 5 the
     * closing fade.
     */
    int svetelost = 1;
    int svetelost2 = 1;
    int svetelost3 = 1;
    int svetelost4 = 1;
    int svetelost5 = 1;

    /**
     * These initializers run after super(gp) returns, so they receive whatever gp the superclass
     * constructor stored.
     */
    Vyhodnot vyhodnot = new Vyhodnot(gp);
    Udalost udalost = new Udalost(gp);
    int[] pole = new int[6];
    String[] poleUdalosti = new String[2];
    int nastalaUdalost = 0;
    /**
     * True while step two shows the settings page rather than the new-game warning; it also
     * chooses which Enter branch handles step two.
     */
    boolean volamNastaveni = false;

    /**
     * Lets draw start the timer; the timer clears it when typing ends, and confirming a new game
     * sets it again.
     */
    boolean pisar = true;
    JPanel textPanel;
    JTextArea textArea;
    /**
     * text is the full story, textFin the prefix typed so far, and indexZnaku the position of the
     * next character to copy.
     */
    String text;
    String textFin = "";
    int indexZnaku = 0;

    /**
     * Allocates 128 frame slots and loads them at once, so all image loading happens when the
     * screen is created.
     */
    public Intro(GamePanel gp) {
        super(gp);

        // The array must exist before getOtevreniObr runs, because that loop is bounded by
        // obr.length.
        obr = new BufferedImage[128];

        this.zacatek = true;

        getOtevreniObr();
    }

    /**
     * Fills the first 72 of the 128 slots with six frame runs in order: start 1–16, opening 1–16,
     * four idle frames, closing 1–16, opening again and the four idle frames again; slots 72
     * onward stay null. Each band subtracts the index just before it so file numbers restart at 1,
     * for example i = 40 lies in the 37–52 band and loads zavrit/TableEnvironmentClose4 into
     * obr[39].
     */
    public void getOtevreniObr() {
        for (int i = 1; i < obr.length + 1; i++) {
            if (i <= 16) {
                obr[i - 1] = priprav("zacatek/TableEnvironmentStart" + i);
            } else if (i <= 32) {
                obr[i - 1] = priprav("otevrit/TableEnvironmentOpen" + (i - 16));
            } else if (i <= 36) {
                obr[i - 1] = priprav("zaklad/TableEnvironment" + (i - 32));
            } else if (i <= 52) {
                obr[i - 1] = priprav("zavrit/TableEnvironmentClose" + (i - 36));
            } else if (i <= 68) {
                obr[i - 1] = priprav("otevrit/TableEnvironmentOpen" + (i - 52));
            } else if (i <= 72) {
                obr[i - 1] = priprav("zaklad/TableEnvironment" + (i - 68));
            }
        }

    }

    /**
     * Called once per frame; it draws the current step first and handles pending keys afterwards,
     * so what is drawn reflects the state from before this frame's input.
     */
    public void draw(Graphics2D g2) {

        // Everything below runs only while casovac[4] is set after cas(5); the inner blocks are
        // gated the same way through cas(2) and cas(3).
        cas(5);
        if (casovac[4] == true) {
            BufferedImage img = null;

            // The color is built before zatmavenost grows, so the first frame fills with alpha 12
            // (255 * 0.05) and later frames darken toward opaque black; the title and the story
            // backdrop reuse this same color.
            Color barva = new Color(0, 0, 0, (int) (255 * zatmavenost));

            if (zatmavenost < 1) {
                zatmavenost += 0.05;
            }

            g2.setColor(barva);
            g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);

            // cslObr is 1-based and must stay between 1 and 72 to reach a loaded frame; the ways
            // back to the menu set it to 16, the last start frame.
            img = obr[cslObr - 1];

            cas(2);
            if (casovac[1] == true) {
                // The drawn width is 72/48 of the window height, keeping the table at 3:2; a
                // 480-pixel-high window gives koeficient 10 and an image 720 by 480, shifted right
                // by gp.velikost.
                double koeficient = gp.vyskaOkna / 48;
                double oknoY = gp.vyskaOkna;
                double oknoX = 72 * koeficient;

                g2.drawImage(img, gp.velikost, 0, (int) oknoX, (int) oknoY, null);

                if (textoPisar == true) {
                    // Steps 0 and 1 share the title menu, but only step 1 reacts to Enter further
                    // down.
                    if (pruchod < 2) {

                        // The text column sits 17 tiles plus 10 pixels from the left edge and 5
                        // tiles down.
                        int x = gp.velikost * 17 + 10;
                        int y = gp.velikost * 5;

                        g2.setColor(barva);
                        g2.setFont(gp.ui.pixelakBold);
                        g2.setFont(g2.getFont().deriveFont(26f));
                        g2.drawString("Dralatix", x, y);
                        y += 30;

                        g2.setFont(gp.ui.pixelak);
                        String textVyber = "Vyber krok:";
                        String textPosledni = "Pokračuj";
                        String textNacist = "Nová hra";
                        String textHlavni = "Nastavení";
                        String textKonec = "Konec";
                        // Menu items fade in on their own layer: at svetelost3 = 10 the alpha is
                        // 127, and the counter stops at 20 once alpha reaches 255.
                        barva = new Color(0, 0, 0, (int) (255 * zatmavenost3 * svetelost3));

                        if (zatmavenost3 * svetelost3 < 1) {
                            svetelost3++;
                        }

                        g2.setColor(barva);
                        g2.setFont(gp.ui.pixelakBold);
                        g2.setFont(g2.getFont().deriveFont(14f));
                        g2.drawString(textVyber, x, y);
                        y += 40;

                        g2.setFont(gp.ui.pixelak);
                        // Rows 1 to 4 are continue, new game, settings and exit; the row equal to
                        // ukazatel is drawn bold, and with 0 no row is bold.
                        if (ukazatel == 1) {
                            // Without a saves entry the continue row is grey, and the color goes
                            // back to barva right after it so the rows below keep the fade color.
                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(Color.gray);
                            }
                            g2.setFont(gp.ui.pixelakBold);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textPosledni, x, y);

                            y += 20;
                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(barva);
                            }
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textNacist, x, y);

                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textHlavni, x, y);

                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textKonec, x, y);

                            y += 20;
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("[ENTER] další", x, y+40);

                        } else if (ukazatel == 2) {
                            // Same layout with the new-game row bold.
                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(Color.gray);
                            }
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textPosledni, x, y);

                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(barva);

                            }
                            y += 20;
                            g2.setFont(gp.ui.pixelakBold);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textNacist, x, y);

                            y += 20;
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textHlavni, x, y);

                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textKonec, x, y);

                            y += 20;
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("[ENTER] další", x, y+40);

                        } else if (ukazatel == 3) {
                            // Same layout with the settings row bold.
                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(Color.gray);
                            }
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textPosledni, x, y);

                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(barva);
                            }
                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textNacist, x, y);

                            y += 20;
                            g2.setFont(gp.ui.pixelakBold);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textHlavni, x, y);

                            y += 20;
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textKonec, x, y);

                            y += 20;
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("[ENTER] další", x, y+40);

                        } else if (ukazatel == 4) {
                            // Same layout with the exit row bold.
                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(Color.gray);
                            }
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textPosledni, x, y);

                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(barva);
                            }
                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textNacist, x, y);

                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textHlavni, x, y);

                            y += 20;
                            g2.setFont(gp.ui.pixelakBold);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textKonec, x, y);

                            y += 20;
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("[ENTER] další", x, y+40);

                        } else if (ukazatel == 0) {
                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(Color.gray);
                            }
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textPosledni, x, y);

                            if (gp.uloz.existetence("saves") == false) {
                                g2.setColor(barva);
                            }
                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textNacist, x, y);

                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textHlavni, x, y);

                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(textKonec, x, y);

                            y += 20;
                        }

                        // The Enter hint fades on its own layer and is drawn here for every
                        // selection, including 0 whose branch above leaves it out; for rows 1 to 4
                        // it lands on the same spot as the hint drawn inside the branch.
                        barva = new Color(0, 0, 0, (int) (255 * zatmavenost2 * svetelost2));

                        if (zatmavenost2 * svetelost2 < 1) {
                            svetelost2++;
                        }

                        g2.setColor(barva);

                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14f));

                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(14f));
                        g2.drawString("[ENTER] další", x, y+40);

                    }
                    // Step two shows either the settings page or the new-game warning, and both
                    // fade in through svetelost4.
                    if (pruchod == 2) {
                        int x = gp.velikost * 17 + 10;
                        int y = gp.velikost * 5;

                        barva = new Color(0, 0, 0, (int) (255 * zatmavenost4 * svetelost4));

                        if (zatmavenost4 * svetelost4 < 1) {
                            svetelost4++;
                        }

                        if (volamNastaveni) {

                            String textHlavni = "Nastaveni";
                            String hudba = "Hudba v pozadi";
                            // Each switch is shown as the text of its boolean, "true" or "false".
                            String jeHudba = "" + gp.hudbaVPozadi;

                            String fps = "Viditelna FPS";
                            String jeFPS = "" + gp.fpsVypis;

                            String debug = "Debug vypis : ";
                            String debugVypis = "" + gp.debugVypis;

                            g2.setColor(barva);
                            g2.setFont(gp.ui.pixelakBold);
                            g2.setFont(g2.getFont().deriveFont(24f));
                            g2.drawString(textHlavni, x, y);

                            y += 40;
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(hudba, x, y);
                            y += 20;

                            // A "<" after a value marks the row Enter will toggle; rows 1 to 3 are
                            // the three switches.
                            if (ukazatel == 1) {
                                g2.setFont(g2.getFont().deriveFont(14f));
                                g2.drawString("<", x + gp.velikost * 2, y);
                            }
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(jeHudba, x + 40, y);
                            y += 20;

                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(fps, x, y);
                            y += 20;

                            if (ukazatel == 2) {
                                g2.setFont(g2.getFont().deriveFont(14f));
                                g2.drawString("<", x + gp.velikost * 2, y);
                            }
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(jeFPS, x + 40, y);
                            y += 20;

                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(debug, x, y);
                            y += 20;

                            if (ukazatel == 3) {
                                g2.setFont(g2.getFont().deriveFont(14f));
                                g2.drawString("<", x + gp.velikost * 2, y);
                            }
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(debugVypis, x + 40, y);
                            y += 20;

                            // Row 4 is the screen-width value, changed with +/- rather than by
                            // Enter; its marker sits further right because the label is longer.
                            if (ukazatel == 4) {
                                g2.setFont(g2.getFont().deriveFont(14f));
                                g2.drawString("<", x + gp.velikost * 5 - 20, y);
                            }
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("Šířka obrazvoky " + gp.tempMaxVlkstObrCol, x, y);
                            y += 20;

                            // Help lines appear only for row 4 and push the prompts below down by
                            // 80 pixels.
                            if (ukazatel == 4) {
                                g2.setColor(Color.gray);
                                g2.setFont(g2.getFont().deriveFont(14f));
                                g2.drawString("Ovládání pomocí +/-", x+20, y);
                                y += 20;
                                g2.drawString("Doporučená: 32", x+20, y);
                                y += 20;
                                g2.drawString("Min: 30 - Max: 40", x+20, y);
                                y += 20;
                                g2.drawString("Aplikace po reloadu", x+20, y);
                                y += 20;
                            }

                            g2.setColor(barva);
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("[ENTER] potvrdit", x , y + 30);
                            y += 30;

                            g2.setColor(barva);
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("[BACKSPACE] zpět", x, y + 30);

                        } else {
                            // Confirmation page for a new game: Enter goes on to the story and
                            // Backspace returns to the menu.
                            String textHlavni = "Nová hra";
                            String text1 = "Jste si jisti tímto";
                            String text2 = "krokem, neb tím smažete";
                            String text3 = "předchozí uložení.";

                            g2.setColor(barva);
                            g2.setFont(gp.ui.pixelakBold);
                            g2.setFont(g2.getFont().deriveFont(24f));
                            g2.drawString(textHlavni, x, y);

                            y += 40;
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(text1, x, y);
                            y += 20;

                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(text2, x, y);
                            y += 20;
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString(text3, x, y);

                            y += 50;

                            g2.setColor(barva);
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("[BACKSPACE] zpět", x, y + 30);

                            y += 30;

                            g2.setColor(barva);
                            g2.setFont(gp.ui.pixelak);
                            g2.setFont(g2.getFont().deriveFont(14f));
                            g2.drawString("[ENTER] další", x, y + 30);

                        }
                    }
                    // Step three is the story, which includes the player's account name and
                    // operating system name read from system properties.
                    if (pruchod == 3) {
                        // '-' marks a line break in the intro text
                        text = "Mír s proradným sousedem, Královstvím Vesperií, byl zkalen a dávné sváry znovu rozdmýchány.-Zatímco dříve jejich vzpupnost sahala pouze k branám klíčového města Kerek, dnes již jejich chamtivé-oko spočívá na celém našem pomezí. Nejde o pouhé řinčení slovy; zprávy našich zvědů mluví jasně: kovárny-nepřítele dnem i nocí chrlí zbroje a jejich truhlice se vyprazdňují ve prospěch žoldu a vojska. Nejvyšší-rada se proto usnesla: pusté pohraniční hvozdy budiž neprodleně osídleny a opevněny.--I byl k tomuto nelehkému dílu povolán i "
                                + System.getProperty("user.name") + " z " + System.getProperty("os.name") + ",-jemuž do správy svěřen byl divoký úsek při toku řeky Marnavy. K ruce mu byl dán mistr Jeroným, šedivý-znalec řemesla stavitelského, jenž svými radami a zkušeností má dohlížet na zdar stavby. Úkol jejich-jest jasný, leč přetěžký: v pustině vztyčit osadu pevnou, jenž jako břitva rozetne útoky těch, kteří by-naši zem plenit chtěli. Zda však dokáží zkrotit divočinu a připravit se na zkoušku nejvyšší, jest otázkou,-na niž odpoví až čas. Naši pátrači totiž nesou čím dál temnější zvěsti: hlavní úder vojsk Vesperie má-podle všeho dopadnout přesně za 12 měsíců.";
                        // The timer is started only while pisar is set, and the timer clears pisar
                        // after copying the last character, so the story is typed once per
                        // confirmed new game.
                        if (pisar == true) {
                            timer.start();
                        }
                        int x = gp.velikost * 2 - 20;
                        int y = gp.velikost * 2;

                        // Covers the whole window with the backdrop color, which is opaque black
                        // once zatmavenost has reached 1, hiding the table behind the text.
                        g2.setColor(barva);
                        g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);

                        g2.setColor(Color.WHITE);
                        g2.setFont(gp.ui.pixelak);
                        g2.setFont(g2.getFont().deriveFont(16f));
                        // Only the typed prefix is split, so lines appear as they are typed; a
                        // "--" in the story gives an empty piece and thus a blank 30-pixel gap
                        // between paragraphs.
                        for (String line : textFin.split("-")) {
                            g2.drawString(line, x, y);
                            y += 30;
                        }

                        // The prompt turns white once pojistka is set, showing that Enter now
                        // starts the game.
                        if (pojistka) {
                            g2.setColor(Color.white);
                            g2.setFont(g2.getFont().deriveFont(18f));
                        } else {
                            g2.setColor(Color.gray);
                            g2.setFont(g2.getFont().deriveFont(18f));
                        }
                        g2.drawString("Pokračovat[ENTER]", gp.velikost * 21, gp.velikost * 14);

                    }

                    // On the first frame with zamekKonce set, svetelost is reset, pracuj is set
                    // and pruchod advances, once only, because zamekKoncePracuj is cleared in the
                    // same step.
                    if (zamekKonce == true) {

                        if (zamekKoncePracuj == true) {
                            svetelost = 0;
                            pracuj = true;
                            zamekKoncePracuj = false;
                            pruchod++;
                        }

                        cas(3);
                        if (casovac[2] == true) {
                            // Each frame darkens the overlay one step; once ztmavSroluj has set
                            // konec, the game clock is zeroed, the state switches to gameplay and
                            // gp.restart() is called.
                            ztmavSroluj(g2);
                            if (konec == true) {
                                casovac[3] = true;
                                if (true != false) {
                                    gp.ui.herniCas = 0;
                                    gp.stavHry = gp.behHry;
                                    gp.restart();
                                }
                            }
                        }
                    }

                    // Enter plays sound 19 and sets pracuj on every press, even when the current
                    // step then ignores it.
                    if (gp.keyH.enterZmac == true) {
                        pracuj = true;
                        gp.prehrajZvuky(19);
                        if (pruchod == 1) {
                            switch (ukazatel) {
                                // Continue acts only when a save exists; it sets the game up with
                                // tvoreniNoveMapy false and switches straight to gameplay.
                                case 1 -> {
                                    if (gp.uloz.existetence("saves") == true) {
                                        gp.tvoreniNoveMapy = false;
                                        gp.nastavHru();
                                        gp.stavHry = gp.behHry;
                                    }
                                }
                                // New game does not start yet; it moves to the warning page at
                                // step two.
                                case 2 -> {
                                    pruchod++;
                                    vyvolejZvukListu();
                                }
                                // Opens settings with no row marked (ukazatel 0) and clears any
                                // pending +/- press first.
                                case 3 -> {
                                    gp.keyH.plusZmac = false;
                                    gp.keyH.minusZmac = false;
                                    pruchod++;
                                    vyvolejZvukListu();
                                    volamNastaveni = true;
                                    ukazatel = 0;
                                }
                                // Exit stops the JVM at once with status 0.
                                case 4 -> {
                                    System.exit(0);
                                }
                            }
                        } else if (pruchod == 2 & volamNastaveni) {
                            // Any Enter on the settings page returns to the menu; rows 1 to 3 flip
                            // their switch first, while row 4 or 0 flips nothing but still saves,
                            // which is how a width changed with +/- is kept.
                            vyvolejZvukListu();
                            pruchod = 1;
                            cslObr = 16;
                            volamNastaveni = false;
                            switch (ukazatel) {
                                case 1 -> {
                                    if (gp.hudbaVPozadi) {
                                        gp.hudbaVPozadi = false;
                                    } else {
                                        gp.hudbaVPozadi = true;
                                    }
                                }
                                case 2 -> {
                                    if (gp.fpsVypis) {
                                        gp.fpsVypis = false;
                                    } else {
                                        gp.fpsVypis = true;
                                    }
                                }
                                case 3 -> {
                                    if (gp.debugVypis) {
                                        gp.debugVypis = false;
                                    } else {
                                        gp.debugVypis = true;
                                    }
                                }
                            }
                            // All four settings are written each time, the switches as
                            // "true"/"false" and the width as a number; a write failure is only
                            // printed, so the values in memory still apply for this run.
                            Properties nastaveni = new Properties();
                            nastaveni.setProperty("hudba", "" + gp.hudbaVPozadi);
                            nastaveni.setProperty("fps", "" + gp.fpsVypis);
                            nastaveni.setProperty("debug", "" + gp.debugVypis);
                            nastaveni.setProperty("obr", "" + gp.tempMaxVlkstObrCol);
                            try (FileOutputStream vystup = new FileOutputStream("nastaveni.conf")) {
                                nastaveni.store(vystup, "Nastaveni hry - v pripade smazani se vyuzije puvodni nastaveni");
                            } catch (IOException e) {
                                System.out.println("Chyba u ukladani: " + e.getMessage());
                            }
                        } else if (pruchod == 2) {
                            // Confirmed new game: pruchod becomes 3, the game is set up with
                            // tvoreniNoveMapy true, and the typewriter state is reset so the story
                            // starts from its first character.
                            vyvolejZvukListu();

                            pruchod++;
                            gp.tvoreniNoveMapy = true;
                            gp.nastavHru();
                            textFin = "";
                            indexZnaku = 0;
                            pisar = true;
                            pojistka = false;
                        }

                        // Because the branch above has just cleared pojistka, the Enter that opens
                        // the story cannot skip it; a later Enter starts play only after typing
                        // has finished.
                        if (pruchod == 3) {
                            if (pojistka == true) {
                                pojistka = false;
                                gp.stavHry = gp.behHry;
                            }
                        }

                        // Clearing the flag here makes one press act once, even though draw runs
                        // every frame.
                        gp.keyH.enterZmac = false;

                    }
                    // Moving up from row 1, or from 0, wraps to row 4.
                    if (gp.keyH.upZmac == true) {
                        gp.prehrajZvuky(20);
                        gp.keyH.upZmac = false;
                        if (ukazatel - 1 <= 0) {
                            ukazatel = 4;
                        } else {
                            ukazatel--;
                        }
                    }

                    // Width wraps within 30 to 40: 40 + 1 gives 41, which becomes 30, and 30 - 1
                    // gives 29, which becomes 40. These keys are read on every step, not only on
                    // the settings page.
                    if (gp.keyH.plusZmac == true) {
                        gp.tempMaxVlkstObrCol++;
                        gp.keyH.plusZmac = false;
                        if (gp.tempMaxVlkstObrCol >= 41) {
                            gp.tempMaxVlkstObrCol = 30;
                        }if (gp.tempMaxVlkstObrCol <=29){
                            gp.tempMaxVlkstObrCol = 40;
                        }

                    }
                    if (gp.keyH.minusZmac == true) {
                        gp.tempMaxVlkstObrCol--;
                        gp.keyH.minusZmac = false;
                        if (gp.tempMaxVlkstObrCol >= 41) {
                            gp.tempMaxVlkstObrCol = 30;
                        }if (gp.tempMaxVlkstObrCol <=29){
                            gp.tempMaxVlkstObrCol = 40;
                        }

                    }
                    if (gp.keyH.upZmac == true) {
                        gp.prehrajZvuky(20);
                        gp.keyH.upZmac = false;
                        if (ukazatel - 1 <= 0) {
                            ukazatel = 4;
                        } else {
                            ukazatel--;
                        }
                    }

                    // Moving down from row 4 wraps to 1, and from 0 it goes to 1.
                    if (gp.keyH.downZmac == true) {
                        gp.prehrajZvuky(20);
                        gp.keyH.downZmac = false;
                        if (ukazatel + 1 == 5) {
                            ukazatel = 1;
                        } else {
                            ukazatel++;
                        }
                    }

                    // Backspace returns to the menu from any step and shows start frame 16 again;
                    // ukazatel keeps its value.
                    if (gp.keyH.backZmac == true) {
                        volamNastaveni = false;
                        pruchod = 1;
                        cslObr = 16;
                        gp.keyH.backZmac = false;
                    }

                }
            }

        }
    }
    /**
     * Fires every 10 ms and copies one character of text into textFin on each tick, so text must
     * be assigned before the timer starts, as step three does just before starting it. The use of
     * timer inside the listener is evaluated when a tick runs, after the field has been assigned.
     */
    Timer timer = new Timer(10, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            char[] character = text.toCharArray();
            int arrayNumber = character.length;
            String addedChar = "" + character[indexZnaku];
            textFin=textFin.concat(addedChar);

            indexZnaku++;
            // For a 500-character story, the tick that copies index 499 brings indexZnaku to 500,
            // which sets pojistka, resets the index and stops the timer.
            if (indexZnaku == arrayNumber){
                pisar = false;
                pojistka = true;
                indexZnaku=0;
                timer.stop();
            }
        }
    });

    /**
     * Fills the window with black at 255 * 0.05 * svetelost5: at 19 the alpha is 242 and the
     * counter moves to 20, and on the next call the alpha is 255, the product is no longer below
     * 1, and the end flags are raised in that same call.
     */
    private void ztmavSroluj(Graphics2D g2) {
        Color barva = new Color(0, 0, 0, (int) (255 * zatmavenost5 * svetelost5));

        if (zatmavenost5 * svetelost5 < 1) {
            svetelost5++;
        } else {
            provedJednou = true;
            provedJednouProSezonu = true;
            konec = true;
        }

        g2.setColor(barva);
        g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
    }

}
