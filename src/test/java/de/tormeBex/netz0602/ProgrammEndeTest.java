package de.tormeBex.netz0602;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Ending the program asks to save a modified map, then writes the preferences and ends the
 * JVM. It runs in a child JVM (main below) whose working directory is a temp folder with data/
 * and audio/.
 */
class ProgrammEndeTest {

  @TempDir
  Path dir;

  /** In the child JVM: draw a map, cancel the first save prompt, then end without saving. */
  public static void main(String[] args) {
    try {
      Gui.start();
      Gui.entwurfWaehlen(1, 3, 3);
      Gui.zeichnen();
      Gui.klick(Prg.hauptFenster.getMenu().getMKarte().getMKarteProgrammBeenden());
      Gui.antworte(2);
      System.out.println("noch offen: " + Prg.hauptFenster.isShowing());
      Gui.klick(Prg.hauptFenster.getMenu().getMKarte().getMKarteProgrammBeenden());
      Gui.antworte(1);
      Thread.sleep(30000);
    } catch (Throwable t) {
      t.printStackTrace();
    }
    System.exit(3);
  }

  @Test
  void beendenMitRueckfrage() throws Exception {
    String ausgabe = Gui.kindJvm(ProgrammEndeTest.class, dir);
    assertTrue(ausgabe.contains("noch offen: true"), ausgabe);
    assertTrue(Files.readString(dir.resolve("user/preferences")).contains("UserPreferences"));
  }
}
