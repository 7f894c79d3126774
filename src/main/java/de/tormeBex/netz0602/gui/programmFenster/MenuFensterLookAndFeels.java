package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.user.User;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
Ein Menu zur Darstellung und Verwaltung der LookAndFeels im MenuFenster
 **/
public class MenuFensterLookAndFeels extends NetzMenu {

  static final long serialVersionUID = -5359333497527883482L;

  /**
   * Ermittlung der verfuegbaren LookAndFeels
   **/
  private final UIManager.LookAndFeelInfo[] lookAndFeels = UIManager.getInstalledLookAndFeels();
  
  /**
   * Array, das (optional) die LookAndFeel-Menues enthaelt
   **/
  private NetzMenuItem mFensterLookAndFeel[];

  
  /***************************************************************************************************************
   **** Konstruktor
   ***************************************************************************************************************/
  public MenuFensterLookAndFeels(String cmd, String iconFile, MouseListener mL) {
    super(cmd, iconFile);
    boolean checked = false;
    addMouseListener(mL); // Statuszeilentexte anzeigen, bei: Mouse over
    
    // One item is built per installed look and feel, so item index i matches lookAndFeels[i] and
    // the stored preference id. The stored id picks the same design only while the installed list
    // keeps its order.
    mFensterLookAndFeel = new NetzMenuItem[lookAndFeels.length];
    
    for(int i = 0; i < lookAndFeels.length; i++) {
      // Reset for every item so that only the item whose index equals the stored id is checked. A
      // stored id outside 0..length-1 leaves no item checked.
      checked = false;
      // aktuelles LookAndFeel im Menu markiert darzustellen
      if(User.preferences.getLookAndFeelId() == i) {
        checked = true;
      }
      
      mFensterLookAndFeel[i] = new NetzMenuItem(lookAndFeels[i].getName(), 0, 0, true, true, checked,
          Konst.PATH_IMAGES + "bNull.gif", Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
      add(mFensterLookAndFeel[i]);
    }
  }


  /**
   * Enablements.
   *
   * Kein Mdi-Fenster ageoeffnet
   **/
  @Override
  public void update000() {
    // All four states enable the menu and every item; selId is not used.
    setEnabled(true);
    for(int i = 0; i < lookAndFeels.length; i++) {
      mFensterLookAndFeel[i].setEnabled(true);
    }
  }

  /**
   * Enablements.
   *
   * Mdi-Fenster ageoeffnet, aber nicht aktiv
   **/
  @Override
  public void update100(int selId) {
    setEnabled(true);
    for(int i = 0; i < lookAndFeels.length; i++) {
      mFensterLookAndFeel[i].setEnabled(true);
    }
  }

  /**
   * Enablements.
   *
   * selId ungleich -1, aber nicht selektierbar (exte de iconifizierte Objekte)
   **/
  @Override
  public void update110(int selId) {
    setEnabled(true);
    for(int i = 0; i < lookAndFeels.length; i++) {
      mFensterLookAndFeel[i].setEnabled(true);
    }
  }

  /**
   * Enablements.
   *
   * Mdi-Fenster geoeffnet und aktiv
   * selId ungleich -1 und selektierbar
   **/
  @Override
  public void update111(int selId) {
    setEnabled(true);
    for(int i = 0; i < lookAndFeels.length; i++) {
      mFensterLookAndFeel[i].setEnabled(true);
    }
  }

  /**
   * Getter
   */
  public NetzMenuItem[] getMFensterLookAndFeel() {
    return mFensterLookAndFeel;
  }

  /**
   * Setter
   */
  public void setMFensterLookAndFeel(NetzMenuItem[] mi) {
    // The loops in this class run to lookAndFeels.length, so a replacement array needs at least
    // that many items, or they throw ArrayIndexOutOfBoundsException.
    mFensterLookAndFeel = mi;
  }

  
  /***************************************************************************************************************
   **** Ereignisbehandlung (von ActionListener)
   ***************************************************************************************************************/
  @Override
  public void actionPerformed(ActionEvent evt) {
    // Soundausgabe
    Player.playSound(5);

    Object source = evt.getSource();

    // => Selektion festestellen
    for(int i = 0; i < lookAndFeels.length; i++) {
      // Items are matched by identity; the first match applies its design and the break ends the
      // scan.
      if(source == mFensterLookAndFeel[i]) {
        // uebernimmt die Einstellungen vom LookAndFeel. Das Hauptfenster wird neu gezeichnet
        try {
          // If this throws, the following steps are skipped and the exception is only logged, so
          // the stored id and the checkmarks keep the previous design.
          UIManager.setLookAndFeel(lookAndFeels[i].getClassName());
          // Only the component tree of the main window is refreshed here.
          SwingUtilities.updateComponentTreeUI(Prg.hauptFenster);

          // LookAndFeel in User.preferences eintragen
          User.preferences.setLookAndFeelId(i);
    
          // aktuelles LookAndFeel als einziges als ausgewaehlt markieren
          // Menu mFensterLookAndFeel muss noch angepasst werden (Hacken)
          for(int j = 0; j < lookAndFeels.length; j++) {
            if(j == i) {
              mFensterLookAndFeel[j].setChecked(true);
            }
            else {
              mFensterLookAndFeel[j].setChecked(false);
            }
          }
        }
        catch(Exception ex) {
          Debug.println("HauptMenu.actionPerformed()", "catch", String.valueOf(ex));
        }
        break;
      }
    }

    // Updates vornehmen: selId ist ungleich -1, wenn ein Mdi-Fenster geoeffnet wurde
    Prg.hauptFenster.update(Prg.hauptFenster.getMdiDesktop().getSelectedId());
  }

  
  /**
   * Statuszeilenanzeige, wenn Objekt aktiv
   */
  @Override
  public void mouseEntered(MouseEvent evt) {
    Object source = evt.getSource();
    String display = "";
    boolean elementEnabled = true;

    // => Menuobjekt feststellen
    for(int i = 0; i < lookAndFeels.length; i++) {
      // If the source is none of the items, the status text stays empty and counts as enabled.
      if(source == mFensterLookAndFeel[i]) {
        display = lookAndFeels[i].getName() + " Design.";
        elementEnabled = mFensterLookAndFeel[i].isEnabled();
      }
    }

    try {
      Prg.hauptFenster.getStatusBar().writeLabelText(display, 1, elementEnabled, true);
    }
    catch(NullPointerException e) {
      // ganz am Anfang, wenn die Statuszeile noch nicht ins Leben gerufen wurde
    }
  }

  
  /**
   * Statuszeilenloeschung
   */
  @Override
  public void mouseExited(MouseEvent evt) {
    try {
      Prg.hauptFenster.getStatusBar().writeLabelText("", 0, true, true);
    }
    catch(NullPointerException e) {
      // ganz am Anfang, wenn die Statuszeile noch nicht ins Leben gerufen wurde
    }
  }

  
  /**
   * Sound ausgeben
   */
  @Override
  public void mouseClicked(MouseEvent evt) {
    Player.playSound(5);
  }

  
  /**
   * wird nicht benoetigt
   */
  @Override
  public void mousePressed(MouseEvent evt) {}

  
  /**
   * wird nicht benoetigt
   */
  @Override
  public void mouseReleased(MouseEvent evt) {}

}
