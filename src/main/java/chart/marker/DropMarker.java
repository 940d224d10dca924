/*
 * Draws a drop: a round body resting on bounds.bottom and a thin triangle that rises to just below
 * bounds.top. Both are sized from a unit d, one tenth of the width and never below 2, and are
 * filled and stroked as one path.
 */
package chart.marker;

import app.chart.shape.CanvasRotation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class DropMarker extends Marker
{
  @Override
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle)
  {
    Path tail = new Path();
    int top = (int)bounds.top;
    int bottom = (int)bounds.bottom;
    int centerX = (int)(bounds.left + bounds.width() / 2.0F);
    // For example, width 30 gives d = 3, so the body is 12 pixels across and the triangle tip sits
    // 3 pixels under the top.
    int balloonDiameter = (int)(bounds.width() / 10.0F);
    if (balloonDiameter < 2) {
      balloonDiameter = 2;
    }
    tail.moveTo(centerX - balloonDiameter, bottom - balloonDiameter);
    tail.lineTo(centerX + balloonDiameter, bottom - balloonDiameter);
    tail.lineTo(centerX, top + balloonDiameter);
    // This oval sits on bounds.bottom, while the triangle base sits d above it, so the base lies
    // inside the body.
    tail.addOval(
      new RectF(centerX - 4 * balloonDiameter / 2, bounds.bottom - 4 * balloonDiameter, centerX + 4 * balloonDiameter / 2, bounds.bottom), 
      Path.Direction.CW);

    tail.close();
    if ((anchor != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadians(canvas, angle, anchor);
    }
    drawPath(canvas, paint, tail);
    if ((anchor != null) && (angle != 0.0F))
      CanvasRotation.rotateRadiansInverse(canvas, angle, anchor);
  }
}
