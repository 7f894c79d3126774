/*
 * Shows the current time, e.g. "  14:05:09 GMT+0100", refreshed once per second by a Swing Timer
 * started in the constructor, with the full date as its tooltip. The date pattern is chosen once
 * from the default locale, and Locale.GERMANY gets a dot after the day.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.Timer;

public class StatusBarClockLabel extends JLabel implements ActionListener {

	static final long serialVersionUID = 4645776059934668643L;

    private Timer timer;
    private SimpleDateFormat uhrzeitFmt = new SimpleDateFormat("'  'HH:mm:ss' GMT'Z");
    private SimpleDateFormat datumFmt;

	public StatusBarClockLabel() {
        // Shown until the first tick, one second after construction.
        super("  00:00:00 GMT+0000");

		//--- tooltext fertigstellen
		if (Locale.getDefault().equals(Locale.GERMANY)) {
            datumFmt = new SimpleDateFormat("EEEE', 'd'. 'MMMM' 'yyyy");
		} else {
            datumFmt = new SimpleDateFormat("EEEE', 'd' 'MMMM' 'yyyy");
		}
        // create a timer which will fire the time changed message every second
        timer = new Timer(1000, this);
		//--- starten des Timers
        timer.start();
    }

    public void actionPerformed(ActionEvent event) {
		// Only ticks from the timer held in the field update the label. After setTimer, the
		// original, still running timer no longer matches.
		if (event.getSource() == timer) {
            Date datum = new Date();
            setText(uhrzeitFmt.format(datum));
            setToolTipText(datumFmt.format(datum));
		}
    }

	public SimpleDateFormat getDatumFmt() {
		return datumFmt;
	}

	public void setDatumFmt(SimpleDateFormat datumFmt) {
		this.datumFmt = datumFmt;
	}

	public Timer getTimer() {
		return timer;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	public SimpleDateFormat getUhrzeitFmt() {
		return uhrzeitFmt;
	}

	public void setUhrzeitFmt(SimpleDateFormat uhrzeitFmt) {
		this.uhrzeitFmt = uhrzeitFmt;
	}

}
