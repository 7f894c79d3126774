package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * • Ruft MenuAnsichtFarben auf <br>
 * • Bestimmt, ob das Netz gezeichnet werden soll <br>
 * • Bestimmt, ob Wendekreise gezeichnet werden sollen <br>
 * • Bestimmt, ob Tissot-Indikatrixen gezeichnet werden sollen <br>
 * • Bestimmt, ob Kontinente gezeichnet werden sollen <br>
 * • Bestimmt, ob Orte gezeichnet werden sollen <br>
 * • Bestimmt, ob Wracks gezeichnet werden sollen <br>
 * • Bestimmt die Netzdichte <br>
 * • Schaltet den Modus Verschieben um <br>
 * • Schaltet den Modus Ausschneiden um <br>
 * • Öffnet den Dialog zum Zoomen <br>
 */
public class MenuAnsicht
    extends NetzMenu
{

	static final long        serialVersionUID = -5359333497527883482L;

	// Menu-Items
	private NetzMenuItem     mAnsichtNetzZeichnen;
	private NetzMenuItem     mAnsichtWendekreiseZeichnen;
	private NetzMenuItem     mAnsichtTissotsZeichnen;
	private NetzMenuItem     mAnsichtKontinenteZeichnen;
	private NetzMenuItem     mAnsichtOrteZeichnen;
	private NetzMenuItem     mAnsichtWracksZeichnen;
	private MenuAnsichtFarben mAnsichtFarben;
	private NetzMenuItem     mAnsichtNetzdichte;
	private NetzMenuItem     mAnsichtModusVerschieben;
	private NetzMenuItem     mAnsichtModusAusschneiden;
	private NetzMenuItem     mAnsichtZoomen;

/**
 * MenuAnsicht Konstruktor <br>
 *
 */
public MenuAnsicht(String cmd, String iconFile, MouseListener mL)
{

	super(cmd, iconFile);

	// The menu header reports mouse events to the caller's listener. The items are wired to this
	// menu, whose handlers tell them apart by reference.
	this.addMouseListener(mL);


	// Netz zeichnen
	this.mAnsichtNetzZeichnen = new NetzMenuItem("mAnsichtNetzZeichnen", 0, 0, true, true,
	                                             User.preferences.isNetzZeichnen(), Konst.PATH_IMAGES + "bNull.gif",
	                                             Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
	this.add(this.mAnsichtNetzZeichnen);

	// Wendekreise zeichnen
	this.mAnsichtWendekreiseZeichnen =
	    new NetzMenuItem("mAnsichtWendekreiseZeichnen", 0, 0, true, true,
	                     User.preferences.isWendekreiseZeichnen(), Konst.PATH_IMAGES + "bNull.gif",
	                     Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
	this.add(this.mAnsichtWendekreiseZeichnen);

	// Tissot-Indikatrixen zeichnen
	this.mAnsichtTissotsZeichnen =
	    new NetzMenuItem("mAnsichtTissotsZeichnen", 0, 0, true, true,
	                     User.preferences.isTissotsZeichnen(), Konst.PATH_IMAGES + "bNull.gif",
	                     Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
	this.add(this.mAnsichtTissotsZeichnen);

	// Kontinente zeichnen
	this.mAnsichtKontinenteZeichnen =
	    new NetzMenuItem("mAnsichtKontinenteZeichnen", 0, 0, true, true,
	                     User.preferences.isKontinenteZeichnen(), Konst.PATH_IMAGES + "bNull.gif",
	                     Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
	this.add(this.mAnsichtKontinenteZeichnen);

	// Orte zeichnen
	this.mAnsichtOrteZeichnen = new NetzMenuItem("mAnsichtOrteZeichnen", 0, 0, true, true,
	                                             User.preferences.isOrteZeichnen(), Konst.PATH_IMAGES + "bNull.gif",
	                                             Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
	this.add(this.mAnsichtOrteZeichnen);

	// Wracks zeichnen
	this.mAnsichtWracksZeichnen = new NetzMenuItem("mAnsichtWracksZeichnen", 0, 0, true, true,
	                                               User.preferences.isWracksZeichnen(), Konst.PATH_IMAGES + "bNull.gif",
	                                               Konst.PATH_IMAGES + "bNullSelected.gif", this, this);
	this.add(this.mAnsichtWracksZeichnen);

	this.addSeparator();

	// Farben...
	this.mAnsichtFarben = new MenuAnsichtFarben("mAnsichtFarben", Konst.PATH_IMAGES + "bAnsichtFarben1.gif", this);
	this.add(this.mAnsichtFarben);

	this.addSeparator();

	// Netzdichte...
	this.mAnsichtNetzdichte =
	    new NetzMenuItem("mAnsichtNetzdichte", 0, 0, User.preferences.isNetzZeichnen(), false, false,
	                     Konst.PATH_IMAGES + "bAnsichtNetzdichte1.gif", "", this, this);
	this.add(this.mAnsichtNetzdichte);

	// Both mode items pass false where the drawing items pass a preference, so mode state is never
	// taken from User.preferences.
	this.mAnsichtModusVerschieben = new NetzMenuItem("mAnsichtModusVerschieben", 0, 0, true, true, false,
	                                                 Konst.PATH_IMAGES + "bAnsichtModusVerschieben1.gif",
	                                                 Konst.PATH_IMAGES + "bAnsichtModusVerschieben3.gif", this, this);
	this.add(this.mAnsichtModusVerschieben);

	this.mAnsichtModusAusschneiden =
	    new NetzMenuItem("mAnsichtModusAusschneiden", 0, 0, true, true, false,
	                     Konst.PATH_IMAGES + "bAnsichtModusAusschneiden1.gif",
	                     Konst.PATH_IMAGES + "bAnsichtModusAusschneiden3.gif", this, this);
	this.add(this.mAnsichtModusAusschneiden);

	this.mAnsichtZoomen = new NetzMenuItem("mAnsichtZoomen", 0, 0, true, false, false,
	                                       Konst.PATH_IMAGES + "bAnsichtZoomen1.gif", "", this, this);
	this.add(this.mAnsichtZoomen);
}

/**
 * Zustand 000: Menu und alle Menu-Items deaktiviert<br>
 *
 */
public void update000()
{

	this.setEnabled(false);
	this.mAnsichtNetzZeichnen.setEnabled(false);
	this.mAnsichtWendekreiseZeichnen.setEnabled(false);
	this.mAnsichtTissotsZeichnen.setEnabled(false);
	this.mAnsichtKontinenteZeichnen.setEnabled(false);
	this.mAnsichtOrteZeichnen.setEnabled(false);
	this.mAnsichtWracksZeichnen.setEnabled(false);
	this.mAnsichtFarben.setEnabled(false);
	this.mAnsichtFarben.update000();
	this.mAnsichtNetzdichte.setEnabled(false);
	this.mAnsichtModusVerschieben.setEnabled(false);
	this.mAnsichtModusAusschneiden.setEnabled(false);
	this.mAnsichtZoomen.setEnabled(false);
}

/**
 * Zustand 100: Menu und alle Menu-Items deaktiviert<br>
 *
 */
public void update100(int selectedId)
{

	// States 100 and 110 disable the whole menu just as state 000 does. They still pass selectedId
	// on so the colour submenu can set its own state.
	this.setEnabled(false);
	this.mAnsichtNetzZeichnen.setEnabled(false);
	this.mAnsichtWendekreiseZeichnen.setEnabled(false);
	this.mAnsichtTissotsZeichnen.setEnabled(false);
	this.mAnsichtKontinenteZeichnen.setEnabled(false);
	this.mAnsichtOrteZeichnen.setEnabled(false);
	this.mAnsichtWracksZeichnen.setEnabled(false);
	this.mAnsichtFarben.setEnabled(false);
	this.mAnsichtFarben.update100(selectedId);
	this.mAnsichtNetzdichte.setEnabled(false);
	this.mAnsichtModusVerschieben.setEnabled(false);
	this.mAnsichtModusAusschneiden.setEnabled(false);
	this.mAnsichtZoomen.setEnabled(false);
}

/**
 * Zustand 110: Menu und alle Menu-Items deaktiviert<br>
 *
 */
public void update110(int selectedId)
{

	this.setEnabled(false);
	this.mAnsichtNetzZeichnen.setEnabled(false);
	this.mAnsichtWendekreiseZeichnen.setEnabled(false);
	this.mAnsichtTissotsZeichnen.setEnabled(false);
	this.mAnsichtKontinenteZeichnen.setEnabled(false);
	this.mAnsichtOrteZeichnen.setEnabled(false);
	this.mAnsichtWracksZeichnen.setEnabled(false);
	this.mAnsichtFarben.setEnabled(false);
	this.mAnsichtFarben.update110(selectedId);
	this.mAnsichtNetzdichte.setEnabled(false);
	this.mAnsichtModusVerschieben.setEnabled(false);
	this.mAnsichtModusAusschneiden.setEnabled(false);
	this.mAnsichtZoomen.setEnabled(false);
}

/**
 * Zustand 111: Menu aktiviert, Haken nach der Karte des selektierten MDI-Fensters<br>
 *
 */
public void update111(int selectedId)
{

	// Expects selectedId to belong to an open MDI window that has a map, because the lookup chain
	// is used without any check. The check marks come from this window's map, not from
	// User.preferences, so switching windows shows each map's own settings.
	Karte karte = Prg.hauptFenster.getMdiDesktop().getMdiFenster(selectedId).getKarte();
	this.mAnsichtNetzZeichnen.setChecked(karte.isNetzZeichnen());
	this.mAnsichtWendekreiseZeichnen.setChecked(karte.isWendekreiseZeichnen());
	this.mAnsichtTissotsZeichnen.setChecked(karte.isTissotsZeichnen());
	this.mAnsichtKontinenteZeichnen.setChecked(karte.isKontinenteZeichnen());
	this.mAnsichtOrteZeichnen.setChecked(karte.isOrteZeichnen());
	this.mAnsichtWracksZeichnen.setChecked(karte.isWracksZeichnen());
	this.setEnabled(true);
	this.mAnsichtNetzZeichnen.setEnabled(true);
	// The tropics item is enabled only while the selected map draws its net. Net density follows
	// the same rule below. Every other item is enabled unconditionally in this state.
	this.mAnsichtWendekreiseZeichnen.setEnabled(karte.isNetzZeichnen());
	this.mAnsichtTissotsZeichnen.setEnabled(true);
	this.mAnsichtKontinenteZeichnen.setEnabled(true);
	this.mAnsichtOrteZeichnen.setEnabled(true);
	this.mAnsichtWracksZeichnen.setEnabled(true);
	this.mAnsichtFarben.setEnabled(true);
	this.mAnsichtFarben.update111(selectedId);
	this.mAnsichtNetzdichte.setEnabled(karte.isNetzZeichnen());
	// The two mode items keep their current check state. This method never reads them from the
	// map.
	this.mAnsichtModusVerschieben.setEnabled(true);
	this.mAnsichtModusAusschneiden.setEnabled(true);
	this.mAnsichtZoomen.setEnabled(true);
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtFarben' <br>
 *
 * @return MenuItem mAnsichtFarben
 */
public MenuAnsichtFarben getMAnsichtFarben()
{

	return this.mAnsichtFarben;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtFarben' <br>
 *
 */
public void setMAnsichtFarben(MenuAnsichtFarben m)
{

	// Only the field is replaced. The new component is not added to the menu, and the old one
	// stays in it. The handlers compare event sources with these fields, so events from the old
	// component then match no branch. The same holds for every setter here.
	this.mAnsichtFarben = m;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtKontinenteZeichnen' <br>
 *
 * @return MenuItem mAnsichtKontinenteZeichnen
 */
public NetzMenuItem getMAnsichtKontinenteZeichnen()
{

	return this.mAnsichtKontinenteZeichnen;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtKontinenteZeichnen' <br>
 *
 */
public void setMAnsichtKontinenteZeichnen(NetzMenuItem mi)
{

	this.mAnsichtKontinenteZeichnen = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtModusAusschneiden' <br>
 *
 * @return MenuItem mAnsichtModusAusschneiden
 */
public NetzMenuItem getMAnsichtModusAusschneiden()
{

	return this.mAnsichtModusAusschneiden;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtModusAusschneiden' <br>
 *
 */
public void setMAnsichtModusAusschneiden(NetzMenuItem mi)
{

	this.mAnsichtModusAusschneiden = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtModusVerschieben' <br>
 *
 * @return MenuItem mAnsichtModusVerschieben
 */
public NetzMenuItem getMAnsichtModusVerschieben()
{

	return this.mAnsichtModusVerschieben;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtModusVerschieben' <br>
 *
 */
public void setMAnsichtModusVerschieben(NetzMenuItem mi)
{

	this.mAnsichtModusVerschieben = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtNetzdichte' <br>
 *
 * @return MenuItem mAnsichtNetzdichte
 */
public NetzMenuItem getMAnsichtNetzdichte()
{

	return this.mAnsichtNetzdichte;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtNetzdichte' <br>
 *
 */
public void setMAnsichtNetzdichte(NetzMenuItem mi)
{

	this.mAnsichtNetzdichte = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtNetzZeichnen' <br>
 *
 * @return MenuItem mAnsichtNetzZeichnen
 */
public NetzMenuItem getMAnsichtNetzZeichnen()
{

	return this.mAnsichtNetzZeichnen;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtNetzZeichnen' <br>
 *
 */
public void setMAnsichtNetzZeichnen(NetzMenuItem mi)
{

	this.mAnsichtNetzZeichnen = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtOrteZeichnen' <br>
 *
 * @return MenuItem mAnsichtOrteZeichnen
 */
public NetzMenuItem getMAnsichtOrteZeichnen()
{

	return this.mAnsichtOrteZeichnen;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtOrteZeichnen' <br>
 *
 */
public void setMAnsichtOrteZeichnen(NetzMenuItem mi)
{

	this.mAnsichtOrteZeichnen = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtTissotsZeichnen' <br>
 *
 * @return MenuItem mAnsichtTissotsZeichnen
 */
public NetzMenuItem getMAnsichtTissotsZeichnen()
{

	return this.mAnsichtTissotsZeichnen;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtTissotsZeichnen' <br>
 *
 */
public void setMAnsichtTissotsZeichnen(NetzMenuItem mi)
{

	this.mAnsichtTissotsZeichnen = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtWendekreiseZeichnen' <br>
 *
 * @return MenuItem mAnsichtWendekreiseZeichnen
 */
public NetzMenuItem getMAnsichtWendekreiseZeichnen()
{

	return this.mAnsichtWendekreiseZeichnen;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtWendekreiseZeichnen' <br>
 *
 */
public void setMAnsichtWendekreiseZeichnen(NetzMenuItem mi)
{

	this.mAnsichtWendekreiseZeichnen = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtWracksZeichnen' <br>
 *
 * @return MenuItem mAnsichtWracksZeichnen
 */
public NetzMenuItem getMAnsichtWracksZeichnen()
{

	return this.mAnsichtWracksZeichnen;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtWracksZeichnen' <br>
 *
 */
public void setMAnsichtWracksZeichnen(NetzMenuItem mi)
{

	this.mAnsichtWracksZeichnen = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnsichtZoomen' <br>
 *
 * @return MenuItem mAnsichtZoomen
 */
public NetzMenuItem getMAnsichtZoomen()
{

	return this.mAnsichtZoomen;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnsichtZoomen' <br>
 *
 */
public void setMAnsichtZoomen(NetzMenuItem mi)
{

	this.mAnsichtZoomen = mi;
}

/**
 * Verarbeitet ein ActionEvent, das von einem Menu-Item erzeugt wurde.
 *
 * @param e ActionEvent Information über das auslösende Ereignis
 */
public void actionPerformed(ActionEvent e)
{

	Player.playSound(5);
	Object obj = e.getSource();

	// -- mAnsichtNetzZeichnen gedrückt --------------------------------------
	if (obj == this.mAnsichtNetzZeichnen)
	{
		// Toggle first, then read, so the main window receives the new check state rather than the
		// one before the click.
		this.mAnsichtNetzZeichnen.changeCheckState();
		Prg.hauptFenster.setNetzZeichnen(this.mAnsichtNetzZeichnen.isChecked());
	}

	// -- mAnsichtWendekreiseZeichnen gedrückt --------------------------------
	else if (obj == this.mAnsichtWendekreiseZeichnen)
	{
		this.mAnsichtWendekreiseZeichnen.changeCheckState();
		Prg.hauptFenster.setWendekreiseZeichnen(this.mAnsichtWendekreiseZeichnen.isChecked());
	}

	// -- mAnsichtTissotsZeichnen gedrückt ------------------------------------
	else if (obj == this.mAnsichtTissotsZeichnen)
	{
		this.mAnsichtTissotsZeichnen.changeCheckState();
		Prg.hauptFenster.setTissotsZeichnen(this.mAnsichtTissotsZeichnen.isChecked());
	}

	// -- mAnsichtKontinenteZeichnen gedrückt ---------------------------------
	else if (obj == this.mAnsichtKontinenteZeichnen)
	{
		this.mAnsichtKontinenteZeichnen.changeCheckState();
		Prg.hauptFenster.setKontinenteZeichnen(this.mAnsichtKontinenteZeichnen.isChecked());
	}

	// -- mAnsichtOrteZeichnen gedrückt ---------------------------------------
	else if (obj == this.mAnsichtOrteZeichnen)
	{
		this.mAnsichtOrteZeichnen.changeCheckState();
		Prg.hauptFenster.setOrteZeichnen(this.mAnsichtOrteZeichnen.isChecked());
	}

	// -- mAnsichtWracksZeichnen gedrückt -------------------------------------
	else if (obj == this.mAnsichtWracksZeichnen)
	{
		this.mAnsichtWracksZeichnen.changeCheckState();
		Prg.hauptFenster.setWracksZeichnen(this.mAnsichtWracksZeichnen.isChecked());
	}

	// -- mAnsichtNetzdichte gedrückt ---------------------------------------------
	else if (obj == this.mAnsichtNetzdichte)
	{
		// Net density and zoom open a dialog for the selected window and change no check state
		// here.
		Prg.showDlgNetzdichte(Prg.hauptFenster.getMdiDesktop().getSelectedId());
	}

	// -- mAnsichtModusVerschieben gedrückt -----------------------------------
	else if (obj == this.mAnsichtModusVerschieben)
	{
		this.mAnsichtModusVerschieben.changeCheckState();
		Prg.hauptFenster.setModusVerschieben(this.mAnsichtModusVerschieben.isChecked());
	}

	// -- mAnsichtModusAusschneiden gedrückt ----------------------------------
	else if (obj == this.mAnsichtModusAusschneiden)
	{
		this.mAnsichtModusAusschneiden.changeCheckState();
		Prg.hauptFenster.setModusAusschneiden(this.mAnsichtModusAusschneiden.isChecked());
	}

	// -- mAnsichtZoomen gedrückt ---------------------------------------------
	else if (obj == this.mAnsichtZoomen)
	{
		Prg.showDlgZoom(Prg.hauptFenster.getMdiDesktop().getSelectedId());
	}

	// Runs after every branch, even when the source matches no item, so the main window always
	// refreshes for the currently selected MDI window.
	Prg.hauptFenster.update(Prg.hauptFenster.getMdiDesktop().getSelectedId());
}

/**
 * Invoked when the mouse enters the menu <br>
 *
 */
public void mouseEntered(MouseEvent e)
{

	Object obj = e.getSource();
	String txt = "";
	boolean enabled = true;

	// A source that matches none of these fields keeps the empty text and is shown as enabled.
	if (obj == this.mAnsichtNetzZeichnen)
	{
		txt = Texte.getString("mAnsichtNetzZeichnen", 1);
		enabled = this.mAnsichtNetzZeichnen.isEnabled();
	}
	else if (obj == this.mAnsichtWendekreiseZeichnen)
	{
		txt = Texte.getString("mAnsichtWendekreiseZeichnen", 1);
		enabled = this.mAnsichtWendekreiseZeichnen.isEnabled();
	}
	else if (obj == this.mAnsichtTissotsZeichnen)
	{
		txt = Texte.getString("mAnsichtTissotsZeichnen", 1);
		enabled = this.mAnsichtTissotsZeichnen.isEnabled();
	}
	else if (obj == this.mAnsichtKontinenteZeichnen)
	{
		txt = Texte.getString("mAnsichtKontinenteZeichnen", 1);
		enabled = this.mAnsichtKontinenteZeichnen.isEnabled();
	}
	else if (obj == this.mAnsichtOrteZeichnen)
	{
		txt = Texte.getString("mAnsichtOrteZeichnen", 1);
		enabled = this.mAnsichtOrteZeichnen.isEnabled();
	}
	else if (obj == this.mAnsichtWracksZeichnen)
	{
		txt = Texte.getString("mAnsichtWracksZeichnen", 1);
		enabled = this.mAnsichtWracksZeichnen.isEnabled();
	}
	else if (obj == this.mAnsichtFarben)
	{
		txt = Texte.getString("mAnsichtFarben", 1);
		enabled = this.mAnsichtFarben.isEnabled();
	}
	else if (obj == this.mAnsichtNetzdichte)
	{
		txt = Texte.getString("mAnsichtNetzdichte", 1);
		enabled = this.mAnsichtNetzdichte.isEnabled();
	}
	else if (obj == this.mAnsichtModusVerschieben)
	{
		txt = Texte.getString("mAnsichtModusVerschieben", 1);
		enabled = this.mAnsichtModusVerschieben.isEnabled();
	}
	else if (obj == this.mAnsichtModusAusschneiden)
	{
		txt = Texte.getString("mAnsichtModusAusschneiden", 1);
		enabled = this.mAnsichtModusAusschneiden.isEnabled();
	}
	else if (obj == this.mAnsichtZoomen)
	{
		txt = Texte.getString("mAnsichtZoomen", 1);
		enabled = this.mAnsichtZoomen.isEnabled();
	}

	// Any NullPointerException on the way to the status bar is dropped. A missing main window or
	// status bar leaves the hover text unset instead of failing the event.
	try
	{
		Prg.hauptFenster.getStatusBar().writeLabelText(txt, 1, enabled, true);
	}
	catch (NullPointerException npe)
	{
	}
}

/**
 * Invoked when the mouse exits the menu
 *
 */
public void mouseExited(MouseEvent e)
{

	// Same handling as in mouseEntered: clearing the text is skipped when the main window or
	// status bar is absent.
	try
	{
		Prg.hauptFenster.getStatusBar().writeLabelText("", 0, true, true);
	}
	catch (NullPointerException npe)
	{
	}
}

/**
 * Invoked when the mouse is clicked on the MenuItem
 *
 */
public void mouseClicked(MouseEvent e)
{

	// Plays the same sound number as actionPerformed.
	Player.playSound(5);
}

/**
 * Invoked when a mouse button has been pressed on the MenuItem
 *
 */
public void mousePressed(MouseEvent e)
{

}

/**
 * Invoked when a mouse button has been released on the MenuItem
 *
 */
public void mouseReleased(MouseEvent e)
{

}
}
