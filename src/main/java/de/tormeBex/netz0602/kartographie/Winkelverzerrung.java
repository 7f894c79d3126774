package de.tormeBex.netz0602.kartographie;

/**
 * Ergebnis einer Winkelverzerrungsberechnung: der Verzerrungswinkel w
 * und ob die Berechnung gelungen ist.
 */
public class Winkelverzerrung {
  
  /**
   * Verzerrungswinkel.
   */
  public double w = 0.0;
  /**
   * Starts false, so a new instance reports failure until it is set.
   */
  public boolean isBerechnungOk = false;
}
