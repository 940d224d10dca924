/*
 * Draws a circular segment: a circle of radius equal to the bounds height, centred at the bottom
 * middle of the bounds, cut by a chord the width of the bounds, with its curved top touching
 * bounds.top.
 */
package chart.marker;

import app.chart.shape.CanvasRotation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class ArcMarker extends Marker
{
  @Override
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle)
  {
    Path segment = new Path();
    float r = bounds.height();
    float dx = bounds.width() / 2.0F;
    float
      d = 2.0F * r;
    // Example: width 10 and height 10 give dx 5 and r 10, so asin(0.5) is 30 degrees, the arc
    // starts at 240 and sweeps 60; the min caps the ratio at 1 so asin cannot return NaN when the
    // width exceeds twice the height.
    float halfAngle = (float) Math.toDegrees(Math.asin(Math.min(1, dx / r)));
    float ovalLeft = dx + bounds.left - r;
    float ovalTop = bounds.top;
    RectF oval = new RectF(ovalLeft,ovalTop,ovalLeft + d,ovalTop + d);
    float startAngle = 270 - halfAngle;
    float sweepAngle = halfAngle * 2;

    segment.addArc(oval, startAngle, sweepAngle);
    // Closing joins the arc ends with a straight chord, which gives the filled segment its flat
    // base.
    segment.close();
    if ((anchor != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadians(canvas, angle, anchor);
    }
    drawPath(canvas, paint, segment);
    if ((anchor != null) && (angle != 0.0F))
      CanvasRotation.rotateRadiansInverse(canvas, angle, anchor);
  }
}
