/*
 * Holds stroke width, join and cap. fromPaint reads these from a Paint, and apply writes them back
 * and also switches the Paint to STROKE style.
 */
package app.chart.shape;

import android.graphics.Paint;

public class StrokeStyle
{
  // read by the drawing code to choose its branches
  public static int guardFlag = 0;
  private float width = 0.0F;
  private Paint.Join join;
  private Paint.Cap cap;

  /**
   * Defaults to width 0 with MITER joins and SQUARE caps. In Android, width 0 draws a hairline
   * that is one pixel wide at any canvas scale.
   */
  public StrokeStyle() { this(0.0F); }

  public StrokeStyle(float width) { this(width, Paint.Join.MITER, Paint.Cap.SQUARE); }

  public StrokeStyle(float width, Paint.Join join, Paint.Cap cap)
  {
    this.width = width;
    this.join = join;
    this.cap = cap;
  }

  public static StrokeStyle fromPaint(Paint paint)
  {
    // A null Paint gives null rather than a default style.
    return paint == null ? null : new StrokeStyle(paint.getStrokeWidth(), paint.getStrokeJoin(), paint.getStrokeCap());
  }

  public float getWidth()
  {
    return this.width;
  }

  public void setWidth(float width)
  {
    this.width = width;
  }

  public void setCap(Paint.Cap cap)
  {
    this.cap = cap;
  }

  public void setJoin(Paint.Join join)
  {
    this.join = join;
  }

  public void applyTo(Paint paint) { apply(paint); }

  public void apply(Paint paint)
  {
    if (paint != null)
    {
      paint.setStrokeWidth(this.width);
      paint.setStrokeJoin(this.join);
      paint.setStrokeCap(this.cap);
      // This replaces any FILL or FILL_AND_STROKE style, so a Paint reused later for filling needs
      // its style reset, for example with TextLabel.fillPaint.
      paint.setStyle(Paint.Style.STROKE);
    }
  }
  
  public Paint.Join getJoin() {
    return join;
  }
  
  public Paint.Cap getCap() {
    return cap;
  }
}
