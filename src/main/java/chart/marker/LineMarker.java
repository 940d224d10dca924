/*
 * Draws a vertical line through the horizontal centre of the bounds, from top to bottom, rotated
 * about the anchor when an angle is given; it is painted by drawSegment, in the fill colour first
 * and then the stroke colour.
 */
package chart.marker;

import app.chart.shape.CanvasRotation;
import app.chart.shape.LineShape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class LineMarker extends Marker
{
  @Override
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle)
  {
    LineShape lineSpec = new LineShape();

    // The x coordinate is the horizontal midpoint; for bounds from left 10 to right 30 the line
    // runs at x = 20.
    float x = bounds.left + bounds.width() / 2.0F;
    float fromY = bounds.top;
    float toY = bounds.bottom;
    lineSpec.set(x, fromY, x, toY);

    if ((anchor != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadians(canvas, angle, anchor);
    }
    drawSegment(canvas, paint, lineSpec);
    if ((anchor != null) && (angle != 0.0F))
      CanvasRotation.rotateRadiansInverse(canvas, angle, anchor);
  }
}
