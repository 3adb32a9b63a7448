package dralatix;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import static org.junit.jupiter.api.Assertions.assertTrue;

/* Spolecny zaklad testu: hra sestavena jako v Dralatix.main, klavesy pres gp.keyH,
   snimky pres update() a paintComponent(). Pracovni slozka je target/pracovni. */

public abstract class HraTest {

    protected GamePanel gp;

    @BeforeEach
    void vycisti() throws IOException {
        // Each test starts with no settings and no saves, so state stored by one test cannot reach
        // the next.
        Files.deleteIfExists(Paths.get("nastaveni.conf"));
        Path saves = Paths.get("saves");
        if (Files.exists(saves)) {
            try (Stream<Path> obsah = Files.walk(saves)) {
                // Reverse order deletes files before their directories, because a non-empty
                // directory cannot be deleted.
                obsah.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    protected GamePanel spust() {
        gp = new GamePanel();
        gp.nastavVychodisko();
        return gp;
    }

    //Nova hra tak, jak ji spousti Intro po potvrzeni "Nová hra"
    protected GamePanel novaHra() {
        spust();
        gp.tvoreniNoveMapy = true;
        gp.nastavHru();
        gp.stavHry = gp.behHry;
        return gp;
    }

    protected void stisk(int klavesa) {
        // Events go straight to the key handler, so no window or focus is needed.
        gp.keyH.keyPressed(new KeyEvent(gp, KeyEvent.KEY_PRESSED, 0, 0, klavesa, KeyEvent.CHAR_UNDEFINED));
    }

    protected void pust(int klavesa) {
        gp.keyH.keyReleased(new KeyEvent(gp, KeyEvent.KEY_RELEASED, 0, 0, klavesa, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * Press and release come before any frame; the two frames then let the game react to the key.
     */
    protected void zmackni(int klavesa) {
        stisk(klavesa);
        pust(klavesa);
        snimky(2);
    }

    protected void snimky(int n) {
        for (int i = 0; i < n; i++) {
            gp.update();
            gp.paintComponent();
        }
    }

    //Krokuje snimky (s kratkym spankem kvuli casovacum), dokud neplati podminka
    protected void cekej(BooleanSupplier podminka, int sekund) throws InterruptedException {
        // 1000L keeps the multiplication in long. The condition is checked before each frame, and
        // the assertion fails once the deadline passes.
        long konec = System.currentTimeMillis() + sekund * 1000L;
        while (!podminka.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < konec, "podminka nenastala vcas");
            snimky(1);
            Thread.sleep(5);
        }
    }

    //Titulni nabidka bere klavesy: sipka dolu posune ukazatel z 0
    protected void cekejNaNabidku(int jalsavia) throws InterruptedException {
        // Down stays held. Frames run until the pointer leaves 0, which shows the menu is reading
        // keys.
        stisk(KeyEvent.VK_DOWN);
        cekej(() -> gp.otevreni[jalsavia].ukazatel == 1, 10);
    }
}
