/*
 * Projects a point, given as longitude u and latitude v in radians, onto integer image coordinates
 * x and y using one of the map formulas chosen by an Entwurf. Each constructor that takes a point
 * calls rechne. rechne dispatches on entwurf.getFormeln(0) to one fNNN method. That method reads
 * the radius and the angles from the Entwurf (stored in degrees), writes x and y (the two series
 * methods also write xD and yD), and returns whether it succeeded. That flag lands in
 * isBerechnungOk, and only a successful result is clamped to ±10,000,000. Several paths
 * temporarily rewrite settings on the Entwurf passed in and put them back before returning.
 */
package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.misc.Debug;


public class BildPunkt
{
  /**
   * Unrounded coordinates. Only the two series methods assign them, so after any other formula
   * they keep their previous value (0.0 on a fresh object).
   */
  public double xD;
  /**
   * Most formulas fill x and y by truncating a double with an int cast; the series methods and
   * formula 28 go through Formeln.round instead.
   */
  public int x = 0;
  public double yD;
  public int y = 0;
  /**
   * Set by rechne from the chosen formula's return value; it stays false for the no-argument
   * constructor.
   */
  public boolean isBerechnungOk = false;

  private static final double PI        = Math.PI;
  private static final double PI_HALBE  = Math.PI / 2.0;

  /**
   * Clamp limits applied by rechne after a successful formula. f009 and f035 also use Y_MIN and
   * X_MIN directly for a point whose Mercator logarithm is undefined.
   */
  private final int X_MIN = -10000000;
  private final int X_MAX =  10000000;
  private final int Y_MIN = -10000000;
  private final int Y_MAX =  10000000;

  /**
   * Uses the projection centre currently stored in entwurf.
   */
  public BildPunkt(double u, double v, Entwurf entwurf)
  { rechne(u, v, entwurf);
  }
  /**
   * Takes the centre u0, v0 in radians and converts it to degrees, because the Entwurf holds its
   * angles in degrees. The centre is installed only for the duration of rechne; the previous
   * values are then put back, so the Entwurf ends with its original centre.
   */
  public BildPunkt(double u, double v, double u0, double v0, Entwurf entwurf)
  { double u0Merk = entwurf.getU0();
    double v0Merk = entwurf.getV0();
    entwurf.setU0(Math.toDegrees(u0));
    entwurf.setV0(Math.toDegrees(v0));
    rechne(u, v, entwurf);
    entwurf.setU0(u0Merk);
    entwurf.setV0(v0Merk);
  }
  /**
   * Leaves x, y, xD and yD at zero and isBerechnungOk false, because no formula runs.
   */
  public BildPunkt()
  {
  }

  /**
   * Formula index 0 logs that no formula is assigned and reports failure, so x and y stay
   * unchanged.
   */
  private final boolean f000()
  { Debug.println("BildPunkt.f000()", "F E H L E R", "Keine Formel zugeordnet.");
    return false;
  }

  /**
   * Formula 1 multiplies the longitude and latitude returned by Formeln.verlegeEntwurfsachse by
   * the radius, giving a plain equirectangular grid. Every formula here that calls
   * verlegeEntwurfsachse passes u0 plus a quarter turn as axis longitude, except the azimuthal
   * ones (f005, f010, f014, f015, f016, f038), which pass u0 unchanged.
   */
  private final boolean f001(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    x = (int) (r * pK.u);
    y = (int) (r * pK.v);

    return true;
  }

  /**
   * Same as formula 1, except x is shrunk by cos v1 so the horizontal scale is true along latitude
   * v1. With v1 = 60 degrees, x is halved.
   */
  private final boolean f002(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double v1 = Math.toRadians(entwurf.getV1());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    x = (int) (r * pK.u * Formeln.cos(v1));
    y = (int) (r * pK.v);

    return true;
  }

  /**
   * Formula 3 builds NewtonVerfahren from the rotated latitude and drives both coordinates from
   * its result t0: y = m sin t0 and x = m * 0.6366197724 * u' * cos t0, where m = r *
   * 1.4142135624.
   */
  private final boolean f003(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    NewtonVerfahren cNewton = new NewtonVerfahren(0.0, pK.v, entwurf);

    double m = r * 1.4142135624;
    x = (int) (m * 0.6366197724 * pK.u * Formeln.cos(cNewton.t0));
    y = (int) (m * Formeln.sin(cNewton.t0));

    return true;
  }

  /**
   * Formula 4 is a conic whose radius is linear in latitude. There are three cases: a single
   * standard parallel when v1 equals v2, or two parallels with the cone apex in the north or in
   * the south, as reported by entwurf.isKegelspitzeImSueden. For example, with v1 = v2 = 30
   * degrees, sektor = 0.5, and a point on that parallel gets vQuer = r * tan 60 degrees = 1.732 r.
   */
  private final boolean f004(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double v1 = Math.toRadians(entwurf.getV1());
    double v2 = Math.toRadians(entwurf.getV2());

    boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);
    double uQuer = 0.0;
    double vQuer = 0.0;
    double sektor = 0.0;

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    if (v1 == v2)
    { sektor  = Formeln.sin(v1);
      vQuer = r * ( Formeln.tan(PI_HALBE - v1) - pK.v   + v1);
    }
    else if (!isKegelspitzeImSueden)
    { sektor  = (Formeln.cos(v1) - Formeln.cos(v2)) / (v2 - v1);
      vQuer = r * (Formeln.cos(v2) / sektor - pK.v    + v2);
    }
    else
    { sektor  = (Formeln.cos(v2) - Formeln.cos(v1)) / (v1 - v2);
      vQuer = r * (Formeln.cos(v1) / sektor - pK.v    + v1);
    }
    uQuer = sektor * pK.u     - PI_HALBE;

    // The polar coordinates (vQuer, uQuer) are converted to Cartesian; a negative vQuer mirrors
    // the point through the apex.
    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 5 is azimuthal with radius r * (π/2 − v'), linear in angular distance. The centre maps
   * to 0, and a point a quarter turn away maps to r * π/2; the direction is the returned longitude
   * minus π.
   */
  private final boolean f005(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);


    double vQuer = r * (PI_HALBE - pK.v);
    double uQuer = pK.u  - Math.PI;

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 6 is a conic whose radius tan(π/2 − v1) + v1 − v' also divides cos v' in the polar
   * angle, so each parallel gets its own angular scale instead of one cone constant.
   */
  private final boolean f006(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double v1 = Math.toRadians(entwurf.getV1());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    double nenner = Formeln.tan(PI_HALBE-v1) + v1 - pK.v;
    // An exact zero would make the polar angle infinite. Using 1e-10 keeps it finite, and because
    // vQuer uses the same value, the point lands r * 1e-10 from the apex.
    if (nenner == 0.0)
    {
      nenner = 0.1e-9;
    }
    double vQuer = r * nenner;

    double uQuer = (Formeln.cos(pK.v) / nenner) * pK.u - PI_HALBE;

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 7 scales longitude by the cosine of latitude while y stays linear, so every parallel
   * keeps its true length (the sinusoidal layout).
   */
  private final boolean f007(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    x = (int) (r * pK.u           * Formeln.cos(pK.v));
    y = (int) (r * pK.v);

    return true;
  }

  /**
   * Formula 8 interpolates the factors from Formeln.robinsonX and robinsonY quadratically around
   * entry p1+2, using fraction p2. The table is indexed by |v'|, so y takes its sign from v'. For
   * |v'| up to π/2, p1 reaches 17 and index 20 is read, so both tables need at least 21 entries.
   */
  private final boolean f008(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    // Tabellenindex in 5-Grad-Schritten
    double p2 = Math.abs(pK.v / 0.0872664626);
    // Subtracting 1e-5 before flooring makes an exact node use the interval below it with fraction
    // 1. For example, |v'| = 10 degrees gives p2 = 2.0, p1 = 1 and fraction 1.0. At v' = 0 the
    // floor is −1 and the max lifts it to 0. For |v'| = 0.2 rad, p2 = 2.2918, p1 = 2 and the
    // fraction is 0.2918, reading entries 3 to 5.
    int    p1 = Math.max(0, (int )Math.floor(p2 - 1.0E-5));
    p2 = p2 - p1;

    x = (int) (r * pK.u * (
        Formeln.robinsonX[p1+2] + p2 * (Formeln.robinsonX[p1+3] - Formeln.robinsonX[p1+1]) / 2.0
      + p2 * p2 * (Formeln.robinsonX[p1+3] - 2.0 * Formeln.robinsonX[p1+2] + Formeln.robinsonX[p1+1]) / 2.0));
    y = (int) (Formeln.signum(pK.v) * r * PI_HALBE * (
        Formeln.robinsonY[p1+2] + p2 * (Formeln.robinsonY[p1+3] - Formeln.robinsonY[p1+1]) / 2.0
      + p2 * p2 * (Formeln.robinsonY[p1+3] - 2.0 * Formeln.robinsonY[p1+2] + Formeln.robinsonY[p1+1]) / 2.0));

    return true;
  }

  /**
   * Formula 9 is Mercator. Replacing v by (π/2 + v')/2 gives y = r cos v1 * ln tan(π/4 + v'/2). On
   * the equator tan(π/4) = 1, so y = 0, while x is the longitude times r cos v1.
   */
  private final boolean f009(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double v1 = Math.toRadians(entwurf.getV1());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    u = pK.u;
    v = (PI_HALBE + pK.v) / 2.0;

    double dWert = r * Formeln.cos(v1);
    x = (int) (dWert * u);
    // At the south pole the tangent reaches 0 and the logarithm is undefined, so y is pinned to
    // Y_MIN; near the north pole y grows huge and is clamped later by rechne.
    if (Formeln.tan(v) > 0.0)
      { y = (int) (dWert * Math.log(Formeln.tan(v))); }
    else
      { y = Y_MIN; }

    return true;
  }


  /**
   * Formula 10 is stereographic, with radius 2r tan((π/2 − v')/2): 0 at the centre and 2r a
   * quarter turn away.
   */
  private final boolean f010(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    // V_MAX lies 1e-10 below π/2 (PI_HALBE is 1.5707963267948966). The input latitude, not the
    // rotated one, is clipped to ±V_MAX.
    double V_MAX = 1.5707963266948965;


    if (Math.abs(v) > V_MAX)
      {
        v = Formeln.signum(v) * V_MAX;
      }


    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);

    double uQuer = pK.u-PI;
    double vQuer = r * 2.0 * Formeln.tan((PI_HALBE-pK.v) / 2.0);

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 11 is the Albers equal-area conic. The cone constant sektor is (sin v1 + sin v2)/2, or
   * sin v1 for a single parallel, and the radius is sqrt(C − 2 sektor sin v')/sektor. For example,
   * with v1 = v2 = 30 degrees, sektor = 0.5, and on that parallel vQuer = r sqrt(1 + 0.25 −
   * 0.5)/0.5 = 1.732 r.
   */
  private final boolean f011(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double v1 = Math.toRadians(entwurf.getV1());
    double v2 = Math.toRadians(entwurf.getV2());

    double uQuer = 0.0;
    double vQuer = 0.0;
    double sektor = 0.0;

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);



    if (v1 == v2)
    { sektor = Formeln.sin(v1);
      vQuer = r * (Math.sqrt(1.0 + sektor * sektor - 2.0 * Formeln.sin(pK.v) * sektor) / sektor);
    }
    else
    { sektor = (Formeln.sin(v1) + Formeln.sin(v2)) / 2.0;
      vQuer = r * (Math.sqrt(Formeln.cos(v1)*Formeln.cos(v1) +
      (Formeln.sin(v1)-Formeln.sin(pK.v))*2.0*sektor)/sektor);
    }
    uQuer = sektor * pK.u  - PI_HALBE;

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 12 is the conformal conic. The cone constant is a log ratio of cos v against tan((π/2
   * + v)/2) between the two parallels, or sin v1 for one parallel. The radius is r
   * cos(vRef)/sektor times (tan((π/2 + vRef)/2) * tan((π/2 − v')/2)) raised to sektor, where vRef
   * is v1 for a northern apex and v2 for a southern one. The input latitude is first clipped just
   * short of the poles, as in formula 10.
   */
  private final boolean f012(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double v1 = Math.toRadians(entwurf.getV1());
    double v2 = Math.toRadians(entwurf.getV2());
    double V_MAX = 1.5707963266948965;

    boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);
    double uQuer = 0.0;
    double vQuer = 0.0;
    double sektor = 0.0;

    if (Math.abs(v) > V_MAX)
    {
      v = Formeln.signum(v) * V_MAX;
    }


    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    if (v1 == v2) sektor = Formeln.sin(v1);
    else if (!isKegelspitzeImSueden) sektor = (Math.log(Formeln.cos(v1)) - Math.log(Formeln.cos(v2))) / (Math.log(Formeln.tan((PI_HALBE+v2) / 2.0)) - Math.log(Formeln.tan((PI_HALBE+v1) / 2.0)));
    else sektor = (Math.log(Formeln.cos(v2)) - Math.log(Formeln.cos(v1))) / (Math.log(Formeln.tan((PI_HALBE+v1) / 2.0)) - Math.log(Formeln.tan((PI_HALBE+v2) / 2.0)));

    if (!isKegelspitzeImSueden) vQuer = r * (Formeln.cos(v1) / sektor) * Math.pow(Formeln.tan((PI_HALBE+v1) / 2.0) * Formeln.tan((PI_HALBE-pK.v)/2.0), sektor);
    else vQuer = r * (Formeln.cos(v2) / sektor) * Math.pow(Formeln.tan((PI_HALBE+v2) / 2.0) * Formeln.tan((PI_HALBE-pK.v)/2.0), sektor);
    uQuer = sektor * pK.u - PI_HALBE;

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 13 is a one-parallel conic with sektor = cos²((π/2 − v1)/2) and radius 2r cosArg
   * sin((π/2 − v')/2)/sektor. For a southern apex the angles use π/2 + v1 and π/2 + v', and the
   * polar angle turns the other way. For example, with v1 = 90 degrees in the north, cosArg =
   * sektor = 1, and the radius is 2r sin((π/2 − v')/2), the same radius as formula 14.
   */
  private final boolean f013(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double v1 = Math.toRadians(entwurf.getV1());
    double v2 = Math.toRadians(entwurf.getV2());

    boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);
    double uQuer = 0.0;
    double vQuer = 0.0;
    double sektor = 0.0;
    double cosArg = 0.0;

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    if (!isKegelspitzeImSueden)
    { cosArg  = Formeln.cos( (PI_HALBE-v1) / 2.0);
      sektor = cosArg * cosArg;
      vQuer  = r * 2.0 * cosArg * Formeln.sin( (PI_HALBE-pK.v) / 2.0) / sektor;
      uQuer  = sektor * pK.u  - PI_HALBE;
    }
    else
    { cosArg  = Formeln.cos( (PI_HALBE+v1) / 2.0);
      sektor = cosArg * cosArg;
      vQuer  = r * 2.0 * cosArg * Formeln.sin( (PI_HALBE+pK.v) / 2.0) / sektor;
      uQuer  = PI_HALBE - sektor * pK.u;
    }

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 14 is azimuthal equal-area with radius r sqrt(2(1 − sin v')), running from 0 at the
   * centre to 2r at the opposite point.
   */
  private final boolean f014(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);

    double uQuer = pK.u  - Math.PI;
    double vQuer = r * Math.sqrt(2.0 * (1.0 - Formeln.sin(pK.v)));

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 15 is orthographic with radius r cos v'. The hemisphere around the centre fills a disc
   * of radius r, and points with v' < 0 also land inside that disc.
   */
  private final boolean f015(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);


    double uQuer = pK.u   - PI;
    double vQuer = r * Formeln.cos(pK.v);

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 16 is gnomonic with radius r / tan v'. The radius grows without limit toward v' = 0
   * and turns negative beyond it; rechne's clamp bounds the result.
   */
  private final boolean f016(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);

    double uQuer = pK.u   - PI;
    double vQuer = r / Formeln.tan(pK.v);

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Formula 17 is Collignon. vQuer = 1.7724538509 sqrt(1 − sin v') is 0 at v' = π/2 and about
   * 2.5066 at v' = −π/2. Since x is proportional to vQuer, the north pole collapses to a point at
   * y = 1.7724538509 r and the south pole is the widest line.
   */
  private final boolean f017(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    double vQuer = 1.7724538509 * Math.sqrt(1.0 - Formeln.sin(pK.v));

    x = (int) (r * vQuer * pK.u  * 0.6366197724);
    y = (int) (r * (1.7724538509 - vQuer));

    return true;
  }

  /**
   * Formula 18 applies formula 17 to |v'| and mirrors the result by the sign of v', so both poles
   * collapse to points and the equator is the widest line.
   */
  private final boolean f018(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    double vQuer = 1.7724538509 * Math.sqrt(1.0 - Formeln.sin(Math.abs(pK.v)));

    x = (int) (r * vQuer * pK.u  * 0.6366197724);
    y = (int) (r * Formeln.signum(pK.v) * (1.7724538509 - vQuer));

    return true;
  }

  /**
   * Formula 19 is cylindrical equal-area with true scale on parallel v1. x shrinks by cos v1 and y
   * = r sin v' / cos v1 stretches by the same factor, so areas keep their proportion. For example,
   * with v1 = 0, x = r u' and y = r sin v'.
   */
  private final boolean f019(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double cosV1 = Formeln.cos(Math.toRadians(entwurf.getV1()));

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    x = (int) (r * pK.u * cosV1);
    y = (int) (r * Formeln.sin(pK.v) / cosV1);

    return true;
  }

  /**
   * Formula 20 sets y = r tan v', which grows without limit, so the rotated latitude is first
   * clamped into the Entwurf's VMin..VMax (converted from degrees).
   */
  private final boolean f020(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double vMax = Math.toRadians(entwurf.getVMax());
    double vMin = Math.toRadians(entwurf.getVMin());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    x = (int) (r * pK.u);
    y = (int) (r * Formeln.tan(Math.max(Math.min(pK.v, vMax), vMin)));

    return true;
  }

  /**
   * Formula 21 is formula 3's scheme with half of t0 as theta and separate x and y scale factors.
   */
  private final boolean f021(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    NewtonVerfahren cNewton = new NewtonVerfahren(0.0, pK.v, entwurf);
    double theta = cNewton.t0 / 2.0;

    double mx = r * 0.863095139886258;
    double my = r * 1.56548141599934;

    x = (int) (mx * pK.u * Formeln.cos(theta));
    y = (int) (my * Formeln.sin(theta));

    return true;
  }

  /**
   * Formula 22 sets x = mx u' (1 + cos θ) and y = my sin θ, with θ = t0. At θ = 0 the x factor is
   * 2 mx.
   */
  private final boolean f022(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    NewtonVerfahren cNewton = new NewtonVerfahren(0.0, pK.v, entwurf);
    double theta = cNewton.t0;

    double mx = r * 0.422238200315771;
    double my = r * 1.326500428177;

    x = (int) (mx * pK.u * (1+Formeln.cos(theta)));
    y = (int) (my * Formeln.sin(theta));

    return true;
  }

  /**
   * Formula 23 has the same x as formula 22, but y is linear in θ instead of its sine. Here my is
   * twice mx to the last digit.
   */
  private final boolean f023(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    NewtonVerfahren cNewton = new NewtonVerfahren(0.0, pK.v, entwurf);
    double theta = cNewton.t0;

    double mx = r * 0.441012771724551;
    double my = r * 0.882025543449103;

    x = (int) (mx * pK.u * (1+Formeln.cos(theta)));
    y = (int) (my * theta);

    return true;
  }

  /**
   * Formula 24 keeps y linear in latitude and scales x by cos²(v'/2), which is 1 on the equator
   * and 0.5 at the poles.
   */
  private final boolean f024(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);


    double mx = r * 0.882025543449103;

    x = (int) (mx * pK.u * Math.pow(Formeln.cos(pK.v / 2.0), 2.0));
    y = (int) (mx * pK.v);

    return true;
  }

  /**
   * Formula 25 is a parametrised family. c3 scales longitude; c4 scales sin v' to give a new
   * latitude whose arc sine becomes y; c1 and c2 stretch x and y. Clamping sinV to ±1 keeps asin
   * and the square root defined when |c4 sin v'| exceeds 1.
   */
  private final boolean f025(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double c1 = entwurf.getC1();
    double c2 = entwurf.getC2();
    double c3 = entwurf.getC3();
    double c4 = entwurf.getC4();

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    u = c3 * pK.u;
    double sinV = c4 * Formeln.sin(pK.v);
    if (Math.abs(sinV) > 1.0) sinV = Formeln.signum(sinV);
    v = Math.asin(sinV);
    double cosV = Math.sqrt(1.0 - sinV * sinV);


    x = (int) (c1 * r * u * cosV);
    y = (int) (c2 * r * v);

    return true;
  }

  /**
   * Formula 26 scales longitude by c3 and latitude by c4, then takes distance and direction from
   * the sphere point u = 0, v = 0. Here sinGV is the cosine of the arc to that point, so r (π/2 −
   * gV) is the arc length, and cosGU and sinGU are the direction components; c1 and c2 then
   * stretch the result.
   */
  private final boolean f026(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double c1 = entwurf.getC1();
    double c2 = entwurf.getC2();
    double c3 = entwurf.getC3();
    double c4 = entwurf.getC4();

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    u = c3 * pK.u;
    v = c4 * pK.v;

    double cosV = Formeln.cos(v);

    double sinGV = cosV * Formeln.cos(u);
    double gV = Math.asin(sinGV);
    double gVQuer = r * (PI_HALBE - gV);

    // At u = v = 0, sinGV is 1 and the divisor would be 0. The 1e-10 floor under the root makes it
    // 1e-5, and since both numerators are 0 there, x = y = 0.
    double nenner = Math.sqrt( Math.max(0.0000000001, 1.0 - sinGV * sinGV));
    double cosGU = (cosV * Formeln.sin(u)) / nenner;
    double sinGU = (Formeln.sin(v)) / nenner;

    x = (int) (c1 * gVQuer * cosGU);
    y = (int) (c2 * gVQuer * sinGU);

    return true;
  }

  /**
   * Formula 27 uses the same c3/c4 scaling as formula 25, but divides by sqrt(1 + cos v cos u)
   * instead of using arc length. This is the equal-area azimuthal form around u = v = 0, stretched
   * by c1 and c2.
   */
  private final boolean f027(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());
    double c1 = entwurf.getC1();
    double c2 = entwurf.getC2();
    double c3 = entwurf.getC3();
    double c4 = entwurf.getC4();

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    u = c3 * pK.u;
    double sinV = c4 * Formeln.sin(pK.v);
    if (Math.abs(sinV) > 1.0) sinV = Formeln.signum(sinV);
    double cosV = Math.sqrt(1.0 - sinV * sinV);

    double sinU = Formeln.sin(u);
    double cosU = Formeln.cos(u);
    double sinGV = cosV * cosU;
    double nenner = Math.sqrt(1.0 + sinGV);
    double rMod = r * 1.4142135623730951;

    x = (int) (c1 * rMod * sinU * cosV / nenner);
    y = (int) (c2 * rMod * sinV / nenner);

    return true;
  }

  /**
   * Formula 28 averages formula 2 and formula 26 point by point. Each call overwrites x and y, so
   * the first pair is saved before the second call. For example, x1 = 100 and x2 = 103 give 0.5 *
   * 203 = 101.5, which Formeln.round to 0 places turns into the integer x.
   */
  private final boolean f028(double u, double v, Entwurf entwurf)
  {
    if (!f002(u, v, entwurf)) return false;
    int x1 = x;
    int y1 = y;

    if (!f026(u, v, entwurf)) return false;
    int x2 = x;
    int y2 = y;

    x = (int) Formeln.round( 0.5 * (x1 + x2), 0);
    y = (int) Formeln.round( 0.5 * (y1 + y2), 0);

    return true;
  }

  /**
   * Formula 29 (the van der Grinten layout) first normalises the longitude and then splits three
   * cases. On the equator x is linear in u and y = 0. On the central meridian or at a pole, x = 0
   * and y depends on theta alone. Everywhere else a, g and k feed a quadratic whose root normX is
   * the horizontal fraction of rMod = r π, and y fills the rest of the circle.
   */
  private final boolean f029(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = Math.toRadians(entwurf.getV0());

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);

    u = Formeln.normiereLaengengrad(pK.u);
    v = pK.v;

    // The 1e-10 thresholds keep the general branch away from u = 0, where π/u divides by zero, and
    // away from v = 0, where the divisor of g becomes 0.
    if ( Math.abs(v) < 0.0000000001 )
    { x = (int) (r*u);
      y = 0;
      return true;
    }
    if ( (Math.abs(u) < 0.0000000001) ||
        (PI_HALBE - Math.abs(v) < 0.0000000001) )
    { x = 0;
      // Any exception from this expression is dropped, and y keeps whatever value it held before.
      try
      { y = (int) (Formeln.signum(v)*r*PI*Formeln.tan(Math.asin(Math.abs(2.0/PI*v)) / 2.0));
      } catch (Exception e)
      {
      }
      return true;
    }


    // a = 0.5 |π/u − u/π| is 0 at u = ±π and grows toward the central meridian. theta comes from
    // 2|v|/π, so it reaches π/2 at the poles.
    double a = 0.5*Math.abs(PI/u - u/PI);
    double aQ = a*a;
    double theta = Math.asin( Math.abs( 2.0 / PI * v ));
    double g = Formeln.cos(theta)/(Formeln.sin(theta)+Formeln.cos(theta)-1.0);
    double k = g*(2.0/Formeln.sin(theta)-1.0);
    double kQ = k*k;
    double x4 = kQ+aQ;
    double normX = Math.abs((a*(g-kQ)+Math.sqrt(aQ*Math.pow(g-kQ,2.0) - x4*(Math.pow(g,2.0)-kQ)))/x4);
    double rMod = r*PI;

    x = (int) ( Formeln.signum(u) * rMod * normX );
    // The max with 0 stops rounding error from putting a negative number under the square root.
    y = (int) ( Formeln.signum(v) * rMod * Math.sqrt(Math.max(0.0, 1.0-normX*normX-2.0*a*normX)) );

    return true;
  }

  /**
   * Formula 30 reads the raw latitude and the longitude relative to u0; v0 is not used. Each
   * parallel is a circle arc of radius rr = cot v centred at mm = rr + v on the y axis, with arc
   * angle u sin v. For example, v = 45 degrees and u = 0 give rr = 1 and phi = 0, so x = 0 and y =
   * r (1 + 0.785 − 1) = 0.785 r.
   */
  private final boolean f030(double u, double v, Entwurf entwurf)
  {
    try
    { double r  = entwurf.getRadius();
      double u0 = Math.toRadians(entwurf.getU0());

      u = Formeln.normiereLaengengrad(u-u0);

      if ( Math.abs(v) < 0.0000000001 )
      { x = (int) (r*u);
        y = 0;
      }
      else
      { double rr = Formeln.tan(PI_HALBE - v);
        double mm = rr + v;
        double phi = u*Formeln.sin(v);
        x  = (int) (r * rr*Formeln.sin(phi));
        y  = (int) (r * (mm - rr*Formeln.cos(phi)));
      }
      return true;
    } catch (Exception ex)
    { Debug.println("BildPunkt.f030()", "FEHLER:  Berechnung für v = " + Formeln.round(Math.toDegrees(v), 2) + "° und u = " + Formeln.round(Math.toDegrees(u), 2) + "° nicht möglich.");
      // Reached only after the failure was logged with the angles in degrees. x and y are zeroed,
      // and false makes rechne skip its clamp.
      x = 0;
      y = 0;
      return false;
    }
  }

  /**
   * Formula 31 is formula 30 with arc angle 2 atan(u sin v / 2). This is never larger in magnitude
   * than u sin v, so wide longitude differences spread less along each arc.
   */
  private final boolean f031(double u, double v, Entwurf entwurf)
  {
    try
    { double r  = entwurf.getRadius();
      double u0 = Math.toRadians(entwurf.getU0());

      u = Formeln.normiereLaengengrad(u-u0);

      if ( Math.abs(v) < 0.0000000001 )
      { x = (int) (r*u);
        y = 0;
      }
      else
      { double rr = Formeln.tan(PI_HALBE - v);
        double mm = rr + v;
        double phi = 2.0*Math.atan(u/2.0*Formeln.sin(v));
        x = (int) (r * rr*Formeln.sin(phi));
        y = (int) (r * (mm - rr*Formeln.cos(phi)));
      }
      return true;
    } catch (Exception ex)
    { Debug.println("BildPunkt.f031()", "FEHLER:  Berechnung für v = " + Formeln.round(Math.toDegrees(v), 2) + "° und u = " + Formeln.round(Math.toDegrees(u), 2) + "° nicht möglich.");
      x = 0;
      y = 0;
      return false;
    }
  }

  /**
   * Formula 32 uses arcs of radius 2 cot v centred at 2 / sin v, with arc angle 2 atan(tan(u/2)
   * tan(v/2)). On the equator this becomes x = 2r tan(u/2).
   */
  private final boolean f032(double u, double v, Entwurf entwurf)
  {
    try {

    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());

    u = Formeln.normiereLaengengrad(u-u0);

    if ( Math.abs(v) < 0.0000000001 )
    { x = (int) (r*2.0*Formeln.tan(u/2.0));
      y = 0;
    }
    else
    { double rr = 2.0*Formeln.tan(PI_HALBE - v);
      double mm = 2.0/Formeln.sin(v);
      double phi = 2.0*Math.atan(Formeln.tan(0.5*u)*Formeln.tan(0.5*v));
      x  = (int) (r * rr*Formeln.sin(phi));
      y  = (int) (r * (mm - rr*Formeln.cos(phi)));
    }

    return true;
    } catch (Exception ex)
    { Debug.println("BildPunkt.f032()", "FEHLER:  Berechnung für v = " + Formeln.round(Math.toDegrees(v), 2) + "° und u = " + Formeln.round(Math.toDegrees(u), 2) + "° nicht möglich.");
      x = 0;
      y = 0;
      return false;
    }

  }

  /**
   * Formula 33 normalises the longitude offset, and if it lies more than a quarter turn from u0 it
   * is folded back. For example, u − u0 = 120 degrees gives gu = 30 degrees, so u moves by −30
   * degrees, u − u0 becomes 90 degrees, and the latitude changes sign. x = r sin(u − u0)/cos v and
   * y = r tan v cos(u − u0) then use the folded values.
   */
  private final boolean f033(double u, double v, Entwurf entwurf)
  {
    try 
    {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());

    double uMinusU0 = Formeln.normiereLaengengrad(Formeln.normiereLaengengrad(u)-u0);
    double gu = 0.0;
    if ( uMinusU0 > PI_HALBE )
    { gu = Formeln.normiereLaengengrad(uMinusU0-PI_HALBE);
      u = Formeln.normiereLaengengrad(u-gu);
      v *= -1.0;
    }
    if ( uMinusU0 < -PI_HALBE )
    { gu = Formeln.normiereLaengengrad(-PI_HALBE-uMinusU0);
      u = Formeln.normiereLaengengrad(u+gu);
      v *= -1.0;
    }

 		x = (int) ( r * Formeln.sin(u-u0) / Formeln.cos(v) );
 		y = (int) ( r * Formeln.tan(v) * Formeln.cos(u-u0) );

    return true;
    } catch (Exception ex)
    { Debug.println("BildPunkt.f033()", "FEHLER:  Berechnung für v = " + Formeln.round(Math.toDegrees(v), 2) + "° und u = " + Formeln.round(Math.toDegrees(u), 2) + "° nicht möglich.");
      x = 0;
      y = 0;
      return false;
    }
  }

  /**
   * Formula 34 uses formula 33's expressions without folding, but clamps latitude to VMin..VMax.
   * As long as those limits stay inside the poles, 1/cos v and tan v remain finite.
   */
  private final boolean f034(double u, double v, Entwurf entwurf)
  {
    try 
    {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());

    double uMinusU0 = u-u0;
    v = Math.min( Math.max(v, Math.toRadians(entwurf.getVMin())), Math.toRadians(entwurf.getVMax()));

 		x = (int) ( r * Formeln.sin(uMinusU0) / Formeln.cos(v) );
 		y = (int) ( r * Formeln.tan(v) * Formeln.cos(uMinusU0) );

    return true;
    } catch (Exception ex)
    { Debug.println("BildPunkt.f034()", "FEHLER:  Berechnung für v = " + Formeln.round(Math.toDegrees(v), 2) + "° und u = " + Formeln.round(Math.toDegrees(u), 2) + "° nicht möglich.");
      x = 0;
      y = 0;
      return false;
    }
  }

  /**
   * Formula 35 is Mercator with v0 ignored (0 is passed) and no cos v1 factor. The longitude lands
   * in y with reversed sign.
   */
  private final boolean f035(double u, double v, Entwurf entwurf)
  {
    double r  = entwurf.getRadius();
    double u0 = Math.toRadians(entwurf.getU0());
    double v0 = 0.0;

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+PI_HALBE, v0, u, v);
    u = pK.u;
    v = (PI_HALBE + pK.v) / 2.0;

    // Achsen vertauscht: Länge nach y, Mercator-Breite nach x
    y = -(int) (r * u);
    // The logarithm needs a positive tangent, so at the south pole x is pinned to X_MIN.
    if (Formeln.tan(v) > 0.0)
      { x = (int) (r * Math.log(Formeln.tan(v))); }
    else
      { x = X_MIN; }

    return true;
  }

  /**
   * Formula 36 is the transverse n-series, limited to a quarter turn either side of u0. At an
   * exact pole it evaluates just short of the pole and forces x to 0. Points beyond uRand from u0
   * but within vAequator of the equator all share the result for (u0 ± uRand, 0). Points beyond a
   * quarter turn are pinned to u0 ± (π/2 − 1e-10), with latitude pushed at least vAequator from
   * the equator. An offset in neither outer range, such as exactly −π, returns false.
   */
  private final boolean f036(double u, double v, Entwurf entwurf)
  {
    double epsilon = 1.0e-10;
    double u0 = Math.toRadians(entwurf.getU0());
    double uMod = 0.0;
    double vMod = 0.0;
    double uRand = Math.toRadians(entwurf.getUNoErr());
    double vAequator = Math.toRadians(entwurf.getVNoErr());

    double uMinusU0 = Formeln.normiereLaengengrad(Formeln.normiereLaengengrad(u)-u0);

    if (Math.abs(uMinusU0) <= PI_HALBE)
    {
      if ( (0.0 <= uMinusU0) && (uMinusU0 <= PI_HALBE) )
      {
        if (v >= 0.0)
        {
          // The series needs tan v to be finite, so it runs at π/2 − 1e-10. Only x is overwritten
          // with 0, and y keeps the series value.
          if (v == PI_HALBE)
          {
            gaussKruegerReihenN(u0, PI_HALBE-epsilon, entwurf);
            x = 0;
            return true;
          }
          else
            if ( (uMinusU0 > uRand) && ( (0.0 <= v) && (v <= vAequator) ) )
            {
              // The series result is not returned here. Every such point receives the edge value
              // at (uRand + u0, 0), and the method reports success regardless.
              gaussKruegerReihenN(uRand+u0, 0.0, entwurf);
              return true;
            }
            else
            	return gaussKruegerReihenN(u, v, entwurf);
        }
        else
        {
          if (v == -PI_HALBE)
          {
            gaussKruegerReihenN(u0, -PI_HALBE+epsilon, entwurf);
            x = 0;
            return true;
          }
          else
            if ( (uMinusU0 > uRand) && ( (-vAequator <= v) && (v < 0.0) ) )
            {
              gaussKruegerReihenN(uRand+u0, 0.0, entwurf);
              return true;
            }
            else
            	return gaussKruegerReihenN(u, v, entwurf);
        }
      }
      else
        if ( (-PI_HALBE <= uMinusU0) && (uMinusU0 < 0.0) )
        {
          if (v < 0.0)
          {
            if ( (uMinusU0 < -uRand) && ( (-vAequator <= v) && (v < 0.0) ) )
            {
              gaussKruegerReihenN(-uRand+u0, 0.0, entwurf);
              return true;
            }
            else
            	return gaussKruegerReihenN(u, v, entwurf);
          }
          else
          {
            if ( (uMinusU0 < -uRand) && ( (0.0 <= v) && (v <= vAequator) ) )
            {
              gaussKruegerReihenN(-uRand+u0, 0.0, entwurf);
              return true;
            }
            else
            	return gaussKruegerReihenN(u, v, entwurf);
          }
        }
        else
        {
        	gaussKruegerReihenN(u, v, entwurf);
        	return true;
        }
    }
    else
    { if ( (PI_HALBE < uMinusU0) && (uMinusU0 <= Math.PI) )
      {
        // The longitude sits just inside a quarter turn east of u0, so a point behind the valid
        // band is drawn on its edge.
        uMod = PI_HALBE-epsilon+u0;
        if (v >= 0.0)
        {
          // In the north, latitude is confined to [vAequator, π/2 − 1e-10]; the southern branch
          // mirrors this.
          vMod = Math.max(vAequator, Math.min(PI_HALBE-epsilon, v));
        }
        else
        {
          vMod = Math.min(-vAequator, Math.max(-PI_HALBE+epsilon, v));
        }
        gaussKruegerReihenN(uMod, vMod, entwurf);
        return true;
      }
      else
        if ( (-Math.PI < uMinusU0) && (uMinusU0 < -PI_HALBE) )
        {
          uMod = -PI_HALBE+epsilon+u0;
          if (v < 0.0)
          {
            vMod = Math.min(-vAequator, Math.max(-PI_HALBE+epsilon, v));
          }
          else
          {
            vMod = Math.max(vAequator, Math.min(PI_HALBE-epsilon, v));
          }
          gaussKruegerReihenN(uMod, vMod, entwurf);
          return true;
        }
        else
        	return false;
    }
  }

  /**
   * Formula 37 runs the L-series with the flattening and getA of Kartenbezugssystem 1, a central
   * meridian from UTMREFsystem.findeMittelmeridian for this point, and k0 = 0.9996. All four
   * Entwurf settings are saved first and restored after the series, so the caller sees them
   * unchanged.
   */
  private final boolean f037(double u, double v, Entwurf entwurf)
  {
    double fMerk = entwurf.getKartendatum().getF();
    double rMerk = entwurf.getRadius();

    double u0Merk = entwurf.getU0();
    double k0Merk = entwurf.getK0();
    Kartenbezugssystem wgs84 = new Kartenbezugssystem(1, entwurf.getIdMdi());
    entwurf.getKartendatum().setF(wgs84.getF());
    entwurf.setRadius(wgs84.getA());
    entwurf.setU0(UTMREFsystem.findeMittelmeridian(u, v));
    entwurf.setK0(0.9996);

    boolean ok = gaussKruegerReihenL(u, v, entwurf);


    entwurf.setK0(k0Merk);
    entwurf.setU0(u0Merk);
    entwurf.setRadius(rMerk);
    entwurf.getKartendatum().setF(fMerk);

    return ok;
  }

  /**
   * Formula 38 is a perspective azimuthal with viewpoint distance p from getZDistanz, and radius r
   * (p − 1)/(p − sin v') cos v'. Three values of p go to dedicated formulas: 0 to 16, −1 to 10,
   * and −1000000 to 15. The general formula agrees with them; for example, p = −1 gives 2r cos
   * v'/(1 + sin v') = 2r tan((π/2 − v')/2), the radius of formula 10.
   */
  private final boolean f038(double u, double v, Entwurf entwurf)
  {
    double p = entwurf.getZDistanz();

    if (p == 0.0) return f016(u, v, entwurf);
    if (p == -1.0) return f010(u, v, entwurf);
    if (p == -1000000.0) return f015(u, v, entwurf);

    PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(Math.toRadians(entwurf.getU0()), Math.toRadians(entwurf.getV0()), u, v);
    double uQuer = pK.u   - Math.PI;
    double vQuer = entwurf.getRadius() * (p-1.0)/(p-Formeln.sin(pK.v)) * Formeln.cos(pK.v);

    x = (int) (vQuer * Formeln.cos(uQuer));
    y = (int) (vQuer * Formeln.sin(uQuer));

    return true;
  }

  /**
   * Handles any formula index outside 0 to 38 by logging a wrong assignment and reporting failure.
   */
  private final boolean f999()
  { Debug.println("BildPunkt.f999()", "F E H L E R", "Falsche Formel zugeordnet.");
    return false;
  }

  /**
   * Maps a point onto the ellipsoid's transverse projection using series in the third flattening n
   * up to n^8. sigma turns the geodetic latitude into a conformal one, and the point becomes
   * normalised transverse coordinates. Eight harmonic corrections weighted by alpha[1..8] are then
   * added before scaling by k0 and A. x comes from the across-meridian term and y from the
   * along-meridian term; both are stored unrounded in xD, yD and rounded in x, y.
   */
  private final boolean gaussKruegerReihenN(double u, double v, Entwurf entwurf)
  {
    // The n and alpha arrays have rMax + 1 slots and are filled by hand up to index 8, so changing
    // rMax also means changing the coefficient lines.
    int rMax = 8;
    double a     = entwurf.getRadius();
    double f     = entwurf.getKartendatum().getF();
    double k0    = entwurf.getK0();

    // For f = 0, eps is 0, sigma becomes 0 and every alpha vanishes, so the method reduces to the
    // spherical transverse form with A = a.
    double eps2  = f * (2.0-f);
    double eps   = Math.sqrt( eps2 );
    double omega = u - Math.toRadians(entwurf.getU0());
    double sinU  = Formeln.sin(omega);
    double cosU  = Formeln.cos(omega);
    double cos2U = Math.pow(cosU, 2.0);
    double tanV  = Formeln.tan(v);
    double tan2V = Math.pow(tanV, 2.0);
    double w1ptan2 = Math.sqrt(1.0+tan2V);

    // Potenzen der dritten Abplattung
    double[] n    = new double[rMax+1];
    n[0] = 1.0;
    n[1]	= f / (2.0-f);
    n[2] = Math.pow(n[1], 2.0);
    n[3] = n[1] * n[2];
    n[4] = Math.pow(n[2], 2.0);
    n[5] = n[1] * n[4];
    n[6] = Math.pow(n[3], 2.0);
    n[7] = n[1] * n[6];
    n[8] = Math.pow(n[4], 2.0);


    double A = a / (1.0 + n[1]) * (1.0 + n[2]/4.0 + n[4]/64.0 + n[6]/256.0 + 25.0*n[8]/16384.0);


    double[] alpha = new double[rMax+1];
    alpha[0] = 0.0;
 	alpha[1] = n[1]/2.0       - 2*n[2]/3.0	  +   5.0*n[3]/16.0	 +  41.0*n[4]/180.0
 		 - 127.0*n[5]/288.0 +  7891.0*n[6]/37800.0 + 72161.0*n[7]/387072.0
 		 - 1.8975107E+07*n[8]/ 50803200.0;
    alpha[2] = 13.0*	n[2]/	48.0    -3.0 *n[3]/ 5.0 + 557.0* n[4]/	1440.0
        + 281.0*    n[5]/630.0     - 1.983433E+06*        n[6]/1935360.0
        + 13769.0*  n[7]/	28800.0  + 1.48003883E+08 *  n[8]/ 174182400.0;

    alpha[3] = 	61.0*n[3]/240.0  -103.0      *n[4]/140.0   + 15061.0 *n[5]/26880.0
              + 167603.0*n[6]/181440.0 -6.7102379E+07*n[7]/29030400.0 +7.9682431E+07*n[8]/79833600.0;
    alpha[4] =  49561.0  *n[4]/161280.0  - 179.0  * n[5] / 168          + 6601661.0      * n[6]/7257600.0
                      + 97445.0 * n[7] / 49896.0    - 40176129013.0 * n[8] /7664025600.0;
    alpha[5] = 34729.0 * n[5]/80640.0
               - 3418889.0 * n[6]/1995840.0	        + 14644087.0 * n[7]/9123850.0
              + 2605413599.0 * n[8]/622702080.0;
    alpha[6] = 212378941.0*n[6]/319334400.0
               -30705481.0 * n[7]/10378368.0     +    175214326799.0*n[8]/58118860800.0;
    alpha[7] = 1522256789.0 * n[7]/1383782400.0
               -16759934899.0  *n[8]/	3113510400.0;
    alpha[8] = 1424729850961.0*n[8]/743921418240.0;




    // sigma = sinh(e atanh(e sin v)), with sin v written as tan v / sqrt(1 + tan² v). tanPhiStrich
    // is then the tangent of the conformal latitude.
    double sigma = Math.sinh( eps * Formeln.atanh( eps * tanV / w1ptan2 ));

    double tanPhiStrich = tanV * Math.sqrt(1.0 + Math.pow(sigma, 2.0)) - sigma * w1ptan2;

    // atan of tanPhiStrich / cosU stays on the right branch only while cosU > 0, that is, within a
    // quarter turn of u0; formula 36 keeps its inputs in that range.
    double uTMerkatorNorm = Math.atan(tanPhiStrich/cosU);
    double vTMerkatorNorm = Formeln.asinh(sinU/Math.sqrt ( Math.pow(tanPhiStrich, 2.0) + cos2U));

    int    rMal2 = 0;
    double uHilf = 0.0;
    double vHilf = 0.0;
    double xReihe = 0.0;
    double yReihe = 0.0;

    // Term r adds alpha[r] cos(2r ξ) sinh(2r η) across the meridian and alpha[r] sin(2r ξ) cosh(2r
    // η) along it, where ξ and η are the normalised coordinates.
    for (int r = 1; r <= rMax; r++)
    	{ rMal2 = 2*r;
    		uHilf = rMal2 * uTMerkatorNorm;
    		vHilf = rMal2 * vTMerkatorNorm;
    		xReihe += alpha[r] * Formeln.cos(uHilf) * Math.sinh(vHilf);
    		yReihe += alpha[r] * Formeln.sin(uHilf) * Math.cosh(vHilf);
      }

    xD = k0 * A * (vTMerkatorNorm + xReihe);
    yD = k0 * A * (uTMerkatorNorm + yReihe);

    x = (int) Formeln.round(xD, 0);
    y = (int) Formeln.round(yD, 0);

    return true;
  }

  /**
   * Maps a point onto the ellipsoid's transverse projection using the power series in A1 = Δλ cos
   * v, up to the sixth power. x is N times odd powers of A1; y is the meridian arc M plus tan v
   * times N times even powers. Results go to xD, yD and, rounded, to x, y.
   */
  private final boolean gaussKruegerReihenL(double u, double v, Entwurf entwurf)
  {
    double a = entwurf.getRadius();
    double f = entwurf.getKartendatum().getF();
    double k0 = entwurf.getK0();

    double A1 = 0.0;
    double A2 = 0.0;
    double A3 = 0.0;
    double A4 = 0.0;
    double A5 = 0.0;
    double A6 = 0.0;
    double C = 0.0;
    double C2 = 0.0;
    double e2 = 0.0;
    double e4 = 0.0;
    double e6 = 0.0;
    double eps2 = 0.0;
    double cosV = 0.0;
    double cosV2 = 0.0;
    double sinV = 0.0;
    double sinV2 = 0.0;
    double sin2v = 0.0;
    double sin4v = 0.0;
    double sin6v = 0.0;
    double M = 0.0;
    double N = 0.0;
    double tanV = 0.0;
    double tanV2 = 0.0;
    double tanV4 = 0.0;
    double S2 = 0.0;
    double S3 = 0.0;
    double S4 = 0.0;
    double S5 = 0.0;
    double S6 = 0.0;

    // e2 is the squared eccentricity, eps2 the second eccentricity squared e2/(1 − e2), and C =
    // eps2 cos² v feeds the higher coefficients.
    e2      = f  * (2.0-f);
    e4      = Math.pow(e2, 2.0);
    e6      = e2 * e4;
    eps2    = e2 / (1.0-e2);
    cosV    = Formeln.cos(v);
    cosV2   = Math.pow(cosV, 2.0);
    sinV2   = Math.pow(Formeln.sin(v), 2.0);
    tanV    = Formeln.tan(v);
    tanV2   = Math.pow(tanV, 2.0);
    tanV4   = Math.pow(tanV2, 2.0);
    C       = eps2 * cosV2;
    C2      = Math.pow(C, 2.0);

    A1      = (u - Math.toRadians(entwurf.getU0())) * cosV;
    A2	    = Math.pow	(A1, 2.0);
    A3		  = A1*A2;
    A4	    = Math.pow	(A2, 2.0);
    A5		  = A1*A4;
    A6	    = Math.pow	(A3, 2.0);

    sinV    = Formeln.sin(v);
    sinV2   = Math.pow	  (sinV, 2.0);
    sin2v   = Formeln.sin(2.0*v);
    sin4v   = Formeln.sin(4.0*v);
    sin6v   = Formeln.sin(6.0*v);
    // M is the meridian arc from the equator to latitude v, cut after the e^6 terms.
    M       = a * 	( (     1.0-e2/  4.0       -3.0*e4/   64.0      -5.0*e6/   256.0) 		* v
										  -(3.0* e2/  8.0      +3.0*e4/   32.0      +45.0*e6/ 1024.0) * sin2v
										   +(                    15.0*e4/  256.0      +45.0*e6/ 1024.0) * sin4v
										   -(                                 35.0*e6/ 3072.0) * sin6v);
    N			= a / Math.sqrt(1.0 - e2*sinV2);

    S2		= 0.5;
    S3    = (1.0-tanV2+C)/6.0;
    S4    = (5.0-tanV2+9.0*C+4.0*C2)/24.0;
    S5    = (5.0-18.0	*tanV2+tanV4+72.0*C-58.0*eps2)/120.0;
    S6    = (61.0-58.0*tanV2+tanV4+600.0*C-330.0*eps2)/720.0;

	// On the central meridian A1 = 0, so xD = 0 and yD = k0 M.
	xD    = k0 * N*(                                        A1+S3*A3			    +S5*A5);
 	yD	  = k0 *   (M+tanV*N*(	        S2*A2+S4*A4+S6*A6));

    x = (int) Formeln.round(xD, 0);
    y = (int) Formeln.round(yD, 0);

    return true;
  }

  /**
   * Calls the formula whose index entwurf.getFormeln(0) returns and stores its success flag. x and
   * y are clamped into ±10,000,000 only on success; a failing formula leaves them as it set them.
   */
  private final void rechne(double u, double v, Entwurf entwurf)
  {
    switch (entwurf.getFormeln(0))
    { case  0: isBerechnungOk = f000(); break;
      case  1: isBerechnungOk = f001(u, v, entwurf); break;
      case  2: isBerechnungOk = f002(u, v, entwurf); break;
      case  3: isBerechnungOk = f003(u, v, entwurf); break;
      case  4: isBerechnungOk = f004(u, v, entwurf); break;
      case  5: isBerechnungOk = f005(u, v, entwurf); break;
      case  6: isBerechnungOk = f006(u, v, entwurf); break;
      case  7: isBerechnungOk = f007(u, v, entwurf); break;
      case  8: isBerechnungOk = f008(u, v, entwurf); break;
      case  9: isBerechnungOk = f009(u, v, entwurf); break;
      case 10: isBerechnungOk = f010(u, v, entwurf); break;
      case 11: isBerechnungOk = f011(u, v, entwurf); break;
      case 12: isBerechnungOk = f012(u, v, entwurf); break;
      case 13: isBerechnungOk = f013(u, v, entwurf); break;
      case 14: isBerechnungOk = f014(u, v, entwurf); break;
      case 15: isBerechnungOk = f015(u, v, entwurf); break;
      case 16: isBerechnungOk = f016(u, v, entwurf); break;
      case 17: isBerechnungOk = f017(u, v, entwurf); break;
      case 18: isBerechnungOk = f018(u, v, entwurf); break;
      case 19: isBerechnungOk = f019(u, v, entwurf); break;
      case 20: isBerechnungOk = f020(u, v, entwurf); break;
      case 21: isBerechnungOk = f021(u, v, entwurf); break;
      case 22: isBerechnungOk = f022(u, v, entwurf); break;
      case 23: isBerechnungOk = f023(u, v, entwurf); break;
      case 24: isBerechnungOk = f024(u, v, entwurf); break;
      case 25: isBerechnungOk = f025(u, v, entwurf); break;
      case 26: isBerechnungOk = f026(u, v, entwurf); break;
      case 27: isBerechnungOk = f027(u, v, entwurf); break;
      case 28: isBerechnungOk = f028(u, v, entwurf); break;
      case 29: isBerechnungOk = f029(u, v, entwurf); break;
      case 30: isBerechnungOk = f030(u, v, entwurf); break;
      case 31: isBerechnungOk = f031(u, v, entwurf); break;
      case 32: isBerechnungOk = f032(u, v, entwurf); break;
      case 33: isBerechnungOk = f033(u, v, entwurf); break;
      case 34: isBerechnungOk = f034(u, v, entwurf); break;
      case 35: isBerechnungOk = f035(u, v, entwurf); break;
      case 36: isBerechnungOk = f036(u, v, entwurf); break;
      case 37: isBerechnungOk = f037(u, v, entwurf); break;
      case 38: isBerechnungOk = f038(u, v, entwurf); break;
      default: isBerechnungOk = f999(); break;
    }


    // Bildkoordinaten auf den zulaessigen Bereich begrenzen
    if (isBerechnungOk)
      {
        // An int cast turns an infinite double into Integer.MAX_VALUE or MIN_VALUE and NaN into 0,
        // without throwing. Points at a formula's singularity therefore end up on these bounds, or
        // at 0.
        x = Math.min(Math.max(x, X_MIN), X_MAX);
        y = Math.min(Math.max(y, Y_MIN), Y_MAX);
      }
  }

}
