package de.tormeBex.netz0602.data;

//=========================================================================
/**
Datenstruktur für die geographischen Daten eines Polygons.
*/
//=========================================================================
public class GeoPolygon extends GeoData
{
//externe Veränderliche
/** Ebene des Polygons */
public int        level;
/** Westlicher Randwert des Polygons */
public double     randWest;
/** Nördlicher Randwert des Polygons */
public double     randNord;
/** Östlicher Randwert des Polygons */
public double     randOst;
/** Südlicher Randwert des Polygons */
public double     randSued;
/** Flächeninhalt des Polygons */
public double     flaeche;
/** Versionsnummer der Polygondaten */
public int        version;
/** Greenwich-Kennung */
public int        greenwich;
/** Quellenkennung */
public int        source;

//-------------------------------------------------------------------------
/**
Konstruktor
**/
//-------------------------------------------------------------------------
public GeoPolygon(double[] u, double[] v, int anz, int level, double randWest, double randNord, double randOst, double randSued, double flaeche, int version, int greenwich, int source)
{
   // The superclass validates the coordinates. If they are rejected, pointCount is 0 but the
   // bounds and attributes below are still set.
   super(u, v, anz);
   this.level=level;
   this.randWest=randWest;
   // Parameter order is west, north, east, south, matching the header columns 3 to 6 in
   // readGeoPolygone.
   this.randOst=randOst;
   this.randNord=randNord;
   this.randSued=randSued;
   this.flaeche=flaeche;
   this.version=version;
   this.greenwich=greenwich;
   this.source=source;
}


//-------------------------------------------------------------------------
/**
Konstruktor für ein leeres Objekt.
**/
//-------------------------------------------------------------------------
public GeoPolygon()
{
  // Empty polygon: no coordinates, all bounds and attributes 0.
  super();
  this.level=0;
  this.randWest=0.0;
  this.randOst=0.0;
  this.randNord=0.0;
  this.randSued=0.0;
  this.flaeche=0.0;
  this.version=0;
  this.greenwich=0;
  this.source=0;
}
}
;
