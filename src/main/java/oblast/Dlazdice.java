package oblast;

import java.awt.image.BufferedImage;

/* Jeden druh policka mapy. typ: 1 les a stromy, 2 zed (utocnici je rozbiji), 3 voda (utocnici jdou podel). */

public class Dlazdice {

    public BufferedImage obr;
    public boolean kolize = false;
    public int typ = 0;
}
