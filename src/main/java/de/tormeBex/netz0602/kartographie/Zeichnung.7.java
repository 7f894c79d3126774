package de.tormeBex.netz0602.kartographie;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

public class Zeichnung {

  private BasicStroke stroke1px = null;
  private BasicStroke stroke2px = null;
  private Color colorLtBk = null;
  private Color colorNetz = null;
  private Color colorNull = null;
  private Entwurf entwurf = null;
  private Karte karte = null;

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

    // The same call with first argument true at the end of this method closes this setup.
    // Everything drawn in between depends on it, so keep the two calls paired.
    Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, cw, ch,
            Math.toRadians(karte.getRotationsWinkel()), entwurf);

    Rectangle rect = Formeln.createRandRechteck(entwurf); 
    // The clip is inset by one pixel on the left and shrunk by one in width and height. clipRect
    // intersects with any clip already set on g2D.
    g2D.clipRect(rect.x+1, rect.y+0, rect.width-1, rect.height-1);

    if (((1 <= netzdichteV) && (netzdichteV <= 90))) {
      // The equator is drawn thick across u0Deg - 90 to u0Deg + 90, not uMin to uMax. The loops
      // below start at 0 and step before drawing, so the equator is not redrawn thin.
      p = Formeln.uLinie(0, Math.toRadians(u0Deg - 90),
                            Math.toRadians(u0Deg + 90), uStep, entwurf);
      g2D.setColor(colorNull);
      g2D.setStroke(stroke2px);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      g2D.setStroke(stroke1px);
      g2D.setColor(colorNetz);

      vDeg = 0;
      do {
        // Example: netzdichteV 15 and vMaxDeg 80 draw 15, 30, 45, 60 and 75, then line 71 adds the
        // edge at 80. An edge that is an exact multiple is drawn twice.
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
        // Each vertex is drawn as a single dot, since drawLine has equal ends. The gaps follow
        // uStep.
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
        // This rounds down to the last whole multiple of netzdichteV strictly below vMaxDeg. The
        // -1 pushes an exact multiple down one step. Example: vMaxDeg 90, netzdichteV 15 gives
        // 89/15 = 5.93, which becomes 5, so 75 degrees. vMaxDeg 75 gives 74/15, which becomes 4,
        // so 60 degrees.
        vMaxKurz = Formeln.trunc((vMaxDeg - 1)/netzdichteV) * netzdichteV;
        vMaxKurz = Math.toRadians(vMaxKurz);
        vMinKurz = Formeln.trunc((vMinDeg + 1)/netzdichteV) * netzdichteV;
        vMinKurz = Math.toRadians(vMinKurz);
      }

      uMinDeg = Formeln.round(uMinDeg/netzdichteU, 0) * netzdichteU;
      uMaxDeg = Formeln.round(uMaxDeg/netzdichteU, 0) * netzdichteU;
      uMin = Math.toRadians(uMinDeg);
      uMax = Math.toRadians(uMaxDeg);
      // Java's % keeps the sign of the dividend, hence the abs. Example: u0Deg 10 and netzdichteU
      // 15 give -80 % 15 = -5, so uRest is 5.
      uRest = Math.abs((u0Deg - 90) % netzdichteU);

      lg = 0;
      // One step is subtracted because the loop adds netzdichteU before it draws. With the example
      // above, the first meridian lands at -75, a multiple of 15.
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
          // lgKurz times (-1)^lg is negative only on odd lg, so only every other meridian,
          // counting from the first one this loop draws, can reach cases -1 to -3 and be
          // shortened. The even ones fall to the full-length default. Example: lgKurz 2 gives -2
          // on odd lg, so the north end is cut there.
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

      // The loop stops before u0Deg + 90, so that edge meridian is drawn full length, and only
      // when uDeg hits it exactly in floating point.
      if (uDeg == (u0Deg + 90)) {
        p = Formeln.vLinie(Math.toRadians(u0Deg + 90), vMin, vMax, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      }

      lg = 0;
      // lg restarts at 0 here, so the shortening pattern restarts at this side's first meridian.
      // The loop walks down to just above u0Deg - 270.
      uDeg = u0Deg - 90 - uRest + netzdichteU;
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
        // Each of these meridians is drawn as two polylines that meet just short of v = 0. Neither
        // piece passes through v = 0 itself.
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

      // The thick line at u = 0 takes the colour of the central meridian when u0Deg is 0.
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
        // vAnf and vEnd still hold the values from the last meridian of the westward loop.
        // Reordering the loops or resetting them changes this line's extent.
        p = Formeln.vLinie(0, vAnf, -1e-10, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        p = Formeln.vLinie(0, 1e-10, vEnd, vStep, entwurf);
        g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
      }
      g2D.setColor(colorLtBk);
      g2D.setStroke(stroke2px);
      // This always spans -90 to 90 degrees, regardless of vMin and vMax. It is drawn last so it
      // lies on top of the other meridians.
      p = Formeln.vLinie(Math.toRadians(u0Deg), -Math.PI / 2, Math.PI / 2, vStep, entwurf);
      g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
    }

    Formeln.g2DTransform(g2D, true, true, karte.isRotated(), true, cw, ch,
            Math.toRadians(karte.getRotationsWinkel()), entwurf);
  }

  /**
   * This draws the parallels like zeichneNetz3. Its meridian loop only walks east from u0Deg - 90
   * to u0Deg + 90.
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
        // vAnf and vEnd are whatever the eastward loop's last meridian left behind.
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
   * The grid here is fixed in degrees and independent of netzdichteU and netzdichteV. Every line
   * is one straight segment between two projected points, with no clip set.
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

    g2D.setColor(colorNetz);

    // With i from 0 to 19 this gives v = -80, -72 and so on up to 72 in 8-degree steps. The line
    // at 84 follows separately.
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

    // With i from 0 to 30 this gives u = -180 to 0 in 6-degree steps, full height.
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

    // These short segments stand in for the meridians that are cut short below. Between 56 and 64
    // the line is at 3. Between 64 and 72 it is at 6. Between 72 and 84 there are lines at 9, 21
    // and 33.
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

    // i = 31 is u = 6, which stops at 56. Above that it only reappears as the 64 to 72 segment.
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

    // i from 32 to 36 gives u = 12 to 36, each ending at 72.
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

}
