/*
 * Lets the user choose the two grid spacings, netzdichteV and netzdichteU, of the Karte shown in
 * one MDI window. The constructor reads the current values and the allowed choices, builds two
 * combo boxes and a Standard button, and shows the dialog only for a valid window id. Combo
 * changes and the Standard button change only the dialog's own fields. The Karte is written only
 * when Ok runs datenVeraendert, after which the window is marked changed and redrawn. Escape and
 * closing the window both go to bAbbrechenClick instead.
 */
package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzDialog;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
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
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * f√ºr die Eingabe der Netzdichte der Kugelprojektion - aktueller MDI
 */
public class DlgNetzdichte extends NetzDialog {
	static final long serialVersionUID = -5359333497527883482L;

	//globale Variablen
	private Karte karte;

	//Variablen
	private int[] iNetzdichteV;
	/**
	 * Allowed values for the U combo, in the same order as its entries, so a combo index maps
	 * straight to a value.
	 */
	private int[] iNetzdichteU;
	/**
	 * Values currently chosen in the dialog; they may differ from the Karte until Ok copies them
	 * over in datenVeraendert.
	 */
	private int   netzdichteV;
	private int   netzdichteU;

	//Komponenten
	private JComboBox<?> cbNetzdichteV;
	/**
	 * Both combos hold formatted strings, not ints; the int value is always looked up by index in
	 * the matching array.
	 */
	private JComboBox<?> cbNetzdichteU;
	private JButton       bStandard;

	/**
	 * {@link DlgNetzdichte}
	 * @param fenster 	Das Fenster welches das Dialogfenster öffnet.
	 * @param titel 		Der Titel den das Dialogfenster erhält.
	 * @param modal 		Das Modus, ob das Dialogfenster modal sein soll oder nicht.
	 * @param idMdi 		Die ID des aktiven {@code MdiFenster}
	 */
	public DlgNetzdichte(JFrame fenster, String titel, boolean modal, int idMdi) {
		super(fenster, titel, modal, idMdi);

		// An id outside 1..getMdiFensterCount() leaves the dialog unbuilt and invisible, since
		// initDaten fetches the Karte through this id.
		if(idMdi >= 1 && idMdi <= User.preferences.getMdiFensterCount()) { //wenn eine MdiId √ºbergeben wurde

			this.idMdi = idMdi;
			// Order matters: initDaten fills the value arrays and initHelp sets helpIDPath before
			// createPanelAbstaende uses them, and initEventBeobachtung creates the listeners that
			// both panels receive as arguments.
			initDaten();
			initHelp();
			initEventBeobachtung();
			initButtons();

			Insets ins = new Insets(5, 5, 5, 5);
			Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, createPanelAbstaende(actionListener, keyAdapter, mouseAdapter), 0, 0, 0, 0, 1,   1, 1.0, 1.0, ins);
			Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, createPanelButtons(keyAdapter, mouseAdapter, 2)            , 0, 1, 0, 0, 1,   1, 0.0, 0.0, ins);

			pack(); //Layout erzeugen
			setResizable(false); //Gr√∂√üen√§nderung des Fensters verbieten

			zentriere(Prg.hauptFenster); //Dialog zentriert im Hauptfenster anzeigen
			setVisible(true);

		}
	}

	/**
	 * Parameterloser Konstruktor.<br>
	 * <i>z.B.:</i> {@code DlgNetzdichte dn = new DlgNetzdichte();}
	 */
	public DlgNetzdichte() {
		// Builds nothing: no data, listeners or components are set up, unlike the other
		// constructor.
		super();
	}

	/**
	 * Closes first, then applies the choices; datenVeraendert both writes them into the Karte and
	 * reports whether anything differed, so the window is marked changed and redrawn with
	 * karteToScreen(0) only after a real change.
	 */
	@Override
	protected void bOkClick() { //Ok wurde geklickt

		close();

		if(datenVeraendert() == true) { //wenn der Nutzer etwas ver√§ndert hat
			Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).setKarteVeraendert(true);
			Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).karteToScreen(0);
		} //wenn der Nutzer etwas ver√§ndert hat

	}

	/**
	 * Derives a default spacing from the map radius: radius in pixels divided by 30 gives a line
	 * count, forced odd and into 7..37, then 180 divided by count minus one gives the spacing,
	 * lowered to a divisor of 90. Example: radius 450 px gives 15, and 180/14 is 12, but 90 % 12
	 * is 6, so the loop tries 11 then 10 and picks 10. Radius 300 px gives 10, made 11, spacing
	 * 18.
	 */
	private void bStandardClick() {

		// Converting with the screen resolution makes the default depend on the on-screen size,
		// not on the unit the radius is stored in.
		double radius = karte.changeRadiusUnit(karte.getRadius(), karte.getRadiusUnit(), Konst.UNIT_PIXEL, Toolkit.getDefaultToolkit().getScreenResolution());
		int anzV = (int)Formeln.round(radius / 30d, 0);
		int nd = 30;

		// An odd count keeps count minus one even, so after the clamp the divisor lies in 6..36
		// and the spacing in 5..30.
		if(anzV % 2 == 0) { anzV++; }
		anzV = Math.min(37, Math.max(7, anzV));

		// Both operands are ints, so this is integer division and round gets a whole number.
		nd = (int)Formeln.round(180 / (anzV -1), 0);

		//auf den nächstkleineren Teiler von 90 abrunden
		if(90 % nd > 0) {

			// nd - nd1 reaches 1 at the latest and 90 % 1 is 0, so the loop always ends on a
			// positive divisor. For every odd count in 7..37 the result is one of 5, 6, 9, 10, 15,
			// 18 or 30, all present in both value arrays.
			for(int nd1 = 1; nd1 <= 90; nd1++) {

				if(90 % (nd - nd1) == 0) {

					nd -= nd1;
					break;

				}

			}

		}

		// Only the dialog fields and selections change here; the Karte is updated when Ok is
		// pressed.
		netzdichteU = nd;
		netzdichteV = nd;

		// setSelectedIndex fires DlgActionAdapter, which sets the same value again from the array.
		cbNetzdichteU.setSelectedIndex(indexOfFieldValue(netzdichteU, iNetzdichteU));
		cbNetzdichteV.setSelectedIndex(indexOfFieldValue(netzdichteV, iNetzdichteV));

	}

	/**
	 * Each combo lists its array's values formatted with FMT_05 in array order and starts at the
	 * current value. The initial setSelectedIndex comes before addActionListener, so it does not
	 * fire aL. Rows are V, then U, then the Standard button spanning two columns.
	 */
	private JPanel createPanelAbstaende(ActionListener aL, KeyAdapter kA, MouseAdapter mA) {

		GridBagLayout gbl = new GridBagLayout();
		JPanel panelAbstaende = new JPanel(gbl);
		// One right-aligning renderer is shared by both combos.
		DefaultListCellRenderer lcr = new DefaultListCellRenderer();

		panelAbstaende.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgAbstandDerNetzlinien")));
		lcr.setHorizontalAlignment(DefaultListCellRenderer.RIGHT);
		CSH.setHelpIDString(panelAbstaende, helpIDPath + "panelAbstaende");

		JLabel lNetzdichteV = new JLabel(Texte.getString("dlgAbstandBreiten", 0));
		CSH.setHelpIDString(lNetzdichteV, helpIDPath + "vNetzdichte");
		String[] strNetzdichteV = new String[iNetzdichteV.length];
		for(int i = 0; i < iNetzdichteV.length; i++) { strNetzdichteV[i] = Konst.FMT_05.format(iNetzdichteV[i]); } //end 'for(int i = 0; i < iNetzdichteV.length; i++)'
		cbNetzdichteV = new JComboBox<>(strNetzdichteV);
		cbNetzdichteV.setRenderer(lcr);
		cbNetzdichteV.setSelectedIndex(indexOfFieldValue(netzdichteV, iNetzdichteV));
		cbNetzdichteV.setToolTipText(Texte.getString("dlgAbstandBreiten", 1));
		cbNetzdichteV.addActionListener(aL);
		cbNetzdichteV.addKeyListener(kA);
		CSH.setHelpIDString(cbNetzdichteV, helpIDPath + "vNetzdichte");
		JLabel lVAbstand = new JLabel(Texte.getString("dlgAbstandBreiten", 2));
		CSH.setHelpIDString(lVAbstand, helpIDPath + "vNetzdichte");

		JLabel lNetzdichteU = new JLabel(Texte.getString("dlgAbstandLaengen", 0));
		CSH.setHelpIDString(lNetzdichteU, helpIDPath + "uNetzdichte");
		String[] strNetzdichteU = new String[iNetzdichteU.length];
		for(int i = 0; i < iNetzdichteU.length; i++) { strNetzdichteU[i] = Konst.FMT_05.format(iNetzdichteU[i]); } //end 'for(int i = 0; i < iNetzdichteU.length; i++)'
		cbNetzdichteU = new JComboBox<>(strNetzdichteU);
		cbNetzdichteU.setRenderer(lcr);
		cbNetzdichteU.setSelectedIndex(indexOfFieldValue(netzdichteU, iNetzdichteU));
		cbNetzdichteU.setToolTipText(Texte.getString("dlgAbstandLaengen", 1));
		cbNetzdichteU.addActionListener(aL);
		cbNetzdichteU.addKeyListener(kA);
		CSH.setHelpIDString(cbNetzdichteU, helpIDPath + "uNetzdichte");
		JLabel lUAbstand = new JLabel(Texte.getString("dlgAbstandLaengen", 2));
		CSH.setHelpIDString(lUAbstand, helpIDPath + "uNetzdichte");

		// The Standard button gets no action listener; its click is handled in
		// DlgMouseAdapter.mouseClicked.
		bStandard = new JButton(Texte.getString("dlgAbstandStandard", 0));
		bStandard.setToolTipText(Texte.getString("dlgAbstandStandard", 1));
		bStandard.addKeyListener(kA);
		bStandard.addMouseListener(mA);
		CSH.setHelpIDString(bStandard, helpIDPath + "bStandard");

		Insets ins = new Insets(0, 5, 5, 5);
		Insets insStd = new Insets(10, 5, 10, 5);
		Tools.addGridBagLayout(panelAbstaende, gbl, lNetzdichteV, 0, 0, 0, 0, 1, 1, 1.0, 0.0, ins);
		Tools.addGridBagLayout(panelAbstaende, gbl, cbNetzdichteV, 1, 0, 0, 0, 1, 1, 0.0, 0.0, ins);
		Tools.addGridBagLayout(panelAbstaende, gbl, lVAbstand, 2, 0, 0, 0, 1, 1, 0.0, 0.0, ins);
		Tools.addGridBagLayout(panelAbstaende, gbl, lNetzdichteU,   0, 1, 0, 0, 1, 1, 1.0, 0.0, ins);
		Tools.addGridBagLayout(panelAbstaende, gbl, cbNetzdichteU, 1, 1, 0, 0, 1, 1, 0.0, 0.0, ins);
		Tools.addGridBagLayout(panelAbstaende, gbl, lUAbstand, 2, 1, 0, 0, 1, 1, 0.0, 0.0, ins);
		Tools.addGridBagLayout(panelAbstaende, gbl, bStandard, 1, 2, 0, 0, 2, 1, 0.0, 0.0, insStd);

		return panelAbstaende;

	}

	/**
	 * Copies each spacing into the Karte only where it differs and returns true if at least one
	 * was written; because it has side effects it is called only from bOkClick.
	 */
	private boolean datenVeraendert() { //ÃœberprÃ¼ft die Eingabewerte des Nutzers

		boolean veraendert = false;

		if(netzdichteV != karte.getNetzdichteV()) { //wenn netzdichteV ver√§ndert wurde

			karte.setNetzdichteV(netzdichteV);
			veraendert = true;

		} //end 'if(netzdichteV != karte.getNetzdichteV()'

		if(netzdichteU != karte.getNetzdichteU()) { //wenn netzdichteU ver√§ndert wurde

			karte.setNetzdichteU(netzdichteU);
			veraendert = true;

			// lgKurzIgnored follows netzdichteU only when U changed: 45, 60, 90 or 180 set it,
			// smaller values clear it.
			if(netzdichteU >= 45) { karte.setLgKurzIgnored(true); }
			else { karte.setLgKurzIgnored(false); }

		} //end 'if(netzdichteU != karte.getNetzdichteU())'

		return veraendert;

	} //ende 'datenVeraendert()'

	/**
	 * Creates Ok, Cancel and the context-help button and sets the matching used flags on each.
	 */
	@Override
	protected void initButtons() {

		bOkUsed = true;
		bOk = new JButton("Ok");
		bOk.setToolTipText(Texte.getString("eingabenBestaetigen"));
		CSH.setHelpIDString(bOk, helpIDPath + "bOk");

		bAbbrechenUsed = true;
		bAbbrechen = new JButton(Texte.getString("abbrechen"));
		bAbbrechen.setToolTipText(Texte.getString("eingabenVerwerfen"));
		CSH.setHelpIDString(bAbbrechen, helpIDPath + "bAbbrechen");

		bDirekthilfeUsed = true;
		bDirekthilfe = new JButton(Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bDirekthilfe1.gif"));
		bDirekthilfe.setToolTipText(Texte.getString("bDirekthilfe", 1));
		CSH.setHelpIDString(bDirekthilfe, "guiGlobal.bDirekthilfe");
		// On click, JavaHelp waits for the user to pick a component and shows that component's
		// help ID from the help set in a popup.
		bDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH"));

	} //end 'initButtons()'

	/**
	 * Liest die Netzdichte der MDI in den entsprechenden Editor.
	 */
	protected void initDaten() {

		// The dialog edits this Karte object directly when Ok is pressed.
		karte = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).getKarte();

		netzdichteV = karte.getNetzdichteV();
		// The twelve V choices are exactly the divisors of 90.
		iNetzdichteV = new int[12];
		iNetzdichteV[0] = 1; iNetzdichteV[1] = 2; iNetzdichteV[2] = 3; iNetzdichteV[3] = 5;
		iNetzdichteV[4] = 6; iNetzdichteV[5] = 9; iNetzdichteV[6] = 10; iNetzdichteV[7] = 15;
		iNetzdichteV[8] = 18; iNetzdichteV[9] = 30; iNetzdichteV[10] = 45; iNetzdichteV[11] = 90;

		netzdichteU = karte.getNetzdichteU();
		// The eighteen U choices are exactly the divisors of 180.
		iNetzdichteU = new int[18];
		iNetzdichteU[0] = 1; iNetzdichteU[1] = 2; iNetzdichteU[2] = 3; iNetzdichteU[3] = 4;
		iNetzdichteU[4] = 5; iNetzdichteU[5] = 6; iNetzdichteU[6] = 9; iNetzdichteU[7] = 10;
		iNetzdichteU[8] = 12; iNetzdichteU[9] = 15; iNetzdichteU[10] = 18; iNetzdichteU[11] = 20;
		iNetzdichteU[12] = 30; iNetzdichteU[13] = 36; iNetzdichteU[14] = 45; iNetzdichteU[15] = 60;
		iNetzdichteU[16] = 90; iNetzdichteU[17] = 180;

	} //end 'initDaten()'

	/**
	 * All four listeners must exist before the panels are built, because the create methods
	 * receive them; only the key and window listeners go on the dialog itself.
	 */
	@Override
	protected void initEventBeobachtung() {

		actionListener = new DlgActionAdapter();
		keyAdapter = new DlgKeyAdapter();
		mouseAdapter = new DlgMouseAdapter();
		windowAdapter = new DlgWindowAdapter();

		addKeyListener(keyAdapter);
		addWindowListener(windowAdapter);

	} //end 'initEventBeobachtung()'

	@Override
	protected void initHelp() {

		// Prefix for every component's help ID in this dialog, e.g. dlgNetzdichte.bOk.
		helpIDPath = "dlgNetzdichte.";
		helpIDTopic = "tn003";

	} //end 'initHelp()'


	/**
	 * Maps the selected index back to the int at the same position; the index lines up because the
	 * combo strings were built in array order.
	 */
	class DlgActionAdapter implements ActionListener { //Action-Ereignisse an Dialog-Komponenten
		public void actionPerformed(ActionEvent event) {

			Object obj = event.getSource();

			if(obj == cbNetzdichteV) { netzdichteV = iNetzdichteV[cbNetzdichteV.getSelectedIndex()]; }
			else if(obj == cbNetzdichteU) { netzdichteU = iNetzdichteU[cbNetzdichteU.getSelectedIndex()]; }

		} //end 'actionPerformed(ActionEvent event)'
	}

	//--------------------------------------------------------------------------------------------------

	class DlgKeyAdapter extends KeyAdapter { //KeyEvent an Dialog
		public void keyPressed(KeyEvent event) {

			Object obj = event.getSource();
			int keyCode = event.getKeyCode();

			// While a combo's list is open, Enter and Escape belong to the popup, so the dialog
			// neither confirms nor cancels.
			if(obj instanceof JComboBox && ((JComboBox<?>)obj).isPopupVisible()) { return; }

			switch(keyCode) {
				case KeyEvent.VK_ENTER:
					// Enter acts as Ok and Escape as Cancel, each only if that button is enabled.
					if(bOk.isEnabled()) { bOkClick(); }
					break;
				case KeyEvent.VK_ESCAPE:
					if(bAbbrechen.isEnabled()) { bAbbrechenClick(); }
					break;
			} //end 'switch(keyCode)'

		} //end 'keyPressed(KeyEvent event)'
	}

	//--------------------------------------------------------------------------------------------------

	class DlgMouseAdapter extends MouseAdapter { //Mouse-Ereignisse an Dialog-Komponenten
		public void mouseClicked(MouseEvent event) {

			// A sound plays for every click on a component carrying this listener, before the
			// source is checked.
			Player.playSound(1);

			Object obj = event.getSource();

			if(obj == bStandard) { if(bStandard.isEnabled()) { bStandardClick(); } }
			else if(obj == bOk) { if(bOk.isEnabled()) { bOkClick(); } }
			else if(obj == bAbbrechen) { if(bAbbrechen.isEnabled()) { bAbbrechenClick(); } }
			else if(obj == bHilfe) { if(bHilfe.isEnabled()) { bHilfeClick(); } }

		} //end 'mouseClicked(MouseEvent event)'
	}

	//--------------------------------------------------------------------------------------------------

	class DlgWindowAdapter extends WindowAdapter { //WindowEvent an Dialog
		/**
		 * Closing the window is handled like Cancel; datenVeraendert is private and called only
		 * from bOkClick, so nothing is written to the Karte here.
		 */
		public void windowClosing(WindowEvent wE) { bAbbrechenClick(); }
	}

} //end 'public class DlgNetzdichte extends NetzDialog'
