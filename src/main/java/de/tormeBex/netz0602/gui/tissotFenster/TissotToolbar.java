/*
 * Toolbar for the Tissot window with save, print and clear buttons and a context-help button.
 * Clicks are routed by comparing the event source with the stored buttons. Each action runs only
 * while its button is enabled, and it acts on the MDI window that is currently selected. Hovering
 * a button writes its help text and enabled state into the main window's status bar.
 */
package de.tormeBex.netz0602.gui.tissotFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.drucken.Ausdruck;
import de.tormeBex.netz0602.gui.NetzButton;
import de.tormeBex.netz0602.gui.NetzToolBar;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.help.CSH;

public class TissotToolbar extends NetzToolBar {
   static final long serialVersionUID = 3832385782565555030L;

   private NetzButton bTissotSpeichern, bTissotDrucken, bTissotLeeren;
   private NetzButton bTissotDirekthilfe;


   public TissotToolbar() {
      super(Texte.getString("tissotToolbarName"));
      initHelp();
      // Size of the gap that separates the context-help button from the three action buttons.
      Dimension dim = new Dimension(6, 32);

      this.bTissotSpeichern = addButton(Konst.PATH_IMAGES + "bTissotSpeichern1.gif", Konst.PATH_IMAGES + "bTissotSpeichern2.gif", "bTissotSpeichern", true, this);
      this.bTissotDrucken = addButton(Konst.PATH_IMAGES + "bTissotDrucken1.gif", Konst.PATH_IMAGES + "bTissotDrucken2.gif", "bTissotDrucken", true, this);
      this.bTissotLeeren = addButton(Konst.PATH_IMAGES + "bTissotLeeren1.gif", Konst.PATH_IMAGES + "bTissotLeeren2.gif", "bTissotLeeren", true, this);
      addSeparator(dim);
      this.bTissotDirekthilfe = addButton(Konst.PATH_IMAGES + "bDirekthilfe1.gif", Konst.PATH_IMAGES + "bDirekthilfe2.gif", "bTissotDirekthilfe", true, this);
      // JavaHelp's DisplayHelpAfterTracking lets the user click a component after this button and
      // shows that component's help in a popup.
      this.bTissotDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH"));
   }


   @Override
   protected void initHelp() {
      // The help id is built from this path plus the topic, which starts as the shared "no entry"
      // topic.
      this.helpIDPath = "tissotToolbar.";
      this.helpIDTopic = "guiGlobal.keinEintrag";  // initial
   }


   public NetzButton getBTissotSpeichern() { return this.bTissotSpeichern; }

   public void setBTissotSpeichern(NetzButton btn) { this.bTissotSpeichern = btn; }

   public NetzButton getBTissotDrucken() { return this.bTissotDrucken; }

   public void setBTissotDrucken(NetzButton btn) { this.bTissotDrucken = btn; }

   public NetzButton getBTissotLeeren() { return this.bTissotLeeren; }

   public void setBTissotLeeren(NetzButton btn) { this.bTissotLeeren = btn; }

   public NetzButton getBTissotDirekthilfe() { return this.bTissotDirekthilfe; }

   public void setBTissotDirekthilfe(NetzButton btn) { this.bTissotDirekthilfe = btn; }


   // java.awt.event.MouseListener ----------------------------------------------
   @Override public void mouseClicked(MouseEvent e) {
      // Every click plays sound 1 and clears status bar label 0 before the source is checked.
      Player.playSound(1);
      Prg.hauptFenster.getStatusBar().writeLabelText("", 0, true, true);
      Object obj = e.getSource();
      // An id of 0 or less means no MDI window is selected.
      int selectedId = 0;
      if (obj == this.bTissotSpeichern) {
         if (this.bTissotSpeichern.isEnabled()) {
            selectedId = Prg.hauptFenster.getMdiDesktop().getSelectedId();
            if (selectedId > 0) {
            	// Saves the distortion values for the selected window's map through the Tissot
            	// window.
            	Prg.hauptFenster.getTissotFenster().verzerrungswerteSpeichernUnter(Prg.hauptFenster.getMdiDesktop().getMdiFenster(selectedId).getKarte());
            } else {
               Debug.println("TissotToolBar.mouseClicked()", "bTissotSpeichern", "WARNUNG: Kein MDI-Fenster selektiert.");
            }
         }
      } else if (obj == this.bTissotDrucken) {
         if (this.bTissotDrucken.isEnabled()) {
            selectedId = Prg.hauptFenster.getMdiDesktop().getSelectedId();
            if (selectedId > 0) {
               Ausdruck.verzerrungswerteDrucken(Prg.hauptFenster.getMdiDesktop().getMdiFenster(selectedId).getKarte());
            } else {
               Debug.println("TissotToolBar.mouseClicked()", "bTissotDrucken", "WARNUNG: Kein MDI-Fenster selektiert.");
            }
         }
      } else if (obj == this.bTissotLeeren) {
         if (this.bTissotLeeren.isEnabled()) {
            selectedId = Prg.hauptFenster.getMdiDesktop().getSelectedId();
            if (selectedId > 0) {
               // With a window selected, its list is blanked and its Tissot file truncated to zero
               // length.
               Prg.hauptFenster.getTissotFenster().getTissotListe().clear(selectedId, true);
            } else {
               // Without a selection the id (0 or less) is passed to the Tissot window's own
               // clear.
               Prg.hauptFenster.getTissotFenster().clear(selectedId, true);
            }
         }
      } else {
         // The help button has no branch here, so a click event from it, or from any other source,
         // is only logged.
         Debug.println("TissotToolbar.mouseClicked", "u n b e k a n n t e    E v e n t - Q u e l l e !" );
      }
   }


   /**
    * Shows the hovered button's help text in status label 1 together with whether the button is
    * enabled.
    */
   @Override public void mouseEntered(MouseEvent e) {
      Object obj = e.getSource();
      String text = "";
      boolean isEnabled = true;
      if (obj == this.bTissotSpeichern) {
         // Index 2 selects the status-bar text among the strings stored under the button's key.
         text = Texte.getString("bTissotSpeichern", 2);
         isEnabled = this.bTissotSpeichern.isEnabled();
      } else if (obj == this.bTissotDrucken) {
         text = Texte.getString("bTissotDrucken", 2);
         isEnabled = this.bTissotDrucken.isEnabled();
      } else if (obj == this.bTissotLeeren) {
         text = Texte.getString("bTissotLeeren", 2);
         isEnabled = this.bTissotLeeren.isEnabled();
      } else if (obj == this.bTissotDirekthilfe) {
         text = Texte.getString("bTissotDirekthilfe", 2);
         isEnabled = this.bTissotDirekthilfe.isEnabled();
      } else {
         Debug.println("TissotToolbar.mouseEntered", "u n b e k a n n t e    E v e n t - Q u e l l e !" );
      }

      // A NullPointerException from this call chain, such as a missing main window or status bar,
      // is ignored, so hovering never fails.
      try {
         Prg.hauptFenster.getStatusBar().writeLabelText(text, 1, isEnabled, true);
      } catch (NullPointerException npe) { // keine Aktion
      }
   }
}
