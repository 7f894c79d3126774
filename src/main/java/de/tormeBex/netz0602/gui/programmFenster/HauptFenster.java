/*
 * The application's main frame: it wraps an MDI desktop and a map list in a vertical split pane,
 * adds a menu bar, toolbar and status bar, and restores window geometry, look and feel and display
 * flags from User.preferences. Most display setters (grid, tropics, Tissot indicatrices,
 * continents, places, wrecks) write the new value to User.preferences, then apply it to the map of
 * the selected MDI window, mark that map changed and redraw it. Other setters mirror their flag
 * into a menu check item and a toolbar button so both stay consistent. The cut and move modes
 * exclude each other, and turning either on switches off local Tissot drawing. The close button is
 * routed through close(), which ends the program only after all MDI windows could be closed.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.gui.tissotFenster.TissotFenster;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.BorderLayout;
import java.awt.IllegalComponentStateException;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.help.CSH;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/*
 * HauptFenster
 * ________________________________________________________________
 * Das Programmfenster.
 */
public class HauptFenster
    extends JFrame implements ComponentListener, KeyListener, WindowListener
{
    static final long serialVersionUID = 7666474676795878598L;
    
    /**
     * Static help-ID prefix and topic, assigned by initHelp() as the constructor's first step, so
     * they are readable without a frame reference once a frame has been created.
     */
    public static String helpIDPath;
    public static String helpIDTopic;
    
    private Menu menu;                      // Programmmenü

    private Toolbar toolBar;                // Symbolleiste
    /**
     * Holds mdiDesktop as the top component and kartenListe as the bottom one; setModusGesamtbild
     * temporarily takes the desktop out of it and puts it back.
     */
    private JSplitPane spCenter;            // Abteilung in MDI-Dokument-
                                            // Bereich und KartenListe
    private MdiDesktop mdiDesktop;          // MDI-Dokument-Bereich
    private KartenListe kartenListe;        // Liste der Karten
    private StatusBar statusBar;            // Statuszeile

    /**
     * Null until setLokaleTissotZeichnen(true) creates a window; switching local Tissot drawing
     * off hides and disposes the window it refers to.
     */
    private TissotFenster tissotFenster;

    /**
     * These six drawing flags start from User.preferences, and each setter writes its new value
     * back there before applying it to the selected map.
     */
    private boolean netzZeichnen;           // Netz zeichnen
    private boolean wendekreiseZeichnen;    // Wendekreise zeichnen
    private boolean tissotsZeichnen;        // Tissots zeichnen
    private boolean kontinenteZeichnen;     // Kontinente zeichnen
    private boolean orteZeichnen;           // Orte zeichnen
    private boolean wracksZeichnen;         // Wracks zeichnen

    /**
     * Starts true in the constructor regardless of preferences; its setter never writes it to
     * preferences.
     */
    private boolean menuVisible;            // Menüzeile wird angezeigt
    /**
     * The three view modes start false on every construction and are not read from or written to
     * preferences.
     */
    private boolean modusAusschneiden;
    private boolean modusGesamtbild;
    private boolean modusVerschieben;

    /**
     * Only stored, persisted and mirrored into menu and toolbar by its setter; no map is redrawn
     * when it changes.
     */
    private boolean geoKoordinatenZeigen;   // Geographische Koordinaten anzeigen
    /**
     * Session-only flag that starts false; turning it on opens a TissotFenster and turning it off
     * disposes it.
     */
    private boolean lokaleTissotZeichnen;   // Lokale Tissots zeichnen
    /**
     * Read from preferences here, while the toolbar, status bar and time flags start at fixed
     * values and are then passed through their setters with the preference values.
     */
    private boolean kartenListeVisible;     // KartenListe wird angezeigt
    private boolean statusBarVisible;       // Statuszeile wird angezeigt
    private boolean toolBarVisible;         // Symbolleiste wird angezeigt
    private boolean toolBarFloatable;       // Symbolleiste kann verschoben werden
    private boolean timeVisible;            // Datum und Uhrzeit anzeigen

    /**
     * Session-only flags that start false on each construction; this class only stores them
     * through plain getters and setters and never persists them.
     */
    private boolean gemeldetGnomonisch;     // Meldung über Gnomonische
                                            // Projektion
    private boolean gemeldetStereographisch;// Meldung über Stereographische
                                            // Projektion
    private boolean gemeldetClarke;         // Meldung über die Karte von
                                            // Clarke
    private boolean gemeldetJames;          // Meldung über die Karte von
                                            // James
    private boolean gemeldetDeLaHire;       // Meldung über die Karte von
                                            // De La Hire

    /**************************************************************************
     * Konstruktor
     */
    public HauptFenster() {
        // Online-Hilfe
        initHelp();

        // Titel
        if (User.preferences.isVollVersion()) {
            // The full version shows the plain program name; any other edition gets " (DEMO)"
            // appended to the same text.
            this.setTitle(Texte.getString("prgName"));
        }
        else {
            this.setTitle(Texte.getString("prgName") + " (DEMO)");
        }

        // The desktop and the list must exist before createCenter wraps them, and menu, toolbar
        // and status bar must exist before the setter calls further down reach into them.
        this.mdiDesktop = new MdiDesktop();
        this.kartenListe = new KartenListe();
        // The split pane receives the same desktop and list instances that the fields keep, so
        // later changes through the fields show up inside the pane.
        this.spCenter = createCenter(this.mdiDesktop, this.kartenListe);
        this.menu = new Menu();
        this.toolBar = new Toolbar();
        this.statusBar = new StatusBar();
        // No Tissot window exists at startup; one is created only by
        // setLokaleTissotZeichnen(true).
        this.tissotFenster = null;
        // The drawing flags are copied from preferences without calling their setters, so no map
        // is touched during construction.
        this.netzZeichnen = User.preferences.isNetzZeichnen();
        this.wendekreiseZeichnen = User.preferences.isWendekreiseZeichnen();
        this.tissotsZeichnen = User.preferences.isTissotsZeichnen();
        this.kontinenteZeichnen = User.preferences.isKontinenteZeichnen();
        this.orteZeichnen = User.preferences.isOrteZeichnen();
        this.wracksZeichnen = User.preferences.isWracksZeichnen();
        this.modusAusschneiden = false;
        this.modusGesamtbild = false;
        this.modusVerschieben = false;
        this.geoKoordinatenZeigen = User.preferences.isGeoKoordinatenZeigen();
        this.lokaleTissotZeichnen = false;
        this.kartenListeVisible = User.preferences.isKartenListeVisible();
        this.menuVisible = true;
        this.toolBarVisible = true;
        this.toolBarFloatable = false;
        this.statusBarVisible = true;
        this.timeVisible = true;

        // Every new frame starts with all five projection notices unreported.
        this.gemeldetGnomonisch = false;
        this.gemeldetStereographisch = false;
        this.gemeldetClarke = false;
        this.gemeldetJames = false;
        this.gemeldetDeLaHire = false;

        // Fenstergröße und -position setzen
        this.setLocation
        (
            Math.max(0, User.preferences.getHauptFensterX()),
            Math.max(0, User.preferences.getHauptFensterY())
        );
        // Size is applied exactly as saved, while the position above is clamped with Math.max(0,
        // …), so a saved x of -8 starts the window at x = 0.
        this.setSize
        (
            User.preferences.getHauptFensterWidth(),
            User.preferences.getHauptFensterHeight()
        );

        // The frame icon is loaded through Tools relative to this class from the image path in
        // Konst.
        this.setIconImage
        (
            Tools.getImageIconAusDatei
            (
                this.getClass(), Konst.PATH_IMAGES + "iconImageNetz.gif"
            ).getImage()
        );

        // Fensterkomponenten
        this.setJMenuBar(this.menu);
        // BorderLayout places the toolbar at the top, the split pane in the centre and the status
        // bar at the bottom; setModusGesamtbild later swaps what sits in the centre.
        this.getContentPane().add(this.toolBar, BorderLayout.NORTH);
        this.getContentPane().add(this.spCenter, BorderLayout.CENTER);
        this.getContentPane().add(this.statusBar, BorderLayout.SOUTH);

        // Moduseinstellungen an Komponenten übergeben
        this.setMenuVisible(menuVisible);
        // These setters act only when the value differs from the current field, so the fixed start
        // values matter: toolBarVisible starts true, so a stored true does nothing, while a stored
        // false hides the toolbar and writes false back to preferences.
        this.setToolBarVisible(User.preferences.isToolBarVisible());
        // The toolbar visibility call above runs before floatability is set here, so it compares
        // against the toolbar's floatable state as it was when the toolbar was constructed.
        this.setToolBarFloatable(User.preferences.isToolBarFloatable());
        this.setStatusBarVisible(User.preferences.isStatusBarVisible());
        this.setTimeVisible(User.preferences.isTimeVisible());
        // Visibility is set directly on the list instead of through setKartenListeVisible, so no
        // divider is moved and menu and toolbar are not updated at this point.
        this.kartenListe.setVisible(this.kartenListeVisible);

        // Modus für Desktop setzen
        this.mdiDesktop.setDragMode(javax.swing.JDesktopPane.OUTLINE_DRAG_MODE);

        // Look and Feel setzen
        try {
            // Index 0 is the fallback: with four installed look and feels, a stored id of 5 fails
            // the check and the first installed one is used.
            int id = 0;
            if
            (       User.preferences.getLookAndFeelId()
                <   UIManager.getInstalledLookAndFeels().length
            ) {
                id = User.preferences.getLookAndFeelId();
            }
            // A negative stored id passes the check above, the array access throws, and the catch
            // below logs it and leaves the current look and feel in place.
            UIManager.setLookAndFeel
            (
                UIManager.getInstalledLookAndFeels()[id].getClassName()
            );
            // Ansicht aktualisieren
            SwingUtilities.updateComponentTreeUI(this);
        }
        catch (Exception e) {
            // Any failure while switching the look and feel is only logged, so the window still
            // opens with whatever look and feel is active.
            Debug.println
            (
                "HauptFenster()", "catch", String.valueOf(e)
            );
        }

        // Listener
        this.addWindowListener(this);
        // The frame listens to its own moves and resizes so componentMoved and componentResized
        // can record geometry in preferences for the next start.
        this.addComponentListener(this);
        // The close button must not dispose the frame by itself; windowClosing calls close(),
        // which may refuse if an MDI window cannot be closed.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        // Kontextabhängige Hilfe
        CSH.setHelpIDString(this.getRootPane(), "guiGlobal.keinEintrag");

        // Visible
        this.setVisible(true);
    }

    /**************************************************************************
     * Methode zum Schließen des Hauptfensters. Alle offenen MDI-Fenster werden
     * geschlossen; nur wenn dies gelingt, wird das Programm beendet.
     */
    public void close() {
        // Everything below runs only when all MDI windows closed; if one refuses, nothing is saved
        // and the frame stays open.
        if (this.mdiDesktop.mdiFensterSchliessenAlle()) {
            // Order matters: draft data is closed and preferences (including geometry recorded by
            // the component listener) are written before the Debug instance is closed, so those
            // steps can still log.
            Player.playSound(2);

            Data.closeEntwurfsDaten();
            User.writeUserPreferences();

            // Schließen der Debug-Instanz
            Debug.close();

            // Schließen des Programmes
            this.dispose();
            // Ends the JVM with status 0 after the frame has been disposed.
            System.exit(0);
        }
    }

    /**************************************************************************
     * Methode zum Erzeugen des Programmcenters zur Liste der verfügbaren Karten.
     * @param mdiDesktop      Desktop für MDI-Inhalte
     * @param kartenListe     Liste der Karten
     * @return  JSplitPane (Center)
     */
    private JSplitPane createCenter
    (
        MdiDesktop mdiDesktop,
        KartenListe kartenListe
    ) {
        // A vertical split puts the desktop on top and the map list below it.
        JSplitPane sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, mdiDesktop, kartenListe);

        // A weight of 1.0 gives all extra or lost height to the desktop when the frame is resized,
        // so the list keeps its height.
        sp.setResizeWeight(1.0);
        // Adds the small arrow buttons that collapse or expand either side with one click.
        sp.setOneTouchExpandable(true);
        return sp;
    }

    /**************************************************************************
     * Methode zum Initialisieren der Online-Hilfe-IDs.
     */
    private void initHelp() {
        // Sets the static help IDs that other code can read through the class.
        HauptFenster.helpIDPath = "hauptFenster.";
        HauptFenster.helpIDTopic = "c01000000";
    }

    /**************************************************************************
     * Methode zur Initialisierung der MDI-Speichern-Funktion.
     */
    public void initSpeichern() {
        // An id greater than 0 means an MDI window is selected; otherwise only a warning is logged
        // and nothing is saved.
        int idMdi = this.mdiDesktop.getSelectedId();

        if (idMdi > 0) {
            MdiFenster mdiFenster = this.mdiDesktop.getMdiFenster(idMdi);
            // A map that already has a file path is saved straight to that file; a map without one
            // goes through the save-as path instead.
            String datei = mdiFenster.getKarte().getDateiPfad();
            if (datei != null) {
                mdiFenster.karteSpeichern(new File(datei));
            } else {
                mdiFenster.karteSpeichernUnter();
            }
        }
        else {
            Debug.println
            (
                "HauptFenster.speichernInit",
                "WARNUNG: Kein MDI-Fenster selektiert."
            );
        }
    }

    /**************************************************************************
     * Methode für Updates des MenuBar und des Toolbar (z.B. bei Wechsel des
     * ausgewählten MDI-Fensters).
     * @param selectedId    ID des ausgewählten Internen Fensters.
     */
    public void update(int selectedId) {
        // Both flags default to false, which is what menu and toolbar receive when no window is
        // selected (id 0 or below).
        boolean isEntwurfGewaehlt = false;
        boolean isKarteGezeichnet = false;

        if (selectedId > 0) {
            // A NullPointerException during the lookup is swallowed: a flag read before it keeps
            // its value and the other stays false.
            try {
                isEntwurfGewaehlt =
                    this.mdiDesktop.getMdiFenster(selectedId).isEntwurfGewaehlt();
                isKarteGezeichnet =
                    this.mdiDesktop.getMdiFenster(selectedId).isKarteGezeichnet();
            } catch (NullPointerException ex) {
                // Ignorieren
            }
        }
        // Menu, toolbar and map list all receive the same id so their enabled states match the
        // selection, and the status text is then reset to a single blank.
        this.menu.update(selectedId, isEntwurfGewaehlt, isKarteGezeichnet);
        this.toolBar.update(selectedId, isEntwurfGewaehlt, isKarteGezeichnet);
        this.kartenListe.update(selectedId);
        this.statusBar.writeLabelText(" ", 0, true, true);
    }

    /**************************************************************************
     * @return  Meldung über Gnomonische Projektion angezeigt?
     */
    public boolean isGemeldetGnomonisch() {
        return this.gemeldetGnomonisch;
    }

    /**************************************************************************
     * @param gemeldetGnomonisch    Meldung über Gnomonische Projektion
     *                              angezeigt?
     */
    public void setGemeldetGnomonisch(boolean gemeldetGnomonisch) {
        // Only stores the flag; this class neither reads it elsewhere nor resets it after
        // construction.
        this.gemeldetGnomonisch = gemeldetGnomonisch;
    }

    /**************************************************************************
     * @return  Meldung über Stereographische Projektion angezeigt?
     */
    public boolean isGemeldetStereographisch() {
        return this.gemeldetStereographisch;
    }

    /**************************************************************************
     * @param gemeldetStereographisch   Meldung über Stereographische
     *                                  Projektion angezeigt?
     */
    public void setGemeldetStereographisch(boolean gemeldetStereographisch) {
        this.gemeldetStereographisch = gemeldetStereographisch;
    }

    /**************************************************************************
     * @return  Meldung über Clarke angezeigt?
     */
    public boolean isGemeldetClarke() {
        return this.gemeldetClarke;
    }

    /**************************************************************************
     * @param gemeldetClarke    Meldung über Clarke angezeigt?
     */
    public void setGemeldetClarke(boolean gemeldetClarke) {
        this.gemeldetClarke = gemeldetClarke;
    }

    /**************************************************************************
     * @return  Meldung über James angezeigt?
     */
    public boolean isGemeldetJames() {
        return this.gemeldetJames;
    }

    /**************************************************************************
     * @param gemeldetJames Meldung über James angezeigt?
     */
    public void setGemeldetJames(boolean gemeldetJames) {
        this.gemeldetJames = gemeldetJames;
    }

    /**************************************************************************
     * @return  Meldung über De La Hire angezeigt?
     */
    public boolean isGemeldetDeLaHire() {
        return this.gemeldetDeLaHire;
    }

    /**************************************************************************
     * @param gemeldetDeLaHire  Meldung über De La Hire angezeigt?
     */
    public void setGemeldetDeLaHire(boolean gemeldetDeLaHire) {
        this.gemeldetDeLaHire = gemeldetDeLaHire;
    }

    /**************************************************************************
     * @return  Geographische Koordinaten (Skala) zeigen?
     */
    public boolean isGeoKoordinatenZeigen() {
        return geoKoordinatenZeigen;
    }

    /**************************************************************************
     * @param b Geographische Koordinaten (Skala) zeigen?
     */
    public void setGeoKoordinatenZeigen(boolean b) {
        // The flag is persisted and mirrored into the menu check item and toolbar button, but no
        // map is redrawn here.
        this.geoKoordinatenZeigen = b;

        User.preferences.setGeoKoordinatenZeigen(this.geoKoordinatenZeigen);
        this.menu.getMExtras().getMExtrasGeoKoordinatenZeigen().
            setChecked(this.geoKoordinatenZeigen);
        this.toolBar.getBExtrasGeoKoordinatenZeigen().
            setSelected(this.geoKoordinatenZeigen);
    }

    /**************************************************************************
     * Getter
     * @return  KartenListe
     */
    public KartenListe getKartenListe() {
        return this.kartenListe;
    }

    /**************************************************************************
     * Setter (ohne Wirkung)
     * @param kl KartenListe
     */
    public void setKartenListe(KartenListe kl) {
    }

    /**************************************************************************
     * @return  Wird die KartenListe angezeigt?
     */
    public boolean isKartenListeVisible() {
        return this.kartenListeVisible;
    }

    /**************************************************************************
     * @param b KartenListe anzeigen?
     */
    public void setKartenListeVisible(boolean b) {
        // The new state is persisted and mirrored first, then the list is shown or hidden and the
        // divider moved to match.
        this.kartenListeVisible = b;

        User.preferences.setKartenListeVisible(this.kartenListeVisible);
        this.menu.getMExtras().getMExtrasKartenListeVisible().
            setChecked(this.kartenListeVisible);
        this.toolBar.getBKartenListeVisible().setSelected(this.kartenListeVisible);
        this.kartenListe.setVisible(this.kartenListeVisible);
        if (this.kartenListeVisible) {
            // The divider sits one list height above the desktop's current bottom: with a desktop
            // 600 pixels high and a list preferring 150, it goes to 450.
            this.spCenter.setDividerLocation
            (
                this.mdiDesktop.getHeight() - this.kartenListe.getPreferredSize().height
            );
        }
        else {
            // Hidden: the divider moves to the desktop's full height, leaving no space below it.
            this.spCenter.setDividerLocation(this.mdiDesktop.getHeight());
        }
    }

    /**************************************************************************
     * @return  Kontinente zeichnen setzen
     */
    public boolean isKontinenteZeichnen() {
        return this.kontinenteZeichnen;
    }

    /**************************************************************************
     * @param  b  Kontinente zeichnen setzen
     */
    public void setKontinenteZeichnen(boolean b) {
        // Each map-drawing setter follows the same steps: store the field, persist it, then, only
        // if a window is selected, set the flag on its map, mark the map changed and redraw it.
        this.kontinenteZeichnen = b;

        User.preferences.setKontinenteZeichnen(this.kontinenteZeichnen);
        int idMdi = this.mdiDesktop.getSelectedId();
        if (idMdi > 0) {
            MdiFenster mdiFenster = this.mdiDesktop.getMdiFenster(idMdi);
            mdiFenster.getKarte().setKontinenteZeichnen(this.kontinenteZeichnen);
            mdiFenster.setKarteVeraendert(true);
            // With no window selected only the field and the preference change, and no map is
            // redrawn.
            mdiFenster.karteToScreen(0);
        }
    }

    /**************************************************************************
     * @return  lokaleTissotZeichnen
     */
    public boolean isLokaleTissotZeichnen() {
        return this.lokaleTissotZeichnen;
    }

    /**************************************************************************
     * @param b lokaleTissotZeichnen
     */
    public void setLokaleTissotZeichnen(boolean b) {
        // Unlike the map-drawing flags, this one is not written to preferences; menu and toolbar
        // are synchronised before the window is opened or closed.
        this.lokaleTissotZeichnen = b;

        this.menu.getMExtras().getMExtrasLokaleTissotZeichnen().
            setChecked(this.lokaleTissotZeichnen);
        this.toolBar.getBLokaleTissotZeichnen().setSelected(this.lokaleTissotZeichnen);

        if (this.lokaleTissotZeichnen) {
            // Each call with true builds a new TissotFenster titled with the Tissot text plus the
            // selected MDI window's name, replacing the previous reference.
            tissotFenster =
                new TissotFenster
                (
                    this,
                    Texte.getString("tissotFenster") + " " +getMdiDesktop().
                    getMdiFenster
                    (
                        getMdiDesktop().getSelectedId()
                    ).getName()
                );

            // Cut and move are cleared directly on fields, menu and toolbar instead of through
            // their setters, because those setters would call back into this method.
            if (this.modusAusschneiden) {
                this.modusAusschneiden = false;
                this.menu.getMAnsicht().getMAnsichtModusAusschneiden().
                    setChecked(false);
                this.toolBar.getBAnsichtModusAusschneiden().
                    setSelected(false);
            }
            if (this.modusVerschieben) {
                this.modusVerschieben = false;
                this.menu.getMAnsicht().getMAnsichtModusVerschieben().
                    setChecked(false);
                this.toolBar.getBAnsichtModusVerschieben().
                    setSelected(false);
            }
        }
        else {
            // The null check covers turning the mode off before any Tissot window was ever
            // created.
            if (tissotFenster != null) {
                tissotFenster.setVisible(false);
                tissotFenster.dispose();
            }
        }
    }

    /**************************************************************************
     * Getter
     * @return  MdiDesktop
     */
    public MdiDesktop getMdiDesktop() {
        return this.mdiDesktop;
    }

    /**************************************************************************
     * Setter (ohne Wirkung)
     *
     * @param dt MdiDesktop
     */
    public void setMdiDesktop(MdiDesktop dt) {
    }

    /**************************************************************************
     * Getter
     *
     * @return  Menu
     */
    public Menu getMenu() {
        return this.menu;
    }

    /**************************************************************************
     * Setter (ohne Wirkung)
     * @param m Menu
     */
    public void setMenu(Menu m) {
    }

    /**************************************************************************
     * @return  Wird die (Text-)Menu-Zeile angezeigt?
     */
    public boolean isMenuVisible() {
        return this.menuVisible;
    }

    /**************************************************************************
     * @param b Wird die (Text-)Menu-Zeile angezeigt?
     */
    public void setMenuVisible(boolean b) {
        // Acts only on a change, so the constructor's call with the field's own value does
        // nothing; the flag is never persisted.
        if (b != this.menuVisible) {
            this.menuVisible = b;
            this.menu.setVisible(b);
        }
    }

    /**************************************************************************
     * @return  Modus ausschneiden
     */
    public boolean isModusAusschneiden() {
        return this.modusAusschneiden;
    }

    /**************************************************************************
     * @param b Modus ausschneiden
     */
    public void setModusAusschneiden(boolean b) {
        // Turning cut mode on clears move mode directly and turns off local Tissot drawing through
        // its setter, which also disposes the Tissot window; turning it off changes nothing else.
        this.modusAusschneiden = b;

        this.menu.getMAnsicht().getMAnsichtModusAusschneiden().
            setChecked(this.modusAusschneiden);
        this.toolBar.getBAnsichtModusAusschneiden().
            setSelected(this.modusAusschneiden);

        if (this.modusAusschneiden) {
            if (this.modusVerschieben) {
                this.modusVerschieben = false;
                this.menu.getMAnsicht().getMAnsichtModusVerschieben().
                    setChecked(false);
                this.toolBar.getBAnsichtModusVerschieben().
                    setSelected(false);
            }
            if (this.lokaleTissotZeichnen) {
                this.setLokaleTissotZeichnen(false);
            }
        }
    }

    /**************************************************************************
     * @return  Modus Gesamtbild setzen
     */
    public boolean isModusGesamtbild() {
        return this.modusGesamtbild;
    }

    /**************************************************************************
     * @param b Modus Gesamtbild setzen
     */
    public void setModusGesamtbild(boolean b) {
        // Full-view mode hides menu and status bar and replaces the split pane with the bare
        // desktop, while leaving menuVisible, toolBarVisible and statusBarVisible unchanged so
        // leaving the mode can restore them.
        this.modusGesamtbild = b;

        if (this.modusGesamtbild) {
            this.menu.setVisible(false);
            // A floatable toolbar is neither hidden nor restored by this mode.
            if (!this.toolBar.isFloatable()) {
                this.toolBar.setVisible(false);
            }
            // The desktop must leave the split pane first because a component can have only one
            // parent; JFrame.add then places it in the content pane's centre.
            this.spCenter.remove(this.mdiDesktop);
            this.remove(this.spCenter);
            this.add(this.mdiDesktop);
            this.statusBar.setVisible(false);
        }
        else {
            this.menu.setVisible(this.menuVisible);
            if (!this.toolBar.isFloatable()) {
                this.toolBar.setVisible(this.toolBarVisible);
            }
            // Reverse order: the desktop leaves the frame, goes back into the split pane's empty
            // top slot, and the split pane returns to the centre.
            this.remove(this.mdiDesktop);
            this.spCenter.add(this.mdiDesktop);
            this.add(this.spCenter);
            this.statusBar.setVisible(this.statusBarVisible);
        }
        // In both directions the selected window's gkLabel on its map panel is hidden.
        int selectedId = this.mdiDesktop.getSelectedId();
        if (selectedId > 0) {
            this.mdiDesktop.getMdiFenster(selectedId).getPanelKarte().gkLabel.setVisible(false);
        }
    }

    /**************************************************************************
     * @return  Modus verschieben setzen
     */
    public boolean isModusVerschieben() {
        return this.modusVerschieben;
    }

    /**************************************************************************
     * @param b Modus verschieben setzen
     */
    public void setModusVerschieben(boolean b) {
        // Mirrors setModusAusschneiden: turning move mode on clears cut mode directly and switches
        // off local Tissot drawing through its setter.
        this.modusVerschieben = b;

        this.menu.getMAnsicht().getMAnsichtModusVerschieben().
            setChecked(this.modusVerschieben);
        this.toolBar.getBAnsichtModusVerschieben().
            setSelected(this.modusVerschieben);

        if (this.modusVerschieben) {
            if (this.modusAusschneiden) {
                this.modusAusschneiden = false;
                this.menu.getMAnsicht().getMAnsichtModusAusschneiden().
                    setChecked(false);
                this.toolBar.getBAnsichtModusAusschneiden().
                    setSelected(false);
            }
            if (this.lokaleTissotZeichnen) {
                this.setLokaleTissotZeichnen(false);
            }
        }
    }

    /**************************************************************************
     * @return  Netz zeichnen setzen
     */
    public boolean isNetzZeichnen() {
        return this.netzZeichnen;
    }

    /**************************************************************************
     * @param  b  Netz zeichnen setzen
     */
    public void setNetzZeichnen(boolean b) {
        // Besides the grid, this controls the tropics: the tropics menu item is enabled only while
        // the grid is drawn, and the map draws tropics only if both flags are true.
        this.netzZeichnen = b;

        User.preferences.setNetzZeichnen(this.netzZeichnen);
        int idMdi = this.mdiDesktop.getSelectedId();
        if (idMdi > 0) {
            MdiFenster mdiFenster = this.mdiDesktop.getMdiFenster(idMdi);
            mdiFenster.getKarte().setNetzZeichnen(this.netzZeichnen);
            // Wendekreise anpassen
            this.menu.getMAnsicht().getMAnsichtWendekreiseZeichnen().
                setEnabled(this.netzZeichnen);
            // With the grid off, the map gets false for tropics while the wendekreiseZeichnen
            // field keeps its value, so turning the grid back on restores the previous tropics
            // setting.
            if (this.netzZeichnen) {
                mdiFenster.getKarte().setWendekreiseZeichnen
                (
                    this.wendekreiseZeichnen
                );
            }
            else {
                mdiFenster.getKarte().setWendekreiseZeichnen(false);
            }
            mdiFenster.setKarteVeraendert(true);
            mdiFenster.karteToScreen(0);
        }
    }

    /**************************************************************************
     * @return  Orte zeichnen setzen
     */
    public boolean isOrteZeichnen() {
        return this.orteZeichnen;
    }

    /**************************************************************************
     * @param  b  Orte zeichnen setzen
     */
    public void setOrteZeichnen(boolean b) {
        // Same persist-apply-redraw steps as the other map-drawing setters, for places.
        this.orteZeichnen = b;

        User.preferences.setOrteZeichnen(this.orteZeichnen);
        int idMdi = this.mdiDesktop.getSelectedId();
        if (idMdi > 0) {
            MdiFenster mdiFenster = this.mdiDesktop.getMdiFenster(idMdi);
            mdiFenster.getKarte().setOrteZeichnen(this.orteZeichnen);
            mdiFenster.setKarteVeraendert(true);
            mdiFenster.karteToScreen(0);
        }
    }

    /**************************************************************************
     * @return  SplitPane aus MDI-Desktop und KartenListe
     */
    public JSplitPane getSpCenter() {
        return this.spCenter;
    }

    /**************************************************************************
     * @param spCenter  SplitPane aus MDI-Desktop und KartenListe
     */
    public void setSpCenter(JSplitPane spCenter) {
        // Only replaces the reference; the pane already shown in the frame stays where it is.
        this.spCenter = spCenter;
    }

    /**************************************************************************
     * @return  StatusBar
     */
    public StatusBar getStatusBar() {
        return this.statusBar;
    }

    /**************************************************************************
     * @param statusbar StatusBar
     */
    public void setStatusBar(StatusBar statusbar) {
        // Only replaces the reference; the status bar already shown in the frame is not swapped.
        this.statusBar = statusbar;
    }

    /**************************************************************************
     * @return  Wird die Statuszeile angezeigt?
     */
    public boolean isStatusBarVisible() {
        return this.statusBarVisible;
    }

    /**************************************************************************
     * @param b Statuszeile anzeigen
     */
    public void setStatusBarVisible(boolean b) {
        // Persists and applies only on a change, so calling with the current value neither writes
        // preferences nor touches the bar.
        if (b != this.statusBarVisible) {
            this.statusBarVisible = b;

            User.preferences.setStatusBarVisible(b);
            this.statusBar.setVisible(b);
        }
    }

    /**************************************************************************
     * @return  tissotFenster
     */
    public TissotFenster getTissotFenster() {
        return this.tissotFenster;
    }

    /**************************************************************************
     * @param tissotFenster TissotFenster
     */
    public void setTissotFenster(TissotFenster tissotFenster) {
        // Plain setter; setLokaleTissotZeichnen also assigns this field when it opens a window.
        this.tissotFenster = tissotFenster;
    }

    /**************************************************************************
     * @return  Tissots zeichnen setzen
     */
    public boolean isTissotsZeichnen() {
        return this.tissotsZeichnen;
    }

    /**************************************************************************
     * @param b Tissots zeichnen setzen
     */
    public void setTissotsZeichnen(boolean b) {
        // Turning Tissot drawing on also sets the map's grid density to 30 in both U and V;
        // turning it off leaves the density as it was.
        this.tissotsZeichnen = b;

        User.preferences.setTissotsZeichnen(this.tissotsZeichnen);
        int idMdi = this.mdiDesktop.getSelectedId();
        if (idMdi > 0) {
            MdiFenster mdiFenster = this.mdiDesktop.getMdiFenster(idMdi);
            mdiFenster.getKarte().setTissotsZeichnen(this.tissotsZeichnen);
            if (this.tissotsZeichnen) {
                mdiFenster.getKarte().setNetzdichteU(30);
                mdiFenster.getKarte().setNetzdichteV(30);
            }
            mdiFenster.setKarteVeraendert(true);
            mdiFenster.karteToScreen(0);
        }
    }

    /**************************************************************************
     * @return  Toolbar
     */
    public Toolbar getToolBar() {
        return this.toolBar;
    }

    /**************************************************************************
     * @param toolBar   Toolbar
     */
    public void setToolBar(Toolbar toolBar) {
        this.toolBar = toolBar;
    }

    /**************************************************************************
     * @return  Wird die Toolbar verschiebbar angezeigt?
     */
    public boolean isToolBarFloatable() {
        return this.toolBarFloatable;
    }

    /**************************************************************************
     * @param b Toolbar verschiebbar anzeigen?
     */
    public void setToolBarFloatable(boolean b) {
        // Floatability is persisted and applied only on a change.
        if (b != this.toolBarFloatable) {
            this.toolBarFloatable = b;

            User.preferences.setToolBarFloatable(b);
            this.toolBar.setFloatable(b);
        }
    }

    /**************************************************************************
     * @return  Wird die Toolbar angezeigt?
     */
    public boolean isToolBarVisible() {
        return this.toolBarVisible;
    }

    /**************************************************************************
     * @param b Toolbar anzeigen?
     */
    public void setToolBarVisible(boolean b) {
        // Ignored while the toolbar is floatable: the flag, the preference and the toolbar all
        // stay as they were.
        if (b != this.toolBarVisible && !this.toolBar.isFloatable()) {
            this.toolBarVisible = b;

            User.preferences.setToolBarVisible(b);
            this.toolBar.setVisible(b);
        }
    }

    /**************************************************************************
     * @return  Wird Datum und Uhrzeit angezeigt?
     */
    public boolean isTimeVisible() {
        return this.timeVisible;
    }

    /**************************************************************************
     * @param b Datum und Uhrzeit anzeigen?
     */
    public void setTimeVisible(boolean b) {
        // Showing or hiding date and time adds or removes the time panel in the status bar,
        // persisted only on a change.
        if (b != this.timeVisible) {
            this.timeVisible = b;

            User.preferences.setTimeVisible(b);
            if (b) {
                this.statusBar.addPanelTime();
            }
            else {
                this.statusBar.removePanelTime();
            }
        }
    }

    /**************************************************************************
     * @return  Wendekreise zeichnen setzen
     */
    public boolean isWendekreiseZeichnen() {
        return this.wendekreiseZeichnen;
    }

    /**************************************************************************
     * @param  b  Wendekreise zeichnen setzen
     */
    public void setWendekreiseZeichnen(boolean b) {
        // Same persist-apply-redraw steps as the other map-drawing setters, for tropics; it does
        // not consult the grid flag.
        this.wendekreiseZeichnen = b;

        User.preferences.setWendekreiseZeichnen(this.wendekreiseZeichnen);
        int idMdi = this.mdiDesktop.getSelectedId();
        if (idMdi > 0) {
            MdiFenster mdiFenster = this.mdiDesktop.getMdiFenster(idMdi);
            mdiFenster.getKarte().setWendekreiseZeichnen(this.wendekreiseZeichnen);
            mdiFenster.setKarteVeraendert(true);
            mdiFenster.karteToScreen(0);
        }
    }

    /**************************************************************************
     * @return  Wracks zeichnen setzen
     */
    public boolean isWracksZeichnen() {
        return this.wracksZeichnen;
    }

    /**************************************************************************
     * @param  b  Wracks zeichnen setzen
     */
    public void setWracksZeichnen(boolean b) {
        // Same persist-apply-redraw steps as the other map-drawing setters, for wrecks.
        this.wracksZeichnen = b;

        User.preferences.setWracksZeichnen(this.wracksZeichnen);
        int idMdi = this.mdiDesktop.getSelectedId();
        if (idMdi > 0) {
            MdiFenster mdiFenster = this.mdiDesktop.getMdiFenster(idMdi);
            mdiFenster.getKarte().setWracksZeichnen(this.wracksZeichnen);
            mdiFenster.setKarteVeraendert(true);
            mdiFenster.karteToScreen(0);
        }
    }

    /*************************************************************************
     * Event: Component Listener
     *
     * @param event             ComponentEvent
     */
    @Override
    public void componentHidden(ComponentEvent event) {}

    /*************************************************************************
     * Event: Component Listener
     *
     * @param event             ComponentEvent
     */
    @Override
    public void componentMoved(ComponentEvent event) {
        // The screen location is stored as the position for the next start; getLocationOnScreen
        // throws IllegalComponentStateException when the component is not showing, and then the
        // previously stored position is kept.
        try {
            User.preferences.
                setHauptFensterX(event.getComponent().getLocationOnScreen().x);
            User.preferences.
                setHauptFensterY(event.getComponent().getLocationOnScreen().y);
        }
        catch (IllegalComponentStateException e) {
            // Ignorieren.
        }
    }

    /*************************************************************************
     * Event: Component Listener
     *
     * @param event             ComponentEvent
     */
    @Override
    public void componentResized(ComponentEvent event) {
        // Width and height are recorded on every resize and written to disk only when close()
        // saves the user preferences.
        User.preferences.setHauptFensterWidth(event.getComponent().getSize().width);
        User.preferences.setHauptFensterHeight(event.getComponent().getSize().height);
    }

    /*************************************************************************
     * Event: Component Listener
     *
     * @param event             ComponentEvent
     */
    @Override
    public void componentShown(ComponentEvent event) {}

    /*************************************************************************
     * Event: Key Listener
     *
     * @param event         KeyEvent
     */
    @Override
    public void keyPressed(KeyEvent event) {}

    /*************************************************************************
     * Event: Key Listener
     *
     * @param event         KeyEvent
     */
    @Override
    public void keyReleased(KeyEvent event) {}

    /*************************************************************************
     * Event: Key Listener
     *
     * @param event         KeyEvent
     */
    @Override
    public void keyTyped(KeyEvent event) {}

    /*************************************************************************
     * Event: WindowListener
     *
     * @param event         Das Fenster hat den Fokus.
     */
    @Override
    public void windowActivated(WindowEvent event) {
        // The direct-help toolbar button is shown only while this frame is active and hidden again
        // by windowDeactivated.
        this.toolBar.getBDirekthilfe().setVisible(true);
    }

    /*************************************************************************
     * Event: WindowListener
     *
     * @param event         Das Fenster wurde geschlossen.
     */
    @Override
    public void windowClosed(WindowEvent event) {
    }

    /*************************************************************************
     * Event: WindowListener
     *
     * @param event         Programm wird beendet.
     */
    @Override
    public void windowClosing(WindowEvent event) {
        // Because the default close operation does nothing, this is the only way the close button
        // takes effect, and close() can still refuse.
        this.close();
    }

    /*************************************************************************
     * Event: WindowListener
     *
     * @param event         Der Fokus innerhalb des Fensters geht verloren.
     */
    @Override
    public void windowDeactivated(WindowEvent event) {
        // Hides the direct-help button while another window has the focus.
        this.toolBar.getBDirekthilfe().setVisible(false);
    }

    /*************************************************************************
     * Event: WindowListener
     *
     * @param event         Das Fenster wird deiconifiziert.
     */
    @Override
    public void windowDeiconified(WindowEvent event) {}

    /*************************************************************************
     * Event: WindowListener
     *
     * @param event         Das Fenster wird iconifiziert.
     */
    @Override
    public void windowIconified(WindowEvent event) {}

    /*************************************************************************
     * Event: WindowListener
     *
     * @param event         Das Fenster wurde geöffnet.
     */
    @Override
    public void windowOpened(WindowEvent event) {}
}
