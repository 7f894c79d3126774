/*
 * Dialog for choosing one of a list of map animations, playing, pausing, skipping and stopping it,
 * and setting its runtime and curve radius while the map is drawn in an MDI window. `initDaten`
 * creates the `animation` field and loads its base design into the window's map; the panel
 * builders then read that object for their initial slider values. Play replaces `animation` with a
 * fresh object and runs it on an `AnimationThread`, which restores the controls when the run
 * returns. The listeners, the thread and the close paths all share the one `animation` field.
 * Closing either keeps the animated map or discards the window and opens a new one, depending on
 * `animationStarted`.
 */
package de.tormeBex.netz0602.gui.animationFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzBildPanel;
import de.tormeBex.netz0602.gui.NetzDialog;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.kartographie.Entwurf;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.kartographie.ZeichnungIcon;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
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
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AnimationFenster extends NetzDialog {
	static final long serialVersionUID = -6271061169972608645L;
		
	// Images fuer Buttons
	private final Icon iconBackward = Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bBackward.gif");
	private final Icon iconForward = Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bForward.gif");
	private final Icon iconPause = Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bPause.gif");
	private final Icon iconPlay = Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bPlay.gif");
	private final Icon iconStop = Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bStop.gif");
	
	// Animation: Berechnung und Steuerung
	private Animation animation;
	// Icon, das die gerade ausgewaehlte Animation repraesentiert
	private NetzBildPanel imgPanel;
	
	/* Auswahl der Animation */
	// ComboBox zur Animationsauswahl
	private JComboBox<?> cbAnimation;
	// Array der String-Elemente der ComboBox
	private String[] animationListe;
	
	// Buttons fuer Animationssteuerung
	private JButton bBackward;
	private JButton bForward;
	private JButton bPlayPause;
	private JButton bStop;
	// Schieberegler zur Laufzeitbestimmung
	private JSlider sLaufzeitRegler;
	// Schieberegler zur Radiusbestimmung
	private JSlider sRadiusRegler;
	
	/**
	 * Set to true on the first Play and not reset anywhere in this class, even by Stop. From then
	 * on the close button keeps the map instead of discarding it.
	 */
	private boolean animationStarted;
	// Index der im ComboBox ausgewaehlten Animation
	private int id;

	public AnimationFenster(final JFrame parent, final String titel, final boolean modal, final int idMdi, int id) {
		super(parent, titel, true, idMdi);
                
		// An MDI index outside 1..window count leaves the dialog empty: no data, listeners or
		// components are created and it is never shown.
		if (idMdi < 1 || idMdi > User.preferences.getMdiFensterCount())
			return;
		
		// Daten, Help und Listener initialisieren
		initDaten(id);
		initHelp();
		// Sets `mouseAdapter`, which `createPanelImage` reads directly from the field, so this has
		// to precede the panel creation below.
		initEventBeobachtung();
		
		// maximalen Modus waehlen
		try {
			// A veto from the window is ignored; the dialog then simply opens over an unmaximized
			// map.
			Prg.hauptFenster.getMdiDesktop().getMdiFenster(this.idMdi).setMaximum(true);
		}
		catch (PropertyVetoException pve) {}	
		Prg.hauptFenster.setModusGesamtbild(true);
		
		// Buttons erzeugen
		initButtons();
		
		// Panels hinzufuegen
		final Insets insets = new Insets(5, 5, 5, 5);
		// Layout: selection across row 0, then control, radius and preview side by side in row 1,
		// then the dialog buttons across row 2.
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, createPanelAuswahl(this.actionListener, this.mouseAdapter,
				this.keyAdapter), 0, 0, 0, 0, 3, 1, 1.0, 1.0, insets);
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, createPanelControl(this.changeListener, this.mouseAdapter,
				this.keyAdapter), 0, 1, 0, 0, 1, 1, 1.0, 1.0, insets);
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, createPanelRadius(this.changeListener, this.mouseAdapter,
				this.keyAdapter), 1, 1, 0, 0, 1, 1, 1.0, 1.0, insets);
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, createPanelImage(this.mouseAdapter), 2, 1, 0, 0, 1, 1, 1.0,
			1.0, insets);
		Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, createPanelButtons(this.keyAdapter, this.mouseAdapter, 0), 0, 2, 0, 0,
				3, 1, 1.0, 1.0, insets);
		
		pack();
		setResizable(false);
		// Centring fixes the x position; `positioniere` then only moves the dialog down to the
		// bottom of the screen.
		zentriere(Prg.hauptFenster);
		positioniere();
		setVisible(true);
	}
	
	/**
	 * Builds nothing and touches no window; fields stay null, so none of the instance methods can
	 * be used on such an object.
	 */
	public AnimationFenster() {
		 return;
	}
	
	// Methoden fuer Buttons
	private void bBackwardClick() {
		// Skipping is only a request flag read by the running animation; when no run is active the
		// click does nothing.
		if (animation.isRunning())
			animation.setSkipBackward(true);
	}
	
	private void bForwardClick() {
		if (animation.isRunning())
			animation.setSkipForward(true);
	}

	@Override
	protected void bOkClick() {
		// After a run has started, stopping keeps the map: the window is marked drawn and changed
		// and titled with the map number and design name. Before any run, this falls through to
		// the discarding close path.
		if (isAnimationStarted()) {
			animation.setStopped(true);
			animation.setPaused(false);
			animation.setRunning(false);
			
			final MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
			mdiFenster.setKarteGezeichnet(true);
			mdiFenster.setKarteVeraendert(true);
			mdiFenster.setTitle(Texte.getString("karte") + String.valueOf(idMdi) + ": " +
				mdiFenster.getKarte().getEntwurf().getName());
			mdiFenster.repaint();
			
			Prg.hauptFenster.setModusGesamtbild(false);
			Prg.hauptFenster.update(idMdi);
			
			close();
		}
		else {
			this.dlgWindowClosing();
		}
	}
	
	private void bPlayPauseClick() {
		// Toggles pause on the running animation. Skip buttons are off while paused and on while
		// playing only if the animation allows skipping.
		if (animation.isRunning()) {
			animation.setPaused(!animation.isPaused());
			if (animation.isPaused()) {
				bPlayPause.setIcon(iconPlay);
				bPlayPause.setToolTipText(Texte.getString("dlgPlay", 1));
				bBackward.setEnabled(false);
				bForward.setEnabled(false);
			}
			else {
				bPlayPause.setIcon(iconPause);
				bPlayPause.setToolTipText(Texte.getString("dlgPause", 1));
				if (animation.isSkipable()) {
					bBackward.setEnabled(true);
					bForward.setEnabled(true);
				}
				else {
					bBackward.setEnabled(false);
					bForward.setEnabled(false);
				}
			}
		}
		else  {
			// neues Animation-Objekt erzeugen
			animation = new Animation(id, idMdi, this.imgPanel);
			// Werte fuer Reglereinstellungen setzen
			final int value = sLaufzeitRegler.getValue();
			// Each new run reads the current slider positions again, so runtime and radius do not
			// carry over from the previous Animation object.
			animation.setLaufzeitReglerValue(value);
			animation.setLaufzeit(animation.calcLaufzeit(value));
			animation.setRadius(sRadiusRegler.getValue());
			
			// Karte mit Entwurf des idBasisEntwurf fuellen
			final MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
			// Reloads the base design into the map so each run starts from the same design rather
			// than from where the previous run stopped.
			mdiFenster.getKarte().setEntwurf(new Entwurf(animation.getIdBasisEntwurf(), idMdi));
			mdiFenster.setEntwurfGewaehlt(true);
			mdiFenster.repaint();
			
			Prg.hauptFenster.update(idMdi);
			Prg.hauptFenster.getMenu().getMFenster().getMFensterOffeneFenster().getMFensterOffenesFenster()[idMdi].setText(mdiFenster.getTitle());
			// Disables selection, close and help for the run; `AnimationThread` re-enables them
			// once the run returns.
			updateGui(false);
			
			bPlayPause.setIcon(iconPause);
			bPlayPause.setToolTipText(Texte.getString("dlgPause", 1));
			if (animation.isSkipable()) {
				bBackward.setEnabled(true);
				bForward.setEnabled(true);
			}
			else {
				bBackward.setEnabled(false);
				bForward.setEnabled(false);
			}
			bStop.setEnabled(true);
		
			// animation threadweise starten
			new AnimationThread().start();
		
			// Flag is set after the thread starts, so a click on Close during the run still sees
			// it once enabled again.
			setAnimationStarted(true);
		}
	}
	
	/**
	 * Only sets flags; the animation thread is expected to notice `stopped` and return, after
	 * which it resets the GUI itself as well.
	 */
	private void bStopClick() {
		updateGui(true);
		bPlayPause.setIcon(iconPlay);
		bPlayPause.setToolTipText(Texte.getString("dlgPlay", 1));
		
		animation.setStopped(true);
		animation.setPaused(false);
		animation.setRunning(false);
		
		bBackward.setEnabled(false);
		bForward.setEnabled(false);
	}
	
	/* Modulare Panel-Methoden */
	private JPanel createPanelAuswahl(final ActionListener aL, final MouseAdapter mA, final KeyAdapter kA) {
		final GridBagLayout gbl = new GridBagLayout();
		final JPanel panelAuswahl = new JPanel(gbl);
		CSH.setHelpIDString(panelAuswahl, helpIDPath + "auswahl");
		
		// Array der Animationen erzeugen
		animationListe = Texte.getString("dlgAnimationListe").split(";");
		// ComboBox erzeugen
		cbAnimation = new JComboBox<Object>(animationListe);
		cbAnimation.setRenderer(new DefaultListCellRenderer());
		// `id` must be a valid index into the split list; the same index is used for the window
		// title below.
		cbAnimation.setSelectedIndex(id);		// voreingestellt: Index der aktuellen Animation
		cbAnimation.setToolTipText(Texte.getString("dlgAnimation", 1));
		cbAnimation.addActionListener(aL);
		cbAnimation.addKeyListener(kA);
		Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).setTitle(Texte.getString("animation") + ":  " + animationListe[id]);
		CSH.setHelpIDString(cbAnimation, helpIDPath + "auswahl");
		
		// Panel fuellen
		Tools.addGridBagLayout(panelAuswahl, gbl, cbAnimation, 0, 0, 0, 0, 1, 1, 1.0, 0.0, new Insets(4, 2, 4, 2));
		
		return panelAuswahl;
	}
	
	private JPanel createPanelControl(final ChangeListener cL, final MouseAdapter mA, final KeyAdapter kA) {
		final GridBagLayout gbl = new GridBagLayout();
		final JPanel panelControl = new JPanel(gbl);
		panelControl.setBorder(BorderFactory.createTitledBorder(null, Texte.getString("dlgControl"),
			TitledBorder.LEFT, TitledBorder.TOP));
		CSH.setHelpIDString(panelControl, helpIDPath + "panelControl");
		
		// Beschreibendes Label zum Laufzeitregler
		final JLabel lLaufzeitLangsam = new JLabel(Texte.getString("langsam"));
		final JLabel lLaufzeitSchnell = new JLabel(Texte.getString("schnell"));
		
		// Regler zur Bestimmung der Laufzeit
		final int value = 5;
		// Range 0..10 starting at 5; with major spacing 5 and minor spacing 1 the ticks fall at 0,
		// 5 and 10 plus each integer.
		sLaufzeitRegler = new JSlider(SwingConstants.HORIZONTAL, 0, 10, 5);
		sLaufzeitRegler.setToolTipText(Texte.getString("dlgLaufzeitRegler", 1));
		sLaufzeitRegler.setMajorTickSpacing(value);
		sLaufzeitRegler.setMinorTickSpacing(1);
		sLaufzeitRegler.setPaintTicks(true);
		sLaufzeitRegler.addChangeListener(cL);
		// The initial runtime is stored as the raw slider value 5, not passed through
		// `calcLaufzeit` as in the listener and in Play.
		animation.setLaufzeitReglerValue(value);
		animation.setLaufzeit(value);
		CSH.setHelpIDString(sLaufzeitRegler, helpIDPath + "sLaufzeitRegler");
		
		// Buttonpanel hinzufuegen
		final JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
		pButtons.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
		// Buttons fuer Animationssteuerung erzeugen
		bBackward = new JButton();
		bBackward.setToolTipText(Texte.getString("dlgBackward", 1));
		bBackward.setIcon(iconBackward);
		bBackward.addMouseListener(mA);
		bBackward.addKeyListener(kA);
		bBackward.setEnabled(false);
		CSH.setHelpIDString(bBackward, helpIDPath + "bBackward");
		
		bPlayPause = new JButton();
		bPlayPause.setToolTipText(Texte.getString("dlgPlay", 1));
		bPlayPause.setIcon(iconPlay);
		bPlayPause.addMouseListener(mA);
		bPlayPause.addKeyListener(kA);
		CSH.setHelpIDString(bPlayPause, helpIDPath + "bPlayPause");
		
		bForward = new JButton();
		bForward.setToolTipText(Texte.getString("dlgForward", 1));
		bForward.setIcon(iconForward);
		bForward.addMouseListener(mA);
		bForward.addKeyListener(kA);
		bForward.setEnabled(false);
		CSH.setHelpIDString(bForward, helpIDPath + "bForward");
		
		bStop = new JButton();
		bStop.setToolTipText(Texte.getString("dlgStop", 1));
		bStop.setIcon(iconStop);
		bStop.addMouseListener(mA);
		bStop.addKeyListener(kA);
		bStop.setEnabled(false);
		CSH.setHelpIDString(bStop, helpIDPath + "bStop");
		
		// All four control buttons get the size of the largest one so the row stays even when
		// icons differ.
		final JButton[] btn = {bBackward, bPlayPause, bForward, bStop};
		final Dimension dim = Tools.getButtonSizeMax(btn);
		bBackward.setPreferredSize(dim);
		bPlayPause.setPreferredSize(dim);
		bForward.setPreferredSize(dim);
		bStop.setPreferredSize(dim);
		
		pButtons.add(bBackward);
		pButtons.add(bPlayPause);
		pButtons.add(bForward);
		pButtons.add(bStop);
		
		// Panel mit Inhalt fuellen
		Tools.addGridBagLayout(panelControl, gbl, lLaufzeitLangsam, 0, 0, 0, 0, 1, 1, 0.0, 0.0,
			new Insets(0, 5, 15, 5));
		Tools.addGridBagLayout(panelControl, gbl, sLaufzeitRegler, 1, 0, 0, 0, 1, 1, 0.0, 0.0,
			new Insets(10, 0, 15, 0));
		Tools.addGridBagLayout(panelControl, gbl, lLaufzeitSchnell, 2, 0, 0, 0, 1, 1, 0.0, 0.0,
			new Insets(0, 5, 15, 5));
		Tools.addGridBagLayout(panelControl, gbl, pButtons, 0, 2, 0, 0, 3, 1, 0.0, 0.0, new Insets(15, 0, 5, 0));
		
		return panelControl;
	}
	
	private JPanel createPanelImage(final MouseAdapter mA) {
		final GridBagLayout gbl = new GridBagLayout();
		final JPanel panelImage = new JPanel(gbl);
		panelImage.setBorder(BorderFactory.createTitledBorder(null, Texte.getString("konstruktion"),
			TitledBorder.LEFT, TitledBorder.TOP));
		CSH.setHelpIDString(panelImage, helpIDPath + "panelImage");
		
		// Panel, in dem das Konstruktions-Icon gezeichnet wird
		imgPanel = new NetzBildPanel(mouseAdapter);
		imgPanel.setPreferredSize(new Dimension(120, 120));
		imgPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		createImage(imgPanel, animation, 120, 120);
		
		// Panel mit Inhalt fuellen
		Tools.addGridBagLayout(panelImage, gbl, imgPanel, 0, 0, 0, 0, 1, 1, 0.0, 0.0, new Insets(6, 5, 4, 4));
		
		return panelImage;
	}
	
	private JPanel createPanelRadius(final ChangeListener cL, final MouseAdapter mA, final KeyAdapter kA) {
		final GridBagLayout gbl = new GridBagLayout();
		final JPanel panelRadius = new JPanel(gbl);
		panelRadius.setBorder(BorderFactory.createTitledBorder(null, Texte.getString("dlgRadius"),
			TitledBorder.LEFT, TitledBorder.TOP));
		CSH.setHelpIDString(panelRadius, helpIDPath + "panelAnimationRadius");
		
		// Schieberegler, mit dem Radius der Animationskurve veraendert werden kann
		sRadiusRegler = new JSlider(0, 1000, (int)Math.ceil(animation.getRadius()));
		sRadiusRegler.setToolTipText(Texte.getString("dlgRadiusRegler", 1));
		sRadiusRegler.setOrientation(SwingConstants.VERTICAL);
		sRadiusRegler.addChangeListener(cL);
		sRadiusRegler.setPreferredSize(new Dimension(sRadiusRegler.getPreferredSize().width, 120));
		
		Tools.addGridBagLayout(panelRadius, gbl, sRadiusRegler, 0, 0, 0, 0, 1, 1, 0.0, 0.0,
			new Insets(2, 15, 0, 15));
		
		return panelRadius;
	}
	
	/**
	 * Renders a w×h preview of the given animation into the panel. Null panel or missing MDI
	 * window leaves the preview unchanged.
	 */
	private void createImage(final NetzBildPanel panel, final Animation animation, final int w, final int h) {
		if (panel == null)
			return;
		
		final MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
		if (mdiFenster == null)
			return;
		
		// Basisentwurf in der aktuellen Karte setzen
		final Entwurf basisEntwurf = mdiFenster.getKarte().getEntwurf();
		// Changes the map's current design itself, not a copy made here: its V1 is set to the
		// animation's start value and the Z distance to zero before drawing.
		basisEntwurf.setV1(animation.getLtBkStart());
		basisEntwurf.setZDistanz(0.0);
		
		// leeres Image anlegen
		final GraphicsConfiguration gfxConf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		// A screen-compatible image avoids conversion when the panel paints it.
		final BufferedImage image = gfxConf.createCompatibleImage(w, h);
		final Graphics2D g2D = (Graphics2D)image.getGraphics();
		// ZeichnungIcon aufrufen und Image uebergeben
		new ZeichnungIcon(mdiFenster.getKarte(), animation, g2D, w, h);
		
		// Image zeichnen
		panel.setBild(image);
		panel.setBildLocation(0, 0);
		panel.invalidate();
		panel.repaint();
		
		g2D.dispose();
		image.flush();
	}

	// Dialog-Schliessen-Methode
	protected void dlgWindowClosing() {
		// Animation stoppen
		animation.setStopped(true);
		animation.setPaused(false);
		animation.setRunning(false);
		
		// Karte im sichtbaren Kartenfenster schliessen
		Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).close();
		Prg.hauptFenster.update(idMdi);
		close();	// schliesst dieses Dialog-Fenster
		Prg.hauptFenster.setModusGesamtbild(false);
                        
		// neues Kartenfenster erzeugen
		Prg.hauptFenster.getMdiDesktop().createMdiFenster();
	}

	// Initialisieren method OVERWRITE
	@Override
	protected void initButtons() {
		// The `Used` flags tell the dialog base which of its standard buttons to include; the OK
		// button is relabelled as Close.
		bOkUsed = true;
		bOk = new JButton(Texte.getString("dlgSchliessen", 0));
		bOk.setToolTipText(Texte.getString("dlgSchliessen", 1));
		CSH.setHelpIDString(bOk, helpIDPath + "bOk");
		bHilfeUsed = true;
		bHilfe = new JButton(Texte.getString("hilfe"));
		bHilfe.setToolTipText(Texte.getString("hilfeAnfordern"));
		CSH.setHelpIDString(bHilfe, helpIDPath + "bHilfe");
		/*
		 * Direkthilfe
		 */
		bDirekthilfeUsed = true;
		bDirekthilfe = new JButton(Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bDirekthilfe1.gif"));
		bDirekthilfe.setToolTipText(Texte.getString("bDirekthilfe", 1));
		CSH.setHelpIDString(bDirekthilfe, "guiGlobal" + "." + "bDirekthilfe");
		// Clicking the direct-help button switches to tracking mode, and the next component
		// clicked shows its help ID in a popup.
		bDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH"));
	}

	protected void initDaten(int id) {
		// Id der Animation setzen
		this.id = id;
		// The first `Animation` serves only to supply the base design id and the initial slider
		// values until Play builds a new one.
		animation = new Animation(this.id, idMdi, imgPanel);
		
		// Karte mit dem Basisentwurf fuellen
		final MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
		final Karte karte = mdiFenster.getKarte();
		final Entwurf entwurf = new Entwurf(animation.getIdBasisEntwurf(), idMdi);
		karte.setEntwurf(entwurf);
		// The map takes over the design's radius in pixel units.
		karte.setRadius(entwurf.getRadius());
		karte.setRadiusUnit(Konst.UNIT_PIXEL);
		mdiFenster.setTitle(Texte.getString("animation"));
		mdiFenster.setEntwurfGewaehlt(true);
		mdiFenster.repaint();
		Prg.hauptFenster.update(idMdi);
		// The entry for this window in the open-windows menu is indexed directly by `idMdi`,
		// matching the 1-based range check in the constructor.
		Prg.hauptFenster.getMenu().getMFenster().getMFensterOffeneFenster().getMFensterOffenesFenster()[idMdi].setText(mdiFenster.getTitle());
		
		// Hinweis in der Statusbar anzeigen
		Prg.hauptFenster.getStatusBar().writeLabelText(Texte.getString("animationStarten"), 0, true, true);
	}

	// Initialisieren des HilfeIDPfades OVERWRITE
	@Override
	protected void initHelp() {
		helpIDPath = "animationFenster.";
		helpIDTopic = "ta008";
	}

	// Eventbeobachtung methods OVERWRITE
	@Override
	protected void initEventBeobachtung() {
		actionListener = new DlgActionAdapter();
		changeListener = new DlgChangeListener();
		keyAdapter = new DlgKeyAdapter();
		mouseAdapter = new DlgMouseAdapter();
		windowAdapter = new DlgWindowAdapter();

		addKeyListener(keyAdapter);
		addMouseListener(mouseAdapter);
		addWindowListener(windowAdapter);
	}

	private void positioniere() {
		// Keeps the x position and places the dialog 5 pixels above the bottom of the work area,
		// but never higher than y = 5. Example: work height 1040 and dialog height 300 give y =
		// 735.
		setLocation(getX(), Math.max(5, screenWorkSize.height - getHeight() - 5));
	}

	/**
	 * Run state: false while an animation plays, so the selection cannot change and the dialog
	 * cannot be closed with the button or help opened.
	 */
	private void updateGui(final boolean enabled) {
		cbAnimation.setEnabled(enabled);
		bOk.setEnabled(enabled);
		bHilfe.setEnabled(enabled);
	}
	
	// Getter/Setter
	public boolean isAnimationStarted() {
		return animationStarted;
	}
	
	public void setAnimationStarted(final boolean b) {
		this.animationStarted = b;
	}
	
	/**
	 * Changes selection and preview only. The local `Animation` shadows the field, which keeps the
	 * previous object until the next Play.
	 */
	public void setId(final int id) {
		this.id = id;
		// Fenstertitel anzeigen
		Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).setTitle(Texte.getString("animation") + ":  " +
			animationListe[this.id]);
		// Image neu erzeugen
		final Animation animation = new Animation(id, idMdi, imgPanel);
		createImage(imgPanel, animation, 120, 120);
		// `setValue` clamps to 0..1000 and, when the value changes, fires `DlgChangeListener`,
		// which copies the new radius into the field `animation`.
		sRadiusRegler.setValue((int)Math.ceil(animation.getRadius()));
	}
	
	public int getId() {
		return id;
	}
	
	/* Inner-Klassen */
	class DlgActionAdapter implements ActionListener {
		public void actionPerformed(final ActionEvent event) {
			final Object obj = event.getSource();
			
			if (obj == cbAnimation) {
				// Every action from the combo box, including re-selecting the same entry, rebuilds
				// the preview and resets the radius slider.
				setId(cbAnimation.getSelectedIndex());
			}
		}
	}
	
	class DlgChangeListener implements ChangeListener {
		public void stateChanged(final ChangeEvent event) {
			final Object obj = event.getSource();
			int value = 0;
			
			if (obj == sLaufzeitRegler) {
				// Runtime is applied only once the user releases the slider, so a drag does not
				// update it on every step.
				if (!sLaufzeitRegler.getValueIsAdjusting()) {
					value = sLaufzeitRegler.getValue();
					animation.setLaufzeitReglerValue(value);
					animation.setLaufzeit(animation.calcLaufzeit(value));
				}
			}
			else if (obj == sRadiusRegler) {
				// Radius is applied on every change event, also during a drag and when `setId`
				// moves the slider.
				animation.setRadius(sRadiusRegler.getValue());
			}
		}
	}
	
	class AnimationThread extends Thread {
		public void run() {
			// Animation starten
			animation.runAnimationThread();
			// nach Ende Gui-Aenderungen vornehmen
			bPlayPause.setIcon(iconPlay);
			bPlayPause.setToolTipText(Texte.getString("dlgPlay", 1));
			updateGui(true);
		}
	}

	class DlgKeyAdapter extends KeyAdapter {
		public void keyPressed(final KeyEvent kE) {
			final int keyCode = kE.getKeyCode();
			switch (keyCode) {
				case KeyEvent.VK_ESCAPE: {
					// ueber den aktuellen Status unterscheiden
					if (bOk.isEnabled())
						bOkClick();
					else
						dlgWindowClosing();
					break;
				}
				// F5 and Space act like the Play/Pause button, and the arrow keys like the skip
				// buttons, each only while the button is enabled.
				case KeyEvent.VK_F5:
				case KeyEvent.VK_SPACE: {
					if (bPlayPause.isEnabled())
						bPlayPauseClick();
					break;
				}
				case KeyEvent.VK_LEFT: {
					if (bBackward.isEnabled())
						bBackwardClick();
					break;
				}
				case KeyEvent.VK_RIGHT: {
					if (bForward.isEnabled())
						bForwardClick();
					break;
				}
			}
		}
	}

	class DlgMouseAdapter extends MouseAdapter {
		public void mouseClicked(final MouseEvent mE) {
			// Soundeffekt bei Klick abspielen
			Player.playSound(1);
			
			final Object obj = mE.getSource();
			// Buttons are handled on mouse click rather than through action events, so the enabled
			// checks are what keep disabled buttons inert.
			if (obj == bOk) {
				if (bOk.isEnabled())
					bOkClick();
			}
			else if (obj == bBackward) {
				if (bBackward.isEnabled())
					bBackwardClick();
			}
			else if (obj == bForward) {
				if (bForward.isEnabled())
					bForwardClick();
			}
			else if (obj == bPlayPause) {
				if (bPlayPause.isEnabled())
					bPlayPauseClick();
			}
			else if (obj == bStop) {
				if (bStop.isEnabled())
					bStopClick();
			}
			else if (obj == bHilfe) {
				if (bHilfe.isEnabled())
					bHilfeClick();
			}
		}
	}

	class DlgWindowAdapter extends WindowAdapter {
		/**
		 * Closing the window frame always discards the map, regardless of `animationStarted`.
		 */
		public void windowClosing(final WindowEvent wE) {
			dlgWindowClosing();
		}
	}
}
