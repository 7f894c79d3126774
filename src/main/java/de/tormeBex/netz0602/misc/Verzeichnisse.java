/*
 * Prepares the working directory at start-up by making sure the "user" and "maps" folders exist
 * and copying bundled sample maps into "maps". Resources maps/_map1 to maps/_map9 are looked up
 * relative to this class's package, and each is written to maps/mapN.ntz unless that file already
 * exists, so existing files are not overwritten. A SecurityException while creating a folder shows
 * a dialog and exits through Prg.exit.
 */
package de.tormeBex.netz0602.misc;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.resources.Texte;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Verzeichnisse {
  public Verzeichnisse() {

    try {
      // mkdir returns false without throwing when the folder already exists, so repeated starts
      // pass through here.
      new File("user").mkdir();
    }
    catch (SecurityException ex) {
      DlgMeldung.showMessageDlg(null, Texte.getString("securityException"), DlgMeldung.getMessage("MESS_KANN_DIR_USER_NICHT_ANLEGEN"), 0);
      Prg.exit(0);
    }

    try {
      new File("maps").mkdir();
    }
    catch (SecurityException ex) {
      DlgMeldung.showMessageDlg(null, Texte.getString("securityException"), DlgMeldung.getMessage("MESS_KANN_DIR_MAPS_NICHT_ANLEGEN"), 0);
      Prg.exit(0);
    }

    InputStream quelle = null;
    FileOutputStream ziel = null;
    String mapName = null;
    File zielFile = null;
    int nbytes = 0;
    byte[] temparray = new byte[4096];  /* Kopierpuffer */

    // FMT_0 turns i + 1 into "1" through "9"; resources that are not found are skipped.
    for (int i = 0; i < 9 ; i++) {
      try {
        /*
         * Quelle: Ressource maps/_mapN, Ziel: maps/mapN.ntz
         * Vorhandene Ziel-Dateien werden nicht überschrieben.
         */
        mapName = "map" + Konst.FMT_0.format(i + 1);
        quelle = this.getClass().getResourceAsStream("maps/_" + mapName);
        zielFile = new File("maps" + System.getProperty("file.separator") + mapName + "." + Konst.EXT_MAPS.toLowerCase());
        if ((quelle != null) && (zielFile.exists() == false)) {
          try {
            ziel = new FileOutputStream(zielFile);
          }
          catch (java.io.FileNotFoundException ex) {
            // If a target file cannot be opened, the remaining maps are not copied; the finally
            // block still closes the source stream.
            return;
          }
          catch (java.lang.SecurityException ex) {
            return;
          }
          // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
          while ((nbytes = quelle.read(temparray)) > 0) {
            ziel.write(temparray, 0, nbytes );
          }
        }
      }
      catch (IOException e) {
        try {
          if (ziel != null) { ziel.close(); }
        }
        catch (IOException ex3) {
        }
        // A read or write failure removes the partly written target, because the exists check
        // would otherwise skip it on the next start.
        zielFile.delete();
      }
      finally {
        try {
          if (quelle != null) { quelle.close(); }
          if (ziel != null) { ziel.close(); }
        }
        catch (Exception ex2) {
        }
      }
    }
  }
}
