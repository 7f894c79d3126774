package de.tormeBex.netz0602.gui.tissotFenster;

import de.tormeBex.netz0602.kartographie.TissotData;
import de.tormeBex.netz0602.misc.Konst;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
* Verwaltet den temporären RandomAccess-Dateistream für die physikalische 
* Vorhaltung der Verzerrungswerte (TissotData).
*/
public class TissotFile extends RandomAccessFile
   {
   // Selbstverwaltung:
   private File file;                                                            // Datei: Basisdatei für die Verzerrungswerte
   
   // Container:
   private long datensatzCount;                                                  // Anzahl Datensätze in Datei

   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Erzeugt den temporären RandomAccess-Dateistream für die physikalische Vorhaltung von TISSOT-Indikatrizen.               
    *                                           
    * @param idMdi  ID des selektierten MDI-Fensters, dessen Verzerrungen zu zeigen sind: 0..x
    * 
    * @throws FileNotFoundException, IOException, SecurityException
    */
   public TissotFile(int idMdi) throws FileNotFoundException, IOException, SecurityException
      {
      // One file per MDI window, in the "user" directory relative to the working directory. Mode
      // "rw" creates the file if it is missing and keeps any existing content.
      super( "user"+System.getProperty("file.separator")+"_tissot" + Konst.FMT_00.format(idMdi), "rw");
      // This path must match the one passed to super, because delete() removes the file through
      // this field.
      this.file = new File("user"+System.getProperty("file.separator")+"_tissot" + Konst.FMT_00.format(idMdi) );
      
      } // end TissotFile(int)
   
   /**
   * Datei löschen: 
   */ 
   public void delete()
      {
      if (file != null)
         { 
         file.delete();
         }
      } // end delete()      
   
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Liest den nächsten Tissot-Datensatz ab der aktuellen Dateiposition.  
    *
    * @return TissotData  Gelesene Dateninstanz, null=Fehler oder Dateiende
    */ 
   public TissotData readTissotData()
      {
      // Record layout: eight doubles in a fixed order, 8 bytes each, 64 bytes per record. The
      // order must match appendTissotData, and TissotData.length must equal the record size for
      // setDatensatzCount.
      TissotData tissotData = new TissotData();

      try
         {
         tissotData.u = readDouble();
         tissotData.v = readDouble();
         tissotData.lamdaU = readDouble();
         tissotData.lamdaV = readDouble(); 
         tissotData.lamda1 = readDouble();
         tissotData.lamda2 = readDouble();
         tissotData.s = readDouble();
         tissotData.w = readDouble();
         }
      catch (Exception ex) 
         { 
         // EOFException at end of file also lands here, so null marks both the end of the data and
         // a read error.
         tissotData = null;
         } 
      return tissotData;
      } // end readTissotData()

   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////39
   /**
    * Hängt Tissotdaten ans Ende der Datei an.  
    *
    * @param tissotData  Tissot-Daten, die ans Ende der Datei zu schreiben sind
    */ 
   public void appendTissotData(TissotData tissotData)
      {
      try
         {
         // Zeiger ans Ende setzen: 
         this.seek(this.length());
         
         // Schreibe Daten ans Ende:
         writeDouble(tissotData.u);
         writeDouble(tissotData.v);
         writeDouble(tissotData.lamdaU);
         writeDouble(tissotData.lamdaV);
         writeDouble(tissotData.lamda1);
         writeDouble(tissotData.lamda2);
         writeDouble(tissotData.s);
         writeDouble(tissotData.w);
         } // end try
      catch (Exception ex) { }
      } // end appendTissotData()
   
   /**
    * getter */
   public File getFile()
      {
      return this.file;
      } // end getFile()

   /**
    * Spezielle Zuweisung.              
    */
   public void setFile(File f)
      {
      this.file = f;
      }
   
   /**
    * getter */
   public long getDatensatzCount()
      {
      // The count is recomputed from the current file length on every call; the argument is
      // ignored.
      setDatensatzCount(0);                                                      // '0' wird ignoriert, weil er überschrieben wird
      return datensatzCount;
      } // end getDatensatzCount()

   /**
    * Spezielle Zuweisung.  
    *                                           
    * @param count  wird ignoriert: datensatzCount = Dateilänge / Datensatzlänge, 0 bei Fehler
    */
   public void setDatensatzCount(long count)
      {
      try
         {
         // Example: if TissotData.length is 64, a file of 640 bytes gives 10 records. Any
         // exception sets the count to 0.
         datensatzCount = Math.round(this.length() / TissotData.length);             // Berechnung datensatzCount
         }
      catch (Exception ex) { datensatzCount = 0; }
      } // end setDatensatzCount(long)
   
   } // end TissotFile class
