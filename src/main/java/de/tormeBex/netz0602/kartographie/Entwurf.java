/*
 * Loads one map projection design from the entwurfsDaten table by its id and keeps it as a set of
 * parameters with getters and setters. The main constructor runs initEntwurfsDaten, which reads
 * the first matching record through a fixed chain of init methods, each filling one group of
 * fields and returning an error code. If any step fails, a message dialog is shown and Prg.exit(0)
 * is called. Otherwise the id is split into the systematics fields, and the map centre is computed
 * by Kartenmitte from the filled object. uMin, uMax and uSchnitt are rebuilt from u0 on each
 * getter call, and clone(int) gives a copy with its own arrays and its own Kartenbezugssystem for
 * another MDI window.
 */
package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Repräsentation eines aus der Datenbank geladenen Kartennetzentwurfs.
 */
public class Entwurf implements Cloneable {
    // Konstanten
    public static final int STATUS_ENTWICKLUNG = 1; // d.h. der Entwurf soll noch überarbeitet werden
    public static final int STATUS_TEST = 2; // d.h. der Entwurf befindet sich in der Testphase
    public static final int STATUS_PRAXIS = 3; // d.h. der Entwurf wird in der Praxis verwendet

    /**
     * Bounds for zDistanz, from 0 to one million; setZDistanz and initSonstigeEntwurfsdaten store
     * a value without comparing it to them.
     */
    public static final double Z_DISTANZ_MIN = 0.0;
    public static final double Z_DISTANZ_MAX = 1e6;

    // Daten für die Konstruktion
    /** d.h. die Id, die ein Entwurf hat, wenn er in einem MDI-Fenster angezeigt wird */
    private int idMdi; // wird im Konstruktor gesetzt
    /**
     * Database key of the design; its six formatted digits are also split into e1, e2 and e3 by
     * belegeEntwurfssystematik.
     */
    private int id; // wird im Konstruktor gesetzt

    /** erste Systematik-Stelle: Art des Entwurfs (1 = echt, 2 = unecht) */
    private int e1; // wird in 'belegeEntwurfssystematik' gesetzt
    /** zweite Systematik-Stelle: Gruppe innerhalb der Art */
    private int e2; // wird in 'belegeEntwurfssystematik' gesetzt
    /** dritte Systematik-Stelle: Nummer innerhalb der Gruppe */
    private int e3; // wird in 'belegeEntwurfssystematik' gesetzt

    /** hinterlegte Formelnummern */
    private int[] formeln; // wird über 'initFormeln' gesetzt
    /** hinterlegte Zeichnungennummern */
    private int[] zeichnungen; // wird über 'initZeichnungen' gesetzt

    /** Entwurfs-Radius, abhängig von der Größe des MDI-Fensters */
    private double radius; // wird über 'initRadius' gesetzt
    /** untere Grenze der Länge u aus der Datenbank in Grad */
    private double uMinDB; // wird über 'initGrenzwerte' gesetzt
    /** obere Grenze der Länge u aus der Datenbank in Grad */
    private double uMaxDB; // wird über 'initGrenzwerte' gesetzt
    /** um u0 verschobene Grenzwerte */
    private double uMax; // wird in 'getUMax' gesetzt
    /**
     * Like uMax, rebuilt on every getUMin call, so it follows later changes to uMinDB, u0 and
     * bkOffen without further steps.
     */
    private double uMin; // wird in 'getUMin' gesetzt
    /** Länge der Entwurfsachse in Grad */
    private double u0; // wird über 'initEA' gesetzt
    /** Breite der Entwurfsachse sowie Breitengrenzwerte */
    private double v0, vMax, vMin; // v0 wird über 'initEA' gesetzt, vMax, vMin über 'initGrenzwerte'
    /**
     * Read from columns v1 and v2 in initLtBk, together with the flags v1variabel, v2variabel,
     * v2gleichV1 and v2gleichMinusV1.
     */
    private double v1, v2; // werden über 'initLtBk' gesetzt
    /** Koeffizienten für die Umbezifferung */
    private double c1, c2, c3, c4; // werden über 'initUmbezifferung' gesetzt
    /** Gegenmeridian der Entwurfsachse (180° + u0) */
    private double uSchnitt; // wird in 'initEA' und in der Methode 'getUSchnitt' gesetzt
    /**
     * Set to 60.0 in initSonstigeEntwurfsdaten whatever the record holds; only setUVisible can
     * change it.
     */
    private double uVisible; // wird über 'initSonstigeEntwurfsdaten' gesetzt
    /** Grenzkreis in Grad */
    private double grenzKreis; // wird über 'initGrenzwerte' gesetzt
    /** Kartenmitte in Grad */
    private double mitteU, mitteV; // werden im Konstruktor aus der Kartenmitte gesetzt
    /** Koordinaten, über die die fehlerfreie Verzerrung definiert wird */
    private double uNoErr, vNoErr; // werden über 'initGrenzwerte' gesetzt
    /**
     * Read from column k0 in initSonstigeEntwurfsdaten.
     */
    private double k0;
    /** Distanz zum Abbildungskörper */
    private double zDistanz;

    /**
     * bei offenem Rand werden uMin und uMax um einen kleinen Betrag nach innen verschoben
     */
    private boolean bkOffen;
    /** ist die Entwurfsachse veränderbar? */
    private boolean entwurfsachseVariabel;
    /** ist die Polachse identisch mit der Entwurfsachse? (|v0| = 90°) */
    private boolean polachseGleichEA;
    /**
     * When false, isKegelspitzeImSueden returns false whatever latitudes it is given.
     */
    private boolean ltBkDefiniert;
    /** ist v0 veränderbar? */
    private boolean v0variabel;
    /** ist u0 veränderbar? */
    private boolean u0variabel;
    /** ist v1 veränderbar? */
    private boolean v1variabel;
    /** wie bei v1variabel */
    private boolean v2variabel;
    /** gilt v2 = v1? */
    private boolean v2gleichV1;
    /** gilt v2 = -v1? */
    private boolean v2gleichMinusV1;
    /** ist Umbeziffern erlaubt? */
    private boolean umbeziffert;
    /** bezieht sich der Radius auf die Höhe (sonst auf die Breite) des MDI-Fensters? */
    private boolean radiusH;
    /** ist die Distanz zum Abbildungskörper variabel? */
    private boolean zDistanzVariabel;

    /** Name des Entwurfs */
    private String name;
    /** auf welches Kartenbezugssystem bezieht sich der Kartennetzentwurf? */
    private Kartenbezugssystem kartendatum;

    // Daten, die für die graphischen Algorithmen gebraucht werden
    /** relative Laufzeit */
    private int relativeLaufzeit;
    /**
     * Read from column lgKurz in initSonstigeEntwurfsdaten.
     */
    private int lgKurz;
    /** Status des Entwurfs (STATUS_ENTWICKLUNG, STATUS_TEST oder STATUS_PRAXIS) */
    private int status;

    /**
     * Loads the record for id, then the systematics, then the map centre; this order matters
     * because Kartenmitte is given the fully filled object.
     */
    public Entwurf (int id, int idMdi) {
        this.id = id;
        this.idMdi = idMdi;
        // initEntwurfsDaten returns 0 on success and a positive code otherwise; the sub-inits
        // return no negative values, so the check only needs retVal > 0.
        int retVal = 0;
        retVal = initEntwurfsDaten(id);
        if (retVal > 0) { // ... wird schon gemeldet
            Debug.println("Entwurf", "FEHLER " + retVal + " beim Initialisieren des Entwurfs mit  id = " + id + ".");
            // The dialog is modal-style feedback for the user before Prg.exit(0) is called; no
            // partly loaded design is handed on from here.
            DlgMeldung.showMessageDlg(Prg.hauptFenster, Texte.getString("entwurfsDaten"), DlgMeldung.getMessage("MESS_KEINE_ENTWURFSDATEN_VORHANDEN"), 0);
            Prg.exit(0);
        }

        // Runs after loading, so e1 to e3 and the category fields come from the same id that was
        // queried.
        belegeEntwurfssystematik(id);

        // Kartenmitte's mitteU and mitteV are passed through Math.toDegrees, so they are in
        // radians there and stored here in degrees.
        Kartenmitte gM = new Kartenmitte(this);
        this.mitteU = Math.toDegrees(gM.mitteU);
        this.mitteV = Math.toDegrees(gM.mitteV);
    }

    /**
     * Leaves every field but idMdi at its default (0, false, null); formeln, zeichnungen and
     * kartendatum stay null until set through the setters.
     */
    public Entwurf (int idMdi) {
        this.idMdi = idMdi;
    }

    public Entwurf() {
        super();
    }

    /** zerlegt die sechsstellige Id in drei zweistellige Systematik-Stellen */
    private void belegeEntwurfssystematik(int id) {
        // Each pair of characters becomes one level; for a formatted string "010203" this gives e1
        // = 1, e2 = 2, e3 = 3, so art = 1, echt = 2 and az = 3 while every other category field
        // stays 0.
        String idString = Konst.FMT_000000.format(id);
        e1 = Integer.parseInt(idString.substring(0, 2));
        e2 = Integer.parseInt(idString.substring(2, 4));
        e3 = Integer.parseInt(idString.substring(4, 6));
        // All category fields are reset first, so after a later setId no value from the previous
        // id survives; after this method at most one of ko to misc is set.
        art = 0;
        echt = 0;
        ko = 0;
        az = 0;
        zy = 0;
        unecht = 0;
        psko = 0;
        psaz = 0;
        pszy = 0;
        poko = 0;
        moaz = 0;
        misc = 0;

        // art 1 chooses the echt branch and art 2 the unecht branch; any other art leaves echt,
        // unecht and all detail fields at 0.
        art = e1;
        switch (art) {
            // echt
            case 1:
                echt = e2;
                switch (echt) {
                    case 1:
                        ko = e3;
                        break;
                    case 2:
                        az = e3;
                        break;
                    case 3:
                        zy = e3;
                        break;
                    // An echt value outside 1 to 3 leaves ko, az and zy at 0.
                    default:
                }
                break;
            // unecht
            case 2:
                unecht = e2;
                switch (unecht) {
                    case 1:
                        psko = e3;
                        break;
                    case 2:
                        psaz = e3;
                        break;
                    case 3:
                        pszy = e3;
                        break;
                    case 4:
                        poko = e3;
                        break;
                    case 5:
                        moaz = e3;
                        break;
                    case 6:
                        misc = e3;
                        break;
                    // An unecht value outside 1 to 6 leaves psko to misc at 0.
                    default:
                }
                break;
            default:
        }
    }

    /**
     * Primitive fields and the name string are copied by super.clone; the two arrays and the
     * Kartenbezugssystem are then replaced so that the copy shares no mutable state with this
     * object.
     */
    public Object clone(int idMdi) {
        try {
            Entwurf entwurf = (Entwurf)super.clone();
            int i = 0, length = 0;
            // Set before the Kartenbezugssystem is cloned, so both the copy and its reference
            // system carry the same new window id.
            entwurf.idMdi = idMdi; // der Clone erhält die übergebene MDI-Id
            // New arrays are filled element by element, so setFormeln(i, …) or setZeichnungen(i,
            // …) on the copy leaves the original's entries unchanged.
            length = formeln.length;
            entwurf.formeln = new int[length];
            for (i = 0; i < length; i++) {
                entwurf.formeln[i]= formeln[i];
            }
            length = zeichnungen.length;
            entwurf.zeichnungen = new int[length];
            for (i = 0; i < length; i++) {
                entwurf.zeichnungen[i]= zeichnungen[i];
            }
            // jetzt noch das Clonen des Kartenbezugssystems Obj. angehen
            entwurf.kartendatum = (Kartenbezugssystem)kartendatum.clone(idMdi);
            return entwurf;
        }
        catch(CloneNotSupportedException ex) {
            return null;
        }
    }

    /**
     * Returns 0 after reading column dg, or 1 after an SQLException, which is logged; the other
     * init methods follow the same 0/1 convention.
     */
    private int initDg(ResultSet datensatz) {
        int retVal = 0;
        try {
            dg = datensatz.getInt("dg");
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initDg", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * Reads the design axis and its variability flags; returns 1 if a column cannot be read.
     */
    private int initEA(ResultSet datensatz) {
        int retVal = 0;
        try {
            entwurfsachseVariabel = datensatz.getBoolean("entwurfsachseVariabel");
            u0variabel = datensatz.getBoolean("u0Variabel");
            u0 = datensatz.getDouble("u0");
            v0variabel = datensatz.getBoolean("v0Variabel");
            v0 = datensatz.getDouble("v0");
            // Must come after v0 is read, because stimmtPolachseMitEntwurfsachseUeberein tests the
            // field v0.
            polachseGleichEA = stimmtPolachseMitEntwurfsachseUeberein();
            // The counter-meridian of the axis: u0 = 30 gives 180 + 30 = 210, which is then
            // normalized; getUSchnitt repeats this calculation with the current u0.
            uSchnitt = Formeln.normiereLaengengradDegree(180.0 + u0);
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initEA", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * Runs the init steps in a fixed order and stops at the first failure; each step's code is
     * increased by ten times its position, so initRadius failing with 1 gives 11 and initFormeln
     * failing with 2 (a zero entry) gives 92.
     */
    private int initEntwurfsDaten(int id) {
        int retVal = 0;
        Statement stmt = null;
        try {
            stmt = Data.conEntwurfsDaten.createStatement();
            // id is an int, so the concatenated query holds only digits and an optional sign.
            ResultSet rs = stmt.executeQuery("SELECT * FROM entwurfsDaten WHERE entwurfId=" + String.valueOf(id));

            // nur der erste Datensatz wird verwendet
            if (rs.next()) {
                // initKartendatum relies on idMdi and initName and initFormeln on id, both set by
                // the constructor before this method runs.
                retVal = initRadius(rs);
                if (retVal <= 0) {
                    retVal = initKartendatum(rs);
                    if (retVal <= 0) {
                        retVal = initDg(rs);
                        if (retVal <= 0) {
                            retVal = initUmbezifferung(rs);
                            if (retVal <= 0) {
                                retVal = initName(rs);
                                if (retVal <= 0) {
                                    retVal = initEA(rs);
                                    if (retVal <= 0) {
                                        retVal = initLtBk(rs);
                                        if (retVal <= 0) {
                                            retVal = initGrenzwerte(rs);
                                            if (retVal <= 0) {
                                                retVal = initFormeln(rs);
                                                if (retVal <= 0) {
                                                    retVal = initSonstigeEntwurfsdaten(rs);
                                                    if (retVal <= 0) {
                                                        retVal = initZeichnungen(rs);
                                                        if (retVal <= 0) {
                                                            // alles ist ok, wir können aufhören
                                                            rs.close();
                                                            stmt.close();
                                                        }
                                                        else
                                                            retVal += 110;
                                                    }
                                                    else
                                                        retVal += 100;
                                                }
                                                else
                                                    retVal += 90;
                                            }
                                            else
                                                retVal += 80;
                                        }
                                        else
                                            retVal += 70;
                                    }
                                    else
                                        retVal += 60;
                                }
                                else
                                    retVal += 50;
                            }
                            else
                                retVal += 40;
                        }
                        else
                            retVal += 30;
                    }
                    else
                        retVal += 20;
                }
                else
                    retVal += 10;
            }
            else {
                // Code 1 means no row matched; codes 2 and 3 below come from an SQLException
                // outside the sub-inits, because each sub-init catches its own.
                retVal = 1;
                Debug.println("Entwurf.initEntwurfsDaten", "FEHLER", "Kein Datensatz für  id = " + id + "  gefunden.");
            }
        }
        catch (SQLException ex1) {
            retVal = 2;
            Debug.println("Entwurf.initEntwurfsDaten", "FEHLER " + retVal, ex1.getMessage());
            // After an SQL error only the statement is closed; the shared connection
            // Data.conEntwurfsDaten stays open. A failure while closing turns the code into 3.
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex2) {
                    retVal = 3;
                    Debug.println("Entwurf.initEntwurfsDaten", "FEHLER " + retVal, ex2.getMessage());
                }
            }
        }
        return retVal;
    }

    /**
     * Splits the semicolon-separated column into formula numbers; "3;17;42" becomes {3, 17, 42}.
     */
    private int initFormeln(ResultSet datensatz) {
        int retVal = 0;
        try {
            String formelnString = datensatz.getString("formeln");
            int i = 0, length = 0;

            // An empty string leaves formeln as it was, which is null for a newly constructed
            // object.
            if (formelnString.length() > 0) {
                String[] formeln = formelnString.split(";");
                length = formeln.length;
                this.formeln = new int[length];
                for (i = 0; i < length; i++) {
                    this.formeln[i] = Integer.parseInt(formeln[i]);
                    // A 0 entry is rejected with code 2 at once; entries after it stay 0 in the
                    // new array.
                    if (this.formeln[i] == 0) {
                        retVal = 2;
                        Debug.println("Entwurf.initFormeln", "FEHLER " + retVal, "Entwurf " + id + " mit formeln[" + i + "] = 0");
                        return retVal;
                    }
                }
            }
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initFormeln", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * uMinDB and uMaxDB are stored as read; getUMin and getUMax add u0 to them, so they are
     * offsets from the design axis rather than absolute longitudes.
     */
    private int initGrenzwerte(ResultSet datensatz) {
        int retVal = 0;
        try {
            this.uMinDB = datensatz.getDouble("uMin");
            this.uMaxDB = datensatz.getDouble("uMax");
            this.uNoErr = datensatz.getDouble("uNoErr");
            this.vMin = datensatz.getDouble("vMin");
            this.vMax = datensatz.getDouble("vMax");
            this.vNoErr = datensatz.getDouble("vNoErr");
            this.grenzKreis = datensatz.getDouble("grenzKreis");
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initGrenzwerte", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * The reference system is built with this design's idMdi, which must already be set when this
     * runs.
     */
    private int initKartendatum(ResultSet datensatz) {
        int retVal = 0;
        try {
            int idKd = datensatz.getInt("kartendatum");
            kartendatum = new Kartenbezugssystem(idKd, idMdi);
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initKartendatum", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * Reads the flag that enables isKegelspitzeImSueden and the two latitudes with their
     * variability and equality flags.
     */
    private int initLtBk(ResultSet datensatz) {
        int retVal = 0;
        try {
            ltBkDefiniert = datensatz.getBoolean("ltBkDefiniert");
            v1variabel = datensatz.getBoolean("v1variabel");
            v1 = datensatz.getDouble("v1");
            v2variabel = datensatz.getBoolean("v2variabel");
            v2 = datensatz.getDouble("v2");
            v2gleichV1 = datensatz.getBoolean("v2gleichV1");
            v2gleichMinusV1 = datensatz.getBoolean("v2gleichMinusV1");
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initLtBk", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * A nonempty keyName is looked up through Texte; an empty one gives a fixed German text
     * containing the id instead of a name.
     */
    private int initName(ResultSet datensatz) {
        int retVal = 0;
        try {
            String keyName = datensatz.getString("keyName");
            if (keyName.length() > 0)
                name = Texte.getString(keyName);
            else
                name = "Dem Entwurf mit  ID = " + String.valueOf(id) + "  ist kein Name zugeordnet.";
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initName", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * Der Radius wird nur gesetzt, wenn ein MDI-Fenster ausgewählt ist.
     */
    private int initRadius(ResultSet datensatz) {
        // Reads the selected window id before the try block; nothing in the record is read when it
        // is 0 or less.
        int retVal = 0;
        int mdiFensterId = Prg.hauptFenster.getMdiDesktop().getSelectedId();
        try {
            // Without a selected window, radius and radiusH keep their previous values, which are
            // 0 and false for a new object.
            if (mdiFensterId > 0) {
                radiusH = datensatz.getBoolean("radiusH");
                int faktor = 0;
                if (radiusH)
                    faktor = Prg.hauptFenster.getMdiDesktop().getMdiFenster(mdiFensterId).getSize().height;
                else
                    faktor = Prg.hauptFenster.getMdiDesktop().getMdiFenster(mdiFensterId).getSize().width;
                // Scales the stored relative radius by the window size: 0.4 with a window 800
                // pixels wide and radiusH false gives Math.round(320.0) = 320.
                radius = Math.round(datensatz.getDouble("radius") * faktor);
            }
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initRadius", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * Reads runtime, open-border flag, lgKurz, status, k0 and the distance settings; returns 1 if
     * a column cannot be read.
     */
    private int initSonstigeEntwurfsdaten(ResultSet datensatz) {
        int retVal = 0;
        try {
            relativeLaufzeit = datensatz.getInt("relativeLaufzeit");
            this.bkOffen = datensatz.getBoolean("bkOffen");
            lgKurz = datensatz.getInt("lgKurz");
            status = datensatz.getInt("status");
            k0 = datensatz.getDouble("k0");
            // Fixed default, not taken from the record.
            uVisible = 60.0;
            zDistanzVariabel = datensatz.getBoolean("zDistanzVariabel");
            zDistanz = datensatz.getDouble("zDistanz");
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initSonstigeEntwurfsdaten", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * Reads the flag for renumbering and the four coefficients c1 to c4 used for it.
     */
    private int initUmbezifferung(ResultSet datensatz) {
        int retVal = 0;
        try {
            umbeziffert = datensatz.getBoolean("umbeziffert");
            c1 = datensatz.getDouble("c1");
            c2 = datensatz.getDouble("c2");
            c3 = datensatz.getDouble("c3");
            c4 = datensatz.getDouble("c4");
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initUmbezifferung", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /**
     * Same parsing as initFormeln: a semicolon-separated list such as "5;8" becomes {5, 8}, an
     * empty string leaves the array unchanged and a 0 entry returns code 2.
     */
    private int initZeichnungen(ResultSet datensatz) {
        int retVal = 0;
        try {
            String zeichnungenString = datensatz.getString("zeichnungen");
            int i = 0, length = 0;

            if (zeichnungenString.length() > 0) {
                String[] zeichnungen = zeichnungenString.split(";");
                length = zeichnungen.length;
                this.zeichnungen = new int[length];
                for (i = 0; i < length; i++) {
                    this.zeichnungen[i] = Integer.parseInt(zeichnungen[i]);
                    if (this.zeichnungen[i] == 0) {
                        retVal = 2;
                        Debug.println("Entwurf.initZeichnungen", "FEHLER " + retVal, "Entwurf " + id + " mit zeichnungen[" + i + "] = 0");
                        return retVal;
                    }
                }
            }
        }
        catch (SQLException ex) {
            retVal = 1;
            Debug.println("Entwurf.initZeichnungen", "FEHLER " + retVal, ex.getMessage());
        }
        return retVal;
    }

    /** steht die Kegelspitze im Süden? */
    public boolean isKegelspitzeImSueden(double v1, double v2) {
        // Uses the parameters, not the fields v1 and v2; in effect the result is true when v1 + v2
        // < 0, e.g. v1 = 20, v2 = -30 gives true and v1 = 30, v2 = -20 gives false.
        boolean retVal = false;
        if (ltBkDefiniert) {
            // Equal values count as south only when negative, so v1 = v2 = 0 gives false.
            if (v2 == v1) {
                if (v1 < 0.0)
                    retVal = true;
            }
            else if (((v1 <= 0.0) && (v2 < 0.0)) || ((v1 < 0.0) && (v2 <= 0.0)) || ((v1 >= 0.0) && (v2 < 0.0) && (Math.abs(v2) > Math.abs(v1))) || ((v2 >= 0.0) && (v1 < 0.0) && (Math.abs(v1) > Math.abs(v2)))) {
                retVal =  true;
            }
        }
        return retVal;
    }

    /**
     * @return   true, wenn die Entwurfsachse mit der Polachse übereinstimmt (|v0| = 90°)
     */
    public boolean stimmtPolachseMitEntwurfsachseUeberein () {
        // The comparison is exact, so both 90.0 and -90.0 give true but 89.9999 gives false.
        boolean antwort = false;
        if (Math.abs(v0) == 90.0)
            antwort = true;
        return antwort;
    }

    /**
     * The systematics setters change a single field; e1, e2, e3 and the other category fields are
     * left as they are, unlike setId.
     */
    public void setArt(int i) {
        art = i;
    }

    public int getArt() {
        return art;
    }

    public void setAz(int i) {
        az = i;
    }

    public int getAz() {
        return az;
    }

    public void setBkOffen(boolean b) {
        bkOffen = b;
    }

    public boolean isBkOffen() {
        return bkOffen;
    }

    public void setC1(double d) {
        c1 = d;
    }

    public double getC1() {
        return c1;
    }

    public void setC2(double d) {
        c2 = d;
    }

    public double getC2() {
        return c2;
    }

    public void setC3(double d) {
        c3 = d;
    }

    public double getC3() {
        return c3;
    }

    public void setC4(double d) {
        c4 = d;
    }

    public double getC4() {
        return c4;
    }
    public void setDg(int i) {
        dg = i;
    }

    public int getDg() {
        return dg;
    }

    public void setE1(int i) {
        e1 = i;
    }

    public int getE1() {
        return e1;
    }

    public void setE2(int i) {
        e2 = i;
    }

    public int getE2() {
        return e2;
    }

    public void setE3(int i) {
        e3 = i;
    }

    public int getE3() {
        return e3;
    }

    public void setEntwurfsachseVariabel(boolean b) {
        entwurfsachseVariabel = b;
    }

    public boolean isEntwurfsachseVariabel() {
        return entwurfsachseVariabel;
    }

    public void setEcht(int i) {
        echt = i;
    }

    public int getEcht() {
        return echt;
    }

    /**
     * Stores the given array itself, so later changes by the caller show up in this design.
     */
    public void setFormeln(int[] formeln) {
        this.formeln = formeln;
    }

    public int[] getFormeln() {
        return formeln;
    }

    /**
     * i must lie within the current array; a null array or an index outside it throws at runtime.
     */
    public void setFormeln(int i, int fNr) {
        formeln[i] = fNr;
    }

    public int getFormeln(int i) {
        return formeln[i];
    }

    /**
     * Re-derives e1 to e3 and the category fields from the new id; the record data loaded for the
     * old id is kept.
     */
    public void setId(int i) {
        id = i;
        belegeEntwurfssystematik(id);
    }

    public int getId() {
        return id;
    }

    /**
     * Changes only this field; clone(int) is the path that also passes a new id to the
     * Kartenbezugssystem.
     */
    public void setIdMdi(int i) {
        idMdi = i; }

    public int getIdMdi() {
        return idMdi;
    }

    public void setKartendatum(Kartenbezugssystem datum) {
        kartendatum = datum;
    }

    public Kartenbezugssystem getKartendatum() {
        return kartendatum;
    }

    public void setKo(int i) {
        ko = i;
    }

    public int getKo() {
        return ko;
    }

    public void setLgKurz(int i) {
        lgKurz = i;
    }

    public int getLgKurz() {
        return lgKurz;
    }

    public void setLtBkDefiniert(boolean b) {
        ltBkDefiniert = b;
    }

    public boolean isLtBkDefiniert() {
        return ltBkDefiniert;
    }

    public void setK0(double f) {
        k0 = f;
    }

    public double getK0() {
        return k0;
    }

    public void setMisc(int i) {
        misc = i;
    }

    public int getMisc() {
        return misc;
    }

    /**
     * Holds the centre in degrees, as converted in the constructor.
     */
    public double getMitteU() {
        return mitteU;
    }

    public void setMitteU(double u) {
        mitteU = u;
    }

    public double getMitteV() {
        return mitteV;
    }

    public void setMitteV(double v) {
        mitteV = v;
    }

    public void setMoaz(int i) {
        moaz = i;
    }

    public int getMoaz() {
        return moaz;
    }

    public void setName(String str) {
        name = str;
    }

    public String getName() {
        return name;
    }

    public void setPoko(int i) {
        poko = i;
    }

    public int getPoko() {
        return poko;
    }

    public void setPolachseGleichEA(boolean b) {
        polachseGleichEA = b;
    }

    public boolean isPolachseGleichEA() {
        return polachseGleichEA;
    }

    public void setPsaz(int i) {
        psaz = i;
    }

    public int getPsaz() {
        return psaz;
    }

    public void setPsko(int i) {
        psko = i;
    }

    public int getPsko() {
        return psko;
    }

    public void setPszy(int i) {
        pszy = i;
    }

    public int getPszy() {
        return pszy;
    }

    public void setRadius(double r) {
        radius = r;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadiusH(boolean b) {
        radiusH = b;
    }

    public boolean isRadiusH() {
        return radiusH;
    }

    public void setRelativeLaufzeit(int ms) {
        relativeLaufzeit = ms;
    }

    public int getRelativeLaufzeit() {
        return relativeLaufzeit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * getUMin, getUMax and getUSchnitt recompute from u0, so they follow this change without
     * further calls.
     */
    public void setU0(double u) {
        u0 = u;
    }

    public double getU0() {
        return u0;
    }

    public void setU0variabel(boolean b) {
        u0variabel = b;
    }

    public boolean isU0variabel() {
        return u0variabel;
    }

    /** Der Parameter wird nicht verwendet; uMax ergibt sich aus uMaxDB und u0 */
    public void setUMax(double u) {
        uMax = uMaxDB + u0;
        if (bkOffen)
            uMax -= Math.toDegrees(1e-10);
        Formeln.normiereLaengengradDegree(uMax);
    }

    /**
     * Calls setUMax first, so the result always reflects the current uMaxDB, u0 and bkOffen.
     */
    public double getUMax() {
        setUMax(0.0);
        return uMax;
    }

    public void setUMaxDB(double u) {
        uMaxDB = u;
    }

    public double getUMaxDB() {
        return uMaxDB;
    }

    public void setUmbeziffert(boolean b) {
        umbeziffert = b;
    }

    public boolean isUmbeziffert() {
        return umbeziffert;
    }

    /** Der Parameter wird nicht verwendet; uMin ergibt sich aus uMinDB und u0 */
    public void setUMin(double u) {
        uMin = uMinDB + u0;
        if (bkOffen)
            uMin += Math.toDegrees(1e-10);
        Formeln.normiereLaengengradDegree(uMin);
    }

    /**
     * Recomputes before returning, as getUMax does.
     */
    public double getUMin() {
        setUMin(0.0);
        return uMin;
    }

    public void setUMinDB(double u) {
        uMinDB = u;
    }
    public double getUMinDB() {
        return uMinDB;
    }

    public void setUnecht(int i) {
        unecht = i;
    }

    public int getUnecht() {
        return unecht;
    }

    public void setUNoErr(double u) {
        uNoErr = u;
    }

    public double getUNoErr() {
        return uNoErr;
    }

    /**
     * The argument is ignored; the value is always rebuilt from u0 as in initEA.
     */
    public void setUSchnitt(double u) {
        uSchnitt = Formeln.normiereLaengengradDegree(180.0 + u0);
    }

    /**
     * Recomputes from the current u0 before returning, so a changed u0 shows up here at once.
     */
    public double getUSchnitt() {
        setUSchnitt(0.0);
        return uSchnitt;
    }

    public void setUVisible(double u) {
        uVisible = u;
    }

    public double getUVisible() {
        return uVisible;
    }

    /**
     * polachseGleichEA is not updated here; it still reflects the v0 seen by initEA until
     * setPolachseGleichEA is called.
     */
    public void setV0(double v) {
        v0 = v;
    }

    public double getV0() {
        return v0;
    }

    public void setV0variabel(boolean b) {
        v0variabel = b;
    }
    public boolean isV0variabel() {
        return v0variabel;
    }

    public void setV1(double v) {
        v1 = v;
    }

    public double getV1() {
        return v1;
    }

    public void setV1variabel(boolean b) {
        v1variabel = b;
    }

    public boolean isV1variabel() {
        return v1variabel;
    }

    public void setGrenzKreis(double v) {
        grenzKreis = v;
    }

    public double getGrenzKreis() {
        return grenzKreis;
    }

    public void setVMax(double v) {
        vMax = v;
    }
    public double getVMax() {
        return vMax;
    }

    public void setVMin(double v) {
        vMin = v;
    }

    public double getVMin() {
        return vMin;
    }

    public void setVNoErr(double v) {
        vNoErr = v;
    }

    public double getVNoErr() {
        return vNoErr;
    }

    public void setV2(double v) {
        v2 = v;
    }

    public double getV2() {
        return v2;
    }

    public void setV2gleichMinusV1(boolean b) {
        v2gleichMinusV1 = b;
    }

    public boolean isV2gleichMinusV1() {
        return v2gleichMinusV1;
    }

    public void setV2gleichV1 (boolean b) {
        v2gleichV1 = b;
    }

    public boolean isV2gleichV1 () {
        return v2gleichV1;
    }

    public void setV2variabel(boolean b) {
        v2variabel = b;
    }

    public boolean isV2variabel() {
        return v2variabel;
    }

    public void setZDistanz(double d) {
        zDistanz = d;
    }

    public double getZDistanz() {
        return zDistanz;
    }

    public void setZDistanzVariabel(boolean b) {
        zDistanzVariabel = b;
    }

    public boolean isZDistanzVariabel() {
        return zDistanzVariabel;
    }

    /**
     * Stores the given array itself, as setFormeln(int[]) does.
     */
    public void setZeichnungen(int[] zeichnungen) {
        this.zeichnungen = zeichnungen;
    }

    public int[] getZeichnungen() {
        return zeichnungen;
    }

    /**
     * i must lie within the current array; a null array or an index outside it throws at runtime.
     */
    public void setZeichnungen(int i, int zNr) {
        zeichnungen[i] = zNr;
    }

    public int getZeichnungen(int i) {
        return zeichnungen[i];
    }

    public void setZy(int i) {
        zy = i;
    }

    public int getZy() {
        return zy;
    }

    /** Entwurfssystematik, wird in 'belegeEntwurfssystematik' aus e1, e2 und e3 belegt */
    private int art; // = e1
    /**
     * Holds e2 only when art is 1; ko, az and zy then take e3 for echt 1, 2 and 3.
     */
    private int echt;
    private int ko;
    private int az;
    private int zy;
    /**
     * Holds e2 only when art is 2; psko, psaz, pszy, poko, moaz and misc then take e3 for unecht 1
     * to 6.
     */
    private int unecht;
    private int psko;
    private int psaz;
    private int pszy;
    private int poko;
    private int moaz;
    private int misc;
    /**
     * Read from column dg in initDg; it is not set or reset by belegeEntwurfssystematik.
     */
    private int dg;
}
