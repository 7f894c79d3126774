package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.misc.Debug;

/**
 * <b>NewtonVerfahren</b> ist die Zentralfüllerklasse für numerische Verfahren nach dem
 * Iterationsverfahren nach Newton (Nullstellenbestimmung). Alle mit B bezeichneten Iterationen
 * beziehen sich auf Parallelkreise, alle mit L bezeichneten auf Längenkreise.
 * Es kommen f000... f999()-Methoden zum Einsatz.<br><br>
 */

public class NewtonVerfahren {

	/** Zu bestimmender numerischer Wert (z. B. Parallelkreislänge). */
  public double t0  = 0.0;
  /** Das Newton-Verfahren hat zu einem Ergebnis geführt. */
  public boolean isBerechnungOk = false;
  
  private static final double PI = Math.PI;
  private static final double PI_HALBE = 0.5 * Math.PI;
  
  
  /**
   * Only u and v matter here; tStrich is passed as 0.0, so formula 7 then starts from zero.
   */
  public NewtonVerfahren (double u, double v, Entwurf entwurf) {
  	rechne (u, v, 0.0, entwurf);
  	}
	 
  /**
   * Only tStrich matters here; u and v are passed as 0.0, so formulas 2 to 6 then solve for
   * latitude zero.
   */
  public NewtonVerfahren (double tStrich, Entwurf entwurf) {
  	rechne (0.0, 0.0, tStrich, entwurf);
  	}

	 
  public NewtonVerfahren() {};

	 
  private final boolean f000 () {
  	Debug.println("NewtonVerfahren.f000()", "F E H L E R", "Keine Formel zugeordnet.");
  	return false;
  	}
	 
  /**
   * f001: 0.0
   */
  private final boolean f001 () {
    t0 = 0.0;
 		return true;
  	}

	 
  /**
   * f002B: Nullstelle von k - 2t - sin(2t) mit k = PI * sin(v)
   */
  private final boolean f002 (double v) {
  	double k = 0;
  	double t = 0;
  	double ft = 0;
  	double df = 0;
  	// At the pole the root is known exactly, since pi = 2(pi/2) + sin(pi). The derivative -2 -
  	// 2cos(2t) is zero there, so Newton steps would divide by zero.
  	if ((PI_HALBE - Math.abs(v)) < 1.0E-10) {        //   Polstellennähe
  		t0 = Formeln.signum(v) * PI_HALBE;
  		return true;
  		}
    k = PI * Formeln.sin(v);                               //    function k = xB * sin(v)
  	t0 = v;
    for (int i = 0; i < 1000; i++) {
  		t = 2.0 * t0;                                 //     function ft = x - 2*t - sin(2*t)
  		ft = k - t - Formeln.sin(t);
  		df = -2.0 - 2.0 * Formeln.cos(t);             //     function df = -2.0 - 2.0*cos(2*t)
  		// If the derivative vanishes, the current t0 is kept. isBerechnungOk stays true even
  		// without convergence.
  		if (df == 0.0) return true;
  		t0 -= ft / df;
  		// The residual is tested after the update, so one more step is always taken past the
  		// tolerance.
  		if (Math.abs(ft) < 1.0E-5) return true;
  		}
 		return true;
  	}

	 
  /**
   * f003B: Nullstelle von k - t - sin(t)cos(t) - 2sin(t) mit k = (PI/2 + 2) * sin(v)
   */
  private final boolean f003 (double v) {
  	double k = 0;
  	double sin_t = 0;
  	double cos_t = 0;
  	double ft = 0;
  	double df = 0;
  	// The pole root is exact here: pi/2 + 0 + 2 equals k = pi/2 + 2.
  	if ((PI_HALBE - Math.abs(v)) < 1.0E-10) {        //   Polstellennähe
    	t0 = Formeln.signum(v) * PI_HALBE;
    	return true;
    	}
		k = (0.5 * PI + 2.0) * Formeln.sin(v);                 //    function k = xB * sin(v)
  	t0 = v / 2.0;
    for (int i = 0; i < 1000; i++) {
    	sin_t = Formeln.sin(t0);
    	cos_t = Formeln.cos(t0);
 			ft = k - t0 - sin_t * cos_t - 2.0 * sin_t;              //  =  function ft = x - t - sin(t)cos(t) - 2sin(t)
    	df = -2.0 * (Math.pow(cos_t, 2.0) + cos_t);             //      function df = -2.0 * (cos(t)^2 + cos(t))
    	if (df == 0.0) return true;
    	t0 -= ft / df;
    	if (Math.abs(ft) < 1.0E-5) return true;
    	}
 		return true;
  	}

	 
  /**
   * f004B: Nullstelle von k - t - sin(t) mit k = (1 + PI/2) * sin(v)
   */
  private final boolean f004 (double v) {
  	double k = 0;
  	double ft = 0;
  	double df = 0;
  	// At the pole, t = pi/2 solves it exactly, because pi/2 + sin(pi/2) = 1 + pi/2.
  	if ((PI_HALBE - Math.abs(v)) < 1.0E-10) {        //   Polstellennähe
  		t0 = Formeln.signum(v) * PI_HALBE;
  		return true;
  		}
    k = (1.0 + PI_HALBE) * Formeln.sin(v);          //    function k = xB * sin(v)
  	t0 = v;
  	for (int i = 0; i < 1000; i++) {
  		ft = k - t0 - Formeln.sin(t0);
  		df = -1.0 - Formeln.cos(t0);
  		if (df == 0.0) return true;
  		t0 -= ft / df;
  		if (Math.abs(ft) < 1.0E-5) return true;
    	}
 		return true;
  	}
  

  
  /**
   * f005B: Nullstelle von k - t - sin(t) mit k = 2.96042050617763 * sin(v)
   */
  private final boolean f005 (double v) {
  	double k = 0;
  	double ft = 0;
  	double df = 0;
  	if ((PI_HALBE - Math.abs(v)) < 1.0E-10) {        //   Polstellennähe
  		// The constant k is chosen so that the root at the pole is 2pi/3: 2.0944 + sin(2.0944) =
  		// 2.0944 + 0.8660 = 2.9604.
  		t0 = Formeln.signum(v) * 2.0943951023932;          //   (2.0/3.0) * PI
  		return true;
  		}
    k = 2.96042050617763 * Formeln.sin(v); //    function k = xB * sin(v)
  	t0 = v;
  	// Only 30 steps are allowed here, compared with 1000 in the other parallel iterations.
  	for (int i = 0; i < 30; i++) {
  		ft = k - t0 - Formeln.sin(t0);
  		df = -1 - Formeln.cos(t0);
  		if (df == 0.0) return true;
  		t0 -= ft / df;
  		if (Math.abs(ft) < 1.0E-5) return true;
    	}
 		return true;
  	}

  
  /**
   * f006L: Iteration für Längenkreise innerhalb des Geltungsbereichs des Entwurfs
   */
  private final boolean f006 (double u, double v, Entwurf entwurf) {
		double u0 = Math.toRadians(entwurf.getU0());
		double uMax = Math.toRadians(entwurf.getUMax());
		double uMin = Math.toRadians(entwurf.getUMin());
		double vMax = Math.toRadians(entwurf.getVMax());
		double vMin = Math.toRadians(entwurf.getVMin());
  	double hw1 = 0;
  	double hw2 = 0;
  	double betrag = 0;
  	double ft = 0;
  	double df = 0;

  	// Points outside the design's latitude range yield t0 = 0 and still report success.
  	if (!((vMin <= v) && (v <= vMax))) {
  		t0 = 0;
  		return true;
  		}
		// The range check uses the normalised absolute longitude u + u0, while the iteration below
		// uses the relative u.
		double uneu = Formeln.normiereLaengengrad(u + u0);
  	if (!((uMin <= uneu) && (uneu <= uMax))) {
  		t0 = 0;
  		return true;
  		}
  	  		
  	// Both factors depend only on u and v, so they are computed once, outside the loop.
  	hw1 = u * Math.pow(Formeln.sin(v), 3.0);                           //      =  function trgt1 = xL * sin^3(v)
  	hw2 = Math.pow(Formeln.cos(v), 2.0);
  	t0 = v;
    for (int i = 0; i < 100; i++) {
 			ft = hw1 - t0 + hw2 * Formeln.sin(t0);                         //      =  function ft = xL - t + cos^2(v)*sin(t)
 			df = -1.0 + hw2 * Formeln.cos(t0);                             //      =  function df = -1.0 + cos^2(v)*cos(t)
    	if (df == 0.0) return true;
    	betrag = ft / df;
    	t0 -= betrag;
    	// This stops on step size rather than residual, with a much tighter 1e-12 than the
    	// parallel iterations.
    	if (Math.abs(betrag) < 1.0E-12) return true;
    	}
  	return true;
    }


	 
  /**
   * f007L: Bestimmung von t0 aus tStrich mit der Abplattung des Kartendatums
   */
  private final boolean f007 (double tStrich, Entwurf entwurf) {
  	double f  = entwurf.getKartendatum().getF();
    // Squared first eccentricity from flattening, e.g. f = 0.0033528 gives eps2 ≈ 0.0066944. With
    // f = 0, the loop returns t0 = tStrich after one step.
    double eps2 = f * (2.0 - f);
    double eps = Math.sqrt(eps2);
    double alfa = 1.0 - eps2;
    double b0 = 0;
    double w1 = 0;
    double w2 = 0;
    double b = 0;
    double betrag = 0;
    double ft = 0;
    double df = 0;

  	t0 = tStrich;
  	for (int i = 0; i < 100; i++) {
  		b0 = Math.pow(t0, 2.0);                                    //       b0 = t0^2
  		w1 = Math.sqrt(1.0 + Math.pow(b, 2.0));                    //       w1 = sqrt(1.0 + b^2)
  		w2 = Math.sqrt(1.0 + b0);                                  //       w2 = sqrt(1.0 + b0)
  		b = Math.sinh(eps * Formeln.atanh(eps * t0 / w2));      //       b = sinh(eps * atanh(eps * t0 / w2))
  		ft = t0 * w1 - b * w2 - tStrich;                          //       ft = t0*w1 - b*w2 - tStrich
  		df = (w1 * w2 - b * t0) * alfa * w2 / (1.0 + alfa * b0);   //       df = (w1*w2 - b*t0) * alfa * w2 / (1.0 + alfa*b0)
  		if (df == 0.0) break;
  		betrag = ft / df;
  		t0 -= betrag;
  		if (Math.abs(betrag) < 1.0E-12) break;
  		}
		return true;
    }

  private final boolean f999 () {
  	Debug.println("NewtonVerfahren.f999()", "F E H L E R", "Falsche Formel zugeordnet.");
  	return false;
  	}
  
  private final void rechne(double u, double v, double tStrich, Entwurf entwurf) {
    // The selector getFormeln(5) chooses the iteration; values above 7 report failure.
    switch (entwurf.getFormeln(5)) {
      case 0: { isBerechnungOk = f000 (); break; } // keine Formel
      case 1: { isBerechnungOk = f001 (); break; } // f001: 0.0
      case 2: { isBerechnungOk = f002 (v); break; } // f002B
      case 3: { isBerechnungOk = f003 (v); break; } // f003B
      case 4: { isBerechnungOk = f004 (v); break; } // f004B
      case 5: { isBerechnungOk = f005 (v); break; } // f005B
      case 6: { isBerechnungOk = f006 (u, v, entwurf); break; } // f006L
      case 7: { isBerechnungOk = f007 (tStrich, entwurf); break; } // f007L
      default: { isBerechnungOk = f999(); } // Error
      }
  	}
  
}
