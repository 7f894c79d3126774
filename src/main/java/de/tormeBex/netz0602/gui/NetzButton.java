/*
 * JButton preset with 2-pixel top and bottom and 1-pixel side margins and no focus rectangle,
 * giving compact buttons.
 */
package de.tormeBex.netz0602.gui;

import java.awt.Insets;

import javax.swing.JButton;

/** Button mit schmalem Rand und ohne Fokusmarkierung. */
public class NetzButton extends JButton {
    static final long serialVersionUID = 2065042297755933341L;

    // Konstruktoren ---------------------------------------------------------------------------------------------------
    public NetzButton() {
        super();
        setMargin(new Insets(2, 1, 2, 1));
        setFocusPainted(false);
    }

}
