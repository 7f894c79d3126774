/*
 * Turns a position given as longitude u and latitude v in radians into UTM grid reference text.
 * findeUStreifen picks the 6° longitude zone number and findeVBand the latitude band letter, and
 * findeZonenfeld joins the two. koordinaten appends easting and northing, which it gets by briefly
 * switching the Entwurf's formula and projecting a BildPunkt. The public methods and both private
 * helpers check that u lies in [-π, π] and v in [-π/2, π/2]; otherwise they log through Debug and
 * return a neutral value.
 */
package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.misc.Debug;

/**
 * Kleine Klasse für die Berechnung des UTM Grid Reference System.
 * Hält als Konstante die Verschiebungen der x- und y-Koordinate,
 * beginnend beim jeweiligen Schnittpunkt des Äquators mit dem 
 * Mittelmeridian. 
 */
public final class UTMREFsystem {
	
	/**
	 * Added to the projected x so that points west of the central meridian still get a positive
	 * easting.
	 */
	public static final int FALSE_EASTING = 500000;
	/**
	 * Added to the projected y only south of the equator, so that southern northings stay
	 * positive.
	 */
	public static final int FALSE_NORTHING = 10000000;
	
  /**
   * Liefert den Mittelmeridian (in Grad) des UTM-Streifens, in dem der
   * Punkt liegt.
   */
  public static final double findeMittelmeridian(double u, double v) {
    // Same range check as the helpers, so invalid input is logged here before any zone lookup.
    if (-Math.PI <= u && u <= Math.PI && -Math.PI / 2.0 <= v
        && v <= Math.PI / 2.0) {
      // Zone n spans from -180 + (n-1)*6 degrees, so its centre is -183 + 6n; zone 32 gives -183 +
      // 192 = 9 degrees.
      return (-183.0 + findeUStreifen(u, v) * 6.0);
    } else {
      Debug.println("UtmRefSystem.findZonenfeld",
          "F E H L E R :  | v | > 90°  oder  | u | > 180°.");
      // Out-of-range input yields 0.0 after logging.
      return 0.0;
    }
  }

  /**
   * Berechnet aus einer Koordinate in der Projektionsfläche die UTM 
   * Referenz-Koordinate bzw. gibt sie als String zurück.
   */
  public static final String koordinaten(double u, double v, Entwurf entwurf) {
  	
  	int E = 0;
  	int N = 0;
  	
  	// E and N come from the UTM formula (37, metres on WGS84) whatever formula draws the map.
  	int formel = entwurf.getFormeln(0);
  	entwurf.setFormeln(0, 37);
  	BildPunkt bPt = new BildPunkt(u, v, entwurf);
  	// Restoring the saved formula right after construction keeps the caller's projection unchanged
  	// for all later drawing with this Entwurf.
  	entwurf.setFormeln(0, formel);
  	
    E = bPt.x + FALSE_EASTING;
    // For v < 0 (southern hemisphere) the offset lifts negative y values, e.g. y = -1000000
    // becomes N = 9000000.
    N = (v < 0) ? bPt.y + FALSE_NORTHING : bPt.y;

  	// Result reads zone field, two spaces, E, two spaces, N, for example "32U  500000  5000000".
  	return findeZonenfeld(u, v) + "  " + E + "  " + N;
  }
  
  private static int findeUStreifen(double u, double v) {
  	int uStreifen = 0;
  	
    if (-Math.PI <= u && u <= Math.PI && -Math.PI / 2.0 <= v
        && v <= Math.PI / 2.0) {

      double uD = Math.toDegrees(u);
      // N o r m a l f a l l
      //
      if (-180.0 <= uD && uD < -174.0) {
        uStreifen = 1;
      } else if (uD < -168.0) {
        uStreifen = 2;
      } else if (uD < -162.0) {
        uStreifen = 3;
      } else if (uD < -156.0) {
        uStreifen = 4;
      } else if (uD < -150.0) {
        uStreifen = 5;
      } else if (uD < -144.0) {
        uStreifen = 6;
      } else if (uD < -138.0) {
        uStreifen = 7;
      } else if (uD < -132.0) {
        uStreifen = 8;
      } else if (uD < -126.0) {
        uStreifen = 9;
      } else if (uD < -120.0) {
        uStreifen = 10;
      } else if (uD < -114.0) {
        uStreifen = 11;
      } else if (uD < -108.0) {
        uStreifen = 12;
      } else if (uD < -102.0) {
        uStreifen = 13;
      } else if (uD < -96.0) {
        uStreifen = 14;
      } else if (uD < -90.0) {
        uStreifen = 15;
      } else if (uD < -84.0) {
        uStreifen = 16;
      } else if (uD < -78.0) {
        uStreifen = 17;
      } else if (uD < -72.0) {
        uStreifen = 18;
      } else if (uD < -66.0) {
        uStreifen = 19;
      } else if (uD < -60.0) {
        uStreifen = 20;
      } else if (uD < -54.0) {
        uStreifen = 21;
      } else if (uD < -48.0) {
        uStreifen = 22;
      } else if (uD < -42.0) {
        uStreifen = 23;
      } else if (uD < -36.0) {
        uStreifen = 24;
      } else if (uD < -30.0) {
        uStreifen = 25;
      } else if (uD < -24.0) {
        uStreifen = 26;
      } else if (uD < -18.0) {
        uStreifen = 27;
      } else if (uD < -12.0) {
        uStreifen = 28;
      } else if (uD < -6.0) {
        uStreifen = 29;
      } else if (uD < 0.0) {
        uStreifen = 30;
      } else if (uD < 6.0) {
        uStreifen = 31;
      } else if (uD < 12.0) {
        uStreifen = 32;
      } else if (uD < 18.0) {
        uStreifen = 33;
      } else if (uD < 24.0) {
        uStreifen = 34;
      } else if (uD < 30.0) {
        uStreifen = 35;
      } else if (uD < 36.0) {
        uStreifen = 36;
      } else if (uD < 42.0) {
        uStreifen = 37;
      } else if (uD < 48.0) {
        uStreifen = 38;
      } else if (uD < 54.0) {
        uStreifen = 39;
      } else if (uD < 60.0) {
        uStreifen = 40;
      } else if (uD < 66.0) {
        uStreifen = 41;
      } else if (uD < 72.0) {
        uStreifen = 42;
      } else if (uD < 78.0) {
        uStreifen = 43;
      } else if (uD < 84.0) {
        uStreifen = 44;
      } else if (uD < 90.0) {
        uStreifen = 45;
      } else if (uD < 96.0) {
        uStreifen = 46;
      } else if (uD < 102.0) {
        uStreifen = 47;
      } else if (uD < 108.0) {
        uStreifen = 48;
      } else if (uD < 114.0) {
        uStreifen = 49;
      } else if (uD < 120.0) {
        uStreifen = 50;
      } else if (uD < 126.0) {
        uStreifen = 51;
      } else if (uD < 132.0) {
        uStreifen = 52;
      } else if (uD < 138.0) {
        uStreifen = 53;
      } else if (uD < 144.0) {
        uStreifen = 54;
      } else if (uD < 150.0) {
        uStreifen = 55;
      } else if (uD < 156.0) {
        uStreifen = 56;
      } else if (uD < 162.0) {
        uStreifen = 57;
      } else if (uD < 168.0) {
        uStreifen = 58;
      } else if (uD < 174.0) {
        uStreifen = 59;
      } else if (uD <= 180.0) {
        uStreifen = 60;
      }

      // F ä l l e  --> Norwegen und Spitzbergen
      //
      char vBand = findeVBand(u, v);

      // Band X (72° to 84° north) has no zones 32, 34 or 36 here; their longitudes go to the wider
      // odd zones, e.g. uD = 10 becomes 33 instead of 32.
      if (vBand == 'X') {
        if (0.0 <= uD && uD < 9.0)
          uStreifen = 31;
        else if (9.0 <= uD && uD < 21.0)
          uStreifen = 33;
        else if (21.0 <= uD && uD < 33.0)
          uStreifen = 35;
        else if (33.0 <= uD && uD < 42.0)
          uStreifen = 37;
      } else if (vBand == 'V') {
        // In band V zone 32 is widened to 3°–12° at the expense of zone 31, e.g. uD = 5 gives 32
        // instead of 31.
        if (0.0 <= uD && uD < 3.0)
          uStreifen = 31;
        else if (3.0 <= uD && uD < 12.0)
          uStreifen = 32;
        else if (12.0 <= uD && uD < 18.0)
          uStreifen = 33;
      }
    } else {
      Debug.println("UtmRefSystem.findUStreifen",
          "F E H L E R :  | v | > 90°  oder  | u | > 180°.");
    }
  	
  	// Stays 0 when the input was out of range.
  	return uStreifen;
  }

  private static char findeVBand(double u, double v) {
    char vBand = ' ';

    if (-Math.PI <= u && u <= Math.PI && -Math.PI / 2.0 <= v
        && v <= Math.PI / 2.0) {

      double uD = Math.toDegrees(u);
      double vD = Math.toDegrees(v);

      // Below 80° south there are no 8° bands; the letter depends only on the longitude sign, A
      // for west, B for east.
      if (-90 <= vD && vD < -80) {
        if (-180 <= uD && uD < 0)
          vBand = 'A';
        else
          vBand = 'B';
      } else if (vD < -72)
        vBand = 'C';
      else if (vD < -64)
        vBand = 'D';
      else if (vD < -56)
        vBand = 'E';
      else if (vD < -48)
        vBand = 'F';
      else if (vD < -40)
        vBand = 'G';
      else if (vD < -32)
        vBand = 'H';
      else if (vD < -24)
        vBand = 'J';
      else if (vD < -16)
        vBand = 'K';
      else if (vD < -8)
        vBand = 'L';
      else if (vD < 0)
        vBand = 'M';
      else if (vD < 8)
        vBand = 'N';
      else if (vD < 16)
        vBand = 'P';
      else if (vD < 24)
        vBand = 'Q';
      else if (vD < 32)
        vBand = 'R';
      else if (vD < 40)
        vBand = 'S';
      else if (vD < 48)
        vBand = 'T';
      else if (vD < 56)
        vBand = 'U';
      else if (vD < 64)
        vBand = 'V';
      else if (vD < 72)
        vBand = 'W';
      else if (vD <= 84) {
        // Band X covers 12°, from 72° up to and including 84°; only latitudes above 84° reach Y or
        // Z.
        vBand = 'X';
      } else
    // v = 84-90
    if (-180 <= uD && uD < 0)
      vBand = 'Y';
    else
      vBand = 'Z';
    } else {
      Debug.println("UtmRefSystem.findVBand",
          "F E H L E R :  | v | > 90°  oder  | u | > 180°.");
    }

    // A blank character means the input was out of range.
    return vBand;
  }

  /**
   * Findet das UTM Grid Refernce System Zonenfeld und gibt es als
   * String zurück.
   * @return UTM Grid Reference System Zonenfeld.
   */
  public static final String findeZonenfeld(double u, double v) {
    String utmrefsystem = "";

    if (-Math.PI <= u && u <= Math.PI && -Math.PI / 2.0 <= v
        && v <= Math.PI / 2.0) {
      // The empty string makes the first + a string concatenation; without it int plus char would
      // be added as numbers. Example result: zone 32 and band U give "32U".
      utmrefsystem = findeUStreifen(u, v) + "" + findeVBand(u, v);
    } else {
      Debug.println("UtmRefSystem.findZonenfeld",
          "F E H L E R :  | v | > 90°  oder  | u | > 180°.");
    }

    return utmrefsystem;
  }
}
