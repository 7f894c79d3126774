/*
 * Lets the user pick a zoom percentage for the map of one MDI window, either through six preset
 * radio buttons or through a spinner limited to 1 to 9999. The constructor reads the map's current
 * zoom into zoomFaktorProzent, creates the listeners and buttons, builds the panels and shows the
 * dialog. The listeners keep zoomFaktorProzent, the spinner value and the radio selection in step
 * with one another. Only bOkClick writes the value back to the map, scaling its radius to match
 * and redrawing the window.
 */
package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzDialog;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Zoomfaktor für die Karte wählen, der sich auf 100 % bezieht. Stellt Schaltflächen
 * für die gängigsten Vergrößerungen bzw. Verkleinerungen sowie die Prozenteingabe
 * eines beliebigen Faktors bereit.
 */
public class DlgZoom extends NetzDialog {

  // Instanzvariablen
  private Karte karte;               // Karte des MDI-Fensters
  /**
   * Working value edited by the listeners; the map itself only changes when bOkClick runs.
   */
  private int zoomFaktorProzent;     // Faktor in Prozent

  // Radiobuttons
  private JRadioButton rb050,
                       rb075,
                       rb100,
                       rb150,
                       rb200,
                       rb300,
                       rbProzent;

  // Spinner
  private JSpinner spProzent;
  /**
   * Editor field inside spProzent, read directly on key release so typed digits take effect before
   * the spinner commits them.
   */
  private JFormattedTextField tfProzent;  // In der Spinnerkomponente

  // Konstanten
  static final long serialVersionUID = -5359333497527883482L;
  /**
   * Bounds applied to every path that sets zoomFaktorProzent: the spinner model, the percent radio
   * button, spinner changes and typed input.
   */
  private static final int ZOOM_MIN = 1,    // Erlaubter Minimumfaktor
                           ZOOM_MAX = 9999; // Erlaubter Maximumfaktor



  /**
   * Konstruiert den Dialog.
   *
   * @param parent Hauptfenster
   * @param titel Dialogtitel
   * @param modal Modalität
   * @param idMdi MDI-Fenster
   */
  public DlgZoom(JFrame parent, String titel, boolean modal, int idMdi) {
    super(parent, titel, modal, idMdi);
    // An index outside 1..getMdiFensterCount() returns before anything is built, so the dialog is
    // never shown.
    if (idMdi < 1 || idMdi > User.preferences.getMdiFensterCount())
      return;

    this.idMdi = idMdi;
    // The order matters: initDaten supplies zoomFaktorProzent for the initial radio selection and
    // spinner value, initHelp sets helpIDPath used by every help ID, and initEventBeobachtung
    // creates the listeners that the panel builders receive.
    initDaten();
    initHelp();
    initEventBeobachtung();
    initButtons();

    Insets insets = new Insets(5,5,5,5);
    Tools.addGridBagLayout(
     dlgPane, dlgGridBagLayout, createPanelZoomfaktor(
     actionListener, changeListener, keyAdapter),
     0, 0, 0, 0, 1, 1, 1.0, 1.0, insets);

    Tools.addGridBagLayout(
     dlgPane, dlgGridBagLayout, createPanelButtons(keyAdapter, mouseAdapter, 2),
     0, 1, 0, 0, 1, 1, 0.0, 0.0, insets);

    // The dialog is packed to its content, kept at that size and centred over the main window
    // before it is shown.
    pack();
    setResizable(false);
    zentriere(Prg.hauptFenster);
    setVisible(true);
  }


  /**
   * Builds nothing: no map is read, no components or listeners are created.
   */
  public DlgZoom() {
  }

  // Radiobuttons erstellen
  private JRadioButton addRadioButton(
             String name,
             char ch,
             boolean isSelected,
             JPanel jP,
             ButtonGroup bG,
             ActionListener aL,
             KeyAdapter kA) {

    // Each button is added to the shared group, so selecting one deselects the others, and it
    // reports to the shared action and key listeners.
    JRadioButton rb = new JRadioButton(name, isSelected);
    rb.setFocusPainted(false);
    rb.setMnemonic(ch);
    rb.addActionListener(aL);
    rb.addKeyListener(kA);
    bG.add(rb);
    jP.add(rb);

    return rb;
  }


  // Übernimmt einen neuen Zoomfaktor
  @Override
  protected void bOkClick() {
    // The dialog closes first; the map is changed only if the chosen factor differs from its
    // current one.
    close();

    // Karte zoomen, wenn nötig; der Radius wird mit dem Streckfaktor angepasst
    if (zoomFaktorProzent != karte.getZoomFaktorProzent()) {
      // Ratio of new to old zoom, e.g. 150 / 100 gives 1.5, so a radius of 20 becomes 30; the map
      // is then marked as changed and redrawn.
      double streckfaktor = (double) zoomFaktorProzent / karte.getZoomFaktorProzent();
      karte.setZoomFaktorProzent(zoomFaktorProzent);
      karte.setRadius(karte.getRadius() * streckfaktor);
      Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).setKarteVeraendert(true);
      Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).karteToScreen(0);
    }
  }



  /*
   * Panel erstellen mit Auswahl des Zoomfaktors.
   */
  private JPanel createPanelZoomfaktor(
                   ActionListener aL,
                   ChangeListener cL, 
                   KeyAdapter kA) {
    
    GridBagLayout gbl = new GridBagLayout();

    JPanel panelZoomfaktor = new JPanel(gbl);
    panelZoomfaktor.setBorder(
     BorderFactory.createTitledBorder(
     Texte.getString("dlgZoomModus")));
    CSH.setHelpIDString(panelZoomfaktor, helpIDPath + "panelZoomfaktor");

    /*
     * Radiobuttons
     */
    JPanel pRadioButtons = new JPanel(new GridLayout(0,3,20,5));
    // The grid has three columns filled row by row, so the first row shows 50, 100, 200 and the
    // second 75, 150, 300, putting 50/75, 100/150 and 200/300 in columns.
    ButtonGroup bGroup = new ButtonGroup();
    // A preset starts selected only when the map's zoom equals its value exactly; otherwise no
    // button in the group is selected at first.
    rb050 = addRadioButton("50 %", '5',  zoomFaktorProzent == 50,  pRadioButtons, bGroup, aL, kA);
    rb100 = addRadioButton("100 %", '0', zoomFaktorProzent == 100, pRadioButtons, bGroup, aL, kA);
    rb200 = addRadioButton("200 %", '2', zoomFaktorProzent == 200, pRadioButtons, bGroup, aL, kA);    
    rb075 = addRadioButton("75 %", '7',  zoomFaktorProzent == 75,  pRadioButtons, bGroup, aL, kA);
    rb150 = addRadioButton("150 %", '1', zoomFaktorProzent == 150, pRadioButtons, bGroup, aL, kA); 
    rb300 = addRadioButton("300 %", '3', zoomFaktorProzent == 300, pRadioButtons, bGroup, aL, kA);
    
    CSH.setHelpIDString(rb050, helpIDPath + "rb050");
    CSH.setHelpIDString(rb100, helpIDPath + "rb100");
    CSH.setHelpIDString(rb200, helpIDPath + "rb200");
    CSH.setHelpIDString(rb075, helpIDPath + "rb075");
    CSH.setHelpIDString(rb150, helpIDPath + "rb150");
    CSH.setHelpIDString(rb300, helpIDPath + "rb300");

    /*
     * Spinner
     */
    // Layout
    JPanel pProzent = new JPanel(new FlowLayout(FlowLayout.LEFT,0,20));
    // Radiobutton
    rbProzent = new JRadioButton(Texte.getString("dlgZoomProzent"));
    rbProzent.setFocusPainted(false);
    rbProzent.setMnemonic('P');
    rbProzent.addActionListener(aL);
    rbProzent.addKeyListener(kA);
    bGroup.add(rbProzent);
    pProzent.add(rbProzent);
    CSH.setHelpIDString(rbProzent, helpIDPath + "prozentEingabe");
    // Spinner
    spProzent = new JSpinner(new SpinnerNumberModel(zoomFaktorProzent, ZOOM_MIN, ZOOM_MAX, 1));
    // The model starts at the map's zoom and needs it within 1..9999, since SpinnerNumberModel
    // rejects an initial value outside its bounds; the ##00 pattern shows at least two digits, so
    // 5 appears as 05.
    spProzent.setEditor(new JSpinner.NumberEditor(spProzent, "##00"));
    spProzent.setToolTipText(Texte.getString("dlgZoomFaktor"));
    spProzent.addChangeListener(cL);
    pProzent.add(spProzent);
    CSH.setHelpIDString(spProzent, helpIDPath + "prozentEingabe");
    // Textfeld im Spinner
    tfProzent = ((JSpinner.NumberEditor) spProzent.getEditor()).getTextField();
    tfProzent.addKeyListener(kA);
    // The text field stays read-only until the percent option is chosen or the spinner value
    // changes.
    tfProzent.setEditable(false);
    CSH.setHelpIDString(tfProzent, helpIDPath + "prozentEingabe");

    // Anordnen
    Insets insets = new Insets(0,0,0,0);
    Tools.addGridBagLayout(panelZoomfaktor, gbl, pRadioButtons, 0, 0, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(panelZoomfaktor, gbl, pProzent, 0, 1, 0, 0, 1, 1, 0.0, 0.0, insets);

    return panelZoomfaktor;
  }



  /*
   * Buttons für den Dialog erstellen.
   */
  @Override
  protected void initButtons() {
    // Each button's Used flag is set along with creating the button.
    bOkUsed = true;
    bOk = new JButton("Ok");
    bOk.setToolTipText(Texte.getString("eingabenBestaetigen"));
    CSH.setHelpIDString(bOk, helpIDPath + "bOk");

    bAbbrechenUsed = true;
    bAbbrechen = new JButton(Texte.getString("abbrechen"));
    bAbbrechen.setToolTipText(Texte.getString("eingabenVerwerfen"));
    CSH.setHelpIDString(bAbbrechen, helpIDPath + "bAbbrechen");

    bDirekthilfeUsed = true;
    // The direct-help button switches into context-help tracking, so the next clicked component
    // shows its help ID in a popup.
    bDirekthilfe = new JButton(Tools.getImageIconAusDatei(
                            getClass(),
                            Konst.PATH_IMAGES + "bDirekthilfe1.gif"));
    bDirekthilfe.setToolTipText(Texte.getString("bDirekthilfe", 1));
    CSH.setHelpIDString(bDirekthilfe, "guiGlobal.bDirekthilfe");
    bDirekthilfe.addActionListener
     (new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(),"javax.help.Popup","popupCSH"));
  }


  // Variablen initialisieren
  protected void initDaten() {
    // Requires the idMdi checked in the constructor; the factor starts at the map's current zoom.
    karte = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).getKarte();
    zoomFaktorProzent = karte.getZoomFaktorProzent();
  }


  /*
   * Eventobservierung vorbereiten
   */
  @Override
  protected void initEventBeobachtung() {
    actionListener = new DlgActionAdapter();
    changeListener = new DlgSpinnerAdapter();
    keyAdapter = new DlgKeyAdapter();
    mouseAdapter = new DlgMouseAdapter();
    windowAdapter = new DlgWindowAdapter();
    // The key listener on the dialog itself lets Enter and Escape act as Ok and Cancel.
    addKeyListener(keyAdapter);
    addWindowListener(windowAdapter);
  }


  /*
   * HelpIDs vergeben
   */
  @Override
  protected void initHelp() {
    // Prefix for all help IDs set in this dialog, e.g. dlgZoom.rb050.
    helpIDPath = "dlgZoom.";
    helpIDTopic = "c01020400";
  }



  /************************************************************************
   ***                           Adapterklassen                         ***
   ************************************************************************/


  // Dialog-Objekte abfragen
  class DlgActionAdapter implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent event) {
      Object obj = event.getSource();

      // For a preset, setValue on the spinner fires stateChanged when the value changes; that
      // handler clicks the same preset again, whose setValue now finds an equal value and fires
      // nothing, so the chain ends with the preset selected and the text field read-only.
      if (obj == rb050) {
        zoomFaktorProzent = 50;
        spProzent.setValue(zoomFaktorProzent);
        tfProzent.setEditable(false);

      } else
        if (obj == rb075) {
          zoomFaktorProzent = 75;
          spProzent.setValue(zoomFaktorProzent);
          tfProzent.setEditable(false);

        } else
          if (obj == rb100) {
            zoomFaktorProzent = 100;
            spProzent.setValue(zoomFaktorProzent);
            tfProzent.setEditable(false);

          } else
            if (obj == rb150) {
              zoomFaktorProzent = 150;
              spProzent.setValue(zoomFaktorProzent);
              tfProzent.setEditable(false);

            } else
              if (obj == rb200) {
                zoomFaktorProzent = 200;
                spProzent.setValue(zoomFaktorProzent);
                tfProzent.setEditable(false);

              } else
                if (obj == rb300) {
                  zoomFaktorProzent = 300;
                  spProzent.setValue(zoomFaktorProzent);
                  tfProzent.setEditable(false);

                } else
                  if (obj == rbProzent) {
                    // Choosing the percent option makes the field editable and takes the spinner's
                    // current value, clamped to ZOOM_MIN..ZOOM_MAX.
                    tfProzent.setEditable(true);
                    String str = ((Integer) spProzent.getValue()).toString();
                    if (str.length() > 0) {
                      zoomFaktorProzent = Integer.parseInt(str);
                      if (zoomFaktorProzent < ZOOM_MIN) {
                        zoomFaktorProzent = ZOOM_MIN;
                        spProzent.setValue(zoomFaktorProzent);
                      }
                      if (zoomFaktorProzent > ZOOM_MAX) {
                        zoomFaktorProzent = ZOOM_MAX;
                        spProzent.setValue(zoomFaktorProzent);
                      }
                    }
                    else {
                      zoomFaktorProzent = 100;
                      spProzent.setValue(zoomFaktorProzent);
                    }
                    }
    }
  }


  // Spinner-Dialog-Objekte abfragen
  class DlgSpinnerAdapter implements ChangeListener {

    @Override
    public void stateChanged(ChangeEvent event) {
      Object obj = event.getSource();

      if (obj == spProzent) {
        // Any spinner change first selects the percent option, so a free value such as 120 leaves
        // it selected and the field editable.
        rbProzent.setSelected(true);
        tfProzent.setEditable(true);

        String str = ((Integer) spProzent.getValue()).toString().trim();
        if (str.length() > 0) {
          // The value is clamped, e.g. 0 becomes 1. If it then equals a preset, e.g. 150, doClick
          // on rb150 runs the action handler, which reselects that preset and makes the field
          // read-only again.
          zoomFaktorProzent = Math.min(Math.max(Integer.parseInt(str), ZOOM_MIN), ZOOM_MAX);
        } else {
          zoomFaktorProzent = 100;
        }
        // Passenden Button finden und simulatorisch drücken
        if (zoomFaktorProzent == 50) { rb050.doClick(); }
        else if (zoomFaktorProzent == 75) { rb075.doClick(); }
        else if (zoomFaktorProzent == 100) { rb100.doClick(); }
        else if (zoomFaktorProzent == 150) { rb150.doClick(); }
        else if (zoomFaktorProzent == 200) { rb200.doClick(); }
        else if (zoomFaktorProzent == 300) { rb300.doClick(); }
      }
    }
  }


  // Mausereignis
  class DlgMouseAdapter extends MouseAdapter {

    @Override
    public void mouseClicked(MouseEvent event) {

      // Klicksound
      Player.playSound(1);
      // The sound plays on every mouse click, before checking which button was clicked; disabled
      // buttons do nothing.
      Object obj = event.getSource();

      if (obj == bOk) {
        if (bOk.isEnabled()) { bOkClick(); }
      }
      else if (obj == bAbbrechen) {
             if (bAbbrechen.isEnabled()) { bAbbrechenClick(); }
           }
           else if (obj == bHilfe) {
                  // bHilfe is not created in initButtons here, so this branch depends on the
                  // superclass's help button.
                  if (bHilfe.isEnabled()) { bHilfeClick(); }
                }
    }
  }


  // Tastaturereignisse
  class DlgKeyAdapter extends KeyAdapter {

    @Override
    public void keyPressed(KeyEvent event) {
      int keyCode = event.getKeyCode();

      // Enter confirms and Escape cancels from any component carrying this key listener, but only
      // if the matching button is enabled.
      switch(keyCode) {
        case KeyEvent.VK_ENTER : // Ok
                                 if (bOk.isEnabled()) { bOkClick(); }
                                 break;
        case KeyEvent.VK_ESCAPE: // Abbrechen
                                 if (bAbbrechen.isEnabled()) { bAbbrechenClick(); }
                                 break;
      }
    }


    @Override
    public void keyReleased(KeyEvent event) {
      int keyCode = event.getKeyCode();
      // Only digit, numpad digit, Backspace and Delete releases in the text field are handled;
      // other keys leave the value unchanged.
      Object obj = event.getSource();

      // Textfeld mit einer Ziffer oder Zahl gefüllt
      if (obj ==  tfProzent && (KeyEvent.VK_0 <= keyCode && keyCode <= KeyEvent.VK_9 ||
                                KeyEvent.VK_NUMPAD0 <= keyCode && keyCode <= KeyEvent.VK_NUMPAD9 ||
                                keyCode == KeyEvent.VK_BACK_SPACE ||
                                keyCode == KeyEvent.VK_DELETE)) {
         String str = tfProzent.getText().trim();
         if (str.length() > 0) {
           try {
             // A digit string too long for an int fails to parse and is treated as
             // Integer.MAX_VALUE, so the clamp below turns it into 9999; text with non-digits is
             // ignored.
             zoomFaktorProzent = Integer.parseInt(str);
           } catch (NumberFormatException e) {
             if (!str.matches("\\d+")) { return; }
             zoomFaktorProzent = Integer.MAX_VALUE;
           }
           if (zoomFaktorProzent < ZOOM_MIN) {
             zoomFaktorProzent = ZOOM_MIN;
             tfProzent.setText(String.valueOf(zoomFaktorProzent));
           }
           if (zoomFaktorProzent > ZOOM_MAX) {
             zoomFaktorProzent = ZOOM_MAX;
             tfProzent.setText(String.valueOf(zoomFaktorProzent));
           }
         }
         else {
           // An emptied field becomes 1 and the text is rewritten. Typing 0 is clamped the same
           // way. A result equal to a preset then clicks that button.
           zoomFaktorProzent = ZOOM_MIN;
           tfProzent.setText(String.valueOf(zoomFaktorProzent));
         }
         // Passenden Button finden und simulatorisch drücken
         if (zoomFaktorProzent == 50) { rb050.doClick(); }
         else if (zoomFaktorProzent == 75) { rb075.doClick(); }
         else if (zoomFaktorProzent == 100) { rb100.doClick(); }
         else if (zoomFaktorProzent == 150) { rb150.doClick(); }
         else if (zoomFaktorProzent == 200) { rb200.doClick(); }
         else if (zoomFaktorProzent == 300) { rb300.doClick(); }
      }
    }
  }


  // Fensterereignis. Dialog beenden nach X-Button in Fensterleiste
  class DlgWindowAdapter extends WindowAdapter {

    @Override
    public void windowClosing(WindowEvent wE) {
      // Closing the window with the title-bar button behaves like Cancel, so the map stays
      // unchanged.
      bAbbrechenClick();
    }
  }
}
