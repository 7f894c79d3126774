/*
 * Builds and drives the main window's toolbar. The constructor lays out the buttons in groups
 * separated by equal gaps and registers the toolbar itself as their mouse listener. update picks
 * one of four fixed enable-state tables from three facts: whether a child window is selected,
 * whether a projection has been chosen in it, and whether its map has been drawn. mouseClicked
 * mostly forwards a click to the matching menu item via doClick, or acts on the selected MDI
 * window directly, and mouseEntered writes a status text for the hovered button. The button fields
 * are the shared state: every handler identifies its event source by comparing references against
 * them, and Prg.hilfe must be set up before the constructor runs.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzButton;
import de.tormeBex.netz0602.gui.NetzToggleButton;
import de.tormeBex.netz0602.gui.NetzToolBar;
import de.tormeBex.netz0602.kartographie.Entwurf;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.help.CSH;

/**
 * Klasse der Symbolleiste.
 */
public class Toolbar extends NetzToolBar {
	/**
	 * Serialization version, needed because the class inherits from a serializable Swing
	 * component.
	 */
	static final long serialVersionUID = 3832385782565555030L;

	// ToolBar-Buttons: 
	private NetzButton bKarteNeuErstellen;
	/**
	 * Each field holds one button built in the constructor; update000 to update111 switch them on
	 * and off, and both mouse handlers find the clicked or hovered button by reference equality
	 * against these fields.
	 */
	private NetzButton bKarteLaden;
	private NetzButton bKarteSpeichern;
	private NetzButton bKarteDrucken;
	private NetzButton bKarteZeichnen;
	
	private NetzButton bUndo;
	private NetzButton bRedo;
	
	/**
	 * Toggle buttons keep a selected state; mouseClicked passes that state on for view mode,
	 * coordinates, Tissot and map list, while the projection and animation toggles only fire their
	 * menu items.
	 */
	private NetzToggleButton bEchterEntwurf;
	private NetzToggleButton bUnechterEntwurf;
	private NetzToggleButton bAnimation;
	
	private NetzButton bPolachse;
	
	private NetzButton bAnsichtFarben;
	private NetzToggleButton bAnsichtNetzdichte;
	private NetzToggleButton bAnsichtModusVerschieben;
	private NetzToggleButton bAnsichtModusAusschneiden;
	private NetzToggleButton bAnsichtZoomen;
	
	private NetzToggleButton bExtrasGeoKoordinatenZeigen;
	private NetzToggleButton bExtrasLokaleTissotZeichnen;
	private NetzToggleButton bExtrasKartenListeVisible;
		
	private NetzButton bFensterDuplizieren;
	
	private NetzButton bDirekthilfe;
	

	
	/**
	 * Konstruktor
	 */
	public Toolbar(){
		// The toolbar's title comes from the resource text under key toolBarName.
		super(Texte.getString("toolBarName"));
		initHelp();		// Hilfe-IDs der Symbolleiste setzen
		// One shared size object gives every separator the same gap of 6 by 32 pixels.
		Dimension dZwischenraum = new Dimension(6,32);

		// ToolBar-Buttons: 
	    bKarteNeuErstellen = addButton(Konst.PATH_IMAGES+"bKarteNeuErstellen1.gif", Konst.PATH_IMAGES+"bKarteNeuErstellen2.gif", "bKarteNeuErstellen", true, this);
	    // Each addButton call gets the normal and second image path, the resource key also used
	    // for status texts, a boolean flag and this toolbar as listener; print and draw below are
	    // the only plain buttons passed false.
	    bKarteLaden = addButton(Konst.PATH_IMAGES+"bKarteLaden1.gif", Konst.PATH_IMAGES+"bKarteLaden2.gif", "bKarteLaden", true, this);
	    bKarteSpeichern = addButton(Konst.PATH_IMAGES+"bKarteSpeichern1.gif", Konst.PATH_IMAGES+"bKarteSpeichern2.gif", "bKarteSpeichern", true, this);
	    addSeparator(dZwischenraum);
	    // Print and draw form their own group, split off by separators from the file buttons and
	    // from undo/redo.
	    bKarteDrucken = addButton(Konst.PATH_IMAGES+"bKarteDrucken1.gif", Konst.PATH_IMAGES+"bKarteDrucken2.gif", "bKarteDrucken", false, this);
	    bKarteZeichnen = addButton(Konst.PATH_IMAGES+"bKarteZeichnen1.gif", Konst.PATH_IMAGES+"bKarteZeichnen2.gif", "bKarteZeichnen", false, this);
	    addSeparator(dZwischenraum);
	    bUndo = addButton(Konst.PATH_IMAGES+"bUndo1.gif", Konst.PATH_IMAGES+"bUndo2.gif", "bUndo", true, this);
	    bRedo = addButton(Konst.PATH_IMAGES+"bRedo1.gif", Konst.PATH_IMAGES+"bRedo2.gif", "bRedo", true, this);
	    addSeparator(dZwischenraum);
	    // addToggleButton takes one more boolean than addButton; it is false for most toggles, but
	    // for coordinates and map list it is read from User.preferences.
	    bEchterEntwurf = addToggleButton(Konst.PATH_IMAGES+"bEchterEntwurf1.gif", Konst.PATH_IMAGES+"bEchterEntwurf2.gif", "bEchterEntwurf", true, false, this);
	    bUnechterEntwurf = addToggleButton(Konst.PATH_IMAGES+"bUnechterEntwurf1.gif", Konst.PATH_IMAGES+"bUnechterEntwurf2.gif", "bUnechterEntwurf", true, false, this);
	    bAnimation = addToggleButton(Konst.PATH_IMAGES+"bAnimation1.gif", Konst.PATH_IMAGES+"bAnimation2.gif", "bAnimation", true, false, this);
	    addSeparator(dZwischenraum);
	    bPolachse = addButton(Konst.PATH_IMAGES+"bPolachse1.gif", Konst.PATH_IMAGES+"bPolachse2.gif", "bPolachse", true, this);
	    addSeparator(dZwischenraum);
	    bAnsichtFarben = addButton(Konst.PATH_IMAGES+"bAnsichtFarben1.gif", Konst.PATH_IMAGES+"bAnsichtFarben2.gif", "bAnsichtFarben", true, this);
	    bAnsichtNetzdichte = addToggleButton(Konst.PATH_IMAGES+"bAnsichtNetzdichte1.gif", Konst.PATH_IMAGES+"bAnsichtNetzdichte2.gif", "bAnsichtNetzdichte", true, false, this);
	    bAnsichtModusVerschieben = addToggleButton(Konst.PATH_IMAGES+"bAnsichtModusVerschieben1.gif", Konst.PATH_IMAGES+"bAnsichtModusVerschieben2.gif", "bAnsichtModusVerschieben", true, false, this);
	    bAnsichtModusAusschneiden = addToggleButton(Konst.PATH_IMAGES+"bAnsichtModusAusschneiden1.gif", Konst.PATH_IMAGES+"bAnsichtModusAusschneiden2.gif", "bAnsichtModusAusschneiden", true, false, this);
	    bAnsichtZoomen = addToggleButton(Konst.PATH_IMAGES+"bAnsichtZoomen1.gif", Konst.PATH_IMAGES+"bAnsichtZoomen2.gif", "bAnsichtZoomen", true, false, this);
	    addSeparator(dZwischenraum);
	    // The geo-coordinates toggle starts with the value stored in the user preferences, so the
	    // bar matches the saved setting at startup.
	    bExtrasGeoKoordinatenZeigen = addToggleButton(Konst.PATH_IMAGES+"bExtrasGeoKoordinatenZeigen1.gif", Konst.PATH_IMAGES+"bExtrasGeoKoordinatenZeigen2.gif", "bExtrasGeoKoordinatenZeigen", true, User.preferences.isGeoKoordinatenZeigen(), this);
	    bExtrasLokaleTissotZeichnen = addToggleButton(Konst.PATH_IMAGES+"bExtrasLokaleTissotZeichnen1.gif", Konst.PATH_IMAGES+"bExtrasLokaleTissotZeichnen2.gif", "bExtrasLokaleTissotZeichnen", true, false, this);
	    // Likewise the map-list toggle starts from the saved preference, while the Tissot toggle
	    // above always starts with false.
	    bExtrasKartenListeVisible = addToggleButton(Konst.PATH_IMAGES+"bExtrasKartenListeVisible1.gif", Konst.PATH_IMAGES+"bExtrasKartenListeVisible2.gif", "bExtrasKartenListeVisible", true, User.preferences.isKartenListeVisible(), this);
	    addSeparator(dZwischenraum);
	    bFensterDuplizieren = addButton(Konst.PATH_IMAGES+"bFensterDuplizieren1.gif", Konst.PATH_IMAGES+"bFensterDuplizieren2.gif", "bFensterDuplizieren", true, this);
	    addSeparator(dZwischenraum);
	    bDirekthilfe = addButton(Konst.PATH_IMAGES+"bDirekthilfe1.gif", Konst.PATH_IMAGES+"bDirekthilfe2.gif", "bDirekthilfe", true, this);
	    // The help button also gets a JavaHelp CSH.DisplayHelpAfterTracking listener: after
	    // pressing it the user clicks another component and its context help opens in a popup from
	    // the program's help set, which is why Prg.hilfe must exist before this constructor.
	    bDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH"));
		
	    // Status-Hilfetexte: Werden zur Anzeige in der StatusBar mittels der MouseListener-Methoden bereitgestellt. 
	}	// Ende Konstruktor
	


//	------------------------------------------------------------------------------------------------

	
	/**
	 * Help Context Sensitive Help (CSH) initialisieren
	 */
	protected void initHelp(){	
		// super.initHelp() wird nicht aufgerufen
		helpIDPath = "toolbar.";							// Das erste Element des Pfads des zugehoerigen Hilfetextes

		// helpIDTopic: Das zweite Element des Pfades des zugehoerigen Hilfetextes
		helpIDTopic = "guiGlobal.keinEintrag";	// default-Thema
	}	// end initHelp


	
	/**
	 * Update der ToolBar
	 * @param selectedId
	 * @param entwurfGewaehlt
	 * @param entwurfGezeichnet
	 */
	public void update(int selectedId, boolean entwurfGewaehlt, boolean entwurfGezeichnet){
		// Id 0 means no MDI window is selected; the two flags are then ignored. The digits in the
		// method names encode the three conditions, e.g. update(3, true, false) leads to
		// update110(3).
		if (selectedId == 0){		// d.h. kein MDI-Fenster selektiert
			update000();	
		}else{
			// With a window but no chosen projection, only the projection choices are added to the
			// basic set.
			if (!entwurfGewaehlt){	
				update100(selectedId);
			}else{
				if (!entwurfGezeichnet){		// -> selectedId ist > 0					
					update110(selectedId);
				}else{
					update111(selectedId);
				}				
			}
		}
		
	}	// Ende update(int, boolean, boolean)

	
	/**
	 * Update der ToolBar bei selectedId = 0,  d.h. kein MDI-Fenster ist selektiert
	 */
	public void update000(){
		// Every button is set explicitly in each variant, so the result never depends on the
		// previous state; here only new map, load map, map list and help remain usable.
		bKarteNeuErstellen.setEnabled(true);
		bKarteLaden.setEnabled(true);
		bKarteSpeichern.setEnabled(false);
		bKarteDrucken.setEnabled(false);
		bKarteZeichnen.setEnabled(false);
		
		bUndo.setEnabled(false);
		bRedo.setEnabled(false);
		
		bEchterEntwurf.setEnabled(false);
		bUnechterEntwurf.setEnabled(false);
		bAnimation.setEnabled(false);
		
		bPolachse.setEnabled(false);
		
		bAnsichtFarben.setEnabled(false);
		bAnsichtNetzdichte.setEnabled(false);
		bAnsichtModusVerschieben.setEnabled(false);
		bAnsichtModusAusschneiden.setEnabled(false);
		bAnsichtZoomen.setEnabled(false);
		
		bExtrasGeoKoordinatenZeigen.setEnabled(false);
		bExtrasLokaleTissotZeichnen.setEnabled(false);
		bExtrasKartenListeVisible.setEnabled(true);
			
		bFensterDuplizieren.setEnabled(false);
		
		bDirekthilfe.setEnabled(true);

	}	// Ende update000() 
	
	
	/**
	 * Update der ToolBar bei selectedId > 0 und entwurfGewaehlt = false
	 * @param selectedId
	 */
	public void update100(int selectedId){
		// Same as update000 except that the two projection toggles and the animation toggle become
		// usable, so a projection can be chosen for the selected window.
		bKarteNeuErstellen.setEnabled(true);
		bKarteLaden.setEnabled(true);
		bKarteSpeichern.setEnabled(false);
		bKarteDrucken.setEnabled(false);
		bKarteZeichnen.setEnabled(false);
		
		bUndo.setEnabled(false);
		bRedo.setEnabled(false);
		
		bEchterEntwurf.setEnabled(true);
		bUnechterEntwurf.setEnabled(true);
		bAnimation.setEnabled(true);
		
		bPolachse.setEnabled(false);
		
		bAnsichtFarben.setEnabled(false);
		bAnsichtNetzdichte.setEnabled(false);
		bAnsichtModusVerschieben.setEnabled(false);
		bAnsichtModusAusschneiden.setEnabled(false);
		bAnsichtZoomen.setEnabled(false);
		
		bExtrasGeoKoordinatenZeigen.setEnabled(false);
		bExtrasLokaleTissotZeichnen.setEnabled(false);
		bExtrasKartenListeVisible.setEnabled(true);
			
		bFensterDuplizieren.setEnabled(false);
		
		bDirekthilfe.setEnabled(true);

	}	// Ende update100(int)
	
	
	/**
	 * Update der ToolBar bei selectedId > 0 und entwurfGewaehlt = true und entwurfGezeichnet = false
	 * @param selectedId
	 */	
	public void update110(int selectedId){
		// Same as update100 plus the draw button, since a projection is now chosen but not yet
		// drawn.
		bKarteNeuErstellen.setEnabled(true);
		bKarteLaden.setEnabled(true);
		bKarteSpeichern.setEnabled(false);
		bKarteDrucken.setEnabled(false);
		bKarteZeichnen.setEnabled(true);
		
		bUndo.setEnabled(false);
		bRedo.setEnabled(false);
		
		bEchterEntwurf.setEnabled(true);
		bUnechterEntwurf.setEnabled(true);
		bAnimation.setEnabled(true);
		
		bPolachse.setEnabled(false);
		
		bAnsichtFarben.setEnabled(false);
		bAnsichtNetzdichte.setEnabled(false);
		bAnsichtModusVerschieben.setEnabled(false);
		bAnsichtModusAusschneiden.setEnabled(false);
		bAnsichtZoomen.setEnabled(false);
		
		bExtrasGeoKoordinatenZeigen.setEnabled(false);
		bExtrasLokaleTissotZeichnen.setEnabled(false);
		bExtrasKartenListeVisible.setEnabled(true);
			
		bFensterDuplizieren.setEnabled(false);
		
		bDirekthilfe.setEnabled(true);

	}	// Ende update110(int)

	
	/**
	 * Update der ToolBar bei selectedId > 0 und entwurfGewaehlt = true und entwurfGezeichnet = true
	 * @param selectedId
	 */	
	public void update111(int selectedId){
		// Looks up the selected window; the id must belong to an existing window because its undo
		// objects and map are read below without a null check.
		MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(selectedId);
		
		bKarteNeuErstellen.setEnabled(true);
		bKarteLaden.setEnabled(true);
		// Once a map is drawn, save, print and all view and extras buttons open up, while draw and
		// the projection and animation buttons are switched off.
		bKarteSpeichern.setEnabled(true);
		bKarteDrucken.setEnabled(true);
		bKarteZeichnen.setEnabled(false);
		
		// Undo and redo each ask a different undo object of the window, looked up via idx with -1
		// and 1; both use isUndoEnabled to decide.
		bUndo.setEnabled(mdiFenster.getKarteUndo(mdiFenster.idx(-1)).isUndoEnabled());
		bRedo.setEnabled(mdiFenster.getKarteUndo(mdiFenster.idx(1)).isUndoEnabled());
		
		bEchterEntwurf.setEnabled(false);
		bUnechterEntwurf.setEnabled(false);
		bAnimation.setEnabled(false);
		
		bPolachse.setEnabled(true);
		
		bAnsichtFarben.setEnabled(true);
		// The grid-density button is only usable when the current map draws a grid at all.
		bAnsichtNetzdichte.setEnabled(mdiFenster.getKarte().isNetzZeichnen());
		bAnsichtModusVerschieben.setEnabled(true);
		bAnsichtModusAusschneiden.setEnabled(true);
		bAnsichtZoomen.setEnabled(true);
		
		bExtrasGeoKoordinatenZeigen.setEnabled(true);
		bExtrasLokaleTissotZeichnen.setEnabled(true);
		bExtrasKartenListeVisible.setEnabled(true);
			
		// Duplicating a window is only offered once its map is drawn.
		bFensterDuplizieren.setEnabled(true);
		
		bDirekthilfe.setEnabled(true);

	}	// Ende update111(int)
	
	
//	---------------------------------------------------------------------------------------------------
	
	/**
	 * Metodendeklarationen (get)
	 */
	public NetzToggleButton getBAnimation() {	return bAnimation;	}
	/**
	 * The getters hand out the same button objects that the toolbar holds, so callers change the
	 * live buttons directly.
	 */
	public NetzButton getBKarteNeuErstellen() {	return bKarteNeuErstellen;	}
	public NetzButton getBKarteLaden() {	return bKarteLaden;	}
	public NetzButton getBKarteSpeichern() {	return bKarteSpeichern;	}
	public NetzButton getBKarteDrucken(){	return bKarteDrucken;	}
	public NetzButton getBKarteZeichnen(){	return bKarteZeichnen;	}

	public NetzButton getBUndo() {	return bUndo;	}
	public NetzButton getBRedo() {	return bRedo;	}

	public NetzToggleButton getBEchterEntwurf() {	return bEchterEntwurf;	}
	public NetzToggleButton getBUnechterEntwurf() {	return bUnechterEntwurf;	}
	
	public NetzButton getBPolachse() {	return bPolachse;	}
	public NetzButton getBAnsichtFarben() {	return bAnsichtFarben;	}
	
	public NetzToggleButton getBAnsichtNetzdichte(){	return bAnsichtNetzdichte;	}
	public NetzToggleButton getBAnsichtModusVerschieben(){	return bAnsichtModusVerschieben;	}
	public NetzToggleButton getBAnsichtModusAusschneiden(){	return bAnsichtModusAusschneiden;	}
	public NetzToggleButton getBAnsichtZoomen(){	return bAnsichtZoomen;	}
	
	public NetzToggleButton getBExtrasGeoKoordinatenZeigen() {	return bExtrasGeoKoordinatenZeigen;	}
	public NetzToggleButton getBLokaleTissotZeichnen() {	return bExtrasLokaleTissotZeichnen;	}
	public NetzToggleButton getBKartenListeVisible(){	return bExtrasKartenListeVisible;	}

	public NetzButton getBDuplizieren() {	return bFensterDuplizieren;	}
	
	public NetzButton getBDirekthilfe(){	return bDirekthilfe;	}
	
	
	
	/**
	 * Metodendeklarationen (set)
	 * @param btn
	 */
	public void setBAnimation( NetzToggleButton btn) {	this.bAnimation = btn;	}
	/**
	 * Setters only reassign the field; the new button is not placed on the bar or given a listener
	 * here, yet later update calls and both mouse handlers use the new reference.
	 */
	public void setBKarteNeuErstellen( NetzButton btn) {	this.bKarteNeuErstellen = btn;	}
	public void setBKarteLaden( NetzButton btn) {	this.bKarteLaden = btn;	}
	public void setBKarteSpeichern( NetzButton btn) {	this.bKarteSpeichern = btn;	}
	public void setBKarteDrucken( NetzButton btn) {	this.bKarteDrucken = btn;	}
	public void setBKarteZeichnen( NetzButton btn) {	this.bKarteZeichnen = btn;	}

	public void setBUndo( NetzButton btn) {	this.bUndo = btn;	}
	public void setBRedo( NetzButton btn) {	this.bRedo = btn;	}

	public void setBEchterEntwurf( NetzToggleButton btn) {	this.bEchterEntwurf = btn;	}
	public void setBUnechterEntwurf( NetzToggleButton btn) {	this.bUnechterEntwurf = btn;	}

	public void setBPolachse( NetzButton btn) {	this.bPolachse = btn;	}		
	public void setBAnsichtFarben( NetzButton btn) {	this.bAnsichtFarben = btn;	}
	
	public void setBAnsichtNetzdichte(NetzToggleButton btn){	this.bAnsichtNetzdichte = btn;	}
	public void setBAnsichtModusVerschieben(NetzToggleButton btn){	this.bAnsichtModusVerschieben = btn;	}
	public void setBAnsichtModusAusschneiden(NetzToggleButton btn){	this.bAnsichtModusAusschneiden = btn;	}
	public void setBAnsichtZoomen(NetzToggleButton btn){	this.bAnsichtZoomen = btn;	}
	
	public void setBExtrasGeoKoordinatenZeigen( NetzToggleButton btn) {	this.bExtrasGeoKoordinatenZeigen = btn;	}
	public void setBLokaleTissotZeichnen( NetzToggleButton btn) {	this.bExtrasLokaleTissotZeichnen = btn;	}
	public void setBKartenListeVisible(NetzToggleButton btn){	this.bExtrasKartenListeVisible = btn;	}
	
	public void setBDuplizieren( NetzButton btn) {	this.bFensterDuplizieren = btn;	}
	
	public void setBDirekthilfe( NetzButton btn) {	this.bDirekthilfe = btn;	}
	
	
//	---------------------------------------------------------------------------------------------------
	
	// Sonstige Methoden	
	/**
	 * MouseListener
	 * @param event
	 */	
	public void mouseClicked(MouseEvent event){
		// A sound plays and the lower status line is cleared on every click, before the source is
		// known and even for disabled buttons.
		Player.playSound(1);
		Prg.hauptFenster.getStatusBar().writeLabelText("", 0, true, true);	// Untere Zeile der Statusbar leeren
		Object obj = event.getSource();
		// Stays 0 unless a branch that needs a window reads the selected id.
		int idMdi = 0;
		
		// Every branch first checks isEnabled, so a click on a greyed-out button does nothing;
		// most branches call doClick on the matching menu item so toolbar and menu run the same
		// code.
		if (obj == bAnimation) {
			if ( bAnimation.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMEntwurf().getMAnimation().doClick();
			}

		}else if (obj == bKarteNeuErstellen) {
			if ( bKarteNeuErstellen.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMKarte().getMKarteNeuErstellen().doClick();
			}

		}else if (obj == bKarteLaden) {
			if ( bKarteLaden.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMKarte().getMKarteLaden().doClick();
			}
			
		}else if (obj == bKarteSpeichern) {
			if ( bKarteSpeichern.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMKarte().getMKarteSpeichern().doClick();
			}
			
		}else if (obj == bKarteDrucken) {
			if ( bKarteDrucken.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMKarte().getMKarteDrucken().doClick();
			}
			
		}else if (obj == bKarteZeichnen) {
			if ( bKarteZeichnen.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMKarte().getMKarteZeichnen().doClick();
			}			

		}else if (obj == bUndo) {
			if ( bUndo.isEnabled() ) {
				// The selected id is read again at click time; if it is 0 the action is skipped
				// and only a warning is logged.
				idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
				if (idMdi > 0){
					MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
					// Undo and redo act on the selected window itself instead of going through a
					// menu item.
					mdiFenster.karteUndo();
				}else{
					Debug.println("ToolBar.mouseClicked()","bUndo","WARNUNG: Kein MDI-Fenster selektiert."); 
				}					
			}

		}else if (obj == bRedo) {
			if ( bRedo.isEnabled() ) {
				idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
				if (idMdi > 0){
					MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
					mdiFenster.karteRedo();
				}else{
					Debug.println("ToolBar.mouseClicked()","bRedo","WARNUNG: Kein MDI-Fenster selektiert."); 
				}					
			}
			
		}else if (obj == bEchterEntwurf) {
			if ( bEchterEntwurf.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMEntwurf().getMEchterEntwurf().doClick();
			}				

		}else if (obj == bUnechterEntwurf) {
			if ( bUnechterEntwurf.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMEntwurf().getMUnechterEntwurf().doClick();
			}
			
		}else if (obj == bPolachse) {
			// Aligns the projection's pole axis with the earth's axis; nothing happens if the
			// entwurf already reports that state, so repeated clicks do not redraw.
			if ( bPolachse.isEnabled() ) {
				// Polachse auf die Erdachse setzen und die Karte neu zeichnen
				idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
				if (idMdi > 0){
					MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
					Entwurf entwurf = mdiFenster.getKarte().getEntwurf();
					if (!entwurf.isPolachseGleichEA()){
						entwurf.setPolachseGleichEA(true);
						// V0 keeps its sign but becomes 90 degrees in size, e.g. V0 = -35.2 gives
						// -1 * 90.0 = -90.0 and V0 = 12.0 gives 90.0.
						entwurf.setV0( Formeln.signum(entwurf.getV0()) *90.0 );
						// Redraws the map on screen so the changed axis becomes visible.
						mdiFenster.karteToScreen(0);
					}
				}else{
					Debug.println("ToolBar.mouseClicked()","bPolachse","WARNUNG: Kein MDI-Fenster selektiert.");
				}
			}
						
		}else if (obj == bAnsichtFarben) {
			if ( bAnsichtFarben.isEnabled() ) {
				Prg.hauptFenster.getMenu().getMAnsicht().getMAnsichtFarben().doClick();
			}			

		}else if (obj == bAnsichtNetzdichte) {
			if (bAnsichtNetzdichte.isEnabled()){
				idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
				if (idMdi > 0){
					// The grid-density dialog is opened for the selected window's id.
					Prg.showDlgNetzdichte(idMdi);	
				}else{
					Debug.println("ToolBar.mouseClicked()","bAnsichtNetzdichte","WARNUNG: Kein MDI-Fenster selektiert.");
				}				
			}
		}else if (obj == bAnsichtModusVerschieben) {
			if (bAnsichtModusVerschieben.isEnabled()){
				// By the time the click is reported the toggle has already changed its selection,
				// so the new state is passed to the main window.
				Prg.hauptFenster.setModusVerschieben( bAnsichtModusVerschieben.isSelected()  );
			}
		}else if (obj == bAnsichtModusAusschneiden) {
			if (bAnsichtModusAusschneiden.isEnabled()){
				Prg.hauptFenster.setModusAusschneiden( bAnsichtModusAusschneiden.isSelected()  );
			}
		}else if (obj == bAnsichtZoomen) {
			if (bAnsichtZoomen.isEnabled()){
				idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
				if (idMdi > 0){
					// The zoom dialog also gets the selected window's id and is skipped with a
					// warning when none is selected.
					Prg.showDlgZoom( idMdi );
				}else{
					Debug.println("ToolBar.mouseClicked()","bAnsichtZoomen","WARNUNG: Kein MDI-Fenster selektiert.");
				}				
			}

		}else if (obj == bExtrasGeoKoordinatenZeigen) {
			if ( bExtrasGeoKoordinatenZeigen.isEnabled() ) {
				// Coordinates, Tissot and map list each hand the toggle's current selection to the
				// main window, which applies the setting.
				Prg.hauptFenster.setGeoKoordinatenZeigen( bExtrasGeoKoordinatenZeigen.isSelected() );
			}
						
		}else if (obj == bExtrasLokaleTissotZeichnen) {
			if ( bExtrasLokaleTissotZeichnen.isEnabled() ) {
				Prg.hauptFenster.setLokaleTissotZeichnen( bExtrasLokaleTissotZeichnen.isSelected()  );
			}			
			
		}else if (obj == bExtrasKartenListeVisible) {
			if ( bExtrasKartenListeVisible.isEnabled() ) {
				Prg.hauptFenster.setKartenListeVisible( bExtrasKartenListeVisible.isSelected()  );				
			}

		}else if (obj == bFensterDuplizieren) {
			if ( bFensterDuplizieren.isEnabled() ) {
				// The desktop itself decides which window to duplicate; no id is passed.
				Prg.hauptFenster.getMdiDesktop().mdiFensterDuplizieren();	
			}
			
		}else if (obj == bDirekthilfe) {
			if ( bDirekthilfe.isEnabled() ) {
				// Only logs; the help itself comes from the CSH listener added in the constructor.
				Debug.println("ToolBar.mouseClicked():  bDirekthilfe gedrückt.");
			}
			
	//		*** allgemeines Event *************************************************************************		 
		} else {	// sonstige Komponenten
			// Any other source only produces a log line.
			Debug.println("ToolBar.mouseClicked", "u n b e k a n n t e    E v e n t - Q u e l l e !");
		}		
	}	// Ende mouseClicked
	

	/**
	 * Shows the hover text of the button under the mouse in the status bar, using text variant 2
	 * of the button's resource key.
	 */
	public void mouseEntered (MouseEvent event){
		Object obj = event.getSource();
		String txt = "";
		// Defaults to true, so an unknown source writes an empty text marked as enabled.
		boolean isEnabled = true;

		if (obj == bAnimation) {
			// Each branch fetches the text and records whether the button is enabled, so the
			// status bar can show disabled buttons differently.
			txt = Texte.getString("bAnimation", 2);
			isEnabled = bAnimation.isEnabled();

		}else if (obj == bKarteNeuErstellen) {
			txt = Texte.getString("bKarteNeuErstellen", 2);
			isEnabled = bKarteNeuErstellen.isEnabled();

		}else if (obj == bKarteLaden) {
			txt = Texte.getString("bKarteLaden", 2);
			isEnabled = bKarteLaden.isEnabled();

		}else if (obj == bKarteSpeichern) {
			txt = Texte.getString("bKarteSpeichern", 2);
			isEnabled = bKarteSpeichern.isEnabled();

		}else if (obj == bKarteDrucken) {
			txt = Texte.getString("bKarteDrucken", 2);
			isEnabled = bKarteDrucken.isEnabled();

		}else if (obj == bKarteZeichnen) {
			txt = Texte.getString("bKarteZeichnen", 2);
			isEnabled = bKarteZeichnen.isEnabled();

		}else if (obj == bUndo) {
			txt = Texte.getString("bUndo", 2);
			isEnabled = bUndo.isEnabled();

		}else if (obj == bRedo) {
			txt = Texte.getString("bRedo", 2);
			isEnabled = bRedo.isEnabled();
		
		}else if (obj == bEchterEntwurf) {
			txt = Texte.getString("bEchterEntwurf", 2);
			isEnabled = bEchterEntwurf.isEnabled();

		}else if (obj == bUnechterEntwurf) {
			txt = Texte.getString("bUnechterEntwurf", 2);
			isEnabled = bUnechterEntwurf.isEnabled();
			
		}else if (obj == bPolachse) {
			txt = Texte.getString("bPolachse", 2);
			isEnabled = bPolachse.isEnabled();

		}else if (obj == bAnsichtFarben) {
			txt = Texte.getString("bAnsichtFarben", 2);
			isEnabled = bAnsichtFarben.isEnabled();

		}else if (obj == bAnsichtNetzdichte) {
			txt = Texte.getString("bAnsichtNetzdichte", 2);
			isEnabled = bAnsichtNetzdichte.isEnabled();

		}else if (obj == bAnsichtModusVerschieben) {
			txt = Texte.getString("bAnsichtModusVerschieben", 2);
			isEnabled = bAnsichtModusVerschieben.isEnabled();

		}else if (obj == bAnsichtModusAusschneiden) {
			txt = Texte.getString("bAnsichtModusAusschneiden", 2);
			isEnabled = bAnsichtModusAusschneiden.isEnabled();

		}else if (obj == bAnsichtZoomen) {
			txt = Texte.getString("bAnsichtZoomen", 2);
			isEnabled = bAnsichtZoomen.isEnabled();
			
		}else if (obj == bExtrasGeoKoordinatenZeigen) {
			txt = Texte.getString("bExtrasGeoKoordinatenZeigen", 2);
			isEnabled = bExtrasGeoKoordinatenZeigen.isEnabled();
			
		}else if (obj == bExtrasLokaleTissotZeichnen) {
			txt = Texte.getString("bExtrasLokaleTissotZeichnen", 2);
			isEnabled = bExtrasLokaleTissotZeichnen.isEnabled();

		}else if (obj == bExtrasKartenListeVisible) {
			txt = Texte.getString("bExtrasKartenListeVisible", 2);
			isEnabled = bExtrasKartenListeVisible.isEnabled();

		}else if (obj == bFensterDuplizieren) {
			txt = Texte.getString("bFensterDuplizieren", 2);
			isEnabled = bFensterDuplizieren.isEnabled();

		}else if (obj == bDirekthilfe) {
			txt = Texte.getString("bDirekthilfe", 2);
			isEnabled = bDirekthilfe.isEnabled();
		
		// *** allgemeines Event *****************************************************************************************		 
		} else {	// sonstige Komponenten
			Debug.println("ToolBar.mouseEntered", "u n b e k a n n t e    E v e n t - Q u e l l e !");
		}

		try{
			Prg.hauptFenster.getStatusBar().writeLabelText(txt, 1, isEnabled, true);
		}catch(NullPointerException exc){
			// Statusbar nicht verfuegbar: Anzeige entfaellt
		}		
	}	// Ende mouseEntered(MouseEvent)
	
}	// Ende Toolbar
