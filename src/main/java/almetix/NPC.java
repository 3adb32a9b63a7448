/*
 * NPC sets up a non-hostile walker with 20 life points, speed 3 and a 26 by 32 hitbox offset 11
 * and 16 from its position, then fills its frame fields and an eight-line dialog array. On each
 * call, nastavAkci either steers toward the player's current tile through tapej while naCeste is
 * set, or counts calls and picks one of four directions at random on every 120th call. kecej adds
 * nothing to the parent behaviour.
 */
package almetix;

import java.awt.Rectangle;
import java.util.Random;

import dralatix.GamePanel;

public class NPC extends Almetix {

    public NPC(GamePanel gp) {
        super(gp);
        smer = "D";
        zivoty = 20;
        rychlost = 3;

        hitbox = new Rectangle();
        hitbox.x = 11;
        hitbox.y = 16;
        // The offsets are copied only after hitbox.x and hitbox.y are set, so pevnyHitboxX and
        // pevnyHitboxY hold 11 and 16 as plain ints that later changes to the hitbox do not touch.
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 26;
        hitbox.height = 32;

        // These run after super(gp), so gp is already available. nastavDialog reads
        // gp.hrac.pocetJidla, so the player must exist before an NPC is built.
        getNPCObr();
        nastavDialog();
    }

    /**
     * Assigns twenty frame fields, four for each of the u, d, f, b and i groups, each from its own
     * path under NPC/.
     */
    public void getNPCObr() {
        u1 = priprav("NPC/OldManU1");
        u2 = priprav("NPC/OldManU2");
        u3 = priprav("NPC/OldManU3");
        u4 = priprav("NPC/OldManU4");
        d1 = priprav("NPC/OldManD1");
        d2 = priprav("NPC/OldManD2");
        d3 = priprav("NPC/OldManD3");
        d4 = priprav("NPC/OldManD4");
        f1 = priprav("NPC/OldManF1");
        f2 = priprav("NPC/OldManF2");
        f3 = priprav("NPC/OldManF3");
        f4 = priprav("NPC/OldManF4");
        b1 = priprav("NPC/OldManB1");
        b2 = priprav("NPC/OldManB2");
        b3 = priprav("NPC/OldManB3");
        b4 = priprav("NPC/OldManB4");
        i1 = priprav("NPC/OldManI1");
        i2 = priprav("NPC/OldManI2");
        i3 = priprav("NPC/OldManI3");
        i4 = priprav("NPC/OldManI4");
    }

    /**
     * Writes slots 0 to 7, so dialogy must have at least eight entries or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public void nastavDialog() {

        dialogy[0] = "No nazdar. Koukám na tu pustinu a říkám si, že tady i medvědi chodí ve dvou, aby se\n"
                + "nebáli. Tento úsek je skutečně Danajský dar, to ti povídám.";
        dialogy[1] = "Hele, mladej, já už jsem měl bejt dávno v penzi, sedět v hospodě a šprechtit se\n"
                + "starejma generálama, nebýt týhle posraný války. Takže ode mě nečekej, že popadnu\n"
                + "kladivo a budu ti tady rovnat trámy. Moje záda jsou v hajzlu, ale v palici ještě\n"
                + "něco setrvává, tak tě nějak naučím, jak tu nepomřít hlady do tejdne.";
        // The food count is concatenated when nastavDialog runs and is not refreshed later. For
        // example, with pocetJidla at 10 the line reads 10 twice.
        dialogy[2] = "První rada a tu si zapiš za uši: Žvanec je základ. Král ti dal do začátku jen pár\n"
                + "drobků, tak se vykašli na nějaký megalomanský paláce a hleď, ať mají lidi co do\n"
                + "huby. Máš "+gp.hrac.pocetJidla+" porcí, tak uživíš "+gp.hrac.pocetJidla
                +" krků. Tečka. Když jim začneš krátit\n"
                + "příděly, budou se flákat, remcat a celá tahle slavná akce půjde do kytek. A bacha,\n"
                + "štěstěna je mrcha, tak si vždycky drž nějakou rezervu. Taky si nemysli, že pět\n"
                + "chudáků zastane práci za dvacet. Vždy kontroluji, že nemáš moc volných pracovních\n"
                + "míst.";
        dialogy[3] = "Druhá věc: Suroviny. Potřebuješ šutry, dřevo a všechen ten bordel, abys mohl\n"
                + "expandovat. Ale sakra, hlídej si zásoby! Jak tě překvapí hlad nebo nájezdníci a\n"
                + "ty nebudeš mít v kůlně ani třísku na opravu brány, tak jsi skončil dřív, než padne\n"
                + "první písemná zmínka o idiotu stavící vesnici.";
        dialogy[4] = "Zatřetí, a to tě bude bolet: Prachy. Bez zlaťáků si dneska ani neuprdneš. Na\n"
                + "všechno potřebuješ prašule – na stavění, a překvapivě i na to, když chceš něco\n"
                + "zbourat. Tak pak do vesnice vraz nějakou hospodu, stánek nebo pekárnu, ať z těch\n"
                + "lidí taky něco vymačkáš, dokud ty peníze ještě mají.";
        dialogy[5] = "Čtvrtej tip: Ty útoky budou čím dál hnusnější. Nečekej, až budeš mít armádu před\n"
                + "branami. Zbav se jakékoliv pacifistické tendence. Postav zdi, brány, věže... a\n"
                + "hlavně mosty, ať se můžeš roztáhnout a postavit víc samostatnejch čtvrtí. Když ti\n"
                + "ti šmejdi vypálí půlku vsi, musí ti zbýt aspoň nějakej zbytek, kde se můžeš\n"
                + "oklepat. Dokud stojí aspoň jedna kadibudka, žije pořád naděje.";
        dialogy[6] = "Pátá drobnost: Postav sklady a cvičiště. Bez pořádnýho vercajku a cviku, jsi\n"
                + "jenom terč na střelnici. Jeden můj známej, takovej potrhlý mnich z Kerreku, mi\n"
                + "pořád hustil do hlavy, že nejlepší je mít dost kaplí, aby se na tebe pánbůh\n"
                + "nevykašlal. Já nevim, co je na tom pravdy, na mě zatím z nebe padal jenom déšť\n"
                + "a šípy, ale třeba má pravdu.";
        dialogy[7] = "Ale víš co? Postav si to, jak chceš. Já jsem jenom starej mistr stavby, co\n"
                + "postavil pět takovejch vesnic a má čtyřicetiletou praxi. Tak co bych já mohl\n"
                + "radit zelenáčovi, kterej o tom ví úplný kulový, že jo?";
    }

    @Override
    public void nastavAkci() {
        // hledání cesty k hráči
        if (naCeste) {
            // The target tile is the world position plus the hitbox offset, divided by the tile
            // size. For example, svetX 100, hitbox.x 11 and velikost 48 give 111 / 48 = column 2.
            // The cast applies to the coordinate before the offset is added.
            int cilCol = ((int) gp.hrac.svetX + gp.hrac.hitbox.x) / gp.velikost;
            int cilRow = ((int) gp.hrac.svetY + gp.hrac.hitbox.y) / gp.velikost;
            tapej(cilCol, cilRow);
        } else {
            // zamek counts calls and is reset at 120, so a new direction is chosen only every
            // 120th call.
            zamek++;
            if (zamek == 120) {
                zamek = 0;
                Random random = new Random();
                // The value is split into four bands of 25, so each direction has a one in four
                // chance. For example, i = 60 falls in 51 to 75 and gives "B".
                int i = random.nextInt(100) + 1; // cislo od 1 do 100

                if (i <= 25) {
                    smer = "U";
                }
                if (i > 25 && i <= 50) {
                    smer = "D";
                }
                if (i > 50 && i <= 75) {
                    smer = "B";
                }
                if (i > 75 && i <= 100) {
                    smer = "F";
                }
            }
        }
    }

    @Override
    public void kecej() {
        // Only forwards to the parent implementation.
        super.kecej();
    }
}
