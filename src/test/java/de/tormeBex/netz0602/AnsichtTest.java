package de.tormeBex.netz0602;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.data.GeoOrt;
import de.tormeBex.netz0602.data.GeoWrack;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.gui.dialoge.DlgEntwurfsdaten;
import de.tormeBex.netz0602.gui.dialoge.DlgNetzdichte;
import de.tormeBex.netz0602.gui.dialoge.DlgZoom;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.gui.programmFenster.MenuAnsicht;
import de.tormeBex.netz0602.gui.programmFenster.Toolbar;
import de.tormeBex.netz0602.kartographie.BildPunkt;
import de.tormeBex.netz0602.kartographie.Entwurf;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Ansicht menu, its toolbar buttons, the map modes and the projection data dialog. */
class AnsichtTest {

  private static final List<String> DEMO_ORTE = Arrays.asList("ACCRA", "ADDIS ABEBA", "ALGIERS", "CONAKRY", "CAIRO");

  /** The text fields of DlgEntwurfsdaten in the order the dialog lays them out. */
  private static final int RADIUS = 0, Z_DISTANZ = 1, V0 = 2, U0 = 3, V1 = 4, V2 = 5, C1 = 6, C4 = 9;

  private static MenuAnsicht ansicht() {
    return Prg.hauptFenster.getMenu().getMAnsicht();
  }

  private static Toolbar toolbar() {
    return Prg.hauptFenster.getToolBar();
  }

  @BeforeEach
  void start() {
    Gui.start();
    Gui.alleSchliessen();
  }

  /** Runs a user action that redraws the map, and waits for the new picture. */
  private static BufferedImage neuGezeichnet(MdiFenster f, Runnable klick) {
    BufferedImage alt = f.getPanelKarte().getBild();
    klick.run();
    Gui.warteBis(() -> f.getPanelKarte().getBild() != alt);
    return f.getPanelKarte().getBild();
  }

  private static BufferedImage schalte(MdiFenster f, NetzMenuItem item) {
    return neuGezeichnet(f, () -> Gui.klick(item));
  }

  /** Switches the layers on that are off. */
  private static void an(MdiFenster f, NetzMenuItem... items) {
    for (NetzMenuItem item : items) {
      if (!item.isChecked()) {
        schalte(f, item);
      }
    }
  }

  /** Where a point (u, v in radians) of an unrotated map lies in the window's picture. */
  private static Point bildpunkt(MdiFenster f, double u, double v) {
    Entwurf e = f.getKarte().getEntwurf();
    BufferedImage bild = f.getPanelKarte().getBild();
    BildPunkt mitte = new BildPunkt(Math.toRadians(e.getMitteU()), Math.toRadians(e.getMitteV()), e);
    BildPunkt p = new BildPunkt(u, v, e);
    return new Point(bild.getWidth() / 2 - mitte.x + p.x, bild.getHeight() / 2 + mitte.y - p.y);
  }

  private static boolean anders(BufferedImage a, BufferedImage b, Point p) {
    return a.getRGB(p.x, p.y) != b.getRGB(p.x, p.y);
  }

  /**
   * Each layer item toggles its layer of the selected map and redraws it; demo mode draws five places
   * and one wreck.
   */
  @Test
  void ebenen() {
    assertFalse(User.preferences.isVollVersion());
    MdiFenster andere = Gui.neueKarte(1, 3, 1);
    BufferedImage andereBild = andere.getPanelKarte().getBild();
    boolean andereOrte = andere.getKarte().isOrteZeichnen();
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    Karte k = f.getKarte();
    NetzMenuItem[] items = {ansicht().getMAnsichtNetzZeichnen(), ansicht().getMAnsichtTissotsZeichnen(),
        ansicht().getMAnsichtKontinenteZeichnen(), ansicht().getMAnsichtOrteZeichnen(),
        ansicht().getMAnsichtWracksZeichnen()};
    List<BooleanSupplier> ebenen = Arrays.asList(k::isNetzZeichnen, k::isTissotsZeichnen, k::isKontinenteZeichnen,
        k::isOrteZeichnen, k::isWracksZeichnen);
    boolean[] anfang = new boolean[items.length];
    for (int i = 0; i < items.length; i++) {
      boolean vorher = anfang[i] = ebenen.get(i).getAsBoolean();
      BufferedImage alt = f.getPanelKarte().getBild();
      BufferedImage neu = schalte(f, items[i]);
      assertEquals(!vorher, ebenen.get(i).getAsBoolean(), items[i].getText());
      assertEquals(!vorher, items[i].isChecked(), items[i].getText());
      assertFalse(gleich(alt, neu), items[i].getText());
    }
    assertEquals(andereBild, andere.getPanelKarte().getBild());
    assertEquals(andereOrte, andere.getKarte().isOrteZeichnen());

    // Places and wrecks on and off again: in demo mode only the five demo places and the Titanic appear.
    an(f, ansicht().getMAnsichtOrteZeichnen(), ansicht().getMAnsichtWracksZeichnen());
    BufferedImage mit = f.getPanelKarte().getBild();
    schalte(f, ansicht().getMAnsichtOrteZeichnen());
    BufferedImage ohne = schalte(f, ansicht().getMAnsichtWracksZeichnen());
    for (GeoOrt ort : Data.geoOrt) {
      Point p = bildpunkt(f, ort.geoU[0], ort.geoV[0]);
      boolean demo = DEMO_ORTE.contains(ort.name[0]);
      if (demo || fernVonDemoOrten(f, p)) {
        assertEquals(demo, anders(mit, ohne, p), ort.name[0]);
      }
    }
    for (GeoWrack wrack : Data.geoWrack) {
      Point p = bildpunkt(f, wrack.geoU[0], wrack.geoV[0]);
      assertEquals(wrack.name.equals("Titanic"), anders(mit, ohne, p), wrack.name);
    }
    // The layers are preferences too: the next maps start as before.
    for (int i = 0; i < items.length; i++) {
      if (ebenen.get(i).getAsBoolean() != anfang[i]) {
        schalte(f, items[i]);
      }
    }
  }

  /** A place is checked only where no demo place or its label can lie. */
  private static boolean fernVonDemoOrten(MdiFenster f, Point p) {
    for (GeoOrt ort : Data.geoOrt) {
      Point d = bildpunkt(f, ort.geoU[0], ort.geoV[0]);
      if (DEMO_ORTE.contains(ort.name[0]) && p.x > d.x - 10 && p.x < d.x + 120 && Math.abs(p.y - d.y) < 20) {
        return false;
      }
    }
    return true;
  }

  /** The tropics item works only while the net is drawn and draws just the two tropics. */
  @Test
  void wendekreise() {
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    NetzMenuItem netz = ansicht().getMAnsichtNetzZeichnen(), wendekreise = ansicht().getMAnsichtWendekreiseZeichnen();
    schalte(f, netz);
    assertEquals(netz.isChecked(), wendekreise.isEnabled());
    if (!netz.isChecked()) {
      schalte(f, netz);
    }
    assertTrue(wendekreise.isEnabled());
    boolean vorher = f.getKarte().isWendekreiseZeichnen();
    BufferedImage alt = f.getPanelKarte().getBild();
    BufferedImage neu = schalte(f, wendekreise);
    assertEquals(!vorher, f.getKarte().isWendekreiseZeichnen());
    int nord = bildpunkt(f, 0, Math.toRadians(Karte.WENDEKREIS_NORD)).y;
    int sued = bildpunkt(f, 0, Math.toRadians(Karte.WENDEKREIS_SUED)).y;
    int anders = 0;
    for (int y = 0; y < alt.getHeight(); y++) {
      for (int x = 0; x < alt.getWidth(); x++) {
        if (alt.getRGB(x, y) != neu.getRGB(x, y)) {
          anders++;
          assertTrue(Math.abs(y - nord) <= 1 || Math.abs(y - sued) <= 1, "y = " + y);
        }
      }
    }
    assertTrue(anders > 100);
  }

  /**
   * The toolbar button opens Ansicht › Farben; each item offers the map's colour in a colour chooser,
   * the chosen colour redraws the map, and the colours are saved with it.
   */
  @Test
  void farben() throws Exception {
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    an(f, ansicht().getMAnsichtNetzZeichnen(), ansicht().getMAnsichtKontinenteZeichnen(),
        ansicht().getMAnsichtOrteZeichnen(), ansicht().getMAnsichtWracksZeichnen());
    String[] kuerzel = {"KaHi", "Meer", "Kont", "KoUm", "Netz", "Null", "LtBk", "Orte", "WrSt"};
    Component[] items = ansicht().getMAnsichtFarben().getMenuComponents();
    Color[] neu = new Color[items.length], vorgabe = new Color[items.length];
    for (int i = 0; i < items.length; i++) {
      Component item = items[i];
      Color alt = farbe(f.getKarte(), kuerzel[i]);
      vorgabe[i] = farbe(User.preferences, kuerzel[i]);
      neu[i] = new Color(alt.getRGB() ^ 0x5A5A5A);
      BufferedImage bildAlt = f.getPanelKarte().getBild();
      Gui.klickeAuf(toolbar().getBAnsichtFarben(), 5, 5);
      Gui.warteBis(item::isShowing);
      Gui.klickeAuf(item, 5, 5);
      JColorChooser wahl = farbwahl();
      assertEquals(alt, wahl.getColor(), kuerzel[i]);
      Color c = neu[i];
      Gui.edt(() -> {
        wahl.setColor(c);
        SwingUtilities.getRootPane(wahl).getDefaultButton().doClick();
      });
      Gui.warteBis(() -> f.getPanelKarte().getBild() != bildAlt);
      assertEquals(neu[i], farbe(f.getKarte(), kuerzel[i]));
      assertEquals(neu[i], farbe(User.preferences, kuerzel[i]));
      assertTrue(f.isKarteVeraendert());
      assertFalse(gleich(bildAlt, f.getPanelKarte().getBild()), kuerzel[i]);
    }
    assertEquals(neu[0].getRGB(), f.getPanelKarte().getBild().getRGB(2, 2));

    File datei = new File("maps/test-farben.ntz");
    datei.delete();
    Gui.klick(Prg.hauptFenster.getMenu().getMKarte().getMKarteSpeichernUnter());
    Gui.dateiWaehlen(datei, "*.ntz");
    Gui.warteBis(() -> datei.exists() && !f.isKarteVeraendert());
    Gui.alleSchliessen();
    Gui.klick(Prg.hauptFenster.getMenu().getMKarte().getMKarteLaden());
    Gui.dateiWaehlen(datei, null);
    Gui.warteBis(() -> Gui.fenster().isKarteGezeichnet());
    for (int i = 0; i < items.length; i++) {
      assertEquals(neu[i], farbe(Gui.fenster().getKarte(), kuerzel[i]), kuerzel[i]);
      setzeFarbe(User.preferences, kuerzel[i], vorgabe[i]);
    }
    assertTrue(datei.delete());
  }

  private static JColorChooser farbwahl() {
    return Gui.imFenster(JDialog.class, JColorChooser.class);
  }

  /** A colour of a map or of the preferences, read through its getters getFarbe&lt;Kuerzel&gt;R/G/B. */
  private static Color farbe(Object ziel, String kuerzel) throws Exception {
    int[] rgb = new int[3];
    for (int j = 0; j < 3; j++) {
      rgb[j] = (Integer) ziel.getClass().getMethod("getFarbe" + kuerzel + "RGB".charAt(j)).invoke(ziel);
    }
    return new Color(rgb[0], rgb[1], rgb[2]);
  }

  private static void setzeFarbe(Object ziel, String kuerzel, Color c) throws Exception {
    int[] rgb = {c.getRed(), c.getGreen(), c.getBlue()};
    for (int j = 0; j < 3; j++) {
      ziel.getClass().getMethod("setFarbe" + kuerzel + "RGB".charAt(j), int.class).invoke(ziel, rgb[j]);
    }
  }

  private static boolean gleich(BufferedImage a, BufferedImage b) {
    int w = a.getWidth(), h = a.getHeight();
    return Arrays.equals(a.getRGB(0, 0, w, h, null, 0, w), b.getRGB(0, 0, w, h, null, 0, w));
  }

  /** The net density dialog from the menu and the toolbar; Cancel keeps the net, Ok redraws it. */
  @Test
  void netzdichte() {
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    NetzMenuItem netz = ansicht().getMAnsichtNetzZeichnen();
    if (netz.isChecked()) {
      schalte(f, netz);
    }
    assertFalse(ansicht().getMAnsichtNetzdichte().isEnabled());
    assertFalse(toolbar().getBAnsichtNetzdichte().isEnabled());
    schalte(f, netz);
    Karte k = f.getKarte();

    Gui.klick(ansicht().getMAnsichtNetzdichte());
    DlgNetzdichte dlg = Gui.fenster(DlgNetzdichte.class);
    waehle(dlg, 12, 6);
    waehle(dlg, 18, 11);
    BufferedImage alt = f.getPanelKarte().getBild();
    Gui.knopf(dlg, Texte.getString("abbrechen"));
    assertFalse(dlg.isShowing());
    assertEquals(alt, f.getPanelKarte().getBild());

    Gui.klickeAuf(toolbar().getBAnsichtNetzdichte(), 5, 5);
    DlgNetzdichte dlg2 = Gui.fenster(DlgNetzdichte.class);
    assertTrue(toolbar().getBAnsichtNetzdichte().isSelected());
    waehle(dlg2, 12, 6);
    waehle(dlg2, 18, 11);
    neuGezeichnet(f, () -> Gui.knopf(dlg2, "Ok"));
    assertEquals(10, k.getNetzdichteV());
    assertEquals(20, k.getNetzdichteU());
    assertFalse(toolbar().getBAnsichtNetzdichte().isSelected());

    Gui.klick(ansicht().getMAnsichtNetzdichte());
    DlgNetzdichte dlg3 = Gui.fenster(DlgNetzdichte.class);
    Gui.knopf(dlg3, Texte.getString("dlgAbstandStandard", 0));
    neuGezeichnet(f, () -> Gui.knopf(dlg3, "Ok"));
    assertEquals(k.getNetzdichteU(), k.getNetzdichteV());
    assertEquals(0, 90 % k.getNetzdichteV());
  }

  /** Chooses entry i of the dialog's combo box with n entries. */
  private static void waehle(Container dlg, int n, int i) {
    for (JComboBox<?> cb : Gui.alle(dlg, JComboBox.class)) {
      if (cb.getItemCount() == n) {
        Gui.edt(() -> cb.setSelectedIndex(i));
      }
    }
  }

  /**
   * The zoom dialog from the menu (a preset) and the toolbar (a typed percentage); a letter in the
   * field is left out, since only digit keys are read.
   */
  @Test
  void zoom() {
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    Karte k = f.getKarte();
    int faktor = k.getZoomFaktorProzent();
    double radius = k.getRadius();

    Gui.klick(ansicht().getMAnsichtZoomen());
    DlgZoom dlg = Gui.fenster(DlgZoom.class);
    Gui.klickeAuf(knopfMitText(dlg, "200 %"), 5, 5);
    neuGezeichnet(f, () -> Gui.knopf(dlg, "Ok"));
    assertEquals(200, k.getZoomFaktorProzent());
    assertEquals(radius * 200 / faktor, k.getRadius(), 1e-9);

    Gui.klickeAuf(toolbar().getBAnsichtZoomen(), 5, 5);
    DlgZoom dlg2 = Gui.fenster(DlgZoom.class);
    Gui.klickeAuf(knopfMitText(dlg2, Texte.getString("dlgZoomProzent")), 5, 5);
    JFormattedTextField feld = Gui.finde(dlg2, JFormattedTextField.class);
    Gui.edt(feld::requestFocusInWindow);
    Gui.warteBis(feld::isFocusOwner);
    Gui.edt(feld::selectAll);
    tippe(feld, "125x");
    assertEquals("125x", feld.getText());
    neuGezeichnet(f, () -> Gui.knopf(dlg2, "Ok"));
    assertEquals(125, k.getZoomFaktorProzent());
    assertEquals(radius * 125 / faktor, k.getRadius(), 1e-9);
  }

  /** Types the text into the component key by key, as pressed, typed and released events. */
  private static void tippe(Component c, String text) {
    for (char ch : text.toCharArray()) {
      int code = KeyEvent.getExtendedKeyCodeForChar(ch);
      Gui.edt(() -> {
        long t = System.currentTimeMillis();
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, 0, code, ch));
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, ch));
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, 0, code, ch));
      });
    }
  }

  private static GeoOrt ort(String name) {
    return Arrays.stream(Data.geoOrt).filter(o -> o.name[0].equals(name)).findFirst().get();
  }

  /** Where a point (u, v in radians) lies on the map panel, which receives the mouse events. */
  private static Point panelpunkt(MdiFenster f, double u, double v) {
    Point p = bildpunkt(f, u, v);
    p.translate(f.getPanelKarte().getBildX(), f.getPanelKarte().getBildY());
    return p;
  }

  /**
   * In move mode a click on the map makes the clicked point the map centre; a click beside the map does
   * nothing.
   */
  @Test
  void verschieben() {
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    Entwurf e = f.getKarte().getEntwurf();
    Gui.klick(ansicht().getMAnsichtModusVerschieben());
    Gui.warteBis(Prg.hauptFenster::isModusVerschieben);
    assertTrue(toolbar().getBAnsichtModusVerschieben().isSelected());

    BufferedImage alt = f.getPanelKarte().getBild();
    Gui.klickeAuf(f.getPanelKarte(), 3, 3);
    assertEquals(alt, f.getPanelKarte().getBild());

    GeoOrt kairo = ort("CAIRO");
    Point p = panelpunkt(f, kairo.geoU[0], kairo.geoV[0]);
    neuGezeichnet(f, () -> Gui.klickeAuf(f.getPanelKarte(), p.x, p.y));
    assertEquals(Math.toDegrees(kairo.geoU[0]), e.getMitteU(), 0.5);
    assertEquals(Math.toDegrees(kairo.geoV[0]), e.getMitteV(), 0.5);
    Point mitte = bildpunkt(f, kairo.geoU[0], kairo.geoV[0]);
    assertEquals(f.getPanelKarte().getBild().getWidth() / 2, mitte.x, 2);
    assertEquals(f.getPanelKarte().getBild().getHeight() / 2, mitte.y, 2);

    Gui.klickeAuf(toolbar().getBAnsichtModusVerschieben(), 5, 5);
    assertFalse(Prg.hauptFenster.isModusVerschieben());
    assertFalse(ansicht().getMAnsichtModusVerschieben().isChecked());
  }

  /**
   * In cut mode a dragged rectangle becomes the new map, centred and enlarged; a plain click only gets a
   * message.
   */
  @Test
  void ausschneiden() {
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    Karte k = f.getKarte();
    Gui.klickeAuf(toolbar().getBAnsichtModusAusschneiden(), 5, 5);
    assertTrue(Prg.hauptFenster.isModusAusschneiden());
    assertTrue(ansicht().getMAnsichtModusAusschneiden().isChecked());

    GeoOrt kairo = ort("CAIRO");
    Point p = panelpunkt(f, kairo.geoU[0], kairo.geoV[0]);
    Gui.klickeAuf(f.getPanelKarte(), p.x, p.y);
    assertTrue(Gui.antworte(0).contains("MESS_KARTENAUSSCHNITT_KEIN_RECHTECK"));

    double radius = k.getRadius();
    double streck = Math.min(f.getPanelKarte().getWidth() / 121.0, f.getPanelKarte().getHeight() / 81.0);
    neuGezeichnet(f, () -> ziehe(f.getPanelKarte(), p.x - 60, p.y - 40, p.x + 60, p.y + 40));
    assertEquals(radius * streck, k.getRadius(), 1e-9);
    assertEquals(Math.toDegrees(kairo.geoU[0]), k.getEntwurf().getMitteU(), 0.5);
    assertEquals(Math.toDegrees(kairo.geoV[0]), k.getEntwurf().getMitteV(), 0.5);

    Gui.klick(ansicht().getMAnsichtModusAusschneiden());
    Gui.warteBis(() -> !Prg.hauptFenster.isModusAusschneiden());
    assertFalse(toolbar().getBAnsichtModusAusschneiden().isSelected());
  }

  /** Drags the mouse with the left button from (x0, y0) to (x1, y1). */
  private static void ziehe(Component c, int x0, int y0, int x1, int y1) {
    Gui.edt(() -> {
      long t = System.currentTimeMillis();
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, x0, y0, 1, false,
          MouseEvent.BUTTON1));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, InputEvent.BUTTON1_DOWN_MASK, (x0 + x1) / 2,
          (y0 + y1) / 2, 0, false, MouseEvent.NOBUTTON));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, InputEvent.BUTTON1_DOWN_MASK, x1, y1, 0, false,
          MouseEvent.NOBUTTON));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
    });
  }

  /**
   * Undo and redo from the toolbar, and Ctrl+Z / Ctrl+Y typed while the map window is selected
   * and a toolbar button has the keyboard focus.
   */
  @Test
  void rueckgaengig() throws Exception {
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    assertFalse(toolbar().getBUndo().isEnabled());
    boolean kontinente = f.getKarte().isKontinenteZeichnen();
    schalte(f, ansicht().getMAnsichtKontinenteZeichnen());
    assertTrue(toolbar().getBUndo().isEnabled());
    assertFalse(toolbar().getBRedo().isEnabled());

    neuGezeichnet(f, () -> Gui.mausKlick(toolbar().getBUndo()));
    assertEquals(kontinente, f.getKarte().isKontinenteZeichnen());
    assertTrue(toolbar().getBRedo().isEnabled());
    neuGezeichnet(f, () -> Gui.mausKlick(toolbar().getBRedo()));
    assertEquals(!kontinente, f.getKarte().isKontinenteZeichnen());

    Gui.warteBis(Prg.hauptFenster::isFocused);
    Robot robot = new Robot();
    neuGezeichnet(f, () -> tasten(robot, KeyEvent.VK_CONTROL, KeyEvent.VK_Z));
    assertEquals(kontinente, f.getKarte().isKontinenteZeichnen());
    assertEquals(kontinente, ansicht().getMAnsichtKontinenteZeichnen().isChecked());
    neuGezeichnet(f, () -> tasten(robot, KeyEvent.VK_CONTROL, KeyEvent.VK_Y));
    assertEquals(!kontinente, f.getKarte().isKontinenteZeichnen());
  }

  /** Presses the keys in order and lets them go in the same order, as a quick typist lets go of Ctrl first. */
  private static void tasten(Robot robot, int... codes) {
    for (int code : codes) {
      robot.keyPress(code);
    }
    for (int code : codes) {
      robot.keyRelease(code);
    }
  }

  /** The toolbar button sets the pole axis to the earth axis and redraws; a second click changes nothing. */
  @Test
  void polachse() {
    MdiFenster f = Gui.neueKarte(1, 2, 4);
    Entwurf e = f.getKarte().getEntwurf();
    assertFalse(e.isPolachseGleichEA());
    double v0 = e.getV0();
    neuGezeichnet(f, () -> Gui.klickeAuf(toolbar().getBPolachse(), 5, 5));
    assertTrue(e.isPolachseGleichEA());
    assertEquals(Math.signum(v0) * 90, e.getV0());
    BufferedImage bild = f.getPanelKarte().getBild();
    Gui.klickeAuf(toolbar().getBPolachse(), 5, 5);
    assertEquals(bild, f.getPanelKarte().getBild());
  }

  /** Ctrl+G shows the desktop alone, without menu, toolbar, map list and status bar; Esc brings them back. */
  @Test
  void gesamtbild() throws Exception {
    MdiFenster f = Gui.neueKarte(1, 3, 1);
    Gui.mausKlick(f.getPanelKarte());  // with no mode on, a click on the map does nothing
    Gui.warteBis(Prg.hauptFenster::isFocused);
    Robot robot = new Robot();
    tasten(robot, KeyEvent.VK_CONTROL, KeyEvent.VK_G);
    Gui.warteBis(Prg.hauptFenster::isModusGesamtbild);
    assertFalse(Prg.hauptFenster.getMenu().isVisible());
    assertFalse(Prg.hauptFenster.getStatusBar().isVisible());
    assertTrue(toolbar().isFloatable() || !toolbar().isVisible());
    assertEquals(Prg.hauptFenster.getContentPane(), Prg.hauptFenster.getMdiDesktop().getParent());
    assertFalse(Prg.hauptFenster.getKartenListe().isShowing());
    tasten(robot, KeyEvent.VK_ESCAPE);
    Gui.warteBis(() -> !Prg.hauptFenster.isModusGesamtbild());
    assertEquals(Prg.hauptFenster.isMenuVisible(), Prg.hauptFenster.getMenu().isVisible());
    assertEquals(Prg.hauptFenster.isStatusBarVisible(), Prg.hauptFenster.getStatusBar().isVisible());
    assertEquals(Prg.hauptFenster.getSpCenter(), Prg.hauptFenster.getMdiDesktop().getParent());
  }

  private static DlgEntwurfsdaten entwurfsdatenAusMenu() {
    Gui.klick(Prg.hauptFenster.getMenu().getMEntwurfsDaten().getMEntwurfsDatenVeraendern());
    return Gui.fenster(DlgEntwurfsdaten.class);
  }

  private static void eingabe(DlgEntwurfsdaten dlg, int feld, String text) {
    JTextField tf = Gui.alle(dlg, JTextField.class).get(feld);
    assertTrue(tf.isEnabled());
    Gui.edt(() -> tf.setText(text));
  }

  private static double zahl(DlgEntwurfsdaten dlg, int feld) {
    return Double.parseDouble(Gui.alle(dlg, JTextField.class).get(feld).getText().replace(',', '.'));
  }

  private static JToggleButton knopfMitText(Container c, String text) {
    return Gui.alle(c, JToggleButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
  }

  /**
   * Projection data (menu and right click): radius and its unit, perspective distance, u0 and the pole-axis
   * box of a perspective azimuthal map; a radius out of range gets the dialog's message and changes nothing.
   */
  @Test
  void entwurfsdaten() {
    MdiFenster f = Gui.neueKarte(1, 2, 6);
    Karte k = f.getKarte();
    Entwurf e = k.getEntwurf();
    assertEquals(10206, e.getId());
    DlgEntwurfsdaten dlg = entwurfsdatenAusMenu();
    assertEquals(Math.abs(e.getZDistanz()), zahl(dlg, Z_DISTANZ));
    Gui.klickeAuf(knopfMitText(dlg, Texte.getString("mm", 0)), 5, 5);
    int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
    assertEquals(k.changeRadiusUnit(k.getRadius(), k.getRadiusUnit(), 1, dpi), zahl(dlg, RADIUS), 0.01);
    eingabe(dlg, RADIUS, "40");
    eingabe(dlg, Z_DISTANZ, "3");
    eingabe(dlg, U0, "20");
    Gui.klickeAuf(knopfMitText(dlg, Texte.getString("dlgPolachse")), 5, 5);
    assertEquals(90, zahl(dlg, V0));
    neuGezeichnet(f, () -> Gui.knopf(dlg, "Ok"));
    assertFalse(dlg.isShowing());
    assertEquals(40, k.getRadius());
    assertEquals(1, k.getRadiusUnit());
    assertEquals(-3, e.getZDistanz());
    assertEquals(20, e.getU0());
    assertEquals(20, e.getMitteU());
    assertEquals(90, e.getV0());
    assertTrue(e.isPolachseGleichEA());

    SwingUtilities.invokeLater(() -> {
      for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
        f.getPanelKarte().dispatchEvent(new MouseEvent(f.getPanelKarte(), id, System.currentTimeMillis(),
            id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON3_DOWN_MASK, 100, 100, 1, true, MouseEvent.BUTTON3));
      }
    });
    DlgEntwurfsdaten dlg2 = Gui.fenster(DlgEntwurfsdaten.class);
    assertEquals(40, zahl(dlg2, RADIUS));
    eingabe(dlg2, RADIUS, "0");
    Gui.knopf(dlg2, "Ok");
    assertTrue(Gui.antworte(0).contains("MESS_FALSCHE_EINGABE_RADIUS_MM"));
    assertTrue(dlg2.isShowing());
    assertEquals("", Gui.alle(dlg2, JTextField.class).get(RADIUS).getText());
    Gui.knopf(dlg2, Texte.getString("abbrechen"));
    assertFalse(dlg2.isShowing());
    assertEquals(40, k.getRadius());
  }

  /**
   * Projection data (standard parallels and factors): a parallel beyond 90° gets its message, valid ones are
   * taken; the factors c1 to c4 of a renumbered projection must multiply to 1, and the dialog offers the
   * fitting c4.
   */
  @Test
  void entwurfsdatenParallelenUndFaktoren() {
    MdiFenster f = Gui.neueKarte(1, 1, 1);
    Entwurf e = f.getKarte().getEntwurf();
    DlgEntwurfsdaten dlg = entwurfsdatenAusMenu();
    eingabe(dlg, V1, "95");
    Gui.knopf(dlg, "Ok");
    assertTrue(Gui.antworte(0).contains("MESS_FALSCHE_EINGABE_BREITE_V1_MAX"));
    assertTrue(dlg.isShowing());
    eingabe(dlg, V1, "20");
    eingabe(dlg, V2, "50");
    neuGezeichnet(f, () -> Gui.knopf(dlg, "Ok"));
    assertEquals(20, e.getV1());
    assertEquals(50, e.getV2());

    Gui.alleSchliessen();
    MdiFenster g = Gui.neueKarte(2, 5, 1);
    Entwurf u = g.getKarte().getEntwurf();
    assertTrue(u.isUmbeziffert());
    DlgEntwurfsdaten dlg2 = entwurfsdatenAusMenu();
    eingabe(dlg2, C1, "4");
    Gui.knopf(dlg2, "Ok");
    assertTrue(Gui.antworte(0).contains("MESS_EINGABE_UMBEZIFFERUNG_PRODUKT_1"));
    assertTrue(dlg2.isShowing());
    double c4 = 1 / (4 * u.getC2() * u.getC3());
    assertEquals(c4, zahl(dlg2, C4), 1e-5);
    neuGezeichnet(g, () -> Gui.knopf(dlg2, "Ok"));
    assertEquals(4, u.getC1());
    assertEquals(c4, u.getC4(), 1e-5);
  }

  /**
   * Projection data on a map that is not renumbered but whose formula uses c1 to c4 (Winkel-Tripel, 20505):
   * the blank factor fields leave the factors as they are, so a new radius only scales the map.
   */
  @Test
  void entwurfsdatenFesteFaktoren() {
    MdiFenster f = Gui.neueKarte(2, 5, 5);
    Karte k = f.getKarte();
    Entwurf e = k.getEntwurf();
    assertFalse(e.isUmbeziffert());
    double[] c = {e.getC1(), e.getC2(), e.getC3(), e.getC4()};
    int breite = kartenbreite(f);
    double radius = k.getRadius(), halb = Math.round(radius / 2);
    DlgEntwurfsdaten dlg = entwurfsdatenAusMenu();
    assertEquals("", Gui.alle(dlg, JTextField.class).get(C1).getText());
    eingabe(dlg, RADIUS, String.valueOf((int) halb));
    neuGezeichnet(f, () -> Gui.knopf(dlg, "Ok"));
    assertTrue(Arrays.equals(c, new double[] {e.getC1(), e.getC2(), e.getC3(), e.getC4()}));
    assertEquals(breite * halb / radius, kartenbreite(f), 4);
  }

  /** The width of the map along the picture's middle row (pixels not in the background colour). */
  private static int kartenbreite(MdiFenster f) {
    BufferedImage bild = f.getPanelKarte().getBild();
    int breite = 0;
    for (int x = 0; x < bild.getWidth(); x++) {
      breite += bild.getRGB(x, bild.getHeight() / 2) != bild.getRGB(0, 0) ? 1 : 0;
    }
    return breite;
  }
}
