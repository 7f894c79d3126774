package de.tormeBex.netz0602.kartographie;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class FormelnTest {

  /** Moving the projection axis and moving it back gives the input point again. */
  @ParameterizedTest(name = "axis u0={0} v0={1}")
  @CsvSource({
    "0, 90",     // normal
    "30, 45",    // oblique
  })
  void verlegeEntwurfsachseUndZurueck(double u0Grad, double v0Grad) {
    double u0 = Math.toRadians(u0Grad), v0 = Math.toRadians(v0Grad);
    double[][] punkte = {{0.3, 0.5}, {-2.0, -0.7}, {1.2, 1.1}, {3.0, -0.2}};
    for (double[] p : punkte) {
      PolarKoordinaten3D hin = Formeln.verlegeEntwurfsachse(u0, v0, p[0], p[1]);
      PolarKoordinaten3D zurueck = Formeln.verlegeEntwurfsachseInvers(u0, v0, hin.u, hin.v);
      assertEquals(p[1], zurueck.v, 1e-9);
      assertEquals(0.0, Formeln.normiereLaengengrad(zurueck.u - p[0]), 1e-9);
    }
  }

  /**
   * Newton iteration 3 (row 20307) finds the root of k - t - sin(t)cos(t) - 2sin(t), at low latitudes
   * too.
   */
  @Test
  void newtonIteration3FindetDieNullstelle() {
    Entwurf entwurf = new Entwurf();
    entwurf.setFormeln(new int[] {22, 22, 22, 1, 1, 3});
    for (double v : new double[] {0.01, 0.05, 0.5}) {
      double t = new NewtonVerfahren(0.0, v, entwurf).t0;
      double k = (Math.PI / 2 + 2) * Math.sin(v);
      assertEquals(0.0, k - t - Math.sin(t) * Math.cos(t) - 2 * Math.sin(t), 1e-4, "v = " + v);
    }
  }

  /** The v-derivative of the general perspective projection (row 10206) matches its mapping. */
  @Test
  void perspektiveAbleitungNachVPasstZurAbbildung() {
    Entwurf entwurf = new Entwurf();
    entwurf.setFormeln(new int[] {38, 35, 34, 22, 4, 1});
    entwurf.setZDistanz(-2.0);
    entwurf.setRadius(1e6);
    entwurf.setV0(90.0);
    double u = 0.3, v = 0.5, h = 1e-3;
    PartielleAbleitungen pA = new PartielleAbleitungen(u, v, entwurf);
    BildPunkt nord = new BildPunkt(u, v + h, entwurf), sued = new BildPunkt(u, v - h, entwurf);
    assertEquals((nord.x - sued.x) / (2 * h), pA.dxdvQuer, 1e3);
    assertEquals((nord.y - sued.y) / (2 * h), pA.dydvQuer, 1e3);
  }
}
