package de.tormeBex.netz0602.kartographie;
import de.tormeBex.netz0602.drucken.Ausdruck;
import de.tormeBex.netz0602.misc.Debug;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;

/**
 * Draws a map: sets up the colours, strokes and rendering hints, then dispatches
 * each map layer to its drawing method.
 */
public class Zeichnung {
    private static final double PI = 3.14159265358979323846;
    private static final double PI_HALBE = 1.57079632679489661923;

    private Entwurf entwurf = null;
    private Karte karte = null;
    private BasicStroke stroke1px = null, stroke2px = null;
    private Color colorKaHi = null, colorKont = null, colorKoUm = null,
                  colorLtBk = null, colorMeer = null, colorNetz = null,
                  colorNull = null, colorOrte = null, colorWrSt = null;

    public Zeichnung() {
        super();
    }

    /**
     * Does all drawing inside the constructor. Layers are painted in a fixed order (border,
     * continents, grid, Tissot indicatrices, places, wrecks), so each later layer is drawn over
     * the earlier ones.
     */
    public Zeichnung(Karte karte, Graphics2D g2D, int device, int cx, int cy, int cw, int ch) {
        super();
        this.karte = karte;
        // Both karte and its Entwurf must be non-null, or this throws before anything is drawn.
        entwurf = this.karte.getEntwurf();
        // Berechnungs-Radius je nach Gerät ausrechnen:
        // 0 = Screen, 1 = Druck
        double radius = 0.0;
        // Any device other than 0 or 1 leaves the radius at 0.0, and that value is still passed to
        // the Entwurf.
        switch (device) {
            case 0: {
                radius = karte.changeRadiusUnit(karte.getRadius(), karte.getRadiusUnit(), 0,
                         Toolkit.getDefaultToolkit().getScreenResolution());
            } break;
            case 1: {
                radius = karte.changeRadiusUnit(karte.getRadius(), karte.getRadiusUnit(), 1,
                         Toolkit.getDefaultToolkit().getScreenResolution());
                // Intern wird der Radius für den Drucker immer in Punkten benutzt,
                // also muss er auf die Einheit dpmm umgerechnet werden
                radius = Ausdruck.dpmm(radius);
            } break;
        }
        // The radius must be set before any drawing method runs, because they work with this
        // Entwurf.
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

        // The altered hints are written back with setRenderingHints, so changing the returned
        // object alone is not what takes effect.
        RenderingHints renderingHints = g2D.getRenderingHints();
        if (karte.isAntialiasing()) {
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2D.setRenderingHints(renderingHints);
        }
        
        // Kartenrand
        switch (entwurf.getZeichnungen(0)) {
            // A formula number of 0 means none is assigned. The layer is skipped with a debug
            // message and no exception, and the same holds for unknown numbers in every switch
            // below.
            case 0: Debug.println("Zeichnung.zeichnungen[0]", "F E H L E R", "Keine Formel zugeordnet: 0"); break;
            case 1: zeichneKartenrand1(g2D, device, cx, cy, cw, ch); break;
            case 2: zeichneKartenrand2(g2D, device, cx, cy, cw, ch); break;
            case 3: zeichneKartenrand3(g2D, device, cx, cy, cw, ch); break;
            // Formulas 3 and 4 draw the same border.
            case 4: zeichneKartenrand3(g2D, device, cx, cy, cw, ch); break;
            case 99: zeichneKartenrand99(g2D, device, cx, cy, cw, ch); break;
            default: Debug.println("Zeichnung.zeichnungen[0]", "F E H L E R", "Falsche Formel zugeordnet: " + entwurf.getZeichnungen(0)); break;
        }

        // Kontinente
        if (karte.isKontinenteZeichnen()) {
            switch (entwurf.getZeichnungen(1)) {
                case 0: Debug.println("Zeichnung.zeichnungen[1]", "F E H L E R", "Keine Formel zugeordnet: 0"); break;
                case 1: zeichneLandmassen1(g2D, device, cx, cy, cw, ch); zeichneAntarktis1(g2D, device, cx, cy, cw, ch); break;
                case 2: zeichneLandmassen2(g2D, device, cx, cy, cw, ch, 1); zeichneLandmassen2(g2D, device, cx, cy, cw, ch, 2); break;
                // The second call paints over the first, so their order decides which outlines
                // stay visible.
                case 3: zeichneLandmassen3(g2D, device, cx, cy, cw, ch); zeichneLandmassen2(g2D, device, cx, cy, cw, ch, 2); break;
                default: Debug.println("Zeichnung.zeichnungen[1]", "F E H L E R", "Falsche Formel zugeordnet: " + entwurf.getZeichnungen(1)); break;
            }
        }
        
        // Netz
        if (karte.isNetzZeichnen()) {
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
        
        // Antialiasing is switched off on the shared Graphics2D after all layers. It is set to OFF
        // here rather than to the value read before drawing.
        if (karte.isAntialiasing()) {
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g2D.setRenderingHints(renderingHints);
        }

    }

}
