package de.tormeBex.netz0602.data;

//=========================================================================
/**
Datenstruktur für die geographischen Daten von Wracks, also Punkte.
*/
//=========================================================================
public class GeoWrack extends GeoData
{
//externe Veränderliche
/** Datum */
public String      datum;
/** Name des Wracks */
public String      name;


//-------------------------------------------------------------------------
public GeoWrack(double[] u, double[] v, int anz, String datum, String name)
{
   // Wrecks are single points. The superclass keeps u and v only if both have exactly anz entries.
   super(u, v, anz);
   this.datum=datum;
   this.name=name;
}


//-------------------------------------------------------------------------
public GeoWrack()
{
   // Empty wreck: no coordinates, datum and name null.
   super();
   this.datum=null;
   this.name=null;
}
}
;
