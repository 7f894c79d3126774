/*
 * Shows a registration dialog where the user enters a password, a program number and a licensee
 * name, and switches the program to a full version when both codes match fixed character patterns.
 * The constructor builds the dialog in a set order and then shows it. Enter or a click on the OK
 * button leads to bOkClick, which reads and trims the fields and checks the password before the
 * program number. On success, registriereProgramm writes the licence data into the user
 * preferences. One failure counter is shared by both checks, and the third wrong entry closes the
 * dialog and the main window.
 */
package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzDialog;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog subclass that fills in the hooks of NetzDialog (initButtons, initHelp,
 * initEventBeobachtung, bOkClick) and adds its own input panel and pattern checks.
 */
public class DlgRegistrierung extends NetzDialog {
  //********************************************************************
  //*************************** Attribute ******************************
  //********************************************************************

  static final long serialVersionUID = -5359333497527883482L;

  //Globale Daten
  private String    programmNr;
  /**
   * Trimmed field values taken in bOkClick; registriereProgramm reads both after the checks pass,
   * so it always sees the values of the current attempt.
   */
  private String    lizenzNehmer;

  // Komponenten
  private JPasswordField pfPasswort;
  /**
   * Created in createPanelEingaben, not in the field declarations, so they stay null until the
   * constructor has built the panel.
   */
  private JTextField   tfProgrammNr;
  private JTextField tfLizenzNehmer;

  // Sonstiges
  private int        tryLizenz;


  //********************************************************************
  //***************************** Methoden *****************************
  //********************************************************************
  //****************************** Dialog ******************************
  //********************************************************************

  public DlgRegistrierung(JFrame parent, String titel, boolean modal) {
    // The order matters: initHelp sets helpIDPath before initButtons and createPanelEingaben build
    // help IDs from it, and initEventBeobachtung creates keyAdapter and mouseAdapter before they
    // are handed to the panels below.
    super(parent, titel, modal);
    initDaten();
    initHelp();
    initEventBeobachtung();
    // The dialog title is the given title with the program name appended; after a successful
    // registration the main window gets the program name alone.
    this.setTitle(titel + Texte.getString("prgName"));
    this.initButtons();

        //Layout des Dialogs erzeugen
    Insets insets      = new Insets(5, 5, 5, 5);
    // The input panel takes row 0 with weights 1.0 and gets any extra space; the button panel sits
    // in row 1 with weight 0.0.
    Tools.addGridBagLayout(this.dlgPane, this.dlgGridBagLayout, createPanelEingaben(this.keyAdapter)
                          , 0, 0, 0, 0, 1, 1, 1.0, 1.0, insets);
    Tools.addGridBagLayout(this.dlgPane, this.dlgGridBagLayout, createPanelButtons(this.keyAdapter
                          , this.mouseAdapter, 2), 0, 1, 0, 0, 1, 1, 0.0, 0.0, insets);
    this.pack();

  //Noch den Dialog sperren + plazieren
    this.setResizable(false);
    // Packing, locking the size and centring on the main window happen before setVisible, so the
    // dialog first appears at its final size and place.
    this.zentriere(Prg.hauptFenster);
    this.setVisible(true);
  }
  //********************************************************************
  //************************* Konstruktoren ****************************
  //********************************************************************

  public DlgRegistrierung() {
  }


  //********************************************************************
  //**************************** ACTION_EVENTS *************************
  //********************************************************************

  // ******************************** bOk ********************************

  @Override
  protected void bOkClick() {
    // The password is read as a char array and checked character by character; it is never turned
    // into a String here.
    char[] passwort = this.pfPasswort.getPassword();
    // programmNr holen
    this.programmNr   = this.tfProgrammNr.getText().trim();
    // lizenzNehmer holen
    this.lizenzNehmer = this.tfLizenzNehmer.getText().trim();

    // Passwort prüfen
    if (this.isPasswortKorrekt(passwort)) {
      // programmNr prüfen
      if (this.isProgrammNrKorrekt(this.programmNr)) {
        // Registrierung durchführen
        registriereProgramm();
        // Dialog beenden
        this.close();
      } else {
        // tryLizenz counts password and program-number failures together, and its value picks the
        // message key, e.g. the second failure asks for the key ending in the FMT_0 form of 2.
        this.tryLizenz++;
        DlgMeldung.showMessageDlg(Prg.hauptFenster, this.getTitle(), DlgMeldung.getMessage("MESS_PROGRAMMNUMMER_FALSCH_" + Konst.FMT_0.format(this.tryLizenz)), 0);
        // On the third failure (tryLizenz 3) both the dialog and the main window are closed.
        if (this.tryLizenz > 2) {
          this.close();
          Prg.hauptFenster.close();
        }
        // Only the program-number field is cleared and focused; the password that was accepted
        // stays in its field.
        this.tfProgrammNr.setText("");
        this.tfProgrammNr.requestFocusInWindow();
      }
    } else {
      // A wrong password is counted before the program number is looked at, so a single attempt
      // never counts twice.
      this.tryLizenz++;
      DlgMeldung.showMessageDlg(Prg.hauptFenster, this.getTitle(), DlgMeldung.getMessage("MESS_PASSWORT_FALSCH_" + Konst.FMT_0.format(this.tryLizenz)), 0);
      if (this.tryLizenz > 2) {
        this.close();
        Prg.hauptFenster.close();
      }
      this.pfPasswort.setText("");
      this.pfPasswort.requestFocusInWindow();
    }
  }

  //********************************************************************
  //******************************** CREATE-METHODEN *******************
  //********************************************************************
  // ****************************** Panels *******************************

  private JPanel createPanelEingaben(KeyAdapter kA) {
    // Layout des panelEingaben erzeugen
    GridBagLayout gbl = new GridBagLayout();
    JPanel panelEingaben = new JPanel(gbl);
    panelEingaben.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgLizenzDaten")));
    CSH.setHelpIDString(panelEingaben, this.helpIDPath + "panelEingaben");

    // Objekte erzeugen
    // Passwort
    JLabel lPasswort  = new JLabel(Texte.getString("dlgPasswort", 0));
    CSH.setHelpIDString(lPasswort, this.helpIDPath + "passwort");
    // Six columns match the exact length that isPasswortKorrekt requires.
    pfPasswort  = new JPasswordField(6);
    pfPasswort.setEchoChar('•');
    pfPasswort.setToolTipText(Texte.getString("dlgPasswort", 1));
    pfPasswort.addKeyListener(kA);
    CSH.setHelpIDString(pfPasswort, this.helpIDPath + "passwort");
    // Programm-Nr
    JLabel lProgrammNr        = new JLabel(Texte.getString("dlgProgrammNr", 0));
    CSH.setHelpIDString(lProgrammNr, this.helpIDPath + "programmNr");
    tfProgrammNr = new JTextField();
    tfProgrammNr.setToolTipText(Texte.getString("dlgProgrammNr", 1));
    tfProgrammNr.addKeyListener(kA);
    CSH.setHelpIDString(tfProgrammNr, this.helpIDPath + "programmNr");
    // Lizenznehmer
    JLabel lLizenzNehmer      = new JLabel(Texte.getString("dlgLizenzNehmer", 0));
    CSH.setHelpIDString(lLizenzNehmer, this.helpIDPath + "lizenzNehmer");
    tfLizenzNehmer = new JTextField();
    // The licensee field is given three times the label's preferred width, keeping its height;
    // pack in the constructor then sizes the dialog around it.
    tfLizenzNehmer.setPreferredSize(new Dimension(3 * lLizenzNehmer.getPreferredSize().width
                                  , tfLizenzNehmer.getPreferredSize().height));
    tfLizenzNehmer.setToolTipText(Texte.getString("dlgLizenzNehmer", 1));
    tfLizenzNehmer.addKeyListener(kA);
    CSH.setHelpIDString(tfLizenzNehmer, this.helpIDPath + "lizenzNehmer");
    // Panel zusammenbauen
    Insets insets = new Insets(0, 5, 5, 5);
    int sp        = 0;
    int sy        = 0;
    // sp++ and sy++ are post-increments, so each label lands in column 0 and its field in column 1
    // of the same row, after which sy moves on: password in row 0, program number in row 1,
    // licensee in row 2.
    Tools.addGridBagLayout(panelEingaben, gbl, lPasswort,        sp++, sy, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(panelEingaben, gbl, pfPasswort,       sp++, sy++, 0, 0, 1, 1, 0.0, 0.0, insets);
    sp = 0;
    Tools.addGridBagLayout(panelEingaben, gbl, lProgrammNr,      sp++, sy, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(panelEingaben, gbl, tfProgrammNr,     sp++, sy++, 0, 0, 1, 1, 0.0, 0.0, insets);
    sp = 0;
    Tools.addGridBagLayout(panelEingaben, gbl, lLizenzNehmer,    sp++, sy, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(panelEingaben, gbl, tfLizenzNehmer,   sp++, sy++, 0, 0, 2, 1, 0.0, 0.0, insets);

    return panelEingaben;
  }


  // ****************************** Buttons ******************************

  @Override
  protected void initButtons() {
    // Button Ok, OK
    this.bOkUsed   = true;
    // Sets the used flags and creates the four buttons. The OK button reads as a registration
    // action, and each button gets a help ID under helpIDPath, except Direkthilfe, which uses a
    // global ID.
    this.bOk       = new JButton(Texte.getString("dlgRegistrieren"));
    this.bOk.setToolTipText(Texte.getString("eingabenBestaetigen"));
    CSH.setHelpIDString(this.bOk, this.helpIDPath + "bOk");
    // Button bAbbrechen, Abbrechen
    this.bAbbrechenUsed   = true;
    this.bAbbrechen       = new JButton(Texte.getString("abbrechen"));
    this.bAbbrechen.setToolTipText(Texte.getString("eingabenVerwerfen"));
    CSH.setHelpIDString(this.bAbbrechen, this.helpIDPath + "bAbbrechen");
    // Button bHilfe, Hilfe
    this.bHilfeUsed   = true;
    this.bHilfe       = new JButton(Texte.getString("hilfe"));
    this.bHilfe.setToolTipText(Texte.getString("hilfeAnfordern"));
    CSH.setHelpIDString(this.bHilfe, this.helpIDPath + "bHilfe");
    // Button Direkthilfe
    this.bDirekthilfeUsed   = true;
    this.bDirekthilfe       = new JButton(Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "bDirekthilfe1.gif"));
    this.bDirekthilfe.setToolTipText(Texte.getString("bDirekthilfe", 1));
    CSH.setHelpIDString(this.bDirekthilfe, "guiGlobal.bDirekthilfe");
    // JavaHelp's DisplayHelpAfterTracking lets the user pick a component after pressing the button
    // and shows that component's help ID in a popup from the program's help set.
    this.bDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet()
                          , "javax.help.Popup", "popupCSH"));
  }


  //********************************************************************
  //******************************** INIT-METHODEN *********************
  //********************************************************************
  // ************************* Variablen initialisieren ******************
  private void initDaten() {
    // Clears the data and the failure counter, so each new dialog starts with three tries.
    this.programmNr     = "";
    this.lizenzNehmer   = "";
    this.tryLizenz      = 0;
  }

  // ************************* Ereignisbeobachtung initialisieren *********

  @Override
  protected void initEventBeobachtung() {
    // The adapters are stored in fields because the constructor passes them on to the panels after
    // this call.
    this.keyAdapter     = new DlgKeyAdapter();
    this.mouseAdapter   = new DlgMouseAdapter();
    this.windowAdapter  = new DlgWindowAdapter();
    this.addKeyListener(this.keyAdapter);
    this.addMouseListener(this.mouseAdapter);
    this.addWindowListener(this.windowAdapter);
  }

  // ****************************** Hilfe *****************************

  @Override
  protected void initHelp() {
    // Prefix for every component help ID in this dialog, e.g. the password field gets
    // "dlgRegistrierung.passwort".
    this.helpIDPath     = "dlgRegistrierung.";
    this.helpIDTopic    = "c00010000";
  }

  //********************************************************************
  //**************************** SONSTIGE ******************************

  private boolean isPasswortKorrekt(char[] passwort) {
    boolean isKorrekt = false;

    // The password must be exactly six characters: non-zero digit, lower-case letter, non-zero
    // digit, non-zero digit, upper-case letter, non-zero digit. For example, "1a20B4" fails at
    // index 3, and any other length fails at once.
    if (passwort.length == 6) {
      if (Character.isDigit(passwort[0])   && passwort[0] != '0' &&
          Character.isLetter(passwort[1])  && Character.isLowerCase(passwort[1]) &&
          Character.isDigit(passwort[2])   && passwort[2] != '0' &&
          Character.isDigit(passwort[3])   && passwort[3] != '0' &&
          Character.isLetter(passwort[4])  && Character.isUpperCase(passwort[4]) &&
          Character.isDigit(passwort[5])   && passwort[5] != '0') {
        isKorrekt = true;
      }
    }
    return isKorrekt;
  }

  private boolean isProgrammNrKorrekt(String nummer) {
    boolean isKorrekt = false;
    char[] chars;

    // The program number must be exactly four digits, none of them 0: "1234" passes, while "1203"
    // or "123" fail. The caller passes trimmed text, so surrounding spaces do not count toward the
    // length.
    if (nummer.length() == 4) {
      chars = nummer.toCharArray();
      if (Character.isDigit(chars[0]) && chars[0] != '0' &&
          Character.isDigit(chars[1]) && chars[1] != '0' &&
          Character.isDigit(chars[2]) && chars[2] != '0' &&
          Character.isDigit(chars[3]) && chars[3] != '0') {
        isKorrekt = true;
      }
    }

    return isKorrekt;
  }

  //******************************* registriereProgramm ****************

  private void registriereProgramm() {
    String serienNr = "";
    String message = null;

    // The serial number joins two FMT_00-formatted constants, a fixed literal and the entered
    // program number, separated by hyphens; it is both stored and shown to the user.
    serienNr = Konst.FMT_00.format(6L) + Konst.FMT_00.format(2L) + "-" + "20070223" + "-" + this.programmNr;
    Prg.hauptFenster.setTitle(Texte.getString("prgName"));
    // Marks the full version and stores the serial number and the licensee, then sets all three
    // FarbeTiss colour components to 0.
    User.preferences.setVollVersion(true);
    User.preferences.setSerienNr(serienNr);
    User.preferences.setLizenzNehmer(this.lizenzNehmer);
    User.preferences.setFarbeTissR(0);
    User.preferences.setFarbeTissG(0);
    User.preferences.setFarbeTissB(0);

    message = DlgMeldung.getMessage("MESS_REGISTRIERUNG_ERFOLGREICH");
    // replaceAll treats its first argument as a regular expression and its second as a replacement
    // pattern, so the placeholders and inserted texts go through regex handling.
    message = message.replaceAll("<<SERIEN-NR>>", serienNr);
    message = message.replaceAll("<<PRG_NAME>>", Texte.getString("prgName"));
    DlgMeldung.showMessageDlg(Prg.hauptFenster, this.getTitle(), message, 1);
  }

  //********************************************************************
  //********************************************************************
  //****************************** innere Klassen **********************
  //********************************************************************
  //********************** DlgKeyAdapter *******************************

  class DlgKeyAdapter extends KeyAdapter {

    @Override
    public void keyPressed(KeyEvent event) {
      int eventKey        = event.getKeyCode();

      // Only Escape and Enter are handled. Each one acts only while its button is enabled, so
      // disabling a button also blocks its key.
      switch (eventKey) {
        // Escape-Taste gedrückt, Dialog abbrechen
        case KeyEvent.VK_ESCAPE: // Dialog abbrechen
          if (DlgRegistrierung.this.bAbbrechen.isEnabled()) DlgRegistrierung.this.bAbbrechenClick();
          break;
        // Enter-Taste gedrückt, Eingaben übernehmen
        case KeyEvent.VK_ENTER:
          if (DlgRegistrierung.this.bOk.isEnabled()) DlgRegistrierung.this.bOkClick();
          break;
        default:
          break;
      }
    }

  }

  //********************** DlgMouseAdapter *****************************

  class DlgMouseAdapter extends MouseAdapter {

    /**
     * The click sound plays for every mouse click this listener receives, before and regardless of
     * which component was clicked.
     */
    @Override
    public void mouseClicked(MouseEvent event) {
      // MausClick System-Meldung
      Player.playSound(1);
      // Welche Komponente hat den Event ausgelöst
      Object obj = event.getSource();
      // Button bOk
      if (obj == DlgRegistrierung.this.bOk) {
        if (DlgRegistrierung.this.bOk.isEnabled()) DlgRegistrierung.this.bOkClick();
      // Button bAbbrechen
      } else if (obj == DlgRegistrierung.this.bAbbrechen) {
        if (DlgRegistrierung.this.bAbbrechen.isEnabled()) DlgRegistrierung.this.bAbbrechenClick();
      // Button bHilfe
      } else if (obj == DlgRegistrierung.this.bHilfe) {
        if (DlgRegistrierung.this.bHilfe.isEnabled()) DlgRegistrierung.this.bHilfeClick();
      }
    }
  }

  //********************** DlgWindowAdapter ****************************
  class DlgWindowAdapter extends WindowAdapter {

    @Override
    public void windowClosing(WindowEvent wE) {
      // Closing the window by its frame goes through the cancel path without checking whether the
      // cancel button is enabled.
      DlgRegistrierung.this.bAbbrechenClick();
    }
  }
}
