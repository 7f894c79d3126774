package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Die Registerblätter für den Auswahldialog
 */

public class DlgEntwurfRegisterBlatt extends JPanel {

  static final long serialVersionUID = -5359333497527883482L;
  
  // Klassenvariablen

  // Variable für Contextsensitive Hilfe (CSH)
  private static final String helpIDPath = "dlgEntwurfRegisterBlatt.";

  // Die Bilder für die Vorschau
  private ImageIcon[] vorschauBild;

  /**
   * This is the 1-based position of the selected projection in this page's list. It indexes
   * vorschauBild and erlaeuterung as e3 - 1.
   */
  private int e3;
  private int entwurfListeLength;

  // Label für das Bild für die Vorschau und die Erläuterung
  private JLabel labelVorschauBild, labelErlaeuterung;

  // Grafische Komponenten:
  // JList für die Projektionen, wird als Liste in einem Scrollpane angezeigt
  private JList<Object> listEntwurf;
  private JScrollPane scrollListEntwurf;

  // Für die Listen u. ä. erforderliche Arrays
  private String[] entwurf;
  private String[] erlaeuterung;

  // Innere Listener Klassen
  private DlgKeyAdapter kAd = new DlgKeyAdapter();
  private DlgMouseAdapter mAd = new DlgMouseAdapter();

  // Konstruktor
  public DlgEntwurfRegisterBlatt(int e1, int e2, int e3, KeyAdapter kA, MouseAdapter mA) {

    super();

    int i;

    String keyListeName, keyListe, keyVorschauBild, keyErlaeuterung;

		// Initialisierung der Variablen
    this.e3 = e3;

    // Schlüssel für die Texte (ResourceBundle)
    keyListeName = "dlgEntwurfListeName" + Konst.FMT_00.format(e1) + Konst.FMT_00.format(e2);
    // All four resource keys end with e1 and e2, each formatted by Konst.FMT_00, so texts and
    // images are looked up per page.
    keyListe = "dlgEntwurfListe" + Konst.FMT_00.format(e1) + Konst.FMT_00.format(e2);
    keyVorschauBild = "dlgVorschauBild" + Konst.FMT_00.format(e1) + Konst.FMT_00.format(e2);
    keyErlaeuterung = "dlgEntwurfErlaeuterung" + Konst.FMT_00.format(e1) + Konst.FMT_00.format(e2);
    
    // Initialisierung der Daten

    // Anzahl der Elemente der Liste
    entwurfListeLength = Texte.getArrayLength(keyListe);
    
    // String für die Erstellung der Listen und für die Erläuterung
    entwurf = Texte.getString(keyListe).split(";");
    // Both strings are split on ';' and matched by position, so the n-th explanation belongs to
    // the n-th list entry. String.split drops trailing empty entries, so an empty last explanation
    // shortens the array.
    erlaeuterung = Texte.getString(keyErlaeuterung).split(";");
    
    // Bilder für die Vorschau laden
    vorschauBild = new ImageIcon[entwurfListeLength];
    // The image count comes from getArrayLength, which must match the number of ';'-separated list
    // entries. File names end in the formatted 1-based entry number and ".jpg".
    for (i = 0; i < entwurfListeLength; i++) {
      vorschauBild[i] = Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + keyVorschauBild + Konst.FMT_00.format(i + 1) + ".jpg");
    }  // for

    // Aufbau der Komponenten -->
    // Panel für die Vorschau
    GridBagLayout gblp1 = new GridBagLayout();
    
    JPanel p1 = new JPanel(gblp1);
    p1.setBorder(BorderFactory.createTitledBorder(Texte.getString("entwurf")));

      labelVorschauBild = new JLabel();
      labelVorschauBild.setToolTipText(Texte.getString("vorschau"));
      // e3 must be between 1 and the number of list entries.
      labelVorschauBild.setIcon(vorschauBild[e3 - 1]);
      CSH.setHelpIDString(labelVorschauBild, helpIDPath + "labelVorschauBild");
      
      listEntwurf = new JList<Object>(entwurf);
      // The page's own listeners are added first and keep e3 and the preview in step. kA and mA
      // belong to the dialog, which reads e3 through getE3().
      listEntwurf.addKeyListener(kAd);
      listEntwurf.addKeyListener(kA);  // Listener für KeyEvents hinzufügen
      listEntwurf.addMouseListener(mAd);
      listEntwurf.addMouseListener(mA);
      // The initial selection, preview and explanation all follow the e3 passed in.
      listEntwurf.setSelectedIndex(e3 - 1);
      listEntwurf.setToolTipText(Texte.getString(keyListeName));
      scrollListEntwurf = new JScrollPane(listEntwurf);
      CSH.setHelpIDString(scrollListEntwurf, helpIDPath + "scrollListEntwurf");

      Insets insets = new Insets(3, 3, 3, 3);
      
      Tools.addGridBagLayout(p1, gblp1, labelVorschauBild, 0, 0, 0, 0, 1, 1, 0.0, 0.0, insets);
      Tools.addGridBagLayout(p1, gblp1, scrollListEntwurf, 1, 0, 0, 0, 1, 1, 1.0, 1.0, insets);

    // Panel mit Erläuterung
    JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
    p2.setBorder(BorderFactory.createTitledBorder(Texte.getString("erlaeuterung")));
      labelErlaeuterung = new JLabel(erlaeuterung[e3 - 1]);
      p2.add(labelErlaeuterung);
    CSH.setHelpIDString(p2, helpIDPath + "labelErlaeuterung");
    CSH.setHelpIDString(labelErlaeuterung, helpIDPath + "labelErlaeuterung");

    // this als GridBagLayout setzen
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);

    insets = new Insets(0, 5, 5, 5);
    // Alle Elemente hinzufügen
    Tools.addGridBagLayout(this, gbl, p1, 0, 0, 0, 0, 1, 1, 0.0, 0.0, insets);
    Tools.addGridBagLayout(this, gbl, p2, 0, 1, 0, 0, 1, 1, 1.0, 1.0, insets);

    this.setVisible(true);
    
	}  // Konstruktor

  /**
   * Für die Initialisierung durch den visuellen Designer.
   */
  public DlgEntwurfRegisterBlatt() {
  }  // Konstruktor

  // Getter, Setter
	
	public int getE3() {
		return e3;
	}  // getE3 ()

	/**
	 * This is private, so only the listeners below change e3, keeping the list, preview and
	 * explanation consistent.
	 */
	private void setE3(int e3) {
		this.e3 = e3;
    this.labelVorschauBild.setIcon(this.vorschauBild[this.e3 - 1]);
    this.labelErlaeuterung.setText(this.erlaeuterung[this.e3 - 1]);
	} // setE3
								 
	public JList<Object> getListEntwurf() {
		return listEntwurf;
	} // getListEntwurf
								 
  ///////////////
  // inner classes
  ///////////////

  /**
   * Verwaltung der Mausklicks auf die Liste der Entwürfe.
   */
  class DlgMouseAdapter extends MouseAdapter {
    
    /**
     * Es soll der Klick mit der Maus unterschieden werden.
     */
    public void mouseClicked(MouseEvent mE) {

      // Ereignisquelle
      Object obj;

      Player.playSound(5);

      // Ereignisquelle abfragen
      obj = mE.getSource();
      
			if (obj == listEntwurf) {
        
        // A Ctrl click on the selected entry clears the selection; that entry stays chosen.
        if (listEntwurf.isSelectionEmpty()) listEntwurf.setSelectedIndex(e3 - 1);

        // getSelectedIndex() is 0-based, while e3 is 1-based.
        e3 = listEntwurf.getSelectedIndex() + 1;
        
        // Setzt das Vorschaubild und die Erläuterung
        setE3(e3);

      }  // if

    }  // mouseClicked (MouseEvent mE)
  }  // class DlgMouseAdapter

  /**
   * Verwaltung der Ereignisse, die im Zusammenhang mit Tastendruck stehen. Solange es in einer
   * Aplikation Komponenten gibt, die keine Fokusverwaltung besitzen (IFrame, unabhängiges
   * Panel etc.), müssen Tastaturereignisse auf Objektebene verwaltet werden.
   */
  class DlgKeyAdapter extends KeyAdapter {

    /**
     * Aktualisiert Vorschaubild und Erläuterung nach dem Loslassen einer Taste in der Liste.
     */
    public void keyReleased(KeyEvent kE) {

      Object obj;

      obj = kE.getSource();

			// This reacts on key release, after the list's own key handling has moved the
			// selection (arrows, Home, End, Page Up/Down, typed letters) or cleared it (Ctrl+Space).
			if (obj == listEntwurf) {
				
        if (listEntwurf.isSelectionEmpty()) listEntwurf.setSelectedIndex(e3 - 1);
        e3 = listEntwurf.getSelectedIndex() + 1;
        
        // Setzt das Vorschaubild und die Erläuterung
        setE3(e3);
        
        return;

      }  // if

    }  // keyReleased (KeyEvent kE)
	}  // class DlgKeyAdapter
}  // class DlgEntwurfRegisterBlatt
