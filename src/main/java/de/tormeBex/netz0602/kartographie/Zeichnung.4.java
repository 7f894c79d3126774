package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.data.GeoPolygon;
import de.tormeBex.netz0602.misc.Debug;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.ArrayList;

/**
 * entwurf and karte are dereferenced without checks while drawing, so both must be set before
 * zeichneLandmassen2 runs.
 */
public class Zeichnung {

	private Color colorKont = null;
	private Color colorKoUm = null;
	private Color colorMeer = null;
	private Entwurf entwurf = null;
	private Karte karte = null;

	/**
	 * Zeichnet und fuellt die Landmassen-Polygone; Polygone, die den Grenzkreis queren, werden am Grenzkreis
	 * abgeschnitten und entlang des Grenzkreises geschlossen.
	 */
	private void zeichneLandmassen2(Graphics2D g2D, int device, int cx, int cy, int cw, int ch, int pD) {

		GeoPolygon[] pD0 = null;

		// *******************************************
		// teste und bereite Parameter auf:
		switch (pD) {
		case 1:
			pD0 = Data.geoPolygon;
			break;
		case 2:
			pD0 = Data.geoPolygonAntarktis;
			break;
		}
		// Any pD other than 1 or 2 leaves pD0 null and returns before the transform calls.
		if (pD0 == null) {
			Debug.println("Zeichnung.zeichneLandmassen2", "FEHLER", "Keine bzw. falsche Polygon-Daten zugeordnet.");
			return;
		}
		// *******************************************

		final double grenzKreis = Math.toRadians(entwurf.getGrenzKreis());
		final double u0 = Math.toRadians(entwurf.getU0());
		final double v0 = Math.toRadians(entwurf.getV0());

		ArrayList<Object>[] teilKurven = null;
		ArrayList<Object>[] schnittKurven = null;
		ArrayList<Object>[] arloTemp = null;
		boolean isBeruehrungMinus = false;
		boolean isBeruehrungPlus = false;
		boolean isFortsetzung = false;
		boolean isPolygonAnfang = false;
		boolean isPolygonValid = false;
		boolean isQuerung = false;
		boolean isSortCheck = false;
		double sortDelta = 0;
		double u = 0;
		double uEndeTeilKurve = 0;
		double uStartTeilKurve = 0;
		double v = 0;
		double vEndeTeilKurve = 0;
		double vStartTeilKurve = 0;
		int gK = 0;
		int i1 = 0;
		int i2 = 0;
		int iGonMinus = 0;
		int iPlus1 = 0;
		int nEndeSchnittKurve = 0;
		int nEndeTeilKurve = 0;
		int nPlus1 = 0;
		int nStartPolygon = 0;
		int nStartTeilKurve = 0;
		int pointCount = 0;
		int pointCountMax = 0;
		final int polygonCount = pD0.length;
		int polygonPointCount = 0;
		int q = 0;
		int querungCount = 0;
		int schnittCount = 0;
		int tK = 0;
		int zweiI = 0;
		int zweiIplus1 = 0;

		int[] xp2 = null; // pointCountMax
		int[] yp2 = null; // pointCountMax

		int[][] x0 = null; // 1.Index = Polygon
		int[][] x2 = null; // schnittCount, pointCount // 1.Index = Polygon
		int[][] y0 = null; // 1.Index = Polygon
		int[][] y2 = null; // schnittCount, pointCount // 1.Index = Polygon
		BildPunkt bPt = new BildPunkt();
		Polygon pn = null;
		Polygon pS = null;

		PolarKoordinaten3D pGrenz = null;
		PolarKoordinaten3D pGrenzTrans = null;
		PolarKoordinaten3D pNminus1 = null;
		PolarKoordinaten3D pN = null;
		PolarKoordinaten3D pNplus1 = null;
		PolarKoordinaten3D pTransNminus1 = null;
		PolarKoordinaten3D pTransN = null;
		PolarKoordinaten3D pTransNplus1 = null;

		ArrayList<Object>[] arlOne = null;
		ArrayList<Object>[] arlOneClone = null;

		// This is paired with the call at the end that passes true instead of false. Any return
		// between the two would skip that call.
		Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch, Math.toRadians(karte.getRotationsWinkel()), entwurf);

		polygon_: for (int polygon = 0; polygon < polygonCount; polygon++) {

			isPolygonValid = false;
			querungCount = 0;
			polygonPointCount = pD0[polygon].pointCount;

			// ******************************************************
			// wenn keins der Teile im uSichtbaren liegt => nicht zeichnen
			// ermittle die Querungen mit dem Grenzkreis
			// wenn keine Querungen: ganzes Polygon zeichnen
			// sonst ordne die Querungen zu Teilkurven im Sichtbaren und Schnittkurven entlang des Grenzkreises
			// zeichne Polygone bis keine Teilkurve mehr ungezeichnet ist
			// ******************************************************

			// ***** Teste "Polygon innerhalb des uSichtbaren" ******
			if (grenzKreis > -(Math.PI / 2)) { // Es gibt ein uSichtbares

				// This is the capacity of one assembled piece: all vertices, two more, and one
				// boundary arc of up to 360/U_STEP steps. For example, 500 points with U_STEP 5
				// give 500+2+72 = 574.
				pointCountMax = polygonPointCount + 2 + (int) Math.ceil((360) / Formeln.U_STEP);

				// Teste einen Fortsetzungspunkt am Datenanfang bzw. DatenEnde !

				pNminus1 = new PolarKoordinaten3D(pD0[polygon].geoU[(polygonPointCount - 1) % polygonPointCount], pD0[polygon].geoV[(polygonPointCount - 1)
						% polygonPointCount]);

				pN = new PolarKoordinaten3D(pD0[polygon].geoU[0], pD0[polygon].geoV[0]);
				pNplus1 = new PolarKoordinaten3D(pD0[polygon].geoU[1], pD0[polygon].geoV[1]);

				// Die u-Koordinate muss jeweils g e d r e h t werden:
				pTransNminus1 = Formeln.verlegeEntwurfsachse(u0, v0, pNminus1.u, pNminus1.v);
				pTransN = Formeln.verlegeEntwurfsachse(u0, v0, pN.u, pN.v);
				pTransNplus1 = Formeln.verlegeEntwurfsachse(u0, v0, pNplus1.u, pNplus1.v);

				// Grenze der Abszissendarstellung ist +-180o, umgerechnet in Bogenmass-Schreibweise:
				pTransNminus1.u -= Math.PI / 2;
				// Subtracting π/2 and moving values below -π up by 2π keeps u inside the ±180°
				// abscissa range.
				if (pTransNminus1.u < -Math.PI) {
					pTransNminus1.u += 2 * Math.PI;
				}
				pTransN.u -= Math.PI / 2;
				if (pTransN.u < -Math.PI) {
					pTransN.u += 2 * Math.PI;
				}
				pTransNplus1.u -= Math.PI / 2;
				if (pTransNplus1.u < -Math.PI) {
					pTransNplus1.u += 2 * Math.PI;
				}

				if (pTransN.v == grenzKreis) {
					if (pTransNminus1.v < grenzKreis) {
						isBeruehrungMinus = true;
					} else if (grenzKreis < pTransNminus1.v) {
						isBeruehrungPlus = true;
					}
				}
				for (int n = 0; n < polygonPointCount; n++) {
					nPlus1 = n + 1;
					// Closed rings repeat the first vertex at the end; stepping on to index 1
					// skips the zero-length segment this would give.
					if (nPlus1 == polygonPointCount) {
						nPlus1 = 0;
						if (pD0[polygon].geoU[0] == pD0[polygon].geoU[polygonPointCount - 1]
								&& pD0[polygon].geoV[0] == pD0[polygon].geoV[polygonPointCount - 1]) {
							nPlus1 = 1;
						}
					}
					pNminus1 = pN;
					pN = pNplus1;
					pNplus1 = new PolarKoordinaten3D(pD0[polygon].geoU[nPlus1], pD0[polygon].geoV[nPlus1]);

					pTransNminus1 = pTransN;
					pTransN = pTransNplus1;

					// Die u-Koordinate muss jeweils g e d r e h t werden:
					pTransNplus1 = Formeln.verlegeEntwurfsachse(u0, v0, pNplus1.u, pNplus1.v);

					// Grenze der Abszissendarstellung ist +-180o, umgerechnet in Bogenmass-Schreibweise:
					pTransNplus1.u -= Math.PI / 2;
					if (pTransNplus1.u < -Math.PI) {
						pTransNplus1.u += 2 * Math.PI;
					}
					isQuerung = false;

					if (pTransN.v <= pTransNplus1.v) {
						if (pTransN.v < grenzKreis) {
							if (grenzKreis < pTransNplus1.v) {
								isQuerung = true;
							}
						} else if (pTransN.v == grenzKreis) {
							if (pTransNminus1.v < grenzKreis) {
								isBeruehrungMinus = true;
								isBeruehrungPlus = false;
							} else if (grenzKreis < pTransNminus1.v) {
								isBeruehrungMinus = false;
								isBeruehrungPlus = true;
							}

							if (grenzKreis < pTransNplus1.v) {
								if (isBeruehrungMinus) {
									isQuerung = true;
									isBeruehrungMinus = false;
									isBeruehrungPlus = false;
								}
							}
						}
					} else if (pTransN.v > pTransNplus1.v) {
						if (pTransN.v > grenzKreis) {
							if (grenzKreis > pTransNplus1.v) {
								isQuerung = true;
							}
						}
						if (pTransN.v == grenzKreis) {
							if (pTransNminus1.v < grenzKreis) {
								isBeruehrungMinus = true;
								isBeruehrungPlus = false;
							} else if (grenzKreis < pTransNminus1.v) {
								isBeruehrungMinus = false;
								isBeruehrungPlus = true;
							}

							if (grenzKreis > pTransNplus1.v) {
								if (isBeruehrungPlus) {
									isQuerung = true;
									isBeruehrungMinus = false;
									isBeruehrungPlus = false;
								}
							}
						}
					}

					if (isQuerung) {

						querungCount++;
						q = querungCount - 1;

						// Schnittpunkt der Strecke pTransN-pTransNplus1 mit dem Grenzkreis
						pGrenzTrans = new PolarKoordinaten3D(Formeln.normiereLaengengrad((grenzKreis - pTransN.v) * Formeln.normiereLaengengrad(pTransNplus1.u
								- pTransN.u)
								/ (pTransNplus1.v - pTransN.v) + pTransN.u), grenzKreis);

						// u-Koordinate rueckdrehen
						pGrenz = Formeln.verlegeEntwurfsachseInvers(u0, v0, (pGrenzTrans.u + Math.PI / 2), pGrenzTrans.v);

						if (querungCount == 1) {
							arlOne = new ArrayList[querungCount];
						} else if (arlOne != null) {
							arlOneClone = arlOne.clone();
							arlOne = new ArrayList[querungCount];
							for (int i = 0; i < q; i++) {
								arlOne[i] = new ArrayList<Object>(10);
								arlOne[i] = arlOneClone[i];
							}
						}
						// Each crossing is stored as 15 entries: 0 q, 1-2 pGrenz, 3-4 pGrenzTrans
						// (u, v), 5 n, 6-7 pN, 8-9 pTransN, 10 nPlus1, 11-12 pNplus1, 13-14
						// pTransNplus1. Later code reads these by index number.
						if (arlOne != null) {
							arlOne[q] = new ArrayList<Object>(15);
							arlOne[q].add(q);
							// Parameter fuer pGrenz global:
							arlOne[q].add(pGrenz.u);
							arlOne[q].add(pGrenz.v);
							// Parameter fuer pGrenzTrans im Kartenhorizont:
							arlOne[q].add(pGrenzTrans.u);
							arlOne[q].add(pGrenzTrans.v);
							// PolarKoordinaten fuer nN:
							arlOne[q].add(n);
							arlOne[q].add(pN.u);
							arlOne[q].add(pN.v);
							arlOne[q].add(pTransN.u);
							arlOne[q].add(pTransN.v);
							// PolarKoordinaten fuer nNplus1:
							arlOne[q].add(nPlus1);
							arlOne[q].add(pNplus1.u);
							arlOne[q].add(pNplus1.v);
							arlOne[q].add(pTransNplus1.u);
							arlOne[q].add(pTransNplus1.v);
						}
					}
					// A polygon is drawn only if at least one vertex lies strictly beyond
					// grenzKreis.
					if (!isPolygonValid && pTransN.v > grenzKreis) {
						isPolygonValid = true;
					}
				}
				// kein Punkt im uSichtbaren: Polygon nicht zeichnen
				if (!isPolygonValid) {
					continue polygon_;
				}
			}

			// No crossings means either the polygon lies wholly on the visible side, or grenzKreis
			// is at or below -π/2, where the test above is skipped and every polygon is drawn
			// whole.
			if (querungCount == 0) { // Alles-Zeichnen in den Sichtbereich, wenn keine Querungen
				x0 = new int[1][polygonPointCount];
				y0 = new int[1][polygonPointCount];
				pointCount = polygonPointCount;
				for (int n = 0; n < polygonPointCount; n++) {
					u = pD0[polygon].geoU[n];
					v = pD0[polygon].geoV[n];
					bPt = new BildPunkt(u, v, entwurf);
					x0[0][n] = bPt.x;
					y0[0][n] = bPt.y;
				}
				pn = new Polygon(x0[0], y0[0], pointCount);
				g2D.setColor(colorKoUm);
				g2D.drawPolygon(pn);
				// Odd levels are filled with the land colour and even ones with the sea colour, so
				// nested rings alternate.
				if (pD0[polygon].level % 2 == 1) {
					g2D.setColor(colorKont);
				} else {
					g2D.setColor(colorMeer);
				}
				g2D.fill(pn);
			} else {
				if (querungCount % 2 == 0) {
					schnittCount = querungCount / 2;
					teilKurven = new ArrayList[schnittCount];
					if (arlOne != null) {

						i1 = 0;
						for (int i = 0; i < querungCount; i++) {
							iPlus1 = (i + 1) % querungCount;
							// A crossing whose following vertex lies at or beyond grenzKreis
							// enters the visible side. Its part curve runs from that vertex to the
							// last vertex before the next crossing in data order, so an even count
							// yields exactly schnittCount part curves.
							if (Double.parseDouble(arlOne[i].get(14).toString()) >= grenzKreis) {
								// Start der Teilkurve: Punktnummer, u, v
								teilKurven[i1] = new ArrayList<Object>(7);
								teilKurven[i1].add(arlOne[i].get(10));
								teilKurven[i1].add(arlOne[i].get(11));
								teilKurven[i1].add(arlOne[i].get(12));
								// Ende der Teilkurve: Punktnummer, u, v
								teilKurven[i1].add(arlOne[iPlus1].get(5));
								teilKurven[i1].add(arlOne[iPlus1].get(6));
								teilKurven[i1].add(arlOne[iPlus1].get(7));
								teilKurven[i1].add(false); // markiere Teilkurve als ungezeichnet
								i1++;
							}
						}
					}

					// arloTemp holds the same lists as arlOne; only its order changes. arlOne
					// keeps data order, which the part curves built above rely on.
					arloTemp = new ArrayList[querungCount];
					if (arlOne != null) {
						for (int i = 0; i < querungCount; i++) {
							arloTemp[i] = new ArrayList<Object>(15);
							arloTemp[i] = arlOne[i];
						}
					}

					// sortiere die Querungen nach pGrenzTrans.u
					ArrayList<Object> arl = new ArrayList<Object>(15);
					for (int i = 0; i < querungCount; i++) {
						i2 = i;
						for (int j = i + 1; j < querungCount; j++) {
							sortDelta = Formeln.normiereLaengengrad(Double.parseDouble(arloTemp[j].get(3).toString())
									- Double.parseDouble(arloTemp[i2].get(3).toString()));
							if (sortDelta >= 0) {
								i2 = j;
								if (sortDelta == 0) {
									isSortCheck = true;
								}
							}
						}
						arl = arloTemp[i];
						arloTemp[i] = arloTemp[i2];
						arloTemp[i2] = arl;
					}
					// Where neighbours share a longitude, the second of a pair is swapped with the
					// first of the next pair if it runs in the same direction as its partner (sign
					// of v before minus v after). This way each pair joins a leaving and an
					// entering crossing.
					if (isSortCheck) { // verbessere "==0"-Sortier-Ergebnis
						for (int i = 0; i < querungCount - 2; i++) {
							if (i % 2 == 1) {
								if (arloTemp[i].get(3).equals(arloTemp[i + 1].get(3))) {
									if (Formeln.signum(Double.parseDouble(arloTemp[i - 1].get(9).toString())
											- Double.parseDouble(arloTemp[i - 1].get(14).toString())) == Formeln.signum(Double.parseDouble(arloTemp[i].get(9).toString())
											- Double.parseDouble(arloTemp[i].get(14).toString()))) {
										arl = arloTemp[i];
										arloTemp[i] = arloTemp[i + 1];
										arloTemp[i + 1] = arl;
									}
								}
							}
						}
					}
					// Schnittkurven entlang des Grenzkreises zwischen je zwei Querungen:
					schnittKurven = new ArrayList[schnittCount]; // =querungCount/2
					// Boundary curves pair sorted neighbours 2i and 2i+1 and are oriented to start
					// at the leaving crossing and end at the entering one. Index 0 is the leaving
					// segment's point number, index 7 the entering segment's next point number.
					for (int i = 0; i < schnittCount; i++) {
						zweiI = 2 * i;
						zweiIplus1 = zweiI + 1;
						schnittKurven[i] = new ArrayList<Object>(11);

						if (Double.parseDouble(arloTemp[zweiIplus1].get(14).toString()) >= grenzKreis) {
							schnittKurven[i].add(arloTemp[zweiI].get(5));
							schnittKurven[i].add(arloTemp[zweiI].get(6));
							schnittKurven[i].add(arloTemp[zweiI].get(7));

							schnittKurven[i].add(arloTemp[zweiI].get(4)); // --> Start pGrenzTrans.v
							schnittKurven[i].add(arloTemp[zweiI].get(3)); // --> Start pGrenzTrans.u
							schnittKurven[i].add(arloTemp[zweiIplus1].get(4)); // --> Ende pGrenzTrans.v
							schnittKurven[i].add(arloTemp[zweiIplus1].get(3)); // --> Ende pGrenzTrans.u
							// Fortsetzungsparameter:
							schnittKurven[i].add(arloTemp[zweiIplus1].get(10));
							schnittKurven[i].add(arloTemp[zweiIplus1].get(11));
							schnittKurven[i].add(arloTemp[zweiIplus1].get(12));
							schnittKurven[i].add(false); // markiere Schnittkurve als ungezeichnet
						} else {
							schnittKurven[i].add(arloTemp[zweiIplus1].get(5));
							schnittKurven[i].add(arloTemp[zweiIplus1].get(6));
							schnittKurven[i].add(arloTemp[zweiIplus1].get(7));
							schnittKurven[i].add(arloTemp[zweiIplus1].get(4)); // --> Start pGrenzTrans.v
							schnittKurven[i].add(arloTemp[zweiIplus1].get(3)); // --> Start pGrenzTrans.u
							schnittKurven[i].add(arloTemp[zweiI].get(4)); // --> Ende pGrenzTrans.v
							schnittKurven[i].add(arloTemp[zweiI].get(3)); // --> Ende pGrenzTrans.u
							// Fortsetzungsparameter:
							schnittKurven[i].add(arloTemp[zweiI].get(10));
							schnittKurven[i].add(arloTemp[zweiI].get(11));
							schnittKurven[i].add(arloTemp[zweiI].get(12));
							schnittKurven[i].add(false); // markiere Schnittkurve als ungezeichnet
						}
					}

					boolean breakPolygoneZeichnen = false;

					x2 = new int[schnittCount][];
					y2 = new int[schnittCount][];

					int p = 0;
					while (!breakPolygoneZeichnen) {
						pointCount = 0;
						xp2 = new int[pointCountMax];
						yp2 = new int[pointCountMax];
						isPolygonAnfang = true;
						while (true) {
							for (int c1 = 0; c1 < schnittCount; c1++) {
								// The first undrawn part curve starts a piece; after that, only
								// the part curve whose start point equals the continuation point
								// of the last boundary curve is taken.
								if (teilKurven[c1].get(6).equals(false)) { // Teilkurve ungezeichnet
									nStartTeilKurve = Integer.parseInt(teilKurven[c1].get(0).toString());
									uStartTeilKurve = Double.parseDouble(teilKurven[c1].get(1).toString());
									vStartTeilKurve = Double.parseDouble(teilKurven[c1].get(2).toString());
									if (isPolygonAnfang) {
										isPolygonAnfang = false;
										isFortsetzung = true;
										nStartPolygon = nStartTeilKurve;
									} else {
										isFortsetzung = teilKurven[c1].get(0).equals(schnittKurven[gK].get(7));
									}
									if (isFortsetzung) { // Teilkurve ist Fortsetzung
										tK = c1;
										teilKurven[tK].set(6, true); // markiere Teilkurve als gezeichnet
										nEndeTeilKurve = Integer.parseInt(teilKurven[tK].get(3).toString());
										uEndeTeilKurve = Double.parseDouble(teilKurven[tK].get(4).toString());
										vEndeTeilKurve = Double.parseDouble(teilKurven[tK].get(5).toString());

										pointCount++;
										bPt = new BildPunkt(uStartTeilKurve, vStartTeilKurve, entwurf);
										xp2[pointCount - 1] = bPt.x;
										yp2[pointCount - 1] = bPt.y;

										// zeichne Polygon-punkte zwischen nStartTeilKurve und nEndeTeilKurve:
										iGonMinus = nEndeTeilKurve - nStartTeilKurve;
										if (iGonMinus < 0) {
											iGonMinus = iGonMinus + (1 + polygonPointCount);
										} else {
											iGonMinus++;
										}
										for (int m = 1; m < iGonMinus - 1; m++) {
											int n = (m + nStartTeilKurve) % polygonPointCount;
											pointCount++;
											bPt = new BildPunkt(pD0[polygon].geoU[n], pD0[polygon].geoV[n], entwurf);
											xp2[pointCount - 1] = bPt.x;
											yp2[pointCount - 1] = bPt.y;
										}
										pointCount++;
										bPt = new BildPunkt(uEndeTeilKurve, vEndeTeilKurve, entwurf);
										xp2[pointCount - 1] = bPt.x;
										yp2[pointCount - 1] = bPt.y;

										break;
									}
								}
							}

							// The boundary curve starting at the part curve's end point fills the
							// gap along grenzKreis from its start u to its end u.
							for (int c1 = 0; c1 < schnittCount; c1++) {
								if (schnittKurven[c1].get(10).equals(false) && schnittKurven[c1].get(0).equals(teilKurven[tK].get(3))) { // uebernimm dann gK
									gK = c1;
									nEndeSchnittKurve = Integer.parseInt(schnittKurven[gK].get(7).toString());
									schnittKurven[gK].set(10, true); // markiere Schnittkurve als gezeichnet

									pS = Formeln.uLinie(grenzKreis, Double.parseDouble(schnittKurven[gK].get(4).toString()), Double.parseDouble(schnittKurven[gK].get(6).toString()), Formeln.U_STEP, 0,
											1.5707963267948966, entwurf);
									for (int c2 = 0; c2 < pS.npoints; c2++) {
										pointCount++;
										xp2[pointCount - 1] = pS.xpoints[c2];
										yp2[pointCount - 1] = pS.ypoints[c2];
									}
									pS = null;
									break;
								}
							}

							// The piece closes when a boundary curve leads back to its first part
							// curve. Pieces repeat until every part curve is marked drawn.
							if (nEndeSchnittKurve == nStartPolygon) {
								x2[p] = new int[pointCount];
								x2[p] = xp2;
								xp2 = null;

								y2[p] = new int[pointCount];
								y2[p] = yp2;
								yp2 = null;
								pn = new Polygon(x2[p], y2[p], pointCount);
								g2D.setColor(colorKoUm);
								g2D.drawPolygon(pn);
								if (pD0[polygon].level % 2 == 1) {
									g2D.setColor(colorKont);
								} else {
									g2D.setColor(colorMeer);
								}
								g2D.fill(pn);
								p++;

								breakPolygoneZeichnen = true;
								for (int c1 = 0; c1 < schnittCount; c1++) {
									if (teilKurven[c1].get(6).equals(false)) {
										breakPolygoneZeichnen = false;
										break;
									}
								}
								break;
							}
						}
					}
				} else { // querungCount ungerade
					// An odd count cannot be split into entries and exits. The break leaves the
					// polygon loop, so later polygons of this set are not drawn, but the closing
					// transform call below still runs.
					Debug.println("Zeichnung.zeichneLandmassen2(polygon=" + polygon + ")", "W A R N U N G", "querungCount ist ungerade: " + querungCount);
					break;
				}
			}
		}
		Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch, Math.toRadians(karte.getRotationsWinkel()), entwurf);
	}

}
