/*
 * Draws the game's on-screen text and graphics onto a Graphics2D supplied by the caller, reading
 * window size, tile size (velikost), game state and player data from the shared GamePanel. The
 * constructor loads the pixel fonts, the key image and the pointer image. paintComponent draws
 * either the end screen or the running-game HUD: hearts, the tower pointer, FPS, phase, the attack
 * arc and a timed message. Each other paint* method draws one overlay: pause, epoch prompt, menu,
 * confirmation, controls, dialogue, intro or the uiBud side bar. Some state lives across frames
 * and advances on each HUD paint: countZprava and zpravaNa for messages (started through
 * ukaZpravu), mecCnt for the attack sweep, and herniCas for play time.
 */
package dralatix;

import UIpomocnik.PomocnaUI;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import objekty.ObjKlic;

public class UI
{

    // RESOURCES
    GamePanel gp;
    public Font arial_26;
    public Font arial_80B;
    /**
     * Loaded from bundled TrueType resources in the constructor. Font.createFont yields a 1-point
     * plain font, which is why every use is followed by deriveFont with the wanted size. If
     * loading throws, the exception is only logged and these stay null.
     */
    public Font pixelak, pixelakBold;
    BufferedImage klicObr;
    BufferedImage ukazatelObr;
    BufferedImage srdceObr;

    // Hlaska - jak dlouho, text, typ
    public boolean zpravaNa = false;
    /**
     * Text of the current right-side message; ukaZpravu sets it and paintComponent draws it under
     * the heading chosen by typZpravy.
     */
    public String zprava = "";
    /**
     * Chooses the message heading and colour in paintComponent. Types 1, 4 and 5 draw red; 2 and 3
     * draw green. Type 0 draws nothing, though the timer still runs. Reset to 0 when the message
     * expires.
     */
    public int typZpravy = 0;
    /**
     * Frames the current message has been shown. It counts only while paintComponent is in the
     * running-game branch, so pauses and overlays do not shorten a message.
     */
    int countZprava = 0;

    /**
     * When true, paintComponent draws only the end screen and skips the whole HUD, because this
     * flag is tested before the game-state check.
     */
    public boolean konecHry = false;
    /**
     * Split on newlines by kamoZavolejDialog; each line is drawn 40 px below the previous one.
     */
    public String dialogovyText = "";

    // UKAZATELE MENU
    public int ukazatele = 0;
    /**
     * Passed to vytvorMenu as the highlighted row: 1 to 3 select the three entries, and 0 or any
     * other value highlights none.
     */
    public int ukazateleMenu = 0;
    public int menuPruchod = 0;

    // POMOCNE D PRO ANIM.UTOK, ZIVOTY
    public int mecCnt = 0;
    /**
     * Direction taken from the player on the first frame of a swing (mecCnt 0), so turning
     * mid-swing does not move the arc.
     */
    private String odlitekSmeru = "";
    public boolean jenJednou = true;

    public PomocnaUI pui = new PomocnaUI(gp);
    /**
     * Heart images, used by index: 0 for each full group of four lives, 3/2/1 for a remainder of
     * 1/2/3, and 4 for the placeholder row drawn underneath.
     */
    public BufferedImage poleSrdci[] = pui.nactiSrdce();

    /**
     * Seconds of play, increased by 1/FPS on each running-game HUD frame. It therefore follows the
     * number of painted frames, not wall-clock time.
     */
    public double herniCas;
    /**
     * Two decimals with at least one integer digit: 12.3456 prints as 12.35, and 0.5 as 0.50.
     */
    DecimalFormat dF = new DecimalFormat("#0.00");

    // == KONSTRUKTOR ==
    public UI(GamePanel gp)
    {
        this.gp = gp;

        // Nacteni fontu
        try
        {
            // createFont reads each stream fully before the streams are closed. A
            // FontFormatException or IOException is logged, and the affected font fields stay
            // null.
            InputStream is = getClass().getResourceAsStream("/font/PixelOperator8.ttf");
            pixelak = Font.createFont(Font.TRUETYPE_FONT, is);
            InputStream is2 = getClass().getResourceAsStream("/font/PixelOperator8-Bold.ttf");
            pixelakBold = Font.createFont(Font.TRUETYPE_FONT, is2);
            is.close();
            is2.close();
        }
        catch (FontFormatException ex)
        {
            Logger.getLogger(UI.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IOException ex)
        {
            Logger.getLogger(UI.class.getName()).log(Level.SEVERE, null, ex);
        }
        arial_26 = new Font("Aria", Font.PLAIN, 26);
        arial_80B = new Font("Aria", Font.BOLD, 80);

        // A key object is built only to borrow its loaded image; the object itself is not kept.
        ObjKlic klic = new ObjKlic(gp);
        klicObr = klic.obrazky;

        try
        {
            // If reading the pointer image throws IOException, the error is logged and ukazatelObr
            // stays null.
            ukazatelObr = ImageIO.read(getClass().getResource("/img/nastroje/Pointer.png"));
        }
        catch (IOException ex)
        {
            Logger.getLogger(UI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Nastavi text zpravy a zapne jeji zobrazeni
    public void ukaZpravu(String text)
    {
        // Restarting countZprava gives each new message the full display span, even if an earlier
        // one was still showing. typZpravy is left as the caller set it.
        zprava = text;
        zpravaNa = true;
        countZprava = 0;
    }

    /**
     * Draws one frame of either the end screen or, while gp.stavHry equals gp.behHry, the in-game
     * HUD. It also advances per-frame state (herniCas, the message timer, the attack animation),
     * so it should run once per rendered frame for those counts to match.
     */
    public void paintComponent(Graphics2D g2)
    {
        // == KONCOVA OBRAZOVKA PRI KONCI HRY ==
        if (konecHry)
        {
            // pixelak is a 1-point font, so the size has to be derived after selecting it.
            g2.setFont(pixelak);
            g2.setFont(g2.getFont().deriveFont(26F));
            g2.setColor(Color.white);

            String text = "Nasel jsi truhlu!";
            // Centring: x is half the window minus half the measured text width. For example, an
            // 800 px window and 300 px of text give x = 250.
            int delkaTextu = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
            int x = gp.sirkaOkna / 2 - delkaTextu / 2;
            int y = gp.vyskaOkna / 2 - (gp.velikost * 3);
            g2.drawString(text, x, y);
            // CAS
            text = "Cas je: " + dF.format(herniCas);
            delkaTextu = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
            x = gp.sirkaOkna / 2 - delkaTextu / 2;
            y = gp.vyskaOkna / 2 + (gp.velikost * 5);
            g2.drawString(text, x, y);

            // GRATULACE
            g2.setFont(pixelak);
            g2.setFont(g2.getFont().deriveFont(80F));
            g2.setColor(Color.yellow);
            text = "Gratuluji!";
            delkaTextu = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
            x = gp.sirkaOkna / 2 - delkaTextu / 2;
            y = gp.vyskaOkna / 2 - (gp.velikost * 2);
            g2.drawString(text, x, y);
            gp.herniVlakno = null; // Zastavime herni vlakno
        }

        // == HRACOVE ZIVOTY ==
        else if (gp.stavHry == gp.behHry)
        {
            // vnorena trida urcovacZivotu a v ni rekurzivni metoda
            class urcovacZivotu
            {
                /**
                 * Highest heart slot index reached so far; dokresli reads it as the first slot of
                 * the placeholder row.
                 */
                private int maxZanorenost = 0; // nejvyssi pozice vykresleneho srdce

                /**
                 * Draws lives counted in quarters. Each call with at least 4 left draws a full
                 * heart in slot zanorenost and recurses with 4 fewer; a remainder of 1 to 3 then
                 * picks a partial image in the next slot. Example: 10 gives full hearts in slots 0
                 * and 1, and remainder 2 (poleSrdci[2]) in slot 2. Zero draws nothing, and a
                 * negative value returns at once. Slots are 60 px apart, starting half a tile from
                 * the left.
                 */
                boolean rekurze(int zivoty, int zanorenost, GamePanel gp, Graphics2D g2)
                {
                    if (maxZanorenost < zanorenost)
                    {
                        maxZanorenost = zanorenost;
                    }
                    if (zivoty < 0)
                    {
                        return true;
                    }
                    if (zivoty / 4 >= 1)
                    {
                        zivoty = zivoty - 4;
                        g2.drawImage(poleSrdci[0], gp.velikost / 2 + (60 * zanorenost), gp.velikost / 2 - 10, gp.velikost, gp.velikost, null);
                        zanorenost++;
                        return rekurze(zivoty, zanorenost, gp, g2);
                    }
                    else
                    {
                        int moduloZivot = zivoty % 4;
                        switch (moduloZivot)
                        {
                            case 1:
                                g2.drawImage(poleSrdci[3], gp.velikost / 2 + (60 * zanorenost), gp.velikost / 2 - 10, gp.velikost, gp.velikost, null);
                                break;
                            case 2:
                                g2.drawImage(poleSrdci[2], gp.velikost / 2 + (60 * zanorenost), gp.velikost / 2 - 10, gp.velikost, gp.velikost, null);
                                break;
                            case 3:
                                g2.drawImage(poleSrdci[1], gp.velikost / 2 + (60 * zanorenost), gp.velikost / 2 - 10, gp.velikost, gp.velikost, null);
                                break;
                        }
                    }

                    return true;
                }

                void dokresli()
                {
                    // Runs before rekurze in paintComponent, so maxZanorenost is still 0 here and
                    // rozdil equals gp.hrac.maxZivoty. The placeholder images fill slots from 0
                    // upward, and rekurze then paints over the first of them.
                    int rozdil = gp.hrac.maxZivoty - maxZanorenost;
                    for (int i = 0; i <= rozdil - 1; i++)
                    {
                        g2.drawImage(poleSrdci[4], gp.velikost / 2 + (60 * (maxZanorenost + i)), gp.velikost / 2 - 10, gp.velikost, gp.velikost, null);
                    }
                }
            }
            urcovacZivotu urZi = new urcovacZivotu();
            // Order matters: placeholders first, then the current lives drawn on top of them in
            // the same slots.
            urZi.dokresli();
            urZi.rekurze(gp.hrac.zivoty, 0, gp, g2);

            // UKAZATEL SMERU K VEZI
            if (gp.existenceUkazatelu && gp.indexVeze != -1 && gp.stazniVez.get(gp.indexVeze) != null)
            {
                int x = gp.velikost / 2 + 20;
                int y = gp.velikost / 2 + 60;
                int sirka = 2 * gp.velikost;
                int vyska = 2 * gp.velikost;
                double uhel = 0.0;

                int xt = gp.stazniVez.get(gp.indexVeze)[0];
                int yt = gp.stazniVez.get(gp.indexVeze)[1];
                // The cast applies to svetX before the division, giving the player's tile column
                // and row; the tower entry is compared in these same tile units.
                int xh = (int) gp.hrac.svetX / gp.velikost;
                int yh = (int) gp.hrac.svetY / gp.velikost;

                double dx = xt - xh;
                double dy = yt - yh;
                // atan2 works in screen orientation, where y grows downward. Trace for a tower one
                // tile right (dx 1, dy 0): 0°, minus 270 gives -270, plus 360 gives 90, plus 23
                // gives 113°. For a tower directly below (dy 1): 90, then -180, then 180, then
                // 203°.
                double uhelVRadiaenech = Math.atan2(dy, dx);
                double uhelVeStupnich = Math.toDegrees(uhelVRadiaenech);
                uhelVeStupnich -= 270.0;
                if (uhelVeStupnich < 0.0)
                {
                    uhel = uhelVeStupnich + 360.0;
                }
                else
                {
                    uhel = uhelVeStupnich;
                }
                uhel += 23.0;

                // otoceni kolem stredu obrazku ukazatele
                double stredX = x + sirka / 2.0;
                double stredY = y + vyska / 2.0;
                // Saving and restoring the transform keeps the rotation to the pointer image only;
                // otherwise every later draw this frame would be rotated too.
                AffineTransform staryStav = g2.getTransform();
                g2.setFont(pixelak);
                g2.setFont(g2.getFont().deriveFont(28F));
                // rotate with a centre point turns about the image centre, so the pointer spins in
                // place instead of swinging around the origin.
                g2.rotate(Math.toRadians(uhel), stredX, stredY);
                g2.setColor(Color.white);
                g2.drawImage(ukazatelObr, x, y, sirka, vyska, null);
                g2.setTransform(staryStav);
            }

            // The cast forces floating-point division. With FPS 60, each frame adds about 0.0167
            // s.
            herniCas += (double) 1 / gp.FPS;

            if (gp.fpsVypis == true)
            {
                napisFPS(g2, gp.uiFPS);
            }

            // gp.fazeUtoku selects between the defence label with an enemy count and the building
            // label.
            napisStav(g2, gp.fazeUtoku);

            // vizualniUtok clears provedVizualniUtok itself once its sweep finishes.
            if (gp.provedVizualniUtok == true)
            {
                vizualniUtok(g2);
            }

            // HLASKA na prave strane
            if (zpravaNa)
            {

                // ZOBRAZOVANI TYPU ZPRAV
                if (typZpravy != 0)
                {
                    // Cases 1, 4 and 5 keep this red; 2 and 3 switch to green themselves. The
                    // heading goes on the row 2 tiles down and the text on the row 3 tiles down,
                    // both 22 tiles from the left.
                    g2.setFont(pixelak);
                    g2.setColor(Color.red);
                    g2.setFont(g2.getFont().deriveFont(28F));

                    switch (typZpravy)
                    {
                        case 1:
                            g2.drawString("Novy ukol:", gp.velikost * 22, gp.velikost * 2);
                            g2.drawString(zprava, gp.velikost * 22, gp.velikost * 3);

                            break;
                        case 2:
                            g2.setFont(pixelak);
                            g2.setColor(Color.green);
                            g2.setFont(g2.getFont().deriveFont(28F));
                            g2.drawString("Nova interakce:", gp.velikost * 22, gp.velikost * 2);
                            g2.drawString(zprava, gp.velikost * 22, gp.velikost * 3);
                            break;
                        case 3:
                            g2.setFont(pixelak);
                            g2.setColor(Color.green);
                            g2.setFont(g2.getFont().deriveFont(28F));
                            g2.drawString("Spawn nastaven:", gp.velikost * 22, gp.velikost * 2);
                            g2.drawString(zprava, gp.velikost * 22, gp.velikost * 3);
                            break;
                        case 4:
                            g2.drawString("Spawn zde", gp.velikost * 22, gp.velikost * 2);
                            g2.drawString("nejde nastavit.", gp.velikost * 22, gp.velikost * 3);

                            break;
                        case 5:
                            g2.drawString("Akci nelze", gp.velikost * 22, gp.velikost * 2);
                            g2.drawString("provést.", gp.velikost * 22, gp.velikost * 3);
                            break;
                    }

                    // Leaves g2 set to white 28-pt pixelak for whatever is drawn next.
                    g2.setFont(pixelak);
                    g2.setColor(Color.white);
                    g2.setFont(g2.getFont().deriveFont(28F));

                }

                countZprava++;
                // A message lasts 621 counted frames after ukaZpravu, about 10.35 s at 60 FPS. On
                // expiry typZpravy is cleared too, so a later ukaZpravu without a new type shows
                // no text.
                if (countZprava > 620)
                {
                    countZprava = 0;
                    zpravaNa = false;
                    typZpravy = 0;
                }
            }
        }

    }

    /**
     * Each paint* wrapper gives the caller one entry point per overlay and hands the work to the
     * matching builder method.
     */
    public void paintPauza(Graphics2D g2)
    {
        pauzniTo(g2);
    }

    public void paintVstupEpocha(Graphics2D g2)
    {
        VstupujEpocha(g2);
    }

    public void paintMenu(Graphics2D g2)
    {
        // ukazateleMenu is read on every paint, so changing it moves the highlight on the next
        // frame.
        vytvorMenu(g2, ukazateleMenu);
    }

    public void paintMenuOk(Graphics2D g2)
    {
        vytvorMenuOk(g2);
    }

    public void paintMenuOvladani(Graphics2D g2)
    {
        vytvorMenuOvladani(g2);
    }

    public void paintDialog(Graphics2D g2)
    {
        kamoZavolejDialog(g2);
    }

    public void paintRenvatia(Graphics2D g2)
    {
        // This overlay is drawn by the panel's uiBud helper, not by this class.
        gp.uiBud.postraniBar(g2);
    }

    public void paintUvod(Graphics2D g2)
    {
        vytvorUvodniOkno(g2);
    }

    private void pauzniTo(Graphics2D g2)
    {
        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(32F));
        g2.setColor(Color.white);

        // Centred horizontally, with its baseline on the window's vertical midpoint.
        String text = "Pozastaveno";
        int delka = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
        int x = gp.sirkaOkna / 2 - delka / 2;
        int y = gp.vyskaOkna / 2;
        g2.drawString(text, x, y);

    }

    private void VstupujEpocha(Graphics2D g2)
    {
        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(32F));
        g2.setColor(Color.white);

        String text = "Přeješ si vstupit do nove epochy?";
        String text2 = "Ano(a/y)   Ne(n/m)";
        // Alpha 150 of 255 leaves the game visible through the box.
        Color b = new Color(0, 0, 0, 150);

        // DIALOG - HLAVNI OKNO
        g2.setColor(b);
        // The outline ring sits 5 px inside the fill on every side. The fill starts 5 px left of
        // and above the outline and is 10 px wider and taller.
        g2.fillRoundRect(gp.sirkaOkna / 2 - gp.velikost * 10 - 5, gp.vyskaOkna / 2 - 5 * gp.velikost - 5, 20 * gp.velikost, 4 * gp.velikost, 35, 35);

        // DIALOG - OBRYS
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(gp.sirkaOkna / 2 - gp.velikost * 10, gp.vyskaOkna / 2 - 5 * gp.velikost, 20 * gp.velikost - 10, 4 * gp.velikost - 10, 25, 25);

        // The question goes on the row 4 tiles above centre and the answer keys 2 tiles above;
        // both are centred by their measured width.
        int delka = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
        int x = gp.sirkaOkna / 2 - delka / 2;
        int y = gp.vyskaOkna / 2 - 4 * gp.velikost;
        g2.drawString(text, x, y);
        int delka2 = (int) g2.getFontMetrics().getStringBounds(text2, g2).getWidth();
        x = gp.sirkaOkna / 2 - delka2 / 2;
        y = gp.vyskaOkna / 2 - 2 * gp.velikost;
        g2.drawString(text2, x, y);

    }

    /**
     * Draws three centred entries on rows 3 tiles above, 1 above and 1 below the centre, under a
     * 42-pt bold title. vyber 1, 2 or 3 draws that entry in bold; any other value draws no entries
     * at all, leaving only the box and title.
     */
    public void vytvorMenu(Graphics2D g2, int vyber)
    {

        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(32F));
        g2.setColor(Color.white);

        String text = "Menu";
        String text2 = "Návart do hlavní nabídky";
        String text3 = "Ovládání";
        String text4 = "Konec";

        Color b = new Color(0, 0, 0, 150);

        // DIALOG - HLAVNI OKNO
        g2.setColor(b);
        g2.fillRoundRect(gp.sirkaOkna / 2 - gp.velikost * 8 - 5, gp.vyskaOkna / 2 - 6 * gp.velikost - 5, 16 * gp.velikost, 8 * gp.velikost, 35, 35);

        // DIALOG - OBRYS
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(gp.sirkaOkna / 2 - gp.velikost * 8, gp.vyskaOkna / 2 - 6 * gp.velikost, 16 * gp.velikost - 10, 8 * gp.velikost - 10, 25, 25);

        g2.setFont(pixelakBold);
        g2.setFont(g2.getFont().deriveFont(42F));

        int delka = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
        int x = gp.sirkaOkna / 2 - delka / 2;
        int y = gp.vyskaOkna / 2 - 5 * gp.velikost;
        g2.drawString(text, x, y);

        switch (vyber)
        {
            case 0:
                g2.setFont(pixelak);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);

                int delka2 = (int) g2.getFontMetrics().getStringBounds(text2, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka2 / 2;
                y = gp.vyskaOkna / 2 - 3 * gp.velikost;
                g2.drawString(text2, x, y);

                int delka3;
                delka3 = (int) g2.getFontMetrics().getStringBounds(text3, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka3 / 2;
                y = gp.vyskaOkna / 2 -1 * gp.velikost;
                g2.drawString(text3, x, y);

                int delka4;
                delka4 = (int) g2.getFontMetrics().getStringBounds(text4, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka4 / 2;
                y = gp.vyskaOkna / 2 + 1 * gp.velikost;
                g2.drawString(text4, x, y);
                break;
            case 1:
                g2.setFont(pixelakBold);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);

                delka2 = (int) g2.getFontMetrics().getStringBounds(text2, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka2 / 2;
                y = gp.vyskaOkna / 2 -3 * gp.velikost;
                g2.drawString(text2, x, y);

                g2.setFont(pixelak);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);

                delka3 = (int) g2.getFontMetrics().getStringBounds(text3, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka3 / 2;
                y = gp.vyskaOkna / 2 - 1 * gp.velikost;
                g2.drawString(text3, x, y);

                delka4 = (int) g2.getFontMetrics().getStringBounds(text4, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka4 / 2;
                y = gp.vyskaOkna / 2 + 1 * gp.velikost;
                g2.drawString(text4, x, y);
                break;
            case 2:
                g2.setFont(pixelak);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);

                delka2 = (int) g2.getFontMetrics().getStringBounds(text2, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka2 / 2;
                y = gp.vyskaOkna / 2 - 3 * gp.velikost;
                g2.drawString(text2, x, y);

                g2.setFont(pixelakBold);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);

                delka3 = (int) g2.getFontMetrics().getStringBounds(text3, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka3 / 2;
                y = gp.vyskaOkna / 2 - 1 * gp.velikost;
                g2.drawString(text3, x, y);

                g2.setFont(pixelak);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);

                delka4 = (int) g2.getFontMetrics().getStringBounds(text4, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka4 / 2;
                y = gp.vyskaOkna / 2 + 1 * gp.velikost;
                g2.drawString(text4, x, y);

                break;
            case 3:
                g2.setFont(pixelak);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);

                delka2 = (int) g2.getFontMetrics().getStringBounds(text2, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka2 / 2;
                y = gp.vyskaOkna / 2 - 3 * gp.velikost;
                g2.drawString(text2, x, y);

                delka3 = (int) g2.getFontMetrics().getStringBounds(text3, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka3 / 2;
                y = gp.vyskaOkna / 2 - 1 * gp.velikost;
                g2.drawString(text3, x, y);

                g2.setFont(pixelakBold);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);

                delka4 = (int) g2.getFontMetrics().getStringBounds(text4, g2).getWidth();
                x = gp.sirkaOkna / 2 - delka4 / 2;
                y = gp.vyskaOkna / 2 + 1 * gp.velikost;
                g2.drawString(text4, x, y);

                // Case 3 draws its bold entry last, so this switch back leaves g2 in plain 32 pt,
                // as cases 0 to 2 already do.
                g2.setFont(pixelak);
                g2.setFont(g2.getFont().deriveFont(32F));
                g2.setColor(Color.white);
                break;
        }

    }

    /**
     * Uses the same box and title layout as vytvorMenu. The two explanation lines are drawn at 28
     * pt on rows 3 and 2 tiles above centre, and the key hint 1 tile below.
     */
    public void vytvorMenuOk(Graphics2D g2)
    {
        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(32F));
        g2.setColor(Color.white);

        String text = "Jste si jistí?";
        String text2 = "Uložení se bude brát od";
        String text3 = "konce předchozí epochy";
        String text4 = "[BACKSPACE] zpět [ENTER] další";

        Color b = new Color(0, 0, 0, 150);

        // DIALOG - HLAVNI OKNO
        g2.setColor(b);
        g2.fillRoundRect(gp.sirkaOkna / 2 - gp.velikost * 8 - 5, gp.vyskaOkna / 2 - 6 * gp.velikost - 5, 16 * gp.velikost, 8 * gp.velikost, 35, 35);

        // DIALOG - OBRYS
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(gp.sirkaOkna / 2 - gp.velikost * 8, gp.vyskaOkna / 2 - 6 * gp.velikost, 16 * gp.velikost - 10, 8 * gp.velikost - 10, 25, 25);

        g2.setFont(pixelakBold);
        g2.setFont(g2.getFont().deriveFont(42F));

        int delka = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
        int x = gp.sirkaOkna / 2 - delka / 2;
        int y = gp.vyskaOkna / 2 - 5 * gp.velikost;
        g2.drawString(text, x, y);

        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(28F));
        g2.setColor(Color.white);

        int delka2 = (int) g2.getFontMetrics().getStringBounds(text2, g2).getWidth();
        x = gp.sirkaOkna / 2 - delka2 / 2;
        y = gp.vyskaOkna / 2 - 3 * gp.velikost;
        g2.drawString(text2, x, y);

        int delka3 = (int) g2.getFontMetrics().getStringBounds(text3, g2).getWidth();
        x = gp.sirkaOkna / 2 - delka3 / 2;
        y = gp.vyskaOkna / 2 - 2 * gp.velikost;
        g2.drawString(text3, x, y);

        int delka4 = (int) g2.getFontMetrics().getStringBounds(text4, g2).getWidth();
        x = gp.sirkaOkna / 2 - delka4 / 2;
        y = gp.vyskaOkna / 2 + 1 * gp.velikost;
        g2.drawString(text4, x, y);

    }

    public void vytvorMenuOvladani(Graphics2D g2)
    {
        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(32F));
        g2.setColor(Color.white);

        String text = "Ovládání:";
        // String.split drops trailing empty strings, so the closing blank lines add no rows:
        // exactly ten key lines are drawn.
        String klavesy = "W/S/A/D ... pohyb\n"
                + "B .......... renvatia\n"
                + "<Enter> .... potvrzeni stavebí operace\n"
                + "M .......... nova epocha\n"
                + "P .......... pauza\n"
                + "<Space> .... utok\n"
                + "O .......... urceni spawnu\n"
                + "F .......... full-screen\n"
                + "<Šipky> .... pohyb v nabidkach\n"
                + "<NPC> ...... narazit do něj a Enter\n"
                + "\n";

        Color b = new Color(0, 0, 0, 150);

        // DIALOG - HLAVNI OKNO
        g2.setColor(b);
        // The box is 12 tiles tall, against 8 for the menu, to fit the key list.
        g2.fillRoundRect(gp.sirkaOkna / 2 - gp.velikost * 8 - 5, gp.vyskaOkna / 2 - 7 * gp.velikost - 5, 16 * gp.velikost, 12 * gp.velikost, 35, 35);

        // DIALOG - OBRYS
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(gp.sirkaOkna / 2 - gp.velikost * 8, gp.vyskaOkna / 2 - 7 * gp.velikost, 16 * gp.velikost - 10, 12 * gp.velikost - 10, 25, 25);

        // NADPIS
        g2.setFont(pixelakBold);
        g2.setFont(g2.getFont().deriveFont(42F));

        int delka = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
        int x = gp.sirkaOkna / 2 - delka / 2;
        // y is lifted 20 px and the title drawn 20 px lower, so the title baseline sits 6 tiles
        // above centre while the list below counts from the lifted y.
        int y = gp.vyskaOkna / 2 - 6 * gp.velikost - 20;
        g2.drawString(text, x, y + 20);

        // OZ. KLAVES
        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(24F));
        g2.setColor(Color.white);

        for (String line : klavesy.split("\n"))
        {
            // The list starts 3 tiles left of the title's x, so its position shifts with the
            // title's measured width. Rows are 40 px apart, starting 2 tiles below y.
            g2.drawString(line, x - gp.velikost * 3, y + gp.velikost * 2);
            y += 40;
        }

        // After the loop, y has grown by 400 px (10 rows of 40), so the OK hint lands below the
        // last row.
        g2.drawString("[ENTER] OK", x + gp.velikost * 5, y + gp.velikost * 3 - 20);

    }

    /**
     * Draws the dialogue box across the top of the window, inset 2 tiles from each side and 6
     * tiles plus 20 px tall, with the dialogovyText lines inside it.
     */
    public void kamoZavolejDialog(Graphics2D g2)
    {
        int x = gp.velikost * 2;
        int y = gp.velikost / 2;
        int sirka = gp.sirkaOkna - (gp.velikost * 4);
        int vyska = gp.velikost * 6 + 20;
        int sirkaP = gp.sirkaOkna - (gp.velikost * 6);
        int sirkaO = gp.sirkaOkna - (gp.velikost * 18);
        int vyskaPO = gp.velikost * 6 + 20;
        vytvorDialog(x, y, sirka, vyska, g2);
        // Derives from whatever font g2 already holds, so the typeface depends on earlier drawing.
        // The colour is the white left behind by vytvorDialog.
        g2.setFont(g2.getFont().deriveFont(Font.PLAIN, 18F));
        x += gp.velikost;
        y += gp.velikost;

        for (String line : dialogovyText.split("\n"))
        {
            g2.drawString(line, x, y);
            y += 40;
        }

        g2.setFont(g2.getFont().deriveFont(Font.PLAIN, 18F));
        // Both hints share the baseline 6 tiles plus 20 px, half a tile above the box's bottom
        // edge. Their x values are measured back from the window's right edge.
        g2.drawString("Pokračovat[ENTER]", sirkaP - 75, vyskaPO);
        g2.drawString("    Ukončit[ESC pak ENTER]", sirkaO - 20, vyskaPO);
    }

    /**
     * Fills a dark rounded box, then draws a 5 px white ring inset 5 px on each side. It leaves
     * that white colour and the thick stroke set on g2 for the caller.
     */
    public void vytvorDialog(int x, int y, int sirka, int vyska, Graphics2D g2)
    {
        // POZADI DIALOGOVEHO OKNA
        Color b = new Color(0, 0, 0, 210);
        g2.setColor(b);
        g2.fillRoundRect(x, y, sirka, vyska, 35, 35);

        // OBRYS DIALOGOVEHO OKNA
        b = new Color(255, 255, 255);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(5));
        g2.drawRoundRect(x + 5, y + 5, sirka - 10, vyska - 10, 25, 25);
    }

    public void napisFPS(Graphics2D g2, int FPS)
    {
        g2.setFont(pixelak);
        g2.setColor(Color.white);
        g2.setFont(g2.getFont().deriveFont(28F));

        // Shares the 22-tile left edge of the message text, on a fixed 45 px baseline above it.
        g2.drawString("FPS: " + FPS, gp.velikost * 22, 45);

    }

    /**
     * stav true shows the defence phase with gp.pocetNepratel beneath it; false shows the building
     * phase. Rows use fixed pixel baselines of 120, 160 and 200.
     */
    public void napisStav(Graphics2D g2, boolean stav)
    {
        g2.setFont(pixelak);
        g2.setColor(Color.white);
        g2.setFont(g2.getFont().deriveFont(26F));
        g2.drawString("Fáze:", 30, 120);

        if (stav)
        {
            g2.setFont(pixelakBold);
            g2.setColor(Color.white);
            g2.setFont(g2.getFont().deriveFont(26F));
            g2.drawString("obrany", 30, 160);
            g2.setFont(pixelak);
            g2.setColor(Color.white);
            g2.setFont(g2.getFont().deriveFont(26F));
            g2.drawString("útočníci: " + gp.pocetNepratel, 30, 200);

        }
        else
        {
            g2.setFont(pixelakBold);
            g2.setColor(Color.white);
            g2.setFont(g2.getFont().deriveFont(26F));
            g2.drawString("stavby", 30, 160);
        }

        // Ends with the 1-point pixelak selected, so later drawing must derive a size first.
        g2.setFont(pixelak);
    }

    public void vytvorUvodniOkno(Graphics2D g2)
    {

        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(62F));

        String text = "Made by: ";
        String text2 = "KVo";

        // x is the centre minus the full width of text2, plus 20 px, so the name is offset rather
        // than centred. The smaller line above reuses the same x, 75 px higher.
        int delka = (int) g2.getFontMetrics().getStringBounds(text2, g2).getWidth();
        int x = gp.sirkaOkna / 2 - delka + 20;
        int y = gp.vyskaOkna / 2;

        // Shadow effect: each string is drawn in gray 5 px right and down first, then in white on
        // top.
        g2.setColor(Color.gray);
        g2.drawString(text2, x + 5, y + 5);
        g2.setColor(Color.white);
        g2.drawString(text2, x, y);

        g2.setFont(g2.getFont().deriveFont(32F));
        g2.setColor(Color.gray);
        g2.drawString(text, x + 5, y + 5 - 75);
        g2.setColor(Color.white);
        g2.drawString(text, x, y - 75);

    }

    /**
     * Runs one sweep across successive calls. mecCnt steps 0, 20, …, 200 and serves as both alpha
     * and arc length in degrees, so the arc grows and brightens over 11 frames. After drawing at
     * 200, it resets to 0 and clears gp.provedVizualniUtok.
     */
    public void vizualniUtok(Graphics2D g2)
    {
        if (mecCnt == 0)
        {
            odlitekSmeru = gp.hrac.posledniSmer;
        }

        // Alpha stays within 0 to 200, inside Color's 0 to 255 range.
        g2.setColor(new Color(255, 255, 255, mecCnt));
        // The antialiasing hint stays set on g2 after this method returns.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(7));
        int centerX = gp.hrac.oknoX + gp.velikost / 2;
        int centerY = gp.hrac.oknoY + gp.velikost / 2;
        // The circle is centred on the player's on-screen tile centre, with a radius of rangeUtoku
        // tiles.
        int radius = gp.hrac.rangeUtoku * gp.velikost;
        int x = centerX - radius;
        int y = centerY - radius;
        int width = 2 * radius;
        int height = 2 * radius;
        int startAngle = 0;
        // drawArc measures degrees counter-clockwise from 3 o'clock. These starts set where the
        // sweep begins for U, D, B and F; any other direction keeps 0.
        if ("U".equals(odlitekSmeru))
        {
            startAngle = -10;
        }
        if ("D".equals(odlitekSmeru))
        {
            startAngle = 170;
        }
        if ("B".equals(odlitekSmeru))
        {
            startAngle = 80;
        }
        if ("F".equals(odlitekSmeru))
        {
            startAngle = -100;
        }
        int arcAngle = mecCnt;
        g2.drawArc(x, y, width, height, startAngle, arcAngle);

        mecCnt += 20;
        if (mecCnt > 200)
        {
            mecCnt = 0;
            gp.provedVizualniUtok = false;
        }
    }

}
