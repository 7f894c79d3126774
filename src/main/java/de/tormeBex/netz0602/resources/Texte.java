/*
 * Looks up UI texts in one resource bundle loaded once when the class is initialised, returning
 * the key itself and logging a warning through Debug when the key is missing. A value can hold
 * several ';'-separated entries, which are read by index or counted.
 */
package de.tormeBex.netz0602.resources;

import de.tormeBex.netz0602.misc.Debug;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Texte {

  private static final String BUNDLE_NAME = "de/netzeImNet/netz0602/resources/texte";

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  public static String getString(String key) {
    String text = key;
    try {
      text = RESOURCE_BUNDLE.getString(key).trim();
    } catch(MissingResourceException ex) {
      Debug.println("Texte.getString", "WARNUNG:  "+ex);
    }
    return text;
  } // getString(String)


  public static String getString(String key, int idx) {
    String text = key;
    try {
      text = RESOURCE_BUNDLE.getString(key).split(";")[idx].trim();
    } catch(MissingResourceException ex) {
      Debug.println("Texte.getString", "WARNUNG:  "+ex);
    }
    return text;
  } // getString


  /**
   * A missing key gives 0. Trailing empty entries are dropped by split, so "a;b;;" counts as 2,
   * while an empty value still counts as 1.
   */
  public static int getArrayLength(String key) {
    int length = 0;
    try {
      length = RESOURCE_BUNDLE.getString(key).split(";").length;
    } catch(MissingResourceException ex) {
      Debug.println("Texte.getArrayLength", "WARNUNG: "+ex);
    }
    return length;
  } // getArrayLength

} // class Texte
