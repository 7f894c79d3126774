package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.misc.Debug;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

final public class Formeln
{
  /**
   * EPSILON serves both as the threshold for near-zero values and as the size a near-zero
   * denominator is replaced with.
   */
  final public static double EPSILON   = 1e-10;

  final public static double U_MIN_DEG = -180;
  final public static double U_MAX_DEG =  180;
  final public static double V_MIN_DEG =  -90;
  final public static double V_MAX_DEG =  90;
  /**
   * One degree in radians, about 0.017453.
   */
  final public static double U_STEP    =  Math.toRadians(1.0d);
  final public static double V_STEP    =  Math.toRadians(1.0d);

  final public static double PI         = Math.PI;
  final public static double PI_HALBE   = PI / 2d;

  /**
   * robinsonX and robinsonY hold 21 entries each.
   */
  final public static double[] robinsonX = {0.0, 0.98441988, 0.9858, 0.98441988, 0.98126532, 0.975942,
      0.9682527599999999, 0.9591834, 0.946368, 0.92931366, 0.90851328, 0.88347396, 0.85557582, 0.823143,
      0.78725988, 0.74891226, 0.70839588, 0.66364056, 0.61247754, 0.56407476, 0.52464276};
  final public static double[] robinsonY = {0.0, -0.062, 0.0, 0.062, 0.124, 0.186, 0.248, 0.31, 0.372, 0.434, 0.4958,
      0.5571, 0.6176, 0.6769, 0.7346, 0.7903, 0.8435, 0.8936, 0.9394, 0.9761, 1.0};

  /**
   * These values are compared with getDg() of an Entwurf.
   */
  final public static int DG_KEINE        = 0;
  final public static int DG_ABSTANDSTREU = 1;
  final public static int DG_FLAECHENTREU = 2;
  final public static int DG_WINKELTREU   = 3;

  /**
   * Below 1 the result is 0 instead of NaN. Example: acosh(1) = 0, acosh(2) ≈ 1.317.
   */
  final public static double acosh(double y) {
    return y < 1.0 ? 0.0D : Math.log(y + Math.sqrt(Math.pow(y, 2.0d) - 1.0));
  }

  final public static double asinh(double y) {
    return Math.log(y + Math.sqrt(Math.pow(y, 2.0d) + 1.0));
  }

  /**
   * At |y| >= 1 the result is ±1e100 with the sign of y, finite where Math.log would give an
   * infinity or NaN. Example: atanh(0.5) = ln(3) / 2 ≈ 0.549.
   */
  final public static double atanh(double y) {
    return Math.abs(y) >= 1.0D ? Math.signum(y) * 1e100 : Math.log((1.0 + y) / (1.0 - y)) / 2.0;
  }

  final public static Flaechenverzerrung calcFlaechenverzerrung(double u, double v, Entwurf entwurf) {

    Flaechenverzerrung fV = new Flaechenverzerrung();
    Laengenverzerrungen lV = new Laengenverzerrungen(u, v, entwurf);

    if(lV.isBerechnungOk) {
      // Example: lamda1 = 2 and lamda2 = 0.5 give s = 1, the value at an area-true point.
      fV.s = lV.lamda1 * lV.lamda2;
      fV.isBerechnungOk = true;
    }
    else {
      Debug.println("Formeln.calcFlaechenverzerrung", "F E H L E R", "Längenverzerrungen nicht ermittelbar (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°).");
      fV.isBerechnungOk = false;
    }

    return(fV);
  }

  final public static GaussscheFundamentalgroessen calcGaussscheFundamentalgroessen(double u, double v, Entwurf entwurf) {

    GaussscheFundamentalgroessen gF = new GaussscheFundamentalgroessen();

    PartielleAbleitungen pA = new PartielleAbleitungen(u, v, entwurf);

    if(pA.isBerechnungOk) {
      // E, F and G are the dot products of the derivative vectors with respect to u and v; the
      // Quer values repeat this for the second set. Example: derivatives (1, 0, 0) and (0, 2, 0)
      // give E = 1, F = 0 and G = 4.
      gF.e = pA.dxdu * pA.dxdu + pA.dydu * pA.dydu + pA.dzdu * pA.dzdu;
      gF.f = pA.dxdu * pA.dxdv + pA.dydu * pA.dydv + pA.dzdu * pA.dzdv;
      gF.g = pA.dxdv * pA.dxdv + pA.dydv * pA.dydv + pA.dzdv * pA.dzdv;

      gF.eQuer = pA.dxduQuer * pA.dxduQuer + pA.dyduQuer * pA.dyduQuer + pA.dzduQuer * pA.dzduQuer;
      gF.fQuer = pA.dxduQuer * pA.dxdvQuer + pA.dyduQuer * pA.dydvQuer + pA.dzduQuer * pA.dzdvQuer;
      gF.gQuer = pA.dxdvQuer * pA.dxdvQuer + pA.dydvQuer * pA.dydvQuer + pA.dzdvQuer * pA.dzdvQuer;

      gF.isBerechnungOk = true;
    }
    else {
      Debug.println("Formeln.calcGaussscheFundamentalgroessen", "Fehler bei der Berechnung der partiellen Ableitungen");
      gF.isBerechnungOk = false;
    }

    return(gF);
  }

  /**
  * Überprüft, ob eine übergebene u-Linie oder v-Linie (Abschnitt zwischen zwei Punkten)
  * den Grenzkreis schneidet, und liefert den per Bisektion ermittelten Schnittpunkt
  * zurück bzw. <code>null</code>, wenn kein Schnitt vorliegt.
  */
  private final static PolarKoordinaten3D calcGrenzKreisU(double u1, double u2, double v1, double v2, Entwurf entwurf) {
    // Returns the point where the segment from (u1, v1) to (u2, v2) crosses the Grenzkreis, or
    // null. The point is given in the rotated net, with its longitude shifted by -PI_HALBE. Only a
    // pure u-segment (same v) or a pure v-segment (same u) is handled; a single point, or a
    // segment that changes both, yields null. A point counts as inside when its rotated latitude
    // is at least the Grenzkreis. When both ends are inside, or both are outside, there is no
    // crossing and null is returned.
    final double EPS = 1e-10d;
    double u = 0;
    double uAussen = 0;
    double uInnen = 0;
    double v = 0;
    double vAussen = 0;
    double vInnen = 0;
    boolean isULinie = false;
    boolean isVLinie = false;
    PolarKoordinaten3D pK = null;
    PolarKoordinaten3D pSchnitt = new PolarKoordinaten3D();

    // The Grenzkreis comes from the Entwurf in degrees. Here it becomes the radian latitude the
    // bisection aims at, and it stays the v of the returned point.
    pSchnitt.v = Math.toRadians(entwurf.getGrenzKreis());

    // Vorbereitungen...
    if(u1 != u2 && v1 == v2) {
      isULinie = true;
      v = v1;
    }
    if(u1 == u2 && v1 != v2) {
      isVLinie = true;
      u = u1;
    }

    // Wenn weder u- noch v-Linie vorliegt: Ende
    if(!isULinie && !isVLinie) {
      return(null);
    }

    if(isULinie) {
      // Laengengrad-Halbkreis bestimmen...
      // Senkrechte Linie zur aktuellen Entwurfs-Achse
      pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u1, v);
      if(pK.v >= pSchnitt.v) {
        // An end lying less than EPS above the Grenzkreis counts as the crossing itself, so it is
        // returned without bisection.
        if(pK.v - pSchnitt.v < EPS) {
          pSchnitt.u = pK.u - Formeln.PI_HALBE;
          return(pSchnitt);
        }
        uInnen = u1;
        pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u2, v);
        if(pK.v >= pSchnitt.v) {
          if(pK.v - pSchnitt.v < EPS) {
            pSchnitt.u = pK.u - Formeln.PI_HALBE;
            return(pSchnitt);
          }
          // Both ends lie above the Grenzkreis, so the segment stays inside and has no crossing.
          return(null);
        }
        uAussen = u2;        // uInnen und uAussen sind damit initialisiert
      }
      else {
        uAussen = u1;
        pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u2, v);
        if(pK.v >= pSchnitt.v) {
          if(pK.v - pSchnitt.v < EPS) {
            pSchnitt.u = pK.u - Formeln.PI_HALBE;
            return(pSchnitt);
          }
          uInnen = u2;      // uInnen und uAussen sind damit initialisiert
        }
        else {
          return(null);
        }
      }

      // The bisection keeps uInnen on the inside and uAussen on the outside. Each pass halves the
      // interval between them until the last evaluated point is no more than EPS above the
      // Grenzkreis.
      pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), uInnen, v);
      // Schnittpunktermittlung in der senkrechten Linie zur aktuellen Entwurfs-Achse
      while(pK.v - pSchnitt.v > EPS) {
        u = 0.5 * (uInnen + uAussen);
        pK  = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u, v);
        if(pK.v > pSchnitt.v) {
          uInnen = u;
        }
        else {
          uAussen = u;
        }
      }

      // Callers project this point with BildPunkt(pK.u, pK.v, 0, PI_HALBE, entwurf), so this
      // PI_HALBE shift has to stay in step with that call.
      pSchnitt.u = pK.u - Formeln.PI_HALBE;
    }
    if(isVLinie) {
      pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u, v1);
      if(pK.v >= pSchnitt.v) {
        if(pK.v - pSchnitt.v < EPS) {
          pSchnitt.u = pK.u - Formeln.PI_HALBE;
          return(pSchnitt);
        }
        vInnen = v1;
        pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u, v2);
        if(pK.v >= pSchnitt.v) {
          if(pK.v - pSchnitt.v < EPS) {
            pSchnitt.u = pK.u - Formeln.PI_HALBE;
            return(pSchnitt);
          }
          return(null);
        }
        vAussen = v2;        // vInnen und vAussen sind damit initialisiert
      }
      else {
        vAussen = v1;
        pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u, v2);
        if(pK.v >= pSchnitt.v) {
          if(pK.v - pSchnitt.v < EPS) {
            pSchnitt.u = pK.u - Formeln.PI_HALBE;
            return(pSchnitt);
          }
          vInnen = v2;      // vInnen und vAussen sind damit initialisiert
        }
        else {
          return(null);
        }
      }

      pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u, vInnen);
      // Schnittpunktermittlung in der senkrechten Linie zur aktuellen Entwurfs-Achse
      while(pK.v - pSchnitt.v > EPS) {
        v = 0.5 * (vInnen + vAussen);
        pK  = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u, v);
        if(pK.v > pSchnitt.v) {
          vInnen = v;
        }
        else {
          vAussen = v;
        }
      }

      pSchnitt.u = pK.u - Formeln.PI_HALBE;

      return(pSchnitt);
    }

    return(pSchnitt);
  }

  final public static NeigungswinkelTissotIndikatrix calcNeigungswinkelTissotIndikatrix(double u, double v, Entwurf entwurf) {

    NeigungswinkelTissotIndikatrix nwT = new NeigungswinkelTissotIndikatrix();
    RichtungswinkelHauptverzerrungen rwH = Formeln.calcRichtungswinkelHauptverzerrungen(u, v, entwurf);
    if(!rwH.isBerechnungOk) {
      Debug.println("Formeln.calcNeigungswinkelTissotIndikatrix", "F E H L E R", "Richtungswinkel der Hauptverzerrungen nicht ermittelbar (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°)");
      nwT.isBerechnungOk = false;
      return(nwT);
    }

    PartielleAbleitungen pA = new PartielleAbleitungen(u, v, entwurf);
    if(!pA.isBerechnungOk) {
      Debug.println("Formeln.calcNeigungswinkelTissotIndikatrix", "F E H L E R", "Berechnung der partiellen Ableitungen (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°)");
      nwT.isBerechnungOk = false;
      return nwT;
    }

    // alpha is the angle of the vector (dxduQuer, dyduQuer), in (-PI, PI]. Adding beta1 can leave
    // that range, and the sum is not normalized.
    final double alpha = Math.atan2(pA.dyduQuer,  pA.dxduQuer);

    nwT.winkel = alpha + rwH.beta1;

    nwT.isBerechnungOk = true;

    return(nwT);
  }

  final public static RichtungswinkelHauptverzerrungen calcRichtungswinkelHauptverzerrungen(double u, double v, Entwurf entwurf)
  {
    double a;
    double b;
    double c;
    double zaehler;
    double nenner;
    double tan2beta = 0;
    double beta1 = 0;
    double beta2 = 0;

    RichtungswinkelHauptverzerrungen rwH = new RichtungswinkelHauptverzerrungen();

    PartielleAbleitungen pA = new PartielleAbleitungen(u, v, entwurf);
    if(!pA.isBerechnungOk) {
      Debug.println("Formeln.calcRichtungswinkelHauptverzerrungen", "F E H L E R", "Berechnung der partiellen Ableitungen (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°)");
      rwH.isBerechnungOk = false;
      return rwH;
    }
      GaussscheFundamentalgroessen gF = Formeln.calcGaussscheFundamentalgroessen(u, v, entwurf);
      if(!gF.isBerechnungOk) {
      Debug.println("Formeln.calcRichtungswinkelHauptverzerrungen", "F E H L E R", "Berechnung der Gauß\'sche Fundamentalgrößen (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°)");
      rwH.isBerechnungOk = false;
      return(rwH);
    }

    // When getDg() is DG_WINKELTREU the directions are fixed at 0 and PI_HALBE. This is decided
    // only after both derivative steps have succeeded, so a failure there is still reported.
    if(entwurf.getDg() == Formeln.DG_WINKELTREU) {
      rwH.beta1 = 0;
      rwH.beta2 = Formeln.PI_HALBE;
      rwH.isBerechnungOk = true;
      return(rwH);
    }

    // Wenn f_quer extrem klein und der Entwurf nicht winkeltreu ist, werden
    // die Richtungswinkel direkt aus den Längenverzerrungen
    // (Lamda_U und Lamda_V) bestimmt.
    if(Math.abs(gF.fQuer) < 1e-5) {
      // This branch ends only when Laengenverzerrungen succeeds; on failure the general formula
      // below is still tried.
      Laengenverzerrungen lV = new Laengenverzerrungen(u, v, entwurf);
      if(lV.isBerechnungOk) {
        // beta1 goes to the larger of lamdaU and lamdaV, so beta1 = 0 means the u direction. Equal
        // values give beta1 = PI_HALBE.
        if(lV.lamdaU > lV.lamdaV) {
          rwH.beta1 = 0;
          rwH.beta2 = Formeln.PI_HALBE;
        }
        else {
          rwH.beta1 = Formeln.PI_HALBE;
          rwH.beta2 = 0;
        }
        rwH.isBerechnungOk = true;

        return(rwH);
      }
    }

    // eQuer is a divisor in a and b, so a value below EPSILON ends the calculation as a failure.
    if(Math.abs(gF.eQuer) < Formeln.EPSILON) {
      Debug.println("Formeln.calcRichtungswinkelHauptverzerrungen", "F E H L E R", "E_quer zu klein (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°)");
      rwH.isBerechnungOk = false;
      return(rwH);
    }

    // radikand is eQuer * gQuer minus fQuer squared. It is raised to 1e-15, with a logged warning,
    // so that Math.sqrt and the divisions in b and c stay finite.
    double radikand = gF.eQuer * gF.gQuer - Math.pow(gF.fQuer, 2.0d);
    if(radikand < 1e-15) {
      radikand = 1e-15;
      Debug.println("Formeln.calcRichtungswinkelHauptverzerrungen", "W a r n u n g", "radikand = " + radikand + "  zu klein (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°)");
    }

    a = gF.e / gF.eQuer;
    b = -gF.fQuer * gF.e / (gF.eQuer * Math.sqrt(radikand));
    c = (gF.e * gF.gQuer + gF.g * gF.eQuer) / radikand - a;
    zaehler = 2d * b;
    nenner = a - c;

    // A tiny nenner is replaced by EPSILON carrying its own sign, and zero becomes +EPSILON. This
    // keeps tan2beta finite and gives it the sign of zaehler / nenner.
    if(Math.abs(nenner) < Formeln.EPSILON) {
      nenner = Formeln.eps(nenner, Formeln.EPSILON);
      Debug.println("Formeln.calcRichtungswinkelHauptverzerrungen", "W a r n u n g", "nenner = " + nenner + "  sehr klein (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°)");
    }

    try{
      tan2beta = zaehler / nenner;
      // Math.atan returns 2 * beta1 in (-PI_HALBE, PI_HALBE). So beta1 lies in (-PI/4, PI/4) and
      // beta2 is a quarter turn further.
      beta1    = Math.atan(tan2beta) / 2.0;
      beta2    = beta1 + Formeln.PI_HALBE;
    }
    catch(Exception ex) {
      Debug.println("Formeln.calcRichtungswinkelHauptverzerrungen", "F E H L E R", "beta1 nicht ermittelbar (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°). " + ex.getMessage());
      rwH.isBerechnungOk = false;
      return(rwH);
    }

    // When 2 * beta1 lies in the quadrant given by the signs of zaehler and nenner, the two
    // directions swap. Example: zaehler = 1 and nenner = 1 give beta1 = PI/8; sin and cos of PI/4
    // are both positive, so the result is beta1 = 5PI/8, beta2 = PI/8. With zaehler = 1 and nenner
    // = -1, beta1 = -PI/8; sin(-PI/4) is negative, so the values stay as computed. Formeln.signum
    // returns -0.0 for any zero, and that compares equal to another zero.
    if(Formeln.signum(zaehler) == Formeln.signum(Formeln.sin(2.0 * beta1))
      && Formeln.signum(nenner)  == Formeln.signum(Formeln.cos(2.0 * beta1))) {
      rwH.beta1 = beta2;
      rwH.beta2 = beta1;
    }
    else {
      rwH.beta1 = beta1;
      rwH.beta2 = beta2;
    }

    rwH.isBerechnungOk = true;

    return rwH;
  }

  final public static Winkelverzerrung calcWinkelverzerrung(double u, double v, Entwurf entwurf) {

    Winkelverzerrung wV = new Winkelverzerrung();
    Laengenverzerrungen lV = new Laengenverzerrungen(u, v, entwurf);

    if(lV.isBerechnungOk) {
      try {
        // Example: lamda1 = 2 and lamda2 = 1 give 2 * asin(1/3) ≈ 0.680 rad, about 38.9 degrees.
        // Equal lamdas give 0.
        wV.w = 2d * Math.asin(Math.abs((lV.lamda1 - lV.lamda2) / (lV.lamda1 + lV.lamda2)));
        wV.isBerechnungOk = true;
      }
      catch(Exception ex) {
        Debug.println("Formeln.calcWinkelverzerrung", "W a r n u n g", "Winkelverzerrung nicht ermittelbar (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°). " + ex.getMessage());
        wV.isBerechnungOk = false;
      }
    }
    else {
      Debug.println("Formeln.calcWinkelverzerrung", "F E H L E R", "Längenverzerrungen nicht ermittelbar (u = " + round(Math.toDegrees(u),2) + "°  v = " + round(Math.toDegrees(v),2) + "°).");
      wV.isBerechnungOk = false;
    }

    return(wV);
  }

  /**
   * Liefert den Cosinus des Winkels, für |arc| = PI/2 exakt 0.
   * @param arc Der Winkel im Bogenmaß.
   */
  final public static double cos(double arc) {
    // Math.cos(PI_HALBE) is about 6.1e-17, not 0. Only an exact ±PI_HALBE is mapped to 0, and this
    // lets tan return an infinity there.
    return Math.abs(arc) == Formeln.PI_HALBE ? 0.0 : Math.cos(arc);
  }

  /**
   * Liefert das Randrechteck der Karte bis <code>min(uVisible, uNoErr)</code> Grad
   * beiderseits von u0 bzw. <code>null</code>, falls uNoErr nicht positiv ist.
   */
  final public static Rectangle createRandRechteck(Entwurf entwurf) {

    final double uNoErr = entwurf.getUNoErr();
    if(uNoErr <= 0) {
      return(null);
    }

    final double u0Deg = entwurf.getU0();
    final double u0    = Math.toRadians(u0Deg);
    final double uVisible = entwurf.getUVisible();
    // Example: u0 = 10, uVisible = 180 and uNoErr = 90 give uRandDeg = 90, so the side edges lie
    // at -80 and 100 degrees.
    final double uRandDeg = Math.min(uVisible, uNoErr);
    final double uLinks = Math.toRadians(u0Deg - uRandDeg);
    final double uRechts = Math.toRadians(u0Deg + uRandDeg);
    final double vNordpol = 1.5707963266948965;    // knapp unterhalb von PI/2
    final double vSuedpol = -vNordpol;
    int xRect = 0;
    int yRect = 0;
    int wRect = 0;
    int hRect = 0;
    BildPunkt bPt = null;

    // The left edge and the width are taken on the equator; the bottom and the height are taken
    // along u0 between the two poles. Math.abs keeps width and height non-negative, but x and y
    // are used as the projection returns them.
    bPt = new BildPunkt(uLinks, 0.0, entwurf);
    xRect = bPt.x;
    bPt = new BildPunkt(u0, vSuedpol, entwurf);
    yRect = bPt.y;
    bPt = new BildPunkt(uRechts, 0.0, entwurf);
    wRect = Math.abs(bPt.x - xRect);
    bPt = new BildPunkt(u0, vNordpol, entwurf);
    hRect = Math.abs(bPt.y - yRect);

    return(new Rectangle(xRect, yRect, wRect, hRect));
  }

  /**
   * Liefert den Höchstwert zurück, der zu der übergebenen Entwurfsklassenidentifikationszahl passt.
   * @param e1 Die Entwurfsklassenidentifikationszahl.
   */
  final public static int e2Max(int e1) {

    int e2Max = 0;

    // Only e1 = 1 and e1 = 2 have a limit, 3 and 6; any other value gives 0.
    switch(e1) {
      case 1:
        e2Max = 3;
        break;
      case 2:
        e2Max = 6;
        break;
      default:
      ;
    }

    return(e2Max);
  }

  /**
  * Liefert <code>epsilon</code> mit dem Vorzeichen von <code>zahl</code> zurück.
  * Für <code>zahl</code> = 0.0 bzw. -0.0 wird <code>epsilon</code> zurückgegeben.
  */
  final public static double eps(double zahl, double epsilon) {
     // Example: eps(-3, 1e-10) gives -1e-10.
     return(zahl == 0.0 ? epsilon :  epsilon * signum(zahl));
  }

  /**
  * Transformiert den Graphics2D-Kontext so, dass der Kartenmittelpunkt
  * (U<sub>mitte</sub>,V<sub>mitte</sub>) in der Mitte des Zeichenbereiches liegt,
  * dreht ihn ggf. um <code>winkel</code> und spiegelt die y-Achse.
  * <p>
  * Falls <code>isReset</code> gesetzt ist, werden die Schritte in umgekehrter
  * Reihenfolge wieder aufgehoben.
  */
  public final static void g2DTransform(Graphics2D g2D, boolean isReset, boolean isTranslated, boolean isRotated, boolean isScaled, int cw, int ch, double winkel, Entwurf entwurf) {

    // Translation um (U_Mitte,V_Mitte)

    BildPunkt mitte = new BildPunkt(Math.toRadians(entwurf.getMitteU()), Math.toRadians(entwurf.getMitteV()), entwurf);

    // cw / 2 is already integer division, so cw = 801 gives 400. Without rotation, this
    // translation followed by the (1, -1) scale gives the same mapping as
    // transformCartesianToScreenCoordinates.
    final int transX = cw / 2 - mitte.x;
    final int transY = ch / 2 + mitte.y;
    double scaleX = 1;
    double scaleY = -1;

    // Graphics2D composes each call onto its current transform, so the order translate, rotate,
    // scale matters and the reset branch undoes the steps in reverse.
    if(!isReset) {
      if(isTranslated) {
        g2D.translate(transX, transY);
      }
      if(isRotated) {
        g2D.rotate(winkel);
      }
      if(isScaled) {
        g2D.scale(scaleX, scaleY);
      }
    }
    else {
      // A reset must use the same flags, winkel, sizes and Entwurf as the forward call, or the
      // transform is not restored. A scale by (1, -1) is its own inverse.
      if(isScaled) {
        g2D.scale(1.0D / scaleX, 1.0D / scaleY);
      }
      if(isRotated) {
        g2D.rotate(-winkel);
      }
      if(isTranslated) {
        g2D.translate(-transX, -transY);
      }
    }
  }

  /**
   * Verschiebt den Nullpunkt in die Mitte des Zeichenbereiches und spiegelt
   * die y-Achse. Wird dagegen <code>isReset</code> gesetzt, wird diese
   * Transformation aufgehoben.<p>
   *
   * @param g2D Graphics-Bereich.
   * @param isReset Wenn true, wird die Transformation aufgehoben.
   * @param isTranslated Verschiebt um die halbe Bezugsbreite bzw. -höhe.
   * @param isScaled Spiegelt die y-Achse.
   * @param cw Bezugsbreite.
   * @param ch Bezugshöhe.
   */
  public final static void g2DTransform(Graphics2D g2D, boolean isReset, boolean isTranslated, boolean isScaled, int cw, int ch) {

    // Same scheme, without rotation and without the map centre: the origin moves to (cw / 2, ch /
    // 2).
    final int transX = cw / 2;
    final int transY = ch / 2;
    double scaleX = 1;
    double scaleY = -1;

    if(!isReset) {
      if(isTranslated) {
        g2D.translate(transX, transY);
      }
      if(isScaled) {
        g2D.scale(scaleX, scaleY);
      }
    }
    else {
      if(isScaled) {
        g2D.scale(1.0D / scaleX, 1.0D / scaleY);
      }
      if(isTranslated) {
        g2D.translate(-transX, -transY);
      }
    }
  }


  /**
  * Liefert <code>true</code> zurück, wenn der Bildpunkt (x, y) zur Karte gehört:
  * sein Urbildpunkt liegt im zulässigen v-Bereich (ggf. auch im Grenzkreis bzw.
  * im Randrechteck), und seine Rücktransformation liegt innerhalb einer
  * +-1 Pixelbox um (x, y).
  */
  final public static boolean isPunktInKarte(int x, int y, Entwurf entwurf) {

    // For an int, |x| < 1 means x == 0, and eps(0, 1) is 1, so a zero coordinate is tested as 1.
    if(Math.abs(x) < 1) {
      x = (int)Formeln.eps(x, 1);
    }
    if(Math.abs(y) < 1) {
      y = (int)Formeln.eps(y, 1);
    }

    UrbildPunkt uPt = new UrbildPunkt(x, y, entwurf);
    // getVMin and getVMax are in degrees. The preimage latitude must lie between them, with both
    // limits included.
    if(uPt.v < Math.toRadians(entwurf.getVMin()) || Math.toRadians(entwurf.getVMax()) < uPt.v) {
      return(false);
    }
    // When getEcht() is 2, the preimage must also pass the Grenzkreis test.
    if(entwurf.getEcht() == 2) {
      if(!isTransformierterPunktImKreis(uPt.u, uPt.v, entwurf)) {
        return(false);
      }
    }
    // Bei den Entwürfen 10305 und 10306 nur Punkte innerhalb des Randrechtecks
    if(entwurf.getId() == 10305 || entwurf.getId() == 10306) {
      if(!Formeln.createRandRechteck(entwurf).contains(x, y)) {
        return(false);
      }
    }

    // Round trip: a pixel whose preimage maps back more than 1 pixel away in x or y is not part of
    // the map.
    BildPunkt bPt = new BildPunkt(uPt.u, uPt.v, entwurf);
    if(Math.abs(bPt.x - x) > 1 || Math.abs(bPt.y - y) > 1) {
      return(false);
    }

    return(true);
  }

  /**
  * Liefert <code>true</code> zurück, falls der Punkt (u, v) nach Verlegung der
  * Entwurfsachse nicht unterhalb des Grenzkreises liegt.
  */
  final public static boolean isTransformierterPunktImKreis(double u, double v, Entwurf entwurf) {
    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u, v);

    if(pK.v < Math.toRadians(entwurf.getGrenzKreis())) {
      return(false);
    }
    else {
      return(true);
    }
  }

  /**
   * Diese Methode liefert <code>true</code> zurück, falls
   * <code>uMitte-(Math.PI/2) <= u <= uMitte+(Math.PI/2)</code>
   * (normiert auf [-PI, PI]) gilt.
   * @param u Die zu prüfende geographische Länge.
   * @param uMitte Die Länge der Mitte der vorderen Hemisphäre.
   */
  final public static boolean isVordereHemisphaere(double u, double uMitte) {
    // Example: u = 100° and uMitte = -170° give a difference of 270°, which normalizes to -90°.
    // That still counts, since both limits are inclusive.
    u = normiereLaengengrad(normiereLaengengrad(u)-uMitte);
    if( (-Formeln.PI_HALBE) <= u && u <= Formeln.PI_HALBE) {
      return(true);
    }
    else {
      return(false);
    }
  }

  /**
  * Liefert den Polarwinkel des Punktes (x, y) im Bogenmaß zurück.
  * Sein Wertebereich umfaßt das Intervall u \u2208 [-\u03c0 , \u03c0].
  */
  public final static double laengengrad(double x, double y) {
    double u = 0;
    // Example: (-1, 1) gives atan(-1) + PI = 3 PI / 4. (-1, 0) gives PI. (0, 0) gives -0.0,
    // because signum(0.0) is -0.0.
    if(x == 0) {
      u = signum(y) * Formeln.PI_HALBE;
    }
    else if(x < 0) {
      if(y == 0) {
        u = Formeln.PI;
      }
      else {
        u = Math.atan(y/x) + signum(y) * Formeln.PI;
      }
    }
    else if(x > 0) {
      u = Math.atan(y/x);
    }
    return(u);
  }

  /**
  * Normiert eine übergebene geographische Länge auf den
  * Wertebereich zwischen -PI und +PI.
  *
  * <p>\u00dcbergeben wird die geographische Länge im Bogenmaß.
  *
  * <p>Zur\u00fcckgegeben wird die normierte geographische L\u00e4nge u \u2208 [-\u03c0 , \u03c0]. Im Fall
  * |<code>uRadial</code>| = \u03c0 wird \u03c0 zur\u00fcckgegeben.
  */
  public final static double normiereLaengengrad(double uRadial) {

    final double absU = Math.abs(uRadial);

    if(absU < Formeln.PI) {
      return(uRadial);
    }
    else if(absU == Formeln.PI) {
      return(Formeln.PI);
    }

    // 2\u03c0 (\u2248 360\u00b0)
    final double zweiPI = (Formeln.PI + Formeln.PI);
    // Anzahl der kompletten Umläufe
    int count = (int)Math.floor(absU / zweiPI);
    // Example: 4 rad gives count 0 and a rest of 4 > PI, so count becomes 1 and the result is 4 -
    // 2 PI ≈ -2.283. For -7, count is 1 and the rest ≈ 0.717 is kept, giving ≈ -0.717. A rest of
    // exactly PI, as for 3 PI, keeps count and gives PI with the sign of the input.
    double rest = absU - count * zweiPI;
    if(rest > Formeln.PI) {
      count++;
    }

    return(Formeln.signum(uRadial) * (absU - count * zweiPI));
  }

  /**
  * Normiert eine übergebene geographische Länge (im Gradmaß)
  * auf den Wertebereich zwischen -180\u00b0 bis +180\u00b0.
  *
  * <p>\u00dcbergeben wird die geographische L\u00e4nge in Dezimalgrad.
  *
  * <p>Zurückgegeben wird die normierte geographische Länge u \u2208 [-180\u00b0 , 180\u00b0]. Im Fall
  * |<code>uDegree</code>| = 180\u00b0 wird 180\u00b0 zurückgegeben.
  */
  public final static double normiereLaengengradDegree(double uDegree) {

    double uNorm = uDegree;
    final double absU = Math.abs(uDegree);

    if(absU < 180) {
      return(uDegree);
    }
    else if(absU == 180 ) {
      return(180);
    }

    // Anzahl der kompletten Umläufe
    int count = (int)Math.floor(absU / 360);
    // Example: 190 gives -170. 540 gives 180, because a rest of exactly 180 does not raise count.
    double rest = absU - count * 360;
    if(rest > 180) {
      count++;
    }

    uNorm = Formeln.signum(uDegree) * (absU - count * 360);

    return(uNorm);
  }

  /**
   * Ordnet die Eckpunkte des übergebenen Rechtecks so, dass x1 <= x2 und y1 <= y2 gilt,
   * und beschränkt sie auf den Bereich von <code>size</code>.
   * @return Die Koordinaten, wobei gilt:<br>
     <code>p1p2[0] = x1<br>
     p1p2[1] = y1<br>
     p1p2[2] = x2<br>
     p1p2[3] = y2</code>
   */
  final public static int[] normiereRechteck(int x1, int y1, int x2, int y2, Dimension size) {

    int x;
    int y;

    // Only the low ends are raised to 0 and the high ends lowered to size - 1. A rectangle lying
    // entirely past one edge can end with x1 > x2 or y1 > y2. Example with size 640 x 480: (700,
    // 50, 100, -20) becomes {100, 0, 639, 50}.
    if(x2 < x1) {
      x = x2;
      x2 = x1;
      x1 = x;
    }
    x1 = Math.max(0, x1);
    x2 = Math.min(x2, size.width - 1);
    if(y2 < y1) {
      y = y2;
      y2 = y1;
      y1 = y;
    }
    y1 = Math.max(0, y1);
    y2 = Math.min(y2, size.height - 1);

    int[] p1p2 = {x1, y1, x2, y2};

    return(p1p2);
  }

  /**
   * Liefert das Integral von (1 - e2 sin²x)^(-3/2) zwischen 0 und v zurück,
   * berechnet mit der Sehnentrapezformel (etwa ein Teilintervall pro Grad).
   * @param v Die obere Integrationsgrenze.
   * @param e2 Das Quadrat der numerischen Exzentrizität.
   * @return Das errechnete Integral.
   */
  final public static double numerischeIntegration(double v, double e2) {
    if(v == 0) {
      return(0);
    }

    final double vDeg = Math.toDegrees(v);

    // There is one subinterval per whole degree of |v|, but at least one. v = 30° gives n = 30 and
    // h = 1° in radians; v = 0.5° gives n = 1, a single trapezoid. h carries the sign of v, so a
    // negative v yields a negative integral.
    final int n = (int)Math.max(1, Math.abs(vDeg));    // Anzahl der Teilintervalle
    final double h = v / n;          // Intervallbreite
    double x = 0;
    // The integrand is 1 at x = 0 for any e2. e2 must stay below 1 so that the base stays positive
    // for every x.
    double summe = .5d;          // f(0) / 2

    for(int i = 1; i < n; i++) {
      x += h;
      summe += Math.pow(1 - e2 * Math.pow(sin(x), 2), -1.5d);
    }
    summe += Math.pow(1 - e2 * Math.pow(sin(v), 2), -1.5d) / 2;    // f(v) / 2

    return(h * summe);
  }

  /**
   * Rundet eine Zahl auf i Nachkommastellen (betragsweise kaufmännisch).
   */
  public final static double round(double d, int i) {
    // Rounds half away from zero: round(-2.5, 0) gives -3, where Math.round(-2.5) alone gives -2.
    // A negative i rounds to tens, hundreds and so on: round(1234, -2) gives 1200.
    return(Formeln.signum(d) * Math.round(Math.abs(d) * Math.pow(10, i)) / Math.pow(10, i));
  }

  /**
   * Die Methode liefert <code>1.0D</code> für jeden übergebenen <code>int</code>-Wert größer
   * <code>0</code>. Für einen übergebenen <code>int</code>-Wert kleiner <code>0</code> liefert
   * die Methode <code>-1.0D</code>. Bei anderen <code>int</code>-Werten liefert
   * die Methode <code>0.0D</code> zurück.
   */
  public final static double signum(int i) {

    try {
      if(i < 0) {
        return(-1);
      }
      else if(i > 0) {
        return(1);
      }
      else if(i == 0) {
        return(0);
      }
    }
    catch(NumberFormatException ex) {
      Debug.println("Tools.signum", ex.getMessage());
    }

    return(0);
  }

  /**
   * Die Methode liefert <code>1.0D</code> für jeden übergebenen <code>double</code>-Wert größer
   * als 0, bzw. für <code>Double.POSITIVE_INFINITY</code>. Für einen übergebenen <code>double</code>-Wert
   * kleiner als 0, bzw. für <code>Double.NEGATIVE_INFINITY</code>, liefert
   * die Methode <code>-1.0D</code>. Für 0.0 und -0.0 liefert die Methode <code>-0.0D</code>,
   * für <code>NaN</code> <code>0.0D</code> zurück.
   */
  public final static double signum(double d) {

    try {
      if(d < 0) {
        return(-1);
      }
      else if(d > 0) {
        return(1);
      }
      else if(d == -0.0D) {
        // 0.0 == -0.0, daher liefert jede Null -0.0
        return(-0.0D);
      }
    }
    catch(NumberFormatException ex) {
      Debug.println("Tools.signum", ex.getMessage());
    }

    return(0);
  }

  /**
   * Liefert den Sinus des Winkels, für |arc| = PI exakt 0.
   * @param arc Der Winkel im Bogenmaß.
   */
  final public static double sin(double arc) {
    // Math.sin(PI) is about 1.2e-16; only an exact ±PI is mapped to 0.
    return Math.abs(arc) == Formeln.PI ? 0.0 : Math.sin(arc);
  }

  /**
   * Liefert den Tangens des Winkels über Formeln.sin(double) und Formeln.cos(double).
   * @param arc Der Winkel im Bogenmaß.
   */
  final public static double tan(double arc) {
    // At exactly ±PI_HALBE this divides by 0.0. It returns an infinity with the sign of the sine
    // and never throws.
    return Formeln.sin(arc) / Formeln.cos(arc);
  }

  /**
   * Liefert einen kartesischen Punkt als Bildschirmpunkt (y-Achse invertiert) zurück,
   * wobei der Kartenmittelpunkt in der Mitte des Bereiches <code>width</code> x
   * <code>height</code> liegt.
   */
  final public static Point transformCartesianToScreenCoordinates(int x, int y, int width, int height, Entwurf entwurf) {

    BildPunkt mitte = new BildPunkt(Math.toRadians(entwurf.getMitteU()), Math.toRadians(entwurf.getMitteV()), entwurf);

    // Example: width 800, height 600 and mitte (10, 20) turn the point (110, 70) into (500, 250).
    return(new Point(x - mitte.x + width / 2 , mitte.y + height / 2 - y));
  }

  public final static Point transformScreenToCartesianCoordinates(int x, int y, int width, int height, Entwurf entwurf) {

    BildPunkt mitte = new BildPunkt(Math.toRadians(entwurf.getMitteU()), Math.toRadians(entwurf.getMitteV()), entwurf);

    // With the same sizes and centre, (500, 250) gives back (110, 70).
    return(new Point(x - (width / 2 - mitte.x), height / 2 + mitte.y - y));
  }

  /**
   * Schneidet die Nachkommastellen ab (Rundung in Richtung 0).
   */
  public final static double trunc(double d) {
    // Example: -2.7 gives -2.0, and 2.7 gives 2.0.
    return(d < 0 ? Math.ceil(d) : Math.floor(d));
  }

  /**
   * Liefert ein <code>Polygon</code> zurück, das der u-Parameterlinie des Entwurfes entspricht.
   * @param v Der Wert der Variablen <code>v</code>, an der die <code>u</code>-Linie liegt.
   * @param uAnf Der Wert der Variablen <code>u</code>, bei dem die Zeichnung der <code>u</code>-Linie angefangen wird.
   * @param uEnd Der Wert der Variablen <code>u</code>, bei dem die Zeichnung der <code>u</code>-Linie beendet wird.
   * @param uStep Die u-Schrittweite.
   * @param entwurf Der Entwurf.
   * @return Das Polygonzugobjekt.
   */
  public final static Polygon uLinie(double v, double uAnf, double uEnd, double uStep, Entwurf entwurf) {

    // The direction comes from comparing uAnf and uEnd as raw numbers. So uAnf = 170° and uEnd =
    // -170° walk 340° downward, while the variant with u0 and v0 goes the short way. The sign of
    // uStep is ignored, and uStep must not be 0.
    Polygon uLinie = new Polygon();

    BildPunkt bPt = new BildPunkt();

    if(uEnd == uAnf) {
      bPt = new BildPunkt(uAnf, v, entwurf);
      uLinie.addPoint(bPt.x, bPt.y);

      return(uLinie);
    }

    double u = uAnf;
    double step = Math.abs(uStep);

    // A difference that is a nonzero multiple of 2 PI normalizes to 0 and means a full circle.
    // Example: uAnf = -PI and uEnd = PI give -2 PI, which normalizes to 0.
    if(Formeln.normiereLaengengrad(uAnf-uEnd) != 0) {
      if(uAnf < uEnd) {
        while(u < uEnd) {
          bPt = new BildPunkt(u, v, entwurf);
          uLinie.addPoint(bPt.x, bPt.y);
          u += step;
        }
        bPt = new BildPunkt(uEnd, v, entwurf);    // Letzte Position nicht auslassen!
        uLinie.addPoint(bPt.x, bPt.y);
      }
      else {
        while(u > uEnd) {
          bPt = new BildPunkt(u, v, entwurf);
          uLinie.addPoint(bPt.x, bPt.y);
          u -= step;
        }
        bPt = new BildPunkt(uEnd, v, entwurf);    // Letzte Position nicht auslassen!
        uLinie.addPoint(bPt.x, bPt.y);
      }
    }
    else {
      // normiereLaengengrad(-PI) returns PI, so the example above runs from PI to 3 PI.
      u = Formeln.normiereLaengengrad(uAnf);    // Damit nicht mehrere 2Pi addiert werden!
      uEnd = u + Formeln.PI + Formeln.PI;

                  bPt = new BildPunkt(u, v, entwurf);
        uLinie.addPoint(bPt.x, bPt.y);

        u += step;
        while(u < uEnd) {
          bPt = new BildPunkt(u, v, entwurf);
          uLinie.addPoint(bPt.x, bPt.y);
          u += step;
        }
        bPt = new BildPunkt(uEnd, v, entwurf);    // Letzte Position nicht auslassen!
        uLinie.addPoint(bPt.x, bPt.y);
    }

    return(uLinie);
  }

  /**
   * Liefert ein <code>Polygon</code> zurück, das der u-Parameterlinie des Entwurfes
   * bei den Bezugswerten <code>u0</code> und <code>v0</code> entspricht.
   * @param v Der Wert der Variablen <code>v</code>, an der die <code>u</code>-Linie liegt.
   * @param uAnf Der Wert der Variablen <code>u</code>, bei dem die Zeichnung der <code>u</code>-Linie angefangen wird.
   * @param uEnd Der Wert der Variablen <code>u</code>, bei dem die Zeichnung der <code>u</code>-Linie beendet wird.
   * @param uStep Die u-Schrittweite.
   * @param u0 Der Wert des <code>u</code>-Entwurf-Bezugsmeridians.
   * @param v0 Der Wert des <code>v</code>-Entwurf-Bezugsmeridians.
   * @param entwurf Der Entwurf.
   * @return Das Polygonzugobjekt.
   */
  public final static Polygon uLinie(double v, double uAnf, double uEnd, double uStep, double u0, double v0, Entwurf entwurf) {

    Polygon uLinie = new Polygon();
    BildPunkt bPt = new BildPunkt();

    if(uEnd == uAnf) {
      bPt = new BildPunkt(uAnf, v, u0, v0, entwurf);
      uLinie.addPoint(bPt.x, bPt.y);

      return(uLinie);
    }

    double u = uAnf;
    double step = Math.abs(uStep);

    // Both the direction and the stop test use normalized differences, so the walk crosses ±PI the
    // short way. Example: uAnf = 170° and uEnd = -170° give a difference that normalizes to -20°.
    // u then rises from 170° and stops at about 190°, where u - uEnd is 360° and normalizes to 0.
    if(Formeln.normiereLaengengrad(uAnf-uEnd) != 0) {
      if(Formeln.normiereLaengengrad(uAnf-uEnd) < 0) {
        while(Formeln.normiereLaengengrad(u-uEnd) < 0) {
          bPt = new BildPunkt(u, v, u0, v0, entwurf);
          uLinie.addPoint(bPt.x, bPt.y);
          u += step;
        }
        bPt = new BildPunkt(uEnd, v, u0, v0, entwurf);    // Letzte Position nicht auslassen!
        uLinie.addPoint(bPt.x, bPt.y);
      }
      else {
        while(Formeln.normiereLaengengrad(u-uEnd) > 0) {
          bPt = new BildPunkt(u, v, u0, v0, entwurf);
          uLinie.addPoint(bPt.x, bPt.y);
          u -= step;
        }
        bPt = new BildPunkt(uEnd, v, u0, v0, entwurf);    // Letzte Position nicht auslassen!
        uLinie.addPoint(bPt.x, bPt.y);
      }
    }
    else {
      u = Formeln.normiereLaengengrad(uAnf);    // Damit nicht mehrere 2Pi addiert werden!
      uEnd = u + Formeln.PI + Formeln.PI;

        bPt = new BildPunkt(u, v, u0, v0, entwurf);
        uLinie.addPoint(bPt.x, bPt.y);

        u += step;
        while(u < uEnd) {
          bPt = new BildPunkt(u, v, u0, v0, entwurf);
          uLinie.addPoint(bPt.x, bPt.y);
          u += step;
        }
        bPt = new BildPunkt(uEnd, v, u0, v0, entwurf);    // Letzte Position nicht auslassen!
        uLinie.addPoint(bPt.x, bPt.y);
    }

    return(uLinie);
  }

  /**
   * Liefert ein Array von <code>Polygon</code>en zurück, die den innerhalb des Grenzkreises
   * liegenden Abschnitten der u-Parameterlinie entsprechen, bzw. <code>null</code>,
   * wenn kein Punkt im Grenzkreis liegt.
   * @param v Der Wert der Variablen <code>v</code>, an der die <code>u</code>-Linie liegt.
   * @param uAnf Der Wert der Variablen <code>u</code>, bei dem die Zeichnung der <code>u</code>-Linie angefangen wird.
   * @param uEnd Der Wert der Variablen <code>u</code>, bei dem die Zeichnung der <code>u</code>-Linie beendet wird.
   * @param uStep Die u-Schrittweite.
   * @param entwurf Der Entwurf.
   * @return Array der Polygon-Zug-Objekte.
   */
  public final static Polygon[] uLinie2(double v, double uAnf, double uEnd, double uStep, Entwurf entwurf) {

    // Each run of consecutive inside points becomes its own Polygon, in walk order. Entering and
    // leaving a run adds the crossing that calcGrenzKreisU finds between neighbouring samples. The
    // result is null when no point was added; otherwise it is an array whose entries are all
    // non-null. uStep must not be 0, or the walking loops never end.
    boolean isVorherigerPunktImKreis = false;
    boolean treffer = false;
    double u = uAnf;
    double step = Math.abs(uStep);
    int pCount = 0;
    BildPunkt bPt = null;
    Polygon uLinieClone[];
    Polygon uLinie[] = new Polygon[1];
    Polygon pTemp = null;

    if(uEnd == uAnf) {
      if(isTransformierterPunktImKreis(uAnf, v, entwurf)) {
        bPt = new BildPunkt(uAnf, v, entwurf);
        uLinie[0] = new Polygon();
        uLinie[0].addPoint(bPt.x, bPt.y);

        return(uLinie);
      }
      else {
        return(null);
      }
    }

      // Priming with the start point keeps a run that begins inside from being treated as a fresh
      // entry. Its Polygon is then created at the null check below.
      isVorherigerPunktImKreis = isTransformierterPunktImKreis(u, v, entwurf);

    if(Formeln.normiereLaengengrad(uAnf-uEnd) != 0) {
      if(uAnf < uEnd) {
        while(u < uEnd) {
          if(isTransformierterPunktImKreis(u, v, entwurf)) {

            if(!isVorherigerPunktImKreis) {
              // A finished run is appended by copying into an array one longer. pCount counts the
              // runs stored so far.
              if(pTemp != null) {
                pCount++;
                uLinieClone = uLinie.clone();
                uLinie = new Polygon[pCount];

                for(int p = 0; p < pCount - 1; p++) {
                  uLinie[p] = uLinieClone[p];
                }
                  uLinie[pCount - 1] = pTemp;
                  uLinieClone = null;
              }

              pTemp = new Polygon();
            }

            if(pTemp == null) {
              pTemp = new Polygon();
            }

            // calcGrenzKreisU returns null when both samples are inside, so a crossing point is
            // added only on the step that enters the circle.
            PolarKoordinaten3D pK = calcGrenzKreisU(u - step, u, v, v, entwurf);
            if(pK != null) {
              // The crossing is already in the rotated net and is projected with the reference (0,
              // PI_HALBE), matching the PI_HALBE shift in calcGrenzKreisU.
              bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
            }
            bPt = new BildPunkt(u, v, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
            treffer = true;
            isVorherigerPunktImKreis = true;
          }
          else {
            if( isVorherigerPunktImKreis && (pTemp != null)) {
              // On leaving the circle the crossing closes the current run. The run is stored only
              // when the next one starts, or after the loop.
              PolarKoordinaten3D pK = calcGrenzKreisU(u - step, u, v, v, entwurf);
              if(pK != null) {
                bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
                pTemp.addPoint(bPt.x, bPt.y);
                treffer = true;
              }
            }
            isVorherigerPunktImKreis = false;
          }
          u += step;
        }

        if(isTransformierterPunktImKreis(uEnd, v, entwurf)) {

          if(!isVorherigerPunktImKreis) {
            if(pTemp != null) {
              pCount++;
              uLinieClone = uLinie.clone();
              uLinie = new Polygon[pCount];

              for(int p = 0; p < pCount - 1; p++) {
                uLinie[p] = uLinieClone[p];
              }
              uLinie[pCount - 1] = pTemp;
              uLinieClone = null;
            }
             pTemp = new Polygon();
            PolarKoordinaten3D pK = calcGrenzKreisU(uEnd - step, uEnd, v, v, entwurf);
            if(pK != null) {
              bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
            }
            bPt = new BildPunkt(uEnd, v, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
            treffer = true;
          }
          else {
            if( pTemp != null ) {
              bPt = new BildPunkt(uEnd, v, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
              treffer = true;
              // The end point continues a run, so the crossing is searched one step beyond uEnd.
              // It is added only if that step leaves the circle.
              PolarKoordinaten3D pK = calcGrenzKreisU(uEnd, uEnd + step, v, v, entwurf);
              if(pK != null) {
                bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
                pTemp.addPoint(bPt.x, bPt.y);
              }
            }
          }
        }

        if(pTemp != null) {
          pCount++;
          uLinieClone = uLinie.clone();
          uLinie = new Polygon[pCount];

          for(int p = 0; p < pCount - 1; p++) {
            uLinie[p] = uLinieClone[p];
          }
          uLinie[pCount - 1] = pTemp;
        }

        return(treffer == true ? uLinie : null);
      }
      else {    // Rückwärtslauf: sonst wie oben unverändert

        while(u > uEnd) {
          if(isTransformierterPunktImKreis(u, v, entwurf)) {

            if(!isVorherigerPunktImKreis) {
              if(pTemp != null) {
                pCount++;
                uLinieClone = uLinie.clone();
                uLinie = new Polygon[pCount];

                for(int p = 0; p < pCount - 1; p++) {
                  uLinie[p] = uLinieClone[p];
                }
                  uLinie[pCount - 1] = pTemp;
                  uLinieClone = null;
                  }

              pTemp = new Polygon();
            }

            if(pTemp == null) {
              pTemp = new Polygon();
            }

            // Walking downward, the previous sample lies at u + step.
            PolarKoordinaten3D pK = calcGrenzKreisU(u + step, u, v, v, entwurf);
            if(pK != null) {
              bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
            }
            bPt = new BildPunkt(u, v, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
            treffer = true;
            isVorherigerPunktImKreis = true;
          }
          else {
            if( isVorherigerPunktImKreis && (pTemp != null)) {
              PolarKoordinaten3D pK = calcGrenzKreisU(u + step, u, v, v, entwurf);
              if(pK != null) {
                bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
                pTemp.addPoint(bPt.x, bPt.y);
                treffer = true;
              }
            }
            isVorherigerPunktImKreis = false;
          }
          u -= step;
        }

        if(isTransformierterPunktImKreis(uEnd, v, entwurf)) {

          if(!isVorherigerPunktImKreis) {
            if(pTemp != null) {
              pCount++;
              uLinieClone = uLinie.clone();
              uLinie = new Polygon[pCount];

              for(int p = 0; p < pCount - 1; p++) {
                uLinie[p] = uLinieClone[p];
              }
              uLinie[pCount - 1] = pTemp;
              uLinieClone = null;
              }
             pTemp = new Polygon();
            PolarKoordinaten3D pK = calcGrenzKreisU(uEnd + step, uEnd, v, v, entwurf);
            if(pK != null) {
              bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
            }
            bPt = new BildPunkt(uEnd, v, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
            treffer = true;
          }
          else {
            if( pTemp != null ) {
              bPt = new BildPunkt(uEnd, v, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
              treffer = true;
              PolarKoordinaten3D pK = calcGrenzKreisU(uEnd, uEnd - step, v, v, entwurf);
              if(pK != null) {
                bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
                pTemp.addPoint(bPt.x, bPt.y);
              }
            }
          }
        }

        if(pTemp != null) {
          pCount++;
          uLinieClone = uLinie.clone();
          uLinie = new Polygon[pCount];

          for(int p = 0; p < pCount - 1; p++) {
            uLinie[p] = uLinieClone[p];
          }
          uLinie[pCount - 1] = pTemp;
        }

        return(treffer == true ? uLinie : null);
      }
    }
    else {    // uEnd entspricht uAnf modulo 2PI: voller Umlauf
      // Unlike uLinie, the full circle starts at uAnf itself, without normalizing it, and runs to
      // uAnf + 2 PI.
      u = uAnf;
      uEnd = u + Formeln.PI + Formeln.PI;
      if(isTransformierterPunktImKreis(u, v, entwurf)) {

        pTemp = new Polygon();

        PolarKoordinaten3D pK = calcGrenzKreisU(u - step, u, v, v, entwurf);
        if(pK != null) {
          bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
          pTemp.addPoint(bPt.x, bPt.y);
        }
        bPt = new BildPunkt(u, v, entwurf);
        pTemp.addPoint(bPt.x, bPt.y);
        treffer = true;
        isVorherigerPunktImKreis = true;
      }
      else {
          isVorherigerPunktImKreis = false;
      }
      u += step;
      while(u < uEnd) {
        if(isTransformierterPunktImKreis(u, v, entwurf)) {

        if(!isVorherigerPunktImKreis) {
          if(pTemp != null) {
            pCount++;
            uLinieClone = uLinie.clone();
            uLinie = new Polygon[pCount];

            for(int p = 0; p < pCount - 1; p++) {
              uLinie[p] = uLinieClone[p];
            }
            uLinie[pCount - 1] = pTemp;
            uLinieClone = null;
            }

          pTemp = new Polygon();
        }

        if(pTemp == null) {
          pTemp = new Polygon();
        }

        PolarKoordinaten3D pK = calcGrenzKreisU(u - step, u, v, v, entwurf);
        if(pK != null) {
          bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
          pTemp.addPoint(bPt.x, bPt.y);
        }
        bPt = new BildPunkt(u, v, entwurf);
        pTemp.addPoint(bPt.x, bPt.y);
        treffer = true;
        isVorherigerPunktImKreis = true;
      }
      else {
        if(isVorherigerPunktImKreis && (pTemp != null)) {
          PolarKoordinaten3D pK = calcGrenzKreisU(u - step, u, v, v, entwurf);
          if(pK != null) {
            bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
            treffer = true;
          }
        }
        isVorherigerPunktImKreis = false;
      }
        u += step;
    }

      if(isTransformierterPunktImKreis(uEnd, v, entwurf)) {

        if(!isVorherigerPunktImKreis) {
        if(pTemp != null) {
          pCount++;
          uLinieClone = uLinie.clone();
          uLinie = new Polygon[pCount];

          for(int p = 0; p < pCount - 1; p++) {
            uLinie[p] = uLinieClone[p];
          }
          uLinie[pCount - 1] = pTemp;
          uLinieClone = null;
          }

        pTemp = new Polygon();
        PolarKoordinaten3D pK = calcGrenzKreisU(uEnd - step, uEnd, v, v, entwurf);
        if(pK != null) {
          bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
          pTemp.addPoint(bPt.x, bPt.y);
        }
        bPt = new BildPunkt(uEnd, v, entwurf);
        pTemp.addPoint(bPt.x, bPt.y);
        treffer = true;
      }
      else {
        if( pTemp != null ) {
          bPt = new BildPunkt(uEnd, v, entwurf);
          pTemp.addPoint(bPt.x, bPt.y);
          treffer = true;
          PolarKoordinaten3D pK = calcGrenzKreisU(uEnd, uEnd + step, v, v, entwurf);
          if(pK != null) {
            bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
          }
        }
      }
    }

      if(pTemp != null) {
        pCount++;
        uLinieClone = uLinie.clone();
        uLinie = new Polygon[pCount];

        for(int p = 0; p < pCount - 1; p++) {
          uLinie[p] = uLinieClone[p];
        }
        uLinie[pCount - 1] = pTemp;
      }

      return(treffer == true ? uLinie : null);
    }
  }

  /**
  * Verschiebt <code>u</code>, wenn es weniger als 1e-10 von <code>uSchnitt</code> entfernt
  * liegt, auf <code>uSchnitt</code> -/+ 1e-10. Die Seite ergibt sich aus der Lage von
  * <code>u</code> zu <code>uSchnitt</code>, bei Gleichheit aus <code>uVor</code>
  * bzw. <code>uVorVor</code>. Andernfalls wird <code>u</code> unverändert zurückgegeben.
  */
  final public static double uMod(double u, double uVor, double uVorVor, double uSchnitt) {
    double uEpsilon = u;
    // Example with uSchnitt = 0: u = 3e-11 gives 1e-10, and u = -3e-11 gives -1e-10. On exact
    // equality the side follows uVor, then uVorVor. If all three coincide, the plus side is taken.
    if(Math.abs(Formeln.normiereLaengengrad(u - uSchnitt)) < 1e-10) {
      if(Formeln.normiereLaengengrad(u - uSchnitt) < 0) {
        return(uEpsilon = uSchnitt - 1e-10);
      }

      else if(Formeln.normiereLaengengrad(u - uSchnitt) == 0) {
        if(Formeln.normiereLaengengrad(uVor - u) < 0) {
          return(uEpsilon = uSchnitt - 1e-10);
        }
        else if(Formeln.normiereLaengengrad(uVor - u) == 0) {
          if(Formeln.normiereLaengengrad(uVorVor - u) < 0) {
            return(uEpsilon = uSchnitt - 1e-10);
          }
          else if(Formeln.normiereLaengengrad(uVorVor - u) == 0) {
            return(uEpsilon = uSchnitt + 1e-10);
          }
          else if(Formeln.normiereLaengengrad(uVorVor - u) > 0) {
            return(uEpsilon = uSchnitt + 1e-10);
          }
        }
        else if(Formeln.normiereLaengengrad(uVor - u) > 0) {
          return(uEpsilon = uSchnitt + 1e-10);
        }
      }

      else if(Formeln.normiereLaengengrad(u - uSchnitt) > 0) {
        return(uEpsilon = uSchnitt + 1e-10);
      }
    }

    return(uEpsilon);
  }

  final public static double vMod(double v, double vVor, double vVorVor, double vSchnitt) {
    double vEpsilon = v;
    // Same rule as uMod, but with plain differences instead of normalized ones, so there is no
    // wrap at ±PI.
    if(Math.abs(v - vSchnitt) < 1e-10) {
      if(v - vSchnitt < 0) {
        return(vEpsilon = vSchnitt - 1e-10);
      }

      else if(v - vSchnitt == 0) {
        if(vVor - v < 0) {
          return(vEpsilon = vSchnitt - 1e-10);
        }
        else if(vVor - v == 0) {
          if(vVorVor - v < 0) {
            return(vEpsilon = vSchnitt - 1e-10);
          }
          else if(vVorVor - v == 0) {
            return(vEpsilon = vSchnitt + 1e-10);
          }
          else if(vVorVor - v > 0) {
            return(vEpsilon = vSchnitt + 1e-10);
          }
        }
        else if(vVor - v > 0) {
          return(vEpsilon = vSchnitt + 1e-10);
        }
      }

      else if(v - vSchnitt > 0) {
        return(vEpsilon = vSchnitt + 1e-10);
      }
    }

    return(vEpsilon);
  }


  /**
   * Diese Methode rechnet den Breitengrad einer Kugel in den einer Ellipse um
   * bzw. umgekehrt. <code>mod</code> gibt die Richtung an:<br>
   *  <code>mod</code> = 1:<br><code>vEllipse = arctan( tan(vKugel) / (1-abplattung ) )</code><br>
   *  <code>mod</code> = 2:<br><code>vKugel = arctan( tan(vEllipse) / 1/(1-abplattung ) )</code>
   */
  final public static double vEllipse(double vK, double vE, double abplattung, int mod) {
    double value = 0;

    // Only one of vK and vE is read, depending on mod; any other mod logs and returns 0. At
    // exactly ±PI_HALBE, Formeln.tan yields an infinity, which atan2 maps back to ±PI_HALBE while
    // abplattung is below 1.
    switch(mod) {
      case 1:
        value = Math.atan2(Formeln.tan(vK), 1 - abplattung);
       break;
      case 2:
        value = Math.atan2(Formeln.tan(vE), 1 / (1 - abplattung));
       break;
      default:
        Debug.println("Formeln.vEllipse", "F E H L E R", "Falsche Umwandlungsrichtung:  mod = " + mod);
    }

    return value;
  }

  /**
   * Die geographischen Koordinaten eines Punktes (u, v) werden in ein Gradnetz
   * umgerechnet, dessen Pol im Punkt (u0, v0) liegt.
   */
  public final static PolarKoordinaten3D verlegeEntwurfsachse(double u0, double v0, double u, double v) {

    // Worked case: with pole (u0, v0) = (0, 0), the point (0, 0) gives z = 1 and pK.v = PI_HALBE.
    // The point (PI_HALBE, 0), a quarter turn away, gives z = 0 and pK.v = 0, because
    // Formeln.cos(-PI_HALBE) is exactly 0.
    PolarKoordinaten3D pK = new PolarKoordinaten3D(u, v);
    final double cosU0minusU = Formeln.cos(u0-u);
    final double sinU0minusU = Formeln.sin(u0-u);
    double x, y, z;

    // When the new pole is a geographic pole, the general formulas reduce to these and only the
    // sign of v0 matters.
    if(Math.abs(v0) == Formeln.PI_HALBE) {
      // A point exactly on a pole is moved 1e-10 toward the equator. Formeln.cos is exactly 0
      // there, which would make x and y both 0 and leave atan2 without a direction.
      if(Math.abs(v) == Formeln.PI_HALBE) {
        v -= Formeln.signum(v) * 1e-10;
      }
      final double cosV = Formeln.cos(v);
      final double sinV = Formeln.sin(v);

      x =         cosV * sinU0minusU;
      y =         Formeln.signum(v0) * cosV * cosU0minusU;
      z =  Formeln.signum(v0) * sinV;
    }
    else {
      final double cosV  = Formeln.cos(v);
      final double sinV  = Formeln.sin(v);
      final double cosV0 = Formeln.cos(v0);
      final double sinV0 = Formeln.sin(v0);

      x = cosV * sinU0minusU;
      y = cosV * sinV0 * cosU0minusU - sinV * cosV0;
      z = cosV * cosV0 * cosU0minusU + sinV  * sinV0;
      // Rounding can push z slightly past ±1, where Math.asin would return NaN. Clamping keeps a
      // point at the new pole at exactly ±PI_HALBE.
      if(Math.abs(z) > 1) {
        z = Formeln.signum(z);
      }
    }

    // z is the cosine of the angular distance from (u0, v0). So pK.v is PI_HALBE minus that
    // distance, and pK.u is the longitude around the new pole.
    pK.u = Math.atan2(y, x);
    pK.v = Math.asin(z);

    return(pK);
  }

  /**
   * Umkehrung von <code>verlegeEntwurfsachse</code>: rechnet Koordinaten aus dem
   * verlegten Gradnetz in das gewöhnliche Gradnetz zurück.
   */
  public final static PolarKoordinaten3D verlegeEntwurfsachseInvers(double u0, double v0, double u, double v) {

    // Two successive rotations with fixed reference longitudes. Inputs and outputs are in radians,
    // as for verlegeEntwurfsachse.
    final PolarKoordinaten3D uvTemp = Formeln.verlegeEntwurfsachse(Formeln.PI_HALBE, Formeln.PI - v0, u, v);

    return(Formeln.verlegeEntwurfsachse(Formeln.PI - u0, Formeln.PI_HALBE, uvTemp.u, uvTemp.v));
  }

  /**
   * Liefert ein <code>Polygon</code> zurück, das der v-Parameterlinie des Entwurfes entspricht.
   * @param u Der Wert der Variablen <code>u</code>, an der die <code>v</code>-Linie liegt.
   * @param vAnf Der Wert der Variablen <code>v</code>, bei dem die Zeichnung der <code>v</code>-Linie angefangen wird.
   * @param vEnd Der Wert der Variablen <code>v</code>, bei dem die Zeichnung der <code>v</code>-Linie beendet wird.
   * @param vStep Die v-Schrittweite.
   * @param entwurf Der Entwurf.
   * @return Das Polygonzugobjekt.
   */
  public final static Polygon vLinie(double u, double vAnf, double vEnd, double vStep, Entwurf entwurf) {

    Polygon vLinie = new Polygon();
    BildPunkt bPt = new BildPunkt();

    if(vEnd == vAnf) {
      bPt = new BildPunkt(u, vAnf, entwurf);
      vLinie.addPoint(bPt.x, bPt.y);

      return(vLinie);
    }

    double v = vAnf;
    double step = Math.abs(vStep);

    // Unlike uLinie there is no wrap-around; v is compared as a raw number. The sign of vStep is
    // ignored, and vStep must not be 0.
    if(vAnf < vEnd) {
      while(v < vEnd) {
        bPt = new BildPunkt(u, v, entwurf);
        vLinie.addPoint(bPt.x, bPt.y);
        v += step;
      }
    }
    else {
      while(v > vEnd) {
        bPt = new BildPunkt(u, v, entwurf);
        vLinie.addPoint(bPt.x, bPt.y);
        v -= step;
      }
    }
    bPt = new BildPunkt(u, vEnd, entwurf);    // Letzte Position nicht auslassen!
    vLinie.addPoint(bPt.x, bPt.y);

    return(vLinie);
  }

  /**
   * Liefert ein Array von <code>Polygon</code>en zurück, die den innerhalb des Grenzkreises
   * liegenden Abschnitten der v-Parameterlinie entsprechen, bzw. <code>null</code>,
   * wenn kein Punkt im Grenzkreis liegt.
   * @param u Der Wert der Variablen <code>u</code>, an der die <code>v</code>-Linie liegt.
   * @param vAnf Der Wert der Variablen <code>v</code>, bei dem die Zeichnung der <code>v</code>-Linie angefangen wird.
   * @param vEnd Der Wert der Variablen <code>v</code>, bei dem die Zeichnung der <code>v</code>-Linie beendet wird.
   * @param vStep Die v-Schrittweite.
   * @param entwurf Der Entwurf.
   * @return Array der Polygon-Zug-Objekte.
   */
  public final static Polygon[] vLinie2(double u, double vAnf, double vEnd, double vStep, Entwurf entwurf) {

    // Same run logic as uLinie2, along v and without a full-circle case.
    boolean isVorherigerPunktImKreis = false;
    boolean treffer = false;
    double v = vAnf;
    double step = Math.abs(vStep);
    int pCount = 0;
    BildPunkt bPt = null;
    Polygon vLinieClone[];
    Polygon vLinie[] = new Polygon[1];
    Polygon pTemp = null;

    if(vEnd == vAnf) {
      if(isTransformierterPunktImKreis(u, vAnf, entwurf)) {
        bPt = new BildPunkt(u, vAnf, entwurf);
        vLinie[0] = new Polygon();
        vLinie[0].addPoint(bPt.x, bPt.y);

        return(vLinie);
      }
      else {
        return(null);
      }
    }

      isVorherigerPunktImKreis = isTransformierterPunktImKreis(u, v, entwurf);

    if(vAnf < vEnd) {
      while(v < vEnd) {
        if(isTransformierterPunktImKreis(u, v, entwurf)) {

          if(!isVorherigerPunktImKreis) {
            if(pTemp != null) {
              pCount++;
              vLinieClone = vLinie.clone();
              vLinie = new Polygon[pCount];

              for(int p = 0; p < pCount - 1; p++) {
                vLinie[p] = vLinieClone[p];
              }
                vLinie[pCount - 1] = pTemp;
                vLinieClone = null;
            }

            pTemp = new Polygon();
          }

          if(pTemp == null) {
            pTemp = new Polygon();
          }

          // For a v-line, u stays fixed, so calcGrenzKreisU gets u twice and the v-segment from
          // the previous sample.
          PolarKoordinaten3D pK = calcGrenzKreisU(u, u, v - step, v, entwurf);
          if(pK != null) {
            bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
          }
          bPt = new BildPunkt(u, v, entwurf);
          pTemp.addPoint(bPt.x, bPt.y);
          treffer = true;
          isVorherigerPunktImKreis = true;
        }
        else {
          if( isVorherigerPunktImKreis && (pTemp != null)) {
            PolarKoordinaten3D pK = calcGrenzKreisU(u, u, v - step, v, entwurf);
            if(pK != null) {
              bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
              treffer = true;
            }
          }
          isVorherigerPunktImKreis = false;
        }
        v += step;
      }

      if(isTransformierterPunktImKreis(u, vEnd, entwurf)) {

        if(!isVorherigerPunktImKreis) {
          if(pTemp != null) {
            pCount++;
            vLinieClone = vLinie.clone();
            vLinie = new Polygon[pCount];

            for(int p = 0; p < pCount - 1; p++) {
              vLinie[p] = vLinieClone[p];
            }
              vLinie[pCount - 1] = pTemp;
              vLinieClone = null;
            }

          pTemp = new Polygon();
          PolarKoordinaten3D pK = calcGrenzKreisU(u, u, vEnd - step, vEnd, entwurf);
          if(pK != null) {
            bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
          }
          bPt = new BildPunkt(u, vEnd, entwurf);
          pTemp.addPoint(bPt.x, bPt.y);
          treffer = true;
        }
        else {
          if( pTemp != null ) {
            bPt = new BildPunkt(u, vEnd, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
            treffer = true;
            PolarKoordinaten3D pK = calcGrenzKreisU(u, u, vEnd, vEnd + step, entwurf);
            if(pK != null) {
              bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
            }
          }
        }
      }

      if(pTemp != null) {
        pCount++;
        vLinieClone = vLinie.clone();
        vLinie = new Polygon[pCount];

        for(int p = 0; p < pCount - 1; p++) {
          vLinie[p] = vLinieClone[p];
        }
        vLinie[pCount - 1] = pTemp;
      }

      return(treffer == true ? vLinie : null);
    }
    else {    // Rückwärtslauf: sonst wie oben unverändert

      while(v > vEnd) {
        if(isTransformierterPunktImKreis(u, v, entwurf)) {

          if(!isVorherigerPunktImKreis) {
            if(pTemp != null) {
              pCount++;
              vLinieClone = vLinie.clone();
              vLinie = new Polygon[pCount];

              for(int p = 0; p < pCount - 1; p++) {
                vLinie[p] = vLinieClone[p];
              }
                vLinie[pCount - 1] = pTemp;
                vLinieClone = null;
                  }

              pTemp = new Polygon();
            }

          if(pTemp == null) {
            pTemp = new Polygon();
          }

          PolarKoordinaten3D pK = calcGrenzKreisU(u, u, v + step, v, entwurf);
          if(pK != null) {
            bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
          }
          bPt = new BildPunkt(u, v, entwurf);
          pTemp.addPoint(bPt.x, bPt.y);
          treffer = true;
          isVorherigerPunktImKreis = true;
        }
        else {
          if( isVorherigerPunktImKreis && (pTemp != null)) {
            PolarKoordinaten3D pK = calcGrenzKreisU(u, u, v + step, v, entwurf);
            if(pK != null) {
              bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
              treffer = true;
            }
          }
          isVorherigerPunktImKreis = false;
        }
        v -= step;
      }

      if(isTransformierterPunktImKreis(u, vEnd, entwurf)) {

        if(!isVorherigerPunktImKreis) {
          if(pTemp != null) {
            pCount++;
            vLinieClone = vLinie.clone();
            vLinie = new Polygon[pCount];

            for(int p = 0; p < pCount - 1; p++) {
              vLinie[p] = vLinieClone[p];
            }
              vLinie[pCount - 1] = pTemp;
              vLinieClone = null;
              }
             pTemp = new Polygon();
          PolarKoordinaten3D pK = calcGrenzKreisU(u, u, vEnd + step, vEnd, entwurf);
          if(pK != null) {
            bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
          }
          bPt = new BildPunkt(u, vEnd, entwurf);
          pTemp.addPoint(bPt.x, bPt.y);
          treffer = true;
        }
        else {
          if( pTemp != null ) {
            bPt = new BildPunkt(u, vEnd, entwurf);
            pTemp.addPoint(bPt.x, bPt.y);
            treffer = true;
            PolarKoordinaten3D pK = calcGrenzKreisU(u, u, vEnd, vEnd - step, entwurf);
            if(pK != null) {
              bPt = new BildPunkt(pK.u, pK.v, 0, Formeln.PI_HALBE, entwurf);
              pTemp.addPoint(bPt.x, bPt.y);
            }
          }
        }
      }

      if(pTemp != null) {
        pCount++;
        vLinieClone = vLinie.clone();
        vLinie = new Polygon[pCount];

        for(int p = 0; p < pCount - 1; p++) {
          vLinie[p] = vLinieClone[p];
        }
        vLinie[pCount - 1] = pTemp;
      }

      return(treffer == true ? vLinie : null);
    }
  }
}
