/*
 * Lets the user edit view, map-window, drawing and sound options, then applies them to the main
 * window and the user preferences. The constructor copies the current main-window state and
 * preferences into fields with initDaten, builds one titled panel per group with its widgets
 * seeded from those fields, and shows the dialog. DlgActionListener keeps the fields in step while
 * the user works. Two choices take effect at once: the background combo and the full-view
 * checkbox. On Ok, bOkClick reads every widget again and writes the values back. Cancel, Escape
 * and closing the window all run bAbbrechenClick, which restores the stored background.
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

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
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
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class DlgOptionen extends NetzDialog {
	
	static final long serialVersionUID = -6271061169972608645L;

	// Variablen
	private boolean menuVisible;
	private JCheckBox cbMenuVisible;
	private boolean toolBarVisible;
	private JCheckBox cbToolBarVisible;
	private boolean toolBarFloatable;
	private JCheckBox cbToolBarFloatable;
	private boolean statusBarVisible;
	private JCheckBox cbStatusBarVisible;
	private boolean timeVisible;
	private JCheckBox cbTimeVisible;
	private boolean modusGesamtbild;
	private JCheckBox cbModusGesamtbild;
	private int bgIndex;
	private JComboBox<?> cbBgIndex;
	private String[] bgListe;
	/**
	 * Counted from 1, while the combo index counts from 0: a count of 3 is shown at index 2.
	 */
	private int mdiFensterCount;
	/**
	 * Labels "1" to the maximum count, filled by initDaten and looked up by ComboBoxRenderer with
	 * the combo's zero-based value.
	 */
	private String[] strMdiFensterCount;
	private JLabel lMdiFensterCount;
	private JComboBox<?> cbMdiFensterCount;
	private boolean antialiasing;
	private JCheckBox cbAntialiasing;
	private boolean soundAbspielen;
	private JCheckBox cbSoundAbspielen;

	/** 
	 * Dialog Optionen. 
	 * @param parent
	 * @param titel
	 * @param modal
	 *  
	 */
	public DlgOptionen(JFrame parent, String titel, boolean modal) {
		super(parent, titel, modal);
		
		// Voll-Version?
		if (!User.preferences.isVollVersion()) setTitle(getTitle() + " (DEMO)");
		
		// Lokale Variablen deklarieren
		JPanel panel;
		Insets insets;

		// Initialisierungen
		initDaten();
		// The order matters: initDaten must run before the panels are built, because they read the
		// fields as initial selections. initEventBeobachtung must also come first, because it
		// creates the listeners handed to every panel method.
		initHelp();
		initEventBeobachtung();
		initButtons();
		insets = new Insets(5, 5, 5, 5);

		// Dialogelemente und -Komponenten platzieren
		panel = createPanelProgrammAnsicht(actionListener, keyAdapter);
		// Panels are stacked in rows 0 to 4, each spanning two columns; only the first row has
		// weighty 1.0, so any spare height goes to it.
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, panel, 0, 0, 0, 0, 2, 1, 0.0, 1.0, insets);
		panel = createPanelKartenFenster(actionListener, keyAdapter);
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, panel, 0, 1, 0, 0, 2, 1, 0.0, 0.0, insets);
		panel = createPanelZeichnen(actionListener, keyAdapter);
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, panel, 0, 2, 0, 0, 2, 1, 0.0, 0.0, insets);
		panel = createPanelSound(actionListener, keyAdapter);
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, panel, 0, 3, 0, 0, 2, 1, 0.0, 0.0, insets);
		panel = createPanelButtons(keyAdapter, mouseAdapter, 2);
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, panel, 0, 4, 0, 0, 2, 1, 0.0, 0.0, insets);

		// Dialog darstellen
		pack();
		setResizable(false);
		// Centering runs after pack, so it works with the dialog's final size.
		zentriere(Prg.hauptFenster);		//NICHT wegoptimieren!
		setVisible(true);

	}	

	/**
	 * Builds no panels and reads no data, so the widget fields stay null.
	 */
	public DlgOptionen() {
		super();
	}
	

	// Überschriebene Methoden (Dialog)
	
	@Override
	protected void bAbbrechenClick() {
		
		// Hintergrundwechsel rückgängig machen
		Prg.hauptFenster.getMdiDesktop().setBgIndex(User.preferences.getBgIndex());
		
		// The background combo changes the desktop while the dialog is open, so cancelling first
		// puts back the index still held in the preferences.
		super.bAbbrechenClick();
	}

	/**
	 * Ok
	 */
	@Override
	protected void bOkClick() {
		// datenLesen reads every widget again rather than trusting the fields. setSelected calls
		// made by the listener fire no ActionEvent, so, for example, the floatable field can still
		// be true after unchecking the toolbar clears its box.
		Karte karte;

		//Eingabedaten holen
		datenLesen();

		//Programmansicht und Anzeigeoptionen einstellen?
		if (!modusGesamtbild) {
			// In full-view mode all bar settings are skipped, so the cleared checkboxes of that
			// mode are never written to the main window.
			Prg.hauptFenster.setMenuVisible(menuVisible);
			// setToolBarVisible does nothing while the toolbar is floatable, so that goes off first.
			if (!toolBarFloatable) Prg.hauptFenster.setToolBarFloatable(false);
			Prg.hauptFenster.setToolBarVisible(toolBarVisible);
			// Floatable is applied after visibility, so a true value takes effect on the toolbar
			// that was just shown.
			Prg.hauptFenster.setToolBarFloatable(toolBarFloatable);
			Prg.hauptFenster.setStatusBarVisible(statusBarVisible);
			Prg.hauptFenster.setTimeVisible(timeVisible);
		}

		//Hintergrundwechsel?
		User.preferences.setBgIndex(bgIndex);
		// Saved and applied even when unchanged, which also undoes nothing the live preview had
		// already set.
		Prg.hauptFenster.getMdiDesktop().setBgIndex(bgIndex);

		//MDI-Fenster Anzahl
		if (mdiFensterCount != User.preferences.getMdiFensterCount()) {
			// Only the preference is stored; the hint text tells the user it applies after a
			// restart, and it appears only when the count really changed.
			User.preferences.setMdiFensterCount(mdiFensterCount);
			DlgMeldung.showMessageDlg(this,
					Texte.getString("hinweis"),
					DlgMeldung.getMessage("MESS_WIRKSAMKEIT_NACH_NEUSTART"), 1);
		}
		
		// Antialiasing
		if (antialiasing != User.preferences.isAntialiasing()) {
			User.preferences.setAntialiasing(antialiasing);
		}
		// Only the selected map window gets the new antialiasing at once; a result of 0 or less
		// means no window is selected. A drawn map is marked changed and redrawn with
		// karteToScreen(0).
		idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
		if (idMdi > 0) {
			karte = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).getKarte();
			if (antialiasing != karte.isAntialiasing()) {
				karte.setAntialiasing(antialiasing);
				if (Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).isKarteGezeichnet()) {
					Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).setKarteVeraendert(true);
					Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).karteToScreen(0);
				}
			}
		}
		
		// Sound abspielen?
		if (soundAbspielen != User.preferences.isSoundAbspielen()) {
			User.preferences.setSoundAbspielen(soundAbspielen);
		}

		//Dialog schließen
		close();
	}

	// Private Methoden

	/**
	 * Panel KartenfensterAnsicht.
	 * @param aL
	 * @param kA
	 * @return Panel
	 */
	private JPanel createPanelKartenFenster(ActionListener aL, KeyAdapter kA) {
		GridBagLayout gbl;
		JPanel panelKartenFenster;
		JPanel panel;
		ComboBoxRenderer cbr;
		Integer[] idxArray;

		// Panel KarteFenster
		gbl = new GridBagLayout();
		panelKartenFenster = new JPanel(gbl);
		cbr = new ComboBoxRenderer();
		// Holds the indices 0 to max-1 as Integers; the renderer shows index i as the label i+1.
		idxArray = new Integer[Konst.GUI_MDI_FENSTER_COUNT_MAX];
		panelKartenFenster.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgKartenFenster")));
		CSH.setHelpIDString(panelKartenFenster, helpIDPath + "panelKartenFenster");
		for (int i = 0; i < Konst.GUI_MDI_FENSTER_COUNT_MAX; i++) idxArray[i] = i;
		//MDI-Fensteranzahl
		lMdiFensterCount = new JLabel(Texte.getString("dlgAnzahlKartenFenster", 0));
		CSH.setHelpIDString(lMdiFensterCount, helpIDPath + "lMdiFensterCount");
		cbMdiFensterCount = new JComboBox<>(idxArray);
		cbMdiFensterCount.setRenderer(cbr);
		// A stored count of 3 selects index 2. A count of 0 gives -1, which leaves the combo
		// without a selection, and datenLesen then reads 0. A count above the maximum makes
		// JComboBox throw IllegalArgumentException.
		cbMdiFensterCount.setSelectedIndex(mdiFensterCount-1);
		cbMdiFensterCount.setToolTipText(Texte.getString("dlgAnzahlKartenFenster", 1));
		cbMdiFensterCount.addActionListener(aL);
		cbMdiFensterCount.addKeyListener(kA);
		CSH.setHelpIDString(cbMdiFensterCount, helpIDPath + "lMdiFensterCount");
		//Nur Vollversion kann gewählt werden
		if (!User.preferences.isVollVersion()) {
			lMdiFensterCount.setEnabled(false);
			cbMdiFensterCount.setEnabled(false);
		}
		panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		panel.add(lMdiFensterCount);
		panel.add(cbMdiFensterCount);
		//Anordnen im übergeordneten Panel
		Tools.addGridBagLayout(panelKartenFenster, gbl, panel, 0, 0, 0, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 10, 10));

		return panelKartenFenster;
	}

	/**
	 * optionen: Panel ProgrammAnsicht.
	 * @param aL
	 * @param kA
	 * @return Panel
	 */
	private JPanel createPanelProgrammAnsicht(ActionListener aL, KeyAdapter kA) {
		GridBagLayout gbl;
		JPanel panelProgrammAnsicht;
		JPanel panelBgIndex;
		JLabel lBgIndex;
		Insets insets1, insets2;

		// Panel ProgrammAnsicht
		gbl = new GridBagLayout();
		panelProgrammAnsicht = new JPanel(gbl);
		panelProgrammAnsicht.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgProgrammAnsicht")));
		CSH.setHelpIDString(panelProgrammAnsicht, helpIDPath + "panelProgrammAnsicht");
		//CheckBox Menuleiste
		cbMenuVisible = new JCheckBox(Texte.getString("dlgMenuVisible"), menuVisible);
		cbMenuVisible.addActionListener(aL);
		cbMenuVisible.addKeyListener(kA);
		CSH.setHelpIDString(cbMenuVisible, helpIDPath + "cbMenuVisible");
		//CheckBox Toolleiste
		cbToolBarVisible = new JCheckBox(Texte.getString("dlgToolBarVisible"), toolBarVisible);
		cbToolBarVisible.addActionListener(aL);
		cbToolBarVisible.addKeyListener(kA);
		CSH.setHelpIDString(cbToolBarVisible, helpIDPath + "cbToolBarVisible");
		//CheckBox Toolleiste beweglich machen
		cbToolBarFloatable = new JCheckBox(Texte.getString("dlgToolBarFloatable"), toolBarFloatable);
		cbToolBarFloatable.addActionListener(aL);
		cbToolBarFloatable.addKeyListener(kA);
		CSH.setHelpIDString(cbToolBarFloatable, helpIDPath + "cbToolBarFloatable");
		//CheckBox Statuszeile
		cbStatusBarVisible = new JCheckBox(Texte.getString("dlgStatusBarVisible"), statusBarVisible);
		cbStatusBarVisible.addActionListener(aL);
		cbStatusBarVisible.addKeyListener(kA);
		CSH.setHelpIDString(cbStatusBarVisible, helpIDPath + "cbStatusBarVisible");
		//CheckBox Uhrzeit in Statuszeile
		cbTimeVisible = new JCheckBox(Texte.getString("dlgTimeVisible"), timeVisible);
		cbTimeVisible.addActionListener(aL);
		cbTimeVisible.addKeyListener(kA);
		CSH.setHelpIDString(cbTimeVisible, helpIDPath + "cbTimeVisible");
		//CheckBox Gesamtbild-Modus		
		cbModusGesamtbild = new JCheckBox(Texte.getString("dlgModusGesamtbild"), modusGesamtbild);
		cbModusGesamtbild.addActionListener(aL);
		cbModusGesamtbild.addKeyListener(kA);
		CSH.setHelpIDString(cbModusGesamtbild, helpIDPath + "cbModusGesamtbild");
		//Auswahl Hintergrundbilder
		panelBgIndex = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		panelBgIndex.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		lBgIndex = new JLabel(Texte.getString("dlgBackgroundBilder", 0));
		CSH.setHelpIDString(lBgIndex, helpIDPath + "lBgIndex");
		// The entries come from one resource string split at ";". Each entry's position is the
		// background index, so the list order must match the desktop's background numbering.
		bgListe = Texte.getString("dlgBackgroundListe").split(";");
		cbBgIndex = new JComboBox<>(bgListe);
		cbBgIndex.setRenderer(new DefaultListCellRenderer());
		// bgIndex must lie within the split list, or setSelectedIndex throws
		// IllegalArgumentException.
		cbBgIndex.setSelectedIndex(bgIndex);
		cbBgIndex.setToolTipText(Texte.getString("dlgBackgroundBilder", 1));
		cbBgIndex.addActionListener(aL);
		cbBgIndex.addKeyListener(kA);
		CSH.setHelpIDString(cbBgIndex, helpIDPath + "lBgIndex");
		panelBgIndex.add(lBgIndex);
		panelBgIndex.add(cbBgIndex);
		//Anordnen im übergeordneten Panel
		cbMenuVisible.setSelected(menuVisible);
		cbToolBarVisible.setSelected(toolBarVisible);
		cbToolBarFloatable.setSelected(toolBarFloatable);
		cbStatusBarVisible.setSelected(statusBarVisible);
		cbTimeVisible.setSelected(timeVisible);
		cbModusGesamtbild.setSelected(modusGesamtbild);
		// The clock checkbox is usable only while the status bar is checked, the same rule the
		// action listener keeps.
		cbTimeVisible.setEnabled(cbStatusBarVisible.isSelected());
		insets1 = new Insets(0, 25, 0, 25);
		// The larger top inset sets the full-view checkbox and the background row apart from the
		// bar options. Floatable sits beside toolbar visible, and the clock beside the status bar.
		insets2 = new Insets(15, 25, 5, 25);
		Tools.addGridBagLayout(panelProgrammAnsicht, gbl, cbMenuVisible, 0, 0, 0, 0, 1, 1, 0.0, 0.0, insets1);
		Tools.addGridBagLayout(panelProgrammAnsicht, gbl, cbToolBarVisible, 0, 1, 0, 0, 1, 1, 0.0, 0.0, insets1);
		Tools.addGridBagLayout(panelProgrammAnsicht, gbl, cbToolBarFloatable, 1, 1, 0, 0, 1, 1, 0.0, 0.0, insets1);
		Tools.addGridBagLayout(panelProgrammAnsicht, gbl, cbStatusBarVisible, 0, 2, 0, 0, 1, 1, 0.0, 0.0, insets1);
		Tools.addGridBagLayout(panelProgrammAnsicht, gbl, cbTimeVisible, 1, 2, 0, 0, 1, 1, 0.0, 0.0, insets1);
		Tools.addGridBagLayout(panelProgrammAnsicht, gbl, cbModusGesamtbild, 0, 3, 0, 0, 1, 1, 0.0, 0.0, insets2);
		Tools.addGridBagLayout(panelProgrammAnsicht, gbl, panelBgIndex, 0, 4, 0, 0, 2, 1, 0.0, 0.0, insets2);

		return panelProgrammAnsicht;
	}

	/**
	 * Panel Sound.
	 * @param aL
	 * @param kA
	 * @return Panel
	 */
	private JPanel createPanelSound(ActionListener aL, KeyAdapter kA) {
		GridBagLayout gbl;
		JPanel panelSound;
		JPanel panel;

		// Panel Sound
		gbl = new GridBagLayout();
		panelSound = new JPanel(gbl);
		panelSound.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgSound")));
		CSH.setHelpIDString(panelSound, helpIDPath + "panelSound");
		//CheckBox Sound abspielen
		cbSoundAbspielen = new JCheckBox(Texte.getString("dlgSoundAbspielen"), soundAbspielen);
		cbSoundAbspielen.addActionListener(aL);
		cbSoundAbspielen.addKeyListener(kA);
		CSH.setHelpIDString(cbSoundAbspielen, helpIDPath + "cbSoundAbspielen");
		panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 25, 0));
		panel.add(cbSoundAbspielen);
		//Anordnen im übergeordneten Panel
		Tools.addGridBagLayout(panelSound, gbl, panel, 0, 0, 0, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 10, 10));

		return panelSound;
	}

	/**
	 * Panel Zeichnen.
	 * @param aL
	 * @param kA
	 * @return Panel
	 */
	private JPanel createPanelZeichnen(ActionListener aL, KeyAdapter kA) {
		GridBagLayout gbl;
		JPanel panelZeichnen;
		JPanel panel;

		// Panel Zeichnen
		gbl = new GridBagLayout();
		panelZeichnen = new JPanel(gbl);
		panelZeichnen.setBorder(BorderFactory.createTitledBorder(Texte.getString("dlgZeichnen")));
		CSH.setHelpIDString(panelZeichnen, helpIDPath + "panelZeichnen");
		//CheckBox Antialiasing
		cbAntialiasing = new JCheckBox(Texte.getString("dlgAntialiasing"), antialiasing);
		cbAntialiasing.addActionListener(aL);
		cbAntialiasing.addKeyListener(kA);
		CSH.setHelpIDString(cbAntialiasing, helpIDPath + "cbAntialiasing");
		panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 25, 0));
		panel.add(cbAntialiasing);
		//Anordnen im übergeordneten Panel
		Tools.addGridBagLayout(panelZeichnen, gbl, panel, 0, 0, 0, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 10, 10));

		return panelZeichnen;
	}

	/**
	 * Daten des Dialogs holen.
	 *
	 */
	private void datenLesen() {
		menuVisible = cbMenuVisible.isSelected();
		toolBarVisible = cbToolBarVisible.isSelected();
		toolBarFloatable = cbToolBarFloatable.isSelected();
		statusBarVisible = cbStatusBarVisible.isSelected();
		timeVisible = cbTimeVisible.isSelected();
		modusGesamtbild = cbModusGesamtbild.isSelected();
		bgIndex = cbBgIndex.getSelectedIndex();
		// Converts the zero-based combo index back to a count, as in the action listener.
		mdiFensterCount = cbMdiFensterCount.getSelectedIndex() + 1;
		antialiasing = cbAntialiasing.isSelected();
		soundAbspielen = cbSoundAbspielen.isSelected();
	}
	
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
		// The help button uses JavaHelp's tracking action: the user clicks any component, and the
		// help ID set with CSH.setHelpIDString is shown in a popup.
		bDirekthilfe = new JButton(Tools.getImageIconAusDatei(this.getClass(), Konst.PATH_IMAGES + "bDirekthilfe1.gif"));
		bDirekthilfe.setToolTipText(Texte.getString("bDirekthilfe", 1));
		CSH.setHelpIDString(bDirekthilfe, "guiGlobal.bDirekthilfe");
		bDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(),
				"javax.help.Popup", "popupCSH"));
	}

	/**
	 * Bar and full-view flags come from the live main window, the rest from the stored
	 * preferences.
	 */
	protected void initDaten() {
		menuVisible = Prg.hauptFenster.isMenuVisible();
		toolBarVisible = Prg.hauptFenster.isToolBarVisible();
		toolBarFloatable = Prg.hauptFenster.isToolBarFloatable();
		statusBarVisible = Prg.hauptFenster.isStatusBarVisible();
		timeVisible = Prg.hauptFenster.isTimeVisible();
		modusGesamtbild = Prg.hauptFenster.isModusGesamtbild();
		bgIndex = User.preferences.getBgIndex();
		mdiFensterCount = User.preferences.getMdiFensterCount();
		strMdiFensterCount = new String[Konst.GUI_MDI_FENSTER_COUNT_MAX];
		for (int i = 0; i < strMdiFensterCount.length; i++) strMdiFensterCount[i] = String.valueOf(i+1);
		antialiasing = User.preferences.isAntialiasing();
		soundAbspielen = User.preferences.isSoundAbspielen();
	}

	// Event-Beobachtung
	
	@Override
	protected void initEventBeobachtung() {
		
		//Event Listener instanzieren
		actionListener = new DlgActionListener();
		// Only the dialog itself is registered here; the panel methods attach the action and key
		// listeners to each widget.
		keyAdapter = new DlgKeyAdapter();
		mouseAdapter = new DlgMouseAdapter();
		windowAdapter = new DlgWindowAdapter();
		
		//Listener der Dialog-Objekte anmelden
		addKeyListener(keyAdapter);
		addMouseListener(mouseAdapter);
		addWindowListener(windowAdapter);
	}
	
	@Override
	protected void initHelp() {
		// Prefix for all component help IDs, so "cbMenuVisible" becomes
		// "dlgOptionen.cbMenuVisible". The two combos share their labels' IDs.
		helpIDPath = "dlgOptionen.";
		helpIDTopic = "c01020500";
	}

	// Listener
	
	class DlgActionListener implements ActionListener {

		DlgActionListener() {
			super();
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			Object source;

			source = event.getSource();
			if (source instanceof JCheckBox) {
				if (source == cbMenuVisible) {
					menuVisible = cbMenuVisible.isSelected();
				} else if (source == cbToolBarVisible) {
					toolBarVisible = cbToolBarVisible.isSelected();
					// Together with the branch below, this keeps the rule that a floatable toolbar
					// is also visible. Unchecking visible clears floatable, and checking floatable
					// sets visible.
					if (!toolBarVisible) cbToolBarFloatable.setSelected(false);
				} else if (source == cbToolBarFloatable) {
					toolBarFloatable = cbToolBarFloatable.isSelected();
					if (toolBarFloatable) cbToolBarVisible.setSelected(true);
				} else if (source == cbStatusBarVisible) {
					statusBarVisible = cbStatusBarVisible.isSelected();
					cbTimeVisible.setEnabled(statusBarVisible);
				} else if (source == cbTimeVisible) {
					timeVisible = cbTimeVisible.isSelected();
				} else if (source == cbModusGesamtbild) {
					modusGesamtbild = cbModusGesamtbild.isSelected();
					// Full view is switched on the main window at once, not on Ok.
					Prg.hauptFenster.setModusGesamtbild(modusGesamtbild);
					if (modusGesamtbild) {
						// Only the boxes are cleared; the fields keep their old values, since
						// setSelected fires no ActionEvent. If the menu was visible, unchecking
						// full view later restores it.
						cbMenuVisible.setSelected(false);
						cbToolBarVisible.setSelected(false);
						cbToolBarFloatable.setSelected(false);
						cbStatusBarVisible.setSelected(false);
						cbTimeVisible.setSelected(false);
						cbTimeVisible.setEnabled(false);
					} else {
						cbMenuVisible.setSelected(menuVisible);
						cbToolBarVisible.setSelected(toolBarVisible);
						cbToolBarFloatable.setSelected(toolBarFloatable);
						cbStatusBarVisible.setSelected(statusBarVisible);
						cbTimeVisible.setSelected(timeVisible);
						cbTimeVisible.setEnabled(statusBarVisible);
					}
				} else if (source == cbAntialiasing) {
					antialiasing = cbAntialiasing.isSelected();
				} else if (source == cbSoundAbspielen) {
					soundAbspielen = cbSoundAbspielen.isSelected();
				}
			} else if (source instanceof JComboBox) {
				if (source == cbMdiFensterCount) {
					mdiFensterCount = cbMdiFensterCount.getSelectedIndex() + 1;
				} else if (source == cbBgIndex) {
					// Hintergrundbild wechseln
					bgIndex = cbBgIndex.getSelectedIndex();
					// Previews the background on the desktop at once; bAbbrechenClick undoes this.
					Prg.hauptFenster.getMdiDesktop().setBgIndex(bgIndex);
				}
			}
		}
	}

	class DlgMouseAdapter extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent event) {
			// Plays the click sound for every click this adapter receives, before checking what
			// was clicked.
			Player.playSound(1);
			
			Object source;

			source = event.getSource();
			if (source instanceof JButton) {
				if (source == bOk) {
					// Each button acts only when enabled, and only on a full click (press and
					// release).
					if (bOk.isEnabled()) bOkClick();
				} else if (source == bAbbrechen) {
					if (bAbbrechen.isEnabled()) bAbbrechenClick();
				} else if (source == bHilfe) {
					if (bHilfe.isEnabled()) bHilfeClick();
				}
			}
		}
	}

	class DlgKeyAdapter extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent event) {
			Object source;
			int keyCode;

			source = event.getSource();
			keyCode = event.getKeyCode();
			if (source instanceof JComboBox) {
				//Offene Auswahlliste: Taste nicht für den Dialog auswerten
				if (((JComboBox<?>) source).isPopupVisible()) return;
			}
			//Alle anderen
			switch (keyCode) {
			// Escape and Enter work from every widget that carries this adapter, as cancel and Ok.
			case KeyEvent.VK_ESCAPE:
				if (bAbbrechen.isEnabled()) bAbbrechenClick();
				break;
			case KeyEvent.VK_ENTER:
				if (bOk.isEnabled()) bOkClick();
				break;
			default:
				break;
			}
		}
	}

	class DlgWindowAdapter extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent event) {
			// Closing the window counts as cancel, so the background preview is undone here too.
			bAbbrechenClick();
		}
	}

	// Klassen
	
	class ComboBoxRenderer extends JLabel implements ListCellRenderer<Object> {
		/**
		 * Shows the combo's Integer index as a window count taken from strMdiFensterCount,
		 * centered in both directions.
		 */
		static final long serialVersionUID = -5359333497527883482L;

		public ComboBoxRenderer() {
			super();
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			int selectedIndex;

			selectedIndex = ((Integer)value).intValue();
			// Index -1 is the closed combo's display area; it is drawn non-opaque there so the
			// combo's own background shows through.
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
			// The value is the index itself, so value 0 shows "1"; a value at or beyond the label
			// array's length would throw.
			setText(strMdiFensterCount[selectedIndex]);

			return this;
		}

	}

}
