/*
 * Holds the print settings of one map window and the id of that window. The settings are the
 * orientation as a PageFormat constant, the printable area in millimetres, frame, header and
 * footer flags, and the frame thickness in points. Ausdruck reads the area to build the Paper and
 * overwrites area and orientation after the printer dialog; DruckseiteKarte copies the flags when
 * it is created.
 */
package de.tormeBex.netz0602.drucken;

import java.awt.print.PageFormat;

public class DruckFormat implements Cloneable {

  private int orientation;

  private float x;
  private float y;
  private float width;
  private float height;

  private boolean rahmenDrucken;
  private float rahmenDickePt;
  private boolean kopfZeileDrucken;
  private boolean fussZeileDrucken;
  private int idMdi;



  /**
   * Defaults are landscape, an area offset 30 mm right and 40 mm down, 130 × 237 mm in size, with
   * frame, header and footer on and a 1 pt frame. On A4 (210 × 297 mm) the area ends at 160 mm and
   * 277 mm, inside the sheet.
   */
  public DruckFormat(int idMdi) {

    this.idMdi = idMdi;

    this.orientation       = PageFormat.LANDSCAPE;

    this.x = 30f;
    this.y = 40f;
    this.width  = 130f;
    this.height = 237f;

    this.rahmenDrucken     = true;
    this.kopfZeileDrucken  = true;
    this.fussZeileDrucken  = true;
    this.rahmenDickePt     = 1f;
  }



  /**
   * Leaves every field at zero or false: orientation 0 is PageFormat.LANDSCAPE, the area is empty
   * and the frame thickness is 0 pt, which Ausdruck raises to one unit.
   */
  public DruckFormat() {
  }




  /**
   * Overloads rather than overrides Object.clone; all fields are primitives, so the copy shares
   * nothing with this object and differs only in the window id. The null branch cannot be reached
   * while the class implements Cloneable.
   */
  public Object clone(int idMdiFenster) {
    try {
      DruckFormat df = (DruckFormat)super.clone();
      df.setIdMdi(idMdiFenster);
      return df;
    } catch(CloneNotSupportedException ex) {
      return null;
    }
  }



  public void setIdMdi(int idMdi) {
    this.idMdi = idMdi;
  }



  public int getIdMdi() {
    return this.idMdi;
  }



  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }



  public int getOrientation() {
    return this.orientation;
  }



  public void setRahmenDrucken(boolean rahmenDrucken) {
    this.rahmenDrucken = rahmenDrucken;
  }



  public boolean isRahmenDrucken() {
    return this.rahmenDrucken;
  }



  public void setRahmenDickePt(float rahmenDickePt) {
    this.rahmenDickePt = rahmenDickePt;
  }



  public float getRahmenDickePt() {
    return this.rahmenDickePt;
  }



  public void setKopfZeileDrucken(boolean kopfZeileDrucken) {
    this.kopfZeileDrucken = kopfZeileDrucken;
  }



  public boolean isKopfZeileDrucken() {
    return this.kopfZeileDrucken;
  }



  public void setFussZeileDrucken(boolean fussZeileDrucken) {
    this.fussZeileDrucken = fussZeileDrucken;
  }



  public boolean isFussZeileDrucken() {
    return this.fussZeileDrucken;
  }



  public void setX(float x) {
    this.x = x;
  }



  public float getX() {
    return this.x;
  }



  public void setY(float y) {
    this.y = y;
  }



  public float getY() {
    return this.y;
  }



  public void setWidth(float width) {
    this.width = width;
  }



  public float getWidth() {
    return this.width;
  }



  public void setHeight(float height) {
    this.height = height;
  }



  public float getHeight() {
    return this.height;
  }



}
