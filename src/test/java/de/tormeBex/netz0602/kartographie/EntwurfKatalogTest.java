package de.tormeBex.netz0602.kartographie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.data.Data;
import de.tormeBex.netz0602.gui.programmFenster.HauptFenster;
import de.tormeBex.netz0602.gui.programmFenster.MdiDesktop;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;
import de.tormeBex.netz0602.user.UserPreferences;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

/** Die Entwurfsdatenbank aus data/entwurfsDaten.config und die Listen des Dialogs Entwurf. */
class EntwurfKatalogTest {

  /** Verbindet wie Data.connectEntwurfsDaten; Entwurf liest die gewählte Fenster-Id über Prg.hauptFenster. */
  @BeforeAll
  static void verbinden() throws Exception {
    User.preferences = new UserPreferences(0);
    User.preferences.setDebug(false);
    Properties config = new Properties();
    try (FileInputStream in = new FileInputStream(Konst.PATH_ENTWURFSDATEN_CONFIG)) {
      config.load(in);
    }
    Class.forName(config.getProperty("driver").trim());
    Data.conEntwurfsDaten = DriverManager.getConnection(config.getProperty("url").trim(),
        config.getProperty("user").trim(), config.getProperty("password").trim());
    // Ein Hauptfenster ohne Aufbau (kein Fenster gewählt): Entwurf fragt nur getSelectedId() ab.
    Field f = Unsafe.class.getDeclaredField("theUnsafe");
    f.setAccessible(true);
    Unsafe unsafe = (Unsafe) f.get(null);
    HauptFenster fenster = (HauptFenster) unsafe.allocateInstance(HauptFenster.class);
    Field desktop = HauptFenster.class.getDeclaredField("mdiDesktop");
    desktop.setAccessible(true);
    desktop.set(fenster, unsafe.allocateInstance(MdiDesktop.class));
    Prg.hauptFenster = fenster;
  }

  private static Set<Integer> ids(String sql) throws Exception {
    Set<Integer> ids = new HashSet<>();
    try (Statement st = Data.conEntwurfsDaten.createStatement(); ResultSet rs = st.executeQuery(sql)) {
      while (rs.next()) ids.add(rs.getInt(1));
    }
    return ids;
  }

  @Test
  void datenbankAntwortetUndEnthaeltDieAnimationsentwuerfe() throws Exception {
    assertTrue(ids("SELECT entwurfId FROM entwurfsDaten").size() > 0);
    // Animation.eigenrotationErde nimmt diese vier aus der Liste der Praxis-Entwürfe heraus.
    assertTrue(ids("SELECT entwurfId FROM entwurfsDaten WHERE status=3")
        .containsAll(Set.of(10306, 10307, 20402, 20403)));
    assertEquals(Set.of(), ids("SELECT entwurfId FROM entwurfsDaten WHERE status=3 AND relativeLaufzeit<=0"));
  }

  @Test
  void jederListeneintragIstEinLadbarerEntwurfMitNamen() throws Exception {
    Set<Integer> gelistet = new HashSet<>();
    Set<Integer> vorhanden = ids("SELECT entwurfId FROM entwurfsDaten");
    for (int e1 = 1; e1 <= 2; e1++) {
      for (int e2 = 1; e2 <= Formeln.e2Max(e1); e2++) {
        String blatt = Konst.FMT_00.format(e1) + Konst.FMT_00.format(e2);
        int n = Texte.getArrayLength("dlgEntwurfListe" + blatt);
        assertTrue(n > 0, blatt);
        assertEquals(n, Texte.getArrayLength("dlgEntwurfErlaeuterung" + blatt), blatt);
        for (int e3 = 1; e3 <= n; e3++) {
          int id = e1 * 10000 + e2 * 100 + e3;
          assertTrue(vorhanden.contains(id), "kein Datensatz " + id);
          Entwurf entwurf = new Entwurf(id, 1);
          assertEquals(6, entwurf.getFormeln().length, "formeln " + id);
          assertEquals(6, entwurf.getZeichnungen().length, "zeichnungen " + id);
          assertNotEquals("entwurfName" + Konst.FMT_000000.format(id), entwurf.getName(), "Name " + id);
          gelistet.add(id);
        }
      }
    }
    assertEquals(vorhanden, gelistet);
  }
}
