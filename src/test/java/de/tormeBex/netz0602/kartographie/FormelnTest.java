package de.tormeBex.netz0602.kartographie;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
