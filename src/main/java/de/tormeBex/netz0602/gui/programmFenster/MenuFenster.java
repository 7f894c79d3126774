/*
 * Builds the window menu of the MDI main window. It holds duplicate, four arrangement commands
 * plus icon arrangement, close and close all, a look-and-feel submenu and an open-windows submenu,
 * with separators between the groups. Every plain item forwards its action to the matching method
 * of the main window's MDI desktop, and then the main window is asked to update for the desktop's
 * selected id. The four update methods decide which items are usable. update000 turns all window
 * commands off, update100 and update110 turn on all but duplicate, and update111 turns on
 * everything. Both submenus stay enabled throughout. Hovering shows the help text of the item or
 * submenu in the status bar, and leaving clears it.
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

public class 	MenuFenster
extends 		NetzMenu
{
//**************************************************************************************************
	//---------------------------------------------------------------------------------------------
	// Membervariablen
	//---------------------------------------------------------------------------------------------
	static final long	serialVersionUID= -5359333497527883482L;

	/**
	 * Each of these items is matched by reference in actionPerformed and mouseEntered, so the
	 * fields must keep holding the objects that were added to the menu.
	 */
	private NetzMenuItem 	  	mFensterDuplizieren,
								mFensterKaskadieren,
								mFensterNebeneinander,
								mFensterUntereinander,
								mFensterVerteilt,
								mFensterIconsAnordnen,
								mFensterSchliessen,
								mFensterSchliessenAlle;

	/**
	 * This submenu is built and added by the constructor and kept enabled in every update state.
	 */
	private MenuFensterLookAndFeels 	mFensterLookAndFeels;

	/**
	 * Like the look-and-feel submenu, this one is enabled in every state and gets its own
	 * status-bar text.
	 */
	private MenuFensterOffeneFenster 	mFensterOffeneFenster;

//**************************************************************************************************
	//---------------------------------------------------------------------------------------------
	// Methoden
	//---------------------------------------------------------------------------------------------
	public MenuFenster
			(	String		cmd,
				String		iconFile,
				MouseListener	mL
			)
	{
		super (cmd, iconFile);

		// The caller's listener watches the menu header, while the items get this menu twice and
		// report to the handlers below.
		addMouseListener (mL);

		mFensterDuplizieren	= new NetzMenuItem	(	"mFensterDuplizieren",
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
		this.add (mFensterDuplizieren);
		// The separators split the menu into groups: duplicate; the arrangements; the two close
		// commands; then each submenu on its own.
		this.addSeparator ();

		// Passes 1 and 115 as its second and third arguments. Among the other items, only
		// mFensterSchliessen uses non-zero values there, namely 2 and 115.
		mFensterKaskadieren	= new NetzMenuItem	(	"mFensterKaskadieren",
														1,
														115,
														true,
														false,
														false,
														"",
														"",
														this,
														this
													);
		this.add (mFensterKaskadieren);

		mFensterNebeneinander= new NetzMenuItem	(	"mFensterNebeneinander",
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
		this.add (mFensterNebeneinander);

		mFensterUntereinander= new NetzMenuItem	(	"mFensterUntereinander",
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
		this.add (mFensterUntereinander);

		mFensterVerteilt	= new NetzMenuItem	(	"mFensterVerteilt",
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
		this.add (mFensterVerteilt);

		// This is the only item in this menu built with false as its fourth argument.
		mFensterIconsAnordnen= new NetzMenuItem	(	"mFensterIconsAnordnen",
														0,
														0,
														false,
														false,
														false,
														"",
														"",
														this,
														this
													);
		this.add (mFensterIconsAnordnen);
		this.addSeparator ();

		mFensterSchliessen	= new NetzMenuItem	(	"mFensterSchliessen",
														2,
														115,
														true,
														false,
														false,
														"",
														"",
														this,
														this
													);
		this.add (mFensterSchliessen);

		mFensterSchliessenAlle= new NetzMenuItem	(	"mFensterSchliessenAlle",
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
		this.add (mFensterSchliessenAlle);

		this.addSeparator ();

		// Built with the key name, an empty icon path and this menu, then added like an item.
		mFensterLookAndFeels= new MenuFensterLookAndFeels	(	"mFensterLookAndFeels",
																"",
																this
															);
		this.add (mFensterLookAndFeels);

		this.addSeparator ();

		mFensterOffeneFenster= new MenuFensterOffeneFenster	(	"mFensterOffeneFenster",
																"",
																this
															);
		this.add (mFensterOffeneFenster);
	}

//**************************************************************************************************
	public void update000()
	{
		// With this state none of the window commands are usable. Only the two submenus remain on.
		this.setEnabled (true);

		mFensterDuplizieren	.setEnabled (false);
		mFensterKaskadieren	.setEnabled (false);
		mFensterNebeneinander.setEnabled (false);
		mFensterUntereinander.setEnabled (false);
		mFensterVerteilt	.setEnabled (false);
		mFensterIconsAnordnen.setEnabled (false);
		mFensterSchliessen	.setEnabled (false);
		mFensterSchliessenAlle.setEnabled (false);

		mFensterLookAndFeels.setEnabled (true);

		mFensterOffeneFenster.setEnabled (true);
	}

//**************************************************************************************************
	public void update100(int selectedId)
	{
		// Every window command except duplicate is enabled. update110 repeats exactly this
		// pattern.
		this.setEnabled (true);

		mFensterDuplizieren	.setEnabled (false);
		mFensterKaskadieren	.setEnabled (true);
		mFensterNebeneinander.setEnabled (true);
		mFensterUntereinander.setEnabled (true);
		mFensterVerteilt	.setEnabled (true);
		mFensterIconsAnordnen.setEnabled (true);
		mFensterSchliessen	.setEnabled (true);
		mFensterSchliessenAlle.setEnabled (true);

		mFensterLookAndFeels.setEnabled (true);

		mFensterOffeneFenster.setEnabled (true);
	}

//**************************************************************************************************
	public void update110(int selectedId)
	{
		this.setEnabled (true);

		mFensterDuplizieren	.setEnabled (false);
		mFensterKaskadieren	.setEnabled (true);
		mFensterNebeneinander.setEnabled (true);
		mFensterUntereinander.setEnabled (true);
		mFensterVerteilt	.setEnabled (true);
		mFensterIconsAnordnen.setEnabled (true);
		mFensterSchliessen	.setEnabled (true);
		mFensterSchliessenAlle.setEnabled (true);

		mFensterLookAndFeels.setEnabled (true);

		mFensterOffeneFenster.setEnabled (true);
	}

//**************************************************************************************************
	public void update111(int selectedId)
	{
		this.setEnabled (true);

		// Duplicate is enabled only in update111, the state in which every item of this menu is
		// on.
		mFensterDuplizieren	.setEnabled (true);
		mFensterKaskadieren	.setEnabled (true);
		mFensterNebeneinander.setEnabled (true);
		mFensterUntereinander.setEnabled (true);
		mFensterVerteilt	.setEnabled (true);
		mFensterIconsAnordnen.setEnabled (true);
		mFensterSchliessen	.setEnabled (true);
		mFensterSchliessenAlle.setEnabled (true);

		mFensterLookAndFeels.setEnabled (true);

		mFensterOffeneFenster.setEnabled (true);
	}

//**************************************************************************************************
	public NetzMenuItem getMFensterDuplizieren()
	{
		return mFensterDuplizieren;
	}
	/**
	 * Like each setter here, it only swaps the field. The old object stays in the menu, and the
	 * handlers then match the new one.
	 */
	public void setMFensterDuplizieren(NetzMenuItem mi)
	{
		mFensterDuplizieren= mi;
	}

	public NetzMenuItem getMFensterKaskadieren()
	{
		return mFensterKaskadieren;
	}
	public void setMFensterKaskadieren(NetzMenuItem mi)
	{
		mFensterKaskadieren= mi;
	}

	public NetzMenuItem getMFensterNebeneinander()
	{
		return mFensterNebeneinander;
	}
	public void setMFensterNebeneinander(NetzMenuItem mi)
	{
		mFensterNebeneinander= mi;
	}

	public NetzMenuItem getMFensterUntereinander()
	{
		return mFensterUntereinander;
	}
	public void setMFensterUntereinander(NetzMenuItem mi)
	{
		mFensterUntereinander= mi;
	}

	public NetzMenuItem getMFensterVerteilt()
	{
		return mFensterVerteilt;
	}
	public void setMFensterVerteilt(NetzMenuItem mi)
	{
		mFensterVerteilt= mi;
	}

	public NetzMenuItem getMFensterIconsAnordnen()
	{
		return mFensterIconsAnordnen;
	}
	public void setMFensterIconsAnordnen(NetzMenuItem mi)
	{
		mFensterIconsAnordnen= mi;
	}

	public NetzMenuItem getMFensterSchliessen()
	{
		return mFensterSchliessen;
	}
	public void setMFensterSchliessen(NetzMenuItem mi)
	{
		mFensterSchliessen= mi;
	}

	public NetzMenuItem getMFensterSchliessenAlle()
	{
		return mFensterSchliessenAlle;
	}
	public void setMFensterSchliessenAlle(NetzMenuItem mi)
	{
		mFensterSchliessenAlle= mi;
	}

	public MenuFensterLookAndFeels getMFensterLookAndFeels()
	{
		return mFensterLookAndFeels;
	}
	/**
	 * Replaces only the reference. The handlers then look for this object, while the submenu added
	 * in the constructor stays in place.
	 */
	public void setMFensterLookAndFeels(MenuFensterLookAndFeels m)
	{
		mFensterLookAndFeels= m;
	}

	public MenuFensterOffeneFenster getMFensterOffeneFenster()
	{
		return mFensterOffeneFenster;
	}
	public void setMFensterOffeneFenster(MenuFensterOffeneFenster m)
	{
		mFensterOffeneFenster= m;
	}

//**************************************************************************************************
	public void actionPerformed(ActionEvent e)
	{
		Player.playSound (5);

		Object obj= e.getSource ();

		// Each branch calls a single method on the main window's MDI desktop, chosen by comparing
		// the event source with the item fields.
		if		(obj== mFensterDuplizieren)
		{
			Prg.hauptFenster.getMdiDesktop().mdiFensterDuplizieren ();
		}
		else if(obj== mFensterKaskadieren)
		{
			Prg.hauptFenster.getMdiDesktop().mdiFensterAnordnenKaskadiert ();
		}
		else if(obj== mFensterNebeneinander)
		{
			Prg.hauptFenster.getMdiDesktop().mdiFensterAnordnenNebeneinander ();
		}
		else if(obj== mFensterUntereinander)
		{
			Prg.hauptFenster.getMdiDesktop().mdiFensterAnordnenUntereinander ();
		}
		else if(obj== mFensterVerteilt)
		{
			Prg.hauptFenster.getMdiDesktop().mdiFensterAnordnenVerteilt ();
		}
		else if(obj== mFensterIconsAnordnen)
		{
			Prg.hauptFenster.getMdiDesktop().mdiFensterAnordnenIcons ();
		}
		else if(obj== mFensterSchliessen)
		{
			Prg.hauptFenster.getMdiDesktop().mdiFensterSchliessen ();
		}
		else if(obj== mFensterSchliessenAlle)
		{
			Prg.hauptFenster.getMdiDesktop().mdiFensterSchliessenAlle ();
		}
		else if(obj== mFensterLookAndFeels)
		{
		}

		// Runs after every action, including sources that match no branch, so the enabled states
		// follow any change made by the desktop call.
		Prg.hauptFenster.update (Prg.hauptFenster.getMdiDesktop().getSelectedId ());
	}

//**************************************************************************************************
	public void mouseEntered(MouseEvent e)
	{
		Object source= e.getSource ();

		String labelText= "";
		// These are the defaults for an unmatched source: empty text, shown as enabled.
		boolean labelEnabled= true;

		if		(source==mFensterDuplizieren)
		{
			labelText= Texte.getString	("mFensterDuplizieren",1);

			labelEnabled= mFensterDuplizieren.isEnabled ();
		}
		else if	(source==mFensterKaskadieren)
		{
			labelText= Texte.getString	("mFensterKaskadieren",1);

			labelEnabled= mFensterKaskadieren.isEnabled ();
		}
		else if	(source==mFensterNebeneinander)
		{
			labelText= Texte.getString	("mFensterNebeneinander",1);

			labelEnabled= mFensterNebeneinander.isEnabled ();
		}
		else if	(source==mFensterUntereinander)
		{
			labelText= Texte.getString	("mFensterUntereinander",1);

			labelEnabled= mFensterUntereinander.isEnabled ();
		}
		else if	(source==mFensterVerteilt)
		{
			labelText= Texte.getString	("mFensterVerteilt",1);

			labelEnabled= mFensterVerteilt.isEnabled ();
		}
		else if	(source==mFensterIconsAnordnen)
		{
			labelText= Texte.getString	("mFensterIconsAnordnen",1);

			labelEnabled= mFensterIconsAnordnen.isEnabled ();
		}
		else if	(source==mFensterSchliessen)
		{
			labelText= Texte.getString	("mFensterSchliessen",1);

			labelEnabled= mFensterSchliessen.isEnabled ();
		}
		else if	(source==mFensterSchliessenAlle)
		{
			labelText= Texte.getString	("mFensterSchliessenAlle",1);

			labelEnabled= mFensterSchliessenAlle.isEnabled ();
		}
		else if	(source==mFensterLookAndFeels)
		{
			labelText= Texte.getString	("mFensterLookAndFeels",1);

			labelEnabled= mFensterLookAndFeels.isEnabled ();
		}

		// This check is a separate if rather than part of the else-if chain. Because every field
		// holds a different object, at most one branch still sets the text.
		if (source== mFensterOffeneFenster)
		{
			labelText= Texte.getString	("mFensterOffeneFenster",1);

			labelEnabled= mFensterOffeneFenster.isEnabled ();
		}

		// A NullPointerException, for example while hauptFenster or its status bar is null, is
		// swallowed so hovering never throws.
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
			// Writes empty text with 0 where mouseEntered passes 1, which clears the hint.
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
		// A mouse click only plays sound 5; window commands run through actionPerformed.
		Player.playSound (5);
	}
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
//**************************************************************************************************
//**************************************************************************************************
}
