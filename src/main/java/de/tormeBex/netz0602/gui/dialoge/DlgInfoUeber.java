package de.tormeBex.netz0602.gui.dialoge;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.gui.NetzDialog;
import de.tormeBex.netz0602.misc.Debug;
import de.tormeBex.netz0602.misc.Konst;
import de.tormeBex.netz0602.misc.Tools;
import de.tormeBex.netz0602.resources.Texte;
import de.tormeBex.netz0602.user.User;

import edu.stanford.ejalbert.BrowserLauncher;
import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class DlgInfoUeber extends NetzDialog {

   static final long serialVersionUID = -5359333497527883482L;

   //  Variablen
   private JButton             bHomepage;
   private JButton             bMail;

   ////////////////////////////////////////////////////////////////////////////
   //
   //    Dialog zur Programminformation
   //
   public DlgInfoUeber(JFrame parent, String titel, boolean modal) {
      super(parent, titel, modal);
      // Sets helpIDPath first, because every CSH help ID below is built by appending a component
      // name to it.
      initHelp();
      // The adapters must exist before the buttons are created, since each button registers
      // keyAdapter and mouseAdapter when it is built.
      initEventBeobachtung();
      // Bild
      final JLabel labelInfoUeberBild = new JLabel();
      final Icon infoUeberBild = Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "infoUeberBild.gif");
      // A missing image leaves the label empty, but it is still added to the layout below.
      if (infoUeberBild != null) {
         labelInfoUeberBild.setIcon(infoUeberBild);
         labelInfoUeberBild.setToolTipText(Texte.getString("stereographischeProjektion"));
      }
      // Kopfzeile
      String kopfzeile =  "<html>";
      // The run of non-breaking spaces keeps the program name apart from the smaller version text
      // on the same HTML line.
      kopfzeile +=        "<font size=\"6\">"
                          + Texte.getString("prgName")
                          + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                          + "</font>";
      // The same version as in the mail subject of bMailClick.
      kopfzeile += "<font size=\"4\">Version&nbsp;"
                   + Konst.FMT_00.format(Prg.VERSION_MAJOR) + "."
                   + Konst.FMT_00.format(Prg.VERSION_MINOR)
                   + "&nbsp;"
                    + Prg.BUILD
                    + "</font>";
      kopfzeile += "</html>";
      final JLabel labelKopfzeile = new JLabel(kopfzeile);
      CSH.setHelpIDString(labelKopfzeile, helpIDPath + "labelKopfzeile");
      // Copyright
      String copyright =  "<html>";
      copyright +=        "<font size=\"4\"><b>Copyright&nbsp;&copy;&nbsp;1998-"
                          + new SimpleDateFormat("yyyy").format(new Date())
                          + "&nbsp;Max&nbsp;Mustermann,&nbsp;Musterstadt&nbsp;(Germany)<BR>";
      copyright +=        "e-Mail: software@prog-site.example<BR>";
      copyright +=        Texte.getString("dlgAlleRechteVorbehalten")
                          + "</b></font>";
      copyright += "</html>";
      final JLabel labelCopyright = new JLabel(copyright);
      CSH.setHelpIDString(labelCopyright, helpIDPath + "labelCopyright");
      // Lizenz
      String lizenz =     "<html>";
      lizenz +=           "<font size=\"4\">"
                          + Texte.getString("dlgLizenz")
                          + "</font>";
      lizenz +=           "</html>";
      final JLabel labelLizenz = new JLabel(lizenz);
      CSH.setHelpIDString(labelLizenz, helpIDPath + "labelLizenz");
      // Lizenznehmer und Seriennummer
      String serienNr =   "<html>";
      // Licensee and serial number are read once, at construction, and are not refreshed while the
      // dialog is open.
      serienNr +=         "<font size=\"4\"><b>&nbsp;"
                          + User.preferences.getLizenzNehmer()
                          + "<br>";
      serienNr +=         "&nbsp;" + Texte.getString("dlgSerienNr")
                          + User.preferences.getSerienNr()
                          + "</b></font>";
      serienNr +=         "</html>";
      final JLabel labelSerienNr = new JLabel(serienNr);
      labelSerienNr.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      // Uses the same help ID as the license label, so both show the same help topic.
      CSH.setHelpIDString(labelSerienNr, helpIDPath + "labelLizenz");
      // Buttons Internet
      final JPanel pInternet = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 10));
      bHomepage = new JButton(Texte.getString("dlgHomepage", 0));
      bHomepage.setToolTipText(Texte.getString("dlgHomepage", 1));
      bHomepage.addKeyListener(keyAdapter);
      bHomepage.addMouseListener(mouseAdapter);
      pInternet.add(bHomepage);
      CSH.setHelpIDString(bHomepage, helpIDPath + "bHomepage");
      bMail = new JButton(Texte.getString("dlgMail", 0));
      bMail.setToolTipText(Texte.getString("dlgMail", 1));
      bMail.addKeyListener(keyAdapter);
      bMail.addMouseListener(mouseAdapter);
      pInternet.add(bMail);
      CSH.setHelpIDString(bMail, helpIDPath + "bMail");
      final JButton[] btn = {bHomepage, bMail};
      // Both buttons get the same preferred size from Tools.getButtonSizeMax, so they match
      // whichever label is longer.
      final Dimension dim = Tools.getButtonSizeMax(btn);
      bHomepage.setPreferredSize(dim);
      bMail.setPreferredSize(dim);
      // Urheberrecht
      final JLabel labelUrheberrecht = new JLabel("<html>"
                                                  + Texte.getString("dlgUrheberrecht")
                                                  + "</html>");
      CSH.setHelpIDString(labelUrheberrecht, helpIDPath + "labelUrheberrecht");
      // Buttons
      initButtons();
      // Receives the same adapters as the other buttons, so Enter, Escape and clicks on the
      // standard buttons reach the handlers below.
      final JPanel pButtons = createPanelButtons(keyAdapter, mouseAdapter, FlowLayout.LEFT);
      // Positionieren der Felder
      final Insets insetsNone =     new Insets( 0,  0,  0,  0); //  top  left bottom right
      final Insets insetsSides =    new Insets( 0, 20,  0, 20);
      final Insets insetsTopSides = new Insets(10, 20,  0, 20);
      final Insets insetsTop =      new Insets(10,  0,  0,  0);
      final Insets insetsAll =      new Insets(10, 20, 10, 20);
      Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, labelInfoUeberBild,   0, 0, 0, 0, 1, 6, 0.0, 0.0, insetsNone);
      Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, labelKopfzeile,       1, 0, 0, 0, 1, 1, 0.0, 0.0, insetsTopSides);
      Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, labelCopyright,       1, 1, 0, 0, 1, 1, 0.0, 1.0, insetsTopSides);
      Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, labelLizenz,          1, 2, 0, 0, 1, 1, 0.0, 0.0, insetsTopSides);
      Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, labelSerienNr,        1, 3, 0, 0, 1, 1, 0.0, 0.0, insetsSides);
      Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, pInternet,            1, 4, 0, 0, 1, 1, 0.0, 0.0, insetsTop);
      Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, labelUrheberrecht,    1, 5, 0, 0, 1, 1, 0.0, 0.0, insetsTopSides);
      Tools.addGridBagLayout(dlgPane, dlgGridBagLayout, pButtons,             1, 6, 0, 0, 1, 1, 0.0, 0.0, insetsAll);
      // Fokus
      bOk.requestFocusInWindow();
      // pack must come before centering, because zentriere needs the final size to place the
      // dialog over the main window.
      pack();
      setResizable(false);
      zentriere(Prg.hauptFenster);
      //  Dialog anzeigen
      setVisible(true);
   }

   public DlgInfoUeber() {
      super();
   }

   /**
    * The dialog closes first, then the browser is launched. If launching fails, the exception is
    * only written to the debug log and the user sees no message.
    */
   private void bHomepageClick() {
      close();
      try {
         final BrowserLauncher launcher = new BrowserLauncher();
         launcher.openURLinBrowser("https://prog-site.example");
      } catch (BrowserLaunchingInitializingException ex) {
         Debug.println("DlgInfoUeber.bHomepageClick", ex.toString());
      } catch (UnsupportedOperatingSystemException ex) {
         Debug.println("DlgInfoUeber.bHomepageClick", ex.toString());
      }
   }

   private void bMailClick() {
      // Closed before launching, as for the homepage. The subject repeats the version 6.2 that is
      // hard-coded in the header, so both places must be changed together. The space is written
      // %20, since BrowserLauncher splits the browser's command line at blanks.
      close();
      try {
         final BrowserLauncher launcher = new BrowserLauncher();
         // The subject holds the program name plus the major and minor version, with no build
         // suffix, unlike the header label.
         launcher.openURLinBrowser("mailto:software@prog-site.example"
                                   + "?subject="
                                   + Texte.getString("prgName")
                                   + "%20"+ Konst.FMT_00.format(Prg.VERSION_MAJOR)
                                   + "."+ Konst.FMT_00.format(Prg.VERSION_MINOR));
      } catch (BrowserLaunchingInitializingException ex) {
         Debug.println("DlgInfoUeber.bMailClick", ex.toString());
      } catch (UnsupportedOperatingSystemException ex) {
         Debug.println("DlgInfoUeber.bMailClick", ex.toString());
      }
   }

   /**
    * Every way of dismissing the dialog ends here: the close button, Enter, Escape and the
    * window's close box.
    */
   @Override
   protected void bOkClick() {
      close();
   }

   @Override
   protected void initButtons() {
      // Each standard button is created together with its *Used flag set to true.
      // createPanelButtons is called only after this method.
      bOkUsed = true;
      bOk = new JButton(Texte.getString("dlgSchliessen", 0));
      bOk.setToolTipText(Texte.getString("dlgSchliessen", 1));
      CSH.setHelpIDString(bOk, helpIDPath + "bOk");

      bHilfeUsed = true;
      bHilfe = new JButton(Texte.getString("hilfe"));
      bHilfe.setToolTipText(Texte.getString("hilfeAnfordern"));
      CSH.setHelpIDString(bHilfe, helpIDPath + "bHilfe");

      bDirekthilfeUsed = true;
      // The icon may come back null from Tools.getImageIconAusDatei, which leaves the button
      // without a picture.
      bDirekthilfe = new JButton(Tools.getImageIconAusDatei(getClass(), Konst.PATH_IMAGES + "bDirekthilfe1.gif"));
      bDirekthilfe.setToolTipText(Texte.getString("bDirekthilfe", 1));
      // Uses a global help ID rather than helpIDPath, so this button shares its help topic with
      // other dialogs.
      CSH.setHelpIDString(bDirekthilfe, "guiGlobal.bDirekthilfe");
      // In JavaHelp, a click starts tracking mode. The next component the user clicks has its CSH
      // help ID shown in a popup, using the IDs set throughout the constructor.
      bDirekthilfe.addActionListener(new CSH.DisplayHelpAfterTracking(Prg.hilfe.getHelpSet(), "javax.help.Popup", "popupCSH"));
   }

   @Override
   protected void initEventBeobachtung() {
      // As inner classes, the adapters can read the dialog's buttons and call its private click
      // handlers.
      keyAdapter = new DlgKeyAdapter();
      mouseAdapter = new DlgMouseAdapter();
      windowAdapter = new DlgWindowAdapter();
      addKeyListener(keyAdapter);
      addMouseListener(mouseAdapter);
      addWindowListener(windowAdapter);
   }

   @Override
   protected void initHelp() {
      // The trailing dot lets component names be appended directly, e.g. helpIDPath + "bMail"
      // gives "dlgInfoUeber.bMail".
      helpIDPath = "dlgInfoUeber.";
      helpIDTopic = "c00000000";
   }

   ////////////////////////////////////////////////////////////////////////////
   //
   //  Event-Reaktionen
   //
   ////////////////////////////////////////////////////////////////////////////
   //
   //    Keyboard
   //
   class DlgKeyAdapter extends KeyAdapter {
      @Override
      public void keyPressed(KeyEvent event) {
         // Key holen
         final int keyCode = event.getKeyCode();
         // Key-Aktion
         switch (keyCode) {
         // Enter and Escape both close the dialog, and only while the close button is enabled.
         case KeyEvent.VK_ENTER:
            if (bOk.isEnabled()) {
               bOkClick();
            }
            break;
         case KeyEvent.VK_ESCAPE:
            if (bOk.isEnabled()) {
               bOkClick();
            }
            break;
         } // switch
      } // keyPressed
   } // class DlgKeyAdapter

   ////////////////////////////////////////////////////////////////////////////
   //
   //    Mouse
   //
   class DlgMouseAdapter extends MouseAdapter {
      @Override
      public void mouseClicked(MouseEvent event) {
         // Mausklick-Sound
         Player.playSound(1);
         // bDirekthilfe is not matched here, because its action listener handles it.
         final Object obj = event.getSource();
         if (obj == bHomepage) {
            if (bHomepage.isEnabled()) {
               bHomepageClick();
            }
         } else if (obj == bMail) {
            if (bMail.isEnabled()) {
               bMailClick();
            }
         } else if (obj == bOk) {
            if (bOk.isEnabled()) {
               bOkClick();
            }
         } else if (obj == bHilfe) {
            if (bHilfe.isEnabled()) {
               bHilfeClick();
            }
         }
      } // mouseClicked
   } // class DlgMouseAdapter

   ////////////////////////////////////////////////////////////////////////////
   //
   //    Window
   //
   class DlgWindowAdapter extends WindowAdapter {
      @Override
      public void windowClosing(WindowEvent wE) {
         // Routing the close box through bOkClick gives the same close path as the button.
         bOkClick();
      }
   } // class DlgWindowAdapter

} // de.tormeBex.netz0602.gui.dialoge.DlgInfoUeber
