package de.tormeBex.netz0602.kartographie;

/*
 * Ergebnisse einer Berechnung der Gausscheschen Fundamentalgroessen
 * und
 * Kennzeichnung, dass eine Berechnung erfolgreich durchgefuehrt wurde
 */
public class GaussscheFundamentalgroessen
{
    /**
     * e, f, g hold the first fundamental form; the Quer fields hold the second.
     */
    public double   e;              // 1. Elementarform fuer Parallelkreisrichtung
    public double   f;              // 1. Elementarform fuer gemischte/schraege Parallelkreis/Meridianrichtung
    public double   g;              // 1. Elementarform fuer Meridianrichtung
    public double   eQuer;          // 2. Elementarform in der Elementarflaeche der gegebenen Ellipsoides fuer Parallelkreisrichtung
    public double   fQuer;          // 2. Elementarform in der Elementarflaeche der gegebenen Ellipsoides fuer gemischte/schraege Parallelkreis/Meridianrichtung
    public double   gQuer;          // 2. Elementarform in der Elementarflaeche der gegebenen Ellipsoides fuer Meridianrichtung
    public boolean  isBerechnungOk; // Berechnung wurde erfolgreich durchgefuehrt


    //==============================================================================================
    //
    //                                         Konstruktor
    //
    //==============================================================================================
    public GaussscheFundamentalgroessen ()
    {
        // All values stay zero and the flag false until a calculation fills them and sets
        // isBerechnungOk.
        this.e              = 0.0;     
        this.f              = 0.0;     
        this.g              = 0.0;     
        this.eQuer          = 0.0;     
        this.fQuer          = 0.0;     
        this.gQuer          = 0.0;     
        this.isBerechnungOk = false;     
    }


}
