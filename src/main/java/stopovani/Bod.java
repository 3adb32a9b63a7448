package stopovani;

/* Jedno policko mrizky pri hledani cesty. */

public class Bod {

    public int col, row;
    int g, f; //Dosavadni cena cesty a odhad cele ceny (g + vzdalenost do cile)
    Bod rodic; //Odkud jsme na policko prisli

    public Bod(int col, int row){
        this.col = col;
        this.row = row;
    }
}
