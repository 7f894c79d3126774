package de.tormeBex.netz0602.data;

//=========================================================================
/**
Datenstruktur für die geographischen Daten von Orten, also Punkte.
*/
//=========================================================================
public class GeoOrt extends GeoData
{
//externe Veränderliche
/** Fläche des Ortes */
public int       flaeche;
/** Einwohner des Ortes */
public long      einwohner;
/** Array des Namens des Ortes in verschiedenen Sprachen */
public String[]  name;  //GeoOrte können mehrere Namen besitzen
/** Version der NDAT-Daten */
public int       version;
/** Jahr, in dem die Daten des Ortes erhoben wurden */
public int       versionJahr;


//-------------------------------------------------------------------------
/**
Konstruktor
**/
//-------------------------------------------------------------------------
public GeoOrt(double[] u, double[] v, int anz, String[] name, long einwohner, int flaeche, int version, int versionJahr)
{
   // The superclass validates the coordinates. If they are rejected, the object has no coordinates
   // but still keeps the name and statistics below.
   super(u, v, anz);
   // The name array is stored by reference, indexed by language.
   this.name=name;
   this.einwohner=einwohner;
   this.flaeche=flaeche;
   this.version=version;
   this.versionJahr=versionJahr;
}


//-------------------------------------------------------------------------
/**
Konstruktor für ein leeres Objekt.
**/
//-------------------------------------------------------------------------
public GeoOrt()
{
   // Empty place: no coordinates, no names, all numbers 0.
   super();
   this.name=null;
   this.einwohner=0;
   this.flaeche=0;
   this.version=0;
   this.versionJahr=0;
}
}
;
