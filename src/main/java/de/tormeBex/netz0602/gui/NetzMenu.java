/*
 * Abstract Swing menu base that takes its label from a localized text resource, turning the
 * character after an ampersand into the mnemonic, and loads an optional icon. The longer
 * constructor also sets the enabled state and an accelerator built from a key code and a small
 * modifier code. Subclasses serve as their own action and mouse listener and supply four update
 * methods that refresh the entries, three of them for a selected id.
 */
package de.tormeBex.netz0602.gui;

import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.KeyStroke;

/** Abstrakte Menüklasse mit Update-Methoden zum Aktualisieren der Menüeinträge. */
public abstract class NetzMenu extends JMenu implements ActionListener, MouseListener {
    static final long serialVersionUID = -6271061169972608645L;

    // Konstruktoren -----------------------------------------------------------------------------
    public NetzMenu() {
        super();
    }

    /** Konstruktor für neues Menü. */
    public NetzMenu(String actionCmd, String iconFile) {
        super();
        // A null action command skips both text and command, leaving an unlabeled menu.
        if (actionCmd != null) {
            String str = Texte.getString(actionCmd, 0);
            setActionCommand(actionCmd);
            setText(createMnemonic(str, "&"));
        }
        // The icon is set only when the file could be loaded; a null result leaves the menu
        // without an icon.
        ImageIcon icon = Tools.getImageIconAusDatei(this.getClass(), iconFile);
        if (icon != null) setIcon(icon);
    }

    /** Konstruktor für neues Menü mit Tastenkürzel. */
    public NetzMenu(String actionCmd, String iconFile, boolean isEnabled, int keyCode, int keyMask) {
        super();
        if (actionCmd != null) {
            String str = Texte.getString(actionCmd, 0);
            setActionCommand(actionCmd);
            setText(createMnemonic(str, "&"));
        }

        ImageIcon icon = Tools.getImageIconAusDatei(this.getClass(), iconFile);
        if (icon != null) setIcon(icon);

        setEnabled(isEnabled);

        // Key code 0 means no accelerator.
        if (keyCode != 0) {
            // Modifier code 1 is Shift, 2 Ctrl, 3 Alt, and any other value no modifier; e.g.
            // (VK_S, 2) gives Ctrl+S.
            switch (keyMask) {
                case 1:
                    setAccelerator(KeyStroke.getKeyStroke(keyCode, InputEvent.SHIFT_DOWN_MASK));
                    break;
                case 2:
                    setAccelerator(KeyStroke.getKeyStroke(keyCode, InputEvent.CTRL_DOWN_MASK));
                    break;
                case 3:
                    setAccelerator(KeyStroke.getKeyStroke(keyCode, InputEvent.ALT_DOWN_MASK));
                    break;
                default:
                    setAccelerator(KeyStroke.getKeyStroke(keyCode, 0));
                    break;
            }
        }
    }

    // Methoden ----------------------------------------------------------------------------------

    /** Aktualisiert die Menüeinträge. */
    public abstract void update000();

    /** Aktualisiert die Menüeinträge. */
    public abstract void update100(int selectedId);

    /** Aktualisiert die Menüeinträge. */
    public abstract void update110(int selectedId);

    /** Aktualisiert die Menüeinträge. */
    public abstract void update111(int selectedId);

    /**
     * Removes the first marker and uses the next character as the mnemonic: "&Datei" gives the
     * text "Datei" with mnemonic 'D'. Only the first marker is handled, and text without one is
     * returned unchanged.
     */
    private String createMnemonic(String text, String marker) {
        if (marker == null) return text;
        else if (text.indexOf(marker) >= 0) {
            int pos = text.indexOf(marker);
            setMnemonic(text.charAt(pos + 1));
            return new StringBuffer(text).delete(pos, pos + 1).toString();
        } else return text;
    }

}
