package de.tormeBex.netz0602.kartographie;

/*
 * Flaechenverzerrungsfaktor und 
 * Kennzeichnung, dass eine Berechnung erfolgreich durchgefuehrt wurde
 */
public class Flaechenverzerrung
{
    public double   s;                  // Flaechenverzerrung im betrachteten Punkt
    public boolean  isBerechnungOk;     // Berechnung wurde erfolgreich durchgefuehrt

    
    //==============================================================================================
    //
    //                                         Konstruktor
    //
    //==============================================================================================
    public Flaechenverzerrung ()
    {
        // Defaults mark the result as not computed; read s only when isBerechnungOk is true.
        this.s              = 0.0;     
        this.isBerechnungOk = false;     
    }
}
