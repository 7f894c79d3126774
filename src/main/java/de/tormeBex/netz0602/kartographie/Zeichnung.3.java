package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.misc.Debug;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Draws map backgrounds and land polygons into a Graphics2D, using the projection in entwurf and
 * the rotation settings of karte.
 */
public class Zeichnung {


	private Entwurf		entwurf		= null;
	private Karte		karte		= null;

	private Color		colorKaHi	= null;
	private Color		colorKoUm	= null;
	private Color		colorKont	= null;
	private Color		colorNetz	= null;
	private Color		colorMeer	= null;

	private BasicStroke	stroke1px	= null;


	private void zeichneKartenrand1 (Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

		// The background fill comes before the first g2DTransform call, so it covers the
		// untransformed area from 0,0 to width,height.
		_g2D.setColor(this.colorKaHi);
		_g2D.fillRect(0, 0, _width,_height);

		Formeln.g2DTransform (_g2D, false, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);

		double uMax = Math.toRadians(this.entwurf.getUMax());
		double uMin = Math.toRadians(this.entwurf.getUMin());
		double vMax = Math.toRadians(this.entwurf.getVMax());
		double vMin = Math.toRadians(this.entwurf.getVMin());

		// Rand aus vier Linien zusammensetzen: oben, rechts, unten, links
		Polygon pTemp = new Polygon();
		// Each edge starts where the previous one ended, so the appended points form one closed
		// ring around the u/v limits.
		Polygon p = Formeln.uLinie(vMax, uMin, uMax, Formeln.U_STEP, this.entwurf);
		pTemp = Formeln.vLinie(uMax, vMax, vMin, Formeln.V_STEP, this.entwurf);
		for (int i=0; i<pTemp.npoints; i++) {
			p.addPoint(pTemp.xpoints[i], pTemp.ypoints[i]);
		}
		pTemp = Formeln.uLinie(vMin, uMax, uMin, Formeln.U_STEP, this.entwurf);
		for (int i=0; i<pTemp.npoints; i++) {
			p.addPoint(pTemp.xpoints[i], pTemp.ypoints[i]);
		}
		pTemp = Formeln.vLinie(uMin, vMin, vMax, Formeln.V_STEP, this.entwurf);
		for (int i=0; i<pTemp.npoints; i++) {
			p.addPoint(pTemp.xpoints[i], pTemp.ypoints[i]);
		}

		_g2D.setColor(this.colorKoUm);
		_g2D.drawPolygon(p);
		_g2D.setColor(this.colorMeer);
		_g2D.fill(p);

		Formeln.g2DTransform (_g2D, true, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);
	}

	private void zeichneKartenrand2 (Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

		_g2D.setColor(this.colorKaHi);
		_g2D.fillRect(0, 0, _width,_height);

		Formeln.g2DTransform (_g2D, false, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);

		// A single line at the limit latitude over the full u range from -π to π forms the closed
		// border.
		Polygon p = Formeln.uLinie (Math.toRadians(this.entwurf.getGrenzKreis()),
				-Math.PI, Math.PI, Formeln.U_STEP,
				0.0, Math.PI/2, this.entwurf);

		_g2D.setColor(this.colorKoUm);
		_g2D.drawPolygon(p);
		_g2D.setColor(this.colorMeer);
		_g2D.fill(p);

		Formeln.g2DTransform (_g2D, true, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);
	}

	private void zeichneKartenrand3 (Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

		_g2D.setColor(this.colorKaHi);
		_g2D.fillRect(0, 0, _width,_height);

		Formeln.g2DTransform (_g2D, false, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);


		Rectangle rect = Formeln.createRandRechteck (this.entwurf);

		// Without a rectangle, only the background is drawn.
		if (rect != null) {
			_g2D.setStroke(this.stroke1px);
			_g2D.setColor(this.colorNetz);
			_g2D.draw(rect);

			_g2D.setColor(this.colorMeer);
			_g2D.fillRect(rect.x+1, rect.y+0, rect.width-1, rect.height-1);
		}

		Formeln.g2DTransform (_g2D, true, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);
	}

	/**
	 * Fills the whole area with the sea colour and draws no border.
	 */
	private void zeichneKartenrand99(Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

		_g2D.setColor(this.colorMeer);
		_g2D.fillRect(0, 0, _width,_height);
	}


	private void zeichneLandmassen1 (Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

		final double EPSILON = 1.0E-10;

		BildPunkt		bPt			= new BildPunkt();
		PolarKoordinaten3D
						pNminus1	= null;
		PolarKoordinaten3D
						pN			= null;
		PolarKoordinaten3D
						pNplus1		= null;
		Polygon			pn			= null;
		Polygon			pS			= null;
		ArrayList[]		querung1	= null;
		ArrayList[]		querungClone= null;
		ArrayList		querungTemp	= new ArrayList(10);
		ArrayList[]		querungSortiert
									= null;
		ArrayList[]		teilKurve	= null;
		ArrayList[]		schnittKurve= null;
		boolean			isBed1		= false;
		boolean			isBed2		= false;
		boolean			isFortsetzung
									= false;
		boolean			isPolygonAnfang
									= false;
		boolean			isSortCheck	= false;
		double			sortDelta	= 0.0;
		double			u			= 0.0;
		double			uEndeTeilKurve
									= 0.0;
		double			uStartTeilKurve
									= 0.0;
		double			uSchnitt1	= 0.0;
		double			uSchnitt2	= 0.0;
		final double	uSchnitt	= Math.toRadians(this.entwurf.getUSchnitt());
		double			v			= 0.0;
		double			vEndeTeilKurve
									= 0.0;
		double			vStartTeilKurve
									= 0.0;
		double			vSchnitt	= 0.0;
		int			addPolygonCount	= 0;
		int				iPlus1		= 0;
		int				nEndeSchnittKurve
									= 0;
		int				nEndeTeilKurve
									= 0;
		int				nMinus1		= 0;
		int				nMinus2		= 0;
		int				nStartPolygon
									= 0;
		int				nStartTeilKurve
									= 0;
		int				pointCount	= 0;
		int				pointCountMax
									= 0;
		final int		polygonCount
									= Data.geoPolygon.length;
		int				polygonPointCount
									= 0;
		int				q			= 0;
		int				querungCount
									= 0;
		int				schnittCount= 0;
		int				tK			= 0;
		int				gK			= 0;
		int				zweiI		= 0;
		int				zweiIplus1	= 0;
		int[]			xTemp		= null;
		int[]			yTemp		= null;
		int[][]			x			= null;
		int[][]			y			= null;


		Formeln.g2DTransform (_g2D, false, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);

		for (int polygon=0; polygon<polygonCount; polygon++) {

			querungCount	= 0;
			addPolygonCount	= 0;
			polygonPointCount=
					Data.geoPolygon[polygon].pointCount;
			// Leaves room for every polygon point, the single crossing points and the points of
			// the cut lines. For example, 100 points and a V_STEP of 5 give 100 + 4 + 72 = 176
			// slots.
			pointCountMax	= polygonPointCount
								+ 4
								+ (int)Math.ceil(360.0 / Formeln.V_STEP);


			// Seeds the three points from the end of the ring, so the first loop pass sees point 0
			// with its two predecessors. A polygon with zero points makes the modulo throw
			// ArithmeticException.
			pNminus1		= new PolarKoordinaten3D(
								Data.geoPolygon[polygon].geoU[(polygonPointCount-2)%polygonPointCount],
								Data.geoPolygon[polygon].geoV[(polygonPointCount-2)%polygonPointCount]);
			pN				= new PolarKoordinaten3D(
								Data.geoPolygon[polygon].geoU[(polygonPointCount-1)%polygonPointCount],
								Data.geoPolygon[polygon].geoV[(polygonPointCount-1)%polygonPointCount]);
			pNplus1			= new PolarKoordinaten3D(
								Data.geoPolygon[polygon].geoU[0],
								Data.geoPolygon[polygon].geoV[0]);
			pNplus1.u       = Formeln.uMod(pNplus1.u, pN.u, pNminus1.u, uSchnitt);

			// Querungen des Polygons mit dem Schnittmeridian ermitteln
			for (int n=0; n<polygonPointCount-1; n++) {

                pNminus1    = pN;
				pN			= pNplus1;
				pNplus1		= new PolarKoordinaten3D(
								Data.geoPolygon[polygon].geoU[n+1],
								Data.geoPolygon[polygon].geoV[n+1]);
				pNplus1.u   = Formeln.uMod(pNplus1.u, pN.u, pNminus1.u, uSchnitt);

				// A crossing needs the edge step and both partial steps to share the same nonzero
				// sign. That puts the cut meridian strictly between the two longitudes, so an
				// endpoint lying exactly on it is never counted. isBed1 is a step of increasing u
				// and isBed2 one of decreasing u.
				isBed1		= (Formeln.normiereLaengengrad(pNplus1.u - pN.u)       > 0)
								&& (Formeln.normiereLaengengrad(pNplus1.u - uSchnitt) > 0)
								&& (Formeln.normiereLaengengrad(uSchnitt  - pN.u)     > 0);
				isBed2		= (Formeln.normiereLaengengrad(pNplus1.u - pN.u)       < 0)
								&& (Formeln.normiereLaengengrad(pNplus1.u - uSchnitt) < 0)
								&& (Formeln.normiereLaengengrad(uSchnitt  - pN.u)     < 0);

				// The latitude below is interpolated linearly in u. With pN at (0.1, 0.4), pNplus1
				// at (0.3, 0.6) and the cut at 0.2, it gives 0.5. The divisor is never zero
				// because both conditions require a nonzero u step.
				if (isBed1 || isBed2) {

					querungCount++;
					q			= querungCount - 1;

					// uSchnitt1 lies on the side the edge comes from and uSchnitt2 on the side it
					// goes to, each EPSILON radians from the cut. This keeps the two sides of the
					// cut apart.
					if (isBed1) {
						uSchnitt1	= uSchnitt - EPSILON;
						uSchnitt2	= uSchnitt + EPSILON;
					}
					if (isBed2) {
						uSchnitt1	= uSchnitt + EPSILON;
						uSchnitt2	= uSchnitt - EPSILON;
					}


					// Breite des Schnittpunkts durch lineare Interpolation
					vSchnitt	= Formeln.normiereLaengengrad(uSchnitt - pN.u)
									* (pNplus1.v-pN.v)/Formeln.normiereLaengengrad(pNplus1.u - pN.u)
									+ pN.v;

					if (querungCount==1)
						querung1= new ArrayList[querungCount];
					else {
						if (querung1 != null) {
							querungClone
									= (ArrayList[])querung1.clone();
							querung1
									= new ArrayList[querungCount];
							for (int i=0; i<q; i++) {
								querung1[i] 	= new ArrayList(10);
								querung1[i]		= querungClone[i];
							}
						}
						querungClone	= null;
					}
					// Entry layout read by all later get() calls: 0 index, 1 uSchnitt1, 2
					// uSchnitt2, 3 vSchnitt, 4 n, 5 and 6 u and v of point n, 7 n+1, 8 and 9 u and
					// v of point n+1.
					if (querung1 != null) {
						querung1[q]		= new ArrayList(10);
						querung1[q].add(new Integer(q));
						querung1[q].add(new Double(uSchnitt1));
						querung1[q].add(new Double(uSchnitt2));
						querung1[q].add(new Double(vSchnitt));
						querung1[q].add(new Integer(n));
						querung1[q].add(new Double(pN.u));
						querung1[q].add(new Double(pN.v));
						querung1[q].add(new Integer(n+1));
						querung1[q].add(new Double(pNplus1.u));
						querung1[q].add(new Double(pNplus1.v));
					}
				}
			}


			// Without crossings the ring is drawn whole. Odd levels are filled with the land
			// colour and even levels with the sea colour.
			if ( querungCount == 0 ) {
				x=new int[1][polygonPointCount];
				y=new int[1][polygonPointCount];
				pointCount = polygonPointCount;
				for (int n=0; n<polygonPointCount; n++) {
					nMinus1	= (n-1+polygonPointCount)%polygonPointCount;
					nMinus2	= (n-2+polygonPointCount)%polygonPointCount;
					u	= Formeln.uMod(
								Data.geoPolygon[polygon].geoU[n],
								Data.geoPolygon[polygon].geoU[nMinus1],
								Data.geoPolygon[polygon].geoU[nMinus2],
								uSchnitt);
					v	= Data.geoPolygon[polygon].geoV[n];
					bPt = new BildPunkt(u, v, this.entwurf);
					x[0][n] = bPt.x;
					y[0][n] = bPt.y;
				}
				pn = new Polygon(x[0],y[0], pointCount);

				_g2D.setColor(this.colorKoUm);
				_g2D.drawPolygon(pn);
				if ((Data.geoPolygon[polygon].level % 2) == 1) {
					_g2D.setColor(this.colorKont);
				} else {
					_g2D.setColor(this.colorMeer);
				}
				_g2D.fill(pn);
				continue;

			}

			// Crossings must come in pairs. An odd count leaves the polygon loop with break, so
			// this polygon and every later one are not drawn.
			if ( (querungCount % 2) == 1 ) {
				Debug.println("Zeichnung.zeichneLandmassen1(polygon="+polygon+")",
						"W A R N U N G","querungCount ist ungerade: " + querungCount);
				break;
			}


			// Teilkurven zwischen zwei aufeinanderfolgenden Querungen
			teilKurve = new ArrayList[querungCount];
			// Part curve i runs from the far vertex (n+1) of crossing i to the near vertex (n) of
			// the next crossing, wrapping to crossing 0. Entry 6 marks the curve as used.
			if (querung1 != null) {
				for (int i=0; i<querungCount; i++) {
					iPlus1 = (i+1)%querungCount;
					teilKurve[i]=new ArrayList(7);
					teilKurve[i].add(querung1[i]    .get(7));
					teilKurve[i].add(querung1[i]    .get(8));
					teilKurve[i].add(querung1[i]    .get(9));
					teilKurve[i].add(querung1[iPlus1].get(4));
					teilKurve[i].add(querung1[iPlus1].get(5));
					teilKurve[i].add(querung1[iPlus1].get(6));
					teilKurve[i].add(new Boolean(false));
				}
			}




			// Querungen absteigend nach Breite des Schnittpunkts sortieren
			querungSortiert = new ArrayList[querungCount];
			if (querung1 != null) {
				for (int i=0; i<querungCount; i++) {
					querungSortiert[i]		= new ArrayList(10);
					querungSortiert[i]		= querung1[i];
				}
			}
			// Selection sort by descending vSchnitt. Because of ">=", the last of several equal
			// values wins, and any tie sets isSortCheck.
			querungTemp = new ArrayList(10);
			for (int i=0; i<querungCount; i++) {
				int k = i;
				for (int j=i+1; j<querungCount; j++) {
					sortDelta = new Double(querungSortiert[j].get(3).toString()).doubleValue() - new Double(querungSortiert[k].get(3).toString()).doubleValue();
					if (sortDelta >= 0) {
						k = j;
						if (sortDelta == 0) {
							isSortCheck = true;
							Debug.println("Zeichnung.zeichneLandmassen1(polygon="+polygon+")",
									"W A R N U N G ","isSortCheck = true.");
						}
					}
				}
				querungTemp      = querungSortiert[i];
				querungSortiert[i] = querungSortiert[k];
				querungSortiert[k] = querungTemp;
			}
			// After a tie, each odd position is swapped with the next when both share a latitude
			// and the crossing before it runs in the same u direction. The direction is judged by
			// the sign of pN.u minus pNplus1.u. Since i is odd, i-1 is never negative.
			if (isSortCheck) {
				for (int i=0; i<querungCount-2; i++) {
					if ((i%2)==1) {
						if(    querungSortiert[i].get(3).equals(querungSortiert[i+1].get(3))
							&& Formeln.signum(new Double(querungSortiert[i-1].get(5).toString()).doubleValue() - new Double(querungSortiert[i-1].get(8).toString()).doubleValue())
								==
								Formeln.signum(new Double(querungSortiert[i].get(5).toString()).doubleValue() - new Double(querungSortiert[i].get(8).toString()).doubleValue())
							) {
							querungTemp      = querungSortiert[i];
							querungSortiert[i] = querungSortiert[i+1];
							querungSortiert[i+1] = querungTemp;
						}
					}
				}
			}

			// Schnittkurven entlang des Schnittmeridians zwischen je zwei sortierten Querungen
			schnittCount	= querungCount/2;
			// Sorted crossings 2i and 2i+1 are neighbours along the cut and form one pair, and
			// each pair yields two cut curves. The number of part polygons is pairs plus one, so
			// two pairs give three.
			addPolygonCount	= schnittCount+1;
			schnittKurve	= new ArrayList[querungCount];

			for (int i=0; i<schnittCount; i++) {
				zweiI      = 2*i;
				zweiIplus1 = zweiI+1;
				// Cut curve layout: 0 start vertex n, 1 and 2 its u and v, 3 and 4 u and latitude
				// at the starting crossing, 5 and 6 the partner's uSchnitt2 and latitude, 7 the
				// partner's vertex n+1, 8 and 9 its u and v, 10 the used flag.
				schnittKurve[zweiI]=new ArrayList(11);
				schnittKurve[zweiI].add(querungSortiert[zweiI]     .get(4));
				schnittKurve[zweiI].add(querungSortiert[zweiI]     .get(5));
				schnittKurve[zweiI].add(querungSortiert[zweiI]     .get(6));
				schnittKurve[zweiI].add(querungSortiert[zweiI]     .get(1));
				schnittKurve[zweiI].add(querungSortiert[zweiI]     .get(3));
				schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(2));
				schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(3));
				schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(7));
				schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(8));
				schnittKurve[zweiI].add(querungSortiert[zweiIplus1].get(9));
				schnittKurve[zweiI].add(new Boolean(false));
				schnittKurve[zweiIplus1]=new ArrayList(11);
				schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(4));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(5));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(6));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(1));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiIplus1].get(3));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiI]     .get(2));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiI]     .get(3));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiI]     .get(7));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiI]     .get(8));
				schnittKurve[zweiIplus1].add(querungSortiert[zweiI]     .get(9));
				schnittKurve[zweiIplus1].add(new Boolean(false));
			}

			x = new int[addPolygonCount][];
			y = new int[addPolygonCount][];

			// Teilpolygone aus abwechselnden Teil- und Schnittkurven zusammensetzen
			for (int p = 0; p < addPolygonCount; p++) {
				pointCount	= 0;
				xTemp		= new int[pointCountMax];
				yTemp		= new int[pointCountMax];
				isPolygonAnfang	= true;
				while (true)
				{
				  // Takes an unused part curve. At the start of a polygon the first one found is
				  // taken; after that only the one beginning at the vertex where the last cut
				  // curve ended.
				  for (int k=0; k<querungCount; k++) {
					if (teilKurve[k].get(6).equals(new Boolean(false))) {
						nStartTeilKurve		=           Integer.parseInt (   teilKurve[k].get(0).toString());
						uStartTeilKurve		=          Double.parseDouble(   teilKurve[k].get(1).toString());
						vStartTeilKurve		=          Double.parseDouble(   teilKurve[k].get(2).toString());
						if (isPolygonAnfang) {
							isPolygonAnfang = false;
							isFortsetzung	= true;
							nStartPolygon	= nStartTeilKurve;
						} else {
							isFortsetzung	= teilKurve[k].get(0).equals(schnittKurve[gK].get(7));
						}
						if (isFortsetzung) {
							tK				= k;
							teilKurve[tK].set(6, new Boolean(true));
							nEndeTeilKurve	=Integer.parseInt (   teilKurve[tK].get(3).toString());
							uEndeTeilKurve	= Double.parseDouble(   teilKurve[tK].get(4).toString());
							vEndeTeilKurve	= Double.parseDouble(   teilKurve[tK].get(5).toString());


							pointCount++;
							bPt = new BildPunkt(uStartTeilKurve, vStartTeilKurve, this.entwurf);
							xTemp[pointCount-1] = bPt.x;
							yTemp[pointCount-1] = bPt.y;
							// Counts vertices from start to end inclusive, wrapping around the
							// ring. Start 5 and end 8 give 4; start 8 and end 2 in a ring of 10
							// give 5 (8, 9, 0, 1, 2). The loop adds only the inner ones, because
							// both ends use the stored coordinates.
							int nCount = nEndeTeilKurve - nStartTeilKurve;
							if (nCount<0) {
								nCount += 1 + polygonPointCount;
							} else {
								nCount ++;
							}
							for (int m=1; m<nCount-1; m++) {
								int n = (m+nStartTeilKurve)%polygonPointCount;
								pointCount++;
								nMinus1	= (n-1+polygonPointCount)%polygonPointCount;
								nMinus2	= (n-2+polygonPointCount)%polygonPointCount;
								bPt = new BildPunkt(
										Formeln.uMod(Data.geoPolygon[polygon].geoU[n],
											Data.geoPolygon[polygon].geoU[nMinus1],
											Data.geoPolygon[polygon].geoU[nMinus2],
											uSchnitt),
										Data.geoPolygon[polygon].geoV[n],
										this.entwurf);
								xTemp[pointCount-1] = bPt.x;
								yTemp[pointCount-1] = bPt.y;
							}
							pointCount++;
							bPt = new BildPunkt(uEndeTeilKurve, vEndeTeilKurve, this.entwurf);
							xTemp[pointCount-1] = bPt.x;
							yTemp[pointCount-1] = bPt.y;
							break;
						}
					}
				  }
				  // Then follows the unused cut curve that starts at the part curve's end vertex.
				  // It adds that vertex, the line along the cut between the two crossing
				  // latitudes, and the partner's far vertex.
				  for (int k=0; k<querungCount; k++) {
					if (   schnittKurve[                    k ].get(10).equals(new Boolean(false))
						&& schnittKurve[                    k ].get( 0)    .equals(teilKurve[tK].get(3))
						) {
						gK = k;
						schnittKurve[                    gK ].set(10, new Boolean(true));
						  nEndeSchnittKurve = Integer.parseInt(schnittKurve[gK].get(7).toString());
						pointCount++;
						bPt = new BildPunkt(Double.parseDouble(schnittKurve[gK].get(1).toString()),
								 			Double.parseDouble(schnittKurve[gK].get(2).toString()),
									this.entwurf);
						xTemp[pointCount-1] = bPt.x;
						yTemp[pointCount-1] = bPt.y;
						// The line along the cut is drawn at the starting crossing's u (entry 3).
						pS = Formeln.vLinie(Double.parseDouble(schnittKurve[gK].get(3).toString()),
										 Double.parseDouble(schnittKurve[gK].get(4).toString()),
										 Double.parseDouble(schnittKurve[gK].get(6).toString()),
										 Formeln.V_STEP,
									this.entwurf);
						for (int i = 0; i<pS.npoints; i++) {
							  pointCount++;
							  xTemp[pointCount-1] = pS.xpoints[i];
							  yTemp[pointCount-1] = pS.ypoints[i];
						}
						pS = null;

						pointCount++;
						bPt = new BildPunkt(Double.parseDouble(schnittKurve[gK].get(8).toString()),
											Double.parseDouble(schnittKurve[gK].get(9).toString()),
									this.entwurf);
						xTemp[pointCount-1] = bPt.x;
						yTemp[pointCount-1] = bPt.y;
						break;
					}
				  }
				  // Teilpolygon geschlossen, wenn die Schnittkurve zum Startpunkt zurückführt
				  if (nEndeSchnittKurve ==  nStartPolygon) {
					x[p]	= new int[pointCount];
					x[p]	= xTemp;
					xTemp	= null;
					y[p]	= new int[pointCount];
					y[p]	= yTemp;
					yTemp	= null;
					pn		= new Polygon(x[p],y[p],pointCount);

					_g2D.setColor(this.colorKoUm);
					_g2D.drawPolygon(pn);
					if ((Data.geoPolygon[polygon].level % 2) == 1) {
						_g2D.setColor(this.colorKont);
					} else {
						_g2D.setColor(this.colorMeer);
					}
					_g2D.fill(pn);
					break;
				  }
				}
			}
		}


		Formeln.g2DTransform (_g2D, true, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);
	}
}
