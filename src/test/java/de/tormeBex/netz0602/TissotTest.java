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
import java.util.Collections;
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

  /** True when this machine offers no printer, so Ausdruck.createPrintJob takes its no-printer path. */
  private static boolean keinDrucker() {
    HashPrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
    aset.add(MediaSizeName.ISO_A4);
    return PrintServiceLookup.lookupDefaultPrintService() == null
        && PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PAGEABLE, aset).length == 0;
  }

  /**
   * Job 37: printing the list. Without a printer the toolbar button says so; the pages, built as
   * Ausdruck.verzerrungswerteDrucken builds them and drawn into images, hold every row once, the second page
   * going on with the row after the last of the first. An empty list is not printed.
   */
  @Test
  void drucken37() throws Exception {
    MdiFenster f = Gui.neueKarte(1, 3, 3);
    TissotFenster tf = tissotEin();
    int n = 20;
    for (int i = 0; i < n; i++) {
      klickeKarte(f, -200 + 20 * i, -150 + 15 * i, i + 1);
    }
    if (keinDrucker()) {
      Gui.klickeAuf(tf.getToolbar().getBTissotDrucken(), 5, 5);
      assertTrue(Gui.antworte(JOptionPane.OK_OPTION).contains("MESS_KEIN_DRUCKER_VORHANDEN"));
      assertTrue(Gui.antworte(JOptionPane.OK_OPTION).contains("MESS_DRUCKJOB_NICHT_ANGENOMMEN"));
      assertTrue(Gui.antworte(JOptionPane.OK_OPTION).contains("MESS_DRUCKJOB_NICHT_ANGENOMMEN"));
    }

    // The page format and the page split as in Ausdruck.verzerrungswerteDrucken.
    Karte karte = f.getKarte();
    Paper paper = new Paper();
    double mm = 72 / 25.4;
    paper.setSize(210 * mm, 297 * mm);
    paper.setImageableArea(karte.getFormat().getX() * mm, karte.getFormat().getY() * mm,
        karte.getFormat().getWidth() * mm, karte.getFormat().getHeight() * mm);
    PageFormat pageFormat = new PageFormat();
    pageFormat.setPaper(paper);
    pageFormat.setOrientation(PageFormat.LANDSCAPE);
    Method calc = Ausdruck.class.getDeclaredMethod("calcErsteZeileAufSeite", Karte.class, PageFormat.class);
    calc.setAccessible(true);
    int[] ersteZeile = (int[])calc.invoke(null, karte, pageFormat);
    assertEquals(2, ersteZeile.length);
    DruckseiteVerzerrungswerte seite = new DruckseiteVerzerrungswerte(karte, ersteZeile);

    List<List<String>> alleZeilen = new ArrayList<>();
    List<Integer> seitenAnfang = new ArrayList<>();
    for (int s = 0; s < ersteZeile.length; s++) {
      BufferedImage bild = new BufferedImage((int)pageFormat.getWidth() * 2, (int)pageFormat.getHeight() * 2,
          BufferedImage.TYPE_INT_RGB);
      Graphics2D g = bild.createGraphics();
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, bild.getWidth(), bild.getHeight());
      g.scale(2, 2);
      List<String> texte = new ArrayList<>();
      assertEquals(Printable.PAGE_EXISTS, seite.print(new DruckGrafik(g, texte), pageFormat, s));
      ImageIO.write(bild, "png", new File("target/tissot-seite" + (s + 1) + ".png"));
      // The rows follow the column heads u .. W, eight texts each; "..." ends a page that has more.
      int kopf = Collections.indexOfSubList(texte, Arrays.asList("u", "v", "k", "h", "a", "b", "S", "W"));
      assertTrue(kopf > 0);
      int ende = texte.indexOf("...") < 0 ? texte.size() : texte.indexOf("...");
      assertEquals(s < ersteZeile.length - 1, texte.contains("..."));
      seitenAnfang.add(alleZeilen.size());
      for (int t = kopf + 8; t < ende; t += 8) {
        alleZeilen.add(texte.subList(t, t + 8));
      }
    }
    assertEquals(Arrays.asList(0, ersteZeile[1]), seitenAnfang);
    assertEquals(Printable.NO_SUCH_PAGE, seite.print(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(),
        pageFormat, ersteZeile.length));
    assertEquals(n, alleZeilen.size());
    for (int z = 0; z < n; z++) {
      for (int sp = 1; sp <= 8; sp++) {
        assertEquals(zelle(z, sp), alleZeilen.get(z).get(sp - 1));
      }
    }
  }

  /** Job 38 and the empty list on printing: Leeren blanks the list and empties the window's Tissot file. */
  @Test
  void leeren38() {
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

  /**
   * A printer's graphics (DruckseiteVerzerrungswerte asks it for the print job's user name) that draws into
   * a picture and notes every text drawn.
   */
  private static final class DruckGrafik extends Graphics2D implements PrinterGraphics {
    private final Graphics2D g;
    private final List<String> texte;

    DruckGrafik(Graphics2D g, List<String> texte) {
      this.g = g;
      this.texte = texte;
    }

    @Override public PrinterJob getPrinterJob() { return PrinterJob.getPrinterJob(); }
    @Override public void drawString(String str, int x, int y) { texte.add(str); g.drawString(str, x, y); }
    @Override public void drawString(String str, float x, float y) { texte.add(str); g.drawString(str, x, y); }
    @Override public Graphics create() { return new DruckGrafik((Graphics2D)g.create(), texte); }
    @Override public void draw(Shape s) { g.draw(s); }
    @Override public boolean drawImage(Image i, AffineTransform t, ImageObserver o) { return g.drawImage(i, t, o); }
    @Override public void drawImage(BufferedImage i, BufferedImageOp op, int x, int y) { g.drawImage(i, op, x, y); }
    @Override public void drawRenderedImage(RenderedImage i, AffineTransform t) { g.drawRenderedImage(i, t); }
    @Override public void drawRenderableImage(RenderableImage i, AffineTransform t) { g.drawRenderableImage(i, t); }
    @Override public void drawString(AttributedCharacterIterator i, int x, int y) { g.drawString(i, x, y); }
    @Override public void drawString(AttributedCharacterIterator i, float x, float y) { g.drawString(i, x, y); }
    @Override public void drawGlyphVector(GlyphVector v, float x, float y) { g.drawGlyphVector(v, x, y); }
    @Override public void fill(Shape s) { g.fill(s); }
    @Override public boolean hit(Rectangle r, Shape s, boolean onStroke) { return g.hit(r, s, onStroke); }
    @Override public GraphicsConfiguration getDeviceConfiguration() { return g.getDeviceConfiguration(); }
    @Override public void setComposite(Composite c) { g.setComposite(c); }
    @Override public void setPaint(Paint p) { g.setPaint(p); }
    @Override public void setStroke(Stroke s) { g.setStroke(s); }
    @Override public void setRenderingHint(RenderingHints.Key k, Object v) { g.setRenderingHint(k, v); }
    @Override public Object getRenderingHint(RenderingHints.Key k) { return g.getRenderingHint(k); }
    @Override public void setRenderingHints(Map<?, ?> h) { g.setRenderingHints(h); }
    @Override public void addRenderingHints(Map<?, ?> h) { g.addRenderingHints(h); }
    @Override public RenderingHints getRenderingHints() { return g.getRenderingHints(); }
    @Override public void translate(int x, int y) { g.translate(x, y); }
    @Override public void translate(double x, double y) { g.translate(x, y); }
    @Override public void rotate(double t) { g.rotate(t); }
    @Override public void rotate(double t, double x, double y) { g.rotate(t, x, y); }
    @Override public void scale(double x, double y) { g.scale(x, y); }
    @Override public void shear(double x, double y) { g.shear(x, y); }
    @Override public void transform(AffineTransform t) { g.transform(t); }
    @Override public void setTransform(AffineTransform t) { g.setTransform(t); }
    @Override public AffineTransform getTransform() { return g.getTransform(); }
    @Override public Paint getPaint() { return g.getPaint(); }
    @Override public Composite getComposite() { return g.getComposite(); }
    @Override public void setBackground(Color c) { g.setBackground(c); }
    @Override public Color getBackground() { return g.getBackground(); }
    @Override public Stroke getStroke() { return g.getStroke(); }
    @Override public void clip(Shape s) { g.clip(s); }
    @Override public FontRenderContext getFontRenderContext() { return g.getFontRenderContext(); }
    @Override public Color getColor() { return g.getColor(); }
    @Override public void setColor(Color c) { g.setColor(c); }
    @Override public void setPaintMode() { g.setPaintMode(); }
    @Override public void setXORMode(Color c) { g.setXORMode(c); }
    @Override public Font getFont() { return g.getFont(); }
    @Override public void setFont(Font f) { g.setFont(f); }
    @Override public FontMetrics getFontMetrics(Font f) { return g.getFontMetrics(f); }
    @Override public Rectangle getClipBounds() { return g.getClipBounds(); }
    @Override public void clipRect(int x, int y, int w, int h) { g.clipRect(x, y, w, h); }
    @Override public void setClip(int x, int y, int w, int h) { g.setClip(x, y, w, h); }
    @Override public Shape getClip() { return g.getClip(); }
    @Override public void setClip(Shape s) { g.setClip(s); }
    @Override public void copyArea(int x, int y, int w, int h, int dx, int dy) { g.copyArea(x, y, w, h, dx, dy); }
    @Override public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
    @Override public void fillRect(int x, int y, int w, int h) { g.fillRect(x, y, w, h); }
    @Override public void clearRect(int x, int y, int w, int h) { g.clearRect(x, y, w, h); }
    @Override public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { g.drawRoundRect(x, y, w, h, aw, ah); }
    @Override public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { g.fillRoundRect(x, y, w, h, aw, ah); }
    @Override public void drawOval(int x, int y, int w, int h) { g.drawOval(x, y, w, h); }
    @Override public void fillOval(int x, int y, int w, int h) { g.fillOval(x, y, w, h); }
    @Override public void drawArc(int x, int y, int w, int h, int s, int a) { g.drawArc(x, y, w, h, s, a); }
    @Override public void fillArc(int x, int y, int w, int h, int s, int a) { g.fillArc(x, y, w, h, s, a); }
    @Override public void drawPolyline(int[] x, int[] y, int n) { g.drawPolyline(x, y, n); }
    @Override public void drawPolygon(int[] x, int[] y, int n) { g.drawPolygon(x, y, n); }
    @Override public void fillPolygon(int[] x, int[] y, int n) { g.fillPolygon(x, y, n); }
    @Override public boolean drawImage(Image i, int x, int y, ImageObserver o) { return g.drawImage(i, x, y, o); }
    @Override public boolean drawImage(Image i, int x, int y, int w, int h, ImageObserver o) {
      return g.drawImage(i, x, y, w, h, o);
    }
    @Override public boolean drawImage(Image i, int x, int y, Color c, ImageObserver o) { return g.drawImage(i, x, y, c, o); }
    @Override public boolean drawImage(Image i, int x, int y, int w, int h, Color c, ImageObserver o) {
      return g.drawImage(i, x, y, w, h, c, o);
    }
    @Override public boolean drawImage(Image i, int a, int b, int c, int d, int e, int f, int h, int j, ImageObserver o) {
      return g.drawImage(i, a, b, c, d, e, f, h, j, o);
    }
    @Override public boolean drawImage(Image i, int a, int b, int c, int d, int e, int f, int h, int j, Color k,
        ImageObserver o) {
      return g.drawImage(i, a, b, c, d, e, f, h, j, k, o);
    }
    @Override public void dispose() { g.dispose(); }
  }
}
