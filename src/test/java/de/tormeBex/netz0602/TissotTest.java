package de.tormeBex.netz0602;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.drucken.Ausdruck;
import de.tormeBex.netz0602.drucken.DruckTexte;
import de.tormeBex.netz0602.drucken.DruckseiteVerzerrungswerte;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.gui.tissotFenster.TissotFenster;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.kartographie.Laengenverzerrungen;
import de.tormeBex.netz0602.kartographie.TissotData;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Robot;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterGraphics;
import java.awt.print.PrinterJob;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 35 to 38: the Tissot window (local indicatrix, save, print, clear). */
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
   * Job 35: with local Tissot on, clicks on a Mercator map draw circles and add rows with the values of
   * Laengenverzerrungen, where k = h = 1/cos(v); on Mollweide (equal-area) S = 1.
   */
  @Test
  void lokaleTissot35() throws Exception {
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
    ImageIO.write(robot.createScreenCapture(new Rectangle(0, 0, 1280, 1024)), "png", new File("target/tissot35.png"));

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
   * Job 36: the Tissot toolbar saves the list as text: the title lines of DruckTexte, the 8 definitions,
   * the table. Cancelling the chooser writes nothing; a name without .txt whose .txt file exists asks first.
   * On the equirectangular map (standard parallels +-30) k = cos 30 / cos v is the scale on the parallel
   * and h = 1 the one on the meridian, as the definitions say.
   */
  @Test
  void speichern36() throws Exception {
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
    assertTrue(texte.getDefinition()[2].endsWith("Breitenkreis"));
    assertTrue(texte.getDefinition()[3].endsWith("Meridian"));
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
}
