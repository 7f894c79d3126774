/*
 * A submenu with one item per map colour: choosing an item opens a colour chooser set to the
 * selected map's current colour, and a confirmed choice is written into both the map and the user
 * preferences before the map is redrawn. Colours are reached by reflection only: each code in
 * FARBEN is joined to "getFarbe" or "setFarbe" and a component letter R, G or B. A new code
 * therefore needs matching getters and setters on Karte and on the preferences object. The update
 * hooks enable the items only in update111, and the mouse handlers show each item's help text in
 * the status bar.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Method;

import javax.swing.JColorChooser;

/**
Ein Menu mit einem Eintrag je Kartenfarbe; die Wahl eines Eintrags oeffnet einen Farbdialog
auf der aktuellen Farbe der selektierten Karte.
 **/
public class MenuAnsichtFarben extends NetzMenu {

  static final long serialVersionUID = 1L;

  /**
   * Kuerzel der Kartenfarben, wie sie in den Gettern und Settern von Karte stehen
   * (Kartenhintergrund, Meer, Kontinente, Kontur-Umriss, Netz, Nullmeridian und Aequator,
   * laengentreue Breitenkreise, Orte, Wrackstellen)
   **/
  private static final String[] FARBEN = {"KaHi", "Meer", "Kont", "KoUm", "Netz", "Null", "LtBk", "Orte", "WrSt"};

  /**
   * Index i of this array belongs to FARBEN[i]; actionPerformed and mouseEntered find the clicked
   * item by identity over that shared index.
   */
  private NetzMenuItem mAnsichtFarbe[];


  /***************************************************************************************************************
   **** Konstruktor
   ***************************************************************************************************************/
  public MenuAnsichtFarben(String actionCmd, String iconFile, MouseListener mL) {
    super(actionCmd, iconFile);
    addMouseListener(mL); // Statuszeilentexte anzeigen, bei: Mouse over

    mAnsichtFarbe = new NetzMenuItem[FARBEN.length];
    for(int i = 0; i < FARBEN.length; i++) {
      // The key "mAnsichtFarbe" + code is the same Texte key whose entry 1 mouseEntered shows in
      // the status bar.
      mAnsichtFarbe[i] = new NetzMenuItem("mAnsichtFarbe" + FARBEN[i], 0, 0, false, false, false,
          Konst.PATH_IMAGES + "bNull.gif", Konst.PATH_IMAGES + "bNull.gif", this, this);
      add(mAnsichtFarbe[i]);
    }
  }


  /**
   * Enablements: die Farben lassen sich nur an einer gezeichneten Karte aendern.
   **/
  @Override
  public void update000() {
    setItemsEnabled(false);
  }

  @Override
  public void update100(int selId) {
    setItemsEnabled(false);
  }

  @Override
  public void update110(int selId) {
    setItemsEnabled(false);
  }

  @Override
  public void update111(int selId) {
    setItemsEnabled(true);
  }

  private void setItemsEnabled(boolean b) {
    for(int i = 0; i < FARBEN.length; i++) {
      mAnsichtFarbe[i].setEnabled(b);
    }
  }

  /***************************************************************************************************************
   **** Ereignisbehandlung (von ActionListener)
   ***************************************************************************************************************/
  @Override
  public void actionPerformed(ActionEvent evt) {
    // Soundausgabe
    Player.playSound(5);

    Object source = evt.getSource();
    int idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();

    for(int i = 0; i < FARBEN.length; i++) {
      // With an idMdi of 0 or less no dialog opens, but the sound has already played and the main
      // window update below still runs.
      if(source == mAnsichtFarbe[i] && idMdi > 0) {
        MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
        Karte karte = mdiFenster.getKarte();
        try {
          // For "Meer" this calls getFarbeMeerR, getFarbeMeerG and getFarbeMeerB; a missing getter
          // or a value outside 0 to 255 throws, and the catch only logs it.
          Color alt = new Color(getRGB(karte, FARBEN[i], "R"), getRGB(karte, FARBEN[i], "G"), getRGB(karte, FARBEN[i], "B"));
          Color neu = JColorChooser.showDialog(Prg.hauptFenster, mAnsichtFarbe[i].getText(), alt);
          // Abbruch im Farbdialog laesst alles, wie es ist
          if(neu != null) {
            // The map is written before the preferences, so if a map setter throws, the
            // preferences keep their old colour.
            setRGB(karte, FARBEN[i], neu);
            setRGB(User.preferences, FARBEN[i], neu);
            mdiFenster.setKarteVeraendert(true);
            // Marking the map as changed before the redraw lets the colour count as an unsaved
            // change.
            mdiFenster.karteToScreen(0);
          }
        }
        catch(Exception ex) {
          Debug.println("MenuAnsichtFarben.actionPerformed()", "catch", String.valueOf(ex));
        }
        // At most one item can be the event source, so the loop stops at the first match.
        break;
      }
    }

    Prg.hauptFenster.update(Prg.hauptFenster.getMdiDesktop().getSelectedId());
  }

  private static int getRGB(Object ziel, String farbe, String anteil) throws Exception {
    Method getter = ziel.getClass().getMethod("getFarbe" + farbe + anteil);
    // The getter must return an Integer (or int); any other type fails the cast with an exception
    // that reaches the caller's catch.
    return ((Integer)getter.invoke(ziel)).intValue();
  }

  /**
   * Schreibt die drei Farbanteile ueber die Setter setFarbe<Kuerzel>R/G/B des Ziels.
   */
  private static void setRGB(Object ziel, String farbe, Color c) throws Exception {
    int[] rgb = {c.getRed(), c.getGreen(), c.getBlue()};
    String[] anteil = {"R", "G", "B"};
    for(int j = 0; j < 3; j++) {
      // The setter is looked up with an exact int parameter, so a setter taking Integer would not
      // be found.
      ziel.getClass().getMethod("setFarbe" + farbe + anteil[j], int.class).invoke(ziel, rgb[j]);
    }
  }


  /**
   * Statuszeilenanzeige, wenn Objekt aktiv; beim Verlassen geloescht
   */
  @Override
  public void mouseEntered(MouseEvent evt) {
    for(int i = 0; i < FARBEN.length; i++) {
      if(evt.getSource() == mAnsichtFarbe[i]) {
        Prg.hauptFenster.getStatusBar().writeLabelText(Texte.getString("mAnsichtFarbe" + FARBEN[i], 1), 1,
            mAnsichtFarbe[i].isEnabled(), true);
      }
    }
  }

  @Override
  public void mouseExited(MouseEvent evt) {
    // Every item, and the menu itself, clears the status line on exit, whichever item was last
    // entered.
    Prg.hauptFenster.getStatusBar().writeLabelText("", 0, true, true);
  }

  @Override
  public void mouseClicked(MouseEvent evt) {
    Player.playSound(5);
  }

  @Override
  public void mousePressed(MouseEvent evt) {}

  @Override
  public void mouseReleased(MouseEvent evt) {}

}
