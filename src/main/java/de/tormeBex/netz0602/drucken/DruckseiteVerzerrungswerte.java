/*
 * Prints one page of the distortion-value list for a map as a Printable. The constructor takes the
 * print format and header texts from the Karte, plus the start rows for each page; the number of
 * start rows sets the page count. For each page, print draws a frame, title lines, rules and a
 * footer onto a canvas scaled to 1/288 inch. It then clips and translates to the remaining inner
 * area and hands that area to VerzerrungswerteListeDrucken, which draws the table rows.
 */
package de.tormeBex.netz0602.drucken;

import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterGraphics;
import java.text.DateFormat;
import java.util.Date;

/**
 * Druckausgabe einer einzelnen <b>Seite</b> der Liste der Verzerrungswerte.
 */
public class DruckseiteVerzerrungswerte implements Printable {
// Attribute
    private                 boolean isRahmenDrucken;
    private                 boolean isKopfZeileDrucken;
    private                 boolean isFussZeileDrucken;
        private             DruckFormat format;
        private             DruckTexte texte;
        private             int seitenAnzahl;
        /**
         * Index of the first list record on each page. Its length is the page count, and the array
         * is passed on so the list printer can seek to the page's start.
         */
        private             int[] ersteZeileAufSeite;
        private             Karte karte;

/**
 * Standard-Konstruktor
 */
    public DruckseiteVerzerrungswerte(Karte karte, int[] ersteZeileAufSeite) {
        this.karte = karte;
        format = karte.getFormat();
        this.ersteZeileAufSeite = ersteZeileAufSeite;
        seitenAnzahl = ersteZeileAufSeite.length;
        texte = new DruckTexte(karte, Konst.DRUCKTYP_VERZERRUNGSWERTE);
        isRahmenDrucken = true;
        isKopfZeileDrucken = true;
        isFussZeileDrucken = true;
    }

    /**
     * Leaves all fields at their defaults, so seitenAnzahl is 0 and print returns NO_SUCH_PAGE for
     * every index before it uses the null texte.
     */
    public DruckseiteVerzerrungswerte() {
    }

/**
 * Druckausgabe
 * @param g Grafikkontext des Druckers
 * @param pageFormat Größe und Lage des bedruckbaren Bereichs (in 1/72 Inch)
 * @param pageIndex Nummer der Seite (0,1,2,...)
 * @throws PrinterException
 */
    @Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        Debug.println("~~~~~ Seite " + (pageIndex+1) + " in print() in Arbeit");
        // Valid pages are 0 to seitenAnzahl-1; with three start rows, pageIndex 3 ends the job.
        if(pageIndex<0 || pageIndex>seitenAnzahl-1) return NO_SUCH_PAGE;
        String[] titelZeile = texte.getTitelZeile();
        try {
        // Gesamtbereich einschließlich eventueller Rahmengrenzlinie
            int xA = 0; int yA = 0;
             // Imageable sizes are in points (1/72 inch), and multiplying by 4 gives units of
             // 1/288 inch, matching the later scale of 0.25; for example, a width of 468 pt
             // becomes 1872 units.
             int widthA = (int)(Math.round(pageFormat.getImageableWidth()*4.0));
             int heightA = (int)(Math.round(pageFormat.getImageableHeight()*4.0));
        // bedruckbarer Bereich; je nach Kopf- und Fußzeilen und Rahmen verkleinert
            int xI = xA; int yI = yA; int widthI = widthA ; int heightI = heightA;
        // Parameter und aktuelle Koordinaten
            int x = xA; int y = yA;
            // Converts the frame thickness from points to millimetres, then through Ausdruck.dpmm
            // to drawing units. The floor of 1 makes the frame and rule loops draw at least one
            // line.
            int rahmenDicke = Math.max(1,Ausdruck.dpmm(format.getRahmenDickePt()*Konst.UNIT_MM_PER_INCH
                                                       /Konst.UNIT_POINTS_PER_INCH));
            int padx = Ausdruck.dpmm(1.5); double scale=0.25;
            Graphics2D g2D = (Graphics2D)g;
            g2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            // Zeichenkoordinaten in 1/288 Inch
            g2D.scale(scale, scale);
            if(isRahmenDrucken) {
                g2D.setColor(Color.BLACK);
                // Each pass draws a rectangle one unit further in and two units smaller, building
                // a frame rahmenDicke units thick.
                for(int i=0; i<rahmenDicke; ++i) {
                    g2D.drawRect(x+i, y+i, widthA-2*i, heightA-2*i);
                }
                xI = x+rahmenDicke;
                yI = y+rahmenDicke;
                widthI = widthA-2*rahmenDicke;
                heightI = heightA-2*rahmenDicke;
                x = x+rahmenDicke; y = y+rahmenDicke;
                if(isKopfZeileDrucken) {
                    x = x+padx;
                    // Title lines are optional: only as many of the first four as the array holds
                    // are drawn, each below the last, the first in FONT1 and the rest in FONT2.
                    if(titelZeile.length>0) {
                         y = y + Ausdruck.dpmm(1.0)+56;
                        g2D.setFont(Ausdruck.FONT1);
                        g2D.drawString(titelZeile[0],x, y);
                    }
                    if(titelZeile.length>1) {
                        y = y + Ausdruck.dpmm(2.0)+36;
                        g2D.setFont(Ausdruck.FONT2);
                        g2D.drawString(titelZeile[1],x, y);
                    }
                    if(titelZeile.length>2) {
                        y = y + Ausdruck.dpmm(1.5)+36;
                        g2D.setFont(Ausdruck.FONT2);
                        g2D.drawString(titelZeile[2],x, y);
                    }
                    if(titelZeile.length>3) {
                        y = y + Ausdruck.dpmm(1.5)+36;
                        g2D.setFont(Ausdruck.FONT2);
                        g2D.drawString(titelZeile[3],x, y);
                    }
                    // A full-width rule as thick as the frame separates the header from the list
                    // area.
                    y = y + Ausdruck.dpmm(2.0);
                    for(int i=0; i<rahmenDicke; ++i) {
                        g2D.drawLine(xA, y+i, widthA, y+i);
                    }
                    y = y+rahmenDicke;
                }
                // The list area starts below the header rule, or just inside the frame when there
                // is no header.
                yI = y;
                if(isFussZeileDrucken) {
                    // The footer rule sits a fixed distance above the bottom frame, and the list
                    // area ends at that rule.
                    y = heightA -(36 +Ausdruck.dpmm(2.0) +2*rahmenDicke);
                    heightI = y-yI;
                    for(int i=0; i<rahmenDicke; ++i) {
                        g2D.drawLine(xA, y+i, widthA, y+i);
                    }
                    y = y+rahmenDicke +Ausdruck.dpmm(0.5);
                    y = y+ 36;
                    g2D.setFont(Ausdruck.FONT2);
                    x = xI+padx;
                    // The cast needs a printer graphics context; a failure here is caught below
                    // and rethrown as PrinterException.
                    g2D.drawString(((PrinterGraphics)g2D).getPrinterJob().getUserName().trim(),x, y);
                    String seiteVonSeiten = Texte.getString("druSeiteVonSeiten");
                    // Fills the localized page counter with the one-based page number and the
                    // total, for example page 2 of 5.
                    seiteVonSeiten = seiteVonSeiten.replaceAll("<<SEITE>>", String.valueOf(pageIndex+1));
                    seiteVonSeiten = seiteVonSeiten.replaceAll("<<SEITEN>>", String.valueOf(seitenAnzahl));
                    x = (widthA-g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(seiteVonSeiten))/2;
                    g2D.drawString(seiteVonSeiten, x, y);
                    Date date = new Date();
                    String strDate = Texte.getString("druGedrucktAm") +
                                      DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) +
                                      "  " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                    // Right-aligns the print date and time, leaving the padding and the frame
                    // thickness before the right edge.
                    x = widthA -(g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(strDate)+padx+rahmenDicke);
                    g2D.drawString(strDate, x, y);
                } else {
                    // Without a footer, the list area runs down to the inner edge of the bottom
                    // frame.
                    heightI = heightA -(rahmenDicke+yI);
                }
            }
            // The clip is set before the translate, so it covers the inner area in page
            // coordinates, while the list then draws from its own origin 0,0.
            g2D.setClip(xI, yI, widthI, heightI);
            g2D.translate(xI, yI);
            Debug.println("~~~~~ Liste auf Drucker");
            // The list printer draws everything in its constructor; the object itself is not kept.
            new VerzerrungswerteListeDrucken(karte, g2D, xI, yI, widthI, heightI, pageIndex,
                    ersteZeileAufSeite);
        } catch(Exception ex) {
            Debug.println("~~~~~ F E H L E R :  " + ex.getMessage());
            // Any exception during drawing, including the printer graphics cast, is reported as a
            // PrinterException carrying the original message.
            throw new PrinterException(ex.getMessage());
        }
        return PAGE_EXISTS;
    }

}
