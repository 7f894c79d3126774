/*
 * Holds application-wide constants: unit conversions for map sizes, device, print-type and
 * frame-state codes, data, sound and directory names, file extensions, undo/redo shift codes and
 * shared DecimalFormat patterns. All members are static and are initialized once, in declaration
 * order, when the class is first loaded. Several paths are built with the platform's
 * file.separator and resolve relative to the working directory.
 */
package de.tormeBex.netz0602.misc;

import de.tormeBex.netz0602.resources.Texte;

import java.text.DecimalFormat;

public class Konst {

	// Maßeinheiten zum Berechnen unterschiedlicher Karten-Größen
	public static final int UNIT_PIXEL = 0;
	public static final int UNIT_MM = 1;
	public static final int UNIT_INCH = 2;
	public static final double UNIT_POINTS_PER_INCH = 72;		// 1 Point ist 1/72. Teil eines Inch
	public static final double UNIT_MM_PER_INCH = 25.4;		// Millimeter sind im Inch enthalten
	/**
	 * 72 / 25.4 gives about 2.8346 points per millimetre, so the 210 mm A4 width is about 595.3
	 * points.
	 */
	public static final double UNIT_POINTS_PER_MM = UNIT_POINTS_PER_INCH / UNIT_MM_PER_INCH;	// 1 mm = 2,83465 Points
	public static final float UNIT_DIN_A4_WIDTH = 210.0f;
	public static final float UNIT_DIN_A4_HEIGHT = 297.0f;

	// Ausgabegeräte
	public static final int DEVICE_SCREEN = 0;
	public static final int DEVICE_PRINTER = 1;

	// Drucktypen
	public static final int DRUCKTYP_KARTE = 0;
	public static final int DRUCKTYP_VERZERRUNGSWERTE = 1;

	// Fehler-Konstanten
	public static final int ERR_NONE = 0;

	public static final int GUI_MDI_FENSTER_COUNT_MAX = 100;
	/**
	 * Parsed during class initialization; a text that is not a decimal integer throws
	 * NumberFormatException and makes the whole class fail to load.
	 */
	public static final int GUI_LANGUAGE_ID = Integer.parseInt(Texte.getString("GUI_LANGUAGE_ID"));

	// Frame-Status
	public static final int GUI_FRAME_OPENED = 1;
	public static final int GUI_FRAME_CLOSED = 2;
	public static final int GUI_FRAME_ACTIVATED = 3;
	public static final int GUI_FRAME_DEACTIVATED = 4;

	public static final int GUI_MENU_ICON_SIZE = 24;

	// Namen der Dateien mit den geographischen Daten (Orts- und Polygondaten)
	public static final String FILE_ORTSDATEN = "_geoOrte";
	public static final String FILE_POLYGONDATEN = "_geoPolygone";
	public static final String FILE_POLYGONDATENANTARKTIS = "_geoPolygonAntarktis";
	public static final String FILE_WRACKDATEN = "_geoWracks";

	// Soundfiles:
	public static final String FILE_SOUND_BUTTON = "button.wav";
	public static final String FILE_SOUND_END = "end.wav";
	public static final String FILE_SOUND_ERROR = "error.wav";
	public static final String FILE_SOUND_EXCLAIM = "exclaim.wav";
	public static final String FILE_SOUND_MENU = "menu.wav";
	public static final String FILE_SOUND_OCEAN = "ocean.wav";
	public static final String FILE_SOUND_POPUP = "popup.wav";
	public static final String FILE_SOUND_QUESTION = "question.wav";
	public static final String FILE_SOUND_START = "start.wav";

	// Dateitypen
	public static final int FILETYP_KARTE = 1;
	public static final int FILETYP_TISSOT = 2;

	// Trigger für das Laden der Karten-Daten
	public static final int TRIGGER_KARTE_LADEN = 1;
	public static final int TRIGGER_KARTE_RECENT_FILE = 2;

	/**
	 * DecimalFormat instances are not synchronized, so these shared formatters must not be used
	 * from several threads at once without outside locking. They use the default locale's symbols,
	 * so decimal and grouping separators follow the JVM locale, and rounding is half-even.
	 */
	public static final DecimalFormat FMT_0 = new DecimalFormat("0");
	public static final DecimalFormat FMT_00 = new DecimalFormat("00");
	public static final DecimalFormat FMT_000 = new DecimalFormat("000");
	public static final DecimalFormat FMT_000000 = new DecimalFormat("000000");
	public static final DecimalFormat FMT_0_0 = new DecimalFormat("0.0");
	public static final DecimalFormat FMT_0_00 = new DecimalFormat("0.00");
	public static final DecimalFormat FMT_0_000 = new DecimalFormat("0.000");
	public static final DecimalFormat FMT_0_00000 = new DecimalFormat("0.00000");
	public static final DecimalFormat FMT_0_000000 = new DecimalFormat("0.000000");
	/**
	 * 1234567.8 formats as "1,234,567.800" with English separators.
	 */
	public static final DecimalFormat FMT_T_000 = new DecimalFormat("###,###,###,##0.000");
	/**
	 * Quoted text is literal: 25000 formats as "1 : 25,000" with English grouping.
	 */
	public static final DecimalFormat FMT_01 = new DecimalFormat("'1 : '###,###,###,##0");
	/**
	 * 12.3 formats as "12.30°".
	 */
	public static final DecimalFormat FMT_02 = new DecimalFormat("0.00'°'");
	/**
	 * Optional digits drop trailing zeros: 1.5 gives "1.5" and 2.0 gives "2".
	 */
	public static final DecimalFormat FMT_03 = new DecimalFormat("0.#####");
	public static final DecimalFormat FMT_04 = new DecimalFormat("0.###");
	/**
	 * The leading spaces and trailing space are part of the output: 7.6 gives "     8° ".
	 */
	public static final DecimalFormat FMT_05 = new DecimalFormat("     0'°' ");
	public static final DecimalFormat FMT_06 = new DecimalFormat("0.0####");
	public static final DecimalFormat FMT_07 = new DecimalFormat("######0");
	/**
	 * 5 gives "05° " here and "005° " with FMT_09.
	 */
	public static final DecimalFormat FMT_08 = new DecimalFormat("00'°' ");
	public static final DecimalFormat FMT_09 = new DecimalFormat("000'°' ");
	/**
	 * Two single quotes form an escaped literal quote, so 5.5 formats as "05.50'" here and as
	 * "05.5000'" with FMT_12.
	 */
	public static final DecimalFormat FMT_10 = new DecimalFormat("00.00''");
	public static final DecimalFormat FMT_11 = new DecimalFormat("'1 : '###,###,###,##0.0000000000");
	public static final DecimalFormat FMT_12 = new DecimalFormat("00.0000''");

	// Fixe Verzeichnisse und Pfade
	public static final String DIR_AUDIO = "audio";
	public static final String DIR_DATA = "data";
	public static final String DIR_MAPS = "maps";
	public static final String DIR_USER = "user";
	/**
	 * A relative path such as "user/debug" on a '/' platform resolves against the working
	 * directory (user.dir).
	 */
	public static final String PATH_DEBUG = DIR_USER + System.getProperty("file.separator") + "debug";
	public static final String PATH_ENTWURFSDATEN_CONFIG = DIR_DATA + System.getProperty("file.separator") + "entwurfsDaten.config";

	/**
	 * Resolves to "de/tormeBex/netz0602/resources/images/" and must match the package path. It
	 * uses '/', not file.separator, because class-loader resource names always use '/'.
	 */
	public static final String PATH_IMAGES = "de/tormeBex/netz" + FMT_00.format(6) + FMT_00.format(2) + "/resources/images/";

	/**
	 * These repeat the file-name literals of the FILE_ constants instead of referencing them, so a
	 * renamed data file must be changed in both places.
	 */
	public static final String PATH_POLYGONDATEN = DIR_DATA + System.getProperty("file.separator") + "_geoPolygone";
	public static final String PATH_POLYGONDATENANTARKTIS = DIR_DATA + System.getProperty("file.separator") + "_geoPolygonAntarktis";
	public static final String PATH_ORTSDATEN = DIR_DATA + System.getProperty("file.separator") + "_geoOrte";
	public static final String PATH_WRACKDATEN = DIR_DATA + System.getProperty("file.separator") + "_geoWracks";
	public static final String PATH_USERPREFERENCES = DIR_USER + System.getProperty("file.separator") + "preferences";

	// Konstanten für das Verschieben der Karte (Undo/Redo)
	public final static int KARTEN_SHIFT_UNDO_MAX = 10;
	public final static int KARTEN_SHIFT_UNDO = -1;
	public final static int KARTEN_SHIFT_NORMAL = 0;
	public final static int KARTEN_SHIFT_REDO = 1;
	public final static int KARTEN_SHIFT_NONE = 2;

	// Pre-defined generic file extensions
	public static final String EXT_MAPS = "ntz";
	public static final String EXT_TISSOT = "txt";
	public static final String EXT_BMP = "bmp";
	public static final String EXT_GIF = "gif";
	public static final String EXT_JPEG = "jpeg";
	public static final String EXT_PNG = "png";

	// Pre-defined generic strings
	public final static String NEW_LINE = System.getProperty("line.separator") != null ? System.getProperty("line.separator") : "\n";

	public static final String WWW_HOMEPAGE = "https://kartenprogramm.example";
	public static final String WWW_EMAIL = "info@kartenprogramm.example";
}
