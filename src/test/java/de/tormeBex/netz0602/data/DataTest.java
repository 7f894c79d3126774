package de.tormeBex.netz0602.data;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.Gui;
import de.tormeBex.netz0602.gui.logoFenster.LogoFenster;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.user.User;
import de.tormeBex.netz0602.user.UserPreferences;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Data liest feste Pfade unter data/ und beendet das Programm bei Fehlern mit Prg.exit. Jeder
 * Fall läuft deshalb in einer eigenen JVM (main unten) mit einem Temp-Verzeichnis als
 * Arbeitsverzeichnis; Fehlerdialoge werden dort automatisch geschlossen.
 */
class DataTest {

  private static final String[] DATEIEN = {"_geoPolygone", "_geoPolygonAntarktis", "_geoOrte", "_geoWracks"};

  @TempDir
  Path dir;

  /** Aufruf in der Kind-JVM: Data wie in Prg anlegen und die Anzahl gelesener Datensätze melden. */
  public static void main(String[] args) {
    User.preferences = new UserPreferences(0);
    new Debug();
    new Timer(200, e -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) w.dispose();
      }
    }).start();
    new Data(new LogoFenster(Konst.PATH_IMAGES + "logoWindow.gif", new JFrame(), 100));
    System.out.println("gelesen " + anzahl(Data.geoPolygon) + ";" + anzahl(Data.geoPolygonAntarktis) + ";"
        + anzahl(Data.geoOrt) + ";" + anzahl(Data.geoWrack));
    System.exit(0);
  }

  private static long anzahl(GeoData[] daten) {
    return Arrays.stream(daten).filter(d -> d != null && d.pointCount > 0).count();
  }

  /** Runs main above in a child JVM on the data/ folder the test has laid out in dir. */
  private String starte() throws Exception {
    Files.createDirectories(dir.resolve("data"));
    Files.createDirectories(dir.resolve("user"));
    Files.writeString(dir.resolve("data/entwurfsDaten.config"),
        "driver=org.h2.Driver\nurl=jdbc:h2:mem:dataTest\nuser=sa\npassword=\n");
    return Gui.kindJvm(DataTest.class, dir);
  }

  private String debug() throws Exception {
    return new String(Files.readAllBytes(dir.resolve("user/debug")));
  }

  @Test
  void liestDieVierDateienMitDenAnzahlenDerKopfzeilen() throws Exception {
    StringBuilder erwartet = new StringBuilder("gelesen ");
    for (String datei : DATEIEN) {
      Path quelle = Path.of("data", datei);
      Files.createDirectories(dir.resolve("data"));
      Files.copy(quelle, dir.resolve("data").resolve(datei));
      String kopf = Files.readAllLines(quelle).get(0);
      erwartet.append(kopf.split(";")[1]).append(datei.equals("_geoWracks") ? "" : ";");
    }
    assertTrue(starte().contains(erwartet), erwartet.toString());
  }

  @Test
  void falscherDatentypBeendetMitMeldung() throws Exception {
    Files.createDirectories(dir.resolve("data"));
    Files.writeString(dir.resolve("data/_geoPolygone"), "ortsDaten;1;2\n0.1;0.2;1;1;2000;ACCRA;Accra\n");
    assertFalse(starte().contains("gelesen"));
    String debug = debug();
    assertTrue(debug.contains("Data.readKopfZeile") && debug.contains("_geoPolygone"), debug);
  }

  @Test
  void fehlendeDateiBeendetMitMeldung() throws Exception {
    assertFalse(starte().contains("gelesen"));
    String debug = debug();
    assertTrue(debug.contains("BufferedReader") && debug.contains("_geoPolygone"), debug);
  }
}
