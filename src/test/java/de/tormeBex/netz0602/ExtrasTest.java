package de.tormeBex.netz0602;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.drucken.DruckFormat;
import de.tormeBex.netz0602.drucken.DruckTexte;
import de.tormeBex.netz0602.gui.NetzToggleButton;
import de.tormeBex.netz0602.gui.dialoge.DlgKarteFormat;
import de.tormeBex.netz0602.gui.dialoge.DlgOptionen;
import de.tormeBex.netz0602.gui.dialoge.DlgRegistrierung;
import de.tormeBex.netz0602.gui.programmFenster.HauptFenster;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.gui.programmFenster.MenuExtras;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Page layout, printing, mouse coordinates, options, registration, map list. */
class ExtrasTest {

  @TempDir
  Path dir;

  private static HauptFenster haupt() {
    return Prg.hauptFenster;
  }

  private static MenuExtras extras() {
    return Prg.hauptFenster.getMenu().getMExtras();
  }

  /** The button or box of a dialog with the text of the given key. */
  private static AbstractButton box(Container c, String key) {
    for (AbstractButton b : Gui.alle(c, AbstractButton.class)) {
      if (Texte.getString(key).equals(b.getText())) {
        return b;
      }
    }
    throw new AssertionError(key);
  }

  /** Moves the mouse over the map picture and returns what the status bar then shows. */
  private static String maus(MdiFenster f, int x, int y) {
    JComponent p = f.getPanelKarte();
    Gui.edt(() -> p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0,
        false)));
    return haupt().getStatusBar().readLabelText();
  }

  /** Latitude and longitude in degrees (north and east positive) from the status bar text. */
  private static double[] lese(String text) {
    Matcher m = Pattern.compile(".*:   (\\d+)° ([\\d.]+)' ([NS])   (\\d+)° ([\\d.]+)' ([OW])   .*").matcher(text);
    assertTrue(m.matches(), text);
    double breite = Integer.parseInt(m.group(1)) + Double.parseDouble(m.group(2)) / 60;
    double laenge = Integer.parseInt(m.group(4)) + Double.parseDouble(m.group(5)) / 60;
    return new double[] {m.group(3).equals("N") ? breite : -breite, m.group(6).equals("O") ? laenge : -laenge};
  }

  @BeforeEach
  void start() {
    Gui.start();
  }

  /**
   * Karte › Seite einrichten stores orientation, margins and footer in the map's format; a
   * margin under 10 mm is caught and set to 10 mm; reopened it shows the stored values, Cancel keeps them.
   */
  @Test
  void seiteEinrichten() {
    Gui.alleSchliessen();
    MdiFenster f = Gui.neueKarte(1, 3, 3);
    f.setKarteVeraendert(false);
    Gui.klick(haupt().getMenu().getMKarte().getMKarteFormatieren());
    DlgKarteFormat dlg = Gui.fenster(DlgKarteFormat.class);
    List<JTextField> rand = Gui.alle(dlg, JTextField.class);
    // Landscape default (x 30, y 40, 130 x 237 mm): left, right, top, bottom
    assertEquals("20.00 40.00 30.00 50.00", rand.get(0).getText() + " " + rand.get(1).getText() + " "
        + rand.get(2).getText() + " " + rand.get(3).getText());
    Gui.edt(() -> rand.get(0).setText("5"));
    Gui.knopf(dlg, "Ok");
    assertTrue(Gui.antworte(JOptionPane.YES_OPTION).contains("MESS_FALSCHE_RAND_EINGABE"));
    Gui.warteBis(() -> rand.get(0).getText().equals("10.00"));
    assertTrue(dlg.isShowing());
    // Left and right margins that together fill the 297 mm width leave no room for the map
    Gui.edt(() -> rand.get(1).setText("290"));
    Gui.knopf(dlg, "Ok");
    assertTrue(Gui.antworte(JOptionPane.YES_OPTION).contains("MESS_FALSCHE_RAND_EINGABE"));
    Gui.warteBis(() -> rand.get(1).getText().equals("10.00"));
    Gui.edt(() -> rand.get(1).setText("40"));
    Gui.knopf(dlg, Texte.getString("hochformat"));
    Gui.knopf(dlg, Texte.getString("dlgFussZeileDrucken"));
    Gui.knopf(dlg, "Ok");
    Gui.warteBis(() -> !dlg.isShowing());
    // Turned to portrait: left 30, top 40, right 50, bottom 10
    DruckFormat format = f.getKarte().getFormat();
    assertEquals(PageFormat.PORTRAIT, format.getOrientation());
    assertEquals("30.0 40.0 130.0 247.0", format.getX() + " " + format.getY() + " " + format.getWidth() + " "
        + format.getHeight());
    assertFalse(format.isFussZeileDrucken());
    assertTrue(format.isKopfZeileDrucken());
    assertTrue(f.isKarteVeraendert());

    Gui.klick(haupt().getMenu().getMKarte().getMKarteFormatieren());
    DlgKarteFormat dlg2 = Gui.fenster(DlgKarteFormat.class);
    JTextField links = Gui.alle(dlg2, JTextField.class).get(0);
    assertEquals("30.00", links.getText());
    Gui.edt(() -> links.setText("99"));
    Gui.knopf(dlg2, Texte.getString("abbrechen"));
    Gui.warteBis(() -> !dlg2.isShowing());
    assertEquals(30.0f, format.getX());
  }

  /**
   * Karte › Drucken prints the map on the default printer (the PDF printer): the page carries the
   * map's title lines; printing leaves the window's map scale alone.
   */
  @Test
  void drucken() throws Exception {
    Gui.alleSchliessen();
    MdiFenster f = Gui.neueKarte(1, 3, 3);
    Karte karte = f.getKarte();
    double radius = karte.getEntwurf().getRadius();
    String text = Gui.drucke(() -> Gui.klick(haupt().getMenu().getMKarte().getMKarteDrucken()));
    assertEquals(1, text.split("\f").length, text);
    for (String titel : new DruckTexte(karte, Konst.DRUCKTYP_KARTE).getTitelZeile()) {
      // pdftotext gives the no-break space after "Karte" as a blank
      assertTrue(text.contains(titel.replace('\u00a0', ' ').replaceAll(" +", " ") + "\n"), titel + "\n" + text);
    }
    assertEquals(radius, karte.getEntwurf().getRadius());
  }

  /**
   * With Extras › Geographische Koordinaten zeigen the status bar shows where the mouse is on
   * the map, for the UTM projection (10307) with the UTM zone; off the map it shows nothing; the
   * toolbar button switches it off.
   */
  @Test
  void geoKoordinaten() {
    Gui.alleSchliessen();
    Gui.edt(() -> haupt().setGeoKoordinatenZeigen(false));
    MdiFenster f = Gui.neueKarte(1, 3, 7);
    assertEquals(10307, f.getKarte().getEntwurf().getId());
    Gui.klick(extras().getMExtrasGeoKoordinatenZeigen());
    Gui.warteBis(() -> haupt().isGeoKoordinatenZeigen());
    int mx = f.getPanelKarte().getWidth() / 2, my = f.getPanelKarte().getHeight() / 2;
    // The map centre (within a pixel) is 9° E on the equator, the central meridian of UTM zone 32.
    String text = maus(f, mx, my);
    assertTrue(text.startsWith(f.getName() + ":"), text);
    double[] mitte = lese(text);
    assertEquals(0.0, mitte[0], 0.5);
    assertEquals(9.0, mitte[1], 0.5);
    String norden = maus(f, mx + 20, my - 150);
    double[] punkt = lese(norden);
    assertTrue(punkt[0] > 20 && punkt[1] > 9, norden);
    // UTM zone and latitude band of the point shown
    String zone = (int) ((punkt[1] + 180) / 6 + 1) + "" + "CDEFGHJKLMNPQRSTUVWX".charAt((int) ((punkt[0] + 80) / 8));
    assertTrue(norden.contains("   |   UTM:  " + zone + "  "), norden);
    // Easting and northing in metres: about 110.7 km a degree of latitude, scale 0.9996
    String[] utm = norden.substring(norden.indexOf("UTM:")).trim().split("\\s+");
    assertEquals(0.9996 * 110700 * punkt[0], Double.parseDouble(utm[3]), 0.015 * 110700 * punkt[0], norden);
    assertTrue(Math.abs(Double.parseDouble(utm[2]) - 500000) < 200000, norden);
    assertEquals("", maus(f, 2, 2));
    NetzToggleButton knopf = haupt().getToolBar().getBExtrasGeoKoordinatenZeigen();
    Gui.klickeAuf(knopf, knopf.getWidth() / 2, knopf.getHeight() / 2);
    Gui.warteBis(() -> !haupt().isGeoKoordinatenZeigen());
    assertFalse(extras().getMExtrasGeoKoordinatenZeigen().isChecked());
    assertEquals("", maus(f, mx, my));
  }

  /** Opens Extras › Optionen. */
  private static DlgOptionen optionen() {
    Gui.klick(extras().getMExtrasOptionen());
    return Gui.fenster(DlgOptionen.class);
  }

  private static void ok(DlgOptionen dlg, String knopf) {
    Gui.knopf(dlg, knopf);
    Gui.warteBis(() -> !dlg.isShowing());
  }

  /**
   * Every setting of Extras › Optionen takes effect on Ok, Cancel discards (the previewed
   * background too); the clock box is locked while the status bar is off, the window count in the demo.
   */
  @Test
  void optionenWirkenBeiOk() {
    Gui.alleSchliessen();
    MdiFenster f = Gui.neueKarte(1, 3, 3);
    HauptFenster h = haupt();
    int bg = h.getMdiDesktop().getBgIndex();
    int bgNeu = (bg + 1) % 4;

    DlgOptionen dlg = optionen();
    Gui.knopf(dlg, Texte.getString("dlgMenuVisible"));
    JComboBox<?> hintergrund = Gui.alle(dlg, JComboBox.class).get(0);
    Gui.edt(() -> hintergrund.setSelectedIndex(bgNeu));
    assertEquals(bgNeu, h.getMdiDesktop().getBgIndex());
    ok(dlg, Texte.getString("abbrechen"));
    assertEquals(bg, h.getMdiDesktop().getBgIndex());
    assertTrue(h.getMenu().isVisible());

    DlgOptionen dlg2 = optionen();
    assertFalse(Gui.alle(dlg2, JComboBox.class).get(1).isEnabled());
    for (String text : new String[] {"dlgMenuVisible", "dlgToolBarVisible", "dlgStatusBarVisible", "dlgAntialiasing",
        "dlgSoundAbspielen"}) {
      Gui.knopf(dlg2, Texte.getString(text));
    }
    // The clock box is locked without the status bar: clicking it changes nothing.
    Gui.knopf(dlg2, Texte.getString("dlgTimeVisible"));
    assertTrue(box(dlg2, "dlgTimeVisible").isSelected() && !box(dlg2, "dlgTimeVisible").isEnabled());
    Gui.edt(() -> Gui.alle(dlg2, JComboBox.class).get(0).setSelectedIndex(bgNeu));
    ok(dlg2, "Ok");
    assertFalse(h.getMenu().isVisible() || h.getToolBar().isVisible() || h.getStatusBar().isVisible());
    assertEquals(bgNeu, User.preferences.getBgIndex());
    assertFalse(f.getKarte().isAntialiasing() || User.preferences.isAntialiasing());
    assertFalse(User.preferences.isSoundAbspielen());

    DlgOptionen dlg3 = optionen();
    for (String text : new String[] {"dlgMenuVisible", "dlgToolBarFloatable", "dlgStatusBarVisible", "dlgTimeVisible",
        "dlgAntialiasing", "dlgSoundAbspielen"}) {
      Gui.knopf(dlg3, Texte.getString(text));
    }
    Gui.edt(() -> Gui.alle(dlg3, JComboBox.class).get(0).setSelectedIndex(bg));
    ok(dlg3, "Ok");
    assertTrue(h.getMenu().isVisible() && h.getToolBar().isVisible() && h.getToolBar().isFloatable());
    assertTrue(h.getStatusBar().isVisible() && h.getStatusBar().getPanelTime().getParent() == null);
    assertTrue(f.getKarte().isAntialiasing() && User.preferences.isSoundAbspielen());
    assertEquals(bg, h.getMdiDesktop().getBgIndex());

    // Hiding the floatable toolbar also clears the floatable box.
    DlgOptionen dlg4 = optionen();
    Gui.knopf(dlg4, Texte.getString("dlgToolBarVisible"));
    Gui.knopf(dlg4, Texte.getString("dlgTimeVisible"));
    ok(dlg4, "Ok");
    assertFalse(h.getToolBar().isVisible() || h.getToolBar().isFloatable());
    assertTrue(h.getStatusBar().getPanelTime().getParent() != null);

    // The overview box acts at once.
    DlgOptionen dlg5 = optionen();
    Gui.knopf(dlg5, Texte.getString("dlgModusGesamtbild"));
    assertTrue(h.isModusGesamtbild());
    Gui.knopf(dlg5, Texte.getString("dlgModusGesamtbild"));
    assertFalse(h.isModusGesamtbild());
    Gui.knopf(dlg5, Texte.getString("dlgToolBarVisible"));
    ok(dlg5, "Ok");
    assertTrue(h.getToolBar().isVisible() && h.getStatusBar().isVisible());
  }

  /** The text of the message box on screen, or null. */
  private static String meldung() {
    for (Window w : Window.getWindows()) {
      JOptionPane pane = (w instanceof JDialog && w.isShowing()) ? Gui.finde(w, JOptionPane.class) : null;
      if (pane != null) {
        return String.valueOf(pane.getMessage());
      }
    }
    return null;
  }

  /**
   * In the child JVM of the registration test: three wrong registrations, each message printed, then the
   * program ends.
   */
  public static void main(String[] args) {
    try {
      Gui.start();
      Gui.klick(extras().getMExtrasRegistrierung());
      DlgRegistrierung dlg = Gui.fenster(DlgRegistrierung.class);
      for (String passwort : new String[] {"falsch", "", "1234"}) {
        Gui.edt(() -> {
          Gui.finde(dlg, JPasswordField.class).setText(passwort);
          List<JTextField> felder = Gui.alle(dlg, JTextField.class);
          felder.get(1).setText("0");
          felder.get(2).setText("Niemand");
        });
        Gui.knopf(dlg, Texte.getString("dlgRegistrieren"));
        // Printed before answering: answering the third message ends the program.
        Gui.warteBis(() -> meldung() != null);
        System.out.println("Meldung: " + meldung().trim().split("\\s+")[0]);
        Gui.antworte(JOptionPane.OK_OPTION);
      }
      Thread.sleep(30000);
    } catch (Throwable t) {
      t.printStackTrace();
    }
    System.exit(3);
  }

  /**
   * Extras › Registrierung with wrong entries: each try is refused with its message, the third
   * ends the program (child JVM, working directory a temp folder with data/ and audio/), still a demo.
   */
  @Test
  void registrierung() throws Exception {
    String ausgabe = Gui.kindJvm(ExtrasTest.class, dir);
    assertTrue(ausgabe.contains("Meldung: MESS_PASSWORT_FALSCH_1\nMeldung: MESS_PASSWORT_FALSCH_2\n"
        + "Meldung: MESS_PASSWORT_FALSCH_3\n"), ausgabe);
    String preferences = Files.readString(dir.resolve("user/preferences"));
    assertFalse(preferences.contains("vollVersion"), preferences);
  }

  /**
   * The map list has one row per open window, titled like it; Extras › Kartenliste hides it,
   * the toolbar button shows it again; a closed window loses its row, and the row of the window active
   * then is selected.
   */
  @Test
  void kartenListe() {
    Gui.alleSchliessen();
    Gui.edt(() -> {
      haupt().setKartenListeVisible(true);
      haupt().getMdiDesktop().createMdiFenster();
      haupt().getMdiDesktop().createMdiFenster();
    });
    Gui.entwurfWaehlen(1, 3, 3);
    JList<?> zeilen = Gui.finde(haupt().getKartenListe(), JList.class);
    Gui.warteBis(() -> zeilen.getModel().getSize() == 2
        && zeilen.getModel().getElementAt(1).equals(Gui.fenster().getTitle()));
    assertEquals(haupt().getMdiDesktop().getMdiFenster(1).getTitle(), zeilen.getModel().getElementAt(0));
    assertEquals(1, zeilen.getSelectedIndex());

    Gui.klick(extras().getMExtrasKartenListeVisible());
    Gui.warteBis(() -> !haupt().getKartenListe().isShowing());
    assertFalse(haupt().getToolBar().getBKartenListeVisible().isSelected());
    NetzToggleButton knopf = haupt().getToolBar().getBKartenListeVisible();
    Gui.klickeAuf(knopf, knopf.getWidth() / 2, knopf.getHeight() / 2);
    Gui.warteBis(() -> haupt().getKartenListe().isShowing() && haupt().getKartenListe().getHeight() > 20);
    assertTrue(extras().getMExtrasKartenListeVisible().isChecked());

    Gui.fenster().setKarteVeraendert(false);
    Gui.edt(() -> haupt().getMdiDesktop().createMdiFenster());
    Gui.klick(haupt().getMenu().getMFenster().getMFensterSchliessen());
    Gui.warteBis(() -> zeilen.getModel().getSize() == 2);
    assertEquals(haupt().getMdiDesktop().getMdiFenster(1).getTitle(), zeilen.getModel().getElementAt(0));
    // As MdiFenster.close calls it last, with the closed window's id (when the next window is activated first).
    Gui.edt(() -> haupt().getKartenListe().update(3));
    assertTrue(haupt().getMdiDesktop().getSelectedId() > 0);
    assertEquals(haupt().getMdiDesktop().getSelectedId() - 1, zeilen.getSelectedIndex());
  }
}
