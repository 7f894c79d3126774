package de.tormeBex.netz0602;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.drucken.DruckTexte;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.gui.tissotFenster.TissotFenster;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.kartographie.Laengenverzerrungen;
import de.tormeBex.netz0602.kartographie.TissotData;
import de.tormeBex.netz0602.misc.Konst;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Tissot window (local indicatrix, save, print, clear). */
class TissotTest {

  @BeforeEach
  void start() {
    Gui.start();
    Gui.alleSchliessen();
  }

  @AfterEach
  void ende() {
    Gui.edt(() -> Prg.hauptFenster.setLokaleTissotZeichnen(false));
    Gui.alleSchliessen();
  }

  /** Extras › Lokale Tissot zeichnen; waits for the Tissot window. */
  private static TissotFenster tissotEin() {
    Gui.klick(Prg.hauptFenster.getMenu().getMExtras().getMExtrasLokaleTissotZeichnen());
    Gui.warteBis(() -> Prg.hauptFenster.getTissotFenster() != null && Prg.hauptFenster.getTissotFenster().isShowing());
    return Prg.hauptFenster.getTissotFenster();
  }

  private static JTable tabelle() {
    return Prg.hauptFenster.getTissotFenster().getTissotListe().getTabelle();
  }

  private static String zelle(int zeile, int spalte) {
    return String.valueOf(tabelle().getValueAt(zeile, spalte)).trim();
  }

  private static double wert(int zeile, int spalte) {
    return Double.parseDouble(zelle(zeile, spalte).replace(',', '.'));
  }

  /** Clicks on the map dx, dy pixels from the centre of the map picture and waits for row n. */
  private static void klickeKarte(MdiFenster f, int dx, int dy, int n) {
    Gui.klickeAuf(f.getPanelKarte(), f.getPanelKarte().getWidth() / 2 + dx, f.getPanelKarte().getHeight() / 2 + dy);
    Gui.warteBis(() -> f.getTissotFile().getDatensatzCount() == n && !zelle(n - 1, 1).isEmpty());
  }

  private static String fmt(double d) {
    return Konst.FMT_0_00000.format(Formeln.round(d, 5));
  }

  /** Pixels of colour c in the square of half side r around p on the screen. */
  private static int pixel(Robot robot, Point p, int r, Color c) {
    BufferedImage bild = robot.createScreenCapture(new Rectangle(p.x - r, p.y - r, 2 * r + 1, 2 * r + 1));
    int n = 0;
    for (int x = 0; x < bild.getWidth(); x++) {
      for (int y = 0; y < bild.getHeight(); y++) {
        n += (bild.getRGB(x, y) & 0xFFFFFF) == (c.getRGB() & 0xFFFFFF) ? 1 : 0;
      }
    }
    return n;
  }

  /**
   * With local Tissot on, clicks on a Mercator map draw circles and add rows with the values of
   * Laengenverzerrungen, where k = h = 1/cos(v); on Mollweide (equal-area) S = 1.
   */
  @Test
  void lokaleTissot() throws Exception {
    MdiFenster f = Gui.neueKarte(1, 3, 3);
    tissotEin();
    Karte karte = f.getKarte();
    Color farbe = new Color(karte.getFarbeLtBkR(), karte.getFarbeLtBkG(), karte.getFarbeLtBkB());
    Robot robot = new Robot();
    int[][] punkte = {{-60, -90}, {80, -150}, {-120, 130}};
    for (int i = 0; i < punkte.length; i++) {
      Point p = f.getPanelKarte().getLocationOnScreen();
      p.translate(f.getPanelKarte().getWidth() / 2 + punkte[i][0], f.getPanelKarte().getHeight() / 2 + punkte[i][1]);
      int vorher = pixel(robot, p, 30, farbe);
      klickeKarte(f, punkte[i][0], punkte[i][1], i + 1);
      assertTrue(pixel(robot, p, 30, farbe) > vorher + 20, "Ellipse " + i);

      f.getTissotFile().seek(i * (long)TissotData.length);
      TissotData d = f.getTissotFile().readTissotData();
      Laengenverzerrungen lv = new Laengenverzerrungen(d.u, d.v, karte.getEntwurf());
      assertEquals(String.valueOf(i + 1), zelle(i, 0));
      assertEquals(fmt(Math.toDegrees(d.v)), zelle(i, 2));
      assertEquals(fmt(lv.lamdaU), zelle(i, 3));
      assertEquals(fmt(lv.lamdaV), zelle(i, 4));
      assertEquals(fmt(lv.lamda1), zelle(i, 5));
      assertEquals(fmt(lv.lamda2), zelle(i, 6));
      double mercator = 1 / Math.cos(Math.toRadians(wert(i, 2)));
      assertEquals(mercator, wert(i, 3), 1e-4);
      assertEquals(mercator, wert(i, 4), 1e-4);
    }
    assertTrue(Math.abs(wert(1, 2) - wert(2, 2)) > 30);

    // Mollweide in a second window: the list follows the selected window and S = 1.
    MdiFenster g = Gui.neueKarte(2, 3, 2);
    Gui.warteBis(() -> zelle(0, 1).isEmpty());
    klickeKarte(g, 100, -120, 1);
    assertEquals(1.0, wert(0, 7), 1e-5);
    assertTrue(wert(0, 5) > wert(0, 6) + 0.1);
  }

  /** The visible file chooser, or null. */
  private static JFileChooser dateiauswahl() {
    for (Window w : Window.getWindows()) {
      JFileChooser fc = w.isShowing() ? Gui.finde(w, JFileChooser.class) : null;
      if (fc != null) {
        return fc;
      }
    }
    return null;
  }

  /**
   * The Tissot toolbar saves the list as text: the title lines of DruckTexte, the 8 definitions,
   * the table. Cancelling the chooser writes nothing; a name without .txt whose .txt file exists asks first.
   * On the equirectangular map (standard parallels +-30) k = cos 30 / cos v is the scale on the parallel
   * and h = 1 the one on the meridian, as the definitions say.
   */
  @Test
  void speichern() throws Exception {
    File datei = new File("maps/tissot-test.txt");
    datei.delete();
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    Gui.klickeAuf(Prg.hauptFenster.getToolBar().getBLokaleTissotZeichnen(), 5, 5);
    Gui.warteBis(() -> Prg.hauptFenster.getTissotFenster() != null && Prg.hauptFenster.getTissotFenster().isShowing());
    TissotFenster tf = Prg.hauptFenster.getTissotFenster();
    klickeKarte(f, -60, -90, 1);
    klickeKarte(f, 80, 40, 2);

    Gui.klickeAuf(tf.getToolbar().getBTissotSpeichern(), 5, 5);
    Gui.dateiWaehlen(null, null);
    Gui.warteBis(() -> dateiauswahl() == null);
    assertFalse(datei.exists());

    Gui.klickeAuf(tf.getToolbar().getBTissotSpeichern(), 5, 5);
    Gui.dateiWaehlen(new File("maps/tissot-test"), null);
    Gui.warteBis(() -> datei.exists() && dateiauswahl() == null);
    List<String> zeilen = Files.readAllLines(datei.toPath());
    DruckTexte texte = new DruckTexte(f.getKarte(), Konst.DRUCKTYP_VERZERRUNGSWERTE);
    assertEquals(Arrays.asList(texte.getTitelZeile()), zeilen.subList(0, 3));
    String definitionen = String.join("\n", zeilen.subList(3, 10));
    for (String d : texte.getDefinition()) {
      assertTrue(definitionen.contains(d), d);
    }
    assertEquals(Math.cos(Math.toRadians(30)) / Math.cos(Math.toRadians(wert(0, 2))), wert(0, 3), 1e-4);
    assertEquals(1.0, wert(0, 4), 1e-5);
    assertEquals(Arrays.asList("u", "v", "k", "h", "a", "b", "S", "W"), Arrays.asList(zeilen.get(11).trim().split(" +")));
    assertEquals(16, zeilen.size());
    for (int i = 0; i < 2; i++) {
      List<String> zeile = new ArrayList<>();
      for (int s = 1; s <= 8; s++) {
        zeile.add(zelle(i, s));
      }
      assertEquals(zeile, Arrays.asList(zeilen.get(14 + i).trim().split(" +")));
    }

    // Again as tissot-test without extension: the chooser asks before replacing tissot-test.txt;
    // No brings the chooser back, and cancelling it leaves the file as it was.
    long laenge = datei.length();
    klickeKarte(f, 0, 100, 3);
    Gui.klickeAuf(tf.getToolbar().getBTissotSpeichern(), 5, 5);
    Gui.dateiWaehlen(new File("maps/tissot-test"), null);
    assertTrue(Gui.antworte(JOptionPane.NO_OPTION).contains("MESS_DATEI_EXISTIERT_BEREITS"));
    Gui.dateiWaehlen(null, null);
    Gui.warteBis(() -> dateiauswahl() == null);
    assertEquals(laenge, datei.length());
    datei.delete();
  }

  /**
   * The Tissot toolbar prints the list on the default printer (the PDF printer). 20 rows take two
   * pages; each row of the table is printed once, in order, the second page going on after the first.
   */
  @Test
  void drucken() throws Exception {
    MdiFenster f = Gui.neueKarte(1, 3, 3);
    TissotFenster tf = tissotEin();
    int n = 20;
    List<String> zeilen = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      klickeKarte(f, -200 + 20 * i, -150 + 15 * i, i + 1);
      List<String> zeile = new ArrayList<>();
      for (int s = 1; s <= 8; s++) {
        zeile.add(zelle(i, s));
      }
      zeilen.add(String.join(" ", zeile));
    }
    String text = Gui.drucke(() -> Gui.klickeAuf(tf.getToolbar().getBTissotDrucken(), 5, 5));
    String[] seiten = text.split("\f");
    assertEquals(2, seiten.length, text);
    List<String> gedruckt = new ArrayList<>();
    for (String seite : seiten) {
      int vorher = gedruckt.size();
      for (String zeile : seite.split("\n")) {
        if (zeile.trim().matches("[-0-9,. ]+") && zeile.trim().split(" ").length == 8) {
          gedruckt.add(zeile.trim());
        }
      }
      assertTrue(gedruckt.size() > vorher, seite);
    }
    assertEquals(zeilen, gedruckt);
  }

  /** Leeren, and printing an empty list: Leeren blanks the list and empties the window's Tissot file. */
  @Test
  void leeren() {
    MdiFenster f = Gui.neueKarte(1, 3, 3);
    TissotFenster tf = tissotEin();
    klickeKarte(f, -60, -90, 1);
    klickeKarte(f, 80, 40, 2);
    Gui.klickeAuf(tf.getToolbar().getBTissotLeeren(), 5, 5);
    assertEquals(0, f.getTissotFile().getDatensatzCount());
    for (int z = 0; z < tabelle().getRowCount(); z++) {
      for (int sp = 0; sp < 9; sp++) {
        assertEquals("", zelle(z, sp));
      }
    }
    Gui.klickeAuf(tf.getToolbar().getBTissotDrucken(), 5, 5);
    assertTrue(Gui.antworte(JOptionPane.OK_OPTION).contains("MESS_KEINE_VERZERRUNGSWERTE"));
    klickeKarte(f, 10, 10, 1);
    assertEquals("1", zelle(0, 0));
  }
}
