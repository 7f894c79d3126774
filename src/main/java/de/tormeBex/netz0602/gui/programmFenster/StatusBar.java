package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.misc.Tools;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/** <b>Statusbar im Hauptfenster</b><br>
 *
 */

public class StatusBar extends JPanel implements MouseListener {

	static final long serialVersionUID = -6591968395635558586L;

	/**
	 * Status bar with a wide text label, an optional language label and a clock. A click on any of
	 * them opens the options dialog.
	 */
	private JPanel panelText;
	private JPanel panelTime;
	private JPanel panelLocale;
    private JLabel labelText;
    private JLabel labelTime;
	private JLabel labelLocale;
    private GridBagLayout gbl = new GridBagLayout();

    public StatusBar() {
		super();
		setLayout(gbl);

        //--- panelText
        panelText = new JPanel(new java.awt.GridLayout(1, 1));
        labelText = new JLabel();
	        labelText.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	        labelText.setToolTipText("Infos / Optionen");
       		labelText.addMouseListener(this);
        panelText.add(labelText);

        //--- panelLocale
        if (System.getProperty("user.language") != null) {
			// The language panel exists only when user.language is set. builtLayout checks the
			// same property, so it never places a missing panel.
			panelLocale = new JPanel(new java.awt.GridLayout(1, 1));
            labelLocale = new JLabel("  " + System.getProperty("user.language").toUpperCase());
                labelLocale.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            	labelLocale.addMouseListener(this);
			panelLocale.add(labelLocale);
        }

        //--- panelTime
        panelTime = new JPanel(new java.awt.GridLayout(1, 1));
            labelTime = new StatusBarClockLabel();
                labelTime.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            	labelTime.addMouseListener(this);
        panelTime.add(labelTime);

        builtLayout();
	}

	/*
	 * General
	 */
    private void addPanelText() {
    	// Weight 1.0 gives the text column all extra width. Locale and clock have weight 0.0 and
    	// keep their preferred size at the right.
    	Tools.addGridBagLayout(
			this,					// Parent
			gbl,					// Default-LayoutManager
			panelText,				// Insert-Component
			0, 						// Anfangeposition (gridx)
			0, 						// Anfangeposition (gridy)
			5,						// Breite in Pixel
			5, 						// Höhe in Pixel
			1,						// Breite in Blöcken
			1,						// Höhe in Blöcken
			1.0,						// Breite in Prozent
			1.0,						// Höhe in Prozent
            new Insets(0, 0, 0, 0));// keine Abstände
    }

    public void addPanelTime() {
	    // Only the text panel is removed. builtLayout adds it back and re-adds locale and clock,
	    // which are already children, so Swing moves them instead of adding them twice.
	    remove(panelText);
		builtLayout();
    }

    private void builtLayout() {
		Insets insets = new Insets(0, 0, 0, 0);

        // Text immer
        addPanelText();

	    //--- Locale + Uhrzeit
        if (System.getProperty("user.language") != null) {
			Tools.addGridBagLayout(this,	// Parent
								gbl,		// Default-LayoutManager
								panelLocale,	// Insert-Component
								1, 			// Anfangeposition (gridx)
								0, 			// Anfangeposition (gridy)
								5,			// Breite in Pixel
								5, 			// Höhe in Pixel
								1,			// Breite in Blöcken
								1,			// Höhe in Blöcken
								0.0,		// Breite in Prozent
								0.0,		// Höhe in Prozent
								insets);
			Tools.addGridBagLayout(this,	// Parent
								gbl,		// Default-LayoutManager
								panelTime,	// Insert-Component
								2, 			// Anfangeposition (gridx)
								0, 			// Anfangeposition (gridy)
								5,			// Breite in Pixel
								5, 			// Höhe in Pixel
								1,			// Breite in Blöcken
								1,			// Höhe in Blöcken
								0.0,		// Breite in Prozent
								0.0,		// Höhe in Prozent
								insets);
		} else {
			//--- nur Uhrzeit
			Tools.addGridBagLayout(this,	// Parent
								gbl,		// Default-LayoutManager
								panelTime,	// Insert-Component
								1, 			// Anfangeposition (gridx)
								0, 			// Anfangeposition (gridy)
								5,			// Breite in Pixel
								5, 			// Höhe in Pixel
								1,			// Breite in Blöcken
								1,			// Höhe in Blöcken
								0.0,		// Breite in Prozent
								0.0,		// Höhe in Prozent
								insets);
		}
    }

   	public String readLabelText() {
		return labelText.getText().trim();
	}

	public void removePanelTime() {
        // Leaves only the text panel, which then takes up the bar alone.
        remove(panelTime);
        remove(panelLocale);
        remove(panelText);
		addPanelText();
    }

	public void writeLabelText(String text,
							   int style,
							   boolean textIsEnabled,
							   boolean timeIsEnabled) {

		// text must not be null. Style 1 with non-empty text gets a flat 2-pixel border; any other
		// style, or empty text, gets the lowered bevel.
		if (text.trim().length() > 0) {
			switch (style) {
				case 1:
					labelText.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
					break;
				default:
			        labelText.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
					break;
            }
		} else {
	        labelText.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		// Two leading spaces pad the text, and readLabelText trims them off again along with any
		// other outer whitespace.
		labelText.setText("  " + text);
		labelText.setEnabled(textIsEnabled);
        panelTime.setVisible(timeIsEnabled);
	}

	/*
	 * GET / SET
	 */
	public JLabel getLabelLocale() {
		return labelLocale;
	}

	public void setLabelLocale(JLabel l) {
		labelLocale = l;
	}

	public JLabel getLabelText() {
		return labelText;
	}

	public void setLabelText(JLabel l) {
		labelText = l;
	}

	public JLabel getLabelTime() {
		return labelTime;
	}

	public void setLabelTime(JLabel l) {
		labelTime = l;
	}

	public JPanel getPanelLocale() {
		return panelLocale;
	}

	public void setPanelLocale(JPanel p) {
		panelLocale = p;
	}

	public JPanel getPanelText() {
		return panelText;
	}

	public void setPanelText(JPanel p) {
        panelText = p;
	}

	public JPanel getPanelTime() {
		return panelTime;
	}

	public void setPanelTime(JPanel p) {
		panelTime = p;
	}

	/*
	 * MouseListener
	 */
	public void mouseClicked(MouseEvent event) {
		//--- ohne playSound !!!
		Prg.showDlgOptionen();
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

}
