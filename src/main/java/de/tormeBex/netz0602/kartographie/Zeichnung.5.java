package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.misc.Debug;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Draws the map's land masses with colorKoUm for outlines, colorKont for land and colorMeer for
 * lakes, projected through entwurf and turned by the rotation angle of karte.
 */
public class Zeichnung {
	private Color colorKont = null;
	private Color colorKoUm = null;
	private Color colorMeer = null;

	private Entwurf entwurf = null;
	private Karte karte = null;

	/**
	 * Zeichnet die Landmassen-Polygone. Polygone, die die Kartenkante queren,
	 * werden dort aufgeteilt und entlang der Kante neu geschlossen.
	 */
	private void zeichneLandmassen3(Graphics2D g2D, int device, int cx, int cy, int cw, int ch) {
		double EPSILON					= 1.e-10;
		ArrayList[] schnittKurve        = null;
		ArrayList[] querung1            = null;
		ArrayList[] querungClone        = null;
		ArrayList[] teilKurve           = null;
		boolean isBed1                  = false;
		boolean isBed2                  = false;
		boolean isFortsetzung           = false;
		boolean isPolygonAnfang         = false;
		boolean isSortCheck             = false;
		double sortDelta                = 0.0;
		double u                        = 0.0;
		double uEndeTeilKurve           = 0.0;
		double uStartTeilKurve          = 0.0;
		double uSchnitt                 = 0.0;
		double v                        = 0.0;
		double vEndeTeilKurve           = 0.0;
		double vStartTeilKurve          = 0.0;
		double vSchnitt1                = 0.0;
		double vSchnitt2                = 0.0;
		double vSchnitt                 = 0.0;
		int addPolygonCount             = 0;
		int iPlus1                      = 0;
		int nEndeSchnittKurve           = 0;
		int nEndeTeilKurve              = 0;
		int nMinus1                     = 0;
		int nMinus2                     = 0;
		int nStartPolygon               = 0;
		int nStartTeilKurve             = 0;
		int pointCount                  = 0;
		int pointCountMax               = 0;
		int polygonCount                = Data.geoPolygon.length;
		int polygonPointCount           = 0;
		int q                           = 0;
		int querungCount                = 0;
		int schnittCount                = 0;
		int tK                          = 0;
		int gK                          = 0;
		int zweiI                       = 0;
		int zweiIplus1                  = 0;
		int [] xTemp                    = null;
		int [] yTemp                    = null;
		int[][] x                       = null;
		int[][] y                       = null;
		
		BildPunkt bPt                    = new BildPunkt();
		PolarKoordinaten3D pNminus1      = null;
		PolarKoordinaten3D pN            = null;
		PolarKoordinaten3D pNplus1       = null;
		Polygon pn                       = null;
		Polygon pS                       = null;
		
		// Sets up the transform that the call with a true first flag at the end reverses. Both
		// calls must get the same rotation and size arguments.
		Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
					Math.toRadians(karte.getRotationsWinkel()), entwurf);
		Rectangle rect                  = Formeln.createRandRechteck(entwurf);
		// Clips to the map frame, moved in by one pixel on the left and shortened by one pixel in
		// width and height.
		g2D.clipRect(rect.x+1, rect.y+0, rect.width-1, rect.height-1);
		
	   /***********************************************************************
		* for1 Alle Polygone
		**********************************************************************/
		for(int polygon = 0; polygon < polygonCount; polygon++) {
			querungCount            = 0;
			addPolygonCount         = 0;		
			polygonPointCount       = Data.geoPolygon[polygon].pointCount;
			// Polygons with fewer than 11 points are skipped and never drawn.
			if(polygonPointCount >= 11) {
				// Buffer size for one output polygon: all vertices plus 4 plus ceil(360/U_STEP).
				// For example, 100 points and a U_STEP of 2 give 100+4+180 = 284.
				pointCountMax       = polygonPointCount
										+ 4
										+ (int)Math.ceil(360.0/Formeln.U_STEP);
				// Seeds the sliding window with the last two points, so point 0's v can be passed
				// through vMod against them.
				pNminus1            = new PolarKoordinaten3D(
										Data.geoPolygon[polygon].geoU[(polygonPointCount-2)%polygonPointCount],
										Data.geoPolygon[polygon].geoV[(polygonPointCount-2)%polygonPointCount]);
				pN                  = new PolarKoordinaten3D(
										Data.geoPolygon[polygon].geoU[(polygonPointCount-1)%polygonPointCount],
										Data.geoPolygon[polygon].geoV[(polygonPointCount-1)%polygonPointCount]);
				pNplus1             = new PolarKoordinaten3D(
										Data.geoPolygon[polygon].geoU[0],
										Data.geoPolygon[polygon].geoV[0]);
				pNplus1.v           = Formeln.vMod(pNplus1.v, pN.v, pNminus1.v, vSchnitt);
				
			   /**************************************************************
				* for2 Anzahl Schnittqueen im entsprechenden Polygon ermitteln
				*************************************************************/
				for(int n = 0; n < polygonPointCount-1; n++) {
					pNminus1        = pN;
					pN              = pNplus1;
					pNplus1         = new PolarKoordinaten3D(
										Data.geoPolygon[polygon].geoU[n+1],
										Data.geoPolygon[polygon].geoV[n+1]);
					pNplus1.v       = Formeln.vMod(pNplus1.v, pN.v, pNminus1.v, vSchnitt);
					// vSchnitt is never reassigned and stays 0.0, so a crossing is a strict sign
					// change of v between neighbouring points. A point lying exactly on 0.0 gives
					// no crossing. isBed1 is an upward crossing and isBed2 a downward one.
					isBed1          = (pNplus1.v-pN.v > 0.0 )
										&& (pNplus1.v-vSchnitt > 0.0)
										&& (vSchnitt-pN.v > 0.0);
					isBed2          = (pNplus1.v-pN.v < 0.0)
										&& (pNplus1.v-vSchnitt < 0.0)
										&& (vSchnitt-pN.v < 0.0);
					if(isBed1 || isBed2) {
						 // Speicherplatz
						querungCount ++;
						q = querungCount - 1;
						if(isBed1) {
							// The EPSILON offsets put vSchnitt1 on pN's side of the cut and
							// vSchnitt2 on pNplus1's side, so the two pieces end just apart.
							vSchnitt1 = vSchnitt - EPSILON;
							vSchnitt2 = vSchnitt + EPSILON;
						}
						if(isBed2) {
							vSchnitt1 = vSchnitt + EPSILON;
							vSchnitt2 = vSchnitt - EPSILON;
						}
						// Linear interpolation of u at v = vSchnitt. If normiereLaengengrad leaves
						// the values unchanged, pN (u=10, v=-2) and pNplus1 (u=20, v=3) give
						// 2*10/5+10 = 14.
						uSchnitt        = (vSchnitt - pN.v)
											   * Formeln.normiereLaengengrad(pNplus1.u - pN.u)
											   / (pNplus1.v - pN.v)
											   + Formeln.normiereLaengengrad(pN.u);
						if(querungCount == 1) {
							// querung1 grows by one slot per crossing. Earlier records are carried
							// over by reference.
							querung1 = new ArrayList[querungCount];
						} else {
							if(querung1 != null) {
								querungClone = (ArrayList[])querung1.clone();
								// Speicherplatz
								querung1 = new ArrayList[querungCount];
								// Inhalt
								for(int i=0; i<q; i++) {
									querung1[i] = new ArrayList(10);
									querung1[i] = querungClone[i];
								}
							}
							querungClone = null;
						}
						if(querung1 != null) {
							// Inhalt
							querung1[q] = new ArrayList(10);
							querung1[q].add(q);
							querung1[q].add(vSchnitt1);
							querung1[q].add(vSchnitt2);
							querung1[q].add(uSchnitt);
							querung1[q].add(n);
							querung1[q].add(pN.v);
							querung1[q].add(pN.u);
							querung1[q].add(n+1);
							querung1[q].add(pNplus1.v);
							querung1[q].add(pNplus1.u);
						}
					}
				} // for2 Anzahl Schnittqueen im entsprechenden Polygon ermitteln
						
			   /**************************************************************
				* querungCount == 0 -> für i = 0
				*************************************************************/
				if(querungCount == 0) {
					// Speicherplatz
					x                       = new int[1][polygonPointCount];
					y                       = new int[1][polygonPointCount];
					// Inhalt
					pointCount              = polygonPointCount;
					for(int n = 0; n < polygonPointCount; n++) {
						nMinus1             = (n-1+polygonPointCount) % polygonPointCount;
						nMinus2             = (n-2+polygonPointCount) % polygonPointCount;
						u                   = Formeln.uMod(
												Data.geoPolygon[polygon].geoU[n],
												Data.geoPolygon[polygon].geoU[nMinus1],
												Data.geoPolygon[polygon].geoU[nMinus2],
												uSchnitt);
						v                   = Data.geoPolygon[polygon].geoV[n];
						bPt                 = new BildPunkt(u, v, entwurf);
						x[0][n]             = bPt.x;
						y[0][n]             = bPt.y;
					}
					
					pn                      = new Polygon(x[0], y[0], pointCount);
						g2D.setColor(colorKoUm);     // Rand zeichnen
						g2D.drawPolygon(pn);
						// An odd nesting level fills with the land colour and an even one with the
						// lake colour. The outline is drawn before the fill.
						if(Data.geoPolygon[polygon].level % 2 == 1) {
							g2D.setColor(colorKont); // Landmasse
						} else {
							g2D.setColor(colorMeer); // See in Landmasse
						}
					g2D.fill(pn);
				} else {
				   /**************************************************************
					* querungCount nicht 0 -> für i != 0
					*************************************************************/
					if(querungCount % 2 == 1){
						Debug.println("Zeichnung.zeichneLandmassen3"
									+ "(polygon=" +  polygon + ")",
									"W A R N U N G",
									"querungCount ist ungerade: " +  + querungCount);
						// This break leaves the loop over all polygons, so no later polygon is
						// drawn. The closing g2DTransform call still runs.
						break;
					}
				   /**************************************************************
					* Teilkurven TK
					**************************************************************/
					teilKurve                       = new ArrayList[querungCount];
					if(querung1 != null) {
						// Partial curve i runs from the point after crossing i to the point before
						// crossing i+1, and the last one wraps round to crossing 0. Index 6 marks
						// it as used during assembly.
						for(int i=0; i<querungCount; i++) {
							iPlus1                  = (i + 1) % querungCount;
							teilKurve[i]            = new ArrayList(7);
							teilKurve[i].add(querung1[i].get(7));        // n1
							teilKurve[i].add(querung1[i].get(8));        // vStart
							teilKurve[i].add(querung1[i].get(9));        // uStart
							teilKurve[i].add(querung1[iPlus1].get(4));   // n2
							teilKurve[i].add(querung1[iPlus1].get(5));   // vEnde
							teilKurve[i].add(querung1[iPlus1].get(6));   // uEnde
							teilKurve[i].add(false);            // neue Kurve
						}
					}
				   /**************************************************************
					* Sortieren
					**************************************************************/
					// Speicherplatz
					ArrayList[] querungSortiert = new ArrayList[querungCount];
					// Inhalt
					if(querung1 != null) {
						for(int i=0; i<querungCount; i++) {
							querungSortiert[i] = new ArrayList(10);
							querungSortiert[i] = querung1[i];
						}
					}
					ArrayList querungTemp = new ArrayList(10);
					// Selection sort on uSchnitt (index 3). Because k moves on sortDelta >= 0, the
					// order is descending, and among equal u the later record comes first.
					for(int i = 0; i < querungCount; i++) {
					   /**********************************************************
						* für j
						*********************************************************/
						int k = i;
						for(int j = i + 1; j < querungCount; j++){
							sortDelta =   Double.parseDouble(querungSortiert[j].get(3).toString())
										- Double.parseDouble(querungSortiert[k].get(3).toString());
							if(sortDelta >= 0) {
								k = j;
								if(sortDelta == 0) {
									isSortCheck = true;
									Debug.println("Zeichnung.zeichneLandmassen3(polygon="
												 + polygon +  ")",
												 "W A R N U N G ",
												 "isSortCheck = true.");
								}
							}
						}
						querungTemp = querungSortiert[i];
						querungSortiert[i] = querungSortiert[k];
						querungSortiert[k] = querungTemp;
					} // for1 Sortieren
					
				   /**************************************************************
					* Dabei wird davon ausgegangen, daß ein mehrfacher u-Wert, an der Kartenkante,
					* in der Tabelle (Sortierung) hintereinander steht.
					* Durch Überprüfen der Polygonzugrichtung, links oder rechts vom Queer,
					* wird sichergestellt, daß unter den mit gleichem u-Wert,
					* die freistehenden Kurven nach unten und die auslaufenden Kurven nach oben ein-
					* respektive ausgelesen werden.
					* Kommt man ins Zweifeln ist es sinnvoll, sich einen kleinen Bleistiftentwurf
					* zu machen.
					*************************************************************/
					if(isSortCheck) {
						// Only odd ii from 1 to querungCount-3 are visited, so ii-1 and ii+1
						// always exist. If crossings ii-1 and ii run in the same v direction and
						// ii shares its u with ii+1, then ii and ii+1 swap places so the pair
						// (ii-1, ii) is not built from two like crossings.
						for(int ii = 0; ii < querungCount-2; ii++) {
							if(ii%2 == 1) {   // nur ungerade i
								if(querungSortiert[ii].get(3).equals(querungSortiert[ii+1].get(3))){
									if(Formeln.signum(
											   Double.parseDouble(querungSortiert[ii-1].get(5).toString())
											 - Double.parseDouble(querungSortiert[ii-1].get(8).toString()))
											== Formeln.signum(
													Double.parseDouble(querungSortiert[ii].get(5).toString())
												  - Double.parseDouble(querungSortiert[ii].get(8).toString()))) {
										querungTemp = querungSortiert[ii];
										querungSortiert[ii] = querungSortiert[ii+1];
										querungSortiert[ii+1] = querungTemp;
									}
								}
							}
						}
					} // Ende isSortCheck
				   /**************************************************************
					* Neue Kurven bauen für Polygonaufteilung
					*************************************************************/
					schnittCount    = querungCount / 2;
					addPolygonCount = schnittCount + 1;
					schnittKurve    = new ArrayList[querungCount];
					for(int i = 0; i < schnittCount; i++){
						// Speicherplatz
						zweiI                       = 2*i;
						zweiIplus1                  = zweiI + 1;
						// Cut curve layout: 0 start index, 1/2 v/u before the cut, 3/4 v/u at the
						// cut on this side, 5 v on the far side, 6 u of the partner crossing, 7
						// index where the path continues, 8/9 v/u there, 10 used flag.
						schnittKurve[zweiI]         = new ArrayList(11);
						// Inhalt
						schnittKurve[zweiI].add(querungSortiert[zweiI].get(4));       // n1
						schnittKurve[zweiI].add(querungSortiert[zweiI].get(5));       // vS1
						schnittKurve[zweiI].add(querungSortiert[zweiI].get(6));       // uS1
						schnittKurve[zweiI].add(querungSortiert[zweiI].get(1));       // vE1
						schnittKurve[zweiI].add(querungSortiert[zweiI].get(3));       // uE1
						schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(2));  // vS2
						schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(3));  // uS2
						schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(7));  // n3
						schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(8));  // v3
						schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(9));  // u3
						schnittKurve[zweiI].add(false);  // nicht bearbeitet
						// Speicherplatz
						schnittKurve[zweiIplus1]    = new ArrayList(11);
						// Inhalt
						schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(4));  // n1
						schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(5));  // vs3
						schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(6));  // uS3
						schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(1));  // vE3
						schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(3));  // uE3
						schnittKurve[zweiIplus1].add(querungSortiert[zweiI].get(2));       // vS1
						schnittKurve[zweiIplus1].add(querungSortiert[zweiI].get(3));       // uS1
						schnittKurve[zweiIplus1].add(querungSortiert[zweiI].get(7));       // n2
						schnittKurve[zweiIplus1].add(querungSortiert[zweiI].get(8));       // vE1
						schnittKurve[zweiIplus1].add(querungSortiert[zweiI].get(9));       // uE1
						schnittKurve[zweiIplus1].add(false); // neu
					}
				   /**************************************************************
					* Neue Kurven Anfang
					*************************************************************/
					// Speicherplatz
					x = new int[addPolygonCount][];
					y = new int[addPolygonCount][];
					for(int p = 0; p < addPolygonCount; p++){
						// Speicherplatz
						pointCount      = 0;
						xTemp           = new int[pointCountMax];
						yTemp           = new int[pointCountMax];
						isPolygonAnfang = true;
						while(true){
						   /**********************************************************
							* Teilkurve TK finden
							*********************************************************/
							for(int k = 0; k < querungCount; k++) {
								if(teilKurve[k].get(6).equals(false)) {
									// Anfangsdaten der Teilkurve
									nStartTeilKurve = Integer.parseInt(teilKurve[k].get(0).toString());
									vStartTeilKurve = Double.parseDouble(teilKurve[k].get(1).toString());
									uStartTeilKurve = Double.parseDouble(teilKurve[k].get(2).toString());
									if(isPolygonAnfang){
										isPolygonAnfang = false;
										isFortsetzung   = true;
										nStartPolygon   = nStartTeilKurve; // Endkriterium
									} else {
										isFortsetzung   = teilKurve[k].get(0).equals(schnittKurve[gK].get(7));
									}
									if(isFortsetzung) {  // nStartTeilKurve == schnittKurve[gK][7]
										tK = k;
										teilKurve[tK].set(6, true); // Markieren als 'erledigt'
										// Endedaten der Teilkurve
										nEndeTeilKurve = Integer.parseInt(teilKurve[tK].get(3).toString());
										vEndeTeilKurve = Double.parseDouble(teilKurve[tK].get(4).toString());
										uEndeTeilKurve = Double.parseDouble(teilKurve[tK].get(5).toString());
										pointCount++;
										bPt = new BildPunkt(uStartTeilKurve, vStartTeilKurve, entwurf);
										xTemp[pointCount-1] = bPt.x;
										yTemp[pointCount-1] = bPt.y;
										// Counts the vertices from start to end inclusive,
										// wrapping past the polygon's end. With 20 points, start 3
										// and end 7 give 5 (3..7). Start 18 and end 2 give -16+21
										// = 5 (18, 19, 0, 1, 2).
										int nCount          = nEndeTeilKurve - nStartTeilKurve;
										if(nCount < 0) { // Teilkurve läuft über den Polygonanfang: nEnde < nStart
											nCount += (1 + polygonPointCount);
										} else {
											nCount += 1;
										}
										// Start and end come from the stored crossing data, so
										// only the inner vertices are read here.
										for(int m = 1; m < nCount-1; m++){
											int n = (m + nStartTeilKurve) % polygonPointCount;
											pointCount++;
											nMinus1 = (n-1+polygonPointCount) % polygonPointCount;
											nMinus2 = (n-2+polygonPointCount) % polygonPointCount;
											bPt = new BildPunkt(
													Data.geoPolygon[polygon].geoU[n],
													Formeln.vMod(Data.geoPolygon[polygon].geoV[n],
																  	  Data.geoPolygon[polygon].geoV[nMinus1],
																  		  Data.geoPolygon[polygon].geoV[nMinus2],
                                                                     vSchnitt), entwurf);
											xTemp[pointCount-1] = bPt.x;
											yTemp[pointCount-1] = bPt.y;
										}
										pointCount++;
										bPt = new BildPunkt(uEndeTeilKurve, vEndeTeilKurve, entwurf);
										xTemp[pointCount-1] = bPt.x;
										yTemp[pointCount-1] = bPt.y;
										break;
									}
								}
							} // finde Teilkurve TK
						   /**********************************************************
							* Freie schnittKurve in Polygonrichtung finden
							*********************************************************/
							for(int k = 0; k < querungCount; k++) {
								// Next comes the unused cut curve that starts where the partial
								// curve ended.
								if(schnittKurve[k].get(10).equals(false)){
									if(schnittKurve[k].get(0).equals(teilKurve[tK].get(3))) {
										gK = k;
										schnittKurve[gK].set(10, true);
										// Speicherplatz
										pointCount++;
										// Inhalt
										bPt = new BildPunkt(
												Double.parseDouble(schnittKurve[gK].get(2).toString()),
												Double.parseDouble(schnittKurve[gK].get(1).toString()), entwurf);
										xTemp[pointCount-1] = bPt.x;
										yTemp[pointCount-1] = bPt.y;
										nEndeSchnittKurve   = Integer.parseInt(schnittKurve[gK].get(7).toString());
										// Neuer Polygonteil
										pS = Formeln.uLinie(
												 Double.parseDouble(schnittKurve[gK].get(3).toString()),
												 Double.parseDouble(schnittKurve[gK].get(4).toString()),
												 Double.parseDouble(schnittKurve[gK].get(6).toString()),
												 Formeln.V_STEP, entwurf);
										for(int i = 0; i < pS.npoints; i++) {
											pointCount++;
											xTemp[pointCount-1] = pS.xpoints[i];
											yTemp[pointCount-1] = pS.ypoints[i];
										}
										pS = null;
										pointCount++;
										bPt = new BildPunkt(
												Double.parseDouble(schnittKurve[gK].get(9).toString()),
												Double.parseDouble(schnittKurve[gK].get(8).toString()), entwurf);
										xTemp[pointCount-1] = bPt.x;
										yTemp[pointCount-1] = bPt.y;
										break;
									}
								}
							} //Ende freie schnittKurve gK in Polygonrichtung finden
						   /**********************************************************
							* Polygon gebildet?
							*********************************************************/
							if(nEndeSchnittKurve == nStartPolygon) {
								// Speicherplatz
								x[p] = new int[pointCount];
								// Ergebnis
								x[p] = xTemp;
								xTemp = null;
								// Speicherplatz
								y[p] = new int[pointCount];
								// Ergebnis
								y[p] = yTemp;
								yTemp = null;
								// Speicherplatz
								pn = new Polygon(x[p], y[p], pointCount);
									g2D.setColor(colorKoUm);     // Rand zeichnen
									g2D.drawPolygon(pn);
									if(Data.geoPolygon[polygon].level % 2 == 1) {
										g2D.setColor(colorKont); // Landmasse
									} else {
										g2D.setColor(colorMeer); // See in Landmasse
									}
								g2D.fill(pn);
								break;
							}
						}  //Ende while
					} // Ende for (p = 0; p < addPolygonCount...
				} // Ende else
			}
	   		/***********************************************************************
			* Ende for1 Alle Polygone
	   	*********************************************************************/
		}

		Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch,
				Math.toRadians(karte.getRotationsWinkel()), entwurf);
	}

}
