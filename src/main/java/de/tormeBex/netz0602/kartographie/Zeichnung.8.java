package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.drucken.Ausdruck;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.user.User;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Draws places, the Tissot grid and wreck sites onto a Graphics2D, using the projection in entwurf
 * and the map settings in karte. Device 0 is the screen and device 1 the printer. All fields start
 * as null, and the drawing methods dereference karte and entwurf, so both have to be set before
 * any drawing method runs.
 */
public class Zeichnung
{
  // Private Fields
  // ==============================================================================================
  /**
   * 1px Strich
   */
  private BasicStroke stroke1px = null;
  
  /**
   * 2px Strich, beim Drucken der Wrackstellen verwendet
   */
  private BasicStroke stroke2px = null;
  
  /**
   * Stroke-Farbe: Tissot-Indikatrizen
   */
  private Color colorLtBk = null;
  
  /**
   * Farbe: Orte
   */
  private Color colorOrte = null;
  
  /**
   * Farbe: Wrackstellen
   */
  private Color colorWrSt = null;
  
  /**
   * Der Entwurf (das Projektionsverfahren), mit dem die Koordinaten umgerechnet werden.
   */
  private Entwurf entwurf = null;
  
  /**
   * Die Karte, auf die gezeichnet wird.
   */
  private Karte karte = null;
  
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
    int radiusOrt = 0, durchmesserOrt = 0;
    //
    BildPunkt bPt = new BildPunkt();
    //
    String nameOrt = "";
    
    // Any device other than 0 or 1 leaves every size at 0, so each place becomes a 1-pixel dot
    // with its label placed right on it.
    switch (device)
      {
        case 0 :
          radiusOrt = 2;
          distTextH = 6;
          distTextV = -2;
          break;
        
        case 1 :
          // Printer sizes come from Ausdruck.dpmm instead of the fixed pixel values used on
          // screen. distTextV is negative for both devices.
          radiusOrt = Ausdruck.dpmm(0.6);
          distTextH = Ausdruck.dpmm(1.0);
          distTextV = -Ausdruck.dpmm(0.75);
          break;
      }
    
    // The diameter 2r+1 keeps the dot centred on the point: with radius 2 the dot is 5 wide and
    // covers x-2 to x+2.
    durchmesserOrt = (2 * radiusOrt) + 1;
    
    // This must stay paired with the call after the loop. That call differs only in its first
    // argument and takes the context back out of this transform. Any exit from the method has to
    // pass through it, or later drawing on g2D keeps the map transform.
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
    g2D.setColor(colorOrte);
    
    // The free version draws only the five places listed below. The full version draws every entry
    // of Data.geoOrt.
    if (User.preferences.isVollVersion())
      {
        //
        // Vollversion
        //
        for (int i = 0; i < Data.geoOrt.length; i++)
          {
            bPt = new BildPunkt(Data.geoOrt[i].geoU[0], Data.geoOrt[i].geoV[0], entwurf);
            // Image y is negated for the device. The oval's top-left corner is therefore at -(y +
            // r), so after the flip the dot stays centred on the point.
            g2D.fillOval(bPt.x - radiusOrt, -(bPt.y + radiusOrt), durchmesserOrt, durchmesserOrt);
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
            // The match uses name[0] while the label uses name[Konst.GUI_LANGUAGE_ID], so which
            // places appear does not depend on the GUI language.
            nameOrt = Data.geoOrt[i].name[0].toUpperCase();
            // The non-short-circuit | evaluates all five comparisons, but the result is the same
            // as with ||.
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
        case 0 :
          radiusOrt = 2;
          distTextH = 6;
          distTextV = -2;
          break;
        
        case 1 :
          radiusOrt = Ausdruck.dpmm(0.6);
          distTextH = Ausdruck.dpmm(1.0);
          distTextV = -Ausdruck.dpmm(0.75);
          break;
      }
    
    durchmesserOrt = (2 * radiusOrt) + 1;
    
    // Same pairing rule as in zeichneOrte1: the closing call further down must use the same
    // rotation and flags.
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
            u = Data.geoOrt[i].geoU[0];
            v = Data.geoOrt[i].geoV[0];
            // Points outside the drawable area are skipped before a BildPunkt is built for them.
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
            // The area test comes before the name test, so a listed place outside the area is not
            // drawn either.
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
    // Both grid densities must be greater than zero. With 0 or a negative step the do-while loops
    // below never reach their break.
    double uDgNetz = karte.getNetzdichteU();
    double uDgAnf = entwurf.getUMin();
    double uDgEnd = entwurf.getUMax();
    //
    double vDeg = 0;
    double vDgNetz = karte.getNetzdichteV();
    double vDgAnf = entwurf.getVMin();
    double vDgEnd = entwurf.getVMax();
    //
    Shape indikatrixShape = null;
    
    // The fifth argument is true here but false for places and wrecks. The closing call further
    // down must match it.
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
    // A density above 90 for latitude or 180 for longitude draws nothing. The transform is still
    // applied and undone. The & is non-short-circuit, with the same result as &&.
    if (vDgNetz <= 90 & uDgNetz <= 180)
      {
        g2D.setColor(colorLtBk);
        //
        // Erzeugen und zeichnen
        //
        // > Mittelpunkt
        vDeg = 0;
        uDeg = 0;
        // Degrees are converted to radians before they are passed to TissotIndikatrix.
        indikatrixShape = new TissotIndikatrix(Math.toRadians(uDeg), Math.toRadians(vDeg), device, //
            entwurf).getShape();
        // getShape may return null, and such a grid point is simply skipped.
        if (indikatrixShape != null) g2D.draw(indikatrixShape);
        //
        // > nach rechts
        uDeg = 0;
        // Each quadrant loop starts one step away from 0, so the centre, the equator and the prime
        // meridian are drawn only once, by the four runs above the quadrant loops.
        do
          {
            uDeg += uDgNetz;
            // Going east, uMax itself is still drawn (>), while going west uMin is excluded (<=).
            // With step 30 and a range of -180 to 180 this gives 30..180 and -30..-150, so the
            // meridian at ±180 appears only once.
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
            // Latitude ends are excluded in both directions. With step 30 and a range of -90 to 90
            // this draws 30 and 60 but not 90.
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
    
    // The only change from zeichneTissotIndikatrizen1 is that every grid point is first tested
    // with Formeln.isTransformierterPunktImKreis in radians. The loop bounds are unchanged.
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), //
        entwurf);
    
    if (vDgNetz <= 90 & uDgNetz <= 180)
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
        do
          {
            uDeg += uDgNetz;
            // u is computed before the break test, so it may already lie past the range when the
            // loop ends. It is not used afterwards.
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
    int delta = 0;
    //
    BildPunkt bPt = new BildPunkt();
    //
    String nameWrack = "";
    
    // As with places, any other device value leaves delta at 0, which shrinks each cross to a
    // single point.
    switch (device)
      {
        case 0 :
          distTextH = 6;
          distTextV = -2;
          delta = 2;
          break;
        
        case 1 :
          distTextH = Ausdruck.dpmm(1.0);
          distTextV = -Ausdruck.dpmm(0.75);
          delta = Ausdruck.dpmm(0.6);
          break;
      }
    
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
    g2D.setColor(colorWrSt);
    
    // Only the printer switches to the 2px stroke. Afterwards it is set to stroke1px, not to
    // whatever stroke was active before. Screen output keeps its stroke.
    if (device == 1) g2D.setStroke(stroke2px);
    if (User.preferences.isVollVersion())
      {
        //
        // Vollversion
        //
        for (int i = 0; i < Data.geoWrack.length; i++)
          {
            bPt = new BildPunkt(Data.geoWrack[i].geoU[0], Data.geoWrack[i].geoV[0], entwurf);
            // The two diagonals form an X centred on the point with half-width delta. With delta 2
            // it spans 5 by 5, from (x-2, y-2) to (x+2, y+2).
            g2D.drawLine(bPt.x - delta, -(bPt.y + delta), bPt.x + delta, -(bPt.y - delta));
            g2D.drawLine(bPt.x - delta, -(bPt.y - delta), bPt.x + delta, -(bPt.y + delta));
            // A wreck has a single name string, with no per-language index as places have.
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
            nameWrack = Data.geoWrack[i].name.toUpperCase();
            // The free version shows only the wreck whose name is "TITANIC", compared
            // case-insensitively through toUpperCase.
            if (nameWrack.equals("TITANIC"))
              {
                bPt = new BildPunkt(Data.geoWrack[i].geoU[0], Data.geoWrack[i].geoV[0], entwurf);
                g2D.drawLine(bPt.x - delta, -(bPt.y + delta), bPt.x + delta, -(bPt.y - delta));
                g2D.drawLine(bPt.x - delta, -(bPt.y - delta), bPt.x + delta, -(bPt.y + delta));
                g2D.drawString(Data.geoWrack[i].name, bPt.x + distTextH, -(bPt.y + distTextV));
              } // if
          } // for
      } // else
    
    if (device == 1) g2D.setStroke(stroke1px);
    
    // This undoes the transform from the start of the method. It runs after the stroke reset so
    // that both the stroke and the transform are restored before the method returns.
    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), false, cw, ch,
        Math.toRadians(karte.getRotationsWinkel()), entwurf);
    
  } // zeichneWrackstellen1(...)
  
}
