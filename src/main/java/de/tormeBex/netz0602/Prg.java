/*
 * Starts the application in a fixed order and offers static entry points that open dialogs for a
 * selected MDI window. main checks the Java version, then creates the user, directory, debug and
 * data objects while advancing a logo window's progress bar. It then installs a global key
 * dispatcher and builds the main frame with a first MDI window. The show methods all use the
 * static hauptFenster, so they depend on main having set it. Most of them reject idMdi <= 0 or an
 * unsuitable map state and write a warning through Debug instead of opening a dialog. Where a
 * toolbar button belongs to a dialog, it is selected before the dialog is constructed and
 * deselected once the constructor returns.
 */
package de.tormeBex.netz0602;

import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.gui.NetzKeyListener;
import de.tormeBex.netz0602.gui.NetzToggleButton;
import de.tormeBex.netz0602.gui.animationFenster.AnimationFenster;
import de.tormeBex.netz0602.gui.dialoge.DlgEntwurf;
import de.tormeBex.netz0602.gui.dialoge.DlgEntwurfsdaten;
import de.tormeBex.netz0602.gui.dialoge.DlgInfoUeber;
import de.tormeBex.netz0602.gui.dialoge.DlgKarteFormat;
import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.gui.dialoge.DlgNetzdichte;
import de.tormeBex.netz0602.gui.dialoge.DlgOptionen;
import de.tormeBex.netz0602.gui.dialoge.DlgRegistrierung;
import de.tormeBex.netz0602.gui.dialoge.DlgZoom;
import de.tormeBex.netz0602.gui.logoFenster.LogoFenster;
import de.tormeBex.netz0602.gui.programmFenster.HauptFenster;
import de.tormeBex.netz0602.hilfe.Hilfe;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Verzeichnisse;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.KeyboardFocusManager;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * In der Klasse Prg steht das Hauptprogramm des Projektes.
 */
public class Prg {

    // Kennzeichnung Praxisbuch
    public final static boolean PRAXMOD = true;

    // Versionsnummer
    public final static int VERSION_MAJOR = 6;
    public final static int VERSION_MINOR = 2;
    public final static String BUILD = "b002";

    // globale Elemente
    public static HauptFenster hauptFenster = null;

    /**
     * Set once in main, with a file name built from the GUI language id.
     */
    public static Hilfe hilfe = null;

    // ==================================================================================

    public static void main(String[] args) {

        // Systemanalyse
        systemAnalyse();

        // User anlegen
        new User();

        // LogoFenster anlegen
        LogoFenster logoFenster = new LogoFenster(Konst.PATH_IMAGES + "logoWindow.gif", new JFrame(), 100);

        // Verzeichnisse anlegen
        new Verzeichnisse();
        // Progress is set to fixed values between the setup steps: 1 after the directories, 3
        // after Debug, and 100 once Data has been constructed.
        logoFenster.setProgressValue(1, "1 %");

        // Debug anlegen
        new Debug();
        logoFenster.setProgressValue(3, "3 %");

        // Data anlegen
        new Data(logoFenster);
        logoFenster.setProgressValue(100, "100 %");

        // Hilfe anlegen
        hilfe = new Hilfe("netzHilfe" + Konst.GUI_LANGUAGE_ID + ".hs");

        // KeyboardFocusManager für KeyboardAccelerators erstellen
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new NetzKeyListener());

        // Rahmen anlegen
        hauptFenster = new HauptFenster();

        // MDI-Desktop zeichnen und erstes MDI-Fenster anlegen
        hauptFenster.getMdiDesktop().createMdiFenster();

    }

    // ==================================================================================

    /**
     * Beendet das Programm, nachdem die Debugausgabe geschlossen wurde.
     */
    public static void exit(int status) {

        // Any exception while closing the debug output is swallowed, so that System.exit below is
        // still reached.
        try {
            Debug.close();
        } catch (Exception e) {

            // keine Debugausgabe erzeugen
        }

        // Beenden der Java Virtual Machine
        System.exit(status);
    }


    /**
     * Animationsdialog
     * @param idMdi Fenster-ID
     */
    public static void showDlgAnimation(int idMdi) {

        // A positive idMdi means a window is selected. Zero or a negative value only logs a
        // warning.
        if (idMdi > 0) {

            // darf der Dialog geoeffnet werden?
            if (hauptFenster.getMdiDesktop().getMdiFenster(idMdi).isKarteGezeichnet() == false) {

                // Button in Toolbar selektieren
                NetzToggleButton btn = hauptFenster.getToolBar().getBAnimation();
                // The toolbar may not provide this button, so selecting and deselecting it are
                // both skipped on null.
                if (btn != null)
                    btn.setSelected(true);

                // Animationsdialog instanzieren
                new AnimationFenster(hauptFenster, Texte.getString("dlgAnimationTitel"), true, idMdi, 0);

                // Button in Toolbar deselektieren
                if (btn != null)
                    btn.setSelected(false);

            } else {

                // A map that is already drawn blocks the animation, and only a warning is logged.
                Debug.println("Prg.showDlgAnimation()", "WARNUNG: MDI-Fenster " + idMdi + " ist schon belegt.");
            }

        } else {

            Debug.println("Prg.showDlgAnimation()", "WARNUNG: Kein MDI-Fenster selektiert.");
        }
    }

    /**
     * Entwurf/unechten Entwurf auswählen
     * 
     * @param art Entwurf (1) oder unechter Entwurf (2)
     * @param idMdi Fenster-ID
     */
    public static void showDlgEntwurf(int art, int idMdi) {

        // Same guards as the animation dialog: the dialog needs a selected window whose map is not
        // drawn yet.
        if (idMdi > 0) {

            // darf der Dialog geoeffnet werden?
            if (hauptFenster.getMdiDesktop().getMdiFenster(idMdi).isKarteGezeichnet() == false) {

                // Button in Toolbar selektieren
                NetzToggleButton btn = null;
                // art picks the toolbar button. For a value other than 1 or 2, btn stays null and
                // the dialog switch below opens nothing.
                switch (art) {
                    case 1:
                        btn = hauptFenster.getToolBar().getBEchterEntwurf();
                        break;
                    case 2:
                        btn = hauptFenster.getToolBar().getBUnechterEntwurf();
                        break;
                }
                if (btn != null)
                    btn.setSelected(true);

                // Karte holen
                Karte karte = hauptFenster.getMdiDesktop().getMdiFenster(idMdi).getKarte();

                // Defaultwerte interpretieren
                int e1, e2, e3;
                // The stored design values are reused only if a design was chosen and its E1
                // matches the requested art. Otherwise the defaults are art, 1, 1. Example: a
                // stored E1 of 2 with art 1 gives e1=1, e2=1, e3=1.
                if (hauptFenster.getMdiDesktop().getMdiFenster(idMdi).isEntwurfGewaehlt()) {
                    // E laden
                    if (karte.getEntwurf().getE1() == art) {
                        // E1
                        e1 = karte.getEntwurf().getE1();
                        // e2
                        e2 = karte.getEntwurf().getE2();
                        // e3
                        e3 = karte.getEntwurf().getE3();
                    } else {
                        e1 = art;
                        e2 = 1;
                        e3 = 1;
                    }
                } else {
                    e1 = art;
                    e2 = 1;
                    e3 = 1;
                }

                // Dialog
                switch (art) {
                    case 1:
                        // Both cases pass the same values; only the title text differs between a
                        // real and a non-real design.
                        new DlgEntwurf(hauptFenster, Texte.getString("dlgEchterEntwurfTitel"), true, idMdi, e1, e2, e3);
                        break;
                    case 2:
                        new DlgEntwurf(hauptFenster, Texte.getString("dlgUnechterEntwurfTitel"), true, idMdi, e1, e2, e3);
                        break;
                }

                // Button in Toolbar deselektieren
                if (btn != null)
                    btn.setSelected(false);

            } else {

                // Reached when the map is already drawn, so the design can no longer be chosen in
                // this window.
                Debug.println("Prg.showDlgEntwurf()", "WARNUNG: Karte in MDI-Fenster " + idMdi
                        + " ist schon gezeichnet.");
            }

        } else {

            Debug.println("Prg.showDlgEntwurf()", "WARNUNG: Kein MDI-Fenster selektiert.");
        }
    }

    /**
     * Dialog zum Ändern der Entwurfsdaten
     * @param idMdi Fenster-ID
     */
    public static void showDlgEntwurfsdaten(int idMdi) {

        // Only the window selection is checked here; the map state is not tested.
        if (idMdi > 0) {

            new DlgEntwurfsdaten(hauptFenster, Texte.getString("dlgEntwurfsdatenTitel"), true, idMdi);

        } else {

            // This Debug.println call takes an extra second argument, unlike the two-argument
            // calls elsewhere.
            Debug.println("Prg.showDlgEntwurfsdaten()", "mEntwurfsDatenVeraendern",
                    "WARNUNG: Kein MDI-Fenster selektiert.");
        }
    }

    /**
     * Dateiauswahldialog
     * @param fileTyp Dateityp
     * @return Datei (File) bzw. <code>null</code>
     */
    public static File showDlgFileChooser(int fileTyp) {

        // Variablen
        String defaultDir = "", dlgTitle = "";
        // Stays null only on the default path, which returns before the chooser is built.
        FileFilter fileFilter = null;

        // Parameter pruefen
        switch (fileTyp) {
            // Both file types start in the "maps" directory. They differ in title text and
            // extension filter: "ntz" for maps, "txt" for the Tissot output.
            case Konst.FILETYP_KARTE:
                defaultDir = "maps"; // relativ zum Arbeitsverzeichnis
                dlgTitle = Texte.getString("bKarteLaden", 1);
                fileFilter = new FileNameExtensionFilter(Texte.getString("filterNameKarte") + "  ( *." + "ntz"
                        + " )", "ntz");
                break;
            case Konst.FILETYP_TISSOT:
                defaultDir = "maps"; // relativ zum Arbeitsverzeichnis
                dlgTitle = Texte.getString("bTissotSpeichern", 1);
                fileFilter = new FileNameExtensionFilter(Texte.getString("filterNameTissot") + "  ( *."
                        + "txt" + " )", "txt");
                break;
            // An unknown file type returns null without showing any dialog.
            default:
                return null;
        }

        // Dateiauswahldialog im Projektverzeichnis
        JFileChooser fc = new JFileChooser(new File(defaultDir));
        fc.setDialogTitle(dlgTitle);
        fc.addChoosableFileFilter(fileFilter);
        // Disabling the accept-all filter leaves the single extension filter as the only choice.
        fc.setAcceptAllFileFilterUsed(false);
        fc.setMultiSelectionEnabled(false);
        // Returns the chosen file only on approval. Cancel or an error yields null, and callers
        // must handle that.
        if (fc.showOpenDialog(hauptFenster.getMdiDesktop()) == JFileChooser.APPROVE_OPTION)
            return fc.getSelectedFile();
        else
            return null;
    }

    /**
     * Dialog "Über"
     */
    public static void showDlgInfoUeber() {

        new DlgInfoUeber(hauptFenster, Texte.getString("dlgInfoUeber"), true);
    }

    /**
     * Bildformat einstellen
     * @param idMdi Fenster-ID
     */
    public static void showDlgKarteFormat(int idMdi) {

        // Needs only a selected window; the format dialog does not check whether a map is drawn.
        if (idMdi > 0) {

            new DlgKarteFormat(hauptFenster, Texte.getString("dlgFormat"), true, idMdi);

        } else {

            Debug.println("Prg.showDlgKarteFormat", "mKarteSpeichernUnter", "WARNUNG: Kein MDI-Fenster selektiert.");
        }
    }

    /**
     * Dialog <code>DlgNetzdichte</code> starten
     * @param idMdi Fenster-ID
     */
    public static void showDlgNetzdichte(int idMdi) {

        // The guard here is the reverse of the animation and design dialogs: the map must already
        // be drawn, and its net must be enabled for drawing.
        if (idMdi > 0) {

            // darf der Dialog geoeffnet werden?
            if (hauptFenster.getMdiDesktop().getMdiFenster(idMdi).isKarteGezeichnet()) {

                // A drawn map without a net to draw only logs a warning.
                if (hauptFenster.getMdiDesktop().getMdiFenster(idMdi).getKarte().isNetzZeichnen()) {

                    // Button in Toolbar selektieren
                    hauptFenster.getToolBar().getBAnsichtNetzdichte().setSelected(true);

                    // Netzdichte-Dialog instanzieren
                    new DlgNetzdichte(hauptFenster, Texte.getString("dlgNetzdichteTitel"), true, idMdi);

                    // Button in Toolbar deselektieren
                    hauptFenster.getToolBar().getBAnsichtNetzdichte().setSelected(false);

                } else {

                    Debug.println("Prg.showDlgNetzdichte()", "WARNUNG: Es wird kein Netz gezeichnet.");
                }

            } else {

                Debug.println("Prg.showDlgNetzdichte()", "WARNUNG: Keine Karte in MDI-Fenster " + idMdi
                        + " gezeichnet.");
            }

        } else {

            Debug.println("Prg.showDlgNetzdichte()", "WARNUNG: Kein MDI-Fenster selektiert.");
        }
    }

    /**
     * Dialog Programmoptionen
     */
    public static void showDlgOptionen() {

        new DlgOptionen(hauptFenster, Texte.getString("dlgOptionenTitel"), true);
    }

    /**
     * Dialog Programmregistrierung
     */
    public static void showDlgRegistrierung() {

        new DlgRegistrierung(hauptFenster, Texte.getString("dlgRegistrierung"), true);
    }

    /**
     * Dialog <code>DlgZoom</code> starten
     * @param idMdi Fenster-ID
     */
    public static void showDlgZoom(int idMdi) {

        // Zooming needs a drawn map in the selected window. Unlike the density dialog, the net
        // setting is not checked.
        if (idMdi > 0) {

            // darf der Dialog geoeffnet werden?
            if (hauptFenster.getMdiDesktop().getMdiFenster(idMdi).isKarteGezeichnet()) {

                // Button in Toolbar selektieren
                hauptFenster.getToolBar().getBAnsichtZoomen().setSelected(true);

                // Zoom-Dialog instanzieren
                new DlgZoom(hauptFenster, Texte.getString("dlgZoomTitel"), true, idMdi);

                // Button in Toolbar deselektieren
                hauptFenster.getToolBar().getBAnsichtZoomen().setSelected(false);

            } else {

                Debug.println("Prg.showDlgZoom()", "WARNUNG: Keine Karte in MDI-Fenster " + idMdi + " gezeichnet.");
            }

        } else {

            Debug.println("Prg.showDlgZoom()", "WARNUNG: Kein MDI-Fenster selektiert.");
        }
    }

    /**
     * Analyse des vorhandenen Systems
     */
    private static void systemAnalyse() {

        // Analyse System (Java-Version)
        String javaVersion = System.getProperty("java.version");

        // Java-Subversion analysieren (Versionen ohne zweiten Punkt sind neuer als 1.4)
        int pos = javaVersion.indexOf('.', javaVersion.indexOf('.') + 1);
        // The text up to the second dot is parsed as a number and compared with 1.4. "1.3.1" gives
        // "1.3", which shows the message and calls exit(0). "17.0.2" gives "17.0" and passes. A
        // version without a second dot, such as "9", gives pos -1 and skips the check.
        if (pos > 0 && Double.parseDouble(javaVersion.substring(0, pos)) < 1.4) {

            // Warnungen ausgeben und Ende
            DlgMeldung.showMessageDlg(null, Texte.getString("systemAnalyse"), DlgMeldung.getMessage("MESS_JAVA_VERSION_AKTUALISIEREN")
                    .replaceAll("<<JAVAVERSION>>", javaVersion), 0);

            // Programmende
            exit(0);
        }
    }

} // ---------------------------------------------------------------
