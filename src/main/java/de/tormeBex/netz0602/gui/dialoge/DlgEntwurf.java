package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzDialog;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.kartographie.Entwurf;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/**
 * Dialog in dem die verschiedenen Projektionen ausgewählt werden können, die
 * als Entwurf gezeichnet werden können
 */

public class DlgEntwurf extends NetzDialog {

  static final long serialVersionUID = -6271061169972608645L;
  
  // Klassenvariablen (Attribute)
	
  // Variable für das JTabbedPane
  private JTabbedPane register;

  // Array für die einzelnen Registerblätter
  private DlgEntwurfRegisterBlatt[] registerBlatt;

  // Werte für den Entwurf
  private int e1, e2, e3;
  
	// Konstruktoren

  /**
   * Konstruktor.
   * @param parent JFrame; das aufrufende JFrame
   * @param titel String; Titel des Dialogs
   * @param modal boolean; wird nicht ausgewertet, der Dialog ist immer modal
   * @param idMdi int; ID des MDI-Fensters, für das der Dialog aufgerufen wird
   * @param eingabe01 int; Entwurfsart
   * @param eingabe02 int; Registerblatt
   * @param eingabe03 int; Entwurf im Registerblatt
	 */
  public DlgEntwurf (JFrame parent, String titel, boolean modal, int idMdi, int eingabe01, int eingabe02, int eingabe03) {
		
    // Konstruktor der Superklasse: setzt außerdem MDINr
    super(parent, titel, true, idMdi);
    
    // Sind ungültige Daten vorhanden, returnen
    if (idMdi < 1 || idMdi > User.preferences.getMdiFensterCount())
      return;
    
    // Hilfe initialisieren
    initHelp();
    
    // Alle anderen Initialisierungen
    initDaten(eingabe01, eingabe02, eingabe03);
    // Order matters here. initHelp sets helpIDPath for all help IDs below, initDaten sets e1 to e3
    // read by createRegister, and the adapters must exist before they are passed into the register
    // and its pages.
    initEventBeobachtung();
    // The buttons must exist before createPanelButtons adds them and before the adapters compare
    // event sources against them.
    initButtons();
		this.register = createRegister(mouseAdapter, keyAdapter);
		
    Insets insets = new Insets(5, 5, 5, 5);

    // dlgPane als GridBagLayout setzen
		Tools.addGridBagLayout(this.dlgPane, this.dlgGridBagLayout, this.register, 0, 0 , 0, 0, 1,1, 1.0, 1.0, insets);

    // Fügt dlgPane die Buttonleiste mit Ok, Abbrechen, Hilfe und DirektHilfe hinzu
		Tools.addGridBagLayout(this.dlgPane, this.dlgGridBagLayout, 
																		 createPanelButtons(keyAdapter, mouseAdapter, 0), 
                                     0, 1, 0, 0, 1,1, 0.0, 0.0, insets);
    // Passe den Dialog an
		this.pack();
    // Fix the size after pack(), then center. Showing the dialog comes last so it appears fully
    // built.
    this.setResizable(false);
    this.zentriere(Prg.hauptFenster); // Dialog genau mittig positionieren (zentrieren)
    this.setVisible(true);
    
	}  // Konstruktor

  /**
   * Für die Initialisierung durch den visuellen Designer.
   */
  public DlgEntwurf () {
  }  // Konstruktor

	// Methoden
	
	protected void bOkClick() {

    Karte karte;
    MdiFenster mdiFenster;
    Entwurf entwurf;

    // The chosen projection is read from the page currently shown. e2 is 1-based and must lie
    // between 1 and the number of pages.
    e2 = register.getSelectedIndex() + 1;
    e3 = registerBlatt[e2 - 1].getE3();
    
    // MdiFenster und Karte auf die man sich in dem Auswahldialog bezieht
    mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi); 
    karte = mdiFenster.getKarte();
    
    // Neuen Entwurf erzeugen und der Karte hinzufügen
    // Karte bekommt einen Radius zugewiesen, aber der Radius wird nicht gezeichnet,
    // denn karte.setRadiusUnit wird auf 0 gesetzt.
    entwurf = new Entwurf(e1 * 10000 + e2 * 100 + e3, idMdi);
    karte.setEntwurf(entwurf);
    karte.setRadius(entwurf.getRadius());
    karte.setRadiusUnit(Konst.UNIT_PIXEL);

    // Alle Undo-Stände mit der neuen Karte belegen
    for (int k = 0; k <= 20; k++) {
      // Slots 0 to 20, 21 in all, each get their own clone call rather than one shared reference,
      // so every undo slot holds the map with the new projection.
      mdiFenster.setKarteUndo(k, (Karte)karte.clone(idMdi));
    }  // for (int k = 0; k <= 20; k++)

    // idMdi als Titel für das MDI-Fenster setzen
    mdiFenster.setTitle(Texte.getString("karte") + String.valueOf(idMdi) + ": " + karte.getEntwurf().getName());

	  mdiFenster.setEntwurfGewaehlt(true);

    mdiFenster.repaint();
    
    Prg.hauptFenster.update(idMdi);   
    // This runs after setTitle so the open-windows menu entry for idMdi shows the new title.
    Prg.hauptFenster.getMenu().getMFenster().getMFensterOffeneFenster().getMFensterOffenesFenster()[idMdi].setText(mdiFenster.getTitle());
    close();
    
    Prg.hauptFenster.getStatusBar().writeLabelText(Texte.getString("entwurfZeichnen"), 0, true, true);
    
	} // bOkClick ()

  /**
   * Erzeugt das TabbedPane für die Wahl der Entwürfe
   * @param mA MouseAdapter; für die Mausereignisse
   * @param kA KeyAdapter; für die Tastaturereignisse
   * 
   * @return JTabbedPane; mit Registern für die Projektionen
   */
  private JTabbedPane createRegister(MouseAdapter mA, KeyAdapter kA) {

		JTabbedPane register = new JTabbedPane();

    // This is the number of tab pages for e1. The switch below must add exactly that many tabs:
    // three for e1 = 1 and six for e1 = 2.
    int e2Max = Formeln.e2Max(e1);

    registerBlatt = new DlgEntwurfRegisterBlatt[e2Max];

    // Alle Registerblätter laden
		for (int i = 0; i < e2Max; i++) {
			registerBlatt[i] = new DlgEntwurfRegisterBlatt(e1, i + 1, (i == e2 - 1) ? e3 : 1, kA, mA);  // das gewaehlte Blatt startet mit e3, die anderen mit 1
      // All pages share one help ID.
      CSH.setHelpIDString(registerBlatt[i], helpIDPath + "registerBlatt");
    }  // for
		// ... und den einzelnen Registerblättern einen Namen geben
		switch (e1) {
			// Echter Entwurf
      case 1:
				register.addTab(Texte.getString("dlgEchterEntwurfKonisch"), registerBlatt[0]);
				register.addTab(Texte.getString("dlgEchterEntwurfAzimutal"), registerBlatt[1]);
				register.addTab(Texte.getString("dlgEchterEntwurfZylindrisch"), registerBlatt[2]);
        break;
			// Unechter Entwurf
		  case 2:
				register.addTab(Texte.getString("dlgUnechterEntwurfPseudokonisch"), registerBlatt[0]);
				register.addTab(Texte.getString("dlgUnechterEntwurfPseudoazimutal"), registerBlatt[1]);
				register.addTab(Texte.getString("dlgUnechterEntwurfPseudozylindrisch"), registerBlatt[2]);
				register.addTab(Texte.getString("dlgUnechterEntwurfPolykonisch"), registerBlatt[3]);
				register.addTab(Texte.getString("dlgUnechterEntwurfModifiziertazimutal"), registerBlatt[4]);
				register.addTab(Texte.getString("dlgUnechterEntwurfSonstige"), registerBlatt[5]);
        break;
    }  // switch
		// The dialog's adapters also listen on the tab pane, so Enter and Escape work there and a
		// tab click updates e2.
		register.addKeyListener(kA);
    register.addMouseListener(mA);

		// Zunächst das entsprechende Registerblatt auswählen, dann die Entwurfsauswahl setzen
		register.setSelectedIndex(e2 - 1);
    registerBlatt[e2 - 1].getListEntwurf().setSelectedIndex(e3 - 1);
    // Fokus auf die Liste des selektierten Registerblattes setzen
		registerBlatt[e2 - 1].getListEntwurf().requestFocusInWindow();

		return register;
		
  }  // createRegister ()

  /**
   * Erzeugt die Buttons für den Dialog.
   */
  protected void initButtons() {
    
    // Ok
    bOkUsed = true;
    bOk = new JButton("Ok");
    bOk.setToolTipText(Texte.getString("eingabenBestaetigen"));
    CSH.setHelpIDString(bOk, helpIDPath + "bOk");

    // Abbrechen
    bAbbrechenUsed = true;
    bAbbrechen = new JButton(Texte.getString("abbrechen"));
    bAbbrechen.setToolTipText(Texte.getString("eingabenVerwerfen"));
    CSH.setHelpIDString(bAbbrechen, helpIDPath + "bAbbrechen");

    // Hilfe
    bHilfeUsed = true;
    bHilfe = new JButton(Texte.getString("hilfe"));
    bHilfe.setToolTipText(Texte.getString("hilfeAnfordern"));
    CSH.setHelpIDString(bHilfe, helpIDPath + "bHilfe");

    // DirektHilfe
    bDirekthilfeUsed = true;
    // This button uses a global help ID, not one under helpIDPath.
    bDirekthilfe = new JButton(Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bDirekthilfe1.gif"));
    bDirekthilfe.setToolTipText(Texte.getString("bDirekthilfe", 1));
    CSH.setHelpIDString(bDirekthilfe, "guiGlobal.bDirekthilfe");
    // Clicking starts JavaHelp's context-sensitive tracking, and the help for the next clicked
    // component is shown in a popup.
    bDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH"));

  } // initButtons ()

  /**
   * Initialisiert die Variablen
   */
  protected void initDaten(int eingabe01, int eingabe02, int eingabe03) {
    this.e1 = eingabe01;
    this.e2 = eingabe02;
    this.e3 = eingabe03;
  } // initDaten ()

  /**
   * Initialisiert das Beobachten von Events. Da dieses
   * Fenster ein Dialog ist gibt es nur Tastatur- und Mausereignisse und einen
   * WindowListener, nicht aber einen DesktopManager und inneren InternalFrameAdapter.
   * Die Methoden, die die Reaktion auf ein bestimmtes Ereignis bestimmen, werden
   * in den inneren Klassen abgelegt.
   */
  protected void initEventBeobachtung() {
    // Tastatur-, Maus- und Fensterereignisse
    keyAdapter = new DlgKeyAdapter();
    mouseAdapter = new DlgMouseAdapter();
    windowAdapter = new DlgWindowAdapter();
    // These are registered on the dialog itself. The tab pane and the lists get the same adapters
    // in createRegister.
    this.addKeyListener(keyAdapter);
    this.addMouseListener(mouseAdapter);
    this.addWindowListener(windowAdapter);
  }

  /**
   * Sets the variables for providing context-sensitive help.
   */
  protected void initHelp() {
    // The trailing dot separates the path from the component names appended to it, e.g.
    // "dlgEntwurf.bOk".
    helpIDPath = "dlgEntwurf."; //Pfad entspricht dem benutzen View und Form
    helpIDTopic = "ta007";      //Ist ein Wert der (innerhalb eines View und einer Form) zur Suche des Topics benutzt wird
  }  // initHelp ()
  
  // Getter, Setter
  
  public int getE1() {
		return e1;
	}  // getE1 ()

  /**
   * @param e1 The e1 to set.
   */
  public void setE1(int e1) {
    // There is no range check. The register is built once in the constructor, so a later e1 only
    // affects code that reads it afterwards.
    this.e1 = e1;
  } // setE1 ()

  public int getE2() {
		return e2;
	} // getE2 ()

  /**
   * @param e2 The e2 to set.
   */
  public void setE2(int e2) {
    // e2 is 1-based and indexes registerBlatt as e2 - 1, so it must stay between 1 and the page
    // count.
    this.e2 = e2;
  } // setE2 ()

  public int getE3() {
		return e3;
	} // getE3 ()

  /**
   * @param e3 The e3 to set.
   */
  public void setE3(int e3) {
    this.e3 = e3;
  } // setE3 ()

  ////////////////////////
  // Innere Klassen
  ////////////////////////

  /**
   * Reaktion auf Tastaturereignisse.
   */
  class DlgKeyAdapter extends KeyAdapter {

    /**
     * Festlegen der Ereignisse, die bei einem Druck auf eine Taste
     * hervorgerufen werden können.
     */
    public void keyPressed(KeyEvent kE) {

      int keyCode; // ID der gedrückten Taste

      keyCode = kE.getKeyCode();

      switch (keyCode) {

        // This adapter sits on the dialog, the tab pane and every list, so Enter confirms from any
        // of them, but only while Ok is enabled.
        case KeyEvent.VK_ENTER: {

          if (bOk.isEnabled()) bOkClick();
          break;
        }  // case KeyEvent.VK_ENTER

        case KeyEvent.VK_ESCAPE: {

          if (bAbbrechen.isEnabled()) bAbbrechenClick();
          break;
        }  // case KeyEvent.VK_ESCAPE

      }  // switch keyCode
    }  // keyPressed (KeyEvent kE)
  }  // class DlgKeyAdapter

  /**
   * Reaktion auf Mausereignisse.
   */
  class DlgMouseAdapter extends MouseAdapter {

    /**
     * Es soll der Klick mit der Maus unterschieden werden.
     */
    public void mouseClicked(MouseEvent mE) {

      // Ereignisquelle
      Object obj;

      // Ton abspielen
      Player.playSound(1);

      // Ereignisquelle abfragen
      obj = mE.getSource();

      // Tab indices are 0-based, while e2 is 1-based.
      if (obj == register) {

        // Ermittlung des zur selektierten Projektion gehörenden Parameters
        e2 = register.getSelectedIndex() + 1;

        // Fokus auf das ListEntwurf des selektierten Registerblattes setzen
        registerBlatt[e2 - 1].getListEntwurf().requestFocusInWindow();

      }  // if
			else if (obj == registerBlatt[register.getSelectedIndex()].getListEntwurf()) {

				// A double click in the current page's list confirms like Ok. Single clicks are
				// handled by the page itself.
				if (mE.getClickCount() > 1) {  // Doppelklick

          if (bOk.isEnabled()) bOkClick ();
        }  // if

      }  // if
      else if (obj == bOk) {

        if (bOk.isEnabled()) bOkClick();
      }  // if
      else if (obj == bAbbrechen) {

        if (bAbbrechen.isEnabled()) bAbbrechenClick();
      }  // if
      else if (obj == bHilfe) {

        if (bHilfe.isEnabled()) bHilfeClick();
      }  // if
    }  // mouseClicked (MouseEvent mE)
  }  // class DlgMouseAdapter

  /**
   * Reaktion auf Fensterereignisse.
   */
  class DlgWindowAdapter extends WindowAdapter {

    /**
     * Beim Schließen des Fensters wird der Dialog abgebrochen.
     */
    public void windowClosing(WindowEvent wE) {

      // Dialog abbrechen
      bAbbrechenClick();

    }  // windowClosing (WindowEvent wE)
  }  // Klasse DlgWindowAdapter
}  // class DlgEntwurf
