/*
 * JToggleButton preset with 2-pixel top and bottom and 1-pixel side margins and no focus
 * rectangle, giving compact toggle buttons.
 */
package de.tormeBex.netz0602.gui;

import java.awt.Insets;

import javax.swing.JToggleButton;

/** Toggle-Button mit schmalem Rand und ohne Fokusmarkierung. */
public class NetzToggleButton extends JToggleButton {
    static final long serialVersionUID = -6591968395635558586L;
    // Konstruktoren ---------------------------------------------------------------------------------------------------

    public NetzToggleButton() {
        super();
        setMargin(new Insets(2, 1, 2, 1));
        setFocusPainted(false);
    }

}
