/*
 * Rectangle stored as left, top, width and height whose draw paints the oval inscribed in it.
 * getBounds converts it to a RectF with right = left + width and bottom = top + height.
 */
package app.chart.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 双坐标实数画椭圆。
 */
public class RectShape
{
  public float left = 0.0F;
  public float top = 0.0F;
  public float width = 0.0F;
  public float height = 0.0F;

  public RectShape(){}
  
  /**
   * Double arguments are narrowed to float.
   */
  public RectShape(double x, double y, double w, double h){
    left = (float)x;
    top = (float)y;
    width = (float)w;
    height = (float)h;
  }
  
  public RectShape(float x, float y, float w, float h){
    left = x;
    top = y;
    width = w;
    height = h;
  }
  
  /**
   * Unlike LineShape.drawLine, a null shape here throws NullPointerException.
   */
  public static void drawShape(RectShape shape, Canvas canvas, Paint paint) {
    shape.draw(canvas, paint);
  }
  
  public RectF getBounds() {
    // The rectangle is not sorted, so left 10 with width -4 gives right 6, which is less than
    // left.
    return new RectF(left, top, left + width, top + height);
  }

  public void set(double x, double y, double w, double h) {
    this.left   = (float)x;
    this.top    = (float)y;
    this.width  = (float)w;
    this.height = (float)h;
  }

  public void set(float x, float y, float w, float h) {
    this.left   = x;
    this.top    = y;
    this.width  = w;
    this.height = h;
  }
  
  /**
   * 双坐标实数画椭圆。
   * @param pen = paint
   * @param canvas = canvas
   */
  public void draw(Canvas canvas, Paint pen){
    canvas.drawOval(getBounds(), pen);
  }
}
