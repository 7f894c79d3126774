/*
 * Loads UserPreferences from the XML file at Konst.PATH_USERPREFERENCES into the static
 * preferences field and saves that field back. Constructing a User performs the load, so
 * writeUserPreferences saves a null object unless a load or another assignment came first.
 */
package de.tormeBex.netz0602.user;

import de.tormeBex.netz0602.misc.Konst;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class User {

  // ========== Variable

  public static UserPreferences preferences;


  // ========== Konstruktoren

  public User() {
    readUserPreferences(Konst.PATH_USERPREFERENCES);
  } // User


  // ========== User-Daten lesen/schreiben

  private static UserPreferences readUserPreferences(String quelleName) {
    File quelle = new File(quelleName);
    if (quelle.exists()) {
      try (XMLDecoder dec = new XMLDecoder(new FileInputStream(quelle))) {
        preferences = (UserPreferences)dec.readObject();
        // Vollversion-Flag gilt nur, wenn die Tissot-Farbe 0 ist; sonst zuruecksetzen
        if (preferences.isVollVersion() && (preferences.getFarbeTissR()!=0 || preferences.getFarbeTissG()!=0 || preferences.getFarbeTissB()!=0)) {
          preferences.setVollVersion(false);
        }
        dec.close();
      } catch (IOException | RuntimeException ioe) {
        // A read error, or a file holding another type (ClassCastException), falls back to fresh
        // defaults instead of leaving preferences unset.
        preferences = new UserPreferences(0);
      }
    } else {
      preferences = new UserPreferences(0);
    }
    return preferences;
  } // readUserPreferences


  public static boolean writeUserPreferences() {
    boolean erfolg = false;
    File ziel = new File(Konst.PATH_USERPREFERENCES);
    try {
      XMLEncoder enc = new XMLEncoder(new FileOutputStream(ziel));
      enc.writeObject(preferences);
      enc.close();
      // XMLEncoder reports its own write problems to its exception listener, not as IOException,
      // so true only means the file opened and closed.
      erfolg = true;
    } catch (IOException ioe) {
    }
    return erfolg;
  } // writeUserPreferences

}
