package de.tormeBex.netz0602.kartographie;

/**
 * <b>TissotData</b> beschreibt die Daten, wie sie in einer Tissot'schen Indikatrix vorkommen.<br><br>
 */

public class TissotData {
	
	/** Gesamtzahl aller Indikatrice (äquidistant). */
	public static int count = 8;
	/** Anzahl der Winkel in einer Indikatrix. */
	public static int length = 64;

	/** u */ public double u = 0.0;
	/** v */ public double v = 0.0;
	/** Mittlerer Streckenverzerrungsfaktor La tangential */ public double lamdaU = 0.0;
	/** Mittlerer Streckenverzerrungsfaktor La meridional */ public double lamdaV = 0.0;
	/** a_Halbachse */ public double lamda1 = 0.0;
	/** b_Halbachse */ public double lamda2 = 0.0;
	/** Flächentreue Darstellung. */ public double s = 0.0;
	/** Winkeltreue Darstellung. */ public double w = 0.0;
	
	/**
	* <b>TissotData</b> ist das Objekt vom Typ TissotData.
	* @param u       u
	* @param v       v
	* @param lamdaU  Streckenverzerrung tangential
	* @param lamdaV  Streckenverzerrung meridional
	* @param lamda1  a_Halbachse
	* @param lamda2  b_Halbachse
	* @param s       Flächenverzerrung
	* @param w       Winkelverzerrung
	*/
	public TissotData(double u, double v, double lamdaU, double lamdaV, double lamda1, double lamda2, double s, double w) {
		// Values are stored unchecked and in the order given.
		this.u = u; this.v = v;
		this.lamdaU = lamdaU; this.lamdaV = lamdaV;
		this.lamda1 = lamda1; this.lamda2 = lamda2;
		this.s = s; this.w = w;
		}
	
	/**
	 * A new object starts with all eight fields at 0.0, just like after reset().
	 */
	public TissotData() {
		reset();
		}

	/**
	 * This lets one instance be reused for another point without allocation.
	 */
	public void reset() {
		u = 0.0; v = 0.0;
		lamdaU = 0.0; lamdaV = 0.0;
		lamda1 = 0.0; lamda2 = 0.0;
		s = 0.0; w = 0.0;
  	}

	}
