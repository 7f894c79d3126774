package de.tormeBex.netz0602.data;

import de.tormeBex.netz0602.misc.Debug;

//=========================================================================
/**
Datenstruktur für die geographischen Daten.
*/
//=========================================================================
public abstract class GeoData
{
//externe Veränderliche
/** Anzahl der Koordinatenpaare der Klasse */
public int        pointCount;
/** X-Koordinaten Array der geographischen Koordinaten */
public double[]   geoU;
/** Y-Koordinaten Array der geographischen Koordinaten */
public double[]   geoV;


//-------------------------------------------------------------------------
/**
Konstruktor.
@param u     X-Koordinaten Array
@param v     Y-Koordinaten Array
@param anz   Anzahl der Koordinaten, wird mit <code>.length</code>
             überprüft
**/
//-------------------------------------------------------------------------
public GeoData(double[] u, double[] v, int anz)
{
  // Coordinates are accepted only if anz is positive and both arrays have exactly anz entries.
  // Otherwise the object stays empty. u and v must not be null when anz > 0.
  if((anz>0)){
    pointCount=anz;
    // The arrays are stored by reference, so later changes by the caller show up in this object.
    if((u.length==anz)&&(v.length==anz)){
      geoU=u;
      geoV=v;
    } else {
      // Because of reset, pointCount goes back to 0 even though it was set just above. An empty
      // object always has pointCount 0 and null arrays.
      this. reset();
      Debug.println("NetzData","FEHLER: Dimensionen von geoU und geoV sind verschieden.");
    }
  } else {
     this.reset();
     Debug.println("NetzData","FEHLER: Anzahl der geographischen Koordinaten ist 0.");
  }
}


//-------------------------------------------------------------------------
/**
Konstruktor für ein leeres Objekt.
**/
//-------------------------------------------------------------------------
public GeoData()
{
  // An empty object has pointCount 0 and null coordinate arrays.
  this.reset();
}


//-------------------------------------------------------------------------
/** Setzt pointCount auf 0 und die Koordinaten-Arrays auf null zurück. */
//-------------------------------------------------------------------------
protected void reset()
{
    this.pointCount=0;
    this.geoU=null;
    this.geoV=null;
}
}
;
