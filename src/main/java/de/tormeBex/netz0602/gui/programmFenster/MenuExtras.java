/*
 * Builds the extras menu: three check items for display options, then an options entry and a
 * registration entry, each group set off by separators. Choosing a check item flips its check mark
 * and passes the new state to the main window. The other two items open their dialogs. The four
 * update methods set which items are usable: the geo-coordinate and Tissot toggles only in
 * update111, and registration only while User.preferences reports no full version. Every action
 * ends by asking the main window to update for the MDI desktop's selected id. Hovering shows an
 * item's help text in the status bar, and leaving clears it.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class 	MenuExtras
extends 		NetzMenu
{
//**************************************************************************************************
	//---------------------------------------------------------------------------------------------
	// Membervariablen
	//---------------------------------------------------------------------------------------------
	static final long	serialVersionUID= -5359333497527883482L;

	/**
	 * The handlers identify each of these items by reference, so each field must keep pointing at
	 * the object that was added to the menu.
	 */
	private NetzMenuItem	mExtrasGeoKoordinatenZeigen,
							mExtrasLokaleTissotZeichnen,
							mExtrasKartenListeVisible,
							mExtrasOptionen,
							mExtrasRegistrierung;

//**************************************************************************************************
	//---------------------------------------------------------------------------------------------
	// Methoden
	//---------------------------------------------------------------------------------------------
	public MenuExtras
			(	String		cmd,
				String		iconFile,
				MouseListener	mL
			)
	{
		super (cmd, iconFile);

		// Registers the caller's listener on the menu header. The items get this menu twice and
		// report to the handlers below.
		addMouseListener (mL);


		// The sixth argument comes from User.preferences, so the geo-coordinate toggle opens with
		// the stored setting.
		mExtrasGeoKoordinatenZeigen= new NetzMenuItem	(	"mExtrasGeoKoordinatenZeigen",
																0,
																0,
																true,
																true,
																User.preferences.isGeoKoordinatenZeigen(),
																Konst.PATH_IMAGES+"bExtrasGeoKoordinatenZeigen1.gif",
																Konst.PATH_IMAGES+"bExtrasGeoKoordinatenZeigen3.gif",
																this,
																this
															);
		this.add (mExtrasGeoKoordinatenZeigen);

		// Unlike the other two toggles, the sixth argument here is fixed at false rather than read
		// from preferences.
		mExtrasLokaleTissotZeichnen= new NetzMenuItem	(	"mExtrasLokaleTissotZeichnen",
															0,
															0,
															true,
															true,
															false,
															Konst.PATH_IMAGES+"bExtrasLokaleTissotZeichnen1.gif",
															Konst.PATH_IMAGES+"bExtrasLokaleTissotZeichnen3.gif",
															this,
															this
														);
		this.add (mExtrasLokaleTissotZeichnen);

		// The sixth argument comes from User.preferences.isKartenListeVisible, matching how the
		// geo toggle is built.
		mExtrasKartenListeVisible= new NetzMenuItem	(	"mExtrasKartenListeVisible",
															0,
															0,
															true,
															true,
															User.preferences.isKartenListeVisible(),
															Konst.PATH_IMAGES+"bExtrasKartenListeVisible1.gif",
															Konst.PATH_IMAGES+"bExtrasKartenListeVisible3.gif",
															this,
															this
														);
		this.add (mExtrasKartenListeVisible);

		// This separator ends the group of toggles. Options and registration each get a group of
		// their own.
		this.addSeparator ();

		// Uses the bNull.gif image with an empty second image path, unlike the toggles, which name
		// two images of their own.
		mExtrasOptionen= new NetzMenuItem	(	"mExtrasOptionen",
													0,
													0,
													true,
													false,
													false,
													Konst.PATH_IMAGES+"bNull.gif",
													"",
													this,
													this
												);
		this.add (mExtrasOptionen);

		this.addSeparator ();

		mExtrasRegistrierung= new NetzMenuItem	(	"mExtrasRegistrierung",
														0,
														0,
														true,
														false,
														false,
														Konst.PATH_IMAGES+"bNull.gif",
														"",
														this,
														this
													);
		this.add (mExtrasRegistrierung);
	}

//**************************************************************************************************
	public void update000()
	{
		// The menu stays usable in every update state; only the items vary.
		this.setEnabled (true);

		mExtrasGeoKoordinatenZeigen.setEnabled (false);
		mExtrasLokaleTissotZeichnen.setEnabled (false);
		mExtrasKartenListeVisible.setEnabled (true);
		mExtrasOptionen.setEnabled (true);
		// Registration is offered only while the preferences report no full version. This rule is
		// the same in all four update methods.
		mExtrasRegistrierung.setEnabled (!User.preferences.isVollVersion ());
	}

//**************************************************************************************************
	public void update100(int selectedId)
	{
		this.setEnabled (true);

		// update100 gives the same pattern as update000: the geo and Tissot toggles are off, and
		// the map list and options are on.
		mExtrasGeoKoordinatenZeigen.setEnabled (false);
		mExtrasLokaleTissotZeichnen.setEnabled (false);
		mExtrasKartenListeVisible.setEnabled (true);
		mExtrasOptionen.setEnabled (true);
		mExtrasRegistrierung.setEnabled (!User.preferences.isVollVersion ());
	}

//**************************************************************************************************
	public void update110(int selectedId)
	{
		this.setEnabled (true);

		mExtrasGeoKoordinatenZeigen.setEnabled (false);
		mExtrasLokaleTissotZeichnen.setEnabled (false);
		mExtrasKartenListeVisible.setEnabled (true);
		mExtrasOptionen.setEnabled (true);
		mExtrasRegistrierung.setEnabled (!User.preferences.isVollVersion ());
	}

//**************************************************************************************************
	public void update111(int selectedId)
	{
		this.setEnabled (true);

		// Only this state enables the geo-coordinate and Tissot toggles.
		mExtrasGeoKoordinatenZeigen.setEnabled (true);
		mExtrasLokaleTissotZeichnen.setEnabled (true);
		mExtrasKartenListeVisible.setEnabled (true);
		mExtrasOptionen.setEnabled (true);
		mExtrasRegistrierung.setEnabled (!User.preferences.isVollVersion ());
	}

//**************************************************************************************************
	public NetzMenuItem getMExtrasGeoKoordinatenZeigen()
	{
		return mExtrasGeoKoordinatenZeigen;
	}

//**************************************************************************************************
	public void setMExtrasGeoKoordinatenZeigen(NetzMenuItem mi)
	{
		// Only the reference is swapped. The old item stays in the menu, and actionPerformed and
		// mouseEntered no longer match it.
		mExtrasGeoKoordinatenZeigen= mi;
	}

//**************************************************************************************************
	public NetzMenuItem getMExtrasLokaleTissotZeichnen()
	{
		return mExtrasLokaleTissotZeichnen;
	}

//**************************************************************************************************
	public void setMExtrasLokaleTissotZeichnen(NetzMenuItem mi)
	{
		mExtrasLokaleTissotZeichnen= mi;
	}

//**************************************************************************************************
	public NetzMenuItem getMExtrasKartenListeVisible()
	{
		return mExtrasKartenListeVisible;
	}

//**************************************************************************************************
	public void setMExtrasKartenListeVisible(NetzMenuItem mi)
	{
		mExtrasKartenListeVisible= mi;
	}

//**************************************************************************************************
	public NetzMenuItem getMExtrasOptionen()
	{
		return mExtrasOptionen;
	}

//**************************************************************************************************
	public void setMExtrasOptionen(NetzMenuItem mi)
	{
		mExtrasOptionen= mi;
	}

//**************************************************************************************************
	public NetzMenuItem getMExtrasRegistrierung()
	{
		return mExtrasRegistrierung;
	}

//**************************************************************************************************
	public void setMExtrasRegistrierung(NetzMenuItem m)
	{
		mExtrasRegistrierung= m;
	}

//**************************************************************************************************
	public void actionPerformed(ActionEvent e)
	{
		Player.playSound (5);

		Object obj= e.getSource ();

		if		(obj== mExtrasGeoKoordinatenZeigen)
		{
			mExtrasGeoKoordinatenZeigen.changeCheckState ();
					// The check state is flipped first, so the main window receives the new value.
					// For example, an unchecked item is clicked, changeCheckState sets it,
					// isChecked returns true, and the main window gets
					// setGeoKoordinatenZeigen(true).
					Prg.hauptFenster.setGeoKoordinatenZeigen (mExtrasGeoKoordinatenZeigen.isChecked ());
		}
		else if	(obj== mExtrasLokaleTissotZeichnen)
		{
			mExtrasLokaleTissotZeichnen.changeCheckState ();
			// Follows the same flip-then-pass order as the geo toggle, so the main window and the
			// check mark agree.
			Prg.hauptFenster.setLokaleTissotZeichnen (mExtrasLokaleTissotZeichnen.isChecked ());
		}

		else if	(obj== mExtrasKartenListeVisible)
		{
			mExtrasKartenListeVisible.changeCheckState ();
			// The visibility of the map list follows the check mark after the flip.
			Prg.hauptFenster.setKartenListeVisible (mExtrasKartenListeVisible.isChecked ());
		}

		else if	(obj== mExtrasOptionen)
		{
			// Options and registration have no check state and only open their dialogs.
			Prg.showDlgOptionen ();
		}
		else if	(obj== mExtrasRegistrierung)
		{
			Prg.showDlgRegistrierung ();
		}
		
		// Runs after every action, so the enabled states are refreshed afterwards, for example
		// after the registration dialog.
		Prg.hauptFenster.update (Prg.hauptFenster.getMdiDesktop().getSelectedId ());
	}

//**************************************************************************************************
	public void mouseEntered(MouseEvent e)
	{
		Object source= e.getSource ();

		// If the source matches no item, empty text is written and shown as enabled.
		String labelText= "";
		boolean labelEnabled= true;

		if		(source== mExtrasGeoKoordinatenZeigen)
		{
			labelText= Texte.getString	("mExtrasGeoKoordinatenZeigen",1);

			labelEnabled= mExtrasGeoKoordinatenZeigen.isEnabled ();
		}
		else if	(source== mExtrasLokaleTissotZeichnen)
		{
			labelText= Texte.getString	("mExtrasLokaleTissotZeichnen",1);

			labelEnabled= mExtrasLokaleTissotZeichnen.isEnabled ();
		}
		else if	(source== mExtrasKartenListeVisible)
		{
			labelText= Texte.getString	("mExtrasKartenListeVisible",1);

			labelEnabled= mExtrasKartenListeVisible.isEnabled ();
		}
		else if	(source== mExtrasOptionen)
		{
			labelText= Texte.getString	("mExtrasOptionen",1);

			labelEnabled= mExtrasOptionen.isEnabled ();
		}
		else if	(source== mExtrasRegistrierung)
		{
			labelText= Texte.getString	("mExtrasRegistrierung",1);

			labelEnabled= mExtrasRegistrierung.isEnabled ();
		}

		// Swallows a NullPointerException, for example while hauptFenster or the status bar is
		// null, so hovering never throws.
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
		// A mouse click only plays sound 5; item actions go through actionPerformed.
		Player.playSound (5);
	}
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
//**************************************************************************************************
//**************************************************************************************************
}
