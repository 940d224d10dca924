/*
 * Draws a kite as two triangles that meet on the horizontal centre line of the bounds. The upper
 * half is filled with the fill colour and the lower half with the shadow colour, and the stroke
 * outlines both. Each colour is optional and is skipped when null.
 */
package chart.marker;

import app.chart.shape.CanvasRotation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class KiteMarker extends Marker
{
  @Override
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle)
  {
    // Separate paths are needed because each half takes its own fill colour, which the single-path
    // drawPath helper cannot give.
    Path upTri = new Path();
    Path downTri = new Path();

    float left = bounds.left;
    float top = bounds.top;
    float right = bounds.right;
    float bottom = bounds.bottom;

    float centerX = bounds.width() / 2.0F + left;
    float centerY = bounds.height() / 2.0F + top;
    upTri.moveTo(left, centerY);
    upTri.lineTo(centerX, top);
    upTri.lineTo(right, centerY);
    upTri.close();
    downTri.moveTo(left, centerY);
    downTri.lineTo(centerX, bottom);
    downTri.lineTo(right, centerY);
    downTri.close();

    if ((anchor != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadians(canvas, angle, anchor);
    }

    if (getFillColor() != null) {
      getFillColor().updatePaint(paint);
      paint.setStyle(Style.FILL);
      canvas.drawPath(upTri, paint);
    }
    if (getShadowColor() != null) {
      getShadowColor().updatePaint(paint);
      paint.setStyle(Style.FILL);
      canvas.drawPath(downTri, paint);
    }
    // The stroke runs after both fills, so the outline stays visible on top of the coloured
    // halves.
    if (getStrokeColor() != null) {
      getStrokeColor().updatePaint(paint);
      getStrokeStyle().apply(paint);
      paint.setStyle(Style.STROKE);
      canvas.drawPath(upTri, paint);
      canvas.drawPath(downTri, paint);
    }
    if ((anchor != null) && (angle != 0.0F))
      CanvasRotation.rotateRadiansInverse(canvas, angle, anchor);
  }
}
