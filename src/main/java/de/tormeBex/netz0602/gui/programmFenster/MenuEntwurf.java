package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Menu für die Entwürfe des selektierten MDI-Fensters. <br>
 * • Echter Entwurf: öffnet den Dialog für den echten Entwurf <br>
 * • Unechter Entwurf: öffnet den Dialog für den unechten Entwurf <br>
 * • Animation: öffnet den Dialog für die Animation
 *
 */
public class MenuEntwurf
    extends NetzMenu
{

	static final long     serialVersionUID = -5359333497527883482L;

	// Menu-Items
	private NetzMenuItem  mAnimation;
	private NetzMenuItem  mEchterEntwurf;
	private NetzMenuItem  mUnechterEntwurf;

/**
 * MenuEntwurf Konstruktor <br>
 *
 */
public MenuEntwurf(String cmd, String iconFile, MouseListener mL)
{

	super(cmd, iconFile);

	// The header reports to the caller's listener, while the items report to this menu, which
	// matches sources by reference.
	this.addMouseListener(mL);

	// Echter Entwurf...
	this.mEchterEntwurf = new NetzMenuItem("mEchterEntwurf", 0, 0, true, false, false,
	                                       Konst.PATH_IMAGES + "bEchterEntwurf1.gif", "", this, this);
	this.add(this.mEchterEntwurf);

	// Unechter Entwurf...
	this.mUnechterEntwurf = new NetzMenuItem("mUnechterEntwurf", 0, 0, true, false, false,
	                                         Konst.PATH_IMAGES + "bUnechterEntwurf1.gif", "", this, this);
	this.add(this.mUnechterEntwurf);

	// Animation...
	this.mAnimation = new NetzMenuItem("mAnimation", 0, 0, true, false, false,
	                                   Konst.PATH_IMAGES + "bAnimation1.gif", "", this, this);
	this.add(this.mAnimation);
}

/**
 * Zustand 000: Menu und alle Menu-Items deaktiviert<br>
 *
 */
public void update000()
{

	this.setEnabled(false);
	this.mEchterEntwurf.setEnabled(false);
	this.mUnechterEntwurf.setEnabled(false);
	this.mAnimation.setEnabled(false);
}

/**
 * Zustand 100: Menu und alle Menu-Items aktiviert<br>
 *
 */
public void update100(int selectedId)
{

	// Opposite of MenuAnsicht: the design dialogs are offered in states 100 and 110 and blocked in
	// states 111 and 000.
	this.setEnabled(true);
	this.mEchterEntwurf.setEnabled(true);
	this.mUnechterEntwurf.setEnabled(true);
	this.mAnimation.setEnabled(true);
}

/**
 * Zustand 110: Menu und alle Menu-Items aktiviert<br>
 *
 */
public void update110(int selectedId)
{

	this.setEnabled(true);
	this.mEchterEntwurf.setEnabled(true);
	this.mUnechterEntwurf.setEnabled(true);
	this.mAnimation.setEnabled(true);
}

/**
 * Zustand 111: Menu und alle Menu-Items deaktiviert<br>
 *
 */
public void update111(int selectedId)
{

	this.setEnabled(false);
	this.mEchterEntwurf.setEnabled(false);
	this.mUnechterEntwurf.setEnabled(false);
	this.mAnimation.setEnabled(false);
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mAnimation' <br>
 *
 * @return MenuItem mAnimation
 */
public NetzMenuItem getMAnimation()
{

	return this.mAnimation;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mAnimation' <br>
 *
 */
public void setMAnimation(NetzMenuItem mi)
{

	this.mAnimation = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mEchterEntwurf' <br>
 *
 * @return MenuItem mEchterEntwurf
 */
public NetzMenuItem getMEchterEntwurf()
{

	return this.mEchterEntwurf;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mEchterEntwurf' <br>
 *
 */
public void setMEchterEntwurf(NetzMenuItem mi)
{

	// Only the field changes. The old item stays in the menu, and its events no longer match any
	// branch.
	this.mEchterEntwurf = mi;
}

/**
 * Liefert einen Zeiger auf das Menu-Item 'mUnechterEntwurf' <br>
 *
 * @return MenuItem mUnechterEntwurf
 */
public NetzMenuItem getMUnechterEntwurf()
{

	return this.mUnechterEntwurf;
}

/**
 * Setzt den Zeiger auf das Menu-Item 'mUnechterEntwurf' <br>
 *
 */
public void setMUnechterEntwurf(NetzMenuItem mi)
{

	this.mUnechterEntwurf = mi;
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
	// Stays 0 unless one of the three items fired.
	int idMdi = 0;

	// -- mAnimation gedrückt -------------------------------------------------
	if (obj == this.mAnimation)
	{
		idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
		// An id of zero or below counts as no window selected. The dialog is then skipped and only
		// a warning is logged.
		if (idMdi > 0)
		{
			Prg.showDlgAnimation(idMdi);
		}
		else
		{
			Debug.println("MenuEntwurf.actionPerformed()", "mAnimation",
			              "WARNUNG: Kein MDI-Fenster selektiert.");
		}
	}

	// -- mEchterEntwurf gedrückt ---------------------------------------------
	else if (obj == this.mEchterEntwurf)
	{
		idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
		if (idMdi > 0)
		{
			// mEchterEntwurf passes type 1 and mUnechterEntwurf passes type 2 to the same dialog
			// method.
			Prg.showDlgEntwurf(1, idMdi);
		}
		else
		{
			Debug.println("MenuEntwurf.actionPerformed()", "mEchterEntwurf",
			              "WARNUNG: Kein MDI-Fenster selektiert.");
		}
	}

	// -- mUnechterEntwurf gedrückt -------------------------------------------
	else if (obj == this.mUnechterEntwurf)
	{
		idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
		if (idMdi > 0)
		{
			Prg.showDlgEntwurf(2, idMdi);
		}
		else
		{
			Debug.println("MenuEntwurf.actionPerformed()", "mUnechterEntwurf",
			              "WARNUNG: Kein MDI-Fenster selektiert.");
		}
	}

	// Called even when no window was selected, with the same id the check above rejected.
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

	if (obj == this.mAnimation)
	{
		txt = Texte.getString("mAnimation", 1);
		enabled = this.mAnimation.isEnabled();
	}
	else if (obj == this.mEchterEntwurf)
	{
		txt = Texte.getString("mEchterEntwurf", 1);
		enabled = this.mEchterEntwurf.isEnabled();
	}
	else if (obj == this.mUnechterEntwurf)
	{
		txt = Texte.getString("mUnechterEntwurf", 1);
		enabled = this.mUnechterEntwurf.isEnabled();
	}

	// Any NullPointerException on the way to the status bar is dropped, so the hover text is
	// simply not shown.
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
