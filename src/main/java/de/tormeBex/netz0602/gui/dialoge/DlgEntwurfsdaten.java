/*
 * Edits the design data of the map in one MDI window: the outline radius and its unit, the
 * perspective-point distance, the axis position v0/u0, the two latitudes v1/v2 and the four
 * factors C1 to C4. initDaten copies the stored values into fields, and the create methods build
 * the panels from those fields. OK runs leseDaten, pruefeGrenzwerte, pruefeGrenzfaelle and
 * ergaenzeDaten, and stops at the first nonzero code. Only when every step passes does the dialog
 * close and datenVeraendert write the fields back, redrawing the map if anything differed. Shared
 * listeners keep dependent controls in step during editing, such as v2 following v1 and the pole
 * checkbox following v0.
 */
package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzDialog;
import de.tormeBex.netz0602.kartographie.Entwurf;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.Karte;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *    Definiert diverse Ma&szlig;d&auml;ten des kartographischen Entwurfs wie den Durchmesser des 
 *    Umrisskreises, die Lage der Entwurfsachse und Charakteristiken des Perspektivpunktes in 
 *    Dialogform.
 */
public class DlgEntwurfsdaten extends NetzDialog {
	static final long serialVersionUID = -6271061169972608645L;	
	
	/**
	 * Return codes of pruefeGrenzfaellePerspektivpunkt for the distances it recognises, where 0
	 * means none matched. They only choose which notice appears, because that method always hands
	 * 0 back to its caller.
	 */
	private static final int GNOMONISCH    = 1;       // Identifizierungs-Konstanten für spezielle 
	private static final int STEREOGRAPHISCH    = 2;  // Perspektivpunktkonstellationen
	private static final int CLARKE        = 3;
	private static final int JAMES         = 4;
	private static final int DE_LA_HIRE    = 5;

	/**
	 * Radius bounds, always in pixels. pruefeGrenzwerteRadius converts the entered radius to
	 * pixels before comparing, and converts these bounds back into the chosen unit for its
	 * message.
	 */
	private static final int RADIUS_MIN_PIXEL = 1;    // Grenzrradien
	private static final int RADIUS_MAX_PIXEL = 5000;
	
	/**
	 * Karte and Entwurf of window idMdi, fetched by initDaten. The dialog fields below are working
	 * copies that datenVeraendert writes back only after OK passes every check.
	 */
	private Karte karte;
	private Entwurf entwurf;                     // Daten des kartographischen Entwurfs
	
	/**
	 * Capabilities copied from the Entwurf. Each *variabel flag decides whether the matching label
	 * and spinner start enabled, and entwurfsachseVariabel gates the pole checkbox.
	 */
	private boolean entwurfsachseVariabel;
	private boolean polachseGleichEA;
	private JCheckBox cbPolachseGleichEA;
	/**
	 * Axis latitude and longitude in degrees. The spinner models are built with bounds -90..90 and
	 * -180..180, so a starting value outside them makes the SpinnerNumberModel constructor throw.
	 */
	private double v0, u0;
	private JLabel lV0, lU0;
	private JSpinner spV0, spU0;
	private JTextField tfV0, tfU0;
	private boolean v0variabel, u0variabel;
	
	/**
	 * When ltBkDefiniert is false, the v1/v2 fields start blank and the latitude checks are
	 * skipped. v2gleichV1 and v2gleichMinusV1 tie v2 to v1 through the spinner and key listeners.
	 */
	private boolean ltBkDefiniert;
	private double v1, v2;
	private JLabel lV1, lV2;
	private JSpinner spV1, spV2;
	private JTextField tfV1, tfV2;
	private boolean v1variabel, v2variabel;
	private boolean v2gleichV1, v2gleichMinusV1;
	
	/**
	 * Radius expressed in radiusUnit. Switching the unit radio button converts this value, so the
	 * two must always change together.
	 */
	private double radius;
	private int radiusUnit;
	private JLabel lRadius;
	private JTextField tfRadius;
	private JRadioButton rbInch, rbMm, rbPixel;
	
	/**
	 * Held as a non-negative magnitude in the dialog; datenVeraendert stores it in the Entwurf
	 * with a negative sign.
	 */
	private boolean zDistanzVariabel;
	private double zDistanz;
	private JLabel lZDistanz, lMalRadius;
	private JSpinner spZDistanz;
	private JTextField tfZDistanz;
	
	/**
	 * C1..C4 are read and checked only when umbeziffert is true; otherwise they keep the Entwurf
	 * values.
	 */
	private boolean umbeziffert;
	private double c1, c2, c3, c4;
	private JTextField tfC1, tfC2, tfC3, tfC4;
	
	/**
	 * Konstruktor für den eigentlichen Diaog.
	 */
	public DlgEntwurfsdaten( JFrame parent, String title, boolean modal, int idMdi ) {
		super( parent, title, modal, idMdi  );
		// An idMdi outside 1..window count leaves the dialog empty and invisible, because every
		// later step fetches that window.
		if ( idMdi >= 1 && idMdi <= User.preferences.getMdiFensterCount() ) {
			// Order matters here. initDaten fills the fields the panels read, initHelp sets the
			// helpIDPath used for every help id, and initEventBeobachtung creates the listeners
			// handed to the panels. Building the panels earlier would read unset fields and pass
			// null listeners.
			initDaten(); 
			initHelp(); 
			initEventBeobachtung();
			setTitle( title + " " + Prg.hauptFenster.getMdiDesktop().getMdiFenster( this.idMdi ).getName() );
			// The buttons must exist before createPanelButtons lays them out and before the key
			// adapter checks bOk.
			initButtons();
			Insets ins = new Insets( 5, 5, 5, 5 );
			// Two-column grid: radius and perspective point in row 0, axis and latitudes in row 1,
			// and factors and buttons spanning both columns in rows 2 and 3.
			Tools.addGridBagLayout( dlgPane, dlgGridBagLayout, createPanelRadius( actionListener, keyAdapter ), 0, 0, 0, 0, 1, 1, 
					0.0, 0.0, ins );
			Tools.addGridBagLayout( dlgPane, dlgGridBagLayout, createPanelPerspektivpunkt( changeListener, keyAdapter ), 1, 0, 0, 0, 1, 1, 
					0.5, 1.0, ins );
			Tools.addGridBagLayout( dlgPane, dlgGridBagLayout, createPanelEntwurfsachse( actionListener, changeListener, keyAdapter ), 0, 1, 0, 0, 1, 1, 
					0.5, 1.0, ins );
			Tools.addGridBagLayout( dlgPane, dlgGridBagLayout, createPanelLtBk( changeListener, keyAdapter ), 1, 1, 0, 0, 1, 1, 
					0.5, 1.0, ins );
			Tools.addGridBagLayout( dlgPane, dlgGridBagLayout, createPanelUmbezifferung( keyAdapter ), 0, 2, 0, 0, 2, 1, 
					0.0, 0.0, ins );
			Tools.addGridBagLayout( dlgPane, dlgGridBagLayout, createPanelButtons( keyAdapter, mouseAdapter, 2 ), 0, 3, 0, 0, 2, 1, 
					0.0, 0.0, ins );
			// setVisible comes last; for a modal dialog this call blocks until the dialog closes.
			pack();
			this.setResizable( false ); 
			zentriere( Prg.hauptFenster );
			this.setVisible( true );
		}
	}
	
	/**
	 * Builds no controls and loads no data, so karte, entwurf and every control stay null on such
	 * an instance.
	 */
	public DlgEntwurfsdaten() {
	}
	
	/**
	 * Caption and mnemonic come from the same text key: index 0 is the caption, and the first
	 * character of index 1 is the mnemonic. Joining the group makes the three unit buttons
	 * mutually exclusive.
	 */
	private JRadioButton addRadioButton( String key, boolean isSelected, ButtonGroup bG, ActionListener aL, KeyAdapter kA ) {
		JRadioButton rb = new JRadioButton( Texte.getString( key, 0 ), isSelected );
			rb.setFocusPainted( false );
			rb.setMnemonic( Texte.getString( key, 1 ).charAt( 0 ) );
			rb.addActionListener( aL );
			rb.addKeyListener( kA );
			bG.add( rb );
		return rb;
	}
	
	/**
	 * Liest die Dialogeingaben und setzt diese in die Daten des Entwurfs. Führt auch die Prüfungen
	 * durch.
	 */
	@Override
	protected void bOkClick() {
		// Each step runs only while retVal is still 0. The first failing step therefore ends the
		// chain with its code, and the dialog stays open, usually with the offending field blanked
		// for re-entry.
		int retVal = 0;
		if ( retVal == 0 ) retVal = leseDaten();
		if ( retVal == 0 ) retVal = pruefeGrenzwerte();
		if ( retVal == 0 ) retVal = pruefeGrenzfaelle();
		if ( retVal == 0 ) retVal = ergaenzeDaten();
		if ( retVal == 0 ) {
			// The dialog closes before the write-back. Only a real change marks the map as
			// modified and redraws it.
			close();   
			if ( datenVeraendert() ) {
				Prg.hauptFenster.getMdiDesktop().getMdiFenster( idMdi ).setKarteVeraendert( true );
				Prg.hauptFenster.getMdiDesktop().getMdiFenster( idMdi ).karteToScreen( 0 );
			}
		}
	}

	/**
	 * Builds the axis panel from the fields set by initDaten. tfV0 and tfU0 hold the spinners' own
	 * text fields, because leseDaten reads the text rather than the spinner value, so typed but
	 * uncommitted input is still taken on OK.
	 */
	private JPanel createPanelEntwurfsachse( ActionListener aL, ChangeListener cL, KeyAdapter kA ) {
		GridBagLayout gbl = new GridBagLayout(); 
		JPanel panelEntwurfsachse = new JPanel( gbl );
		panelEntwurfsachse.setBorder( BorderFactory.createTitledBorder( Texte.getString( "dlgLageDerEntwurfsachse" ) ) );
		CSH.setHelpIDString( panelEntwurfsachse, this.helpIDPath  + "panelEntwurfsachse" );
	
		// Starts with the stored pole flag. From then on DlgChangeListener, and finally
		// ergaenzeDaten, derive it from v0.
		cbPolachseGleichEA = new JCheckBox( Texte.getString( "dlgPolachse" ), polachseGleichEA );
		cbPolachseGleichEA.addActionListener( aL );
		cbPolachseGleichEA.addKeyListener( kA );
		// Disabled unless the design lets the axis move, but it still shows the stored flag.
		cbPolachseGleichEA.setEnabled( entwurfsachseVariabel );
		CSH.setHelpIDString( cbPolachseGleichEA, this.helpIDPath  + "cbPolachseGleichEA" );

		lV0 = new JLabel( Texte.getString( "dlgBreiteV0InGrad" ) );
		// v0 is editable only if it is variable and the pole has not already been chosen as the
		// axis. The spinner below copies this label's state.
		if ( v0variabel ) lV0.setEnabled( !cbPolachseGleichEA.isSelected() );
		else lV0.setEnabled( false );
		CSH.setHelpIDString( lV0, this.helpIDPath  + "v0" );
		spV0 = new JSpinner( new SpinnerNumberModel( v0, -90, 90, 1 ) );
		spV0.setEditor( new JSpinner.NumberEditor( spV0, "####0.00" ) );
		spV0.setToolTipText( Texte.getString( "dlgBreiteV0" ) );
		spV0.addChangeListener( cL );
		spV0.setEnabled( lV0.isEnabled() );
		CSH.setHelpIDString( spV0, this.helpIDPath  + "v0" );
		// Works only because the NumberEditor is set just above; with any other editor the cast
		// fails.
		tfV0 = ( ( JSpinner.NumberEditor ) spV0.getEditor() ).getTextField();
		tfV0.addKeyListener( kA );
		tfV0.setEditable( true );
		CSH.setHelpIDString( tfV0, this.helpIDPath  + "v0" );
		
		lU0 = new JLabel( Texte.getString( "dlgLaengeU0InGrad" ) );
		lU0.setEnabled( u0variabel );
		CSH.setHelpIDString( lU0, this.helpIDPath  + "u0" );
		// u0 spans -180..180; leseDatenEntwurfsachse later stores -180 as 180.
		spU0 = new JSpinner( new SpinnerNumberModel( u0, -180, 180, 1 ) );
		spU0.setEditor( new JSpinner.NumberEditor( spU0, "####0.00" ) );
		spU0.setToolTipText( Texte.getString( "dlgLaengeU0" ) );
		spU0.addChangeListener( cL );
		spU0.setEnabled( lU0.isEnabled() );
		CSH.setHelpIDString( spU0, this.helpIDPath  + "u0" );
		tfU0 = ( ( JSpinner.NumberEditor ) spU0.getEditor() ).getTextField();
		tfU0.addKeyListener( kA );
		tfU0.setEditable( true );
		CSH.setHelpIDString( tfU0, this.helpIDPath  + "u0" );

		Insets ins1 = new Insets( 0, 5, 5, 5 );
		Tools.addGridBagLayout( panelEntwurfsachse, gbl, cbPolachseGleichEA, 0, 0, 0, 0, 2, 1, 0.0, 1.0, new Insets( 2, 0, 7, 0 ) );
		Tools.addGridBagLayout( panelEntwurfsachse, gbl, lV0, 0, 1, 0, 0, 1, 1, 1.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelEntwurfsachse, gbl, spV0, 1, 1, 0, 0, 1, 1, 0.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelEntwurfsachse, gbl, lU0, 0, 2, 0, 0, 1, 1, 1.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelEntwurfsachse, gbl, spU0, 1, 2, 0, 0, 1, 1, 0.0, 0.0, ins1 );
		return panelEntwurfsachse;
	}

	/**
	 * Panel for the two standard latitudes. Label and spinner enabled states follow v1variabel and
	 * v2variabel.
	 */
	private JPanel createPanelLtBk( ChangeListener cL, KeyAdapter kA ) {
		GridBagLayout gbl = new GridBagLayout();
		JPanel panelLtBk = new JPanel( gbl );
		panelLtBk.setBorder( BorderFactory.createTitledBorder( Texte.getString( "dlgLaengentreueBreitenkreise" ) ) );
		CSH.setHelpIDString( panelLtBk, this.helpIDPath  + "panelLtBk" );
		
		lV1 = new JLabel( Texte.getString( "dlgBreiteV1InGrad" ) );
		lV1.setEnabled( v1variabel );
		CSH.setHelpIDString( lV1, this.helpIDPath  + "v1" );
		spV1 = new JSpinner( new SpinnerNumberModel( v1, -90, 90, 1 ) );
		spV1.setEditor( new JSpinner.NumberEditor( spV1, "####0.00" ) );
		spV1.setToolTipText( Texte.getString( "dlgBreiteV1" ) );
		spV1.addChangeListener( cL );
		spV1.setEnabled( lV1.isEnabled() );
		CSH.setHelpIDString( spV1, this.helpIDPath  + "v1" );
		tfV1 = ( ( JSpinner.NumberEditor ) spV1.getEditor() ).getTextField();
		tfV1.addKeyListener( kA );
		tfV1.setEditable( true );
		CSH.setHelpIDString( tfV1, this.helpIDPath  + "v1" );
		
		lV2 = new JLabel( Texte.getString( "dlgBreiteV2InGrad" ) );
		lV2.setEnabled( v2variabel );
		CSH.setHelpIDString( lV2, this.helpIDPath  + "v2" );
		spV2 = new JSpinner( new SpinnerNumberModel( v2, -90, 90, 1 ) );
		spV2.setEditor( new JSpinner.NumberEditor( spV2, "####0.00" ) );
		spV2.setToolTipText( Texte.getString( "dlgBreiteV2" ) );
		spV2.addChangeListener( cL );
		spV2.setEnabled( lV2.isEnabled() );
		CSH.setHelpIDString( spV2, this.helpIDPath  + "v2" );
		tfV2 = ( ( JSpinner.NumberEditor ) spV2.getEditor() ).getTextField();
		tfV2.addKeyListener( kA );
		tfV2.setEditable( true );	
		CSH.setHelpIDString( tfV2, this.helpIDPath  + "v2" );
		
		// With a coupling flag set, v2 is forced to v1 or -v1 at start, even if the stored v2
		// differs. Without defined latitudes both fields start blank, and doubleLesen later reads
		// blank text as 0.
		if ( ltBkDefiniert ) {
			if ( v2gleichV1 ) spV2.setValue( v1 );
			if ( v2gleichMinusV1 ) spV2.setValue( -1 * v1 );
		} else {
			tfV1.setText( "" );
			tfV2.setText( "" );
		}
	
		Insets ins1 = new Insets( 0, 5, 5, 5 );
		Tools.addGridBagLayout( panelLtBk, gbl, lV1, 0, 0, 0, 0, 1, 1, 1.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelLtBk, gbl, spV1, 1, 0, 0, 0, 1, 1, 0.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelLtBk, gbl, lV2, 0, 1, 0, 0, 1, 1, 1.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelLtBk, gbl, spV2, 1, 1, 0, 0, 1, 1, 0.0, 0.0, ins1 );
		return panelLtBk;
	}

	/**
	 * Single distance field bounded 0 to 1000000 in steps of 0.5. pruefeGrenzwertePerspektivpunkt
	 * clamps typed values to the same upper bound.
	 */
	private JPanel createPanelPerspektivpunkt( ChangeListener cL, KeyAdapter kA ) {
		GridBagLayout gbl = new GridBagLayout(); 
		JPanel panelPerspektivpunkt = new JPanel( gbl );
		panelPerspektivpunkt.setBorder( BorderFactory.createTitledBorder( Texte.getString( "dlgPerspektivpunkt" ) ) );
		CSH.setHelpIDString( panelPerspektivpunkt, this.helpIDPath  + "panelPerspektivpunkt" );
		
		// The label, spinner, text field and trailing label all follow zDistanzVariabel.
		lZDistanz = new JLabel( Texte.getString( "dlgZDistanz" ) );
		lZDistanz.setEnabled( zDistanzVariabel );
		spZDistanz = new JSpinner( new SpinnerNumberModel( zDistanz, 0, 1000000, 0.5 ) );
		spZDistanz.setEditor( new JSpinner.NumberEditor( spZDistanz, "####0.00" ) );
		spZDistanz.setToolTipText( Texte.getString( "dlgZDistanzFaktor" ) );
		spZDistanz.addChangeListener( cL );
		spZDistanz.setEnabled( zDistanzVariabel );
		CSH.setHelpIDString( spZDistanz, this.helpIDPath  + "zDistanz" );
		tfZDistanz = ( ( JSpinner.NumberEditor ) spZDistanz.getEditor() ).getTextField();
		tfZDistanz.addKeyListener( kA );
		tfZDistanz.setEditable( true );
		tfZDistanz.setEnabled( zDistanzVariabel );
		// A fixed distance is shown blank and is not read back. initDaten supplies it as a magnitude, so
		// it fits the 0 lower bound of the spinner.
		if ( tfZDistanz.isEnabled() ) spZDistanz.setValue( zDistanz );
		else tfZDistanz.setText( "" );
		CSH.setHelpIDString( tfZDistanz, this.helpIDPath  + "zDistanz" );
		
		lMalRadius = new JLabel( Texte.getString( "dlgMalRadius" ) );
		lMalRadius.setEnabled( zDistanzVariabel );
		CSH.setHelpIDString( lMalRadius, this.helpIDPath  + "zDistanz" );

		Insets ins = new Insets( 5, 5, 5, 5 );
		Tools.addGridBagLayout( panelPerspektivpunkt, gbl, lZDistanz, 0, 0, 0, 0, 2, 1, 
				0.0, 0.0, ins );
		Tools.addGridBagLayout( panelPerspektivpunkt, gbl, spZDistanz, 0, 1, 0, 0, 1, 1, 
				0.0, 0.0, ins );
		Tools.addGridBagLayout( panelPerspektivpunkt, gbl, lMalRadius, 1, 1, 0, 0, 1, 1, 
				0.5, 0.0, new Insets( 5, 0, 5, 0 ) );
		return panelPerspektivpunkt;
	}

	/**
	 * The text field shows the radius in its current unit. The switch picks the format by literal
	 * unit number: 0 uses FMT_07, and 1 and 2 use FMT_0_00. Any other unit leaves str null.
	 */
	private JPanel createPanelRadius( ActionListener aL, KeyAdapter kA ) {
		
		GridBagLayout gbl = new GridBagLayout();
		JPanel panelRadius = new JPanel( gbl );
		String str = null;
		panelRadius.setBorder( BorderFactory.createTitledBorder( Texte.getString( "dlgEntwurfsRadius" ) ) );
		CSH.setHelpIDString( panelRadius, this.helpIDPath  + "panelRadius" );
		
		lRadius = new JLabel( Texte.getString( "dlgRadius" ) );
		tfRadius = new JTextField();
		switch ( radiusUnit ) {
			case 0: str = Konst.FMT_07.format( radius ); break;
			case 1: str = Konst.FMT_0_00.format( radius ); break; 
			case 2: str = Konst.FMT_0_00.format( radius ); break;
		}
		tfRadius.setText( str );
		// The tooltip names the unit; DlgActionListener rewrites it whenever the unit changes.
		tfRadius.setToolTipText( Texte.getString( "dlgRadius" ) + "  [ " + karte.getRadiusUnitString() + " ]" );
		tfRadius.addKeyListener( kA );
		CSH.setHelpIDString( tfRadius, this.helpIDPath  + "tfRadius" );
		
		ButtonGroup bGroup = new ButtonGroup();
		// Exactly one button starts selected: the one whose Konst unit equals radiusUnit.
		rbInch = addRadioButton( "inch", radiusUnit == Konst.UNIT_INCH, bGroup, aL, kA );
		rbMm = addRadioButton( "mm", radiusUnit == Konst.UNIT_MM, bGroup, aL, kA );
		rbPixel = addRadioButton( "pixel", radiusUnit == Konst.UNIT_PIXEL, bGroup, aL, kA );
		CSH.setHelpIDString( rbInch, this.helpIDPath  + "rbInch" );
		CSH.setHelpIDString( rbMm, this.helpIDPath  + "rbMm" );
		CSH.setHelpIDString( rbPixel, this.helpIDPath  + "rbPixel" );
		
		Insets ins1 = new Insets( 0, 5, 5, 5 );
		Tools.addGridBagLayout( panelRadius, gbl, lRadius, 0, 0, 0, 0, 1, 1, 0.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelRadius, gbl, tfRadius, 1, 0, 0, 0, 3, 1, 0.5, 0.0, ins1 );
		Tools.addGridBagLayout( panelRadius, gbl, rbInch, 1, 1, 0, 0, 1, 1, 0.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelRadius, gbl, rbMm, 2, 1, 0, 0, 1, 1, 0.0, 0.0, ins1 );
		Tools.addGridBagLayout( panelRadius, gbl, rbPixel, 3, 1, 0, 0, 1, 1, 0.0, 0.0, ins1 );
		return panelRadius;
	}

	/**
	 * Four factor fields in two columns, C1/C2 and C3/C4, with every label and field enabled only
	 * when umbeziffert is true.
	 */
	private JPanel createPanelUmbezifferung( KeyAdapter kA ) {
		GridBagLayout gbl = new GridBagLayout(); 
		JPanel panelUmbezifferung = new JPanel( gbl );
		panelUmbezifferung.setBorder( BorderFactory.createTitledBorder( Texte.getString( "dlgUmbezifferung" ) ) );
		CSH.setHelpIDString( panelUmbezifferung, this.helpIDPath  + "panelUmbezifferung" );
	
		JLabel lC1C2 = new JLabel( Texte.getString( "dlgC1C2" ) );
		JLabel lC1 = new JLabel( "C1" );
		tfC1 = new JTextField();
		JLabel lC2 = new JLabel( "C2" );
		tfC2 = new JTextField();
		lC1C2.setEnabled( umbeziffert );
		CSH.setHelpIDString( lC1C2, this.helpIDPath  + "lC1C2" );
		lC1.setEnabled( lC1C2.isEnabled() );
		// Filled with six-decimal text first, then blanked further down when umbeziffert is false.
		tfC1.setText( Konst.FMT_06.format( c1 ) );
		tfC1.addKeyListener( kA );
		tfC1.setEnabled( lC1.isEnabled() );
		CSH.setHelpIDString( lC1, this.helpIDPath  + "c1" );
		CSH.setHelpIDString( tfC1, this.helpIDPath  + "c1" );
		lC2.setEnabled( lC1C2.isEnabled() );
		tfC2.setText( Konst.FMT_06.format( c2 ) );
		tfC2.addKeyListener( kA );
		tfC2.setEnabled( lC2.isEnabled() );
		CSH.setHelpIDString( lC2, this.helpIDPath  + "c2" );
		CSH.setHelpIDString( tfC2, this.helpIDPath  + "c2" );
		
		// When not transformed the fields are blanked; like the checks on them, reading them
		// happens only if umbeziffert.
		if ( !umbeziffert ) {
			tfC1.setText( "" );
			tfC2.setText( "" );
		}

		JLabel lC3C4 = new JLabel( Texte.getString( "dlgC3C4" ) );
		JLabel lC3 = new JLabel( "C3" );
		tfC3 = new JTextField();
		JLabel lC4 = new JLabel( "C4" );
		tfC4 = new JTextField();
		lC3C4.setEnabled( umbeziffert );
		CSH.setHelpIDString( lC3C4, this.helpIDPath  + "lC3C4" );
		lC3.setEnabled( lC3C4.isEnabled() );
		tfC3.setText( Konst.FMT_06.format( c3 ) );
		tfC3.addKeyListener( kA );
		tfC3.setEnabled( lC3.isEnabled() );
		CSH.setHelpIDString( lC3, this.helpIDPath  + "c3" );
		CSH.setHelpIDString( tfC3, this.helpIDPath  + "c3" );
		lC4.setEnabled( lC3C4.isEnabled() );
		tfC4.setText( Konst.FMT_06.format( c4 ) );
		tfC4.addKeyListener( kA );
		tfC4.setEnabled( lC4.isEnabled() );
		CSH.setHelpIDString( lC4, this.helpIDPath  + "c4" );
		CSH.setHelpIDString( tfC4, this.helpIDPath  + "c4" );
		
		if ( !umbeziffert ) {
			tfC3.setText( "" );
			tfC4.setText( "" );
		}
				
		// lNebenBed0 is a heading and lNebenBed carries the constraint text; both follow
		// umbeziffert.
		JLabel lNebenBed0 = new JLabel( Texte.getString( "dlgNebenBedingung" ) );
		JLabel lNebenBed = new JLabel( Texte.getString( "dlgNebenBedingungFuerUmbeziffern", 0 ) );
		lNebenBed0.setEnabled( umbeziffert );
		lNebenBed.setEnabled( lNebenBed0.isEnabled() );
		// The text variant depends on the design: index 2 when entwurf.getDg() is 2, index 1
		// otherwise. Index 0 stays when umbeziffert is false.
		if ( umbeziffert ) {
			if ( entwurf.getDg() == 2 ) 
				lNebenBed.setText( Texte.getString( "dlgNebenBedingungFuerUmbeziffern", 2 ) );
			else
				lNebenBed.setText( Texte.getString( "dlgNebenBedingungFuerUmbeziffern", 1 ) );
		}
		CSH.setHelpIDString( lNebenBed0, this.helpIDPath  + "lNebenBed" );
		CSH.setHelpIDString( lNebenBed, this.helpIDPath  + "lNebenBed" );

		Insets ins1 = new Insets( 0, 5, 5, 5 );
		Insets ins2 = new Insets( 0, 0, 5, 5 );
		Insets ins3 = new Insets( 0, 5, 5, 75 );
		Insets ins4 = new Insets( 0, 15, 5, 5 );
		Insets ins5 = new Insets( 0, 10, 5, 5 );
		Insets ins6 = new Insets( 10, 5, 0, 5 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, lC1C2, 0, 0, 0, 0, 2, 1, 0.5, 0.0, ins1 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, lC3C4, 2, 0, 0, 0, 2, 1, 0.5, 0.0, ins2 );
		
		Tools.addGridBagLayout( panelUmbezifferung, gbl, lC1, 0, 1, 0, 0, 1, 1, 0.0, 0.0, ins4 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, tfC1, 1, 1, 0, 0, 1, 1, 0.5, 0.0, ins3 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, lC3, 2, 1, 0, 0, 1, 1, 0.0, 0.0, ins5 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, tfC3, 3, 1, 0, 0, 1, 1, 0.5, 0.0, ins3 );
		
		Tools.addGridBagLayout( panelUmbezifferung, gbl, lC2, 0, 2, 0, 0, 1, 1, 0.0, 0.0, ins4 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, tfC2, 1, 2, 0, 0, 1, 1, 0.5, 0.0, ins3 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, lC4, 2, 2, 0, 0, 1, 1, 0.0, 0.0, ins5 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, tfC4, 3, 2, 0, 0, 1, 1, 0.5, 0.0, ins3 );
		
		Tools.addGridBagLayout( panelUmbezifferung, gbl, lNebenBed0, 0, 3, 0, 0, 4, 1, 1.0, 0.0, ins6 );
		Tools.addGridBagLayout( panelUmbezifferung, gbl, lNebenBed, 0, 4, 0, 0, 4, 1, 1.0, 0.0, ins4 );
		return panelUmbezifferung;
	}

	/**
	 * Compares each dialog value with the stored one, writes back those that differ, and reports
	 * whether any did. It runs only after all checks have passed and the dialog has closed.
	 */
	private boolean datenVeraendert() {
		boolean veraendert = false;
		// The stored radius is in the Karte's own unit, so the entered value is converted into
		// that unit for the comparison. If the radius or the unit differs, both are stored as
		// entered, so the Karte takes over the dialog's unit.
		double radiusNeu = karte.changeRadiusUnit( radius, radiusUnit, karte.getRadiusUnit(), screenRes );
		if ( radiusNeu != karte.getRadius() || radiusUnit != karte.getRadiusUnit() ) {
			karte.setRadius( radius );
			karte.setRadiusUnit( radiusUnit );
			veraendert = true;
		}
		// Compared by magnitude and stored negated, so an entry of 1.5 becomes -1.5 in the
		// Entwurf. A change of sign alone counts as no change.
		if ( Math.abs( zDistanz ) != Math.abs( entwurf.getZDistanz() ) ) {
			entwurf.setZDistanz( -Math.abs( zDistanz ) );
			veraendert = true;
		}
		// Written every time, but on its own it never sets veraendert.
		entwurf.setPolachseGleichEA( polachseGleichEA );
		// A new axis latitude or longitude recentres the picture horizontally on u0, and
		// vertically on v0 when getEcht() is 2. This overrides any shifted centre.
		if ( v0 != entwurf.getV0() ) {
			entwurf.setV0( v0 );
			entwurf.setMitteU( u0 ); // Diese Eingabe hat Vorrang vor einer ggf. verstellten Bildmitte
			if ( entwurf.getEcht() == 2 ) entwurf.setMitteV( v0 );
			veraendert = true;
		}
		if ( u0 != entwurf.getU0() ) {
			entwurf.setU0( u0 );
			entwurf.setMitteU( u0 ); // Diese Eingabe hat Vorrang vor einer ggf. verstellten Bildmitte
			if ( entwurf.getEcht() == 2 ) entwurf.setMitteV( v0 );
			veraendert = true;
		}
		if ( v1 != entwurf.getV1() ) {
			entwurf.setV1( v1 );
			veraendert = true;
		}
		if ( v2 != entwurf.getV2() ) {
			entwurf.setV2( v2 );
			veraendert = true;
		}
		if ( c1 != entwurf.getC1() ) {
			entwurf.setC1( c1 );
			veraendert = true;
		}
		if ( c2 != entwurf.getC2() ) {
			entwurf.setC2( c2 );
			veraendert = true;
		}
		if ( c3 != entwurf.getC3() ) {
			entwurf.setC3( c3 );
			veraendert = true;
		}
		if ( c4 != entwurf.getC4() ) {
			entwurf.setC4( c4 );
			veraendert = true;
		}
		return veraendert;
	}

	/**
	 * Reads the spinner's committed value through its string form; a null spinner gives 0.
	 */
	private double doubleLesen( JSpinner sp ) {
		if ( sp != null ) return doubleLesen( sp.getValue().toString().trim() );
		return 0;
	}

	/**
	 * Reads the field's raw text, which can differ from the spinner's committed value while the
	 * user is typing.
	 */
	private double doubleLesen( JTextField tf ) {
		if ( tf != null ) return doubleLesen( tf.getText().trim() );
		return 0;
	}

	/**
	 * Commas become points, so both decimal separators work: "12,5" gives 12.5. Null, empty or
	 * unparseable text gives 0 without any message, so a blank field cannot be told apart from an
	 * entered 0.
	 */
	private double doubleLesen( String str ) {
		 double dbl = 0;
		 if ( str != null && str.length() > 0 ) {
			 str = str.replaceAll( ",", "." );
			 try {
				dbl = Double.parseDouble( str );
			 } catch ( NumberFormatException ex) {
				 dbl = 0;
			 }
		 }
		 return dbl;
	 }
	
	private int ergaenzeDaten() {
		int retVal = 0;
		// Runs after all checks. The pole flag follows v0 exactly: 90 or -90 sets it and any other
		// latitude clears it, whatever the checkbox showed.
		polachseGleichEA = Math.abs( v0 ) == 90.0;
		return retVal;
	}

	@Override
	protected void initButtons() {
		// Each *Used flag tells the base dialog which of the four buttons to place, and the button
		// objects must exist before createPanelButtons runs.
		bOkUsed = true;
			bOk = new JButton( "Ok" );
			bOk.setToolTipText( Texte.getString( "eingabenBestaetigen" ) );
			CSH.setHelpIDString( bOk, helpIDPath + "bOk" );
		bAbbrechenUsed = true;
			bAbbrechen = new JButton( Texte.getString( "abbrechen" ) );
			bAbbrechen.setToolTipText( Texte.getString( "eingabenVerwerfen" ) );
			CSH.setHelpIDString( bAbbrechen, helpIDPath + "bAbbrechen" );
		bHilfeUsed = true;
			bHilfe = new JButton( Texte.getString( "hilfe" ) );
			bHilfe.setToolTipText( Texte.getString( "hilfeAnfordern" ) );
			CSH.setHelpIDString( bHilfe, helpIDPath + "bHilfe" );
		bDirekthilfeUsed = true;
			bDirekthilfe = new JButton( Tools.getImageIconAusDatei( this.getClass(), Konst.PATH_IMAGES + "bDirekthilfe1.gif" ) );
			bDirekthilfe.setToolTipText( Texte.getString( "bDirekthilfe", 1 ) );
			CSH.setHelpIDString( bDirekthilfe, "guiGlobal.bDirekthilfe" ) ;
			// The direct-help button does not go through DlgMouseAdapter. Its CSH listener lets
			// the user pick a component and shows that component's help id in a popup.
			bDirekthilfe.addActionListener( new CSH.DisplayHelpAfterTracking( Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH" ) );
	}

	/**
	 * Takes working copies from the Karte and Entwurf of window idMdi. zDistanz loses its sign
	 * here, and datenVeraendert puts a negative sign back when storing.
	 */
	protected void initDaten() {
		karte = Prg.hauptFenster.getMdiDesktop().getMdiFenster( idMdi ).getKarte();
		entwurf = karte.getEntwurf();
		entwurfsachseVariabel = entwurf.isEntwurfsachseVariabel();
		/* Variabilitäten und Grunddaten für Entwurfsachse: */
		polachseGleichEA = entwurf.isPolachseGleichEA();
		v0variabel = entwurf.isV0variabel(); 
		v0 = entwurf.getV0();
		u0variabel = entwurf.isU0variabel(); 
		u0 = entwurf.getU0();
		
		ltBkDefiniert = entwurf.isLtBkDefiniert();
		v1 = entwurf.getV1();
		v1variabel = entwurf.isV1variabel(); 
		v2 = entwurf.getV2();
		v2variabel = entwurf.isV2variabel(); 
		v2gleichV1 = entwurf.isV2gleichV1();
		v2gleichMinusV1 = entwurf.isV2gleichMinusV1();
		radius = karte.getRadius();
		radiusUnit = karte.getRadiusUnit(); // bisherige Maßeinheit für Entwurfsradius
		zDistanzVariabel = entwurf.isZDistanzVariabel();
		zDistanz = Math.abs( entwurf.getZDistanz() );
		umbeziffert = entwurf.isUmbeziffert();
		c1 = entwurf.getC1();
		c2 = entwurf.getC2();
		c3 = entwurf.getC3();
		c4 = entwurf.getC4();
		}

	@Override
	protected void initEventBeobachtung() {
		// One listener of each kind serves the whole dialog and tells controls apart by event
		// source. They must exist before the panels are built, because the panels register them.
		actionListener = new DlgActionListener();
		changeListener = new DlgChangeListener();
		keyAdapter = new DlgKeyAdapter();
		mouseAdapter = new DlgMouseAdapter();
		windowAdapter = new DlgWindowAdapter();
		// Also registered on the dialog itself, so Enter, Escape and button clicks reach it when
		// the dialog holds the focus.
		this.addKeyListener( keyAdapter );
		this.addMouseListener( mouseAdapter );
        this.addWindowListener( windowAdapter );
	}
	
	@Override
	protected void initHelp() {
		// Prefix for every CSH id set in this class; for example, the latitude controls get
		// "dlgEntwurfsdaten.v0".
		helpIDPath = "dlgEntwurfsdaten.";
		helpIDTopic = "c01020300";
	}
	
	/**
	 * Reads the panels in a fixed order and stops at the first nonzero code. Every reader shown
	 * returns 0, so all five run.
	 */
	private int leseDaten() {
		int retVal = 0;
		if ( retVal == 0 ) retVal = leseDatenRadius();
		if ( retVal == 0 ) retVal = leseDatenPerspektivpunkt();
		if ( retVal == 0 ) retVal = leseDatenEntwurfsachse();
		if ( retVal == 0 ) retVal = leseDatenLtBk();
		if ( retVal == 0 ) retVal = leseDatenUmbezifferung();
		return retVal;
	}

	/**
	 * Reads the text rather than the spinner value. -180 is stored as 180, so both edge meridians
	 * end up as one value.
	 */
	private int leseDatenEntwurfsachse() {
		int retVal = 0;
		v0 = doubleLesen( tfV0 );
		u0 = doubleLesen( tfU0 );
		if ( u0 == -180 ) u0 = 180;
		return retVal;
	}

	private int leseDatenLtBk() {
		// Read even when latitudes are not defined; the blank fields then give 0.
		int retVal = 0;
		v1 = doubleLesen( tfV1 );
		v2 = doubleLesen( tfV2 );
		return retVal;
	}

	/**
	 * A fixed distance is not read, so zDistanz keeps its value from initDaten.
	 */
	private int leseDatenPerspektivpunkt() {
		int retVal = 0;
		if ( zDistanzVariabel ) zDistanz = doubleLesen( tfZDistanz );
		return retVal;
	}

	/**
	 * Read in radiusUnit, the unit last chosen by radio button. A blank field gives 0 and then
	 * fails the pixel minimum.
	 */
	private int leseDatenRadius() {
		int retVal = 0;
		radius = doubleLesen( tfRadius );
		return retVal;
	}

	private int leseDatenUmbezifferung() {
		int retVal = 0;
		// Blank fields of a map that is not renumbered keep the factors its formulas may use.
		if ( umbeziffert ) {
			c1 = doubleLesen( tfC1 );
			c2 = doubleLesen( tfC2 );
			c3 = doubleLesen( tfC3 );
			c4 = doubleLesen( tfC4 );
		}
		return retVal;
	}
	
	/**
	 * Runs only after pruefeGrenzwerte has passed, so the latitudes lie in -90..90 and the factors
	 * are positive here.
	 */
	private int pruefeGrenzfaelle() {
		int retVal = 0;
		if ( retVal == 0 ) retVal = pruefeGrenzfaellePerspektivpunkt();
		if ( retVal == 0 ) retVal = pruefeGrenzfaelleLtBk();
		if ( retVal == 0 ) retVal = pruefeGrenzfaelleUmbezifferung();
		return retVal;
	}

	/**
	 * Rejects latitude pairs that turn the chosen design into a limiting case, selected by the
	 * Entwurf codes E1, E2 and E3. Each rejection shows a message, blanks the fields involved and
	 * returns its own code from 1 to 13. Combinations not listed pass with 0.
	 */
	private int pruefeGrenzfaelleLtBk() {
		int retVal = 0;
		String message = null;
		if ( ltBkDefiniert ) {
			switch ( entwurf.getE1() ) {
				case 1:
					switch ( entwurf.getE2() ) {
						case 1:
							switch ( entwurf.getE3() ) {
								// For E3 = 4 only v1 matters. A pole is rejected with code 1;
								// otherwise the sign of v1 sets LgKurz in the Entwurf at once, 1
								// for negative v1 and 2 for zero or positive.
								case 4:
									if ( Math.abs( v1) == 90 ) {
										DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_AZIMUTALER_ENTWURF" ), 
												JOptionPane.ERROR_MESSAGE );
										tfV1.setText( "" );
										retVal = 1;
									} else {
										if ( v1 < 0 ) entwurf.setLgKurz( 1 );
										else entwurf.setLgKurz( 2 );
									}
									break;
								// For any other E3, the first two branches test only +90. So v1 =
								// 90 with v2 = 45 returns 3, and v1 = 45 with v2 = 90 returns 4.
								default:
									if ( v1 == 90 && v2 != 90 ) {
										message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_BREITE_V1_90" );
										message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) );
										DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
										tfV1.setText( "" );	
										retVal = 3;
									} else if ( v1 != 90 && v2 == 90 ) {
										message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_BREITE_V2_90" );
										message = message.replaceAll( "<<V2>>", Konst.FMT_0_00.format( v2 ) );
										DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
										tfV2.setText( "" );	
										retVal = 4;
									} else if ( ( ( v1 == 90 && v2  == 90 ) || ( v1 == -90 && v2 == -90 ) )
										&& ( 1 <= entwurf.getE3() && entwurf.getE3()<= 3 ) ) {
										// Sonderfall: LtBk beide am selben Pol
										DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_AZIMUTALER_ENTWURF" ), 
												JOptionPane.ERROR_MESSAGE );
										tfV1.setText( "" );	
										tfV2.setText( "" );	
										retVal = 2;										
									} else if ( v2 == -1 * v1 ) {
										if ( Math.abs( v2 ) < 90.0 ) {
											/* Grenzfall Zylinderentwurf */
											if ( 1 <= entwurf.getE3() && entwurf.getE3() <= 3 ) {
												DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_ZYLINDERENTWURF" ), 
														JOptionPane.ERROR_MESSAGE );
												tfV1.setText( "" );	
												tfV2.setText( "" );	
											} else {
												tfV1.setText( "" );	
												tfV2.setText( "" );	
											}
											retVal = 5;
										} else {
											message = DlgMeldung.getMessage( "MESS_LTBK_FALSCHE_EINGABE_ZYLINDERENTWURF" ); 
											message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) );
											DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
											tfV1.setText( "" );	
											tfV2.setText( "" );	
											retVal = 6;
										}
									}
									break;
							}
							break;
						// E2 = 3 rejects any pole latitude with code 7; for example, v1 = 0 with
						// v2 = 90.
						case 3:
							if ( Math.abs( v1 ) == 90 || Math.abs( v2 ) == 90 ) {
								message = DlgMeldung.getMessage( "MESS_LTBK_FALSCHE_EINGABE_ZYLINDERENTWURF" ); 
								message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) );
								DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
								tfV1.setText( "" );	
								tfV2.setText( "" );	
								retVal = 7;
							}
							break;
					}
					break;
				// For E1 = 2 with E3 = 1 these designs use a single latitude, so v2 is overwritten
				// with v1 before the tests.
				case 2:				
					switch ( entwurf.getE2() ) {
						case 1: // Bonne
							switch ( entwurf.getE3() ) {
								// Bonne: v1 = 0 returns 8 and ±90 returns 9; every other latitude
								// passes.
								case 1:
									v2 = v1;
									if ( v1 == 0 ) {
										message = DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_BONNE_SANSON" );
										message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) );
										DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
										tfV1.setText( "" );
										tfV2.setText( "" );
										retVal = 8;
									} else if ( Math.abs( v1 ) == 90 ) {
										message = DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_BONNE_STAB_WERNER" );
										message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) );
										DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
										tfV1.setText( "" );
										tfV2.setText( "" );
										retVal = 9;
									}
									break;
							}
							break;
						case 2: // stab Werner
							switch ( entwurf.getE3() ) {
								// Stab Werner accepts only v1 = ±90. Zero returns 10, and any
								// other latitude below 90 in magnitude returns 11.
								case 1:
									v2 = v1;
									if ( Math.abs( v1 ) < 90 ) { 
										if ( v1 == 0 ) {  // stab Werner,  Sanson 
											message = DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_STAB_WERNER_SANSON" );
											message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) );
											DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
											tfV1.setText( "" );
											tfV2.setText( "" );
											retVal = 10;
										} else { // stab Werner,  Bonne
											message = DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_STAB_WERNER_BONNE" );
											message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) ); 
											DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
											tfV1.setText( "" );
											tfV2.setText( "" );
											retVal = 11;
										}
									}
									break;
							}
							break;
						case 3: // Sanson
							switch ( entwurf.getE3() ) {
								// Sanson accepts only v1 = 0. ±90 returns 12, and any other
								// nonzero latitude returns 13.
								case 1:
									v2 = v1;
									if ( v1 != 0 ) {
										if ( Math.abs( v1 ) == 90 ) {  // Sanson,    stab Werner 
											message = DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_SANSON_STAB_WERNER" );  
											message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) ); 
											DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
											tfV1.setText( "" );
											tfV2.setText( "" );
											retVal = 12;
										} else {  // Sanson,          Bonne
											message = DlgMeldung.getMessage( "MESS_LTBK_GRENZFALL_SANSON_BONNE" );
											message = message.replaceAll( "<<V1>>", Konst.FMT_0_00.format( v1 ) );
											DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
											tfV1.setText( "" );
											tfV2.setText( "" );
											retVal = 13;
										}
									}
									break;
							}
							break;
					}
					break;
				}
			}
		return retVal;
	}

	/**
	 * Recognises distances within 0.01 of 0, 1, 1.4, 1.5 or 1.7071, and shows a notice once per
	 * main window using its flags. The windows do not overlap, so at most one matches: 1.495 gives
	 * JAMES and 2.0 gives none. The method always returns 0, so these notices never block OK.
	 */
	private int pruefeGrenzfaellePerspektivpunkt() {
		int retVal = 0; // 0 Standard; 1 gnomonisch; 2 stereographisch; 3 Clarke; 4 James; 5 De La Hire
		if ( zDistanzVariabel ) {
			if ( Math.abs( 0.0 - zDistanz ) < 0.01 ) retVal = GNOMONISCH;
			if ( Math.abs( 1.0 - zDistanz ) < 0.01 ) retVal = STEREOGRAPHISCH;
			if ( Math.abs( 1.4 - zDistanz ) < 0.01 ) retVal = CLARKE;
			if ( Math.abs( 1.5 - zDistanz ) < 0.01 ) retVal = JAMES;
			if ( Math.abs( 1.7071 - zDistanz ) < 0.01 ) retVal = DE_LA_HIRE;
			switch ( retVal ) {
				case  GNOMONISCH:
					if ( !Prg.hauptFenster.isGemeldetGnomonisch() ) {
						DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_EINGABE_ZDISTANZ_GNOMONISCH" ), JOptionPane.INFORMATION_MESSAGE );
						Prg.hauptFenster.setGemeldetGnomonisch( true );
					}
					break;
				case STEREOGRAPHISCH:
					if ( !Prg.hauptFenster.isGemeldetStereographisch() ) {
						DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_EINGABE_ZDISTANZ_STEREOGRAPHISCH" ), JOptionPane.INFORMATION_MESSAGE );
						Prg.hauptFenster.setGemeldetStereographisch( true );
					}
					break;
				case CLARKE:
					if ( !Prg.hauptFenster.isGemeldetClarke() ) {
						DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_EINGABE_ZDISTANZ_CLARKE" ), JOptionPane.INFORMATION_MESSAGE );
						Prg.hauptFenster.setGemeldetClarke( true );
					}
					break;
				case JAMES:
					if ( !Prg.hauptFenster.isGemeldetJames() ) {
						DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_EINGABE_ZDISTANZ_JAMES" ), JOptionPane.INFORMATION_MESSAGE );
						Prg.hauptFenster.setGemeldetJames( true );
					}
					break;
				case DE_LA_HIRE:
					if ( !Prg.hauptFenster.isGemeldetDeLaHire() ) {
						DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_EINGABE_ZDISTANZ_DE_LA_HIRE" ), JOptionPane.INFORMATION_MESSAGE );
						Prg.hauptFenster.setGemeldetDeLaHire( true );
					}
					break;
			}
		}
		return 0;
	}

	/**
	 * Requires C1·C2·C3·C4 = 1 within 1e-5, and any mismatch returns 1 so OK stops. Answering yes
	 * replaces C4 by 1/(C1·C2·C3), rounded to 5 places, and moves focus to OK for a second
	 * confirmation; answering no moves focus to C4. Example: 2, 0.5, 4 and 1 give a product of 4,
	 * and yes sets C4 to 0.25. The factors are already positive here, so the division is never by
	 * zero.
	 */
	private int pruefeGrenzfaelleUmbezifferung() {
		int retVal = 0;
		int antwortId = 0;
		if ( umbeziffert ) {
			if ( Math.abs( 1.0 - c1 * c2 * c3 * c4 ) > 1e-05 ) retVal = 1; // Produkt 1 erforderlich 
			switch ( retVal ) {
				case  1: antwortId = DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_EINGABE_UMBEZIFFERUNG_PRODUKT_1" ), 
						JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION );
						switch ( antwortId ) {
							case JOptionPane.YES_OPTION:
								c4 = Formeln.round( 1 / ( c1 * c2 * c3 ), 5 );  tfC4.setText( Konst.FMT_06.format( c4 ) );
								bOk.requestFocusInWindow();
								break;
							case JOptionPane.NO_OPTION:
								tfC4.requestFocusInWindow();
								break;
						} 
						break;
			}
		}
		return retVal;
	}

	/**
	 * Range checks in this order; the first nonzero code skips the rest, so each OK shows at most
	 * one range message.
	 */
	private int pruefeGrenzwerte() {
		int retVal = 0;
		if ( retVal == 0 ) retVal = pruefeGrenzwerteRadius();
		if ( retVal == 0 ) retVal = pruefeGrenzwerteEntwurfsachse();
		if ( retVal == 0 ) retVal = pruefeGrenzwerteLtBk();
		if ( retVal == 0 ) retVal = pruefeGrenzwerteUmbezifferung();
		if ( retVal == 0 ) retVal = pruefeGrenzwertePerspektivpunkt();
		return retVal;
	}
		
	/**
	 * Later tests overwrite earlier ones, so v0 errors win over u0 errors: u0 = 200 with v0 = 95
	 * reports code 2. Only the reported field is blanked.
	 */
	private int pruefeGrenzwerteEntwurfsachse() {
		int retVal = 0;
		String message = null;
		if ( u0 > 180.0 ) retVal = 4;
		if ( u0 < -180.0 ) retVal = 3;
		if ( v0 > 90.0 ) retVal = 2;
		if ( v0 < -90.0 ) retVal = 1;
		switch ( retVal ) {
			case 1: message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_BREITE_V0_MIN" );
				message = message.replaceAll( "<<V_MIN>>", Konst.FMT_0_00.format( -90 ) );
				DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
				tfV0.setText( "" );
				break;
			case 2:	message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_BREITE_V0_MAX" );
				message = message.replaceAll( "<<V_MAX>>", Konst.FMT_0_00.format( 90 ) );
				DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
				tfV0.setText( "" );	
				break;
			case 3:	message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_LAENGE_U0_MIN" );
				message = message.replaceAll( "<<U_MIN>>", Konst.FMT_0_00.format( -180 ) );
				DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
				tfU0.setText( "" );
				break;
			case 4: message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_LAENGE_U0_MAX" );
				message = message.replaceAll( "<<U_MAX>>", Konst.FMT_0_00.format( 180 ) );
				DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
				tfU0.setText( "" );
				break;
		}
		return retVal;
	}
	
	private int pruefeGrenzwerteLtBk() {
		int retVal = 0;
		String message = null;
		// Skipped when latitudes are not defined. Otherwise v1 errors win over v2 errors, for the
		// same reason as in the axis check.
		if ( ltBkDefiniert ) {
			if ( v2 > 90 ) retVal = 4;
			if ( v2 < -90  ) retVal = 3;
			if ( v1 > 90 ) retVal = 2;
			if ( v1 < -90 ) retVal = 1;
			switch ( retVal ) {
				case 1: message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_BREITE_V1_MIN" );
					message = message.replaceAll( "<<V_MIN>>", Konst.FMT_0_00.format( -90 ) );
					DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
					tfV1.setText( "" ); 
					break;
				case 2:	message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_BREITE_V1_MAX" );
					message = message.replaceAll( "<<V_MAX>>", Konst.FMT_0_00.format( 90 ) );
					DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
					tfV1.setText( "" );	
					break;
				case 3:	message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_BREITE_V2_MIN" );
					message = message.replaceAll( "<<V_MIN>>", Konst.FMT_0_00.format( -90 ) );
					DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
					tfV2.setText( "" );
					break;
				case 4: message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_BREITE_V2_MAX" );
					message = message.replaceAll( "<<V_MAX>>", Konst.FMT_0_00.format( 90 ) );
					DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
					tfV2.setText( "" );
					break;
			}
		}
		return retVal;
	}

	private int pruefeGrenzwerteRadius() {
		int retVal = 0;
		double rMin = 0, rMax = 0, radiusPixel = 0;
		String message = null;
		
		// Grenzen werden einheitlich in Pixel geprüft
		radiusPixel = Math.round( karte.changeRadiusUnit( radius, radiusUnit, Konst.UNIT_PIXEL, screenRes ) );
		if ( radiusPixel > RADIUS_MAX_PIXEL ) retVal = 2;
		if ( radiusPixel < RADIUS_MIN_PIXEL ) retVal = 1;
		if ( retVal > 0 ) {
			// The message shows both bounds in the unit the user chose, converted from the pixel
			// bounds at the current screen resolution.
			switch ( radiusUnit ) {
			case Konst.UNIT_PIXEL: // Pixel
				message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_RADIUS_PIXEL" );
				rMin = RADIUS_MIN_PIXEL;
				rMax = RADIUS_MAX_PIXEL;
				message = message.replaceAll( "<<R_MIN>>", Konst.FMT_07.format( rMin ) );
				message = message.replaceAll( "<<R_MAX>>", Konst.FMT_07.format( rMax ) );
				break;
			case Konst.UNIT_MM: // Millimeter
				message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_RADIUS_MM" );
				rMin = karte.changeRadiusUnit( RADIUS_MIN_PIXEL, Konst.UNIT_PIXEL, Konst.UNIT_MM, screenRes );
				rMax = karte.changeRadiusUnit( RADIUS_MAX_PIXEL, Konst.UNIT_PIXEL, Konst.UNIT_MM, screenRes );
				message = message.replaceAll( "<<R_MIN>>", Konst.FMT_0_00.format( rMin ) );
				message = message.replaceAll( "<<R_MAX>>", Konst.FMT_0_00.format( rMax ) );
				break;
			case Konst.UNIT_INCH: // Inch
				message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_RADIUS_INCH" );
				rMin = karte.changeRadiusUnit( RADIUS_MIN_PIXEL, Konst.UNIT_PIXEL, Konst.UNIT_INCH, screenRes );
				rMax = karte.changeRadiusUnit( RADIUS_MAX_PIXEL, Konst.UNIT_PIXEL, Konst.UNIT_INCH, screenRes );
				message = message.replaceAll( "<<R_MIN>>", Konst.FMT_0_00.format( rMin ) );
				message = message.replaceAll( "<<R_MAX>>", Konst.FMT_0_00.format( rMax ) );
				break;
			}
			DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
			// Blanks the field and puts the focus back into it for re-entry.
			tfRadius.setText( "" );
			tfRadius.requestFocusInWindow();
		}
		return retVal;
	}

	/**
	 * Each factor must be strictly positive. C1 is reported first when several fail, because it is
	 * tested last.
	 */
	private int pruefeGrenzwerteUmbezifferung() {
		int retVal = 0;
		if ( umbeziffert ) {
			if ( c4 <= 0.0 ) retVal = 4;
			if ( c3 <= 0.0 ) retVal = 3;
			if ( c2 <= 0.0 ) retVal = 2;
			if ( c1 <= 0.0 ) retVal = 1;
			switch ( retVal ) {
				case 1: DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_UMBEZIFFERUNG_C1" ), 
						JOptionPane.ERROR_MESSAGE );
					tfC1.setText( "" );
					tfC1.requestFocusInWindow();
					break;
				case 2: DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_UMBEZIFFERUNG_C2" ), 
						JOptionPane.ERROR_MESSAGE );
					tfC2.setText( "" );	
					tfC2.requestFocusInWindow();
					break;
				case 3: DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_UMBEZIFFERUNG_C3" ), 
						JOptionPane.ERROR_MESSAGE );
					tfC3.setText( "" );
					tfC3.requestFocusInWindow();
					break;
				case 4: DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_UMBEZIFFERUNG_C4" ), 
						JOptionPane.ERROR_MESSAGE );
					tfC4.setText( "" );
					tfC4.requestFocusInWindow();
					break;
			}
		}
		return retVal;
	}
	
	private int pruefeGrenzwertePerspektivpunkt() {
		int retVal = 0;
		String message = null;
		if ( zDistanzVariabel ) {
			// Values above 1000000 are cut silently to the spinner maximum; only negative values
			// count as an error.
			zDistanz = Math.min( zDistanz, 1000000 );
			if ( zDistanz < 0 ) retVal = 1;
			if ( retVal == 1 ) {
				message = DlgMeldung.getMessage( "MESS_FALSCHE_EINGABE_ZDINSTANZ_MIN" );
				message = message.replaceAll( "<<Z_DISTANZ_MIN>>", Konst.FMT_0_0.format( 0 ) );
				DlgMeldung.showMessageDlg( Prg.hauptFenster, getTitle(), message, JOptionPane.ERROR_MESSAGE );
				tfZDistanz.setText( "" );
			}
		}
		return retVal;
	}
		
	/**
	 * Keeps the flag, checkbox and spinner in step, but leaves lV0 as it is.
	 */
	private void setPolachseGleichEA( boolean b ) {
		polachseGleichEA = b;
		cbPolachseGleichEA.setSelected( b );
		spV0.setEnabled( !polachseGleichEA );
	}

	/**
	 * Listener für die Auswahl eines RadioButtons zur Einheit des Radius und für die Checkbox
	 * zur Polachse.
	 */
	class DlgActionListener implements ActionListener {
		public void actionPerformed( ActionEvent event ) {
			Object obj = event.getSource();
			if ( obj instanceof JRadioButton ) {
				if ( obj == rbInch ) {
					// The typed value is converted from the old unit before radiusUnit is
					// overwritten; swapping these two lines would convert from the new unit into
					// itself. Pixels are shown with FMT_07, and inch and mm with two decimals.
					radius = karte.changeRadiusUnit( doubleLesen( tfRadius ), radiusUnit, Konst.UNIT_INCH , screenRes );
					radiusUnit = Konst.UNIT_INCH;
					tfRadius.setText( Konst.FMT_0_00.format( radius ) );
					tfRadius.setToolTipText( Texte.getString( "dlgRadius" ) + "  [ " + Texte.getString( "inch", 0 ) + " ]" );
					tfRadius.requestFocusInWindow();
				}
				if ( obj == rbMm ) {
					radius = karte.changeRadiusUnit( doubleLesen( tfRadius ), radiusUnit, Konst.UNIT_MM , screenRes );
					radiusUnit = Konst.UNIT_MM;
					tfRadius.setText( Konst.FMT_0_00.format( radius ) );
					tfRadius.setToolTipText( Texte.getString( "dlgRadius" ) + "  [ " + Texte.getString( "mm", 0 ) + " ]" );
					tfRadius.requestFocusInWindow();
				}
				if ( obj == rbPixel ) {
					radius = karte.changeRadiusUnit( doubleLesen( tfRadius ), radiusUnit, Konst.UNIT_PIXEL , screenRes );
					radiusUnit = Konst.UNIT_PIXEL;
					tfRadius.setText( Konst.FMT_07.format( radius ) );
					tfRadius.setToolTipText( Texte.getString( "dlgRadius" ) + "  [ " + Texte.getString( "pixel", 0 ) + " ]" );
					tfRadius.requestFocusInWindow();
				}
			} else if ( obj instanceof JCheckBox ) {
				if ( obj == cbPolachseGleichEA ) {
					// Ticking the box moves the spinner to the pole on v0's side, so v0 = 35
					// becomes 90 and v0 = -20 becomes -90. Setting the spinner fires
					// DlgChangeListener, which copies the value into v0.
					polachseGleichEA = cbPolachseGleichEA.isSelected();
					if ( polachseGleichEA ) {
						lV0.setEnabled( false );
						spV0.setEnabled( false );
						spV0.setValue( 90.0 * Formeln.signum( v0 ) );
					} else {
						lV0.setEnabled( true );
						spV0.setEnabled( true );
						spV0.setValue( v0 );
					}
				}
			}
		}
	}
	
	/**
	 * Listener für Reaktionen auf Veränderungen von Spinnern.
	 */
	class DlgChangeListener implements ChangeListener {
		public void stateChanged( ChangeEvent event ) {
			Object obj = event.getSource();
			// A latitude of exactly ±90 ticks the pole box and disables the spinner; any other
			// value clears it.
			if ( obj == spV0 ) {
				v0 = doubleLesen( spV0 );
				setPolachseGleichEA( ( Math.abs( v0 ) == 90.0 ) );
			} else if ( obj == spV1 ) {
				if ( v2gleichV1 ) spV2.setValue( spV1.getValue() );
				if ( v2gleichMinusV1 ) spV2.setValue( -1 
						* doubleLesen( spV1 ) );
			}
		}
	}
	
	/**
	 *  Sorgt f&uuml;r korrektes Verhalten des Dialogs beim Dr&uuml;cken von Enter 
	 *  bzw. Escape.
	 */
	class DlgKeyAdapter extends KeyAdapter {
		@Override
		public void keyPressed( KeyEvent event ) {
			// Enter confirms and Escape cancels from any component carrying this adapter, as long
			// as the matching button is enabled.
			int keyCode = event.getKeyCode();
			switch ( keyCode ) {
			case KeyEvent.VK_ENTER:
				if ( bOk.isEnabled() ) bOkClick();
				break;
			case KeyEvent.VK_ESCAPE:
				if ( bAbbrechen.isEnabled() ) bAbbrechenClick();
				break;
			}
		}
		public void keyReleased( KeyEvent event ) {
			// Mirrors the typed v1 text into v2 on each key release, before the spinner commits
			// it. With v2gleichMinusV1, the text "12,5" gives v2 = -12.5; the plain copy case sets
			// spV2 from spV1's committed value.
			Object obj = event.getSource();
			if ( obj == tfV1 ) {
				if ( v2gleichV1 ) {
					tfV2.setText( tfV1.getText() );
					spV2.setValue( spV1.getValue() );
				}
				if ( v2gleichMinusV1 ) {
					double d = -1 * doubleLesen( tfV1 );
					tfV2.setText( Konst.FMT_0_00.format( d ) );
					spV2.setValue( d );
				}
			}
		}
	}

	/**
	 *  Sorgt für korrektes Verhalten des Dialogs bei Mausbetätigungen.
	 */
	class DlgMouseAdapter extends MouseAdapter {
		@Override
		public void mouseClicked( MouseEvent event ) {
			// Plays a click sound for every click on a watched component, then dispatches by
			// source to OK, cancel or help if that button is enabled.
			Player.playSound( 1 );
			Object obj = event.getSource();
			if ( obj == bOk ) {
				if ( bOk.isEnabled() ) bOkClick();
			} else if ( obj == bAbbrechen ) {
				if ( bAbbrechen.isEnabled() ) bAbbrechenClick();
			} else if ( obj == bHilfe ) {
				if ( bHilfe.isEnabled() ) bHilfeClick();
			}
		}
	}
	
	/**
	 *  Sorgt f&uuml;r korrektes Verhalten des Dialogs bei Man&ouml;vern &uuml;ber Fenster-Buttons.
	 */
	class DlgWindowAdapter extends WindowAdapter {
		@Override
		public void windowClosing( WindowEvent event ) {
			// Closing through the window frame is treated like cancel, so nothing is written back.
			bAbbrechenClick();
		}
	}
	
}
