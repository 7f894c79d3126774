/*
 * Loads the program's JavaHelp help set through Gui.start and checks that it has a TOC view, a
 * Search view, a popupCSH presentation and a valid home id. It then checks each topic id and each
 * context-sensitive help id the program uses against the combined map. A missing id fails with
 * that id as the message.
 */
package de.tormeBex.netz0602.hilfe;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeBex.netz0602.Gui;
import de.tormeBex.netz0602.Prg;

import javax.help.HelpSet;
import javax.help.Map;

import org.junit.jupiter.api.Test;

class HilfeTest {

  /** Ids passed to JHelp.setCurrentID (Hilfe-Schaltflaeche, F1, Menue Hilfe). */
  private static final String[] TOPIC_IDS = {
    "c00000000", "c00010000", "c01000000", "c01020100", "c01020300", "c01020400", "c01020500",
    "ta007", "ta008", "tn003", "tv002" };

  /** Direkthilfe-Ids: Praefix, dann die Namen der Komponenten. */
  private static final String[] CSH_IDS = {
    "animationFenster auswahl bBackward bForward bHilfe bOk bPlayPause bStop panelAnimationRadius panelControl panelImage sLaufzeitRegler",
    "dlgEntwurf bAbbrechen bHilfe bOk registerBlatt",
    "dlgEntwurfRegisterBlatt labelErlaeuterung labelVorschauBild scrollListEntwurf",
    "dlgEntwurfsdaten bAbbrechen bHilfe bOk c1 c2 c3 c4 cbPolachseGleichEA lC1C2 lC3C4 lNebenBed panelEntwurfsachse panelLtBk"
        + " panelPerspektivpunkt panelRadius panelUmbezifferung rbInch rbMm rbPixel tfRadius u0 v0 v1 v2 zDistanz",
    "dlgInfoUeber bHilfe bHomepage bMail bOk labelCopyright labelKopfzeile labelLizenz labelUrheberrecht",
    "dlgKarteFormat bAbbrechen bHilfe bHochformat bOk bQuerformat cbFussZeileDrucken cbKopfZeileDrucken cbRahmenDrucken"
        + " lRahmenDickePt panelAusrichtung panelRaender panelRahmenUndTextzeilen panelRandLinks panelRandOben panelRandRechts panelRandUnten",
    "dlgNetzdichte bAbbrechen bOk bStandard panelAbstaende uNetzdichte vNetzdichte",
    "dlgOptionen bAbbrechen bOk cbAntialiasing cbMenuVisible cbModusGesamtbild cbSoundAbspielen cbStatusBarVisible cbTimeVisible"
        + " cbToolBarFloatable cbToolBarVisible lBgIndex lMdiFensterCount panelKartenFenster panelProgrammAnsicht panelSound panelZeichnen",
    "dlgRegistrierung bAbbrechen bHilfe bOk lizenzNehmer panelEingaben passwort programmNr",
    "dlgZoom bAbbrechen bOk panelZoomfaktor prozentEingabe rb050 rb075 rb100 rb150 rb200 rb300",
    "guiGlobal bDirekthilfe keinEintrag",
    "tissotFenster definitionen",
    "tissotToolbar bTissotDirekthilfe bTissotDrucken bTissotLeeren bTissotSpeichern",
    "toolbar bAnimation bAnsichtFarben bAnsichtModusAusschneiden bAnsichtModusVerschieben bAnsichtNetzdichte bAnsichtZoomen"
        + " bDirekthilfe bEchterEntwurf bExtrasGeoKoordinatenZeigen bExtrasKartenListeVisible bExtrasLokaleTissotZeichnen"
        + " bFensterDuplizieren bKarteDrucken bKarteLaden bKarteNeuErstellen bKarteSpeichern bKarteZeichnen bPolachse bRedo bUndo"
        + " bUnechterEntwurf" };

  @Test
  void hilfeLaedtUndKenntAlleIds() {
    // Prg.main laedt die Hilfe "netzHilfe" + Konst.GUI_LANGUAGE_ID + ".hs"
    Gui.start();
    // Prg.hilfe must already be set up by Gui.start before its help set is read.
    HelpSet helpSet = Prg.hilfe.getHelpSet();
    assertNotNull(helpSet);
    assertNotNull(helpSet.getNavigatorView("TOC"));
    assertNotNull(helpSet.getNavigatorView("Search"));
    assertNotNull(helpSet.getPresentation("popupCSH"));
    // The combined map joins this help set's map with those of any merged help sets, so ids from
    // either count as valid.
    Map map = helpSet.getCombinedMap();
    // The home id is checked like the others because help shows it when opened without a topic.
    assertTrue(map.isValidID(helpSet.getHomeID().getIDString(), helpSet));

    // Each topic id is checked on its own, so a failure names exactly the missing topic.
    for (String id : TOPIC_IDS) {
      assertTrue(map.isValidID(id, helpSet), id);
    }
    for (String zeile : CSH_IDS) {
      // A CSH_IDS line holds a prefix followed by component names, all separated by single spaces.
      String[] teile = zeile.split(" ");
      // Index 0 is the prefix, so the loop starts at 1 and checks ids such as dlgZoom.rb050.
      for (int i = 1; i < teile.length; i++) {
        assertTrue(map.isValidID(teile[0] + "." + teile[i], helpSet), teile[0] + "." + teile[i]);
      }
    }
  }
}
