package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.drucken.DruckFormat;
import de.tormeBex.netz0602.gui.NetzBildPanel;
import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.gui.tissotFenster.TissotFile;
import de.tormeBex.netz0602.kartographie.Entwurf;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.kartographie.Kartenbezugssystem;
import de.tormeBex.netz0602.kartographie.TissotIndikatrix;
import de.tormeBex.netz0602.kartographie.UTMREFsystem;
import de.tormeBex.netz0602.kartographie.UrbildPunkt;
import de.tormeBex.netz0602.kartographie.Zeichnung;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * MdiFenster.java<br /><br />
 * Programmfenster: <b>Karte</b> zeichnen<br /><br />
 */
public class MdiFenster extends JInternalFrame implements InternalFrameListener,
                                                          KeyListener,
                                                          MouseListener,
                                                          MouseMotionListener,
                                                          PropertyChangeListener
{
   static final long serialVersionUID = -907532102242612363L;

   /**
    * Entwurf wurde zum Erzeugen der Karte noch nicht ausgew&auml;hlt.
    */
   public static final int ENTWURF_UNBEKANNT = 1;

   /**
    * Entwurf wurde zum Erzeugen der Karte ausgew&auml;hlt.
    */
   public static final int ENTWURF_GEWAEHLT = 2;

   /**
    * Karte wurde gezeichnet.
    */
   public static final int ENTWURF_GEZEICHNET = 3;

   /**
    * Was XMLEncoder f&uuml;r eine Karte schreibt: diese Elemente und Klassen, keine Methoden und Felder.
    */
   private static final Set<String> KARTEN_ELEMENTE = Set.of("java", "object", "void", "array", "null", "string", "char",
                                                             "boolean", "byte", "short", "int", "long", "float", "double");
   private static final Set<String> KARTEN_KLASSEN = Set.of(Karte.class.getName(), Entwurf.class.getName(),
                                                            Kartenbezugssystem.class.getName(), DruckFormat.class.getName(),
                                                            "int");

   private boolean datenAusDatei;
   private boolean entwurfGewaehlt;
   private boolean karteGezeichnet;
   private boolean karteSpeichernUnterAbgebrochen;
   private boolean karteVeraendert;
   private boolean modusAusschneiden;
   private Color cBackgroundKarteAusschnitt;
   private Cursor crosshairCursor, defaultCursor, waitCursor;
   private int idMdi, kartenListeZeile, modusAusschneidenX0, modusAusschneidenY0;
   private Karte karte;
   private Karte [] karteUndo;
   private NetzBildPanel panelKarte, panelKarteAusschnitt;
   private String name;
   private TissotFile tissotFile;

   /**
    * Setzt die Eigenschaften des Fensters,
    *  - erzeugt im Hauptfenster ein <i>MDI-Fenster</i><br />
    *  - erzeugt das Bilddatei-Panel<br />
    *  - legt die Undo-/Redo-Karten an
    *
    * @param   id             Fensternummer
    * @param   x              X-Coordinate of the window
    * @param   y              Y-Coordinate of the window
    * @param   width          Fensterbreite in Pixel
    * @param   height         Fensterh&ouml;he in Pixel
    * @param   isMaximized    True, wenn Fenster maximiert angezeigt wird.
    */
   public MdiFenster(int id, int x, int y, int width, int height, boolean isMaximized)
   {
      super(Texte.getString("karte") + String.valueOf(id), true, true, true, true);

      // Fenster zum MDI hinzufuegen
      Prg.hauptFenster.getMdiDesktop().add(this);
      idMdi = id;

      name = super.getTitle();

      // create new map
      karte = new Karte(id);

      // Bilddatei-Panel initialisieren
      panelKarte = new NetzBildPanel(this, this);

      // Karten-Ausschnitt initialisieren
      panelKarteAusschnitt = null;

      // update list of maps
      kartenListeZeile = getDesktopPane().getAllFrames().length - 1;

      // initiale Werte
      karteVeraendert = false;
      entwurfGewaehlt = false;  // map projection is not chosen yet
      karteGezeichnet = false;  // map is not drawn yet
      datenAusDatei = false;    // map data are not from file

      // Cursor
      crosshairCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
      defaultCursor = Cursor.getDefaultCursor();
      waitCursor = new Cursor(Cursor.WAIT_CURSOR);

      // initiale Werte Modus "Ausschneiden"
      modusAusschneiden = false;
      cBackgroundKarteAusschnitt = new Color(0x00, 0x80, 0xFF, 0x60);

      karteSpeichernUnterAbgebrochen = false;

      // vielfache Undo-/Redo-Bearbeitungen der Karte:
      // Initialisierung von 10 alten + aktueller + 10 neuesten Karten
      karteUndo = new Karte[21];
      // > alle karteUndo[] anlegen
      for (int k = 0; k <= 20; k++)
      {
         karteUndo[k] = new Karte(id);
      }

      try
      {
         // create file for Tissot
         tissotFile = new TissotFile(id);
      }
      catch (Exception ex)
      {}

      // set properties
      addInternalFrameListener(this);
      addPropertyChangeListener(this);
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      setFocusable(true);

      this.setFrameIcon(Tools.getImageIconAusDatei( this.getClass(), Konst.PATH_IMAGES + "iconImageNetz.gif" ));

      super.setBounds(x, y, width, height);

      try
      {
         setMaximum(isMaximized);
      }
      catch (java.beans.PropertyVetoException ex)
      {
         Debug.println("MdiFenster.setMaximum()", String.valueOf(ex));
      }

      getContentPane().add(panelKarte);
      setToolTipText(super.getTitle());

      Prg.hauptFenster.getStatusBar()
            .writeLabelText(Texte.getString("entwurfWaehlen"), 0, true, true);
   }

   /**
    * Initializes a window
    */
   public MdiFenster()
   {
      super();
   }

   /**
    * Closes the current map window. If the map was modified,
    * the user is asked whether to save it first.
    *
    * @return True if the window was closed, false if the user canceled closing the window.
    */
   public boolean close()
   {
      boolean returnValue = false;
      boolean isCanceled = false;

      // make sure the frame is selected
      if (!this.isSelected())
      {
         try
         {
            this.setSelected(true);
         }
         catch (java.beans.PropertyVetoException ex)
         {
            Debug.println("MdiFenster.close()", String.valueOf(ex));
         }
      } // if

      if (karteVeraendert)
      {
         int antwortId;

         // ask user on saving the modified map
         antwortId = DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                               Texte.getString("bKarteSpeichern", 1),
                                               DlgMeldung.getMessage("MESS_KARTE_ZUERST_SPEICHERN"),
                                               2,
                                               1);

         // process user response
         switch (antwortId)
         {
            case 0:
               this.karteSpeichernUnterAbgebrochen = false;
               Prg.hauptFenster.initSpeichern();
               if (this.karteSpeichernUnterAbgebrochen)
               {
                  isCanceled = true;
               }
               else
               {
                  isCanceled = false;
               } // if
               break;

            case 1:
               isCanceled = false;
               break;

            case 2:
               isCanceled = true;
               break;
         } // switch (antwortId)
      } // if (karteVeraendert)

      if (!isCanceled)
      {
         dispose();

         try
         {
            tissotFile.close();
            tissotFile.delete();
         }
         catch (Exception e)
         {}

         // delete map in window
         panelKarte.setBild(null);

         // remove current map window from MDI
         Prg.hauptFenster.getMdiDesktop().setMdiFenster(idMdi, null);

         // select next object at top of desktop
         Prg.hauptFenster.getMdiDesktop().selectAnotherFrame();

         // update maplist
         Prg.hauptFenster.getKartenListe().update(this.idMdi);

         returnValue = true;

      } // if

      return returnValue;

   } // close

   /**
    * Converts the screen position of the mouse to geographic coordinates
    * and shows longitude (u) and latitude (v).
    * UTM coordinates are added if the map projection has the id 10307.
    *
    * @param mouseX    Mouse position x
    * @param mouseY    Mouse position y
    */
   private void geoKoordinatenZeigen(int mouseX, int mouseY)
   {
      Entwurf entwurf = karte.getEntwurf();
      String textVU = "", textUTM = "", textSb = "", textLb = "";
      Point pt;
      double mouseUDeg, mouseVDeg, uGrad, uMinuten, vGrad, vMinuten;
      String richtungU, richtungV;
      UrbildPunkt pK;
      boolean gkLabelShow = false;

      // tansfer Mouse  x,y to cartesian  x,y
      pt = Formeln.transformScreenToCartesianCoordinates(mouseX, mouseY,
                                                         panelKarte.getWidth(),
                                                         panelKarte.getHeight(),
                                                         entwurf);

      // coordinates close to zero
      if (Math.abs(pt.x) < 1)
      {
         pt.x = (int)Formeln.eps(pt.x, 1d);
      }
      if (Math.abs(pt.y) < 1)
      {
         pt.y = (int)Formeln.eps(pt.y, 1d);
      } // if

      if (Formeln.isPunktInKarte(pt.x, pt.y, entwurf))
      {
         // Bildschirm relativ zur  Bildschirmmitte  zu Kartenposition
         pK = new UrbildPunkt(pt.x, pt.y, entwurf);

         // geografische Position auf der Karte in °:'
         mouseUDeg = Formeln.round(Formeln.normiereLaengengradDegree(Math.toDegrees(pK.u)), 5);
         mouseVDeg = Formeln.round(Math.toDegrees(pK.v), 5);

         if (   (-180 <= mouseUDeg && mouseUDeg <= 180)
             && (- 90 <= mouseVDeg && mouseVDeg <=  90))
         {
            // Universal Transverse Mercator Reference System
            if (entwurf.getId() == 10307)
            {
               textUTM = "   |   UTM:  " +
                         UTMREFsystem.koordinaten(Math.toRadians(mouseUDeg),
                                                  Math.toRadians(mouseVDeg),
                                                  entwurf);
            }

            // absolute Koordinaten  u  in Grad:Minuten O/W
            richtungU = (mouseUDeg < 0) ? " W" :
                           " " + Texte.getString("letterOST");

            mouseUDeg = Math.abs(mouseUDeg);
            uGrad = Formeln.trunc(mouseUDeg);
            uMinuten = Math.abs(Math.abs(mouseUDeg - uGrad) * 60);

            // absolute Koordinaten  v  in Grad:Minuten N/S
            richtungV = (mouseVDeg < 0) ? " S   " : " N   ";
            mouseVDeg = Math.abs(mouseVDeg);
            vGrad = Formeln.trunc(mouseVDeg);
            vMinuten = Math.abs((mouseVDeg - vGrad) * 60);

            textVU = Konst.FMT_08.format(vGrad) +
                     Konst.FMT_12.format(vMinuten) +
                     richtungV +
                     Konst.FMT_09.format(uGrad) +
                     Konst.FMT_12.format(uMinuten) +
                     richtungU;

            // Text fuer Statuszeile und gkLabel
            textSb = getName() + ":   " + textVU + textUTM;
            textLb = textVU + textUTM;
            gkLabelShow = true;
         }
         else
         {
            textSb = "";
            panelKarte.gkLabel.setVisible(false);
         } // if
      }
      else
      {
         textSb = "";
         panelKarte.gkLabel.setVisible(false);
      } // if


      if (Prg.hauptFenster.getStatusBar().isVisible())
      {
         // show coordinates in StatusBar
         Prg.hauptFenster.getStatusBar().writeLabelText(textSb, 0, true, true);
      }
      else
      {
         // show coordinates with gkLabel
         if (gkLabelShow)
         {
            panelKarte.gkLabelShow(textLb, mouseX, mouseY);
         } // if
      } // if

   } // geoKoordinatenZeigen

   public final int idx(int offset)
   {
      return 10 + offset;
   }

   /**
    * Karte ausschneiden: Mitte des markierten Rechtecks wird Kartenmitte,
    * die Karte wird passend vergroessert
    *   x1y1     x2y1
    *    .--------.
    *    |        |
    *    |        |
    *    '--------'
    *   x1y2     x2y2
    */
   private void karteAusschneiden(int mouseX, int mouseY)
   {
      BufferedImage ausschnittBild = null;
      Entwurf entwurf = karte.getEntwurf();
      int x1, y1, x2, y2, xMitte, yMitte;
      double streckfaktor;
      int bildWidth, bildHeight, rahmenDicke, padding;
      JPanel pSchatten;
      int[] p1p2;
      Point pt;
      UrbildPunkt pK;

      // normiere beide Punkte PI und PII und puffere beide Punkte (corner) ab
      p1p2 = Formeln.normiereRechteck(modusAusschneidenX0, modusAusschneidenY0,
                                      mouseX, mouseY, panelKarte.getSize());
      x1 = p1p2[0];
      y1 = p1p2[1];
      x2 = p1p2[2];
      y2 = p1p2[3];

      // calculate dimension of new map (as fragment of old map)
      bildWidth = x2 - x1 + 1;
      bildHeight = y2 - y1 + 1;

      if ((bildWidth > 1) && (bildHeight > 1))
      {
         rahmenDicke = panelKarteAusschnitt.getRahmenDicke();
         padding = 10;

         // copy selected area to panel
         try
         {
            ausschnittBild = panelKarte.getBild().getSubimage(x1 - panelKarte.getBildX(),
                                                              y1 - panelKarte.getBildY(),
                                                              bildWidth,
                                                              bildHeight);
         }
         catch (RasterFormatException ex)
         {
            Debug.println("MdiFenster.karteAusschneiden()", String.valueOf(ex));
            this.panelKarteAusschnitt.setVisible(false);
            this.panelKarte.remove(panelKarteAusschnitt);
            this.panelKarteAusschnitt = null;
            return;
         }

         this.panelKarteAusschnitt.setBild(ausschnittBild);
         this.panelKarteAusschnitt.setBildLocation(rahmenDicke, rahmenDicke);
         this.panelKarteAusschnitt.setBounds(x1 - padding, y1 - padding, bildWidth + (2 * rahmenDicke), bildHeight + (2 * rahmenDicke));

         // draw background of rectangle with shadow effect
         pSchatten = new JPanel();
         pSchatten.setBounds(this.panelKarteAusschnitt.getX() + padding, // x
                             this.panelKarteAusschnitt.getY() + padding, // y
                             this.panelKarteAusschnitt.getWidth(),       // width
                             this.panelKarteAusschnitt.getHeight());     // height
         pSchatten.setBackground(cBackgroundKarteAusschnitt);
         panelKarte.add(pSchatten);
         pSchatten.setVisible(true);

         // update panel (map window) and its content (the fragment)
         panelKarte.paintAll(panelKarte.getGraphics());

         // center of selected area (P)
         xMitte = x1 + bildWidth / 2;
         yMitte = y1 + bildHeight / 2;

         // transfer screen coordinates xMitte, yMitte to cartesian coordinates
         pt = Formeln.transformScreenToCartesianCoordinates(xMitte,
                                                            yMitte,
                                                            panelKarte.getWidth(),
                                                            panelKarte.getHeight(),
                                                            entwurf);

         // center point inside the map
         if (Formeln.isPunktInKarte(pt.x, pt.y, entwurf))
         {
            pK = new UrbildPunkt(pt.x, pt.y, entwurf);
            entwurf.setMitteU(Math.toDegrees(pK.u));
            entwurf.setMitteV(Math.toDegrees(pK.v));

            // take smaller scale factor: panel dimension / bild dimension
            streckfaktor = Math.min((double)panelKarte.getWidth() / bildWidth,
                                    (double)panelKarte.getHeight() / bildHeight);
            if (1 <= streckfaktor)
            {
               // new magnified radius = old radius * scaling factor
               karte.setRadius(karte.getRadius() * streckfaktor);
               setKarteVeraendert(true);
               karteToScreen(0);
            } // if

         } // if

         // remove ausschnittBild from panel
         pSchatten.setVisible(false);
         panelKarteAusschnitt.setVisible(false);
         ausschnittBild.flush();

         this.panelKarte.remove(panelKarteAusschnitt);
         this.panelKarteAusschnitt = null;

         this.panelKarte.remove(pSchatten);
         pSchatten = null;
      }
      else
      {
         DlgMeldung.showMessageDlg(this,
                                   Texte.getString("bAnsichtModusAusschneiden", 1),
                                   DlgMeldung.getMessage("MESS_KARTENAUSSCHNITT_KEIN_RECHTECK"),
            0);
         this.panelKarteAusschnitt.setVisible(false);
         this.panelKarte.remove(panelKarteAusschnitt);
         this.panelKarteAusschnitt = null;
      } // if

   } // karteAusschneiden

   /**
    * Karte ausschneiden: Ausschneiden hat begonnen
    *
    * @param mouseX    Mouse position x
    * @param mouseY    Mouse position y
    */
   private void karteAusschneidenInit(int mouseX, int mouseY)
   {
      // puffer "erster Punkt"  x0/y0
      modusAusschneidenX0 = mouseX;
      modusAusschneidenY0 = mouseY;

      // Rechteckfenster von Ausschnitt-Punkt Punkt0 zu aktuellem Mouse-Punkt x/y
      panelKarteAusschnitt = new NetzBildPanel(modusAusschneidenX0,   // x
                                               modusAusschneidenY0,   // y
                                               0,                     // width
                                               0,                     // height
                                               1,                     // bildImageType
                                               cBackgroundKarteAusschnitt);

      panelKarteAusschnitt.setBorder(BorderFactory.createLineBorder(Color.BLUE, panelKarteAusschnitt.getRahmenDicke()));
      panelKarte.add(panelKarteAusschnitt);
      panelKarteAusschnitt.setVisible(true);

   } // karteAusschneidenInit

   /**
    * Karte aus Datei (XML) einlesen
    *
    * @param  idMdi
    * @param  file
    * @return false if reading the map failed
    *         true  if okay
    */
   public boolean karteLesen(int idMdi, File file)
   {
      boolean isErfolg = false;

      try (XMLDecoder dec = new XMLDecoder(kartenDatei(file)))
      {
         karte = (Karte)dec.readObject();
         karte.setIdMdi(idMdi);
         isErfolg = true;
      }
      catch (IOException | RuntimeException ex)  // XMLDecoder reports a file that is no map at run time
      {
         Debug.println("MdiFenster.karteLesen(" + file.getPath() + ")",
                       String.valueOf(ex));
      } // try catch

      if (isErfolg)
      {
         User.preferences.addFileToRecentFileList(file.getPath());
         Prg.hauptFenster.getMenu().getMKarte().updateRecentFileList();
      } // if

      datenAusDatei = isErfolg;  // map data from file

      return isErfolg;

   } // karteLesen

   /**
    * &Ouml;ffnet eine Kartendatei f&uuml;r den XMLDecoder, wenn sie nur enth&auml;lt, was XMLEncoder
    * f&uuml;r eine Karte schreibt; aus einer fremden Datei baut der Decoder sonst beliebige Objekte
    * und ruft deren Methoden auf.
    *
    * @param  file
    * @return der gepr&uuml;fte Inhalt der Datei, einmal gelesen
    * @throws IOException wenn die Datei nicht lesbar ist oder anderes als eine Karte enth&auml;lt
    */
   private static InputStream kartenDatei(File file) throws IOException
   {
      byte[] inhalt = Files.readAllBytes(file.toPath());

      try
      {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
         factory.newSAXParser().parse(new ByteArrayInputStream(inhalt), new DefaultHandler()
         {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attr) throws SAXException
            {
               String klasse = attr.getValue("class");
               boolean erlaubt = KARTEN_ELEMENTE.contains(qName) && attr.getValue("method") == null
                                 && attr.getValue("field") == null;

               if (klasse == null)
               {
                  erlaubt &= !"class".equals(attr.getValue("property"));  // getClass() leads out of the map
               }
               else
               {
                  erlaubt &= (qName.equals("java") ? XMLDecoder.class.getName().equals(klasse) : KARTEN_KLASSEN.contains(klasse))
                             && attr.getValue("property") == null && attr.getValue("index") == null;
               } // if

               if (!erlaubt)
               {
                  throw new SAXException("<" + qName + "> is no part of a map");
               } // if
            }
         });
      }
      catch (ParserConfigurationException | SAXException ex)
      {
         throw new IOException(ex);
      } // try catch

      return new ByteArrayInputStream(inhalt);

   } // kartenDatei

   /**
    * Aktuelle Karte in der MDI-Umgebung zeichnen
    *
    * @param  shift  -1 shift one map back (for undo function), or
    *                 0 insert current  map, or
    *                 1 shift one map ahead (for redo function)
    */
   public void karteToScreen(int shift)
   {
      int KARTE_BILD_WIDTH = panelKarte.BILD_WIDTH;
      int KARTE_BILD_HEIGHT = panelKarte.BILD_HEIGHT;
      Cursor cursorHauptFenster = Prg.hauptFenster.getCursor();
      Cursor cursorMdiFenster = this.getCursor();
      GraphicsConfiguration gfxConf;
      BufferedImage karteBild;
      Graphics2D g2D;

      Prg.hauptFenster.setCursor(waitCursor);
      this.setCursor(waitCursor);

      // delete all data in file for local Tissot
      try
      {
         tissotFile.setLength(0L);
      }
      catch (IOException ex) {};

      // create compatible image for the map
      gfxConf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
      karteBild = gfxConf.createCompatibleImage(KARTE_BILD_WIDTH, KARTE_BILD_HEIGHT);
      g2D = (Graphics2D)karteBild.getGraphics();

      // draw map
      new Zeichnung(karte,                   // karte
                    g2D,                     // g2D
                    Konst.DEVICE_SCREEN,     // device
                    0,                       // cx
                    0,                       // cy
                    KARTE_BILD_WIDTH,        // width
                    KARTE_BILD_HEIGHT);      // height

      // set map, location and draw
      panelKarte.setBild(karteBild);
      panelKarte.setBildLocation((this.getContentPane().getWidth() - KARTE_BILD_WIDTH) / 2,
                                 (this.getContentPane().getHeight() - KARTE_BILD_HEIGHT) / 2);
      panelKarte.invalidate();
      panelKarte.repaint();
      karteGezeichnet = true;

      // shift maps in undo object
      shiftKarteUndo(shift);

      // update local tissot
      if (Prg.hauptFenster.isLokaleTissotZeichnen() &&
          Prg.hauptFenster.getTissotFenster() != null)
      {
         Prg.hauptFenster.getTissotFenster().update(this.idMdi);
      } // if

      // update menus
      Prg.hauptFenster.update(this.idMdi);

      this.setCursor(cursorMdiFenster);
      Prg.hauptFenster.setCursor(cursorHauptFenster);

   } // karteToScreen

   public void kartePositionieren()
   {
      // map is plotted - set position
      if (karteGezeichnet)
      {
         panelKarte.setBildLocation((this.getContentPane().getWidth() - panelKarte.getBild().getWidth()) / 2,
                                    (this.getContentPane().getHeight() - panelKarte.getBild().getHeight()) / 2);
      } // if

   } // kartePositionieren

   /**
    * Aktion wiederherstellen (Strg+Y)
    */
   public void karteRedo()
   {
      if (karteGezeichnet && karteUndo[idx(1)].isUndoEnabled())
      {
         karte = (Karte)karteUndo[idx(1)].clone(idMdi);
         karteToScreen(1);
      } // if

   } // karteRedo

   /**
    * Writes the map to a disk file
    *
    * @param  file
    * @return true if the file was written
    */
   public boolean karteSpeichern(File file)
   {
      String ext = "";
      boolean isErfolg = false;

      // NTZ files are stored with XMLEncoder, all other formats with ImageIO.write()
      if (file.getPath().toLowerCase().endsWith(".ntz"))
      {
         ext = "ntz";
      }
      else if (file.getPath().toLowerCase().endsWith(".bmp"))
      {
         ext = "bmp";
      }
      else if (file.getPath().toLowerCase().endsWith(".gif"))
      {
         ext = "gif";
      }
      else if (file.getPath().toLowerCase().endsWith(".jpeg"))
      {
         ext = "jpeg";
      }
      else if (file.getPath().toLowerCase().endsWith(".png"))
      {
         ext = "png";
      } // if

      if (ext.equals(""))
      {
         return false;
      } // if

      if (ext.equals("ntz"))
      {
         try
         {
            XMLEncoder enc = new XMLEncoder(new FileOutputStream(file));
            enc.writeObject(karte);
            enc.close();
            isErfolg = true;
         }
         catch (IOException ex)
         {
            Debug.println("MdiFenster.karteSpeichern(" + file.getPath() + ")",
                          String.valueOf(ex));
         } // try catch

         if (isErfolg)
         {
            name = karte.getDateiName();
            this.setTitle(name + ": " + karte.getEntwurf().getName());
            this.setToolTipText(name);
            karteVeraendert = false;
            Prg.hauptFenster.getKartenListe().update(this.idMdi);
            Prg.hauptFenster.getMenu().getMFenster().getMFensterOffeneFenster().getMFensterOffenesFenster()[this.idMdi].setText(this.getTitle());
            User.preferences.addFileToRecentFileList(file.getPath());
            Prg.hauptFenster.getMenu().getMKarte().updateRecentFileList();
         }
         else
         {
            karte.setDateiPfad(null);
         }
         this.datenAusDatei = isErfolg;
      }
      else // save map as bmp, gif, jpeg or png file
      {
         try
         {
            isErfolg = ImageIO.write(this.getPanelKarte().getBild(), ext, file);
         }
         catch (IOException ex)
         {
            Debug.println("MdiFenster.karteSpeichern(" + file.getPath() + ")",
                          String.valueOf(ex));
         } // try catch

      } // if
      return isErfolg;

   } // karteSpeichern

   /**
    * Karte unter gewaehltem Dateinamen im Verzeichnis "maps" speichern
    */
   public void karteSpeichernUnter()
   {
      boolean isKarteFreigegeben = false;
      File file = null;
      String path = "", name = "", ext = "", description = "";
      int antwortId = 0;
      karteSpeichernUnterAbgebrochen = false;

      // initiate file chooser
      JFileChooser fc = new JFileChooser(new File("maps"));
      fc.setDialogTitle(Texte.getString("bKarteSpeichern", 1));
      fc.setMultiSelectionEnabled(false);
      fc.addChoosableFileFilter(new FileNameExtensionFilter(Texte.getString("filterNameKarte") +
                                                            "  ( *." + "ntz" + " )",
                                                            "ntz"));
      fc.addChoosableFileFilter(new FileNameExtensionFilter("Windows Bitmap  ( *.bmp )", "bmp"));
      fc.addChoosableFileFilter(new FileNameExtensionFilter("Graphics Interchange Format  ( *.gif )", "gif"));
      fc.addChoosableFileFilter(new FileNameExtensionFilter("JPEG File Interchange Format  ( *.jpeg )", "jpeg"));
      fc.addChoosableFileFilter(new FileNameExtensionFilter("Portable Network Graphics  ( *.png )", "png"));

      // check if user canceled dialog or
      // overwrite approved file in dialog
      while (!isKarteFreigegeben)
      {
         isKarteFreigegeben = true;

         if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
         {
            // get selected file
            file = fc.getSelectedFile();
            ext = "";

            // get extension from file filter
            description = fc.getFileFilter().getDescription();
            if (description.toLowerCase().contains("*.ntz"))
            {
               ext = "ntz";
            }
            else if (description.toLowerCase().contains("*.bmp"))
            {
               ext = "bmp";
            }
            else if (description.toLowerCase().contains("*.gif"))
            {
               ext = "gif";
            }
            else if (description.toLowerCase().contains("*.jpeg"))
            {
               ext = "jpeg";
            }
            else if (description.toLowerCase().contains("*.png"))
            {
               ext = "png";
            } // if
            name = file.getName();

            if (ext.equals(""))
            {
               // choosable file filter not used by user
               if      (name.toLowerCase().contains(".ntz"))
               {
                  ext = "ntz";
               }
               else if (name.toLowerCase().contains(".bmp"))
               {
                  ext = "bmp";
               }
               else if (name.toLowerCase().contains(".gif"))
               {
                  ext = "gif";
               }
               else if (name.toLowerCase().contains(".jpeg"))
               {
                  ext = "jpeg";
               }
               else if (name.toLowerCase().contains(".png"))
               {
                  ext = "png";
               }
               else // no known extension, use default
               {
                  ext = "ntz";
               } // if
            } // if

            // set extension (add to file)
            if (!file.getPath().toLowerCase().endsWith("." + ext))
            {
               file = new File(file.getPath() + "." + ext);
            } // if

            // make sure it gets overwritten only if approved by user
            if (file.exists())
            {
               antwortId = DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                                     Texte.getString("bKarteSpeichern", 1),
                                                     DlgMeldung.getMessage("MESS_KARTE_EXISTIERT_BEREITS"),
                  3, 0);

               if (antwortId != 0)
               {
                  isKarteFreigegeben = false;
               } // if
            } // if
         }
         else // user clicked CANCEL button
         {
            karteSpeichernUnterAbgebrochen = true;
         } // if
      } // while

      // check if dialog not canceled and overwrite approved
      if ((!karteSpeichernUnterAbgebrochen) && (isKarteFreigegeben))
      {
         if (ext.equals("ntz"))
         {
            // write NetZ file (Map as XML file)
            karte.setDateiPfad(file.getPath());

            if (!karteSpeichern(file))
            {
               DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                         Texte.getString("bKarteSpeichern", 1),
                                         DlgMeldung.getMessage("MESS_KARTE_SPEICHERN_NICHT_MOEGLICH"),
                  2);
            } // if
         }
         else
         {
            // write image file
            if (!karteSpeichern(file))
            {
               DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                         Texte.getString("bKarteSpeichern", 1),
                                         DlgMeldung.getMessage("MESS_KARTE_SPEICHERN_NICHT_MOEGLICH"),
                  2);
            } // if

            // additionally write NetZ file (Map as XML file)

            // remove image extension
            path = file.getPath();
            path = path.substring(0, path.length() - ext.length());

            // write file
            file = new File(path + "ntz");
            karte.setDateiPfad(file.getPath());

            if (!karteSpeichern(file))
            {
               DlgMeldung.showMessageDlg(Prg.hauptFenster,
                                         Texte.getString("bKarteSpeichern", 1),
                                         DlgMeldung.getMessage("MESS_KARTE_SPEICHERN_NICHT_MOEGLICH"),
                  2);
            } // if

         } // if
      } // if

   } // karteSpeichernUnter

   /**
    * Aktion r\u00fcckg\u00e4ngig machen (Strg+Z)
    */
   public void karteUndo()
   {
      if (karteGezeichnet && karteUndo[idx(-1)].isUndoEnabled())
      {
         karte = (Karte)karteUndo[idx(-1)].clone(idMdi);
         karteToScreen(-1);
      } // if

   } // karteUndo

   /**
    * Karte verschieben:  angeklickter Punkt wird neue Kartenmitte (u,v)
    *
    * @param mouseX    Mouse position x
    * @param mouseY    Mouse position y
    */
   private void karteVerschieben(int mouseX, int mouseY)
   {
      Entwurf entwurf = karte.getEntwurf();
      double mitteU, mitteV;
      Point pt;
      UrbildPunkt pK;

      // tansfer Mouse  x,y to cartesian  x,y
      pt = Formeln.transformScreenToCartesianCoordinates(mouseX, mouseY,
                                                         panelKarte.getWidth(),
                                                         panelKarte.getHeight(),
                                                         entwurf);

      // coordinates close to zero
      if (Math.abs(pt.x) < 1)
      {
         pt.x = (int)Formeln.eps(pt.x, 1d);
      }
      if (Math.abs(pt.y) < 1)
      {
         pt.y = (int)Formeln.eps(pt.y, 1d);
      } // if

      if (Formeln.isPunktInKarte(pt.x, pt.y, entwurf))
      {
         // Bildschirm-x,y zu Kartenposition
         pK = new UrbildPunkt(pt.x, pt.y, entwurf);

         // neue Kartenmitte setzen  ...  aber nur wenn neues u,v Kartencentrum anders
         mitteU = Math.toDegrees(pK.u);
         mitteV = Math.toDegrees(pK.v);
         if ((mitteU != entwurf.getMitteU()) || (mitteV != entwurf.getMitteV()))
         {
            entwurf.setMitteU(Math.toDegrees(pK.u));
            entwurf.setMitteV(Math.toDegrees(pK.v));
            setKarteVeraendert(true);
            karteToScreen(0);
         } // if
      }
      else
      {
         Debug.println("MdiFenster.karteVerschieben()", "W a r n u n g",
                       "Maus-Click bei (" + pt.x + ", " + pt.y + ") nicht in Karte.");
      } // if

   } // karteVerschieben

   // draws the local Tissot indicatrix at the mouse position and updates the Tissot list
   private void lokaleTissotIndikatrixZeichnen(int mouseX, int mouseY)
   {
      Entwurf entwurf = karte.getEntwurf();
      Graphics2D g2D;
      Point pt;
      int panelWidth = panelKarte.getWidth();
      int panelHeight = panelKarte.getHeight();
      int zeile;
      Shape indikatrixShape = null;

      // tansfer Mouse  x,y to cartesian  x,y
      pt = Formeln.transformScreenToCartesianCoordinates(mouseX, mouseY, panelWidth, panelHeight, entwurf);

      // coordinates close to zero
      if (Math.abs(pt.x) < 1)
      {
         pt.x = (int)Formeln.eps(pt.x, 1d);
      }
      if (Math.abs(pt.y) < 1)
      {
         pt.y = (int)Formeln.eps(pt.y, 1d);
      } // if

      if (Formeln.isPunktInKarte(pt.x, pt.y, entwurf))
      {
         TissotIndikatrix tissotIndikatrix = new TissotIndikatrix(pt.x, pt.y, Konst.DEVICE_SCREEN, entwurf);

         // draw the local Tissot indicatrix
         indikatrixShape = tissotIndikatrix.getShape();
         if (indikatrixShape != null)
         {
            g2D = (Graphics2D)panelKarte.getGraphics();
            Formeln.g2DTransform(g2D, false, true, karte.isRotated(), true, panelWidth, panelHeight, 0d, entwurf);
            g2D.setColor(new Color(karte.getFarbeLtBkR(), karte.getFarbeLtBkG(), karte.getFarbeLtBkB()));
            g2D.draw(indikatrixShape);

            // release local colors etc.
            g2D.dispose();

            // update local Tissot
            if (Prg.hauptFenster.getTissotFenster() != null)
            {
               zeile = (int)tissotFile.getDatensatzCount() - 1;
               Prg.hauptFenster.getTissotFenster().getTissotListe()
                  .schreibeZeile(tissotIndikatrix.getTissotData(), zeile);
               Prg.hauptFenster.getTissotFenster().getTissotListe().
                  ensureVisible(Prg.hauptFenster.getTissotFenster().getTissotListe().getTabelle(), zeile, true);
            } // if

         } // if
      }
      else
      {
         Debug.println("MdiFenster.lokaleTissotIndikatrixZeichnen()", "W a r n u n g",
                       "Maus-Click bei (" + pt.x + ", " + pt.y + ") nicht in Karte.");
      } // if

   } // lokaleTissotIndikatrixZeichnen

   /**
    * Positions the map and paints the window.
    *
    * @param g   Grafik
    */
   @Override
   public void paint(Graphics g)
   {
      // position map
      kartePositionieren();

      // paint window
      super.paint(g);

   } // paint

   /**
    * Shifts the maps in the undo array and updates
    * the undo/redo buttons
    *
    * @param  shift  -1 shift one map back (for undo function), or
    *                 0 insert current  map, or
    *                 1 shift one map ahead (for redo function), or
    *                 2 only update the undo/redo buttons
    */
   private void shiftKarteUndo(int shift)
   {
      int k;

      switch (shift)
      {
         case -1:
            for (k = idx(10); k >= idx(-9); k--) // k from 10 to -9
            {
               // [10] < [9] ... [-9] < [-10]
               if (karteUndo[k-1].isUndoEnabled())
               {
                  karteUndo[k] = (Karte)karteUndo[k-1].clone(idMdi);
               } // if
               karteUndo[k].setUndoEnabled(karteUndo[k-1].isUndoEnabled());
            } // for k
            karteUndo[idx(-10)].setUndoEnabled(false);
            Prg.hauptFenster.getToolBar().getBUndo().setEnabled(karteUndo[idx(-1)].isUndoEnabled());
            break;

            case 0:
            for (k = idx(-10); k <= idx(-1); k++) // k from -10 to -1
            {
               // [-10] < [-9] ... [-1] < [0]
               if (karteUndo[k+1].isUndoEnabled())
               {
                  karteUndo[k] = (Karte)karteUndo[k+1].clone(idMdi);
               } // if
               karteUndo[k].setUndoEnabled(karteUndo[k+1].isUndoEnabled());
            } // for k
            karteUndo[idx(0)] = (Karte)karte.clone(idMdi);
            karteUndo[idx(0)].setUndoEnabled(true);

            for (k = idx(1); k <= idx(10); k++) // k from 1 to 10
            {
               karteUndo[k].setUndoEnabled(false);
            } // for k
            break;

            case 1:
            for (k = idx(-10); k <= idx(9); k++) // k from -10 to 9
            {
               // [-10] < [-9] ... [9] < [10]
               if (karteUndo[k+1].isUndoEnabled())
               {
                  karteUndo[k] = (Karte)karteUndo[k+1].clone(idMdi);
               } // if
               karteUndo[k].setUndoEnabled(karteUndo[k+1].isUndoEnabled());
            } // for k
            karteUndo[idx(10)].setUndoEnabled(false);
            Prg.hauptFenster.getToolBar().getBRedo().setEnabled(karteUndo[idx(1)].isUndoEnabled());
            break;

            case 2:
            Prg.hauptFenster.getToolBar().getBUndo().setEnabled(karteUndo[idx(-1)].isUndoEnabled());
            Prg.hauptFenster.getToolBar().getBRedo().setEnabled(karteUndo[idx(1)].isUndoEnabled());
            break;
      } // switch

   } // shiftKarteUndo

   public int getIdMdi()
   {
      return idMdi;
   }

   public void setIdMdi(int idMdi)
   {
      this.idMdi = idMdi;
   }

   public int getKartenListeZeile()
   {
      return kartenListeZeile;
   }

   public void setKartenListeZeile(int kartenListeZeile)
   {
      this.kartenListeZeile = kartenListeZeile;
   }

   public Karte getKarte()
   {
      return karte;
   }

   public void setKarte(Karte karte)
   {
      this.karte = karte;
   }

   public Karte[] getKarteUndo()
   {
      return karteUndo;
   }

   public void setKarteUndo(Karte[] karte)
   {
      this.karteUndo = karte;
   }

   public Karte getKarteUndo(int index)
   {
      return karteUndo[index];
   }

   public void setKarteUndo(int index, Karte karte)
   {
      this.karteUndo[index] = karte;
   }

   public NetzBildPanel getPanelKarte()
   {
      return panelKarte;
   }

   public void setPanelKarte(NetzBildPanel panel)
   {
      this.panelKarte = panel;
   }

   public boolean isKarteVeraendert()
   {
      return karteVeraendert;
   }

   public void setKarteVeraendert(boolean karteVeraendert)
   {
      this.karteVeraendert = karteVeraendert;
   }

   public boolean isEntwurfGewaehlt()
   {
      return entwurfGewaehlt;
   }

   public void setEntwurfGewaehlt(boolean entwurfGewaehlt)
   {
      this.entwurfGewaehlt = entwurfGewaehlt;
   }

   public boolean isKarteGezeichnet()
   {
      return karteGezeichnet;
   }

   public void setKarteGezeichnet(boolean karteGezeichnet)
   {
      this.karteGezeichnet = karteGezeichnet;
   }

   public boolean isDatenAusDatei()
   {
      return datenAusDatei;
   }

   public void setDatenAusDatei(boolean datenAusDatei)
   {
      this.datenAusDatei = datenAusDatei;
   }

   @Override
   public String getName()
   {
      return name;
   }

   @Override
   public void setName(String newName)
   {
      name = newName;
   }

   public TissotFile getTissotFile()
   {
      return tissotFile;
   }

   public void setTissotFile(TissotFile tf)
   {
      tissotFile = tf;
   }

   /**
    * From javax.swing.event.InternalFrameListener
    *
    * @param event   Frame has been activated.
    */
   @Override
   public void internalFrameActivated(InternalFrameEvent event)
   {
      Prg.hauptFenster.getMdiDesktop().setSelectedId(idMdi);
      Prg.hauptFenster.update(idMdi);

      // update menu
      Prg.hauptFenster.getMenu().getMFenster().getMFensterOffeneFenster().mFensterOffeneFensterUpdate(this.idMdi, Konst.GUI_FRAME_ACTIVATED);

      // show local tissot
      if (Prg.hauptFenster.isLokaleTissotZeichnen() && Prg.hauptFenster.getTissotFenster() != null)
      {
         Prg.hauptFenster.getTissotFenster().update(this.idMdi);
      }

   } // internalFrameActivated

   @Override
   public void internalFrameClosed(InternalFrameEvent event)
   {
      // update menu
      Prg.hauptFenster.getMenu().getMFenster().getMFensterOffeneFenster().mFensterOffeneFensterUpdate(this.idMdi, Konst.GUI_FRAME_CLOSED);
   } // internalFrameClosed

   @Override
   public void internalFrameClosing(InternalFrameEvent event)
   {
      close();
   } // internalFrameClosing

   @Override
   public void internalFrameDeactivated(InternalFrameEvent event)
   {
      Prg.hauptFenster.getMdiDesktop().setSelectedId(0);
      Prg.hauptFenster.update(0);

      // update menu
      Prg.hauptFenster.getMenu().getMFenster().getMFensterOffeneFenster().mFensterOffeneFensterUpdate(this.idMdi, Konst.GUI_FRAME_DEACTIVATED);

      // local tissot
      if (Prg.hauptFenster.isLokaleTissotZeichnen() && Prg.hauptFenster.getTissotFenster() != null)
      {
         // clear local tissot of this window
         Prg.hauptFenster.getTissotFenster().clear(this.idMdi, false);
      }

   } // internalFrameDeactivated

   @Override
   public void internalFrameDeiconified(InternalFrameEvent event)
   {}

   @Override
   public void internalFrameIconified(InternalFrameEvent event)
   {}

   /**
    * Invoked when an internal frame is opened
    * > Kartenauswahl im Menue "Fenster"
    *
    * @param event   Frame has been opened.
    */
   @Override
   public void internalFrameOpened(InternalFrameEvent event)
   {
      // update menu
      Prg.hauptFenster.getMenu().getMFenster().getMFensterOffeneFenster().mFensterOffeneFensterUpdate(this.idMdi, Konst.GUI_FRAME_OPENED);

   } // internalFrameOpened

   /**
    * Invoked when a key has been pressed.
    *
    * @param event   Taste wurde gedrueckt.
    */
   @Override
   public void keyPressed(KeyEvent event)
   {} // keyPressed

   /**
    * Invoked when a key has been released.
    *  Strg-Y Redo
    *  Strg-Z Undo
    *
    * @param event   Taste wurde losgelassen.
    */
   @Override
   public void keyReleased(KeyEvent event)
   {
      switch (event.getKeyCode())
      {
         case KeyEvent.VK_Y:
            if ((event.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0)
            {
               karteRedo();      // Redo-Funktion
            } // if
            break;

         case KeyEvent.VK_Z:
            if ((event.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0)
            {
               karteUndo();      // Undo-Funktion
            } // if
            break;

      } // switch

   } // keyReleased

   /**
    * Invoked when a key has been typed.
    *
    * @param event   Taste wurde angeklickt.
    */
   @Override
   public void keyTyped(KeyEvent event)
   {} // keyTyped

   /**
    * Invoked when an mouse button has been clicked (pressed and released).
    *  - left click: move map or draw local Tissot indicatrix
    *  - right click: show projection data
    *
    * @param event Mouse event
    */
   @Override
   public void mouseClicked(MouseEvent event)
   {
      switch (event.getButton())
      {
         case MouseEvent.BUTTON1: // left click
            if (Prg.hauptFenster.isModusVerschieben() && karteGezeichnet && this.isSelected())
            {
               karteVerschieben(event.getX(), event.getY());
            } // if
            if (Prg.hauptFenster.isLokaleTissotZeichnen() && karteGezeichnet && this.isSelected())
            {
               lokaleTissotIndikatrixZeichnen(event.getX(), event.getY());
            } // if
            break;

         case MouseEvent.BUTTON3: // right click
            // show data of current map presented with the active window
            if (karteGezeichnet)
            {
               Prg.showDlgEntwurfsdaten(idMdi);
            } // if
            break;

      } // switch

   } // mouseClicked

   /**
    * Invoked when the mouse enters a component.
    *
    * @param event   Mouse enters a surface.
    */
   @Override
   public void mouseEntered(MouseEvent event)
   {
      // mouse enters inner card window, pointer becomes a cruciform cursor (+)

      if (Prg.hauptFenster.isGeoKoordinatenZeigen() && karteGezeichnet && this.isSelected())
      {
         this.setCursor(crosshairCursor);
      }
      // in cut mode keep the default cursor
      if (modusAusschneiden)
      {
         this.setCursor(defaultCursor);
      } // if
   } // mouseEntered

   /**
    * Invoked when the mouse leaves a component.
    *
    * @param event   Mouse leaves a surface.
    */
   @Override
   public void mouseExited(MouseEvent event)
   {
      // mouse leaves inner card window, pointer becomes arrow cursor (default)
      this.setCursor(defaultCursor);

      // clear status bar
      Prg.hauptFenster.getStatusBar().writeLabelText("", 0, true, true);

      // hide  gkLabel
      panelKarte.gkLabel.setVisible(false);

   } // mouseExited

   /**
    * Invoked when an mouse button has been pressed on a component.
    *
    * @param event   mouse event
    */
   @Override
   public void mousePressed(MouseEvent event)
   {
      switch (event.getButton())
      {
         case MouseEvent.BUTTON1: // left mouse button
            // select map fragment (ausschneiden, mark point I)
            if (Prg.hauptFenster.isModusAusschneiden() && karteGezeichnet && this.isSelected() && !modusAusschneiden)
            {
               modusAusschneiden = true;

               // default cursor while cutting
               // see also mouseEntered() und mouseDragged()
               this.setCursor(defaultCursor);
               karteAusschneidenInit(event.getX(), event.getY());
            } // if
            break;

      } // switch

   } // mousePressed

   /**
    * Invoked when an mouse button has been released on a component.
    *  - finishes cutting out a map fragment
    *
    * @param event   Mouse event
    */
   @Override
   public void mouseReleased(MouseEvent event)
   {
      // mouse button is released,
      // so pointer becomes a cruciform cursor (+)
      if (Prg.hauptFenster.isGeoKoordinatenZeigen() && karteGezeichnet && this.isSelected())
      {
         this.setCursor(crosshairCursor);
      } // if

      // finish cutting
      if (modusAusschneiden)
      {
         karteAusschneiden(event.getX(), event.getY());
         modusAusschneiden = false;
      } // if

   } // mouseReleased

   /**
    * Invoked when the mouse is moved in a component
    *  while a mouse button is pressed.
    *  - resizes the rectangle of the map fragment
    *
    * @param event Mouse event
    */
   @Override
   public void mouseDragged(MouseEvent event)
   {
      int p1p2[] = new int[2];
      int height = 0, width = 0;
      Dimension panelSize;

      if (modusAusschneiden)
      {
         // normiere und puffere beide Punkte (corner)
         panelSize = panelKarte.getSize();
         p1p2 = Formeln.normiereRechteck(modusAusschneidenX0, modusAusschneidenY0, event.getX(), event.getY(), panelSize);

         // calculate rectanlge size
         width = p1p2[2] - p1p2[0] + 1;
         height = p1p2[3] - p1p2[1] + 1;


         if ((event.getX() >= panelSize.width) && (event.getY() >= panelSize.height))
         {
            panelKarteAusschnitt.setBounds(p1p2[0] - 1, p1p2[1] - 1, width, height);
         }
         else
         {
            panelKarteAusschnitt.setBounds(p1p2[0], p1p2[1], width + 1, height + 1);
         } // if


         panelKarteAusschnitt.setBounds(p1p2[0], p1p2[1], width, height);
      } // if

      // show geographic coordinates (center of the fragment while cutting)
      if (Prg.hauptFenster.isGeoKoordinatenZeigen() && karteGezeichnet && this.isSelected())
      {
         if (modusAusschneiden)
         {
            geoKoordinatenZeigen(p1p2[0] + (width / 2), p1p2[1] + (height / 2));
         }
         else
         {
            geoKoordinatenZeigen(event.getX(), event.getY());
         } // if
      } // if

   } // mouseDragged

   /**
    * Invoked when the mouse is moved in a component.
    *
    * @param event Mouse event
    */
   @Override
   public void mouseMoved(MouseEvent event)
   {
      // show geographic coordinates
      if (Prg.hauptFenster.isGeoKoordinatenZeigen() && karteGezeichnet && this.isSelected())
      {
         geoKoordinatenZeigen(event.getX(), event.getY());
      } // if

   } // mouseMoved

   /**
    * From java.beans.PropertyChangeListener
    *
    * @param e   Property has been changed.
    */
   @Override
   public void propertyChange(PropertyChangeEvent e)
   {} // propertyChange


} // MdiFenster
