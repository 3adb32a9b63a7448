package almetix;

import dralatix.GamePanel;

/* Neviditelna sonda (gp.nezmamo): neaktualizuje se ani nevykresluje. Ostatni ji jen nastavi
   polohu (svetX/svetY) a ptaji se ricnik(col, row), zda se odtud da dojit na dane policko. */

public class Kontrolor extends Almetix {

    public Kontrolor(GamePanel gp) {
        super(gp); //Vznika pri sestavovani GamePanelu, gp.oblSpr je jeste null - nic dalsiho tu nedelat
    }
}
