package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.misc.Debug;

/**
 * UrbildPunkt: Berechnet mit Hilfe einer Liste mit eingebetteten
 * Entwurfsformel-Unterprogrammen zu jedem Kartenpunkt (x, y) den entsprechenden
 * Geopunkt (u, v).
 */
public class UrbildPunkt {

	// Attribute

	/** Berechnete geographische Länge lambda (u) in Bogenmaß. */
	public double u;

	/** Berechnete geographische Breite phi (v) in Bogenmaß. */
	public double v;

	/** Flag, ob Urbildpunkt-Berechnung ohne Fehler durchgeführt wurde */
	public boolean isBerechnungOk;

	// Konstanten

	private static final double PI = Math.PI;

	private static final double PI_HALBE = Math.PI / 2.;

	// Konstruktoren

	/**
	 * Konstruktor für die Berechnung eines Urbildpunktes (u,v) zu einem
	 * Kartenpunkt (x,y) bei Vorgabe des Entwurfes.
	 * 
	 * @param x
	 *            Rechtswert des Kartenpunktes
	 * @param y
	 *            Hochwert des Kartenpunktes
	 * @param entwurf
	 *            Entwurfsparameter
	 */
	public UrbildPunkt(int x, int y, Entwurf entwurf) {
		// The value from entwurf.getFormeln(1) selects the inverse formula. Number 0 and every
		// number outside 1 to 35 set isBerechnungOk to false and leave u and v at 0. Numbers 29
		// and 30 use the Newton inversion of f001 everywhere except on the equator.
		switch (entwurf.getFormeln(1)) {
			case 0:
				isBerechnungOk = f000();
				break;
			case 1:
				isBerechnungOk = f001(x, y, entwurf);
				break;
			case 2:
				isBerechnungOk = f002(x, y, entwurf);
				break;
			case 3:
				isBerechnungOk = f003(x, y, entwurf);
				break;
			case 4:
				isBerechnungOk = f004(x, y, entwurf);
				break;
			case 5:
				isBerechnungOk = f005(x, y, entwurf);
				break;
			case 6:
				isBerechnungOk = f006(x, y, entwurf);
				break;
			case 7:
				isBerechnungOk = f007(x, y, entwurf);
				break;
			case 8:
				isBerechnungOk = f008(x, y, entwurf);
				break;
			case 9:
				isBerechnungOk = f009(x, y, entwurf);
				break;
			case 10:
				isBerechnungOk = f010(x, y, entwurf);
				break;
			case 11:
				isBerechnungOk = f011(x, y, entwurf);
				break;
			case 12:
				isBerechnungOk = f012(x, y, entwurf);
				break;
			case 13:
				isBerechnungOk = f013(x, y, entwurf);
				break;
			case 14:
				isBerechnungOk = f014(x, y, entwurf);
				break;
			case 15:
				isBerechnungOk = f015(x, y, entwurf);
				break;
			case 16:
				isBerechnungOk = f016(x, y, entwurf);
				break;
			case 17:
				isBerechnungOk = f017(x, y, entwurf);
				break;
			case 18:
				isBerechnungOk = f018(x, y, entwurf);
				break;
			case 19:
				isBerechnungOk = f019(x, y, entwurf);
				break;
			case 20:
				isBerechnungOk = f020(x, y, entwurf);
				break;
			case 21:
				isBerechnungOk = f021(x, y, entwurf);
				break;
			case 22:
				isBerechnungOk = f022(x, y, entwurf);
				break;
			case 23:
				isBerechnungOk = f023(x, y, entwurf);
				break;
			case 24:
				isBerechnungOk = f024(x, y, entwurf);
				break;
			case 25:
				isBerechnungOk = f025(x, y, entwurf);
				break;
			case 26:
				isBerechnungOk = f026(x, y, entwurf);
				break;
			case 27:
				isBerechnungOk = f027(x, y, entwurf);
				break;
			case 28:
				isBerechnungOk = f028(x, y, entwurf);
				break;
			case 29:
				isBerechnungOk = f029(x, y, entwurf);
				break;
			case 30:
				isBerechnungOk = f030(x, y, entwurf);
				break;
			case 31:
				isBerechnungOk = f031(x, y, entwurf);
				break;
			case 32:
				isBerechnungOk = f032(x, y, entwurf);
				break;
			case 33:
				isBerechnungOk = f033(x, y, entwurf);
				break;
			case 34:
				isBerechnungOk = f034(x, y, entwurf);
				break;
			case 35:
				isBerechnungOk = f035(x, y, entwurf);
				break;
			default:
				isBerechnungOk = f999();
				break;
		}
	}

	/** Konstruktor. */
	public UrbildPunkt() {
	}

	/**
	 * Keine Entwurfsformeln zugeordnet.
	 * 
	 * @return false
	 */
	private final boolean f000() {
		// u and v stay at 0.
		Debug.println("UrbildPunkt.f000()", "F E H L E R", "Keine Formel zugeordnet.");
		return false;
	}

	/**
	 * Iterative Umkehrung nach dem Newton-Verfahren mit Hilfe der partiellen
	 * Ableitungen des Entwurfs.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f001(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double maxU = Math.toRadians(entwurf.getUMax());
		double maxV = Math.toRadians(entwurf.getVMax());
		double minU = Math.toRadians(entwurf.getUMin());
		double minV = Math.toRadians(entwurf.getVMin());
		BildPunkt bP = new BildPunkt();
		double delta = 0.;
		double det = 1.;
		double uDelta = 0.;
		double vDelta = 0.;
		PartielleAbleitungen pA = new PartielleAbleitungen();
		// The start values are x and y divided by radius * PI, clamped to the longitude and
		// latitude range of the projection. Throughout the iteration u is measured relative to the
		// central meridian u0.
		double u = Math.min(Math.max(minU, x / radius / PI), maxU);
		double v = Math.min(Math.max(minV, y / radius / PI), maxV);
		// At most 50 Newton steps are taken. The loop ends early once the step length delta falls
		// below 1.E-12. After the 50th step the method still returns true, so only a failure of
		// the partial derivatives is reported as false.
		for (int i = 0; i < 50; i++) {
			// Derivatives and image point are always evaluated at the absolute longitude u + u0,
			// while the correction is applied to the relative u.
			pA = new PartielleAbleitungen(u + u0, v, entwurf);
			if (!pA.isBerechnungOk) {
				// On failure the fields are set to the central meridian on the equator, so a
				// caller that ignores the false return still gets a defined point.
				this.u = u0;
				this.v = 0.;
				Debug.println("UrbildPunkt", "F E H L E R", 
						"Berechnung der partiellen Ableitungen (u = "
								+ Formeln.round(Math.toDegrees(u + u0), 2) + "°  v = "
								+ Formeln.round(Math.toDegrees(v), 2) + "°)");
				return false;
			}
			// Aktuellen Bildpunkt berechnen
			bP = new BildPunkt(u + u0, v, entwurf);
			// det goes to zero where the projection is singular, so it is the divisor that needs
			// the guard below.
			det = pA.dxdvQuer * pA.dyduQuer - pA.dydvQuer * pA.dxduQuer;
			// Division durch Null verhindern
			if (Math.abs(det) < 1.E-12) {
				// A det nearer to zero than 1.E-12 is passed through Formeln.eps with that bound
				// before it is used as divisor.
				det = Formeln.eps(det, 1.E-12);
			}
			// This solves the 2x2 Newton system by Cramer's rule with the Jacobian of (x, y) over
			// (u, v). det is the negated Jacobian determinant, and both numerators are negated as
			// well. uDelta and vDelta are therefore the correction steps that get subtracted
			// below.
			uDelta = ((bP.y - y) * pA.dxdvQuer - (bP.x - x) * pA.dydvQuer) / det;
			vDelta = ((bP.x - x) * pA.dyduQuer - (bP.y - y) * pA.dxduQuer) / det;
			delta = Math.sqrt(Math.pow(uDelta, 2.) + Math.pow(vDelta, 2.));
			// Neue Startpunkte (Urbildpunkte)
			u = u - uDelta;
			v = v - vDelta;
			if (delta < 1.E-12) {
				break;
			}
		}
		// The local u and v shadow the fields, so the result must be written through this.
		this.u = u + u0;
		this.v = v;
		return true;
	}

	/**
	 * Abstandstreue Zylinder-Entwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f002(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double v1 = Math.toRadians(entwurf.getV1());
		// Example: v1 = 0, radius 100 and x = 157 give u of about 1.57 relative to the rotated
		// axis, before the axis is moved back.
		double u = x / radius / Formeln.cos(v1);
		double v = y / radius;
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 + PI_HALBE, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Formeln für Hammer-Entwurf. Es wird kein Faktor 2 beim Entwurfsradius
	 * berücksichtigt.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f003(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		// Breitenmaßstab
		double mB = 0.;
		// Hilfswinkel
		double t = y / radius / 1.4142135624;
		// Falls Hilfswinkel ungültig
		if (Math.abs(t) > 1.) {
			// Math.asin returns NaN outside [-1, 1]. Clamping moves points beyond the map edge
			// onto the edge, here t = plus or minus 90 degrees. The other formulas clamp the same
			// way.
			t = Formeln.signum(t);
		}
		t = Math.asin(t);
		// Breitenmaßstab
		mB = radius * 2.8284271247 * Formeln.cos(t);
		// At t = plus or minus 90 degrees cos(t) can be 0, so mB is replaced by 1.E-10 to keep the
		// division finite.
		if (mB == 0.) {
			mB = 1.E-10;
		}
		// The fields are written directly, since this method has no local u and v. Example: y = 0
		// gives t = 0 and u = u0 + x * PI / (2.8284271247 * radius).
		u = u0 + x * PI / mB;
		// Streckungsverhältnis
		mB = (2. * t + Formeln.sin(2. * t)) / PI;
		// Falls Streckungsverhältnis ungültig
		if (Math.abs(mB) > 1.) {
			// mB is reused here as the sine of the latitude.
			mB = Formeln.signum(mB);
		}
		v = Math.asin(mB);
		return true;
	}

	/**
	 * Abstandstreue Kegel-Entwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f004(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double v1 = Math.toRadians(entwurf.getV1());
		double v2 = Math.toRadians(entwurf.getV2());
		boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);
		double sektor = 0.;
		double summand = 0.;
		double u = 0.;
		double v = 0.;
		double winkel = Math.atan2(y, x);
		double nenner = radius * Formeln.cos(winkel);
		if (Math.abs(nenner) < 1.E-10) {
			nenner = Formeln.eps(nenner, 1.E-10);
		}
		// Kugelkappe mit Kegelspitze auf der Nordhalbkugel
		if (!isKegelspitzeImSueden) {
			// Entartung zum echten Kegel
			if (v1 == v2) {
				// v1 == v2 is compared exactly. Any difference takes the general branch, which
				// divides by v2 - v1.
				sektor = Formeln.sin(v1);
				summand = Formeln.tan(PI_HALBE - v1) + v1;
				// Allgemeiner Fall
			} else {
				sektor = (Formeln.cos(v1) - Formeln.cos(v2)) / (v2 - v1);
				summand = Formeln.cos(v2) / sektor + v2;
			}
			// Geographische Länge
			u = (winkel + PI_HALBE) / sektor;
			// Longitudes past PI are moved back by one full turn of the cone, which is 2 * PI /
			// sektor in longitude.
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// Geographische Breite
			v = summand - x / nenner;
			// Kugelkappe mit Kegelspitze auf der Südhalbkugel
		} else {
			// Entartung zum echten Kegel
			if (v1 == v2) {
				sektor = Math.abs(Formeln.sin(v1));
				summand = -Formeln.tan(PI_HALBE - v1) - v1;
				// Allgemeiner Fall
			} else {
				sektor = Math.abs((Formeln.cos(v2) - Formeln.cos(v1)) / (v1 - v2));
				summand = Formeln.cos(v1) / sektor - v1;
			}
			// Geographische Länge
			u = (-winkel + PI_HALBE) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// Geographische Breite
			v = -summand + x / nenner;
		}
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 + PI_HALBE, v0, u, v);
		// The local u and v shadow the fields, so the result is written through this.
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Abstandstreue Azimutalentwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f005(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double winkel = Math.atan2(y, x);
		// x / nenner is rho / radius, since x = rho * cos(winkel). The guard keeps the division
		// finite near the y axis, where cos(winkel) is close to 0. Example: rho = radius * PI / 2
		// gives v = 0.
		double nenner = radius * Formeln.cos(winkel);
		if (Math.abs(nenner) < 1.E-10) {
			nenner = Formeln.eps(nenner, 1.E-10);
		}
		// Geographische Länge
		double u = winkel - PI;
		// Geographische Breite
		double v = PI_HALBE - x / nenner;
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachseInvers(u0, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Bonne-Entwurf.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f006(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v1 = Math.toRadians(entwurf.getV1());
		double v2 = Math.toRadians(entwurf.getV2());
		boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);
		double sektor = 0.;
		double winkel = Math.atan2(y, x);
		double dWert = x / (radius * Formeln.cos(winkel));
		// Kugelkappe mit Kegelspitze auf der Nordhalbkugel
		if (!isKegelspitzeImSueden) {
			sektor = Formeln.cos(Formeln.tan(PI_HALBE - v1) + v1 - dWert) / dWert;
			// Geographische Länge u
			u = (winkel + PI_HALBE) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// u0 is added after the wrap-around check, so the check works on the offset from the
			// central meridian. This method writes the fields directly.
			u = u + u0;
			// Geographische Breite v
			v = Formeln.tan(PI_HALBE - v1) + v1 - dWert;
			// Kugelkappe mit Kegelspitze auf der Südhalbkugel
		} else {
			sektor = Formeln.cos(-Formeln.tan(PI_HALBE - v1) - v1 - dWert) / dWert;
			// Geographische Länge u
			u = (-winkel + PI_HALBE) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			u = u + u0;
			// Geographische Breite v
			v = Formeln.tan(PI_HALBE - v1) + v1 + dWert;
		}
		return true;
	}

	/**
	 * Flamsteed-Entwurf.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f007(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		// The fields are written directly. Example: y = 0 and x = radius * PI give u = u0 + PI.
		v = y / radius;
		u = u0 + x / (radius * Formeln.cos(v));
		return true;
	}

	/**
	 * Robinson-Entwurf.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f008(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		// Hilfsgrößen der Interpolation in der Robinson-Tabelle
		double robU = 0.;
		double robV = 0.;
		double rob1 = 0.;
		double rob2 = 0.;
		double rob3 = 0.;
		// rob4 is the Hochwert as a fraction of radius * PI / 2, so rob4 = 1 stands for 90
		// degrees. Example: radius 100 and y 50 give rob4 about 0.318 and rob5 about 28.6 degrees.
		double rob4 = 2 * y / PI / radius;
		// Genäherte Breite in Grad
		double rob5 = rob4 * 90.;
		// Tabellenintervall (5°-Schritte) und Anteil innerhalb des Intervalls
		double p2 = Math.abs(rob5 / 5.);
		// p1 is the 5-degree table interval. Subtracting 1.E-5 puts values lying exactly on an
		// interval boundary into the lower interval. For y == 0 floor gives -1, which the next
		// line maps to interval 0.
		int p1 = (int) Math.floor(p2 - 1.E-5);
		if (p1 == -1) {
			p1 = 0;
		}
		// Only intervals 0 to 17 are handled. For any other value the method returns true and
		// leaves u and v unchanged. The table is read at p1 + 1 to p1 + 3.
		if (p1 >= 0 && p1 < 18) {
			int i = 0;
			// i counts the steps of the interval search and of the refinement together, up to 76.
			suche: while (i < 76) {
				robU = Formeln.robinsonY[p1 + 3] - Formeln.robinsonY[p1 + 1];
				robV = Formeln.robinsonY[p1 + 3] - 2. * Formeln.robinsonY[p1 + 2]
						+ Formeln.robinsonY[p1 + 1];
				// rob1 and rob2 approximately invert the quadratic interpolation through the three
				// table values around p1 + 2. p2 is the resulting fraction inside the interval.
				rob1 = 2. * (Math.abs(rob4) - Formeln.robinsonY[p1 + 2]) / robU;
				rob2 = robV / robU;
				p2 = rob1 * (1. - rob2 * rob1 * (1. - 2. * rob2 * rob1));
				// Negativer Anteil: im nächstniedrigeren Intervall erneut versuchen
				if (!(p2 >= 0.) && p1 != 1) {
					// The test above is written as !(p2 >= 0.) so that a NaN fraction also moves
					// to the lower interval. Dropping below interval 0 returns true without
					// setting u and v.
					if (--p1 < 0) {
						return true;
					}
					i++;
					continue;
				}
				rob5 = Formeln.signum(y) * (p2 + p1) * 5.;
				// Breite iterativ verfeinern, bis der Hochwert getroffen ist
				do {
					// The test is written as a negation so that NaN also ends the search. rob3
					// starts at 0, so for y == 0 no refinement step is done.
					if (!(Math.abs(rob3 - y) > 1.E-5)) {
						// This leaves with p1 and p2 still set from the last refinement step. The
						// longitude below is interpolated in robinsonX with the same p1 and p2
						// that produced the latitude.
						break suche;
					}
					p2 = Math.abs(rob5 / 5.);
					p1 = (int) Math.floor(p2 - 1.E-5);
					p2 = p2 - p1;
					// rob3 is the Hochwert of the current latitude rob5. It comes from quadratic
					// interpolation in robinsonY, scaled by radius * PI / 2 and given the sign of
					// y.
					rob3 = Formeln.signum(y) * radius * (Formeln.robinsonY[p1 + 2]
							+ p2 * (Formeln.robinsonY[p1 + 3] - Formeln.robinsonY[p1 + 1]) / 2. + p2 * p2
							* (Formeln.robinsonY[p1 + 3] - 2. * Formeln.robinsonY[p1 + 2] + Formeln.robinsonY[p1 + 1])
							/ 2.) * PI_HALBE;
					// This corrects the latitude in degrees by the Hochwert error.
					// 57.29577951308232 is 180 / PI, so the step is the error divided by radius,
					// converted to degrees.
					rob5 += -57.29577951308232 * (rob3 - y) / radius;
				} while (++i <= 75);
				// Reached only when the step counter runs out before the Hochwert is met within
				// 1.E-5. u and v keep their previous values.
				return true;
			}
			// Geographische Breite
			v = rob5 * PI / 180.;
			// Geographische Länge
			u = u0 + x / radius / (Formeln.robinsonX[p1 + 2]
					+ p2 * (Formeln.robinsonX[p1 + 3] - Formeln.robinsonX[p1 + 1]) / 2. + p2 * p2
					* (Formeln.robinsonX[p1 + 3] - 2. * Formeln.robinsonX[p1 + 2] + Formeln.robinsonX[p1 + 1]) / 2.);
			return true;
		}
		return true;
	}

	/**
	 * Winkeltreue Zylinder-Entwürfe (Mercator).
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f009(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double v1 = Math.toRadians(entwurf.getV1());
		// dWert scales both axes. Example: y = 0 gives v = 2 * atan(1) - PI / 2 = 0.
		double dWert = radius * Formeln.cos(v1);
		// Geographische Länge
		double u = x / dWert;
		// Geographische Breite
		double v = 2. * Math.atan(Math.exp(y / dWert)) - PI_HALBE;
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 + PI_HALBE, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Stereographische Azimutalentwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f010(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double winkel = Math.atan2(y, x);
		// x / nenner is rho / (2 * radius). Example: rho = 2 * radius gives v = PI / 2 - 2 *
		// atan(1) = 0.
		double nenner = radius * 2 * Formeln.cos(winkel);
		if (Math.abs(nenner) < 1.E-10) {
			nenner = Formeln.eps(nenner, 1.E-10);
		}
		// Geographische Länge
		double u = winkel - PI;
		// Geographische Breite
		double v = PI_HALBE - 2 * Math.atan(x / nenner);
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachseInvers(u0, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Gleichflächige Kegel-Entwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f011(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double v1 = Math.toRadians(entwurf.getV1());
		double v2 = Math.toRadians(entwurf.getV2());
		boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);
		double sektor = 0.;
		double summand = 0.;
		double sinV = 0.;
		double u = 0.;
		double v = 0.;
		double winkel = Math.atan2(y, x);
		double sinV1 = Formeln.sin(v1);
		double sinV2 = Formeln.sin(v2);
		// Kugelkappe mit Kegelspitze auf der Nordhalbkugel
		if (!isKegelspitzeImSueden) {
			// Entartung zum echten Kegel
			if (v1 == v2) {
				sektor = sinV1;
				summand = 1 + sinV1 * sinV1;
				// Allgemeiner Fall
			} else {
				// sektor is the mean of sin(v1) and sin(v2).
				sektor = (sinV1 + sinV2) / 2.;
				summand = 2 * sinV1 * sektor + Math.pow(Formeln.cos(v1), 2.);
			}
			// Berechnung der geographischen Länge
			u = (winkel + PI_HALBE) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// Berechnung der geographischen Breite
			sinV = (summand - Math.pow(x * sektor / (radius * Formeln.cos(winkel)), 2.))
					/ (2. * sektor);
			// Geographische Breite
			if (Math.abs(sinV) > 1.) {
				sinV = Formeln.signum(sinV);
			}
			v = Math.asin(sinV);
			// Kugelkappe mit Kegelspitze auf der Südhalbkugel
		} else {
			// Entartung zum echten Kegel
			if (v1 == v2) {
				sektor = Math.abs(sinV1);
				summand = 1 + sinV1 * sinV1;
				// Allgemeiner Fall
			} else {
				sektor = Math.abs((sinV1 + sinV2) / 2.);
				summand = -(2 * sinV2 * sektor) + Math.pow(Formeln.cos(v2), 2.);
			}
			// Berechnung der geographischen Länge
			u = (-winkel + PI_HALBE) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// Berechnung der geographischen Breite
			sinV = (-summand + Math.pow(x * sektor / (radius * Formeln.cos(winkel)), 2.))
					/ (2. * sektor);
			// Geographische Breite
			if (Math.abs(sinV) > 1.) {
				sinV = Formeln.signum(sinV);
			}
			v = Math.asin(sinV);
		}
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 + PI_HALBE, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Winkeltreue Kegel-Entwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f012(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double v1 = Math.toRadians(entwurf.getV1());
		double v2 = Math.toRadians(entwurf.getV2());
		boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);
		double sektor = 0.;
		double dWert = 0.;
		double u = 0.;
		double v = 0.;
		double winkel = Math.atan2(y, x);
		// Kugelkappe mit Kegelspitze auf der Nordhalbkugel
		if (!isKegelspitzeImSueden) {
			// Entartung zum echten Kegel
			if (v1 == v2) {
				// With v1 == v2 the cone constant is sin(v1). The general branch divides by a
				// difference of log tangents that is 0 when v1 equals v2.
				sektor = Formeln.sin(v1);
				// Allgemeiner Fall
			} else {
				sektor = (Math.log(Formeln.cos(v1)) - Math.log(Formeln.cos(v2)))
						/ (Math.log(Formeln.tan((PI_HALBE + v2) / 2.)) - Math
								.log(Formeln.tan((PI_HALBE + v1) / 2.)));
			}
			// Berechnung der geographischen Länge
			u = (winkel + PI_HALBE) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// Berechnung der geographischen Breite
			dWert = Math.pow(x * sektor / (radius * Formeln.cos(winkel) * Formeln
					.cos(v1)), 1. / sektor);
			v = PI_HALBE - 2. * Math.atan(dWert / Formeln.tan((PI_HALBE + v1) / 2.));
			// Kugelkappe mit Kegelspitze auf der Südhalbkugel
		} else {
			// Entartung zum echten Kegel
			if (v1 == v2) {
				sektor = Math.abs(Formeln.sin(v1));
				// Allgemeiner Fall
			} else {
				sektor = Math.abs((Math.log(Formeln.cos(v2)) - Math.log(Formeln
						.cos(v1)))
						/ (Math.log(Formeln.tan((PI_HALBE + v1) / 2.)) - Math
								.log(Formeln.tan((PI_HALBE + v2) / 2.))));
			}
			// Berechnung der geographischen Länge
			u = (-winkel + PI_HALBE) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// Berechnung der geographischen Breite
			dWert = Math.pow(x * sektor / (radius * Formeln.cos(winkel) * Formeln
					.cos(v2)), 1. / sektor);
			v = -PI_HALBE + 2. * Math.atan(dWert / Formeln.tan((PI_HALBE - v2) / 2.));
		}
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 + PI_HALBE, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Flächentreue Kegel-Entwürfe nach Lambert.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f013(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double v1 = Math.toRadians(entwurf.getV1());
		double v2 = Math.toRadians(entwurf.getV2());
		boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);
		double sektor = 0.;
		double cosArg = 0.;
		double sinV = 0.;
		double u = 0.;
		double v = 0.;
		double winkel = Math.atan2(y, x);
		// Kugelkappe mit Kegelspitze auf der Nordhalbkugel
		if (!isKegelspitzeImSueden) {
			// Hilfsrechnung
			cosArg = Formeln.cos((PI_HALBE - v1) / 2.);
			// Sektor- und Streckungsfaktor
			sektor = cosArg * cosArg;
			// Berechnung der geographischen Länge
			u = (winkel + PI_HALBE) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// Berechnung der geographischen Breite
			sinV = x * sektor / (radius * 2. * cosArg * Formeln.cos(winkel));
			// Falls geographische Breite ungültig
			if (Math.abs(sinV) > 1.) {
				sinV = Formeln.signum(sinV);
			}
			v = PI_HALBE - 2. * Math.asin(sinV);
			// Kugelkappe mit Kegelspitze auf der Südhalbkugel
		} else {
			// Hilfsrechnung
			cosArg = Formeln.cos((PI_HALBE + v1) / 2.);
			// Sektor- und Streckungsfaktor
			sektor = cosArg * cosArg;
			// Berechnung der geographischen Länge
			u = (PI_HALBE - winkel) / sektor;
			if (u > PI) {
				u = u - 2. * PI / sektor;
			}
			// Berechnung der geographischen Breite
			sinV = x * sektor / (radius * 2. * cosArg * Formeln.cos(winkel));
			// Falls geographische Breite ungültig
			if (Math.abs(sinV) > 1.) {
				sinV = Formeln.signum(sinV);
			}
			v = 2. * Math.asin(sinV) - PI_HALBE;
		}
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 + PI_HALBE, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Flächentreue Azimutalentwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f014(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double winkel = Math.atan2(y, x);
		// x / (radius * cos(winkel)) is rho / radius. rho = radius * sqrt(2) gives v = 0 and rho =
		// 2 * radius gives -90 degrees. Anything beyond that is clamped.
		double sinV = 1 - 0.5 * Math.pow(x / (radius * Formeln.cos(winkel)), 2.);
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		// Geographische Länge
		double u = winkel - PI;
		// Geographische Breite
		double v = Math.asin(sinV);
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachseInvers(u0, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Orthographische Azimutalentwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f015(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double winkel = Math.atan2(y, x);
		// cosV is rho / radius. The centre maps to 90 degrees and the disc edge rho = radius to 0.
		// Points outside the disc are clamped to the edge.
		double cosV = x / (radius * Formeln.cos(winkel));
		if (Math.abs(cosV) > 1.) {
			cosV = Formeln.signum(cosV);
		}
		// Geographische Länge
		double u = winkel - PI;
		// Geographische Breite
		double v = Math.acos(cosV);
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachseInvers(u0, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Zenitale Gnomonische Entwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f016(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		// x is the divisor of tanV, so x == 0 is replaced by 1. Points on the y axis move by one
		// unit.
		if (x == 0) {
			x = 1;
		}
		double winkel = Math.atan2(y, x);
		// Since x = rho * cos(winkel), this equals radius / rho. Example: rho = radius gives v =
		// 45 degrees.
		double tanV = radius * Formeln.cos(winkel) / x;
		// Geographische Länge
		double u = winkel - PI;
		// Geographische Breite
		double v = Math.atan(tanV);
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachseInvers(Math.toRadians(entwurf
				.getU0()), Math.toRadians(entwurf.getV0()), u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * In eckiges Herz gepreßter äquatorialer Erdglobus.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f017(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		// hw is the Hochwert of the pole. Math.round makes it a whole number, so the int y can
		// match it exactly in the pole test. Example: radius 100 gives hw = 177.
		double hw = Math.round(radius * Math.sqrt(PI));
		double sinV = 0.;
		double vHilf = 0.;
		// Am Pol?
		if (y == hw) {
			u = 0;
			v = PI_HALBE;
			// Nicht am Pol
		} else {
			// x is scaled by the remaining height to the pole, so the width of a parallel shrinks
			// linearly to zero at the tip.
			u = x * PI / (2. * (hw - y));
			vHilf = y / hw;
			// Example: y = hw / 2 gives vHilf 0.5, sinV 0.75 and a latitude of about 48.6 degrees.
			sinV = (2 - vHilf) * vHilf;
			// Abfangen der Grenzbereiche für die Arkussinus-Funktion
			if (sinV < -1) {
				v = -PI_HALBE;
			} else if (sinV > 1) {
				v = PI_HALBE;
			} else {
				v = Math.asin(sinV);
			}
		}
		// The fields are written directly, since this method declares no local u and v.
		u = u + u0;
		return true;
	}

	/**
	 * Fauchon-Weltkarte.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f018(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double hw = Math.round(radius * Math.sqrt(PI));
		double sinV = 0.;
		double vHilf = 0.;
		// Am Pol?
		if (Math.abs(y) == hw) {
			u = 0;
			v = Formeln.signum(y) * PI_HALBE;
			// Nicht am Pol
		} else {
			// This is the f017 formula mirrored at the equator. signum(y) * y is the absolute
			// value, so both hemispheres narrow towards their pole.
			u = x * PI / (2. * (hw - Formeln.signum(y) * y));
			vHilf = Math.abs(y / hw);
			sinV = (2 - vHilf) * vHilf;
			// Abfangen der Grenzbereiche für die Arkussinus-Funktion
			if (Math.abs(sinV) > 1) {
				v = Formeln.signum(y) * PI_HALBE;
			} else {
				v = Formeln.signum(y) * Math.asin(sinV);
			}
		}
		u = u + u0;
		return true;
	}

	/**
	 * Flächentreue Zylinder-Entwürfe.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f019(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double v1 = Math.toRadians(entwurf.getV1());
		// Example: v1 = 0 and y = radius give v = 90 degrees. Larger y is clamped.
		double sinV = y * Formeln.cos(v1) / radius;
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		// Geographische Länge
		double u = x / radius / Formeln.cos(v1);
		// Geographische Breite
		double v = Math.asin(sinV);
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 + PI_HALBE, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Zentrale Zylinderprojektion.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f020(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		// Example: y = radius gives v = atan(1) = 45 degrees.
		double v0 = Math.toRadians(entwurf.getV0());
		// Geographische Länge
		double u = x / radius;
		// Geographische Breite
		double v = Math.atan(y / radius);
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 + PI_HALBE, v0, u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Putniņš "P4''".
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f021(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double sinV = y / (radius * 1.56548141599934);
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		double Theta = Math.asin(sinV);
		// Geographische Breite
		sinV = (2. * Theta + Formeln.sin(2. * Theta)) / 2.96042050617763;
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		v = Math.asin(sinV);
		double dWert = 0.863095139886258 * Formeln.cos(Theta);
		// dWert is 0 at Theta = plus or minus 90 degrees. 1.E-10 keeps the longitude finite there.
		if (dWert == 0.) {
			dWert = 1.E-10;
		}
		// Geographische Länge
		u = u0 + x / (radius * dWert);
		return true;
	}

	/**
	 * Putniņš "P6''".
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f022(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double sinV = y / (radius * 1.326500428177);
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		double Theta = Math.asin(sinV);
		// sinV still holds sin(Theta) here. The latitude formula reads it before it is
		// overwritten.
		double cosTheta = Formeln.cos(Theta);
		// Geographische Breite
		sinV = (Theta + sinV * cosTheta + 2. * sinV) / 3.5707963267949;
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		v = Math.asin(sinV);
		double dWert = 1. + cosTheta;
		if (dWert == 0.) {
			dWert = 1.E-10;
		}
		// Geographische Länge
		u = u0 + 2.36833142821315 * x / (radius * dWert);
		return true;
	}

	/**
	 * Putniņš "P5''".
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f023(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double Theta = 1.13375401361911 * y / radius;
		// Geographische Breite
		double sinV = (Theta + Formeln.sin(Theta)) / 2.5707963267949;
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		v = Math.asin(sinV);
		double dWert = 1. + Formeln.cos(Theta);
		if (dWert == 0.) {
			dWert = 1.E-10;
		}
		// Geographische Länge
		u = u0 + 2.26750802723823 * x / (radius * dWert);
		return true;
	}

	/**
	 * Wagners III. Entwurf.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f024(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		// Geographische Breite
		double dWert = radius * 0.882025543449103;
		// Example: y = 0 gives v = 0 and u = u0 + x / dWert. cos(v / 2) squared widens longitudes
		// towards the poles.
		v = y / dWert;
		// Geographische Länge
		u = u0 + x / (dWert * Math.pow(Formeln.cos(v / 2.), 2.));
		return true;
	}

	/**
	 * Parabolischer Entwurf.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f025(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		double c1 = entwurf.getC1();
		double c2 = entwurf.getC2();
		double c3 = entwurf.getC3();
		double c4 = entwurf.getC4();
		double dWert = y / (c2 * radius);
		// Gestreckte Breite
		PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachseInvers(u0 * c3 + PI_HALBE, v0,
				x / (c1 * radius * Formeln.cos(dWert)), dWert);
		// Geographische Länge
		u = pK.u / c3;
		// The longitude is divided by c3, matching the u0 * c3 used for the rotation.
		double sinV = Formeln.sin(pK.v) / c4;
		// Geographische Breite
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		v = Math.asin(sinV);
		return true;
	}

	/**
	 * Modifizierte Ovale von Aitoff-Hammer und Hatano mit Vergrößerung der
	 * verlegten Breitenkreise.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f026(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double c1 = entwurf.getC1();
		double c2 = entwurf.getC2();
		double c3 = entwurf.getC3();
		double c4 = entwurf.getC4();
		double winkel = Math.atan2(c1 * y, c2 * x);
		// Geographische Länge
		u = winkel - PI;
		// atan2 returns values in [-PI, PI], so u is always below PI here. This branch therefore
		// always runs, and u ends as winkel + PI.
		if (u < PI) {
			u = u + 2 * PI;
		}
		// Geographische Breite
		v = PI_HALBE - x / (c1 * radius * Formeln.cos(winkel));
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachseInvers(u0 * c3, 0., u, v);
		// After the axis is moved back with u0 * c3 and latitude 0, longitude and latitude are
		// rescaled by c3 and c4. A c3 or c4 of 0 gives infinite or NaN results.
		u = pK.u / c3;
		v = pK.v / c4;
		return true;
	}

	/**
	 * Modifizierte Ovale von Aitoff-Hammer und Hatano mit Vergrößerung der
	 * verlegten Breitenkreise.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f027(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double c1 = entwurf.getC1();
		double c2 = entwurf.getC2();
		double c3 = entwurf.getC3();
		double c4 = entwurf.getC4();
		double winkel = Math.atan2(c1 * y, c2 * x);
		// Geographische Länge
		u = winkel - PI;
		// As in f026, this branch always runs because atan2 stays within [-PI, PI].
		if (u < PI) {
			u = u + 2 * PI;
		}
		double sinV = 1 - 0.5
				* Math.pow(x / (c1 * radius * Formeln.cos(winkel)), 2.);
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		// Geographische Breite (Stützpunkt)
		v = Math.asin(sinV);
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln
				.verlegeEntwurfsachseInvers(u0 * c3, 0., u, v);
		// Geographische Länge
		u = pK.u / c3;
		// The latitude is rescaled on its sine, sin(v) = sin(v') / c4, and clamped to [-1, 1]
		// before asin.
		sinV = Formeln.sin(pK.v) / c4;
		// Geographische Breite
		if (Math.abs(sinV) > 1.) {
			sinV = Formeln.signum(sinV);
		}
		v = Math.asin(sinV);
		return true;
	}

	/**
	 * Van-der-Grinten-Entwurf.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f028(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		// x == 0 would make xx zero, and xx divides the longitude below. y == 0 is moved by one
		// unit the same way.
		if (x == 0) {
			x = 1;
		}
		if (y == 0) {
			y = 1;
		}
		// Coordinates are normalised by radius * PI. Example: xx = 1 with yy near 0 gives (1 - 1 +
		// 2) / 1 = 2 in the longitude formula, so u = u0 + PI.
		double xx = x / radius / PI;
		double x2 = xx * xx;
		double yy = y / radius / PI;
		double y2 = yy * yy;
		double c1 = -Math.abs(yy) * (1 + x2 + y2);
		double c2 = c1 - 2 * y2 + x2;
		double c3 = (-2) * c1 + 1 + 2 * y2 + Math.pow(x2 + y2, 2.);
		// d, a1 and m1 feed the trigonometric solution of a cubic for the normalised latitude.
		// theta is a third of the acos, and 1.0471975511965979 is PI / 3.
		double d = ((2. * Math.pow(c2, 3.) / Math.pow(c3, 3.)) - (9. * c1 * c2 / (c3 * c3)))
				/ 27. + y2 / c3;
		double a1 = (c1 - c2 * c2 / (3. * c3)) / c3;
		double m1 = 2. * Math.sqrt(-a1 / 3.);
		double hw = a1 * m1;
		// hw here is a1 * m1, the divisor for cosTheta. Values nearer 0 than 1.E-10 are passed
		// through Formeln.eps with that bound.
		if (Math.abs(hw) < 1.E-10) {
			hw = Formeln.eps(hw, 1.E-10);
		}
		double cosTheta = 3. * d / hw;
		if (Math.abs(cosTheta) > 1.) {
			cosTheta = Formeln.signum(cosTheta);
		}
		double theta = Math.acos(cosTheta) / 3.;
		// Geographische Breite v
		v = Formeln.signum(y) * PI * (-m1 * Formeln.cos(theta + 1.0471975511965979) - (c2 / (3. * c3)));
		// Geographische Länge u
		u = u0
				+ PI_HALBE
				* (x2 + y2 - 1 + Math.sqrt(1 + 2 * (x2 - y2) + Math
						.pow(x2 + y2, 2.))) / xx;
		return true;
	}

	/**
	 * Unvollständiger, winkeltreuer, flächentreuer oder orthographischer
	 * Kegel-Entwurf.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f029(int x, int y, Entwurf entwurf) {
		// y is an int, so this test holds only for y == 0. On the equator the longitude follows
		// directly from x / radius without iteration.
		if (Math.abs(y) < 1.E-10) {
			v = 0.;
			// Geographische Länge u
			u = Formeln.normiereLaengengrad(x / entwurf.getRadius() + Math.toRadians(entwurf
					.getU0()));
			return true;
		}
		return f001(x, y, entwurf);
	}

	/**
	 * Gleiche Nadir-Entfernungen.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f030(int x, int y, Entwurf entwurf) {
		// y is an int, so this holds only for y == 0. There x = 2 * radius * tan((u - u0) / 2) is
		// inverted directly; x = 2 * radius gives 90 degrees.
		if (Math.abs(y) < 1.E-10) {
			v = 0.;
			// Geographische Länge u
			u = Formeln.normiereLaengengrad(
					2. * Math.atan(x / entwurf.getRadius() / 2.) + Math.toRadians(entwurf
							.getU0()));
			return true;
		}
		return f001(x, y, entwurf);
	}

	/**
	 * Azimutale Äquidistanten.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f031(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double x1 = x / radius;
		double y1 = y / radius;
		double x2 = x1 * x1;
		double y2 = y1 * y1;
		double y2_1 = y2 + 1.;
		double cosV = 0.;
		// For x == 0 the general expression would divide by x2, so its limit 1 / sqrt(1 + y1 * y1)
		// is used. Example: y = radius gives cosV = 1 / sqrt(2), so v = 45 degrees with the sign
		// of y.
		if (x == 0) {
			cosV = 1. / Math.sqrt(y2_1);
		} else {
			// Geographische Breite v
			cosV = Math.sqrt(0.5) * Math.sqrt(1. + (y2_1
					- Math.sqrt(x2 * x2 + 2. * x2 * (y2 - 1.) + y2_1 * y2_1)) / x2);
		}
		double sinU = x1 * cosV;
		// Falls Sinuswert ungültig
		if (Math.abs(sinU) > 1.) {
			sinU = Formeln.signum(sinU);
		}
		// Geographische Länge u
		u = Math.asin(sinU) + u0;
		// acos of a non-negative cosV lies between 0 and PI / 2, and the hemisphere comes from the
		// sign of y.
		v = Formeln.signum(y) * Math.acos(cosV);
		return true;
	}

	/**
	 * Transversale Mercator-Projektion.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f032(int x, int y, Entwurf entwurf) {
		double radius = entwurf.getRadius();
		// Koordinaten um 90° gedreht
		double xHilf = -y;
		// The map is turned by 90 degrees so that the normal Mercator inverse applies. The axis is
		// then moved back with latitude 0 and u0 + PI / 2.
		double yHilf = x;
		// Geographische Länge u
		double u = xHilf / radius;
		// Geographische Breite v
		double v = 2. * Math.atan(Math.exp(yHilf / radius)) - PI_HALBE;
		// Rückverlegung der Entwurfsachse
		PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachseInvers(Math.toRadians(entwurf
				.getU0())
				+ PI_HALBE, 0., u, v);
		this.u = pK.u;
		this.v = pK.v;
		return true;
	}

	/**
	 * Universelle Transversale Mercator-Projektion.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f033(int x, int y, Entwurf entwurf) {
		// r bezieht sich auf Summenzeichen in den Reihen
		/**
		 * Große Halbachse des Erdellipsoids.
		 */
		double a = entwurf.getRadius();
		/**
		 * Abplattung des Erdellipsoids.
		 */
		double f = entwurf.getKartendatum().getF();
		/**
		 * Maßstab.
		 */
		double k0 = entwurf.getK0();
		// Grid coordinates are divided by the scale factor k0 before the series. x acts as the
		// easting and y as the northing.
		double xD = x / k0;
		double yD = y / k0;
		/**
		 * Potenzen der dritten Abplattung n.
		 */
		double[] n = new double[8 + 1];
		n[0] = 1.0;
		// n is the third flattening f / (2 - f). The array holds its powers n^0 to n^8, each built
		// from lower entries by one product or square. Example: f = 1 / 298.257 gives n about
		// 0.00168.
		n[1] = f / (2.0 - f);
		n[2] = Math.pow(n[1], 2.0);
		n[3] = n[1] * n[2];
		n[4] = Math.pow(n[2], 2.0);
		n[5] = n[1] * n[4];
		n[6] = Math.pow(n[3], 2.0);
		n[7] = n[1] * n[6];
		n[8] = Math.pow(n[4], 2.0);
		/**
		 * Rektifizierender Radius.
		 */
		double A = (a / (1.0 + n[1]))
				* (1.0 + (n[2] / 4.0) + (n[4] / 64.0) + (n[6] / 256.0) + (25.0 * n[8] / 16384.0));
		/**
		 * Koeffizienten der Umkehrreihe.
		 */
		double[] beta = new double[8 + 1];
		// beta holds the coefficients of the inverse series up to order n^8. For f = 0 all beta
		// are 0, A equals a, and only the spherical terms remain.
		beta[0] = 0.0;
		beta[1] = (-n[1] / 2.0) + ((2.0 * n[2]) / 3.0) - ((37.0 * n[3]) / 96.0)
				+ (n[4] / 360.0) + ((81.0 * n[5]) / 512.0) - ((96199.0 * n[6]) / 604800.0)
				+ ((5406467.0 * n[7]) / 38707200.0) - ((7944359.0 * n[8]) / 67737600.0);
		beta[2] = (-n[2] / 48.0) - (n[3] / 15.0) + ((437.0 * n[4]) / 1440.0)
				- ((46.0 * n[5]) / 105.0) + ((1118711.0 * n[6]) / 3870720.0)
				- ((51841.0 * n[7]) / 1209600.0)
				- ((24749483.0 * n[8]) / 348364800.0);
		beta[3] = (-17.0 * n[3] / 480.0) + ((37.0 * n[4]) / 840.0) + ((209.0 * n[5]) / 4480.0)
				- ((5569.0 * n[6]) / 90720.0) - ((9261899.0 * n[7]) / 58060800.0)
				+ ((6457463.0 * n[8]) / 17740800.0);
		beta[4] = (-4397.0 * n[4] / 161280.0) + ((11.0 * n[5]) / 504.0)
				+ ((830251.0 * n[6]) / 7257600.0) - ((466511.0 * n[7]) / 2494800.0)
				- ((324154477.0 * n[8]) / 7664025600.0);
		beta[5] = (-4583.0 * n[5] / 161280.0) + ((108847.0 * n[6]) / 3991680.0)
				+ ((8005831.0 * n[7]) / 63866880.0) - ((22894433.0 * n[8]) / 124540416.0);
		beta[6] = (-20648693.0 * n[6] / 638668800.0) + ((16363163.0 * n[7]) / 518918400.0)
				+ ((2204645983.0 * n[8]) / 12915302400.0);
		beta[7] = (-219941297.0 * n[7] / 5535129600.0) + ((497323811.0 * n[8]) / 12454041600.0);
		beta[8] = (-191773887257.0 * n[8]) / 3719607091200.0;
		int rMal2 = 0;
		double xHilf = 0.;
		double yHilf = 0.;
		double uReihe = 0.;
		double vReihe = 0.;
		// The loop sums beta[r] * sin(2r * xi) * cosh(2r * eta) and the matching cos/sinh terms.
		// xi comes from yD / A and eta from xD / A.
		for (int r = 1; r <= 8; r++) {
			rMal2 = 2 * r;
			xHilf = rMal2 * xD / A;
			yHilf = rMal2 * yD / A;
			uReihe = uReihe + beta[r] * Formeln.sin(yHilf) * Math.cosh(xHilf);
			vReihe = vReihe + beta[r] * Formeln.cos(yHilf) * Math.sinh(xHilf);
		}
		/**
		 * Normierte transversale Mercator-Koordinaten.
		 */
		double uTMerkatorNorm = (yD / A) + uReihe;
		double vTMerkatorNorm = (xD / A) + vReihe;
		// This is the tangent of the conformal latitude. For eta = 0 it reduces to tan(xi).
		double tanPhiStrich = Formeln.sin(uTMerkatorNorm)
				/ Math.sqrt((Math.pow(Math.sinh(vTMerkatorNorm), 2.0))
						+ (Math.pow(Formeln.cos(uTMerkatorNorm), 2.0)));
		double tanOmega = Math.sinh(vTMerkatorNorm) / Formeln.cos(uTMerkatorNorm);
		// atan keeps the longitude within plus or minus 90 degrees of u0.
		u = Math.atan(tanOmega) + Math.toRadians(entwurf.getU0());
		// NewtonVerfahren converts the conformal tangent, and its t0 is used as the tangent of the
		// latitude.
		v = Math.atan(new NewtonVerfahren(tanPhiStrich, entwurf).t0);
		return true;
	}

	/**
	 * Gauß-Krüger-Entwurf.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f034(int x, int y, Entwurf entwurf) {
		/**
		 * Große Halbachse des Erdellipsoids.
		 */
		double a = entwurf.getRadius();
		/**
		 * Abplattung des Erdellipsoids.
		 */
		double f = entwurf.getKartendatum().getF();
		/**
		 * Maßstab.
		 */
		double k0 = entwurf.getK0();
		/**
		 * Mittelmeridian.
		 */
		double u0 = Math.toRadians(entwurf.getU0());
		/**
		 * Fußpunktbreite.
		 */
		double v1 = 0;
		/**
		 * Rektifizierende Breite.
		 */
		double mue = 0;
		double C = 0;
		double C2 = 0;
		/**
		 * Potenzen von x / (N1 * k0), maximaler Exponent: 6.
		 */
		double[] D1 = new double[7];
		/**
		 * Wird zu Berechnung der Fußpunktbreite gebraucht.
		 */
		double[] e1 = new double[5];
		/**
		 * Wird zu Berechnung der Fußpunktbreite gebraucht.
		 */
		double w1Me2 = 0;
		double dH = 0;
		/**
		 * Die erste Exzentrizität im Quadrat.
		 */
		double e2 = 0;
		/**
		 * Wird zu Berechnung von Mue gebraucht.
		 */
		double e4 = 0;
		/**
		 * Wird zu Berechnung von Mue gebraucht.
		 */
		double e6 = 0;
		double einsMe2 = 0;
		/**
		 * Die zweite Exzentrizität im Quadrat.
		 */
		double eps2 = 0;
		double cosV = 0;
		double cosV2 = 0;
		double sinV = 0;
		double sinV2 = 0;
		double sin2mue = 0;
		double sin4mue = 0;
		double sin6mue = 0;
		double sin8mue = 0;
		/**
		 * Meridianbogenlänge.
		 */
		double M = 0;
		double N1 = 0;
		double R1 = 0;
		double tanV = 0;
		double tanV2 = 0;
		double tanV4 = 0;
		// e2 is the first eccentricity squared, from the flattening. For f = 0 all eccentricity
		// terms vanish: mue becomes y / (k0 * a), v1 equals mue, N1 = R1 = a, and the spherical
		// formulas remain.
		e2 = f * (2.0 - f);
		e4 = Math.pow(e2, 2.0);
		e6 = e2 * e4;
		einsMe2 = 1.0 - e2;
		w1Me2 = Math.sqrt(einsMe2);
		e1[0] = 1.0;
		// e1 is (1 - sqrt(1 - e2)) / (1 + sqrt(1 - e2)). Entries 2 to 4 hold its powers for the
		// footpoint series.
		e1[1] = (1.0 - w1Me2) / (1.0 + w1Me2);
		e1[2] = Math.pow(e1[1], 2.0);
		e1[3] = e1[1] * e1[2];
		e1[4] = Math.pow(e1[2], 2.0);
		eps2 = e2 / einsMe2;
		// Meridianbogenlänge
		M = y / k0;
		// Rektifizierende Breite
		mue = M / (a * (1.0 - (e2 / 4.0) - (3.0 * e4 / 64.0) - (5.0 * e6 / 256.0)));
		// The footpoint latitude v1 is the latitude whose meridian arc equals y / k0. It is
		// derived from mue by a series in the sines of 2, 4, 6 and 8 times mue.
		sin2mue = Formeln.sin(2.0 * mue);
		sin4mue = Formeln.sin(4.0 * mue);
		sin6mue = Formeln.sin(6.0 * mue);
		sin8mue = Formeln.sin(8.0 * mue);
		// Fußpunktbreite v1
		v1 = mue + (((3.0 * e1[1] / 2.0) - (27.0 * e1[3] / 32.0)) * sin2mue)
				+ (((21.0 * e1[2] / 16.0) - (55.0 * e1[4] / 32.0)) * sin4mue)
				+ (151.0 * e1[3] / 96.0 * sin6mue) + (1097.0 * e1[4] / 512.0 * sin8mue);
		sinV = Formeln.sin(v1);
		sinV2 = Math.pow(sinV, 2.0);
		cosV = Formeln.cos(v1);
		cosV2 = Math.pow(cosV, 2.0);
		tanV = Formeln.tan(v1);
		tanV2 = Math.pow(tanV, 2.0);
		tanV4 = Math.pow(tanV2, 2.0);
		C = eps2 * cosV2;
		C2 = Math.pow(C, 2.0);
		dH = Math.sqrt(1.0 - (e2 * sinV2));
		// Querkrümmungshalbmesser N
		N1 = a / dH;
		// Meridiankrümmungshalbmesser R
		R1 = a * einsMe2 / Math.pow(dH, 3.0);
		// D1 holds powers of x / (N1 * k0) up to 6. Odd powers enter the longitude, even powers
		// the latitude correction.
		D1[0] = 1.0;
		D1[1] = x / (N1 * k0);
		D1[2] = Math.pow(D1[1], 2.0);
		D1[3] = D1[1] * D1[2];
		D1[4] = Math.pow(D1[2], 2.0);
		D1[5] = D1[2] * D1[3];
		D1[6] = Math.pow(D1[3], 2.0);
		// Geographische Länge
		u = u0
				+ ((D1[1] - ((1.0 + (2.0 * tanV2) + C) * D1[3] / 6.0) + ((5.0 + (28.0 * tanV2)
						+ (24.0 * tanV4) - (2.0 * C) - (3.0 * C2) + (8.0 * eps2)) * D1[5] / 120.0)) / cosV);
		// Geographische Breite
		v = v1
				- (N1 * tanV / R1 * ((D1[2] / 2.0)
						- ((5.0 + (3.0 * tanV2) + (10.0 * C) - (4.0 * C2) - (9.0 * eps2)) * D1[4] / 24.0) + ((61.0
						+ (90.0 * tanV2) + (45.0 * tanV4) + (298.0 * C) - (3.0 * C2) - (252.0 * eps2)) * D1[6] / 720.0)));
		return true;
	}

	/**
	 * Azimutale Projektionen.
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param entwurf
	 *            Entwurf
	 * @return Ergebnis der Berechnung
	 */
	private final boolean f035(int x, int y, Entwurf entwurf) {
		// Bekannte Werte
		double p = entwurf.getZDistanz();
		// p is compared exactly, so any value even slightly different from 0, -1 or -1000000 uses
		// the general perspective formulas below.
		if (p == 0.) {
			// Gnomische Azimutalprojektion
			return f016(x, y, entwurf);
		} else if (p == -1.) {
			// Stereographische Azimutalprojektion
			return f010(x, y, entwurf);
		} else if (p == -1000000.) {
			// Orthographische Azimutalprojektion
			return f015(x, y, entwurf);
		}
		double radius = entwurf.getRadius();
		double u0 = Math.toRadians(entwurf.getU0());
		double v0 = Math.toRadians(entwurf.getV0());
		// rho is 0 only for x = y = 0. The formulas below would divide by rho, so that point maps
		// straight to the projection centre.
		double rho2 = Math.pow(x, 2.) + Math.pow(y, 2.);
		double rho = Math.sqrt(rho2);
		double sinV0 = Formeln.sin(v0);
		double cosV0 = Formeln.cos(v0);
		// Wenn aktueller Punkt (x,y) der Nullpunkt im Kartenbild ist
		if (rho == 0.) {
			u = u0;
			v = v0;
		} else {
			// Hilfsgröße
			double pQuer = radius * (p - 1.);
			// Zenitwinkel
			double sinC = (p - Math.sqrt(1. - (rho2 * (p + 1.)) / (radius * pQuer)))
					/ (pQuer / rho + rho / pQuer);
			// sinC is the sine of the angular distance c from the centre. After clamping, asin
			// limits c to at most 90 degrees.
			if (Math.abs(sinC) > 1.) {
				sinC = Formeln.signum(sinC);
			}
			double c = Math.asin(sinC);
			double cosC = Formeln.cos(c);
			// Geographische Breite v
			double sinV = cosC * sinV0 + (y * sinC * cosV0) / rho;
			if (Math.abs(sinV) > 1.) {
				sinV = Formeln.signum(sinV);
			}
			v = Math.asin(sinV);
			double nenner = rho * cosV0 * cosC - y * sinV0 * sinC;
			// Division durch Null verhindern
			if (Math.abs(nenner) < 1.E-10) {
				nenner = Formeln.eps(nenner, 1.E-10);
			}
			// Geographische Länge u
			u = u0 + Math.atan2(x * sinC, nenner);
		}
		return true;
	}

	/**
	 * Fehlerbehandlung, falls eine unbekannte Formel zugeordnet ist.
	 * 
	 * @return false
	 */
	private final boolean f999() {
		Debug.println("UrbildPunkt.f999()", "F E H L E R", "Falsche Formel zugeordnet.");
		return false;
	}

}
