package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class MdiDesktop extends JDesktopPane {
 
    static final long serialVersionUID = -1896663871484837553L;
     
    private final Image[] bgImage = new Image[] { Tools.getImageIconAusDatei(
            getClass(), Konst.PATH_IMAGES + "bgOldMap.jpg").getImage(),
            Tools.getImageIconAusDatei(getClass(),
                    Konst.PATH_IMAGES + "bgOldMapNegativ.jpg").getImage(),
            Tools.getImageIconAusDatei(getClass(),
                    Konst.PATH_IMAGES + "bgSchiff.jpg").getImage(),
            Tools.getImageIconAusDatei(getClass(),
                    Konst.PATH_IMAGES + "bgElefant.jpg").getImage() };
     
    private int bgIndex = User.preferences.getBgIndex();
     
    private int selectedId = 0;
     
    /**
     * Alle MDI-Fenster (Index 0 bleibt frei)
     */
    private MdiFenster[] mdiFenster = new MdiFenster[User.preferences
            .getMdiFensterCount() + 1];
     
    // -----------------------------------------------------------------------------
 
    // Funktions...
    /**
     * Erzeugt ein neues Fenster f\u00FCr eine neue Karte.
     * 
     * @return MDI-Fenster-Nummer.
     */
    public int createMdiFenster() {
        // Eine freie Id aus dem mdiFenster-Array ermitteln...
        int idMdi = getFreieId();
        // With every id taken, the user gets a message and the caller gets 0.
        if (idMdi < 1) {
            // Es sind keine IDs mehr frei
            DlgMeldung
                    .showMessageDlg(Prg.hauptFenster, Texte.getString(
                            "bKarteNeuErstellen", 1), DlgMeldung.getMessage(
                            "MESS_KEINE_FREIE_ID_VORHANDEN"), 1);
            return 0;
        }
        // The new window is placed 10 pixels in from each edge, so width and height are the
        // desktop's size minus 20.
        mdiFenster[idMdi] = new MdiFenster(idMdi, 10, 10, getWidth() - 20,
                getHeight() - 20, false);
        mdiFenster[idMdi].setVisible(true);
        Prg.hauptFenster.getKartenListe().update(idMdi);
        return idMdi;
    }
 
    // -----------------------------------------------------------------------------
 
    /**
     * Erzeugt ein neues Fenster f\u00FCr eine Karte, die von Datei (file)
     * geladen wird.
     * 
     * @param file Datei, aus der die Karte gelesen werden soll.
     * @param request Ursache des Funktionsaufrufs: 2 --> Karte aus Liste
     *        Zuletztverwendete ge\u00F6ffnet
     * @return MDI-Fenster-Nummer.
     */
    public int createMdiFenster(File file, int request) {
        int idMdi = 0;
        if (file == null)
            return idMdi;
 
        // Datei vorhanden?
        if (!file.exists()) {
            DlgMeldung.showMessageDlg(Prg.hauptFenster, Texte.getString(
                    "bKarteLaden", 1), DlgMeldung.getMessage("MESS_DATEI_NICHT_VORHANDEN"), 0);
            // Only for a request from the recent-files list: the missing file is taken out of that
            // list and the menu is rebuilt.
            if (request == Konst.TRIGGER_KARTE_RECENT_FILE) {
                User.preferences.deleteFileFromRecentFileList(file.getPath());
                Prg.hauptFenster.getMenu().getMKarte().updateRecentFileList();
            }
            return idMdi;
        }
 
        // ZuOeffnende Karte schon geladen?
        // Wenn ja, muss diese zum aktiven Fenster gemacht werden.
        for (int i = 1; i <= User.preferences.getMdiFensterCount(); i++) {
            // Only windows loaded from a file can match. The path is compared without regard to
            // case, so a path that differs only in case counts as the same map.
            if (mdiFenster[i] != null && mdiFenster[i].isDatenAusDatei()) {
                if (mdiFenster[i].getKarte().getDateiPfad()
                        .equalsIgnoreCase(file.getPath())) {
                    // Ja!
                    mdiFenster[i].firePropertyChange("maximum", false, true);
                    try {
                        mdiFenster[i].setSelected(true);
                    } catch (PropertyVetoException ex) {
                        Debug.println("MdiDesktop.createMdiFenster(file)", ""
                                + ex);
                    }
                    // Backslashes become " / " only for the text shown in the question. The path
                    // used for loading is not changed.
                    String recentFilePath = file.getPath().replaceAll("\\\\",
                            " / ");
                    int antwortId = DlgMeldung.showMessageDlg(
                            Prg.hauptFenster,
                            Texte.getString("bKarteLaden", 1),
                            DlgMeldung.getMessage("MESS_KARTE_WIEDERHERSTELLEN")
                                    .replaceAll("<<RECENTFILE>>", recentFilePath), 2, 0);
                    // 0 closes the open window as unchanged (the changed flag is cleared first),
                    // and the file is then read into a new window. 1 keeps the open window and
                    // returns its id without reading the file.
                    switch (antwortId) {
                        case 0: // JA
                            mdiFenster[i].setVisible(false);
                            mdiFenster[i].setKarteVeraendert(false);
                            mdiFenster[i].close();
                            Debug
                                    .println("MdiDesktop.createMdiFenster(file): Karte("
                                            + i
                                            + ") "
                                            + recentFilePath
                                            + " wird wiederhergestellt!");
                            break;
                        case 1: // NEIN
                            return i;
                    }
                    break;
                } // end if (getKarte
            } // end if (mdiFenster[i]
        } // end for (int i
 
        // Ansonsten ... ->
 
        // Freie Id aus dem mdiFenster-Array ermitteln...
        idMdi = getFreieId();
        if (idMdi < 1) {
            // Es sind keine IDs mehr frei
            DlgMeldung
                    .showMessageDlg(Prg.hauptFenster, Texte.getString(
                            "bKarteNeuErstellen", 1), DlgMeldung.getMessage(
                            "MESS_KEINE_FREIE_ID_VORHANDEN"), 1);
            return 0;
        }
        // Neue MdiFenster-Instanz erzeugen...
        mdiFenster[idMdi] = new MdiFenster(idMdi, 10, 10, getWidth() - 20,
                getHeight() - 20, false);
 
        // Versuchen die Karte aus der Datei file zu lesen...
        if (mdiFenster[idMdi].karteLesen(idMdi, file)) {
            // Karte erfolgreich gelesen.
            Debug.println("MdiDesktop.createMdiFenster(file)", "Lesen von "
                    + mdiFenster[idMdi].getKarte().getDateiName()
                    + " (Karte " + idMdi + ") erfolgreich.");
            Karte karte = mdiFenster[idMdi].getKarte();
            String name = karte.getDateiName();
            karte.setDateiPfad(file.getPath());
            karte.setUndoEnabled(false);
            // All 21 undo slots, 0 to 20, are filled with copies of the loaded map. This means
            // undo starts from the state on disk. Each copy is cloned for this window's id.
            for (int k = 0; k <= 20; k++) {
                mdiFenster[idMdi].setKarteUndo(k, (Karte) karte
                        .clone(idMdi));
            }
            mdiFenster[idMdi].setName(name);
            mdiFenster[idMdi].setDatenAusDatei(true);
            mdiFenster[idMdi].setEntwurfGewaehlt(true);
            mdiFenster[idMdi].setTitle(name + ": "
                    + karte.getEntwurf().getName());
            mdiFenster[idMdi].setToolTipText(name);
            mdiFenster[idMdi].karteToScreen(0);
            mdiFenster[idMdi].setVisible(true);
            // HauptFenster (Icon und Menu)...
            Prg.hauptFenster.update(idMdi);
            // Neues Fenster in der Fenster-Liste anzeigen...
            Prg.hauptFenster.getMenu().getMFenster()
                    .getMFensterOffeneFenster().getMFensterOffenesFenster()[idMdi]
                    .setText(mdiFenster[idMdi].getTitle());
            // Eintrag in der Kartenliste...
            Prg.hauptFenster.getKartenListe().update(idMdi);
        } else {
            // A failed read gives the slot back, so getFreieId can hand out this id again, takes the
            // hidden window off the desktop, and 0 is returned.
            remove(mdiFenster[idMdi]);
            mdiFenster[idMdi] = null;
            DlgMeldung.showMessageDlg(Prg.hauptFenster, Texte.getString(
                    "bKarteLaden", 1), DlgMeldung.getMessage(
                    "MESS_FEHLER_BEIM_LESEN_DER_KARTENDATEN"), 0);
            idMdi = 0;
        }
        return idMdi;
 
    } // end createMdiFenster(file)
 
    // -----------------------------------------------------------------------------
 
    /**
     * Liefert eine freie MDI-Id oder 0
     */
    public int getFreieId() {
        // Returns the lowest empty slot from 1 up, or 0 when all are taken. Only slots up to
        // getMdiFensterCount() are searched, so the array must be at least that count + 1 long.
        int freieId = 0;
        for (int i = 1; i <= User.preferences.getMdiFensterCount(); i++) {
            if (mdiFenster[i] == null) {
                freieId = i;
                break;
            }
        } // next i
        return freieId;
    }
 
    // -----------------------------------------------------------------------------
 
    public void mdiFensterAnordnenIcons() {
        JInternalFrame[] mdiF = getAllFrames();
        if (mdiF.length > 0) {
            // Anzahl der minimierten Fenster ermitteln...
            int mdiAnzahl = 0;
            for (int i = 0; i < mdiF.length; i++) {
                if (mdiF[i].isIcon())
                    mdiAnzahl++;
            }
            System.out.println(mdiAnzahl);
            // Aus dem ersten Fenster die Mindestgr\u00F6\u00DFe bestimmen...
            int width = mdiF[0].getMinimumSize().width;
            int height = mdiF[0].getMinimumSize().height;
            System.out.println(mdiF[0].getBounds().getLocation().x + "  "
                    + mdiF[0].getBounds().getLocation().y);
            System.out.println(width + "  " + height);
            int r = 0, c = 0;
            for (int i = 0; i < mdiF.length; i++) {
                if (!mdiF[i].isIcon())
                    continue;
                // The icons of minimized frames are stacked in a single column from the top. Every
                // cell takes the minimum size of the first frame in getAllFrames(), whether or not
                // that frame is minimized.
                mdiF[i].getDesktopIcon().reshape(c * height, r * height, width, height);
                r++;
            }
        }
    } // end mdiFensterAnordnenIcons()
 
    // -----------------------------------------------------------------------------
 
    public void mdiFensterAnordnenKaskadiert() {
        JInternalFrame[] mdiF = getAllFrames();
        if (mdiF.length > 0) {
            int step = 0;
            int x = 0;
            int y = 0;
            int width = getWidth() / 2;
            int height = getHeight() / 2;
            for (int i = 0; i < mdiF.length; i++) {
                if (mdiF[i].isIcon())
                    continue;
                try {
                    // Maximized frames are un-maximized before reshape so the new bounds are kept.
                    // If setMaximum is vetoed, the reshape and the counter are skipped, and the
                    // next window takes that slot.
                    mdiF[i].setMaximum(false);
                    mdiF[i].reshape(x, y, width, height);
                    // The step is measured once, on the first frame that is not minimized. It is
                    // that frame's height minus its content pane height, which is the title bar
                    // and border. Each later window is moved by that much right and down.
                    if (step == 0)
                        step = mdiF[i].getHeight()
                                - mdiF[i].getContentPane().getHeight();
                    x += step;
                    y += step;
                    // A window that would stick out past the right or bottom edge starts again at
                    // 0 on that axis. The two axes wrap on their own, so the diagonal can shift.
                    if (x + width > getWidth())
                        x = 0;
                    if (y + height > getHeight())
                        y = 0;
                } catch (PropertyVetoException e) {
                }
            }
        }
    } // end mdiFensterAnordnenKaskadiert()
 
    // -----------------------------------------------------------------------------
 
    public void mdiFensterAnordnenNebeneinander() {
        JInternalFrame[] mdiF = getAllFrames();
        if (mdiF.length > 0) {
            // Anzahl der nicht minimierten Fenster ermitteln...
            int mdiAnzahl = 0;
            for (int i = 0; i < mdiF.length; i++) {
                if (mdiF[i].isIcon())
                    continue;
                mdiAnzahl++;
            }
            // Alle Fenster minimiert: nichts anzuordnen
            if (mdiAnzahl == 0)
                return;
            // Integer division. With a desktop 1000 wide and 3 windows each gets 333, so a 1 pixel
            // strip stays free at the right.
            int width = getWidth() / mdiAnzahl;
            int height = getHeight();
            int c = 0;
            for (int i = 0; i < mdiF.length; i++) {
                if (mdiF[i].isIcon())
                    continue;
                try {
                    mdiF[i].setMaximum(false);
                    mdiF[i].reshape(c * width, 0, width, height);
                    c++;
                } catch (PropertyVetoException e) {
                }
            }
        } // end if
    } // end mdiFensterAnordnenNebeneinander()
 
    // -----------------------------------------------------------------------------
 
    public void mdiFensterAnordnenUntereinander() {
        JInternalFrame[] mdiF = getAllFrames();
        if (mdiF.length > 0) {
            // Anzahl der nicht minimierten Fenster ermitteln...
            int mdiAnzahl = 0;
            for (int i = 0; i < mdiF.length; i++) {
                if (mdiF[i].isIcon())
                    continue;
                mdiAnzahl++;
            }
            // Alle Fenster minimiert: nichts anzuordnen
            if (mdiAnzahl == 0)
                return;
            int width = getWidth();
            // Integer division, as above. The last few pixels at the bottom may stay uncovered.
            int height = getHeight() / mdiAnzahl;
            int r = 0;
            for (int i = 0; i < mdiF.length; i++) {
                if (mdiF[i].isIcon())
                    continue;
                try {
                    mdiF[i].setMaximum(false);
                    mdiF[i].reshape(0, r * height, width, height);
                    r++;
                } catch (PropertyVetoException e) {
                }
            }
        } // end if
    } // end mdiFensterAnordnenUntereinander()
 
    // -----------------------------------------------------------------------------
 
    public void mdiFensterAnordnenVerteilt() {
        JInternalFrame[] mdiF = getAllFrames();
        if (mdiF.length > 0) {
            // Anzahl der nicht minimierten Fenster ermitteln...
            int mdiAnzahl = 0;
            for (int i = 0; i < mdiF.length; i++) {
                if (mdiF[i].isIcon())
                    continue;
                mdiAnzahl++;
            }
            // Alle Fenster minimiert: nichts anzuordnen
            if (mdiAnzahl == 0)
                return;
            // A grid about as square as possible. rows is the whole square root of the count and
            // cols is count / rows. The remainder, extra, is covered by giving the last extra
            // columns one more row each. For 5 windows: rows=2, cols=2, extra=1, so column 0 holds
            // 2 windows at half height and column 1 holds 3 at a third of the height.
            int rows = (int) Math.sqrt(mdiAnzahl);
            int cols = mdiAnzahl / rows;
            int extra = mdiAnzahl % rows;
            int width = getWidth() / cols;
            int height = getHeight() / rows;
            int r = 0;
            int c = 0;
            for (int i = 0; i < mdiF.length; i++) {
                if (mdiF[i].isIcon())
                    continue;
                try {
                    mdiF[i].setMaximum(false);
                    mdiF[i].reshape(c * width, r * height, width, height);
                    r++;
                    if (r == rows) {
                        r = 0;
                        c++;
                        // Once the plain columns are used up, every later column gets one more
                        // row. Its cell height is recomputed for that. When extra is 0 this point
                        // is only reached after the last window.
                        if (c == cols - extra) {
                            // Now start adding an extra row...
                            rows++;
                            height = getHeight() / rows;
                        }
                    }
                } catch (PropertyVetoException e) {
                }
            }
        } // end if
    } // end mdiFensterAnordnenVerteilt()
 
    // -----------------------------------------------------------------------------
 
    public void mdiFensterDuplizieren() {
        // Kopiert die aktuelle Karte in eine neue Karte...
        int idMdi = selectedId; // Das zu duplizierende Fenster...
 
        // The free slot for the copy is taken before the source is read. If none is left, nothing
        // is copied and only the message is shown.
        int idMdiClone = createMdiFenster();
        Debug.println("Karte" + idMdi + " wird dupliziert.");
        if (idMdiClone > 0) { // Neue MDI-id verfügbar?
            MdiFenster mdiFenster = this.mdiFenster[idMdi];
            MdiFenster mdiFensterClone = this.mdiFenster[idMdiClone];
            // Karte klonen...
            Karte karte = (Karte) mdiFenster.getKarte().clone(
                    idMdiClone);
            // The copy has no file path and is marked as not from a file and as changed. This
            // keeps it from being matched against or saved over the source file.
            karte.setDateiPfad(null);
            mdiFensterClone.setKarte(karte);
            // The undo history is copied slot by slot, each slot cloned for the new window's id.
            for (int k = 0; k <= 20; k++) {
                mdiFensterClone.setKarteUndo(k, (Karte) mdiFenster
                        .getKarteUndo(k).clone(idMdiClone));
            }
            // Position des neuen Fensters berechnen...
            int d = mdiFenster.getHeight()
                    - mdiFenster.getContentPane().getHeight();
            // The copy is shifted right and down by the source's title bar height. A source at
            // (50,40) with a 24 pixel title bar puts the copy at (74,64).
            int x0 = mdiFenster.getLocation().x + d;
            int y0 = mdiFenster.getLocation().y + d;
 
            // MdiFenster selber...
            mdiFensterClone.setName(Texte.getString("karte")
                    + String.valueOf(idMdiClone));
            mdiFensterClone.setTitle(mdiFensterClone.getName() + ": "
                    + karte.getEntwurf().getName());
            mdiFensterClone.setToolTipText(mdiFensterClone.getName());
            mdiFensterClone.setEntwurfGewaehlt(true);
            mdiFensterClone.setDatenAusDatei(false);
            mdiFensterClone.setKarteVeraendert(true);
            mdiFensterClone.karteToScreen(2);
            // Position des neuen Fensters setzen...
            mdiFensterClone.setLocation(x0, y0);
            // Das neue Fenster anzeigen
            mdiFensterClone.setVisible(true);
            // HauptFenster (Icon und Menu)...
            Prg.hauptFenster.update(idMdiClone);
            // Eintrag in der Fenster-Liste...
            Prg.hauptFenster.getMenu().getMFenster()
                    .getMFensterOffeneFenster().getMFensterOffenesFenster()[idMdiClone]
                    .setText(mdiFensterClone.getTitle());
            // Eintrag in der Kartenliste...
            Prg.hauptFenster.getKartenListe().update(idMdiClone);
 
        } // end if (idMdiClone
        else {
            DlgMeldung.showMessageDlg(Prg.hauptFenster, Texte.getString(
                    "bFensterDuplizieren", 1), DlgMeldung.getMessage(
                    "MESS_KEINE_FREIE_ID_VORHANDEN"), 1);
        }
    } // end mdiFensterDuplizieren()
 
    // -----------------------------------------------------------------------------
 
    public boolean mdiFensterSchliessen() {
        // Schliesst das Karten-Fenster, das aktuell selektiert ist...
        // Return: true, wenn erfolgreich geschlossen, sonst false...
        if (selectedId > 0) {
            // The result of close() is passed on, so false means the window stayed open.
            return mdiFenster[selectedId].close();
        }
        Debug.println("MdiDesktop.mdiFensterSchliessen()",
                "WARNUNG: Kein MDI-Fenster selektiert.");
        return false;
    }
 
    // -----------------------------------------------------------------------------
 
    public boolean mdiFensterSchliessenAlle() {
        // Schliesst alle MDI-Karten-Fenster
        // Return: true, wenn erfolgreich geschlossen, sonst false...
        boolean returnValue = true;
        // Stops at the first window whose close() returns false. Windows with higher ids then stay
        // open and false is returned.
        for (int i = 1; i < mdiFenster.length; i++) {
            if (mdiFenster[i] != null) {
                if (!mdiFenster[i].close()) {
                    returnValue = false;
                    break;
                }
            }
        }
        return returnValue;
    }
 
    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------
    // Paint...
 
    @Override
    protected void paintComponent(Graphics g) {
        // Hintergrundbild zeichnen...
        super.paintComponent(g);
        // bgIndex must be 0 to 3, matching the four images in bgImage.
        if (bgImage[bgIndex] != null) {
            int w = bgImage[bgIndex].getWidth(null);
            int h = bgImage[bgIndex].getHeight(null);
            int w2 = getWidth() / 2;
            int h2 = getHeight() / 2;
            // Bild zu klein für diesen Hintergrund?
            if (w < w2 || h < h2) {
                // Bild mehrfach zeichnen...
                for (int x = 0; x < getWidth(); x += w) {
                    for (int y = 0; y < getHeight(); y += h) {
                        g.drawImage(bgImage[bgIndex], x, y, this);
                    } // end for(int y = 0;...
                } // end for(int x = 0;...
            } else {
                // Bild einmal zeichnen...
                g.drawImage(bgImage[bgIndex], w2 - w / 2, h2 - h / 2, this);
            }
        } // end if (bgImage
    } // end paintComponent()
 
    // ---------------------------------------------------------------------------
 
    /**
     * Selektiert irgend ein anderes offenes Fenster.
     */
    public void selectAnotherFrame() {
        // Acts only when no frame is selected any more. It picks the open window with the lowest
        // id. A veto is logged, and no other window is tried.
        if (getSelectedFrame() == null) { // Falls kein Fenster mehr selektiert
                                          // ist 
            // irgend ein anderes Fenster selektieren
            for (int i = 1; i < mdiFenster.length; i++) {
                if (mdiFenster[i] != null) {
                    try {
                        mdiFenster[i].setSelected(true); 
                        return;
                    } catch (PropertyVetoException ex) {
                        Debug
                                .println("MdiDesktop.selectAnotherFrame()", ""
                                        + ex);
                        return;
                    }
                }
            }
        }
    } // end selectAnotherFrame()
 
    // -----------------------------------------------------------------------------
     
    // get-Methoden
     
     public int getBgIndex(){
         return bgIndex;
     } // end getBgIndex() 
 
     public int getSelectedId(){
         return selectedId;
     } // end getSelectedId() 
 
     public MdiFenster[] getMdiFenster(){
         // Returns the array itself, so writes through it change this desktop's windows.
         return mdiFenster;
     } // end getMdiFenster() 
     
     public MdiFenster getMdiFenster( int idMNr ){
         return mdiFenster[idMNr];
     }  // end getMdiFenster()
 
    // -----------------------------------------------------------------------------
     
    // set-Methoden 
     public void setBgIndex( int i ){
         bgIndex = i;
         // repaint makes the new background show at once.
         repaint();         
     }
      
     public void setSelectedId( int idMdi ){
         selectedId = idMdi;
     } // end setSelectedId()
      
     public void setMdiFenster( MdiFenster[] mdiF ){
         // The replacement must keep slot 0 empty and be at least getMdiFensterCount() + 1 long,
         // since the loops index up to that count.
         mdiFenster = mdiF;
     } // end setMdiFenster()
      
     public void setMdiFenster( int idMdi, MdiFenster mdiF ){
         mdiFenster[idMdi] = mdiF;
     } // end setMdiFenster()
 
} // end class MdiDesktop
