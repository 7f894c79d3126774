/*
 * Draws a small icon of a projection surface against the globe onto a Graphics2D whose origin is
 * the image centre. The constructor reads the colours from the Karte and v1 and the centre
 * distance from its Entwurf, turns antialiasing on and calls Formeln.g2DTransform. It then picks
 * one drawing method by the Animation id, calls g2DTransform again with true as its first argument
 * and turns antialiasing off. Each drawing method first fills the whole cw by ch area with the
 * tile background and then paints the globe of radius cw/4 and the cone, cylinder or rays over it.
 */
package de.tormeBex.netz0602.kartographie;

import de.tormeBex.netz0602.gui.animationFenster.Animation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

public class ZeichnungIcon {
  /**
   * Width-one stroke, set only by zeichneSchnittkugel before its rays; the other figures use
   * whatever stroke g2D already has.
   */
  private BasicStroke stroke1px = null;
  private Color colorKaHi = null;
  private Color colorLtBk = null;
  private Color colorMeer = null;
  /**
   * Supplies v1 in degrees to the cone and cylinder figures and the centre distance factor to the
   * light cone.
   */
  private Entwurf entwurf = null;
  private Karte karte = null;
  private Animation animation = null;

  // ***************************************************************************
  public ZeichnungIcon(Karte karte, Animation animation, Graphics2D g2D,
                   int cw, int ch) {
    this.karte = karte;
    this.entwurf = this.karte.getEntwurf();
    this.animation = animation;

    // beim Erzeugen von Gif-Animationen ist der Hintergrund blau, sonst
    // ist er die Farbe des Kachelhintergrunds kaHi der Karte
    if (Animation.GIF_CREATE) {
      this.colorKaHi = new Color(0, 0, 128);
    } else {
      this.colorKaHi = new Color(this.karte.getFarbeKaHiR(),
                                 this.karte.getFarbeKaHiG(),
                                 this.karte.getFarbeKaHiB());
    }
    this.colorLtBk = new Color(this.karte.getFarbeLtBkR(),
                               this.karte.getFarbeLtBkG(),
                               this.karte.getFarbeLtBkB());
    this.colorMeer = new Color(this.karte.getFarbeMeerR(),
                                this.karte.getFarbeMeerG(),
                                this.karte.getFarbeMeerB());
    this.stroke1px = new BasicStroke(1f);
    
    // The hint map is read back and rewritten so that only antialiasing changes; the same map is
    // reused at the end to switch it off.
    RenderingHints renderingHints = g2D.getRenderingHints();
         renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         g2D.setRenderingHints(renderingHints);
    
    // KartenIcon erzeugen
    Formeln.g2DTransform(g2D, false, true, true, cw, ch);
    // Ids 2, 3, 4 and 11 draw the touching cone, 5 to 7 the cutting cylinder, 8 to 10 the cutting
    // cone, 1 the light cone, and 0, 12 and any other id the sphere.
    switch (this.animation.getId()) {
      case 0:  zeichneSchnittkugel(g2D, cw, ch); break;
      case 1:  zeichneLichtkegel(g2D, cw, ch); break;
      case 2:  zeichneBeruehrkegel(g2D, cw, ch); break;
      case 3:  zeichneBeruehrkegel(g2D, cw, ch); break;
      case 4:  zeichneBeruehrkegel(g2D, cw, ch); break;
      case 5:  zeichneSchnittzylinder(g2D, cw, ch); break;
      case 6:  zeichneSchnittzylinder(g2D, cw, ch); break;
      case 7:  zeichneSchnittzylinder(g2D, cw, ch); break;
      case 8:  zeichneSchnittkegel(g2D, cw, ch); break;
      case 9:  zeichneSchnittkegel(g2D, cw, ch); break;
      case 10: zeichneSchnittkegel(g2D, cw, ch); break;
      case 11: zeichneBeruehrkegel(g2D, cw, ch); break;
      case 12: zeichneSchnittkugel(g2D, cw, ch); break;
      default: zeichneSchnittkugel(g2D, cw, ch); break;
    }
    Formeln.g2DTransform(g2D, true, true, true, cw, ch);
        
    renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
         g2D.setRenderingHints(renderingHints);
  }

  //****************************************************************************
  public ZeichnungIcon() {}

  //****************************************************************************
  /* zeichneBeruehrkegel(...):
   * darf erst nach g2DTransform() aufgerufen werden (weil dort Bildmitte neu
   * gesetzt wird)
   */
  private void zeichneBeruehrkegel(Graphics2D g2D, int cw, int ch) {
	  
	  // The globe radius is a quarter of the width. With cw = 200, r = 50 and d = 100, so the
	  // polygon ends at x = ±100, the image border.
	  int w2 = cw/2, h2 = ch/2;
	  int r = cw/4;
	  int d = 2*r;
	
  // y-Wert der Beruehrlinie bei x = d
      int hw = 0;
  // Schnittpunkt des Breitenkreises v1 mit dem Globusrand
      int p1 = 0, p2 = 0;
  // Eckpunkte des Kegelpolygons
      int a1 = 0, a2 = 0;
      int b1 = 0, b2 = 0;
      int c1 = 0, c2 = 0;
      int d1 = 0, d2 = 0;
      int e1 = 0, e2 = 0;
      
  // v1 in Grad, ltBk im Bogenmass
      double v1 = entwurf.getV1();
      double ltBk = Math.toRadians(v1);
  // Geradengleichung der Beruehrlinie y = m x + b
      double m = 0.0, b = 0.0;

      // Above 89° the touching line is drawn flat at the pole: all corners sit at y = r, or -r for
      // negative v1, so no tangent slope is computed there. For v1 = 0 neither branch runs, and
      // every corner and P stay at the origin.
      if (Math.abs(v1) > 89.0) {
        if (Formeln.signum(v1) == 1) {
           a1 = 0;
           a2 = r;
           b1 = -d;
           b2 = r;
           c1 = -d;
           c2 = r;
           d1 = d;
           d2 = r;
           e1 = d;
           e2 = r;
        }
        if (Formeln.signum(v1) == -1) {
           a1 = 0;
           a2 = -r;
           b1 = -d;
           b2 = -r;
           c1 = -d;
           c2 = -r;
           d1 = d;
           d2 = -r;
           e1 = d;
           e2 = -r;
        }
     } else if (0.0 < Math.abs(v1)) {
           // P is where the parallel v1 meets the globe outline. The tangent there is
           // perpendicular to the radius, so b, its height at x = 0, is the cone apex on the axis,
           // and hw is its height at x = d.
           p1 = (int) Math.ceil(r*Formeln.cos(ltBk));
           p2 = (int) Math.ceil(r*Formeln.sin(ltBk));
        // Tangente im Punkt P steht senkrecht auf dem Radius
           m = -1.0 / Formeln.tan(ltBk);
           b = p2 - m * p1;
           hw = (int) Math.ceil(m * d + b);

           a1 = 0;
           a2 = (int)Math.ceil(b);
           b1 = -d;
           b2 = hw;
           c1 = -d;
           c2 = hw;
           d1 = d;
           d2 = hw;
           e1 = d;
           e2 = hw;
     }

      // The corners are the apex, then each outer end twice. The duplicates let the next step
      // replace the inner two without changing the array length.
      int[] px = {a1, b1, c1, d1, e1};
      int[] py = {a2, b2, c2, d2, e2};
          
      // liegt die Beruehrlinie innerhalb des Bildes, wird das Polygon bis
      // zum Bildrand erweitert
      if (Math.abs(b2) < h2) {
          px [2] = -d;
          py [2] = -(int)Formeln.signum(v1) * h2;
          px [3] = d;
          py [3] = -(int)Formeln.signum(v1) * h2;
      }
          
      g2D.setColor(this.colorKaHi);
      g2D.fillRect(-w2, -h2, cw, ch);
          
      g2D.setColor(Color.GRAY);
      g2D.fillPolygon(px, py, px.length);
      zeichneGlobus(g2D, cw, ch, r);
          
      // The touching parallel runs from P to its mirror -p1 at the same height.
      g2D.setColor(this.colorLtBk);
      g2D.drawLine(-p1, p2, p1, p2);
          
      // eigentliche beruehrkegel figur
      g2D.setColor(Color.WHITE);
      // The white lines from the apex to both ends form the cone outline over the grey body.
      g2D.drawLine(a1, a2, b1, b2);
      g2D.drawLine(a1, a2, e1, e2);
  }

  //****************************************************************************
   private void zeichneGlobus(Graphics2D g2D, int cw, int ch, int r) {	
     // A sea-coloured disc of radius r around the origin, crossed by both axes in the background
     // colour.
     int d = 2*r;
 // der Globus um 0/0 mit Radius r und seine beiden Achsen
     g2D.setColor(this.colorMeer);
     g2D.fillOval(-r, -r, d, d);
     
     g2D.setColor(this.colorKaHi);
     g2D.drawLine(-r, 0, r, 0);
     g2D.drawLine(0, r, 0, -r);
  }

  //****************************************************************************
  /* zeichneLichtkegel(...):
   * darf erst nach g2DTransform() aufgerufen werden (weil dort Bildmitte neu
   * gesetzt wird)
   */
   private void zeichneLichtkegel(Graphics2D g2D, int cw, int ch) {
     // zDistanzFaktor is scaled by r to place the projection centre Z along x from the touching
     // line x = p1.
     double zDistanzFaktor = entwurf.getZDistanz();

 // Geradengleichung der Lichtstrahlen
     double  m = 0, b = 0;

     int cStrich1 = 0, cStrich2 = 0;
     int dStrich1 = 0, dStrich2 = 0;
     int eStrich1 = 0, eStrich2 = 0;
     int fStrich1 = 0, fStrich2 = 0;
     int pStrich1 = 0, pStrich2 = 0;
     int qStrich1 = 0, qStrich2 = 0;
        
     int r = cw/4;
     int d = 2*r;

     Color hellGelb = new Color(255,255,192);

 // Hintergrund
     g2D.setColor(this.colorKaHi);
     g2D.fillRect(-cw/2, -ch/2, cw, ch);
     
 // Bildebene
     int a1 = (int)Math.ceil(-1.5*r) - 1, a2 = -d;
     int b1 = a1, b2 = d;
 // Beruehrpunkte am Globus
     int p1 = (int)Math.ceil(-0.5*r), p2 = -r;
     int q1 = p1, q2 = r;
 // Projektionszentrum Z
     int zDistanz = -(int)Math.ceil(r * zDistanzFaktor);
     int z1 = p1+zDistanz, z2 = 0;
 // Globuspunkte bei 30 und 60 Grad
     double ALPHA = Math.toRadians(30), BETA = Math.toRadians(60);
     // C and E lie on the same circle around (-0.5r, 0) at 30° and 60° on its left side; the rays
     // pass through them.
     int c1 = (int)Math.ceil(-r*(0.5+Formeln.cos(ALPHA))); 
     int c2 = (int)Math.ceil(-r*Formeln.sin(ALPHA));
     int e1 = (int)Math.ceil(-r*(0.5+Formeln.cos(BETA)));
     int e2 = (int)Math.ceil(-r*Formeln.sin(BETA));

     // zDistanz is an int, so this holds whenever it is zero or negative. The figure is then a
     // grey strip r+1 wide from the plane, a light line through P and Q, and P' and Q' at the
     // plane ends.
     if (zDistanz < 0.0000000001) { 
       g2D.setColor(Color.GRAY);
       g2D.fillRect(a1, a2, r+1, ch);
       
       g2D.setColor(hellGelb);
       g2D.drawLine(p1, a2, p1, b2);

       pStrich1 = a1;
       pStrich2 = a2;
       qStrich1 = b1;
       qStrich2 = b2;
       
       g2D.setColor(this.colorMeer);
       Arc2D arc = new Arc2D.Double(a1, -r, d, d, 90.0, 180.0, Arc2D.PIE);
       g2D.fill(arc);
       
     } else if (Math.abs(zDistanzFaktor) < 100) {
       // Strahl von Z durch P bis zur Bildebene
       m = (double) p2 / (p1 - z1);
       b = -m * z1;
       pStrich1 = a1;
       pStrich2 = (int) Math.ceil(m * pStrich1 + b);
       qStrich1 = a1;
       qStrich2 = -pStrich2;

       // The grey triangle Z, P', Q' is the cone meeting the plane. The light triangle Z, P, Q
       // goes over it, and the half disc is painted last so it stays on top.
       int[] xPoly1 = {z1, pStrich1, qStrich1};
       int[] yPoly1 = {z2, pStrich2, qStrich2};
       g2D.setColor(Color.GRAY);
       g2D.fillPolygon(xPoly1, yPoly1, xPoly1.length);

       int[] xPoly2 = {z1, p1, q1};
       int[] yPoly2 = {z2, p2, q2};
       g2D.setColor(hellGelb);
       g2D.fillPolygon(xPoly2, yPoly2, xPoly2.length);

       // Strahl von Z durch den 30-Grad-Punkt
       m = (double) c2 / (c1 - z1);
       b = -m * z1;
       cStrich1 = a1;
       cStrich2 = (int) Math.ceil(m * cStrich1 + b);
       dStrich1 = a1;
       dStrich2 = -cStrich2;

       // Strahl von Z durch den 60-Grad-Punkt
       m = (double) e2 / (e1 - z1);
       b = -m * z1;
       eStrich1 = a1;
       eStrich2 = (int) Math.ceil(m * eStrich1 + b);
       fStrich1 = a1;
       fStrich2 = -eStrich2;

       g2D.setColor(this.colorMeer);
       Arc2D arc = new Arc2D.Double(a1, -r, d, d, 90.0, 180.0, Arc2D.PIE);
       g2D.fill(arc);

       g2D.setColor(Color.RED);
       g2D.drawLine(z1, z2, cStrich1, cStrich2);
       g2D.drawLine(z1, z2, dStrich1, dStrich2);
       g2D.drawLine(z1, z2, eStrich1, eStrich2);
       g2D.drawLine(z1, z2, fStrich1, fStrich2);
       g2D.drawLine(z1, z2, a1, z2);
     } else {
       // Zentrum sehr weit entfernt: parallele Strahlen
       pStrich1 = a1;
       pStrich2 = p2;
       qStrich1 = a1;
       qStrich2 = -pStrich2;

       int[] xPoly1 = {d, pStrich1, qStrich1, d};
       int[] yPoly1 = {-r, pStrich2, qStrich2, r};
       g2D.setColor(Color.GRAY);
       g2D.fillPolygon(xPoly1, yPoly1, xPoly1.length);

       int[] xPoly2 = {d, p1, q1, d};
       int[] yPoly2 = {-r, p2, q2, r};
       g2D.setColor(hellGelb);
       g2D.fillPolygon(xPoly2, yPoly2, xPoly2.length);

       g2D.setColor(this.colorMeer);
       Arc2D arc = new Arc2D.Double(a1, -r, d, d, 90.0, 180.0, Arc2D.PIE);
       g2D.fill(arc);

       g2D.setColor(Color.RED);
       g2D.drawLine(d, c2, a1, c2);
       g2D.drawLine(d, -c2, a1, -c2);
       g2D.drawLine(d, e2, a1, e2);
       g2D.drawLine(d, -e2, a1, -e2);
       g2D.drawLine(d, 0, a1, 0);
     }
     // This red segment from P' to Q' is the globe's image on the plane, drawn after every branch.
     g2D.setColor(Color.RED);
     g2D.drawLine(pStrich1, pStrich2, qStrich1, qStrich2);
   }

  //****************************************************************************
   private void zeichneSchnittkegel(Graphics2D g2D, int cw, int ch) {
     int w2 = cw/2, h2 = ch/2;
     int r = cw/4;
     int d = 2*r;
     double v1Deg = entwurf.getV1();
     double v1 = Math.toRadians(v1Deg);
     // P = (x1, x2), and Q swaps the coordinates. The line through them has slope -1, so x + y =
     // x1 + x2, and it meets the axis at the apex s2. For example, x1 = 40 and x2 = 30 give S =
     // (0, 70).
     double x1 = r*Formeln.cos(v1);
     double x2 = r*Formeln.sin(v1);
 // Kegelspitze S
     int s1 = 0;
     int s2 = (int)Math.ceil(x1 + x2);
 // Schnittpunkte P und Q des Kegels mit dem Globus
     int p1 = (int)Math.ceil(x1);
     int p2 = (int)Math.ceil(x2);
     int pStrich1 = -p1;
     int pStrich2 = p2;
     int q1 = p2;
     int q2 = p1;
     int qStrich1 = -q1;
     int qStrich2 = q2;
 // Kegelmantel bis zum Bildrand
     int t1 = d;
     // T stays on x + y = s2 at x = d, so the mantle runs on at slope -1 to the image edge. With
     // s2 = 70 and d = 100, T = (100, -30). U = (d, -d) closes the grey shape.
     int t2 = -d + s2;
     int tStrich1 = -t1;
     int tStrich2 = t2;
     int u1 = d;
     int u2 = -d;
     int uStrich1 = -u1;
     int uStrich2 = u2;

     int[] px = {s1, t1, u1, uStrich1, tStrich1};
     int[] py = {s2, t2, u2, uStrich2, tStrich2};

     g2D.setColor(this.colorKaHi);
     g2D.fillRect(-w2, -h2, cw, ch);

     g2D.setColor(Color.GRAY);
     g2D.fillPolygon(px, py, px.length);
     zeichneGlobus(g2D, cw, ch, r);

     g2D.setColor(this.colorLtBk);
     // The two cut parallels, through P and through Q, each run to their mirror across the
     // vertical axis.
     g2D.drawLine(p1, p2, pStrich1, pStrich2);
     g2D.drawLine(q1, q2, qStrich1, qStrich2);

     g2D.setColor(Color.WHITE);
     // The white lines from the apex S out to T and its mirror form the cone outline.
     g2D.drawLine(s1, s2, t1, t2);
     g2D.drawLine(s1, s2, tStrich1, tStrich2);
   }

  //****************************************************************************
   private void zeichneSchnittkugel(Graphics2D g2D, int cw, int ch) {
     // xDelta puts the ray starts on a circle 10 wider than the globe; yDelta is the spacing
     // between rays.
     int xDelta = 10;
     int yDelta = 5;
     int y = 0;
     int r = cw/4;
     int d = 2*r;
     int rNeu = r + xDelta;
 // Mittellinie
     int m11 = rNeu, m12 = 0;
     int m21 = d, m22 = 0;
     double sinAlpha = 0.0;
     double alpha = 0.0;
     double x = 0.0;
     // With r = 50, num = 9 rays at y = 5 to 45. y never exceeds r - 5, which is below rNeu, so
     // the asin argument stays under 1. The max keeps one ray, at y = 5, for icons narrower than
     // 40.
     int num = Math.max(1, r/yDelta - 1);
     int[] pX = new int[num];
     int[] pY = new int[num];
     int[] qX = new int[num];
     int[] qY = new int[num];
 // Strahlen vom Kreis mit Radius rNeu waagrecht bis x = d
     for (int i = 0; i < pX.length; i++) {
       y += yDelta;
       // x is where height y meets the circle of radius rNeu, so each ray starts on that circle
       // and runs horizontally to x = d.
       sinAlpha = (double) y / rNeu;
       alpha = Math.asin(sinAlpha);
       x = rNeu*Formeln.cos(alpha);
       pX[i] = (int)Math.ceil(x);
       pY[i] = y;
       qX[i] = d;
       qY[i] = y;
     }

     g2D.setColor(this.colorKaHi);
     g2D.fillRect(-cw/2, -ch/2, cw, ch);
     zeichneGlobus(g2D, cw, ch, r);

     g2D.setStroke(this.stroke1px);
     g2D.setColor(Color.YELLOW);
     for (int i = 0; i < pX.length; i++) {
       g2D.drawLine(pX[i], pY[i], qX[i], qY[i]);
     }
     // The middle ray lies on the axis from rNeu to d. The loop below repeats the rays with
     // negated heights.
     g2D.drawLine(m11, m12, m21, m22);
     for (int i = 0; i < pX.length; i++) {
       g2D.drawLine(pX[i], -pY[i], qX[i], -qY[i]);
     }
     // A vertical line at x = -rNeu spans from r to -r on the opposite side of the globe.
     g2D.drawLine(-rNeu, r, -rNeu, -r);
   }

  //****************************************************************************
   private void zeichneSchnittzylinder(Graphics2D g2D, int cw, int ch) {
     int w2 = cw/2, h2 = ch/2;
     int r = cw/4;
     double v1 = entwurf.getV1();
     double ltBk = Math.toRadians(v1);
 // Schnittpunkt des Zylinders mit dem Globus
     int x = 89.0 < Math.abs(v1) ? 0 : (int)Math.ceil(r*Formeln.cos(ltBk));
     int y = Math.abs(v1) < 1.0 ? 0 : (int)Math.ceil(r*Formeln.sin(ltBk));

     g2D.setColor(this.colorKaHi);
     g2D.fillRect(-w2, -h2, cw, ch);

     g2D.setColor(Color.GRAY);
     // The fill starts one pixel inside -x and is 2x-1 wide, so it covers only the strip between
     // the white walls at ±x. For example, x = 36 fills columns -35 to 35.
     g2D.fillRect(-x + 1, -h2, 2*x - 1, ch);
     zeichneGlobus(g2D, cw, ch, r);

     g2D.setColor(this.colorLtBk);
     // The two cut parallels lie at heights y and -y.
     g2D.drawLine(-x, y, x, y);
     g2D.drawLine(-x, -y, x, -y);

     g2D.setColor(Color.WHITE);
     // The white cylinder walls at ±x span the full image height.
     g2D.drawLine(x, h2, x, -h2);
     g2D.drawLine(-x, h2, -x, -h2);
   }
} // end of class ZeichnungIcon
