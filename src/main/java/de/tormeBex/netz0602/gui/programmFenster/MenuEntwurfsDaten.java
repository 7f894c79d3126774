/*
 * Builds a menu with a single item for changing design data and keeps the enabled state and
 * status-bar hint of that item in step with the program state. Each of the four update methods
 * switches the menu and its item on or off together, and only update111 turns them on. Choosing
 * the item opens the design-data dialog for the MDI desktop's selected id, and every action then
 * asks the main window to update for that id. Hovering over the item writes its help text to the
 * main window's status bar, and leaving clears the text.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class 	MenuEntwurfsDaten
extends 		NetzMenu
{
//**************************************************************************************************
	//---------------------------------------------------------------------------------------------
	// Membervariablen
	//---------------------------------------------------------------------------------------------
	static final long	serialVersionUID= -5359333497527883482L;

	/**
	 * The only item in this menu. actionPerformed and mouseEntered recognise events by comparing
	 * the event source with this exact reference.
	 */
	private NetzMenuItem 	mEntwurfsDatenVeraendern;

//**************************************************************************************************
	//---------------------------------------------------------------------------------------------
	// Methoden
	//---------------------------------------------------------------------------------------------
	public MenuEntwurfsDaten
			(	String		cmd,
				String		iconFile,
				MouseListener	mL
			)
	{
		super (cmd, iconFile);

		// The listener handed in is registered on the menu header itself. The item below gets this
		// menu twice instead, so the item's events reach this class's own handlers.
		addMouseListener (mL);

		mEntwurfsDatenVeraendern= new NetzMenuItem	(	"mEntwurfsDatenVeraendern",
														0,
														0,
														true,
														false,
														false,
														"",
														"",
														this,
														this
													);
		this.add (mEntwurfsDatenVeraendern);
	}

//**************************************************************************************************
	public void update000()
	{
		this.setEnabled (false);

		mEntwurfsDatenVeraendern.setEnabled (false);
	}

//**************************************************************************************************
	public void update100(int selectedId)
	{
		// Gives the same result as update000: the menu and its item are both disabled.
		this.setEnabled (false);

		mEntwurfsDatenVeraendern.setEnabled (false);
	}

//**************************************************************************************************
	public void update110(int selectedId)
	{
		this.setEnabled (false);

		mEntwurfsDatenVeraendern.setEnabled (false);
	}

//**************************************************************************************************
	public void update111(int selectedId)
	{
		// This is the only update state in which the menu and the item become usable.
		this.setEnabled (true);

		mEntwurfsDatenVeraendern.setEnabled (true);
	}

//**************************************************************************************************
	public NetzMenuItem getMEntwurfsDatenVeraendern()
	{
		return mEntwurfsDatenVeraendern;
	}

//**************************************************************************************************
	public void setMEntwurfsDatenVeraendern(NetzMenuItem mi)
	{
		// Only the reference changes here. The item added in the constructor stays in the menu,
		// and the handlers then react to the new object instead of the old one.
		mEntwurfsDatenVeraendern= mi;
	}

//**************************************************************************************************
	public void actionPerformed(ActionEvent e)
	{
		Player.playSound (5);

		Object obj= e.getSource ();

		// The source is compared by identity, so only the exact object held in the field opens the
		// dialog.
		if		(obj== mEntwurfsDatenVeraendern)
		{
			Prg.showDlgEntwurfsdaten (Prg.hauptFenster.getMdiDesktop().getSelectedId ());
		}

		// Runs after every action, matched or not. The selected id is read again after the dialog
		// call instead of reusing the earlier value.
		Prg.hauptFenster.update (Prg.hauptFenster.getMdiDesktop().getSelectedId ());
	}

//**************************************************************************************************
	public void mouseEntered(MouseEvent e)
	{
		Object source= e.getSource ();

		String labelText= "";
		// These are the defaults for any other source: empty text that is shown as enabled.
		boolean labelEnabled= true;

		if		(source==mEntwurfsDatenVeraendern)
		{
			labelText= Texte.getString	("mEntwurfsDatenVeraendern",1);

			labelEnabled= mEntwurfsDatenVeraendern.isEnabled ();
		}

		// A NullPointerException is swallowed here, for example while hauptFenster or its status
		// bar is null, so a hover event never throws.
		try
		{
			Prg.hauptFenster.getStatusBar().writeLabelText	(	labelText,1,
																	labelEnabled,
																	true
																);
		}
		catch (NullPointerException npe)
		{
		}
	}

//**************************************************************************************************
	public void mouseExited(MouseEvent e)
	{
		try
		{
			// Writes empty text with 0 where mouseEntered passes 1, which clears the hover hint.
			Prg.hauptFenster.getStatusBar().writeLabelText	(	"",0,
																	true,
																	true
																);
		}
		catch (NullPointerException npe)
		{
		}
	}

//**************************************************************************************************
	public void mouseClicked(MouseEvent e)
	{
		// A mouse click only plays sound 5; the work itself happens in actionPerformed.
		Player.playSound (5);
	}
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
//**************************************************************************************************
//**************************************************************************************************
}
