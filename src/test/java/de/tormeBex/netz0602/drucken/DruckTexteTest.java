/*
 * Tests the title and definition lines that DruckTexte builds for printing a map. The karte helper
 * starts the GUI and builds map 2 with a Mercator projection and axis u0=10, v0=90. Each test then
 * reads the lines for one print type and checks their count and content.
 */
package de.tormeBex.netz0602.drucken;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.Gui;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;

import org.junit.jupiter.api.Test;

class DruckTexteTest {

  private static Karte karte() {
    Gui.start();
    Karte karte = new Karte(2);
    karte.getEntwurf().setName("Mercator");
    karte.getEntwurf().setU0(10.0);
    karte.getEntwurf().setV0(90.0);
    return karte;
  }

  @Test
  void verzerrungswerteHabenDreiTitelzeilenUndAchtDefinitionen() {
    DruckTexte texte = new DruckTexte(karte(), Konst.DRUCKTYP_VERZERRUNGSWERTE);
    String[] titel = texte.getTitelZeile();
    assertEquals(3, titel.length);
    // The map number 2 from new Karte(2) and the name set in karte() end the first title line.
    assertTrue(titel[0].endsWith("2: Mercator"), titel[0]);
    // 50 mm Radius: Erdradius 6371000785 mm / 50 mm
    assertTrue(titel[2].replaceAll("\\D", "").endsWith("127420016"), titel[2]);
    String[] definition = texte.getDefinition();
    // Index 7 is the eighth definition, so at least eight entries must exist before it is read.
    assertTrue(definition.length >= 8);
    assertTrue(definition[7].startsWith("W = "), definition[7]);
  }

  @Test
  void kartendruckNenntDenDateinamen() {
    Karte karte = karte();
    // The path is built with the platform separator, so the expected title is only the part after
    // it.
    karte.setDateiPfad("maps" + System.getProperty("file.separator") + "welt.ntz");
    String[] titel = new DruckTexte(karte, Konst.DRUCKTYP_KARTE).getTitelZeile();
    assertEquals(4, titel.length);
    assertEquals("welt.ntz", titel[3]);
  }
}
