/*
 * Paints the single page of a map print: an optional frame, a header with up to four title lines
 * from DruckTexte, a footer with the user name, a page counter and the print time, and then the
 * map itself via Zeichnung clipped to the remaining inner rectangle. The flags are copied from the
 * map's DruckFormat at construction, so later changes to the format do not reach an existing
 * instance. All layout is computed in Ausdruck's fine units after translating to the imageable
 * origin and scaling by 1 / RES_FAKTOR.
 */
package de.tormeBex.netz0602.drucken;

import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.kartographie.Zeichnung;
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

public class DruckseiteKarte implements Printable {
  private boolean isRahmenDrucken;
  private boolean isKopfZeileDrucken;
  private boolean isFussZeileDrucken;

  private DruckFormat format;
  private DruckTexte texte;

  /**
   * Always 1; it only feeds the total in the footer's page counter.
   */
  private int seitenAnzahl;
  private Karte karte;


  public DruckseiteKarte(Karte karte) {
    super();
    this.karte = karte;
    this.format = karte.getFormat();
    this.seitenAnzahl = 1;
    this.texte = new DruckTexte(karte, Konst.DRUCKTYP_KARTE);
    this.isRahmenDrucken     = this.format.isRahmenDrucken();
    this.isKopfZeileDrucken  = this.format.isKopfZeileDrucken();
    this.isFussZeileDrucken  = this.format.isFussZeileDrucken();
  }



  public DruckseiteKarte() {
    super();
  }



  /**
   * Answers NO_SUCH_PAGE for every index but 0. Any exception raised while drawing is reported as
   * a PrinterException carrying the original message.
   */
  public int print(Graphics g, PageFormat format, int index) throws PrinterException {
    Debug.println("~~~~~ Seite " + (index + 1) + " in print() in Arbeit");
    if (index != 0) {
      return Printable.NO_SUCH_PAGE;
    }
    String[] titelZeile = texte.getTitelZeile();
    try {
      int x, y;
      int xA, yA, widthA, heightA,
          xI, yI, widthI, heightI;
      xA       = 0;
      yA       = 0;
      widthA   = (int)Math.round(format.getImageableWidth()  * Ausdruck.RES_FAKTOR);
      heightA  = (int)Math.round(format.getImageableHeight() * Ausdruck.RES_FAKTOR);
      xI       = xA;
      yI       = yA;
      widthI   = widthA;
      heightI  = heightA;
      x = xA;
      y = yA;
      int rahmenDicke = Math.max(1, Ausdruck.dpmm(this.format.getRahmenDickePt()
                                                  * (Konst.UNIT_MM_PER_INCH / Konst.UNIT_POINTS_PER_INCH)));
      int padx        = Ausdruck.dpmm(1.5);
      double scale = 1D / Ausdruck.RES_FAKTOR;
      Graphics2D g2D = (Graphics2D)g;
      // Translation comes before scaling so it is applied in points; every coordinate drawn
      // afterwards is in the fine units.
      g2D.translate(format.getImageableX(), format.getImageableY());
      g2D.scale(scale, scale);
      if (this.isRahmenDrucken) {
        g2D.setColor(Color.BLACK);
        // A thick frame is drawn as rahmenDicke nested one-unit rectangles, each moved one unit
        // inward; a thickness of 3 gives rectangles at offsets 0, 1 and 2.
        for (int i = 0; i < rahmenDicke; i++) {
          g2D.drawRect(x + i, y + i, (widthA - (2 * i)), (heightA - (2 * i)));
        }
        xI      = x        +  rahmenDicke;
        yI      = y        +  rahmenDicke;
        widthI  = widthA   - (2 * rahmenDicke);
        heightI = heightA  - (2 * rahmenDicke);
        x      += rahmenDicke;
        y      += rahmenDicke;
        if (this.isKopfZeileDrucken) {
          x = x + padx;
          if (titelZeile.length > 0) {
            // Each title line moves y down by its gap plus its font size, so y is the baseline of
            // the text just drawn; missing lines take no space.
            y = y + Ausdruck.dpmm(1.0D) + Ausdruck.FONT1_SIZE;
            g2D.setFont(Ausdruck.FONT1);
            g2D.drawString(titelZeile[0], x, y);
          }
          if (titelZeile.length > 1) {
            y = y + Ausdruck.dpmm(2.0D) + Ausdruck.FONT2_SIZE;
            g2D.setFont(Ausdruck.FONT2);
            g2D.drawString(titelZeile[1], x, y);
          }
          if (titelZeile.length > 2) {
            y = y + Ausdruck.dpmm(1.5D) + Ausdruck.FONT2_SIZE;
            g2D.setFont(Ausdruck.FONT2);
            g2D.drawString(titelZeile[2], x, y);
          }
          if (titelZeile.length > 3) {
            y = y + Ausdruck.dpmm(1.5D) + Ausdruck.FONT2_SIZE;
            g2D.setFont(Ausdruck.FONT2);
            g2D.drawString(titelZeile[3], x, y);
          }
          y = y + Ausdruck.dpmm(2.0D);
          // The separator under the header spans the whole area width and is as thick as the
          // frame.
          for (int i = 0; i < rahmenDicke; i++) {
            g2D.drawLine(xA, y + i, widthA, y + i);
          }
          y = y + rahmenDicke;
        }
        // The map area begins below the header separator, or just inside the frame when no header
        // is printed.
        yI = y;
        if (this.isFussZeileDrucken) {
          // The footer separator sits just high enough for one FONT2 line, a 2 mm gap and both
          // frame thicknesses at the bottom; the map height ends at that separator.
          y = heightA  -  Ausdruck.FONT2_SIZE  -  Ausdruck.dpmm(2.0D)  -  (2 * rahmenDicke);
          heightI = y  -  yI;
          for (int i = 0; i < rahmenDicke; i++) {
            g2D.drawLine(xA, y + i, widthA, y + i);
          }
          y = y + rahmenDicke + Ausdruck.dpmm(0.5D) + Ausdruck.FONT2_SIZE;
          g2D.setFont(Ausdruck.FONT2);
          x = xI + padx;
          // The cast requires a printer Graphics; on any other Graphics it throws and becomes a
          // PrinterException.
          g2D.drawString(((PrinterGraphics)g2D).getPrinterJob().getUserName().trim(), x, y);
          String seiteVonSeiten = Texte.getString("druSeiteVonSeiten");
          // replaceAll treats the placeholders as regular expressions; "<<SEITE>>" does not match
          // inside "<<SEITEN>>" because N follows SEITE there, so the two replacements do not
          // interfere.
          seiteVonSeiten = seiteVonSeiten.replaceAll("<<SEITE>>",  String.valueOf(index + 1));
          seiteVonSeiten = seiteVonSeiten.replaceAll("<<SEITEN>>", String.valueOf(this.seitenAnzahl));
          // Centres the counter by subtracting its measured width from the area width and halving
          // the rest.
          x = (widthA - g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(seiteVonSeiten)) / 2;
          g2D.drawString(seiteVonSeiten, x, y);
          Date date = new Date();
          String strDate = Texte.getString("druGedrucktAm")
                            + DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
                            + "  "
                            + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
          // Right-aligns the date so it ends a padding and one frame thickness before the right
          // edge.
          x = widthA - (g2D.getFontMetrics(Ausdruck.FONT2).stringWidth(strDate) + padx + rahmenDicke);
          g2D.drawString(strDate, x, y);
        } else {
          // Without a footer the map reaches down to the inner edge of the bottom frame.
          heightI = heightA  -  (rahmenDicke + yI);
        }
      }
      g2D.setClip(xI, yI, widthI, heightI);
      g2D.translate(xI, yI);
      Debug.println("~~~~~ Karte auf Drucker");
      // Zeichnung sets the printer radius in the Entwurf; the window keeps using its screen radius.
      double radius = karte.getEntwurf().getRadius();
      new Zeichnung(karte, g2D, Konst.DEVICE_PRINTER, xI, yI, widthI, heightI);
      // Restores the radius read before drawing so the on-screen map keeps its own scale.
      karte.getEntwurf().setRadius(radius);
      return Printable.PAGE_EXISTS;
    } catch(Exception ex) {
      Debug.println("~~~~~ F E H L E R :  " + ex.getMessage());
      // Only the message is passed on, so the original exception's type and stack trace are lost.
      throw new PrinterException(ex.getMessage());
    }
  }



}
