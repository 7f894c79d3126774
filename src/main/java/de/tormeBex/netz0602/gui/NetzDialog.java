package de.tormeBex.netz0602.gui;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.user.User;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/** Eine Dialogbox als Basis für alle anderen Dialoge. */
public abstract class NetzDialog extends JDialog {
    static final long serialVersionUID = 2065042297755933341L;

    /** ID-Strings der Hilfe für den Dialog. */
    public static String helpIDPath, helpIDTopic;

    // konstante Attribute ---------------------------------------------------------------------------------------------
    protected final Dimension screenWorkSize = Tools.getScreenWorkSize(); // nutzbare Bildschirmgröße
    protected final int screenRes = Toolkit.getDefaultToolkit().getScreenResolution(); // Bildschirmauflösung in pixel/inch

    // Attribute -------------------------------------------------------------------------------------------------------
    /** ID des Dialogfensters im Desktop-Systemmenu. */
    protected int idMdi;
    protected GridBagLayout dlgGridBagLayout;
    /** Panel innerhalb des Dialogs. */
    protected JPanel dlgPane;

    // Standardbuttons des Dialogs.
    protected JButton bOk;
    /**
     * The ...Used flags decide which buttons createPanelButtons lays out; init() resets all of
     * them to false.
     */
    protected boolean bOkUsed;
    protected JButton bAbbrechen;
    protected boolean bAbbrechenUsed;
    protected JButton bHilfe;
    protected boolean bHilfeUsed;
    protected JButton bDirekthilfe;
    protected boolean bDirekthilfeUsed;

    // Listener
    protected ActionListener actionListener;
    protected ChangeListener changeListener;
    protected KeyAdapter keyAdapter;
    protected MouseAdapter mouseAdapter;
    protected WindowAdapter windowAdapter;

    // Konstruktoren ---------------------------------------------------------------------------------------------------
    /** Ruft den Standard-Konstruktor auf. */
    public NetzDialog() {
        super();
    }

    /** Setzt den Eigentümer und ruft den Konstruktor auf.
     * @param parent Das Fenster, von dem aus der Dialog aufgerufen wird.
     * @param titel Der Titel für den Dialog.
     * @param modal Modus des Dialogs. */
    public NetzDialog(JFrame parent, String titel, boolean modal) {
        super(parent, titel, modal);
        idMdi = 0;
        init();
    }

    /** Setzt den Eigentümer und ruft den Konstruktor auf.
     * @param parent Das Fenster, von dem aus der Dialog aufgerufen wird.
     * @param titel Der Titel für den Dialog.
     * @param modal Modus des Dialogs.
     * @param idMdi Id des Desktop-Fenster-Eintrags. */
    public NetzDialog(JFrame parent, String titel, boolean modal, int idMdi) {
        super(parent, titel, modal);
        // Accepts ids 1 to getMdiFensterCount() only; for any other value the constructor returns
        // before setting idMdi or calling init().
        if (idMdi < 1 || idMdi > User.preferences.getMdiFensterCount()) return /* ungültiger Wert */;
        this.idMdi = idMdi;
        init();
    }

    // Methoden --------------------------------------------------------------------------------------------------------
    /** ruft zusätzlich close() auf. */
    protected void bAbbrechenClick() {
        close();
    }

    /** Zeigt die Hilfe zum Dialog an, falls noch keine angezeigt wird. */
    protected void bHilfeClick() {
        // Opens help only if no dialog help is shown yet; further clicks leave the open help as it
        // is.
        if (Prg.hilfe.getHelpFromDlg() == null) Prg.hilfe.displayHelpFromDlg(this, helpIDTopic, "TOC");
    }

    /** Aktion beim Klick auf OK. */
    protected abstract void bOkClick();

    /** Deaktiviert den Dialog. */
    protected void close() {
        // Hidden first, then any help opened from a dialog is closed, then the window resources
        // are released.
        setVisible(false);
        if (Prg.hilfe.getHelpFromDlg() != null) Prg.hilfe.closeHelpFromDlg();
        dispose();
    }

    /** Erzeugt die Button für den Dialog (OK, Abbrechen, Hilfe oder Direkthilfe).
     * @param kA KeyAdapter
     * @param mA MouseAdapter
     * @param padHorz Abstand (in Pixel) vom Panel 'Buttons' zum linken Rand
     * @return Panel mit den verwendeten Buttons. */
    protected JPanel createPanelButtons(KeyAdapter kA, MouseAdapter mA, int padHorz) {
        GridBagLayout gbl = new GridBagLayout();
        JPanel panelButtons = new JPanel(gbl);
        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        // FlowLayout also puts its 10 px gap before the first button, so border plus gap give
        // exactly padHorz; padHorz 20 means 10 + 10.
        p1.setBorder(BorderFactory.createEmptyBorder(0, padHorz - 10, 0, 0));
        JButton[] btn = new JButton[] { bOk, bAbbrechen, bHilfe };
        // All three standard buttons get the same size, the one Tools.getButtonSizeMax returns for
        // them.
        Dimension dim = Tools.getButtonSizeMax(btn);

        if (bOkUsed) {
            bOk.setPreferredSize(dim);
            // Listeners are added on every call, so calling this twice on one dialog registers
            // them twice.
            bOk.addKeyListener(kA);
            bOk.addMouseListener(mA);
            p1.add(bOk);
        }
        if (bAbbrechenUsed) {
            bAbbrechen.setPreferredSize(dim);
            bAbbrechen.addKeyListener(kA);
            bAbbrechen.addMouseListener(mA);
            p1.add(bAbbrechen);
        }
        if (bHilfeUsed) {
            bHilfe.setPreferredSize(dim);
            bHilfe.addKeyListener(kA);
            bHilfe.addMouseListener(mA);
            p1.add(bHilfe);
        }

        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, padHorz, 0));
        if (bDirekthilfeUsed) {
            // Square button whose side equals the common button height; the size is left alone
            // when that height is 0.
            if (dim.height > 0) bDirekthilfe.setPreferredSize(new Dimension(dim.height, dim.height));
            bDirekthilfe.addKeyListener(kA);
            bDirekthilfe.addMouseListener(mA);
            p2.add(bDirekthilfe);
        }

        Insets insets = new Insets(0, 0, 0, 0);
        // p1 takes all extra width (weight 1.0), which keeps p2 with the Direkthilfe button at the
        // right edge.
        Tools.addGridBagLayout(panelButtons, gbl, p1, 0, 0, 0, 0, 1, 1, 1.0, 1.0, insets);
        Tools.addGridBagLayout(panelButtons, gbl, p2, 1, 0, 0, 0, 1, 1, 0.0, 0.0, insets);

        return panelButtons;
    }

    /** @return Index des gefundenen Wertes im übergebenen int-Feld. */
    protected int indexOfFieldValue(int value, int[] intFeld) {
        // Returns 0 when the value is absent, the same result as a match at index 0. With
        // duplicates the first match wins.
        int index = 0;
        for (int i = 0; i < intFeld.length; i++)
            if (intFeld[i] == value) {
                index = i;
                break;
            }
        return index;
    }

    /** @return Index des gefundenen Wertes im übergebenen float-Feld. */
    protected int indexOfFieldValue(float value, float[] floatFeld) {
        int index = 0;
        for (int i = 0; i < floatFeld.length; i++)
            if (floatFeld[i] == value) {
                index = i;
                break;
            }
        return index;
    }

    /** Initialisierung des Dialogfensters. */
    protected void init() {
        dlgGridBagLayout = new GridBagLayout();
        dlgPane = new JPanel(dlgGridBagLayout);
        dlgPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        CSH.setHelpIDString(dlgPane, "guiGlobal.keinEintrag"); // Umleitung, da Panel keine Hilfe-Id erhalten soll
        getContentPane().add(dlgPane);

        // Subclasses set these to true after init() for each button createPanelButtons should
        // show.
        bOkUsed = false;
        bAbbrechenUsed = false;
        bHilfeUsed = false;
        bDirekthilfeUsed = false;
    }

    /** Erzeugt und initialisiert die für das Dialog verwendeten Elemente. */
    protected abstract void initButtons();

    /** Event-Beobachtung verwendeter Elemente im Dialogfenster. */
    protected abstract void initEventBeobachtung();

    /** Erzeugung der Hilfe für den Dialog. */
    protected abstract void initHelp();

    /** Zentriert den Dialog zum übergebenen Fenster. */
    protected void zentriere(JFrame frame) {
        // Centres on the frame, then clamps to the work area. Math.max is applied last, so the
        // dialog never starts left of or above 5 px, even when larger than the work area. Example:
        // frame x 100, width 800, dialog width 400 gives x 300.
        int w = getWidth(), h = getHeight();
        setLocation(Math.max(5, Math.min(screenWorkSize.width - w, frame.getX() + (frame.getWidth() - w) / 2)), Math
                .max(5, Math.min(screenWorkSize.height - h, frame.getY() + (frame.getHeight() - h) / 2)));
    }

    // get-set-Methoden -------------------------------------------------------------------------------------------------
    /** @return Returns the actionListener. */
    public ActionListener getActionListener() {
        return actionListener;
    }

    /** @param actionListener The actionListener to set. */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** @return the bAbbrechen. */
    public JButton getBAbbrechen() {
        return bAbbrechen;
    }

    /** @param abbrechen The bAbbrechen to set. */
    public void setBAbbrechen(JButton abbrechen) {
        bAbbrechen = abbrechen;
    }

    /** @return Returns the bDirekthilfe. */
    public JButton getBDirekthilfe() {
        return bDirekthilfe;
    }

    /** @param direkthilfe The bDirekthilfe to set. */
    public void setBDirekthilfe(JButton direkthilfe) {
        bDirekthilfe = direkthilfe;
    }

    /** @return the bHilfe. */
    public JButton getBHilfe() {
        return bHilfe;
    }

    /** @param hilfe The bHilfe to set. */
    public void setBHilfe(JButton hilfe) {
        bHilfe = hilfe;
    }

    /** @return Returns the dlgGridBagLayout. */
    public GridBagLayout getDlgGridBagLayout() {
        return dlgGridBagLayout;
    }

    /** @param dlgGridBagLayout The dlgGridBagLayout to set. */
    public void setDlgGridBagLayout(GridBagLayout dlgGridBagLayout) {
        this.dlgGridBagLayout = dlgGridBagLayout;
    }

    /** @return Returns the bOk. */
    public JButton getBOk() {
        return bOk;
    }

    /** @param ok The bOk to set. */
    public void setBOk(JButton ok) {
        bOk = ok;
    }

    /** @return Returns the changeListener. */
    public ChangeListener getChangeListener() {
        return changeListener;
    }

    /** @param changeListener The changeListener to set. */
    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /** @return Returns the dlgPane. */
    public JPanel getDlgPane() {
        return dlgPane;
    }

    /** @param dlgPane The dlgPane to set. */
    public void setDlgPane(JPanel dlgPane) {
        this.dlgPane = dlgPane;
    }

    /** @return Returns the idMdi. */
    public int getIdMdi() {
        return idMdi;
    }

    /** @param idMdi The idMdi to set. */
    public void setIdMdi(int idMdi) {
        this.idMdi = idMdi;
    }

    /** @return Returns the keyAdapter. */
    public KeyAdapter getKeyAdapter() {
        return keyAdapter;
    }

    /** @param keyAdapter The keyAdapter to set. */
    public void setKeyAdapter(KeyAdapter keyAdapter) {
        this.keyAdapter = keyAdapter;
    }

    /** @return Returns the mouseAdapter. */
    public MouseAdapter getMouseAdapter() {
        return mouseAdapter;
    }

    /** @param mouseAdapter The mouseAdapter to set. */
    public void setMouseAdapter(MouseAdapter mouseAdapter) {
        this.mouseAdapter = mouseAdapter;
    }

    /** @return Returns the windowAdapter. */
    public WindowAdapter getWindowAdapter() {
        return windowAdapter;
    }

    /** @param windowAdapter The windowAdapter to set. */
    public void setWindowAdapter(WindowAdapter windowAdapter) {
        this.windowAdapter = windowAdapter;
    }

}
