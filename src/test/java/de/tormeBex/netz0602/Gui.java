package de.tormeBex.netz0602;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import de.tormeBex.netz0602.gui.dialoge.DlgEntwurf;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.gui.programmFenster.MenuEntwurf;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Test helper: starts the program once per test JVM through Prg.main, as a user starts it, and
 * drives it the way a user would (menu items, buttons, dialogs answered from the test thread).
 */
public final class Gui {

  private Gui() {
  }

  /**
   * Starts the program unless it runs already, and waits for its first map window. It starts as a
   * new user would: saved preferences are set aside for the test run and put back at its end.
   */
  public static synchronized void start() {
    if (Prg.hauptFenster == null) {
      File gespeichert = new File("user/preferences"), beiseite = new File("user/preferences.vor-test");
      if (gespeichert.renameTo(beiseite)) {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> beiseite.renameTo(gespeichert)));
      }
      Prg.main(new String[0]);
    }
    warteBis(() -> Prg.hauptFenster.isShowing());
  }

  /** Clicks on the event thread without waiting, since a click may open a modal dialog. */
  public static void klick(AbstractButton knopf) {
    SwingUtilities.invokeLater(knopf::doClick);
  }

  /** Runs on the event thread and waits until it is done and pending events have run. */
  public static void edt(Runnable r) {
    try {
      SwingUtilities.invokeAndWait(r);
      SwingUtilities.invokeAndWait(() -> { });
    } catch (Exception ex) {
      throw new AssertionError(ex);
    }
  }

  public static void warteBis(BooleanSupplier bedingung) {
    long ende = System.currentTimeMillis() + 30000;
    while (!gilt(bedingung)) {
      if (System.currentTimeMillis() > ende) {
        fail("Zeitueberschreitung");
      }
      try {
        Thread.sleep(50);
      } catch (InterruptedException ex) {
        throw new AssertionError(ex);
      }
    }
    edt(() -> { });
  }

  /** A condition that cannot be evaluated yet (e.g. no window selected) does not hold yet. */
  private static boolean gilt(BooleanSupplier bedingung) {
    try {
      return bedingung.getAsBoolean();
    } catch (RuntimeException ex) {
      return false;
    }
  }

  /** Waits for a visible window of the given class (e.g. a modal dialog opened by a click). */
  public static <T extends Window> T fenster(Class<T> typ) {
    Object[] gefunden = new Object[1];
    warteBis(() -> {
      for (Window w : Window.getWindows()) {
        if (typ.isInstance(w) && w.isShowing()) {
          gefunden[0] = w;
          return true;
        }
      }
      return false;
    });
    return typ.cast(gefunden[0]);
  }

  /**
   * Waits for a visible window of class fenster that holds a component of class typ (a message box,
   * a file or colour chooser, a help popup) and returns that component.
   */
  public static <T> T imFenster(Class<? extends Window> fenster, Class<T> typ) {
    Object[] gefunden = new Object[1];
    warteBis(() -> {
      for (Window w : Window.getWindows()) {
        if (fenster.isInstance(w) && w.isShowing() && (gefunden[0] = finde(w, typ)) != null) {
          return true;
        }
      }
      return false;
    });
    return typ.cast(gefunden[0]);
  }

  /** Waits for a message box (JOptionPane) and answers it with the given option. */
  public static String antworte(int option) {
    JOptionPane pane = imFenster(JDialog.class, JOptionPane.class);
    String text = String.valueOf(pane.getMessage());
    edt(() -> pane.setValue(option));
    return text;
  }

  /** The first component of the given class in the tree below c. */
  public static <T> T finde(Component c, Class<T> typ) {
    List<T> liste = alle(c, typ);
    return liste.isEmpty() ? null : liste.get(0);
  }

  /** All components of the given class below c, in the order they were added. */
  public static <T> List<T> alle(Component c, Class<T> typ) {
    List<T> liste = new ArrayList<>();
    if (typ.isInstance(c)) {
      liste.add(typ.cast(c));
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        liste.addAll(alle(k, typ));
      }
    }
    return liste;
  }

  /**
   * Runs main of the given class in a child JVM whose working directory is dir, with copies of data/
   * and audio/ where dir has no such folder of its own (for tests that end the program); returns its
   * output once it has ended with code 0.
   */
  public static String kindJvm(Class<?> hauptklasse, Path dir) throws Exception {
    for (String ordner : new String[] {"data", "audio"}) {
      if (Files.isDirectory(dir.resolve(ordner))) {
        continue;
      }
      Files.createDirectories(dir.resolve(ordner));
      for (File datei : new File(ordner).listFiles()) {
        Files.copy(datei.toPath(), dir.resolve(ordner).resolve(datei.getName()));
      }
    }
    Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), hauptklasse.getName())
        .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("ausgabe").toFile()).start();
    boolean beendet = p.waitFor(90, TimeUnit.SECONDS);
    p.destroyForcibly();
    String ausgabe = Files.readString(dir.resolve("ausgabe"));
    assertTrue(beendet, ausgabe);
    assertEquals(0, p.exitValue(), ausgabe);
    return ausgabe;
  }

  /**
   * A real mouse click (java.awt.Robot) in the middle of c, as a user's hand makes it: it reaches the
   * window system, so it moves the keyboard focus and activates windows. Waits until it has come in.
   */
  public static void mausKlick(Component c) {
    try {
      Point p = c.getLocationOnScreen();
      Robot r = new Robot();
      r.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
      r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      r.waitForIdle();
    } catch (AWTException ex) {
      throw new AssertionError(ex);
    }
  }

  /**
   * A mouse click at (x, y) of c: pressed, released and clicked events, posted to the event thread
   * without waiting for them (the click may open a modal dialog); then waits until they have run.
   */
  public static void klickeAuf(Component c, int x, int y) {
    SwingUtilities.invokeLater(() -> {
      long t = System.currentTimeMillis();
      for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
        c.dispatchEvent(new MouseEvent(c, id, t, id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK,
            x, y, 1, false, MouseEvent.BUTTON1));
      }
    });
    edt(() -> { });
  }

  /**
   * Chooses a projection the way a user does: Entwurf menu, tab e2, entry e3 of its list, Ok.
   * art 1 is a true projection, 2 a pseudo projection.
   */
  public static void entwurfWaehlen(int art, int e2, int e3) {
    MenuEntwurf menu = Prg.hauptFenster.getMenu().getMEntwurf();
    klick(art == 1 ? menu.getMEchterEntwurf() : menu.getMUnechterEntwurf());
    DlgEntwurf dlg = fenster(DlgEntwurf.class);
    JTabbedPane register = finde(dlg, JTabbedPane.class);
    Rectangle reiter = register.getBoundsAt(e2 - 1);
    klickeAuf(register, reiter.x + reiter.width / 2, reiter.y + reiter.height / 2);
    JList<?> liste = finde(register.getSelectedComponent(), JList.class);
    Rectangle zeile = liste.getCellBounds(e3 - 1, e3 - 1);
    klickeAuf(liste, zeile.x + 5, zeile.y + zeile.height / 2);
    knopf(dlg, "Ok");
    warteBis(() -> !dlg.isShowing());
  }

  /** Clicks the button with the given text in a window and waits until the click has run. */
  public static void knopf(Container c, String text) {
    AbstractButton b = alle(c, AbstractButton.class).stream().filter(k -> text.equals(k.getText())).findFirst()
        .orElseThrow(() -> new AssertionError("Kein Knopf " + text));
    klickeAuf(b, b.getWidth() / 2, b.getHeight() / 2);
  }

  /** Draws the selected map (Karte › Zeichnen) and waits for it. */
  public static MdiFenster zeichnen() {
    klick(Prg.hauptFenster.getMenu().getMKarte().getMKarteZeichnen());
    warteBis(() -> fenster().isKarteGezeichnet());
    return fenster();
  }

  /** A new map window with the given projection drawn in it. */
  public static MdiFenster neueKarte(int art, int e2, int e3) {
    edt(() -> Prg.hauptFenster.getMdiDesktop().createMdiFenster());
    entwurfWaehlen(art, e2, e3);
    return zeichnen();
  }

  /** Closes every map window without saving, so a test starts from an empty desktop. */
  public static void alleSchliessen() {
    edt(() -> {
      for (MdiFenster f : Prg.hauptFenster.getMdiDesktop().getMdiFenster()) {
        if (f != null) {
          f.setKarteVeraendert(false);
        }
      }
      Prg.hauptFenster.getMdiDesktop().mdiFensterSchliessenAlle();
    });
  }

  /**
   * Answers the open file chooser: for a save dialog with a filter whose description contains
   * filter (null keeps the current one), or cancels it when datei is null.
   */
  public static void dateiWaehlen(File datei, String filter) {
    JFileChooser fc = imFenster(JDialog.class, JFileChooser.class);
    edt(() -> {
      if (datei == null) {
        fc.cancelSelection();
        return;
      }
      for (FileFilter f : fc.getChoosableFileFilters()) {
        if (filter != null && f.getDescription().contains(filter)) {
          fc.setFileFilter(f);
        }
      }
      fc.setSelectedFile(datei);
      fc.approveSelection();
    });
  }

  /** The PDFs in the PDF printer's folder (~/PDF, cups-pdf's Out), by name. */
  private static List<Path> pdfs() {
    try (Stream<Path> s = Files.list(Path.of(System.getProperty("user.home"), "PDF"))) {
      return s.filter(p -> p.toString().endsWith(".pdf")).collect(Collectors.toList());
    } catch (IOException ex) {
      return new ArrayList<>();
    }
  }

  /**
   * Runs a print action of the program and waits for the PDF the default printer (the PDF printer, see
   * README) writes; returns its text as pdftotext reads it, pages ending in form feeds, runs of blanks as one
   * and the printed dash (a minus sign to pdftotext) as "-".
   */
  public static String drucke(Runnable drucken) throws Exception {
    List<Path> vorher = pdfs();
    drucken.run();
    Path[] pdf = new Path[1];
    warteBis(() -> pdfs().stream().filter(p -> !vorher.contains(p)).anyMatch(p -> {
      pdf[0] = p;
      try {
        return new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).trim().endsWith("%%EOF");
      } catch (IOException ex) {
        return false;
      }
    }));
    Process p = new ProcessBuilder("pdftotext", "-layout", pdf[0].toString(), "-").start();
    String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, p.waitFor(), pdf[0].toString());
    return text.replace('\u2212', '-').replaceAll(" +", " ");
  }

  /** The selected map window. */
  public static MdiFenster fenster() {
    return Prg.hauptFenster.getMdiDesktop().getMdiFenster(Prg.hauptFenster.getMdiDesktop().getSelectedId());
  }
}
