/*
 * Builds the program's menu bar from seven submenus, each given a reference to this bar. It keeps
 * their enabled states in step with the program state: update picks one of four state methods from
 * its arguments, and each of those passes the call on to all seven submenus in bar order. As a
 * mouse listener, it writes a menu's title to the main window's status bar on hover, clears the
 * text on exit, and plays a sound on click.
 */
package de.tormeBex.netz0602.gui.programmFenster;

import de.tormeBex.netz0602.Prg;
import de.tormeBex.netz0602.audio.Player;
import de.tormeBex.netz0602.resources.Texte;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuBar;

public class Menu extends JMenuBar implements MouseListener {
 
    static final long serialVersionUID = -5359333497527883482L;
 
    /**
     * Created where the field is declared rather than in the constructor, so it exists before the
     * constructor body runs; the other six are created in the constructor between the add calls.
     */
    private MenuKarte mKarte = new MenuKarte( "mKarte", "", this );
    private MenuEntwurf mEntwurf;
    private MenuEntwurfsDaten mEntwurfsDaten;
    private MenuAnsicht mAnsicht;
    private MenuExtras mExtras;
    private MenuFenster mFenster;
    private MenuHilfe mHilfe;
    
    // -----------------------------------------------------------------------------
    
    public Menu(){
        // The order of the add calls sets each menu's position in the bar from left to right, as
        // given by the trailing index comments 0 to 6.
        add( mKarte ); // 0
        mEntwurf = new MenuEntwurf( "mEntwurf", "", this );
        add( mEntwurf ); // 1
        mEntwurfsDaten = new MenuEntwurfsDaten( "mEntwurfsDaten", "", this );
        add( mEntwurfsDaten ); // 2
        mAnsicht = new MenuAnsicht( "mAnsicht", "", this );
        add( mAnsicht ); // 3
        mExtras = new MenuExtras( "mExtras", "", this );
        add( mExtras ); // 4
        mFenster = new MenuFenster( "mFenster", "", this );
        add( mFenster ); // 5
        mHilfe = new MenuHilfe( "mHilfe", "", this );
        add( mHilfe );  // 6        
    } // end constructor
    
    // -----------------------------------------------------------------------------
    
    public void update( int selectedCnt, boolean entwurfGewaehlt, boolean entwurfGezeichnet ){
        // The checks run in order, so a count of 0 wins whatever the two flags are. For example,
        // update(3, true, false) skips the first two branches and calls update110(3), while
        // update(0, true, true) calls update000(). The count is passed on unchanged as the
        // selectedId of the chosen method.
        if( selectedCnt == 0 ){ // Programm nicht aktiv...
            update000();
        }
        else if( !entwurfGewaehlt ){ // Aktive Karte, aber kein Entwurf
            update100( selectedCnt );
        }
        else if( !entwurfGezeichnet ){ // Enwurf gewählt, aber keine Zeichen-Daten
            update110( selectedCnt );
        }
        else update111( selectedCnt ); // Enwurf gewählt und Zeichen-Daten vorhanden
    }
    
    // -----------------------------------------------------------------------------

    public void update000(){
        // The state with no active program, so no id is passed on.
        mKarte.update000();
        mEntwurf.update000();
        mEntwurfsDaten.update000();
        mAnsicht.update000();
        mExtras.update000();
        mFenster.update000(); 
        mHilfe.update000(); 
    } // end update000()
     
    // -----------------------------------------------------------------------------
    
    public void update100( int selectedId ){
        // The three digits in these method names follow the branches in update: a map is active, a
        // design is chosen, and drawing data is present.
        mKarte.update100( selectedId );
        mEntwurf.update100( selectedId );
        mEntwurfsDaten.update100( selectedId );
        mAnsicht.update100( selectedId );
        mExtras.update100( selectedId );
        mFenster.update100( selectedId );
        mHilfe.update100( selectedId );
    } // end update100()
    
    // -----------------------------------------------------------------------------

    public void update110( int selectedId ){
        mKarte.update110( selectedId );
        mEntwurf.update110( selectedId );
        mEntwurfsDaten.update110( selectedId );
        mAnsicht.update110( selectedId );
        mExtras.update110( selectedId );
        mFenster.update110( selectedId );
        mHilfe.update110( selectedId );
    } // end update110()
    
    // -----------------------------------------------------------------------------

    public void update111( int selectedId ){
        mKarte.update111( selectedId );
        mEntwurf.update111( selectedId );
        mEntwurfsDaten.update111( selectedId );
        mAnsicht.update111( selectedId );
        mExtras.update111( selectedId );
        mFenster.update111( selectedId );
        mHilfe.update111( selectedId );
    } // end update111()
    
    // -----------------------------------------------------------------------------
    // get-/set-Methoden
    
    public MenuKarte getMKarte(){
        return mKarte; 
    } // end getMKarte()
    
    /**
     * The setters only replace the reference that the update methods and mouseEntered use; they do
     * not add the new menu to the bar or remove the old one.
     */
    public void setMKarte( MenuKarte m ){
        mKarte = m;
    } // end setMKarte()
    
    public MenuEntwurf getMEntwurf(){
        return mEntwurf;
    } // end getMEntwurf()
    
    public void setMEntwurf( MenuEntwurf m  ){
        mEntwurf = m;
    } // end setMEntwurf()
    
    public MenuEntwurfsDaten getMEntwurfsDaten(){
        return mEntwurfsDaten;
    } // end getMEntwurfsDaten()
    
    public void setMEntwurfsDaten( MenuEntwurfsDaten m ){
        mEntwurfsDaten = m;
    } // end setMEntwurfsDaten()

    public MenuAnsicht getMAnsicht(){
        return mAnsicht;
    } // end getMAnsicht()
    
    public void setMAnsicht( MenuAnsicht m ){
        mAnsicht = m;
    } // end setMAnsicht()
    
    public MenuExtras getMExtras(){
        return mExtras;
    } // end getMExtras()
    
    public void setMExtras( MenuExtras m ){
        mExtras = m;
    } // end setMExtras()
    
    public MenuFenster getMFenster(){
        return mFenster;
    } // end getMFenster()
    
    public void setMFenster( MenuFenster m ){
        mFenster = m;
    } // end setMFenster()
    
    public MenuHilfe getMHilfe(){
        return mHilfe;
    } // end getMHilfe()
    
    public void setMHilfe( MenuHilfe m ){
        mHilfe = m;
    } // end setMHilfe()
    
    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------
    // MouseListener
    
    @Override
    public void mouseEntered( MouseEvent e ){
        // The source is matched by identity against the seven fields. A source that is none of
        // them leaves the text empty and enabled true, which still goes to the status bar.
        Object obj = e.getSource();
        String str = "";
        boolean enabled = true;
        if( obj == mKarte ){
            str = Texte.getString("mKarte", 1);
            enabled = mKarte.isEnabled();
        }
        else if( obj == mEntwurf ){
            str = Texte.getString("mEntwurf", 1);
            enabled = mEntwurf.isEnabled();
        }
        else if( obj == mEntwurfsDaten ){
            str = Texte.getString("mEntwurfsDaten", 1);
            enabled = mEntwurfsDaten.isEnabled();
        }
        else if( obj == mAnsicht ){
            str = Texte.getString("mAnsicht", 1);
            enabled = mAnsicht.isEnabled();
        }
        else if( obj == mExtras ){
            str = Texte.getString("mExtras", 1);
            enabled = mExtras.isEnabled();
        }
        else if( obj == mFenster ){
            str = Texte.getString("mFenster", 1);
            enabled = mFenster.isEnabled();
        }
        else if( obj == mHilfe ){
            str = Texte.getString("mHilfe", 1);
            enabled = mHilfe.isEnabled();
        }
        // The menu's title goes to the status bar text in style 1, with its enabled state. Any
        // NullPointerException from the call chain, for instance while Prg.hauptFenster is still
        // null, is swallowed so that hovering never throws.
        try{ Prg.hauptFenster.getStatusBar().writeLabelText( str, 1, enabled, true ); }
        catch( NullPointerException ex ) {}        
    } // end mouseEntered()
    
    /**
     * Fires for any component this listener is on, whichever menu it was.
     */
    @Override
    public void mouseExited( MouseEvent e ){
        // Leaving a menu clears the status text by writing an empty string (the style no longer
        // matters then).
        try{ Prg.hauptFenster.getStatusBar().writeLabelText( "", 0, true, true ); }
        catch( NullPointerException ex ) {}        
    } // end mouseExited()
    
    @Override
    public void mouseClicked( MouseEvent e ){
        // Every click plays sound 5 through Player, whatever its source, and the click is then
        // left to the menu's own handling.
        Player.playSound( 5 );        
    } // end mouseClicked()
    
    /**
     * Pressed and released do nothing; they are only there to complete the MouseListener
     * interface.
     */
    @Override
    public void mousePressed( MouseEvent e ){} // end mousePressed()
    @Override
    public void mouseReleased( MouseEvent e ){} // end mouseReleased()

    // -----------------------------------------------------------------------------

} // end class Menu
