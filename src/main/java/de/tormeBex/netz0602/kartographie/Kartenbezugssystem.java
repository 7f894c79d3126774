/*
 * Describes a reference body, either a sphere or an ellipsoid, by name, year, equatorial radius a,
 * flattening f with its reciprocal numerus, and polar radius b. The id constructor picks one of
 * eight parameter sets through private fill-in methods. Each ellipsoid method derives f as
 * 1/numerus and b as a·(1−f) passed through Formeln.round with 3. Ids outside 0..7, and the
 * idMdi-only constructor, get the sphere values. The setters overwrite single fields without
 * recomputing the related ones.
 */
package de.tormeBex.netz0602.kartographie;

/*
 * Daten und Funktionalitaeten des nicht unmittelbar
 * mit der Kartendarstellung zusammenhaengenden Teils
 * einer individuellen Kartenkonfiguration und der
 * Systemdatenbasis
 */
public class Kartenbezugssystem implements Cloneable
{
    // ....................... Attribute, die mit dem Kartenbezugssystem korrespondieren ......................
    private int         id;         // Identifikation Kartenbezugssystem
    private int         idMdi;      // Identifikation MDI
    private int         jahr;       // Bezugsjahr des gewaehlten Referenzellipsoides
    private double      a;          // Erdradius am Aequator im gewaehlten System
    private double      b;          // Erdradius am Pol
    private double      f;          // Abplattung in dem gewaehlten System
    /**
     * Kept next to f because the ellipsoid methods compute f from it. No setter exists for
     * numerus, so setF leaves it unchanged.
     */
    private double      numerus;    // Numerus in 1 / f
    private String      name;       // gewaehltes Kartenbezugssystem

    //==============================================================================================
    //
    //                                           Konstruktor
    //
    //==============================================================================================
    public Kartenbezugssystem (final int id, final int idMdi)
    {
        this.id = id;
        this.idMdi = idMdi;
        // Only the parameter fields are filled here. id and idMdi have already been stored above.
        switch (id)
        {
            case 0:
                kugel();
                break;
                
            case 1:
                wgs84();
                break;
                
            case 2:
                bessel1841();
                break;
                
            case 3:
                clarke1866();
                break;
                
            case 4:
                hayford1924();
                break;
                
            case 5:
                krassowski1940();
                break;
                
            case 6:
                wgs72();
                break;
                
            case 7:
                grs80();
                break;
                
            // An unknown id gets the sphere values, but this.id keeps the unknown number, so getId
            // does not return 0 in that case.
            default:
                kugel();
        }
    }
                
    
    /**
     * Same result as the id constructor with id 0.
     */
    public Kartenbezugssystem (final int idMdi)     // Kugel
    {
        this.id      = 0;
        this.idMdi   = idMdi;
        kugel();
    }


    /**
     * Leaves name null and every number at 0, including a and b.
     */
    public Kartenbezugssystem ()
    {

    }


    // KARTENBEZUGSSYSTEM BESSEL
    private void bessel1841()
    {
        name    = "Bessel (1841)";
        jahr    = 1841;
        a       = 6.377397155e6;                                // Erdradius am Aequator
        numerus = 299.1528128;                                  // Numerus
        // Worked for Hayford below: numerus 297 gives f = 1/297 ≈ 0.0033670, and b = 6378388 ×
        // 296/297 ≈ 6356911.946 before rounding.
        f       = 1.0 / numerus;                                // Abplattung
        b       = Formeln.round (a * (1.0 - f), 3);             // Erdradius am Pol
    }



    public Object clone (final int idMdi)
    {
        try
        {
            // All fields are primitives or a String, so the shallow copy does not share mutable
            // state with the original. Only idMdi is then replaced.
            Kartenbezugssystem kartenDatum = (Kartenbezugssystem) super.clone ();
            kartenDatum.idMdi = idMdi;
            return kartenDatum;
        }

        catch (CloneNotSupportedException ex)
        {
            // Kartenbezugssystem implements Cloneable, so this branch is not reached here. It
            // exists only for the checked exception.
            return null;
        }
    }


    // KARTENBEZUGSSYSTEM CLARKE
    private void clarke1866()
    {
        name    = "Clarke 1866";
        jahr    = 1866;
        a       = 6.3782064e6;                                  // Erdradius am Aequator
        numerus = 294.9786982;                                  // Numerus
        f       = 1.0 / numerus;                                // Abplattung
        b       = Formeln.round (a * (1.0 - f), 3);             // Erdradius am Pol
    }


    // KARTENBEZUGSSYSTEM HAYFORD
    private void hayford1924()
    {
        name    = "Hayford (1924)";
        jahr    = 1909;
        a       = 6378388.0;                                    // Erdradius am Aequator
        numerus = 297.0;                                        // Numerus
        f       = 1.0 / numerus;                                // Abplattung
        b       = Formeln.round (a * (1.0 - f), 3);             // Erdradius am Pol
    }


    // KARTENBEZUGSSYSTEM GRS80
    private void grs80()
    {
        name    = "GRS 80";
        jahr    = 1980;
        a       = 6.378137e6;                                   // Erdradius am Aequator
        numerus = 298.257222101;                                // Numerus
        f       = 1.0 / numerus;                                // Abplattung
        b       = Formeln.round (a * (1.0 - f), 3);             // Erdradius am Pol
    }


    /** KARTENBEZUGSSYSTEM KRASSOWSKI */
    private void krassowski1940()
    {
        name    = "Krassowski (1940)";
        jahr    = 1940;
        a       = 6378245.0;                                    // Erdradius am Aequator
        numerus = 298.3;                                        // Numerus
        f       = 1.0 / numerus;                                // Abplattung
        b       = Formeln.round (a * (1.0 - f), 3);             // Erdradius am Pol
    }


    // KARTENBEZUGSSYSTEM KUGEL
    private void kugel()
    {
        name    = "Kugel";
        jahr    = 1;
        a       = 6371000.785;                                  // Erdradius am Aequator
        // numerus is 0 here, so f is set to 0 directly instead of computing 1/numerus, which would
        // be Infinity. With f = 0, b equals a exactly and is not rounded.
        numerus = 0.0;                                          // Numerus
        f       = 0;                                            // Abplattung
        b       = a;                                            // Erdradius am Pol
    }


    // KARTENBEZUGSSYSTEM WGS72
    private void wgs72()
    {
        name    = "WGS72";
        jahr    = 1972;
        a       = 6378135.0;                                    // Erdradius am Aequator
        numerus = 298.26;                                       // Numerus
        f       = 1.0 / numerus;                                // Abplattung
        b       = Formeln.round (a * (1.0 - f), 3);             // Erdradius am Pol
    }


    // KARTENBEZUGSSYSTEM WGS84
    private void wgs84()
    {
        name    = "WGS84";
        jahr    = 1984;
        a       = 6378137.0;                                    // Erdradius am Aequator
        numerus = 298.257223563;                                // Numerus
        f       = 1.0 / numerus;                                // Abplattung
        b       = Formeln.round (a * (1.0 - f), 3);             // Erdradius am Pol
    }



    //==============================================================================================
    //
    //                               Getter- und Setter-Methoden
    //
    //==============================================================================================

    public void setA (final double value)
    {
        // Changing a does not recompute b, and setF does not recompute numerus or b. Callers must
        // set consistent values themselves.
        this.a = value;
    }

    public double getA ()
    {
        return this.a;
    }

    public void setB (final double value)
    {
        this.b = value;
    }

    public double getB ()
    {
        return this.b;
    }

    public void setF (final double value)
    {
        this.f = value;
    }

    public double getF ()
    {
        return this.f;
    }

    public void setId (final int value)
    {
        // Setting the id does not reload the parameters that the id constructor chose for it.
        this.id = value;
    }

    public int getId ()
    {
        return this.id;
    }

    public void setIdMdi (final int value)
    {
        // clone(int) sets idMdi on the copy directly; this setter serves callers that move an
        // existing object.
        this.idMdi = value;
    }

    public int getIdMdi ()
    {
        return this.idMdi;
    }

    public void setName (final String value)
    {
        this.name = value;
    }

    public String getName ()
    {
        return this.name;
    }

    public void setJahr (final int value)
    {
        this.jahr = value;
    }

    public int getJahr ()
    {
        return this.jahr;
    }

    
}
