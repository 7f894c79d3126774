package de.tormeBex.netz0602;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.gui.dialoge.DlgEntwurf;
import de.tormeBex.netz0602.gui.programmFenster.KartenListe;
import de.tormeBex.netz0602.gui.programmFenster.MdiDesktop;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.gui.programmFenster.MenuFenster;
import de.tormeBex.netz0602.gui.programmFenster.MenuKarte;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Start, projections, drawing, files and windows. */
class KarteUndFensterTest {

  private final MdiDesktop desktop() {
    return Prg.hauptFenster.getMdiDesktop();
  }

  private final MenuKarte karte() {
    return Prg.hauptFenster.getMenu().getMKarte();
  }

  private final MenuFenster fenster() {
    return Prg.hauptFenster.getMenu().getMFenster();
  }

  private int offeneFenster() {
    int n = 0;
    for (MdiFenster f : desktop().getMdiFenster()) {
      n += (f != null) ? 1 : 0;
    }
    return n;
  }

  @BeforeEach
  void start() {
    Gui.start();
  }

  /** The maps these tests saved do not stay in the user's maps/ folder. */
  @AfterAll
  static void aufraeumen() {
    for (File f : new File("maps").listFiles((d, name) -> name.startsWith("test-"))) {
      f.delete();
    }
  }

  /** The start leaves the demo title, user/ and maps/ with the sample maps, and no missing text. */
  @Test
  void programmStart() throws Exception {
    assertTrue(Prg.hauptFenster.getTitle().endsWith("(DEMO)"));
    assertTrue(new File("maps/map1.ntz").exists());
    Debug.bufferedWriter.flush();
    // Keys built from display text (recent files "&n  ...", designs, window titles) have no text.
    Set<String> designs = new HashSet<>();
    for (UIManager.LookAndFeelInfo laf : UIManager.getInstalledLookAndFeels()) {
      designs.add(laf.getName());
    }
    for (String zeile : Files.readAllLines(new File("user/debug").toPath())) {
      int i = zeile.indexOf("PropertyResourceBundle, key ");
      String key = (i < 0) ? null : zeile.substring(i + 28);
      assertTrue(key == null || key.startsWith("&") || designs.contains(key)
          || key.startsWith(Texte.getString("karte")), zeile);
    }
    // The sample Mercator map keeps the normal aspect, as its catalogue row does.
    Gui.alleSchliessen();
    Gui.edt(() -> desktop().createMdiFenster(new File("maps/map1.ntz"), 0));
    assertFalse(Gui.fenster().getKarte().getEntwurf().isEntwurfsachseVariabel());
  }

  /** Karte › Neu opens windows up to the limit, then says that no id is free. */
  @Test
  void neuesFensterBisZurGrenze() {
    Gui.alleSchliessen();
    for (int i = 1; i <= User.preferences.getMdiFensterCount(); i++) {
      Gui.klick(karte().getMKarteNeuErstellen());
      int n = i;
      Gui.warteBis(() -> offeneFenster() == n);
    }
    Gui.klick(karte().getMKarteNeuErstellen());
    assertTrue(Gui.antworte(0).contains("MESS_KEINE_FREIE_ID_VORHANDEN"));
    assertEquals(User.preferences.getMdiFensterCount(), offeneFenster());
  }

  /** Both projection dialogs; reopening on the stored projection keeps it; a tab chosen by keyboard. */
  @Test
  void entwurfWaehlen() throws Exception {
    Gui.alleSchliessen();
    Gui.edt(() -> desktop().createMdiFenster());
    Gui.entwurfWaehlen(1, 2, 3);
    assertEquals(10203, Gui.fenster().getKarte().getEntwurf().getId());
    assertTrue(Gui.fenster().getTitle().endsWith(Gui.fenster().getKarte().getEntwurf().getName()));
    Gui.klick(Prg.hauptFenster.getMenu().getMEntwurf().getMEchterEntwurf());
    Gui.knopf(Gui.fenster(DlgEntwurf.class), "Ok");
    assertEquals(10203, Gui.fenster().getKarte().getEntwurf().getId());
    // The next tab chosen with Ctrl+PgDn, as the keyboard does, then its first entry.
    Gui.klick(Prg.hauptFenster.getMenu().getMEntwurf().getMEchterEntwurf());
    DlgEntwurf dlg = Gui.fenster(DlgEntwurf.class);
    Gui.warteBis(dlg::isFocused);
    Robot robot = new Robot();
    robot.keyPress(KeyEvent.VK_CONTROL);
    robot.keyPress(KeyEvent.VK_PAGE_DOWN);
    robot.keyRelease(KeyEvent.VK_PAGE_DOWN);
    robot.keyRelease(KeyEvent.VK_CONTROL);
    JTabbedPane register = Gui.finde(dlg, JTabbedPane.class);
    Gui.warteBis(() -> register.getSelectedIndex() == 2);
    Gui.klickeAuf(Gui.finde(register.getSelectedComponent(), JList.class), 5, 5);
    Gui.knopf(dlg, "Ok");
    assertEquals(10301, Gui.fenster().getKarte().getEntwurf().getId());
    // With the focus in the list, End for its last entry, then a Ctrl click on that entry keeps it chosen.
    Gui.klick(Prg.hauptFenster.getMenu().getMEntwurf().getMEchterEntwurf());
    DlgEntwurf wieder = Gui.fenster(DlgEntwurf.class);
    Gui.warteBis(wieder::isFocused);
    JList<?> liste = Gui.finde(Gui.finde(wieder, JTabbedPane.class).getSelectedComponent(), JList.class);
    int letzte = liste.getModel().getSize() - 1;
    Point ecke = liste.getLocationOnScreen();
    Gui.edt(liste::requestFocusInWindow);
    Gui.warteBis(liste::isFocusOwner);
    robot.keyPress(KeyEvent.VK_END);
    robot.keyRelease(KeyEvent.VK_END);
    Gui.warteBis(() -> liste.getSelectedIndex() == letzte);
    robot.mouseMove(ecke.x + 5, ecke.y + liste.getCellBounds(letzte, letzte).y + 5);
    robot.keyPress(KeyEvent.VK_CONTROL);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    robot.waitForIdle();
    Gui.edt(() -> { });
    int nachKlick = liste.getSelectedIndex();  // read before Ctrl is released, which the key listener sees
    robot.keyRelease(KeyEvent.VK_CONTROL);
    assertEquals(letzte, nachKlick);
    Gui.knopf(wieder, "Ok");
    assertEquals(10301 + letzte, Gui.fenster().getKarte().getEntwurf().getId());
    Gui.entwurfWaehlen(2, 3, 2);
    assertEquals(20302, Gui.fenster().getKarte().getEntwurf().getId());
  }

  /** Karte › Zeichnen draws border, land and net into the window's picture. */
  @Test
  void zeichnen() {
    Gui.alleSchliessen();
    MdiFenster f = Gui.neueKarte(2, 3, 3);
    BufferedImage bild = f.getPanelKarte().getBild();
    int mitte = bild.getRGB(bild.getWidth() / 2, bild.getHeight() / 2);
    int ecke = bild.getRGB(2, 2);
    assertNotEquals(mitte, ecke);
  }

  /** Save with Ctrl+S (asks for a name the first time), load it, reopen it from the recent files. */
  @Test
  void speichernLadenZuletztGeoeffnet() throws Exception {
    Gui.alleSchliessen();
    File datei = new File("maps/test-speichern.ntz");
    datei.delete();
    MdiFenster f = Gui.neueKarte(1, 1, 2);
    Gui.klick(karte().getMKarteSpeichern());
    Gui.dateiWaehlen(new File("maps/test-speichern"), null);
    Gui.warteBis(() -> datei.exists() && !f.isKarteVeraendert());
    assertTrue(f.getTitle().startsWith("test-speichern.ntz"));

    Gui.alleSchliessen();
    Gui.klick(karte().getMKarteLaden());
    Gui.dateiWaehlen(datei, null);
    Gui.warteBis(() -> offeneFenster() == 1 && Gui.fenster().isKarteGezeichnet());
    assertEquals(10102, Gui.fenster().getKarte().getEntwurf().getId());

    Gui.alleSchliessen();
    NetzMenuItem zuletzt = null;
    for (Component c : karte().getMenuComponents()) {
      if (c instanceof NetzMenuItem && ((NetzMenuItem) c).getText().startsWith("1  ")) {
        zuletzt = (NetzMenuItem) c;
      }
    }
    assertNotNull(zuletzt);
    Gui.klick(zuletzt);
    Gui.warteBis(() -> offeneFenster() == 1 && Gui.fenster().isKarteGezeichnet());
    assertEquals(datei.getPath(), Gui.fenster().getKarte().getDateiPfad());
  }

  /** Opening a file that is no map: the read error is reported, no window stays behind, its id is free again. */
  @Test
  void keineKarteLaden() throws Exception {
    Gui.alleSchliessen();
    File datei = new File("maps/test-keine-karte.ntz");
    Files.writeString(datei.toPath(), "keine Karte");
    Gui.klick(karte().getMKarteLaden());
    Gui.dateiWaehlen(datei, null);
    assertTrue(Gui.antworte(0).contains("MESS_FEHLER_BEIM_LESEN_DER_KARTENDATEN"));
    assertEquals(0, desktop().getAllFrames().length);
    assertEquals(1, desktop().getFreieId());
  }

  /** After a failed save (a folder that does not exist), Save asks for a file name again. */
  @Test
  void speichernNachFehlschlag() {
    Gui.alleSchliessen();
    MdiFenster f = Gui.neueKarte(1, 1, 3);
    Gui.klick(karte().getMKarteSpeichernUnter());
    Gui.dateiWaehlen(new File("maps/gibt-es-nicht/karte.ntz"), "*.ntz");
    assertTrue(Gui.antworte(0).contains("MESS_KARTE_SPEICHERN_NICHT_MOEGLICH"));
    File datei = new File("maps/test-fehlschlag.ntz");
    datei.delete();
    Gui.klick(karte().getMKarteSpeichern());
    Gui.dateiWaehlen(datei, "*.ntz");
    Gui.warteBis(() -> datei.exists() && !f.isKarteVeraendert());
  }

  /** Save as png (and the other formats) writes the picture and a sibling .ntz. */
  @Test
  void speichernUnterAlsBild() throws Exception {
    Gui.alleSchliessen();
    MdiFenster f = Gui.neueKarte(1, 3, 3);
    for (String ext : new String[] {"png", "gif", "bmp", "jpeg"}) {
      File bild = new File("maps/test-export." + ext);
      File ntz = new File("maps/test-export.ntz");
      bild.delete();
      ntz.delete();
      Gui.klick(karte().getMKarteSpeichernUnter());
      Gui.dateiWaehlen(new File("maps/test-export"), "*." + ext);
      Gui.warteBis(() -> ntz.exists());
      assertNotNull(ImageIO.read(bild), ext);
    }
    assertEquals("maps/test-export.ntz", f.getKarte().getDateiPfad());
  }

  /** Closing a modified map asks first; Cancel keeps it open, No closes it. */
  @Test
  void schliessenMitRueckfrage() {
    Gui.alleSchliessen();
    MdiFenster f = Gui.neueKarte(1, 1, 1);
    assertTrue(f.isKarteVeraendert());
    Gui.klick(fenster().getMFensterSchliessen());
    Gui.antworte(2);
    assertTrue(f.isVisible());
    Gui.klick(fenster().getMFensterSchliessen());
    Gui.antworte(1);
    Gui.warteBis(() -> offeneFenster() == 0);
  }

  /** Duplicate a window, then close all windows. */
  @Test
  void duplizierenUndAlleSchliessen() {
    Gui.alleSchliessen();
    MdiFenster f = Gui.neueKarte(2, 5, 2);
    f.setKarteVeraendert(false);
    Gui.klick(fenster().getMFensterDuplizieren());
    Gui.warteBis(() -> offeneFenster() == 2);
    MdiFenster kopie = Gui.fenster();
    assertNotEquals(f, kopie);
    assertEquals(f.getKarte().getEntwurf().getId(), kopie.getKarte().getEntwurf().getId());
    assertNull(kopie.getKarte().getDateiPfad());
    kopie.setKarteVeraendert(false);
    Gui.klick(fenster().getMFensterSchliessenAlle());
    Gui.warteBis(() -> offeneFenster() == 0);
  }

  /** Cascade, side by side, one under another, spread; arrange icons. */
  @Test
  void anordnen() throws Exception {
    Gui.alleSchliessen();
    Gui.edt(() -> {
      desktop().createMdiFenster();
      desktop().createMdiFenster();
    });
    JInternalFrame a = desktop().getMdiFenster(1), b = desktop().getMdiFenster(2);
    Gui.klick(fenster().getMFensterNebeneinander());
    Gui.edt(() -> { });
    assertEquals(a.getY(), b.getY());
    assertNotEquals(a.getX(), b.getX());
    Gui.klick(fenster().getMFensterUntereinander());
    Gui.edt(() -> { });
    assertEquals(a.getX(), b.getX());
    assertNotEquals(a.getY(), b.getY());
    Gui.klick(fenster().getMFensterKaskadieren());
    Gui.edt(() -> { });
    assertTrue(a.getX() != b.getX() && a.getY() != b.getY());
    Gui.klick(fenster().getMFensterVerteilt());
    Gui.edt(() -> { });
    assertFalse(a.getBounds().intersects(b.getBounds()));
    java.awt.Rectangle groesse = a.getBounds();
    Gui.edt(() -> {
      try {
        a.setIcon(true);
        b.setIcon(true);
      } catch (java.beans.PropertyVetoException ex) {
        throw new AssertionError(ex);
      }
    });
    Gui.klick(fenster().getMFensterIconsAnordnen());
    Gui.edt(() -> { });
    // The icons stand in one column at the left; a restored window keeps its size.
    assertEquals(0, a.getDesktopIcon().getX() + b.getDesktopIcon().getX());
    assertFalse(a.getDesktopIcon().getBounds().intersects(b.getDesktopIcon().getBounds()));
    Gui.edt(() -> {
      try {
        a.setIcon(false);
      } catch (java.beans.PropertyVetoException ex) {
        throw new AssertionError(ex);
      }
    });
    assertEquals(groesse, a.getBounds());
  }

  /** Activate a window from Fenster › Offene Fenster and from the map list. */
  @Test
  void aktivieren() {
    Gui.alleSchliessen();
    Gui.edt(() -> {
      desktop().createMdiFenster();
      desktop().createMdiFenster();
    });
    assertEquals(2, desktop().getSelectedId());
    Gui.klick(fenster().getMFensterOffeneFenster().getMFensterOffenesFenster()[1]);
    Gui.warteBis(() -> desktop().getSelectedId() == 1);
    KartenListe liste = Prg.hauptFenster.getKartenListe();
    JList<?> zeilen = Gui.finde(liste, JList.class);
    assertEquals(2, zeilen.getModel().getSize());
    assertEquals(0, zeilen.getSelectedIndex());
    java.awt.Rectangle zeile = zeilen.getCellBounds(1, 1);
    Gui.klickeAuf(zeilen, zeile.x + 5, zeile.y + 2);
    Gui.warteBis(() -> desktop().getSelectedId() == 2);
  }

  /** Fenster › Design switches the look and feel and remembers it. */
  @Test
  void lookAndFeel() {
    NetzMenuItem[] designs = fenster().getMFensterLookAndFeels().getMFensterLookAndFeel();
    int neu = (User.preferences.getLookAndFeelId() + 1) % designs.length;
    Gui.klick(designs[neu]);
    Gui.warteBis(() -> User.preferences.getLookAndFeelId() == neu);
    assertEquals(UIManager.getInstalledLookAndFeels()[neu].getName(), UIManager.getLookAndFeel().getName());
    assertTrue(designs[neu].isChecked());
  }
}
