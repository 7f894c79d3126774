/*
 * Prints either a map or its table of distortion values through the Java print service API.
 * createPrintJob uses the default printer when there is one. Otherwise it offers a printer dialog
 * preset with A4, the window name, and the orientation and printable area of the map's
 * DruckFormat, then writes the user's choices back into that DruckFormat. karteDrucken and
 * verzerrungswerteDrucken build an A4 Paper from the DruckFormat (millimetres converted to
 * points), wrap a Printable in a Book and submit it as a Pageable SimpleDoc. All drawing
 * positions, fonts and tab stops are in units RES_FAKTOR times finer than points, and dpmm
 * converts millimetres into those units.
 */
package de.tormeBex.netz0602.drucken;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.gui.tissotFenster.TissotFile;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JOptionPane;

public class Ausdruck {
  /**
   * The page painters scale the Graphics by 1 / RES_FAKTOR, so every coordinate and font size in
   * these units ends up RES_FAKTOR times smaller on paper.
   */
  static public final int RES_FAKTOR = 4;

  /**
   * Sizes on paper are 14, 9 and 7 pt; FONT1_SIZE is 56 units, which becomes 14 pt after the
   * painter's 1/4 scaling.
   */
  static public final int FONT1_SIZE = 14 * RES_FAKTOR;
  static public final int FONT2_SIZE = 9 * RES_FAKTOR;
  static public final int FONT3_SIZE = 7 * RES_FAKTOR;

  /**
   * Tab stops at 20 mm steps across the page in drawing units; for example TAB_020 is round(20 ×
   * UNIT_POINTS_PER_MM × 4). Their initialisation can call dpmm because RES_FAKTOR is a
   * compile-time constant.
   */
  static public final int TAB_000 = Ausdruck.dpmm(  0.0);
  static public final int TAB_020 = Ausdruck.dpmm( 20.0);
  static public final int TAB_040 = Ausdruck.dpmm( 40.0);
  static public final int TAB_060 = Ausdruck.dpmm( 60.0);
  static public final int TAB_080 = Ausdruck.dpmm( 80.0);
  static public final int TAB_100 = Ausdruck.dpmm(100.0);
  static public final int TAB_120 = Ausdruck.dpmm(120.0);
  static public final int TAB_140 = Ausdruck.dpmm(140.0);
  static public final int TAB_160 = Ausdruck.dpmm(160.0);
  static public final int TAB_180 = Ausdruck.dpmm(180.0);
  static public final int TAB_200 = Ausdruck.dpmm(200.0);

  static public final Font FONT1 = new Font("SansSerif", Font.PLAIN, FONT1_SIZE);
  static public final Font FONT2 = new Font("SansSerif", Font.PLAIN, FONT2_SIZE);
  static public final Font FONT3 = new Font("SansSerif", Font.PLAIN, FONT3_SIZE);

  /**
   * Filled only by the Karte constructor or the setter, and null when createPrintJob failed or was
   * cancelled; the static print methods create their own job and never read this field.
   */
  private DocPrintJob printJob;



  /**
   * Creating the job here can open the printer dialog or error dialogs and can store null.
   */
  public Ausdruck(Karte karte) {
    printJob = createPrintJob(karte);
  }



  public Ausdruck() {
    printJob = null;
  }



  /**
   * Splits the rows of the map window's TissotFile into pages; element i of the result is the
   * index of the first row on page i, so the array length is the page count. The usable height is
   * the imageable height minus frame, header and footer, always assumed present here. Rows start
   * 32 mm down on the first page and 7 mm down on later pages, and each row takes 5 mm. Roughly,
   * with 100 mm usable height, row 11 brings y to 92 mm, leaving less than 10 mm, so the result is
   * {0, 12}.
   */
  private static int[] calcErsteZeileAufSeite(Karte karte, PageFormat pageFormat) {
    boolean isRahmenDrucken = true;
    boolean isKopfZeileDrucken = true;
    boolean isFussZeileDrucken = true;

    TissotFile tissotFile = Prg.hauptFenster.getMdiDesktop().getMdiFenster(karte.getIdMdi()).getTissotFile();
    int heightA = (int)Math.round(pageFormat.getImageableHeight() * RES_FAKTOR);
    int heightI = heightA;
    // Frame thickness arrives in points, is turned into millimetres by the inch ratio, then into
    // units; the minimum of 1 keeps at least one drawn line.
    int rahmenDicke = Math.max(1, dpmm(karte.getFormat().getRahmenDickePt() * Konst.UNIT_MM_PER_INCH
                                       / Konst.UNIT_POINTS_PER_INCH));
    // These deductions track the header and footer spacing used by the page painters: each header
    // text line costs its gap plus its font size.
    if (isRahmenDrucken) {
      heightI = heightA - (2 * rahmenDicke);
      if (isKopfZeileDrucken) {
        heightI = heightI - (dpmm(1.0) + Ausdruck.FONT1_SIZE);
        heightI = heightI - (dpmm(2.0) + Ausdruck.FONT2_SIZE);
        heightI = heightI - (dpmm(1.5) + Ausdruck.FONT2_SIZE);
        heightI = heightI - (dpmm(2.0));
        heightI = heightI - rahmenDicke;
      }
      if (isFussZeileDrucken) {
        heightI = heightI - rahmenDicke;
        heightI = heightI - (dpmm(2.0) + Ausdruck.FONT2_SIZE);
      }
    }
    int        seitenAnzahl  = 1;
    int[]      ersteZeileAufSeite  = null;
    int[]      ersteZeileAufSeiteClone;
    int        y;

    // With no rows the loop never runs and the result is {0}, one page starting at row 0.
    ersteZeileAufSeite = new int[seitenAnzahl];
    ersteZeileAufSeite[seitenAnzahl - 1] = 0;
    y = dpmm(32.0) + 5;
    for (int zeile = 0; zeile < tissotFile.getDatensatzCount(); zeile++) {
      y = y + dpmm(5.0);
      // The check on the last row stops a trailing empty page from being opened when the final row
      // itself reaches the 10 mm limit; the row that triggers the break stays on the current page.
      if (((heightI - y) < dpmm(10.0)) && (zeile < tissotFile.getDatensatzCount() - 1L)) {
        // The array is grown by one per page break by copying the old entries into a new array one
        // element longer.
        ersteZeileAufSeiteClone = ersteZeileAufSeite.clone();
        seitenAnzahl = seitenAnzahl + 1;
        ersteZeileAufSeite = new int[seitenAnzahl];
        for (int seite = 0; seite < seitenAnzahl - 1; seite++) {
          ersteZeileAufSeite[seite] = ersteZeileAufSeiteClone[seite];
        }
        ersteZeileAufSeite[seitenAnzahl - 1] = zeile + 1;
        // Later pages restart lower than the first page's 32 mm offset, since the first page
        // reserves extra room above its rows.
        y = dpmm(7.0) + 5;
      }
    }

    return ersteZeileAufSeite;
  }



  /**
   * Returns a job for the default printer without any dialog and without changing the DruckFormat.
   * Without a default printer it looks up services able to print a Pageable on A4. If there are
   * none it shows "no printer" and returns null. If there are some, the user picks one in a
   * dialog, and the dialog's orientation and area are copied back into the map's DruckFormat.
   * Cancelling the dialog also gives null. Every null result additionally shows the "job not
   * accepted" message.
   */
  static public DocPrintJob createPrintJob(Karte karte) {

    Debug.println("~~~~~ PintJob erstellen");
    DocPrintJob printJob = null;
    DruckFormat druckFormat = karte.getFormat();
    // 1000 is MediaPrintableArea.MM, so the DruckFormat area values are read and written in
    // millimetres.
    int idMeasureUnit = 1000;
    PrintRequestAttributeSet aset = null;
    DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
    PrintService[] service;
    PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
    if (printService != null) {
      printJob = printService.createPrintJob();
      if (printJob != null) {
        Debug.println("~~~~~ Verwende Standard-Drucker.");
      } else {
        Debug.println("~~~~~ Standard-Drucker kann keinen PrintJob erstellen.");
      }
    } else {
      Debug.println("~~~~~ Kein Standard-Drucker definiert.");
      aset = new HashPrintRequestAttributeSet();
      aset.add(MediaSizeName.ISO_A4);
      service = PrintServiceLookup.lookupPrintServices(flavor, aset);
      if ((service != null) && (service.length > 0)) {
        // The job name is the title of the map's MDI window, found through the main window by the
        // map's window id.
        aset.add(new JobName(Prg.hauptFenster.getMdiDesktop().getMdiFenster(karte.getIdMdi()).getName(), null));
        // DruckFormat orientation 1 (PageFormat.PORTRAIT) presets portrait; every other value
        // presets landscape.
        switch (druckFormat.getOrientation()) {
          case 1 :
            aset.add(OrientationRequested.PORTRAIT);
            break;
          default :
            aset.add(OrientationRequested.LANDSCAPE);
            break;
        }
        aset.add(new MediaPrintableArea(druckFormat.getX(), druckFormat.getY(),
                                        druckFormat.getWidth(), druckFormat.getHeight(), idMeasureUnit));
        // printDialog updates aset in place with the user's choices, which is why aset is read
        // again below; it returns null on cancel.
        printService = ServiceUI.printDialog(null,
                                             Prg.hauptFenster.getX(), Prg.hauptFenster.getY(),
                                             service, null, null, aset);
        if (printService != null) {
          printJob = printService.createPrintJob();
          if (printJob != null) {
            Debug.println("~~~~~ Verwende ausgew\u00e4hlten Drucker.");
            // Reverse variants collapse to the plain ones: portrait kinds store 1, all other
            // orientations store 0 (PageFormat.LANDSCAPE).
            if (printService.isAttributeCategorySupported(OrientationRequested.class)) {
              OrientationRequested orientation = (OrientationRequested)aset.get(OrientationRequested.class);
              if (orientation != null) {
                if (orientation.equals(OrientationRequested.PORTRAIT)) {
                  druckFormat.setOrientation(1);
                } else if (orientation.equals(OrientationRequested.REVERSE_PORTRAIT)) {
                  druckFormat.setOrientation(1);
                } else if (orientation.equals(OrientationRequested.LANDSCAPE)) {
                  druckFormat.setOrientation(0);
                } else if (orientation.equals(OrientationRequested.REVERSE_LANDSCAPE)) {
                  druckFormat.setOrientation(0);
                } else {
                  druckFormat.setOrientation(0);
                }
              }
            }
            // The area the user chose replaces the stored one, so later prints of this map start
            // from it.
            if (printService.isAttributeCategorySupported(MediaPrintableArea.class)) {
              MediaPrintableArea mediaPrintableArea = (MediaPrintableArea)aset.get(MediaPrintableArea.class);
              if (mediaPrintableArea != null) {
                druckFormat.setX((float)mediaPrintableArea.getX(idMeasureUnit));
                druckFormat.setY((float)mediaPrintableArea.getY(idMeasureUnit));
                druckFormat.setWidth((float)mediaPrintableArea.getWidth(idMeasureUnit));
                druckFormat.setHeight((float)mediaPrintableArea.getHeight(idMeasureUnit));
              }
            }
          } else {
            Debug.println("~~~~~ Ausgew\u00e4hlter Drucker kann keinen PrintJob erstellen.");
          }
        }
      } else {
        Debug.println("Ausdruck.createPrintJob()", "F E H L E R", "Kein Drucker vorhanden.");
        DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                  Texte.getString("bKarteDrucken", 1),
                                  DlgMeldung.getMessage("MESS_KEIN_DRUCKER_VORHANDEN"),
                                  JOptionPane.ERROR_MESSAGE);
      }
    }
    if (printJob == null) {
      Debug.println("Ausdruck.createPrintJob()", "F E H L E R", "Druck-Job wurde nicht angenommen.");
      DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                Texte.getString("bKarteDrucken", 1),
                                DlgMeldung.getMessage("MESS_DRUCKJOB_NICHT_ANGENOMMEN"),
                                JOptionPane.ERROR_MESSAGE);
    }
    Debug.println("~~~~~ PintJob erstellen (Ende)");
    return printJob;
  }



  /**
   * Converts millimetres to drawing units as mm × points per mm × RES_FAKTOR, rounded to the
   * nearest int; dpmm(5.0) is round(20 × UNIT_POINTS_PER_MM). The sign is kept, and dpmm(0.0) is
   * 0.
   */
  public static int dpmm(double mm) {
    return ((int)Math.round( mm
                              * Konst.UNIT_POINTS_PER_MM
                              * RES_FAKTOR ));
  }



  /**
   * Prints the map on one page and returns true only when the job was submitted without a
   * PrintException. A failed or cancelled job creation and a PrintException each show an error
   * dialog and return false. The wait cursor set before the work is restored on both of these
   * paths.
   */
  static public boolean karteDrucken(Karte karte) {
    Debug.println();
    Debug.println("~~~~~ DRUCKEN");
    boolean returnValue = false;
    Cursor cursor = Prg.hauptFenster.getCursor();
    DocPrintJob printJob = null;
    DruckFormat druckFormat = karte.getFormat();
    PrintRequestAttributeSet attset = null;
    Prg.hauptFenster.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    try {

      DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
      // The job is created before the PageFormat is built, because the dialog in createPrintJob
      // can change the orientation and area read below.
      printJob = createPrintJob(karte);
      if (printJob != null) {
        Paper paper = new Paper();
        PageFormat pageFormat = new PageFormat();
        // The paper is always A4 in size, whatever printer was chosen; only the imageable area
        // comes from the DruckFormat, converted from millimetres to points.
        double paperWidth  = Konst.UNIT_DIN_A4_WIDTH * Konst.UNIT_POINTS_PER_MM;
        double paperHeight = Konst.UNIT_DIN_A4_HEIGHT * Konst.UNIT_POINTS_PER_MM;
        paper.setSize(paperWidth, paperHeight);
        paper.setImageableArea((druckFormat.getX() * Konst.UNIT_POINTS_PER_MM),
                               (druckFormat.getY() * Konst.UNIT_POINTS_PER_MM),
                               (druckFormat.getWidth() * Konst.UNIT_POINTS_PER_MM),
                               (druckFormat.getHeight() * Konst.UNIT_POINTS_PER_MM));
        pageFormat.setPaper(paper);
        // PageFormat.setOrientation accepts only the PageFormat constants, so the DruckFormat must
        // hold 0, 1 or 2 here; createPrintJob writes only 0 or 1.
        pageFormat.setOrientation(karte.getFormat().getOrientation());
        Book book = new Book();
        // One Printable for one page; DruckseiteKarte answers every index other than 0 with
        // NO_SUCH_PAGE.
        book.append(new DruckseiteKarte(karte), pageFormat);
        Debug.println("~~~~~ " + book.getNumberOfPages() + " Seite(n) zum Drucken bereit");
        // attset stays null, so the job gets no request attributes and relies on the Book's
        // PageFormat.
        printJob.print(new SimpleDoc(book, flavor, null), attset);
        returnValue = true;
      } else {
        Debug.println("Ausdruck.karteDrucken()", "F E H L E R", "Druck-Job wurde nicht angenommen.");
        DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                  Texte.getString("bKarteDrucken", 1),
                                  DlgMeldung.getMessage("MESS_DRUCKJOB_NICHT_ANGENOMMEN"),
                                  JOptionPane.ERROR_MESSAGE);
      }
    } catch (PrintException ex) {
      Debug.println("Ausdruck.karteDrucken()", "F E H L E R", "Druck abgebrochen.");
      DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                Texte.getString("bKarteDrucken", 1),
                                DlgMeldung.getMessage("MESS_DRUCK_ABGEBROCHEN"),
                                JOptionPane.ERROR_MESSAGE);
    }
    Prg.hauptFenster.setCursor(cursor);
    Debug.println("~~~~~ DRUCKEN (Ende)");
    Debug.println();
    return returnValue;
  }



  /**
   * Prints the distortion table of the map's window and refuses with a message when that window's
   * TissotFile has no rows. Otherwise it follows the same steps as karteDrucken, except for two
   * things. The page is always landscape, and the page count comes from calcErsteZeileAufSeite.
   */
  static public boolean verzerrungswerteDrucken(Karte karte) {
    int idMdi = karte.getIdMdi();
    if (Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).getTissotFile().getDatensatzCount() <= 0L) {
      Debug.println("~~~~~ keine Verzerrungswerte vorhanden");
      DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                Texte.getString("bTissotDrucken", 1),
                                DlgMeldung.getMessage("MESS_KEINE_VERZERRUNGSWERTE"),
                                JOptionPane.ERROR_MESSAGE);
      return false;
    }
    Debug.println();
    Debug.println("~~~~~ DRUCKEN");
    boolean returnValue = false;
    Cursor cursor = Prg.hauptFenster.getCursor();
    DocPrintJob printJob = null;
    DruckFormat druckFormat = karte.getFormat();
    Prg.hauptFenster.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    try {
      DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
      printJob = createPrintJob(karte);
      if (printJob != null) {
        Paper paper = new Paper();
        PageFormat pageFormat = new PageFormat();
        double paperWidth  = Konst.UNIT_DIN_A4_WIDTH * Konst.UNIT_POINTS_PER_MM;
        double paperHeight = Konst.UNIT_DIN_A4_HEIGHT * Konst.UNIT_POINTS_PER_MM;
        paper.setSize(paperWidth, paperHeight);
        paper.setImageableArea((druckFormat.getX() * Konst.UNIT_POINTS_PER_MM),
                               (druckFormat.getY() * Konst.UNIT_POINTS_PER_MM),
                               (druckFormat.getWidth() * Konst.UNIT_POINTS_PER_MM),
                               (druckFormat.getHeight() * Konst.UNIT_POINTS_PER_MM));
        pageFormat.setPaper(paper);
        // Landscape is forced whatever the DruckFormat says; in landscape getImageableHeight
        // returns the paper's imageable width, and calcErsteZeileAufSeite measures rows against
        // that value.
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
        // Must run after the orientation is set, since the page split depends on the rotated
        // imageable height.
        int[] ersteZeileAufSeite = calcErsteZeileAufSeite(karte, pageFormat);
        Book book = new Book();
        // The same painter is registered once per page; it receives the first-row table so each
        // page index can find its rows.
        book.append(new DruckseiteVerzerrungswerte(karte, ersteZeileAufSeite), pageFormat, ersteZeileAufSeite.length);
        Debug.println("~~~~~ " + book.getNumberOfPages() + " Seite(n) zum Drucken bereit");
        printJob.print(new SimpleDoc(book, flavor, null), null);
        returnValue = true;
      } else {
        Debug.println("Ausdruck.verzerrungswerteDrucken()", "F E H L E R", "Druck-Job wurde nicht angenommen.");
        DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                  Texte.getString("bTissotDrucken", 1),
                                  DlgMeldung.getMessage("MESS_DRUCKJOB_NICHT_ANGENOMMEN"),
                                  JOptionPane.ERROR_MESSAGE);
      }
    } catch (PrintException ex) {
      Debug.println("Ausdruck.verzerrungswerteDrucken()", "F E H L E R", "Druck abgebrochen.");
      DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                Texte.getString("bTissotDrucken", 1),
                                DlgMeldung.getMessage("MESS_DRUCK_ABGEBROCHEN"),
                                JOptionPane.ERROR_MESSAGE);
    }
    Prg.hauptFenster.setCursor(cursor);
    Debug.println("~~~~~ DRUCKEN (Ende)");
    Debug.println();
    return returnValue;
  }






	public DocPrintJob getPrintJob() {
		return printJob;
	}

	/**
	 * Replacing the job here affects only this instance; the static print methods ignore it.
	 */
	public void setPrintJob(DocPrintJob printJob) {
		this.printJob = printJob;
	}



}
