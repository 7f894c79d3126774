/*
 * Builds the map menu of the main window and turns its clicks and hovers into actions on the MDI
 * desktop and hints in the status bar. The constructor adds the fixed items, then a block of
 * recent-file entries, then the exit item. While it adds the fixed items it counts, in
 * recentFileListPosition, the menu index where that block starts. The update methods set which
 * items are enabled for each program state, and updateRecentFileList rebuilds the recent-file
 * block from User.preferences. actionPerformed dispatches on the event source, runs the chosen
 * action through Prg.hauptFenster, and afterwards asks the main window to refresh its GUI for the
 * selected MDI window.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.drucken.Ausdruck;
import de.tormeBex.netz0602.gui.NetzMenu;
import de.tormeBex.netz0602.gui.NetzMenuItem;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

/** <b>Menü Karte</b><br>
 *
 */

public class MenuKarte extends NetzMenu {

	static final long serialVersionUID = -5359333497527883482L;

    private NetzMenuItem mKarteNeuErstellen;
    private NetzMenuItem mKarteLaden;
    private NetzMenuItem mKarteSpeichern;
    private NetzMenuItem mKarteSpeichernUnter;
    private NetzMenuItem mKarteFormatieren;
    private NetzMenuItem mKarteDrucken;
    private NetzMenuItem mKarteZeichnen;
    /**
     * Slot 0 is the placeholder shown when no recent file is stored, and slots 1 and up hold one
     * item per stored file. The array length is fixed at User.preferences.getRecentFileCount()
     * when the menu is built. Every loop here indexes it up to that count again, so the count must
     * not grow later.
     */
    private NetzMenuItem[] mKarteRecentFileList;
    private NetzMenuItem mKarteProgrammBeenden;

    /**
     * Menu index at which the first recent-file entry is inserted. The constructor increments it
     * once per item or separator added before the block: seven items and two separators give 9.
     * Adding or removing an entry above the block without its increment shifts the recent files to
     * the wrong place.
     */
    private int recentFileListPosition;

    public MenuKarte(String cmd, String iconFile, MouseListener mL) {
		super(cmd, iconFile);

        //--- MouseListener hinzufügen
        addMouseListener(mL);

        recentFileListPosition = 0;

        //--- Initialisieren der Menüeinträge
        mKarteNeuErstellen = new NetzMenuItem(
                                "mKarteNeuErstellen",
		                        2,
		                        78,
				                true,
				                false,
				                false,
                                Konst.PATH_IMAGES + "bKarteNeuErstellen1.gif",
				                "",
				                this,
				                this);
        add(mKarteNeuErstellen);
        recentFileListPosition++;

        mKarteLaden = new NetzMenuItem(
                                "mKarteLaden",
		                        2,
		                        79,
				                true,
				                false,
				                false,
                                Konst.PATH_IMAGES + "bKarteLaden1.gif",
			  	                "",
			                    this,
			                    this);
        add(mKarteLaden);
        recentFileListPosition++;

		mKarteSpeichern = new NetzMenuItem(
                                "mKarteSpeichern",
		                        2,
		                        83,
		                        true,
				                false,
				                false,
                                Konst.PATH_IMAGES + "bKarteSpeichern1.gif",
				                "",
				                this,
				                this);
        add(mKarteSpeichern);
        recentFileListPosition++;

        mKarteSpeichernUnter = new NetzMenuItem(
        		                "mKarteSpeichernUnter",
	                            0,
	                            0,
                                true,
	                            false,
		                        false,
                                Konst.PATH_IMAGES + "bNull.gif",
			                    "",
                                this,
			                    this);
        add(mKarteSpeichernUnter);
        recentFileListPosition++;

        addSeparator();
        recentFileListPosition++;

        mKarteFormatieren = new NetzMenuItem(
                                "mKarteFormatieren",
                                0,
                                0,
                                true,
				                false,
				                false,
                                Konst.PATH_IMAGES + "bNull.gif",
				                "",
				                this,
				                this);
        add(mKarteFormatieren);
        recentFileListPosition++;

        mKarteDrucken = new NetzMenuItem(
                                "mKarteDrucken",
		                        2,
		                        80,
                                false,
				                false,
				                false,
                                Konst.PATH_IMAGES + "bKarteDrucken1.gif",
				                "",
				                this,
				                this);
        add(mKarteDrucken);
        recentFileListPosition++;

        mKarteZeichnen = new NetzMenuItem(
                                "mKarteZeichnen",
                                 0,
                                 116,
                                 false,
				                 false,
				                 false,
                                 Konst.PATH_IMAGES + "bKarteZeichnen1.gif",
				                 "",
				                 this,
				                 this);
        add(mKarteZeichnen);
        recentFileListPosition++;

        addSeparator();
        recentFileListPosition++;
        // recentFileListPosition must be final before this call, because the call already inserts
        // the block at that index. The exit separator and item are appended afterwards, so they
        // stay below the block on every later rebuild.
        addRecentFileList();

        // Not counted in recentFileListPosition, because this separator comes after the
        // recent-file block.
        addSeparator();
        mKarteProgrammBeenden = new NetzMenuItem(
                                "mKarteProgrammBeenden",
		                        3,
		                        115,
		                        true,
				                false,
				                false,
                                Konst.PATH_IMAGES + "bKarteProgrammBeenden1.gif",
				                "",
				                this,
				                this);
        add(mKarteProgrammBeenden);
	}

	public NetzMenuItem getMKarteNeuErstellen() {
		return mKarteNeuErstellen;
	}

	/**
	 * The setters only swap the field and do not add or remove menu components. actionPerformed
	 * and mouseEntered match event sources against these fields, so an item set here must be the
	 * one actually shown in the menu for its clicks and hints to work.
	 */
	public void setMKarteNeuErstellen(NetzMenuItem mi) {
		mKarteNeuErstellen = mi;
	}

	public NetzMenuItem getMKarteLaden() {
		return mKarteLaden;
	}

	public void setMKarteLaden(NetzMenuItem mi) {
		mKarteLaden = mi;
	}

	public NetzMenuItem getMKarteSpeichern() {
		return mKarteSpeichern;
	}

	public void setMKarteSpeichern(NetzMenuItem mi) {
		mKarteSpeichern = mi;
	}

	public NetzMenuItem getMKarteSpeichernUnter() {
		return mKarteSpeichernUnter;
	}

	public void setMKarteSpeichernUnter(NetzMenuItem mi) {
		mKarteSpeichernUnter = mi;
	}

	public NetzMenuItem getMKarteFormatieren() {
		return mKarteFormatieren;
	}

	public void setMKarteFormatieren(NetzMenuItem mi) {
		mKarteFormatieren = mi;
	}

	public NetzMenuItem getMKarteDrucken() {
		return mKarteDrucken;
	}

	public void setMKarteDrucken(NetzMenuItem mi) {
		mKarteDrucken = mi;
	}

	public NetzMenuItem getMKarteZeichnen() {
		return mKarteZeichnen;
	}

	public void setMKarteZeichnen(NetzMenuItem mi) {
		mKarteZeichnen = mi;
	}

	public NetzMenuItem getMKarteProgrammBeenden() {
		return mKarteProgrammBeenden;
	}

	public void setMKarteProgrammBeenden(NetzMenuItem mi) {
		mKarteProgrammBeenden = mi;
	}

	/**
	 * Creates one item per slot and drops stored paths whose files no longer exist. It then fills
	 * the menu through updateRecentFileList. The placeholder in slot 0 is created with false where
	 * the file items get true.
	 */
	private void addRecentFileList() {
	    //--- recentFileList erstellen
	    mKarteRecentFileList = new NetzMenuItem[User.preferences.getRecentFileCount()];
	    //--- recentFileList 0
        mKarteRecentFileList[0] = new NetzMenuItem(
                                "mKarteRecentFileList0",
                                0,
                                0,
	                            false,
	                            false,
	                            false,
                                Konst.PATH_IMAGES + "bNull.gif",
			 		            "",
			                    this,
			                    this);
        //--- recentFileList x > 0
        for (int i = 1; i < User.preferences.getRecentFileCount(); i++) {
            //--- im User.preferences enthaltene Dateien, die nicht existieren, löschen
            if (User.preferences.getRecentFileList(i) != null) {
                // Each slot is checked just before its item is built, so a path deleted here is
                // already gone from the preferences when the next step reads slot i for the label.
                if (!(new File(User.preferences.getRecentFileList(i))).exists()) {
                    User.preferences.deleteFileFromRecentFileList(i);
                }
            }
			// The initial label is "&", the slot number, two spaces and the full path, e.g. "&2
			// C:\Karten\x.ntz". A null path is concatenated as "null". updateRecentFileList
			// overwrites this text for every entry it shows.
			mKarteRecentFileList[i] = new NetzMenuItem(
                                        "&"
                                        + String.valueOf(i)
                                        + "  "
                                        + User.preferences.getRecentFileList(i),
                                        0,
                                        0,
	                                    true,
	                                    false,
	                                    false,
	                                    Konst.PATH_IMAGES + "bNull.gif",
			 			                "",
                                        this,
			                            this);
	    }
        // Called here so the block appears as soon as the menu is built.
        updateRecentFileList();
	}

    /**
     * Update für Status "Initialisiert"
     */
    public void update000() {
        setEnabled(true);
        mKarteNeuErstellen.setEnabled(true);
        mKarteLaden.setEnabled(true);
        mKarteSpeichern.setEnabled(false);
        mKarteSpeichernUnter.setEnabled(false);
        mKarteFormatieren.setEnabled(false);
        mKarteDrucken.setEnabled(false);
        mKarteZeichnen.setEnabled(false);
        mKarteProgrammBeenden.setEnabled(true);
    }

    /**
     * Update für Status "Hauptbildschirm"
     *
     * @param selectedId		Id des selektierten MDI-Fensters
     */
    public void update100(int selectedId) {
        // Same enabled set as update000.
        setEnabled(true);
        mKarteNeuErstellen.setEnabled(true);
        mKarteLaden.setEnabled(true);
        mKarteSpeichern.setEnabled(false);
        mKarteSpeichernUnter.setEnabled(false);
        mKarteFormatieren.setEnabled(false);
        mKarteDrucken.setEnabled(false);
        mKarteZeichnen.setEnabled(false);
        mKarteProgrammBeenden.setEnabled(true);
    }

    /**
     * Update für Status "MDI-Fenster gewählt"
     *
     * @param selectedId		Id des selektierten MDI-Fensters
     */
    public void update110(int selectedId) {
        setEnabled(true);
        mKarteNeuErstellen.setEnabled(true);
        mKarteLaden.setEnabled(true);
        mKarteSpeichern.setEnabled(false);
        mKarteSpeichernUnter.setEnabled(false);
        mKarteFormatieren.setEnabled(false);
        mKarteDrucken.setEnabled(false);
        // Zeichnen is enabled only in this state. update111 turns it off and enables saving,
        // formatting and printing instead.
        mKarteZeichnen.setEnabled(true);
        mKarteProgrammBeenden.setEnabled(true);
    }

    /**
     * Update für Status "MDI-Fenster gewählt UND existiert"
     *
     * @param selectedId		Id des selektierten MDI-Fensters
     */
    public void update111(int selectedId) {
        setEnabled(true);
        mKarteNeuErstellen.setEnabled(true);
        mKarteLaden.setEnabled(true);
        mKarteSpeichern.setEnabled(true);
        mKarteSpeichernUnter.setEnabled(true);
        mKarteFormatieren.setEnabled(true);
        mKarteDrucken.setEnabled(true);
        mKarteZeichnen.setEnabled(false);
        mKarteProgrammBeenden.setEnabled(true);
    }

    /**
     * Removes every slot, including the placeholder, and then inserts either the shortened
     * non-null entries or the placeholder alone. Because everything is removed first, repeated
     * calls after the preferences change do not duplicate entries.
     */
    public void updateRecentFileList() {

		//--- Zunächst alle RecentFiles entfernen
		for (int i = 0; i < User.preferences.getRecentFileCount(); i++) {
		    remove(mKarteRecentFileList[i]);
		}

	    //--- check, ob überhaupt eine Datei in recentFileList enthalten ist
	    boolean existRecentFile = false;
	    // Starts at 1 because slot 0 is the placeholder, not a file.
	    for (int i = 1; i < User.preferences.getRecentFileCount(); i++) {
	        if (User.preferences.getRecentFileList(i) != null) {
	            existRecentFile = true;
	            break;
	        }
	    }

	    if (existRecentFile) {
		    //--- Zeiger zur Positionierung innerhalb des Menüs
		    int position = recentFileListPosition;
		    //--- für Namenskürzungen
		    boolean isServer = false;
		    int posExt = 0;
		    int posL = 0;
		    int posR = 0;
		    int pos = 0;
		    String mText = null;
		    //--- Server: Datei muss auf "\\" beginnen
		    String fileSeparator = System.getProperty("file.separator");
		    // Two separators in a row, so "\\" on Windows and "//" where the separator is "/".
		    String serverRoot = fileSeparator
		                        + fileSeparator;
		    //--- erstelle alle recentFiles
		    for (int i = 1; i < User.preferences.getRecentFileCount(); i++) {
		        if (User.preferences.getRecentFileList(i) != null) {
					//--- besondere Namenskürzung
		            mText = User.preferences.getRecentFileList(i);
		            //--- entferne evtl. vorhandene Extension
		            posExt = mText.indexOf(".ntz");
		            // Cuts from the first ".ntz" on, e.g. "C:\Karten\x.ntz" becomes "C:\Karten\x".
		            // A match at index 0 leaves the text unchanged.
		            if (posExt > 0) {
		                mText = mText.substring(0, posExt);
		            }
		            //--- kennzeichne/entferne Serveranfang = Verzeichnisbaumteil
		            pos = mText.indexOf(serverRoot);
		            if (pos > -1) {
		                isServer = true;
		                // pos + 2 drops the double separator and anything before it, e.g.
		                // "\\srv\share\dir\k" becomes "srv\share\dir\k".
		                mText = mText.substring(pos + 2);
		            } else {
		                isServer = false;
		            }
		            //--- entferne den mittleren Verzeichnisbaumteil
		            posL = mText.indexOf(fileSeparator) + 1;
		            posR = mText.lastIndexOf(fileSeparator) + 1;
		            // posL is just past the first separator and posR just past the last. For
		            // "C:\Karten\Alt\x", posL = 3 and posR = 14, giving "C:\ . . . \x". With at
		            // most one separator both are equal (0 when there is none), so the text stays
		            // as it is.
		            if (posL < posR) {
		                mText = mText.substring(0, posL)
		                        + " . . . "
		                        + fileSeparator
		                        + mText.substring(posR);
		        		//--- Server beachten
		                if (isServer) {
		                    // The server prefix is put back only inside this branch, so "\\srv\k"
		                    // ends up as "srv\k", while "\\srv\share\dir\k" becomes "\\srv\ . . .
		                    // \k".
		                    mText = serverRoot
		                            + mText;
		                }
		            }
		            //--- setze Text für MenuItem
					mKarteRecentFileList[i].setText(String.valueOf(i)
										 + "  "
			                             + mText);
					//--- und füge es in das Menü ein
					insert(mKarteRecentFileList[i],
						   position);
					// position only advances for shown entries, so the entries stay contiguous and
					// in slot order even when some slots are null.
					position++;
				}
			} // for bis recentFileCount
	    } // RecentFiles existieren
	    else {
			//--- füge einen Standardtext "keine zuletzt verwendeten Dateien" ein
			insert(mKarteRecentFileList[0],
				   recentFileListPosition);
	    }
	}

	/**
	 * ActionListener
     * Ereignis-Methode für Menü/Karte
	 *
	 * @param event		ActionEvent-Objekt
	 */
	public void actionPerformed(ActionEvent event) {
		Player.playSound(5);
		// Sources are compared by identity with the item fields, so only these exact instances
		// trigger their actions.
		Object obj = event.getSource();
        int idMdi = 0;
        File file = null;

        //--- Menüeintrag mKarteNeuErstellen
        if (obj == mKarteNeuErstellen) {
    		Prg.hauptFenster
				.getMdiDesktop()
			    .createMdiFenster();
        } else
        //--- Menüeintrag mKarteLaden
        if (obj == mKarteLaden) {
			// The toolbar button stays selected while the file chooser is open. It is deselected
			// only after createMdiFenster returns.
			Prg.hauptFenster
				.getToolBar()
				.getBKarteLaden()
				.setSelected(true);
			//--- Filechooser starten
            file = Prg.showDlgFileChooser(Konst.FILETYP_KARTE);
    		Prg.hauptFenster
				.getMdiDesktop()
			    .createMdiFenster(file, Konst.TRIGGER_KARTE_LADEN);
			Prg.hauptFenster
				.getToolBar()
				.getBKarteLaden()
				.setSelected(false);
        } else
        //--- Menüeintrag mKarteSpeichern
        if (obj == mKarteSpeichern) {
    		Prg.hauptFenster.initSpeichern();
        } else
        //--- Menüeintrag mKarteSpeichernUnter
        if (obj == mKarteSpeichernUnter) {
            idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
            // An id above 0 means a window is selected. Otherwise only a debug warning is written
            // and nothing is saved.
            if (idMdi > 0) {
    			Prg.hauptFenster
					.getMdiDesktop()
					.getMdiFenster(idMdi)
					.karteSpeichernUnter();
            } else {
                Debug.println("MenuKarte.actionPerformed()",
                              "mKarteSpeichernUnter",
                              "WARNUNG: Kein MDI-Fenster selektiert.");
            }
        } else
        //--- Menüeintrag mKarteFormatieren
        if (obj == mKarteFormatieren) {
			// The selected id is passed straight to the dialog, without the check above 0 used for
			// saving and printing.
			Prg.showDlgKarteFormat(Prg.hauptFenster.getMdiDesktop().getSelectedId());
        } else
        //--- Menüeintrag mKarteDrucken
        if (obj == mKarteDrucken) {
            idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
            if (idMdi > 0) {
                Ausdruck.karteDrucken(Prg
							          .hauptFenster
						  		      .getMdiDesktop()
								      .getMdiFenster(idMdi)
								      .getKarte());
            } else {
                Debug.println("MenuKarte.actionPerformed()",
                              "mKarteDrucken",
                              "WARNUNG: Kein MDI-Fenster selektiert.");
            }
        } else
        //--- Menüeintrag mKarteZeichnen
        if (obj == mKarteZeichnen) {
    		// Marks the selected window's map as changed before drawing it with karteToScreen(0).
    		// The window is looked up again for each call.
    		Prg.hauptFenster
				.getMdiDesktop()
				.getMdiFenster(Prg.hauptFenster.getMdiDesktop().getSelectedId())
				.setKarteVeraendert(true);
			Prg.hauptFenster
					.getMdiDesktop()
					.getMdiFenster(Prg.hauptFenster.getMdiDesktop().getSelectedId())
					.karteToScreen(0);
        } else {
	        //--- Menüeintrag recentFileListX
        	for(int i = 1; i < User.preferences.getRecentFileCount(); i++) {
	            // This loop runs for every source not matched above, including
	            // mKarteProgrammBeenden, for which no slot matches. It does not stop at a match.
	            if (obj == mKarteRecentFileList[i]) {
	                // The path is read from the preferences at click time, not taken from the
	                // item's shortened label.
	                file = new File(User.preferences.getRecentFileList(i));
	        		Prg.hauptFenster
						.getMdiDesktop()
					    .createMdiFenster(file, Konst.TRIGGER_KARTE_RECENT_FILE);
	            }
	        }
        }

        //--- Menüeintrag mKarteProgrammBeenden
        if (obj == mKarteProgrammBeenden) {
			// Handled after the if-else chain, so the main window still gets the final update call
			// after close() returns.
			Prg.hauptFenster.close();
        }

		//--- Updaten des Gui
		Prg.hauptFenster.update(Prg.hauptFenster.getMdiDesktop().getSelectedId());
	}

    /**
     * Mouse-Listener
     */
    public void mouseEntered(MouseEvent event) {
		// Picks the hint text key and the enabled state of the hovered item. Through
		// writeLabelText, style 1 gives non-empty text an empty border, and isEnabled greys out
		// the hint for disabled items. An unknown source writes empty text as enabled.
		Object obj = event.getSource();
		String str = "";
		boolean isEnabled = true;

        if (obj == mKarteNeuErstellen) {
            str = Texte.getString("mKarteNeuErstellen", 1);
            isEnabled = mKarteNeuErstellen.isEnabled();
        } else
        if (obj == mKarteLaden) {
            str = Texte.getString("mKarteLaden", 1);
            isEnabled = mKarteLaden.isEnabled();
        } else
        if (obj == mKarteSpeichern) {
            str = Texte.getString("mKarteSpeichern", 1);
            isEnabled = mKarteSpeichern.isEnabled();
        } else
        if (obj == mKarteSpeichernUnter) {
            str = Texte.getString("mKarteSpeichernUnter", 1);
            isEnabled = mKarteSpeichernUnter.isEnabled();
        } else
        if (obj == mKarteFormatieren) {
            str = Texte.getString("mKarteFormatieren", 1);
            isEnabled = mKarteFormatieren.isEnabled();
        } else
        if (obj == mKarteDrucken) {
            str = Texte.getString("mKarteDrucken", 1);
            isEnabled = mKarteDrucken.isEnabled();
        } else
        if (obj == mKarteZeichnen) {
            str = Texte.getString("mKarteZeichnen", 1);
            isEnabled = mKarteZeichnen.isEnabled();
        } else
        if (obj == mKarteRecentFileList[0]) {
            str = Texte.getString("mKarteRecentFileList0", 1);
            isEnabled = mKarteRecentFileList[0].isEnabled();
        }
        // Not part of the else-if chain. Only slots 1 and up can match, and their hint appends the
        // full stored path rather than the shortened label.
        for (int i = 1; i < User.preferences.getRecentFileCount(); i++) {
         	if (obj == mKarteRecentFileList[i]) {
                str = Texte.getString("mKarteRecentFileListX", 1)
                      + User.preferences.getRecentFileList(i);
                isEnabled = mKarteRecentFileList[i].isEnabled();
         	}
        }
        if (obj == mKarteProgrammBeenden) {
            str = Texte.getString("mKarteProgrammBeenden", 1);
            isEnabled = mKarteProgrammBeenden.isEnabled();
        }

		// If Prg.hauptFenster or its status bar is still null, the NullPointerException is caught
		// and no hint is shown.
		try {
			Prg.hauptFenster
				.getStatusBar()
                .writeLabelText(str, 1, isEnabled, true);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Empty text with style 0 restores the lowered bevel border, and the clock panel stays
	 * visible.
	 */
	public void mouseExited(MouseEvent event) {
		try {
			Prg.hauptFenster
				.getStatusBar()
				.writeLabelText("", 0, true, true);

		} catch (NullPointerException e) {
		}
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	/**
	 * Plays the same sound id as actionPerformed.
	 */
	public void mouseClicked(MouseEvent event) {
		Player.playSound(5);
	}

}
