/*
 * Provides stateless Swing/AWT helpers for the GUI. They add a component to a GridBagLayout
 * container in one call, size a group of buttons to their largest preferred width and height, load
 * an image icon from the class path, measure the usable screen area and repeat a string. The icon
 * loader reports misses through Debug instead of throwing.
 */
package de.tormeBex.netz0602.misc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

public final class Tools {

	public static final void addGridBagLayout(Container container, GridBagLayout gbl, Component component, int gridx, int gridy, int ipadx, int ipady, int gridwidth, int gridheight, double weightx, double weighty, Insets insets) {
		/*
		 * Vereinfacht das Setzen von GridBagLayouts.
		 * @return void
		 */

		GridBagConstraints gbc = new GridBagConstraints();

		// Fill is always BOTH, so the component stretches over its whole cell; the constraints
		// take effect only if gbl is the layout manager set on container.
		gbc.insets = insets;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = gridx;			  // Spalte
		gbc.gridy = gridy;		    // Zeile
		gbc.ipadx = ipadx;		    // z.B. 0
		gbc.ipady = ipady;		    // z.B. 0
		gbc.gridwidth = gridwidth;	// z.B. 1
		gbc.gridheight = gridheight;// z.B. 1
		gbc.weightx = weightx;		  // z.B. 1
		gbc.weighty = weighty;		  // z.B. 1
		gbl.setConstraints(component, gbc);
		container.add(component);
	}

	public final static Dimension getButtonSizeMax(AbstractButton[] btn) {
		/*
		 * Ermittelt die Grössen aller ausgewählten Buttons, übergeben als Array.
		 * @return Dimension
		 */

		int btnWidth = 0;
		int btnHeight = 0;
		int wMax = 0;
		int hMax = 0;

	  // Width and height maxima come from separate passes, so the result can mix buttons: 80x20
	  // and 60x30 give 80x30. A null entry leaves the last value unchanged and so cannot raise the
	  // maximum; an empty array gives 0x0.
	  for (int i = 0; i < btn.length; i++) {
	  	if (btn[i] != null) btnWidth = btn[i].getPreferredSize().width;
			if (btnWidth > wMax) wMax = btnWidth;
		}

	  for (int i = 0; i < btn.length; i++) {
		  if (btn[i] != null) btnHeight = btn[i].getPreferredSize().height;
	  	if (btnHeight > hMax) hMax = btnHeight;
	  }

		return new Dimension(wMax, hMax);
	}

	public final static ImageIcon getImageIconAusDatei(Class clazz, String datei) {
		/*
		 * Lädt ein ImageIcon über den ClassLoader der übergebenen Klasse.
		 * @return ImageIcon
		 */

		URL url = null;
		ImageIcon icon = null;

		try {
			// Resource names use '/' separators and no leading slash, as in Konst.PATH_IMAGES; a
			// missing resource or a SecurityException makes the method return null, so callers
			// must handle null.
			url = clazz.getClassLoader().getResource(datei);
		}
		catch (SecurityException ex) {
			Debug.println("Tools.getImageIconAusDatei()", ex.getMessage());
		}

		if (url != null) {
			icon = new ImageIcon(url);
		}
		else {
			Debug.println("Tools.getImageIconAusDatei()", datei + " nicht gefunden. (URL = null)");
		}
		return icon;
	}

  public static Dimension getScreenWorkSize() {
    Dimension screenWorkSize = Toolkit.getDefaultToolkit().getScreenSize();
    try {
      // Insets cover areas such as a task bar: a 1920x1080 screen with a 40-pixel bottom inset
      // yields 1920x1040. Any failure falls back to the full screen size.
      Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration());
      screenWorkSize = new Dimension(screenWorkSize.width - insets.left - insets.right, screenWorkSize.height - insets.top - insets.bottom);
    }
    catch (Exception ex) {
      screenWorkSize = Toolkit.getDefaultToolkit().getScreenSize();
    }
    return screenWorkSize;
  }

  public static final String repeat(String text, int count) {
    String repeatString = "";

    // A count of zero or less returns the empty string; "ab" with 3 gives "ababab".
    for (int i = 0; i < count; i++) {
      repeatString += text;
    }
    return repeatString;
  }
}
