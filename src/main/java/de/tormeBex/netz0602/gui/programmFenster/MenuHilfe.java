/*
 * Builds the help menu with four items and reacts to their selection and to the mouse. Each item
 * is given this menu twice in its constructor, and actionPerformed and mouseEntered tell items
 * apart by comparing the event source with the item fields. Request help and search open the help
 * dialog, info shows the about dialog, and every action ends by asking the main window to refresh
 * enablements for the currently selected MDI frame. The four update methods all enable the menu
 * and every item. Hovering writes the item's status-bar text and leaving clears it.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.help.CSH;

/**
Ein Menu zur Darstellung, Verwaltung und Reaktion auf den Menuepunkt Hilfe
 **/
public class MenuHilfe extends NetzMenu {

  static final long serialVersionUID = -5359333497527883482L;

  /**
   * MenuItems
   */
  private NetzMenuItem mHilfeAnfordern;
  private NetzMenuItem mHilfeSuche;
  private NetzMenuItem mHilfeDirekthilfe;
  private NetzMenuItem mHilfeInfos;

  
  /**
   * Konstruktor
   */
  public MenuHilfe(String cmd, String icon, MouseListener mL) {
    // The caller's listener handles hovering over the menu title itself, while the items are
    // handed this menu instead.
    super(cmd, icon);

    // Statuszeilentexte anzeigen, bei: Mouse over
    addMouseListener(mL);

    mHilfeAnfordern = new NetzMenuItem("mHilfeAnfordern", 0, 112,
      true, false, false, Konst.PATH_IMAGES + "bHilfe1.gif", "", this, this);
    add(mHilfeAnfordern);

    mHilfeSuche = new NetzMenuItem("mHilfeSuche", 0, 0,
      true, false, false, Konst.PATH_IMAGES + "bNull.gif", "", this, this);
    add(mHilfeSuche);

    // Direct help is the only item with a second action listener: selecting it starts JavaHelp
    // tracking, where help for the next clicked component is shown as a popup, while this menu's
    // actionPerformed only plays the sound and refreshes for it.
    mHilfeDirekthilfe = new NetzMenuItem("mHilfeDirekthilfe", 1, 112,
      true, false, false, Konst.PATH_IMAGES + "bDirekthilfe1.gif", "", this, this);
    add(mHilfeDirekthilfe);
    // kontextsensitive Hilfe nach Anklicken eines Elements als Popup anzeigen
    mHilfeDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH"));

    addSeparator();
    
    mHilfeInfos = new NetzMenuItem("mHilfeInfos", 0, 0,
      true, false, false, Konst.PATH_IMAGES + "bNull.gif", "", this, this);
    add(mHilfeInfos);
  }

  
  /**
   * Getter und Setter
   */
  public NetzMenuItem getMHilfeAnfordern() {
    return mHilfeAnfordern;
  }

  /**
   * Setters only replace the field reference; the item added to the menu in the constructor stays
   * there, and actionPerformed and mouseEntered then compare event sources against the new
   * reference.
   */
  public void setMHilfeAnfordern(NetzMenuItem mi) {
    mHilfeAnfordern = mi;
  }

  public NetzMenuItem getMHilfeSuche() {
    return mHilfeSuche;
  }

  public void setMHilfeSuche(NetzMenuItem mi) {
    mHilfeSuche = mi;
  }

  public NetzMenuItem getMHilfeDirekthilfe() {
    return mHilfeDirekthilfe;
  }

  public void setMHilfeDirekthilfe(NetzMenuItem mi) {
    mHilfeDirekthilfe = mi;
  }

  public NetzMenuItem getMHilfeInfos() {
    return mHilfeInfos;
  }

  public void setMHilfeInfos(NetzMenuItem mi) {
    mHilfeInfos = mi;
  }


  /**
   * Enablements.
   *
   * Kein Mdi-Fenster ageoeffnet
   */
  @Override
  public void update000() {
    // Every state variant below enables the menu and all four items alike, so help stays available
    // whatever the MDI windows are doing.
    setEnabled(true);
    mHilfeAnfordern.setEnabled(true);
    mHilfeSuche.setEnabled(true);
    mHilfeDirekthilfe.setEnabled(true);
    mHilfeInfos.setEnabled(true);
  }

  /**
   * Enablements.
   *
   * Mdi-Fenster geoeffnet, aber nicht aktiv
   */
  @Override
  public void update100(int selId) {
    setEnabled(true);
    mHilfeAnfordern.setEnabled(true);
    mHilfeSuche.setEnabled(true);
    mHilfeDirekthilfe.setEnabled(true);
    mHilfeInfos.setEnabled(true);
  }

  /**
   * Enablements.
   *
   * selId ungleich -1, aber nicht selektierbar
   */
  @Override
  public void update110(int selId) {
    setEnabled(true);
    mHilfeAnfordern.setEnabled(true);
    mHilfeSuche.setEnabled(true);
    mHilfeDirekthilfe.setEnabled(true);
    mHilfeInfos.setEnabled(true);
  }

  /**
   * Enablements.
   *
   * Mdi-Fenster geoeffnet und aktiv, selId ungleich -1 und selektierbar
   */
  @Override
  public void update111(int selId) {
    setEnabled(true);
    mHilfeAnfordern.setEnabled(true);
    mHilfeSuche.setEnabled(true);
    mHilfeDirekthilfe.setEnabled(true);
    mHilfeInfos.setEnabled(true);
  }


  /***************************************************************************************************************
   **** Ereignisbehandlung (von ActionListener)
   ***************************************************************************************************************/
  @Override
  public void actionPerformed(ActionEvent evt) {
    // Soundausgabe
    Player.playSound(5);

    // An event from mHilfeDirekthilfe matches none of the branches below, so it reaches only the
    // sound and the refresh.
    Object source = evt.getSource();
    if(source == mHilfeAnfordern)
      Prg.hilfe.displayHelpFromDlg(null, "c00000000", "TOC");

    // Search opens the same help id as request help and differs only in the view named last,
    // "Search" instead of "TOC"; at most one branch runs because the source is a single object.
    if(source == mHilfeSuche)
      Prg.hilfe.displayHelpFromDlg(null, "c00000000", "Search");
      
    else 
      if(source == mHilfeInfos)
        Prg.showDlgInfoUeber();

    // Updates vornehmen: id ist ungleich -1, wenn ein Mdi-Fenster geoeffnet wurde
    Prg.hauptFenster.update(Prg.hauptFenster.getMdiDesktop().getSelectedId());
  }

  
  /**
   * Statuszeilenanzeige, wenn Objekt aktiv
   */
  @Override
  public void mouseEntered(MouseEvent evt) {
    // Both values keep these defaults, empty text and enabled, when the source is none of the four
    // items.
    Object source = evt.getSource();
    String display = "";
    boolean elementEnabled = true;

    // => Menuobjekt feststellen
    if(source == mHilfeAnfordern) {
      display = Texte.getString("mHilfeAnfordern", 1);
      elementEnabled = mHilfeAnfordern.isEnabled();
    }

    if(source == mHilfeSuche) {
      display = Texte.getString("mHilfeSuche", 1);
      elementEnabled = mHilfeSuche.isEnabled();
    }
    else 
      if(source == mHilfeDirekthilfe) {
        display = Texte.getString("mHilfeDirekthilfe", 1);
        elementEnabled = mHilfeDirekthilfe.isEnabled();
      }
      else 
        if(source == mHilfeInfos) {
          display = Texte.getString("mHilfeInfos", 1);
          elementEnabled = mHilfeInfos.isEnabled();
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
      // An empty text with the arguments 0, true, true clears the hint no matter which item or
      // menu the pointer left.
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
    // Plays the same sound number as actionPerformed.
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
