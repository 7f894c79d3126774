package de.tormeBex.netz0602.drucken;

import de.tormeBex.netz0602.kartographie.Entwurf;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Toolkit;
import java.util.ArrayList;

/**
 * Texts for a printout or a saved list: the title lines describing the map and the definitions of
 * the columns of the distortion table. typ is Konst.DRUCKTYP_KARTE or
 * Konst.DRUCKTYP_VERZERRUNGSWERTE.
 */
public class DruckTexte {

  private Karte karte;
  private int typ;

  public DruckTexte(Karte karte, int typ) {
    super();
    this.karte = karte;
    this.typ = typ;
  }

  /**
   * Line 0 is the window title, line 1 the projection centre (and the standard parallels), line 2
   * the radius and the scale; for a map printout line 3 is the file name, if the map has one.
   */
  public String[] getTitelZeile() {
    Entwurf entwurf = karte.getEntwurf();
    ArrayList<String> zeilen = new ArrayList<String>();

    String titel = Texte.getString("karte") + karte.getIdMdi() + ": " + entwurf.getName();
    if (typ == Konst.DRUCKTYP_VERZERRUNGSWERTE) {
      titel = Texte.getString("tissotFenster") + " " + titel;
    }
    zeilen.add(titel);

    String mitte = Texte.getString("dlgLaengeU0") + " " + Konst.FMT_02.format(entwurf.getU0()) + "   "
                 + Texte.getString("dlgBreiteV0") + " " + Konst.FMT_02.format(entwurf.getV0());
    if (entwurf.isLtBkDefiniert()) {
      mitte = mitte + "   " + Texte.getString("dlgBreiteV1") + " " + Konst.FMT_02.format(entwurf.getV1())
                    + "   " + Texte.getString("dlgBreiteV2") + " " + Konst.FMT_02.format(entwurf.getV2());
    }
    zeilen.add(mitte);

    // Massstab: Erdradius zum Kartenradius, beide in Millimetern
    double radiusMM = karte.changeRadiusUnit(karte.getRadius(), karte.getRadiusUnit(), Konst.UNIT_MM,
                      Toolkit.getDefaultToolkit().getScreenResolution());
    zeilen.add(Texte.getString("dlgRadius") + " " + Konst.FMT_0_00.format(karte.getRadius()) + " "
               + karte.getRadiusUnitString() + "   "
               + Konst.FMT_01.format(Karte.ERDRADIUS_IN_MILLIMETER / radiusMM));

    if (typ == Konst.DRUCKTYP_KARTE && karte.getDateiName() != null) {
      zeilen.add(karte.getDateiName());
    }
    return zeilen.toArray(new String[zeilen.size()]);
  }

  /**
   * One line per column of the distortion table (u, v, k, h, a, b, S, W), in table order.
   */
  public String[] getDefinition() {
    String[] spalte = {"u", "v", "k", "h", "a", "b", "S", "W"};
    String[] definition = new String[spalte.length];
    for (int i = 0; i < spalte.length; i++) {
      // Tooltip 0 belongs to the row-number column of the Tissot list.
      definition[i] = spalte[i] + " = " + Texte.getString("tissotListeSpaltenKopfTooltips", i + 1);
    }
    return definition;
  }
}
