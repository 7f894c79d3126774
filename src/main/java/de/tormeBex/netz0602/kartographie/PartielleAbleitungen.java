/*
 * Computes, for one point given by angles u and v in radians, the partial derivatives of the
 * sphere point (dxdu to dzdv) and of the flat map point (the …Quer fields) with respect to u and
 * v, for the map formula that entwurf.getFormeln(2) selects. The constructor picks one fNNN method
 * by that number and stores its boolean result in isBerechnungOk. Every fNNN writes into the same
 * public fields, so a field it leaves alone keeps its earlier value, which is zero on a fresh
 * object. Most formulas first move the projection axis with Formeln.verlegeEntwurfsachse using U0
 * and V0 in radians, then call partielleAbleitungenKugel with the moved angles, then set the map
 * derivatives. f028 and f034 reuse other formulas on the same object.
 */
package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;

/**
 * Holds the results as public fields that are read after construction; isBerechnungOk tells
 * whether they may be used.
 */
public class PartielleAbleitungen {

   /**
    * Derivatives of the sphere point with respect to u, set only by partielleAbleitungenKugel;
    * dzdu is zero there because the height does not depend on u.
    */
   public double dxdu = 0.0;

   public double dydu = 0.0;

   public double dzdu = 0.0;

   /**
    * Derivatives of the sphere point with respect to v, also set only by
    * partielleAbleitungenKugel; without an initializer they start at the Java default 0.0.
    */
   public double dxdv;

   public double dydv;

   public double dzdv;

   /**
    * Derivatives of the map point with respect to u and v. Each fNNN sets only the ones its
    * formula needs; f002, for example, sets just dxduQuer and dydvQuer and leaves the mixed terms
    * at zero.
    */
   public double dxduQuer = 0.0;

   public double dyduQuer = 0.0;

   public double dzduQuer = 0.0;

   public double dxdvQuer = 0.0;

   public double dydvQuer = 0.0;

   public double dzdvQuer = 0.0;


   /**
    * True only when the chosen formula returned true. It is false for formula numbers 0 and 1, for
    * any unlisted number, and at guarded singular points such as a zero divisor in f006 or v = 0
    * with u ≠ 0 in f018.
    */
   public boolean isBerechnungOk = false;

   private static final double PI = Math.PI;

   private static final double PI_HALBE = Math.PI / 2.0;


   /**
    * Dispatches on entwurf.getFormeln(2): numbers 2 to 34 compute, 0 and 1 log that no formula is
    * set, and any other number goes to f999. u and v are angles in radians before the axis move;
    * each case passes them unchanged and the chosen method moves them itself.
    */
   public PartielleAbleitungen (double u, double v, Entwurf entwurf) {

      // Formelnummer fuer die partiellen Ableitungen des Entwurfs
      switch(entwurf.getFormeln(2)) {
         case  0: isBerechnungOk = f000(); break;
         case  1: isBerechnungOk = f001(); break;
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

         default: isBerechnungOk = f999(); break;
      }
   }


   /**
    * Gives an object with every derivative zero and isBerechnungOk false, the same state the field
    * initializers give, for callers that need a placeholder without a calculation.
    */
   public PartielleAbleitungen () {
      dxdv      = 0.0;
      dydv      = 0.0;
      dzdv      = 0.0;
      dxduQuer  = 0.0;
      dyduQuer  = 0.0;
      dzduQuer  = 0.0;
      dxdvQuer  = 0.0;
      dydvQuer  = 0.0;
      dzdvQuer  = 0.0;
      isBerechnungOk = false;
   }



   /**
    * Formula number 0 means no formula is assigned; logs an error and reports failure without
    * touching the fields.
    */
   private final boolean f000() {
      Debug.println("PartielleAbleitungen.f000()", "F E H L E R", "Keine Formel zugeordnet.");
      return false;
   }
   



   /**
    * Formula number 1 has no default formula; logs and fails like f000.
    */
   private final boolean f001() {

      Debug.println("PartielleAbleitungen.f001()", "F E H L E R", "Keine Default-Formel zugeordnet.");
      return false;
   }



   /**
    * Map x grows linearly with u at scale r·cos v1 and map y grows with v at scale r, so only
    * dxduQuer and dydvQuer are nonzero and neither depends on the point. Example: V1 = 60° gives
    * dxduQuer = r·0.5 everywhere.
    */
   private final boolean f002(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());
      double v1 = Math.toRadians(entwurf.getV1());

      // Turning u0 by a quarter turn and then using the returned angles in place of u and v puts
      // the point into the projection's own frame; the sphere derivatives below use these moved
      // angles too.
      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      dxduQuer  = r * Formeln.cos(v1);
      dydvQuer  = r;

      return true;
   }



   private final boolean f003(double u, double v, Entwurf entwurf) {
      double r = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      // rQuer scales x. theta is the t0 of a NewtonVerfahren started at 0.0 for the moved v, so it
      // has to be taken after the axis move.
      double rQuer  = r * 0.9003163162;
      double theta  = new NewtonVerfahren(0.0, v, entwurf).t0;
      double s      = Formeln.sin(theta);
      double c      = Formeln.cos(theta);

      partielleAbleitungenKugel(u, v, r);

      dxduQuer  = rQuer * c;
      // thetaDv is theta's derivative with respect to v. Because 1 + cos 2θ equals 2·cos²θ, it
      // grows without bound as cos θ nears zero. The v-derivatives pass it on by the chain rule,
      // and dxdvQuer also carries u because x is linear in u.
      double thetaDv = PI_HALBE * Formeln.cos(v) / (1.0 + Formeln.cos(2.0 * theta));
      dxdvQuer  = - rQuer * s * thetaDv * u;
      dydvQuer  = r * 1.4142135624 * c * thetaDv;

      return true;
   }

   


   /**
    * Cone formula: the map point lies at radius vQuer and angle uQuer = w·u - 90° around the apex,
    * where w is the cone constant. vQuer drops by r per radian of v, so both v-derivatives have
    * the factor -r.
    */
   private final boolean f004(double u, double v, Entwurf entwurf) {
      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      double v1 = Math.toRadians(entwurf.getV1());
      double v2 = Math.toRadians(entwurf.getV2());

      // The apex side decides which standard parallel anchors vQuer, so the two branches below
      // swap v1 and v2.
      boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double w  = 0.0;
      double vQuer = 0.0;
      double uQuer = 0;

      // With one standard parallel, w = sin v1 and vQuer = r·(cot v1 + v1 - v), because tan(90° -
      // v1) is cot v1. Example: v1 = 30° gives w = 0.5.
      if (v1 == v2) {
         w  = Formeln.sin(v1);
         vQuer = r * (Formeln.tan(PI_HALBE - v1) - v + v1);
      }
      else {
         // With two parallels, w is the difference of the cosines over the difference of the
         // latitudes, the same value in both branches written with v1 and v2 swapped. vQuer is
         // anchored at v2 for a northern apex and at v1 for a southern one.
         if (! isKegelspitzeImSueden) {
            w  = (Formeln.cos(v1) - Formeln.cos(v2)) / (v2 - v1);
            vQuer = r * (Formeln.cos(v2) / w - v + v2);
         }
         else {
            w  = (Formeln.cos(v2) - Formeln.cos(v1)) / (v1 - v2);
            vQuer = r * (Formeln.cos(v1) / w - v + v1);
         }
      }
      // x = vQuer·cos uQuer and y = vQuer·sin uQuer, so d/du brings the factor w from uQuer and
      // d/dv brings only the -r from vQuer.
      uQuer  = w * u - PI_HALBE;
      dxduQuer  = - vQuer * Formeln.sin(uQuer) * w;
      dyduQuer  =   vQuer * Formeln.cos(uQuer) * w;
      dxdvQuer  = - r     * Formeln.cos(uQuer);
      dydvQuer  = - r     * Formeln.sin(uQuer);

      return true;
   }




   /**
    * Azimuthal formula with radius vQuer = r·(90° - v) from the moved pole. The axis move here
    * uses u0 without the quarter turn and then subtracts PI from u. Example: at v = 90° vQuer is
    * 0, so both u-derivatives vanish there.
    */
   private final boolean f005(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      u = pK.u - PI;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double cosU    = Formeln.cos(u);
      double sinU    = Formeln.sin(u);
      double vQuer = r * (PI_HALBE - v);

      // x = vQuer·cos u and y = vQuer·sin u; dvQuer/dv = -r gives the v-derivatives.
      dxduQuer = - vQuer * sinU;
      dyduQuer =   vQuer * cosU;
      dxdvQuer = - r     * cosU;
      dydvQuer = - r     * sinU;

      return true;
   }




   /**
    * Formula in which both the radius vQuer = r·dWert and the angle uQuer depend on v, so each
    * v-derivative has an angle term as well as a radius term.
    */
   private final boolean f006(double u, double v, Entwurf entwurf) {
      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());
      double v1 = Math.toRadians(entwurf.getV1());

      double dWert = 0;
      double vQuer  = 0.0;
      double uQuer  = 0.0;

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // dWert = cot v1 + v1 - v is the radius in units of r. It is zero where the radius vanishes,
      // and uQuer divides by it, hence the check.
      dWert  = Formeln.tan(PI_HALBE - v1) + v1 - v;

      if (Math.abs(dWert) < 1.e-10) {
         Debug.println("PartielleAbleitungen.f006()", "F E H L E R", "dWert zu klein" + " (v = " + Konst.FMT_0_00.format(Formeln.round(v, 2)) + ", u = " + Konst.FMT_0_00.format(Formeln.round(u, 2)) + ")");
         return false;
      }
      vQuer  = r * dWert;
      uQuer  = Formeln.cos(v) / dWert * u - PI_HALBE;
      double uQuerDu = Formeln.cos(v) / dWert;
      // uQuer + PI_HALBE equals u·cos v / dWert. The quotient rule, with d(dWert)/dv = -1, gives
      // (u·cos v/dWert - u·sin v)/dWert, written here by reusing uQuer.
      double uQuerDv = (uQuer + PI_HALBE - u * Formeln.sin(v)) / dWert;

      dxduQuer  = - vQuer * Formeln.sin(uQuer) * uQuerDu;
      dyduQuer  =   vQuer * Formeln.cos(uQuer) * uQuerDu;
      // Product rule: the angle term uses uQuerDv, and the radius term uses dvQuer/dv = -r.
      dxdvQuer  = - vQuer * Formeln.sin(uQuer) * uQuerDv - r * Formeln.cos(uQuer);
      dydvQuer  =   vQuer * Formeln.cos(uQuer) * uQuerDv - r * Formeln.sin(uQuer);

      return true;
   }




   /**
    * Map x is r·u·cos v and y is r·v, so the slope of x in v grows with u, and y depends on v
    * only. Example: at u = 0 dxdvQuer is 0.
    */
   private final boolean f007(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      dxduQuer  = r * Formeln.cos(v);
      dxdvQuer  = - r * u * Formeln.sin(v);
      dydvQuer  = r;

      return true;
   }



   /**
    * x scales linearly with u by r times an interpolated robinsonX value. dxduQuer needs that
    * value, and the v-derivatives need the slopes of the robinsonX and robinsonY interpolations.
    */
   private final boolean f008(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // Interpolation in der Robinson-Tabelle (5-Grad-Schritte)
      double pminus = Math.abs(v / 0.0872664626);
      double p = 0;
      // p is the whole number of 5° steps in |v| and pminus the fraction left over. Subtracting
      // 1e-5 before floor puts an exact grid value into the lower interval with pminus = 1, and
      // max keeps p at 0 for v = 0. Example: v = 12° gives 2.4, so p = 2 and pminus = 0.4, using
      // table rows 3, 4 and 5; v = 10° gives p = 1 and pminus = 1.
      p = Math.max(0, Math.floor(pminus - 1.0e-5));
      pminus -= p;

      // vch is the sign of v. The index uses |v|, so slopes taken over |v| must be turned back by
      // this sign.
      double vch = 1;
      if (v < 0) {
         vch = -1;
      }

      // Quadratic interpolation through rows p+1, p+2 and p+3, centred on p+2: the value, plus
      // pminus times half the central difference, plus pminus² times half the second difference.
      double xpmax = (Formeln.robinsonX[(int)p + 2] +
                       pminus * (Formeln.robinsonX[(int)p + 3] - Formeln.robinsonX[(int)p + 1]) / 2   +
                       pminus * pminus * (Formeln.robinsonX[(int)p + 3] - 2 * Formeln.robinsonX[(int)p + 2] +
                       Formeln.robinsonX[(int)p + 1]) / 2);
      dxduQuer = r * xpmax;

      // pminusv is d(pminus)/dv, the sign over the step width; the slopes below are the
      // interpolation polynomial differentiated in pminus and multiplied by it.
      double pminusv= vch / 0.0872664626;
      double xpmaxv = pminusv * (Formeln.robinsonX[(int)p + 3] -  Formeln.robinsonX[(int)p + 1]) / 2 +
                      pminus  * pminusv * (Formeln.robinsonX[(int)p + 3] - 2 * Formeln.robinsonX[(int)p + 2] +
                      Formeln.robinsonX[(int)p + 1]);

      double ypmaxv = pminusv * (Formeln.robinsonY[(int)p + 3] -  Formeln.robinsonY[(int)p + 1]) / 2 +
                      pminus  * pminusv * (Formeln.robinsonY[(int)p + 3] - 2 * Formeln.robinsonY[(int)p + 2] +
                      Formeln.robinsonY[(int)p + 1]);

      dxdvQuer = r * u * xpmaxv;
      // vch also sits inside pminusv, so it appears twice here and the sign cancels; dydvQuer has
      // the same sign in both hemispheres.
      dydvQuer = r * PI_HALBE * vch * ypmaxv;

      return true;
   }



   /**
    * y uses the half-angle dWert = (90° + v)/2, and 2·sin dWert·cos dWert equals sin(90° + v) =
    * cos v, so dydvQuer is r·cos v1 / cos v.
    */
   private final boolean f009(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());
      double v1 = Math.toRadians(entwurf.getV1());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double dWert = (PI_HALBE + v) / 2;

      // dWert within 1e-10 of 0 means v near -90°, and dWert near 90° means v near +90°. At both
      // points the divisor is zero, so the method fails.
      if ((Math.abs(dWert) < 1.e-10) || ((PI_HALBE - Math.abs(dWert)) < 1.e-10)) {
         Debug.println("PartielleAbleitungen.f009()", "F E H L E R", "dWert zu klein" + " (v = " + Konst.FMT_0_00.format(Formeln.round(v, 2)) + ", u = " + Konst.FMT_0_00.format(Formeln.round(u, 2)) + ")");
         return false;
      }

      dxduQuer  = r * Formeln.cos(v1);
      dydvQuer  = dxduQuer / (2 * Formeln.sin(dWert) * Formeln.cos(dWert));

      return true;
   }



   /**
    * Azimuthal formula with radius vQuer = 2r·tan((90° - v)/2), which is zero at the moved pole v
    * = 90°. Example: v = 0 gives dWert = 45° and vQuer = 2r.
    */
   private final boolean f010(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      u = pK.u - PI;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double cosU = Formeln.cos(u);
      double sinU = Formeln.sin(u);

      double dWert = (PI_HALBE - v)/2.0;

      // tan dWert diverges as dWert nears ±90°, that is for v near -90°; the tolerance here is
      // 1e-15, tighter than in f012.
      if (PI_HALBE - Math.abs(dWert) < 1E-15) {
         Debug.println("PartielleAbleitungen.f010()", "F E H L E R", "dWert zu nahe an +-90°" + " (v = " + Konst.FMT_0_00.format(Formeln.round(v, 2)) + ", u = " + Konst.FMT_0_00.format(Formeln.round(u, 2)) + ")");
         return false;
      }

      double vQuer = r * 2 * Formeln.tan(dWert);

      dxduQuer  = - vQuer * sinU;
      dyduQuer  =   vQuer * cosU;
      // Differentiating 2r·tan dWert with dWert' = -1/2 gives -r/cos²dWert; dividing vQuer by
      // 2·sin·cos yields the same value.
      double vQuerDv = - vQuer / (2 * Formeln.sin(dWert) * Formeln.cos(dWert));
      dxdvQuer  = vQuerDv * cosU;
      dydvQuer  = vQuerDv * sinU;

      return true;
   }


   

   /**
    * Cone formula where the radius vQuer comes from a square root in sin v and the angle is uQuer
    * = sektor·u - 90°; x = vQuer·cos uQuer and y = vQuer·sin uQuer, as in f004.
    */
   private final boolean f011(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      double v1 = Math.toRadians(entwurf.getV1());
      double v2 = Math.toRadians(entwurf.getV2());

      double vQuer = 0;
      double uQuer = 0;
      double sektor  = 0;

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // sektor holds the cone constant: sin v1 for one parallel, the mean of sin v1 and sin v2 for
      // two.
      if (v1 == v2) {

         sektor = Formeln.sin(v1);
         // With one parallel the radicand is 1 + n² - 2n·sin v, with n = sektor. Example: v1 = 30°
         // gives n = 0.5, and at v = 30° the radicand is 1.25 - 0.5 = 0.75, so vQuer ≈ 1.732·r.
         vQuer = r * (Math.sqrt(1 + Math.pow(sektor, 2) - 2 * Formeln.sin(v) * sektor)/sektor);
      }
      else {


         sektor = (Formeln.sin(v1) + Formeln.sin(v2)) / 2;
         // With two parallels the radicand is cos²v1 + 2·sektor·(sin v1 - sin v); at v = v1 it is
         // cos²v1, so vQuer = r·cos v1/sektor there.
         vQuer = r * (Math.sqrt(Math.pow(Formeln.cos(v1), 2) + (Formeln.sin(v1) - Formeln.sin(v)) * 2 * sektor)/sektor);
      }


      // uQuer is computed after the branch because it needs sektor. Its u-derivative is sektor,
      // hence the factor in the next two lines.
      uQuer  = sektor * u  - PI_HALBE;

      dxduQuer  = - vQuer * Formeln.sin(uQuer) * sektor;
      dyduQuer  =   vQuer * Formeln.cos(uQuer) * sektor;
      // From vQuer² = r²(C - 2·sektor·sin v)/sektor²: d(vQuer)/dv = -r²·cos v/(sektor·vQuer). This needs
      // vQuer ≠ 0.
      dxdvQuer  = -(r * r) * Formeln.cos(v) /sektor / vQuer
                  * Formeln.cos(uQuer);
      dydvQuer  = -(r * r) * Formeln.cos(v) /sektor / vQuer
                  * Formeln.sin(uQuer);

      return true;
   }



   /**
    * Cone formula with vQuer a power of the tangent of the half colatitude dWert; n = sektor is
    * both the exponent and the angle factor.
    */
   private final boolean f012(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      double v1 = Math.toRadians(entwurf.getV1());
      double v2 = Math.toRadians(entwurf.getV2());

      boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);

      double vQuer = 0.0;
      double uQuer  = 0.0;
      double sektor = 0.0;
      double dWert = 0.0;

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // dWert is half of (90° - v); the check rejects v near -90°, where tan dWert diverges.
      dWert =  (PI_HALBE - v) / 2.0;

      if (PI_HALBE - Math.abs(dWert) < 1E-10) {
         Debug.println("PartielleAbleitungen.f012()", "F E H L E R", "dWert zu nahe an +-90°" + " (v = " + Konst.FMT_0_00.format(Formeln.round(v, 2)) + ", u = " + Konst.FMT_0_00.format(Formeln.round(u, 2)) + ")");
         return false;
      }

      // sektor is the cone constant. For one parallel it is sin v1. For two it is the log ratio of
      // the cosines over the log ratio of tan((90° + v)/2), written with v1 and v2 swapped by apex
      // side; negating both parts gives the same value.
      if (v1 == v2) {
         sektor = Formeln.sin(v1);
         vQuer = r * (Math.sqrt(1 + Math.pow(sektor, 2) - 2 * Formeln.sin(v) * sektor)/sektor);
      }
      else {
         if (! isKegelspitzeImSueden) {
            sektor = (Math.log(Formeln.cos(v1)) - Math.log(Formeln.cos(v2))) / (Math.log(Formeln.tan((PI_HALBE + v2)/2)) - Math.log(Formeln.tan((PI_HALBE + v1)/2)));
         }
         else {
            sektor = (Math.log(Formeln.cos(v2)) - Math.log(Formeln.cos(v1))) / (Math.log(Formeln.tan((PI_HALBE + v1)/2)) - Math.log(Formeln.tan((PI_HALBE + v2)/2)));
         }
      }

      // vQuer is r·cos(anchor)/n·(tan((90° + anchor)/2)·tan dWert)^n, anchored at v1 for a
      // northern apex and at v2 for a southern one.
      if (! isKegelspitzeImSueden) {
         vQuer  = r * (Formeln.cos(v1) / sektor)
                 * Math.pow(Formeln.tan((PI_HALBE + v1)/2) * Formeln.tan(dWert), sektor);

      }
      else {
         vQuer = r * (Formeln.cos(v2) / sektor)  *
                 Math.pow(Formeln.tan((PI_HALBE + v2)/2) * Formeln.tan(dWert), sektor);
      }

      uQuer  = sektor * u  - PI_HALBE;

      dxduQuer  = - vQuer  * Formeln.sin(uQuer) * sektor;
      dyduQuer  =   vQuer  * Formeln.cos(uQuer) * sektor;
      // d(vQuer)/dv = vQuer·n·d(ln tan dWert)/dv, and d(ln tan dWert)/dv = -1/(2·sin dWert·cos
      // dWert), which gives these terms.
      dxdvQuer  = - vQuer  * sektor     / (2 * Formeln.sin(dWert) * Formeln.cos(dWert)) * Formeln.cos(uQuer);
      dydvQuer  = - vQuer  * sektor     / (2 * Formeln.sin(dWert) * Formeln.cos(dWert)) * Formeln.sin(uQuer);

      return true;
   }



   /**
    * Two cases by apex side, each with one parallel v1. sektor is the square of cosWert, the
    * cosine of half the colatitude of v1, and the radius is vQuer = 2r·cosWert·sin dWert/sektor.
    * Example: a northern apex with v1 = 90° gives cosWert = 1, sektor = 1 and vQuer = 2r·sin((90°
    * - v)/2).
    */
   private final boolean f013(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      double v1 = Math.toRadians(entwurf.getV1());
      double v2 = Math.toRadians(entwurf.getV2());

      boolean isKegelspitzeImSueden = entwurf.isKegelspitzeImSueden(v1, v2);

      double uQuer   = 0.0;
      double vQuer   = 0.0;
      double sektor  = 0.0;
      double dWert   = 0.0;
      double cosWert = 0.0;
      double vQuerDv = 0.0;
      double uQuerDu = 0.0;

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      if (! isKegelspitzeImSueden) {
         dWert   = (PI_HALBE - v) / 2.0;
         cosWert = Formeln.cos((PI_HALBE - v1) / 2.0);
         sektor  = cosWert * cosWert;
         vQuer   = r * 2.0 * cosWert * Formeln.sin(dWert) / sektor;
         vQuerDv = - r * cosWert * Formeln.cos(dWert) / sektor;
         uQuer   = sektor * u - PI_HALBE;
         uQuerDu = sektor;
      }
      else {
         // For a southern apex the angles mirror. dWert uses 90° + v, so vQuerDv turns positive,
         // and uQuer = 90° - sektor·u runs the other way, so uQuerDu = -sektor.
         dWert   = (PI_HALBE + v) / 2.0;
         cosWert = Formeln.cos((PI_HALBE + v1) / 2.0);
         sektor  = cosWert * cosWert;
         vQuer   = r * 2.0 * cosWert * Formeln.sin(dWert) / sektor;
         vQuerDv = r * cosWert * Formeln.cos(dWert) / sektor;
         uQuer   = PI_HALBE - sektor * u;
         uQuerDu = - sektor;
      }

      // Shared by both cases: the u-derivatives carry uQuerDu from the angle, and the
      // v-derivatives carry only vQuerDv, because uQuer does not depend on v.
      dxduQuer  = - vQuer * Formeln.sin(uQuer) * uQuerDu;
      dyduQuer  =   vQuer * Formeln.cos(uQuer) * uQuerDu;
      dxdvQuer  =   vQuerDv * Formeln.cos(uQuer);
      dydvQuer  =   vQuerDv * Formeln.sin(uQuer);

      return true;
   }
   


   /**
    * Azimuthal formula with radius vQuer = r·sqrt(2·(1 - sin v)). Example: v = 0 gives vQuer =
    * r·√2.
    */
   private final boolean f014(double u, double v, Entwurf entwurf) {
      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      double vQuer    = 0.0;
      double f     = 0.0;

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      u = pK.u - PI;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double cosU = Formeln.cos(u);
      double sinU = Formeln.sin(u);

      f = (1 -Formeln.sin(v));
      // At v = 90° f is 0 and the v-derivatives would divide by zero. The pole therefore gets the
      // fixed scale r for dxduQuer and dydvQuer, and the mixed terms keep their prior values.
      if (Math.abs(f) < 1.e-15) {
         dxduQuer = r ;
         dydvQuer = r;
      }
      else {

         vQuer = r * Math.sqrt(2 * f);

         dxduQuer  = - vQuer * sinU;
         dyduQuer  =   vQuer * cosU;
         // dvQuer/dv = -r·cos v/sqrt(2f), written here as -vQuer·cos v/(2f).
         dxdvQuer  = - vQuer * Formeln.cos(v) / (2 * f) * cosU;
         dydvQuer  = - vQuer * Formeln.cos(v) / (2 * f) * sinU;
      }

      return true;
   }

   
   
   /**
    * Azimuthal formula with radius vQuer = r·cos v, which is zero at v = ±90° and r at v = 0;
    * dvQuer/dv = -r·sin v.
    */
   private final boolean f015(double u, double v, Entwurf entwurf) {
      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      u = pK.u - PI;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double cosU    = Formeln.cos(u);
      double sinU    = Formeln.sin(u);
      double vQuer = r  * Formeln.cos(v);

      dxduQuer = - vQuer * sinU;
      dyduQuer =   vQuer * cosU;
      dxdvQuer = -r      * Formeln.sin(v) * cosU;
      dydvQuer = -r      * Formeln.sin(v) * sinU;

      return true;
   }





   /**
    * Azimuthal formula with radius vQuer = r·cot v; dvQuer/dv = -r/sin²v, written as -vQuer/(sin
    * v·cos v).
    */
   private final boolean f016(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      u = pK.u - PI;
      v = pK.v;

      // cot v diverges at v = 0, and at ±90° the division by cos v fails. v is moved off these
      // points with a warning, and the result still counts as success. The move comes before
      // partielleAbleitungenKugel, so the sphere derivatives use the adjusted v.
      if ((Math.abs(v) < 1.e-10) || (PI_HALBE - Math.abs(v) < 1.e-10)) {
         Debug.println("PartielleAbleitungen.f016()", "W a r n u n g", "v zu klein oder zu nahe an +-90°" +
                       " (v = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(v), 2)) + "°, u = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(u), 2)) + "°)");

         if (Math.abs(v) < 1.e-10)
            v=  Formeln.eps(v, 1.e-10);
         if (PI_HALBE - Math.abs(v) < 1.e-10)
            v=  Formeln.signum(v) * (PI_HALBE - 1.e-10);
      }

      partielleAbleitungenKugel(u, v, r);

      double cosU    = Formeln.cos(u);
      double sinU    = Formeln.sin(u);
      double vQuer = r / Formeln.tan(v);

      dxduQuer = - vQuer * sinU;
      dyduQuer =   vQuer * cosU;
      dxdvQuer = - vQuer / (Formeln.sin(v) * Formeln.cos(v)) * cosU;
      dydvQuer = - vQuer / (Formeln.sin(v) * Formeln.cos(v)) * sinU;

      return true;
   }




   /**
    * Formula where x is linear in u, with a slope proportional to r·h, and the v-derivatives
    * divide by h, a constant times sqrt(1 - sin v).
    */
   private final boolean f017(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double h = 1.7724538509 * Math.sqrt(1 - (Formeln.sin(v)));

      // h is 0 at v = 90°, so it is replaced by Formeln.eps(h, 1e-10) with a warning; the method
      // still returns true.
      if (Math.abs(h) < 1.e-10) {
         Debug.println("PartielleAbleitungen.f017()", "W a r n u n g", "vQuer sehr klein" +
                       " (v = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(v), 2)) + "°, u = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(u), 2)) + "°)");
         h = Formeln.eps(h, 1.e-10);
      }

      double cosV    = Formeln.cos(v);

      dxduQuer = r * h * 0.6366197724;
      dxdvQuer = - r * u * cosV / h;
      dydvQuer = r * PI_HALBE * cosV / h;

      return true;
   }



   /**
    * Like f017 but built on |v|, so the result is symmetric about v = 0. The slope has a kink
    * there, so v = 0 fails unless u is also 0.
    */
   private final boolean f018(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      if ((v == 0) && (u != 0)) {
         Debug.println("PartielleAbleitungen.f018()", "F E H L E R", "für v = 0 nicht differenzierbar" +
                       " (v = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(v), 2)) + "°, u = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(u), 2)) + "°)");
         return false;
      }

      partielleAbleitungenKugel(u, v, r);

      double h = 1.7724538509 * Math.sqrt(1 - (Formeln.sin(Math.abs(v))));

      if (Math.abs(h) < 1.e-10) {
         Debug.println("PartielleAbleitungen.f018()", "W a r n u n g", "vQuer sehr klein" +
                       " (v = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(v), 2)) + "°, u = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(u), 2)) + "°)");
         h = Formeln.eps(h, 1.e-10);
      }

      double cosV    = Formeln.cos(v);

      dxduQuer  = r * h * 0.6366197724;
      // signum(v) restores, in the x slope, the sign lost by using |v|; y has no such factor.
      dxdvQuer  = - r * u * Formeln.signum(v) * cosV / h;
      dydvQuer  = r * PI_HALBE * cosV / h;

      return true;
   }



   /**
    * x = r·u·cos v1 and y = r·sin v / cos v1, so dxduQuer is fixed for the whole map and dydvQuer
    * shrinks toward the poles. Example: v1 = 0 gives dxduQuer = r and dydvQuer = r·cos v.
    */
   private final boolean f019(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());
      double v1 = Math.toRadians(entwurf.getV1());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double cosV1   = Formeln.cos(v1);

      dxduQuer = r * cosV1;
      dydvQuer = r * Formeln.cos(v) / cosV1;

      return true;
   }



   /**
    * x = r·u and y = r·tan v; dydvQuer = r/cos²v grows without limit toward ±90°.
    */
   private final boolean f020(double u, double v, Entwurf entwurf) {
      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      dxduQuer = r;
      dydvQuer = r / Math.pow(Formeln.cos(v), 2);

      return true;
   }




   private final boolean f021(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+ PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // theta is half the t0 of a NewtonVerfahren for the moved v (pK.v equals v after the
      // reassignment). x scales with u·cos theta, and thetaDv passes through by the chain rule
      // with a factor 1/2 from the halving.
      double theta = new NewtonVerfahren(0, pK.v, entwurf).t0 / 2.0;

      double s = Formeln.sin(theta);
      double c = Formeln.cos(theta);

      dxduQuer  =  r * 0.8630951399 * c;
      double thetaDv = 2.9604205062 * Formeln.cos(v) / (1 + Formeln.cos(2 * theta));
      dxdvQuer  = - r * 0.8630951399 * u * s * thetaDv / 2.0;
      dydvQuer  =   r * 1.565481416 * c * thetaDv / 2.0;

      return true;
   }



   private final boolean f022(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+ PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // theta is the t0 of a NewtonVerfahren for the moved v. x scales with u·(1 + cos theta), and
      // thetaDv divides by 2·cos theta·(1 + cos theta).
      double theta = new NewtonVerfahren(0, pK.v, entwurf).t0;

      double s = Formeln.sin(theta);
      double c = Formeln.cos(theta);

      dxduQuer  =  r * 0.4222382003 * (1 + c);
      double thetaDv = 3.5707963267949 * Formeln.cos(v) / (2 * c * (1 + c));
      dxdvQuer  = - r * 0.4222382003 * u * s * thetaDv;
      dydvQuer  =   r * 1.3265004282 * c * thetaDv;

      return true;
   }

   


   private final boolean f023(double u, double v, Entwurf entwurf) {
      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+ PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // Same scheme as f022 with other constants; thetaDv divides by 1 + cos theta, and dydvQuer
      // is a constant multiple of r·thetaDv.
      double theta = new NewtonVerfahren(0, pK.v, entwurf).t0;

      double s = Formeln.sin(theta);
      double c = Formeln.cos(theta);

      dxduQuer  =  r * 0.4410127717 * (1 + c);
      double thetaDv = 2.5707963267949 * Formeln.cos(v) / (1 + c);
      dxdvQuer  = - r * 0.4410127717 * u * s * thetaDv;
      dydvQuer  =   r * 0.8820255434 * thetaDv;

      return true;
   }




   private final boolean f024(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0+ PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // x = h·u·cos²(v/2) and y = h·v, with h a constant multiple of r; d(cos²(v/2))/dv =
      // -sin(v/2)·cos(v/2).
      double h = r * 0.8820255434;
      double c = Formeln.cos(v/2);

      dxduQuer  =   h * c * c;
      dxdvQuer  = - h * u * Formeln.sin(v/2) * c;
      dydvQuer  =   h;

      return true;
   }



   private final boolean f025(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      double c1 = entwurf.getC1();
      double c2 = entwurf.getC2();

      double c3 = entwurf.getC3();
      double c4 = entwurf.getC4();

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // u is scaled by c3, and v enters through f = c4·sin v. x scales with sqrt(1 - f²), and
      // dydvQuer is c2 times r·d(asin f)/dv, which is held in vQuer.
      u *= c3;
      double f = Formeln.sin(v) * c4;
      double dWert = Formeln.cos(v) * c4;
      // Clamping f to ±1 keeps 1 - f² non-negative, so the square root stays real even when c4 >
      // 1.
      if (Math.abs(f) > 1.0)
         f =  Formeln.signum(f);
      double sqrt = Math.sqrt(1.0 - f * f);

      dxduQuer  =   c1 * r * c3 * sqrt;
      double vQuer = r * dWert / sqrt;

      // u is already multiplied by c3 here, so -c1·u·f·vQuer is the v-derivative of c1·r·u·sqrt(1
      // - f²).
      dxdvQuer  = - c1 * u * f * vQuer;
      dydvQuer  =   vQuer * c2;

      return true;
   }



   /**
    * Projects through an auxiliary sphere. The scaled angles give an auxiliary latitude gV and a
    * direction (cosGU, sinGU), and the map point is c1 and c2 times gVQuer = r·(90° - gV) along
    * that direction. Each derivative follows by the chain, product and quotient rules.
    */
   private final boolean f026(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      double c1 = entwurf.getC1();
      double c2 = entwurf.getC2();

      double c3 = entwurf.getC3();
      double c4 = entwurf.getC4();

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      u *= c3;
      v *= c4;


      // u and v are already scaled by c3 and c4, so the 1e-10 bounds apply to the scaled values.
      // The zero flags are taken before Formeln.eps changes the values, from rounding to 9
      // decimals.
      boolean isUgleich00 = false;
      if (Math.abs(u) < 1.e-10) {
         if (Formeln.round(u, 9) == 0.0)
            isUgleich00 = true;
         u = Formeln.eps(u, 1.e-10);
      }

      boolean isVgleich00 = false;
      if (Math.abs(v) < 1.e-10) {
         if (Formeln.round(v, 9) == 0.0)
            isVgleich00 = true;
         v = Formeln.eps(v, 1.e-10);
      }

      if (PI_HALBE - Math.abs(v) < 1.e-10)
         v = Formeln.signum(v) * (PI_HALBE - 1.e-10);

      // With both scaled angles zero the direction is 0/0, so only the plain scales r·c1·c3 and
      // r·c2·c4 are set, and the mixed terms keep their prior values.
      if (isUgleich00 && isVgleich00) {
         dxduQuer = r * c1 * c3;
         dydvQuer = r * c2 * c4;
         return true;
      }

      double sinU = Formeln.sin(u);
      double cosU = Formeln.cos(u);
      double sinV = Formeln.sin(v);
      double cosV = Formeln.cos(v);

      // Hilfskugel: Breite gV und Laenge gU
      double sinGV  = cosV * cosU;
      double gV     = Math.asin(sinGV);
      double cosGV  = Formeln.cos(gV);
      double gVQuer = r * (PI_HALBE - gV);

      double zaehlerX = cosV * sinU;
      double zaehlerY = sinV;
      // nenner equals |cos gV|, and the floor of 1e-10 keeps it nonzero at the auxiliary pole. The
      // quotient rule below divides by radikand as nenner², which holds even when the floor
      // applies.
      double radikand = Math.max(1.e-10, 1.0 - sinGV * sinGV);
      double nenner   = Math.sqrt(radikand);
      double cosGU    = zaehlerX / nenner;
      double sinGU    = zaehlerY / nenner;

      // sinGV = cosV·cosU with u scaled by c3, so d(sinGV)/du = -c3·zaehlerX; dividing by cos gV
      // gives d(gV)/du.
      double gVDu       = - c3 * zaehlerX / cosGV;
      double gVQuerDu   = - r * gVDu;
      // From nenner = sqrt(1 - sinGV²): d(nenner)/du = -sinGV·d(sinGV)/du / nenner =
      // c3·sinGV·zaehlerX/nenner = c3·sinGV·cosGU.
      double nennerDu   = c3 * sinGV * cosGU;
      double zaehlerXDu = c3 * sinGV;
      double cosGUDu    = (zaehlerXDu * nenner - zaehlerX * nennerDu) / radikand;
      double sinGUDu    = - zaehlerY * nennerDu / radikand;

      // Product rule on x = c1·gVQuer·cosGU and y = c2·gVQuer·sinGU.
      dxduQuer = c1 * (gVQuerDu * cosGU + gVQuer * cosGUDu);
      dyduQuer = c2 * (gVQuerDu * sinGU + gVQuer * sinGUDu);

      // The v-chain mirrors the u-chain. d(sinGV)/dv = -c4·sinV·cosU, and d(nenner)/dv =
      // c4·sinGV·cosU·sinGU, by the same step as nennerDu.
      double gVDv       = - c4 * cosU * sinV / cosGV;
      double gVQuerDv   = - r * gVDv;
      double nennerDv   = c4 * sinGV * cosU * sinGU;
      double zaehlerXDv = - c4 * sinV * sinU;
      double cosGUDv    = (zaehlerXDv * nenner - zaehlerX * nennerDv) / radikand;
      double zaehlerYDv = c4 * cosV;
      double sinGUDv    = (zaehlerYDv * nenner - zaehlerY * nennerDv) / radikand;

      dxdvQuer = c1 * (gVQuerDv * cosGU + gVQuer * cosGUDv);
      dydvQuer = c2 * (gVQuerDv * sinGU + gVQuer * sinGUDv);
      return true;
   }



   private final boolean f027(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      double c1 = entwurf.getC1();
      double c2 = entwurf.getC2();

      double c3 = entwurf.getC3();
      double c4 = entwurf.getC4();

      // The derivatives are those of c1·rQuer·zaehlerX/nenner and c2·rQuer·sinV/nenner, with
      // nenner = sqrt(1 + sinGV) and rQuer a constant multiple of r. v is replaced by asin(c4·sin
      // v), clamped to ±1 first.
      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      u *= c3;
      double sinV   = Formeln.sin(v) * c4;
      // sinVDv is the v-derivative of c4·sin v, taken before the clamp.
      double sinVDv = Formeln.cos(v) * c4;

      if (Math.abs(sinV) > 1.0)
         sinV =  Formeln.signum(sinV);

      v = Math.asin(sinV);
      double sinU = Formeln.sin(u);
      double cosU = Formeln.cos(u);
      // The floor of 1e-10 keeps cosV nonzero, since cosVDv divides by it.
      double cosV = Math.sqrt(Math.max(1.e-10, 1 - (sinV * sinV)));

      double sinGV    = cosV * cosU;
      double zaehlerX = cosV * sinU;
      double radikand = Math.max(1.e-10, 1.0 + sinGV);
      double nenner   = Math.sqrt(radikand);
      double rQuer    = r * 1.4142135624;

      // This follows from nenner = sqrt(1 + sinGV) and d(sinGV)/du = -c3·zaehlerX. sinV does not
      // depend on u, so dyduQuer has only the nenner term.
      double nennerDu   = - c3 * zaehlerX / 2.0 / nenner;
      double zaehlerXDu = c3 * sinGV;
      dxduQuer  =   c1 * rQuer * (zaehlerXDu * nenner - zaehlerX * nennerDu) / radikand;
      dyduQuer  = - c2 * rQuer * sinV * nennerDu / radikand;

      // cosV = sqrt(1 - sinV²), so its derivative is -sinV·sinVDv/cosV; it drives both nennerDv
      // and zaehlerXDv.
      double cosVDv     = - sinV * sinVDv / cosV;
      double nennerDv   = cosVDv * cosU / 2.0 / nenner;
      double zaehlerXDv = cosVDv * sinU;
      dxdvQuer  =   c1 * rQuer * (zaehlerXDv * nenner - zaehlerX * nennerDv) / radikand;
      dydvQuer  =   c2 * rQuer * (sinVDv * nenner - sinV * nennerDv) / radikand;

      return true;
   }




   /**
    * f002 and f026 write into the same fields, so each result is copied to locals before the next
    * call. A field that a call leaves unset keeps the previous value or zero, and that value
    * enters the average. Example: dyduQuer from f002 is 0, so the averaged dyduQuer is half of
    * f026's. A failure in either call returns false.
    */
   private final boolean f028(double u, double v, Entwurf entwurf) {

      // Mittelwert aus f002 und f026
      if (! f002(u, v, entwurf))
         return false;

      double dxduQuer1 = dxduQuer;
      double dyduQuer1 = dyduQuer;
      double dxdvQuer1 = dxdvQuer;
      double dydvQuer1 = dydvQuer;

      if (! f026(u, v, entwurf))
         return false;

      double dxduQuer2 = dxduQuer;
      double dyduQuer2 = dyduQuer;
      double dxdvQuer2 = dxdvQuer;
      double dydvQuer2 = dydvQuer;

      dxduQuer  = 0.5 * (dxduQuer1 + dxduQuer2);
      dyduQuer  = 0.5 * (dyduQuer1 + dyduQuer2);
      dxdvQuer  = 0.5 * (dxdvQuer1 + dxdvQuer2);
      dydvQuer  = 0.5 * (dydvQuer1 + dydvQuer2);

      return true;
   }



   private final boolean f029(double u, double v, Entwurf entwurf) {
       // Built from auxiliary quantities a (from u) and g and p (from theta, which follows from
       // v), each paired with its own derivative. normX combines them, and the map derivatives are
       // uRPI and vRPI times derivatives of normX. The zero flags are taken before the angles are
       // moved 1° away from zero.
       double r  = entwurf.getRadius();

       double u0 = Math.toRadians(entwurf.getU0());
       double v0 = Math.toRadians(entwurf.getV0());

       PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
       u = pK.u;
       v = pK.v;

       // Mindestabstand von 1 Grad zu u = 0 und v = 0
       if (Math.abs(u) < 0.0174532925)
          u=  Formeln.eps( u, 0.0174532925);

       boolean isVgleich00 = false;
       if (Math.abs(v) < 0.0174532925)
       {
          if (Formeln.round(v, 10) == 0.0)
             isVgleich00 = true;
          v=  Formeln.eps( v, 0.0174532925);
       }

       // Only an exact ±90° sets isVgleich90; the value is still moved just inside ±90°.
       boolean isVgleich90 = false;
       if (PI_HALBE - Math.abs(v) < 1.e-10)
       {
          if (Math.abs(v) == PI_HALBE)
             isVgleich90 = true;
          v=  Formeln.signum(v) * (PI_HALBE - 1.e-10);
       }

       // Called after the adjustments, so the sphere derivatives use the moved u and v.
       partielleAbleitungenKugel(u, v, r);

       // The signs of u and v set the signs of x and y, because a is built from |u| and theta from
       // |v|.
       double uRPI = Formeln.signum(u) * r * PI;
       double vRPI = Formeln.signum(v) * r * PI;

       double a   = 0.5 * Math.abs(PI / u - u / PI);
       double aDu = -0.5 * Formeln.signum(u) * (PI / (u * u) + 0.3183098862);

       double a2   = a * a;
       double a2Du = 2.0 * a * aDu;

       double sinTheta = 0.6366197724 * Math.abs(v);
       if (Math.abs(sinTheta) > 1.0)
          sinTheta = Formeln.signum(sinTheta);
       double theta = Math.asin(sinTheta);

       sinTheta        = Formeln.sin(theta);
       double cosTheta = Formeln.cos(theta);

       // The flag is taken before v is moved 1° away from zero. At v = 0 it uses the constant
       // without 1/cosTheta instead of the slope at the moved value.
       double thetaDv = 0.0;
       if (isVgleich00)
          thetaDv = 0.6366197724;
       else
          thetaDv = Formeln.signum(v) * 0.6366197724 / cosTheta;

       double nennerG = sinTheta + cosTheta - 1.0;
       double g = 0.0;
       // The exact ±90° flag sets g to 1 instead of the quotient cosTheta / nennerG.
       if (isVgleich90)
          g = 1.0;
       else
          g = cosTheta / nennerG;
       double gDv = thetaDv * (sinTheta - 1.0) / nennerG / nennerG;
       double g2  = g * g;

       double p    = g * (2.0 / sinTheta - 1.0);
       double pDv  = 2.0 * (gDv - g * cosTheta * thetaDv / sinTheta) / sinTheta - gDv;
       double p2   = p * p;
       double p2Dv = 2.0 * p * pDv;

       double p2PlusA2  = p2 + a2;
       double nenner2   = p2PlusA2 * p2PlusA2;
       double gMinusP2  = g - p2;
       double g2MinusP2 = g2 - p2;

       // sqrtX is moved away from zero with Formeln.eps because zaehlerXDu and zaehlerXDv divide
       // by it.
       double sqrtX = Math.sqrt(a2 * gMinusP2 * gMinusP2 - p2PlusA2 * g2MinusP2);
       if (Math.abs(sqrtX) < 1.e-10)
          sqrtX=  Formeln.eps( sqrtX, 1.e-10);

       double zaehlerX = a * gMinusP2 + sqrtX;
       double normX    = zaehlerX / p2PlusA2;

       double hw = 1.0 - normX * (normX + 2.0 * a);

       // hw ≤ 0 leaves no real normXSqrt, which dyduQuer and dydvQuer divide by; the method logs
       // the value and fails.
       if (hw <= 0)
       {
          Debug.println("PartielleAbleitungen.f029()", "F E H L E R", "normXSqrt = sqrt(hw) nicht ermittelbar, da hw = " + hw + " <= 0" +
               " (v = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(v), 2)) + "°, u = " + Konst.FMT_0_00.format(Formeln.round(Math.toDegrees(u), 2)) + "°)");
          return false;
       }
       double normXSqrt = Math.sqrt(hw);

       double zaehlerXDu = aDu * gMinusP2 + p2 * (0.5 * a2Du * (1.0 - 2.0 * g + p2)) / sqrtX;
       // Quotient rule for normX = zaehlerX / p2PlusA2, with d(p2PlusA2)/du = a2Du because p does
       // not depend on u.
       double normXDu    = (zaehlerXDu * p2PlusA2 - a2Du * zaehlerX) / nenner2;

       dxduQuer = uRPI * normXDu;
       dyduQuer = -vRPI * (normX * (normXDu + aDu) + a * normXDu) / normXSqrt;

       double zaehlerXDv = a * (gDv - p2Dv) + (2.0 * a2 * gMinusP2 * (gDv - p2Dv)
            - (p2Dv * (g2MinusP2 - p2PlusA2) + p2PlusA2 * 2.0 * g * gDv)) / 2.0 / sqrtX;
       // The same quotient rule in v, where only p2 in the denominator depends on v.
       double normXDv    = (zaehlerXDv * p2PlusA2 - p2Dv * zaehlerX) / nenner2;

       dxdvQuer = uRPI * normXDv;
       dydvQuer = -vRPI * normXDv * (normX + a) / normXSqrt;
       return true;
     }


   /**
    * No axis move here: u becomes u - U0 passed through Formeln.normiereLaengengrad, and v is used
    * as given. The map uses a radius factor m = cot v and an angle phi = u·sin v.
    */
   private final boolean f030(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      u = Formeln.normiereLaengengrad(u - Math.toRadians(entwurf.getU0()));

      // The sphere derivatives are taken before v is moved off zero, so they use the unchanged v.
      partielleAbleitungenKugel(u, v, r);

      // m and mDv = -1/sin²v diverge at v = 0, so v is moved at least 1e-5 away.
      if (Math.abs(v) < 1.e-5)
         v = Formeln.eps( v, 1.e-5);

      double sv = Formeln.sin(v);
      double m = Formeln.tan(PI_HALBE - v);
      double phi = u * sv;

      double sp = Formeln.sin(phi);
      double cp = Formeln.cos(phi);

      // The x and y slopes in u come from phi = u·sin v, whose u-derivative is sin v.
      dxduQuer  =   r * m * cp * sv;
      dyduQuer  =   r * m * sp * sv;
      double phiDv = u * Formeln.cos(v);
      double mDv = -1 / (sv * sv);
      double mmDv = mDv + 1;

      dxdvQuer  = r * (mDv * sp + m * cp * phiDv);
      dydvQuer  = r * (mmDv - (mDv * cp - m * sp * phiDv));

      return true;
   }




   /**
    * Variant of f030 with the angle phi = 2·atan(u·sin v / 2). Its derivatives are sin v/mn in u
    * and u·cos v/mn in v, where mn = 1 + (u·sin v)²/4.
    */
   private final boolean f031(double u, double v, Entwurf entwurf) {
      double r  = entwurf.getRadius();

      u = Formeln.normiereLaengengrad(u - Math.toRadians(entwurf.getU0()));

      partielleAbleitungenKugel(u, v, r);

      // Near v = 0 only dxduQuer = r is set; the other three keep their previous values, which are
      // zero on a fresh object.
      if (Math.abs(v) < 1.e-10)
         dxduQuer = r ;
      else {
         double sv = Formeln.sin(v);
         double m = Formeln.tan(PI_HALBE - v);
         double phi = 2 * Math.atan(u * sv / 2);
         double sp = Formeln.sin(phi);
         double cp = Formeln.cos(phi);
         double mn = 1 + Math.pow( u*sv, 2)/ 4.;
         double mnD = sv/mn;
         dxduQuer  = r * m * cp * mnD;
         dyduQuer  = r * m * sp * mnD;
         double mnv = u*Formeln.cos(v)/mn;
         double mv = -1 / (sv * sv);
         double mmv = mv + 1;
         dxdvQuer  = r * (mv * sp + m * cp * mnv);
         dydvQuer  = r * (mmv - (mv * cp - m * sp * mnv));
      }

      return true;
   }





   /**
    * Variant with phi = 2·atan(tan(u/2)·tan(v/2)) and radius factor mt = 2·cot v. phiDu and phiDv
    * come from differentiating the arctangent, and each divides by mn = 1 + (tan(u/2)·tan(v/2))².
    */
   private final boolean f032(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      u = Formeln.normiereLaengengrad(u - Math.toRadians(entwurf.getU0()));

      partielleAbleitungenKugel(u, v, r);

      // At v = 0 only dxduQuer is set, to r/cos²(u/2); for example, u = 0 gives r.
      if (Math.abs(v) < 1.e-10)
         dxduQuer = r/ Math.pow(Formeln.cos(u/2.), 2);
      else {
         double sv2 = Math.pow( Formeln.sin(v), 2);
         double tu = Formeln.tan(u/2);
         double tv = Formeln.tan(v/2);
         double mt = 2 *  Formeln.tan(PI_HALBE - v);
         double phi = 2 * Math.atan( tu * tv);
         double sp = Formeln.sin(phi);
         double cp = Formeln.cos(phi);
         double mn = 1 +  Math.pow( tu*tv, 2);
         double phiDu = tv/ Math.pow( Formeln.cos(u/2), 2)/mn;
         double phiDv = tu/ Math.pow( Formeln.cos(v/2), 2)/mn;
         // mvu is d(mt)/dv = -2/sin²v.
         double mvu = -2/sv2;
         double mvv = -2*Formeln.cos(v)/sv2;
         dxduQuer  = r * mt * cp * phiDu;
         dyduQuer  = r * mt * sp * phiDu;
         dxdvQuer  = r * (mvu * sp + mt * cp * phiDv);
         dydvQuer  = r * (mvv - (mvu * cp - mt * sp * phiDv));
      }

      return true;
   }

   private final boolean f033(double u, double v, Entwurf entwurf) {

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0 + PI_HALBE, v0, u, v);
      u = pK.u;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      // The u-derivatives scale with 1/cos v and tan v, and the v-derivatives with tan v/cos v and
      // 1/cos²v. All of them diverge at ±90°, so v within 1e-15 of that fails.
      double gu = r * Formeln.cos(u);
      double gv = r * Formeln.sin(u);
      if (PI_HALBE - Math.abs(v) < 1.e-15) {
         Debug.println("PartielleAbleitungen.f033()", "F E H L E R", "dWert zu nahe an +-90°" +
                       " (v = " + Konst.FMT_0_00.format(Formeln.round(v, 2)) + ", u = " + Konst.FMT_0_00.format(Formeln.round(u, 2)) + ")");
         return false;
      }

      double cv    = Formeln.cos(v);
      double mv    = Formeln.tan(v);
      dxduQuer  =   gu / cv;
      dyduQuer  = - gv * mv;
      dxdvQuer  =   gv * mv / cv;
      dydvQuer  =   gu / Math.pow(cv, 2);

      return true;
   }




   private final boolean f034(double u, double v, Entwurf entwurf) {

      double zDistanz = entwurf.getZDistanz();
      // The (int) cast truncates zDistanz toward zero, so -1000000, -1 and 0 reuse f015, f010 and
      // f016, and any value strictly between -1 and 1 also goes to f016. Example: zDistanz = 0.7
      // becomes 0 and uses f016; zDistanz = 2.5 takes the general formula below.
      switch((int)zDistanz) {
         case  -1000000: return f015(u, v, entwurf);
         case  -1:       return f010(u, v, entwurf);
         case  0:        return f016(u, v, entwurf);
         default: break;
      }

      double r  = entwurf.getRadius();

      double u0 = Math.toRadians(entwurf.getU0());
      double v0 = Math.toRadians(entwurf.getV0());

      PolarKoordinaten3D pK = Formeln.verlegeEntwurfsachse(u0, v0, u, v);
      u = pK.u - PI;
      v = pK.v;

      partielleAbleitungenKugel(u, v, r);

      double cosU    = Formeln.cos(u);
      double sinU    = Formeln.sin(u);

      double cos_v = Formeln.cos(v);
      double sin_v = Formeln.sin(v);
      // The radius is vQuer = r·(zDistanz - 1)·cos v / k, with k = zDistanz - sin v; k near zero
      // is replaced by 1e-10 carrying its sign.
      double k = zDistanz - sin_v;
      if (Math.abs(k) < 1.e-10)
         k = Formeln.signum(k) * 1.e-10;
      double b = (zDistanz - 1) / k * cos_v;
      // Quotient rule: d/dv[cos v / k] = (-sin v·k + cos²v)/k², and -zDistanz·sin v + sin²v +
      // cos²v = 1 - zDistanz·sin v, which gives c.
      double c = (zDistanz - 1) * (1 - zDistanz * sin_v) / k / k;
      double vQuer = r * b;

      dxduQuer = - vQuer * sinU;
      dyduQuer =   vQuer * cosU;
      double vQuerDv = r * c;
      dxdvQuer = vQuerDv * cosU;
      dydvQuer = vQuerDv * sinU;

      return true;
   }


   /**
    * Reached for any formula number the switch does not list; logs and fails.
    */
   private final boolean f999() {
      Debug.println("PartielleAbleitungen.f999()", "F E H L E R", "Falsche Formel zugeordnet.");
      return false;
   }



   // Partielle Ableitungen der Kugeloberflaeche nach u und v
   private final void partielleAbleitungenKugel(double u, double v, double r) {
      // These are the derivatives of x = r·cos u·cos v, y = r·sin u·cos v and z = r·sin v; dzdu is
      // zero because z does not depend on u. Example: u = 0, v = 0 gives dydu = r and dzdv = r,
      // and the rest are zero.
      dxdu = -r * Formeln.sin(u) * Formeln.cos(v);
      dydu =  r * Formeln.cos(u) * Formeln.cos(v);
      dzdu =  0.0;

      dxdv = -r * Formeln.cos(u) * Formeln.sin(v);
      dydv = -r * Formeln.sin(u) * Formeln.sin(v);
      dzdv =  r * Formeln.cos(v);
   }



}
