/*
 * Shows a splash window that fades an image in over a screenshot of the screen area it covers,
 * with a progress bar below it. The constructor loads the image, captures that background with a
 * Robot, draws the first frame and starts a Swing timer. Each timer tick turns elapsed time into
 * an alpha value and redraws the blended image. The fade-in stops at full opacity; ausblenden then
 * runs the same timer backwards until alpha reaches zero and the window is disposed. Progress
 * updates are queued onto the event thread.
 */
package de.tormeBex.netz0602.gui.logoFenster;

import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.AWTException;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class LogoFenster extends JWindow implements ActionListener {
	private static final long serialVersionUID = 5654240689518773770L;
	/**
	 * True while fading in; ausblenden sets it false so the timer ticks count alpha down instead
	 * of up.
	 */
	private boolean isEinblenden = true;

	private BufferedImage background;
	private BufferedImage logoFensterBild;
	private BufferedImage currentImage;
	/**
	 * Fade length in milliseconds; it is a float so the division in actionPerformed gives a
	 * fraction rather than an integer.
	 */
	private float dauer = 3000;
	private int maxValue = 0;
	private int zeitIntervall = 10;
	private JProgressBar progressBar;
	private LogoFensterLabel logoFensterLabel;

	private long startZeit = 0;
	private Timer timer;

	public LogoFenster(String filename, JFrame frame, int intProgressMaxValue) {
		super(frame);
		Player.playSound(6);
		logoFensterLabel = new LogoFensterLabel();
		maxValue = intProgressMaxValue;
		progressBar = new JProgressBar(0, intProgressMaxValue);
		progressBar.setBackground(Color.WHITE);
		progressBar.setForeground(Color.BLUE);
		setProgressValue(0, "0 %");

		try {
			// If the resource is missing or unreadable, the exception is caught and a blank
			// 200x100 image is used instead.
			logoFensterBild = ImageIO.read(getClass().getClassLoader().getResource(filename));
		} catch (Exception ex) {

			logoFensterBild = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
					.getDefaultConfiguration().createCompatibleImage(200, 100);

		}

		Dimension screenWorkSize = Tools.getScreenWorkSize();
		// Berechnung der Fenstergösse (Screen)
		int w = logoFensterBild.getWidth(null);
		// The height includes the progress bar's preferred height, so both the image and the bar
		// fit in the window.
		int h = logoFensterBild.getHeight(null) + progressBar.getPreferredSize().height;
		// Centers the window on the work area; for example, a width of 1920 and an image 400 wide
		// give x = 960 - 200 = 760.
		int x = (int) (screenWorkSize.getWidth() / 2.0 - w / 2);
		int y = (int) (screenWorkSize.getHeight() / 2.0 - h / 2);

		// Größe des ausgewählten Bildes
		currentImage = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration().createCompatibleImage(w, h);

		// Hintergrundbild (nur die Fläche im Fenster)
		try {
			Robot robot = new Robot();

			Rectangle rectangle = new Rectangle(x, y, w, h);
			// This screenshot of the exact area the window will cover is used as the backdrop for
			// fading; if the Robot throws, background stays null.
			background = robot.createScreenCapture(rectangle);
		} catch (AWTException e) {
		}

		logoFensterLabel.setImage(currentImage);

		// Alpha 0 makes the first frame show only the captured background.
		drawImage(0);

		getContentPane().add(logoFensterLabel, "Center");
		getContentPane().add(progressBar, "South");

		pack();

		setBounds(x, y, w, h);

		timer = new Timer(zeitIntervall, this);
		// Coalescing drops ticks that pile up while painting lags; because alpha comes from
		// wall-clock time, the fade still ends on schedule.
		timer.setCoalesce(true);
		timer.start();
		startZeit = System.currentTimeMillis();

		setVisible(true);
	}

	public void ausblenden() {
		isEinblenden = false;
		// Resetting the start time makes the fade-out measure its elapsed time from this call.
		startZeit = System.currentTimeMillis();
		timer.start();
	}

	private void drawImage(float alphaValue) {
		Graphics2D g2d = (Graphics2D) currentImage.getGraphics();

		g2d.drawImage(background, 0, 0, null);
		// The background is drawn opaque first, then the logo is blended over it with SRC_OVER at
		// the given alpha.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alphaValue));
		g2d.drawImage(logoFensterBild, 0, 0, null);

		g2d.dispose();
	}

	private void setString(String message) {
		if (message == null) {
			// A null message falls back to the localized loading text; if that is also null, the
			// bar shows no text.
			message = Texte.getString("ladeName");
		}
		if (message == null) {
			message = "";
			progressBar.setStringPainted(false);
		} else {
			progressBar.setStringPainted(true);
		}
		progressBar.setString(message);
	}

	public void setProgressValue(final int value, final String message) {
		// The update runs on the event thread, so loader threads can call this method.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressBar.setValue(value);
				setString(message);
			}
		});
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(JProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public Timer getTimer() {
		return timer;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		float percent;
		// Berechnung des Prozentsatzes der Dauer
		// für das (dauer) Fade-In/Fade-Out gedauert hat
		if (isEinblenden) {
			// For example, 1500 ms elapsed divided by 3000 gives 0.5; the value is clamped at 1.
			percent = (System.currentTimeMillis() - startZeit) / dauer;
			percent = Math.min(1f, percent);
		} else {
			percent = (System.currentTimeMillis() - startZeit) / dauer;
			percent = Math.min(1f, percent);
			// During fade-out the value is inverted, so 750 ms in gives an alpha of 0.75.
			percent = 1 - percent;
		}

		final float alphaValue = percent;
		// The last frame is still drawn after the timer stops; at alpha zero the window is
		// disposed as well.
		if (alphaValue >= 1f) {
			timer.stop();
		} else if (alphaValue <= 0f) {
			timer.stop();
			SwingUtilities.getWindowAncestor(logoFensterLabel).dispose();
		}

		drawImage(alphaValue);
		logoFensterLabel.setImage(currentImage);
		logoFensterLabel.repaint();

	}
}
