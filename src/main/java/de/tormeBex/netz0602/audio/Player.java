/*
 * Plays one of nine WAV files from an "audio" directory relative to the working directory, chosen
 * by a numeric id, but only when the user preferences enable sound. Each call opens a new Clip and
 * starts it, then returns without waiting. A listener closes the clip when it stops. Any failure
 * is caught and logged through Debug.
 */
package de.tormeBex.netz0602.audio;

import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.user.User;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Abspielen eines Soundfiles
 * 
 */
public final class Player {

	/**
	 * Spielt den Sound mit der angegebenen ID ab.
	 * 
	 * @param soundId ID des Sounds
	 */
	public final static void playSound(int soundId) {

		// Variablen
		String soundPfad;

		// Sounds in den Benutzereinstellungen aktiviert?
		if (User.preferences.isSoundAbspielen()) {

			// soundPfad uebergeben
			soundPfad = "";
			// Ids 1 to 9 map to files. Any other id leaves the path empty; that path cannot be
			// opened as audio, so the exception ends in the catch block.
			switch (soundId) {
				case 1:
					soundPfad = "audio" + System.getProperty("file.separator") + "button.wav";
					break;
				case 2:
					soundPfad = "audio" + System.getProperty("file.separator") + "end.wav";
					break;
				case 3:
					soundPfad = "audio" + System.getProperty("file.separator") + "error.wav";
					break;
				case 4:
					soundPfad = "audio" + System.getProperty("file.separator") + "exclaim.wav";
					break;
				case 5:
					soundPfad = "audio" + System.getProperty("file.separator") + "menu.wav";
					break;
				case 6:
					soundPfad = "audio" + System.getProperty("file.separator") + "ocean.wav";
					break;
				case 7:
					soundPfad = "audio" + System.getProperty("file.separator") + "popup.wav";
					break;
				case 8:
					soundPfad = "audio" + System.getProperty("file.separator") + "question.wav";
					break;
				case 9:
					soundPfad = "audio" + System.getProperty("file.separator") + "start.wav";
					break;
			}

			// Sound abspielen; der Clip wird nach dem Ende geschlossen
			try {
				Clip audioClip = AudioSystem.getClip();

				// The clip is closed on STOP, which releases its line after playback ends. Without
				// this, each call would keep a line open.
				audioClip.addLineListener(new LineListener() {
					@Override
					public void update(LineEvent event) {
						if (event.getType() == LineEvent.Type.STOP) {
							audioClip.drain();
							audioClip.close();
						}
					}
				});

				// Audioclip starten
				try (AudioInputStream audioStream = AudioSystem.getAudioInputStream(new File(soundPfad))) {
					// The try-with-resources closes the input stream right after open, because
					// open has already loaded the data into the clip.
					audioClip.open(audioStream);
				}
				// start returns immediately, so playback continues after playSound has returned.
				audioClip.start();
			}
			catch (Exception e) {
				// Missing files, unsupported formats and unavailable audio lines all end here with
				// the same message.
				Debug.println("Player.playSound", "unbekannter  F E H L E R !");
			}
		}
	}

} // ---------------------------------------------------------------
