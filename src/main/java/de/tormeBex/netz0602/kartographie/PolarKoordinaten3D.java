package de.tormeBex.netz0602.kartographie;

/**
 * Polarkoordinaten eines Punktes der Kugel bezogen auf eine (verlegte) Entwurfsachse:
 * u ist die Laenge um den verlegten Pol, v die Breite zu ihm (beide im Bogenmass).
 */
public class PolarKoordinaten3D {

  /**
   * Laenge um den verlegten Pol.
   */
  public double u = 0.0;
  /**
   * Breite zum verlegten Pol.
   */
  public double v = 0.0;

  public PolarKoordinaten3D() {
  }

  public PolarKoordinaten3D(double u, double v) {
    this.u = u;
    this.v = v;
  }
}
