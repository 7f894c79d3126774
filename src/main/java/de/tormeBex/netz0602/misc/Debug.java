/*
 * Writes a plain-text diagnostic log to the file at Konst.PATH_DEBUG through one static
 * BufferedWriter shared by all methods. Constructing a Debug instance deletes any earlier log,
 * opens the writer and writes a header of selected JVM, OS and user system properties. The println
 * overloads then append lines, and close writes an end marker and closes the writer. Every write
 * is gated on User.preferences.isDebug() at the moment of the call, so lines are dropped while
 * debugging is off. The constructor must run before any println with debugging on, and close must
 * run for buffered text to reach the disk.
 */
package de.tormeBex.netz0602.misc;

import de.tormeBex.netz0602.gui.dialoge.DlgMeldung;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Debug {

	/**
	 * Assigned only by the constructor and null until then; because it is buffered, written text
	 * may stay in memory until close flushes it.
	 */
	public static BufferedWriter bufferedWriter;

	public Debug() {

		/*
		 * Initialisierung: legt das Debug-File neu an und schreibt die System-Properties hinein.
		 */

		final File debugFile = new File(Konst.PATH_DEBUG);

		// Removing an old log first gives each run a fresh file; a SecurityException here shows a
		// dialog and ends the JVM, since no log could be kept.
		try {
			if (debugFile.exists()) {
				debugFile.delete();
			}
		}
		catch (SecurityException ex) {
			DlgMeldung.showMessageDlg(null, Texte.getString("securityException"), DlgMeldung.getMessage("MESS_KANN_DEBUGFILE_NICHT_PRUEFEN"), 0);
			System.exit(0);
		}

		try {
			// Any IOException or SecurityException while creating or opening the file shows a
			// dialog and exits with status 0, so the code after this block only runs with
			// bufferedWriter set.
			debugFile.createNewFile();
			bufferedWriter = new BufferedWriter(new FileWriter(debugFile));
		}
		catch (java.io.IOException ex) {
			DlgMeldung.showMessageDlg(null, "Fatal Error", DlgMeldung.getMessage("MESS_KANN_DEBUGFILE_NICHT_ANLEGEN"), 0);
			System.exit(0);
		}
		catch (SecurityException ex) {
			DlgMeldung.showMessageDlg(null, Texte.getString("securityException"), DlgMeldung.getMessage("MESS_KANN_DEBUGFILE_NICHT_ANLEGEN"), 0);
			System.exit(0);
		}

		// Header lines go through println, so they are written only if debugging is already
		// enabled when the constructor runs; an unset property prints as "null" through string
		// concatenation.
		Debug.println("=== FILE-BEGIN === FILE-BEGIN === FILE-BEGIN === FILE-BEGIN === FILE-BEGIN ===" + Konst.NEW_LINE);
		String property = null;
		property = "java.class.path"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "java.class.version"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "java.compiler"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "java.home"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "java.io.tmpdir"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "java.version"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "java.vm.version"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "java.vendor"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "java.vendor.url"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "os.name"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "os.arch"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "os.version"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "user.dir"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "user.home"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "user.language"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "user.name"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "user.region"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));
		property = "user.timezone"; Debug.println("System.getProperty(" + property + ") = " + System.getProperty(property));

		Debug.println();
	}

	public static void close() {
		/*
		 * Schließt das Debug-File.
		 * @return void
		 */
		try {
			Debug.println(Konst.NEW_LINE + "=== FILE-END === FILE-END === FILE-END === FILE-END === FILE-END ===");
			// The writer is closed even when the end marker was skipped because debugging is off;
			// an IOException on close is ignored.
			bufferedWriter.close();
		}
		catch (java.io.IOException ex) {
		}
	}

	public static void println() {
		if (User.preferences.isDebug()) {
			try {
				bufferedWriter.write(Konst.NEW_LINE);
		  }
		  catch (IOException ex) {
		  		System.err.println("Debug.println(): Fehler beim Schreiben einer Leerzeile.");
			}
		}
	}

	public static void println(String quelle) {
		if (User.preferences.isDebug()) {
			try {
				bufferedWriter.write(quelle + Konst.NEW_LINE);
		  }
		  catch (IOException ex) {
		  		// Write failures go to standard error and are never rethrown, so logging cannot
		  		// interrupt the caller.
		  		System.err.println("Debug.println(): Fehler beim Schreiben des Debug-Textes (" + ex + ").");
			}
		}
	}

	public static void println(String quelle, String detail) {
	  /*
	   * Schreibt den Eintrag in das Debug-File.
	   * @return void
	   */

		if (User.preferences.isDebug()) {
			try {
				// Quelle "A" and detail "b" produce "A:  <TAB>b", with the tab after the colon and
				// two spaces.
				bufferedWriter.write(quelle + ":  " + "\t" + detail + Konst.NEW_LINE);
		  }
		  catch (IOException ioex) {
		  		System.err.println("Debug.println(): Fehler beim Schreiben des Debug-Textes (" + ioex + ").");
			}
		}
	}

  public static void println(String quelle, String detail, String value) {
	  /*
	   * Schreibt den Eintrag in das Debug-File.
	   * @return void
	   */

		if (User.preferences.isDebug()) {
		  try {
				// Unlike the two-argument form, the tab sits between detail and value, so "A",
				// "b", "c" produce "A:  b<TAB>c".
				bufferedWriter.write(quelle + ":  " + detail + "\t" + value + Konst.NEW_LINE);
		  }
		  catch (IOException ioex) {
		  		System.err.println("Debug.println(): Fehler beim Schreiben des Debug-Textes (" + ioex + ").");
			}
		}
	}
}
