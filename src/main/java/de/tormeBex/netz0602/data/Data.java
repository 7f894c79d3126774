package de.tormeBex.netz0602.data;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.gui.logoFenster.LogoFenster;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;

//=========================================================================
/**
Lesen der NDAT-Polygon-, Orts- und Wrack-Daten in geographische
Datenstrukturen und Herstellen der Verbindung zur Entwurfsdatenbank
(Konfigurationsdatei Konst.PATH_ENTWURFSDATEN_CONFIG).
*/
//=========================================================================
public class Data
{
//statische Konstanten
  /** Angeforderte Polygondaten enthalten alle Kontinente außer der Antarktis. */
  public static final int POLYGONDATEN_ALLE_AUSSER_ANTARKTIS = 1;
  /** Angeforderte Polygondaten enthalten die Antarktis. */
  public static final int POLYGONDATEN_ANTARKTIS = 2;

//statische Variablen
  /** Verbindung zur Datenbank */
  public static Connection conEntwurfsDaten;
  /** Array mit geographischen Polygondaten aller Kontinente außer der Antarktis. */
  public static GeoPolygon[] geoPolygon;
  /** Array mit geographischen Polygondaten der Antarktis. */
  public static GeoPolygon[] geoPolygonAntarktis;
  /** Array mit geographischen Ortsdaten. */
  public static GeoOrt[] geoOrt;
  /** Array mit geographischen Wrackdaten. */
  public static GeoWrack[] geoWrack;

//interne Variablen
  private LogoFenster logoFenster;


//-------------------------------------------------------------------------
/**
Konstruktor.
@param logoFenster Das 'LogoFenster'-Objekt. Dieses wird zur Übertragung
                   des Status beim Lesen in die geographischen Datenstrukturen
                   benötigt.
**/
//-------------------------------------------------------------------------
public Data(LogoFenster logoFenster)
{
// Initialisierung der internen Variablen
  this.logoFenster = logoFenster;

// NDAT-Polygondaten aller Kontinente außer der Antarktis einlesen und
// festlegen, dass dies NDAT-Polygondaten sind
  this.readGeoPolygone("polygonDaten", "_geoPolygone", Konst.PATH_POLYGONDATEN, Data.POLYGONDATEN_ALLE_AUSSER_ANTARKTIS);

// NDAT-Polygondaten für die Antarktis einlesen und festlegen, dass dies
// NDAT-Polygondaten sind
  this.readGeoPolygone("polygonDatenAntarktis", "_geoPolygonAntarktis", Konst.PATH_POLYGONDATENANTARKTIS, Data.POLYGONDATEN_ANTARKTIS);

// NDAT-Ortsdaten einlesen
  this.readGeoOrte("ortsDaten", "_geoOrte", Konst.PATH_ORTSDATEN);

// NDAT-Wrackdaten einlesen
  this.readGeoWracks("wrackDaten", "_geoWracks", Konst.PATH_WRACKDATEN);

// Verbindung zur Entwurfsdatenbank herstellen
  this.connectEntwurfsDaten(Konst.PATH_ENTWURFSDATEN_CONFIG);
}


//-------------------------------------------------------------------------
//Schließt die Verbindung zur Entwurfsdatenbank.
//-------------------------------------------------------------------------
public static void closeEntwurfsDaten()
{
// Test, ob Verbindung besteht
  if (Data.conEntwurfsDaten != null) {
// Verbindung besteht -> schließen
    try {
      // A failure to close is treated as fatal and ends the program after a dialog.
      Data.conEntwurfsDaten.close();
// Die Verbindung zur Datenbank wurde geschlossen.
      Debug.println("Data.closeEntwurfsDaten", "Verbindung zur Entwurfsdatenbank geschlossen.");
    } catch (SQLException ex) {
// Die Verbindung zur Datenbank konnte nicht geschlossen werden. Programmabbruch!
      Debug.println("Data.closeEntwurfsDaten", "FEHLER", "Die Verbindung zur Entwurfsdatenbank konnte nicht geschlossen werden.");
      DlgMeldung.showMessageDlg(null, Texte.getString("entwurfsDaten"), DlgMeldung.getMessage("MESS_DB_CONNECTION_NICHT_GESCHLOSSEN"), 0);
      Prg.exit(0);
    }
  }
}


//-------------------------------------------------------------------------
//Fragt die Verbindungsdaten aus einer Konfigurationsdatei ab und stellt
//dann eine Verbindung zur Datenbank 'Entwurfsdaten' her.
//-------------------------------------------------------------------------
private void connectEntwurfsDaten(String configPath)
{
  // The configuration file must provide the keys driver, url, user and password. Each value is
  // trimmed before use, so surrounding spaces in the file do no harm.
  Properties dbConfig = new Properties();

// hole Zugangsdaten
  try {
    // If the configuration file cannot be read, the user is told and the program ends before any
    // driver or connection is tried.
    try (FileInputStream configStream = new FileInputStream(new File(configPath))) {
      dbConfig.load(configStream);
    }
  } catch (IOException ex) {
    Debug.println("Data.connectEntwurfsDaten", "FEHLER", "Konfigurationsdatei zur Entwurfsdatenbank nicht vorhanden.");
    DlgMeldung.showMessageDlg(null, Texte.getString("entwurfsDaten"), DlgMeldung.getMessage("MESS_KONFIGDATEI_NICHT_VORHANDEN"), 0);
    Prg.exit(0);
  }

// Treiber vorhanden?
  try {
    // Loading the driver class by name lets the JDBC driver register itself with DriverManager.
    // getConnection below depends on this.
    Class.forName(dbConfig.getProperty("driver").trim());
  } catch (ClassNotFoundException ex) {
    Debug.println("Data.connectEntwurfsDaten", "FEHLER", "Es wurde kein Datenbank-Treiber gefunden.");
    DlgMeldung.showMessageDlg(null, Texte.getString("entwurfsDaten"), DlgMeldung.getMessage("MESS_DB_TREIBER_NICHT_VORHANDEN"), 0);
    Prg.exit(0);
  }

// Verbindung zur Entwurfsdatenbank herstellen
  Data.conEntwurfsDaten = null;

  try {
    // On success this connection is kept in the static field and shared by readEntwurfsdatenFeld
    // and closeEntwurfsDaten.
    Data.conEntwurfsDaten = DriverManager.getConnection(dbConfig.getProperty("url").trim(), dbConfig.getProperty("user").trim(), dbConfig.getProperty("password").trim());
// Verbindung zur Datenbank hergestellt.
    Debug.println("Data.connectEntwurfsDaten", "Verbindung zur Entwurfsdatenbank hergestellt.");
  } catch (SQLException ex) {
    Debug.println("Data.connectEntwurfsDaten", "FEHLER", "Die Verbindung zur Entwurfsdatenbank konnte nicht hergestellt werden.");
    DlgMeldung.showMessageDlg(null, Texte.getString("entwurfsDaten"), DlgMeldung.getMessage("MESS_DB_NICHT_VERBUNDEN"), 0);
// Test, ob Verbindung besteht
    if (Data.conEntwurfsDaten != null) {
// Verbindung besteht -> schließen
      try {
        Data.conEntwurfsDaten.close();
      } catch (SQLException ex1) {
        Debug.println("Data.connectEntwurfsDaten", "FEHLER", "Die Verbindung zur Entwurfsdatenbank konnte nicht geschlossen werden.");
        DlgMeldung.showMessageDlg(null, Texte.getString("entwurfsDaten"), DlgMeldung.getMessage("MESS_DB_CONNECTION_NICHT_GESCHLOSSEN"), 0);
      }
    }

    // A missing database connection is fatal. The program ends after the message.
    Prg.exit(0);
  }
}


//-------------------------------------------------------------------------
/**
Erzeugt einen BufferedReader für die NDAT-Daten-Datei <code>dateiPfad</code>. Bei
einem Fehler wird der Anwender avisiert.

@param datenTyp NDAT-Datentyp.
@param dateiName Dateiname zur Fehlermeldung.
@param dateiPfad Pfad von der NDAT-Datendatei.

@return BufferedReader
**/
//-------------------------------------------------------------------------
private BufferedReader createBufferedReader(String datenTyp, String dateiName, String dateiPfad)
{
// lokale Variablen
  BufferedReader reader = null;

// BufferedReader erzeugen
  try {
    // No charset is given, so the platform default encoding decides how non-ASCII names in the
    // data files are read.
    reader = new BufferedReader(new InputStreamReader(new FileInputStream(dateiPfad)));
  } catch (Exception ex1) {
// Problem -> Fehlermeldung, Anwender informieren und Programm beenden
    Debug.println("Data.readGeo...", "FEHLER", "BufferedReader für "+dateiName+" kann nicht geöffnet werden.");
    // datenTyp is a resource key here, used for the dialog title, and also the type name expected
    // in the file header.
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_BUFFERED_READER_NICHT_VERFUEGBAR"), 0);
    Prg.exit(0);
  }

// abschließend reader zurückgeben
  return reader;
}


//-------------------------------------------------------------------------
//Liefert einen Wert eines Feldes der Datenbank-'Entwurfsdaten'.
//@param entwurfId ID des gesuchten Datensatzes.
//@param feldName  Der Feldname aus der Datenbank, dessen Wert gesucht ist.
//-------------------------------------------------------------------------
public static int readEntwurfsdatenFeld(int entwurfId, String feldName)
{
// lokale Variablen
  int      intVal = 0; // Ergebnis: zu lesender Wert aus der Tabelle
  // Returns 0 when no row matches, when the column holds SQL NULL, and when an SQLException
  // occurs, so callers cannot tell these apart from a stored 0.
  Statement stmt = null; // Statement-Objekt
  // After an SQLException the statement is closed; the shared connection stays open for later
  // calls.
  ResultSet rs   = null; // Resultset

// Datenbankfelder des Datensatzes einlesen
  try {
// Statement-Objekt anlegen
    stmt = Data.conEntwurfsDaten.createStatement();
// Datensatz der 'Entwürfe' anfordern und in Resultset rs
    rs = stmt.executeQuery("SELECT * FROM entwurfsDaten WHERE entwurfId="+String.valueOf(entwurfId));
// korrekt zurückgemeldet?
    if (rs.next() == true) {
// lese Wert des Feldes
      intVal = rs.getInt(feldName);
    } else {
// Warnmeldung
      Debug.println("Data.readEntwurfsdatenFeld("+feldName+")", "FEHLER", "Kein Datensatz für  id = "+entwurfId+"  gefunden.");
    }

// Resultset schließen
    rs.close();
// Statement schließen
    stmt.close();
  } catch (SQLException ex1) {
// Fehler
    Debug.println("Data.readEntwurfsdatenFeld("+feldName+")", "FEHLER beim Lesen des Datenfeldes", ex1.getMessage());
// Test, ob Statement besteht
    if (stmt != null) {
// Statement besteht -> schließen
      try {
// Statement schließen
        stmt.close();
      } catch (SQLException ex2) {
// Fehler
        Debug.println("Data.readEntwurfsdatenFeld("+feldName+")", "FEHLER beim Schließen des Statements", ex2.getMessage());
      }
    }
  }

// zu lesenden Wert aus der Tabelle zurückgeben
  return intVal;
}


//-------------------------------------------------------------------------
/**
Lesen der NDAT-Kopfzeile.

@param datenTyp   NDAT-Datentyp.
@param dateiName  Dateiname zur Fehlerausgabe.
@param reader     BufferedReader der NDAT-Daten-Datei.

@return 2-elementiges Integer-Array.<br>
        Integer-Array[0] = Anzahl der Datensätze.<br>
        Integer-Array[1] = zweiter Kennwert der Kopfzeile (bei NDAT-Ortsdaten
        die Anzahl der Sprachen).
**/
//-------------------------------------------------------------------------
private int[] readKopfZeile(String datenTyp, String dateiName, BufferedReader reader)
{
// lokale Variablen
  int[]    retVal   = new int[2]; // Rückgabewert
  String[] firstLine = null;      // String-Array für gelesene Daten: [0] Name des NDAT-Objektes, [1] Anzahl an Datensätzen, [2] zweiter Kennwert (bei NDAT-Ortsdaten Anzahl der Sprachen)

// erste Zeile einlesen und nach Semikolon aufteilen
  try {
    // The first line must look like type;count;second value, e.g. "ortsDaten;1200;3" gives {1200,
    // 3}. All three fields are required, even for files that do not use the second value.
    firstLine = reader.readLine().split(";");
  } catch (IOException ex) {
// Problem -> Fehlermeldung, Anwender informieren und Programm beenden
    Debug.println("Data.readKopfZeile", "FEHLER", "Kann Kopfzeile in "+dateiName+" nicht lesen.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_KOPFZEILE_NICHT_LESBAR"), 0);
    Prg.exit(0);
// die Programmausführung geschieht nie bis hier, da Prg.exit() die
// Programmausführung abbricht. Dies ist nur aus Syntaxgründen notwendig,
// damit im weiteren Verlauf firstLine garantiert nicht null ist.
    return retVal;
  }

// korrekten Dateityp?
  if (firstLine[0].equals(datenTyp) == true) {
// korrekter Dateityp -> abspeichern
    retVal[0] = Integer.parseInt(firstLine[1]);
    // For polygon and wreck files the second value is read but ignored by the callers.
    retVal[1] = Integer.parseInt(firstLine[2]);
  } else {
// inkorrekter Datentyp -> Fehlermeldung, Anwender informieren und Programm beenden
    String nDatTyp = Texte.getString(datenTyp);
    Debug.println("Data.readKopfZeile", "FEHLER", "Daten in "+dateiName+" sind keine "+nDatTyp+".");
    DlgMeldung.showMessageDlg(null, nDatTyp, DlgMeldung.getMessage("MESS_KEINE_NDAT_DATEN").replaceAll("<<NDATTYP>>", nDatTyp), 0);
    // The reader is closed before ending the program because the caller's finally block is never
    // reached on this path.
    try{reader.close();}catch(IOException ex){}
    Prg.exit(0);
  }

// abschließend Anzahl der Datensätze zurückgeben
  return retVal;
}


//-------------------------------------------------------------------------
//Füllt das Array Data.geoOrt mit den Daten aus der NDAT-Datendatei.
//@param datenTyp     NDAT-Datentyp
//@param dateiName    Dateiname
//@param dateiPfad    Pfad von der Orts-Datendatei
//-------------------------------------------------------------------------
private void readGeoOrte(String datenTyp, String dateiName, String dateiPfad)
{
//lokale Variablen
  BufferedReader   input;             //Textstream-Objekt für Dateizugriff
  int           ortCount;          //Anzahl der Datensätze von NDAT-Daten-Datendatei "dateiName"
  int            languageCount;     //Anzahl der Sprachen für 'Orte'
  int[]          intKopfZeile;      //Inhalte der Kopfzeile
  String         line=null;         //Zeile
  String[]       feld;              //Array von Datenfeldern
  int            feldCount;         //Anzahl der Datenfelder
  double[]       u=null;            //geogr. Koordinaten
  double[]       v=null;            //geogr. Koordinaten
  int            flaeche=0;         //Fläche des 'Ortes'
  long           einwohner=0;       //Einwohnerzahl des 'Ortes'
  int            jahr=0;            //Jahr, in dem die Daten erhoben wurden
  String[]       name=null;         //Namen des Ortes in den verschiedenen Sprachen
  int            ort;               //Schleifenzähler Orte

//Ermittlung der Kenngrößen
  feld  = null;
  // Versionsnummer der Ortsdaten
  int version=1;
  input = this.createBufferedReader(datenTyp, dateiName, dateiPfad);
  // Fallback in case createBufferedReader returns null instead of ending the program.
  if (input == null){
  //DEBUG: Reader für "dateiName" nicht möglich
    Debug.println("Data.readGeoOrte", "FEHLER", "File "+dateiName+" kann nicht gelesen werden.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_DATEN_NICHT_LESBAR"), 0);
    Prg.exit(0);
    return;
  }
  intKopfZeile  = this.readKopfZeile(datenTyp, dateiName, input);
  ortCount      = intKopfZeile[0];
  languageCount = intKopfZeile[1];
  // A header count below 1 is fatal. The array below needs a positive size.
  if (ortCount < 1){
  //DEBUG: kein Datensatz
    Debug.println("Data.readGeoOrte",
              "FEHLER", "Kein Datensatz in "+dateiName+" vorhanden.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_KEINE_DATEN_VORHANDEN"), 0);
    try{input.close();}catch(IOException ex){}
    Prg.exit(0);
  }
  //Anlegen Objekt geoOrt[]
  Data.geoOrt = new GeoOrt[ortCount];

//Auslesen
  ort=0;
  // Each data line is u;v;flaeche;einwohner;jahr followed by one name per language. With 2
  // languages a line has 7 fields.
  feldCount = 5+languageCount;
  feld  = new String[feldCount];
  try{
    while((line = input.readLine()) != null){
    //Erzeugung 1-elementiges double[] für Koordinaten-Speicherung
      feld  = line.split(";");
      try {
      // Places are single points, so each coordinate goes into a one-element array with pointCount
      // 1.
      u = new double[1];
      v = new double[1];
      u[0]  = Double.parseDouble(feld[0]);
      v[0]  = Double.parseDouble(feld[1]);
    //weitere Variablen
      // Fläche des Ortes
      flaeche=Integer.parseInt(feld[2].trim());
      // Population is parsed as long and area as int, matching the types of the GeoOrt fields.
      einwohner=Long.parseLong(feld[3].trim());
      jahr=Integer.parseInt(feld[4].trim());
    //Namen
      name=new String[languageCount];
      // Names keep the column order of the file, so name[i] always belongs to the i-th language of
      // the header.
      for(int language=0;language<languageCount;language++){
        name[language]=feld[5+language];
      }
      // Note the argument order: einwohner comes before flaeche, as the GeoOrt constructor
      // expects. version is always 1 here.
      this.geoOrt[ort] = new GeoOrt(u,v,1,name,
                         einwohner,flaeche, version, jahr);
      ort++;
      } catch (NumberFormatException | IndexOutOfBoundsException ex) {
        Debug.println("Data.readGeoOrte", "WARNUNG", "Ungültige Zeile in "+dateiName+": "+line);
      }
    }
  //DEBUG Anzahl der erzeugten Orte != Anzahl der Orte laut Kopfzeile?
    if(ort != ortCount){
      // A count that differs from the header is logged, and loading continues with the
      // records read, so skipped lines leave no empty entries.
      Debug.println("Data.readGeoOrte", "WARNUNG", "ortCount = "+ortCount+" <> "+(ort-1)+" = Schleifenzähler ort.");
      Data.geoOrt = Arrays.copyOf(Data.geoOrt, ort);
    }
  } catch(IOException ex){
    Debug.println("Data.readGeoOrte", "FEHLER", "Daten in "+dateiName+" können nicht gelesen werden.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_DATEN_NICHT_LESBAR"), 0);
    Prg.exit(0);
  } finally {
    // The reader is closed on both the success path and the error path.
    try{input.close();} catch (Exception ex){}
  }
  //DEBUG Ausgabe
  Debug.println("Data.readGeoOrte", dateiName, ort + " Datensätze erfolgreich eingelesen."+System.getProperty("line.separator"));
}

//-------------------------------------------------------------------------
//Füllt das Array Data.geoPolygon bzw Data.geoPolygonAntarktis
//mit den Daten aus den NDAT-Datendateien.
//@param datenTyp     NDAT-Datentyp
//@param dateiName    Dateiname
//@param dateiPfad    Pfad von der Polygon-Datendatei
//@param polygonTyp   Gibt an, ob die zu lesenden Daten die Polygone aller
//                    Kontinente außer der Antarktis (<code>polygonTyp==1</code>)
//                    oder für die Antarktis (<code>polygonTyp==2</code>) sind.
//-------------------------------------------------------------------------
private void readGeoPolygone(String datenTyp, String dateiName, String dateiPfad, int polygonTyp)
{
//lokale Variablen
  BufferedReader   input;             //Textstream-Objekt für Dateizugriff
  int           polygonCount;
  int[]          intKopfZeile;      //Inhalte der Kopfzeile
  String[]       polygonKopf;       //String-Array der Komponenten eines Polygons
  String[]       koordinaten;       //String-Array für die Koordinaten eines Punktes
  double[]       u;                 //geogr. Koordinaten
  double[]       v;                 //geogr. Koordinaten
  int            pointCount;        //Anzahl der Punkte des Polygones
  int            polygon=0;         //Schleifenzähler Polygone
  int            point=0;           //Schleifenzählern Punkte
  int            progressDiff;      //Hilfsfeld für Darstellung der Wartezeit
  int            progress;          //Hilfsfeld für Darstellung der Wartezeit

//Vorbelegung der Variablen
  progress = 2;
  // Preallocated so the error message in the catch block can read polygonKopf[0] and [1] even if
  // the first header line failed; it then prints "null;null".
  polygonKopf = new String[11];
  koordinaten = new String[2];
  u           = null;
  v           = null;

//Ermittlung der Kenngrößen
  GeoPolygon[] geoPolygonTemp = null;
  input = this.createBufferedReader(datenTyp, dateiName, dateiPfad);
  if (input == null){
  //DEBUG: Reader für "dateiPfad" nicht möglich
    Debug.println("Data.readGeoPolygone", "FEHLER", "File "+dateiName+" kann nicht gelesen werden.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_DATEN_NICHT_LESBAR"), 0);
    Prg.exit(0);
    return;
  }
  intKopfZeile = this.readKopfZeile(datenTyp, dateiName, input);
  polygonCount = intKopfZeile[0];
  if (polygonCount < 1){
  //DEBUG: kein Datensatz
    Debug.println("Data.readGeoPolygone",
              "FEHLER", "Kein Datensatz in "+dateiName+" vorhanden.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_KEINE_DATEN_VORHANDEN"), 0);
    try{input.close();}catch(IOException ex){}
    Prg.exit(0);
  }
  //Anlegen Objekt GeoPolygone
  geoPolygonTemp = new GeoPolygon[polygonCount];

  //Berechnung Progress Fortschrittsanzeige
  progressDiff   = polygonCount/97;  //3 ist Rest für sonst. Fortschritte
  try{
    // Exactly polygonCount records are read as the header states. Any lines after them are
    // ignored.
    for(polygon=0;polygon<polygonCount;polygon++){
      // Per polygon: a header line with 11 fields, [1] point count, [2] level, [3..6] west, north,
      // east, south bound, [7] area, [8] version, [9] greenwich, [10] source. Then exactly
      // pointCount lines "u;v" follow.
      polygonKopf= input.readLine().split(";");
    //Erzeugung pointCount elementiges double[] für Koordinaten-Speicherung
      pointCount = Integer.parseInt(polygonKopf[1]);
      u = new double[pointCount];
      v = new double[pointCount];
      for(point=0;point<pointCount;point++){
        koordinaten = input.readLine().split(";");
        u[point] = Double.parseDouble(koordinaten[0]);
        v[point] = Double.parseDouble(koordinaten[1]);
      }
      geoPolygonTemp[polygon] = new GeoPolygon(u, v, pointCount,
                            Integer.parseInt(polygonKopf[2]),
                            Double.parseDouble(polygonKopf[3]),
                            Double.parseDouble(polygonKopf[4]),
                            Double.parseDouble(polygonKopf[5]),
                            Double.parseDouble(polygonKopf[6]),
                            Double.parseDouble(polygonKopf[7]),
                            Integer.parseInt(polygonKopf[8]),
                            Integer.parseInt(polygonKopf[9]),
                            Integer.parseInt(polygonKopf[10]));
    //Darstellung des Fortschrittes Progress in Logofenster
      if ((progressDiff>0)&&(polygon%progressDiff == 0)&&(progress < 99)) {
        // progressDiff = polygonCount/97 in integer division. With 9700 polygons it is 100, giving
        // 97 steps from 3 up to 99 %. Other counts give more steps, e.g. 125 polygons give 125,
        // so the counter stops at 99 %. With fewer than 97 polygons it is 0 and no progress is
        // shown. The counter starts again at 2 for each file.
        progress++;
        // The logo window is hidden once the progress value reaches 65.
        if (progress == 65){
          logoFenster.ausblenden();
        }
        logoFenster.setProgressValue(progress, String.valueOf(progress)+" %");
      }
    }
    // The array is published to the static field only after every polygon has parsed. On an error
    // the field keeps its previous value. A polygonTyp other than 1 or 2 stores nothing.
    switch (polygonTyp){
      case Data.POLYGONDATEN_ALLE_AUSSER_ANTARKTIS : geoPolygon = geoPolygonTemp;
            break;
      case Data.POLYGONDATEN_ANTARKTIS : geoPolygonAntarktis = geoPolygonTemp;
            break;
    }
  } catch(Exception ex) {
    // Catches Exception, not just IOException, so a premature end of file (null line) and number
    // format errors are also reported as unreadable data and end the program.
    Debug.println("Data.readGeoPolygone",
              "FEHLER", "Daten in "+dateiName+" können nicht gelesen werden. ("+polygonKopf[0]+";"+polygonKopf[1]+")");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_DATEN_NICHT_LESBAR"), 0);
    Prg.exit(0);
  } finally {
    try{input.close();} catch (Exception ex){}
    // Only clears the local reference. The published array stays reachable through the static
    // field.
    geoPolygonTemp = null;
  }
  //DEBUG Ausgabe
  Debug.println("Data.readGeoPolygone", dateiName, polygonCount + " Polygone erfolgreich eingelesen."+System.getProperty("line.separator"));
}


//-------------------------------------------------------------------------
//Füllt das Array Data.geoWrack mit den Daten aus der NDAT-Datendatei.
//@param datenTyp     NDAT-Datentyp
//@param dateiName    Dateiname
//@param dateiPfad    Pfad von der Wrack-Datendatei
//-------------------------------------------------------------------------
private void readGeoWracks(String datenTyp, String dateiName, String dateiPfad)
{
//lokale Variablen
  BufferedReader   input;             //Textstream-Objekt für Dateizugriff
  int           wrackCount;        //Anzahl der Datensätze von NDAT-Daten-Datendatei "dateiName"
  int[]          intKopfZeile;      //Inhalte der Kopfzeile
  String         line = null;       //Zeile
  String[]       feld;              //Array von Datenfeldern
  int            feldCount;         //Anzahl der Datenfelder
  double[]       u=null;            //geogr. Koordinaten
  double[]       v=null;            //geogr. Koordinaten
  String         datum=null;        //Datum
  String         name=null;         //Name des Wracks
  int            wrack;             //Schleifenzähler Wracks

//Ermittlung der Kenngrößen
  feld  = null;
  input = this.createBufferedReader(datenTyp, dateiName, dateiPfad);
  if (input == null){
  //DEBUG: Reader für "dateiName" nicht möglich
    Debug.println("Data.readGeoPolygone", "FEHLER", "File "+dateiName+" kann nicht gelesen werden.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_DATEN_NICHT_LESBAR"), 0);
    Prg.exit(0);
    return;
  }
  intKopfZeile  = this.readKopfZeile(datenTyp, dateiName, input);
  wrackCount    = intKopfZeile[0];
  if (wrackCount < 1){
  //DEBUG: kein Datensatz
    Debug.println("Data.readGeoWracks",
              "FEHLER", "Kein Datensatz in "+dateiName+" vorhanden.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_KEINE_DATEN_VORHANDEN"), 0);
    try{input.close();}catch(IOException ex){}
    Prg.exit(0);
  }
  //Anlegen Objekt geoWrack[]
  Data.geoWrack = new GeoWrack[wrackCount];

//Auslesen
  wrack=0;
  // Each wreck line is u;v;datum;name. The date stays an unparsed string.
  feldCount = 4;
  feld  = new String[feldCount];
  try{
    while((line = input.readLine()) != null){
    //Erzeugung 1-elementiges double[] für Koordinaten-Speicherung
      feld  = line.split(";");
      try {
      u = new double[1];
      v = new double[1];
      u[0]  = Double.parseDouble(feld[0]);
      v[0]  = Double.parseDouble(feld[1]);
    //weitere Variablen
      datum=feld[2];
      name=feld[3];
      // A wreck is a single point, stored like a place with pointCount 1.
      this.geoWrack[wrack] = new GeoWrack(u,v,1,datum,name);
      wrack++;
      } catch (NumberFormatException | IndexOutOfBoundsException ex) {
        Debug.println("Data.readGeoWracks", "WARNUNG", "Ungültige Zeile in "+dateiName+": "+line);
      }
    }
  //DEBUG Anzahl der erzeugten Wracks != Anzahl der Wracks laut Kopfzeile?
    if(wrack != wrackCount){
      // A count that differs from the header is logged, and loading continues with the
      // records read, so skipped lines leave no empty entries.
      Debug.println("Data.readGeoWracks", "WARNUNG", "wrackCount = "+wrackCount+" <> "+(wrack-1)+" = Schleifenzähler wrack.");
      Data.geoWrack = Arrays.copyOf(Data.geoWrack, wrack);
    }
  } catch(IOException ex){
    Debug.println("Data.readGeoWracks", "FEHLER", "Daten in "+dateiName+" können nicht gelesen werden.");
    DlgMeldung.showMessageDlg(null, Texte.getString(datenTyp), DlgMeldung.getMessage("MESS_DATEN_NICHT_LESBAR"), 0);
    Prg.exit(0);
  } finally {
    try{input.close();} catch (Exception ex){}
  }
  //DEBUG Ausgabe
  Debug.println("Data.readGeoWracks", dateiName, wrack + " Datensätze erfolgreich eingelesen."+System.getProperty("line.separator"));
}
}
;
