package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.drucken.Ausdruck;
import de.tormeBex.netz0602.user.User;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public class Zeichnung
{

	private BasicStroke stroke1px = null;
	private BasicStroke stroke2px = null;

	private Color colorWrSt = null;

	private Entwurf entwurf = null;
	private Karte karte = null;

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

		// Any device other than 0 or 1 leaves delta and both text offsets at 0, so each marker
		// shrinks to a dot with its label on the point.
		switch (device)
		{
		case 0:
			delta = 2;
			distTextH = 6;
			distTextV = -2;
			break;

		case 1:
			delta = Ausdruck.dpmm(0.6);
			distTextH = Ausdruck.dpmm(1.0);
			distTextV = -Ausdruck.dpmm(0.75);
			break;
		}

		// Must stay paired with the call at the end, which passes true as its first flag; drawing
		// between them uses the flipped map coordinates.
		Formeln.g2DTransform(g2D, false, true,
				karte.isRotated(), false, cw, ch,
				Math.toRadians(karte.getRotationsWinkel()), entwurf);

		g2D.setColor(colorWrSt);

		// Ausdruck:
		if (device == 1) g2D.setStroke(stroke2px);

		if (User.preferences.isVollVersion())
		{

			for (i = 0; i < Data.geoWrack.length; i++)
			{
				u = Data.geoWrack[i].geoU[0];
				v = Data.geoWrack[i].geoV[0];
				if (Formeln.isTransformierterPunktImKreis(u, v, entwurf))
				{
					bPt = new BildPunkt(u, v, entwurf);

					// Two diagonals form an X spanning ±delta, e.g. 5×5 px on screen for delta 2;
					// y is negated for every drawn point.
					g2D.drawLine(bPt.x - delta, -(bPt.y + delta),
							bPt.x + delta, -(bPt.y - delta));
					g2D.drawLine(bPt.x - delta, -(bPt.y - delta),
							bPt.x + delta, -(bPt.y + delta));

					// Screen offsets put the label 6 px right of the marker and 2 px lower.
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
					// Only wrecks whose name matches "TITANIC" case-insensitively are drawn here;
					// the label keeps its stored spelling.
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

		if (device == 1) g2D.setStroke(stroke1px);
		Formeln.g2DTransform(g2D, true, true,
				karte.isRotated(), false, cw, ch,
				Math.toRadians(karte.getRotationsWinkel()), entwurf);

	} // zeichneWrackstellen2()

} // class Zeichnung
