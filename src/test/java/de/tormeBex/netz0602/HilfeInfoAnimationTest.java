package de.tormeBex.netz0602;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.gui.animationFenster.AnimationFenster;
import de.tormeBex.netz0602.gui.dialoge.DlgEntwurf;
import de.tormeBex.netz0602.gui.dialoge.DlgInfoUeber;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.gui.programmFenster.MenuHilfe;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.help.JHelp;
import javax.help.JHelpContentViewer;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.JWindow;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Help, About dialog and animation. */
class HilfeInfoAnimationTest {

  @BeforeEach
  void start() {
    Gui.start();
    Gui.alleSchliessen();
  }

  /** The help dialog opened last (Prg.hilfe keeps it) and its viewer. */
  private static JHelp hilfe() {
    Gui.warteBis(() -> Prg.hilfe.getHelpFromDlg() != null && Prg.hilfe.getHelpFromDlg().isShowing());
    return Gui.finde(Prg.hilfe.getHelpFromDlg(), JHelp.class);
  }

  private static void schliessen(Window w) {
    Gui.edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
  }

  private static String seite(JHelp h) {
    return h.getModel().getCurrentID().getIDString();
  }

  /** The page shown in the direct-help popup. */
  private static String popupSeite() {
    return Gui.imFenster(JWindow.class, JHelpContentViewer.class).getModel().getCurrentID().getIDString();
  }

  private static AbstractButton knopfMitTipp(Component c, String tipp) {
    return Gui.alle(c, AbstractButton.class).stream().filter(b -> tipp.equals(b.getToolTipText())).findFirst()
        .orElse(null);
  }

  private static void klick(AbstractButton b) {
    Gui.klickeAuf(b, b.getWidth() / 2, b.getHeight() / 2);
  }

  /** Stops the run and waits until its thread has ended (stop re-enables the buttons at once). */
  private static void stoppen(AnimationFenster af, AbstractButton stop) {
    klick(stop);
    Gui.warteBis(() -> af.getBOk().isEnabled() && Thread.getAllStackTraces().keySet().stream()
        .noneMatch(t -> t.getClass().getName().endsWith("AnimationFenster$AnimationThread")));
  }

  private static int offeneFenster() {
    int n = 0;
    for (MdiFenster f : Prg.hauptFenster.getMdiDesktop().getMdiFenster()) {
      n += (f != null) ? 1 : 0;
    }
    return n;
  }

  /**
   * Hilfe › Hilfe anfordern and Hilfe › Suche open the overview with TOC and Search; closing
   * the older help window closes that one; a dialog's Help button shows the dialog's page; direct
   * help from the toolbar shows the clicked button's entry in a popup.
   */
  @Test
  void hilfeUebersichtUndSuche() throws Exception {
    MenuHilfe menu = Prg.hauptFenster.getMenu().getMHilfe();
    Gui.klick(menu.getMHilfeAnfordern());
    JHelp inhalt = hilfe();
    JDialog inhaltFenster = Prg.hilfe.getHelpFromDlg();
    assertEquals("c00000000", seite(inhalt));
    assertEquals("TOC", inhalt.getCurrentNavigator().getNavigatorName());
    Gui.klick(menu.getMHilfeSuche());
    Gui.warteBis(() -> Prg.hilfe.getHelpFromDlg() != inhaltFenster);
    JHelp suche = hilfe();
    JDialog sucheFenster = Prg.hilfe.getHelpFromDlg();
    assertEquals("c00000000", seite(suche));
    assertEquals("Search", suche.getCurrentNavigator().getNavigatorName());
    // Closing the older window closes that window, not the newer one.
    schliessen(inhaltFenster);
    assertFalse(inhaltFenster.isShowing());
    assertTrue(sucheFenster.isShowing());
    schliessen(sucheFenster);
    assertFalse(sucheFenster.isShowing());
    assertNull(Prg.hilfe.getHelpFromDlg());

    Gui.edt(() -> Prg.hauptFenster.getMdiDesktop().createMdiFenster());
    Gui.klick(Prg.hauptFenster.getMenu().getMEntwurf().getMEchterEntwurf());
    DlgEntwurf dlg = Gui.fenster(DlgEntwurf.class);
    Gui.knopf(dlg, Texte.getString("hilfe"));
    assertEquals("ta007", seite(hilfe()));
    assertEquals(0, dlg.getX());
    JDialog dlgHilfe = Prg.hilfe.getHelpFromDlg();
    Gui.knopf(dlg, "Abbrechen");
    Gui.warteBis(() -> !dlg.isShowing());
    assertFalse(dlgHilfe.isShowing());
    assertNull(Prg.hilfe.getHelpFromDlg());

    Gui.klick(Prg.hauptFenster.getToolBar().getBDirekthilfe());
    Thread.sleep(500);
    // Real clicks: the direct help tracks the next click from the event queue.
    Gui.mausKlick(Prg.hauptFenster.getToolBar().getBKarteNeuErstellen());
    assertEquals("toolbar.bKarteNeuErstellen", popupSeite());
    Gui.mausKlick(Prg.hauptFenster.getStatusBar());
    Gui.warteBis(() -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof JWindow && w.isShowing() && Gui.finde(w, JHelpContentViewer.class) != null) {
          return false;
        }
      }
      return true;
    });
  }

  /**
   * Hilfe › Info opens the About dialog; Homepage and E-Mail close it and hand the address
   * through BrowserLauncher to the browser, the stand-in in stubs/ that the test run puts on the PATH.
   */
  @Test
  void infoUeber() throws Exception {
    File adressen = new File(System.getenv("BROWSER_ADRESSEN"));
    adressen.delete();
    String[] knoepfe = {Texte.getString("dlgHomepage", 0), Texte.getString("dlgMail", 0)};
    for (int i = 0; i < knoepfe.length; i++) {
      long laenge = adressen.length();
      Gui.klick(Prg.hauptFenster.getMenu().getMHilfe().getMHilfeInfos());
      DlgInfoUeber dlg = Gui.fenster(DlgInfoUeber.class);
      Gui.knopf(dlg, knoepfe[i]);
      Gui.warteBis(() -> !dlg.isShowing() && adressen.length() > laenge);
    }
    assertEquals(List.of("https://prog-site.example", "mailto:software@prog-site.example?subject="
        + Texte.getString("prgName") + "%2006.02"), Files.readAllLines(adressen.toPath()));
  }

  /**
   * Entwurf › Animation runs all 13 animations (play, stop); pause, forward and both
   * sliders act on a run; closing after a run keeps the map, closing without one gives a new empty
   * window.
   */
  @Test
  void animation() throws Exception {
    Gui.edt(() -> Prg.hauptFenster.getMdiDesktop().createMdiFenster());
    Gui.klick(Prg.hauptFenster.getMenu().getMEntwurf().getMAnimation());
    AnimationFenster af = Gui.fenster(AnimationFenster.class);
    assertTrue(Prg.hauptFenster.isModusGesamtbild());
    JComboBox<?> auswahl = Gui.finde(af, JComboBox.class);
    List<JSlider> regler = Gui.alle(af, JSlider.class);
    JSlider tempo = regler.get(0);
    JSlider radius = regler.get(1);
    assertEquals(Texte.getString("dlgRadiusRegler", 1), radius.getToolTipText());
    AbstractButton play = knopfMitTipp(af, Texte.getString("dlgPlay", 1));
    AbstractButton stop = knopfMitTipp(af, Texte.getString("dlgStop", 1));
    AbstractButton vor = knopfMitTipp(af, Texte.getString("dlgForward", 1));
    Gui.edt(() -> tempo.setValue(10));
    for (int i = 0; i < 13; i++) {
      int id = i;
      Gui.edt(() -> auswahl.setSelectedIndex(id));
      String vorher = Gui.fenster().getTitle();
      klick(play);
      Gui.warteBis(() -> !Gui.fenster().getTitle().equals(vorher)
          && Gui.fenster().getTitle().contains(Texte.getString("animationName", id)));
      stoppen(af, stop);
    }

    // Eigenrotation: the radius set before play is used; pause holds, forward skips a projection.
    Gui.edt(() -> auswahl.setSelectedIndex(0));
    Gui.edt(() -> tempo.setValue(3));
    Gui.edt(() -> radius.setValue(200));
    klick(play);
    Gui.warteBis(() -> Gui.fenster().getTitle().startsWith("Animation[0]"));
    assertTrue(Gui.fenster().getTitle().endsWith("R = 200"), Gui.fenster().getTitle());
    klick(vor);
    Gui.warteBis(() -> Gui.fenster().getTitle().startsWith("Animation[1]"));
    klick(play);
    assertFalse(vor.isEnabled());
    Thread.sleep(500);
    String angehalten = Gui.fenster().getTitle();
    Gui.edt(() -> radius.setValue(150));
    Thread.sleep(500);
    assertEquals(angehalten, Gui.fenster().getTitle());
    klick(play);
    Gui.warteBis(() -> Gui.fenster().getTitle().endsWith("R = 150"));
    stoppen(af, stop);
    Gui.knopf(af, Texte.getString("dlgSchliessen", 0));
    Gui.warteBis(() -> !af.isShowing());
    MdiFenster karte = Gui.fenster();
    assertTrue(karte.isKarteGezeichnet());
    assertTrue(karte.isKarteVeraendert());
    assertTrue(karte.getTitle().endsWith(karte.getKarte().getEntwurf().getName()));
    assertFalse(Prg.hauptFenster.isModusGesamtbild());

    // Closing without a run discards the animation window and opens a new empty one.
    Gui.alleSchliessen();
    Gui.edt(() -> Prg.hauptFenster.getMdiDesktop().createMdiFenster());
    MdiFenster alt = Gui.fenster();
    Gui.klick(Prg.hauptFenster.getMenu().getMEntwurf().getMAnimation());
    AnimationFenster af2 = Gui.fenster(AnimationFenster.class);
    Gui.knopf(af2, Texte.getString("dlgSchliessen", 0));
    Gui.warteBis(() -> !af2.isShowing());
    assertEquals(1, offeneFenster());
    assertNotEquals(alt, Gui.fenster());
    assertFalse(Gui.fenster().isEntwurfGewaehlt());
    assertFalse(Prg.hauptFenster.isModusGesamtbild());
  }
}
