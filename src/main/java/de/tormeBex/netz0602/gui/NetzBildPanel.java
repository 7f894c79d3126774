/*
 * Swing panel that paints an optional image at an adjustable offset and, in cut-out mode, blue
 * marks at the middle of each edge plus a cross at the panel centre. The constructor taking bounds
 * and a colour turns that mode on with a frame width. The two listener constructors turn it off,
 * use absolute layout and attach mouse listeners. Only the two-listener variant adds the hidden
 * label that gkLabelShow places next to the cursor. init resets image and offset, so nothing but
 * the background appears until setBild supplies an image.
 */
package de.tormeBex.netz0602.gui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Basisklasse von der hier verwendeten Panels, enthält ein Bild das angezeigt wird. */
public class NetzBildPanel extends JPanel {
    static final long serialVersionUID = 2065042297755933341L;

    // Attribute ---------------------------------------------------------------------------------------------------
    private boolean modusAusschneiden;
    /**
     * Image drawn by paintComponent at (bildX, bildY); while null, only what super.paintComponent
     * paints is shown.
     */
    private BufferedImage bild;
    /** Breite, Höhe des Bildschirms. */
    public final int BILD_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width,
            BILD_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;
    /** Position des Bildes im NetzBildPanel. */
    private int bildX, bildY;
    /** Breite des Rahmens. */
    private int rahmenDicke;
    /** Gesamtkarte Lupenkoordinate. */
    public JLabel gkLabel = null;

    // Konstruktoren -----------------------------------------------------------------------------------------------
    /** @param x X-Position
     * @param y Y-Position
     * @param width Breite des NetzBildPanel
     * @param height Höhe des NetzBildPanel
     * @param rahmenDicke Breite des Rahmens
     * @param cBackground Hintergrundfarbe des NetzBildPanel */
    public NetzBildPanel(int x, int y, int width, int height, int rahmenDicke, Color cBackground) {
        super();
        setBounds(x, y, width, height);
        setBackground(cBackground);
        // Cut-out mode on, so paintComponent draws the centre marks over the image.
        init(true, rahmenDicke);
    }

    public NetzBildPanel(MouseListener mouseListener, MouseMotionListener mouseMotionListener) {
        super();
        init(false /* ausschneiden */, 0);
        // Absolute layout lets gkLabelShow place gkLabel with setBounds, which a layout manager
        // would override on its next layout pass.
        setLayout(null);
        // The field initializer has just set gkLabel to null, so each instance built by this
        // constructor creates its own label.
        if (gkLabel == null) {
            gkLabel = new JLabel();
            gkLabel.setOpaque(true);
            gkLabel.setBorder(BorderFactory.createLineBorder(SystemColor.infoText, 1));
            gkLabel.setBackground(SystemColor.info);
            gkLabel.setForeground(SystemColor.infoText);
            gkLabel.setHorizontalAlignment(SwingConstants.CENTER);
            gkLabel.setVerticalAlignment(SwingConstants.CENTER);
            // Stays hidden until gkLabelShow gives it text and bounds.
            gkLabel.setVisible(false);
            add(gkLabel);
        }
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseMotionListener);
    }

    public NetzBildPanel(MouseListener mouseListener) {
        super();
        init(false /* ausschneiden */, 0);
        setLayout(null);
        // Transparent, so whatever lies behind the panel shows through where no image is drawn.
        setOpaque(false);
        addMouseListener(mouseListener);
    }

    // Methoden ----------------------------------------------------------------------------------------------------
    protected void init(boolean modusAusschneiden, int rahmenDicke) {
        this.modusAusschneiden = modusAusschneiden;
        this.rahmenDicke = rahmenDicke;
        bild = null;
        bildX = 0;
        bildY = 0;
    }

    /** Zeigt den Text im gkLabel neben der Mausposition an, zur Panelmitte hin versetzt. */
    public void gkLabelShow(String text, int mouseX, int mouseY) {
        // Null text leaves the label as it was, including its visibility.
        if (text == null) return;
        text = text.trim();
        // Measures with the label's own graphics, so this needs a displayed label; gkLabel is only
        // created by the two-listener constructor.
        Graphics g = gkLabel.getGraphics();
        FontMetrics fm = g.getFontMetrics();
        // Adds 12 px of width and 4 px of height around the measured text bounds.
        int width = fm.getStringBounds(text, g).getBounds().width + 12;
        int height = fm.getStringBounds(text, g).getBounds().height + 4;
        int x = mouseX + 10;
        // Flips the label to the left of the cursor past the centre plus 10: on a 400-wide panel
        // mouseX 150 gives x 160, while mouseX 300 with a 60-wide label exceeds 210 and gives
        // 300-60-10 = 230.
        if (x > getWidth() / 2 + 10) x = mouseX - width - 10;
        int y = mouseY + 10;
        // Same flip vertically: in the lower half the label goes above the cursor.
        if (y > getHeight() / 2 + 10) y = mouseY - height - 10;
        gkLabel.setText(text);
        gkLabel.setBounds(x, y, width, height);
        gkLabel.setVisible(true);
    }
    
    /** Zeichnet das Bild. */
    protected void paintComponent(Graphics g) {
        // Background first, so the image and marks are drawn over it.
        super.paintComponent(g);
        if (bild != null) g.drawImage(bild, bildX, bildY, this);
        if (modusAusschneiden) {
            // d is the mark length in pixels; the right and bottom marks start at width-d-1 and
            // height-d-1 so they run to the edge.
            int width = getWidth(), height = getHeight(), wHalbe = width / 2, hHalbe = height / 2, d = 6;
            g.setColor(Color.BLUE);
            g.drawLine(0, hHalbe, d, hHalbe);
            g.drawLine(wHalbe, 0, wHalbe, d);
            g.drawLine(width - d - 1, hHalbe, width, hHalbe);
            g.drawLine(wHalbe, height - d - 1, wHalbe, height);
            // With d = 6, the centre cross spans 13 pixels in each direction around the midpoint.
            g.drawLine(wHalbe - d, hHalbe, wHalbe + d, hHalbe);
            g.drawLine(wHalbe, hHalbe - d, wHalbe, hHalbe + d);
        }
    }

    /** Setzt die Position des Bildes auf x, y. */
    public void setBildLocation(int x, int y) {
        // Only stores the offset and requests no repaint, so the caller must repaint to see the
        // move.
        bildX = x;
        bildY = y;
    }

    // get-set-Methoden --------------------------------------------------------------------------------------------
    /** @return bild */
    public BufferedImage getBild() {
        return bild;
    }

    /** @param bImg */
    public void setBild(BufferedImage bImg) {
        // The old image is flushed only when clearing with null; replacing it with another image
        // skips the flush.
        if (bImg == null && bild != null) bild.flush();
        bild = bImg;
    }

    /** @return bildX */
    public int getBildX() {
        return bildX;
    }

    /** @param x */
    public void setBildX(int x) {
        bildX = x;
    }

    /** @return bildY */
    public int getBildY() {
        return bildY;
    }

    /** @param y */
    public void setBildY(int y) {
        bildY = y;
    }

    /** @return rahmenDicke */
    public int getRahmenDicke() {
        return rahmenDicke;
    }

    /** @param i */
    public void setRahmenDicke(int i) {
        this.rahmenDicke = i;
    }

}
