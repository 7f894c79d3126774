package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Ein Menu zur Darstellung und Verwaltung aller im Programm geoeffneten
 * MdiFenster
 */
public class MenuFensterOffeneFenster extends NetzMenu {

  static final long serialVersionUID = -5359333497527883482L;

  
  /**
   * Array, das alle im Programm geoeffneten MdiFenster enthaelt
   */
  private NetzMenuItem mFensterOffenesFenster[];

  
  /**
   * Konstruktor
   */
  public MenuFensterOffeneFenster(String cmd, String iconFile, MouseListener mL) {
    super(cmd, iconFile);
    // The array has count + 1 slots: index 0 is the placeholder, and window ids
    // 1..getMdiFensterCount() map directly to their slots. For example, a count of 5 gives slots 0
    // to 5.
    addMouseListener(mL); // Statuszeilentexte anzeigen, bei: Mouse over

    // alle Menueobjekte, die Eintraege in der aktuellen Anzahl der Mdi-Fenster enthalten
    mFensterOffenesFenster = new NetzMenuItem[User.preferences.getMdiFensterCount() + 1];
   
    // Dummy, jederzeit verfuegbar,
    mFensterOffenesFenster[0] = new NetzMenuItem("mFensterOffenesFenster0", 0, 0,
      false, false, false, Konst.PATH_IMAGES + "bNull.gif", Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
    add(mFensterOffenesFenster[0]);
    
    // Anfangs werden keine geoeffneten Fenster angezeigt, daher leer
    for(int i = 1; i <= User.preferences.getMdiFensterCount(); i++) {
      // Entries 1..count are created but not added here; mFensterOffeneFensterUpdate adds each one
      // when its window opens.
      mFensterOffenesFenster[i] = new NetzMenuItem(Texte.getString("karte") + i,
        0, 0, true, true, false, Konst.PATH_IMAGES + "bNull.gif", Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
    }
  }

  
  /**
   * Enablements.
   *
   * Kein Mdi-Fenster ageoeffnet
   */
  @Override
  public void update000() {
    setEnabled(true);
    // Every state enables all slots, including the placeholder and slots not currently in the
    // menu; selId is not used.
    for(int i = 0; i <= User.preferences.getMdiFensterCount(); i++) {
      mFensterOffenesFenster[i].setEnabled(true);
    }
  }

  
  /**
   * Enablements**.
   *
   * Mdi-Fenster ageoeffnet, aber nicht aktiv
   */
  @Override
  public void update100(int selId) {
    setEnabled(true);
    for(int i = 0; i <= User.preferences.getMdiFensterCount(); i++) {
      mFensterOffenesFenster[i].setEnabled(true);
    }
  }

  
  /**
   * Enablements.
   *
   * selId ungleich -1, aber nicht selektierbar (extene iconifizierte Objekte)
   */
  @Override
  public void update110(int selId) {
    setEnabled(true);
    for(int i = 0; i <= User.preferences.getMdiFensterCount(); i++) {
      mFensterOffenesFenster[i].setEnabled(true);
    }
  }

  
  /**
   * Enablements.
   *
   * Mdi-Fenster geoeffnet und aktiv selId ungleich -1 und selektierbar
   */
  @Override
  public void update111(int selId) {
    setEnabled(true);
    for(int i = 0; i <= User.preferences.getMdiFensterCount(); i++) {
      mFensterOffenesFenster[i].setEnabled(true);
    }
  }

  
  /**
   * Updaten der Dynamischen Objekte mFensterOffeneFenster[] nach Modifikationvon MdiFrame
   *
   * @param id
   * @param winStatus: 1 => win opened 2 => win closed 3 => win activated 4 =>
   *        win disactivated
   */
  public void mFensterOffeneFensterUpdate(int id, int winStatus) {
    // Any winStatus other than the four Konst.GUI_FRAME_ values only reapplies the look and feel.
    
    // alle offenen MdiFenster
    JInternalFrame[] mdiF = Prg.hauptFenster.getMdiDesktop().getAllFrames();
    
    // LookAndFeel setzen/updaten
    UIManager.LookAndFeelInfo lookAndFeels[] = UIManager.getInstalledLookAndFeels();
    try {
      // An invalid stored id throws inside the try and is only logged, so the menu keeps its
      // current design and the switch still runs.
      UIManager.setLookAndFeel(lookAndFeels[User.preferences.getLookAndFeelId()].getClassName());
      SwingUtilities.updateComponentTreeUI(this);
    }
    catch(Exception ex) {
      Debug.println("MenuFensterOffeneFenster.mFensterOffeneFensterUpdate()", "CATCH", String.valueOf(ex));
    }

    // id indexes the slot array directly and must lie within 1..getMdiFensterCount(). mdiF is read
    // once, at the start of the call: when a window opens, a length of 1 means it is the first, so
    // the placeholder is taken out. When a window closes, a length of 0 means none is left, so the
    // placeholder returns.
    switch(winStatus) {
      // Ein neues Mdi-Fenster hinzugekommen: id entspricht extern gebuchter Id
      case Konst.GUI_FRAME_OPENED: {
        // Platzhaltereintrag mit ID 0 entfernen, falls vorhanden
        if(mdiF.length == 1)
          remove(mFensterOffenesFenster[0]);
        
        // Das neue Fenster uebernehmen
        add(mFensterOffenesFenster[id]);
        break;
      }
      
      // Ein Mdi-Fenster wurde geschlossen
      case Konst.GUI_FRAME_CLOSED: {
        // Resets the entry to its default title, the karte text followed by the id (for id 3, the
        // id part is 3), so the next window in this slot starts from that text.
        mFensterOffenesFenster[id].setText(Texte.getString("karte") + String.valueOf(id));
        remove(mFensterOffenesFenster[id]);
        
        // Falls kein Mdi-Fenster vorhanden ist, Platzhaltereintrag mit ID 0 hinzufuegen
        if(mdiF.length == 0)
          add(mFensterOffenesFenster[0]);
        break;
      }
      
      // Ein Mdi-Fenster wurde aktiviert
      case Konst.GUI_FRAME_ACTIVATED: {
        // The checkmark changes only while the slot item is visible; hidden items keep their
        // state.
        if(mFensterOffenesFenster[id].isVisible())
          mFensterOffenesFenster[id].setChecked(true);
        break;
      }
      
      // Ein Mdi-Fenster wurde desaktiviert
      case Konst.GUI_FRAME_DEACTIVATED:
      {
        if(mFensterOffenesFenster[id].isVisible())
          mFensterOffenesFenster[id].setChecked(false);
        break;
      }
      default:
        break;
    }
  }

  
  /**
   * Getter
   */
  public NetzMenuItem[] getMFensterOffenesFenster() {
    return mFensterOffenesFenster;
  }

  
  /**
   * Setter
   */
  public void setMFensterOffenesFenster(NetzMenuItem[] mi) {
    // The loops here run to getMdiFensterCount(), so a replacement array needs count + 1 slots.
    mFensterOffenesFenster = mi;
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
    for(int i = 1; i <= User.preferences.getMdiFensterCount(); i++) {
      // The loop starts at 1, so choosing the placeholder only plays the sound and triggers the
      // update. A matching id selects its window; a vetoed selection is only logged.
      if(source == mFensterOffenesFenster[i]) {
        // entspechendes MdiFrame aktivieren
        MdiFenster mf = Prg.hauptFenster.getMdiDesktop().getMdiFenster(i);
        try {
          mf.setSelected(true);
        }
        catch(PropertyVetoException ex) {
          Debug.println("HauptMenu.actionPerformed()", String.valueOf(ex));
        }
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
    if(source == mFensterOffenesFenster[0]) { // Dummy mit ID 0
      display = Texte.getString("mFensterOffenesFenster0", 1);
      elementEnabled = mFensterOffenesFenster[0].isEnabled();
    }

    // The placeholder uses its own text key. The other entries append a suffix text to their
    // current title, so a changed title shows up here too.
    for(int i = 1; i <= User.preferences.getMdiFensterCount(); i++) {
      if(source == mFensterOffenesFenster[i]) {
        display = mFensterOffenesFenster[i].getText() + Texte.getString("mFensterOffenesFensterX", 1);
        elementEnabled = mFensterOffenesFenster[i].isEnabled();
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
