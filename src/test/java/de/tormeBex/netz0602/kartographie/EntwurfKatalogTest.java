/*
 * Checks the projection database reached through Data.conEntwurfsDaten against the lists of the
 * projection dialog. The ids helper runs a parameterized query and collects the first column of
 * its rows. One test checks that the animation projections exist with a positive relative runtime.
 * The other checks that each list entry, found by sheet e1, e2 and position e3, has a record and
 * loads as an Entwurf with six formulas, six drawings and a name, and that no record is left
 * unlisted.
 */
package de.tormeBex.netz0602.kartographie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.Gui;
import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Die Entwurfsdatenbank aus data/entwurfsDaten.config und die Listen des Dialogs Entwurf. */
class EntwurfKatalogTest {

  /** Das Programm verbindet sich beim Start über data/entwurfsDaten.config mit der Datenbank. */
  @BeforeAll
  static void verbinden() {
    // Runs once before all tests, so they share the same connection.
    Gui.start();
  }

  /** The first column of the query's rows; the values fill its parameters in order. */
  private static Set<Integer> ids(String sql, int... werte) throws Exception {
    Set<Integer> ids = new HashSet<>();
    // Try-with-resources closes the statement and the result set even when a SQL error ends the
    // query early.
    try (PreparedStatement st = Data.conEntwurfsDaten.prepareStatement(sql)) {
      for (int i = 0; i < werte.length; i++) {
        // JDBC parameters count from 1, so value i fills placeholder i+1; a query without
        // placeholders takes no values.
        st.setInt(i + 1, werte[i]);
      }
      try (ResultSet rs = st.executeQuery()) {
        while (rs.next()) ids.add(rs.getInt(1));
      }
    }
    return ids;
  }

  @Test
  void datenbankAntwortetUndEnthaeltDieAnimationsentwuerfe() throws Exception {
    assertTrue(ids("SELECT entwurfId FROM entwurfsDaten").size() > 0);
    // Animation.eigenrotationErde nimmt diese vier aus der Liste der Praxis-Entwürfe heraus.
    assertTrue(ids("SELECT entwurfId FROM entwurfsDaten WHERE status=?", 3)
        .containsAll(Set.of(10306, 10307, 20402, 20403)));
    // The set must be empty, meaning no status-3 record has a relative runtime of zero or less.
    assertEquals(Set.of(), ids("SELECT entwurfId FROM entwurfsDaten WHERE status=? AND relativeLaufzeit<=?", 3, 0));
  }

  @Test
  void jederListeneintragIstEinLadbarerEntwurfMitNamen() throws Exception {
    Set<Integer> gelistet = new HashSet<>();
    Set<Integer> vorhanden = ids("SELECT entwurfId FROM entwurfsDaten");
    for (int e1 = 1; e1 <= 2; e1++) {
      for (int e2 = 1; e2 <= Formeln.e2Max(e1); e2++) {
        // The sheet key names both the list and the explanation text arrays, which must have the
        // same positive length.
        String blatt = Konst.FMT_00.format(e1) + Konst.FMT_00.format(e2);
        int n = Texte.getArrayLength("dlgEntwurfListe" + blatt);
        assertTrue(n > 0, blatt);
        assertEquals(n, Texte.getArrayLength("dlgEntwurfErlaeuterung" + blatt), blatt);
        for (int e3 = 1; e3 <= n; e3++) {
          // The id packs sheet and position, for example e1=2, e2=4, e3=3 gives 20403.
          int id = e1 * 10000 + e2 * 100 + e3;
          assertTrue(vorhanden.contains(id), "kein Datensatz " + id);
          Entwurf entwurf = new Entwurf(id, 1);
          assertEquals(6, entwurf.getFormeln().length, "formeln " + id);
          assertEquals(6, entwurf.getZeichnungen().length, "zeichnungen " + id);
          // A name equal to entwurfName plus the formatted id counts as no name found.
          assertNotEquals("entwurfName" + Konst.FMT_000000.format(id), entwurf.getName(), "Name " + id);
          gelistet.add(id);
        }
      }
    }
    // Together with the contains check above, equality means every listed id exists and every
    // database id is listed.
    assertEquals(vorhanden, gelistet);
  }
}
