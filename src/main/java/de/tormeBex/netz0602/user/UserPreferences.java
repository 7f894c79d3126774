/*
 * Holds the user's display, color, window and recent-file settings as a JavaBean that User saves
 * and loads with XMLEncoder and XMLDecoder. UserPreferences(int) fills in first-start defaults.
 * The empty constructor lets the decoder create the object and then replay each stored setter, and
 * the encoder writes only properties that differ from an empty-constructed instance. Each drawn
 * element keeps its color as separate red, green and blue ints. The recent-file list uses array
 * slots 1 to recentFileCount-1, and every list operation clears slot 0.
 */
package de.tormeBex.netz0602.user;

import de.tormeBex.netz0602.misc.Tools;

import java.awt.Dimension;

public class UserPreferences {

  // ========== Variable

  private boolean antialiasing, debug;
  private boolean geoKoordinatenZeigen, kartenListeVisible, kontinenteZeichnen, netzZeichnen, orteZeichnen, soundAbspielen;
  private boolean statusBarVisible, tissotsZeichnen, toolBarVisible, toolBarFloatable;
  private boolean timeVisible;
  private boolean vollVersion, wendekreiseZeichnen, wracksZeichnen;

  /**
   * One R/G/B triple per element, each component stored as given with no range check; the defaults
   * stay within 0 to 255.
   */
  private int farbeKaHiR, farbeKaHiG, farbeKaHiB,
              farbeKontR, farbeKontG, farbeKontB,
              farbeKoUmR, farbeKoUmG, farbeKoUmB,
              farbeLtBkR, farbeLtBkG, farbeLtBkB,
              farbeNetzR, farbeNetzG, farbeNetzB, farbeNullR, farbeNullG, farbeNullB,
              farbeMeerR, farbeMeerG, farbeMeerB,
              farbeOrteR, farbeOrteG, farbeOrteB,
              farbeTissR, farbeTissG, farbeTissB,
              farbeWrStR, farbeWrStG, farbeWrStB;
  private int hauptFensterWidth, hauptFensterHeight, hauptFensterX, hauptFensterY;
  private int lookAndFeelId;
  private int tissotListeWidth, tissotListeHeight;
  /**
   * recentFileCount is the bound of every loop over recentFileList, so the array must have at
   * least that many slots.
   */
  private int recentFileCount, mdiFensterCount, bgIndex;

  private String lizenzNehmer, serienNr;

  private String[] recentFileList;


  // ========== Konstruktoren

  public UserPreferences(int zero) {
    Dimension screenWorkSize = Tools.getScreenWorkSize();

    // Defaults erzeugen
    lookAndFeelId = 1;
    debug = true;
    vollVersion = false;
    lizenzNehmer = "nobody";
    serienNr = "0000-00000000-0000";

    // The window is inset 50 pixels on each side of the screen work area, e.g. a 1920x1040 area
    // gives a 1820x940 window at (50,50).
    hauptFensterX = 50;
    hauptFensterY = 50;
    hauptFensterWidth = screenWorkSize.width - 100;
    hauptFensterHeight = screenWorkSize.height - 100;

    tissotListeWidth = 750;
    tissotListeHeight = 100;

    antialiasing = true;
    netzZeichnen = true;
    wendekreiseZeichnen = false;
    tissotsZeichnen = false;
    kontinenteZeichnen = true;
    orteZeichnen = false;
    wracksZeichnen = false;

    farbeNetzR = 0; farbeNetzG = 0; farbeNetzB = 0;
    farbeNullR = 0; farbeNullG = 0; farbeNullB = 0;
    farbeLtBkR = 255; farbeLtBkG = 0; farbeLtBkB = 0;
    farbeKoUmR = 64; farbeKoUmG = 64; farbeKoUmB = 64;
    farbeKontR = 255; farbeKontG = 255; farbeKontB = 255;
    farbeMeerR = 51; farbeMeerG = 153; farbeMeerB = 255;
    farbeOrteR = 255; farbeOrteG = 0; farbeOrteB = 0;
    // User.readUserPreferences keeps vollVersion only while all three Tissot components are 0,
    // which these defaults are not.
    farbeTissR = 255; farbeTissG = 0; farbeTissB = 255;
    farbeWrStR = 255; farbeWrStG = 0; farbeWrStB = 0;
    farbeKaHiR = 0;  farbeKaHiG = 0; farbeKaHiB = 64;

    geoKoordinatenZeigen = false;
    kartenListeVisible = true;

    recentFileCount = 10;
    // Ten slots give nine usable entries, since slot 0 stays empty.
    recentFileList = new String[recentFileCount];

    soundAbspielen = true;

    toolBarVisible = true;
    toolBarFloatable = false;

    statusBarVisible = true;

    timeVisible = true;

    mdiFensterCount = 3;
    bgIndex = 1;
  } // UserPreferences


  /**
   * Leaves every field at its Java default (false, 0, null, including recentFileList) so
   * XMLDecoder can create the bean before applying the stored properties.
   */
  public UserPreferences() {
  } // UserPreferences (default-Konstruktor)


  // ========== Methoden

  public void addFileToRecentFileList(String filePath) {
    // Position 0 bleibt immer leer, die Liste beginnt bei Index 1
    recentFileList[0] = null;

    // A null path is ignored, and slot 0 has already been cleared either way.
    if (filePath == null) {
      return;
    }

    // Prüfen, ob Array schon Dateinamen enthält
    boolean existRecentFile = false;
    // If slots 1 to recentFileCount-1 hold only nulls, the path goes straight into slot 1 with
    // nothing shifted.
    for(int i=1; i<recentFileCount; i++) {
      if (recentFileList[i] != null) {
        existRecentFile = true;
        break;
      }
    }

    // Erster Dateiname
    if (!existRecentFile) {
      recentFileList[1] = filePath;
      return;
    }

    // Existiert in der Liste schon...
    String[] recentFileListClone = recentFileList.clone();
    // Shifts read from a snapshot taken after slot 0 was cleared, so each entry comes from its old
    // position even while recentFileList is overwritten; snapshot slot 0 is null and skipped.
    for(int i=0; i<recentFileCount; i++) {
      if (recentFileListClone[i] == null) continue;
      // Matching ignores case, so a path already present moves to the front in its new spelling.
      // Example: [null,A,B,C] adding C copies B to slot 3, A to slot 2, then C to slot 1, giving
      // [null,C,A,B]; a match already in slot 1 leaves the list unchanged.
      if (filePath.toLowerCase().equalsIgnoreCase(recentFileListClone[i])) {
        // ... dann an den Anfang der Liste verschieben
        if (i > 1) {
          // ... und alle vor dieser Position einen Platz nach hinten rücken
          for(int j=i; j>1; j--) {
            // A null predecessor is not copied, so slot j keeps what it held before.
            if (recentFileListClone[j-1] != null) {
              recentFileList[j] = recentFileListClone[j-1];
            }
          }
          recentFileList[1] = filePath;
        }
        recentFileListClone = null;
        return;
      }
    }

    // Alle Position nach hinte rücken:
    for(int i=recentFileCount-1; i>1; i--) {
      // For a new path every entry moves down one slot and the entry in the last slot is dropped.
      // Example with 10 slots and nine entries: the entry in slot 9 is lost and slot 1 takes the
      // new path.
      if (recentFileListClone[i-1] != null) {
        recentFileList[i] = recentFileListClone[i-1];
      }
    }
    recentFileList[1] = filePath;
    recentFileListClone = null;
  } // addFileToRecentFileList


  public void deleteFileFromRecentFileList(String filePath) {
    // Position 0 bleibt immer leer, die Liste beginnt bei Index 1
    recentFileList[0] = null;

    if (filePath==null) {
      return;
    }

    // Removes only the first case-insensitive match; later entries move up one slot and the last
    // slot becomes null. Example: [null,A,B,C] deleting a gives [null,B,C,null]. A path not in the
    // list leaves it unchanged.
    for(int i=1; i<recentFileCount; i++) {
      if (filePath.equalsIgnoreCase(recentFileList[i])){
        for(int j=i; j<recentFileCount-1; j++) {
          recentFileList[j] = recentFileList[j+1];
        }
        recentFileList[recentFileCount-1] = null;
        break;
      }
    }
  } // deleteFileFromRecentFileList


  public void deleteFileFromRecentFileList(int position) {
    // Position 0 bleibt immer leer, die Liste beginnt bei Index 1
    recentFileList[0] = null;

    // Positions below 1 are rejected because slot 0 is not part of the list. Positions at or above
    // recentFileCount match no loop index and change nothing.
    if (position<1) {
      return;
    }

    for(int i=1; i<recentFileCount; i++) {
      if (i == position){
        // Same compaction as the path variant: deleting position 2 of [null,A,B,C] gives
        // [null,A,C,null].
        for(int j=i; j<recentFileCount-1; j++) {
          recentFileList[j] = recentFileList[j+1];
        }
        recentFileList[recentFileCount-1] = null;
        break;
      }
    }
  } // deleteFileFromRecentFileList


  // ===== Getter/Setter

  public boolean isAntialiasing() {
    return this.antialiasing;
  }

  /**
   * Each get/set or is/set pair forms one bean property. XMLEncoder saves a property only when it
   * has both a getter and a setter, so renaming either side drops that setting from the saved
   * file.
   */
  public void setAntialiasing(boolean value) {
    this.antialiasing = value;
  }


  public int getBgIndex() {
    return this.bgIndex;
  }

  public void setBgIndex(int index) {
    this.bgIndex = index;
  }


  public boolean isDebug() {
    return this.debug;
  }

  public void setDebug(boolean value) {
    this.debug = value;
  }


  public int getFarbeKaHiR() {
    return this.farbeKaHiR;
  }

  public void setFarbeKaHiR(int rot) {
    this.farbeKaHiR = rot;
  }


  public int getFarbeKaHiG() {
    return this.farbeKaHiG;
  }

  public void setFarbeKaHiG(int gruen) {
    this.farbeKaHiG = gruen;
  }


  public int getFarbeKaHiB() {
    return this.farbeKaHiB;
  }

  public void setFarbeKaHiB(int blau) {
    this.farbeKaHiB = blau;
  }


  public int getFarbeKontR() {
    return this.farbeKontR;
  }

  public void setFarbeKontR(int rot) {
    this.farbeKontR = rot;
  }


  public int getFarbeKontG() {
    return this.farbeKontG;
  }

  public void setFarbeKontG(int gruen) {
    this.farbeKontG = gruen;
  }


  public int getFarbeKontB() {
    return this.farbeKontB;
  }

  public void setFarbeKontB(int blau) {
    this.farbeKontB = blau;
  }


  public int getFarbeKoUmR() {
    return this.farbeKoUmR;
  }

  public void setFarbeKoUmR(int rot) {
    this.farbeKoUmR = rot;
  }


  public int getFarbeKoUmG() {
    return this.farbeKoUmG;
  }

  public void setFarbeKoUmG(int gruen) {
    this.farbeKoUmG = gruen;
  }


  public int getFarbeKoUmB() {
    return this.farbeKoUmB;
  }

  public void setFarbeKoUmB(int blau) {
    this.farbeKoUmB = blau;
  }


  public int getFarbeLtBkR() {
    return this.farbeLtBkR;
  }

  public void setFarbeLtBkR(int rot) {
    this.farbeLtBkR = rot;
  }


  public int getFarbeLtBkG() {
    return this.farbeLtBkG;
  }

  public void setFarbeLtBkG(int gruen) {
    this.farbeLtBkG = gruen;
  }


  public int getFarbeLtBkB() {
    return this.farbeLtBkB;
  }

  public void setFarbeLtBkB(int blau) {
    this.farbeLtBkB = blau;
  }


  public int getFarbeMeerR() {
    return this.farbeMeerR;
  }

  public void setFarbeMeerR(int rot) {
    this.farbeMeerR = rot;
  }


  public int getFarbeMeerG() {
    return this.farbeMeerG;
  }

  public void setFarbeMeerG(int gruen) {
    this.farbeMeerG = gruen;
  }


  public int getFarbeMeerB() {
    return this.farbeMeerB;
  }

  public void setFarbeMeerB(int blau) {
    this.farbeMeerB = blau;
  }


  public int getFarbeNetzR() {
    return this.farbeNetzR;
  }

  public void setFarbeNetzR(int rot) {
    this.farbeNetzR = rot;
  }


  public int getFarbeNetzG() {
    return this.farbeNetzG;
  }

  public void setFarbeNetzG(int gruen) {
    this.farbeNetzG = gruen;
  }


  public int getFarbeNetzB() {
    return this.farbeNetzB;
  }

  public void setFarbeNetzB(int blau) {
    this.farbeNetzB = blau;
  }


  public int getFarbeNullR() {
    return this.farbeNullR;
  }

  public void setFarbeNullR(int rot) {
    this.farbeNullR = rot;
  }


  public int getFarbeNullG() {
    return this.farbeNullG;
  }

  public void setFarbeNullG(int gruen) {
    this.farbeNullG = gruen;
  }


  public int getFarbeNullB() {
    return this.farbeNullB;
  }

  public void setFarbeNullB(int blau) {
    this.farbeNullB = blau;
  }


  public int getFarbeOrteR() {
    return this.farbeOrteR;
  }

  public void setFarbeOrteR(int rot) {
    this.farbeOrteR = rot;
  }


  public int getFarbeOrteG() {
    return this.farbeOrteG;
  }

  public void setFarbeOrteG(int gruen) {
    this.farbeOrteG = gruen;
  }


  public int getFarbeOrteB() {
    return this.farbeOrteB;
  }

  public void setFarbeOrteB(int blau) {
    this.farbeOrteB = blau;
  }


  public int getFarbeTissR() {
    return this.farbeTissR;
  }

  /**
   * Setting any Tissot component to a non-zero value makes User.readUserPreferences reset
   * vollVersion to false at the next load.
   */
  public void setFarbeTissR(int rot) {
    this.farbeTissR = rot;
  }


  public int getFarbeTissG() {
    return this.farbeTissG;
  }

  public void setFarbeTissG(int gruen) {
    this.farbeTissG = gruen;
  }


  public int getFarbeTissB() {
    return this.farbeTissB;
  }

  public void setFarbeTissB(int blau) {
    this.farbeTissB = blau;
  }


  public int getFarbeWrStR() {
    return this.farbeWrStR;
  }

  public void setFarbeWrStR(int rot) {
    this.farbeWrStR = rot;
  }


  public int getFarbeWrStG() {
    return this.farbeWrStG;
  }

  public void setFarbeWrStG(int gruen) {
    this.farbeWrStG = gruen;
  }


  public int getFarbeWrStB() {
    return this.farbeWrStB;
  }

  public void setFarbeWrStB(int blau) {
    this.farbeWrStB = blau;
  }


  public boolean isGeoKoordinatenZeigen() {
    return this.geoKoordinatenZeigen;
  }

  public void setGeoKoordinatenZeigen(boolean value) {
    this.geoKoordinatenZeigen = value;
  }


  public int getHauptFensterHeight() {
    return this.hauptFensterHeight;
  }

  /**
   * Window size and position are not clamped to the screen, so a value saved on a larger display
   * is restored unchanged.
   */
  public void setHauptFensterHeight(int h) {
    this.hauptFensterHeight = h;
  }


  public int getHauptFensterWidth() {
    return this.hauptFensterWidth;
  }

  public void setHauptFensterWidth(int w) {
    this.hauptFensterWidth = w;
  }


  public int getHauptFensterX() {
    return this.hauptFensterX;
  }

  public void setHauptFensterX(int x) {
    this.hauptFensterX = x;
  }


  public int getHauptFensterY() {
    return this.hauptFensterY;
  }

  public void setHauptFensterY(int y) {
    this.hauptFensterY = y;
  }


  public boolean isKartenListeVisible() {
    return this.kartenListeVisible;
  }

  public void setKartenListeVisible(boolean value) {
    this.kartenListeVisible = value;
  }


  public boolean isKontinenteZeichnen() {
    return this.kontinenteZeichnen;
  }

  public void setKontinenteZeichnen(boolean value) {
    this.kontinenteZeichnen = value;
  }


  public String getLizenzNehmer() {
    return this.lizenzNehmer;
  }

  public void setLizenzNehmer(String nehmer) {
    this.lizenzNehmer = nehmer;
  }


  public int getLookAndFeelId() {
    return this.lookAndFeelId;
  }

  public void setLookAndFeelId(int id) {
    this.lookAndFeelId = id;
  }


  public int getMdiFensterCount() {
    return this.mdiFensterCount;
  }

  public void setMdiFensterCount(int count) {
    this.mdiFensterCount = count;
  }


  public boolean isNetzZeichnen() {
    return this.netzZeichnen;
  }

  public void setNetzZeichnen(boolean value) {
    this.netzZeichnen = value;
  }


  public boolean isOrteZeichnen() {
    return this.orteZeichnen;
  }

  public void setOrteZeichnen(boolean value) {
    this.orteZeichnen = value;
  }


  public int getRecentFileCount() {
    return this.recentFileCount;
  }

  /**
   * Changes only the loop bound, not the array. A count above recentFileList.length makes the list
   * methods index past the end of the array.
   */
  public void setRecentFileCount(int count) {
    this.recentFileCount = count;
  }


  /**
   * Returns the live array, so a caller's changes act directly on these preferences and on what
   * gets saved.
   */
  public String[] getRecentFileList() {
    return this.recentFileList;
  }

  /**
   * The given array replaces the list as it is. XMLDecoder calls this on load, and the array's
   * length must be at least recentFileCount.
   */
  public void setRecentFileList(String[] list) {
    this.recentFileList = list;
  }

  /**
   * Slot 0 is null after any list operation, so visible entries start at index 1.
   */
  public String getRecentFileList(int index) {
    return this.recentFileList[index];
  }

  /**
   * Writes one slot directly, bypassing the shifting and duplicate check of
   * addFileToRecentFileList.
   */
  public void setRecentFileList(int index, String path) {
    this.recentFileList[index] = path;
  }


  public String getSerienNr() {
    return this.serienNr;
  }

  public void setSerienNr(String nr) {
    this.serienNr = nr;
  }


  public boolean isSoundAbspielen() {
    return this.soundAbspielen;
  }

  public void setSoundAbspielen(boolean value) {
    this.soundAbspielen = value;
  }


  public boolean isStatusBarVisible() {
    return this.statusBarVisible;
  }

  public void setStatusBarVisible(boolean value) {
    this.statusBarVisible = value;
  }


  public int getTissotListeHeight() {
    return this.tissotListeHeight;
  }

  public void setTissotListeHeight(int h) {
    this.tissotListeHeight = h;
  }


  public int getTissotListeWidth() {
    return this.tissotListeWidth;
  }

  public void setTissotListeWidth(int w) {
    this.tissotListeWidth = w;
  }


  public boolean isTissotsZeichnen() {
    return this.tissotsZeichnen;
  }

  public void setTissotsZeichnen(boolean value) {
    this.tissotsZeichnen = value;
  }


  public boolean isToolBarFloatable() {
    return this.toolBarFloatable;
  }

  public void setToolBarFloatable(boolean value) {
    this.toolBarFloatable = value;
  }


  public boolean isToolBarVisible() {
    return this.toolBarVisible;
  }

  public void setToolBarVisible(boolean value) {
    this.toolBarVisible = value;
  }


  public boolean isTimeVisible() {
    return this.timeVisible;
  }

  public void setTimeVisible(boolean value) {
    this.timeVisible = value;
  }


  public boolean isVollVersion() {
    return this.vollVersion;
  }

  /**
   * Whatever is set here is checked again at load time by User.readUserPreferences against the
   * Tissot color.
   */
  public void setVollVersion(boolean value) {
    this.vollVersion = value;
  }


  public boolean isWendekreiseZeichnen() {
    return this.wendekreiseZeichnen;
  }

  public void setWendekreiseZeichnen(boolean value) {
    this.wendekreiseZeichnen = value;
  }


  /**
   * Off by default, like orteZeichnen, tissotsZeichnen and wendekreiseZeichnen; among the drawing
   * flags, UserPreferences(int) turns on only netzZeichnen and kontinenteZeichnen.
   */
  public boolean isWracksZeichnen() {
    return this.wracksZeichnen;
  }

  public void setWracksZeichnen(boolean value) {
    this.wracksZeichnen = value;
  }

} // class UserPreferences
