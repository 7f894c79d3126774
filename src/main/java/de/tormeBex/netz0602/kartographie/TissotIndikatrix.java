package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.drucken.Ausdruck;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;

import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * <b>TissotIndikatrix</b> ist das Objekt vom Typ TissotIndikatrix.<br><br>
 */

public class TissotIndikatrix {
	
	private TissotData tissotData = new TissotData();
	/** Kartenspezifische Daten. */
	private Entwurf    entwurf = null;
	/**
	 * This is the pixel position of the ellipse centre.
	 */
	private int    	 	 x = 0;
	private int   	 	 y = 0;
	/** Zeichnerische Darstellung der Indikatrix. */
	private Shape 	 	 shape = null;

	
	/**
	 * <b>TissotIndikatrix</b> ist das Objekt vom Typ TissotIndikatrix.
	 * @param u				Längengrad (Radiant)
	 * @param v				Breitengrad (Radiant)
	 * @param device	(Bildschirm / Drucker)
	 * @param entwurf	Objekt der Klasse Entwurf
	 */
	public TissotIndikatrix(double u, double v, int device, Entwurf entwurf) {
		this.entwurf = entwurf;
		tissotData.u = u; tissotData.v = v;
		// One constructor projects (u, v) to pixels; the other inverts pixels back to (u, v).
		BildPunkt bp = new BildPunkt(tissotData.u, tissotData.v, this.entwurf);
		this.x = bp.x; this.y = bp.y;
		shape = this.createIndikatrix(device);
		}

	/**
	 * <b>TissotIndikatrix</b> ist das Objekt vom Typ TissotIndikatrix
	 * @param x				Bildschirm_x 
	 * @param y				Bildschirm_y
	 * @param device	(Bildschirm / Drucker)
	 * @param entwurf	Objekt der Klasse Entwurf
	 */
	public TissotIndikatrix(int x, int y, int device, Entwurf entwurf) {
		this.entwurf = entwurf;
		this.x = x; this.y = y;
		UrbildPunkt urbildPunkt = new UrbildPunkt(this.x, this.y, this.entwurf);
		tissotData.u = urbildPunkt.u;
		tissotData.v = urbildPunkt.v;
		shape = this.createIndikatrix(device);
		}

	
	private Shape createIndikatrix(int device) {
		int device_faktor = 0;
		Laengenverzerrungen laengenverzerrungen = new Laengenverzerrungen(tissotData.u, tissotData.v, entwurf);
		if (!laengenverzerrungen.isBerechnungOk) {
			Debug.println("TissotIndikatrix.createIndikatrix()", "F E H L E R", "Längenverzerrungen nicht ermittelbar (u = " +
														Formeln.round(Math.toDegrees(tissotData.u), 2) + "\u00b0  v = " + Formeln.round(Math.toDegrees(tissotData.v), 2) + "\u00b0)");
			// getShape() then returns null for this point.
			return null;
			}
		Flaechenverzerrung flaechenverzerrung = Formeln.calcFlaechenverzerrung(tissotData.u, tissotData.v, entwurf);
		Winkelverzerrung winkelverzerrung = Formeln.calcWinkelverzerrung(tissotData.u, tissotData.v, entwurf);
		if (flaechenverzerrung.isBerechnungOk && winkelverzerrung.isBerechnungOk) {
			this.tissotData.lamdaU = laengenverzerrungen.lamdaU;
			this.tissotData.lamdaV = laengenverzerrungen.lamdaV;
			this.tissotData.lamda1 = laengenverzerrungen.lamda1;
			this.tissotData.lamda2 = laengenverzerrungen.lamda2;
			this.tissotData.s = flaechenverzerrung.s;
			this.tissotData.w = winkelverzerrung.w;
			// Only screen output (device 0) appends to the window's Tissot file, and only when
			// both area and angle distortion succeeded. Otherwise lamda1 and lamda2 stay 0.0, and
			// the ellipse collapses to a point.
			if (device == Konst.DEVICE_SCREEN) 
				Prg.hauptFenster.getMdiDesktop().getMdiFenster(entwurf.getIdMdi()).getTissotFile().appendTissotData(this.tissotData);
			}
		// Streckfaktor je nach Ausgabegerät (0 = Bildschirm, 1 = Drucker)
		switch (device) {
			// On screen, a distortion of 1.0 draws a 9-pixel semi-axis. Any other device leaves
			// the factor 0, giving A = B = 0.
			case  Konst.DEVICE_SCREEN:  { device_faktor = 9; break; }
			case  Konst.DEVICE_PRINTER:  		{ device_faktor = Ausdruck.dpmm(2.0); break; }
			default: { break; } 
			}
		// The cap bounds the radius near singular points, where lamda grows without limit.
		int A = Math.min((int)(device_faktor * this.tissotData.lamda1), 10000000);
		int B = Math.min((int)(device_faktor * this.tissotData.lamda2), 10000000);
		NeigungswinkelTissotIndikatrix nwT = Formeln.calcNeigungswinkelTissotIndikatrix(this.tissotData.u, this.tissotData.v, this.entwurf);
		// For the screen, the data has already been appended before this failure can occur.
		if (!nwT.isBerechnungOk) {
			Debug.println("TissotIndikatrix.createIndikatrix()", "F E H L E R", "Neigungswinkel nicht ermittelbar (u = " +
														Formeln.round(Math.toDegrees(tissotData.u), 2) + "\u00b0  v = " + Formeln.round(Math.toDegrees(tissotData.v), 2) + "\u00b0)");
			return null;
			}
		double aQuadrat = Math.pow(A, 2.0);
	  int x = 0;
	  int y = 0;
	  // Ellipse bauen:
	  Polygon ellipse = new Polygon();
		// The quarter arc runs from (A, 0) to (0, B). For A = 3 and B = 2 it gives (3,0), (2,1),
		// (1,2), (0,2).
		ellipse.addPoint(A, 0);
	  for (int i = 0; i < A; i++) {
	  	x = A - i - 1;
	  	y = Math.round((float)(B * Math.sqrt(1.0 - Math.pow(x, 2.0) / aQuadrat)));
	  	ellipse.addPoint(x, y);
	    }
	  // Starting at npoints-2 skips the last point, so the axis point is not duplicated. The final
	  // pass ends at (A, 0) again, closing the outline with 4A+1 points.
	  for (int i = ellipse.npoints-2; i >= 0; i--) ellipse.addPoint(-ellipse.xpoints[i], ellipse.ypoints[i]);
	  for (int i = ellipse.npoints-2; i >= 0; i--) ellipse.addPoint(ellipse.xpoints[i], -ellipse.ypoints[i]);

	  AffineTransform at = new AffineTransform();
	  // Translate is applied after rotate, so the ellipse turns about its own centre before being
	  // moved to (x, y).
	  at.translate(this.x, this.y);
	  at.rotate(nwT.winkel);
	  return at.createTransformedShape(ellipse);
	  }
	
	
	//setzen und abfragen
	/**
	 * Setzt nichts; die Form wird bei der Erzeugung berechnet.
	 * @param shape     shape.
	 */
	public void setShape(Shape shape) {
		}
	

	/**
	 * Liefert die zeichnerische Darstellung der Indikatrix.
	 * @return          shape.
	 */
	public Shape getShape() {
		return this.shape;
		}
	

	/**
	 * This returns the held object itself, so changes by the caller affect this indicatrix.
	 */
	public TissotData getTissotData() {
		return tissotData;
		}


	/**
	 * Only the data is replaced; the shape keeps the form computed at construction.
	 */
	public void setTissotData(TissotData tissotData) {
		this.tissotData = tissotData;
		}
	
	
	}
