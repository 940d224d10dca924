/*
 * Data holder for label text, offsets, size, index, count and type, with accessors. Each
 * constructor fills only its own group of fields and leaves the rest at null or 0.
 */
package app.chart.shape;

import android.graphics.Paint;

public class TextLabel {
  private String text = null;
  private float size = 0.0F;
  private int index = 0;
  private int count = 0;
  private int offsetX = 0;
  private int offsetY = 0;
  private int type = 0;
  
  public TextLabel(String text, int offsetX, int offsetY) {
    this.text = text;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }
  
  /**
   * With this constructor text stays null, so getText returns null until setText is called.
   */
  public TextLabel(float size, int index, int count) {
    this.size = size;
    this.index = index;
    this.count = count;
  }
  
  public TextLabel(int type) { this.type = type; }
  
  /**
   * Static and tied to no label. A null Paint is ignored.
   */
  public static void fillPaint(Paint paint) {
    if (paint != null)
      paint.setStyle(Paint.Style.FILL);
  }
  
  public String getText() { return this.text; }
  
  public void setText(String text) { this.text = text; }
  
  public void setSize(float size) { this.size = size; }
  
  public void setOffsetX(int offsetX) { this.offsetX = offsetX; }
  
  public int getOffsetX() { return this.offsetX; }
  
  public void setOffsetY(int offsetY) { this.offsetY = offsetY; }
  
  public int getOffsetY() { return this.offsetY; }
  
  public void setType(int type) { this.type = type; }
  
  public int getType() { return this.type; }
  
  public void setIndex(int index) { this.index = index; }
  
  public float getSize() { return this.size; }
  
  public void setCount(int count) { this.count = count; }
  
  public int getIndex() { return this.index; }
  
  public int getCount() { return this.count; }
}
