/*
 * Draws the building menu overlay and turns arrow-key presses into a selected building.
 * postraniBar is the per-frame entry point. It paints the resource panel, the details and price
 * panels, the horizontal strip for the selected row and the vertical category bar. It then
 * consumes the key flags on gp.keyH to move the row cursor ukazatel and the column cursor
 * ukazatel2, and refreshes druhBudovy from them. The details panel writes the shown building's
 * price string into cenaStavby, so both fields follow the cursor as of the last painted frame,
 * while separate helpers place or clear building marks in gp.znacky.
 */
package renvatia;

import UIpomocnik.PomocnaUI;

import budovy.Budovy;
import budovy.Znacka;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import dralatix.GamePanel;

/**
 * Holds the menu state in public fields: the cursor, the chosen group letter, the current price
 * string and message flags. All geometry comes from gp.velikost and gp's window sizes, combined
 * with fixed pixel offsets.
 */
public class UIRenvatia {

    /**
     * Game panel that supplies tile size, window dimensions, key flags, the player's resource
     * counts, the building sprites in budPatern and the gp.znacky map of marks.
     */
    GamePanel gp;

    //Text
    public Font arial_26;
    public Font arial_80B;
    /**
     * Base fonts loaded in the constructor. Font.createFont yields a 1-point plain font, so every
     * use derives a size first: 22 pt for headings and 14 pt for body text.
     */
    public Font pixelak;
    public Font pixelakBold;

    //Sprity
    BufferedImage klicObr;
    BufferedImage srdceObr;

    //Nastaveni dialogoveho okna
    public boolean zpravaNa = false;

    public int pocetBudov = 0;
    //koeficient, kterym se nasobi cena staveb
    public int cenoveNavyseni = 0;

    //Zprava
    public String zprava = "";

    public boolean ukol = false;
    int countZprava = 0;
    //Pokud je konec hry
    public boolean konecHry = false;
    //dialogovy text
    public String dialogovyText = "";

    //---------------------------Nastaveni budovani ----------------------
    public String druhBudovy = "b";
    /**
     * Last price string handed to cena: five dash-separated amounts read in the order money, wood,
     * stone, ore, lime. It is overwritten on every frame that shows a priced building in the
     * details panel.
     */
    public String cenaStavby = "0-1-1-0-0";

    //Vyber radku a sloupce v nabidce
    public int ukazatel = 1;
    /**
     * ukazatel is the 1-based row of the category bar (1 to 6) and ukazatel2 the 1-based column
     * inside it. The arrow handlers keep ukazatel2 between 1 and delkaRadku[ukazatel]. delkaRadku
     * carries a dummy entry at index 0 so that a row number can index it directly.
     */
    public int ukazatel2 = 1;
    //Pocet policek v radcich 1-6: 4. rada ma 5, 5. rada 4
    int[] delkaRadku = {0, 6, 6, 6, 5, 4, 6};
    //Debug
    public boolean jenJednou = true;
    /**
     * Field initializers run in declaration order, so pui exists before the two image arrays below
     * are loaded through it. poleSymbolu supplies the six category icons (indices 0 to 5).
     * poleMatrialu supplies the resource icons drawn by materialMuj and vypis.
     */
    public PomocnaUI pui = new PomocnaUI(gp);
    public BufferedImage[] poleSymbolu = pui.nactiBudovSmyboly();
    public BufferedImage[] poleMatrialu = pui.nactiMaterial();

    //cas co je ve hre
    public double herniCas;

    /**
     * Formats a number with at least one integer digit and exactly two decimals, e.g. 3.14159
     * becomes "3.14" and 0.5 becomes "0.50".
     */
    DecimalFormat dF = new DecimalFormat("#0.00");

    /**
     * Loads the regular and bold pixel fonts from the classpath. A FontFormatException or
     * IOException is logged and construction continues, leaving the affected font field null.
     */
    public UIRenvatia(GamePanel gp) {
        this.gp = gp;

        try {

            // The leading slash makes getResourceAsStream resolve the path from the classpath root
            // instead of from this class's package.
            InputStream is = getClass().getResourceAsStream("/font/PixelOperator8.ttf");
            pixelak = Font.createFont(Font.TRUETYPE_FONT, is);

            InputStream is2 = getClass().getResourceAsStream("/font/PixelOperator8-Bold.ttf");
            pixelakBold = Font.createFont(Font.TRUETYPE_FONT, is2);
            is.close();
            is2.close();
     

        } catch (FontFormatException ex) {
            // Logged at SEVERE with no message text; the exception itself carries the details.
            Logger.getLogger(UIRenvatia.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(UIRenvatia.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Paints the whole menu for one frame and only then processes input, so a cursor move becomes
     * visible on the next frame. Each handled flag is set back to false, so one press moves the
     * cursor once however many frames follow.
     */
    public void postraniBar(Graphics2D g2) {
        // The category bar starts four tiles before column maxVlkstObrCol, minus a 10 px margin.
        // With velikost 48 and maxVlkstObrCol 20 it starts at x = 48 * 16 - 10 = 758 and is 96 px
        // wide. Its height is 11 tiles minus 30 px.
        int x = (gp.velikost * (gp.maxVlkstObrCol - 4) - 10);
        int y = (gp.velikost / 2 + 15);
        int sirka = gp.velikost * 2;
        int vyska = gp.velikost * 11 - 30;

        // The horizontal bar, details panel and resource panel are painted before the category
        // bar's backdrop, so the category bar lies on top wherever they overlap.
        vodorovnyBar(g2, x, y, sirka, vyska);

        podrobnosti(g2);
        materialMuj(g2);

        // A translucent black fill (alpha 150) with an inset white outline (alpha 210) is the
        // panel style reused by every box in this class.
        Color b = new Color(0, 0, 0, 150);
        g2.setColor(b);
        g2.fillRoundRect(x, y, sirka, vyska, 35, 35);
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(x + 5, y + 5, sirka - 10, vyska - 10, 25, 25);

        //Navigace po budovach
        switch (ukazatel) {
            // Each case highlights the slot of its row. Slots are sirka - 26 px square and step
            // (sirka - 26) + 10 downward, so with sirka 96 row 3 is filled at y + 13 + 80 * 2. The
            // fill comes before symbolMalir so the frames and icons stay on top of it.
            case 1:
                b = new Color(244, 255, 0, 205);
                g2.setColor(b);
                g2.fillRoundRect(x + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                // While row 1 or row 5 is selected, every frame clears all marks in gp.znacky; the
                // other rows leave them as they are.
                antiZnackovacBudov();
                break;
            case 2:
                b = new Color(244, 255, 0, 205);
                g2.setColor(b);
                g2.fillRoundRect(x + 13, y + 13 + (sirka - 26) + 10, sirka - 26, sirka - 26, 15, 15);
                break;
            case 3:
                b = new Color(244, 255, 0, 205);
                g2.setColor(b);
                g2.fillRoundRect(x + 13, y + 13 + ((sirka - 26) + 10) * 2, sirka - 26, sirka - 26, 15, 15);
                break;
            case 4:
                b = new Color(244, 255, 0, 205);
                g2.setColor(b);
                g2.fillRoundRect(x + 13, y + 13 + ((sirka - 26) + 10) * 3, sirka - 26, sirka - 26, 15, 15);
                break;
            case 5:
                b = new Color(244, 255, 0, 205);
                g2.setColor(b);
                g2.fillRoundRect(x + 13, y + 13 + ((sirka - 26) + 10) * 4, sirka - 26, sirka - 26, 15, 15);
                antiZnackovacBudov();
                break;
            case 6:
                b = new Color(244, 255, 0, 205);
                g2.setColor(b);
                g2.fillRoundRect(x + 13, y + 13 + ((sirka - 26) + 10) * 5, sirka - 26, sirka - 26, 15, 15);
                break;
        }
        // Draws the frame and icon of all six category slots. The symbol index equals the slot
        // index, so poleSymbolu[i] appears in row i + 1.
        symbolMalir(x, y, sirka, 0, 0, g2);
        symbolMalir(x, y, sirka, 1, 1, g2);
        symbolMalir(x, y, sirka, 2, 2, g2);
        symbolMalir(x, y, sirka, 3, 3, g2);
        symbolMalir(x, y, sirka, 4, 4, g2);
        symbolMalir(x, y, sirka, 5, 5, g2);

        //šipka nahoru
        if (gp.keyH.arrowUpZmac) {
            // Each arrow press plays sound 20 and consumes its flag before moving the cursor.
            // Moving up from row 1 wraps to row 6.
            gp.prehrajZvuky(20);
            gp.keyH.arrowUpZmac = false;
            if (ukazatel - 1 <= 0) {
                ukazatel = 6;
            } else {
                ukazatel--;
            }
            // The column is clamped to the new row's length. At column 6 in row 3, moving down to
            // row 4 (five entries) leaves the cursor on column 5. vyhodnostDruhBud then recomputes
            // druhBudovy for the new cell.
            ukazatel2 = Math.min(ukazatel2, delkaRadku[ukazatel]);
            vyhodnostDruhBud(ukazatel, ukazatel2);
        }
        //šipka dolu
        if (gp.keyH.arrowDownZmac) {
            gp.prehrajZvuky(20);
            gp.keyH.arrowDownZmac = false;
            // Moving down from row 6 wraps back to row 1.
            if (ukazatel + 1 == 7) {
                ukazatel = 1;
            } else {
                ukazatel++;
            }
            ukazatel2 = Math.min(ukazatel2, delkaRadku[ukazatel]);
            vyhodnostDruhBud(ukazatel, ukazatel2);
        }
        //Šipka doleva
        if (gp.keyH.arrowLeftZmac) {
            gp.prehrajZvuky(20);
            gp.keyH.arrowLeftZmac = false;
            // Moving left from column 1 wraps to the last column of the current row, e.g. to
            // column 4 in row 5.
            if (ukazatel2 - 1 <= 0) {
                ukazatel2 = delkaRadku[ukazatel];
            } else {
                ukazatel2--;
            }
            vyhodnostDruhBud(ukazatel, ukazatel2);
        }
        //šipka doprava
        if (gp.keyH.arrowRightZmac) {
            gp.prehrajZvuky(20);
            gp.keyH.arrowRightZmac = false;
            // Moving right past the row's last entry wraps to column 1; in row 4, column 5 goes to
            // 1.
            if (ukazatel2 + 1 > delkaRadku[ukazatel]) {
                ukazatel2 = 1;
            } else {
                ukazatel2++;
            }
            vyhodnostDruhBud(ukazatel, ukazatel2);
        }
        //Pro přepínání faze
        if (gp.keyH.rZmac) {
            // The R key cycles gp.hrac.fazeDomu. Any value other than 4 is incremented and 4
            // becomes 1, so the sequence runs 1, 2, 3, 4, 1. It changes neither the menu cursor
            // nor druhBudovy.
            gp.prehrajZvuky(20);
            gp.keyH.rZmac = false;
            if (gp.hrac.fazeDomu != 4) {
                gp.hrac.fazeDomu++;
            } else {
                gp.hrac.fazeDomu = 1;
            }
        }
    }

    /**
     * Draws the horizontal strip for the selected row, shifted 80 px further down per row. That
     * step matches the category slot step when velikost is 48 (96 - 26 + 10 = 80). Row 6 has no
     * case here, so only the category bar shows it.
     */
    private void vodorovnyBar(Graphics2D g2, int x, int y, int sirka, int vyska) {
        switch (ukazatel) {
            case 1:
                umisteniVodBar(g2, ukazatel);
                pasmo1(g2, x, y, sirka, vyska, ukazatel2);
                break;
            case 2:
                umisteniVodBar(g2, ukazatel);
                pasmo2(g2, x, (y) + 80, sirka, vyska, ukazatel2);
                break;
            case 3:
                umisteniVodBar(g2, ukazatel);
                pasmo3(g2, x, (y) + 80 * 2, sirka, vyska, ukazatel2);
                break;
            case 4:
                umisteniVodBar(g2, ukazatel);
                pasmo4(g2, x, (y) + 80 * 3, sirka, vyska, ukazatel2);
                break;
            case 5:
                umisteniVodBar(g2, ukazatel);
                pasmo5(g2, x, (y) + 80 * 4, sirka, vyska, ukazatel2);
                break;
        }
    }

    /**
     * Stores the message text and raises zpravaNa; no method in this class draws zprava.
     */
    public void ukaZpravu(String text) {
        zprava = text;
        zpravaNa = true;
    }

    /**
     * Draws one slot frame in the vertical layout. Slot houbka (0-based) sits at y + 13 + ((sirka
     * - 26) + 10) * houbka with side sirka - 26. A non-negative symbol also draws
     * poleSymbolu[symbol] scaled into the frame; a negative one leaves the frame empty.
     */
    public void symbolMalir(int x, int y, int sirka, int symbol, int houbka, Graphics2D g2) {
        Color b;
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(3));
        g2.drawRoundRect(x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, 15, 15);
        if (symbol >= 0) {
            g2.drawImage(poleSymbolu[symbol], x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
        }
    }

    /**
     * Overload for building sprites: symbol -n selects gp.budPatern[n - 1].f, and specZnak picks
     * the sprite's size and offset within the frame. A symbol not listed under the given letter
     * draws only the frame. Every call in this class passes houbka 0, so the different vertical
     * step formulas of the groups only matter for other slots.
     */
    public void symbolMalir(int x, int y, int sirka, int symbol, int houbka, Graphics2D g2, String specZnak) {
        Color b;
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(3));
        g2.drawRoundRect(x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, 15, 15);
        // "b" sprites fill the whole frame. Case -3 appears here and again under "s" with the same
        // full-frame drawing.
        if (specZnak.equals("b")) {
            switch (symbol) {
                //------------velky
                //---------------Chata
                case -1:
                    g2.drawImage(gp.budPatern[0].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;
                //---------------Kamenný dum
                case -2:
                    g2.drawImage(gp.budPatern[1].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;
                //---------------Městský dum
                case -3:
                    g2.drawImage(gp.budPatern[2].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;
                //---------------Pekarna
                case -15:
                    g2.drawImage(gp.budPatern[14].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;
                //---------------Kovarna
                case -16:
                    g2.drawImage(gp.budPatern[15].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;
                //---------------Krcma
                case -17:
                    g2.drawImage(gp.budPatern[16].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;
                //---------------Kaple
                case -18:
                    g2.drawImage(gp.budPatern[17].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;
                //---------------Rybarna
                case -13:
                    g2.drawImage(gp.budPatern[12].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;

            }
        }
        // "s" sprites are drawn 3:2 wide: with sirka 96 they are 72 by 48 px and start 12 px below
        // the frame's inner top edge.
        if (specZnak.equals("s")) {
            switch (symbol) {
                //------------stredni
                //---------------Statek
                case -4:
                    g2.drawImage(gp.budPatern[3].f, x + 13, y + 25 + (sirka - 26) * houbka, (sirka - 48) * 3 / 2, sirka - 48, null);
                    break;
                //---------------Zděný dům
                case -5:
                    g2.drawImage(gp.budPatern[4].f, x + 13, y + 25 + (sirka - 26) * houbka, (sirka - 48) * 3 / 2, sirka - 48, null);
                    break;
                //---------------Pila
                case -8:
                    g2.drawImage(gp.budPatern[7].f, x + 13, y + 25 + (sirka - 26) * houbka, (sirka - 48) * 3 / 2, sirka - 48, null);
                    break;
                //---------------Stanek
                case -14:
                    g2.drawImage(gp.budPatern[13].f, x + 13, y + 25 + (sirka - 26) * houbka, (sirka - 48) * 3 / 2, sirka - 48, null);
                    break;
                //---------------Velky
                case -3:
                    g2.drawImage(gp.budPatern[2].f, x + 13, y + 13 + ((sirka - 26) + 10) * houbka, sirka - 26, sirka - 26, null);
                    break;
                //---------------Ubytovna
                case -6:
                    g2.drawImage(gp.budPatern[5].f, x + 13, y + 25 + (sirka - 26) * houbka, (sirka - 48) * 3 / 2, sirka - 48, null);
                    break;
            }
        }
        // "k" sprites are square with side (sirka - 48) * 4 / 3 - 1, which is 63 px for sirka 96.
        // They sit 4 px further right and 8 px higher than the "s" placement.
        if (specZnak.equals("k")) {
            switch (symbol) {
                //------------stredni
                //---------------Pole
                case -7:
                    g2.drawImage(gp.budPatern[6].f, x + 17, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 4 / 3 - 1, (sirka - 48) * 4 / 3 - 1, null);
                    break;
                //---------------Lom
                case -9:
                    g2.drawImage(gp.budPatern[8].f, x + 17, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 4 / 3 - 1, (sirka - 48) * 4 / 3 - 1, null);
                    break;
                //---------------Dul
                case -10:
                    g2.drawImage(gp.budPatern[9].f, x + 17, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 4 / 3 - 1, (sirka - 48) * 4 / 3 - 1, null);
                    break;
                //---------------Cviciste
                case -21:
                    g2.drawImage(gp.budPatern[20].f, x + 17, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 4 / 3 - 1, (sirka - 48) * 4 / 3 - 1, null);
                    break;
                //---------------Sklad
                case -22:
                    g2.drawImage(gp.budPatern[21].f, x + 17, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 4 / 3 - 1, (sirka - 48) * 4 / 3 - 1, null);
                    break;
                //---------------Cesta
                case -24:
                    g2.drawImage(gp.budPatern[23].f, x + 17, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 4 / 3 - 1, (sirka - 48) * 4 / 3 - 1, null);
                    break;
                //---------------Zacatek mostu
                case -26:
                    g2.drawImage(gp.budPatern[25].f, x + 17, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 4 / 3 - 1, (sirka - 48) * 4 / 3 - 1, null);
                    break;
                //---------------Most
                case -27:
                    g2.drawImage(gp.budPatern[26].f, x + 17, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 4 / 3 - 1, (sirka - 48) * 4 / 3 - 1, null);
                    break;
            }
        }
        // "v" sprites are tall and narrow: with sirka 96 they are 30 px wide and 60 px high,
        // starting 32 px in from x.
        if (specZnak.equals("v")) {
            switch (symbol) {
                //------------stredni
                //---------------Vapenka//cely sprite
                case -11:
                    g2.drawImage(gp.budPatern[10].f, x + 32, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 2 / 3 - 2, (sirka - 48) * 4 / 3 - 4, null);
                    break;
                //---------------Strazni vez//cely sprite
                case -23:
                    g2.drawImage(gp.budPatern[22].f, x + 32, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) * 2 / 3 - 2, (sirka - 48) * 4 / 3 - 4, null);
                    break;
            }
        }
        // The "m" sprite is 38 px wide and 62 px high when sirka is 96.
        if (specZnak.equals("m")) {
            switch (symbol) {
                //------------stredni
                //---------------Mlyn
                case -12:
                    g2.drawImage(gp.budPatern[11].f, x + 30, y + 25 + (sirka - 26) * houbka - 8, (sirka - 48) - 10, (sirka - 48) * 3 / 2 - 10, null);
                    break;
            }
        }
        // "n" sprites are square with side sirka - 48 (48 px for sirka 96), inset 25 px from x and
        // y.
        if (specZnak.equals("n")) {
            switch (symbol) {
                //------------stredni
                //---------------Hradby
                case -19:
                    g2.drawImage(gp.budPatern[18].f, x + 25, y + 25 + (sirka - 26) * houbka, sirka - 48, sirka - 48, null);
                    break;
                //---------------Brana
                case -20:
                    g2.drawImage(gp.budPatern[19].f, x + 25, y + 25 + (sirka - 26) * houbka, sirka - 48, sirka - 48, null);
                    break;
                //---------------Stromy
                case -25:
                    g2.drawImage(gp.budPatern[24].f, x + 25, y + 25 + (sirka - 26) * houbka, sirka - 48, sirka - 48, null);
                    break;
            }
        }
    }

    /**
     * Draws the backdrop of the horizontal bar. Here vyska, derived from the window height, serves
     * as the bar's width and sirka (two tiles) as its height. hloubka is the 1-based row, which
     * moves the bar 80 px down per row.
     */
    private void umisteniVodBar(Graphics2D g2, int hloubka) {

        int x = (gp.velikost * (gp.maxVlkstObrCol - 12) - 10);
        int y = (gp.velikost / 2 + 15);
        int sirka = gp.velikost * 2;
        // Window height minus one tile and 235 px; this value becomes the bar's length along x.
        int vyska = gp.vyskaOkna - gp.velikost - 235;

        Color b = new Color(0, 0, 0, 150);
        g2.setColor(b);
        // The fill begins at x - 104 and the outline at x - 100. The outline is 10 px narrower and
        // 10 px shorter than the fill, and its top is 5 px lower.
        g2.fillRoundRect(x - 484 + 380, y + 80 * (hloubka - 1), vyska, sirka, 35, 35);
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(x - 480 + 380, (y) + 5 + 80 * (hloubka - 1), vyska - 10, sirka - 10, 25, 25);
    }

    /**
     * Highlights the selected column and draws row 1's six buildings. Columns sit 80 px apart,
     * from x - 485 to x - 85, to the left of the category bar's x; with x = 758 the first column
     * starts at 273. The highlight is painted before the symbols so their frames go over it. vyska
     * is not used.
     */
    private void pasmo1(Graphics2D g2, int x, int y, int sirka, int vyska, int ukazatel2) {
        Color b = new Color(244, 255, 0, 205);
        g2.setColor(b);
        switch (ukazatel2) {
            case 1:
                g2.fillRoundRect(x - 485 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 2:
                g2.fillRoundRect(x - 405 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 3:
                g2.fillRoundRect(x - 325 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 4:
                g2.fillRoundRect(x - 245 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 5:
                g2.fillRoundRect(x - 165 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 6:
                g2.fillRoundRect(x - 85 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
        }
        // Row 1 holds budPatern entries 0 to 2 in the full-frame "b" layout and entries 3 to 5 in
        // the "s" layout.
        symbolMalir(x - 485, y, sirka, -1, 0, g2, "b");
        symbolMalir(x - 405, y, sirka, -2, 0, g2, "b");
        symbolMalir(x - 325, y, sirka, -3, 0, g2, "b");

        symbolMalir(x - 245, y, sirka, -4, 0, g2, "s");
        symbolMalir(x - 165, y, sirka, -5, 0, g2, "s");
        symbolMalir(x - 85, y, sirka, -6, 0, g2, "s");
    }

    /**
     * Row 2 draws sprites 6 to 11 with mixed layouts. The letter passed to symbolMalir only
     * decides sprite placement; the letter stored in druhBudovy for each column comes from
     * vyhodnostDruhBud.
     */
    private void pasmo2(Graphics2D g2, int x, int y, int sirka, int vyska, int ukazatel2) {
        Color b = new Color(244, 255, 0, 205);
        g2.setColor(b);
        switch (ukazatel2) {
            case 1:
                g2.fillRoundRect(x - 485 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 2:
                g2.fillRoundRect(x - 405 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 3:
                g2.fillRoundRect(x - 325 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 4:
                g2.fillRoundRect(x - 245 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 5:
                g2.fillRoundRect(x - 165 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 6:
                g2.fillRoundRect(x - 85 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
        }
        symbolMalir(x - 485, y, sirka, -7, 0, g2, "k");
        symbolMalir(x - 405, y, sirka, -8, 0, g2, "s");
        symbolMalir(x - 325, y, sirka, -9, 0, g2, "k");
        symbolMalir(x - 245, y, sirka, -10, 0, g2, "k");
        symbolMalir(x - 165, y, sirka, -11, 0, g2, "v");
        symbolMalir(x - 85, y, sirka, -12, 0, g2, "m");
    }

    /**
     * Row 3 draws sprites 12 to 17, all in the full-frame "b" layout except column 2, which uses
     * "s".
     */
    private void pasmo3(Graphics2D g2, int x, int y, int sirka, int vyska, int ukazatel2) {
        Color b = new Color(244, 255, 0, 205);
        g2.setColor(b);
        switch (ukazatel2) {
            case 1:
                g2.fillRoundRect(x - 485 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 2:
                g2.fillRoundRect(x - 405 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 3:
                g2.fillRoundRect(x - 325 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 4:
                g2.fillRoundRect(x - 245 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 5:
                g2.fillRoundRect(x - 165 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 6:
                g2.fillRoundRect(x - 85 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
        }
        symbolMalir(x - 485, y, sirka, -13, 0, g2, "b");
        symbolMalir(x - 405, y, sirka, -14, 0, g2, "s");
        symbolMalir(x - 325, y, sirka, -15, 0, g2, "b");
        symbolMalir(x - 245, y, sirka, -16, 0, g2, "b");
        symbolMalir(x - 165, y, sirka, -17, 0, g2, "b");
        symbolMalir(x - 85, y, sirka, -18, 0, g2, "b");
    }

    /**
     * Row 4 has five entries (sprites 18 to 22), matching delkaRadku[4], so its highlight switch
     * stops at column 5.
     */
    private void pasmo4(Graphics2D g2, int x, int y, int sirka, int vyska, int ukazatel2) {
        Color b = new Color(244, 255, 0, 205);
        g2.setColor(b);
        switch (ukazatel2) {
            case 1:
                g2.fillRoundRect(x - 485 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 2:
                g2.fillRoundRect(x - 405 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 3:
                g2.fillRoundRect(x - 325 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 4:
                g2.fillRoundRect(x - 245 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 5:
                g2.fillRoundRect(x - 165 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
        }
        symbolMalir(x - 485, y, sirka, -19, 0, g2, "n");
        symbolMalir(x - 405, y, sirka, -20, 0, g2, "n");
        symbolMalir(x - 325, y, sirka, -21, 0, g2, "k");
        symbolMalir(x - 245, y, sirka, -22, 0, g2, "k");
        symbolMalir(x - 165, y, sirka, -23, 0, g2, "v");
    }

    /**
     * Row 5 has four entries (sprites 23 to 26), matching delkaRadku[5].
     */
    private void pasmo5(Graphics2D g2, int x, int y, int sirka, int vyska, int ukazatel2) {
        Color b = new Color(244, 255, 0, 205);
        g2.setColor(b);
        switch (ukazatel2) {
            case 1:
                g2.fillRoundRect(x - 485 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 2:
                g2.fillRoundRect(x - 405 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 3:
                g2.fillRoundRect(x - 325 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
            case 4:
                g2.fillRoundRect(x - 245 + 13, y + 13, sirka - 26, sirka - 26, 15, 15);
                break;
        }
        symbolMalir(x - 485, y, sirka, -24, 0, g2, "k");
        symbolMalir(x - 405, y, sirka, -25, 0, g2, "n");
        symbolMalir(x - 325, y, sirka, -26, 0, g2, "k");
        symbolMalir(x - 245, y, sirka, -27, 0, g2, "k");
    }

    /**
     * Translates the cursor into the group letter stored in druhBudovy. Row 1 is split by column:
     * 1 to 3 give "b" and 4 to 6 give "s". Rows 2 to 5 assign a letter per column. Row 6, and any
     * column without a branch, leave druhBudovy at its previous value. The parameters shadow the
     * fields of the same names.
     */
    private void vyhodnostDruhBud(int ukazatel, int ukazatel2) {
        switch (ukazatel) {
            case 1:
                if (ukazatel2 <= 3) {
                    druhBudovy = "b";
                } else {
                    druhBudovy = "s";
                }
                break;
            case 2:
                // Row 2: columns 1, 3 and 4 give "k", column 2 gives "s", column 5 "m" and column
                // 6 "v".
                if (ukazatel2 == 1 || ukazatel2 == 3 || ukazatel2 == 4) {
                    druhBudovy = "k";
                }
                if (ukazatel2 == 2) {
                    druhBudovy = "s";
                }
                if (ukazatel2 == 5) {
                    druhBudovy = "m";
                }
                if (ukazatel2 == 6) {
                    druhBudovy = "v";
                }
                break;
            case 3:
                if (ukazatel2 == 1 || ukazatel2 == 3 || ukazatel2 == 4 || ukazatel2 == 5 || ukazatel2 == 6) {
                    druhBudovy = "b";
                }
                if (ukazatel2 == 2) {
                    druhBudovy = "s";
                }
                break;
            // Row 4: column 1 gives "h", column 2 "n", columns 3 and 4 "k", and column 5 "v".
            case 4:
                if (ukazatel2 == 1) {
                    druhBudovy = "h";
                }
                if (ukazatel2 == 2) {
                    druhBudovy = "n";
                }
                if (ukazatel2 == 3 || ukazatel2 == 4) {
                    druhBudovy = "k";
                }
                if (ukazatel2 == 5) {
                    druhBudovy = "v";
                }
                break;
            // Row 5: column 1 gives "c", column 2 "t", and columns 3 and 4 share "p". None of
            // these three letters is a layout handled by symbolMalir.
            case 5:
                if (ukazatel2 == 1) {
                    druhBudovy = "c";
                }
                if (ukazatel2 == 2) {
                    druhBudovy = "t";
                }
                if (ukazatel2 == 3 || ukazatel2 == 4) {
                    druhBudovy = "p";
                }
                break;
        }
    }

    /**
     * Places one Znacka, created with argument 1, for each tile key of the three maps. Keys are
     * read as "x-y" in tile units, and each mark is stored in gp.znacky under its pixel key. With
     * velikost 48, key "3-7" yields svetX 144, svetY 336 and the key "144-336". A tile present in
     * several maps ends up as a single entry, the last one written. Existing marks are not removed
     * first.
     */
    public void znackovacBudov(ConcurrentHashMap<String, Budovy> bud, ConcurrentHashMap<String, Budovy> pruchod, ConcurrentHashMap<String, Budovy> most) {
        for (String s : bud.keySet()) {
            // If either of the first two parts is not an integer, parseInt throws
            // NumberFormatException. A key without a dash throws ArrayIndexOutOfBoundsException at
            // rozdeleno[1]. Either exception ends the whole method.
            String[] rozdeleno = s.split("-");
            int x = Integer.parseInt(rozdeleno[0]);
            int y = Integer.parseInt(rozdeleno[1]);
            Znacka znacka = new Znacka(gp, 1);

            znacka.svetX = x * gp.velikost;
            znacka.svetY = y * gp.velikost;
            gp.znacky.put((x * gp.velikost) + "-" + (y * gp.velikost), znacka);
        }
        // Same tile-to-pixel conversion for the second map; an entry for a tile already placed
        // from bud replaces the earlier mark.
        for (String s : pruchod.keySet()) {
            String[] rozdeleno = s.split("-");
            int x = Integer.parseInt(rozdeleno[0]);
            int y = Integer.parseInt(rozdeleno[1]);
            Znacka znacka = new Znacka(gp, 1);

            znacka.svetX = x * gp.velikost;
            znacka.svetY = y * gp.velikost;
            gp.znacky.put((x * gp.velikost) + "-" + (y * gp.velikost), znacka);
        }
        // Same conversion for the third map; its marks overwrite any from the first two maps for
        // the same tile.
        for (String s : most.keySet()) {
            String[] rozdeleno = s.split("-");
            int x = Integer.parseInt(rozdeleno[0]);
            int y = Integer.parseInt(rozdeleno[1]);
            Znacka znacka = new Znacka(gp, 1);

            znacka.svetX = x * gp.velikost;
            znacka.svetY = y * gp.velikost;
            gp.znacky.put((x * gp.velikost) + "-" + (y * gp.velikost), znacka);
        }
    }

    /**
     * Removes every mark from gp.znacky at once; postraniBar calls this on each frame while row 1
     * or row 5 is selected.
     */
    public void antiZnackovacBudov() {
        gp.znacky.clear();
    }

    /**
     * Draws the details panel: the name and multi-line description of the building under the
     * cursor, and through cena its price panel. The row comes from this object's ukazatel, but the
     * column is read from gp.uiBud.ukazatel2.
     */
    private void podrobnosti(Graphics2D g2) {
        int x = (gp.velikost - 10);
        int y = (gp.velikost * 3);
        int sirka = gp.velikost * 6;
        // Panel height is the window height minus 11 tiles and 27 px; it starts three tiles from
        // the top.
        int vyska = gp.vyskaOkna - gp.velikost * 11 - 27;
        Color b = new Color(0, 0, 0, 150);
        g2.setColor(b);
        g2.fillRoundRect(x, y, sirka, vyska, 35, 35);
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(x + 5, y + 5, sirka - 10, vyska - 10, 25, 25);

        // Heading font: the bold base font derived to 22 pt. cena switches to the 14 pt regular
        // font while it draws and restores this bold 22 pt white state at its end, so the name
        // drawn after the switch keeps it.
        g2.setFont(pixelakBold);
        g2.setFont(g2.getFont().deriveFont(22F));
        g2.setColor(Color.white);

        // These defaults remain when the row or column matches no case below.
        String jmeno = "Nenalezeno";
        String popis = "Najeďte na políčko";

        // Each description marks its line breaks with "-" and is split before drawing. Every
        // priced case builds five dash-separated amounts, most of them multiplied by
        // cenoveNavyseni. With the default cenoveNavyseni of 0, those amounts are all "0" and cena
        // draws no cost lines for them.
        switch (ukazatel) {
            case 1:
                switch (gp.uiBud.ukazatel2) {
                    case 1:
                        jmeno = "Chata";
                        popis = "Dům základních kvalit,"
                                + "-poskytne obydlí pro"
                                + "-tvých 6 obyvatel."
                                + "-V jednoduchosti je"
                                + "-krása.";
                        // With cenoveNavyseni 2 this passes "2-6-0-0-0": 2 money and 6 wood, with
                        // the zero fields skipped by cena.
                        cena(g2,""+1*cenoveNavyseni + "-" + (3*cenoveNavyseni) + "-0-0-0");
                        break;
                    case 2:
                        jmeno = "Kamenný dům";
                        popis = "Odolná alternativa"
                                + "-chaty = parametrově-"
                                + "shodný, tj. také"
                                + "-pro 6 oby. + "
                                + "-je to kus kamene"
                                + "-ten něco přežije.";
                        cena(g2, "" +1*cenoveNavyseni + "-" + (1*cenoveNavyseni) +"-" + (2*cenoveNavyseni) + "-0-0");
                        break;
                    case 3:
                        jmeno = "Městký dům";
                        popis = "Honosná stavba,"
                                + "-učená jen pro"
                                + "-4 oby. Zvýší výdělek"
                                + "-prodeje o +5%.";
                        // The fifth field is lime, so with cenoveNavyseni 1 this price shows
                        // money, wood and lime.
                        cena(g2, "" + (2*cenoveNavyseni) + "-" + (2*cenoveNavyseni) + "-0-0-" + (2*cenoveNavyseni) + "");
                        break;
                    case 4:
                        jmeno = "Statek";
                        popis = "Útočiště 10 duší."
                                + "-Zvýší výnos polí"
                                + "-o +2%.";
                        cena(g2, "" +1*cenoveNavyseni + "-" + (4*cenoveNavyseni) + "-" + (3*cenoveNavyseni) + "-0-0");
                        break;
                    case 5:
                        jmeno = "Zděný dům";
                        popis = "Pevný jako skála,"
                                + "-ukrývající 10 oby.,"
                                + "-zvýší efektivitu lomu"
                                + "-a dolů o +2%.";
                        cena(g2, "" +1*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-" + 5*cenoveNavyseni + "-0-0");
                        break;
                    case 6:
                        jmeno = "Ubytovna";
                        popis = "Komplex ubytovací pro"
                                + "-15 osob, kteří"
                                + "-po těžké dřině rádi"
                                + "-zapadnou do krčmy."
                                + "-Zvyší výdělek krčem"
                                + "-o +10%.";
                        cena(g2, "" + 2*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-" + 3*cenoveNavyseni + "-0-" + 2*cenoveNavyseni + "");
                        break;
                }
                break;
            case 2:
                switch (gp.uiBud.ukazatel2) {
                    case 1:
                        jmeno = "Pole";
                        popis = "Zprostředkovatel plodů"
                                + "-matičky země. Je"
                                + "-to robota pro 4"
                                + "-obyvatele. Výnos až"
                                + "-20 chleba, ale vše"
                                + "-závisí na boží vůli.";
                        cena(g2, "" + 1*cenoveNavyseni + "-" + 1*cenoveNavyseni + "-" + (2*cenoveNavyseni) + "-0-0");
                        break;
                    case 2:
                        jmeno = "Pila";
                        popis = "Místo, kde voní"
                                + "-pryskyřice a čerstvě"
                                + "-nařezané iluze o soužití"
                                + "-člověka s přírodou."
                                + "-Poroba pro 5"
                                + "-obyvatel. Výnos"
                                + "-25 dřev.";
                        cena(g2, "" + 1*cenoveNavyseni + "-" + 3*cenoveNavyseni + "-" + (1*cenoveNavyseni) + "-0-0");
                        break;
                    case 3:
                        jmeno = "Lom";
                        popis = "Majoritní stavební"
                                + "-materiál, který se"
                                + "-ke své smůle ukryl"
                                + "-jen pár sáhů"
                                + "-pod zem. Prácička"
                                + "-pro 15 osob s"
                                + "-výnosem 40 kamenů.";
                        cena(g2, "" + 2*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-0-0-0");
                        break;
                    case 4:
                        jmeno = "Důl";
                        popis = "Temná, studená jizva"
                                + "-země, kde své zdraví"
                                + "-vyměníš za pár"
                                + "-lesklých kamínků."
                                + "-Nelehký úkol pro 20 oby."
                                + "-přinášející 20 rudy.";
                        cena(g2, "" + 5*cenoveNavyseni + "-" + 6*cenoveNavyseni + "-" + 3*cenoveNavyseni + "-0-0");
                        break;
                    case 5:
                        jmeno = "Vápenka";
                        popis = "Nízký podezřelý komín,"
                                + "-který ochotně zpracuje"
                                + "-zbytkový materiál."
                                + "-Práce pro 2 obyvatele s"
                                + "-výnosem 10 vápna.";
                        cena(g2, "" +1*cenoveNavyseni + "-" + 1*cenoveNavyseni + "-" + 1*cenoveNavyseni + "-" + 1*cenoveNavyseni + "-0");
                        break;
                    case 6:
                        jmeno = "Mlýn";
                        popis = "Do nebe tyčící"
                                + "-ukazatel zemědělské"
                                + "-pokročilosti oblasti."
                                + "-Obsluha čítá 8 lidí."
                                + "-Jeden mlýn dokáže 3"
                                + "-polím zvýšit efektivitu o"
                                + "-50%.";
                        cena(g2, "" + 3*cenoveNavyseni + "-" + 3*cenoveNavyseni + "-0-" + 2*cenoveNavyseni + "-" + 2*cenoveNavyseni + "");
                        break;
                }
                break;
            case 3:
                switch (gp.uiBud.ukazatel2) {
                    case 1:
                        jmeno = "Rybárna";
                        popis = "Tichý přístřešek na"
                                + "-břehu nekonečna, kde"
                                + "-se klid mísí se zápachem"
                                + "-ryb, které už měly být"
                                + "-na talíři. Sedavjí tam"
                                + "-3 rybáři s úlovkem 5"
                                + "-až 15.";
                        cena(g2, "" +1*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-0-0-0");
                        break;
                    case 2:
                        jmeno = "Stánek";
                        popis = "Bitevní pole ekonomiky,"
                                + "-kde se neválčí mečem,"
                                + "-ale slevami a lží. "
                                + "-Zaměstnává 2 obyvatele."
                                + "-Každá zkonzumovaná"
                                + "-potravina +1 zlatý."
                                + "-Platí jen pro 15 potravin.";
                        cena(g2, "" +1*cenoveNavyseni + "-" + 3*cenoveNavyseni + "-0-0-0");
                        break;
                    case 3:
                        jmeno = "Pekárna";
                        popis = "Laboratoř, kde se prach"
                                + "-z rozdrcených zrn magií"
                                + "-ohně mění v křupavé"
                                + "-zlato. Poroba pro 10 lidí."
                                + "-Pro 70 vyprodukovaných"
                                + "-potravin, platí, že každý"
                                + "-je za 1 zlatý.";
                        cena(g2, "" + 2*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-" + 3*cenoveNavyseni + "-0-" + 2*cenoveNavyseni + "");
                        break;
                    case 4:
                        jmeno = "Kovárna";
                        popis = "Jediné místo v okolí,"
                                + "-kde je hrubé násilí na"
                                + "-neživých předmětech"
                                + "-konstruktivní umění."
                                + "-Nabízí práci pro 8 lidí."
                                + "-Zvýší efektivitu 3"
                                + "-dolů o 50%.";
                        cena(g2, "" +1*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-" + 1*cenoveNavyseni + "-0");
                        break;
                    case 5:
                        jmeno = "Krčma";
                        popis = "Přístav zbloudilých duší,"
                                + "-kde si můžeš koupit"
                                + "-dočasnou imunitu vůči"
                                + "-realitě. Robota pro 10"
                                + "-lidí. Máte li 30"
                                + "-obyvatel, tak za každého"
                                + "-dostanete po zlaťáku.";
                        cena(g2, "" + 2*cenoveNavyseni + "-" + 3*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-0-" + 2*cenoveNavyseni + "");
                        break;
                    case 6:
                        jmeno = "Kaple";
                        popis = "Posvátné místo, kde i"
                                + "-ten největší hříšník na"
                                + "-chvíli předstírá, že je"
                                + "-slušný člověk. Zvyšuje"
                                + "-vaše štěstí, neb Bůh"
                                + "-stojí při vás.";
                        cena(g2, "" + 10*cenoveNavyseni + "-" + 5*cenoveNavyseni + "-" + 7*cenoveNavyseni + "-0-" + 3*cenoveNavyseni + "");
                        break;
                }
                break;
            case 4:
                switch (gp.uiBud.ukazatel2) {
                    case 1:
                        jmeno = "Hradby";
                        popis = "Hromada pečlivě"
                                + "-navršeného kamení,"
                                + "-která ti dává hřejivý"
                                + "-pocit bezpečí, dokud"
                                + "-někdo nepřinese"
                                + "-žebřík.";
                        // This price is fixed at one stone and one ore and does not scale with
                        // cenoveNavyseni.
                        cena(g2, "" + "0-0-1-1-0");
                        break;
                    case 2:
                        jmeno = "Brána";
                        popis = "Díra v jinak dokonalé"
                                + "-obraně, která tam je"
                                + "-čistě ze zdvořilosti k"
                                + "-návštěvám. Umožní jen"
                                + "-vám skrze ni procházet.";
                        // The first amount is fixed at 1 while the next three scale; with
                        // cenoveNavyseni 3 the string is "1-3-3-3-0".
                        cena(g2, "" + "1-" + 1*cenoveNavyseni + "-" + 1*cenoveNavyseni + "-" + 1*cenoveNavyseni + "-0");
                        break;
                    case 3:
                        jmeno = "Cvičistě";
                        popis = "Těžko na cvičišti lehko"
                                + "-na bojišti. Vaše"
                                + "-útoky pocítí vzdálenější"
                                + "-nepřátelé. Pokud váš"
                                + "-range přesáhne 8 bloků,"
                                + "-tak vám začne"
                                + "-zvyšovat damage";
                        cena(g2, "" + 30*cenoveNavyseni + "-" + 10*cenoveNavyseni + "-" + 5*cenoveNavyseni + "-" + 5*cenoveNavyseni + "-0");
                        break;
                    case 4:
                        jmeno = "Sklad";
                        popis = "Pevnost plná"
                                + "-zaprášených beden,"
                                + "-ukrývající vše od"
                                + "-legendárních mečů až"
                                + "-po shnilá jablka."
                                + "-Dá vám brnění, což"
                                + "-znamená životy +1.";
                        cena(g2, "" + 25*cenoveNavyseni + "-" + 15*cenoveNavyseni + "-0-" + 5*cenoveNavyseni + "-" + 5*cenoveNavyseni + "");
                        break;
                    case 5:
                        jmeno = "Strážní věz";
                        popis = "Zaznamenává příchod"
                                + "-nepřátel. Pokud se v"
                                + "-blízkosti věže objeví"
                                + "-nepřátelé, tak to věž"
                                + "-oznámí. Šipka ukazuje"
                                + "-na věž, která jako"
                                + "-první zřela nepřítele.";
                        cena(g2, "" + 1*cenoveNavyseni + "-" + 3*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-0");
                        break;
                }
                break;
            case 5:
                switch (gp.uiBud.ukazatel2) {
                    case 1:
                        jmeno = "Cesta";
                        popis = "Léty prověřená šňůra"
                                + "-naděje, která se"
                                + "-kroutí krajinou a"
                                + "-dává ti iluzi, že"
                                + "-máš v životě nějaký"
                                + "-směr.";
                        // A fixed price of one stone that does not scale with cenoveNavyseni.
                        cena(g2, "" + "0-0-1-0-0");
                        break;
                    case 2:
                        jmeno = "Stromy";
                        popis = "Tváří se neškodně,"
                                + "-ale všichni víme, že"
                                + "-jen čeká na"
                                + "-příležitost, aby ti"
                                + "-spadl na hlavu.";
                        cena(g2, "" + "0-1-0-0-0");
                        break;
                    case 3:
                        jmeno = "Začátek Mostu";
                        popis = "Vše někde začíná a"
                                + "-někde končí, mosty"
                                + "-nejsou výjimkou. Vůči"
                                + "-mostu se jedná"
                                + "-čistě jen o"
                                + "-vizuální rozdíl.";
                        cena(g2, "" + 1*cenoveNavyseni + "-0-" + 2*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-" + 1*cenoveNavyseni + "");
                        break;
                    case 4:
                        jmeno = "Most";
                        popis = "Vzpurné gesto vůči"
                                + "-gravitaci, které tě dělí"
                                + "-od pádu do hlubin"
                                + "-jen několika podezřele"
                                + "-viklajícími kameny.";
                        cena(g2, "" + 1*cenoveNavyseni + "-0-" + 2*cenoveNavyseni + "-" + 2*cenoveNavyseni + "-" + 1*cenoveNavyseni + "");
                        break;
                }
                break;
            case 6:

                // Row 6 ignores the column and never calls cena. The price panel is therefore not
                // drawn, and cenaStavby keeps the value from the last priced building shown.
                jmeno = "Ničitel";
                popis = "Bez ničení není"
                        + "-tvoření, bez destrukce"
                        + "-nic nového nevzniká."
                        + "-"
                        + "-Zničit rušivý element"
                        + "-tě stojí 1 zlatý a nějaký"
                        + "-materiál se ti vrátí.";
                break;
        }

        //jmeno
        g2.drawString(jmeno, x + 15, y + 35);

        //description
        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(14F));
        // Splitting on "-" draws one piece per line, 35 px apart below the name. An empty piece
        // becomes a blank line, as with "nevzniká." + "-" + "-Zničit" in the Ničitel text. A
        // trailing dash would add nothing, because split discards trailing empty strings.
        String[] rozdeleno = popis.split("-");
        for (int i = 0; i < rozdeleno.length; i++) {
            g2.drawString(rozdeleno[i], x + 15, y + 35 + 35 * (i + 1));
        }
    }

    /**
     * Draws the resource panel as four columns 120 px apart. Each column holds two counts, at y +
     * 35 and y + 70, each followed by its poleMatrialu icon at 32 px. Icon i pairs with the counts
     * in the order pocetJidla, pocetPenez, pocetDreva, pocetKamene, pocetRudy, pocetVapna,
     * pocetObyvatel, pocetZamestnani.
     */
    private void materialMuj(Graphics2D g2) {
        int x = (gp.velikost - 10);
        int y = (gp.velikost / 2 + 15);
        int sirka = gp.velikost * 10;
        int vyska = gp.velikost * 2;
        // No font is set in this method, so the counts use whatever font is current; within
        // postraniBar that is the 14 pt regular font left by podrobnosti. The text is drawn in the
        // translucent white of the outline.
        Color b = new Color(0, 0, 0, 150);
        g2.setColor(b);
        g2.fillRoundRect(x, y, sirka, vyska, 35, 35);
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(x + 5, y + 5, sirka - 10, vyska - 10, 25, 25);

        // Each count is followed by "x"; its icon starts 55 px to the right of the text start.
        g2.drawString(gp.hrac.pocetJidla+"x", x + 15, y + 35);
        g2.drawImage(poleMatrialu[0], x + 70, y + 12, 32, 32, null);

        g2.drawString(gp.hrac.pocetPenez+"x", x +15, y + 70);
        g2.drawImage(poleMatrialu[1], x + 70, y + 50, 32, 32, null);

        g2.drawString(gp.hrac.pocetDreva+"x", x +15+120, y + 35);
        g2.drawImage(poleMatrialu[2], x + 70+120, y + 12, 32, 32, null);

        g2.drawString(gp.hrac.pocetKamene+"x", x +15+120, y + 70);
        g2.drawImage(poleMatrialu[3], x + 70+120, y + 50, 32, 32, null);

        g2.drawString(gp.hrac.pocetRudy+"x", x +15+240, y + 35);
        g2.drawImage(poleMatrialu[4], x + 70+240, y + 12, 32, 32, null);

        g2.drawString(gp.hrac.pocetVapna+"x", x +15+240, y + 70);
        g2.drawImage(poleMatrialu[5], x + 70+240, y + 50, 32, 32, null);

        g2.drawString(gp.hrac.pocetObyvatel+"x", x +15+360, y + 35);
        g2.drawImage(poleMatrialu[6], x + 70+360, y + 12, 32, 32, null);

        g2.drawString(gp.hrac.pocetZamestnani+"x", x +15+360, y + 70);
        g2.drawImage(poleMatrialu[7], x + 70+360, y + 50, 32, 32, null);

    }

    /**
     * Draws the price panel below the details panel and records suroviny in cenaStavby. Fields are
     * read by position (0 money, 1 wood, 2 stone, 3 ore, 4 lime), and each is compared with the
     * player's matching count. Only non-zero fields are shown, packed into consecutive slots, so
     * "2-0-3-0-1" puts money in slot 0, stone in slot 1 and lime in slot 2.
     */
    private void cena(Graphics2D g2, String suroviny) {
        // Next free display slot, advanced only when a field is actually drawn; vypis lays out
        // slots 0 to 3.
        int ukazatelPolicka = 0;
        int x = (gp.velikost - 10);
        // The price panel starts ten tiles down, less 5 px. Its height is the window height minus
        // 14 tiles and 27 px.
        int y = gp.velikost * 10 - 5 ;
        int sirka = gp.velikost * 6;
        int vyska = gp.vyskaOkna - gp.velikost * 14 - 27;
        Color b = new Color(0, 0, 0, 150);
        g2.setColor(b);
        g2.fillRoundRect(x, y, sirka, vyska, 35, 35);
        b = new Color(255, 255, 255, 210);
        g2.setColor(b);
        g2.setStroke(new BasicStroke(2));
        g2.drawRoundRect(x + 5, y + 5, sirka - 10, vyska - 10, 25, 25);

        g2.setFont(pixelak);
        g2.setFont(g2.getFont().deriveFont(14F));
        g2.setColor(Color.white);
        cenaStavby=suroviny;
        String[] rozdeleno = suroviny.split("-");
        for (int i = 0; i < rozdeleno.length; i++) {
            // The check compares text, so only the exact string "0" is skipped. The index passed
            // as typ (1 to 5) is the same poleMatrialu index that materialMuj uses for that
            // resource.
            if(!"0".equals(rozdeleno[i])&&i==0){
                vypis(g2,ukazatelPolicka,rozdeleno[i],gp.hrac.pocetPenez,1);
                ukazatelPolicka++;
            }
            if(!"0".equals(rozdeleno[i])&&i==1){
                vypis(g2,ukazatelPolicka,rozdeleno[i],gp.hrac.pocetDreva,2);
                ukazatelPolicka++;
            }
            if(!"0".equals(rozdeleno[i])&&i==2){
                vypis(g2,ukazatelPolicka,rozdeleno[i],gp.hrac.pocetKamene,3);
                ukazatelPolicka++;
            }
            if(!"0".equals(rozdeleno[i])&&i==3){
                vypis(g2,ukazatelPolicka,rozdeleno[i],gp.hrac.pocetRudy,4);
                ukazatelPolicka++;
            }
            if(!"0".equals(rozdeleno[i])&&i==4){
                vypis(g2,ukazatelPolicka,rozdeleno[i],gp.hrac.pocetVapna,5);
                ukazatelPolicka++;
            }
        }
         // Restores the bold 22 pt white state that podrobnosti relies on when it draws the
         // building name after the price.
         g2.setFont(pixelakBold);
        g2.setFont(g2.getFont().deriveFont(22F));
        g2.setColor(Color.white);
    }
    /**
     * Draws one price entry as "required/owned" with its icon: red when the price exceeds the
     * owned amount, green otherwise. Price "3" with 5 owned gives a green "3/5"; price "7" gives a
     * red "7/5". Slot 0 is top-left, slot 1 sits 75 px below it, and slots 2 and 3 repeat that
     * pair 130 px to the right.
     */
    private void vypis(Graphics2D g2,int ukazatelPolicka,String cena,int kolikMam,int typ){
        int x = (gp.velikost - 10);
        int y = gp.velikost * 10 - 5 ;
        // The price text must be a decimal integer, otherwise parseInt throws
        // NumberFormatException.
        int cenaInt=Integer.parseInt(cena);
        if(cenaInt>kolikMam){
            g2.setColor(Color.red);
        }else{
            g2.setColor(Color.green);
        }
        switch(ukazatelPolicka){
            case 0:
                // The text baseline sits 20 px above the icon's bottom-aligned row, and the icon
                // starts 80 px to the right of the text.
                g2.drawString(cena+"/"+kolikMam, x + 15, y + 20+35);
                g2.drawImage(poleMatrialu[typ], x + 95, y +35, 32, 32, null);
                break;
            case 1:
                g2.drawString(cena+"/"+kolikMam, x + 15, y + 20+110);
                g2.drawImage(poleMatrialu[typ], x + 95, y +105, 32, 32, null);
                break;
            case 2:
                g2.drawString(cena+"/"+kolikMam, x + 145, y + 20+35);
                g2.drawImage(poleMatrialu[typ], x + 225, y +35, 32, 32, null);
                break;
            case 3:
                g2.drawString(cena+"/"+kolikMam, x + 145, y + 20+110);
                g2.drawImage(poleMatrialu[typ], x + 225, y +105, 32, 32, null);
                break;
        }
        // Only the red case resets the color to white here; a green color stays set until cena
        // switches to white after its loop.
        if(cenaInt>kolikMam){
            g2.setColor(Color.white);
        }
    }
}
