/*
 * Plays step-by-step map-projection animations in one MDI window. When GIF_CREATE is set, it also
 * writes every frame to GIF files. The three-argument constructor loads the projection ids from
 * the database. For a positive window id it also fills the per-animation settings (base
 * projection, steps, latitude range, radius, GIF size and folder), keyed by the animation id.
 * runAnimationThread dispatches to one animation method, which changes the Entwurf parameters
 * frame by frame, renders a map frame and a construction icon through zeichneEinzelbild, updates
 * the window title and polls pause() and the stop and skip flags. Other code changes those flags,
 * the slider value and the radius through the setters while a run is in progress.
 */
package de.tormeBex.netz0602.gui.animationFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.gui.NetzBildPanel;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.kartographie.Entwurf;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.kartographie.Zeichnung;
import de.tormeBex.netz0602.kartographie.ZeichnungIcon;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.imageio.ImageIO;

public class Animation {

  // Animationen
	public static final int EIGENROTATION_ERDE = 0;
	/**
	 * The animation ids are the case labels in initAnimationsDaten and runAnimationThread. The
	 * three conic, three secant-cylinder and three secant-cone variants each share one method and
	 * differ in their settings, such as the base projection id.
	 */
	public static final int ZENTRAL_PERSPEKTIVES_KONTINUUM = 1;
	public static final int KONISCHES_KONTINUUM_ABSTANDSTREU = 2;
	public static final int KONISCHES_KONTINUUM_FLAECHENTREU = 3;
	public static final int KONISCHES_KONTINUUM_WINKELTREU = 4;
	public static final int SCHNITTZYLINDER_ABSTANDSTREU = 5;
	public static final int SCHNITTZYLINDER_FLAECHENTREU = 6;
	public static final int SCHNITTZYLINDER_WINKELTREU = 7;
	public static final int SCHNITTKEGEL_ABSTANDSTREU = 8;
	public static final int SCHNITTKEGEL_FLAECHENTREU = 9;
	public static final int SCHNITTKEGEL_WINKELTREU = 10;
	public static final int PSEUDOKONISCHES_KONTINUUM = 11;
	public static final int JAHRESZEITEN = 12;
	
	/**
	 * Static, so it switches every instance at once. When true, map frames carry text labels and
	 * every frame is saved under gifPfad. The radius and the secant methods' steps come from the
	 * gif fields, and eigenrotationErde plays only projection 10204, tilted.
	 */
	public static boolean GIF_CREATE = false;  // Generierung von gif-Dateien
	
  private int idMdi;  // MDI-Fenster, auf dem die Animation ausgeführt werden soll.
	/**
	 * Animation id, one of the constants above; it selects both the settings and the method that
	 * runs.
	 */
	private int id;
	/**
	 * Projection ids with status 3 as collected by collectAllEntwurfIds; null when the query
	 * matched no row.
	 */
	private int[] idEntwurfDB;
	/**
	 * Projection the single-projection animations build their Entwurf from; schnittkegelAll and
	 * schnittzylinderAll overwrite it on each pass of their loops.
	 */
	private int idBasisEntwurf;
	/**
	 * Passed to schrittweite. initAnimationsDaten sets it to 0 (2 for JAHRESZEITEN), so unless
	 * setLaufzeit is called, schrittweite falls back to its minimum of 4 frames per range.
	 */
	private int laufzeit;
	/**
	 * Speed slider value; each frame sleeps slowDownMax * (10 - value) ms where a delay is used,
	 * so it is expected in 0..10.
	 */
	private int laufzeitReglerValue;
	/**
	 * Milliseconds of delay per slider step below 10; 0 turns the per-frame sleep off.
	 */
	private int slowDownMax;
	/**
	 * Map frame size, copied from the map panel's BILD_WIDTH and BILD_HEIGHT in
	 * initAnimationsDaten.
	 */
	private int width;
	private int height;
	/**
	 * Size of the centre crop that gifSpeichern saves from each map frame.
	 */
	private int gifWidth;
	private int gifHeight;
	
	private String name;
	/**
	 * Target folder for GIF files; it ends with "/" because file names are appended directly.
	 */
	private String gifPfad;
	/**
	 * Label lines drawn onto GIF map frames; only jahreszeiten sets them to non-empty text.
	 */
	private String gifText1;
	private String gifText2;
	
	/**
	 * Latitude range of the sweeps: the secant methods start or turn at ltBkStart; schnittkegelAll
	 * also stops its first loop at ltBkEnde.
	 */
	private double ltBkStart;
	private double ltBkEnde;
	/**
	 * Step widths in degrees; the conic methods use stepV directly, jahreszeiten adds stepU to the
	 * longitude each frame.
	 */
	private double stepU, stepV;
	private double gifStepU, gifStepV;
	/**
	 * Share of the window height or width that becomes the radius when not in GIF mode.
	 */
	private double radiusFaktor;
	/**
	 * Re-applied to the Karte before every frame, so a setRadius call during playback shows on the
	 * next frame.
	 */
	private double radius;
	private double gifRadius;
	
	private boolean paused;
	private boolean running;
	/**
	 * Checked after every frame; the running method then breaks or returns.
	 */
	private boolean stopped;
	/**
	 * Set only by initAnimationsDaten, true only for EIGENROTATION_ERDE, and exposed through
	 * isSkipable.
	 */
	private boolean skipable;
	/**
	 * Read by eigenrotationErde, schnittkegelAll and schnittzylinderAll, each of which clears both
	 * flags when it starts a projection.
	 */
	private boolean skipForward;
	private boolean skipBackward;
	
	/**
	 * Target for the construction icon; when null, zeichneEinzelbild skips icon frames.
	 */
	private NetzBildPanel imgPanel;

	/**
	 * Selects which of the two images zeichneEinzelbild renders and how gifSpeichern names and
	 * crops it.
	 */
	private static final int KARTEN_BILD = 1;
	private static final int KONSTRUKTIONS_BILD = 2;
	
	public static final int ICON_HEIGHT = 120;
	public static final int ICON_WIDTH = 120;

	/**
	 * Upper end of calcLaufzeit's range, reached at slider value 0.
	 */
	private static final int LAUFZEIT_MAX = 30000;  // 30 Sekunden

	public static final int RADIUS_MIN = 0;
	public static final int RADIUS_MAX = 1000;
	
	/**
	 * Selects the range schrittweite divides: 360 degrees of longitude or 90 of latitude.
	 */
	private static final int LAENGENGRAD = 1;
  private static final int BREITENGRAD = 2;

	// **** Konstruktoren ****

	public Animation(int id, int idMdi, NetzBildPanel panel) {
		this.id = id;
		this.idMdi = idMdi;
		this.imgPanel = panel;
		// The database query runs for every instance made with this constructor, even when idMdi
		// is not positive and the settings stay unset.
		idEntwurfDB = collectAllEntwurfIds();
		// initAnimationsDaten reports an unknown id with 1, but the constructor does not look at
		// the return value.
		if (idMdi > 0) initAnimationsDaten(id);
	}

	/**
	 * Sets only the window id; every other setting keeps its Java default until the setters are
	 * used.
	 */
	public Animation(int idMdi) {
		this.idMdi = idMdi;
	}

	public Animation() {
		
	}

	/**
	 * Maps the slider linearly from 30000 ms at 0 down to 0 ms at 10; for example, value 7 gives
	 * 30000 * 3 / 10 = 9000. Values above 10 give a negative result.
	 */
	public int calcLaufzeit(int reglerValue) {
    double laufzeit = (double)LAUFZEIT_MAX * (double)(10 - reglerValue) / 10.0;
		return (int)Math.round(laufzeit);
	}
	
	/**
	 * Reads every row with status 3 in the order the database returns them (no ORDER BY). It
	 * returns null when no row matched or the query failed before the first row; a later failure
	 * returns the ids gathered so far.
	 */
	private int[] collectAllEntwurfIds() {
		int id = 0;
		int[] ids = null;
		int satz = -1;
	  String sql = "";
	  ResultSet rs;
	  Statement stmt = null;
		int[] idsClone = null;
		try {
		  stmt = Data.conEntwurfsDaten.createStatement();
	    sql = "SELECT * " +
	          "FROM entwurfsDaten " +
	          "WHERE status=3";
	    rs = stmt.executeQuery(sql);
	    while (rs.next()) {
	    	satz++;
	    	id = rs.getInt("ENTWURFID");
	    	// The first row allocates a one-element array; each later row copies the satz existing
	    	// entries into an array one longer and appends the new id.
	    	if (satz == 0) {
	    		ids = new int[satz + 1];
	    		ids[satz] = id;
	    	}
	    	else {
	 			  idsClone = ids.clone();
	 			  ids = new int[satz + 1];
	 			  for (int i = 0; i < satz; i++) {
	 				  ids[i] = idsClone[i];
	 			  }
	 			  ids[satz] = id;
	 			  idsClone = null;
	    	}
	    }
	    rs.close();
	    stmt.close();
		}
		catch (SQLException ex1) {
			Debug.println("Animation.collectAllEntwurfsIds", "FEHLER", ex1.getMessage());
			// On a query error only the statement is closed; the shared connection stays open for
			// every later user of Data.conEntwurfsDaten.
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ex2) {
			    Debug.println("Animation.collectAllEntwurfsIds", "FEHLER ", ex2.getMessage());
				}
			}
		}
		return ids;
	}

	/**
	 * Turns each projection once around its longitude, projection after projection, with skip
	 * buttons moving between projections.
	 */
	public void eigenrotationErde() {
		int idEntwurf = 0;
		MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
	  Karte karte = mdiFenster.getKarte();
	  Entwurf entwurf = null;
	  double u = 0.0;
	  double u0 = 0.0;
	  double uSchritt = 0.0;
	  int lfdNr = -1;
	  // Projektionen aussortieren.
	  int[] idEntwurfClean = new int[idEntwurfDB.length - 4];
	  int j = 0;
	  for (int i = 0; i < idEntwurfDB.length; i++) {
	  	if (idEntwurfDB[i] != 10306
	  	 && idEntwurfDB[i] != 10307
	  	 && idEntwurfDB[i] != 20402
	  	 && idEntwurfDB[i] != 20403 ) {
	  		idEntwurfClean[j] = idEntwurfDB[i];
	  		j++;
	  	}
	  }
    for (int i = 0; i < idEntwurfClean.length; i++) {
    	idEntwurf = idEntwurfClean[i];
 	    if (GIF_CREATE) {
 	      if (idEntwurf != 10204) continue;
	    }
 	    entwurf = new Entwurf(idEntwurf, idMdi);
 	    // schrittweite always sets the longitude step here, GIF mode included. With laufzeit 0 it
 	    // is 360 / 4 = 90 degrees per frame.
 	    uSchritt = schrittweite(LAENGENGRAD, entwurf, laufzeit);
		  u0 = 0.0;
    	u = u0;
		  entwurf.setU0(u0);
		  entwurf.setMitteU(u0);
		  karte.setEntwurf(entwurf);
		  // GIF mode tilts the map by the axial tilt with v0 at 0 and a fixed radius. Otherwise
		  // the map is untilted and starts at the projection's own radius, which the loop replaces
		  // with radius at the first frame.
		  if (GIF_CREATE) {
		  	entwurf.setV0(0.0);
		  	entwurf.setMitteV(0.0);
		  	karte.setRotated(true);
		  	karte.setRotationsWinkel(23.4344444444);  // Neigung der Erdachse
		  	karte.setRadius(radius);
		  }
		  else {
		  	karte.setRotated(false);
		  	karte.setRotationsWinkel(0.0);
		  	karte.setRadius(entwurf.getRadius());
		  }
			skipBackward = false;
			skipForward = false;
    	// u falls from 0 in uSchritt steps until it reaches -360; with a step of 90 the frames are
    	// at -90, -180, -270 and -360. Each u is normalised by Formeln before it becomes u0, and
    	// no frame is drawn at u = 0.
    	while (-360.0 < u) {
    		u = u - uSchritt;
    		u0 = Formeln.normiereLaengengradDegree(u);
    		entwurf.setU0(u0);
    		entwurf.setMitteU(u0);
		    karte.setRadius(radius);
		    // lfdNr keeps counting across projections, so GIF file numbers run on from one
		    // projection to the next.
		    lfdNr = lfdNr + 1;  // Animation beginnt mit Bild 0.
		    zeichneEinzelbild(KARTEN_BILD, lfdNr);
		    zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
		    mdiFenster.setTitle(Texte.getString("animation") + "["+ i + "]:  " + name + "  -  " + entwurf.getName() + "  u0 = " + Konst.FMT_09.format(u0) + "  R = " + (int)Math.ceil(radius));
        pause();
        if (stopped == true) break;
        if (skipBackward == true) {
        	// From i = 3 this gives 1, and the loop increment replays projection 2; from i = 0 it
        	// gives -1, which replays projection 0.
        	i = Math.max(-1, i - 2);  // Die for-Schleife erhöht i anschließend um 1.
        	break;
        }
        if (skipForward == true) break;
    	}
	    // A pause taken between projections lets a stop request end the whole run here.
	    pause();
	    if (stopped == true) return;
    }
  }
	
	/**
	 * The file name is a prefix plus lfdNr formatted by FMT_000 plus ".gif", joined to gifPfad.
	 * Failed writes are only logged.
	 */
	private void gifSpeichern(BufferedImage img, int art, int lfdNr) {
		String gifBild = "";
		int x = 0;
		int y = 0;
		int width = img.getWidth();
	  int height = img.getHeight();
		switch (art) {
	  	case KARTEN_BILD:
	  		gifBild = "karte" + Konst.FMT_000.format(lfdNr) + "."+ "gif";
				// Mittleren Ausschnitt der Karte speichern.
	  		width = gifWidth;
	  		height = gifHeight;
	  		// The crop is centred: an 800x600 frame with a 500x400 crop gives x = 150, y = 100.
	  		// The frame must be at least gifWidth x gifHeight, or getSubimage throws.
	  		x = (img.getWidth() - width) / 2;
				y = (img.getHeight() - height) / 2;
	  		img = img.getSubimage(x, y, width, height);
	  		break;
	  	case KONSTRUKTIONS_BILD:
	  		gifBild = "konstruktion" + Konst.FMT_000.format(lfdNr) + "."+ "gif";
	  		break;
			default:
		}
    gifBild = gifPfad + gifBild;
		try{
			ImageIO.write(img, "gif", new File(gifBild));
		}
		catch (IOException ex) {
			Debug.println("Animation.gifSpeichern", String.valueOf(ex));
		}
	}
	
	/**
	 * Resets the run flags and loads one fixed set of settings per animation id, then shows the
	 * base projection and derives radius and frame size from the window.
	 */
	private int initAnimationsDaten(int idAnimation) {
		int retVal = 0;
		// The name comes from the field id, while the switch below uses the parameter; the
		// constructor passes the same value for both.
		name = Texte.getString("animationName", id);
	 	paused = false;
	 	running = false;
	 	stopped = false;
	 	skipBackward = false;
	 	skipForward = false;
	 	
	 	gifPfad = "S:/_Daten/java/eclipse_Neo.2/workspaceKartographie/gifCreater/data/";
	 	gifText1 = "";  // Beschriftung der gif-Bilder, 1. Zeile
	 	gifText2 = "";  // Beschriftung der gif-Bilder, 2. Zeile
	 	
	 	// Each case sets the complete configuration. An unknown id returns 1 and leaves the fields
	 	// with their previous values, and the code below still runs.
	 	switch (idAnimation) {
				case Animation.EIGENROTATION_ERDE:
						idBasisEntwurf = 10204;
						radiusFaktor = 0.40;
						laufzeit = 0;
						ltBkStart = 0.0;
						ltBkEnde = 0.0;
						stepU = 5.0;
						stepV = 0.0;
						slowDownMax = 0;
						skipable = true;
						gifStepU = 5.0;
						gifStepV = 0.0;
						gifRadius = 195.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_eigenrotationErde/";
					break;
				case Animation.ZENTRAL_PERSPEKTIVES_KONTINUUM:
						idBasisEntwurf = 10206;
						radiusFaktor = 0.25;
						laufzeit = 0;
						ltBkStart = 0.0;
						ltBkEnde = 0.0;
						stepU = 0.0;
						stepV = 0.0;
						slowDownMax = 100;
						skipable = false;
						gifStepU = 5.0;
						gifStepV = 0.0;
						gifRadius = 195.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_zentralPerspektiv/";
				break;
				case Animation.KONISCHES_KONTINUUM_ABSTANDSTREU:
						idBasisEntwurf = 10101;
						radiusFaktor = 0.135;
						laufzeit = 0;
						ltBkStart = 90.0;
						ltBkEnde = 0.0;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 100;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 2.0;
						gifRadius = 57.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_konisch_1/";
				break;
				case Animation.KONISCHES_KONTINUUM_FLAECHENTREU:
						idBasisEntwurf = 10102;
						radiusFaktor = 0.135;
						laufzeit = 0;
						ltBkStart = 90.0;
						ltBkEnde = 0.0;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 100;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 2.0;
						gifRadius = 57.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_konisch_2/";
				break;
				case Animation.KONISCHES_KONTINUUM_WINKELTREU:
						idBasisEntwurf = 10103;
						radiusFaktor = 0.135;
						laufzeit = 0;
						ltBkStart = 90.0;
						ltBkEnde = 0.0;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 100;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 2.0;
						gifRadius = 57.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_konisch_3/";
				break;
				case Animation.SCHNITTZYLINDER_ABSTANDSTREU:
						idBasisEntwurf = 10301;
						radiusFaktor = 0.125;
						laufzeit = 0;
						ltBkStart = 0.0;
						ltBkEnde = ltBkStart;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 0;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 2.0;
						gifRadius = 79.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_schnittzylinder_1/";
				break;
				case Animation.SCHNITTZYLINDER_FLAECHENTREU:
						idBasisEntwurf = 10302;
						radiusFaktor = 0.125;
						laufzeit = 0;
						ltBkStart = 0.0;
						ltBkEnde = ltBkStart;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 0;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 2.0;
						gifRadius = 79.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_schnittzylinder_2/";
				break;
				case Animation.SCHNITTZYLINDER_WINKELTREU:
						idBasisEntwurf = 10303;
						radiusFaktor = 0.125;
						laufzeit = 0;
						ltBkStart = 0.0;
						ltBkEnde = ltBkStart;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 0;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 2.0;
						gifRadius = 79.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_schnittzylinder_3/";
				break;
				case Animation.SCHNITTKEGEL_ABSTANDSTREU:
						idBasisEntwurf = 10101;
						radiusFaktor = 0.125;
						laufzeit = 0;
						ltBkStart = 45.0;
						ltBkEnde = 45.0;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 0;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 1.0;
						gifRadius = 57.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_schnittkegel_1/";
				break;
				case Animation.SCHNITTKEGEL_FLAECHENTREU:
						idBasisEntwurf = 10102;
						radiusFaktor = 0.125;
						laufzeit = 0;
						ltBkStart = 45.0;
						ltBkEnde = 45.0;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 0;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 1.0;
						gifRadius = 57.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_schnittkegel_2/";
				break;
				case Animation.SCHNITTKEGEL_WINKELTREU:
						idBasisEntwurf = 10103;
						radiusFaktor = 0.125;
						laufzeit = 0;
						ltBkStart = 45.0;
						ltBkEnde = 45.0;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 0;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 1.0;
						gifRadius = 57.0;
						gifWidth = 500;
						gifHeight = 400;
	  				gifPfad += "gif_schnittkegel_3/";
				break;
				case Animation.PSEUDOKONISCHES_KONTINUUM:
						idBasisEntwurf = 20101;
						radiusFaktor = 0.175;
						laufzeit = 0;
						ltBkStart = 90.0;
						ltBkEnde = 0.0;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 100;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 2.0;
						gifRadius = 75.0;
						gifWidth = 500;
						gifHeight = 400;
		  			gifPfad += "gif_pseudoKonisch/";
				break;
				case Animation.JAHRESZEITEN:
						idBasisEntwurf = 10204;
						radiusFaktor = 0.48;
						// jahreszeiten never calls schrittweite, so this laufzeit of 2 has no
						// effect on its steps.
						laufzeit = 2;
						ltBkStart = 0.0;
						ltBkEnde = 0.0;
						stepU = 30.0;
						stepV = 2.0;
						slowDownMax = 100;
						skipable = false;
						gifStepU = 30.0;
						gifStepV = 2.0;
						gifRadius = 275.0;
						gifWidth = 600;
						gifHeight = 600;
		  			gifPfad += "gif_jahreszeiten/";
				break;
				default:
					retVal = 1;  // unbekannte Animation
		}

	 	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Entwurf basisEntwurf = new Entwurf(idBasisEntwurf, idMdi);
	  // Setting the base projection here makes the window show it before the run starts.
	  mdiFenster.getKarte().setEntwurf(basisEntwurf);
	  if (GIF_CREATE) {
	  	radius = gifRadius;
	  }
	  else {
	    // For example, a factor of 0.40 and a window 700 pixels high give a radius of 280 when the
	    // projection reports isRadiusH.
	    if (basisEntwurf.isRadiusH() == true) radius = radiusFaktor *mdiFenster.getSize().height;
	    else radius = radiusFaktor *mdiFenster.getSize().width;
	  }
	  height = mdiFenster.getPanelKarte().BILD_HEIGHT;
	  width = mdiFenster.getPanelKarte().BILD_WIDTH;
	  return retVal;
	}
	
	/**
	 * Shows the seasons by tilting the globe through four phases of the axial tilt while turning
	 * it in longitude, labelling each frame with month and season.
	 */
	public void jahreszeiten() {
	 	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Karte karte = mdiFenster.getKarte();
  	Entwurf entwurf = new Entwurf(idBasisEntwurf, idMdi);
  	double u0 = 0.0;
		double v0 = 0.0;
		boolean skipSeason = false;
		int monat = 1;
		double stepW = 7.811481481466667;  // ein Drittel der Achsneigung pro Monat
  	double rotationsWinkel = 0.0;
  	
  	// Starting one step above full tilt makes the first decrement land on exactly the full tilt.
  	rotationsWinkel += 23.4344444444 + stepW;
  	
		String hemisNordUndJahreszeit = "";
		String hemisSuedUndJahreszeit = "";
  	
		entwurf.setU0(u0);
		entwurf.setMitteU(u0);
		entwurf.setV0(v0);
		entwurf.setMitteV(v0);
		karte.setEntwurf(entwurf);
		karte.setRotated(true);
		karte.setRadius(radius);
		
		int lfdNr = -1;
	  // Each of the four phases steps the tilt toward its limit; the step that would pass the
	  // limit ends the phase and is not drawn.
	  for (int jahr = 0; jahr < 4; jahr++) {
	    while (skipSeason != true) {
	    	switch (jahr) {
		    	case 0:
		    		rotationsWinkel -= stepW;
			   		// Phase 0 draws tilts 23.43, 15.62 and 7.81 with v0 = 23.43 - tilt, that is 0,
			   		// 7.81 and 15.62. The step that reaches about 0 is undone, so phase 1 starts
			   		// again from 7.81.
			   		if (rotationsWinkel <= 0+1.0E-10) {
			   			rotationsWinkel += stepW;
			   			skipSeason = true;
			   		}
				  	v0 = -rotationsWinkel + 23.4344444444;
		    		break;
		    	case 1:
		    		rotationsWinkel -= stepW;
		    		// Unlike phase 0, the step past -23.43 is followed by one more subtraction
		    		// rather than undone, so phase 2 starts one further step below.
		    		if (rotationsWinkel <= -23.4344444444) {
		    			rotationsWinkel -= stepW;
		    			skipSeason = true;
		    		}
				  	v0 = rotationsWinkel + 23.4344444444;
		    		break;
			    case 2:
		    		rotationsWinkel += stepW;
		   		  // Phase 2 climbs toward 0 and, like phase 0, undoes the step that would reach
		   		  // it.
		   		  if (rotationsWinkel >= 0-1.0E-10) {
		   			  rotationsWinkel -= stepW;
		   			  skipSeason = true;
		   		  }
				  	v0 = -rotationsWinkel - 23.4344444444;
			      break;
		      case 3:
		    		rotationsWinkel += stepW;
		 		    // Phase 3 climbs until it passes +23.43, with no correction because the loop
		 		    // ends after it.
		 		    if (rotationsWinkel > 23.4344444444) skipSeason = true;
			  	  v0 = rotationsWinkel - 23.4344444444;
		        break;
		    	default:
			    break;
		  }
	    // This leaves only the while loop; the for loop moves on to the next phase.
	    if (skipSeason == true) break;
      
	    // The month advances before each frame and wraps from 11 to 0 via 12, so the first frame
	    // shows month 2.
	    monat = monat + 1;
	    if (monat >= 12) monat = 0;
				
				mdiFenster.getKarte().setRotationsWinkel(rotationsWinkel);
        
				entwurf.setU0(u0);
				entwurf.setMitteU(u0);
				entwurf.setV0(v0);
				entwurf.setMitteV(v0);
		    
		    karte.setRadius(radius);
	
		    // Month 2 is always labelled with season index 0; all other months use the phase index
		    // jahr.
		    if (monat == 2) {
	  	    hemisNordUndJahreszeit = Texte.getString("nord") + ": " + Texte.getString("jahreszeitNord", 0);
	  	    hemisSuedUndJahreszeit = Texte.getString("sued") + ": " + Texte.getString("jahreszeitSued", 0);
		    }
		    else {
	  	    hemisNordUndJahreszeit = Texte.getString("nord") + ": " + Texte.getString("jahreszeitNord", jahr);
	  	    hemisSuedUndJahreszeit = Texte.getString("sued") + ": " + Texte.getString("jahreszeitSued", jahr);
		    }
		    gifText1 = hemisNordUndJahreszeit;
				gifText2 = hemisSuedUndJahreszeit;
	
				lfdNr = lfdNr + 1;
				
				zeichneEinzelbild(KARTEN_BILD, lfdNr);
		    zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
	  	  
		  	mdiFenster.setTitle(Texte.getString("animation") + ": " + name + Texte.getString("imMonat") + Texte.getString("jahrMonat", monat) + "  ( " + hemisNordUndJahreszeit + " | " + hemisSuedUndJahreszeit + " )");

		    try {
		      // With slowDownMax 100 and slider 7 this sleeps 300 ms; an interrupt only cuts the
		      // sleep short.
		      Thread.sleep((long)(slowDownMax * (10 - laufzeitReglerValue)));
		    }
		    catch (InterruptedException ex) {  }
		
		    // The longitude advances after the frame, so the globe turns stepU (30) degrees
		    // between frames.
		    u0 += stepU;
		    
		    pause();
		    if (stopped == true) break;
	    }
		
	    // Clearing the flag lets the next phase's while loop run.
	    skipSeason = false;
	    if (stopped == true) return;
	  }
	}
	  
	/**
	 * Tangent-cone sweep with v1 = v2 = ltBk: pass k = 0 runs from north to south and ends at the
	 * south pole, and pass k = 1 mirrors it.
	 */
	public void konischesKontinuum() {
	 	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Karte karte = mdiFenster.getKarte();
  	Entwurf entwurf = new Entwurf(idBasisEntwurf, idMdi);
  	double orientierung = 0.0;
  	boolean bedingung = false;
		double u0 = 135.0;
		double eps = 0.05;  // Versatz, damit der Äquator nicht exakt getroffen wird.
		double ltBk = 0.0;
	  entwurf.setU0(u0);
	  entwurf.setMitteU(u0);
	  entwurf.setV2gleichV1(true);
		karte.setEntwurf(entwurf);
		karte.setRotated(false);
		karte.setRadius(radius);
		
		int lfdNr = -1;
	  for (int k = 0; k < 2; k++) {
	  	if (k == 0) orientierung = 1.0;
	  	else if (k == 1) orientierung = -1.0;
		  // With ltBkStart 90 and stepV 2, pass 0 starts at 88.05 and descends 86.05, 84.05 … down
		  // to 0.05, the last value above 0.
		  ltBk = orientierung * (ltBkStart - stepV + eps);
		  if (k == 0) bedingung = (ltBk > 0.0);
			else if (k == 1) bedingung = (ltBk < 0.0);
		  while (bedingung) {
				entwurf.setV1(ltBk);
				entwurf.setV2(ltBk);
				entwurf.setMitteV(ltBk);
    		karte.setRadius(radius);
			
			  lfdNr = lfdNr + 1;
		    zeichneEinzelbild(KARTEN_BILD, lfdNr);
		    zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
		  	// The title subtracts eps again, so 88.05 shows as 88.00.
		  	mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v0 = " + Konst.FMT_08.format(ltBk - eps) + "  R = " + (int)Math.ceil(radius));
			
    		try {
      		Thread.sleep((long)(slowDownMax * (10 - laufzeitReglerValue)));
    		}
    		catch (InterruptedException ex) {  }
			  pause();
  	 	  if (stopped == true) return;
			  if (k == 0) {
			    ltBk -= stepV;
		      bedingung = (ltBk > 0.0);
			  }
			  else if (k == 1) {
			    ltBk += stepV;
			    bedingung = (ltBk < 0.0);
		 	  }
		  }
		  // The second leg starts just past the equator, at -0.05 in pass 0, and runs to -88.05,
		  // because -90.05 fails the bound -ltBkStart.
		  ltBk = -orientierung * eps;
			if (k == 0) bedingung = (ltBk > -ltBkStart);
			else if (k == 1) bedingung = (ltBk < ltBkStart);
		  while (bedingung) {
				entwurf.setV1(ltBk);
				entwurf.setV2(ltBk);
				entwurf.setMitteV(ltBk);
    		karte.setRadius(radius);
			  lfdNr = lfdNr + 1;
		    zeichneEinzelbild(KARTEN_BILD, lfdNr);
		    zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
		  	mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v0 = " + Konst.FMT_08.format(ltBk - eps) + "  R = " + (int)Math.ceil(radius));
			
    		try {
      		Thread.sleep((long)(slowDownMax * (10 - laufzeitReglerValue)));
    		}
    		catch (InterruptedException ex) {  }
			  pause();
  	 	  if (stopped == true) return;
			  if (k == 0) {
			    ltBk -= stepV;
			    bedingung = (ltBk > -ltBkStart);
			  }
			  else if (k == 1) {
			    ltBk += stepV;
			    bedingung = (ltBk < ltBkStart);
			  }
		  }
		  // Zum Schluss das Bild am Pol.
      ltBk = orientierung * (-90 + eps);
		  entwurf.setV1(ltBk);
		  entwurf.setV2(ltBk);
		  entwurf.setMitteV(ltBk);
    	karte.setRadius(radius);
		  lfdNr = lfdNr + 1;
	    zeichneEinzelbild(KARTEN_BILD, lfdNr);
	    zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
		  mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v0 = " + Konst.FMT_08.format(ltBk - eps) + "  R = " + (int)Math.ceil(radius));
	  }
	
  }

	/**
	 * Busy-waits in 1 ms sleeps while paused, ignoring interrupts, and returns at once when not
	 * paused.
	 */
	public void pause() {
		while (isPaused() == true) {
    	try {
      	Thread.sleep(1);
    	}
			catch (InterruptedException ex) {  }
  	}
	}

	/**
	 * Same sweep and frame sequence as konischesKontinuum, except that the map centre latitude
	 * stays at 0 instead of following ltBk.
	 */
	public void pseudoKonischesKontinuum() {
	 	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Karte karte = mdiFenster.getKarte();
  	Entwurf entwurf = new Entwurf(idBasisEntwurf, idMdi);
  	double orientierung = 0.0;
  	boolean bedingung = false;
		double eps = 0.05;  // Versatz, damit der Äquator nicht exakt getroffen wird.
		double ltBk = 0.0;
    double u0 = 135.0;
	  entwurf.setU0(u0);
	  entwurf.setMitteU(u0);
	  entwurf.setV2gleichV1(true);
		karte.setEntwurf(entwurf);
		karte.setRotated(false);
		karte.setRadius(radius);
		int lfdNr = -1;
	  for (int k = 0; k < 2; k++) {
	  	if (k == 0) orientierung = 1.0;
	  	else if (k == 1) orientierung = -1.0;
			ltBk = orientierung * (ltBkStart - stepV + eps);
			if (k == 0) bedingung = (ltBk > 0.0);
			else if (k == 1) bedingung = (ltBk < 0.0);
		  while (bedingung) {
    	  entwurf.setV1(ltBk);
			  entwurf.setV2(ltBk);
			  entwurf.setMitteV(0.0);
    	  karte.setRadius(radius);
			  lfdNr = lfdNr + 1;
		    zeichneEinzelbild(KARTEN_BILD, lfdNr);
		    zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
		    mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v0 = " + Konst.FMT_08.format(ltBk - eps) + "  R = " + (int)Math.ceil(radius));
    	  try {
      		Thread.sleep((long)(slowDownMax * (10 - laufzeitReglerValue)));
    	  }
    	  catch (InterruptedException ex) {  }
			  pause();
  	 	  if (stopped == true) return;
 		  	if (k == 0) {
 				  ltBk -= stepV;
      		bedingung = (ltBk > 0.0);
			  }
 		  	else if (k == 1) {
 				  ltBk += stepV;
      		bedingung = (ltBk < 0.0);
			  }
		  }
		  ltBk = -orientierung * eps;
			if (k == 0) bedingung = (ltBk > -ltBkStart);
			else if (k == 1) bedingung = (ltBk < ltBkStart);
		  while (bedingung) {
				entwurf.setV1(ltBk);
			  entwurf.setV2(ltBk);
			  entwurf.setMitteV(0.0);
    	  karte.setRadius(radius);
			  lfdNr = lfdNr + 1;
		    zeichneEinzelbild(KARTEN_BILD, lfdNr);
		    zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
		 	  mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v0 = " + Konst.FMT_08.format(ltBk - eps) + "  R = " + (int)Math.ceil(radius));

     		try {
      		Thread.sleep((long)(slowDownMax * (10 - laufzeitReglerValue)));
     		}
     		catch (InterruptedException ex) {  }
		   	pause();
  	 	  if (stopped == true) return;
 		  	if (k == 0) {
 			  	ltBk -= stepV;
 				  bedingung = (ltBk > -ltBkStart);
			  }
 		  	else if (k == 1) {
 				  ltBk += stepV;
 				  bedingung = (ltBk < ltBkStart);
			  }
		  }
		  // Zum Schluss das Bild am Pol.
		  ltBk = orientierung * (-90 + eps);
		  entwurf.setV1(ltBk);
		  entwurf.setV2(ltBk);
			entwurf.setMitteV(0.0);
    	karte.setRadius(radius);
		  lfdNr = lfdNr + 1;
	    zeichneEinzelbild(KARTEN_BILD, lfdNr);
	    zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
		  mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v0 = " + Konst.FMT_08.format(ltBk - eps) + "  R = " + (int)Math.ceil(radius));

 	  }
  }

	/**
	 * Runs on the caller's thread until the chosen animation returns. Flags are reset before and
	 * after, so a stop request only ends the current run, and an unknown id draws nothing.
	 */
	public void runAnimationThread() {
		paused = false;
		stopped = false;
		running = true;
	  switch (id) {
			case EIGENROTATION_ERDE:
		    eigenrotationErde();
				break;
			case ZENTRAL_PERSPEKTIVES_KONTINUUM:
		    zentralPerspektivesKontinuum();
				break;
			case KONISCHES_KONTINUUM_ABSTANDSTREU:
			case KONISCHES_KONTINUUM_FLAECHENTREU:
			case KONISCHES_KONTINUUM_WINKELTREU:
				konischesKontinuum();
		    break;
			case SCHNITTZYLINDER_ABSTANDSTREU:
			case SCHNITTZYLINDER_FLAECHENTREU:
			case SCHNITTZYLINDER_WINKELTREU:
		    schnittzylinder();
				break;
			case SCHNITTKEGEL_ABSTANDSTREU:
			case SCHNITTKEGEL_FLAECHENTREU:
			case SCHNITTKEGEL_WINKELTREU:
		    schnittkegel();
				break;
			case PSEUDOKONISCHES_KONTINUUM:
		  	pseudoKonischesKontinuum();
				break;
			case JAHRESZEITEN:
				jahreszeiten();
				break;
			default:
	 	}
		running = false;
		stopped = false;
		paused = false;
	}  

	/**
	 * Secant-cone sweep with v1 + v2 = 90: pass 0 raises v1 from ltBkStart toward 90 - eps, pass 1
	 * lowers it back from 90 - eps, and a final frame returns to ltBkStart.
	 */
	public void schnittkegel() {
	 	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Karte karte = mdiFenster.getKarte();
  	Entwurf entwurf = new Entwurf(idBasisEntwurf, idMdi);
  	boolean bedingung = false;
  	karte.setEntwurf(entwurf);
  	karte.setRotated(false);
  	karte.setRadius(radius);
		double eps = 0.01;
		double v1 = 45.0;
		double v2 = 45.0;
		entwurf.setV2gleichV1(true);
		double u0 = 90.0;
		double uSchritt = 0.0;
	 	double vSchritt = 0.0;
		if (GIF_CREATE) {
			uSchritt = gifStepU;
			vSchritt = gifStepV;
		}
		else {
			uSchritt = stepU;
			// Outside GIF mode the latitude step comes from schrittweite; with laufzeit 0 it is 90
			// / 4 = 22.5, and pass 0 then draws v1 = 45 and 67.5.
			vSchritt = schrittweite(BREITENGRAD, entwurf, laufzeit);
		}
		entwurf.setU0(u0);
		entwurf.setMitteU(u0);
		entwurf.setMitteV(45.0);
		  
		int lfdNr = -1;
		for (int k = 0; k < 2; k++) {
		  switch (k) {
		  	case 0:
		    	v1 = ltBkStart;
		    	v2 = 90.0 - v1;
		    	// At v1 = 45 both parallels coincide; snapping v2 to v1 and setting the flag makes
		    	// the Entwurf treat them as one tangent cone.
		    	if (Math.abs(v1 - v2) < 1.0e-10) {  // Rundungsfehler abfangen
		    		v2 = v1;
		    		entwurf.setV2gleichV1(true);
		    	}
			    else entwurf.setV2gleichV1(false);
		    	bedingung = (v1 <= 90-eps && stopped != true);
		    	break;
		  	case 1:
		    	// Pass 1 starts at 89.99 / 0.01; with a 22.5 step it then draws 67.49 / 22.51,
		    	// since the next value 44.99 falls below ltBkStart.
		    	v1 = 90-eps;
		    	v2 = eps;
			    entwurf.setV2gleichV1(false);
			    bedingung = (v1 >= ltBkStart && stopped != true);
		    	break;
		  	default:
		  }
		  while (bedingung == true) {
				entwurf.setV1(v1);
				entwurf.setV2(v2);
	
  	  	karte.setRadius(radius);
				
		  	lfdNr = lfdNr + 1;
			  zeichneEinzelbild(KARTEN_BILD, lfdNr);
			  zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
			
			  mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v1 = " + Konst.FMT_08.format(Math.abs(v1)) + "  v2 = " + Konst.FMT_08.format(Math.abs(v2)) + "  R = " + (int)Math.ceil(radius));
			  pause();
			
		  	if (stopped == true) break;
		
		    switch (k) {
			    case 0:
				  	v1 += vSchritt;
		    		bedingung = (v1 <= 90-eps && stopped != true);
	  	      	break;
			    case 1:
				  	v1 -= vSchritt;
	    	    bedingung = (v1 >= ltBkStart && stopped != true);
		      	break;
			    default:
			  }
			  // v2 is re-derived after every step, so v1 + v2 stays at 90.
			  v2 = 90.0 - v1;
			  if (Math.abs(v1 - v2) < 1.0e-10) {
			  	v2 = v1;
				  entwurf.setV2gleichV1(true);
				}
			  else entwurf.setV2gleichV1(false);
			}
  	}
		
  	// The closing frame is drawn even after a stop request, because the stop only ended the
  	// passes.
  	v1 = ltBkStart;
		v2 = 90.0 - v1;
  	if (Math.abs(v1 - v2) < 1.0e-10) {
  		v2 = v1;
	  	entwurf.setV2gleichV1(true);
		}
	  else entwurf.setV2gleichV1(false);
		
		entwurf.setV1(v1);
		entwurf.setV2(v2);
  	karte.setRadius(radius);
		
  	lfdNr = lfdNr + 1;
	  zeichneEinzelbild(KARTEN_BILD, lfdNr);
	  zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
	
	  mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v1 = " + Konst.FMT_08.format(Math.abs(v1)) + "  v2 = " + Konst.FMT_08.format(Math.abs(v2)) + "  R = " + (int)Math.ceil(radius));
  }
  
	/**
	 * Plays the secant-cone sweep for projections 10101, 10102 and 10103 in turn, with skip
	 * buttons to move between them.
	 */
	public void schnittkegelAll() {
	 	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Karte karte = mdiFenster.getKarte();
  	karte.setRotated(false);
  	karte.setRadius(radius);
  	Entwurf entwurf = new Entwurf(idMdi);
		double eps = 0.05;
		double v1 = ltBkStart + eps;
		double v2 = 90.0 - v1;
		double u0 = 130.0;
    double uSchritt = 0.0;
	 	double vSchritt = 0.0;
	 	int lfdNr = -1;
		for (int geomEigenschaft = 0; geomEigenschaft < 3; geomEigenschaft++) {
			idBasisEntwurf = 10101 + geomEigenschaft;
    	entwurf = new Entwurf(idBasisEntwurf, idMdi);
    	if (GIF_CREATE) {
  			uSchritt = gifStepU;
  			vSchritt = gifStepV;
  		}
  		else {
  			uSchritt = stepU;
  			vSchritt = schrittweite(BREITENGRAD, entwurf, laufzeit);
  		}
		  
		  entwurf.setU0(u0);
		  entwurf.setMitteU(u0);
		  entwurf.setMitteV(45.0);
		  entwurf.setV2gleichV1(false);
    	karte.setEntwurf(entwurf);
    
    	karte.setRadius(radius);
		  v1 = ltBkStart + eps;
		  v2 = 90.0 - v1;
			skipBackward = false;
			skipForward = false;
		  // v1 falls and v2 rises by vSchritt. Once v1 would drop below ltBkEnde, both are clamped
		  // to ltBkEnde for one last frame of this loop.
		  while (v1 > ltBkEnde) {
				v1 -= vSchritt;
		    v2 += vSchritt;
		    if (v1 < ltBkEnde) {
			    v1 = ltBkEnde;
    		  v2 = v1;
    		  entwurf.setV2gleichV1(true);
		    }
		    
			  entwurf.setV1(v1);
			  entwurf.setV2(v2);
			  // The exact comparison replaces the flag set above, so only truly equal parallels
			  // count as tangent.
			  entwurf.setV2gleichV1(v1 == v2);
  	  	karte.setRadius(radius);
				
				lfdNr = lfdNr + 1;
			  zeichneEinzelbild(KARTEN_BILD, lfdNr);
			  zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
				
				// The title shows v1 - eps and v2 + eps, undoing the offset added at the start.
				mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v1 = " + Konst.FMT_08.format(Math.abs(v1 - eps)) + "  v2 = " + Konst.FMT_08.format(Math.abs(v2 + eps)) + "  R = " + (int)Math.ceil(radius));
			  pause();
			  
			  if (stopped == true) break;
			  if (skipBackward == true) {
	  			geomEigenschaft = Math.max(-1, geomEigenschaft - 2);
			  	break;
			  }
		  }
		  v1 = ltBkEnde - eps;
	  	v2 = ltBkEnde  + eps;
			// The return leg starts just below ltBkEnde and is skipped entirely after a back-skip
			// in the first loop.
			while (v1 < ltBkStart - eps && skipBackward != true) {
				v1 += vSchritt;
				v2 -= vSchritt;
				
				entwurf.setV1(v1);
				entwurf.setV2(v2);
				entwurf.setV2gleichV1(false);
  	  	karte.setRadius(radius);
				
				lfdNr = lfdNr + 1;
			  zeichneEinzelbild(KARTEN_BILD, lfdNr);
			  zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
				
				mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v1 = " + Konst.FMT_08.format(Math.abs(v1 - eps)) + "  v2 = " + Konst.FMT_08.format(Math.abs(v2 + eps)) + "  R = " + (int)Math.ceil(radius));
			  pause();
			  
			  if (stopped == true) break;
			  if (skipBackward == true) {
	  			geomEigenschaft = Math.max(-1, geomEigenschaft - 2);
			  	break;
			  }
				if (skipForward == true) break;
			}
		  pause();
		  if (stopped == true) return;
		}
	}
	
	/**
	 * Secant-cylinder sweep with standard parallels at ±ltBk: pass 0 rises from ltBkStart to 90
	 * and pass 1 falls back to ltBkStart.
	 */
	public void schnittzylinder() {
  	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Karte karte = mdiFenster.getKarte();
  	Entwurf entwurf = new Entwurf(idBasisEntwurf, idMdi);
  	boolean bedingung = false;
  	karte.setEntwurf(entwurf);
  	karte.setRotated(false);
  	karte.setRadius(radius);
	 	double u0 = 130.0;
	 	double uSchritt = 0.0;
	 	double vSchritt = 0.0;
  	if (GIF_CREATE) {
			uSchritt = gifStepU;
			vSchritt = gifStepV;
		}
		else {
			uSchritt = stepU;
			vSchritt = schrittweite(BREITENGRAD, entwurf, laufzeit);
		}
		entwurf.setU0(u0);
		entwurf.setMitteU(u0);
		entwurf.setMitteV(0.0);
	  // With this flag the Entwurf keeps v2 as the mirror of v1, matching the setV2(-ltBk) calls
	  // below.
	  entwurf.setV2gleichMinusV1(true);
	  
	  double eps = 0.05;
	  double ltBk = 0.0;
		
		int lfdNr = -1;
   	for (int k = 0; k < 2; k++) {
			switch (k) {
			  case 0:
			    ltBk = ltBkStart;
			    // With ltBkStart 0 and a step of 22.5, pass 0 draws 0, 22.5, 45, 67.5 and 90, and
			    // pass 1 draws 90 down to 0, so 90 appears twice.
			    bedingung = (ltBk <= 90 && stopped != true);
			    break;
			  case 1:
			    ltBk = 90.0;
		  	  bedingung = (ltBk >= ltBkStart && stopped != true);
			    break;
			  default:
			}
	    while (bedingung == true) {
				entwurf.setV1(ltBk);
			  entwurf.setV2(-ltBk);
  	  	
				karte.setRadius(radius);
				
				lfdNr = lfdNr + 1;
			  zeichneEinzelbild(KARTEN_BILD, lfdNr);
			  zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
			
			  mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v0 = \u00b1" + Konst.FMT_08.format(Math.abs(ltBk - eps)) + "  R = " + (int)Math.ceil(radius));
			  pause();
			  
				if (stopped == true) break;
				
				switch (k) {
		      case 0:
		        ltBk += vSchritt;
				    bedingung = (ltBk <= 90 && isStopped() != true);
				    break;
		      case 1:
		        ltBk -= vSchritt;
				    bedingung = (ltBk >= ltBkStart && stopped != true);
				    break;
		      default:
		  	}
			}
			
  	}
  	
	}

	/**
	 * Plays a secant-cylinder sweep for projections 10301, 10302 and 10303 in turn, lowering ltBk
	 * from ltBkStart + eps each frame.
	 */
	public void schnittzylinderAll() {
  	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Karte karte = mdiFenster.getKarte();
  	karte.setRotated(false);
  	karte.setRadius(radius);
  	Entwurf entwurf = new Entwurf(idMdi);
	  double eps = 0.05;
		double ltBk = ltBkStart + eps;
	 	double u0 = 130.0;
	 	double uSchritt = 0.0;
	 	double vSchritt = 0.0;
  	int lfdNr = -1;
		for (int geomEigenschaft = 0; geomEigenschaft < 3; geomEigenschaft++) {
			idBasisEntwurf = 10301 + geomEigenschaft;
    	entwurf = new Entwurf(idBasisEntwurf, idMdi);
    	if (GIF_CREATE) {
  			uSchritt = gifStepU;
  			vSchritt = gifStepV;
  		}
  		else {
  			uSchritt = stepU;
  			vSchritt = schrittweite(BREITENGRAD, entwurf, laufzeit);
  		}
		  entwurf.setU0(u0);
		  entwurf.setMitteU(u0);
		  entwurf.setMitteV(0.0);
		  entwurf.setV2gleichMinusV1(true);
    	karte.setEntwurf(entwurf);
    	karte.setRadius(radius);
		  ltBk = ltBkStart + eps;
			skipBackward = false;
			skipForward = false;
		  do {
			  ltBk -= vSchritt;
		  	// The exact comparison matches only when the first step from ltBkStart + eps lands on
		  	// eps - vSchritt, as with ltBkStart 0. The value is then moved to -eps.
		  	if (ltBk == (eps - vSchritt)) {
			  	ltBk = -eps;
			  }
			  // The loop ends before drawing once ltBk reaches -ltBkStart.
			  if (ltBk <= -ltBkStart) break;
				
				entwurf.setV1(ltBk);
				entwurf.setV2(-ltBk);
  	  	karte.setRadius(radius);
				
				lfdNr = lfdNr + 1;
			  zeichneEinzelbild(KARTEN_BILD, lfdNr);
			  zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
				
				mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  v0 = \u00b1" + Konst.FMT_08.format(Math.abs(ltBk - eps)) + "  R = " + (int)Math.ceil(radius));
			  pause();
			  
			  if (stopped == true) break;
			  if (skipBackward == true) {
	  			geomEigenschaft = Math.max(-1, geomEigenschaft - 2);
			  	break;
			  }
		  } while (skipForward != true);
		  pause();
		  if (stopped == true) return;
		}
  }
	
	/**
	 * Spreads a longitude (360) or latitude (90) range over at least 4 frames and returns a step
	 * of at least 1 degree. It returns 0 when the projection's relative runtime is not positive.
	 */
	private double schrittweite(int art, Entwurf entwurf, int laufzeit) {
		int anzahlKarten = 4;
		int relativeLaufzeit = entwurf.getRelativeLaufzeit();
		if (relativeLaufzeit <= 0) return 0.0;
		double degMax = 0.0;
		switch (art) {
			case LAENGENGRAD:
				degMax = 360;
				break;
		  case BREITENGRAD:
		  	degMax = 90;
		    break;
			default:
		}
		// laufzeit / relativeLaufzeit is integer division: 9000 / 500 gives 18 frames, so the
		// latitude step is 90 / 18 = 5. With laufzeit 0 it is 4 frames: 22.5 for latitude, 90 for
		// longitude.
		anzahlKarten = (int)Math.max(4, Math.round(laufzeit / relativeLaufzeit));
		return Math.max(1, degMax / anzahlKarten);
	}
	
	/**
	 * Renders one frame into a new screen-compatible image, optionally labels and saves it, and
	 * hands it to the map panel or the icon panel.
	 */
	private void zeichneEinzelbild(int kartenOrKonstr, int lfdNr) {
	  BufferedImage img = null;
	  Graphics2D g2D = null;
	  MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
	  if (mdiFenster == null) return;
	  if (kartenOrKonstr == KONSTRUKTIONS_BILD && imgPanel == null)  return;
	  
	  GraphicsConfiguration gfxConf = null;
	  int iw = 0;
	  int ih = 0;
	  int x = 0;
	  int y = 0;
	  NetzBildPanel panel = null;
	  gfxConf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
	  switch (kartenOrKonstr) {
	  	case KARTEN_BILD:
	  		iw = width;
	  		ih = height;
	  		// The map frame is centred in the content pane: a 1000x800 pane with an 800x600 image
	  		// gives x = 100, y = 100.
	  		x = (mdiFenster.getContentPane().getWidth() - iw) / 2;
	  		y = (mdiFenster.getContentPane().getHeight() - ih) / 2;
	  		panel = mdiFenster.getPanelKarte();
	  		break;
	  	case KONSTRUKTIONS_BILD:
	    	iw = ICON_WIDTH;
	    	ih = ICON_HEIGHT;
	    	x = 0;
	    	y = 0;
	    	panel = imgPanel;  // Konstruktions-Icon
	  		break;
			default:
	  }
	  img = gfxConf.createCompatibleImage(iw, ih);
	  g2D = (Graphics2D)img.getGraphics();
	  switch (kartenOrKonstr) {
	  	case KARTEN_BILD:
	  		// Constructing Zeichnung or ZeichnungIcon draws into g2D; the objects themselves are
	  		// not kept.
	  		new Zeichnung(mdiFenster.getKarte(), g2D, Konst.DEVICE_SCREEN, 0, 0, iw, ih);
	  		break;
	  	case KONSTRUKTIONS_BILD:
	  		new ZeichnungIcon(mdiFenster.getKarte(), this, g2D, iw, ih);
	    	break;
			default:
	  }
	  if (GIF_CREATE) {
	  	if (kartenOrKonstr == KARTEN_BILD) {
	  		g2D.setColor(Color.WHITE);
	  		Font currentFont = g2D.getFont();
	  		// Schrift auf 150 % vergrößern
	  		Font newFont = currentFont.deriveFont(currentFont.getSize() * 1.5F);
				g2D.setFont(newFont);
	  		g2D.drawString(gifText1, (iw - gifWidth) / 2 + 25, (ih - gifWidth) / 2 + 35);  // Zeile 1
	  		g2D.drawString(gifText2, (iw - gifWidth) / 2 + 25, (ih + gifWidth) / 2 - 25);  // Zeile 2
	  		System.out.println(gifText1 + "   |   " + gifText2 + "   ##  x = " + x + "  y = " + y + "  w = " + iw + "  h = " + ih);
	  	}
	  	// The frame is saved before it reaches the panel, so the GIF holds exactly what is shown.
	  	gifSpeichern(img, kartenOrKonstr, lfdNr);
	  }
	  panel.setBild(img);
	  panel.setBildLocation(x, y);
	  panel.invalidate();
	  panel.repaint();
	  // The graphics context is disposed only after the image has been handed to the panel.
	  g2D.dispose();
	  img.flush();
	}
	
	/**
	 * Moves the perspective point along the axis through the Earth's centre, from 0 out to -110
	 * and back, drawing one frame per position.
	 */
	public void zentralPerspektivesKontinuum() {
  	MdiFenster mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster(idMdi);
  	Karte karte = mdiFenster.getKarte();
  	Entwurf entwurf = new Entwurf(idBasisEntwurf, idMdi);
  	double u0 = 135.0;
	 	double v0 = 30.0;
	 	double zDistanz = 0.0;
  	double H = 0.0;  // Abstand des Perspektivpunkts vom Erdmittelpunkt
		entwurf.setU0(u0);
		entwurf.setMitteU(u0);
	  entwurf.setV0(v0);
	  entwurf.setMitteV(v0);
		entwurf.setGrenzKreis(1.0E-10);
		entwurf.setZDistanz(zDistanz);
	  karte.setEntwurf(entwurf);
	  karte.setRotated(false);
  	karte.setRadius(radius);
		
		// The positive steps sum to 110 over 56 frames and the negative ones mirror them, so
		// zDistanz returns to about 0 after 112 frames. Steps are fine near 0 and coarse far out.
		double zStep[] = {0.05, 0.1, 0.2, 0.4, 1.0, 2.0, 5.0, 10.0, -10.0, -5.0, -2.0, -1.0, -0.4, -0.2, -0.1, -0.05};
		int anzStep[] = {8, 16, 5, 5, 5, 5, 6, 6, 6, 6, 5, 5, 5, 5, 16, 8};
		int lfdNr = -1;
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < anzStep[i]; j++) {
				entwurf.setZDistanz(zDistanz);
				karte.setRadius(radius);
				
				lfdNr = lfdNr + 1;
				zeichneEinzelbild(KARTEN_BILD, lfdNr);
				zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
				// H uses the zDistanz of the frame just drawn, scaled by
				// Karte.ERDRADIUS_IN_MILLIMETER / 1E06 and rounded to three decimals.
				H = Formeln.round(Math.abs(zDistanz) * Karte.ERDRADIUS_IN_MILLIMETER / 1E06, 3);
				mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  ( " + Texte.getString("dlgPerspektivpunkt") + "  " + Konst.FMT_T_000.format(H) + " " + Texte.getString("entfernungVomErdmittelpunkt") + " )");
				try {
					Thread.sleep((long)(slowDownMax * (10 - laufzeitReglerValue)));
				}
				catch (InterruptedException ex) {  }
				pause();
				if (stopped == true) return;
				// The step is applied after the frame, so the first frame is drawn at zDistanz 0.
				zDistanz -= zStep[i];
			}
		}
		// The closing frame uses exactly 0, while the title's H still comes from the accumulated
		// zDistanz.
		entwurf.setZDistanz(0.0);
		
		karte.setRadius(radius);
		
		lfdNr = lfdNr + 1;
	  zeichneEinzelbild(KARTEN_BILD, lfdNr);
	  zeichneEinzelbild(KONSTRUKTIONS_BILD, lfdNr);
	  H = Formeln.round(Math.abs(zDistanz) * Karte.ERDRADIUS_IN_MILLIMETER / 1E06, 3);
	  mdiFenster.setTitle(Texte.getString("animation") + ":  " + name + "  -  " + entwurf.getName() + "  ( " + Texte.getString("dlgPerspektivpunkt") + "  " + Konst.FMT_T_000.format(H) + " " + Texte.getString("entfernungVomErdmittelpunkt") + " )");
	}

	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public void setIdBasisEntwurf(int idBasisEntwurf) {
		this.idBasisEntwurf = idBasisEntwurf;
	}

	public int getIdBasisEntwurf() {
		return idBasisEntwurf;
	}

	public void setIdEntwurfDB(int[] idEntwurfDB) {
		this.idEntwurfDB = idEntwurfDB;
	}
	
	public int[] getIdEntwurfDB() {
		return idEntwurfDB;
	}

	/**
	 * Writes into the existing array, which must be non-null and long enough for index.
	 */
	public void setIdEntwurfDB(int index, int idEntwurfDB) {
		this.idEntwurfDB[index] = idEntwurfDB;
	}
	
	public int getIdEntwurfDB(int index) {
		return idEntwurfDB[index];
	}

	public int getIdMdi() {
		return idMdi;
	}
	
	public void setIdMdi(int idMdi) {
		this.idMdi = idMdi;
	}
	
	/**
	 * schrittweite reads this value when a projection starts, so a change during a run applies
	 * from the next projection on.
	 */
	public void setLaufzeit(int laufzeit) {
		this.laufzeit = laufzeit;
	}
	
	public int getLaufzeit() {
		return laufzeit;
	}

	/**
	 * Read before every delay, so a change applies from the next frame on.
	 */
	public void setLaufzeitReglerValue(int laufzeitReglerValue) {
		this.laufzeitReglerValue = laufzeitReglerValue;
	}
	
	public int getLaufzeitReglerValue() {
		return	laufzeitReglerValue;
	}
	
	public double getLtBkStart() {
		return ltBkStart;
	}
	
	public void setLtBkStart(double ltBkStart) {
		this.ltBkStart = ltBkStart;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	/**
	 * pause() polls this every millisecond, so clearing it resumes the run almost immediately.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	public void setRadius(double radius) {
		this.radius = radius;
	}
	
	public double getRadius() {
		return radius;
	}
	
	public void setRadiusFaktor(double radiusFaktor) {
		this.radiusFaktor = radiusFaktor;
	}
	
	public double getRadiusFaktor() {
		return radiusFaktor;
	}
	
	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isSkipable() {
		return skipable;
	}
	
	public void setSkipable(boolean skipable) {
		this.skipable = skipable;
	}
	
	public boolean isSkipBackward() {
		return skipBackward;
	}
	
	/**
	 * Only the three skipping methods react to this flag, and each clears it when its next
	 * projection starts.
	 */
	public void setSkipBackward(boolean skip) {
		this.skipBackward = skip;
	}
	
	public boolean isSkipForward() {
		return skipForward;
	}
	
	public void setSkipForward(boolean skipForward) {
		this.skipForward = skipForward;
	}

	public void setSlowDownMax(int slowDownMax) {
		this.slowDownMax = slowDownMax;
	}

	public int getSlowDownMax() {
		return slowDownMax;
	}

	public double getStepU() {
		return stepU;
	}
	
	public void setStepU(double stepU) {
		this.stepU = stepU;
	}
	
	public double getStepV() {
		return stepV;
	}
	
	public void setStepV(double stepV) {
		this.stepV = stepV;
	}
	public boolean isStopped() {
		return	stopped;
	}

	/**
	 * runAnimationThread clears this flag both when a run starts and when it ends.
	 */
	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
}
