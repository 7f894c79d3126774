package de.tormeBex.netz0602.kartographie;

/**
 * <b>RichtungswinkelHauptverzerrungen</b> beschreibt die Daten, wie sie in einer Tissot'schen
 * Indikatrix vorkommen.<br><br>
 */

public class RichtungswinkelHauptverzerrungen {

	/** a: lamda1 ist auf a gerichtet. */
	public double  beta1 = 0.0;
	/** b: lamda2 ist auf b gerichtet. */
  public double  beta2 = 0.0;
	/** Die beiden Winkel sind OK. */
  public boolean isBerechnungOk = false;


}
