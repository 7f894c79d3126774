/*
 * Application-wide focus manager that sees each key event before normal dispatch and handles a few
 * global shortcuts depending on the active window. Escape leaves full-picture mode in the main
 * window or closes the Tissot window. Ctrl+G toggles full-picture mode, Ctrl+Y and Ctrl+Z are
 * forwarded to the selected map frame, and F1 or Shift+F1 open help. Handled shortcuts return true
 * and stop there. Every other event, the forwarded Y/Z events and events whose handler threw an
 * exception go on to the default dispatch.
 */
package de.tormeBex.netz0602.gui;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.gui.dialoge.DlgEntwurf;
import de.tormeBex.netz0602.gui.dialoge.DlgEntwurfsdaten;
import de.tormeBex.netz0602.gui.dialoge.DlgInfoUeber;
import de.tormeBex.netz0602.gui.dialoge.DlgKarteFormat;
import de.tormeBex.netz0602.gui.dialoge.DlgNetzdichte;
import de.tormeBex.netz0602.gui.dialoge.DlgOptionen;
import de.tormeBex.netz0602.gui.dialoge.DlgRegistrierung;
import de.tormeBex.netz0602.gui.dialoge.DlgZoom;
import de.tormeBex.netz0602.gui.programmFenster.HauptFenster;
import de.tormeBex.netz0602.gui.programmFenster.MdiFenster;
import de.tormeBex.netz0602.gui.tissotFenster.TissotFenster;
import de.tormeBex.netz0602.misc.Debug;

import java.awt.DefaultKeyboardFocusManager;
import java.awt.event.KeyEvent;

/** KeyListener für das gesamte Programm. */
public class NetzKeyListener extends DefaultKeyboardFocusManager {

    // Methoden --------------------------------------------------------------------------------------------------------
    /** Verarbeitet die KeyEvents.
     * @param event
     * @return true: KeyEvent konsumiert; false: KeyEvent nicht konsumiert */
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Only the key code is switched on; each case checks the event ID itself, so
            // KEY_RELEASED events of these keys reach the default dispatch untouched.
            switch (event.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    if (event.getID() == KeyEvent.KEY_PRESSED) {
                        // Escape in the main window is consumed only while full-picture mode is
                        // on; otherwise it passes through.
                        if (getActiveWindow() instanceof HauptFenster && Prg.hauptFenster.isModusGesamtbild()) {
                            Prg.hauptFenster.setModusGesamtbild(false);
                            return true;
                        } else if (getActiveWindow() instanceof TissotFenster) {
                            // Closes through the main window's reference to the Tissot window, not
                            // through the active window object.
                            Prg.hauptFenster.getTissotFenster().close();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.VK_G: // Strg+G: Gesamtbild ein- oder ausschalten.
                    if (event.getID() == KeyEvent.KEY_PRESSED) {
                        // A mask test rather than equality, so Ctrl+Shift+G or Ctrl+Alt+G toggle
                        // as well.
                        if ((event.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0
                                && getActiveWindow() instanceof HauptFenster) {
                            Prg.hauptFenster.setModusGesamtbild(!Prg.hauptFenster.isModusGesamtbild());
                            return true;
                        }
                    }
                    break;
                // Strg+Y / Strg+Z: Redo / Undo in the selected map window, whichever component of the main
                // window has the focus; taken as the key goes down, so either key may be let go first.
                case KeyEvent.VK_Y:
                case KeyEvent.VK_Z:
                    // Not consumed: after forwarding, the event still goes through
                    // super.dispatchKeyEvent to the focused component.
                    if (event.getID() == KeyEvent.KEY_PRESSED && getActiveWindow() instanceof HauptFenster
                            && Prg.hauptFenster.getMdiDesktop().getSelectedFrame() instanceof MdiFenster) {
                        ((MdiFenster) Prg.hauptFenster.getMdiDesktop().getSelectedFrame()).keyReleased(event);
                    }
                    break;
                case KeyEvent.VK_F1: // F1: Display help
                    if (event.getID() == KeyEvent.KEY_PRESSED) {
                        // Shift+F1 works from any window, since it clicks the main menu item
                        // without checking which window is active.
                        if ((event.getModifiersEx() & KeyEvent.SHIFT_DOWN_MASK) != 0) { // Shift+F1: Direkthilfe
                            Prg.hauptFenster.getMenu().getMHilfe().getMHilfeDirekthilfe().doClick();
                            return true;
                        } else {
                            if (getActiveWindow() instanceof HauptFenster) {
                                // The main and Tissot windows pass null as owner, while the dialog
                                // branches below pass the active dialog itself.
                                Prg.hilfe.displayHelpFromDlg(null, HauptFenster.helpIDTopic, "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof TissotFenster) {
                                Prg.hilfe.displayHelpFromDlg(null, TissotFenster.helpIDTopic, "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof DlgEntwurf) {
                                Prg.hilfe
                                        .displayHelpFromDlg((DlgEntwurf) getActiveWindow(), DlgEntwurf.helpIDTopic,
                                                "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof DlgEntwurfsdaten) {
                                Prg.hilfe.displayHelpFromDlg((DlgEntwurfsdaten) getActiveWindow(),
                                        DlgEntwurfsdaten.helpIDTopic, "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof DlgInfoUeber) {
                                Prg.hilfe.displayHelpFromDlg((DlgInfoUeber) getActiveWindow(),
                                        DlgInfoUeber.helpIDTopic, "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof DlgKarteFormat) {
                                Prg.hilfe.displayHelpFromDlg((DlgKarteFormat) getActiveWindow(),
                                        DlgKarteFormat.helpIDTopic, "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof DlgNetzdichte) {
                                Prg.hilfe.displayHelpFromDlg((DlgNetzdichte) getActiveWindow(),
                                        DlgNetzdichte.helpIDTopic, "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof DlgOptionen) {
                                Prg.hilfe.displayHelpFromDlg((DlgOptionen) getActiveWindow(),
                                        DlgOptionen.helpIDTopic, "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof DlgRegistrierung) {
                                Prg.hilfe.displayHelpFromDlg((DlgRegistrierung) getActiveWindow(),
                                        DlgRegistrierung.helpIDTopic, "TOC");
                                return true;
                            } else if (getActiveWindow() instanceof DlgZoom) {
                                Prg.hilfe.displayHelpFromDlg((DlgZoom) getActiveWindow(), DlgZoom.helpIDTopic,
                                        "TOC");
                                return true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // Logs only the exception message; the event then falls through to the default
            // dispatch, so a failing shortcut does not swallow the keystroke.
            Debug.println("NetzKeyListener.dispatchKeyEvent()", "Exception", ex.getMessage());
        }

        // Reached by every event not consumed above; the default focus-manager result is returned
        // as is.
        return super.dispatchKeyEvent(event);
    }

}
