package de.tormeBex.netz0602.gui.tissotFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.drucken.DruckTexte;
import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.kartographie.TissotData;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.help.CSH;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

/*######################################################################################################################
 * Klasse TissotFenster
 *                                                               
 * Dialogfenster, das die kartenspezifischen Verzerrungswerte darstellt.
 *******************************************************************************************************************/
public class TissotFenster extends JDialog
   {
   static final long serialVersionUID = -6271061169972608645L;
   public static String helpIDPath;                                              // String für Typ der Direkthilfe: Pfad für Hilfedatensuche
   public static String helpIDTopic;                                             // String für Typ der Direkthilfe: JavaHelp Thema
   private ComponentAdapter componentListener;                                   // Beobachtet Ereignisse, die von diesem Fenster ausgelöst werden
   private WindowAdapter windowListener;                                         // Beobachtet Ereignisse, die von diesem Fenster ausgelöst werden
   private int tissotListeHeight;                                                // Global: Höhe der Verzerrungstabelle
   private int tissotListeWidth;                                                 // Global: Breite der Verzerrungstabelle
   private TissotListe tissotListe;                                              // Liste, auf der TISSOT-Indikatrizen dargestellt werden
   private TissotToolbar toolbar;                                                // Werkzeugleiste für TissotFenster
   private Dimension screenWorkSize = Tools.getScreenWorkSize();
   
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Konstruktor (Normalfall).  
    *
    * @param parent  Elternfenster
    * @param titel   Fenstertitel
    */
   public TissotFenster(JFrame parent, String titel)
      {
      // Sichtbare Komponenten erzeugen und einfügen:
      super(parent, titel, false);                                               // Dialog erzeugen, nicht modal
      // This must run before line 77. helpIDPath is static and is filled only here, and the list's
      // help ID is built from it, e.g. "tissotFenster.definitionen".
      this.initHelp();                                                           // Initialisiere kontextsensitive Direkthilfe
      initEventBeobachtung();                                                    // Events für Komponenten aufbauen

      CSH.setHelpIDString(this.getRootPane(), "guiGlobal.keinEintrag");          // Register standard dialog help

      // ThisWindowAdapter dereferences toolbar in windowActivated, so it must be assigned before
      // setVisible at the end of the constructor.
      this.toolbar = new TissotToolbar();                                        // Neue Toolbar erzeugen (Die Toolbar hat ihre eigenen Listener)
      this.getContentPane().add(toolbar, BorderLayout.NORTH);                    // Dem aktuellem Fenster Toolbar hinzufügen
      
      // Fenstereinstellungen setzen:
      tissotListeHeight = User.preferences.getTissotListeHeight();
      // These sizes are written back by ThisComponentAdapter on every resize, so a new window
      // opens at the last size the user set.
      tissotListeWidth = User.preferences.getTissotListeWidth();

      tissotListe = new TissotListe(tissotListeWidth, tissotListeHeight);        // Neue Tabelle der TissotListe erzeugen
      this.getContentPane().add(tissotListe, BorderLayout.CENTER);               // Auf Rahmen einfügen
      // Fills the table for the currently selected MDI window. Unlike update(int), this leaves the
      // title as passed in.
      tissotListe.update(Prg.hauptFenster.getMdiDesktop().getSelectedId());      // Tabelle mit Leben füllen
      CSH.setHelpIDString(tissotListe, TissotFenster.helpIDPath+"definitionen"); // Context-sensitive help on Tissot definitions

      // pack must come first, because the position below uses the packed width and height.
      this.pack();                                                               // Panel an Komponenten anpassen
      
      // Position unten rechts im Arbeitsbereich des Bildschirms setzen:  
      int x = Math.max( 0, screenWorkSize.width  - this.getWidth() );
      // Aligns the window to the bottom right of the work area. For example, a 1280x984 work area
      // and a 400x300 window give (880, 684). Math.max keeps a window larger than the work area at
      // 0 instead of a negative coordinate.
      int y = Math.max( 0, screenWorkSize.height - this.getHeight() ); 
      this.setLocation ( x, y );

      // Fenster sichtbar machen:
      this.setVisible(true);
      
      } // end TissotFenster(JFrame, String)
   
   /**
    * Leerer Konstruktor. */
   public TissotFenster()
      {
      } // end TissotFenster(),

   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Tissot-Fenster leeren.  
    *
    * @param idMdi  ID des selektierten MDI-Fensters, dessen Verzerrungen zu zeigen sind: 0..x
    * @param fileLeeren  true=lösche die angehängte Datendatei dieses Fenster
    */ 
   public void clear(int idMdi, boolean fileLeeren)
      {
      // Titel auf Standard setzen:
      this.setTitle(Texte.getString("tissotFenster") + " ...");

      // Auflistung der Verzerrungswerte löschen:
      tissotListe.clear(idMdi, fileLeeren);
      
      } // end clear(int, boolean)

   /**
   * Schließt das Tissot-Fenster über das Hauptfenster.
   */
   public void close()
      {
      // Lokale Tissot-Darstellung abschalten:
      Prg.hauptFenster.setLokaleTissotZeichnen(false);
      } // end close()
   
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Erzeuge Event-Beobachter für Komponenten.  
    */
   private void initEventBeobachtung()
      {
      // Event-Beobahter instanzieren:
      this.componentListener = new ThisComponentAdapter(); 
      this.windowListener = new ThisWindowAdapter(); 
      this.addComponentListener(componentListener);
      this.addWindowListener(windowListener);

      } // end initEventBeobachtung()
   
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Initialisiere kontextsensitive Direkthilfe.  
    */
   private void initHelp()
      {
      // Both fields are static, so every instance writes the same values. The trailing dot lets
      // keys be appended directly.
      TissotFenster.helpIDPath = "tissotFenster.";
      TissotFenster.helpIDTopic = "tv002";
      } // end initHelp()

   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Update Tissot-Fenster.
    *                                                              
    * @param idMdi  ID des selektierten MDI-Fensters, dessen Verzerrungen zu zeigen sind: 0..x
    */
   public void update(int idMdi)
      {
      // Titel mit MDI-Namen ergänzen:
      this.setTitle(Texte.getString("tissotFenster")+" "+Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi).getName());
      
      // Auflistung der Verzerrungswerte updaten:
      tissotListe.update(idMdi);
 
      } // end update(int)
   
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Schreibe Tissot-Daten der Karte in die angegebene Textdatei.  
    *
    * @param karte    Karte, aus der die Verzerrungswerte geschrieben werden sollen
    * @param file     Datei, in die die Verzerrungswerte geschrieben werden sollen
    *
    * @return true=ok, false=Fehler
    *
    * @see TissotFenster#verzerrungswerteSpeichernUnter(Karte)
    */ 
   public boolean verzerrungswerteSchreiben(Karte karte, File file) 
      {
      boolean isErfolg = false;
      BufferedWriter bufferedWriter = null;
      DruckTexte dt = new DruckTexte(karte, Konst.DRUCKTYP_VERZERRUNGSWERTE);
      String[] titelZeile = dt.getTitelZeile();                                  // Karten-Beschreibungszeilen
      String[] definition = dt.getDefinition();                                  // Tissot-Texte
      // The header and each row fill indices 0 to 7, so TissotData.count must be at least 8. The
      // count also sets the table width.
      String[] spalte = new String[TissotData.count];                            // Spalteninhalte der Tabelle (Tabellenzeilen)
      int[] lengthDefinition = new int[definition.length];                       // Länge der einzelnen Definitionen
      int t1,t2,t3;                                                              // Tabulatoren
      int breiteZwischenraum;                                                    // Breite Zwischenraum Tissot-Definitionen
      int spaltenbreite = 12;                                                    // Breite einer Tabellenspalte
      int breiteTabelle;                                                         // Breite der Tabelle
      int posX;                                                                  // x-Koordinate der Sollposition des Zeichenstrings

      // Berechne Tabulaturen, Abstände, ...
      // Definitionslängen berechnen:
      for (int i=0; i < definition.length; i++)
         {
         // The code reads indices 0 to 7, so getDefinition must supply at least eight entries.
         lengthDefinition[i] = definition[i].length();
         }

      // Abstandstabs berechnen:                                              
      t1 = Math.max(lengthDefinition[0], lengthDefinition[1]) + 5;               // Tab 1
      // The second column holds definitions 2 to 5 (2 and 3 beside columns one and three, 4 and 5
      // alone below), so its tab is the longest of these four plus a 5-character gap.
      t2 = Math.max( Math.max(lengthDefinition[2], lengthDefinition[3]), Math.max(lengthDefinition[4], lengthDefinition[5]) ) + 5; // Tab 2
      // The third column is last on its line, so it gets no trailing gap.
      t3 = Math.max(lengthDefinition[6], lengthDefinition[7]);                   // Tab 3 

      breiteZwischenraum = t1 + t2 + t3;                                         // Gesamtbreite der Definitionszeilen
      // Every column is spaltenbreite characters wide and right-aligned. For example, 8 columns of
      // 12 give 96.
      breiteTabelle = spaltenbreite * TissotData.count;                          // Breite der Tabelle insgesamt
      // Indents the table so it is centred under the definition block. For example, a block width
      // of 120 and a table width of 96 give posX 12. If the table is wider than the block, the
      // indent is clamped to 0.
      posX = Math.max( 0, (breiteZwischenraum - breiteTabelle) / 2 ); // Einrückung der Tabelle 

      TissotData tissotData = null;
      // Rows come from the TissotFile of the MDI window that owns this map, which is not
      // necessarily the currently selected window.
      TissotFile tissotFile = Prg.hauptFenster.getMdiDesktop().getMdiFenster(karte.getIdMdi()).getTissotFile(); 
      
      // Schreibercontainer erzeugen:
      try { bufferedWriter = new BufferedWriter(new FileWriter(file));  }
      catch (java.io.IOException ex) 
         { 
         // If the output file cannot be opened, nothing is written and false is returned, so the
         // caller shows its error dialog.
         Debug.println("TissotFenster.verzerrungswerteSchreiben()", "IOException", "FEHLER: Kann bufferedWriter nicht erzeugen."); 
         return false; 
         } 
      catch (java.lang.SecurityException ex) 
         { 
         Debug.println("TissotFenster.verzerrungswerteSchreiben()", "SecurityException", "FEHLER: Kann bufferedWriter nicht erzeugen."); 
         return false; 
         } 
      
      // Schreibe einzelne Zeilen in Datei:
      try
         {
         // Auflisten evtl. Titel / Infos zur Karte (nicht Muss):
         if ( titelZeile.length > 0 ) { bufferedWriter.write(titelZeile[0] + Konst.NEW_LINE); }  
         // At most four title lines are written; any further entries of titelZeile are left out.
         if ( titelZeile.length > 1 ) { bufferedWriter.write(titelZeile[1] + Konst.NEW_LINE); }  
         if ( titelZeile.length > 2 ) { bufferedWriter.write(titelZeile[2] + Konst.NEW_LINE); }  
         if ( titelZeile.length > 3 ) { bufferedWriter.write(titelZeile[3] + Konst.NEW_LINE); }
         
         // Auflistung der Indikatriz-Bedingungen, CENTER (nicht Muss):
         bufferedWriter.write(Tools.repeat("_", Math.max(breiteZwischenraum, breiteTabelle))   + Konst.NEW_LINE);  
         bufferedWriter.write(Konst.NEW_LINE);                                                  
         // Padding with t1 minus the entry's own length makes the next column start at the same
         // position on every line. Because each tab exceeds its entries' lengths by 5, the padding
         // is at least 5 spaces.
         bufferedWriter.write(definition[0]+Tools.repeat(" ", t1- lengthDefinition[0])+definition[2]+Tools.repeat(" ", t2-lengthDefinition[2])+definition[6] + Konst.NEW_LINE);
         bufferedWriter.write(definition[1]+Tools.repeat(" ", t1- lengthDefinition[1])+definition[3]+Tools.repeat(" ", t2-lengthDefinition[3])+definition[7] + Konst.NEW_LINE);
         // Definitions 4 and 5 have no partner in column one, so they are indented by the full
         // first tab.
         bufferedWriter.write(Tools.repeat(" ", t1)+definition[4]  + Konst.NEW_LINE);                            
         bufferedWriter.write(Tools.repeat(" ", t1)+definition[5]  + Konst.NEW_LINE);                            
         bufferedWriter.write(Konst.NEW_LINE);                                                  
         bufferedWriter.write(Konst.NEW_LINE);
         
         // Verzerrungswerte / Tissot auflisten:
         // Tabellenkopf in Datei speichern:
         spalte[ 0] = "u";
         spalte[ 1] = "v";
         spalte[ 2] = "k";
         spalte[ 3] = "h";
         spalte[ 4] = "a";
         spalte[ 5] = "b";
         spalte[ 6] = "S";
         spalte[ 7] = "W";
         bufferedWriter.write(Tools.repeat(" ", posX) + Tools.repeat(" ", spaltenbreite - spalte[ 0].length()) + spalte[ 0] 
                                                      + Tools.repeat(" ", spaltenbreite - spalte[ 1].length()) + spalte[ 1]
                                                      + Tools.repeat(" ", spaltenbreite - spalte[ 2].length()) + spalte[ 2]
                                                      + Tools.repeat(" ", spaltenbreite - spalte[ 3].length()) + spalte[ 3]
                                                      + Tools.repeat(" ", spaltenbreite - spalte[ 4].length()) + spalte[ 4]
                                                      + Tools.repeat(" ", spaltenbreite - spalte[ 5].length()) + spalte[ 5]
                                                      + Tools.repeat(" ", spaltenbreite - spalte[ 6].length()) + spalte[ 6]
                                                      + Tools.repeat(" ", spaltenbreite - spalte[ 7].length()) + spalte[ 7] 
                                                      + Konst.NEW_LINE);                              

         // Trennlinie:
         bufferedWriter.write(Tools.repeat(" ", posX) + Tools.repeat("_", breiteTabelle) + Konst.NEW_LINE);
         bufferedWriter.write(Konst.NEW_LINE);
         
         // Tissot-Daten in Datei schreiben:
         // Dateizeiger positionieren:
         try
            { 
            // Rewind to the first record. Appends leave the file pointer at the end, so without
            // this seek the loop would start at end of file and write an empty table. If the seek
            // fails, the writer is closed here and no rows are written.
            tissotFile.seek(0); 
            }
         catch (Exception ex) 
            { 
            Debug.println("TissotFenster.verzerrungswerteSchreiben()", "Exception", "FEHLER: Kann Datenzeiger nicht positionieren."); 
            bufferedWriter.close();
            return false; 
            } 
         // readTissotData returns null both at end of file and on any read error, so a damaged or
         // truncated last record simply ends the listing.
         while ((tissotData=tissotFile.readTissotData()) != null)
            {
            // Winkelaufbereitung (Rad ==> Deg):
            spalte[ 0] = Konst.FMT_0_00000.format(Formeln.round(Math.toDegrees(tissotData.u), 5));
            spalte[ 1] = Konst.FMT_0_00000.format(Formeln.round(Math.toDegrees(tissotData.v), 5));
            // Verzerrungswerte runden:
            spalte[ 2] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamdaU, 5));
            spalte[ 3] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamdaV, 5));
            spalte[ 4] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamda1, 5));
            spalte[ 5] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamda2, 5));
            spalte[ 6] = Konst.FMT_0_00000.format(Formeln.round(tissotData.s, 5));
            spalte[ 7] = Konst.FMT_0_00000.format(Formeln.round(tissotData.w, 5));
             
            // Zeile in Puffer sammeln:
            bufferedWriter.write(Tools.repeat(" ", posX) + Tools.repeat(" ", spaltenbreite - spalte[ 0].length()) + spalte[ 0] 
                                                         + Tools.repeat(" ", spaltenbreite - spalte[ 1].length()) + spalte[ 1]
                                                         + Tools.repeat(" ", spaltenbreite - spalte[ 2].length()) + spalte[ 2]
                                                         + Tools.repeat(" ", spaltenbreite - spalte[ 3].length()) + spalte[ 3]
                                                         + Tools.repeat(" ", spaltenbreite - spalte[ 4].length()) + spalte[ 4]
                                                         + Tools.repeat(" ", spaltenbreite - spalte[ 5].length()) + spalte[ 5]
                                                         + Tools.repeat(" ", spaltenbreite - spalte[ 6].length()) + spalte[ 6]
                                                         + Tools.repeat(" ", spaltenbreite - spalte[ 7].length()) + spalte[ 7] 
                                                         + Konst.NEW_LINE);                              
            } // end while
         } // end try
       catch (IOException ex) 
         { 
         Debug.println("TissotFenster.verzerrungswerteSchreiben()", "IOException", "FEHLER: Kann Daten nicht schreiben."); 
         try { bufferedWriter.close(); } catch (IOException exClose) { }
         return false;
         } 
      
      // Schließen:
      try { bufferedWriter.close(); isErfolg = true; } 
      catch (java.io.IOException ex) 
         {
         Debug.println("TissotFenster.verzerrungswerteSchreiben()", "IOException", "FEHLER: Kann bufferedWriter nicht schließen.");
         return false;            
         }                                                           
      
      // return success:
      return isErfolg;
      
      } // end verzerrungswerteSchreiben(Karte, File)

   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Speichere Indikatrizendaten (Verzerrungen) unter bestimmtem Namen.
    *
    * @param karte  Karte, aus der die Daten gespeichert werden sollen
    *
    * @see TissotFenster#verzerrungswerteSchreiben(Karte, File)
    */
   public void verzerrungswerteSpeichernUnter(Karte karte)
      {
      File file = null;
      int antwortId = 0;
      
      // Filter für Dateneinschränkung erzeugen (1.EBENE Klassen-Scoop):
      FileFilter fileFilter = new FileFilter()
         {
         public boolean accept(File f)
            {
            // Directories must be accepted so the user can navigate through them. Files are
            // matched on ".txt" regardless of case.
            if (f.isDirectory()) { return true ; }

            return f.getName().toLowerCase().endsWith("." + "txt".toLowerCase());
            }
         public String getDescription()
            {
            return Texte.getString("filterNameTissot")+" (*." + "txt".toLowerCase() + ")";
            }
         };                                                                             
      
      // Dialogfenster erzeugen:
      boolean isDateiUeberschreiben = false;
      // The loop repeats only when the user declines to overwrite an existing file. Cancel, a
      // completed save and a failed save all end it.
      while (isDateiUeberschreiben == false)
         { 
         // Set to true at the start of each pass, so any path other than a declined overwrite ends
         // the loop.
         isDateiUeberschreiben = true;                                                  // Überschreibbestätigung zurücksetzen   
         
         // A new chooser is created on each pass, starting in the "maps" directory relative to the
         // working directory.
         JFileChooser fc = new JFileChooser(new File("maps"));
         fc.setDialogTitle(Texte.getString("bTissotSpeichern", 1));                     // Dateisuchfenster Beschriftung
         fc.addChoosableFileFilter(fileFilter);                                         // Datentypen beschränken
         fc.setMultiSelectionEnabled(false);                                            // Keine Mehrfachauswahl
         if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
            {
            file = fc.getSelectedFile();
            // wenn keine Endung 'txt', eine neue anfügen:   
            if (!file.getPath().toLowerCase().endsWith("." + "txt".toLowerCase()))                            
               { 
               // Example: "werte" becomes "werte.txt". The check ignores case, so "WERTE.TXT" is
               // kept as it is.
               file = new File(file.getPath()+"."+"txt".toLowerCase()); 
               }
            // Soll Datei ersetzt werden?
            if (file.exists()) 
               { 
               // Answer 0 confirms overwriting; any other answer reopens the chooser without
               // writing.
               antwortId = DlgMeldung.showMessageDlg(Prg.hauptFenster, Texte.getString("bTissotSpeichern", 1), DlgMeldung.getMessage("MESS_DATEI_EXISTIERT_BEREITS"), 3, 0); 
               if (antwortId != 0) 
                  { 
                  isDateiUeberschreiben = false;            // Überschreibbestätigung zurücksetzen   
                  continue;
                  }
               } // end if
            // Daten schreiben:   
            if ( !this.verzerrungswerteSchreiben(karte, file) )                                
               {  
               // A failed save is only reported; the loop still ends.
               DlgMeldung.showMessageDlg(Prg.hauptFenster, Texte.getString("bTissotSpeichern", 1), DlgMeldung.getMessage("MESS_DATEI_SPEICHERN_NICHT_MOEGLICH"), 2); 
               } // end if
            } // end if
         } // end while   
      
      } // end verzerrungenSpeichernUnter(karte)

   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39                  
   /**
    * Gibt die Tissot-Liste dieses Fensters zurück.            
    */
   public TissotListe getTissotListe()
      {
      return this.tissotListe;             
      
      } // end getTissotListe()
   
   /**
    * Spezielle Zuweisung.              
    * 
    * @param tl  Objekt, das die Liste mit den Tissot-Indikatrizen darstellt
    */
   public void setTissotListe(TissotListe tl)
      {
      this.tissotListe = tl;
      }
   
   /**
    * Gibt die Werkzeugleiste dieses Fensters zurück.            
    */
   public TissotToolbar getToolbar()
      {
      return this.toolbar;             
      
      } // end getToolbar()
   
   /**
    * Spezielle Zuweisung.              
    * 
    * @param tb  Werkzeugleiste dieses Fensters
    */
   public void setToolbar(TissotToolbar tb)
      {
      this.toolbar = tb;
      }
   
   /**
    * Ereignisbeobachter, spricht auf Ereignisse der Komponente an.
    * Passt die Tabelle an und merkt sich die Größe der Tissot-Liste.
    *
    */ 
   class ThisComponentAdapter extends ComponentAdapter
      {
      /**
       * Komponente wurde in ihrer Größe geändert.
       */
      public void componentResized(ComponentEvent componentEvent)
         {
         // Methode der Superklasse aufrufen:
         super.componentResized(componentEvent);

         // Abbrechen, wenn die Komponente keine Instanz von TissotFenster ist:
         if (!(componentEvent.getSource() instanceof TissotFenster)) 
            { 
            // The cast below depends on this check.
            return; 
            }
            
         TissotFenster tissotFenster = (TissotFenster) componentEvent.getSource();
       
         // ScrollPane der Tabelle dynamisch vergrößern
         tissotFenster.getTissotListe().getTabelle().setScrollPaneHeight(tissotFenster.getTissotListe().getTabelle().getParent().getHeight());
         // Stores the list's actual size so the constructor of the next window can restore it.
         User.preferences.setTissotListeHeight(tissotFenster.getTissotListe().getHeight());
         User.preferences.setTissotListeWidth(tissotFenster.getTissotListe().getWidth());
         } // end componentResized(ComponentEvent)
     
      } // end ThisComponentAdapter

   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39                  
   /**
    * Ereignisbeobachter, spricht auf Ereignisse der Komponente an.
    * Zeigt die Direkthilfe nur, solange dieses Fenster aktiv ist.
    *                                                                                     
    */
   class ThisWindowAdapter extends WindowAdapter
      {
      /**
       * The direct-help button is visible only while this window is active.
       */
      public void windowActivated(WindowEvent event) 
         {
         // Direkthilfe sichtbar schalten:
         TissotFenster.this.toolbar.getBTissotDirekthilfe().setVisible(true);
         }
      /**
       * Only switches off local Tissot drawing in the main window. Hiding the dialog is left to
       * the JDialog default close operation.
       */
      public void windowClosing(WindowEvent windowEvent) 
         {
         // Tissot-Fenster verlassen:
         TissotFenster.this.close();
         }
      public void windowDeactivated(WindowEvent event) 
         {
         // Direkthilfe unsichtbar schalten:
         TissotFenster.this.toolbar.getBTissotDirekthilfe().setVisible(false);
         }
         
      } // end ThisWindowAdapter class
   
   } // end TissotFenster class
