package de.tormeBex.netz0602.kartographie;

/**
 * <b>NeigungswinkelTissotIndikatrix</b> beschreibt den Neigungswinkel einer Tissot'schen Indikatrix.<br><br>
 */

public class NeigungswinkelTissotIndikatrix {

	/** Neigungswinkel in Radiant. */
	public double  winkel = 0.0;
	 /** Der Neigungswinkel ist OK. */
	public boolean isBerechnungOk = false;
	 
	 
  /**
   * winkel stays 0.0 and isBerechnungOk false until a caller sets them.
   */
  public NeigungswinkelTissotIndikatrix() {}

}
