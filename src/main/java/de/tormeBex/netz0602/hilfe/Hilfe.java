package de.tormeBex.netz0602.hilfe;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

/*
 * Daten und Funktionalitaeten fuer die Hilfen in Dialogen und Rahmen
 */
public class Hilfe
{
    private JDialog                 helpFromDlg;        // aktuelle Hilfe zum aktuellen mdi-Kind
    private JDialog                 parentDlg;          // Dialog, dem das aufrufende Kindfenster zugeordnet ist
    private int                     parentDlgX;         // Abstand des Parent-Dialogs vom linken Bildschirmrand
    private int                     parentDlgY;         // Abstend des Parent-Dialogs vom oberen Bildshirmrand
    /**
     * Read once when Hilfe is created; every later help layout uses this size.
     */
    private Dimension               screenWork         = Tools.getScreenWorkSize(); // gesamte bzw. nutzbare Bildschirmgroesse

    private HelpBroker              helpBroker;
    private HelpSet                 helpSet;


    //==============================================================================================
    //
    //                                       Konstruktor
    //
    //==============================================================================================
    public Hilfe (final String helpSetFile)
    {
        // initHelpSet returns null when the help set cannot be found or loaded; the broker then
        // stays null.
        this.helpSet    = this.initHelpSet (helpSetFile);
        this.helpBroker = (this.helpSet != null) ? this.helpSet.createHelpBroker () : null;
        this.helpFromDlg = null;
    }


    /**
     * Leaves helpSet, helpBroker and helpFromDlg null; only screenWork is set, by its field
     * initializer.
     */
    public Hilfe ()
    {
    }



    //==============================================================================================
    //
    //                                   Hilfe-Fenster schliessen
    //
    //==============================================================================================
    public void closeHelpFromDlg ()
    {
        // aktuelle Hilfe schliessen
        this.helpFromDlg.dispose ();
        // Needs a dialog opened by displayHelpFromDlg. Clearing the reference makes getHelpFromDlg
        // report no open help.
        this.helpFromDlg = null;

        // Parent-Dialog wieder an seine urspruengliche Position setzen
        if (this.parentDlg != null)
        {
            // Moves the parent back to the position saved in displayHelpFromDlg, undoing the shift
            // to the left screen edge.
            this.parentDlg.setLocation (this.parentDlgX, this.parentDlgY);
        }
    }


    //==============================================================================================
    //
    //                                   Hilfe-Fenster oeffnen
    //
    //==============================================================================================
    public void displayHelpFromDlg (final JDialog    parent,
                                    final String     mapID,
                                    final String     navigatorName)
    {

        int      dlgWidth;                              // Breite des Hilfe-Dialogs
        int      dlgHeight;                             // Hoehe des Hilfe-Dialogs
        int      locationX;                             // linker Rand des Hilfe-Dialogs
        int      locationY;                             // oberer Rand des Hilfe-Dialogs

        if (parent != null)
        {
            // Dimension des verkleinerten Parent-Dialogs bestimmen
            // Saved before the parent is moved so closeHelpFromDlg can put it back.
            if (this.helpFromDlg == null || this.parentDlg != parent)
            {
                this.parentDlgX = parent.getX ();
                this.parentDlgY = parent.getY ();
            }
            this.parentDlg  = parent;

            // The help takes the space right of the parent, but at least a third of the screen.
            // Screen 1600 wide: parent 1000 gives max(600, 533) = 600; parent 1400 gives max(200,
            // 533) = 533, which overlaps the parent.
            dlgWidth  = Math.max (this.screenWork.width - parent.getWidth (), this.screenWork.width / 3);
            dlgHeight = this.screenWork.height;
            // Right-aligned at the screen edge, full height from the top.
            locationX = this.screenWork.width - dlgWidth;
            locationY = 0;
            // Keeps the parent's height position and moves it to the left edge so both dialogs sit
            // side by side.
            parent.setLocation (0, parent.getY ());

            // Hilfe-Dialog darstellen
            this.helpFromDlg = new JDialog (parent, Texte.getString ("hilfeTitel"), false);
        }
        else
        {
            // Without a parent the help takes the right half: screen 1600 wide gives width 800 at
            // x = 800.
            dlgWidth  = this.screenWork.width / 2;
            dlgHeight = this.screenWork.height;
            locationX = Math.max (0, this.screenWork.width - dlgWidth);
            locationY = 0;

            // Hilfe-Dialog darstellen
            this.helpFromDlg = new JDialog (Prg.hauptFenster, Texte.getString ("hilfeTitel"), false);
        }

        try
        {
            JHelp helpViewer = new JHelp (this.helpSet);   // Hilfedaten zum Helpviewer

            // An ID missing from the help map throws; the catch then logs and discards the dialog
            // created above.
            helpViewer.setCurrentID (mapID);               // Position der Hilfeseite setzen

            Enumeration navigators = helpViewer.getHelpNavigators ();       // alle Navigatoren
            JHelpNavigator jhNavigator = null;

            // If no name matches, jhNavigator stays null and the viewer keeps its default
            // navigator. A null navigatorName matches none.
            while (navigators.hasMoreElements ())                           // Navigator raussuchen
            {
                JHelpNavigator candidate = (JHelpNavigator) navigators.nextElement ();
                if (candidate.getNavigatorName ().equals (navigatorName))
                {
                    jhNavigator = candidate;
                    break;
                }
            }

            if (jhNavigator != null)
            {
                helpViewer.setCurrentNavigator (jhNavigator);               // und Navigator setzen
            }

            // JDialog zusammenbauen und sichtbar machen
            this.helpFromDlg.setLocation (locationX, locationY);
            this.helpFromDlg.setSize (dlgWidth, dlgHeight);
            this.helpFromDlg.getContentPane ().add (helpViewer);
            this.helpFromDlg.addWindowListener (new HelpFromDlgWindowAdapter ());
            // Closing goes only through HelpFromDlgWindowAdapter: closing the current help restores
            // the parent position, closing an older help window only disposes of it.
            this.helpFromDlg.setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);
            this.helpFromDlg.setVisible (true);
        }
        catch (Exception ex)
        {
            // Any failure is logged and the help dialog is closed as by the user; the caller is
            // not told.
            Debug.println ("Hilfe.displayHelpFromDlg()", "W a r n u n g", "HelpViewer konnte nicht dargestellt werden.");
            closeHelpFromDlg ();
        }
    }


    //==============================================================================================
    //
    //                                     Hilfetexte definieren
    //
    //==============================================================================================
    private HelpSet initHelpSet (final String helpSetFile)
    {
        HelpSet      helpSet = null;                 // Hilfetexte
        ClassLoader  classLoader;                    // aktueller ClassLoader
        URL          url;                            // Pfad der Hilfetexte

        try
        {
            classLoader = Hilfe.class.getClassLoader ();
            // The help set file is looked up through the class loader that loaded Hilfe.
            url         = HelpSet.findHelpSet (classLoader, helpSetFile);
            helpSet     = new HelpSet (null, url);
            Debug.println ("Hilfe.initHelpSet()", "Information: ", "URL = " + url);
        }
        catch (Exception ex)
        {
            // Any failure leaves helpSet null as the return value.
            Debug.println ("Hilfe.initHelpSet()", "W a r n u n g : ", "API HelpSet nicht gefunden.");
        }
        return helpSet;
    }



    //==============================================================================================
    //
    //                                         Setter , Getter
    //
    //==============================================================================================
    public HelpBroker getHelpBroker ()
    {
        return this.helpBroker;
    }


    public void setHelpBroker (final HelpBroker helpBroker)
    {
        this.helpBroker = helpBroker;
    }


    public JDialog getHelpFromDlg ()
    {
        return this.helpFromDlg;
    }


    public void setHelpFromDlg (final JDialog dlg)
    {
        // Replacing the reference does not dispose a dialog already open.
        this.helpFromDlg = dlg;
    }


    public HelpSet getHelpSet ()
    {
        return this.helpSet;
    }


    public void setHelpSet (final HelpSet helpSet)
    {
        this.helpSet = helpSet;
    }



    //==============================================================================================
    //
    //                                  Hilfe.HelpFromDlgWindowAdapter
    //                                  Klasse zur Behandlung von Event
    //                                       des Hilfe(DialogDlg)Fensters
    //==============================================================================================
    class HelpFromDlgWindowAdapter extends WindowAdapter
    {
        @Override
        public void windowClosing (final WindowEvent e)
        {
            // The window close button of the current help ends in the same path as a programmatic
            // close; an older help window (opened before the current one) is only disposed.
            if (e.getWindow () == helpFromDlg)
            {
                closeHelpFromDlg ();
            }
            else
            {
                e.getWindow ().dispose ();
            }
        }
    }
}
