/*
 * Holds a line segment as two float endpoints, which can be set through the constructors,
 * per-coordinate setters or set, and draws it on a Canvas with the caller's Paint. getBounds
 * builds a rectangle from the two endpoints, intersects tests whether an endpoint lies inside a
 * rectangle, and toString joins the four coordinates with label strings prepared once in the
 * static block.
 */
package app.chart.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 双坐标实数画线。
 */
public class LineShape
{
  /**
   * All coordinates default to 0, so the no-argument constructor describes a zero-length segment
   * at (0,0) until a setter or set changes it.
   */
  private float x1 = 0.0F;
  private float y1 = 0.0F;
  private float x2 = 0.0F;
  private float y2 = 0.0F;

  /**
   * 双坐标局部变量x1y1x2y2实数画线:public void draw(Canvas canvas, Paint pen)默认坐标（0,0）开始。
   */
  public LineShape() {}
  
  /**
   * 双坐标局部变量x1y1x2y2实数画线。
   * @param x1     = 开始点x
   * @param y1     = 开始点y
   * @param x2     = 结束点x
   * @param y2     = 结束点y
   */
  public LineShape(double x1, double y1, double x2, double y2) {
    // Double arguments are narrowed to float, so any precision beyond float is lost.
    this.x1 = (float)x1;
    this.y1 = (float)y1;
    this.x2 = (float)x2;
    this.y2 = (float)y2;
  }

  /**
   * 双坐标局部变量x1y1x2y2实数画线。
   * @param x1     = 开始点x
   * @param y1     = 开始点y
   * @param x2     = 结束点x
   * @param y2     = 结束点y
   */
  public LineShape(float x1, float y1, float x2, float y2) {
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
  }
  
  /**
   * 双坐标局部变量p1p2实数画线。
   * @param p1     = 开始点
   * @param p2     = 结束点
   */
  public LineShape(PointF p1, PointF p2) {
    // Only the coordinate values are read, so later changes to p1 or p2 do not move this line.
    this.x1 = p1.x;
    this.y1 = p1.y;
    this.x2 = p2.x;
    this.y2 = p2.y;
  }

  /**
   * A null shape draws nothing instead of throwing.
   */
  public static void drawLine(LineShape shape, Canvas canvas, Paint pen) {
    if (shape != null) shape.draw(canvas, pen);
  }
  
  public float getX1(){
    return x1;
  }

  public float getY1(){
    return y1;
  }

  public float getX2(){
    return x2;
  }

  public float getY2(){
    return y2;
  }

  /**
   * While guardFlag is 0, uses the smaller coordinate on each axis as the origin and the
   * difference as the extent. For example, endpoints (5,8) and (2,1) give left 2, top 1, right 5,
   * bottom 8.
   */
  public RectF getBounds() {
    int flag = StrokeStyle.guardFlag;
    float tmpX,tmpW;
    if (x1 < x2) {
      tmpX = x1;
      tmpW = x2 - x1;
      if (flag != 0) {
        tmpX = x2;
        tmpW = x1 - x2;
      }
    } else {
      // Equal coordinates also take this branch and give a zero extent on that axis.
      tmpX = x2;
      tmpW = x1 - x2;
    } 
    float tmpY,tmpH;
    if (y1 < y2) {
      tmpY = y1;
      tmpH = y2 - y1;
      if (flag != 0) {
        tmpY = y2;
        tmpH = y1 - y2;
      }
    } else {
      tmpY = y2;
      tmpH = y1 - y2;
    } 
    return new RectF(tmpX, tmpY, tmpX + tmpW, tmpY + tmpH);
  }

  public void set(double x1, double y1, double x2, double y2) {
    this.set((float)x1, (float)y1, (float)x2, (float)y2);
  }

  public void setX1(float x1) {
    this.x1 = x1;
  }

  public void setY1(float y1) {
    this.y1 = y1;
  }

  public void setX2(float x2) {
    this.x2 = x2;
  }

  public void setY2(float y2) {
    this.y2 = y2;
  }

  public void set(float x1, float y1, float x2, float y2) {
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
  }
  
  /**
   * 起点或终点之一落在矩形内即返回true。
   */
  public boolean intersects(RectF rect){
    // All four edges count as inside. A segment that crosses the rectangle with both endpoints
    // outside gives false.
    boolean startInside = x1 >= rect.left && x1 <= rect.right && y1 >= rect.top && y1 <= rect.bottom;
    boolean finishInside = x2 >= rect.left && x2 <= rect.right && y2 >= rect.top && y2 <= rect.bottom;
    return startInside || finishInside;
  }
  
  /**
   * 双坐标实数画线。
   * @param pen = paint
   * @param canvas = canvas
   */
  public void draw(Canvas canvas, Paint pen){
    // Reads through the public getters rather than the fields, so a subclass that overrides them
    // changes what is drawn.
    canvas.drawLine(getX1(), getY1(), getX2(), getY2(), pen);
  }

  public static int sharedFlag = 0;

  /**
   * Filled once by the static block below. toString places one of these strings before each
   * coordinate.
   */
  private final static String[] labels = new String[4];

  // XOR-encoded label texts
  static {
    // Each character is XORed with a key chosen from five fixed values by its index modulo 5, and
    // the resulting string is interned.
    String[] encoded = new String[]{ "", "", "", "" };
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 43;
            break;
          case 1:
            key = 6;
            break;
          case 2:
            key = 62;
            break;
          case 3:
            key = 108;
            break;
          default:
            key = 97;
            break;
        }
        chars[i] = (char)(key ^ chars[i]);
      }
      labels[n] = new String(chars).intern();
    }
  }
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    // The labels are used in reverse index order, labels[3] before x1 down to labels[0] before y2.
    sb.append(labels[3]).append(x1);
    sb.append(labels[2]).append(y1);
    sb.append(labels[1]).append(x2);
    sb.append(labels[0]).append(y2);
    return sb.toString();
  }
}
