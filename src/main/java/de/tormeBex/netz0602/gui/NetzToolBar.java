package de.tormeBex.netz0602.gui;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.help.CSH;
import javax.swing.Icon;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Überschreibbare von JToolBar abgeleitete Klasse, so daß bei der Erstellung einer ganzen Werkzeugleiste
 * nicht immer wieder das gleiche getan werden muß. Verfügt über Methoden, mit denen auf einfache Art und Weise
 * einer ToolBar ein gewöhnlicher NetzButton oder NetzToggleButton hinzugefügt werden kann.
 */

public abstract class NetzToolBar extends JToolBar
										implements MouseListener {

  static final long serialVersionUID = 3832385782565555030L;
	
	// Klassenvariablen (Attribute)
	
  // Variable für Contextsensitive Hilfe (CSH)
  protected String helpIDPath;
  protected String helpIDTopic;
		
	// Konstruktoren
	
  /**
   * Konstruktor. Erzeugt eine Werkzeugeiste.
   * Das Setzen der Eigenschaften erfolgt in der Methode initToolbar().
   */
  public NetzToolBar(String name) {
		super(name);
		// initToolbar() is overridable and runs from the constructor, so an override executes
		// before the subclass's own field initializers and constructor body.
		initToolbar();
	}
	
  /**
	 * Konstruktor. Erzeugt eine Werkzeugeiste.
   * Das Setzen der Eigenschaften erfolgt in der Methode initToolbar().
	 */
	public NetzToolBar() {
		initToolbar();
	}  // Konstruktor
		
  // Methoden
  
  /**
   * Erzeugt einen neuen Button und fügt diesen der ToolBar hinzu.
   * 
   * @param image1 String; Datei des Buttonbildes
   * @param image2 String; Datei des Buttonbildes für den deaktivierten Button
   * @param btnText String; Schlüssel für Tooltip und Hilfe-ID
   * @param isEnabled boolean; ob der Button aktiviert ist
   * @param mL MouseListener; Listener für die Mausereignisse
   * 
   * @return NetzButton; der erzeugte NetzButton
   */
  protected NetzButton addButton(String image1, String image2, String btnText, boolean isEnabled, MouseListener mL) {
    
    // helpIDPath must already be set by initHelp(). The help ID is helpIDPath + btnText, and a
    // null path gives an ID starting with "null".
    Icon buttonBild;
    
    // Size and text position change only if the new button already has text. btnText is used for
    // the tooltip and help ID, never as the label.
    NetzButton button = new NetzButton();
    
    // Haben Toolbarbuttons einen Text, werden diese unter dem Image positioniert
    // und die Buttongröße wird entsprechend vergrößert
    if (button.getText().length() > 0) {
      button.setVerticalTextPosition(SwingConstants.BOTTOM);
      button.setHorizontalTextPosition(SwingConstants.CENTER);
      button.setPreferredSize(new Dimension(70, 60));
      button.setMinimumSize(button.getPreferredSize());
    } // if (button.getText().length() > 0)
      
    // Den Button mit Tooltip versehen
    button.setToolTipText(Texte.getString(btnText, 1));
    
    button.setEnabled(isEnabled);
    button.addMouseListener(mL);
    
    // Bild für Button erzeugen
    buttonBild = Tools.getImageIconAusDatei(getClass(), image1);
    // If no icon is loaded, the button simply has no icon and no error is raised.
    if (buttonBild != null) {
      button.setIcon(buttonBild);
    }  // if (buttonBild != null)
    
    // Bild für den deaktivierten Button
    buttonBild = Tools.getImageIconAusDatei(getClass(), image2);
    // Without a disabled icon, Swing derives a greyed version from the regular icon while the
    // button is disabled.
    if (buttonBild != null) {
      button.setDisabledIcon(buttonBild);
    }  // if (buttonBild != null)

    // Hilfe-ID für den Button setzen
    CSH.setHelpIDString(button, helpIDPath + btnText);

    // Button der ToolBar hinzufügen
    add(button);
    
    return button;
    
  } // addButton ()


  /**
   * Erzeugt einen neuen ToggleButton und fügt diesen der ToolBar hinzu.
   * 
   * @param image1 String; Datei des Buttonbildes
   * @param image2 String; Datei des Buttonbildes für den deaktivierten Button
   * @param btnText String; Schlüssel für Tooltip und Hilfe-ID
   * @param isEnabled boolean; ob der Button aktiviert ist
   * @param isSelected boolean; ob der Button ausgewählt ist
   * @param mL MouseListener; Listener für die Mausereignisse
   * 
   * @return NetzToggleButton; der erzeugte NetzToggleButton
   */
  protected NetzToggleButton addToggleButton(String image1, String image2, String btnText, boolean isEnabled, boolean isSelected, MouseListener mL) {
    
    Icon buttonBild;
    
    // This is the same construction as addButton plus the initial selection state, so keep both
    // methods in step when changing one.
    NetzToggleButton button = new NetzToggleButton();
    
    // Haben Toolbarbuttons einen Text, werden diese unter dem Image positioniert
    // und die Buttongröße wird entsprechend vergrößert
    if (button.getText().length() > 0) {
      button.setVerticalTextPosition(SwingConstants.BOTTOM);
      button.setHorizontalTextPosition(SwingConstants.CENTER);
      button.setPreferredSize(new Dimension(70, 60));
      button.setMinimumSize(button.getPreferredSize());
    } // if (button.getText().length() > 0)
      
    // Den Button mit Tooltip versehen
    button.setToolTipText(Texte.getString(btnText, 1));
    
    button.setEnabled(isEnabled);
    button.setSelected(isSelected);
    button.addMouseListener(mL);
    
    // Bild für Button erzeugen
    buttonBild = Tools.getImageIconAusDatei(getClass(), image1);
    if (buttonBild != null) {
      button.setIcon(buttonBild);
    }  // if (buttonBild != null)
    
    // Bild für den deaktivierten Button
    buttonBild = Tools.getImageIconAusDatei(getClass(), image2);
    if (buttonBild != null) {
      button.setDisabledIcon(buttonBild);
    }  // if (buttonBild != null)

    // Hilfe-ID für den Button setzen
    CSH.setHelpIDString(button, helpIDPath + btnText);

    // Button der ToolBar hinzufügen
    add(button);
    
    return button;
    
  } // addToggleButton ()

  /**
	 * Setzen der verschiedenen Werte für die Werkzeugleiste
	 */
  protected void initToolbar() {

		// Rollover shows button borders only under the pointer. Not floatable keeps the bar from
		// being dragged out of its container.
		setRollover(true);
    setFloatable(false);
    
	} // initToolbar ()

  /**
   * Sets the variables for providing context-sensitive help.
   */
  protected abstract void initHelp();
  

  /**
	 * Verwaltung der Mausereignisse für die Buttons
   */
  public abstract void mouseClicked(MouseEvent evt);
	public abstract void mouseEntered(MouseEvent evt);
	/**
	 * This clears the status bar text whenever the pointer leaves a component this toolbar listens
	 * to. Subclasses supply mouseEntered.
	 */
	public void mouseExited(MouseEvent evt) {
    Prg.hauptFenster.getStatusBar().writeLabelText("",  0, true, true);
  }  // mouseExited ()
  
  /**
   * Press and release are ignored. They exist only to complete MouseListener.
   */
  public void mousePressed(MouseEvent evt) {  } // mousePressed ()
	public void mouseReleased(MouseEvent evt) { } // mouseReleased ()

} // class NetzToolBar
