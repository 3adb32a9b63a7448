/*
 * Tests the title menu, pause, the in-game menu and the settings page. The title tests use
 * spust(), which leaves the game on the uvodni screen, while the others start a game. The settings
 * test writes nastaveni.conf into the working directory. It then builds a second GamePanel to
 * check that the constructor reads those values back.
 */
package dralatix;

import java.awt.event.KeyEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends HraTest {

    @Test
    void titulniNabidkaBereKlavesy() throws InterruptedException {
        spust();
        assertEquals(gp.uvodni, gp.stavHry);
        cekejNaNabidku(2);
        zmackni(KeyEvent.VK_DOWN);
        // The cursor moves down to item 2. From there the first UP gives 1 and the second wraps
        // around to 4, the last item.
        assertEquals(2, gp.otevreni[2].ukazatel);
        zmackni(KeyEvent.VK_UP);
        zmackni(KeyEvent.VK_UP);
        assertEquals(4, gp.otevreni[2].ukazatel); //z prvni polozky na posledni
    }

    @Test
    void pauzaAMenu() {
        novaHra();
        zmackni(KeyEvent.VK_P);
        assertEquals(gp.pauza, gp.stavHry);
        // P works as a toggle: it enters pause and leaves it again.
        zmackni(KeyEvent.VK_P);
        assertEquals(gp.behHry, gp.stavHry);

        zmackni(KeyEvent.VK_ESCAPE);
        assertEquals(gp.menu, gp.stavHry);
        zmackni(KeyEvent.VK_DOWN);
        zmackni(KeyEvent.VK_DOWN);                 //Ovladani
        zmackni(KeyEvent.VK_ENTER);
        // The controls screen is page 3 of the in-game menu.
        assertEquals(3, gp.ui.menuPruchod);
        zmackni(KeyEvent.VK_ENTER);
        zmackni(KeyEvent.VK_UP);                   //Navrat do hlavni nabidky
        zmackni(KeyEvent.VK_ENTER);
        // Choosing "return to the main menu" first shows a confirmation, menuPruchod 1. The second
        // Enter goes to the title screen, whose menu is back on page 1.
        assertEquals(1, gp.ui.menuPruchod);        //potvrzeni
        zmackni(KeyEvent.VK_ENTER);
        assertEquals(gp.uvodni, gp.stavHry);
        assertEquals(1, gp.otevreni[2].pruchod);
    }

    @Test
    void nastaveniSeUloziANacte() throws InterruptedException {
        spust();
        // Width in tiles before the change, used to check the +1 after reloading.
        int sirka = gp.tempMaxVlkstObrCol;
        cekejNaNabidku(2);
        zmackni(KeyEvent.VK_DOWN);
        zmackni(KeyEvent.VK_DOWN);                 //"Nastavení"
        zmackni(KeyEvent.VK_ENTER);
        assertEquals(2, gp.otevreni[2].pruchod);
        zmackni(KeyEvent.VK_ADD);                  //sirka obrazovky +1
        zmackni(KeyEvent.VK_DOWN);                 //hudba v pozadi
        // Enter switches background music off and also leaves the settings page, which is why
        // pruchod is back to 1.
        zmackni(KeyEvent.VK_ENTER);
        assertFalse(gp.hudbaVPozadi);
        assertEquals(1, gp.otevreni[2].pruchod);
        assertTrue(Files.exists(Paths.get("nastaveni.conf")));

        GamePanel dalsi = new GamePanel();
        assertFalse(dalsi.hudbaVPozadi);
        // The new panel reads the saved width, so its window width is velikost times sirka+1
        // columns.
        assertEquals(sirka + 1, dalsi.maxVlkstObrCol);
        assertEquals(dalsi.velikost * (sirka + 1), dalsi.sirkaOkna);
    }
}
