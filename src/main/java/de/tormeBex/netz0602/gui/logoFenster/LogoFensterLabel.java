package de.tormeBex.netz0602.gui.logoFenster;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

/**
 * Zeigt das aktuelle Bild des Logofensters unskaliert an; LogoFenster setzt bei jedem
 * Ueberblendschritt ein neues Bild und ruft repaint().
 */
public class LogoFensterLabel extends JLabel {
	private static final long serialVersionUID = 1L;
	private BufferedImage image;

	public LogoFensterLabel() {
		super();
	}

	public void setImage(BufferedImage image) {
		this.image = image;
		setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, 0, 0, null);
	}
}
