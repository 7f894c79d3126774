package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.misc.Debug;

import java.awt.Dimension;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Liste der geoeffneten Karten unter dem Desktop: eine Zeile je Kartenfenster mit dessen Titel.
 * Die Auswahl einer Zeile aktiviert das zugehoerige Fenster.
 */
public class KartenListe extends JScrollPane implements ListSelectionListener {
   static final long serialVersionUID = 1L;

   private DefaultListModel<String> listModel;
   private JList<String> liste;
   private int[] idMdiZeile = new int[0];   // idMdi des Fensters je Zeile
   private boolean isAktualisierung;         // verhindert die Rueckkopplung ueber die Aktivierung


   public KartenListe() {
      super();
      this.listModel = new DefaultListModel<String>();
      this.liste = new JList<String>(this.listModel);
      this.liste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.liste.addListSelectionListener(this);
      setViewportView(this.liste);
      setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      setPreferredSize(new Dimension(200, 100));
   }


   /**
    * Baut die Zeilen aus den Fenstern des Desktops neu auf und waehlt die Zeile des Fensters idMdi
    * (keine fuer 0; fuer ein geschlossenes Fenster die des aktiven Fensters).
    */
   public void update(int idMdi) {
      if (this.isAktualisierung) {
         return;
      }
      this.isAktualisierung = true;
      try {
         MdiFenster[] mdiFenster = Prg.hauptFenster.getMdiDesktop().getMdiFenster();
         if (idMdi > 0 && mdiFenster[idMdi] == null) {
            idMdi = Prg.hauptFenster.getMdiDesktop().getSelectedId();
         }
         this.listModel.clear();
         this.idMdiZeile = new int[mdiFenster.length];
         int zeileAuswahl = -1;
         // Platz 0 ist leer
         for (int i = 1; i < mdiFenster.length; i++) {
            if (mdiFenster[i] != null) {
               int zeile = this.listModel.getSize();
               this.idMdiZeile[zeile] = i;
               mdiFenster[i].setKartenListeZeile(zeile);
               this.listModel.addElement(mdiFenster[i].getTitle());
               if (i == idMdi) {
                  zeileAuswahl = zeile;
               }
            }
         }
         if (zeileAuswahl >= 0) {
            this.liste.setSelectedIndex(zeileAuswahl);
            this.liste.ensureIndexIsVisible(zeileAuswahl);
         }
      } finally {
         this.isAktualisierung = false;
      }
   }


   /**
    * Aktiviert das Fenster der gewaehlten Zeile wie das Menue "Offene Fenster".
    */
   public void valueChanged(ListSelectionEvent evt) {
      int zeile = this.liste.getSelectedIndex();
      if (this.isAktualisierung || evt.getValueIsAdjusting() || zeile < 0) {
         return;
      }
      this.isAktualisierung = true;
      try {
         MdiFenster mf = Prg.hauptFenster.getMdiDesktop().getMdiFenster(this.idMdiZeile[zeile]);
         if (mf != null) {
            mf.setSelected(true);
         }
      } catch (PropertyVetoException ex) {
         Debug.println("KartenListe.valueChanged()", String.valueOf(ex));
      } finally {
         this.isAktualisierung = false;
      }
      Prg.hauptFenster.update(Prg.hauptFenster.getMdiDesktop().getSelectedId());
   }
}
