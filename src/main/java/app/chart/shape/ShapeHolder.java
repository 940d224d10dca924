/*
 * Holds one shape, a RectF, an oval RectShape or a PolygonShape, chosen by the constructor and
 * recorded in type, and passes transform, getBounds and draw to that shape. Only the field for the
 * current type is set, and the others stay null. For a type other than the three constants,
 * transform and getBounds print logPrefix followed by the type and return null.
 */
package app.chart.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class ShapeHolder
{
  public static final int TYPE_RECT = 0;
  public static final int TYPE_OVAL = 1;
  public static final int TYPE_POLYGON = 2;
  private RectF rect;
  private RectShape oval;
  private PolygonShape polygon;
  private int type;
  /**
   * Built once by the static block below and printed before the type number when a method meets an
   * unexpected type.
   */
  private static final String logPrefix;

  // XOR-encoded message text
  static
  {
    // Each character is XORed with a key chosen from five fixed values by its index modulo 5.
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 2;
          break;
        case 1:
          key = 1;
          break;
        case 2:
          key = 61;
          break;
        case 3:
          key = 52;
          break;
        default:
          key = 3;
          break;
      }
      chars[i] = (char)(key ^ chars[i]);
    }
    logPrefix = new String(chars).intern();
  }

  public ShapeHolder()
  {
    this.type = TYPE_RECT;
    // A new empty RectF, so the default holder draws, bounds and transforms a zero-size rectangle
    // at the origin.
    this.rect = new RectF();
  }

  public ShapeHolder(RectF rect)
  {
    this.type = TYPE_RECT;
    // Keeps the caller's RectF itself, so changes made to it later show up in draw and getBounds.
    this.rect = rect;
  }

  public ShapeHolder(PolygonShape polygon)
  {
    this.type = TYPE_POLYGON;
    this.polygon = polygon;
  }

  public ShapeHolder(RectShape oval)
  {
    this.type = TYPE_OVAL;
    this.oval = oval;
  }

  public ShapeHolder transform(Matrix matrix)
  {
    ShapeHolder result = null;
    if (this.type == TYPE_RECT) {
	  RectF mappedRect = new RectF();
	  // mapRect stores the axis-aligned bounds of the mapped rectangle, so under a rotation the
	  // result is the box enclosing the rotated rectangle.
	  matrix.mapRect(mappedRect, this.rect);
	  result = new ShapeHolder(mappedRect);
    }
    else if (this.type == TYPE_OVAL) {
	  RectF mappedOval = new RectF();
	  // The oval is mapped through its bounding box, so the result stays an axis-aligned oval. A
	  // rotation or skew enlarges the box instead of tilting the oval.
	  matrix.mapRect(mappedOval, this.oval.getBounds());
	  RectShape mappedShape = new RectShape(mappedOval.left, mappedOval.top, mappedOval.width(), mappedOval.height());
	  result = new ShapeHolder(mappedShape);
    }
    else if (this.type == TYPE_POLYGON) {
	  result = new ShapeHolder(this.polygon.transform(matrix));
    }
    else {
	  System.out.println(logPrefix + this.type);
    }
    return result;
  }

  public RectF getBounds()
  {
    RectF result = null;
    if (this.type == TYPE_RECT) {
	  // Returns a copy, so callers can change the result without changing the stored rectangle.
	  result = new RectF(this.rect);
    }
    else if (this.type == TYPE_OVAL) {
	  result = this.oval.getBounds();
    }
    else if (this.type == TYPE_POLYGON) {
	  result = this.polygon.getBounds();
    }
    else {
	  System.out.println(logPrefix + this.type);
    }
    return result;
  }

  public void draw(Canvas canvas, Paint paint)
  {
    int flag = StrokeStyle.guardFlag;
    // While guardFlag is 0, each matching branch returns after drawing, so the final print is
    // reached only for a type outside the three constants.
    if (this.type == TYPE_RECT) {
	  canvas.drawRect(this.rect, paint);
	  if (flag == 0) {
	    return;
	  }
    }
    if (this.type == TYPE_OVAL) {
	  this.oval.draw(canvas, paint);
	  if (flag == 0) {
	    return;
	  }
    }
    if (this.type == TYPE_POLYGON) {
	  this.polygon.draw(canvas, paint);
	  if (flag == 0) {
	    return;
	  }
    }
    System.out.println(logPrefix + this.type);
  }
}
