/*
 * Draws the body of one distortion-value page: a definition block on the first page only, a header
 * row, then one row per record from the map's Tissot file until the page is full or the file ends.
 * All drawing happens in the constructor on the Graphics2D passed in, and only cw and ch bound the
 * layout. The rows for a page start at the record index that ersteZeileAufSeite gives for that
 * page.
 */
package de.tormeBex.netz0602.drucken;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.gui.tissotFenster.TissotFile;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.kartographie.TissotData;
import de.tormeBex.netz0602.misc.Konst;

import java.awt.Graphics2D;
import java.io.IOException;

public class VerzerrungswerteListeDrucken {
    public VerzerrungswerteListeDrucken(Karte karte, Graphics2D g2D, int cx, int cy, int cw, int ch, int pageIndex,
                                            int[] ersteZeileAufSeite) {
        // The record file belongs to the MDI window that shows this map, looked up by the map's
        // MDI id.
        TissotFile tissotFile = Prg.hauptFenster.getMdiDesktop().getMdiFenster(karte.getIdMdi()).getTissotFile();
        String[] definition = new DruckTexte(karte, Konst.DRUCKTYP_VERZERRUNGSWERTE).getDefinition();
        String[] spalte = new String[TissotData.count];
        String ff = "...";
        // Centres a table dpmm(180.0) wide inside cw, but never closer than dpmm(1.5) to the left
        // edge when the area is narrower.
        int x = Math.max(Ausdruck.dpmm(1.5), (cw - Ausdruck.dpmm(180.0))/2);
        int y = Ausdruck.dpmm(5.0);
        g2D.setFont(Ausdruck.FONT2);
        // Only the first page shows the definition texts, in columns at offsets 0, dpmm(50.0) and
        // dpmm(145.0); later pages start directly with the header row.
        if(pageIndex==0) {
            g2D.drawString(definition[0], x             , y);
            g2D.drawString(definition[2], x+Ausdruck.dpmm(50.0) , y);
            g2D.drawString(definition[6], x+Ausdruck.dpmm(145.0), y);
            y = y + Ausdruck.dpmm(5.0);
            g2D.drawString(definition[1], x             , y);
            g2D.drawString(definition[3], x+Ausdruck.dpmm(50.0) , y);
            g2D.drawString(definition[7], x+Ausdruck.dpmm(145.0), y);
            y   = y + Ausdruck.dpmm(5.0);
            g2D.drawString(definition[4], x+Ausdruck.dpmm(50.0)  , y);
            y = y + Ausdruck.dpmm(5.0);
            g2D.drawString(definition[5], x+Ausdruck.dpmm(50.0)  , y);
            y = y + Ausdruck.dpmm(10.0);
        }
        spalte[0] = "u"; spalte[1] = "v"; spalte[2] = "k"; spalte[3] = "h";
        spalte[4] = "a"; spalte[5] = "b"; spalte[6] = "S"; spalte[7] = "W";
        // Each heading is right-aligned at its tab stop by subtracting its FONT2 width, so the
        // headings line up with the right-aligned numbers below.
        g2D.drawString(spalte[0], x+Ausdruck.TAB_020 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(spalte[0]), y);
        g2D.drawString(spalte[1], x+Ausdruck.TAB_040 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(spalte[1]), y);
        g2D.drawString(spalte[2], x+Ausdruck.TAB_060 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(spalte[2]), y);
        g2D.drawString(spalte[3], x+Ausdruck.TAB_080 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(spalte[3]), y);
        g2D.drawString(spalte[4], x+Ausdruck.TAB_100 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(spalte[4]), y);
        g2D.drawString(spalte[5], x+Ausdruck.TAB_120 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(spalte[5]), y);
        g2D.drawString(spalte[6], x+Ausdruck.TAB_140 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(spalte[6]), y);
        g2D.drawString(spalte[7], x+Ausdruck.TAB_160 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(spalte[7]), y);
        y = y +Ausdruck.dpmm(2.0);
        // Five stacked one-unit lines form a thick rule under the headings.
        for(int i=0; i<5; ++i) {
            g2D.drawLine(x+Ausdruck.TAB_000, y+i, x+Ausdruck.TAB_180, y+i);
        }
        y = y+5;
        // zur ersten Zeile dieser Seite springen
        try {
            // Records have a fixed length, so the byte offset is the row index times
            // TissotData.length. A failed seek is ignored, and reading continues from the current
            // position.
            tissotFile.seek(ersteZeileAufSeite[pageIndex]*TissotData.length);
        } catch (IOException iox) {}
        g2D.setFont(Ausdruck.FONT3);
        TissotData tissotData;
        // Being a do-while, the loop always draws at least one row; it stops once less than
        // dpmm(10.0) remains between the last row rule and ch.
        do {
            tissotData = tissotFile.readTissotData();
            // At end of file the method returns at once, so no continuation mark is drawn.
            if(tissotData==null)return;
            // u and v are converted from radians to degrees; all eight values are rounded to five
            // decimals and formatted with the same pattern.
            spalte[0] = Konst.FMT_0_00000.format(Formeln.round(Math.toDegrees(tissotData.u), 5));
            spalte[1] = Konst.FMT_0_00000.format(Formeln.round(Math.toDegrees(tissotData.v), 5));
            spalte[2] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamdaU, 5));
            spalte[3] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamdaV, 5));
            spalte[4] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamda1, 5));
            spalte[5] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamda2, 5));
            spalte[6] = Konst.FMT_0_00000.format(Formeln.round(tissotData.s, 5));
            spalte[7] = Konst.FMT_0_00000.format(Formeln.round(tissotData.w, 5));
            y = y +Ausdruck.dpmm(3.5);
            g2D.drawString(spalte[0], x+Ausdruck.TAB_020 -g2D.getFontMetrics(Ausdruck.FONT3).stringWidth(spalte[0]), y);
            g2D.drawString(spalte[1], x+Ausdruck.TAB_040 -g2D.getFontMetrics(Ausdruck.FONT3).stringWidth(spalte[1]), y);
            g2D.drawString(spalte[2], x+Ausdruck.TAB_060 -g2D.getFontMetrics(Ausdruck.FONT3).stringWidth(spalte[2]), y);
            g2D.drawString(spalte[3], x+Ausdruck.TAB_080 -g2D.getFontMetrics(Ausdruck.FONT3).stringWidth(spalte[3]), y);
            g2D.drawString(spalte[4], x+Ausdruck.TAB_100 -g2D.getFontMetrics(Ausdruck.FONT3).stringWidth(spalte[4]), y);
            g2D.drawString(spalte[5], x+Ausdruck.TAB_120 -g2D.getFontMetrics(Ausdruck.FONT3).stringWidth(spalte[5]), y);
            g2D.drawString(spalte[6], x+Ausdruck.TAB_140 -g2D.getFontMetrics(Ausdruck.FONT3).stringWidth(spalte[6]), y);
            g2D.drawString(spalte[7], x+Ausdruck.TAB_160 -g2D.getFontMetrics(Ausdruck.FONT3).stringWidth(spalte[7]), y);
            y = y +Ausdruck.dpmm(1.5);
            g2D.drawLine(x+Ausdruck.TAB_000, y, x+Ausdruck.TAB_180, y);
        } while(ch-y>=Ausdruck.dpmm(10.0));
        // Hinweis, dass weitere Zeilen folgen
        try {
            // A file pointer before the end means more records remain, so "..." is drawn
            // right-aligned at TAB_180 below the last row.
            if(tissotFile.getFilePointer()<tissotFile.length()) {
                g2D.setFont(Ausdruck.FONT2);
                g2D.drawString(ff, x+Ausdruck.TAB_180 -g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(ff), y+Ausdruck.dpmm(3.0));
            } // end if
        } catch (IOException iox) {};
    }

    public VerzerrungswerteListeDrucken() {
    }

}
