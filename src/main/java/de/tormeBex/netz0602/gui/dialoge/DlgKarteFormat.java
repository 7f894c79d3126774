/*
 * Lets the user edit the print layout of the map in one MDI window: paper orientation, the four
 * page margins, whether a frame is printed and how thick it is, and whether header and footer
 * lines are printed. On construction the map's stored format rectangle is turned into four
 * margins. The panels and the button row are then built from those fields, and the dialog is shown
 * centred. While it is open, the inner listener classes keep the fields in step with the controls,
 * and switching orientation rotates the four margins by one side. OK validates the margins,
 * converts them back into the format's X, Y, width and height and marks the window's map as
 * changed; Escape, Cancel and closing the window all call bAbbrechenClick.
 */
package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.drucken.DruckFormat;
import de.tormeBex.netz0602.gui.NetzDialog;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;

/******************************************************************************
 * Klasse : DlgKarteFormat
 ******************************************************************************
 * 
 * Dialog zur Einstellung der Kartenformat-Parameter.
 * 
 *****************************************************************************/

public class DlgKarteFormat extends NetzDialog {
  
  static final long serialVersionUID = -6271061169972608645L;
  
  // Innere Klassen
  class ComboBoxRenderer extends JLabel implements ListCellRenderer<Object> {
    
    /**
     * serialVersionUID
     */
    static final long serialVersionUID = -5359333497527883482L;
    
    // Konstruktor
    public ComboBoxRenderer() {
      setHorizontalAlignment(JLabel.LEFT);
      setVerticalAlignment(JLabel.CENTER);
    }
    
    /*
     * This method finds the image and text corresponding to the selected value and returns the label, set up to display the text and image. (non-Javadoc)
     * 
     * @see
     * javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // The combo box items are the Integer positions 0 to countRahmenDickePt − 1, so the value is
      // an index into the parallel label and icon tables; value 4 shows strRahmenDickePt[4] with
      // imgRahmenDickePt[4].
      int selectedIndex = (Integer) value;
      
      // Index −1 is the closed combo box's own display, which is drawn transparent so the combo
      // background shows through; popup rows are opaque so the selection colours set below are
      // actually painted.
      if (index == -1) {
        setOpaque(false);
      } else {
        setOpaque(true);
      }
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      } else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      
      String label;
      ImageIcon icon;
      label = strRahmenDickePt[selectedIndex];
      icon = imgRahmenDickePt[selectedIndex];
      if (icon != null) {
        setIcon(icon);
        setText(label);
      }
      return this;
    }
    
  }
  
  /**
   * Keeps the frame, thickness, header and footer fields in step with their controls as the user
   * changes them; margin text fields are not handled here and are read only on an orientation
   * change or on OK.
   */
  class DlgActionListener implements ActionListener {
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
      Object obj;
      
      obj = ae.getSource();
      if (obj instanceof JCheckBox) {
        if (obj == cbRahmenDrucken) {
          // Turning the frame off clears and disables header and footer but leaves
          // kopfZeileDrucken and fussZeileDrucken unchanged, because setSelected fires no action
          // event; turning the frame on again restores those earlier choices, e.g. header on,
          // frame off, frame on shows the header checked again.
          rahmenDrucken = cbRahmenDrucken.isSelected();
          if (rahmenDrucken) {
            lRahmenDickePt.setEnabled(true);
            cbRahmenDickePt.setEnabled(true);
            cbKopfZeileDrucken.setSelected(kopfZeileDrucken);
            cbKopfZeileDrucken.setEnabled(true);
            cbFussZeileDrucken.setSelected(fussZeileDrucken);
            cbFussZeileDrucken.setEnabled(true);
          } else {
            lRahmenDickePt.setEnabled(false);
            cbRahmenDickePt.setEnabled(false);
            cbKopfZeileDrucken.setSelected(false);
            cbKopfZeileDrucken.setEnabled(false);
            cbFussZeileDrucken.setSelected(false);
            cbFussZeileDrucken.setEnabled(false);
          }
        } else if (obj == cbKopfZeileDrucken) {
          kopfZeileDrucken = cbKopfZeileDrucken.isSelected();
        } else if (obj == cbFussZeileDrucken) {
          fussZeileDrucken = cbFussZeileDrucken.isSelected();
        }
        return;
      }
      if (obj instanceof JComboBox<?>) {
        if (obj == cbRahmenDickePt) {
          // The combo position maps straight to a thickness in points; position 2 gives 0.75.
          rahmenDickePt = fltRahmenDickePt[cbRahmenDickePt.getSelectedIndex()];
        }
        return;
      }
      
    }
    
  }
  
  /**
   * Gives the dialog default keys: Enter acts as OK and Escape as Cancel, each only while that
   * button is enabled.
   */
  class DlgKeyAdapter extends KeyAdapter {
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent ke) {
      Object obj;
      int keyCode;
      
      obj = ke.getSource();
      keyCode = ke.getKeyCode();
      // While a combo box popup is open, Enter and Escape belong to the popup for choosing or
      // closing, so they must not also close the dialog.
      if (obj instanceof JComboBox<?>) {
        if (((JComboBox<?>) obj).isPopupVisible()) {
          return;
        }
      }
      switch (keyCode) {
        case KeyEvent.VK_ENTER:
          if (bOk.isEnabled()) {
            bOkClick();
          }
          break;
        case KeyEvent.VK_ESCAPE:
          if (bAbbrechen.isEnabled()) {
            bAbbrechenClick();
          }
          break;
      }
      return;
    }
    
  }
  
  /**
   * Handles clicks on the two orientation toggles and on the dialog buttons; a sound is played on
   * every click before the source is examined.
   */
  class DlgMouseAdapter extends MouseAdapter {
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent me) {
      Object obj;
      
      Player.playSound(1);
      obj = me.getSource();
      // Both toggle branches first reset the margin fields to black, clearing any red marking left
      // by a failed OK.
      if (obj instanceof JToggleButton) {
        if (obj == bHochformat) {
          tfRandLinks.setForeground(Color.BLACK);
          tfRandOben.setForeground(Color.BLACK);
          tfRandRechts.setForeground(Color.BLACK);
          tfRandUnten.setForeground(Color.BLACK);
          // A toggle button flips its own state when clicked, so clicking the already active
          // Hochformat button would deselect it; selecting it again keeps one orientation active.
          if (orientation == 1) {
            bHochformat.setSelected(true);
          } else {
            // Going to portrait rotates the margins: new left is old top, top is old right, right
            // is old bottom, bottom is old left. With left 10, top 20, right 30, bottom 40 the
            // fields become 20, 30, 40 and 10.
            orientation = 1;
            bQuerformat.setSelected(false);
            bHochformat.setSelected(true);
            
            // Randabstände der Karte vom Papierrand
            randLinks = randLesen(tfRandLinks);
            // The current field text is read first so unsaved edits take part in the rotation; an
            // unreadable field counts as 0.
            randOben = randLesen(tfRandOben);
            randRechts = randLesen(tfRandRechts);
            randUnten = randLesen(tfRandUnten);
            // Wechsel Querformat - Hochformat
            tfRandLinks.setText(Konst.FMT_0_00.format(randOben));
            tfRandOben.setText(Konst.FMT_0_00.format(randRechts));
            tfRandRechts.setText(Konst.FMT_0_00.format(randUnten));
            tfRandUnten.setText(Konst.FMT_0_00.format(randLinks));
            // Reading the fields back makes the stored values match the formatted text; randLesen
            // accepts a comma as decimal separator, so a formatter that writes one still parses.
            randLinks = randLesen(tfRandLinks);
            randOben = randLesen(tfRandOben);
            randRechts = randLesen(tfRandRechts);
            randUnten = randLesen(tfRandUnten);
          }
        } else if (obj == bQuerformat) {
          tfRandLinks.setForeground(Color.BLACK);
          tfRandOben.setForeground(Color.BLACK);
          tfRandRechts.setForeground(Color.BLACK);
          tfRandUnten.setForeground(Color.BLACK);
          // Same reselect as for Hochformat, so clicking the active toggle cannot turn it off.
          if (orientation == 0) {
            bQuerformat.setSelected(true);
          } else {
            // Going to landscape applies the inverse rotation: left takes old bottom, top old
            // left, right old top, bottom old right. Left 10, top 20, right 30, bottom 40 becomes
            // 40, 10, 20, 30, and switching back to portrait restores the original values.
            orientation = 0;
            bQuerformat.setSelected(true);
            bHochformat.setSelected(false);
            
            // Randabstände der Karte vom Papierrand
            randLinks = randLesen(tfRandLinks);
            randOben = randLesen(tfRandOben);
            randRechts = randLesen(tfRandRechts);
            randUnten = randLesen(tfRandUnten);
            // Wechsel Hochformat - Querformat
            tfRandLinks.setText(Konst.FMT_0_00.format(randUnten));
            tfRandOben.setText(Konst.FMT_0_00.format(randLinks));
            tfRandRechts.setText(Konst.FMT_0_00.format(randOben));
            tfRandUnten.setText(Konst.FMT_0_00.format(randRechts));
            randLinks = randLesen(tfRandLinks);
            randOben = randLesen(tfRandOben);
            randRechts = randLesen(tfRandRechts);
            randUnten = randLesen(tfRandUnten);
          }
        }
        return;
      } else if (obj instanceof JButton) {
        // Each button acts only while enabled, matching the key handler.
        if (obj == bOk) {
          if (bOk.isEnabled())
            bOkClick();
        } else if (obj == bAbbrechen) {
          if (bAbbrechen.isEnabled())
            bAbbrechenClick();
        } else if (obj == bHilfe) {
          if (bHilfe.isEnabled())
            bHilfeClick();
        }
        return;
      }
    }
    
  }
  
  /**
   * Closing the window from its title bar is handled as Cancel.
   */
  class DlgWindowAdapter extends WindowAdapter {
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
     */
    public void windowClosing(WindowEvent we) {
      bAbbrechenClick();
    }
    
  }
  
  // Attribute
  // Interne Objekte für Mdi
  private Karte karte;
  /**
   * Format read at start to derive the margins; on OK the values are written through
   * karte.getFormat() again.
   */
  private DruckFormat format;
  
  // Ausrichtungs-Panel
  private int orientation;
  /**
   * Hochformat and Querformat act as a pair that matches orientation: 1 selects Hochformat, 0
   * Querformat.
   */
  private JToggleButton bHochformat;
  private JToggleButton bQuerformat;
  
  // Ränder-Panel
  private float randLinks;
  private JLabel lRandLinks;
  /**
   * Margins are measured from the page edges as seen in the chosen orientation, so in landscape
   * left plus right are checked against the page height constant.
   */
  private JTextField tfRandLinks;
  private float randRechts;
  private JLabel lRandRechts;
  private JTextField tfRandRechts;
  private float randOben;
  private JLabel lRandOben;
  private JTextField tfRandOben;
  private float randUnten;
  private JLabel lRandUnten;
  private JTextField tfRandUnten;
  
  // Rahmen- und Textzeilen-Panel
  private boolean rahmenDrucken;
  /**
   * When cleared, the thickness choice and both text line boxes are disabled.
   */
  private JCheckBox cbRahmenDrucken;
  private float rahmenDickePt;
  /**
   * Length of the three parallel tables below and number of combo box entries; one index selects
   * from all of them.
   */
  private int countRahmenDickePt;
  /**
   * Thickness in points for each combo position, in ascending order.
   */
  private float[] fltRahmenDickePt;
  private String[] strRahmenDickePt;
  private ImageIcon[] imgRahmenDickePt;
  private JLabel lRahmenDickePt;
  /**
   * Items are Integer positions, turned into text and icon by ComboBoxRenderer.
   */
  private JComboBox<Object> cbRahmenDickePt;
  /**
   * Last user choice for the header line, kept while the frame is off so it can be restored.
   */
  private boolean kopfZeileDrucken;
  private JCheckBox cbKopfZeileDrucken;
  private boolean fussZeileDrucken;
  private JCheckBox cbFussZeileDrucken;
  
  // Konstruktor
  public DlgKarteFormat(JFrame parent, String titel, boolean modal, int idMdi) {
    // With an index outside 1 to the MDI window count the constructor returns right after the base
    // set-up, so nothing is loaded, built or shown.
    super(parent, titel, modal, idMdi);
    JPanel panel;
    Insets insets;
    
    // Initialisieren
    if (idMdi < 1 || idMdi > User.preferences.getMdiFensterCount())
      return;
    // Attribute belegen
    initDaten();
    // Order matters: initDaten fills the fields the panels display, initHelp sets the prefix every
    // help ID is built from, and initEventBeobachtung creates the listeners passed into the panel
    // builders below.
    initHelp();
    initEventBeobachtung();
    // The title is extended by the name of the MDI window whose map is edited.
    this.setTitle(titel + " " + Prg.hauptFenster.getMdiDesktop().getMdiFenster(this.idMdi).getName());
    initButtons();
    
    // Inhalte anlegen
    insets = new Insets(5, 5, 5, 5);
    panel = createPanelAusrichtung(keyAdapter, mouseAdapter);
    Tools.addGridBagLayout(this.dlgPane, this.dlgGridBagLayout, panel, 0, 0, 0, 0, 1, 1, 0.0, 0.0, insets);
    panel = createPanelRaender(keyAdapter);
    Tools.addGridBagLayout(this.dlgPane, this.dlgGridBagLayout, panel, 1, 0, 0, 0, 1, 1, 0.5, 1.0, insets);
    panel = createPanelRahmenUndTextzeilen(actionListener, keyAdapter);
    Tools.addGridBagLayout(this.dlgPane, this.dlgGridBagLayout, panel, 0, 1, 0, 0, 2, 1, 0.5, 1.0, insets);
    panel = createPanelButtons(keyAdapter, mouseAdapter, 0);
    Tools.addGridBagLayout(this.dlgPane, this.dlgGridBagLayout, panel, 0, 2, 0, 0, 2, 1, 0.0, 0.0, insets);
    // Dialog zentrieren, anzeigen
    this.pack();
    this.setResizable(false);
    zentriere(Prg.hauptFenster);
    this.setVisible(true);
    
    return;
  }
  
  // Standard-Konstruktor
  public DlgKarteFormat() {
    // Builds only the base dialog: no data is loaded, no controls are created and no listeners are
    // registered.
    super();
  }
  
  /**
   * Saves the input only if all four margins are at least 10 mm and opposite margins leave room for
   * the map on the page. Otherwise the faulty fields turn
   * red and the dialog stays open. The flags in fehler are ordered left, top, right, bottom.
   */
  protected void bOkClick() {
    // Flags are set by the minimum test and by the page-fit test below. The minimum test sets
    // black as well as red, so a field corrected since the last try loses its marking. The
    // page-fit test only adds red, so it must run second.
    boolean[] fehler = new boolean[4];
    int antwortId = 0;
    int idx = 0;
    
    // Benutzereingaben einlesen
    datenLesen();
    // Benutzereingaben prüfen (Mindestrand 10 mm)
    if (randLinks < 10.0f) {
      fehler[0] = true;
      tfRandLinks.setForeground(Color.RED);
    } else {
      tfRandLinks.setForeground(Color.BLACK);
    }
    if (randOben < 10.0f) {
      fehler[1] = true;
      tfRandOben.setForeground(Color.RED);
    } else {
      tfRandOben.setForeground(Color.BLACK);
    }
    if (randRechts < 10.0f) {
      fehler[2] = true;
      tfRandRechts.setForeground(Color.RED);
    } else {
      tfRandRechts.setForeground(Color.BLACK);
    }
    if (randUnten < 10.0f) {
      fehler[3] = true;
      tfRandUnten.setForeground(Color.RED);
    } else {
      tfRandUnten.setForeground(Color.BLACK);
    }
    // Gegenüberliegende Ränder müssen Platz für die Karte lassen
    float seiteBreite = (orientation == 1) ? Konst.UNIT_DIN_A4_WIDTH : Konst.UNIT_DIN_A4_HEIGHT;
    // In portrait the width constant limits left plus right and the height constant limits top
    // plus bottom; in landscape they swap. Example in portrait: left 100 and right 120 each pass
    // the minimum, but both turn red when 220 is not below the width constant.
    float seiteHoehe = (orientation == 1) ? Konst.UNIT_DIN_A4_HEIGHT : Konst.UNIT_DIN_A4_WIDTH;
    if (randLinks + randRechts >= seiteBreite) {
      fehler[0] = true;
      fehler[2] = true;
      tfRandLinks.setForeground(Color.RED);
      tfRandRechts.setForeground(Color.RED);
    }
    if (randOben + randUnten >= seiteHoehe) {
      fehler[1] = true;
      fehler[3] = true;
      tfRandOben.setForeground(Color.RED);
      tfRandUnten.setForeground(Color.RED);
    }
    // Eingaben prüfen
    if (fehler[0] || fehler[1] || fehler[2] || fehler[3]) {
      // The flagged fields stay red while the message is shown; an answer id other than 0 or 1
      // simply leaves the dialog open with those markings.
      antwortId = DlgMeldung.showMessageDlg(Prg.hauptFenster, getTitle(), DlgMeldung.getMessage("MESS_FALSCHE_RAND_EINGABE"),
          1, 0);
      switch (antwortId) {
        case 0:
          // Answer 0 writes 10.00 into every flagged field but saves nothing; the user must press
          // OK again, which validates the new values.
          if (fehler[0]) {
            tfRandLinks.setText("10.00");
          }
          if (fehler[1]) {
            tfRandOben.setText("10.00");
          }
          if (fehler[2]) {
            tfRandRechts.setText("10.00");
          }
          if (fehler[3]) {
            tfRandUnten.setText("10.00");
          }
          bOk.requestFocusInWindow();
          break;
        case 1:
          // Answer 1 focuses the first flagged field in the order left, top, right, bottom; at
          // least one flag is set in this branch, so idx names a flagged field.
          for (int i = 0; i < 4; i++) {
            if (fehler[i] == true) {
              idx = i;
              break;
            }
          }
          switch (idx) {
            case 0:
              tfRandLinks.requestFocusInWindow();
              break;
            case 1:
              tfRandOben.requestFocusInWindow();
              break;
            case 2:
              tfRandRechts.requestFocusInWindow();
              break;
            case 3:
              tfRandUnten.requestFocusInWindow();
              break;
          }
          break;
      }
    } else {
      // Übernahme in Daten-Objekte
      karteFormatBelegen();
      // Dialog schliessen
      close();
    }
    
  }
  
  /**
   * Builds the orientation panel with two icon toggles; their selection starts from orientation
   * and later changes only in the mouse handler.
   */
  private JPanel createPanelAusrichtung(KeyAdapter keyHandler, MouseAdapter mouseHandler) {
    JPanel panelAusrichtung;
    JToggleButton[] btn;
    Dimension dim;
    Icon buttonBild;
    
    panelAusrichtung = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
    panelAusrichtung.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgAusrichtung")));
    CSH.setHelpIDString(panelAusrichtung, helpIDPath + "panelAusrichtung");
    // Hochformat
    bHochformat = new JToggleButton(Texte.getString("hochformat"));
    bHochformat.setVerticalTextPosition(JButton.BOTTOM);
    bHochformat.setHorizontalTextPosition(JButton.CENTER);
    bHochformat.setToolTipText(Texte.getString("dlgKarteImHochformat"));
    // A missing image leaves the toggle showing text only.
    buttonBild = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "bHochformat.gif");
    if (buttonBild != null) {
      bHochformat.setIcon(buttonBild);
    }
    // Not focusable, so the toggle is used with the mouse and keyboard focus never lands on it.
    bHochformat.setFocusable(false);
    bHochformat.setSelected(orientation == 1);
    bHochformat.addKeyListener(keyHandler);
    bHochformat.addMouseListener(mouseHandler);
    CSH.setHelpIDString(bHochformat, helpIDPath + "bHochformat");
    panelAusrichtung.add(bHochformat);
    // Querformat
    bQuerformat = new JToggleButton(Texte.getString("querformat"));
    bQuerformat.setVerticalTextPosition(JButton.BOTTOM);
    bQuerformat.setHorizontalTextPosition(JButton.CENTER);
    bQuerformat.setToolTipText(Texte.getString("dlgKarteImQuerformat"));
    buttonBild = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "bQuerformat.gif");
    if (buttonBild != null) {
      bQuerformat.setIcon(buttonBild);
    }
    bQuerformat.setFocusable(false);
    bQuerformat.setSelected(orientation == 0);
    bQuerformat.addKeyListener(keyHandler);
    bQuerformat.addMouseListener(mouseHandler);
    CSH.setHelpIDString(bQuerformat, helpIDPath + "bQuerformat");
    panelAusrichtung.add(bQuerformat);
    // Buttons gleich groß machen
    btn = new JToggleButton[] { bHochformat, bQuerformat };
    // Both toggles share the size returned by Tools.getButtonSizeMax.
    dim = Tools.getButtonSizeMax(btn);
    bHochformat.setPreferredSize(dim);
    bQuerformat.setPreferredSize(dim);
    
    return panelAusrichtung;
  }
  
  /**
   * Builds one label-over-field panel per margin and adds the four to a grid bag. Each field is
   * prefilled with its margin formatted by FMT_0_00. Input is not checked while typing, only when
   * the fields are read.
   */
  private JPanel createPanelRaender(KeyAdapter keyHandler) {
    GridBagLayout gbl = new GridBagLayout();
    JPanel panelRaender = new JPanel(gbl);
    JPanel panelRandLinks;
    JPanel panelRandRechts;
    JPanel panelRandOben;
    JPanel panelRandUnten;
    Insets insets;
    int textFieldLength = 6;
    
    panelRaender.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgRaender")));
    CSH.setHelpIDString(panelRaender, helpIDPath + "panelRaender");
    // Rand links
    panelRandLinks = new JPanel(new GridLayout(2, 0, 5, 0));
    // The label takes text variant 0 of its key and the tooltip variant 1, the same pattern for
    // all four margins.
    lRandLinks = new JLabel(Texte.getString("dlgRandLinks", 0));
    tfRandLinks = new JTextField(Konst.FMT_0_00.format(randLinks), textFieldLength);
    tfRandLinks.setToolTipText(Texte.getString("dlgRandLinks", 1));
    tfRandLinks.addKeyListener(keyHandler);
    panelRandLinks.add(lRandLinks);
    panelRandLinks.add(tfRandLinks);
    CSH.setHelpIDString(panelRandLinks, helpIDPath + "panelRandLinks");
    // Rand rechts
    panelRandRechts = new JPanel(new GridLayout(2, 0, 5, 0));
    lRandRechts = new JLabel(Texte.getString("dlgRandRechts", 0));
    tfRandRechts = new JTextField(Konst.FMT_0_00.format(randRechts), textFieldLength);
    tfRandRechts.setToolTipText(Texte.getString("dlgRandRechts", 1));
    tfRandRechts.addKeyListener(keyHandler);
    panelRandRechts.add(lRandRechts);
    panelRandRechts.add(tfRandRechts);
    CSH.setHelpIDString(panelRandRechts, helpIDPath + "panelRandRechts");
    // Rand oben
    panelRandOben = new JPanel(new GridLayout(2, 0, 5, 0));
    lRandOben = new JLabel(Texte.getString("dlgRandOben", 0));
    tfRandOben = new JTextField(Konst.FMT_0_00.format(randOben), textFieldLength);
    tfRandOben.setToolTipText(Texte.getString("dlgRandOben", 1));
    tfRandOben.addKeyListener(keyHandler);
    panelRandOben.add(lRandOben);
    panelRandOben.add(tfRandOben);
    CSH.setHelpIDString(panelRandOben, helpIDPath + "panelRandOben");
    // Rand unten
    panelRandUnten = new JPanel(new GridLayout(2, 0, 5, 0));
    lRandUnten = new JLabel(Texte.getString("dlgRandUnten", 0));
    tfRandUnten = new JTextField(Konst.FMT_0_00.format(randUnten), textFieldLength);
    tfRandUnten.setToolTipText(Texte.getString("dlgRandUnten", 1));
    tfRandUnten.addKeyListener(keyHandler);
    panelRandUnten.add(lRandUnten);
    panelRandUnten.add(tfRandUnten);
    CSH.setHelpIDString(panelRandUnten, helpIDPath + "panelRandUnten");
    
    // Randfelder einfügen
    insets = new Insets(5, 5, 5, 5);
    Tools.addGridBagLayout(panelRaender, gbl, panelRandLinks, 0, 0, 0, 0, 1, 1, 0.5, 0.5, insets);
    Tools.addGridBagLayout(panelRaender, gbl, panelRandRechts, 1, 0, 0, 0, 1, 1, 0.5, 0.5, insets);
    Tools.addGridBagLayout(panelRaender, gbl, panelRandOben, 0, 1, 0, 0, 1, 1, 0.5, 0.5, insets);
    Tools.addGridBagLayout(panelRaender, gbl, panelRandUnten, 1, 1, 0, 0, 1, 1, 0.5, 0.5, insets);
    
    return panelRaender;
  }
  
  /**
   * Builds the frame panel with the frame checkbox, the thickness combo box and the header and
   * footer checkboxes; the last three are disabled while no frame is printed.
   */
  private JPanel createPanelRahmenUndTextzeilen(ActionListener actionHandler, KeyAdapter keyHandler) {
    GridBagLayout gbl;
    JPanel panelRahmenUndTextzeilen;
    Insets insets;
    // One renderer instance draws every popup row and the closed display.
    ComboBoxRenderer renderer = new ComboBoxRenderer();
    // Needs countRahmenDickePt from initDaten; the loop fills the array with the positions 0 to
    // count − 1.
    Integer[] idxArray = new Integer[countRahmenDickePt];
    
    gbl = new GridBagLayout();
    panelRahmenUndTextzeilen = new JPanel(gbl);
    panelRahmenUndTextzeilen.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgRahmenUndTextzeilen")));
    CSH.setHelpIDString(panelRahmenUndTextzeilen, helpIDPath + "panelRahmenUndTextzeilen");
    
    cbRahmenDrucken = new JCheckBox(Texte.getString("dlgRahmenDrucken"), rahmenDrucken);
    cbRahmenDrucken.addActionListener(actionHandler);
    cbRahmenDrucken.addKeyListener(keyHandler);
    CSH.setHelpIDString(cbRahmenDrucken, helpIDPath + "cbRahmenDrucken");
    
    // Indizes der Rahmendicken auflisten
    for (int i = 0; i < countRahmenDickePt; i++) {
      idxArray[i] = i;
    }
    // Rahmen-Dicke definieren
    lRahmenDickePt = new JLabel(Texte.getString("dlgRahmenDicke", 0));
    CSH.setHelpIDString(lRahmenDickePt, helpIDPath + "lRahmenDickePt");
    cbRahmenDickePt = new JComboBox<Object>(idxArray);
    cbRahmenDickePt.setRenderer(renderer);
    // Preselected through indexOfFieldValue from the stored thickness and the table. This runs
    // before the action listener is added, so it does not write back into rahmenDickePt.
    cbRahmenDickePt.setSelectedIndex(indexOfFieldValue(rahmenDickePt, fltRahmenDickePt));
    cbRahmenDickePt.setToolTipText(Texte.getString("dlgRahmenDicke", 1));
    cbRahmenDickePt.addActionListener(actionHandler);
    cbRahmenDickePt.addKeyListener(keyHandler);
    // Shares the label's help ID, so both lead to the same help topic.
    CSH.setHelpIDString(cbRahmenDickePt, helpIDPath + "lRahmenDickePt");
    
    cbKopfZeileDrucken = new JCheckBox(Texte.getString("dlgKopfZeileDrucken"), kopfZeileDrucken);
    cbKopfZeileDrucken.addActionListener(actionHandler);
    cbKopfZeileDrucken.addKeyListener(keyHandler);
    CSH.setHelpIDString(cbKopfZeileDrucken, helpIDPath + "cbKopfZeileDrucken");
    cbFussZeileDrucken = new JCheckBox(Texte.getString("dlgFussZeileDrucken"), fussZeileDrucken);
    cbFussZeileDrucken.addActionListener(actionHandler);
    cbFussZeileDrucken.addKeyListener(keyHandler);
    CSH.setHelpIDString(cbFussZeileDrucken, helpIDPath + "cbFussZeileDrucken");
    // Ohne Rahmen: Dicke, Kopf- und Fußzeile sperren
    if (cbRahmenDrucken.isSelected() == false) {
      // Applies the same disabling as the action listener does when the frame is cleared, here for
      // the initial state; kopfZeileDrucken and fussZeileDrucken keep their loaded values.
      lRahmenDickePt.setEnabled(false);
      cbRahmenDickePt.setEnabled(false);
      cbKopfZeileDrucken.setSelected(false);
      cbKopfZeileDrucken.setEnabled(false);
      cbFussZeileDrucken.setSelected(false);
      cbFussZeileDrucken.setEnabled(false);
    }
    
    // Komponenten hinzufügen
    insets = new Insets(0, 25, 0, 25);
    Tools.addGridBagLayout(panelRahmenUndTextzeilen, gbl, cbRahmenDrucken, 0, 0, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(panelRahmenUndTextzeilen, gbl, lRahmenDickePt, 1, 0, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(panelRahmenUndTextzeilen, gbl, cbRahmenDickePt, 1, 1, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(panelRahmenUndTextzeilen, gbl, cbKopfZeileDrucken, 0, 2, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(panelRahmenUndTextzeilen, gbl, cbFussZeileDrucken, 0, 3, 0, 0, 1, 1, 0.0, 0.0, insets);
    
    return panelRahmenUndTextzeilen;
  }
  
  /**
   * Copies every control into the fields before OK validates them; with the frame off, header and
   * footer are read as false because their boxes were cleared.
   */
  private void datenLesen() {
    // Ränder
    randLinks = randLesen(tfRandLinks);
    randOben = randLesen(tfRandOben);
    randRechts = randLesen(tfRandRechts);
    randUnten = randLesen(tfRandUnten);
    // Rahmen
    rahmenDrucken = cbRahmenDrucken.isSelected();
    // The thickness comes from the table by combo position, not from the rendered label text.
    rahmenDickePt = fltRahmenDickePt[cbRahmenDickePt.getSelectedIndex()];
    kopfZeileDrucken = cbKopfZeileDrucken.isSelected();
    fussZeileDrucken = cbFussZeileDrucken.isSelected();
    
    return;
  }
  
  /**
   * Creates OK, Cancel, Help and the context help button and sets the base class flags that mark
   * each as used; DlgMouseAdapter recognises the first three as click sources.
   */
  protected void initButtons() {
    Icon buttonBild;
    
    bOkUsed = true;
    bOk = new JButton("Ok");
    bOk.setToolTipText(Texte.getString("eingabenBestaetigen"));
    CSH.setHelpIDString(bOk, helpIDPath + "bOk");
    bAbbrechenUsed = true;
    bAbbrechen = new JButton(Texte.getString("abbrechen"));
    bAbbrechen.setToolTipText(Texte.getString("eingabenVerwerfen"));
    CSH.setHelpIDString(bAbbrechen, helpIDPath + "bAbbrechen");
    bHilfeUsed = true;
    bHilfe = new JButton(Texte.getString("hilfe"));
    bHilfe.setToolTipText(Texte.getString("hilfeAnfordern"));
    CSH.setHelpIDString(bHilfe, helpIDPath + "bHilfe");
    bDirekthilfeUsed = true;
    buttonBild = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "bDirekthilfe1.gif");
    bDirekthilfe = new JButton(buttonBild);
    bDirekthilfe.setToolTipText(Texte.getString("bDirekthilfe", 1));
    CSH.setHelpIDString(bDirekthilfe, "guiGlobal.bDirekthilfe");
    // Pressing it starts JavaHelp context help tracking: the next component the user clicks shows
    // help for its help ID in a popup.
    bDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH"));
  }
  
  /**
   * Loads the map of this dialog's MDI window and turns its format rectangle into four margins,
   * then sets up the thickness tables and the text line flags.
   */
  protected void initDaten() {
    karte = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).getKarte();
    format = karte.getFormat();
    orientation = format.getOrientation();
    // Seitengröße 210 x 297 mm
    if (format.getOrientation() == 1) {
      // Portrait: X and Y are the left and top margins, and right and bottom are what the page
      // width and height leave beyond X plus width and Y plus height. Example: X 20 and width 170
      // give right = width constant − 190.
      randLinks = format.getX();
      randOben = format.getY();
      randRechts = Konst.UNIT_DIN_A4_WIDTH - (randLinks + format.getWidth());
      randUnten = Konst.UNIT_DIN_A4_HEIGHT - (randOben + format.getHeight());
    } else {
      // Landscape keeps the rectangle in portrait page coordinates and rotates it: top is X, right
      // is Y, left is the height constant minus Y plus height, bottom is the width constant minus
      // X plus width. Example: X 25, Y 15, height 250 give top 25, right 15, left = height
      // constant − 265.
      randLinks = Konst.UNIT_DIN_A4_HEIGHT - (format.getY() + format.getHeight());
      randOben = format.getX();
      randRechts = format.getY();
      randUnten = Konst.UNIT_DIN_A4_WIDTH - (format.getX() + format.getWidth());
    }
    // Rahmendicken
    rahmenDrucken = format.isRahmenDrucken();
    countRahmenDickePt = 9; // 0.25, 0.50, 0.75, 1.00, 1.50, 2.25, 3.00, 4.50, 6.00 pt
    rahmenDickePt = format.getRahmenDickePt();
    // Values must stay in the same order as the labels and icons below, since one combo position
    // selects from all three tables.
    fltRahmenDickePt = new float[countRahmenDickePt];
    fltRahmenDickePt[0] = 0.25f;
    fltRahmenDickePt[1] = 0.5f;
    fltRahmenDickePt[2] = 0.75f;
    fltRahmenDickePt[3] = 1.0f;
    fltRahmenDickePt[4] = 1.5f;
    fltRahmenDickePt[5] = 2.25f;
    fltRahmenDickePt[6] = 3.0f;
    fltRahmenDickePt[7] = 4.5f;
    fltRahmenDickePt[8] = 6.0f;
    strRahmenDickePt = new String[countRahmenDickePt];
    strRahmenDickePt[0] = "¼ pt";
    strRahmenDickePt[1] = "½ pt";
    strRahmenDickePt[2] = "¾ pt";
    strRahmenDickePt[3] = "1 pt";
    strRahmenDickePt[4] = "1 ½ pt";
    strRahmenDickePt[5] = "2 ¼ pt";
    strRahmenDickePt[6] = "3 pt";
    strRahmenDickePt[7] = "4 ½ pt";
    strRahmenDickePt[8] = "6 pt";
    imgRahmenDickePt = new ImageIcon[countRahmenDickePt];
    imgRahmenDickePt[0] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "0_25_pt_linie.gif");
    imgRahmenDickePt[1] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "0_50_pt_linie.gif");
    imgRahmenDickePt[2] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "0_75_pt_linie.gif");
    imgRahmenDickePt[3] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "1_00_pt_linie.gif");
    imgRahmenDickePt[4] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "1_50_pt_linie.gif");
    imgRahmenDickePt[5] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "2_25_pt_linie.gif");
    imgRahmenDickePt[6] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "3_00_pt_linie.gif");
    imgRahmenDickePt[7] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "4_50_pt_linie.gif");
    imgRahmenDickePt[8] = Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "6_00_pt_linie.gif");
    // Fuß- und Kopfzeile
    kopfZeileDrucken = format.isKopfZeileDrucken();
    fussZeileDrucken = format.isFussZeileDrucken();
    
    return;
  }
  
  /**
   * Creates the four listeners in the base class fields that the panel builders receive, and
   * registers key, mouse and window handling on the dialog itself.
   */
  protected void initEventBeobachtung() {
    actionListener = new DlgActionListener();
    keyAdapter = new DlgKeyAdapter();
    mouseAdapter = new DlgMouseAdapter();
    windowAdapter = new DlgWindowAdapter();
    
    this.addKeyListener(keyAdapter);
    this.addMouseListener(mouseAdapter);
    this.addWindowListener(windowAdapter);
    
    return;
  }
  
  /**
   * The prefix is put in front of every component help ID built later, so this must run before
   * initButtons and the panel builders.
   */
  protected void initHelp() {
    // Online-Hilfe (Javahelp)
    helpIDPath = "dlgKarteFormat.";
    // TopicID für Dialogebezogene Hilfe
    helpIDTopic = "c01020100";
    
    return;
  }
  
  /**
   * Inverse of initDaten: in portrait, X and Y are left and top, and width and height are what the
   * opposite margins leave of the page; landscape rotates back. Example in landscape: left 10, top
   * 20, right 30, bottom 40 give X 20, Y 30, width = width constant − 60, height = height constant
   * − 40.
   */
  private void karteFormatBelegen() {
    karte.getFormat().setRahmenDrucken(rahmenDrucken);
    karte.getFormat().setRahmenDickePt(rahmenDickePt);
    karte.getFormat().setKopfZeileDrucken(kopfZeileDrucken);
    karte.getFormat().setFussZeileDrucken(fussZeileDrucken);
    karte.getFormat().setOrientation(orientation);
    if (orientation == 1) {
      karte.getFormat().setX(randLinks);
      karte.getFormat().setY(randOben);
      karte.getFormat().setWidth(Konst.UNIT_DIN_A4_WIDTH - (randLinks + randRechts));
      karte.getFormat().setHeight(Konst.UNIT_DIN_A4_HEIGHT - (randOben + randUnten));
    } else {
      karte.getFormat().setX(randOben);
      karte.getFormat().setY(randRechts);
      karte.getFormat().setWidth(Konst.UNIT_DIN_A4_WIDTH - (randOben + randUnten));
      karte.getFormat().setHeight(Konst.UNIT_DIN_A4_HEIGHT - (randLinks + randRechts));
    }
    // Reached only after validation succeeds, so the change flag is set only by a successful OK.
    Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).setKarteVeraendert(true);
    
    return;
  }
  
  /**
   * Reads one margin: a null field, blank text or text that is not a number yields 0, which then
   * fails the minimum of 10 on OK; otherwise the parsed value is passed through Formeln.round with
   * 2 places.
   */
  private float randLesen(JTextField textField) {
    float rand = 0.0f;
    String text = null;
    
    if (textField != null) {
      text = textField.getText().trim();
      if (text.length() > 0) {
        // A comma is accepted as decimal separator, so "12,5" is parsed as 12.5.
        text = text.replaceAll(",", ".");
        try {
          rand = (float) Formeln.round(Double.parseDouble(text), 2);
        } catch (NumberFormatException ex) {
          rand = 0.0f;
        }
      } else
        rand = 0.0f;
    } else
      rand = 0.0f;
    
    return rand;
  }
  
}
