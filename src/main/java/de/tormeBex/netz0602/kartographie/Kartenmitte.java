package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.misc.Debug;

/**
 * <b>Kartenmitte</b> ist die Zentralfüllerklasse der Kartenmitte
 * eines Entwurfs (Mittelpunkt).<br><br>
 */

public class Kartenmitte {

  /** U */
  public double  mitteU       = 0.0;
  /** V */
  public double  mitteV       = 0.0;
  /** Die Kartenmitte ist OK. */
  public boolean isBerechnungOk = false;

  /**
   * <b>Kartenmitte</b> ist ein Objekt vom Typ Kartenmitte.
   * 
   * @param entwurf Enthält die Kenngrößen des Entwurfs.
   */

  public Kartenmitte(Entwurf entwurf) {
    // The selector getFormeln(4) chooses the formula; 0 and any value above 5 leave mitteU and
    // mitteV at 0.0 and isBerechnungOk false.
    switch (entwurf.getFormeln(4)) {
      case 0: { isBerechnungOk = f000(); break; } // keine Formel
      case 1: { isBerechnungOk = f001(); break; }
      case 2: { isBerechnungOk = f002(entwurf); break; }
      case 3: { isBerechnungOk = f003(entwurf); break; }
      case 4: { isBerechnungOk = f004(entwurf); break; }
      case 5: { isBerechnungOk  = f005(entwurf); break; }
      default: { isBerechnungOk = f999(); break; }
    }
  }

  /**
   * Leaves both coordinates at 0.0 and isBerechnungOk false.
   */
  public Kartenmitte() {}

  private final boolean f000() {
    Debug.println("Kartenmitte.f000()", "F E H L E R", "Keine Formel zugeordnet.");
    return false;
  }

  /** 1: Kartenmitte f001: U = V = 0.0 */
  private final boolean f001() {
    mitteU = 0.0;
    mitteV = 0.0;
    return true;
  }

  /** 2: Kartenmitte f002: U = 0.0    V = 75.0 */
  private final boolean f002(Entwurf entwurf) {
    mitteU = 0.0;
    // Inputs are in degrees and results in radians; 75° is about 1.309 rad.
    mitteV = Math.toRadians(75.0);
    return true;
  }


  /** 3: Kartenmitte f003: U = 0.0    V = 0.5(V1+V2)  */
  private final boolean f003(Entwurf entwurf) {
    mitteU = 0.0;
    // This averages the two parallels, e.g. V1 = 30 and V2 = 60 give 45°, about 0.785 rad.
    mitteV = 0.5 * (Math.toRadians(entwurf.getV1()) + Math.toRadians(entwurf.getV2()));
    return true;
  }


  /** 4: Kartenmitte f004: U = U0     V = V0 */
  private final boolean f004(Entwurf entwurf) {
    mitteU = Math.toRadians(entwurf.getU0());
    mitteV = Math.toRadians(entwurf.getV0());
    return true;
  }


  /** 5: Kartenmitte f005: U = 0.0    V=25°signum(V1) */
  private final boolean f005(Entwurf entwurf) {
    mitteU = 0.0;
    // The sign of V1 sets the hemisphere, e.g. V1 = -40 gives -25°, about -0.436 rad.
    mitteV = Formeln.signum(Math.toRadians(entwurf.getV1())) * Math.toRadians(25.0);
    return true;
  }

  private final boolean f999() {
    Debug.println("Kartenmitte.f999()", "F E H L E R", "Falsche Formel zugeordnet.");
    return false;
  }

}
