/*
 * Static helpers for message boxes built on JOptionPane. getMessage turns a resource key and its
 * array of strings into one multi-line text. Both showMessageDlg overloads play a sound chosen
 * from the message type, show a modal dialog, and then play a fixed sound once it is dismissed.
 */
package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Component;

import javax.swing.JOptionPane;

public class DlgMeldung extends JOptionPane {

   static final long serialVersionUID = -6936018353597638385L;

   ////////////////////////////////////////////////////////////////////////////
   //
   //    Meldung bilden
   //
   public static String getMessage(String key) {
      // Particular line separator for this system
      final String ls = System.getProperty("line.separator");
      // The text starts with a line separator, the key, and a blank line, then each array entry on
      // its own line. For a key with two entries: ls, key, ls, ls, entry0, ls, entry1, ls. With
      // zero entries, only the key header remains.
      String mess = ls + key + ls + ls;
      for (int i=0; i<Texte.getArrayLength(key); i++) {
         mess += Texte.getString(key, i) + ls;
      }
      return mess;
   } // getMessage

   ////////////////////////////////////////////////////////////////////////////
   //
   //    Meldung zeigen
   //
   public static int showMessageDlg(Component parent,
                                    String title,
                                    Object mess,
                                    int messageType) {
      Player.playSound(soundType(messageType));
      showMessageDialog(parent, mess, title, messageType);
      Player.playSound(1);
      // A plain message has no answer to report, so this overload returns 0 in every case.
      return 0;
   } // showMessageDlg

   ////////////////////////////////////////////////////////////////////////////
   //
   //    Meldung zeigen
   //
   public static int showMessageDlg(Component parent,
                                    String title,
                                    Object mess,
                                    int messageType,
                                    int buttonType) {
      Player.playSound(soundType(messageType));
      // Returns JOptionPane's option code for the chosen button, or CLOSED_OPTION if the box was
      // closed without a choice.
      int antwortId = showConfirmDialog(parent, mess, title, buttonType, messageType);
      Player.playSound(1);
      return antwortId;
   } // showMessageDlg

   ////////////////////////////////////////////////////////////////////////////
   //
   //    Meldungs-Typ für Sound
   //
   private static int soundType(int messageType) {
      // Message types not listed, such as PLAIN_MESSAGE, keep sound type 0. Information and
      // warning share the same sound.
      int type = 0;
      switch (messageType) {
      case JOptionPane.ERROR_MESSAGE:
         type = 3;
         break;
      case JOptionPane.INFORMATION_MESSAGE:
         type = 4;
         break;
      case JOptionPane.WARNING_MESSAGE:
         type = 4;
         break;
      case JOptionPane.QUESTION_MESSAGE:
         type = 8;
         break;
      default:
         break;
      } // switch
      return type;
   } // soundType

} // de.tormeBex.netz0602.gui.dialoge.DlgMeldung
