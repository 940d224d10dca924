/*
 * Draws a faceted triangle marker: two half-triangles meet on the vertical centre line, above a
 * diamond-shaped drop shadow, with the anchor lowered to 80% of the height. When the shared
 * Marker.flipped flag is set on entry, it increments ChartConfig.flagCount, which BalloonMarker
 * reads to decide whether to toggle that flag.
 */
package chart.marker;

import app.chart.shape.CanvasRotation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.chart.android.render.plot.ChartConfig;

public class TriangleMarker extends Marker
{
  public TriangleMarker()
  {
    setYRatio(0.8F);
  }

  @Override
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle)
  {
    boolean flipped = Marker.flipped;
    Path upTri = new Path();
    Path downTri = new Path();
    Path dropShadow = new Path();

    float left = bounds.left;
    float top = bounds.top;
    float right = bounds.right;
    float bottom = bounds.bottom;

    float centerX = left + 0.5F * bounds.width();
    // Example: top 0 and bottom 10 give upperY = 8 and lowerY = 6; in general, lowerY = top + 0.6
    // * height.
    float upperY = top + 0.8F * bounds.height();
    float lowerY = bottom - 2.0F * (bottom - upperY);
    // For a non-negative height lowerY is never above top, so this clamp only acts when the bounds
    // are inverted.
    if (lowerY < top) {
      lowerY = top;
    }
    upTri.moveTo(left, upperY);
    upTri.lineTo(centerX, top);
    upTri.lineTo(centerX, lowerY);
    upTri.close();

    downTri.moveTo(right, upperY);
    downTri.lineTo(centerX, top);
    downTri.lineTo(centerX, lowerY);
    downTri.close();

    dropShadow.moveTo(left, upperY);
    dropShadow.lineTo(centerX, bottom);
    dropShadow.lineTo(right, upperY);
    dropShadow.lineTo(centerX, lowerY);
    dropShadow.close();

    if ((anchor != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadians(canvas, angle, anchor);
    }

    // The shadow is drawn first, so the filled halves cover the part of it that they overlap.
    if (getShadowColor() != null) {
      getShadowColor().updatePaint(paint);
      paint.setStyle(Style.FILL);
      canvas.drawPath(dropShadow, paint);
    }

    if (getFillColor() != null) {
      getFillColor().updatePaint(paint);
      paint.setStyle(Style.FILL);
      canvas.drawPath(upTri, paint);
      canvas.drawPath(downTri, paint);
    }
    if (getStrokeColor() != null) {
      getStrokeColor().updatePaint(paint);
      getStrokeStyle().apply(paint);
      paint.setStyle(Style.STROKE);
      canvas.drawPath(upTri, paint);
      canvas.drawPath(downTri, paint);
      canvas.drawPath(dropShadow, paint);
    }
    if ((anchor != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadiansInverse(canvas, angle, anchor);
    }
    // The check uses the value captured on entry, so a change to Marker.flipped during this draw
    // does not affect the count.
    if (flipped) {
      ChartConfig.flagCount++;
    }
  }
}
