package dralatix;

import javax.swing.JFrame;

/* Start hry: vytvori okno, vlozi do nej GamePanel a spusti herni smycku. */

public class Dralatix {

    public static JFrame okno;

    public static void main(String[] args) {
        okno = new JFrame();
        okno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        okno.setResizable(false);
        okno.setTitle("Dralatix");

        GamePanel gp = new GamePanel();
        okno.add(gp);
        okno.pack();

        okno.setLocationRelativeTo(null);
        okno.setVisible(true);

        gp.nastavVychodisko();
        gp.spustHru();
    }
}
