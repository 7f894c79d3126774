/*
 * Shows Tissot distortion records in a Swing table inside a scroll pane, one record per row: a row
 * number, the point in degrees and six distortion values. The table uses a TissotTableModel that
 * forwards reads and writes to a DefaultTableModel and adds or removes rows on it by reflection.
 * Changes land on that inner model, so the methods here call fireTableDataChanged on the wrapper
 * themselves. update fills the rows from the selected MDI window's Tissot file, and clear blanks
 * them. Both pad the list with blank rows up to the number that fits into the height stored on the
 * table.
 */
package de.tormeBex.netz0602.gui.tissotFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.kartographie.Formeln;
import de.tormeBex.netz0602.kartographie.TissotData;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TissotListe extends JScrollPane implements ListSelectionListener {
   static final long serialVersionUID = -6591968395635558586L;

   /**
    * Holds the TissotTable, whose getModel() returns the TissotTableModel wrapper, not the
    * DefaultTableModel kept in tableModel.
    */
   private TissotTable tabelle;
   /**
    * The inner DefaultTableModel from createTissotTableModel; the wrapper writes into it, but the
    * table never listens to it directly.
    */
   private TableModel tableModel;
   private ListSelectionModel selectionModel;


   /**
    * w and h are the outer size. With h = 200 and a row height of 16, the preferred height becomes
    * 197 and the stored list height becomes 176.
    */
   public TissotListe(int w, int h) {
      super();
      this.tableModel = createTissotTableModel();
      this.tabelle = new TissotTable(this.tableModel);
      this.tabelle.setDefaultRenderer(Object.class, new TableCellRenderer());

      this.selectionModel = this.tabelle.getSelectionModel();
      this.selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.selectionModel.addListSelectionListener(this);

      // Größe des Spalten-Headers festlegen und Tooltips der Spalten setzen
      int d = 4;  // Tabellenrand
      JTableHeader spaltenKopf = this.tabelle.getTableHeader();
      // The header is made one row height plus the 4-pixel border tall, keeping the header's own
      // preferred width.
      spaltenKopf.setPreferredSize(new Dimension(spaltenKopf.getPreferredSize().width, this.tabelle.getRowHeight() + d));
      SpaltenKopfMouseMotionListener mml = new SpaltenKopfMouseMotionListener();
      for (int i=0; i<this.tabelle.getColumnCount(); i++) {
         TableColumn spalte = this.tabelle.getColumnModel().getColumn(i);
         // Each column gets the tooltip text at its own index, so the text resource must list the
         // nine columns in table order.
         mml.setToolTip(spalte, Texte.getString("tissotListeSpaltenKopfTooltips", i));
      }
      spaltenKopf.addMouseMotionListener(mml);

      setViewportView(this.tabelle);
      setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      // TODO Wie kann ich die Breite der TissotListe unabhängig von den Rändern angeben?? (Dann entfällt die Korrektur um +1)?
      setPreferredSize(new Dimension(w, h - d + 1));
      // Die Höhe der Zeilenliste anpassen, um die letzte (evtl. angerissene) Zeile abzuschneiden
      this.tabelle.setScrollPaneHeight(h - h % this.tabelle.getRowHeight() - this.tabelle.getRowHeight());
   }


   /**
    * Leaves tabelle and both models null, so clear, schreibeZeile and update throw a
    * NullPointerException until setTabelle and a matching model are supplied.
    */
   public TissotListe() {
      super();
      // keine Aktion
   }


   /**
    * Does nothing unless selectedId > 0. Otherwise it leaves exactly the visible row count, all
    * blank, scrolls to the top, and with fileLeeren also empties the window's Tissot file.
    */
   public void clear(int selectedId, boolean fileLeeren) {
      if (selectedId > 0) {
         TissotTableModel tableModel = (TissotTableModel)this.tabelle.getModel();
         int sichtbareZeilenCount = this.tabelle.getScrollPaneHeight() / this.tabelle.getRowHeight() + 1;  // "+1" -> nicht gänzlich sichtbare Reihe wird nicht abgeschnitten
         // Removes the first row until only the visible count is left; which rows survive does not
         // matter because every one is blanked next.
         while (this.tabelle.getRowCount() > sichtbareZeilenCount) { this.tabelle.deleteRow(0); }  // brute force
         for (int zeile=0; zeile < this.tabelle.getRowCount(); zeile++) { tableModel.clearZeile(zeile); }
         // Passing the current row count as the index makes schreibeZeile append a blank row, so
         // this loop grows a short list up to the visible count.
         while (this.tabelle.getRowCount() < sichtbareZeilenCount) { schreibeZeile(null, this.tabelle.getRowCount()); }

         ensureVisible(this.tabelle, 0, false);
         if (fileLeeren) {
            // setLength(0) drops every stored record. An IOException is swallowed, so the list is
            // still cleared when truncation fails.
            try { Prg.hauptFenster.getMdiDesktop().getMdiFenster(selectedId).getTissotFile().setLength(0); }
            catch (IOException e) { } // keine Aktion
         }
         // Needed because the blanking and row changes went to the inner model, whose events do
         // not reach the JTable.
         tableModel.fireTableDataChanged();
      }
   }


   /**
    * Nine columns and no rows. Column 0 has an empty header because it holds the row number. The
    * two coordinate headers end in a space to line up with the space after the right-aligned
    * coordinate values.
    */
   private TableModel createTissotTableModel() {
      String[] spaltenKopf = {"", Texte.getString("laengeU")+" ", Texte.getString("breiteV")+" ", "k", "h", "a", "b", Texte.getString("flaechenVerzerrung"), Texte.getString("winkelVerzerrung")};
      String[][] zelle = new String[0][spaltenKopf.length];
      TableModel tableModel = new DefaultTableModel(zelle, spaltenKopf);
      return tableModel;
   }


   /**
    * @param tabelle
    * @param zeile : Zeilennummer (beginnend mit Nr. 0)
    * @param isSelected : Soll die Zeile anschließend auch noch selektiert werden?
    */
   public void ensureVisible(JTable tabelle, int zeile, boolean isSelected) {
      // Scrolling is possible only once the table is the view of a viewport, as setViewportView
      // makes it in the sizing constructor; otherwise nothing is scrolled or selected.
      if (!(tabelle.getParent() instanceof JViewport)) {
         return;
      }
      JViewport viewport = (JViewport)tabelle.getParent();
      // This rectangle is relative to the table where the
      // 'zeile' is the row to make visible is being shown
      Rectangle rect = tabelle.getCellRect(zeile, 0, true);
      // The location of the view relative to the JTable
      Point pt = viewport.getViewPosition();
      // Translate the cell location so that it is relative
      // to the view, assuming the northwest corner of the
      // view is (0,0)
      rect.setLocation(rect.x-pt.x, rect.y-pt.y);
      // Scroll the area into view
      viewport.scrollRectToVisible(rect);
      // A single-row interval, matching the SINGLE_SELECTION mode set in the constructor.
      if (isSelected) { tabelle.getSelectionModel().setSelectionInterval(zeile, zeile); }
   }


   /**
    * Schreibt einen Datensatz in die Reihe "zeile" der Verzerrungstabelle des Tissot-Fensters
    * @param tissotData : Datensatz (null -> Leerzeile)
    * @param zeile : Zeilennummer (beginnend mit Null)
    */
   public void schreibeZeile(TissotData tissotData, int zeile) {
      // Formats the record into nine strings and then either overwrites row zeile or appends a
      // row.
      TissotTableModel tableModel = (TissotTableModel)this.tabelle.getModel();
      int columnCount = tableModel.getColumnCount();
      String[] zeilenFeld = new String[columnCount];
      // A null record or a negative index produces an all-blank row.
      if ((tissotData == null) || (zeile < 0)) {
         for (int spalte=0; spalte < columnCount; spalte++) { zeilenFeld[spalte] = ""; }
      } else {
         // Row numbers shown to the user start at 1, so index 0 shows "1".
         zeilenFeld[0] = String.valueOf(zeile + 1);
         // u and v are radians. For example, u = 0.5 becomes 28.6478897… degrees and is rounded to
         // 28.64789 before formatting. The trailing space keeps right-aligned values off the cell
         // edge.
         zeilenFeld[1] = Konst.FMT_0_00000.format(Formeln.round(Math.toDegrees(tissotData.u), 5)) + " ";
         zeilenFeld[2] = Konst.FMT_0_00000.format(Formeln.round(Math.toDegrees(tissotData.v), 5)) + " ";
         zeilenFeld[3] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamdaU, 5));
         zeilenFeld[4] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamdaV, 5));
         zeilenFeld[5] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamda1, 5));
         zeilenFeld[6] = Konst.FMT_0_00000.format(Formeln.round(tissotData.lamda2, 5));
         zeilenFeld[7] = Konst.FMT_0_00000.format(Formeln.round(tissotData.s, 5));
         zeilenFeld[8] = Konst.FMT_0_00000.format(Formeln.round(tissotData.w, 5));
      }
      // An existing row is overwritten cell by cell. Any larger index appends at the end: with 3
      // rows, zeile 7 becomes row index 3 while its first cell still shows "8".
      if (zeile <= tableModel.getRowCount()-1) {
         for (int spalte=0; spalte < columnCount; spalte++) { tableModel.setValueAt(zeilenFeld[spalte], zeile, spalte); }
      } else {
         this.tabelle.addRow(zeilenFeld);
      }
      // Fired on the wrapper because setValueAt and addRow only change the inner model.
      tableModel.fireTableDataChanged();
   }


   /**
    * @param selectedId
    */
   public void update(int selectedId) {
      // Flush Verzerrungswerte-Tabelle
      clear(selectedId, false);

      // The list is blanked once before this check and again inside it, so the records below are
      // written over a fresh blank list of the visible row count.
      if (selectedId > 0) {
         // Flush Verzerrungswerte-Tabelle
         clear(selectedId, false);
         // Each MDI window owns its own Tissot file; the list shows only the one belonging to
         // selectedId.
         TissotFile tissotFile = Prg.hauptFenster.getMdiDesktop().getMdiFenster(selectedId).getTissotFile();
         int sichtbareZeilenCount = this.tabelle.getScrollPaneHeight() / this.tabelle.getRowHeight() + 1;  // "+1" -> nicht gänzlich sichtbare Reihe wird nicht abgeschnitten
         try {
            // The record count is narrowed to int, so a file with more records than int can hold
            // would give a wrong count here.
            int datensatzCount = (int)tissotFile.getDatensatzCount();
            if (datensatzCount > 0) {
               // readTissotData reads sequentially, so the position is reset to the first record
               // before the loop.
               tissotFile.seek(0);
               for (int zeile=0; zeile < datensatzCount; zeile++) { schreibeZeile(tissotFile.readTissotData(), zeile); }
               int addZeilenCount = sichtbareZeilenCount - datensatzCount;
               if (addZeilenCount > 0) {  // Leerzeilen an den Listenzeilenfußboden anfügen
                  // The bound is inclusive. With 12 visible rows and 5 records, rows 5 to 11 are
                  // rewritten blank and a blank row 12 is appended, leaving 13 rows.
                  for (int zeile=datensatzCount; zeile <= sichtbareZeilenCount; zeile++) { schreibeZeile(null, zeile); }  // Leerzeile anfügen
               }
               // Scrolls to the newest record and selects it; with 5 records that is row index 4,
               // labelled "5".
               ensureVisible(this.tabelle, datensatzCount-1, true);  // letzten Datensatz anzeigen
            } else {
               // An empty file leaves the list blank and is also truncated to zero length.
               clear(selectedId, true);
            }
         } catch (IOException ioe) {
            // On a read error the list stays blank and the file is left untouched.
            clear(selectedId, false);
         }
      } else {
         // clear returns at once for an id of 0 or less, so this call changes neither the list nor
         // any file.
         clear(selectedId, true);
      }
   }


   public TissotTable getTabelle() { return tabelle; }

   /**
    * Only replaces the field; the new table is not placed in the viewport, and the renderer and
    * selection listener are not installed on it.
    */
   public void setTabelle(TissotTable table) { this.tabelle = table; }


   public ListSelectionModel getSelectionModel() { return selectionModel; }

   public void setSelectionModel(ListSelectionModel listSelectionModel) { this.selectionModel = listSelectionModel; }


   public TableModel getTableModel() { return tableModel; }

   /**
    * Only replaces the field; the table keeps wrapping the original inner model.
    */
   public void setTableModel(TableModel tableModel) { this.tableModel = tableModel; }


   // javax.swing.event.ListSelectionListener ---------------------------------
   public void valueChanged(ListSelectionEvent e) {
   }


   // ---------------------------------------------------------------------------
   class TissotTable extends JTable {
      static final long serialVersionUID = -6591968395635558586L;

      /**
       * Pixel height of whole rows that fit, set by the sizing constructor; clear and update
       * derive the visible row count from it.
       */
      private int scrollPaneHeight;

      public TissotTable(TableModel model) {
         // Every TissotTable wraps its model, so getModel() is always a TissotTableModel and the
         // casts in the outer class hold.
         super(new TissotTableModel(model));
      }

      /**
       * Delegates to the wrapper, which fires no event, so callers must fire one afterwards.
       */
      public void addRow(Object[] rowColumns) {
         ((TissotTableModel)getModel()).addRow(rowColumns);
      }

      public void deleteRow(int zeile) {
         ((TissotTableModel)getModel()).deleteRow(zeile);
      }

      public int getScrollPaneHeight() { return scrollPaneHeight; }

      public void setScrollPaneHeight(int h) { scrollPaneHeight = h; }
   }

   /**
    * Adapts any TableModel to AbstractTableModel by forwarding row count, column count, names and
    * values. Because isCellEditable is inherited unchanged, the table treats every cell as
    * read-only.
    */
   class TissotTableModel extends AbstractTableModel {
      static final long serialVersionUID = -6591968395635558586L;

      private TableModel delegateTableModel;

      public TissotTableModel(TableModel model) {
         this.delegateTableModel =  model;
      }

      /**
       * getDeclaredMethod finds only methods declared by the inner model's own class, which
       * DefaultTableModel does for addRow(Object[]). Any failure is printed and the row is simply
       * not added.
       */
      public void addRow(Object[] rowColumns) {
         try {
            Method addRowMethod = this.delegateTableModel.getClass().getDeclaredMethod("addRow", new Class[]{ Object[].class });
            if (addRowMethod == null) {
               throw new UnsupportedOperationException("Adding rows is not supported by: " + this.delegateTableModel.getClass());
            }
            // The row array is wrapped in an Object[] so invoke passes it as the single argument
            // instead of spreading it as varargs.
            addRowMethod.invoke(this.delegateTableModel, new Object[]{ rowColumns });
         } catch (Exception e) {  //Exception(s) in Debug-Konsole ausgeben
            e.printStackTrace();
         }
      }

      /**
       * The String literal selects the String overload of setValueAt, which writes through to the
       * inner model.
       */
      public void clearZeile(int zeile) {
         for (int spalte=0; spalte < getColumnCount(); spalte++) { setValueAt("", zeile, spalte); }
      }


      // javax.swing.table.TableModel ------------------------------------------
      @Override public int getColumnCount() {
         return this.delegateTableModel.getColumnCount();
      }

      @Override public String getColumnName(int column) {
        return this.delegateTableModel.getColumnName(column);
      }

      public void deleteRow(int zeile) {
         try {
            // Looks up removeRow(int) with the primitive int type. Failures are printed, and the
            // row stays.
            Method deleteRowMethod = this.delegateTableModel.getClass().getDeclaredMethod("removeRow", new Class[]{ Integer.TYPE });
            if (deleteRowMethod == null) {
               throw new UnsupportedOperationException("Deleting rows is not supported by: " + this.delegateTableModel.getClass());
            }
            deleteRowMethod.invoke(this.delegateTableModel, new Object[]{ Integer.valueOf(zeile) } );
         } catch (Exception e) {  //Exception(s) in Debug-Konsole ausgeben
            e.printStackTrace();
         }
      }

      /**
       * Not part of TableModel; it just returns the outer table.
       */
      public Container getParent() { return tabelle; }

      @Override public int getRowCount() {
         return this.delegateTableModel.getRowCount();
      }

      /**
       * An overload, not an override: calls with a String write through, while calls typed as
       * Object reach AbstractTableModel's version, which does nothing.
       */
      public void setValueAt(String value, int rowIndex, int columnIndex) {
         this.delegateTableModel.setValueAt(value, rowIndex, columnIndex);
      }

      @Override public Object getValueAt(int rowIndex, int columnIndex) {
         return this.delegateTableModel.getValueAt(rowIndex, columnIndex);
      }


      // Eigene get/set-Methoden -----------------------------------------------
      public TableModel getDelegateTableModel() { return delegateTableModel; }

      /**
       * Swaps the inner model without firing an event, so the table repaints from it only on the
       * next change notification.
       */
      public void setDelegateTableModel(TableModel delegateTableModel) { this.delegateTableModel = delegateTableModel; }
   }

   /**
    * Installed for all Object cells. On each paint it sets the alignment, colours and preferred
    * width of the cell's column.
    */
   class TableCellRenderer extends DefaultTableCellRenderer {
      static final long serialVersionUID = -6591968395635558586L;

      public Container getParent() { return tabelle; }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int zeile, int spalte) {
         super.getTableCellRendererComponent(table, value, isSelected, hasFocus, zeile, spalte); 
         int alignmentConst = SwingConstants.CENTER;
         // Fallback width for a column index outside 0–8.
         int preferredWidth = table.getWidth() / table.getColumnCount();
         Color bgColor = table.getBackground();
         Color fgColor = table.getForeground();
         Color headerBgColor = table.getTableHeader().getBackground();
         Color headerFgColor = table.getTableHeader().getForeground();
         switch (spalte) {
            case 0:
               alignmentConst = SwingConstants.CENTER;
               // The row-number column takes the header colours so it reads as a row header.
               bgColor = headerBgColor;
               fgColor = headerFgColor;
               preferredWidth = 35; break;
            case 1:
               alignmentConst = SwingConstants.RIGHT;
               bgColor = table.getBackground();
               fgColor = table.getForeground();
               preferredWidth = 85; break;
            case 2:
               alignmentConst = SwingConstants.RIGHT;
               bgColor = table.getBackground();
               fgColor = table.getForeground();
            	preferredWidth = 75; break;
            case 3:
               alignmentConst = SwingConstants.CENTER;
               bgColor = table.getBackground();
               fgColor = table.getForeground();
               preferredWidth = 75; break;
            case 4:
               alignmentConst = SwingConstants.CENTER;
               bgColor = table.getBackground();
               fgColor = table.getForeground();
               preferredWidth = 75; break;
            case 5:
               alignmentConst = SwingConstants.CENTER;
               bgColor = table.getBackground();
               fgColor = table.getForeground();
               preferredWidth = 75; break;
            case 6:
               alignmentConst = SwingConstants.CENTER;
               bgColor = table.getBackground();
               fgColor = table.getForeground();
               preferredWidth = 75; break;
            case 7:
               alignmentConst = SwingConstants.CENTER;
               bgColor = table.getBackground();
               fgColor = table.getForeground();
               preferredWidth = 130; break;
            case 8:
               alignmentConst = SwingConstants.CENTER;
               bgColor = table.getBackground();
               fgColor = table.getForeground();
               preferredWidth = 130; break;
         }
         // Selected cells keep the selection colours the superclass already applied.
         if (isSelected == false) {
            setBackground(bgColor);
            setForeground(fgColor);
         }
         setHorizontalAlignment(alignmentConst);
         // Setting the width during painting fixes the layout at 35 + 85 + 75 × 5 + 130 × 2 = 755
         // pixels in total.
         table.getColumnModel().getColumn(spalte).setPreferredWidth(preferredWidth);
         return this;
      }
   }

   /**
    * Aligns header labels to match the cell alignment by restyling the component from the header's
    * default renderer instead of its own label.
    */
   class TableHeaderCellRenderer extends DefaultTableCellRenderer {
      static final long serialVersionUID = -6591968395635558586L;

      public Container getParent() { return tabelle; }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int zeile, int spalte) {
         super.getTableCellRendererComponent(table, value, isSelected, hasFocus, zeile, spalte);
         // The component returned here is cast to JLabel below, so the header's default renderer
         // must produce a JLabel.
         Component headerLabel = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, zeile, spalte);
         int alignmentConst = SwingConstants.CENTER;
         switch (spalte) {
            case 0:
               alignmentConst = SwingConstants.CENTER;
               // Only column 0 gets a width here: the same 35 pixels as in the cell renderer.
               table.getColumnModel().getColumn(0).setPreferredWidth(35); break;
            case 1: alignmentConst = SwingConstants.RIGHT; break;
            case 2: alignmentConst = SwingConstants.RIGHT; break;
            case 3: alignmentConst = SwingConstants.CENTER; break;
            case 4: alignmentConst = SwingConstants.CENTER; break;
            case 5: alignmentConst = SwingConstants.CENTER; break;
            case 6: alignmentConst = SwingConstants.CENTER; break;
            case 7: alignmentConst = SwingConstants.CENTER; break;
            case 8: alignmentConst = SwingConstants.CENTER; break;
         }
         ((JLabel)headerLabel).setHorizontalAlignment(alignmentConst);
         return headerLabel;
      }
   }

   /**
    * Gives the header a tooltip per column by tracking which column the pointer is over.
    */
   class SpaltenKopfMouseMotionListener extends MouseMotionAdapter {
      TableColumn aktuelleSpalte;
      /**
       * Keyed by TableColumn object, so a tooltip follows its column when columns are moved.
       */
      Map<Object, Object> tips;

      {
         tips = new HashMap<Object, Object>();
      }

      /**
       * A null text removes the column's entry, which leaves that column without a tooltip.
       */
      public void setToolTip(TableColumn spalte, String tooltip) {
         if (tooltip == null) {
            tips.remove(spalte);
         } else {
            tips.put(spalte, tooltip);
         }
      }

      @Override
      public void mouseMoved(MouseEvent e) {
         TableColumn spalte = null;
         JTableHeader spaltenKopf = (JTableHeader)e.getSource();
         JTable tabelle = spaltenKopf.getTable();
         TableColumnModel spaltenModel = tabelle.getColumnModel();
         // The index is -1 when the pointer is past the last column. spalte then stays null, and
         // the HashMap lookup for null yields null, which clears the tooltip.
         int spaltenIndex = spaltenModel.getColumnIndexAtX(e.getX());
         if (spaltenIndex >= 0) {
            spalte = spaltenModel.getColumn(spaltenIndex);
         }
         // The tooltip text is reset only when the pointer enters a different column, not on every
         // move.
         if (spalte != this.aktuelleSpalte) {
            spaltenKopf.setToolTipText((String)tips.get(spalte));
            this.aktuelleSpalte = spalte;
         }
      }
   }
}
