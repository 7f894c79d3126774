/*
 * Computes direction-dependent scale factors at one point (u, v), given in radians, for the map
 * design held by an Entwurf: lamdaU and lamdaV for the two coordinate directions, and lamda1 and
 * lamda2 as the larger and smaller extreme value. The constructor reads the formula number
 * entwurf.getFormeln(3) and runs one private fNNN method, which writes the public fields and
 * returns whether it succeeded; that result is stored in isBerechnungOk. Most formulas read angles
 * in degrees from the Entwurf, convert them to radians, and many first recompute v through
 * Formeln.verlegeEntwurfsachse before applying a closed expression. Callers must check
 * isBerechnungOk before using the factors, because a failed formula leaves them at 0.0 or partly
 * written.
 */
package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.misc.Debug;

public class Laengenverzerrungen
{
   /**
    * Scale factor along the u direction; written by each successful formula and left at 0.0 by
    * f000, f999 and the no-argument constructor.
    */
   public double lamdaU = 0.0;
   public double lamdaV = 0.0;
   /**
    * Each formula puts the larger extreme here and the smaller into lamda2, either through
    * Math.max/Math.min, by giving both the same value, or through the ordering of its two
    * square-root roots.
    */
   public double lamda1 = 0.0;
   public double lamda2 = 0.0;
   /**
    * Result of the formula the constructor ran; false for formula number 0, for unknown numbers,
    * for any failed range or denominator check, and after the no-argument constructor.
    */
   public boolean isBerechnungOk = false;
   private static final double PI = Math.PI;
   /**
    * Right angle in radians, used for the |v| < 90° range tests and added to u0 when a formula
    * re-centres v.
    */
   private static final double PI_HALBE = PI / 2.0;
   /**
    * Dispatches on entwurf.getFormeln(3) to exactly one formula; u and v are expected in radians,
    * as the error messages convert them with Math.toDegrees. Number 0 and any number outside 1 to
    * 22 only log an error and return false.
    */
   public Laengenverzerrungen(double u, double v, Entwurf entwurf)
   {
      switch(entwurf.getFormeln(3))
      {
        case 0:     isBerechnungOk = f000();
                          break;
        case 1:     isBerechnungOk = f001(u, v, entwurf);
                          break;
        case 2:     isBerechnungOk = f002(u, v, entwurf);
                          break;
        case 3:     isBerechnungOk = f003(u, v, entwurf);
                          break;
        case 4:     isBerechnungOk = f004(u, v, entwurf);
                          break;
        case 5:     isBerechnungOk = f005(u, v, entwurf);
                          break;
        case 6:     isBerechnungOk = f006(u, v, entwurf);
                          break;
        case 7:     isBerechnungOk = f007(u, v, entwurf);
                          break;
        case 8:     isBerechnungOk = f008(u, v, entwurf);
                          break;
        case 9:     isBerechnungOk = f009(u, v, entwurf);
                          break;
       case 10:     isBerechnungOk = f010(u, v, entwurf);
                          break;
       case 11:     isBerechnungOk = f011(u, v, entwurf);
                          break;
       case 12:     isBerechnungOk = f012(u, v, entwurf);
                          break;
       case 13:     isBerechnungOk = f013(u, v, entwurf);
                          break;
       case 14:     isBerechnungOk = f014(u, v, entwurf);
                          break;
       case 15:     isBerechnungOk = f015(u, v, entwurf);
                          break;
       case 16:     isBerechnungOk = f016(u, v, entwurf);
                          break;
       case 17:     isBerechnungOk = f017(u, v, entwurf);
                          break;
       case 18:     isBerechnungOk = f018(u, v, entwurf);
                          break;
       case 19:     isBerechnungOk = f019(u, v, entwurf);
                          break;
       case 20:     isBerechnungOk = f020(u, v, entwurf);
                          break;
       case 21:     isBerechnungOk = f021(u, v, entwurf);
                          break;
       case 22:     isBerechnungOk = f022(u, v, entwurf);
                          break;
         default:    isBerechnungOk = f999();
                          break;
      }
   }
   /**
    * Leaves every factor at 0.0 and isBerechnungOk false; nothing is computed.
    */
   public Laengenverzerrungen()
   {
   }
   /**
    * Chosen for formula number 0; logs and reports failure without touching the factors.
    */
   private final boolean f000()
   {
      Debug.println("Laengenverzerrungen.f000()()", "F E H L E R",
                    "Keine Formel zugeordnet.");
      return false;
   }
   /**
    * General method that derives the factors from the values returned by
    * Formeln.calcGaussscheFundamentalgroessen instead of a closed projection formula; f019 also
    * falls back to it. Each failing guard logs the point in degrees and returns false, and lamdaU
    * and lamdaV are written before the later guards, so a false result can leave them non-zero.
    */
   private final boolean f001(double u, double v, Entwurf entwurf)
   {
      double nenner        = 0.0;
      double verzMass      = 0.0;
      double mittlereVerz  = 0.0;
      double dWert         = 0.0;
      double hilf          = 0.0;
      double radikand      = 0.0;

      // Only the success flag of pA is checked; none of its other fields are read here, so the
      // call serves as a precondition for the following steps.
      PartielleAbleitungen pA =
         new PartielleAbleitungen(u, v, entwurf);
      if (!pA.isBerechnungOk)
      {
         Debug.println("Laengenverzerrungen.f001()", "F E H L E R",
            "Berechnung der partiellen Ableitungen (u = " +
            Formeln.round(Math.toDegrees(u), 2) +
            "\u00b0  v = " +
            Formeln.round(Math.toDegrees(v), 2) +
            "\u00b0)");
         return false;
      }
      GaussscheFundamentalgroessen gF =
         Formeln.calcGaussscheFundamentalgroessen(u, v, entwurf);
      if (!gF.isBerechnungOk)
      {
         Debug.println("Laengenverzerrungen.f001()", "F E H L E R",
            "Berechnung der Gau\u00df'sche Fundamentalgr\u00f6\u00dfen (u = " +
            Formeln.round(Math.toDegrees(u), 2) +
            "\u00b0  v = " +
            Formeln.round(Math.toDegrees(v), 2) +
            "\u00b0)");
         return false;
      }
      // Both guards protect the divisions in the two square roots below; values within 1e-10 of
      // zero count as zero.
      if (Math.abs(gF.e) < 1.0e-10)
      {
         Debug.println("Laengenverzerrungen.f001()", "F E H L E R",
            "e = " + gF.e + " zu klein (u = " +
            Formeln.round(Math.toDegrees(u), 2) +
            "\u00b0  v = " +
            Formeln.round(Math.toDegrees(v), 2) +
            "\u00b0)");
         return false;
      }
      if (Math.abs(gF.g) < 1.0e-10)
      {
         Debug.println("Laengenverzerrungen.f001()", "F E H L E R",
            "g = " + gF.g + " zu klein (u = " +
            Formeln.round(Math.toDegrees(u), 2) +
            "\u00b0  v = " +
            Formeln.round(Math.toDegrees(v), 2) +
            "\u00b0)");
         return false;
      }
      // Each directional factor is the square root of the barred value over the plain one, e.g.
      // eQuer 4 and e 1 give lamdaU 2.
      lamdaU = Math.sqrt(gF.eQuer / gF.e);
      lamdaV = Math.sqrt(gF.gQuer / gF.g);
      // When fQuer is negligible the two directional factors are taken directly as the extremes,
      // skipping the quadratic below.
      if (Math.abs(gF.fQuer) < 1.0e-10)
      {
         lamda1 = Math.max(lamdaU, lamdaV);
         lamda2 = Math.min(lamdaU, lamdaV);
         return true;
      }

      // The following steps find the squared extremes x as the roots of x² − 2·hilf·x + 1/verzMass
      // = 0, so their sum is 2·hilf and their product 1/verzMass. Example: e = g = 1, eQuer = 4,
      // gQuer = 1, fQuer = 1 gives nenner 3, verzMass 1/3, mittlereVerz 5/3, hilf 2.5 and radikand
      // 3.25, so lamda1 ≈ √4.303 ≈ 2.074 and lamda2 ≈ √0.697 ≈ 0.835.
      nenner = gF.eQuer * gF.gQuer - Math.pow(gF.fQuer, 2.0);
      if (Math.abs(nenner) < 1.0e-10)
      {
         Debug.println("Laengenverzerrungen.f001()", "F E H L E R",
            "nenner = " + nenner + " zu klein (u = " +
            Formeln.round(Math.toDegrees(u), 2) +
            "\u00b0  v = " +
            Formeln.round(Math.toDegrees(v), 2) +
            "\u00b0)");
         return false;
      }
      verzMass = (gF.e * gF.g) / nenner;
      if (Math.abs(verzMass) < 1.0e-10)
      {
         Debug.println("Laengenverzerrungen.f001()", "F E H L E R",
            "verzMass = " + verzMass + " zu klein (u = " +
            Formeln.round(Math.toDegrees(u), 2) +
            "\u00b0  v = " +
            Formeln.round(Math.toDegrees(v), 2) +
            "\u00b0)");
         return false;
      }
      mittlereVerz = (gF.e * gF.gQuer + gF.g * gF.eQuer) / nenner;
      hilf         = (mittlereVerz / verzMass) / 2.0;
      radikand     = Math.pow(hilf, 2.0) - (1.0 / verzMass);
      // A negative radicand only triggers a warning and is clamped to zero, which makes both roots
      // equal to hilf and so lamda1 = lamda2 = √hilf.
      if (radikand < 0.0)
      {
         Debug.println("Laengenverzerrungen.f001()", "W a r n u n g",
            "radikand = " + radikand +	" <  0 (u = " +
            Formeln.round(Math.toDegrees(u), 2) +
            "\u00b0  v = " +
            Formeln.round(Math.toDegrees(v), 2) +
            "\u00b0)");
         radikand = 0.0;
      }
      dWert        = hilf + Math.sqrt(radikand);
      // Both roots must be positive before their square roots are taken; the larger root is
      // checked first, and either non-positive root fails the whole method.
      if (dWert > 0.0)
      {
         lamda1 = Math.sqrt(dWert);
         dWert  = hilf - Math.sqrt(radikand);
         if (dWert > 0.0)
            lamda2 = Math.sqrt(dWert);
         else
         {
            Debug.println("Laengenverzerrungen.f001()", "F E H L E R",
               "lamda2 nicht ermittelbar (u = " +
               Formeln.round(Math.toDegrees(u), 2) +
               "\u00b0  v = " +
               Formeln.round(Math.toDegrees(v), 2) +
               "\u00b0)");
            return false;
         }
      }
      else
      {
         Debug.println("Laengenverzerrungen.f001()", "F E H L E R",
            "lamda1 nicht ermittelbar (u = " +
            Formeln.round(Math.toDegrees(u), 2) +
            "\u00b0  v = " +
            Formeln.round(Math.toDegrees(v), 2) +
            "\u00b0)");
         return false;
      }
      return true;
   }
   /**
    * Re-centres v with the axis at u0 + 90° and v0, then keeps lamdaV at 1 and scales u by
    * cos(v1)/cos(v). Example: with Formeln.cos giving 1 at v1 and 0.5 at v, lamdaU is 2, so lamda1
    * = 2 and lamda2 = 1.
    */
   private final boolean f002(double u, double v, Entwurf entwurf)
   {
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());
      double  v1       = Math.toRadians(entwurf.getV1());
      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      // Only the new v of pK is used; u keeps the caller's value but is not read again in this
      // method.
      v = pK.v;
      // The negated comparison also rejects NaN, and keeps |v| = 90° from dividing by a zero
      // cosine.
      if (!(Math.abs(v) < PI_HALBE))
      {
         Debug.println("Laengenverzerrungen.f002()",
            "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
            " |v| >= 90\u00b0" + " (v = " +
            Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
         return false;
      }

      lamdaU = Formeln.cos(v1) / Formeln.cos(v);
      lamdaV = 1.0;
      lamda1 = Math.max(lamdaU, lamdaV);
      lamda2 = Math.min(lamdaU, lamdaV);
      return true;
   }
   /**
    * Like f002 with lamdaV fixed at 1, but lamdaU uses a sektor factor and a vQuer value built
    * from the two parallels v1 and v2; the branch depends on whether they coincide and on
    * entwurf.isKegelspitzeImSueden.
    */
   private final boolean f003(double u, double v, Entwurf entwurf)
   {
      boolean isKegelspitzeImSueden
                       = false;
      double  sektor   = 0.0;
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());
      double  v1       = Math.toRadians(entwurf.getV1());
      double  v2       = Math.toRadians(entwurf.getV2());
      double	vQuer    = 0.0;
      isKegelspitzeImSueden =
               entwurf.isKegelspitzeImSueden(v1, v2);
      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      v = pK.v;
      if (!(Math.abs(v) < PI_HALBE))
      {
         Debug.println("Laengenverzerrungen.f003()",
            "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
            " |v| >= 90\u00b0" + " (v = " +
            Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
         return false;
      }
      // Equal parallels use sektor = sin(v1); at v = v1 vQuer reduces to tan(90° − v1), so lamdaU
      // = sin(v1)·tan(90° − v1)/cos(v1), which is 1 when the Formeln values obey tan = sin/cos.
      if (v1 == v2)
      {
         sektor    = Formeln.sin(v1);
         vQuer     = Formeln.tan(PI_HALBE - v1) - v + v1;
      }
      else if (!isKegelspitzeImSueden)
      {
         // Here sektor is the cosine difference over the angle difference, and at v = v2 vQuer
         // equals cos(v2)/sektor, giving lamdaU = 1 on that parallel; the southern branch mirrors
         // this with v1 and v2 swapped, so there lamdaU is 1 at v = v1.
         sektor    = (Formeln.cos(v1) - Formeln.cos(v2)) / (v2 - v1);
         vQuer     = Formeln.cos(v2) / sektor - v + v2;
      }
      else
      {
         sektor    = (Formeln.cos(v2) - Formeln.cos(v1)) / (v1 - v2);
         vQuer     = Formeln.cos(v1) / sektor - v + v1;
      }
      lamdaU = (sektor * vQuer) / Formeln.cos(v);
      lamdaV = 1.0;
      lamda1 = Math.max(lamdaU, lamdaV);
      lamda2 = Math.min(lamdaU, lamdaV);
      return true;
   }
   /**
    * Uses the axis at u0 itself, not u0 + 90°; lamdaU = (90° − v)/cos(v) in radians with lamdaV =
    * 1, e.g. about 1.571 at v = 0 when Formeln.cos(0) is 1.
    */
   private final boolean f004(double u, double v, Entwurf entwurf)
   {
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      v = pK.v;
      if (Math.abs(v) < PI_HALBE)
      {
         lamdaU = (PI_HALBE - v) / Formeln.cos(v);
         lamdaV = 1.0;
         lamda1 = Math.max(lamdaU, lamdaV);
         lamda2 = Math.min(lamdaU, lamdaV);
         return true;
      }
      else if (Math.abs(v) == PI_HALBE)
      {
         lamdaU = 1.0;
         lamdaV = 1.0;
         lamda1 = 1.0;
         lamda2 = 1.0;
         return true;
      }
      Debug.println("Laengenverzerrungen.f004()",
         "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
         " |v| >= 90\u00b0" + " (v = " +
         Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
      return false;
   }
   /**
    * Uses the unrotated v with no range check, keeps lamdaU at 1 and builds the extremes from the
    * shear term dWert1; lamda2 is set to 1/lamda1, so the two extremes multiply to 1.
    */
   private final boolean f005(double u, double v, Entwurf entwurf)
   {
      double  nenner   = 0.0;
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v1       = Math.toRadians(entwurf.getV1());
      double  dWert1   = 0.0;
      double  dWert2   = 0.0;

      // A denominator of exactly zero is replaced by 1e-10 so the division below stays finite;
      // values that are merely close to zero are not altered.
      nenner      = Formeln.tan(PI_HALBE - v1) + v1 - v;
      if (nenner == 0.0)
         nenner   = 1.0e-10;
      // Makes u relative to u0; unlike f017 it is not normalized to a longitude range.
      u -= u0;
      dWert1       = Math.pow((u * (Formeln.cos(v) - nenner * Formeln.sin(v))) / nenner, 2.0);
      dWert2       = 1.0 + dWert1 / 2.0;
      lamdaU       = 1.0;
      lamdaV       = Math.sqrt(1.0 + dWert1);
      // The larger root is √(dWert2 + √(dWert2² − 1)) with dWert2 = 1 + dWert1/2; e.g. dWert1 =
      // 2.25 gives dWert2 = 2.125, inner root 1.875, lamda1 = 2 and lamda2 = 0.5, while dWert1 = 0
      // gives 1 and 1.
      lamda1       = Math.sqrt(dWert2 + Math.sqrt(Math.pow(dWert2, 2.0) - 1.0));
      lamda2       = 1.0 / lamda1;
      return true;
   }
   /**
    * Same extreme-value construction as f005, but the shear term is simply ((u − u0)·sin v)² and
    * there is no denominator to guard.
    */
   private final boolean f006(double u, double v, Entwurf entwurf)
   {
      double  u0       = Math.toRadians(entwurf.getU0());
      double  dWert1   = 0.0;
      double  dWert2   = 0.0;

      u -= u0;
      dWert1       = Math.pow(u * Formeln.sin(v), 2.0);
      dWert2       = 1.0 + dWert1 / 2.0;
      lamdaU       = 1.0;
      lamdaV       = Math.sqrt(1.0 + dWert1);
      lamda1       = Math.sqrt(dWert2 + Math.sqrt(Math.pow(dWert2, 2.0) - 1.0));
      lamda2       = 1.0 / lamda1;
      return true;
   }
   /**
    * Same re-centring and range test as f002, but both directions get cos(v1)/cos(v), so all four
    * factors are equal.
    */
   private final boolean f007(double u, double v, Entwurf entwurf)
   {
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());
      double  v1       = Math.toRadians(entwurf.getV1());
      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      v = pK.v;
      if (!(Math.abs(v) < PI_HALBE))
      {
         Debug.println("Laengenverzerrungen.f007()",
            "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
            " |v| >= 90\u00b0" + " (v = " +
            Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
         return false;
      }

      lamdaU = Formeln.cos(v1) / Formeln.cos(v);
      lamdaV = lamdaU;
      lamda1 = lamdaU;
      lamda2 = lamda1;
      return true;
   }
   /**
    * Axis at u0 as in f004; all factors equal 2·tan((90° − v)/2)/cos(v), e.g. 2 at v = 0 when
    * Formeln.tan(45°) and Formeln.cos(0) are 1.
    */
   private final boolean f008(double u, double v, Entwurf entwurf)
   {
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      v = pK.v;
      if (Math.abs(v) < PI_HALBE)
      {
         lamdaU = (2.0 * Formeln.tan((PI_HALBE - v) / 2)) / Formeln.cos(v);
         lamdaV = lamdaU;
         lamda1 = lamdaU;
         lamda2 = lamda1;
         return true;
      }
      else if (v == PI_HALBE)
      {
         lamdaU = 1.0;
         lamdaV = 1.0;
         lamda1 = 1.0;
         lamda2 = 1.0;
         return true;
      }
      Debug.println("Laengenverzerrungen.f008()",
         "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
         " |v| >= 90\u00b0" + " (v = " +
         Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
      return false;
   }
   /**
    * Two-parallel method in which lamdaV is the reciprocal of lamdaU, so the directional factors
    * multiply to 1.
    */
   private final boolean f009(double u, double v, Entwurf entwurf)
   {
      double	sektor   = 0.0;
      double	u0       = Math.toRadians(entwurf.getU0());
      double	v0       = Math.toRadians(entwurf.getV0());
      double	v1       = Math.toRadians(entwurf.getV1());
      double	v2       = Math.toRadians(entwurf.getV2());
      double	vQuer    = 0.0;
      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      v = pK.v;
      if (!(Math.abs(v) < PI_HALBE))
      {
         Debug.println("Laengenverzerrungen.f009()",
            "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
            " |v| >= 90\u00b0" + " (v = " +
            Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
         return false;
      }

      // With equal parallels and v = v1 the root becomes √(1 − sin²v1), so sektor·vQuer is cos(v1)
      // and lamdaU is 1 on that parallel, given sin² + cos² = 1 for the Formeln values; with
      // distinct parallels sektor is the mean of the two sines.
      if (v1 == v2)
      {
         sektor   = Formeln.sin(v1);
         vQuer    = Math.sqrt(1.0 + Math.pow(sektor, 2.0) - 2.0 * Formeln.sin(v) * sektor) / sektor;
      }
      else
      {
         sektor   = (Formeln.sin(v1) + Formeln.sin(v2)) / 2.0;
         vQuer    = Math.sqrt(Math.pow(Formeln.cos(v1), 2.0) + (Formeln.sin(v1) - Formeln.sin(v)) * 2.0 * sektor) / sektor;
      }
      lamdaU = (sektor * vQuer) / Formeln.cos(v);
      lamdaV = 1.0 / lamdaU;
      lamda1 = Math.max(lamdaU, lamdaV);
      lamda2 = Math.min(lamdaU, lamdaV);
      return true;
   }
   /**
    * Logarithmic two-parallel variant in which all four factors are equal; sektor comes from
    * differences of log cos and log tan, with the order swapped when isKegelspitzeImSueden holds.
    */
   private final boolean f010(double u, double v, Entwurf entwurf)
   {
      boolean isKegelspitzeImSueden
                       = false;
      double  sektor   = 0.0;
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());
      double  v1       = Math.toRadians(entwurf.getV1());
      double  v2       = Math.toRadians(entwurf.getV2());
      double	vQuer    = 0.0;
      isKegelspitzeImSueden =
               entwurf.isKegelspitzeImSueden(v1, v2);
      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      v = pK.v;
      if (!(Math.abs(v) < PI_HALBE))
      {
         Debug.println("Laengenverzerrungen.f010()",
            "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
            " |v| >= 90\u00b0" + " (v = " +
            Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
         return false;
      }
      // Equal parallels skip the logarithms, whose denominator would be zero when v1 equals v2.
      if (v1 == v2)
         sektor   = Formeln.sin(v1);
      else if (!isKegelspitzeImSueden)
         sektor   = (Math.log(Formeln.cos(v1)) - Math.log(Formeln.cos(v2))) / (Math.log(Formeln.tan((PI_HALBE + v2) / 2.0)) - Math.log(Formeln.tan((PI_HALBE + v1) / 2.0)));
      else
         sektor   = (Math.log(Formeln.cos(v2)) - Math.log(Formeln.cos(v1))) / (Math.log(Formeln.tan((PI_HALBE + v1) / 2.0)) - Math.log(Formeln.tan((PI_HALBE + v2) / 2.0)));
      // pK.v equals v after the reassignment above, so either name gives the same value; the
      // reference parallel is v1 in the northern and v2 in the southern case.
      if (!isKegelspitzeImSueden)
         vQuer    =
                Formeln.cos(v1) / sektor * Math.pow(Formeln.tan((PI_HALBE + v1) / 2.0) * Formeln.tan((PI_HALBE - pK.v) / 2.0), sektor);
      else
         vQuer    =
                Formeln.cos(v2) / sektor * Math.pow(Formeln.tan((PI_HALBE + v2) / 2.0) * Formeln.tan((PI_HALBE - pK.v) / 2.0), sektor);
      lamdaU = (sektor * vQuer) / Formeln.cos(v);
      lamdaV = lamdaU;
      lamda1 = lamdaU;
      lamda2 = lamda1;
      return true;
   }
   /**
    * Single-parallel variant whose sektor is the squared half-angle cosine of v1; lamdaV is
    * 1/lamdaU as in f009, and the southern case mirrors the half angles by using 90° + v1 and 90°
    * + v.
    */
   private final boolean f011(double u, double v, Entwurf entwurf)
   {
      boolean isKegelspitzeImSueden
                       = false;
      double   sektor  = 0.0;
      double   u0      = Math.toRadians(entwurf.getU0());
      double   v0      = Math.toRadians(entwurf.getV0());
      double   v1      = Math.toRadians(entwurf.getV1());
      double   v2      = Math.toRadians(entwurf.getV2());
      double   vQuer   = 0.0;
      double   cosWert = 0.0;
      isKegelspitzeImSueden =
               entwurf.isKegelspitzeImSueden(v1, v2);
      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      v = pK.v;
      if (!(Math.abs(v) < PI_HALBE))
      {
         Debug.println("Laengenverzerrungen.f011()",
            "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
            " |v| >= 90\u00b0" + " (v = " +
            Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
         return false;
      }
      if (!isKegelspitzeImSueden)
      {
         cosWert  = Formeln.cos((PI_HALBE - v1) / 2.0);
         sektor   = cosWert * cosWert;
         vQuer    = 2.0 * cosWert * Formeln.sin((PI_HALBE - v) / 2.0) / sektor;
      }
      else
      {
         cosWert  = Formeln.cos((PI_HALBE + v1) / 2.0);
         sektor   = cosWert * cosWert;
         vQuer    = 2.0 * cosWert * Formeln.sin((PI_HALBE + v) / 2.0) / sektor;
      }
      lamdaU = (sektor * vQuer) / Formeln.cos(v);
      lamdaV = 1.0 / lamdaU;
      lamda1 = Math.max(lamdaU, lamdaV);
      lamda2 = Math.min(lamdaU, lamdaV);
      return true;
   }
   /**
    * Axis at u0; lamdaU = √(2(1 − sin v))/cos v and lamdaV its reciprocal, e.g. about 1.414 and
    * 0.707 at v = 0 when Formeln.sin(0) is 0 and Formeln.cos(0) is 1. Exactly ±90° gives all ones
    * instead of dividing by a zero cosine.
    */
   private final boolean f012(double u, double v, Entwurf entwurf)
   {
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      v = pK.v;
      if (Math.abs(v) < PI_HALBE)
      {
         lamdaU = Math.sqrt(2.0 * (1.0 - Formeln.sin(v))) / Formeln.cos(v);
         lamdaV = 1.0  / lamdaU;
         lamda1 = Math.max(lamdaU, lamdaV);
         lamda2 = Math.min(lamdaU, lamdaV);
         return true;
      }
      else if (Math.abs(v) == PI_HALBE)
      {
         lamdaU = 1.0;
         lamdaV = 1.0;
         lamda1 = 1.0;
         lamda2 = 1.0;
         return true;
      }
      Debug.println("Laengenverzerrungen.f012()",
         "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
         " |v| >= 90\u00b0" + " (v = " +
         Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
      return false;
   }
   /**
    * Valid only from the boundary circle grenzKreis up to 90° inclusive after re-centring at u0;
    * inside that band lamdaU is 1 and lamdaV is sin(v), so lamda1 is 1 whenever sin(v) does not
    * exceed 1.
    */
   private final boolean f013(double u, double v, Entwurf entwurf)
   {
      double  grenzKreis
                       = 0.0;
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());
      grenzKreis       =
               Math.toRadians(entwurf.getGrenzKreis());
      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      v = pK.v;
      if ((grenzKreis <= v) && (v <= PI_HALBE))
      {
         lamdaU = 1.0;
         lamdaV = Formeln.sin(v);
         lamda1 = Math.max(lamdaU, lamdaV);
         lamda2 = Math.min(lamdaU, lamdaV);
         return true;
      }
      Debug.println("Laengenverzerrungen.f013()",
         "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
         " v < 0 oder v > 90\u00b0" + " (v = " +
         Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
      return false;
   }
/**
 * Same validity band as f013; lamdaU = 1/sin(v) and lamdaV is its square, e.g. sin(v) = 0.5 gives
 * 2 and 4, so lamda1 = 4 and lamda2 = 2.
 */
private final boolean f014(double u, double v, Entwurf entwurf)
   {
      double  grenzKreis
                       = 0.0;
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());
      grenzKreis       =
               Math.toRadians(entwurf.getGrenzKreis());

      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      v = pK.v;
      if ((grenzKreis <= v) && (v <= PI_HALBE))
      {
         lamdaU = 1.0 / Formeln.sin(v);
         lamdaV = lamdaU * lamdaU;
         lamda1 = Math.max(lamdaU, lamdaV);
         lamda2 = Math.min(lamdaU, lamdaV);
         return true;
      }
      Debug.println("Laengenverzerrungen.f014()",
         "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
         " v < grenzKreis oder v > 90\u00b0" + " (v = " +
         Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
      return false;
   }

/**
 * Like f002 but with lamdaV = 1/lamdaU, so the directional factors multiply to 1; the only failure
 * is |v| ≥ 90° or NaN.
 */
private final boolean f015(double u, double v, Entwurf entwurf)
{
   double  u0       = Math.toRadians(entwurf.getU0());
   double  v0       = Math.toRadians(entwurf.getV0());
   double  v1       = Math.toRadians(entwurf.getV1());

   PolarKoordinaten3D	pK
                    = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
   v = pK.v;
   if (Math.abs(v) < PI_HALBE)
   {
      lamdaU = Formeln.cos(v1) / Formeln.cos(v);
      lamdaV = 1.0 / lamdaU;
      lamda1 = Math.max(lamdaU, lamdaV);
      lamda2 = Math.min(lamdaU, lamdaV);
      return true;
   }
   Debug.println("Laengenverzerrungen.f015()",
      "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
      " |v| >= 90\u00b0" + " (v = " +
      Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
   return false;
}
/**
 * Accepts v only strictly between vMin and vMax from the Entwurf, both converted from degrees;
 * lamdaU = 1/cos(v) and lamdaV its square, e.g. 2 and 4 where Formeln.cos(v) is 0.5.
 */
private final boolean f016(double u, double v, Entwurf entwurf)
   {
      double  u0       = Math.toRadians(entwurf.getU0());
      double  v0       = Math.toRadians(entwurf.getV0());
      double  vMax     = Math.toRadians(entwurf.getVMax());
      double  vMin     = Math.toRadians(entwurf.getVMin());

      PolarKoordinaten3D	pK
                       = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      v = pK.v;
      if ((vMin < v) && (v < vMax))
      {
         lamdaU = 1.0 / Formeln.cos(v);
         lamdaV = lamdaU * lamdaU;
         lamda1 = Math.max(lamdaU, lamdaV);
         lamda2 = Math.min(lamdaU, lamdaV);
         return true;
      }
      Debug.println("Laengenverzerrungen.f016()",
         "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
         " v < vMin oder v > vMax" + " (v = " +
         Formeln.round(Math.toDegrees(v), 2) + "\u00b0)");
      return false;
   }
   /**
    * Works on the unrotated v and on u − u0 passed through Formeln.normiereLaengengrad; lamdaU is
    * fixed at 1 and only lamdaV varies, so lamda1 is the larger of 1 and lamdaV.
    */
   private final boolean f017(double u, double v, Entwurf entwurf)
   {
      double  dWert    = 0.0;
      double  phi      = 0.0;
      double  cosPhi   = 0.0;
      double  sinV     = 0.0;
      double  cosV2    = 0.0;

      u = Formeln.normiereLaengengrad(u -	Math.toRadians(entwurf.getU0()));
      lamdaU           = 1.0;
      // Near the equator the general expression divides by sin²(v), so a separate expression 1 +
      // u²/2 is used instead, e.g. 1.5 for u = 1 rad.
      if (Math.abs(v) < 1.0e-10)
         lamdaV = 1.0 + (u * u) / 2.0;
      else
      {
         sinV     = Formeln.sin(v);
         cosV2    = Formeln.cos(v) * Formeln.cos(v);
         phi      = u * sinV;
         cosPhi   = Formeln.cos(phi);
         // dWert is an angle taken by atan of a ratio built from phi = u·sin(v); its cosine
         // divides the lamdaV expression below.
         dWert    =   Math.atan((phi - Formeln.sin(phi)) /
                                (1.0 / cosV2 - cosPhi));
         lamdaV   = (1.0 - cosV2 * cosPhi) /
                    (sinV * sinV * Formeln.cos(dWert));
      }
      lamda1       = Math.max(lamdaU, lamdaV);
      lamda2       = Math.min(lamdaU, lamdaV);
      return true;
   }
   /**
    * Uses the normalized u − u0 and the unrotated v; nenner = 1 + ¼(u·sin v)² shrinks lamdaU and
    * damps lamdaV. Example: u = 1 rad on v = 0, with Formeln.sin(0) = 0 and Formeln.cos(0) = 1,
    * gives nenner 1, lamdaU 1 and lamdaV 1.5.
    */
   private final boolean f018(double u, double v, Entwurf entwurf)
   {
      double  nenner   = 0.0;

      u = Formeln.normiereLaengengrad(u -	Math.toRadians(entwurf.getU0()));
      nenner   = 1.0 + 0.25 * Math.pow(u * Formeln.sin(v), 2.0);
      lamdaU   = 1.0 / nenner;
      lamdaV   = 1.0 + Math.pow(u * Formeln.cos(v), 2.0) / 2.0 / nenner;
      lamda1   = Math.max(lamdaU, lamdaV);
      lamda2   = Math.min(lamdaU, lamdaV);
      return true;
   }
   /**
    * Equal scale in all directions for |u − u0| < 180° after normalization; the half angle u/2 and
    * tan(v/2) enter through nenner.
    */
   private final boolean f019(double u, double	v, Entwurf entwurf)
   {
      u = Formeln.normiereLaengengrad(u -	Math.toRadians(entwurf.getU0()));
      if (Math.abs(u) < PI)
      {
         u *= 0.5;
         double nenner
                    = 1.0 + Math.pow(Formeln.tan(u), 2.0) * Math.pow(Formeln.tan(0.5 * v), 2.0);
         // For v within 1e-10 of zero the general expression would multiply an unbounded tan(90° −
         // v) by a vanishing tan(v/2), so 1/cos²(u/2) is used; e.g. u − u0 = 90° gives u/2 = 45°
         // and lamdaU 2 when Formeln.cos(45°)² is 0.5.
         if (Math.abs(v) < 1.0e-10)
            lamdaU   = 1.0 / Math.pow(Formeln.cos(u), 2.0);
         else
            lamdaU   = (2.0 * Formeln.tan(PI_HALBE - v)  * Formeln.tan(0.5 * v)) / Math.pow(Formeln.cos(u), 2.0) / nenner / Formeln. cos(v);
         lamdaV   = lamdaU;
         lamda1   = lamdaU;
         lamda2   = lamda1;
         return true;
      }
      // At |u − u0| ≥ 180° the method logs the error and returns the result of f001 instead; f001
      // then receives the shifted, normalized u rather than the caller's longitude.
      Debug.println("Laengenverzerrungen.f019()",
         "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
         " |u-u0| >= 180\u00b0" + " (u-u0 = " +
         Formeln.round(Math.toDegrees(u), 2) + "\u00b0)");
      return f001(u, v, entwurf);
   }
   /**
    * Ellipsoidal transverse-Mercator-style scale factor from series in n = f/(2 − f) up to eighth
    * order; a is entwurf.getRadius(), f comes from the Kartendatum and k0 scales the result. The
    * scale is the same in every direction, so all four factors are equal.
    */
   private final boolean f020(double u, double v, Entwurf entwurf)
   {
      int r = 0;
      int rMax = 8;
      double A = 0.0;
      double a = 0.0;
      double eps2 = 0.0;
      double eps = 0.0;
      double f = 0.0;
      double k0 = 0.0;
      double omega = 0.0;
      double sinU = 0.0;
      double cosU = 0.0;
      double cos2U = 0.0;
      double sin2V = 0.0;
      double tanV = 0.0;
      double tan2V = 0.0;
      double w1ptan2 = 0.0;
      double uTMerkatorNorm = 0.0;
      double vTMerkatorNorm = 0.0;
      double [] n = new double[rMax + 1];
      double [] alpha = new double[rMax + 1];
      double sigma = 0.0;
      double tanPhiStrich = 0.0;
      int rMal2 = 0;
      double uHilf = 0.0;
      double vHilf = 0.0;
      double pReihe = 0.0;
      double qReihe = 0.0;
      double p = 0.0;
      double q = 0.0;

      a = entwurf.getRadius();
      f = entwurf.getKartendatum().getF();
      k0 = entwurf.getK0();

      // eps2 is the squared eccentricity f(2 − f); f = 0 makes it 0 and also makes every n[k] with
      // k ≥ 1, every alpha and both series sums zero.
      eps2 = f * (2.0 - f);
      eps = Math.sqrt(eps2);

      // omega is u − u0 without normalization, unlike f017 to f019.
      omega = u - Math.toRadians(entwurf.getU0());
      sinU = Formeln.sin(omega);
      cosU = Formeln.cos(omega);
      cos2U = Math.pow(cosU, 2.0);
      sin2V = Math.pow(Formeln.sin(v), 2.0);
      tanV = Formeln.tan(v);
      tan2V = Math.pow(tanV, 2.0);
      w1ptan2 = Math.sqrt(1.0 + tan2V);

      // Potenzen der dritten Abplattung n
      n[0] = 1.0;
      // Higher powers reuse lower ones with one multiplication or squaring each, so n[k] = n[1]^k
      // for k = 1 to 8.
      n[1] = f / (2.0 - f);
      n[2] = Math.pow(n[1], 2.0);
      n[3] = n[1] * n[2];
      n[4] = Math.pow(n[2], 2.0);
      n[5] = n[1] * n[4];
      n[6] = Math.pow(n[3], 2.0);
      n[7] = n[1] * n[6];
      n[8] = Math.pow(n[4], 2.0);
      // A is a/(1 + n) times a series in even powers of n; for n = 0 it equals a, so the factor
      // A/a in the final formula is 1 on a sphere.
      A = (a / (1.0 + n[1])) * (1.0 + (n[2] / 4.0) + (n[4] / 64.0) + (n[6] / 256.0) + (25.0 * n[8] / 16384.0));

      // Reihenkoeffizienten bis zur 8. Ordnung
      alpha[0] = 0.0;
      // alpha[0] is never read, since the loop starts at r = 1; each alpha[r] starts with the
      // power n^r, so for small n the higher coefficients shrink quickly.
      alpha[1] = (n[1] / 2.0) - (2.0 * n[2] / 3.0) + (5.0 * n[3] / 16.0) + (41.0 * n[4] / 180.0) - (127.0 * n[5] / 288.0) + (7891.0 * n[6] / 37800.0) + (72161.0 * n[7] / 387072.0) - (18975107.0 * n[8] / 50803200.0);
      alpha[2] = (13.0 * n[2] / 48.0) - (3.0 * n[3] / 5.0) + (557.0 * n[4] / 1440.0) + (281.0 * n[5] / 630.0) - (1983433.0 * n[6] / 1935360.0) + (13769.0 * n[7] / 28800.0) + (148003883.0 * n[8] / 174182400.0);
      alpha[3] = (61.0 * n[3] / 240.0) - (103.0 * n[4] / 140.0) + (15061.0 * n[5] / 26880.0) + (167603.0 * n[6] / 181440.0) - (67102379.0 * n[7] / 29030400.0) + (79682431.0 * n[8] / 79833600.0);
      alpha[4] = (49561.0 * n[4] / 161280.0) - (179.0 * n[5] / 168.0) + (6601661.0 * n[6] / 7257600.0) + (97445.0 * n[7] / 49896.0) - (40176129013.0 * n[8] / 7664025600.0);
      alpha[5] = (34729.0 * n[5] / 80640.0) - (3418889.0 * n[6] / 1995840.0) + (14644087.0 * n[7] / 9123850.0) + (2605413599.0 * n[8] / 622702080.0);
      alpha[6] = (212378941.0 * n[6] / 319334400.0) - (30705481.0 * n[7] / 10378368.0) + (175214326799.0 * n[8] / 58118860800.0);
      alpha[7] = (1522256789.0 * n[7] / 1383782400.0) - (16759934899.0 * n[8] / 3113510400.0);
      alpha[8] = (1424729850961.0 * n[8] / 743921418240.0);

      // sigma and tanPhiStrich adjust tan(v) for the eccentricity; with eps = 0 sigma is 0 and
      // tanPhiStrich is just tanV.
      sigma = Math.sinh(eps * Formeln.atanh(eps * tanV / w1ptan2));
      tanPhiStrich = tanV * Math.sqrt(1.0 + Math.pow(sigma, 2.0)) - sigma * w1ptan2;
      // Normalized transverse coordinates: atan(tanPhiStrich/cos ω) and asinh(sin
      // ω/√(tanPhiStrich² + cos²ω)), which the series loop multiplies by 2r.
      uTMerkatorNorm = Math.atan(tanPhiStrich / cosU);
      vTMerkatorNorm = Formeln.asinh(sinU / Math.sqrt(Math.pow(tanPhiStrich, 2.0) + cos2U));

      pReihe = 0.0;
      qReihe = 0.0;

      // Accumulates 2r·alpha[r]·cos·cosh into pReihe and 2r·alpha[r]·sin·sinh into qReihe for r =
      // 1 to 8; p and q then enter the scale through the magnitude √(p² + q²).
      for (r = 1; r <= rMax; r++)
      {
         rMal2 = 2 * r;

         uHilf = rMal2 * uTMerkatorNorm;
         vHilf = rMal2 * vTMerkatorNorm;
         pReihe += rMal2 * alpha[r] * Formeln.cos(uHilf) * Math.cosh(vHilf);
         qReihe += rMal2 * alpha[r] * Formeln.sin(uHilf) * Math.sinh(vHilf);
      }
      p = 1.0 + pReihe;
      q = -qReihe;

      try
      {
         // Combines k0, A/a, the series magnitude and the ellipsoid term 1 − eps2·sin²v. Example:
         // with f = 0 and cosU = 1, p = 1, q = 0 and tanPhiStrich = tanV, so the root is 1/√(1 +
         // tan²v), it cancels w1ptan2, and lamdaU = k0.
         lamdaU = k0 * (A / a) * w1ptan2 * Math.sqrt((Math.pow(p, 2.0) + Math.pow(q, 2.0)) * (1.0 - eps2 * sin2V) / (Math.pow(tanPhiStrich, 2.0) + cos2U));
         lamdaV = lamdaU;
         lamda1 = lamdaU;
         lamda2 = lamda1;
      }
      catch (Exception ex)
      {
         Debug.println("Laengenverzerrungen.f020()",
            "Fehler bei der Berechnung der L\u00e4ngenverzerrungen");
         return false;
      }
      return true;
   }
   /**
    * Series scale factor in powers of ((u − u0)·cos v)² up to the sixth power; u0 is the central
    * meridian that UTMREFsystem.findeMittelmeridian returns in degrees for this point, not
    * entwurf.getU0(). At u = u0 every series term vanishes and all factors equal k0.
    */
   private final boolean f021(double u, double v, Entwurf entwurf)
   {
      double    cosV   = 0.0;
      double    eps2   = 0.0;
      double    e2     = 0.0;
      double    u0     = 0.0;
      double    k0     = 0.0;
      double    f      = entwurf.getKartendatum().getF();
      double    tanV2  = 0.0;
      double    tanV4  = 0.0;
      double    a2     = 0.0;
      double    a4     = 0.0;
      double    a6     = 0.0;
      double    c      = 0.0;
      double    c2     = 0.0;
      k0       = entwurf.getK0();
      u0       =
         Math.toRadians(UTMREFsystem.findeMittelmeridian(u, v));
      // e2 is the squared eccentricity and eps2 = e2/(1 − e2) the second one, which scales c =
      // eps2·cos²v and appears directly in the fourth-order term.
      e2       = f * (2.0 - f);
      eps2     = e2 / (1.0 - e2);
      cosV     = Formeln.cos(v);
      tanV2    = Math.pow(Formeln.tan(v), 2.0);
      tanV4    = Math.pow(tanV2, 2);
      c        = eps2 * Math.pow(cosV, 2.0);
      c2       = Math.pow(c, 2.0);
      a2       = Math.pow((u - u0) * cosV, 2.0);
      a4       = Math.pow(a2, 2.0);
      a6       = a2 * a4;
      try
      {
         lamdaU   = k0 * (1.0 + (1.0 + c) * a2 / 2.0 +
            (5.0 - 4.0 * tanV2 + 42.0 * c + 13 * c2 - 28.0 * eps2) *
            a4 / 24.0 +
            (61.0 - 148 * tanV2 + 16.0 * tanV4) * a6 / 720.0);
         lamdaV   = lamdaU;
         lamda1   = lamdaU;
         lamda2   = lamda1;
      }
      catch (Exception ex)
      {
         Debug.println("Laengenverzerrungen.f021()",
            "Fehler bei der Berechnung der L\u00e4ngenverzerrungen");
         return false;
      }
      return true;
   }
   /**
    * The validity test uses the re-centred pK.v within grenzKreis to 90°, while cosC, the cosine
    * of the angular distance from (u0, v0), comes from the unrotated u and v by the spherical law
    * of cosines.
    */
   private final boolean f022(double u, double v, Entwurf entwurf)
   {
      double    cosC     = 0.0;
      double    grenzKreis
                         = 0.0;
      double    pMinusCosC
                         = 0.0;
      double    u0       = Math.toRadians(entwurf.getU0());
      double    v0       = Math.toRadians(entwurf.getV0());

      // p is entwurf.getZDistanz(); both factors below divide by p − cosC.
      double p = entwurf.getZDistanz();
      grenzKreis =
               Math.toRadians(entwurf.getGrenzKreis());
      cosC =    Formeln.sin(v0) * Formeln.sin(v) +
                Formeln.cos(v0) * Formeln.cos(v) * Formeln.cos(u - u0);
      pMinusCosC = p - cosC;
      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      if ((grenzKreis <= pK.v) && (pK.v <= PI_HALBE))
      {
         // Example: at the centre cosC = 1, so lamdaU = (p − 1)/(p − 1) = 1 and lamdaV = 1·(p −
         // 1)/(p − 1) = 1 for any p other than 1.
         lamdaU = (p - 1.0) / pMinusCosC;
         lamdaV = lamdaU * (p * cosC - 1.0) / pMinusCosC;
         lamda1 = Math.max(lamdaU, lamdaV);
         lamda2 = Math.min(lamdaU, lamdaV);
         return true;
      }
      Debug.println("Laengenverzerrungen.f022()",
         "Fehler bei der Berechnung der L\u00e4ngenverzerrungen: " +
         " v < grenzKreis oder v > 90\u00b0" + " (v = " +
         Formeln.round(Math.toDegrees(pK.v), 2) + "\u00b0)");
      return false;
   }
   /**
    * Reached for any formula number without a case, including negative ones; logs and returns
    * false without touching the factors.
    */
   private final boolean f999()
   {
      Debug.println("Laengenverzerrungen.f999()", "F E H L E R",
                    "Falsche Formel zugeordnet.");
      return false;
   }
}
