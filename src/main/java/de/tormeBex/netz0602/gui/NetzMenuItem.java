package de.tormeBex.netz0602.gui;

import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** Ein MenuItem für das Programm. Attribut icon geht nicht verloren, wenn dem MenuItem ein anderes Icon zugeordnet
 * wird. Ist isCheckMenuItem == true, wird im selektierten Zustand ein eigenes Piktogramm als Marker angezeigt. */
public class NetzMenuItem extends JMenuItem {
    static final long serialVersionUID = 2065042297755933341L;

    // Attribute ------------------------------------------------------------------------------------
    /** Ist dieses Attribut true, dann hat dieser Menüeintrag eine Achtivierungsmarke vor dem Eintrag. */
    private boolean checkMenuItem;
    private boolean checked;
    /**
     * icon is kept apart from the displayed icon so setChecked can switch back from checkedIcon.
     */
    private ImageIcon icon, checkedIcon;

    // Konstruktoren --------------------------------------------------------------------------------
    /** Öffentlicher Konstruktor. Der Name des Button wird in Abhängigkeit von der gewählten Sprache erzeugt.
     * @param actionCmd
     * @param keyMask
     * @param keyCode Virtual Key Code für diese Aktion
     * @param isEnabled Kann Funktion ausgeführt werde?
     * @param isCheckMenuItem Ist MenuItem selektierbar?
     * @param isChecked Ist MenuItem selektiert?
     * @param iconFile Piktogramm für Funktion
     * @param checkedIconFile Piktogramm für Selektierung
     * @param aL
     * @param mL */
    public NetzMenuItem(String actionCmd, int keyMask, int keyCode, boolean isEnabled, boolean isCheckMenuItem,
            boolean isChecked, String iconFile, String checkedIconFile, ActionListener aL, MouseListener mL) {
        super();
        this.checkMenuItem = isCheckMenuItem;
        this.checked = isChecked;

        setEnabled(isEnabled);
        // The untrimmed actionCmd is the text key; its trimmed form below becomes the action
        // command.
        setText(createMnemonic(Texte.getString(actionCmd, 0), "&"));
        iconFile = iconFile.trim();
        icon = Tools.getImageIconAusDatei(this.getClass(), iconFile);
        if (icon != null) setIcon(icon);

        checkedIconFile = checkedIconFile.trim();
        checkedIcon = Tools.getImageIconAusDatei(this.getClass(), checkedIconFile);
        // The checked icon is shown at start only for a check item that starts checked and whose
        // checked icon was loaded.
        if (isCheckMenuItem && checkedIcon != null && isChecked) setIcon(checkedIcon);

        if (keyCode != 0) {
            // keyCode 0 means no accelerator. keyMask 1 = Shift, 2 = Ctrl, 3 = Alt, any other
            // value no modifier.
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

        actionCmd = actionCmd.trim();
        // An empty command is not set, so the item keeps the Swing default, which falls back to
        // its text.
        if (actionCmd.length() > 0) setActionCommand(actionCmd);
        addActionListener(aL);
        addMouseListener(mL);
    }

    public NetzMenuItem() {
        super();
        checked = false;
        checkMenuItem = false;
        icon = null;
        checkedIcon = null;
    }

    // Methoden ----------------------------------------------------------------------------------
    public final void changeCheckState() {
        setChecked(!checked);
    }

    protected String createMnemonic(String text, String marker) {
        // Only the first marker is removed: "&Speichern" gives mnemonic 'S' and text "Speichern".
        if (text.indexOf(marker) >= 0) {
            int pos = text.indexOf(marker);
            setMnemonic(text.charAt(pos + 1));
            return new StringBuffer(text).delete(pos, pos + 1).toString();
        } else return text;
    }

    // get-Methoden -----------------------------------------------------------------------------
    public final boolean isChecked() {
        return checked;
    }

    public final boolean isCheckMenuItem() {
        return checkMenuItem;
    }

    // set-Methoden -----------------------------------------------------------------------------
    /**
     * Setzt checked und zeigt das passende Icon an. Ist das MenuItem nicht selektierbar, bleibt checked false.
     * @param b
     */
    public final void setChecked(boolean b) {
        // For a check item a null checkedIcon leaves the checked item without an icon.
        if (checkMenuItem) {
            checked = b;
            if (checked) setIcon(checkedIcon);
            else setIcon(icon);
        } else {
            // A non-check item is always kept unchecked, whatever b is.
            checked = false;
            setIcon(icon);
        }
    }

    /** Ohne Wirkung; die Eigenschaft wird nur im Konstruktor gesetzt. */
    public final void setCheckMenuItem(boolean b) {
    }
}
