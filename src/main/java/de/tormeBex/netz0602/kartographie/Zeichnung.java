/*
 * Renders one map into a Graphics2D, and all of the work happens in the constructor. It converts
 * the karte radius for the device, builds colours and strokes, and toggles antialiasing. It then
 * draws the frame, land masses, grid, Tissot indicatrices, places and wrecks in that order, each
 * variant picked by a code from entwurf.getZeichnungen. Besides the static data sets, the layer
 * methods share only the fields set in the constructor. Most wrap their drawing between a
 * Formeln.g2DTransform call whose first flag is false and a matching call with true. The land
 * drawers split polygons crossing a cut line into part curves and cut curves, then chain these
 * into closed polygons.
 */
package de.tormeBex.netz0602.kartographie;
import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.data.GeoPolygon;
import de.tormeBex.netz0602.drucken.Ausdruck;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.user.User;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.util.ArrayList;

/**
 * Draws a map: sets up the colours, strokes and rendering hints, then dispatches
 * each map layer to its drawing method.
 */
public class Zeichnung {
    private static final double PI = 3.14159265358979323846;
    private static final double PI_HALBE = 1.57079632679489661923;

    /**
     * Taken from karte in the constructor, which sets its radius before any layer is drawn. Nearly
     * every layer method then reads its bounds and cut lines from it and hands it to each
     * BildPunkt conversion.
     */
    private Entwurf entwurf = null;
    private Karte karte = null;
    /**
     * Built once in the constructor. Layers switch between them with setStroke: the 2 px stroke
     * for zero lines, some highlighted lines and printed wreck markers, and the 1 px stroke for
     * the rest.
     */
    private BasicStroke stroke1px = null, stroke2px = null;
    /**
     * Each is built from one RGB triple of karte. KaHi fills the whole area behind a frame, and
     * Meer the map area and even-level polygons. Kont fills odd-level polygons and KoUm outlines
     * them. Netz draws grid lines and the rectangle frame, Null the equator and zero meridian.
     * LtBk draws the V1/V2 parallels, central meridians and Tissot shapes; Orte and WrSt draw
     * places and wrecks.
     */
    private Color colorKaHi = null, colorKont = null, colorKoUm = null,
                  colorLtBk = null, colorMeer = null, colorNetz = null,
                  colorNull = null, colorOrte = null, colorWrSt = null;

    /**
     * Leaves every field null and draws nothing. The drawing methods are private and are reached
     * only from the other constructor, which fills the fields first.
     */
    public Zeichnung() {
        super();
    }

    /**
     * Draws the whole map during construction; afterwards the instance only keeps its references
     * and prepared objects. device picks the radius unit and the marker sizes of the place and
     * wreck layers, and is handed to TissotIndikatrix. cx, cy, cw and ch are passed unchanged to
     * every layer call, and the layers use cw and ch as the drawing width and height.
     */
    public Zeichnung(Karte karte, Graphics2D g2D, int device, int cx, int cy, int cw, int ch) {
        super();
        this.karte = karte;
        entwurf = this.karte.getEntwurf();
        // Berechnungs-Radius je nach Gerät ausrechnen:
        // 0 = Screen, 1 = Druck
        double radius = 0.0;
        // Screen output converts the radius to pixels at the screen resolution. Printer output
        // converts it to millimetres and then to printer dots with Ausdruck.dpmm. Any other device
        // value leaves radius at 0.0, which is still passed to setRadius.
        switch (device) {
            case Konst.DEVICE_SCREEN: {
                radius = karte.changeRadiusUnit(karte.getRadius(), karte.getRadiusUnit(), Konst.UNIT_PIXEL,
                         Toolkit.getDefaultToolkit().getScreenResolution());
            } break;
            case Konst.DEVICE_PRINTER: {
                radius = karte.changeRadiusUnit(karte.getRadius(), karte.getRadiusUnit(), Konst.UNIT_MM,
                         Toolkit.getDefaultToolkit().getScreenResolution());
                // Intern wird der Radius für den Drucker immer in Punkten benutzt,
                // also muss er auf die Einheit dpmm umgerechnet werden
                radius = Ausdruck.dpmm(radius);
            } break;
        }
        // Must come before any layer is drawn, since the radius for this device is set nowhere
        // else.
        entwurf.setRadius(radius);

        // Entwurf zeichnen
        
        // Farben vorbereiten
        colorKaHi = new Color(karte.getFarbeKaHiR(), karte.getFarbeKaHiG(), karte.getFarbeKaHiB());
        colorKont = new Color(karte.getFarbeKontR(), karte.getFarbeKontG(), karte.getFarbeKontB());
        colorKoUm = new Color(karte.getFarbeKoUmR(), karte.getFarbeKoUmG(), karte.getFarbeKoUmB());
        colorLtBk = new Color(karte.getFarbeLtBkR(), karte.getFarbeLtBkG(), karte.getFarbeLtBkB());
        colorMeer = new Color(karte.getFarbeMeerR(), karte.getFarbeMeerG(), karte.getFarbeMeerB());
        colorNetz = new Color(karte.getFarbeNetzR(), karte.getFarbeNetzG(), karte.getFarbeNetzB());
        colorNull = new Color(karte.getFarbeNullR(), karte.getFarbeNullG(), karte.getFarbeNullB());
        colorOrte = new Color(karte.getFarbeOrteR(), karte.getFarbeOrteG(), karte.getFarbeOrteB());
        colorWrSt = new Color(karte.getFarbeWrStR(), karte.getFarbeWrStG(), karte.getFarbeWrStB());

        // Striche vorbereiten
        stroke1px = new BasicStroke(1.0f);
        stroke2px = new BasicStroke(2.0f);

        // The same hints object is used again at the end. When karte.isAntialiasing() is true,
        // antialiasing is switched on here and explicitly switched off after the last layer,
        // rather than set back to whatever value it held before.
        RenderingHints renderingHints = g2D.getRenderingHints();
        if (karte.isAntialiasing()) {
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2D.setRenderingHints(renderingHints);
        }
        
        // Kartenrand
        switch (entwurf.getZeichnungen(0)) {
            // Code 0 and unknown codes only write a Debug line, so no frame is drawn and the later
            // layers have no background under them. Codes 3 and 4 both use zeichneKartenrand3.
            // Code 99 fills the whole area with the sea colour and draws no frame.
            case 0: Debug.println("Zeichnung.zeichnungen[0]", "F E H L E R", "Keine Formel zugeordnet: 0"); break;
            case 1: zeichneKartenrand1(g2D, device, cx, cy, cw, ch); break;
            case 2: zeichneKartenrand2(g2D, device, cx, cy, cw, ch); break;
            case 3: zeichneKartenrand3(g2D, device, cx, cy, cw, ch); break;
            case 4: zeichneKartenrand3(g2D, device, cx, cy, cw, ch); break;
            case 99: zeichneKartenrand99(g2D, device, cx, cy, cw, ch); break;
            default: Debug.println("Zeichnung.zeichnungen[0]", "F E H L E R", "Falsche Formel zugeordnet: " + entwurf.getZeichnungen(0)); break;
        }

        // Kontinente
        if (karte.isKontinenteZeichnen()) {
            // Each variant draws the Antarctic data after the main polygons. Code 1 cuts both
            // along the entwurf's cut meridian. Code 2 clips both at the limit circle with
            // zeichneLandmassen2. Code 3 uses zeichneLandmassen3 for the main data and the circle
            // method for the Antarctic data.
            switch (entwurf.getZeichnungen(1)) {
                case 0: Debug.println("Zeichnung.zeichnungen[1]", "F E H L E R", "Keine Formel zugeordnet: 0"); break;
                case 1: zeichneLandmassen1(g2D, device, cx, cy, cw, ch); zeichneAntarktis1(g2D, device, cx, cy, cw, ch); break;
                case 2: zeichneLandmassen2(g2D, device, cx, cy, cw, ch, Data.POLYGONDATEN_ALLE_AUSSER_ANTARKTIS); zeichneLandmassen2(g2D, device, cx, cy, cw, ch, Data.POLYGONDATEN_ANTARKTIS); break;
                case 3: zeichneLandmassen3(g2D, device, cx, cy, cw, ch); zeichneLandmassen2(g2D, device, cx, cy, cw, ch, Data.POLYGONDATEN_ANTARKTIS); break;
                default: Debug.println("Zeichnung.zeichnungen[1]", "F E H L E R", "Falsche Formel zugeordnet: " + entwurf.getZeichnungen(1)); break;
            }
        }
        
        // Netz
        if (karte.isNetzZeichnen()) {
            // Codes 1 and 2 draw the full graticule, code 2 drawing each line as the array of
            // pieces that uLinie2 and vLinie2 return. Codes 3 and 4 draw a graticule clipped to
            // the frame rectangle and built around the central meridian u0. Code 5 draws a fixed
            // straight-line grid. The grid comes after the land, so its lines lie on top.
            switch (entwurf.getZeichnungen(2)) {
                case 0: Debug.println("Zeichnung.zeichnungen[2]", "F E H L E R", "Keine Formel zugeordnet: 0"); break;
                case 1: zeichneNetz1(g2D, device, cx, cy, cw, ch); break;
                case 2: zeichneNetz2(g2D, device, cx, cy, cw, ch); break;
                case 3: zeichneNetz3(g2D, device, cx, cy, cw, ch); break;
                case 4: zeichneNetz4(g2D, device, cx, cy, cw, ch); break;
                case 5: zeichneNetz5(g2D, device, cx, cy, cw, ch); break;
                default: Debug.println("Zeichnung.zeichnungen[2]", "F E H L E R", "Falsche Formel zugeordnet: " + entwurf.getZeichnungen(2)); break;
            }
        } else if (karte.getEntwurf().getId() == 10307) {
            // Entwurf 10307 bekommt auch ohne Netz-Option das Netz 5
            zeichneNetz5(g2D, device, cx, cy, cw, ch);
        }
        
        // Tissot-Indikatrizen
        if (karte.isTissotsZeichnen()) {
            // Code 1 draws an indicatrix at every grid node, code 2 only at nodes that pass
            // Formeln.isTransformierterPunktImKreis, and code 99 draws nothing.
            switch (entwurf.getZeichnungen(3)) {
                case 0: Debug.println("Zeichnung.zeichnungen[3]", "F E H L E R", "Keine Formel zugeordnet: 0"); break;
                case 1: zeichneTissotIndikatrizen1(g2D, device, cx, cy, cw, ch); break;
                case 2: zeichneTissotIndikatrizen2(g2D, device, cx, cy, cw, ch); break;
                case 99: zeichneTissotIndikatrizen99(g2D, device, cx, cy, cw, ch); break;
                default: Debug.println("Zeichnung.zeichnungen[3]", "F E H L E R", "Falsche Formel zugeordnet: " + entwurf.getZeichnungen(3)); break;
            }
        }

        // Orte
        if (karte.isOrteZeichnen()) {
            // Places and then wrecks are drawn last, so markers and names lie above land, grid and
            // indicatrices. Variant 2 of each skips points for which
            // Formeln.isTransformierterPunktImKreis is false.
            switch (entwurf.getZeichnungen(4)) {
                case 0: Debug.println("Zeichnung.zeichnungen[4]", "F E H L E R", "Keine Formel zugeordnet: 0"); break;
                case 1: zeichneOrte1(g2D, device, cx, cy, cw, ch); break;
                case 2: zeichneOrte2(g2D, device, cx, cy, cw, ch); break;
                default: Debug.println("Zeichnung.zeichnungen[4]", "F E H L E R", "Falsche Formel zugeordnet: " + entwurf.getZeichnungen(4)); break;
            }
        }
        
        // Wrack-Stellen
        if (karte.isWracksZeichnen()) {
            switch (entwurf.getZeichnungen(5)) {
                case 0: Debug.println("Zeichnung.zeichnungen[5]", "F E H L E R", "Keine Formel zugeordnet: 0"); break;
                case 1: zeichneWrackstellen1(g2D, device, cx, cy, cw, ch); break;
                case 2: zeichneWrackstellen2(g2D, device, cx, cy, cw, ch); break;
                default: Debug.println("Zeichnung.zeichnungen[5]", "F E H L E R", "Falsche Formel zugeordnet: " + entwurf.getZeichnungen(5)); break;
            }
        }
        
        if (karte.isAntialiasing()) {
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g2D.setRenderingHints(renderingHints);
        }

    }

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

    // Half width of the gap around the cut meridian. Each crossing records one u just before and
    // one just after uSchnitt, ordered by the direction in which the contour crosses.
    final double EPSILON = 1e-10;

		// The entwurf keeps these in degrees and they are converted to radians here. uMin, uMax
		// and vMin shape the south-pole detour, and uSchnitt is the meridian the contour is split
		// along.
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

		// One row per assembled polygon. In the no-crossing case a single row holds the contour
		// together with the detour; otherwise each row is the buffer filled for that polygon.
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
		// The records are untyped ArrayLists read by fixed index, and their layouts are given
		// where each kind is filled. Every reader turns the boxed values back into numbers with
		// toString and parseInt or parseDouble.
		ArrayList[] schnittKurve = null;
		ArrayList[] querung      = null;
		ArrayList[] querungClone = null;
		ArrayList   querungTemp  = null;

		// nQuerungSuedpol is the contour index after which the south-pole detour is spliced in.
		// suedpolSchnittKurveX and Y hold that detour in drawing coordinates, and
		// querungPointCountSuedpol gives its length.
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

// Paired with the call at the end of the method that passes true as its first flag. All drawing in
// between relies on this call, so any new exit from the method must also pass through the closing
// call.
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
    // Only the first polygon of the Antarctic data is handled by this method.
    addPolygonCount  =    0;
		polygonPointCount = Data.geoPolygonAntarktis[0].pointCount;
    // Capacity of one polygon buffer: the contour points, a line along the cut sampled every
    // V_STEP over 360 degrees, and 4 more for end points. For example, 500 contour points and a
    // V_STEP of 2 give 500 + 4 + 180 = 684 slots.
    pointCountMax = polygonPointCount + 4
      + (int) Math.ceil ( 360.0 / Formeln.V_STEP );

    // Anfangsbedingungen.
      pNminus1 =  new PolarKoordinaten3D(
				Data.geoPolygonAntarktis[0].geoU[ (polygonPointCount - 2) % polygonPointCount ],
				Data.geoPolygonAntarktis[0].geoV[ (polygonPointCount - 2) % polygonPointCount ] );
			pN       =  new PolarKoordinaten3D(
				Data.geoPolygonAntarktis[0].geoU[ (polygonPointCount - 1) % polygonPointCount ],
				Data.geoPolygonAntarktis[0].geoV[ (polygonPointCount - 1) % polygonPointCount ] );
			// The window is seeded with the last two points and point 0, which gives uMod the two
			// predecessors it needs for point 0. The loop then shifts the window, so its first
			// pass tests the edge from point 0 to point 1.
			pNplus1  =  new PolarKoordinaten3D(
				Data.geoPolygonAntarktis[0].geoU[0],
				Data.geoPolygonAntarktis[0].geoV[0] );

			// Formeln.uMod rewrites the u of the newest point from its raw u, the u of the two
			// points before it and uSchnitt. The crossing tests and the stored end points of each
			// crossing use these rewritten values.
			pNplus1.u = Formeln.uMod(
				pNplus1.u,
				pN.u,
				pNminus1.u,
				uSchnitt);

		// Visits the edges n → n+1 for n from 0 to polygonPointCount − 2, shifting the three-point
		// window by one point per pass.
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

      // An edge crosses in rising u when three normalised steps are all positive: its own u step,
      // the step from the cut to its end, and the step from its start to the cut. isBed2 is the
      // same test with all three negative, and a point exactly on uSchnitt fails both. For steps
      // needing no normalising, 10° to 30° with the cut at 20° gives 20, 10 and 10, so isBed1
      // holds.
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
        // q is the crossing's 0-based slot, and vSchnitt is then interpolated linearly along the
        // edge. For example, pN = (10°, −70°), pNplus1 = (30°, −60°) and uSchnitt = 20° give 10/20
        // · 10 − 70 = −65°.
        querungCount++;
        q = querungCount - 1;

				// uSchnitt1 lies on the side the edge comes from and uSchnitt2 on the side it goes
				// to, each EPSILON from uSchnitt. uSchnitt1 later becomes the u of the line drawn
				// along the cut from this crossing.
				if (isBed1)
				{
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


        // The record array grows by exactly one slot per crossing. The earlier records are copied
        // into a new array of querungCount slots, and the new record goes into slot q.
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
					// Record layout: 0 is the slot number, 1 uSchnitt1, 2 uSchnitt2 and 3 vSchnitt
					// (the sort key). Fields 4 to 6 hold the index, u and v of the edge's start
					// point, and 7 to 9 those of its end point.
					querung[q] = new ArrayList(10);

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


				// vSchnittMin starts at 0, so querungVSchnittMin stays at the first crossing
				// unless some crossing lies below v = 0. Among crossings below 0 the lowest wins,
				// and the strict test lets the earliest win a tie.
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
		// The crossing chosen above is where the south-pole detour is attached.
		if (querung != null)
			querungSuedpol = querung[querungVSchnittMin];

    // Index des Konturpunkts, nach dem die Suedpolkurve eingefuegt wird.
		nQuerungSuedpol = Integer.parseInt(querungSuedpol.get(4).toString());
		// Field 3 of that record is the crossing's latitude; the detour runs from there down to
		// the entwurf's lower bound vMin.
		vSchnitt1 = Double.parseDouble(querungSuedpol.get(3).toString());
		vSchnitt2 = vMin;

    // The detour goes down the meridian uMin from the crossing latitude to vMin, then along the
    // parallel vMin from uMin to uMax, then back up the meridian uMax. Each piece starts where the
    // previous one ended, so together they form one path.
    p1 = Formeln.vLinie(uMin, vSchnitt1, vSchnitt2, Formeln.V_STEP, entwurf);
		p2 = Formeln.uLinie(vSchnitt2, uMin, uMax, Formeln.U_STEP, entwurf);
		p3 = Formeln.vLinie(uMax, vSchnitt2, vSchnitt1, Formeln.V_STEP, entwurf);

		// The three pieces are concatenated in order. With 10, 180 and 10 points they fill slots 0
		// to 9, 10 to 189 and 190 to 199 of 200.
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

		// Drops the chosen crossing while keeping the others in contour order, which the part
		// curves built later rely on. With a single crossing the new array is empty.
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
    // querungCount now matches the shortened array.
    querungCount = --querungCount;
// -----------------------------------------------------------------


// 1E --- Keine weiteren Querungen: Kontur als ein Polygon ----------

    if (querungCount == 0)
    {
			 // Sized for every contour point plus the whole detour, which is inserted once, after
			 // the point nQuerungSuedpol.
			 x = new int[1][polygonPointCount + querungPointCountSuedpol];
			 y = new int[1][polygonPointCount + querungPointCountSuedpol];
		   pointCount = 0;

			for (int n = 0; n < polygonPointCount; n++)
			{
        // Indices of the two previous points, wrapping at the start. With 100 points, n = 0 gives
        // 99 and 98, and n = 1 gives 0 and 99.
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

				// Right after the point the chosen crossing starts from, the detour points follow.
				// The outline thus leaves the contour, runs round the bottom of the map and
				// rejoins the contour at the next point.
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

      // Odd levels fill with the continent colour and even levels with the sea colour, as in the
      // other land drawers. The outline is drawn first and the fill afterwards.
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

		if (querung != null)
		{
			// Part curve i runs along the contour from the end point of crossing i to the start
			// point of crossing i + 1, and the last wraps to the first. Layout: 0 to 2 index, u, v
			// of its start, 3 to 5 those of its end, 6 used flag. With crossings on edges 12→13
			// and 40→41, curve 0 covers points 13 to 40 and curve 1 points 41 round to 12.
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
					 // querungSortiert starts with the same records as querung and only its order
					 // changes. querung and the part curves keep contour order.
					 querungSortiert[i] = new ArrayList(10);
					 querungSortiert[i] = querung[i];
				}


		querungTemp = new ArrayList(10);

		// Selection sort by vSchnitt, descending. For each i the inner loop moves k to any later
		// record whose value is greater or equal, so the largest value, and the last of equal
		// ones, is swapped into slot i. Values −60, −70, −65 end up as −60, −65, −70. An exact tie
		// sets isSortCheck and logs a warning.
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
        // Runs only for odd i from 1 to querungCount − 3. When records i and i + 1 have equal
        // vSchnitt, the two are swapped if records i − 1 and i cross in the same direction, judged
        // by the sign of start u minus end u. The swap matters because pairs are later formed from
        // slots 0-1, 2-3 and so on.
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
		schnittCount = querungCount / 2;
		// Sorted crossings are paired, 2i with 2i + 1, into schnittCount pairs, and
		// addPolygonCount polygons are assembled: 4 remaining crossings give 2 pairs and 3
		// polygons. With an odd count, the last sorted crossing gets no partner.
		addPolygonCount = schnittCount + 1;

		schnittKurve = new ArrayList[querungCount];
		// Each pair yields two cut curves in opposite directions. Curve 2i goes from the start
		// point of crossing 2i along the cut to the end point of crossing 2i + 1, and curve 2i + 1
		// goes the other way. Layout: 0 to 2 the contour point left, 3 the u of the cut line, 4
		// and 6 its start and end latitudes, 5 the partner's uSchnitt2, 7 to 9 the point rejoined,
		// 10 used flag.
		for (int i = 0; i < schnittCount; i++)
		{
      zweiI = 2 * i;
      zweiIplus1 = zweiI + 1;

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

		// p is advanced at the end of the body, after one polygon has been closed and drawn.
		for (int p = 0; p < addPolygonCount;)
		{
			pointCount = 0;
      // Each polygon gets fresh buffers; the Polygon built from them later reads only the first
      // pointCount entries.
      xTemp = new int[pointCountMax];
			yTemp = new int[pointCountMax];
			isPolygonAnfang = true;

		// Alternates between one part curve and one cut curve until the cut curve just added
		// rejoins the contour at the index the polygon started from.
		while (true)
			{
				// On a polygon's first pass, the first unused part curve is taken and its start
				// index is remembered. After that, only an unused part curve starting where the
				// last cut curve rejoined the contour is accepted.
				for(k = 0; k < querungCount; k++)
				{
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

				// The detour is inserted wherever its marked point appears in the polygon, whether
				// as the start, an inner point or the end of the part curve.
				if (nStartTeilKurve == nQuerungSuedpol)
					for (int i = 0; i < querungPointCountSuedpol; i++)
					{
						pointCount++;
            xTemp[pointCount-1] = suedpolSchnittKurveX[i];
						yTemp[pointCount-1] = suedpolSchnittKurveY[i];
					}

				int iNiveaupunktStart = nStartTeilKurve;
				int iNiveaupunktEnd   = nEndeTeilKurve;
 				// Number of contour points from start to end inclusive, wrapping past the last
 				// index. With 100 points, start 95 and end 3 give 3 − 95 + 1 + 100 = 9 (95 to 99
 				// and 0 to 3), and start 13 with end 40 gives 28. The loop below emits only the
 				// inner points, m = 1 to nCount − 2, because start and end come from the stored
 				// record values.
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


		// The next cut curve is the unused one that leaves the contour at the index where this
		// part curve ended. Marking it used keeps it out of later polygons.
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

						// A cut curve adds its contour start point, then the line along u sampled
						// from its start latitude to its end latitude, then the contour point it
						// rejoins.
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

				// The polygon is closed once the cut curve rejoins the contour at the index the
				// polygon started from. Otherwise the next part curve is searched from that index.
				if (nEndeSchnittKurve == nStartPolygon)
					break;


      } // while (true)
			// x[p] and y[p] end up as the pointCountMax-long buffers themselves; the Polygon is
			// limited to pointCount points.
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
			p++;
		} // for poylgone

		}


		// Ends the transformed drawing begun at the top of the method.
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

	/**
	 * Draws the frame as the outline of the entwurf's u and v bounds. The whole width × height
	 * area is first filled with the background colour, before the transform. Then, inside the
	 * projection transform, the four bounding lines are joined into one polygon, outlined and
	 * filled with the sea colour.
	 */
	private void zeichneKartenrand1 (Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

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
		// The parallel vMax runs from uMin to uMax, the meridian uMax from vMax to vMin, the
		// parallel vMin from uMax to uMin, and the meridian uMin from vMin to vMax. Each line
		// therefore starts where the previous one ended; reversing one would join the wrong ends.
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

	/**
	 * Draws the frame as a full circle. After the background fill, one uLinie is drawn at v =
	 * grenzKreis from −π to π, using the overload with two extra arguments 0.0 and π/2, then
	 * outlined and filled with the sea colour.
	 */
	private void zeichneKartenrand2 (Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

		_g2D.setColor(this.colorKaHi);
		_g2D.fillRect(0, 0, _width,_height);

		Formeln.g2DTransform (_g2D, false, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);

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

	/**
	 * Draws the frame as the rectangle from Formeln.createRandRechteck, outlined in the grid
	 * colour with the 1 px stroke and filled with the sea colour. If the rectangle is null, only
	 * the background fill is drawn.
	 */
	private void zeichneKartenrand3 (Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

		_g2D.setColor(this.colorKaHi);
		_g2D.fillRect(0, 0, _width,_height);

		Formeln.g2DTransform (_g2D, false, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);


		Rectangle rect = Formeln.createRandRechteck (this.entwurf);

		if (rect != null) {
			_g2D.setStroke(this.stroke1px);
			_g2D.setColor(this.colorNetz);
			_g2D.draw(rect);

			_g2D.setColor(this.colorMeer);
			// The fill starts one pixel right of the rectangle's left edge and ends one pixel
			// above its bottom edge. zeichneLandmassen3, zeichneNetz3 and zeichneNetz4 clip to
			// this same reduced rectangle.
			_g2D.fillRect(rect.x+1, rect.y+0, rect.width-1, rect.height-1);
		}

		Formeln.g2DTransform (_g2D, true, true, this.karte.isRotated(), true, _width,_height,
				Math.toRadians(this.karte.getRotationsWinkel()), this.entwurf);
	}

	/**
	 * Draws no frame and sets no transform; the whole width × height area is filled with the sea
	 * colour.
	 */
	private void zeichneKartenrand99(Graphics2D _g2D, int _device, int _x, int _y,
			int _width, int _height) {

		_g2D.setColor(this.colorMeer);
		_g2D.fillRect(0, 0, _width,_height);
	}


	/**
	 * Uses the same cut-and-rejoin method as zeichneAntarktis1 on every polygon of
	 * Data.geoPolygon, along the cut meridian uSchnitt. There is no south-pole detour, so every
	 * crossing takes part in the part and cut curves.
	 */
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
		// querungCount and addPolygonCount are reset for each polygon. isSortCheck, gK and
		// nEndeSchnittKurve keep their values from the previous polygon.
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
			// Capacity as in zeichneAntarktis1: the contour points, 4 end points, and the cut line
			// sampled every V_STEP over 360 degrees.
			pointCountMax	= polygonPointCount
								+ 4
								+ (int)Math.ceil(360.0 / Formeln.V_STEP);


			// The window is seeded with the last two points and point 0, so uMod has the two
			// predecessors of point 0.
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

                // pNminus1 and pN carry the rewritten values of earlier passes, so uMod sees
                // rewritten predecessors here. The drawing passes below feed it the raw data
                // values of the two previous points instead.
                pNminus1    = pN;
				pN			= pNplus1;
				pNplus1		= new PolarKoordinaten3D(
								Data.geoPolygon[polygon].geoU[n+1],
								Data.geoPolygon[polygon].geoV[n+1]);
				pNplus1.u   = Formeln.uMod(pNplus1.u, pN.u, pNminus1.u, uSchnitt);

				// Same crossing test as for the Antarctic contour: all three normalised u steps
				// positive for isBed1 and all negative for isBed2. A point exactly on uSchnitt
				// counts for neither.
				isBed1		= (Formeln.normiereLaengengrad(pNplus1.u - pN.u)       > 0)
								&& (Formeln.normiereLaengengrad(pNplus1.u - uSchnitt) > 0)
								&& (Formeln.normiereLaengengrad(uSchnitt  - pN.u)     > 0);
				isBed2		= (Formeln.normiereLaengengrad(pNplus1.u - pN.u)       < 0)
								&& (Formeln.normiereLaengengrad(pNplus1.u - uSchnitt) < 0)
								&& (Formeln.normiereLaengengrad(uSchnitt  - pN.u)     < 0);

				if (isBed1 || isBed2) {

					// q is the crossing's 0-based slot, and vSchnitt below interpolates its
					// latitude. An edge from (10°, 40°) to (30°, 50°) with the cut at 20° gives 10
					// · 10/20 + 40 = 45°.
					querungCount++;
					q			= querungCount - 1;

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

					// The record array grows by one slot per crossing, copying the earlier
					// records. Layout as in zeichneAntarktis1: 0 slot, 1 and 2 the u just before
					// and after the cut in crossing direction, 3 vSchnitt, 4 to 6 and 7 to 9 the
					// index, u and v of the edge's start and end.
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


			// A polygon with no crossing is drawn whole, each u rewritten by uMod from the raw u
			// of its two predecessors; the loop then moves to the next polygon.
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

			// An odd count cannot be paired. The warning is logged and break leaves the polygon
			// loop, so the polygons after this one are not drawn in this call; the closing
			// transform still runs.
			if ( (querungCount % 2) == 1 ) {
				Debug.println("Zeichnung.zeichneLandmassen1(polygon="+polygon+")",
						"W A R N U N G","querungCount ist ungerade: " + querungCount);
				break;
			}


			// Teilkurven zwischen zwei aufeinanderfolgenden Querungen
			teilKurve = new ArrayList[querungCount];
			// Part curves in contour order, each from the end point of crossing i to the start
			// point of crossing i + 1, wrapping at the end; the fields are as in
			// zeichneAntarktis1.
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
			querungTemp = new ArrayList(10);
			// Descending selection sort on vSchnitt. The inner loop keeps the greatest value, the
			// last of equal ones, and swaps it into slot i. Ties set isSortCheck and log a
			// warning.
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
			// isSortCheck is not reset per polygon. The swap still needs equal vSchnitt at odd i
			// and i + 1, so polygons without ties keep their sorted order. A swap happens when
			// crossings i − 1 and i point the same way in u.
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
			// The number of pieces to assemble is one more than the number of crossing pairs. With
			// two crossings, each of the two part curves closes with one cut curve, giving two
			// pieces.
			addPolygonCount	= schnittCount+1;
			schnittKurve	= new ArrayList[querungCount];

			// Two cut curves per pair, in opposite directions, laid out as in zeichneAntarktis1.
			// Fields 0 to 2 hold the contour point left, 3 the u of the line along the cut, 4 and
			// 6 its latitudes, 7 to 9 the point rejoined, and 10 the used flag.
			for (int i=0; i<schnittCount; i++) {
				zweiI      = 2*i;
				zweiIplus1 = zweiI+1;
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
				// Each piece gets fresh buffers of pointCountMax slots; part and cut curves are
				// then chained until one closes.
				pointCount	= 0;
				xTemp		= new int[pointCountMax];
				yTemp		= new int[pointCountMax];
				isPolygonAnfang	= true;
				while (true)
				{
				  // Takes the first unused part curve when a piece starts; otherwise only the
				  // unused one starting where the last cut curve rejoined is accepted. It appends
				  // the start point, the inner contour points rewritten by uMod, and the end
				  // point.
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
							// Inclusive point count with wrap-around: with 50 points, start 45 and
							// end 2 give 2 − 45 + 1 + 50 = 8.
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
				  // Appends the unused cut curve that leaves the contour where the part curve
				  // ended. That is its start point, the line along u = field 3 from latitude field
				  // 4 to field 6, and the rejoin point.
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
					// The piece closes when the cut curve rejoins the contour at its start index.
					// It is then outlined and filled by level parity, and the while loop ends so
					// that p moves on.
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

	/**
	 * Zeichnet und fuellt die Landmassen-Polygone; Polygone, die den Grenzkreis queren, werden am Grenzkreis
	 * abgeschnitten und entlang des Grenzkreises geschlossen.
	 */
	private void zeichneLandmassen2(Graphics2D g2D, int device, int cx, int cy, int cw, int ch, int polygonTyp) {

		GeoPolygon[] geoPolygone = null;

		// *******************************************
		// teste und bereite Parameter auf:
		switch (polygonTyp) {
		case Data.POLYGONDATEN_ALLE_AUSSER_ANTARKTIS:
			geoPolygone = Data.geoPolygon;
			break;
		case Data.POLYGONDATEN_ANTARKTIS:
			geoPolygone = Data.geoPolygonAntarktis;
			break;
		}
		// Any other polygonTyp leaves geoPolygone null and returns before the transform calls.
		if (geoPolygone == null) {
			Debug.println("Zeichnung.zeichneLandmassen2", "FEHLER", "Keine bzw. falsche Polygon-Daten zugeordnet.");
			return;
		}
		// *******************************************

		final double grenzKreis = Math.toRadians(entwurf.getGrenzKreis());
		final double u0 = Math.toRadians(entwurf.getU0());
		final double v0 = Math.toRadians(entwurf.getV0());

		// Here teilKurven and schnittKurven hold querungCount / 2 entries each, unlike the other
		// land drawers, which allocate one slot per crossing.
		ArrayList<Object>[] teilKurven = null;
		ArrayList<Object>[] schnittKurven = null;
		ArrayList<Object>[] querungSortiert = null;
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
		final int polygonCount = geoPolygone.length;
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

		// Crossing record, 15 fields. 0 is the slot, 1 and 2 the crossing in original coordinates,
		// 3 and 4 in the moved, shifted frame. 5 is the index of the edge start and 6 to 9 its
		// original and moved u, v. 10 is the index of the edge end and 11 to 14 its original and
		// moved u, v.
		ArrayList<Object>[] querung = null;
		ArrayList<Object>[] querungClone = null;

		Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch, Math.toRadians(karte.getRotationsWinkel()), entwurf);

		// The label lets the visibility test skip straight to the next polygon.
		polygon_: for (int polygon = 0; polygon < polygonCount; polygon++) {

			// Per-polygon reset. The touch flags isBeruehrungMinus and isBeruehrungPlus are not
			// reset here and carry over from one polygon to the next.
			isPolygonValid = false;
			querungCount = 0;
			polygonPointCount = geoPolygone[polygon].pointCount;

			// ******************************************************
			// wenn keins der Teile im uSichtbaren liegt => nicht zeichnen
			// ermittle die Querungen mit dem Grenzkreis
			// wenn keine Querungen: ganzes Polygon zeichnen
			// sonst ordne die Querungen zu Teilkurven im Sichtbaren und Schnittkurven entlang des Grenzkreises
			// zeichne Polygone bis keine Teilkurve mehr ungezeichnet ist
			// ******************************************************

			// ***** Teste "Polygon innerhalb des uSichtbaren" ******
			if (grenzKreis > -(Math.PI / 2)) { // Es gibt ein uSichtbares

				// The crossing search runs only when grenzKreis is above −π/2; otherwise
				// querungCount stays 0 and each polygon is drawn whole. The capacity adds 2 points
				// plus the limit circle sampled every U_STEP over 360 degrees.
				pointCountMax = polygonPointCount + 2 + (int) Math.ceil((360) / Formeln.U_STEP);

				// Teste einen Fortsetzungspunkt am Datenanfang bzw. DatenEnde !

				pNminus1 = new PolarKoordinaten3D(geoPolygone[polygon].geoU[(polygonPointCount - 1) % polygonPointCount], geoPolygone[polygon].geoV[(polygonPointCount - 1)
						% polygonPointCount]);

				// The window starts with the last point, point 0 and point 1, and each is also
				// converted into the moved frame.
				pN = new PolarKoordinaten3D(geoPolygone[polygon].geoU[0], geoPolygone[polygon].geoV[0]);
				pNplus1 = new PolarKoordinaten3D(geoPolygone[polygon].geoU[1], geoPolygone[polygon].geoV[1]);

				// Die u-Koordinate muss jeweils g e d r e h t werden:
				pTransNminus1 = Formeln.verlegeEntwurfsachse(u0, v0, pNminus1.u, pNminus1.v);
				pTransN = Formeln.verlegeEntwurfsachse(u0, v0, pN.u, pN.v);
				pTransNplus1 = Formeln.verlegeEntwurfsachse(u0, v0, pNplus1.u, pNplus1.v);

				// Grenze der Abszissendarstellung ist +-180o, umgerechnet in Bogenmass-Schreibweise:
				pTransNminus1.u -= Math.PI / 2;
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

				// If point 0 lies exactly on the limit circle, the side the previous point came
				// from is remembered. A point on the circle counts as a crossing only if the path
				// arrived from one side and leaves to the other.
				if (pTransN.v == grenzKreis) {
					if (pTransNminus1.v < grenzKreis) {
						isBeruehrungMinus = true;
					} else if (grenzKreis < pTransNminus1.v) {
						isBeruehrungPlus = true;
					}
				}
				for (int n = 0; n < polygonPointCount; n++) {
					nPlus1 = n + 1;
					// At the last index the window wraps to point 0, or to point 1 when the first
					// and last points are identical, so a closing duplicate is not visited twice.
					if (nPlus1 == polygonPointCount) {
						nPlus1 = 0;
						if (geoPolygone[polygon].geoU[0] == geoPolygone[polygon].geoU[polygonPointCount - 1]
								&& geoPolygone[polygon].geoV[0] == geoPolygone[polygon].geoV[polygonPointCount - 1]) {
							nPlus1 = 1;
						}
					}
					pNminus1 = pN;
					pN = pNplus1;
					pNplus1 = new PolarKoordinaten3D(geoPolygone[polygon].geoU[nPlus1], geoPolygone[polygon].geoV[nPlus1]);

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

					// For an edge not falling in v, a crossing is counted in two cases. Either the
					// start is strictly below grenzKreis and the end strictly above, or the start
					// lies on the circle, the path came from below and the end is above. With
					// grenzKreis 0°: previous −5°, start 0°, end 3° counts, while previous 2°,
					// start 0°, end 3° is only a touch.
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
						// Mirror case for a falling edge: strictly above to strictly below, or on
						// the circle with the path arriving from above and leaving below.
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

						// The crossing's u in the moved frame is interpolated linearly at v =
						// grenzKreis and normalised. An edge from (10°, −4°) to (20°, 6°) with
						// grenzKreis 0° gives 4 · 10/10 + 10 = 14°. Adding π/2 back and applying
						// verlegeEntwurfsachseInvers gives the crossing in original coordinates.
						querungCount++;
						q = querungCount - 1;

						// Schnittpunkt der Strecke pTransN-pTransNplus1 mit dem Grenzkreis
						pGrenzTrans = new PolarKoordinaten3D(Formeln.normiereLaengengrad((grenzKreis - pTransN.v) * Formeln.normiereLaengengrad(pTransNplus1.u
								- pTransN.u)
								/ (pTransNplus1.v - pTransN.v) + pTransN.u), grenzKreis);

						// u-Koordinate rueckdrehen
						pGrenz = Formeln.verlegeEntwurfsachseInvers(u0, v0, (pGrenzTrans.u + Math.PI / 2), pGrenzTrans.v);

						if (querungCount == 1) {
							querung = new ArrayList[querungCount];
						} else if (querung != null) {
							querungClone = querung.clone();
							querung = new ArrayList[querungCount];
							for (int i = 0; i < q; i++) {
								querung[i] = new ArrayList<Object>(10);
								querung[i] = querungClone[i];
							}
						}
						if (querung != null) {
							querung[q] = new ArrayList<Object>(15);
							querung[q].add(q);
							// Parameter fuer pGrenz global:
							querung[q].add(pGrenz.u);
							querung[q].add(pGrenz.v);
							// Parameter fuer pGrenzTrans im Kartenhorizont:
							querung[q].add(pGrenzTrans.u);
							querung[q].add(pGrenzTrans.v);
							// PolarKoordinaten fuer nN:
							querung[q].add(n);
							querung[q].add(pN.u);
							querung[q].add(pN.v);
							querung[q].add(pTransN.u);
							querung[q].add(pTransN.v);
							// PolarKoordinaten fuer nNplus1:
							querung[q].add(nPlus1);
							querung[q].add(pNplus1.u);
							querung[q].add(pNplus1.v);
							querung[q].add(pTransNplus1.u);
							querung[q].add(pTransNplus1.v);
						}
					}
					// A polygon is drawn only if at least one tested point lies strictly above
					// grenzKreis in the moved frame; otherwise the labelled continue skips it.
					if (!isPolygonValid && pTransN.v > grenzKreis) {
						isPolygonValid = true;
					}
				}
				// kein Punkt im uSichtbaren: Polygon nicht zeichnen
				if (!isPolygonValid) {
					continue polygon_;
				}
			}

			// Without crossings, the polygon is drawn whole from its original coordinates, with no
			// uMod rewriting.
			if (querungCount == 0) { // Alles-Zeichnen in den Sichtbereich, wenn keine Querungen
				x0 = new int[1][polygonPointCount];
				y0 = new int[1][polygonPointCount];
				pointCount = polygonPointCount;
				for (int n = 0; n < polygonPointCount; n++) {
					u = geoPolygone[polygon].geoU[n];
					v = geoPolygone[polygon].geoV[n];
					bPt = new BildPunkt(u, v, entwurf);
					x0[0][n] = bPt.x;
					y0[0][n] = bPt.y;
				}
				pn = new Polygon(x0[0], y0[0], pointCount);
				g2D.setColor(colorKoUm);
				g2D.drawPolygon(pn);
				if (geoPolygone[polygon].level % 2 == 1) {
					g2D.setColor(colorKont);
				} else {
					g2D.setColor(colorMeer);
				}
				g2D.fill(pn);
			} else {
				// An odd count goes to the warning branch below, which leaves the polygon loop.
				if (querungCount % 2 == 0) {
					schnittCount = querungCount / 2;
					// Only crossings whose edge end is on or above grenzKreis, those entering the
					// visible side, start a part curve. It runs from that edge end (fields 10 to
					// 12) to the edge start of the next crossing in data order (fields 5 to 7).
					// With crossings entering, leaving, entering, leaving, the part curves come
					// from the first and third.
					teilKurven = new ArrayList[schnittCount];
					if (querung != null) {

						i1 = 0;
						for (int i = 0; i < querungCount; i++) {
							iPlus1 = (i + 1) % querungCount;
							if (Double.parseDouble(querung[i].get(14).toString()) >= grenzKreis) {
								// Start der Teilkurve: Punktnummer, u, v
								teilKurven[i1] = new ArrayList<Object>(7);
								teilKurven[i1].add(querung[i].get(10));
								teilKurven[i1].add(querung[i].get(11));
								teilKurven[i1].add(querung[i].get(12));
								// Ende der Teilkurve: Punktnummer, u, v
								teilKurven[i1].add(querung[iPlus1].get(5));
								teilKurven[i1].add(querung[iPlus1].get(6));
								teilKurven[i1].add(querung[iPlus1].get(7));
								teilKurven[i1].add(false); // markiere Teilkurve als ungezeichnet
								i1++;
							}
						}
					}

					// querungSortiert holds the same lists as querung; only its order changes.
					// querung keeps data order, which the part curves built above rely on.
					querungSortiert = new ArrayList[querungCount];
					if (querung != null) {
						for (int i = 0; i < querungCount; i++) {
							querungSortiert[i] = new ArrayList<Object>(15);
							querungSortiert[i] = querung[i];
						}
					}

					// sortiere die Querungen nach pGrenzTrans.u
					ArrayList<Object> querungTemp = new ArrayList<Object>(15);
					for (int i = 0; i < querungCount; i++) {
						i2 = i;
						for (int j = i + 1; j < querungCount; j++) {
							sortDelta = Formeln.normiereLaengengrad(Double.parseDouble(querungSortiert[j].get(3).toString())
									- Double.parseDouble(querungSortiert[i2].get(3).toString()));
							if (sortDelta >= 0) {
								i2 = j;
								if (sortDelta == 0) {
									isSortCheck = true;
								}
							}
						}
						querungTemp = querungSortiert[i];
						querungSortiert[i] = querungSortiert[i2];
						querungSortiert[i2] = querungTemp;
					}
					// Tie handling as in the other drawers. The direction here comes from the
					// moved-frame v of the edge start minus that of the edge end, fields 9 and 14.
					if (isSortCheck) { // verbessere "==0"-Sortier-Ergebnis
						for (int i = 0; i < querungCount - 2; i++) {
							if (i % 2 == 1) {
								if (querungSortiert[i].get(3).equals(querungSortiert[i + 1].get(3))) {
									if (Formeln.signum(Double.parseDouble(querungSortiert[i - 1].get(9).toString())
											- Double.parseDouble(querungSortiert[i - 1].get(14).toString())) == Formeln.signum(Double.parseDouble(querungSortiert[i].get(9).toString())
											- Double.parseDouble(querungSortiert[i].get(14).toString()))) {
										querungTemp = querungSortiert[i];
										querungSortiert[i] = querungSortiert[i + 1];
										querungSortiert[i + 1] = querungTemp;
									}
								}
							}
						}
					}
					// Schnittkurven entlang des Grenzkreises zwischen je zwei Querungen:
					schnittKurven = new ArrayList[schnittCount]; // =querungCount/2
					// One cut curve per sorted pair. If the second crossing enters the visible
					// side, the curve leaves the contour at the first crossing and rejoins after
					// the second; otherwise the roles swap. Layout: 0 to 2 the contour point left,
					// 3 and 4 the moved v and u at the start, 5 and 6 at the end, 7 to 9 the point
					// rejoined, 10 drawn flag.
					for (int i = 0; i < schnittCount; i++) {
						zweiI = 2 * i;
						zweiIplus1 = zweiI + 1;
						schnittKurven[i] = new ArrayList<Object>(11);

						if (Double.parseDouble(querungSortiert[zweiIplus1].get(14).toString()) >= grenzKreis) {
							schnittKurven[i].add(querungSortiert[zweiI].get(5));
							schnittKurven[i].add(querungSortiert[zweiI].get(6));
							schnittKurven[i].add(querungSortiert[zweiI].get(7));

							schnittKurven[i].add(querungSortiert[zweiI].get(4)); // --> Start pGrenzTrans.v
							schnittKurven[i].add(querungSortiert[zweiI].get(3)); // --> Start pGrenzTrans.u
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(4)); // --> Ende pGrenzTrans.v
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(3)); // --> Ende pGrenzTrans.u
							// Fortsetzungsparameter:
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(10));
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(11));
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(12));
							schnittKurven[i].add(false); // markiere Schnittkurve als ungezeichnet
						} else {
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(5));
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(6));
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(7));
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(4)); // --> Start pGrenzTrans.v
							schnittKurven[i].add(querungSortiert[zweiIplus1].get(3)); // --> Start pGrenzTrans.u
							schnittKurven[i].add(querungSortiert[zweiI].get(4)); // --> Ende pGrenzTrans.v
							schnittKurven[i].add(querungSortiert[zweiI].get(3)); // --> Ende pGrenzTrans.u
							// Fortsetzungsparameter:
							schnittKurven[i].add(querungSortiert[zweiI].get(10));
							schnittKurven[i].add(querungSortiert[zweiI].get(11));
							schnittKurven[i].add(querungSortiert[zweiI].get(12));
							schnittKurven[i].add(false); // markiere Schnittkurve als ungezeichnet
						}
					}

					// Polygons are assembled until no part curve is left unused, which is checked
					// after each closed polygon, so their number is not fixed in advance.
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
							// Part curves are chosen as in zeichneLandmassen1, but the inner
							// contour points use the original coordinates without rewriting.
							for (int c1 = 0; c1 < schnittCount; c1++) {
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
										// Inclusive count with wrap-around: 30 points, start 28
										// and end 1 give 1 − 28 + 1 + 30 = 4 (points 28, 29, 0 and
										// 1).
										if (iGonMinus < 0) {
											iGonMinus = iGonMinus + (1 + polygonPointCount);
										} else {
											iGonMinus++;
										}
										for (int m = 1; m < iGonMinus - 1; m++) {
											int n = (m + nStartTeilKurve) % polygonPointCount;
											pointCount++;
											bPt = new BildPunkt(geoPolygone[polygon].geoU[n], geoPolygone[polygon].geoV[n], entwurf);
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

							// The cut curve adds only the sampled line along the limit circle,
							// from its start u (field 4) to its end u (field 6). It uses the same
							// uLinie overload and trailing arguments as the circular frame of
							// zeichneKartenrand2, and adds no separate end points.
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

							// When the cut curve rejoins the contour at the polygon's start index,
							// the polygon is drawn. The outer loop then continues only if some
							// part curve is still unused.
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
								if (geoPolygone[polygon].level % 2 == 1) {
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
					// break leaves the polygon_ loop, so the later polygons of this data set are
					// not drawn; the closing transform still runs.
					Debug.println("Zeichnung.zeichneLandmassen2(polygon=" + polygon + ")", "W A R N U N G", "querungCount ist ungerade: " + querungCount);
					break;
				}
			}
		}
		Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch, Math.toRadians(karte.getRotationsWinkel()), entwurf);
	}

	/**
	 * Zeichnet die Landmassen-Polygone. Polygone, die die Kartenkante queren,
	 * werden dort aufgeteilt und entlang der Kante neu geschlossen.
	 */
	private void zeichneLandmassen3(Graphics2D g2D, int device, int cx, int cy, int cw, int ch) {
		// EPSILON offsets the two sides of the cut in v, as the u offsets do in
		// zeichneLandmassen1.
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
		// The roles of u and v are swapped against zeichneLandmassen1. Crossings are sought in v
		// against vSchnitt, and uSchnitt receives the interpolated u of each crossing.
		double uSchnitt                 = 0.0;
		double v                        = 0.0;
		double vEndeTeilKurve           = 0.0;
		double vStartTeilKurve          = 0.0;
		double vSchnitt1                = 0.0;
		double vSchnitt2                = 0.0;
		// vSchnitt is not assigned anywhere in this method, so every crossing test and every vMod
		// call uses 0.0 as the cut latitude.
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
		
		Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
					Math.toRadians(karte.getRotationsWinkel()), entwurf);
		// The rectangle is taken after the transform, as in zeichneKartenrand3. The clip then
		// keeps the land fills within the sea fill drawn there: one pixel inside its left edge and
		// one above its bottom.
		Rectangle rect                  = Formeln.createRandRechteck(entwurf);
		g2D.clipRect(rect.x+1, rect.y+0, rect.width-1, rect.height-1);
		
	   /***********************************************************************
		* for1 Alle Polygone
		**********************************************************************/
		for(int polygon = 0; polygon < polygonCount; polygon++) {
			querungCount            = 0;
			addPolygonCount         = 0;		
			polygonPointCount       = Data.geoPolygon[polygon].pointCount;
			// Polygons with fewer than 11 points are skipped and not drawn at all.
			if(polygonPointCount >= 11) {
				// Capacity: the contour points, 4 end points, and the cut line sampled every
				// U_STEP over 360 degrees, since the cut here runs along a parallel.
				pointCountMax       = polygonPointCount
										+ 4
										+ (int)Math.ceil(360.0/Formeln.U_STEP);
				pNminus1            = new PolarKoordinaten3D(
										Data.geoPolygon[polygon].geoU[(polygonPointCount-2)%polygonPointCount],
										Data.geoPolygon[polygon].geoV[(polygonPointCount-2)%polygonPointCount]);
				pN                  = new PolarKoordinaten3D(
										Data.geoPolygon[polygon].geoU[(polygonPointCount-1)%polygonPointCount],
										Data.geoPolygon[polygon].geoV[(polygonPointCount-1)%polygonPointCount]);
				pNplus1             = new PolarKoordinaten3D(
										Data.geoPolygon[polygon].geoU[0],
										Data.geoPolygon[polygon].geoV[0]);
				// vMod rewrites the v of each point from its two predecessors and vSchnitt, as
				// uMod does for u in the other drawers.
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
					// The crossing tests use plain v differences without normalising: isBed1 for
					// an edge rising strictly through vSchnitt, isBed2 for one falling strictly
					// through it.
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
						// vSchnitt1 lies on the side the edge comes from and vSchnitt2 on the side
						// it goes to, each EPSILON from the cut.
						if(isBed1) {
							vSchnitt1 = vSchnitt - EPSILON;
							vSchnitt2 = vSchnitt + EPSILON;
						}
						if(isBed2) {
							vSchnitt1 = vSchnitt + EPSILON;
							vSchnitt2 = vSchnitt - EPSILON;
						}
						// The u of the crossing, by linear interpolation at v = vSchnitt. An edge
						// from (20°, −2°) to (26°, 4°) with vSchnitt 0 gives 2 · 6/6 + 20 = 22°,
						// provided normiereLaengengrad leaves these values unchanged.
						uSchnitt        = (vSchnitt - pN.v)
											   * Formeln.normiereLaengengrad(pNplus1.u - pN.u)
											   / (pNplus1.v - pN.v)
											   + Formeln.normiereLaengengrad(pN.u);
						if(querungCount == 1) {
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
						// Record layout with v and u swapped against zeichneLandmassen1. 0 is the
						// slot, 1 and 2 the v just before and after the cut, 3 the crossing's u
						// (the sort key). 4 to 6 hold the index, v and u of the edge start, and 7
						// to 9 those of the edge end.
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
					// Without crossings, the polygon is drawn whole with its raw u and its v
					// rewritten by vMod.
					for(int n = 0; n < polygonPointCount; n++) {
						nMinus1             = (n-1+polygonPointCount) % polygonPointCount;
						nMinus2             = (n-2+polygonPointCount) % polygonPointCount;
						u                   = Data.geoPolygon[polygon].geoU[n];
						v                   = Formeln.vMod(
												Data.geoPolygon[polygon].geoV[n],
												Data.geoPolygon[polygon].geoV[nMinus1],
												Data.geoPolygon[polygon].geoV[nMinus2],
												vSchnitt);
						bPt                 = new BildPunkt(u, v, entwurf);
						x[0][n]             = bPt.x;
						y[0][n]             = bPt.y;
					}
					
					pn                      = new Polygon(x[0], y[0], pointCount);
						g2D.setColor(colorKoUm);     // Rand zeichnen
						g2D.drawPolygon(pn);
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
						// Odd count: the warning is logged, then break ends the polygon loop, so
						// the later polygons are not drawn.
						Debug.println("Zeichnung.zeichneLandmassen3"
									+ "(polygon=" +  polygon + ")",
									"W A R N U N G",
									"querungCount ist ungerade: " +  + querungCount);
						break;
					}
				   /**************************************************************
					* Teilkurven TK
					**************************************************************/
					teilKurve                       = new ArrayList[querungCount];
					// Part curves as in zeichneLandmassen1, except that fields 1 and 4 hold v and
					// fields 2 and 5 hold u.
					if(querung1 != null) {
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
					// Descending selection sort on the crossing u, using plain differences; ties
					// set isSortCheck and log a warning.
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
					// Two opposite cut curves per sorted pair, with v and u swapped in every
					// point. 0 to 2 hold the index, v and u of the point left, 3 the v of the line
					// along the cut, 4 and 6 its start and end u, 7 to 9 the point rejoined, 10
					// the used flag.
					for(int i = 0; i < schnittCount; i++){
						// Speicherplatz
						zweiI                       = 2*i;
						zweiIplus1                  = zweiI + 1;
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
					// The same chaining loop as in zeichneLandmassen1. BildPunkt still takes u
					// first, so each stored pair is read back in swapped order.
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
										int nCount          = nEndeTeilKurve - nStartTeilKurve;
										if(nCount < 0) { // Teilkurve läuft über den Polygonanfang: nEnde < nStart
											nCount += (1 + polygonPointCount);
										} else {
											nCount += 1;
										}
										// Inner contour points keep their raw u and get their v
										// rewritten by vMod.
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
								// The cut curve appends its start point, a line along the parallel
								// at field 3 from u field 4 to u field 6 sampled with V_STEP, and
								// its rejoin point.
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

    /**
     * Draws the graticule as sampled curves between the entwurf's bounds. The equator and prime
     * meridian use the zero colour at 2 px, and the other parallels and meridians the grid colour
     * at 1 px. The V1 and V2 parallels are added when defined, and the two Wendekreise as dotted
     * lines when karte asks for them.
     */
    private void zeichneNetz1(Graphics2D g2D, int device,
                               int cx,
                               int cy,
                               int cw,
                               int ch){
        double uDeg, netzdichteU;
        double uMinDeg, uMaxDeg, uMin, uMax, uStep;
        double vDeg, netzdichteV;
        double vMinDeg, vMaxDeg, vMin, vMax, vStep;
        double vMinKurz, vMaxKurz, vAnf, vEnd;
        int lg = 0, lgKurz = 0, n;
        boolean isLgKurzIgnore = false;
        Polygon p = null;
        
        uDeg = 0;
        // Spacings in degrees. Parallels need a spacing from 1 to 90 and meridians from 1 to 180,
        // or that family is skipped; the lower limit also keeps the stepping loops below from
        // never ending.
        netzdichteU = karte.getNetzdichteU();
        uMinDeg = entwurf.getUMin();
        uMaxDeg = entwurf.getUMax();
        uMin = Math.toRadians(uMinDeg);
        uMax = Math.toRadians(uMaxDeg);
        uStep = Formeln.U_STEP;

        vDeg = 0;        
        netzdichteV = karte.getNetzdichteV();
        vMinDeg = entwurf.getVMin();
	vMaxDeg = entwurf.getVMax();
        vMin = Math.toRadians(vMinDeg);
	vMax = Math.toRadians(vMaxDeg);
        vStep = Formeln.V_STEP;
        vMinKurz = vMin;
	vMaxKurz = vMax;
        vAnf = vMin;
	vEnd = vMax;
        // lgKurz from the entwurf selects which ends of alternate meridians are shortened;
        // karte.isLgKurzIgnored() overrides it with full-length meridians.
        lgKurz = entwurf.getLgKurz();
        isLgKurzIgnore = karte.isLgKurzIgnored();
        
        Formeln.g2DTransform(g2D, 
                             false,
                             true,
                             karte.isRotated(),
                             true,
                             cw,
                             ch,
                             Math.toRadians(karte.getRotationsWinkel()),
                             entwurf);
        
        // Breitenkreise
        if ((1 <= netzdichteV) && (netzdichteV <= 90)){
            // Äquator
            p = Formeln.uLinie(0, uMin, uMax, uStep, entwurf);
            g2D.setColor(colorNull);
            g2D.setStroke(stroke2px);
            g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
            // positive Breitenkreise
            g2D.setStroke(stroke1px);
            g2D.setColor(colorNetz);
            // Steps north by the spacing and draws each parallel up to vMaxDeg. The first step
            // past it draws the vMax bound instead; the same then runs southward from 0, and both
            // loops end. Spacing 20 with bounds ±90 gives parallels at ±20, ±40, ±60 and ±80 plus
            // the two bounds.
            do{
                vDeg = vDeg + netzdichteV;
                if (vDeg > vMaxDeg){
                    // Nordpol
                    p = Formeln.uLinie(vMax, uMin, uMax, uStep, entwurf);
                    g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                    // negative Breitenkreise
                    vDeg = 0.0;
                    do{
                        vDeg = vDeg - netzdichteV;
                        if (vDeg < vMinDeg){
                            //Südpol
                            p = Formeln.uLinie(vMin, uMin, uMax, uStep, entwurf);
                            g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                            break;
                        }else{
                            p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                            g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                        }
                    }while (true);
                    break;
                }else{
                    p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                    g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                }
            }while (true);
        }
        // Breitenkreise V1 und V2
        if (entwurf.isLtBkDefiniert()){
            g2D.setColor(colorLtBk);
            for (int k = 0; k < 2; k++){
                switch (k){
                    case 0: {vDeg = entwurf.getV1();} break;
                    case 1: {vDeg = entwurf.getV2();} break;
                    default: {;}
                }
                // A V1 or V2 of exactly 0 gets the wide stroke, like the equator. The stroke set
                // last stays in effect for the next block.
                if (vDeg == 0){
                    g2D.setStroke(stroke2px);
                }else{
                    g2D.setStroke(stroke1px);
                }
                p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
            }
        }
        // Wendekreise, punktweise gezeichnet
        if (karte.isWendekreiseZeichnen()){
            g2D.setColor(colorNetz);
            g2D.setStroke(stroke1px);
            for (int k = 0; k < 2; k++){
                switch (k){
                    case 0: {vDeg = -23.4344444444;} break;
                    case 1: {vDeg = 23.4344444444;} break;
                    default: {;}
                }
                p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                // Drawing each sample as a zero-length line leaves a dotted curve rather than a
                // solid one.
                for (n = 0; n < p.npoints; n++){
                    g2D.drawLine(p.xpoints[n],p.ypoints[n],p.xpoints[n],p.ypoints[n]);
                }
            }
        }
        
        // Meridiane
        if ((1 <= netzdichteU) && (netzdichteU <= 180)){
            vMaxKurz = vMax;
            vMinKurz = vMin;
            // With both spacings in these ranges, the meridian ends can be shortened away from the
            // poles. With vMaxDeg 90 and parallel spacing 20, (90 − 1)/20 = 4.45 goes to
            // Formeln.trunc; a result of 4 gives an end at 80°.
            if ((0 < netzdichteV) && (netzdichteV < 90) &&
                (0 < netzdichteU) && (netzdichteU < 45)){
                // Pole auslassen
                vMaxKurz = Math.toRadians(Formeln.trunc((vMaxDeg - 1.0)/netzdichteV)*netzdichteV);
                vMinKurz = Math.toRadians(Formeln.trunc((vMinDeg + 1.0)/netzdichteV)*netzdichteV);
            }
            // For getEcht() equal to 2, the bounds are rounded to multiples of the meridian
            // spacing. uMaxDeg 175 with spacing 20 gives 175/20 = 8.75; if Formeln.round to 0
            // places returns 9, the bound becomes 180°.
            if (entwurf.getEcht() == 2){
                // Randmeridiane auf Vielfache der Netzdichte runden
                uMinDeg = Formeln.round(uMinDeg / netzdichteU, 0) * netzdichteU;
                uMaxDeg = Formeln.round(uMaxDeg / netzdichteU, 0) * netzdichteU;
                uMin = Math.toRadians(uMinDeg);
                uMax = Math.toRadians(uMaxDeg);
            }
            // Nullmeridian
            p = Formeln.vLinie(0, vMin, vMax, vStep, entwurf);
            g2D.setColor(colorNull);
            g2D.setStroke(stroke2px);
            g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
            // positive (östliche) Meridiane
            g2D.setStroke(stroke1px);
            g2D.setColor(colorNetz);
            // lg counts meridians outward from the prime meridian and starts again at 1 on the
            // western side; its parity picks the shortening.
            lg = 0;
            uDeg = 0;
            do{
                lg++;
                uDeg = uDeg + netzdichteU;
                // Eastward stepping ends once uDeg reaches uMaxDeg, and the boundary meridian at
                // uMax is then drawn full length before the western side starts from 0. Spacing 30
                // and uMaxDeg 180 give meridians at 30° to 150° plus the boundary at 180°.
                if (uDeg >= uMaxDeg){
                    // Dateline
                    p = Formeln.vLinie(uMax, vMin, vMax, vStep, entwurf);
                    g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                    // negative (westliche) Meridiane
                    lg = 0;
                    uDeg = 0.0;
                    // Westward stepping stops once uDeg reaches uMinDeg and draws the uMin
                    // boundary instead. Because lg restarts, the shortening pattern on both sides
                    // begins with the meridian next to the prime meridian.
                    do{
                        lg++;
                        uDeg = uDeg - netzdichteU;
                        if (uDeg <= uMinDeg){
                            // Date Line
                            p = Formeln.vLinie(uMin, vMin, vMax, vStep, entwurf);
                            g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                            break;
                        }
                        if (isLgKurzIgnore){
                            vAnf = vMin;
                            vEnd = vMax;
                        }else{
                            // (int)(lgKurz · (−1)^lg) is negative only for odd lg, so with lgKurz
                            // from 1 to 3 every other meridian is shortened and the rest run full
                            // length. lgKurz 3 shortens both ends, 2 only the northern end to
                            // vMaxKurz, and 1 only the southern end to vMinKurz. 0 and other
                            // values give full length.
                            switch((int) (lgKurz*Math.pow(-1.0,lg))){
                                case -3: {vAnf = vMinKurz; vEnd = vMaxKurz;} break;
                                case -2: {vAnf = vMin; vEnd = vMaxKurz;} break;
                                case -1: {vAnf = vMinKurz; vEnd = vMax;} break;
                                default: {vAnf = vMin; vEnd = vMax;} //inkl. lgKurz = 0
                            }
                        }
                        p = Formeln.vLinie(Math.toRadians(uDeg), vAnf, vEnd, vStep, entwurf);
                        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                    }while(true);
                    break;
                }else{
                    if (isLgKurzIgnore){
                        vAnf = vMin;
                        vEnd = vMax;
                    }else{
                        switch((int) (lgKurz*Math.pow(-1.0,lg))){
                            case -3: {vAnf = vMinKurz; vEnd = vMaxKurz;} break;
                            case -2: {vAnf = vMin; vEnd = vMaxKurz;} break;
                            case -1: {vAnf = vMinKurz; vEnd = vMax;} break;
                            default: {vAnf = vMin; vEnd = vMax;} //inkl. lgKurz = 0
                        }
                    }
                    p = Formeln.vLinie(Math.toRadians(uDeg), vAnf, vEnd, vStep, entwurf);
                    g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                }
            }while (true);
        }
        Formeln.g2DTransform(g2D,
                             true,
                             true,
                             karte.isRotated(),
                             true,
                             cw,
                             ch,
                             Math.toRadians(karte.getRotationsWinkel()),
                             entwurf);
    }

    /**
     * Same graticule as zeichneNetz1, except that uLinie2 and vLinie2 return an array of polylines
     * for each line. Every piece is drawn on its own, and a null result draws nothing for that
     * line.
     */
    private void zeichneNetz2(Graphics2D g2D, int device,
                               int cx,
                               int cy,
                               int cw,
                               int ch){
        double uDeg, netzdichteU;
        double uMinDeg, uMaxDeg, uMin, uMax, uStep;
        double vDeg, netzdichteV;
        double vMinDeg, vMaxDeg, vMin, vMax, vStep;
        double vMinKurz, vMaxKurz, vAnf, vEnd;
        int lg = 0, lgKurz = 0;
        boolean isLgKurzIgnore = false;
        Polygon[] p = null;

        uDeg = 0;
        netzdichteU = karte.getNetzdichteU();
        uMinDeg = entwurf.getUMin();
        uMaxDeg = entwurf.getUMax();
        uMin = Math.toRadians(uMinDeg);
        uMax = Math.toRadians(uMaxDeg);
        uStep = Formeln.U_STEP;

        vDeg = 0;
        netzdichteV = karte.getNetzdichteV();
        vMinDeg = entwurf.getVMin();
	vMaxDeg = entwurf.getVMax();
        vMin = Math.toRadians(vMinDeg);
	vMax = Math.toRadians(vMaxDeg);
        vStep = Formeln.V_STEP;
        vMinKurz = vMin;
	vMaxKurz = vMax;
        vAnf = vMin;
	vEnd = vMax;
        lgKurz = entwurf.getLgKurz();
        isLgKurzIgnore = karte.isLgKurzIgnored();

        Formeln.g2DTransform(g2D,
                             false,
                             true,
                             karte.isRotated(),
                             true,
                             cw,
                             ch,
                             Math.toRadians(karte.getRotationsWinkel()),
                             entwurf);

        // Breitenkreise
        if ((1 <= netzdichteV) && (netzdichteV <= 90)){
            // Äquator
            p = Formeln.uLinie2(0, uMin, uMax, uStep, entwurf);
            if (p != null){
                g2D.setColor(colorNull);
                g2D.setStroke(stroke2px);
                for (int i = 0; i < p.length; i++){
                    g2D.drawPolyline(p[i].xpoints,
                                     p[i].ypoints,
                                     p[i].npoints);
                }
            }
            // positive Breitenkreise
            g2D.setStroke(stroke1px);
            g2D.setColor(colorNetz);
            do{
                vDeg = vDeg + netzdichteV;
                if (vDeg > vMaxDeg){
                    // Nordpol
                    p = Formeln.uLinie2(vMax, uMin, uMax, uStep, entwurf);
                    if (p != null){
                        for (int i = 0; i < p.length; i++){
                            g2D.drawPolyline(p[i].xpoints,
                                             p[i].ypoints,
                                             p[i].npoints);
                        }
                    }
                    // negative Breitenkreise
                    vDeg = 0.0;
                    do{
                        vDeg = vDeg - netzdichteV;
                        if (vDeg < vMinDeg){
                            //Südpol
                            p = Formeln.uLinie2(vMin, uMin, uMax, uStep, entwurf);
                            if (p != null){
                                for (int i = 0; i < p.length; i++){
                                    g2D.drawPolyline(p[i].xpoints,
                                                     p[i].ypoints,
                                                     p[i].npoints);
                                }
                            }
                            break;
                        }else{
                            p = Formeln.uLinie2(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                            if (p != null){
                                for (int i = 0; i < p.length; i++){
                                    g2D.drawPolyline(p[i].xpoints,
                                                     p[i].ypoints,
                                                     p[i].npoints);
                                }
                            }
                        }
                    }while (true);
                    break;
                }else{
                    p = Formeln.uLinie2(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                    if (p != null){
                        for (int i = 0; i < p.length; i++){
                            g2D.drawPolyline(p[i].xpoints,
                                             p[i].ypoints,
                                             p[i].npoints);
                        }
                    }
                }
            }while (true);
        }
        // Breitenkreise V1 und V2
        if (entwurf.isLtBkDefiniert()){
            g2D.setColor(colorLtBk);
            for (int k = 0; k < 2; k++){
                switch (k){
                    case 0: {vDeg = entwurf.getV1();} break;
                    case 1: {vDeg = entwurf.getV2();} break;
                    default: {;}
                }
                if (vDeg == 0){
                    g2D.setStroke(stroke2px);
                }else{
                    g2D.setStroke(stroke1px);
                }
                p = Formeln.uLinie2(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                if (p != null){
                    for (int i = 0; i < p.length; i++){
                        g2D.drawPolyline(p[i].xpoints,
                                         p[i].ypoints,
                                         p[i].npoints);
                    }
                }
            }
        }
        // Wendekreise, punktweise gezeichnet
        if (karte.isWendekreiseZeichnen()){
            g2D.setColor(colorNetz);
            g2D.setStroke(stroke1px);
            for (int k = 0; k < 2; k++){
                switch (k){
                    case 0: {vDeg = -23.4344444444;} break;
                    case 1: {vDeg = 23.4344444444;} break;
                    default: {;}
                }
                // The Wendekreise are dotted as in zeichneNetz1, sample by sample within each
                // piece.
                p = Formeln.uLinie2(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                if (p != null){
                    for (int i = 0; i < p.length; i++){
                        for (int n = 0; n < p[i].npoints; n++){
                            g2D.drawLine(p[i].xpoints[n],
                                         p[i].ypoints[n],
                                         p[i].xpoints[n],
                                         p[i].ypoints[n]);
                        }
                    }
                }
            }
        }

        // Meridiane
        if ((1 <= netzdichteU) && (netzdichteU <= 180)){
            vMaxKurz = vMax;
            vMinKurz = vMin;
            if ((0 < netzdichteV) && (netzdichteV < 90) &&
                (0 < netzdichteU) && (netzdichteU < 45)){
                // Pole auslassen
                vMaxKurz = Math.toRadians(Formeln.trunc((vMaxDeg - 1.0)/netzdichteV)*netzdichteV);
                vMinKurz = Math.toRadians(Formeln.trunc((vMinDeg + 1.0)/netzdichteV)*netzdichteV);
            }
            if (entwurf.getEcht() == 2){
                // Randmeridiane auf Vielfache der Netzdichte runden
                uMinDeg = Formeln.round(uMinDeg / netzdichteU, 0) * netzdichteU;
                uMaxDeg = Formeln.round(uMaxDeg / netzdichteU, 0) * netzdichteU;
                uMin = Math.toRadians(uMinDeg);
                uMax = Math.toRadians(uMaxDeg);
            }
            // Nullmeridian
            p = Formeln.vLinie2(0, vMin, vMax, vStep, entwurf);
            // The prime meridian, the boundary meridians and the stepping loops follow
            // zeichneNetz1, but each line is drawn piece by piece.
            if (p != null){
                g2D.setColor(colorNull);
                g2D.setStroke(stroke2px);
                for (int i = 0; i < p.length; i++){
                    g2D.drawPolyline(p[i].xpoints,
                                     p[i].ypoints,
                                     p[i].npoints);
                }
            }
            // positive (östliche) Meridiane
            g2D.setStroke(stroke1px);
            g2D.setColor(colorNetz);
            lg = 0;
            uDeg = 0;
            do{
                lg++;
                uDeg = uDeg + netzdichteU;
                if (uDeg >= uMaxDeg){
                    // Dateline
                    p = Formeln.vLinie2(uMax, vMin, vMax, vStep, entwurf);
                    if (p != null){
                        for (int i = 0; i < p.length; i++){
                            g2D.drawPolyline(p[i].xpoints,
                                             p[i].ypoints,
                                             p[i].npoints);
                        }
                    }
                    // negative (westliche) Meridiane
                    lg = 0;
                    uDeg = 0.0;
                    do{
                        lg++;
                        uDeg = uDeg - netzdichteU;
                        if (uDeg <= uMinDeg){
                            // Date Line
                            p = Formeln.vLinie2(uMin, vMin, vMax, vStep, entwurf);
                            if (p != null){
                                for (int i = 0; i < p.length; i++){
                                    g2D.drawPolyline(p[i].xpoints,
                                                     p[i].ypoints,
                                                     p[i].npoints);
                                }
                            }
                            break;
                        }
                        if (isLgKurzIgnore){
                            vAnf = vMin;
                            vEnd = vMax;
                        }else{
                            switch((int) (lgKurz*Math.pow(-1.0,lg))){
                                case -3: {vAnf = vMinKurz; vEnd = vMaxKurz;} break;
                                case -2: {vAnf = vMin; vEnd = vMaxKurz;} break;
                                case -1: {vAnf = vMinKurz; vEnd = vMax;} break;
                                default: {vAnf = vMin; vEnd = vMax;} //inkl. lgKurz = 0
                            }
                        }
                        p = Formeln.vLinie2(Math.toRadians(uDeg), vAnf, vEnd, vStep, entwurf);
                        if (p != null){
                            for (int i = 0; i < p.length; i++){
                                g2D.drawPolyline(p[i].xpoints,
                                                 p[i].ypoints,
                                                 p[i].npoints);
                            }
                        }
                    }while(true);
                    break;
                }else{
                    if (isLgKurzIgnore){
                        vAnf = vMin;
                        vEnd = vMax;
                    }else{
                        switch((int) (lgKurz*Math.pow(-1.0,lg))){
                            case -3: {vAnf = vMinKurz; vEnd = vMaxKurz;} break;
                            case -2: {vAnf = vMin; vEnd = vMaxKurz;} break;
                            case -1: {vAnf = vMinKurz; vEnd = vMax;} break;
                            default: {vAnf = vMin; vEnd = vMax;} //inkl. lgKurz = 0
                        }
                    }
                    p = Formeln.vLinie2(Math.toRadians(uDeg), vAnf, vEnd, vStep, entwurf);
                    if (p != null){
                        for (int i = 0; i < p.length; i++){
                            g2D.drawPolyline(p[i].xpoints,
                                             p[i].ypoints,
                                             p[i].npoints);
                        }
                    }
                }
            }while (true);
        }
        Formeln.g2DTransform(g2D,
                             true,
                             true,
                             karte.isRotated(),
                             true,
                             cw,
                             ch,
                             Math.toRadians(karte.getRotationsWinkel()),
                             entwurf);
    }

  /**
   * Draws a graticule clipped to the frame rectangle and built around the central meridian u0. The
   * equator spans u0 − 90° to u0 + 90°. Meridians are stepped from u0 − 90° + uRest, those further
   * west are drawn in two halves split at v = 0, and the prime and central meridians come last at
   * 2 px.
   */
  private void zeichneNetz3(Graphics2D g2D, int device, int cx, int cy, int cw, int ch) {
    int lg = 0;
    double uDeg = 0;
    double uRest = 0;
    double u0Deg = entwurf.getU0();
    double uMinDeg = entwurf.getUMin();
    double uMaxDeg = entwurf.getUMax();
    double uMin = Math.toRadians(uMinDeg);
    double uMax = Math.toRadians(uMaxDeg);
    double uStep = Formeln.U_STEP;
    double vDeg = 0;
    double vMinDeg = entwurf.getVMin();
    double vMaxDeg = entwurf.getVMax();
    double vMin = Math.toRadians(vMinDeg);
    double vMax = Math.toRadians(vMaxDeg);
    double vMinKurz = vMin;
    double vMaxKurz = vMax;
    double vAnf = vMin;
    double vEnd = vMax;
    double vStep = Formeln.V_STEP;
    int lgKurz = entwurf.getLgKurz();
    boolean isLgKurzIgnore = karte.isLgKurzIgnored();
    double netzdichteU = karte.getNetzdichteU();
    double netzdichteV = karte.getNetzdichteV();
    Polygon p = null;

    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
            Math.toRadians(karte.getRotationsWinkel()), entwurf);

    Rectangle rect = Formeln.createRandRechteck(entwurf); 
    // Same clip as in zeichneLandmassen3: one pixel inside the frame's left edge and one above its
    // bottom.
    g2D.clipRect(rect.x+1, rect.y+0, rect.width-1, rect.height-1);

    // After each stepping loop, the bound itself is drawn once more, whether or not the last step
    // landed on it.
    if (((1 <= netzdichteV) && (netzdichteV <= 90))) {
      // Only the equator is limited to the half around u0; the other parallels span uMin to uMax.
      p = Formeln.uLinie(0, Math.toRadians(u0Deg - 90),
                            Math.toRadians(u0Deg + 90), uStep, entwurf);
      g2D.setColor(colorNull);
      g2D.setStroke(stroke2px);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      g2D.setStroke(stroke1px);
      g2D.setColor(colorNetz);

      vDeg = 0;
      do {
        vDeg += netzdichteV;
        if (vDeg > vMaxDeg) {
          break;
        }
        p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } while (true);

      p = Formeln.uLinie(vMax, uMin, uMax, uStep, entwurf);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);

      vDeg = 0;
      do {
        vDeg -= netzdichteV;
        if (vDeg < vMinDeg) {
          break;
        }
        p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } while (true);

      p = Formeln.uLinie(vMin, uMin, uMax, uStep, entwurf);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
    }

    if (karte.isWendekreiseZeichnen()) {
      g2D.setColor(colorNetz);
      g2D.setStroke(stroke1px);
      for (int k = 0; k < 2; k++) {
        switch (k) {
          case 0:
            vDeg = -23.4344444444;
            break;
          case 1:
            vDeg = 23.4344444444;
            break;
          default:
            break;
        }
        p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
        for (int n = 0; n < p.npoints; n++) {
          g2D.drawLine(p.xpoints[n], p.ypoints[n], p.xpoints[n], p.ypoints[n]);
        }
      }
    }

    if (((1 <= netzdichteU) && (netzdichteU <= 180))) {
      vMaxKurz = vMax;
      vMinKurz = vMin;
      if (((0 < netzdichteV) && (netzdichteV < 90))
       && ((0 < netzdichteU) && (netzdichteU < 45))) {
        vMaxKurz = Formeln.trunc((vMaxDeg - 1)/netzdichteV) * netzdichteV;
        vMaxKurz = Math.toRadians(vMaxKurz);
        vMinKurz = Formeln.trunc((vMinDeg + 1)/netzdichteV) * netzdichteV;
        vMinKurz = Math.toRadians(vMinKurz);
      }

      // Unlike zeichneNetz1, the meridian bounds are rounded here unconditionally, with no getEcht
      // test.
      uMinDeg = Formeln.round(uMinDeg/netzdichteU, 0) * netzdichteU;
      uMaxDeg = Formeln.round(uMaxDeg/netzdichteU, 0) * netzdichteU;
      uMin = Math.toRadians(uMinDeg);
      uMax = Math.toRadians(uMaxDeg);
      // uRest aligns the first meridian. Java's % keeps the sign of u0Deg − 90, so for u0 10° and
      // spacing 15, −80 % 15 = −5. uRest is then 5, and the first meridian lies at −80 + 5 = −75°,
      // a multiple of 15.
      uRest = Math.abs((u0Deg - 90) % netzdichteU);

      lg = 0;
      // Starting one spacing early lets the loop add the spacing before its first test.
      uDeg = u0Deg - 90 + uRest - netzdichteU;
      // Eastward meridians stop once uDeg reaches u0 + 90°. With u0 10° and spacing 15 they run
      // from −75° to 90°, and 105° ends the loop.
      do {
        lg++;
        uDeg += netzdichteU;
        if (uDeg >= (u0Deg + 90)) {
          break;
        }

        if (isLgKurzIgnore) {
          vAnf = vMin;
          vEnd = vMax;
        } else {
          switch ((int) (lgKurz * Math.pow(-1, lg))) {
            case -3:
              vAnf = vMinKurz;
              vEnd = vMaxKurz;
              break;
            case -2:
              vAnf = vMin;
              vEnd = vMaxKurz;
              break;
            case -1:
              vAnf = vMinKurz;
              vEnd = vMax;
              break;
            default:
              vAnf = vMin;
              vEnd = vMax;
              break;
          }
        }
        p = Formeln.vLinie(Math.toRadians(uDeg), vAnf, vEnd, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } while (true);

      // That meridian is drawn full length only when a step lands exactly on u0 + 90°. For u0 0°
      // and spacing 15 the loop ends at 90°, which is then drawn here.
      if (uDeg == (u0Deg + 90)) {
        p = Formeln.vLinie(Math.toRadians(u0Deg + 90), vMin, vMax, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      }

      // Westward meridians start one spacing below u0 − 90° + uRest and stop at u0 − 270°. For u0
      // 0° and spacing 15 they run from −105° to −255°, and −270° is drawn after the loop.
      lg = 0;
      uDeg = u0Deg - 90 + uRest;
      do {
        lg++;
        uDeg -= netzdichteU;
        if (uDeg <= (u0Deg - 270)) {
          break;
        }

        if (isLgKurzIgnore) {
          vAnf = vMin;
          vEnd = vMax;
        } else {
          switch ((int)(lgKurz * Math.pow(-1, lg))) {
            case -3:
              vAnf = vMinKurz;
              vEnd = vMaxKurz;
              break;
            case -2:
              vAnf = vMin;
              vEnd = vMaxKurz;
              break;
            case -1:
              vAnf = vMinKurz;
              vEnd = vMax;
              break;
            default:
              vAnf = vMin;
              vEnd = vMax;
              break;
          }
        }
        // The two halves end at −1e-10 and start at 1e-10, so the point v = 0 itself is left out
        // of each westward meridian.
        p = Formeln.vLinie(Math.toRadians(uDeg), vAnf, -1e-10, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        p = Formeln.vLinie(Math.toRadians(uDeg), 1e-10, vEnd, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } while (true);

      if (uDeg == (u0Deg - 270)) {
        p = Formeln.vLinie(Math.toRadians(u0Deg - 270), vMin, -1e-10, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        p = Formeln.vLinie(Math.toRadians(u0Deg - 270), 1e-10, vMax, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      }

      // The prime meridian uses the LtBk colour when u0 is 0 and the zero colour otherwise. For
      // |u0| above 90° it is split at v = 0 and uses the vAnf and vEnd left over from the last
      // meridian drawn above.
      if (u0Deg == 0) {
        g2D.setColor(colorLtBk);
      } else{
        g2D.setColor(colorNull);
      }
      g2D.setStroke(stroke2px);
      if (Math.abs(u0Deg) <= 90) {
        p = Formeln.vLinie(0, vMin, vMax, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } else {
        p = Formeln.vLinie(0, vAnf, -1e-10, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        p = Formeln.vLinie(0, 1e-10, vEnd, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      }
      // The central meridian u0 is drawn last, full height from −π/2 to π/2, on top of the rest of
      // the grid.
      g2D.setColor(colorLtBk);
      g2D.setStroke(stroke2px);
      p = Formeln.vLinie(Math.toRadians(u0Deg), -Math.PI / 2, Math.PI / 2, vStep, entwurf);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
    }

    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch,
            Math.toRadians(karte.getRotationsWinkel()), entwurf);
  }

  /**
   * Same as zeichneNetz3 up to and including the meridian at u0 + 90°, but with no westward
   * meridians; the prime and central meridians follow as there.
   */
  private void zeichneNetz4(Graphics2D g2D, int device, int cx, int cy, int cw, int ch) {
    int lg = 0;
    double uDeg = 0;
    double uRest = 0;
    double u0Deg = entwurf.getU0();
    double uMinDeg = entwurf.getUMin();
    double uMaxDeg = entwurf.getUMax();
    double uMin = Math.toRadians(uMinDeg);
    double uMax = Math.toRadians(uMaxDeg);
    double uStep = Formeln.U_STEP;
    double vDeg = 0;
    double vMinDeg = entwurf.getVMin();
    double vMaxDeg = entwurf.getVMax();
    double vMin = Math.toRadians(vMinDeg);
    double vMax = Math.toRadians(vMaxDeg);
    double vMinKurz = vMin;
    double vMaxKurz = vMax;
    double vAnf = vMin;
    double vEnd = vMax;
    double vStep = Formeln.V_STEP;
    int lgKurz = entwurf.getLgKurz();
    boolean isLgKurzIgnore = karte.isLgKurzIgnored();
    double netzdichteU = karte.getNetzdichteU();
    double netzdichteV = karte.getNetzdichteV();
    Polygon p = null;

    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
            Math.toRadians(karte.getRotationsWinkel()), entwurf);

    Rectangle rect = Formeln.createRandRechteck(entwurf); 
    g2D.clipRect(rect.x + 1, rect.y + 0, rect.width - 1, rect.height - 1);

    if (((1 <= netzdichteV) && (netzdichteV <= 90))) {
      p = Formeln.uLinie(0, Math.toRadians(u0Deg - 90),
                            Math.toRadians(u0Deg + 90), uStep, entwurf);
      g2D.setColor(colorNull);
      g2D.setStroke(stroke2px);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      g2D.setStroke(stroke1px);
      g2D.setColor(colorNetz);

      vDeg = 0;
      do {
        vDeg += netzdichteV;
        if (vDeg > vMaxDeg) {
          break;
        }
        p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } while (true);

      p = Formeln.uLinie(vMax, uMin, uMax, uStep, entwurf);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);

      vDeg = 0;
      do {
        vDeg -= netzdichteV;
        if (vDeg < vMinDeg) {
          break;
        }
        p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } while (true);

      p = Formeln.uLinie(vMin, uMin, uMax, uStep, entwurf);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
    }

    if (karte.isWendekreiseZeichnen()) {
      g2D.setColor(colorNetz);
      g2D.setStroke(stroke1px);
      for (int k = 0; k < 2; k++) {
        switch (k) {
          case 0:
            vDeg = -23.4344444444;
            break;
          case 1:
            vDeg = 23.4344444444;
            break;
          default:
            break;
        }
        p = Formeln.uLinie(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
        for (int n = 0; n < p.npoints; n++) {
          g2D.drawLine(p.xpoints[n], p.ypoints[n], p.xpoints[n], p.ypoints[n]);
        }
      }
    }

    if (((1 <= netzdichteU) && (netzdichteU <= 180))) {
      vMaxKurz = vMax;
      vMinKurz = vMin;
      if (((0 < netzdichteV) && (netzdichteV < 90))
       && ((0 < netzdichteU) && (netzdichteU < 45))) {
        vMaxKurz = Formeln.trunc((vMaxDeg - 1)/netzdichteV) * netzdichteV;
        vMaxKurz = Math.toRadians(vMaxKurz);
        vMinKurz = Formeln.trunc((vMinDeg + 1)/netzdichteV) * netzdichteV;
        vMinKurz = Math.toRadians(vMinKurz);
      }

      uMinDeg = Formeln.round(uMinDeg/netzdichteU, 0) * netzdichteU;
      uMaxDeg = Formeln.round(uMaxDeg/netzdichteU, 0) * netzdichteU;
      uMin = Math.toRadians(uMinDeg);
      uMax = Math.toRadians(uMaxDeg);
      uRest = Math.abs((u0Deg - 90) % netzdichteU);

      lg = 0;
      uDeg = u0Deg - 90 + uRest - netzdichteU;
      do {
        lg++;
        uDeg += netzdichteU;
        if (uDeg >= (u0Deg + 90)) {
          break;
        }

        if (isLgKurzIgnore) {
          vAnf = vMin;
          vEnd = vMax;
        } else {
          switch ((int) (lgKurz * Math.pow(-1, lg))) {
            case -3:
              vAnf = vMinKurz;
              vEnd = vMaxKurz;
              break;
            case -2:
              vAnf = vMin;
              vEnd = vMaxKurz;
              break;
            case -1:
              vAnf = vMinKurz;
              vEnd = vMax;
              break;
            default:
              vAnf = vMin;
              vEnd = vMax;
              break;
          }
        }
        p = Formeln.vLinie(Math.toRadians(uDeg), vAnf, vEnd, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } while (true);

      if (uDeg == (u0Deg + 90)) {
        p = Formeln.vLinie(Math.toRadians(u0Deg + 90), vMin, vMax, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      }

      // vAnf and vEnd here are left over from the last eastward meridian, which matters only when
      // |u0| exceeds 90°.
      if (u0Deg == 0) {
        g2D.setColor(colorLtBk);
      } else{
        g2D.setColor(colorNull);
      }
      g2D.setStroke(stroke2px);
      if (Math.abs(u0Deg) <= 90) {
        p = Formeln.vLinie(0, vMin, vMax, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      } else {
        p = Formeln.vLinie(0, vAnf, -1e-10, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        p = Formeln.vLinie(0, 1e-10, vEnd, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      }

      g2D.setColor(colorLtBk);
      g2D.setStroke(stroke2px);
      p = Formeln.vLinie(Math.toRadians(u0Deg), -Math.PI / 2, Math.PI / 2, vStep, entwurf);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
    }

    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch,
            Math.toRadians(karte.getRotationsWinkel()), entwurf);
  }

  /**
   * Draws a fixed grid of straight segments between projected end points, ignoring the grid
   * spacings. Parallels run every 8° from −80° to 72°, plus one at 84°. Meridians run every 6°
   * from −180° to 180°, some spanning only part of the latitude range. Segments use drawLine
   * rather than sampled curves.
   */
  private void zeichneNetz5(Graphics2D g2D, int device, int cx, int cy, int cw, int ch) {
    double u = 0;
    double uMin = Math.toRadians(entwurf.getUMin());
    double uMax = Math.toRadians(entwurf.getUMax());
    double v = 0;
    double vMin = Math.toRadians(entwurf.getVMin());
    double vMax = Math.toRadians(entwurf.getVMax());
    double v56 = Math.toRadians(56);
    double v64 = Math.toRadians(64);
    double v72 = Math.toRadians(72);
    double v84 = Math.toRadians(84);
    int xAnf = 0;
    int yAnf = 0;
    int xEnd = 0;
    int yEnd = 0;
    BildPunkt bPt = null;

    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
            Math.toRadians(karte.getRotationsWinkel()), entwurf);

    // Only the colour is set; the stroke is whatever an earlier layer left.
    g2D.setColor(colorNetz);

    // i from 0 to 19 gives −80° + 8i, that is −80°, −72°, …, 72°.
    for (int i = 0; i < 20; i++) {
      v = Math.toRadians(-80 + (i * 8));
      bPt = new BildPunkt(uMin, v, entwurf);
      xAnf = bPt.x;
      yAnf = bPt.y;
      bPt = new BildPunkt(uMax, v, entwurf);
      xEnd = bPt.x;
      yEnd = bPt.y;
      g2D.drawLine(xAnf, yAnf, xEnd, yEnd);
    }

    v = Math.toRadians(84);
    bPt = new BildPunkt(uMin, v, entwurf);
    xAnf = bPt.x;
    yAnf = bPt.y;
    bPt = new BildPunkt(uMax, v, entwurf);
    xEnd = bPt.x;
    yEnd = bPt.y;
    g2D.drawLine(xAnf, yAnf, xEnd, yEnd);

    // i from 0 to 30 gives meridians from −180° to 0° in 6° steps, over the full latitude range.
    for (int i = 0; i < 31; i++) {
      u = Math.toRadians(-180 + (i * 6));
      bPt = new BildPunkt(u, vMin, entwurf);
      xAnf = bPt.x;
      yAnf = bPt.y;
      bPt = new BildPunkt(u, vMax, entwurf);
      xEnd = bPt.x;
      yEnd = bPt.y;
      g2D.drawLine(xAnf, yAnf, xEnd, yEnd);
    }

    // Short segments: 3° from 56° to 64°, 6° from 64° to 72°, and 9°, 21° and 33° from 72° to 84°.
    u = Math.toRadians(3);
    bPt = new BildPunkt(u, v56, entwurf);
    xAnf = bPt.x;
    yAnf = bPt.y;
    bPt = new BildPunkt(u, v64, entwurf);
    xEnd = bPt.x;
    yEnd = bPt.y;
    g2D.drawLine(xAnf, yAnf, xEnd, yEnd);

    u = Math.toRadians(6);
    bPt = new BildPunkt(u, v64, entwurf);
    xAnf = bPt.x;
    yAnf = bPt.y;
    bPt = new BildPunkt(u, v72, entwurf);
    xEnd = bPt.x;
    yEnd = bPt.y;
    g2D.drawLine(xAnf, yAnf, xEnd, yEnd);

    u = Math.toRadians(9);
    bPt = new BildPunkt(u, v72, entwurf);
    xAnf = bPt.x;
    yAnf = bPt.y;
    bPt = new BildPunkt(u, v84, entwurf);
    xEnd = bPt.x;
    yEnd = bPt.y;
    g2D.drawLine(xAnf, yAnf, xEnd, yEnd);

    u = Math.toRadians(21);
    bPt = new BildPunkt(u, v72, entwurf);
    xAnf = bPt.x;
    yAnf = bPt.y;
    bPt = new BildPunkt(u, v84, entwurf);
    xEnd = bPt.x;
    yEnd = bPt.y;
    g2D.drawLine(xAnf, yAnf, xEnd, yEnd);

    u = Math.toRadians(33);
    bPt = new BildPunkt(u, v72, entwurf);
    xAnf = bPt.x;
    yAnf = bPt.y;
    bPt = new BildPunkt(u, v84, entwurf);
    xEnd = bPt.x;
    yEnd = bPt.y;
    g2D.drawLine(xAnf, yAnf, xEnd, yEnd);

    // The meridian at 6° (i = 31) ends at 56°, those at 12° to 36° (i = 32 to 36) end at 72°, and
    // those at 42° to 180° (i = 37 to 60) span the full range.
    for (int i = 31; i < 32; i++) {
      u = Math.toRadians(-180 + (i * 6));
      bPt = new BildPunkt(u, vMin, entwurf);
      xAnf = bPt.x;
      yAnf = bPt.y;
      bPt = new BildPunkt(u, v56, entwurf);
      xEnd = bPt.x;
      yEnd = bPt.y;
      g2D.drawLine(xAnf, yAnf, xEnd, yEnd);
    }

    for (int i = 32; i < 37; i++) {
      u = Math.toRadians(-180 + (i * 6));
      bPt = new BildPunkt(u, vMin, entwurf);
      xAnf = bPt.x;
      yAnf = bPt.y;
      bPt = new BildPunkt(u, v72, entwurf);
      xEnd = bPt.x;
      yEnd = bPt.y;
      g2D.drawLine(xAnf, yAnf, xEnd, yEnd);
    }

    for (int i = 37; i < 61; i++) {
      u = Math.toRadians(-180 + (i * 6));
      bPt = new BildPunkt(u, vMin, entwurf);
      xAnf = bPt.x;
      yAnf = bPt.y;
      bPt = new BildPunkt(u, vMax, entwurf);
      xEnd = bPt.x;
      yEnd = bPt.y;
      g2D.drawLine(xAnf, yAnf, xEnd, yEnd);
    }

    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch,
            Math.toRadians(karte.getRotationsWinkel()), entwurf);
  }

  // Private Methodes
  // ==============================================================================================
  /**
   * In dieser Methode werden die Orte gezeichnet. Die Methode ist nahezu eine Kopie von
   * <code>zeichneOrte2()</code>.
   * 
   * @param g2D
   *          der Graphic-Context
   * @param device
   *          das Ausgabegerät: 0=Bildschirm, 1=Drucker
   */
  private void zeichneOrte1(Graphics2D g2D, int device, int cx, int cy, int cw, int ch)
  {
    //
    // lokale Variablen
    //
    int distTextH = 0, distTextV = 0;
    // The dot diameter is 2r + 1, so the point sits on the centre pixel: r = 2 on screen gives 5
    // px.
    int radiusOrt = 0, durchmesserOrt = 0;
    //
    BildPunkt bPt = new BildPunkt();
    //
    String nameOrt = "";
    
    // Screen sizes are in pixels, and printer sizes are millimetres converted by Ausdruck.dpmm.
    // Any other device leaves all three at 0, giving one-pixel dots with the label at the point.
    switch (device)
      {
        case Konst.DEVICE_SCREEN:
          radiusOrt = 2;
          distTextH = 6;
          distTextV = -2;
          break;
        
        case Konst.DEVICE_PRINTER:
          radiusOrt = Ausdruck.dpmm(0.6);
          distTextH = Ausdruck.dpmm(1.0);
          distTextV = -Ausdruck.dpmm(0.75);
          break;
      }
    
    durchmesserOrt = (2 * radiusOrt) + 1;
    
    // The fourth flag is false here and in the matching call at the end, whereas the map layers
    // pass true.
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
    g2D.setColor(colorOrte);
    
    // User.preferences.isVollVersion() chooses between all entries of Data.geoOrt and a fixed
    // subset of names.
    if (User.preferences.isVollVersion())
      {
        //
        // Vollversion
        //
        for (int i = 0; i < Data.geoOrt.length; i++)
          {
            bPt = new BildPunkt(Data.geoOrt[i].geoU[0], Data.geoOrt[i].geoV[0], entwurf);
            // Dot and label both use the negated y of the BildPunkt, so the projected y is
            // mirrored into this transform's drawing space. The oval's corner lies r to the left
            // of the point, at −(y + r).
            g2D.fillOval(bPt.x - radiusOrt, -(bPt.y + radiusOrt), durchmesserOrt, durchmesserOrt);
            // With distTextV at −2 on screen, the label baseline sits at −(y − 2), 2 px off the
            // mirrored point, and 6 px to its right.
            g2D.drawString(Data.geoOrt[i].name[Konst.GUI_LANGUAGE_ID], bPt.x + distTextH,
                -(bPt.y + distTextV));
          } // for
      } // if
    else
      {
        //
        // Freiversion
        //
        for (int i = 0; i < Data.geoOrt.length; i++)
          {
            // The free version matches the upper-cased name in language 0 against five fixed names
            // but labels in the GUI language. The | operator evaluates all five comparisons, with
            // the same result as ||.
            nameOrt = Data.geoOrt[i].name[0].toUpperCase();
            if (nameOrt.equals("ACCRA") | //
                nameOrt.equals("ADDIS ABEBA") | //
                nameOrt.equals("ALGIERS") | //
                nameOrt.equals("CONAKRY") | //
                nameOrt.equals("CAIRO"))
              {
                bPt = new BildPunkt(Data.geoOrt[i].geoU[0], Data.geoOrt[i].geoV[0], entwurf);
                g2D.fillOval(bPt.x - radiusOrt, -(bPt.y + radiusOrt), durchmesserOrt,
                    durchmesserOrt);
                g2D.drawString(Data.geoOrt[i].name[Konst.GUI_LANGUAGE_ID], bPt.x + distTextH,
                    -(bPt.y + distTextV));
              } // if
          } // for
      } // else
    
    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
  } // zeichneOrte1(...)
  
  /**
   * In dieser Methode werden die Orte gezeichnet, die innerhalb des zeichenbaren Bereichs liegen.
   * Die Methode ist nahezu eine Kopie von <code>zeichneOrte1()</code>.
   * 
   * @param g2D
   *          der Graphic-Context
   * @param device
   *          das Ausgabegerät: 0=Bildschirm, 1=Drucker
   */
  private void zeichneOrte2(Graphics2D g2D, int device, int cx, int cy, int cw, int ch)
  {
    //
    // lokale Variablen
    //
    int distTextH = 0, distTextV = 0;
    int radiusOrt = 0, durchmesserOrt = 0;
    //
    BildPunkt bPt = new BildPunkt();
    //
    String nameOrt = "";
    
    switch (device)
      {
        case Konst.DEVICE_SCREEN:
          radiusOrt = 2;
          distTextH = 6;
          distTextV = -2;
          break;
        
        case Konst.DEVICE_PRINTER:
          radiusOrt = Ausdruck.dpmm(0.6);
          distTextH = Ausdruck.dpmm(1.0);
          distTextV = -Ausdruck.dpmm(0.75);
          break;
      }
    
    durchmesserOrt = (2 * radiusOrt) + 1;
    
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
    g2D.setColor(colorOrte);
    
    if (User.preferences.isVollVersion())
      {
        //
        // Vollversion
        //
        double u;
        double v;
        for (int i = 0; i < Data.geoOrt.length; i++)
          {
            // Only the first coordinate pair of each place is used.
            u = Data.geoOrt[i].geoU[0];
            v = Data.geoOrt[i].geoV[0];
            // Points for which Formeln.isTransformierterPunktImKreis is false get neither dot nor
            // label.
            if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
              {
                //
                // der referenzierte Punkt (u, v) liegt innerhalb des zeichenbaren Bereichs
                //
                bPt = new BildPunkt(u, v, entwurf);
                g2D.fillOval(bPt.x - radiusOrt, -(bPt.y + radiusOrt), durchmesserOrt, durchmesserOrt);
                g2D.drawString(Data.geoOrt[i].name[Konst.GUI_LANGUAGE_ID], bPt.x + distTextH,
                    -(bPt.y + distTextV));
              } // if
          } // for
      } // if
    else
      {
        //
        // Freiversion
        //
        double u;
        double v;
        for (int i = 0; i < Data.geoOrt.length; i++)
          {
            u = Data.geoOrt[i].geoU[0];
            v = Data.geoOrt[i].geoV[0];
            // The area test comes before the name filter, so only listed names inside the area are
            // drawn.
            if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
              {
                //
                // der referenzierte Punkt (u, v) liegt innerhalb des zeichenbaren Bereichs
                //
                nameOrt = Data.geoOrt[i].name[0].toUpperCase();
                if (nameOrt.equals("ACCRA") | //
                    nameOrt.equals("ADDIS ABEBA") | //
                    nameOrt.equals("ALGIERS") | //
                    nameOrt.equals("CONAKRY") | //
                    nameOrt.equals("CAIRO"))
                  {
                    bPt = new BildPunkt(u, v, entwurf);
                    g2D.fillOval(bPt.x - radiusOrt, -(bPt.y + radiusOrt), durchmesserOrt,
                        durchmesserOrt);
                    g2D.drawString(Data.geoOrt[i].name[Konst.GUI_LANGUAGE_ID], bPt.x + distTextH,
                        -(bPt.y + distTextV));
                  } // if
              } // if
          } // for
      } // else
    
    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
  } // zeichneOrte2(...)
  
  /**
   * In dieser Methode wird das Gitternetz bestehend aus den Tissot-Indikatrizen gezeichnet. Die
   * Methode ist nahezu eine Kopie von <code>zeichneTissotIndikatrizen2()</code>.
   * 
   * @param g2D
   *          der Graphic-Context
   * @param device
   *          das Ausgabegerät: 0=Bildschirm, 1=Drucker
   */
  private void zeichneTissotIndikatrizen1(Graphics2D g2D, int device, int cx, int cy, int cw,
      int ch)
  {
    //
    // u = Länge [-180, ..., +180]; v = Breite [-90, ..., +90];
    //
    double uDeg = 0;
    // The do-while loops below end only with a positive step, so a density of 0 or less draws
    // nothing, as in the grid drawers.
    double uDgNetz = karte.getNetzdichteU();
    // The bounds are in degrees and are compared with the running grid position in degrees; only
    // the radian conversion is passed to TissotIndikatrix.
    double uDgAnf = entwurf.getUMin();
    double uDgEnd = entwurf.getUMax();
    //
    double vDeg = 0;
    double vDgNetz = karte.getNetzdichteV();
    double vDgAnf = entwurf.getVMin();
    double vDgEnd = entwurf.getVMax();
    //
    Shape indikatrixShape = null;
    
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
    // A density of 0 or less, or above 90 for latitude or 180 for longitude, draws nothing. The
    // transform is still applied and undone. The & is non-short-circuit, with the same result as &&.
    if (0 < vDgNetz & vDgNetz <= 90 & 0 < uDgNetz & uDgNetz <= 180)
      {
        // The colour is set once for all shapes; the stroke is whatever the previous layer left.
        g2D.setColor(colorLtBk);
        //
        // Erzeugen und zeichnen
        //
        // > Mittelpunkt
        vDeg = 0;
        uDeg = 0;
        // A null shape from getShape is skipped.
        indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg), device, //
            entwurf).getShape();
        if (indikatrixShape != null) g2D.draw(indikatrixShape);
        //
        // > nach rechts
        uDeg = 0;
        // Along the equator, stepping east draws up to and including uDgEnd, while stepping west
        // stops before reaching uDgAnf. Stepping north and south also stops before reaching vDgEnd
        // and vDgAnf.
        do
          {
            uDeg += uDgNetz;
            if (uDeg > uDgEnd) break;
            
            indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg),
                device, entwurf).getShape();
            if (indikatrixShape != null) g2D.draw(indikatrixShape);
          } // do
        while (true);
        //
        // > nach links
        uDeg = 0;
        do
          {
            uDeg -= uDgNetz;
            if (uDeg <= uDgAnf) break;
            
            indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg),
                device, entwurf).getShape();
            if (indikatrixShape != null) g2D.draw(indikatrixShape);
          } // do
        while (true);
        //
        // > Hauptmeridian nach Norden
        uDeg = 0;
        vDeg = 0;
        do
          {
            vDeg += vDgNetz;
            if (vDeg >= vDgEnd) break;
            
            indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg),
                device, entwurf).getShape();
            if (indikatrixShape != null) g2D.draw(indikatrixShape);
          } // do
        while (true);
        //
        // > Hauptmeridian nach Süden
        vDeg = 0;
        do
          {
            vDeg -= vDgNetz;
            if (vDeg <= vDgAnf) break;
            
            indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg),
                device, entwurf).getShape();
            if (indikatrixShape != null) g2D.draw(indikatrixShape);
          } // do
        while (true);
        //
        // > NORD, nach rechts [+]
        vDeg = 0;
        // Each quadrant repeats the row stepping for each latitude off the equator. Every row
        // restarts at u = 0 and steps before drawing, so u = 0 and v = 0 are not drawn twice. With
        // both spacings 30°, u from −180° to 180° and v from −90° to 90°, that gives 1 + 6 + 5 + 2
        // + 2 + 12 + 10 + 10 + 12 = 60 shapes.
        do
          {
            //
            // der Mittelpunkt ist bereits gesetzt
            vDeg += vDgNetz;
            if (vDeg >= vDgEnd) break;
            //
            // Anmerkung 1:
            // üblicherweise soll das Gitternetz am Nord- bzw. Südpool sternförmig erscheinen.
            // Daher wird in dieser Methode die aktuelle u-Koordinate auch auf 0 gesetzt. So
            // werden die Hauptlängengrade einen sternförmigen Punkt ergeben.
            //
            uDeg = 0;
            do
              {
                uDeg += uDgNetz;
                if (uDeg > uDgEnd) break;
                
                indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg),
                    device, entwurf).getShape();
                if (indikatrixShape != null) g2D.draw(indikatrixShape);
              } // do
            while (true);
          } // do
        while (true);
        //
        // > NORD, nach links [-]
        vDeg = 0;
        do
          {
            vDeg += vDgNetz;
            if (vDeg >= vDgEnd) break;
            // (s. Anmerkung 1)
            uDeg = 0;
            do
              {
                uDeg -= uDgNetz;
                if (uDeg <= uDgAnf) break;
                
                indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg),
                    device, entwurf).getShape();
                if (indikatrixShape != null) g2D.draw(indikatrixShape);
              } // do
            while (true);
          } // do
        while (true);
        //
        // > SÜD, nach links [-]
        vDeg = 0;
        do
          {
            vDeg -= vDgNetz;
            if (vDeg <= vDgAnf) break;
            // (s. Anmerkung 1)
            uDeg = 0;
            do
              {
                uDeg -= uDgNetz;
                if (uDeg <= uDgAnf) break;
                
                indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg),
                    device, entwurf).getShape();
                if (indikatrixShape != null) g2D.draw(indikatrixShape);
              } // do
            while (true);
          } // do
        while (true);
        //
        // > SÜD, nach rechts [+]
        vDeg = 0;
        do
          {
            vDeg -= vDgNetz;
            if (vDeg <= vDgAnf) break;
            // (s. Anmerkung 1)
            uDeg = 0;
            do
              {
                uDeg += uDgNetz;
                if (uDeg > uDgEnd) break;
                
                indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg),
                    device, entwurf).getShape();
                if (indikatrixShape != null) g2D.draw(indikatrixShape);
              } // do
            while (true);
          } // do
        while (true);
      } // if
    
    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
  } // zeichneTissotIndikatrizen1(...)
  
  /**
   * In dieser Methode wird das Gitternetz bestehend aus den Tissot-Indikatrizen gezeichnet, soweit
   * deren Mittelpunkte innerhalb des zeichenbaren Bereichs liegen. Die Methode ist nahezu eine
   * Kopie von <code>zeichneTissotIndikatrizen1()</code>.
   * 
   * @param g2D
   *          der Graphic-Context
   * @param device
   *          das Ausgabegerät: 0=Bildschirm, 1=Drucker
   */
  private void zeichneTissotIndikatrizen2(Graphics2D g2D, int device, int cx, int cy, int cw,
      int ch)
  {
    //
    // u = Länge; v = Breite; in Grad von -180 bis + 180 bzw. -90 bis +90
    //
    double u = 0;
    double uDeg = 0;
    double uDgNetz = karte.getNetzdichteU();
    double uDgAnf = entwurf.getUMin();
    double uDgEnd = entwurf.getUMax();
    //
    double v = 0;
    double vDeg = 0;
    double vDgNetz = karte.getNetzdichteV();
    double vDgAnf = entwurf.getVMin();
    double vDgEnd = entwurf.getVMax();
    //
    Shape indikatrixShape = null;
    
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), //
        entwurf);
    
    // Same grid as zeichneTissotIndikatrizen1. Each node is now tested with
    // isTransformierterPunktImKreis on its radian coordinates before its shape is built, so u and
    // v are kept in step with uDeg and vDeg.
    if (0 < vDgNetz & vDgNetz <= 90 & 0 < uDgNetz & uDgNetz <= 180)
      {
        g2D.setColor(colorLtBk);
        //
        // Erzeugen und zeichnen
        //
        // > Mittelpunkt
        vDeg = 0;
        uDeg = 0;
        v = Math.toRadians(vDeg);
        u = Math.toRadians(uDeg);
        if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
          {
            indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
            if (indikatrixShape != null) g2D.draw(indikatrixShape);
          }
        //
        // > nach rechts
        uDeg = 0;
        u = Math.toRadians(uDeg);
        // v still holds the equator's 0 from the centre step while stepping east and west.
        do
          {
            uDeg += uDgNetz;
            u = Math.toRadians(uDeg);
            if (uDeg > uDgEnd) break;
            
            if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
              {
                indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
                if (indikatrixShape != null) g2D.draw(indikatrixShape);
              }
          } // do
        while (true);
        //
        // > nach links
        uDeg = 0;
        u = Math.toRadians(uDeg);
        do
          {
            uDeg -= uDgNetz;
            u = Math.toRadians(uDeg);
            if (uDeg <= uDgAnf) break;
            
            if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
              {
                indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
                if (indikatrixShape != null) g2D.draw(indikatrixShape);
              }
          } // do
        while (true);
        //
        // > Hauptmeridian nach Norden
        uDeg = 0;
        vDeg = 0;
        u = Math.toRadians(uDeg);
        v = Math.toRadians(vDeg);
        do
          {
            vDeg += vDgNetz;
            v = Math.toRadians(vDeg);
            if (vDeg >= vDgEnd) break;
            
            if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
              {
                indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
                if (indikatrixShape != null) g2D.draw(indikatrixShape);
              }
          } // do
        while (true);
        //
        // > Hauptmeridian nach Süden
        vDeg = 0;
        v = Math.toRadians(vDeg);
        do
          {
            vDeg -= vDgNetz;
            v = Math.toRadians(vDeg);
            if (vDeg <= vDgAnf) break;
            
            if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
              {
                indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
                if (indikatrixShape != null) g2D.draw(indikatrixShape);
              }
          } // do
        while (true);
        //
        // > NORD, nach rechts [+]
        vDeg = 0;
        v = Math.toRadians(vDeg);
        do
          {
            //
            // der Mittelpunkt ist bereits gesetzt
            vDeg += vDgNetz;
            v = Math.toRadians(vDeg);
            if (vDeg >= vDgEnd) break;
            //
            // Anmerkung 1:
            // üblicherweise soll das Gitternetz am Nord- bzw. Südpool sternförmig erscheinen.
            // Daher wird in dieser Methode die aktuelle u-Koordinate auch auf 0 gesetzt. So
            // werden die Hauptlängengrade einen sternförmigen Punkt ergeben.
            //
            uDeg = 0;
            u = Math.toRadians(uDeg);
            do
              {
                uDeg += uDgNetz;
                u = Math.toRadians(uDeg);
                if (uDeg > uDgEnd) break;
                
                if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
                  {
                    indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
                    if (indikatrixShape != null) g2D.draw(indikatrixShape);
                  }
              } // do
            while (true);
          } // do
        while (true);
        //
        // > NORD, nach links [-]
        vDeg = 0;
        v = Math.toRadians(vDeg);
        do
          {
            vDeg += vDgNetz;
            v = Math.toRadians(vDeg);
            if (vDeg >= vDgEnd) break;
            // (s. Anmerkung 1)
            uDeg = 0;
            u = Math.toRadians(uDeg);
            do
              {
                uDeg -= uDgNetz;
                u = Math.toRadians(uDeg);
                if (uDeg <= uDgAnf) break;
                
                if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
                  {
                    indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
                    if (indikatrixShape != null) g2D.draw(indikatrixShape);
                  }
              } // do
            while (true);
          } // do
        while (true);
        //
        // > SÜD, nach links [-]
        vDeg = 0;
        v = Math.toRadians(vDeg);
        do
          {
            vDeg -= vDgNetz;
            v = Math.toRadians(vDeg);
            if (vDeg <= vDgAnf) break;
            // (s. Anmerkung 1)
            uDeg = 0;
            u = Math.toRadians(uDeg);
            do
              {
                uDeg -= uDgNetz;
                u = Math.toRadians(uDeg);
                if (uDeg <= uDgAnf) break;
                
                if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
                  {
                    indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
                    if (indikatrixShape != null) g2D.draw(indikatrixShape);
                  }
              } // do
            while (true);
          } // do
        while (true);
        //
        // > SÜD, nach rechts [+]
        vDeg = 0;
        v = Math.toRadians(vDeg);
        do
          {
            vDeg -= vDgNetz;
            v = Math.toRadians(vDeg);
            if (vDeg <= vDgAnf) break;
            // (s. Anmerkung 1)
            uDeg = 0;
            u = Math.toRadians(uDeg);
            do
              {
                uDeg += uDgNetz;
                u = Math.toRadians(uDeg);
                if (uDeg > uDgEnd) break;
                
                if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
                  {
                    indikatrixShape = new TissotIndikatrix(u, v, device, entwurf).getShape();
                    if (indikatrixShape != null) g2D.draw(indikatrixShape);
                  }
              } // do
            while (true);
          } // do
        while (true);
      } // if
    
    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
  } // zeichneTissotIndikatrizen2(...)
  
  /**
   * In dieser Methode wird nichts getan.
   * 
   * @param g2D
   *          der Graphic-Context
   * @param device
   *          das Ausgabegerät: 0=Bildschirm, 1=Drucker
   */
  private void zeichneTissotIndikatrizen99(Graphics2D g2D, int device, int cx, int cy, int cw,
      int ch)
  {
  } // zeichneTissotIndikatrizen99(...)
  
  /**
   * In dieser Methode werden die Wrackstellen gezeichnet.
   * 
   * @param g2D
   *          der Graphic-Context
   * @param device
   *          das Ausgabegerät: 0=Bildschirm, 1=Drucker
   */
  private void zeichneWrackstellen1(Graphics2D g2D, int device, int cx, int cy, int cw, int ch)
  {
    //
    // interne Variablen
    //
    int distTextH = 0, distTextV = 0;
    // delta is half the width and height of the X marker.
    int delta = 0;
    //
    BildPunkt bPt = new BildPunkt();
    //
    String nameWrack = "";
    
    // Sizes as for places: pixels on screen, millimetres converted by Ausdruck.dpmm for the
    // printer, and zero for any other device.
    switch (device)
      {
        case Konst.DEVICE_SCREEN:
          distTextH = 6;
          distTextV = -2;
          delta = 2;
          break;
        
        case Konst.DEVICE_PRINTER:
          distTextH = Ausdruck.dpmm(1.0);
          distTextV = -Ausdruck.dpmm(0.75);
          delta = Ausdruck.dpmm(0.6);
          break;
      }
    
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
    g2D.setColor(colorWrSt);
    
    // Printed markers use the 2 px stroke, which is set back to 1 px after the loop; on screen the
    // current stroke is left as it is.
    if (device == Konst.DEVICE_PRINTER) g2D.setStroke(stroke2px);
    if (User.preferences.isVollVersion())
      {
        //
        // Vollversion
        //
        for (int i = 0; i < Data.geoWrack.length; i++)
          {
            bPt = new BildPunkt(Data.geoWrack[i].geoU[0], Data.geoWrack[i].geoV[0], entwurf);
            // Two diagonals through the mirrored point, each 2·delta wide and high, form the X.
            g2D.drawLine(bPt.x - delta, -(bPt.y + delta), bPt.x + delta, -(bPt.y - delta));
            g2D.drawLine(bPt.x - delta, -(bPt.y - delta), bPt.x + delta, -(bPt.y + delta));
            g2D.drawString(Data.geoWrack[i].name, bPt.x + distTextH, -(bPt.y + distTextV));
          }
      } // if
    else
      {
        //
        // Freiversion
        //
        for (int i = 0; i < Data.geoWrack.length; i++)
          {
            // The free version draws only the wreck whose upper-cased name equals the single fixed
            // name.
            nameWrack = Data.geoWrack[i].name.toUpperCase();
            if (nameWrack.equals("TITANIC"))
              {
                bPt = new BildPunkt(Data.geoWrack[i].geoU[0], Data.geoWrack[i].geoV[0], entwurf);
                g2D.drawLine(bPt.x - delta, -(bPt.y + delta), bPt.x + delta, -(bPt.y - delta));
                g2D.drawLine(bPt.x - delta, -(bPt.y - delta), bPt.x + delta, -(bPt.y + delta));
                g2D.drawString(Data.geoWrack[i].name, bPt.x + distTextH, -(bPt.y + distTextV));
              } // if
          } // for
      } // else
    
    if (device == Konst.DEVICE_PRINTER) g2D.setStroke(stroke1px);
    
    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
  } // zeichneWrackstellen1(...)

	// Draws the shipwreck markers and their names onto the map; marker size and
	// text offset depend on the device (0 = screen, 1 = printout).
	private void zeichneWrackstellen2(Graphics2D g2D, int device,
			int cx, int cy, int cw, int ch)
	{

		int delta = 0;
		int distTextH = 0;
		int distTextV = 0;
		BildPunkt bPt = new BildPunkt();
		String nameWrack = "";
		int i;
		double u, v;

		switch (device)
		{
		case Konst.DEVICE_SCREEN:
			delta = 2;
			distTextH = 6;
			distTextV = -2;
			break;

		case Konst.DEVICE_PRINTER:
			delta = Ausdruck.dpmm(0.6);
			distTextH = Ausdruck.dpmm(1.0);
			distTextV = -Ausdruck.dpmm(0.75);
			break;
		}

		Formeln.g2DTransform(g2D, false, true,
				karte.isRotated(), false, cw, ch,
				Math.toRadians(karte.getRotationsWinkel()), entwurf);

		g2D.setColor(colorWrSt);

		// Ausdruck:
		if (device == Konst.DEVICE_PRINTER) g2D.setStroke(stroke2px);

		if (User.preferences.isVollVersion())
		{

			for (i = 0; i < Data.geoWrack.length; i++)
			{
				u = Data.geoWrack[i].geoU[0];
				v = Data.geoWrack[i].geoV[0];
				// Wrecks failing isTransformierterPunktImKreis get no marker or label. In the free
				// version this test comes before the name filter.
				if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
				{
					bPt = new BildPunkt(u, v, entwurf);

					g2D.drawLine(bPt.x - delta, -(bPt.y + delta),
							bPt.x + delta, -(bPt.y - delta));
					g2D.drawLine(bPt.x - delta, -(bPt.y - delta),
							bPt.x + delta, -(bPt.y + delta));

					g2D.drawString(Data.geoWrack[i].name,
							bPt.x + distTextH, -(bPt.y + distTextV));

				} // if
			} // for i
			
		} else
		{
			
			for (i = 0; i < Data.geoWrack.length; i++)
			{
				u = Data.geoWrack[i].geoU[0];
				v = Data.geoWrack[i].geoV[0];
				
				if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
				{
					nameWrack = Data.geoWrack[i].name.toUpperCase();

					if (nameWrack.equals("TITANIC"))
					{
						bPt = new BildPunkt(u, v, entwurf);

						g2D.drawLine(bPt.x - delta, -(bPt.y + delta),
								bPt.x + delta, -(bPt.y - delta));
						g2D.drawLine(bPt.x - delta, -(bPt.y - delta),
								bPt.x + delta, -(bPt.y + delta));

						g2D.drawString(Data.geoWrack[i].name,
								bPt.x + distTextH, -(bPt.y + distTextV));

					} // if
				}
			} // for i
		} // if

		// The printer stroke is reset before the transform is undone, as in zeichneWrackstellen1.
		if (device == Konst.DEVICE_PRINTER) g2D.setStroke(stroke1px);
		Formeln.g2DTransform(g2D, true, true,
				karte.isRotated(), false, cw, ch,
				Math.toRadians(karte.getRotationsWinkel()), entwurf);

	} // zeichneWrackstellen2()

}
