/*
 * Base of the marker shapes, which holds their colours, stroke style, size and anchor ratios. draw
 * passes angle 0 to drawAnchored, which places the anchor at the ratio point inside the bounds.
 * drawDecorated then saves the paint colour and stroke, calls the subclass drawShape, and restores
 * both afterwards. Subclasses paint through drawPath, drawSegment or drawBox, which apply the fill
 * colour first and then the stroke colour. The static flipped flag is shared by every marker
 * instance.
 */
package chart.marker;

import app.chart.shape.LineShape;
import app.chart.shape.StrokeStyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veltalix.android.chart.AndroidColor;

public abstract class Marker
{
  protected abstract void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle);

  /**
   * The transient colour and stroke fields are skipped by Java serialization, whereas size and the
   * ratios are kept.
   */
  private transient AndroidColor strokeColor = AndroidColor.black;
  private transient StrokeStyle strokeStyle = new StrokeStyle(2.0F);
  private transient AndroidColor fillColor = null;
  private transient AndroidColor shadowColor = null;
  /**
   * Base length in pixels that subclasses scale, such as the arrow head, which uses four times
   * this value.
   */
  private int size = 5;

  /**
   * The anchor ratios are fractions of the bounds; 0.5 and 0.5 put the rotation anchor at the
   * centre.
   */
  private float xRatio = 0.5F;
  private float yRatio = 0.5F;
  public static boolean flipped = false;

  public Marker()
  {
    this(AndroidColor.black, null, null);
  }

  /**
   * Any of the three colours may be null here, and a null colour is skipped during painting;
   * because the setters ignore null, this is the only way to leave a colour unset.
   */
  public Marker(AndroidColor strokeColor, AndroidColor fillColor, AndroidColor shadowColor) {
    this.fillColor = fillColor;
    this.shadowColor = shadowColor;
    this.strokeColor = strokeColor;
  }

  public AndroidColor getStrokeColor()
  {
    return this.strokeColor;
  }

  public void setXRatio(float xRatio) {
    this.xRatio = xRatio;
  }

  public void setSize(int sz) {
    this.size = sz;
  }

  /**
   * A null style is ignored, so the stroke passes can always call apply.
   */
  public void setStrokeStyle(StrokeStyle strokeStyle)
  {
    if (strokeStyle != null)
      this.strokeStyle = strokeStyle;
  }

  protected void drawSegment(Canvas canvas, Paint paint, LineShape lineSpec)
  {
    if (this.fillColor != null) {
      this.fillColor.updatePaint(paint);
      paint.setStyle(Style.FILL);
      canvas.drawLine(lineSpec.getX1(), lineSpec.getY1(), lineSpec.getX2(), lineSpec.getY2(), paint);
    }
    if (this.strokeColor != null) {
      this.strokeColor.updatePaint(paint);
      this.strokeStyle.apply(paint);
      paint.setStyle(Style.STROKE);
      canvas.drawLine(lineSpec.getX1(), lineSpec.getY1(), lineSpec.getX2(), lineSpec.getY2(), paint);
    }
  }
  /**
   * Filling before stroking keeps the outline on top; each pass sets both colour and style, so
   * neither pass depends on the paint state left by the caller.
   */
  protected void drawPath(Canvas canvas, Paint paint, Path path) {
    if (this.fillColor != null) {
      this.fillColor.updatePaint(paint);
      paint.setStyle(Style.FILL);
      canvas.drawPath(path, paint);
    }
    if (this.strokeColor != null) {
      this.strokeColor.updatePaint(paint);
      this.strokeStyle.apply(paint);
      paint.setStyle(Style.STROKE);
      canvas.drawPath(path, paint);
    }
  }

  public void draw(Canvas canvas, Paint paint, RectF bounds) {
    drawAnchored(canvas, paint, bounds, 0.0F);
  }

  /**
   * Example: bounds (0, 0, 20, 10) with the default ratios give the anchor (10, 5), and with
   * TriangleMarker's yRatio of 0.8 it becomes (10, 8).
   */
  public void drawAnchored(Canvas canvas, Paint paint, RectF bounds, float angle) {
    PointF anchor = new PointF();
    anchor.set(bounds.left + this.xRatio * bounds.width(),
      bounds.top + this.yRatio * bounds.height());
    drawDecorated(canvas, paint, bounds, anchor, angle);
  }

  public void drawDecorated(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle)
  {
    // The helpers overwrite the paint colour and stroke, so they are saved here and put back after
    // drawShape, and the caller's Paint comes back with that colour and stroke style.
    int color = paint.getColor();
    StrokeStyle stroke = StrokeStyle.fromPaint(paint);

    drawShape(canvas, paint, bounds, anchor, angle);

    paint.setColor(color);
    stroke.apply(paint);
  }

  public void setStrokeColor(AndroidColor strokeColor)
  {
    if (strokeColor != null)
      this.strokeColor = strokeColor;
  }

  public StrokeStyle getStrokeStyle()
  {
    return this.strokeStyle;
  }

  public void setYRatio(float yRatio) {
    this.yRatio = yRatio;
  }

  protected void drawBox(Canvas canvas, Paint paint, RectF bounds)
  {
    if (this.fillColor != null) {
      this.fillColor.updatePaint(paint);
      paint.setStyle(Style.FILL);
      canvas.drawRect(bounds, paint);
    }
    if (this.strokeColor != null) {
      this.strokeColor.updatePaint(paint);
      this.strokeStyle.apply(paint);
      paint.setStyle(Style.STROKE);
      canvas.drawRect(bounds, paint);
    }
  }

  public void setFillColor(AndroidColor fillColor) {
    if (fillColor != null)
      this.fillColor = fillColor;
  }

  public AndroidColor getFillColor()
  {
    return this.fillColor;
  }

  public void setShadowColor(AndroidColor shadowColor) {
    if (shadowColor != null)
      this.shadowColor = shadowColor;
  }

  public AndroidColor getShadowColor()
  {
    return this.shadowColor;
  }

  public float getXRatio() {
    return this.xRatio;
  }

  public float getYRatio() {
    return this.yRatio;
  }

  public int getSize() {
    return this.size;
  }
}
