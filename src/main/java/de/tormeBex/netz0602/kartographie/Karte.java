/*
 * Holds the display settings of one map: drawing switches, separate red/green/blue values for each
 * map element, graticule density, design radius with its unit, zoom and rotation. It also owns an
 * Entwurf and a DruckFormat that carry the same idMdi. The idMdi constructor seeds switches and
 * colours once from User.preferences and fills the rest with fixed defaults. The no-argument
 * constructor leaves every field at its Java default, so entwurf and format stay null until set.
 * clone(int) and setIdMdi keep the idMdi of the map, its Entwurf and its DruckFormat in step, and
 * changeRadiusUnit converts radius values between pixel, millimetre and inch.
 */
package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.drucken.DruckFormat;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

/*
 * Daten und Funktionalitaeten einer individuellen Kartenkonfiguration
 */
public class Karte implements Cloneable
{
    // ............................................... Konstanten ..................................................
    public static final int     LG_KURZ_BIS_U           = 45;
    /**
     * 6371000785 mm equals 6371000.785 m, the radius used for the sphere in
     * Kartenbezugssystem.kugel. The value is above Integer.MAX_VALUE (2147483647), so it has to be
     * a long.
     */
    public static final long    ERDRADIUS_IN_MILLIMETER = 6371000785L;
    public static final double  WENDEKREIS_NORD         = 23.4344444444;
    /**
     * Mirror of WENDEKREIS_NORD: same magnitude, negative sign.
     */
    public static final double  WENDEKREIS_SUED         = -23.4344444444;


    // ............................................... Attribute ...................................................
    private boolean             antialiasing;           // Kantenglaettung der graphischen Elemente
    private boolean             entwurfsachseZeichnen;  // Entwurfsachse anzeigen
    private boolean             kontinenteZeichnen;     // Kontintentsilhouetten einzeichnen
    private boolean             netzZeichnen;           // Gradnetz anzeigen 
    private boolean             orteZeichnen;           // markante Orte einzeichnen
    private boolean             tissotsZeichnen;        // Verzerrungselipsen einzeichnen
    private boolean             wendekreiseZeichnen;    // Wendekreise eintragen
    private boolean             wracksZeichnen;         // Wracklagen einzeichnen
    /**
     * Unlike the other switches, this one is not read from the preferences; the idMdi constructor
     * always starts it as false.
     */
    private boolean             undoEnabled;            // zuletzt gesetzte Parameter wiederherstellen


    /**
     * Defaults to false in the idMdi constructor.
     */
    private boolean             lgKurzIgnored;          // kurze Laengengrade immer als U-Verlauf darstellen; default = false
    private boolean             rotated;                // Karte wird schwimmend graphisch gedreht
    /**
     * The number is only meaningful together with radiusUnit. The default is 50.0 with UNIT_MM.
     * setRadius does not convert it when the unit changes.
     */
    private double              radius;                 // gewaehlte Entwurfsparameter

    /**
     * Starts at 0.0. It is stored separately from the rotated flag, and neither setter changes the
     * other field.
     */
    private double              rotationsWinkel;        // Drehwinkel der Karte 


    /**
     * Each Karte owns its own Entwurf. clone(int) replaces the copied reference with a clone, so
     * two maps never share one Entwurf object.
     */
    private Entwurf             entwurf;

    /**
     * The same value is held by entwurf and format. Change it through setIdMdi so that all three
     * stay equal.
     */
    private int                 idMdi;                  // Identifikation der Kartendaten ( = idMdi der parentMdi )

    /**
     * Each colour is kept as three separate ints, one per channel. The setters store whatever they
     * get, with no range check.
     */
    private int                 farbeKaHiR;             // Randfarbe     zum Kartenhintergrund
    private int                 farbeKaHiG;             // des Streifens zum Kartenhintergrund
    private int                 farbeKaHiB;
    private int                 farbeKontR;             // Kontinente innerhalb des Streifens (= Farbe gewaehlter Parameter)
    private int                 farbeKontG;
    private int                 farbeKontB;
    private int                 farbeKoUmR;             // Umrandung der Kontinente innerhalb des Streifens (= Farbe gewaehlter Parameter)
    private int                 farbeKoUmG;
    private int                 farbeKoUmB;
    private int                 farbeLtBkR;             // Farbe des Graticules 
    private int                 farbeLtBkG;
    private int                 farbeLtBkB;
    private int                 farbeMeerR;             // Kartenhintergrund und Hintergrund des Streifens mit dem Kartenhintergrund
    private int                 farbeMeerG;
    private int                 farbeMeerB;
    private int                 farbeNetzR;             // Graticule          
    private int                 farbeNetzG;
    private int                 farbeNetzB;
    private int                 farbeNullR;             // Farbe der Laengenangaben bei U=0
    private int                 farbeNullG;
    private int                 farbeNullB;
    private int                 farbeOrteR;
    private int                 farbeOrteG;
    private int                 farbeOrteB;
    private int                 farbeWrStR;             // Kontourlinien der Wracks
    private int                 farbeWrStG;
    private int                 farbeWrStB;
    /**
     * Expected to be Konst.UNIT_PIXEL, UNIT_MM or UNIT_INCH. Any other value makes
     * getRadiusUnitString return null.
     */
    private int                 radiusUnit;             // Einheit der Entwurfskurven
    private int                 netzdichteU;            // Anzahl der Laengengradkreise auf dem Aequator
    private int                 netzdichteV;            // Anzahl der Breitengradkreise auf einem Meridian
    /**
     * The idMdi constructor starts it at 100.
     */
    private int                 zoomFaktorProzent;      // Zoomfaktor der Karte in Prozent

    /**
     * Owned by this map like entwurf, and cloned together with it.
     */
    private DruckFormat         format;                 // Formatdaten der Karte

    /**
     * Stays null until a path is set. While it is null, getDateiName also returns null.
     */
    private String              dateiPfad;              // Dateipfad der eingelesenen Kartenparametern


    //==============================================================================================
    //
    //                     Konstruktoren
    //
    //==============================================================================================
    public Karte (final int idMdi)
    {
        this.idMdi            = idMdi;
        // Both owned objects are built with the same idMdi, so a new map starts consistent.
        this.entwurf          = new Entwurf (idMdi);
        this.format           = new DruckFormat (idMdi);
        this.dateiPfad        = null;

        // The preferences are copied into primitive fields here, once. Changing the preferences
        // later does not affect a Karte that already exists.
        this.antialiasing       = User.preferences.isAntialiasing ();
        this.netzZeichnen       = User.preferences.isNetzZeichnen ();
        this.wendekreiseZeichnen= User.preferences.isWendekreiseZeichnen ();
        this.tissotsZeichnen    = User.preferences.isTissotsZeichnen ();
        this.kontinenteZeichnen = User.preferences.isKontinenteZeichnen ();
        this.orteZeichnen       = User.preferences.isOrteZeichnen ();
        this.wracksZeichnen     = User.preferences.isWracksZeichnen ();
        this.undoEnabled        = false;
        this.farbeNetzR         = User.preferences.getFarbeNetzR ();
        this.farbeNetzG         = User.preferences.getFarbeNetzG ();
        this.farbeNetzB         = User.preferences.getFarbeNetzB ();
        this.farbeNullR         = User.preferences.getFarbeNullR ();
        this.farbeNullG         = User.preferences.getFarbeNullG ();
        this.farbeNullB         = User.preferences.getFarbeNullB ();
        this.farbeLtBkR         = User.preferences.getFarbeLtBkR ();
        this.farbeLtBkG         = User.preferences.getFarbeLtBkG ();
        this.farbeLtBkB         = User.preferences.getFarbeLtBkB ();
        this.farbeKoUmR         = User.preferences.getFarbeKoUmR ();
        this.farbeKoUmG         = User.preferences.getFarbeKoUmG ();
        this.farbeKoUmB         = User.preferences.getFarbeKoUmB ();
        this.farbeKontR         = User.preferences.getFarbeKontR ();
        this.farbeKontG         = User.preferences.getFarbeKontG ();
        this.farbeKontB         = User.preferences.getFarbeKontB ();
        this.farbeMeerR         = User.preferences.getFarbeMeerR ();
        this.farbeMeerG         = User.preferences.getFarbeMeerG ();
        this.farbeMeerB         = User.preferences.getFarbeMeerB ();
        this.farbeOrteR         = User.preferences.getFarbeOrteR ();
        this.farbeOrteG         = User.preferences.getFarbeOrteG ();
        this.farbeOrteB         = User.preferences.getFarbeOrteB ();
        this.farbeWrStR         = User.preferences.getFarbeWrStR ();
        this.farbeWrStG         = User.preferences.getFarbeWrStG ();
        this.farbeWrStB         = User.preferences.getFarbeWrStB ();
        this.farbeKaHiR         = User.preferences.getFarbeKaHiR ();
        this.farbeKaHiG         = User.preferences.getFarbeKaHiG ();
        this.farbeKaHiB         = User.preferences.getFarbeKaHiB ();
        this.netzdichteU        = 15;                                       // 15 Laengenkreise auf dem Aequator
        this.netzdichteV        = 15;                                       // 15 Breitenkreise
        this.radius             = 50.0;                                     // global definiert
        this.radiusUnit         = Konst.UNIT_MM;                            // Millimeter
        this.zoomFaktorProzent  = 100;                                      // Zoomfaktor der gespeicherten Darstellung
        this.lgKurzIgnored      = false;                                    // kurze Laengenkreise immer als U-Verlauf darstellen
        this.rotated            = false;                                    // Karte wird schwimmend nicht graphisch gedreht
        this.rotationsWinkel    = 0.0;
    }


    /**
     * Leaves entwurf and format null. clone(int) and setIdMdi dereference both, so setEntwurf and
     * setFormat must be called before either is used.
     */
    public Karte ()
    {
    }



    //==============================================================================================
    //
    //                               Besondere Funktionalitaeten
    //
    //==============================================================================================
    // Einheiten: 0 = Pixel, 1 = Millimeter, 2 = Inch
    public double changeRadiusUnit (final double value, final int vonUnit, final int nachUnit, final int dpi)
    {
        // If the two units are equal, or either unit code is unknown, no branch runs and the input
        // is returned as it is.
        double newValue = value;

        if (nachUnit != vonUnit)
        {
            // Each branch first goes through inches. Example: 2 inch at 300 dpi becomes 2 × 300 =
            // 600 pixel, and 600 pixel back to inch gives 600 / 300 = 2.
            switch (vonUnit)
            {
                case Konst.UNIT_PIXEL:

                    switch (nachUnit)
                    {
                        case Konst.UNIT_MM:
                            // Pixels divided by dpi give inches, and inches times millimetres per
                            // inch give millimetres. The calculation is done in double, so a dpi
                            // of 0 yields Infinity or NaN instead of an exception.
                            newValue = newValue * Konst.UNIT_MM_PER_INCH / dpi;
                            break;

                        case Konst.UNIT_INCH:
                            newValue /= dpi;
                            break;
                    }
                    break;

                case Konst.UNIT_MM:

                    switch (nachUnit)
                    {
                        case Konst.UNIT_PIXEL:
                            // This is the reverse of the pixel-to-millimetre branch: millimetres
                            // become inches, and inches times dpi become pixels.
                            newValue = newValue * dpi / Konst.UNIT_MM_PER_INCH;
                            break;

                        case Konst.UNIT_INCH:
                            newValue /= Konst.UNIT_MM_PER_INCH;
                            break;
                    }
                    break;

                case Konst.UNIT_INCH:

                    switch (nachUnit)
                    {
                        case Konst.UNIT_PIXEL:
                            newValue *= dpi;
                            break;

                        case Konst.UNIT_MM:
                            newValue *= Konst.UNIT_MM_PER_INCH;
                            break;
                    }
                    break;
            }
        }
        return newValue;
    }



    public Object clone (final int idMdi)
    {
        try
        {
            // super.clone copies every field, including the references to entwurf and format. The
            // next lines replace those two references with clones that carry the new idMdi.
            // dateiPfad stays shared, which is harmless because a String is immutable.
            Karte k = (Karte)super.clone ();

            k.idMdi         = idMdi;
            k.entwurf       = (Entwurf) this.entwurf.clone (idMdi);
            k.format        = (DruckFormat)this.format.clone (idMdi);
            return k;
        }

        catch (CloneNotSupportedException ex)
        {
            // Karte implements Cloneable, so super.clone does not throw here. This branch only
            // exists to satisfy the checked exception, but a caller receiving null would have to
            // handle it.
            return null;
        }
    }



    public String getDateiName ()
    {
        String name = null;
        if (this.dateiPfad != null)
        {
            // lastIndexOf returns -1 when no separator is present, so +1 becomes 0 and the whole
            // string is returned. Example: "dir/karte.dat" on a system whose separator is "/"
            // gives "karte.dat". A path written with a different separator is also returned whole.
            name = this.dateiPfad.substring (this.dateiPfad.lastIndexOf (System.getProperty ("file.separator")) + 1);
        }
        return (name);
    }



    public String getRadiusUnitString ()
    {
        // Stays null, and is returned as null, when radiusUnit matches none of the three cases.
        String einheit = null;

        switch (this.radiusUnit)
        {
            case Konst.UNIT_PIXEL:
                einheit = Texte.getString ("pixel", 0); 
                break;

            case Konst.UNIT_MM:
                einheit = Texte.getString ("mm", 0); 
                break;

            case Konst.UNIT_INCH:
                einheit = Texte.getString ("inch", 0); 
                break;
        }
        return einheit;
    }


    //==============================================================================================
    //
    //                                         Getter / Setter
    //
    //==============================================================================================
    public boolean isAntialiasing ()
    {
        return this.antialiasing;
    }

    public void setAntialiasing (final boolean value)
    {
        this.antialiasing = value;
    }

    public String getDateiPfad ()
    {
        return this.dateiPfad;
    }

    /**
     * Only the path is stored. getDateiName derives the file name from it each time it is called.
     */
    public void setDateiPfad (final String value)
    {
        this.dateiPfad = value;
    }

    public Entwurf getEntwurf ()
    {
        return this.entwurf;
    }

    /**
     * The new Entwurf keeps its own idMdi. Nothing here aligns it with this map's idMdi.
     */
    public void setEntwurf (final Entwurf value)
    {
        this.entwurf = value;
    }

    public boolean isEntwurfsachseZeichnen ()
    {
        return this.entwurfsachseZeichnen;
    }

    public void setEntwurfsachseZeichnen (final boolean value)
    {
        this.entwurfsachseZeichnen = value;
    }

    public int getFarbeKaHiR ()
    {
        return this.farbeKaHiR;
    }

    /**
     * The colour setters for the background, continents, outlines, graticule, sea, zero labels,
     * places and wrecks all follow this pattern: one channel per call, with no check against
     * 0..255.
     */
    public void setFarbeKaHiR (final int rot)
    {
        this.farbeKaHiR = rot;
    }

    public int getFarbeKaHiG ()
    {
        return this.farbeKaHiG;
    }

    public void setFarbeKaHiG (final int gruen)
    {
        this.farbeKaHiG = gruen;
    }

    public int getFarbeKaHiB ()
    {
        return this.farbeKaHiB;
    }

    public void setFarbeKaHiB (final int blau)
    {
        this.farbeKaHiB = blau;
    }

    public int getFarbeKontR ()
    {
        return this.farbeKontR;
    }

    public void setFarbeKontR (final int rot)
    {
        this.farbeKontR = rot;
    }

    public int getFarbeKontG ()
    {
        return this.farbeKontG;
    }

    public void setFarbeKontG (final int gruen)
    {
        this.farbeKontG = gruen;
    }

    public int getFarbeKontB ()
    {
        return this.farbeKontB;
    }

    public void setFarbeKontB (final int blau)
    {
        this.farbeKontB = blau;
    }

    public int getFarbeKoUmR ()
    {
        return this.farbeKoUmR;
    }

    public void setFarbeKoUmR (final int rot)
    {
        this.farbeKoUmR = rot;
    }

    public int getFarbeKoUmG ()
    {
        return this.farbeKoUmG;
    }

    public void setFarbeKoUmG (final int gruen)
    {
        this.farbeKoUmG = gruen;
    }

    public int getFarbeKoUmB ()
    {
        return this.farbeKoUmB;
    }

    public void setFarbeKoUmB (final int blau)
    {
        this.farbeKoUmB = blau;
    }

    public int getFarbeLtBkR ()
    {
        return this.farbeLtBkR;
    }

    public void setFarbeLtBkR (final int rot)
    {
        this.farbeLtBkR = rot;
    }

    public int getFarbeLtBkG ()
    {
        return this.farbeLtBkG;
    }

    public void setFarbeLtBkG (final int gruen)
    {
        this.farbeLtBkG = gruen;
    }

    public int getFarbeLtBkB ()
    {
        return this.farbeLtBkB;
    }

    public void setFarbeLtBkB (final int blau)
    {
        this.farbeLtBkB = blau;
    }

       public int getFarbeMeerR ()
    {
        return this.farbeMeerR;
    }

    public void setFarbeMeerR (final int rot)
    {
        this.farbeMeerR = rot;
    }

    public int getFarbeMeerG ()
    {
        return this.farbeMeerG;
    }

    public void setFarbeMeerG (final int gruen)
    {
        this.farbeMeerG = gruen;
    }

    public int getFarbeMeerB ()
    {
        return this.farbeMeerB;
    }

    public void setFarbeMeerB (final int blau)
    {
        this.farbeMeerB = blau;
    }

    public int getFarbeNetzR ()
    {
        return this.farbeNetzR;
    }

    public void setFarbeNetzR (final int rot)
    {
        this.farbeNetzR = rot;
    }

    public int getFarbeNetzG ()
    {
        return this.farbeNetzG;
    }

    public void setFarbeNetzG (final int gruen)
    {
        this.farbeNetzG = gruen;
    }

    public int getFarbeNetzB ()
    {
        return this.farbeNetzB;
    }

    public void setFarbeNetzB (final int blau)
    {
        this.farbeNetzB = blau;
    }

    public int getFarbeNullR ()
    {
        return this.farbeNullR;
    }

    public void setFarbeNullR (final int rot)
    {
        this.farbeNullR = rot;
    }

    public int getFarbeNullG ()
    {
        return this.farbeNullG;
    }

    public void setFarbeNullG (final int gruen)
    {
        this.farbeNullG = gruen;
    }

    public int getFarbeNullB ()
    {
        return this.farbeNullB;
    }

    public void setFarbeNullB (final int blau)
    {
        this.farbeNullB = blau;
    }

    public int getFarbeOrteR ()
    {
        return this.farbeOrteR;
    }

    public void setFarbeOrteR (final int rot)
    {
        this.farbeOrteR = rot;
    }

    public int getFarbeOrteG ()
    {
        return this.farbeOrteG;
    }

    public void setFarbeOrteG (final int gruen)
    {
        this.farbeOrteG = gruen;
    }

    public int getFarbeOrteB ()
    {
        return this.farbeOrteB;
    }

    public void setFarbeOrteB (final int blau)
    {
        this.farbeOrteB = blau;
    }

    public int getFarbeWrStR ()
    {
        return this.farbeWrStR;
    }

    public void setFarbeWrStR (final int rot)
    {
        this.farbeWrStR = rot;
    }

    public int getFarbeWrStG ()
    {
        return this.farbeWrStG;
    }

    public void setFarbeWrStG (final int gruen)
    {
        this.farbeWrStG = gruen;
    }

    public int getFarbeWrStB ()
    {
        return this.farbeWrStB;
    }

    public void setFarbeWrStB (final int blau)
    {
        this.farbeWrStB = blau;
    }

    public DruckFormat getFormat ()
    {
        return this.format;
    }

    /**
     * Like setEntwurf, this does not align the DruckFormat's idMdi with the map's.
     */
    public void setFormat (final DruckFormat value)
    {
        this.format = value;
    }

    public int getIdMdi ()
    {
        return this.idMdi;
    }

    public void setIdMdi (final int value)
    {
        // The value is passed on to entwurf and format, so both must be non-null. With an object
        // made by the no-argument constructor, this throws until setEntwurf and setFormat have
        // been called.
        this.idMdi   = value;
        this.entwurf.setIdMdi (value);
        this.format.setIdMdi (value);
    }

    public boolean isKontinenteZeichnen ()
    {
        return this.kontinenteZeichnen;
    }

    public void setKontinenteZeichnen (final boolean value)
    {
        this.kontinenteZeichnen = value;
    }

    public boolean isLgKurzIgnored ()
    {
        return this.lgKurzIgnored;
    }

    public void setLgKurzIgnored (final boolean value)
    {
        this.lgKurzIgnored = value;
    }

    public int getNetzdichteU ()
    {
        return this.netzdichteU;
    }

    /**
     * No lower or upper bound is enforced. The idMdi constructor starts both densities at 15.
     */
    public void setNetzdichteU (final int value)
    {
        this.netzdichteU = value;
    }

    public int getNetzdichteV ()
    {
        return this.netzdichteV;
    }

    public void setNetzdichteV (final int value)
    {
        this.netzdichteV = value;
    }

    public boolean isNetzZeichnen ()
    {
        return this.netzZeichnen;
    }

    public void setNetzZeichnen (final boolean value)
    {
        this.netzZeichnen = value;
    }

    public boolean isOrteZeichnen ()
    {
        return this.orteZeichnen;
    }

    public void setOrteZeichnen (final boolean value)
    {
        this.orteZeichnen = value;
    }

    public double getRadius ()
    {
        return this.radius;
    }

    /**
     * Stores the number exactly as given. The caller must already express it in radiusUnit, for
     * example by converting it with changeRadiusUnit.
     */
    public void setRadius (final double value)
    {
        this.radius = value;
    }

    public int getRadiusUnit ()
    {
        return this.radiusUnit;
    }

    /**
     * Only the unit code and its display label change. The radius value keeps its number, so
     * changing from UNIT_MM to UNIT_INCH without also calling changeRadiusUnit turns 50 mm into 50
     * inch.
     */
    public void setRadiusUnit (final int value)
    {
        this.radiusUnit = value;
    }

    public boolean isRotated ()
    {
        return this.rotated;
    }

    public void setRotated (final boolean value)
    {
        this.rotated = value;
    }

    public double getRotationsWinkel ()
    {
        return this.rotationsWinkel;
    }

    /**
     * Does not set rotated; the caller decides whether the angle is applied.
     */
    public void setRotationsWinkel (final double value)
    {
        this.rotationsWinkel = value;
    }

    public boolean isTissotsZeichnen ()
    {
        return this.tissotsZeichnen;
    }

    public void setTissotsZeichnen (final boolean value)
    {
        this.tissotsZeichnen = value;
    }

    public boolean isUndoEnabled ()
    {
        return this.undoEnabled;
    }

    public void setUndoEnabled (final boolean value)
    {
        // This is the only place undoEnabled changes after construction.
        this.undoEnabled = value;
    }

    public boolean isWendekreiseZeichnen ()
    {
        return this.wendekreiseZeichnen;
    }

    public void setWendekreiseZeichnen (final boolean value)
    {
        this.wendekreiseZeichnen = value;
    }

    public boolean isWracksZeichnen ()
    {
        return this.wracksZeichnen;
    }

    public void setWracksZeichnen (final boolean value)
    {
        this.wracksZeichnen = value;
    }

    public int getZoomFaktorProzent ()
    {
        return this.zoomFaktorProzent;
    }

    /**
     * Stored as an integer percentage with no bounds check.
     */
    public void setZoomFaktorProzent (final int value)
    {
        this.zoomFaktorProzent = value;
    }



}
