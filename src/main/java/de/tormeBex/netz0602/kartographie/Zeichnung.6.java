package de.tormeBex.netz0602.kartographie;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Draws the map graticule onto a Graphics2D. Every method reads karte and entwurf, so both must be
 * set before drawing.
 */
public class Zeichnung {
    private BasicStroke stroke1px = null;
    private BasicStroke stroke2px = null;
    private Color colorLtBk = null;     //Breitenkreise V1 und V2 des Entwurfs
    private Color colorNetz = null;     //Netzlinien
    private Color colorNull = null;     //Nullmeridian und Äquator
    private Entwurf entwurf = null;
    private Karte karte = null;
    
    /**
     * Draws latitude circles, the V1/V2 circles, the tropics and the meridians, each as one
     * polyline. device, cx and cy are not read here.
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
        
        // The closing call repeats these arguments with only the first flag set to true. Keep both
        // calls in step when the arguments change.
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
            // This loop ends only through a break, so the step must be positive. The 1..90 range
            // check guarantees that.
            do{
                vDeg = vDeg + netzdichteV;
                // Strict comparison: a circle landing exactly on vMaxDeg is drawn here, and the
                // pole line is then drawn at vMax as well.
                if (vDeg > vMaxDeg){
                    // Nordpol
                    p = Formeln.uLinie(vMax, uMin, uMax, uStep, entwurf);
                    g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                    // negative Breitenkreise
                    vDeg = 0.0;
                    // vDeg restarts at 0 and steps down, so the equator is not drawn a second
                    // time.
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
            // The V1 and V2 circles use the same stroke weight as the equator when they lie at 0°,
            // and 1px otherwise.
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
                // Zero-length lines set single pixels at each polygon vertex, so the tropics
                // appear dotted rather than solid.
                for (n = 0; n < p.npoints; n++){
                    g2D.drawLine(p.xpoints[n],p.ypoints[n],p.xpoints[n],p.ypoints[n]);
                }
            }
        }
        
        // Meridiane
        if ((1 <= netzdichteU) && (netzdichteU <= 180)){
            vMaxKurz = vMax;
            vMinKurz = vMin;
            // Poles are left out only for a dense grid (netzdichteU below 45°), so meridians can
            // stop short of the pole.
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
            p = Formeln.vLinie(0, vMin, vMax, vStep, entwurf);
            g2D.setColor(colorNull);
            g2D.setStroke(stroke2px);
            g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
            // positive (östliche) Meridiane
            g2D.setStroke(stroke1px);
            g2D.setColor(colorNetz);
            // lg counts meridians outward from 0°. Its parity picks which meridians the lgKurz
            // switch shortens.
            lg = 0;
            uDeg = 0;
            do{
                lg++;
                uDeg = uDeg + netzdichteU;
                // Uses >=, so a meridian landing on uMaxDeg is drawn only once, by the
                // edge-meridian branch, at full length.
                if (uDeg >= uMaxDeg){
                    // Dateline
                    p = Formeln.vLinie(uMax, vMin, vMax, vStep, entwurf);
                    g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                    // negative (westliche) Meridiane
                    lg = 0;
                    uDeg = 0.0;
                    do{
                        lg++;
                        uDeg = uDeg - netzdichteU;
                        if (uDeg <= uMinDeg){
                            // Date Line
                            p = Formeln.vLinie(uMin, vMin, vMax, vStep, entwurf);
                            g2D.drawPolyline(p.xpoints, p.ypoints, p.npoints);
                            break;
                        }
                        // isLgKurzIgnore overrides lgKurz, and every meridian runs from pole to
                        // pole.
                        if (isLgKurzIgnore){
                            vAnf = vMin;
                            vEnd = vMax;
                        }else{
                            // lgKurz * (-1)^lg is -lgKurz for odd lg and +lgKurz for even lg. Only
                            // -1..-3 shorten a meridian. For example, lgKurz 3 with netzdichteU 10
                            // cuts the 10° meridian at both ends and leaves the 20° meridian full.
                            // A negative lgKurz shortens the even meridians instead. -3 shortens
                            // both ends, -2 only the north end, -1 only the south end.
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
                        // Same parity rule as the western loop: odd lg gives -lgKurz.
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
        // Paired with the opening g2DTransform call and must stay the last step, after all lines
        // are drawn.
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
     * Same grid as zeichneNetz1, but each line comes back as an array of polylines. A null array
     * skips that line and leaves the stepping unchanged.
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

        // The closing call repeats these arguments with the first flag set to true.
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
            // Colour and stroke are set only when the equator has parts. The positive loop sets
            // its own stroke and colour, so nothing depends on this branch.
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
            // This loop ends only through a break. The 1..90 check keeps the step at 1° or more.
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
                    // Starts again from 0°, so the equator is not repeated.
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
                // A V1 or V2 circle at 0° gets the equator's stroke weight.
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
                p = Formeln.uLinie2(Math.toRadians(vDeg), uMin, uMax, uStep, entwurf);
                if (p != null){
                    for (int i = 0; i < p.length; i++){
                        // Each part is drawn as single pixels, giving a dotted tropic.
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
            // The poles are left out only for dense grids. The shortened ends fall on the last
            // latitude circle inside vMinDeg..vMaxDeg.
            if ((0 < netzdichteV) && (netzdichteV < 90) &&
                (0 < netzdichteU) && (netzdichteU < 45)){
                // Pole auslassen
                vMaxKurz = Math.toRadians(Formeln.trunc((vMaxDeg - 1.0)/netzdichteV)*netzdichteV);
                vMinKurz = Math.toRadians(Formeln.trunc((vMinDeg + 1.0)/netzdichteV)*netzdichteV);
            }
            // Rounding happens after the latitude circles are drawn, so only the meridians use the
            // rounded edges.
            if (entwurf.getEcht() == 2){
                // Randmeridiane auf Vielfache der Netzdichte runden
                uMinDeg = Formeln.round(uMinDeg / netzdichteU, 0) * netzdichteU;
                uMaxDeg = Formeln.round(uMaxDeg / netzdichteU, 0) * netzdichteU;
                uMin = Math.toRadians(uMinDeg);
                uMax = Math.toRadians(uMaxDeg);
            }
            // Nullmeridian
            p = Formeln.vLinie2(0, vMin, vMax, vStep, entwurf);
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
            // Eastern meridians are counted from 1. The parity of lg drives the lgKurz shortening.
            lg = 0;
            uDeg = 0;
            do{
                lg++;
                uDeg = uDeg + netzdichteU;
                // Uses >=, so the edge meridian at uMax is drawn once and always at full length.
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
                            // lgKurz * (-1)^lg: odd lg flips the sign, and only the results -1..-3
                            // shorten a meridian.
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
                        // Same parity rule as the western loop.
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
        // Must follow all drawing and mirror the opening g2DTransform call.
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
}
