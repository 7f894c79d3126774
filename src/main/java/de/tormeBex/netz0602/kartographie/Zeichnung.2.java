package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.misc.Debug;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.ArrayList;

/**
 * Draws the Antarctic contour with the colours, entwurf and karte held in its fields. entwurf and
 * karte are used without null checks.
 */
public class Zeichnung {

  private Color  colorKoUm = null; // Kontur-Umriss.
  private Color  colorKont = null; // Kontinent.
  private Color  colorMeer = null; // Meer.

  private Entwurf entwurf = null;

  private Karte karte = null;

	/* Antarktis */

	/**
	 * Zeichne die Antarktis.
	 *
	 * 1. Querungen der Kontur mit der Linie "u = uSchnitt" suchen.
	 *
	 * 2. Die Suedpolkurve an der Querung mit dem kleinsten vSchnitt
	 * einfuegen und diese Querung aus der Liste nehmen. Bleiben keine
	 * Querungen uebrig, wird die Kontur als ein Polygon gezeichnet.
	 *
	 * 3. Sonst die Querungen nach vSchnitt sortieren, je zwei davon
	 * zu Schnittkurven verbinden und Teil- und Schnittkurven zu
	 * Polygonen zusammensetzen, die gezeichnet und gefuellt werden.
	 */
	private void zeichneAntarktis1(
	final Graphics2D g2D,
	final int device,
	int cx,
	int cy,
	int cw,
	int ch)
	{

    // Offset in radians that moves cut-curve points just off u = uSchnitt, to one side or the
    // other.
    final double EPSILON = 1e-10;

		double uMin = Math.toRadians(entwurf.getUMin());
		double uMax = Math.toRadians(entwurf.getUMax());
		double uSchnitt = Math.toRadians(entwurf.getUSchnitt());
		double vMin = Math.toRadians(entwurf.getVMin());

    double u  = 0;
    double v  = 0;
                                                      // ------ Schnittquerungsvariablen
    double vSchnittMin = 0;


		PolarKoordinaten3D pNminus1 = null;
		PolarKoordinaten3D pN = null;
		PolarKoordinaten3D pNplus1 = null;

		BildPunkt bPt = new BildPunkt();

		Polygon p1 = null;
		Polygon p2 = null;
		Polygon p3 = null;

		Polygon pn = null;

		int[] xTemp = null;
		int[] yTemp = null;

		int[][] x = null;
		int[][] y = null;

		double uSchnitt1 = 0;
		double uSchnitt2 = 0;

		int      nStartPolygon = 0;
		int      nStartTeilKurve = 0;
		int      nEndeTeilKurve = 0;
		int      nEndeSchnittKurve = 0;

    int      nMinus1 = 0;
    int      nMinus2 = 0;
		int      polygonPointCount = 0;

		double   vSchnitt = 0D;
		double   vSchnitt1 = 0D;
		double   vSchnitt2 = 0D;

		double   vStartTeilKurve = 0D;
		double   vEndeTeilKurve  = 0D;
		double   uStartTeilKurve = 0D;
		double   uEndeTeilKurve  = 0D;

		int      schnittCount = 0;
		double   sortDelta = 0D;

		boolean  isBed1 = false;
		boolean  isBed2 = false;
		int      querungVSchnittMin = 0;
		int      querungCount = 0;
		int      q = 0;
		ArrayList[] schnittKurve = null;
		ArrayList[] querung      = null;
		ArrayList[] querungClone = null;
		ArrayList   querungTemp  = null;

		int            nQuerungSuedpol = 0;
		ArrayList      querungSuedpol = null;
		int            querungPointCountSuedpol = 0;
    int[]          suedpolSchnittKurveX = null;
    int[]          suedpolSchnittKurveY = null;

		boolean        isPolygonAnfang = false;

		ArrayList[]    teilKurve = null;
		int            tK = 0;
		boolean        isSortCheck = false;
		boolean        isFortsetzung = false;
		int            addPolygonCount = 0;
		int            k = 0;
		int            gK = 0;
		int            zweiI = 0;
		int            zweiIplus1  = 0;
		int            iPlus1 = 0;
		int            pointCount = 0;
		int            pointCountMax = 0;

// The matching call at the end passes true as the second argument. Keep both in step, so that all
// drawing happens between them.
Formeln.g2DTransform(
  g2D,
  false,
  true,
  karte.isRotated(),
  true,
  cw,
  ch,
  Math.toRadians(karte.getRotationsWinkel()),
  entwurf);



// 1. --- erste Schleife  -----------------------------------------------
    // Schleife fuer die Suche nach Querungen mit der Linie U = uSchnitt.
    querungCount     =    0;
    addPolygonCount  =    0;
		// Buffer length for one polygon in step 5: all contour points, 4 extra, and 360 / V_STEP
		// rounded up. For example, 100 points and V_STEP = 5 give 100 + 4 + 72 = 176.
		polygonPointCount = Data.geoPolygonAntarktis[0].pointCount;
    pointCountMax = polygonPointCount + 4
      + (int) Math.ceil ( 360.0 / Formeln.V_STEP );

    // Anfangsbedingungen.
      pNminus1 =  new PolarKoordinaten3D(
				Data.geoPolygonAntarktis[0].geoU[ (polygonPointCount - 2) % polygonPointCount ],
				Data.geoPolygonAntarktis[0].geoV[ (polygonPointCount - 2) % polygonPointCount ] );
			pN       =  new PolarKoordinaten3D(
				Data.geoPolygonAntarktis[0].geoU[ (polygonPointCount - 1) % polygonPointCount ],
				Data.geoPolygonAntarktis[0].geoV[ (polygonPointCount - 1) % polygonPointCount ] );
			pNplus1  =  new PolarKoordinaten3D(
				Data.geoPolygonAntarktis[0].geoU[0],
				Data.geoPolygonAntarktis[0].geoV[0] );

			// Point 0 gets uMod against the last two contour points, as every later point does
			// against its two predecessors in the loop.
			pNplus1.u = Formeln.uMod(
				pNplus1.u,
				pN.u,
				pNminus1.u,
				uSchnitt);

		// Tests the edges n -> n + 1 for n = 0 .. polygonPointCount - 2.
		for (int n = 0; n < polygonPointCount -1; n++)
		{
			pNminus1 = pN;
			pN       = pNplus1;
			pNplus1  = new PolarKoordinaten3D(
				Data.geoPolygonAntarktis[0].geoU[n+1],
				Data.geoPolygonAntarktis[0].geoV[n+1] );

			pNplus1.u = Formeln.uMod(
				pNplus1.u,
				pN.u,
				pNminus1.u,
				uSchnitt);

      // The edge grows in u and uSchnitt lies strictly between its ends. A vertex exactly on
      // uSchnitt does not count. isBed2 is the same test with all signs reversed.
      isBed1  =
        Formeln.normiereLaengengrad(pNplus1.u - pN.u)        >  0 &&
        Formeln.normiereLaengengrad(pNplus1.u     - uSchnitt) >  0 &&
        Formeln.normiereLaengengrad(uSchnitt      - pN.u)     >  0;

      isBed2  =
        Formeln.normiereLaengengrad(pNplus1.u - pN.u)        <  0 &&
        Formeln.normiereLaengengrad(pNplus1.u     - uSchnitt) <  0 &&
				Formeln.normiereLaengengrad(uSchnitt      - pN.u)     <  0;


			if ( isBed1  ||  isBed2 )
      {
        querungCount++;
        q = querungCount - 1;

				if (isBed1)
				{
          // uSchnitt1 lies EPSILON on the side of the line the edge comes from, and uSchnitt2 on
          // the side it goes to.
          uSchnitt1 = uSchnitt - EPSILON;
					uSchnitt2 = uSchnitt + EPSILON;
				}
				if (isBed2)
				{
					uSchnitt1 = uSchnitt + EPSILON;
					uSchnitt2 = uSchnitt - EPSILON;
				}

        // Berechnung des vSchnitt-Wertes zur Sortierung.
				vSchnitt = (Formeln.normiereLaengengrad(uSchnitt - pN.u) * (pNplus1.v - pN.v)) / Formeln.normiereLaengengrad(pNplus1.u - pN.u)  +  pN.v;


        // The array grows by one per crossing, and earlier entries are carried over by reference.
        if (querungCount == 1)
          querung = new ArrayList[querungCount];
        else
        {
					if (querung != null)
          {
						querungClone = (ArrayList[]) querung.clone();
						querung = new ArrayList[querungCount];
						for (int i = 0; i < q; i++)
            {
							querung[i] = new ArrayList(10);
							querung[i] = querungClone[i];
						}
          }
          querungClone = null;
        }

				if (querung != null)
        {
					querung[q] = new ArrayList(10);

					// Entry layout, read by index everywhere below: 0 q, 1 uSchnitt1, 2 uSchnitt2,
					// 3 vSchnitt, 4-6 index, u and v of P1, 7-9 the same for P2.
					querung[q].add(new Integer(    q    ));
					querung[q].add(new Double(     uSchnitt1 ));
          querung[q].add(new Double(     uSchnitt2 ));
					querung[q].add(new Double(     vSchnitt ));       // Sortiergröße

					querung[q].add(new Integer(    n   ));            // Eckpunkt  P1
					querung[q].add(new Double(   pN.u  ));
					querung[q].add(new Double(   pN.v  ));

					querung[q].add(new Integer(    n + 1 ));          // Eckpunkt  P2
					querung[q].add(new Double(   pNplus1.u ));
					querung[q].add(new Double(   pNplus1.v ));
				}


				// vSchnittMin starts at 0, so only a negative vSchnitt changes the choice. If no
				// crossing lies below 0, crossing 0 carries the south pole curve.
				if (vSchnitt < vSchnittMin)
        {
					querungVSchnittMin = q;
					vSchnittMin = vSchnitt;
				}

			}

		} // for (n ...) Schleife durch alle Kontur(end)punkte.
// -----------------------------------------------------------------

// 1S --- Südpol ---------------------------------------------------
		/*
		 * Die Suedpolkurve wird an der Querung mit dem kleinsten vSchnitt
		 * eingefuegt; diese Querung wird danach aus der Liste genommen.
		 */

    querungSuedpol = new ArrayList(10);
		// The contour must cross uSchnitt at least once. Otherwise querungSuedpol stays empty and
		// get(4) below throws IndexOutOfBoundsException.
		if (querung != null)
			querungSuedpol = querung[querungVSchnittMin];

    // Index des Konturpunkts, nach dem die Suedpolkurve eingefuegt wird.
		nQuerungSuedpol = Integer.parseInt(querungSuedpol.get(4).toString());
		vSchnitt1 = Double.parseDouble(querungSuedpol.get(3).toString());
		vSchnitt2 = vMin;

    // South pole curve: down u = uMin from vSchnitt1 to vMin, along v = vMin from uMin to uMax,
    // then back up u = uMax to vSchnitt1. The three parts are copied in this order.
    p1 = Formeln.vLinie(uMin, vSchnitt1, vSchnitt2, Formeln.V_STEP, entwurf);
		p2 = Formeln.uLinie(vSchnitt2, uMin, uMax, Formeln.U_STEP, entwurf);
		p3 = Formeln.vLinie(uMax, vSchnitt2, vSchnitt1, Formeln.V_STEP, entwurf);

		querungPointCountSuedpol = p1.npoints + p2.npoints + p3.npoints;

    suedpolSchnittKurveX = new int[querungPointCountSuedpol];
    suedpolSchnittKurveY = new int[querungPointCountSuedpol];

		for (int i = 0; i < p1.npoints; i++)
    {
       suedpolSchnittKurveX[i] = p1.xpoints[i];
       suedpolSchnittKurveY[i] = p1.ypoints[i];
		}

		for (int i = 0; i < p2.npoints; i++)
    {
			suedpolSchnittKurveX[  p1.npoints + i] = p2.xpoints[i];
			suedpolSchnittKurveY[  p1.npoints + i] = p2.ypoints[i];
		}

		for (int i = 0; i < p3.npoints; i++)
    {
			suedpolSchnittKurveX[  p1.npoints + p2.npoints + i] = p3.xpoints[i];
			suedpolSchnittKurveY[  p1.npoints + p2.npoints + i] = p3.ypoints[i];
		}

		p1 = null; p2 = null; p3 = null;

		// Drops the crossing that now carries the south pole curve, so it forms no section or cut
		// curve.
		if (querung != null)
    {
			querungClone = (ArrayList[]) querung.clone();
			querung = new ArrayList[querungCount-1];

			for (int i = 0, j = 0; i < querungCount; i++)
      {
				if (i != querungVSchnittMin)
        {
					querung[j] = new ArrayList(10);
					querung[j] = querungClone[i];
					j++;
				}
			}
    }

    querungClone = null;
    // Decrements by one, since the pre-decremented value is assigned back.
    querungCount = --querungCount;
// -----------------------------------------------------------------


// 1E --- Keine weiteren Querungen: Kontur als ein Polygon ----------

    if (querungCount == 0)
    {
			 x = new int[1][polygonPointCount + querungPointCountSuedpol];
			 y = new int[1][polygonPointCount + querungPointCountSuedpol];
		   pointCount = 0;

			for (int n = 0; n < polygonPointCount; n++)
			{
        // Adding polygonPointCount before % keeps both indices non-negative for n = 0 and 1.
        nMinus1 = (n - 1 + polygonPointCount) % polygonPointCount;
        nMinus2 = (n - 2 + polygonPointCount) % polygonPointCount;
				u = Formeln.uMod(
					Data.geoPolygonAntarktis[0].geoU[n],
					Data.geoPolygonAntarktis[0].geoU[nMinus1],
					Data.geoPolygonAntarktis[0].geoU[nMinus2],
					uSchnitt);
				v = Data.geoPolygonAntarktis[0].geoV[n];

				pointCount++;
				bPt = new BildPunkt(u, v, entwurf);
				x[0][pointCount-1] = bPt.x;
				y[0][pointCount-1] = bPt.y;

				// Inserting right after P1 of the chosen crossing puts the south pole curve
				// between P1 and P2, where the contour meets uSchnitt.
				if (n == nQuerungSuedpol)
				{
					for (int i = 0; i < querungPointCountSuedpol; i++)
					{
						pointCount++;
            x[0][pointCount-1] = suedpolSchnittKurveX[i];
						y[0][pointCount-1] = suedpolSchnittKurveY[i];
					}
				}
			}

			pn = new Polygon(x[0], y[0], pointCount);

      g2D.setColor(colorKoUm);
			g2D.drawPolygon(pn);

      // An odd level fills with the continent colour, an even one with the sea colour.
      if (Data.geoPolygonAntarktis[0].level % 2 == 1)
        g2D.setColor(colorKont);
      else
				g2D.setColor(colorMeer);

			g2D.fill(pn);

		}
		else
		{
// -----------------------------------------------------------------

// 2. Teilkurven.
    teilKurve = new ArrayList[querungCount];

		// Section i runs along the contour from P2 of crossing i to P1 of crossing i + 1; the last
		// section wraps to crossing 0. Layout: 0-2 start index, u, v; 3-5 end index, u, v; 6 used
		// flag.
		if (querung != null)
		{
			for (int i = 0; i < querungCount; i++)
			{
				iPlus1 = (i + 1) % querungCount;
				teilKurve[i] = new ArrayList(7);

				teilKurve[i].add( querung[i].get(7) );      // nStartTeilKurve =  ...
				teilKurve[i].add( querung[i].get(8) );      // uStartTeilKurve
				teilKurve[i].add( querung[i].get(9) );      // vStartTeilKurve
				teilKurve[i].add( querung[iPlus1].get(4) ); // nEndeTeilKurve  =  ...
				teilKurve[i].add( querung[iPlus1].get(5) ); // uEndeTeilKurve  =  ...
				teilKurve[i].add( querung[iPlus1].get(6) ); // vEndeTeilKurve  =  ...

				teilKurve[i].add( new Boolean(false) );           // == true, wenn benutzt.
			}
		}

// 3. Querungen Sortieren nach vSchnitt.
			ArrayList[] querungSortiert = new ArrayList[querungCount];
			// Selection Sort.

// ------------------------------------------------------------------

			if (querung != null)
				for (int i = 0; i < querungCount; i++)
				{
					 querungSortiert[i] = new ArrayList(10);
					 querungSortiert[i] = querung[i];
				}


		querungTemp = new ArrayList(10);

		// Each pass picks the largest remaining vSchnitt, so the crossings end up in descending
		// order of vSchnitt. With ">=", the last of several equal values wins, and any tie sets
		// isSortCheck.
		for (int i = 0; i < querungCount; i++)
		{
			k = i;
			for (int j = i + 1;
				   j < querungCount;
				   j++)
			{
				sortDelta = Double.parseDouble(querungSortiert[j].get(3).toString()) -
										Double.parseDouble(querungSortiert[k].get(3).toString());

				if (sortDelta >= 0)
        {
					k = j;
					if (sortDelta == 0)
          {
						isSortCheck = true;
						Debug.println("Zeichnung.zeichneAntarktis1()", "W A R N U N G ",
							"isSortCheck = true.");
					}

				}
			}

			querungTemp = querungSortiert[i];
			querungSortiert[i] = querungSortiert[k];
			querungSortiert[k] = querungTemp;

		}

      // Bei gleichem vSchnitt benachbarte Querungen je nach Richtung vertauschen.
      if (isSortCheck)
      for(int i=0; i < querungCount - 2; i++)
			{
        // Only odd i are tested, so i - 1 is never negative and (i - 1, i) is a pair formed in
        // step 4. The sign of P1.u - P2.u gives a crossing's direction. If the tied crossing i
        // runs the same way as i - 1, the tied crossing i + 1 takes its place.
        if
				(i % 2 == 1  &&
					querungSortiert[i  ].get(3).equals(querungSortiert[i+1].get(3)) &&
					Formeln.signum(
						Double.parseDouble(querungSortiert[i - 1].get(5).toString()) -
            Double.parseDouble(querungSortiert[i - 1].get(8).toString())) ==
          Formeln.signum(
            Double.parseDouble(querungSortiert[i].get(5).toString()) -
            Double.parseDouble(querungSortiert[i].get(8).toString())) )
        {
          querungTemp = querungSortiert[i];
          querungSortiert[i] = querungSortiert[i + 1];
          querungSortiert[i + 1] = querungTemp;
        }
			}

// ------------------------------------------------------------------

// 4. Je zwei sortierte Querungen zu Schnittkurven verbinden.
		schnittCount = (int) querungCount / 2;
		// Sorted crossings 0-1, 2-3, ... form pairs. For example, 4 remaining crossings give 2
		// pairs and 3 polygons.
		addPolygonCount = schnittCount + 1;

		// There are two curves per pair, one in each direction, so every slot is filled only when
		// querungCount is even. An odd count leaves the last slot null.
		schnittKurve = new ArrayList[querungCount];
		for (int i = 0; i < schnittCount; i++)
		{
      zweiI = 2 * i;
      zweiIplus1 = zweiI + 1;

			// Layout: 0-2 P1 of this crossing, 3-4 its uSchnitt1 and vSchnitt, 5-6 the partner's
			// uSchnitt2 and vSchnitt, 7-9 P2 of the partner, 10 used flag.
			schnittKurve[zweiI] = new ArrayList(11);

			schnittKurve[zweiI].add( querungSortiert[zweiI].get(4) ); // Von P1:    n
			schnittKurve[zweiI].add( querungSortiert[zweiI].get(5) ); //            u
			schnittKurve[zweiI].add( querungSortiert[zweiI].get(6) ); //            v

			schnittKurve[zweiI].add( querungSortiert[zweiI].get(1) );      // von uSchnitt1
			schnittKurve[zweiI].add( querungSortiert[zweiI].get(3) );      //     vSchnitt
      schnittKurve[zweiI].add( querungSortiert[zweiIplus1].get(2) ); // nach uSchnitt2
      schnittKurve[zweiI].add( querungSortiert[zweiIplus1].get(3) ); //      vSchnitt

			schnittKurve[zweiI].add( querungSortiert[zweiIplus1].get(7) ); // nach P2: n
			schnittKurve[zweiI].add( querungSortiert[zweiIplus1].get(8) ); //          u
			schnittKurve[zweiI].add( querungSortiert[zweiIplus1].get(9) ); //          v

			schnittKurve[zweiI].add( new Boolean(false) );       // = true ==> benutzt.

			schnittKurve[zweiIplus1] = new ArrayList(11);

			schnittKurve[zweiIplus1].add( querungSortiert[zweiIplus1].get(4) ); // Von P1:    n
			schnittKurve[zweiIplus1].add( querungSortiert[zweiIplus1].get(5) ); //            u
			schnittKurve[zweiIplus1].add( querungSortiert[zweiIplus1].get(6) ); //            v

			schnittKurve[zweiIplus1].add( querungSortiert[zweiIplus1].get(1) ); // von uSchnitt1
			schnittKurve[zweiIplus1].add( querungSortiert[zweiIplus1].get(3) ); //     vSchnitt
			schnittKurve[zweiIplus1].add( querungSortiert[zweiI].get(2) );      // nach uSchnitt2
			schnittKurve[zweiIplus1].add( querungSortiert[zweiI].get(3) );      //      vSchnitt

			schnittKurve[zweiIplus1].add( querungSortiert[zweiI].get(7) ); // nach P2: n
			schnittKurve[zweiIplus1].add( querungSortiert[zweiI].get(8) ); //          u
			schnittKurve[zweiIplus1].add( querungSortiert[zweiI].get(9) ); //          v

			schnittKurve[zweiIplus1].add( new Boolean(false) );       // = true ==> benutzt.
		}
// ------------------------------------------------------------------


// 5. Teilkurven und Schnittkurven zu Polygonen verbinden.
// ------------------------------------------------------------------
		x = new int[addPolygonCount][];
		y = new int[addPolygonCount][];

		for (int p = 0; p < addPolygonCount;)
		{
			pointCount = 0;
      xTemp = new int[pointCountMax];
			yTemp = new int[pointCountMax];
			isPolygonAnfang = true;

		while (true)
			{
				for(k = 0; k < querungCount; k++)
				{
					// The first unused section opens a polygon. Later sections are taken only if
					// they start at P2 of the last cut curve (schnittKurve entry 7);
					// Integer.equals compares values.
					if
						(	teilKurve[k].get(6).equals(new Boolean(false)) )
					{
						nStartTeilKurve = Integer.parseInt(teilKurve[k].get(0).toString());
						uStartTeilKurve = Double.parseDouble(teilKurve[k].get(1).toString());
						vStartTeilKurve = Double.parseDouble(teilKurve[k].get(2).toString());

						if (isPolygonAnfang){
							isPolygonAnfang = false;
							isFortsetzung   = true;
							nStartPolygon   = nStartTeilKurve;
						}

						else
							isFortsetzung =   teilKurve[k].get(0).equals(
								schnittKurve[gK].get(7));

						if (isFortsetzung)
						{
						tK = k;

				// Teilkurve als benutzt markieren.
			  teilKurve[tK].set(6, new Boolean(true) );

			  nEndeTeilKurve = Integer.parseInt(teilKurve[tK].get(3).toString());
				uEndeTeilKurve = Double.parseDouble(teilKurve[tK].get(4).toString());
				vEndeTeilKurve = Double.parseDouble(teilKurve[tK].get(5).toString());

				pointCount++;
				bPt = new BildPunkt(uStartTeilKurve, vStartTeilKurve, entwurf);
        xTemp[pointCount-1] = bPt.x;
				yTemp[pointCount-1] = bPt.y;

				// Start, inner and end points are all checked, so the south pole curve goes in
				// after whichever emitted point has index nQuerungSuedpol.
				if (nStartTeilKurve == nQuerungSuedpol)
					for (int i = 0; i < querungPointCountSuedpol; i++)
					{
						pointCount++;
            xTemp[pointCount-1] = suedpolSchnittKurveX[i];
						yTemp[pointCount-1] = suedpolSchnittKurveY[i];
					}

				int iNiveaupunktStart = nStartTeilKurve;
				int iNiveaupunktEnd   = nEndeTeilKurve;
 				// Number of contour indices from start to end inclusive, wrapping past the last
 				// point. Example with 100 points, start 95, end 3: 3 - 95 = -92, then -92 + 1 +
 				// 100 = 9, i.e. 95..99 and 0..3.
 				int nCount            = iNiveaupunktEnd - iNiveaupunktStart;

				if (nCount < 0)    nCount = nCount + 1 + polygonPointCount;
				else               nCount++;

				// Innere Konturpunkte; Start- und Endpunkt kommen gesondert hinzu.
				for (int m = 1; m < nCount -1; m++)
				{
        int n = (m + iNiveaupunktStart) % polygonPointCount;

					pointCount++;

          nMinus1 = (n - 1 + polygonPointCount) % polygonPointCount;
          nMinus2 = (n - 2 + polygonPointCount) % polygonPointCount;
					bPt = new BildPunkt
						(Formeln.uMod(
							Data.geoPolygonAntarktis[0].geoU[n],
							Data.geoPolygonAntarktis[0].geoU[nMinus1],
							Data.geoPolygonAntarktis[0].geoU[nMinus2],
							uSchnitt),

							Data.geoPolygonAntarktis[0].geoV[n], entwurf);
          xTemp[pointCount-1] = bPt.x;
					yTemp[pointCount-1] = bPt.y;

					if (n == nQuerungSuedpol)
						for (int i = 0; i < querungPointCountSuedpol; i++)
						{
							pointCount++;
              xTemp[pointCount-1] = suedpolSchnittKurveX[i];
							yTemp[pointCount-1] = suedpolSchnittKurveY[i];
						}
        } // for  (m...

				pointCount++;
				bPt = new BildPunkt(uEndeTeilKurve, vEndeTeilKurve, entwurf);
        xTemp[pointCount-1] = bPt.x;
				yTemp[pointCount-1] = bPt.y;

				if (nEndeTeilKurve == nQuerungSuedpol)
					for (int i = 0; i < querungPointCountSuedpol; i++)
					{
						pointCount++;
            xTemp[pointCount-1] = suedpolSchnittKurveX[i];
						yTemp[pointCount-1] = suedpolSchnittKurveY[i];
					}

						  break;
						}
					}

				}


		// The next cut curve must start at P1 of the crossing where the section just used ends
		// (teilKurve entry 3), so the outline continues along u = uSchnitt from there.
		for(k = 0; k < querungCount; k++)
					// Nun aktuelle Schnittkurve finden.
				{
					if
						(	(schnittKurve[k].get(10).equals(new Boolean(false))) && // benutzt?
							  schnittKurve[k].get(0).equals(teilKurve[tK].get(3) ))
					{
						gK = k;

						Polygon pS = null; // Polylinie entlang u = uSchnitt.

						schnittKurve[gK].set(10, new Boolean(true) );

						nEndeSchnittKurve = Integer.parseInt(schnittKurve[gK].get(7).toString());

						pointCount++;

					 // Anfang Schnitt-Kurve
						bPt = new BildPunkt(
							Double.parseDouble(schnittKurve[gK].get(1).toString()),
							Double.parseDouble(schnittKurve[gK].get(2).toString()),
							entwurf);
            xTemp[pointCount-1] = bPt.x;
						yTemp[pointCount-1] = bPt.y;


						// Polylinie Start
						pS = Formeln.vLinie(
							Double.parseDouble(schnittKurve[gK].get(3).toString()),
							Double.parseDouble(schnittKurve[gK].get(4).toString()),
							Double.parseDouble(schnittKurve[gK].get(6).toString()),
							Formeln.V_STEP, entwurf);

						// pS runs along u = this crossing's uSchnitt1 (entry 3) from its own
						// vSchnitt to the partner's (entries 4 and 6).
						for (int i = 0; i < pS.npoints; i++)
						{
							pointCount++;
              xTemp[pointCount-1] = pS.xpoints[i];
							yTemp[pointCount-1] = pS.ypoints[i];
						}

						pS = null;
						// Polylinie Ende

						// Ende Schnitt-Kurve
            pointCount++;

						bPt = new BildPunkt(
							Double.parseDouble(schnittKurve[gK].get(8).toString()),
							Double.parseDouble(schnittKurve[gK].get(9).toString()),
							entwurf);

            xTemp[pointCount-1] = bPt.x;
						yTemp[pointCount-1] = bPt.y;
						break;
					}

				} // for  // Nun aktuelle Schnittkurve finden.

				// The polygon closes once a cut curve leads back to the start index of its first
				// section.
				if (nEndeSchnittKurve == nStartPolygon)
					break;


      } // while (true)
			// The arrays keep pointCountMax length; Polygon reads only the first pointCount
			// entries.
			x[p] = new int[pointCount];
      x[p] = xTemp;
      xTemp = null;

      y[p] = new int[pointCount];
      y[p] = yTemp;
      yTemp = null;

      pn = new Polygon(x[p], y[p], pointCount);
			g2D.setColor(colorKoUm);
			g2D.drawPolygon(pn);

      if (Data.geoPolygonAntarktis[0].level % 2 == 1)
        g2D.setColor(colorKont);
			else
        g2D.setColor(colorMeer);

			g2D.fill(pn);
			// p advances here, once per drawn polygon.
			p++;
		} // for poylgone

		}


		Formeln.g2DTransform(
			g2D,
      true,
			true,
			karte.isRotated(),
			true,
			cw,
			ch,
			Math.toRadians(karte.getRotationsWinkel()),
			entwurf);

	}

}
