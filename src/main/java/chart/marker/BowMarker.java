/*
 * Draws a fixed-size shape made of two mirrored arcs, 0 to 25.5 and 154.5 to 180 degrees. Its
 * hard-coded coordinates are placed relative to the bounds by Stem.apply and Hatch.apply, which
 * take the bottom-left corner and the width with a third of the height. The two calls are undone
 * in reverse order after drawing.
 */
package chart.marker;

import app.chart.shape.CanvasRotation;
import app.chart.shape.Hatch;
import app.chart.shape.Stem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class BowMarker extends Marker
{
  @Override
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle)
  {
    Path mouth = new Path();
    // These coordinates are not scaled from bounds; only the canvas changes applied below decide
    // where and how large the shape appears.
    mouth.addArc(new RectF(-9.0F, -7.0F, 10.0F, 14.0F), 0.0F, 25.5F);
    mouth.addArc(new RectF(0.0F, -7.0F, 10.0F, 14.0F), 154.5F, 25.5F);
    mouth.close();

    Stem.apply(canvas, bounds.left, bounds.bottom);
    Hatch.apply(canvas, bounds.width(), bounds.height() / 3.0F);
    if ((anchor != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadians(canvas, angle, anchor);
    }
    drawPath(canvas, paint, mouth);
    if ((anchor != null) && (angle != 0.0F))
      CanvasRotation.rotateRadiansInverse(canvas, angle, anchor);
    // Undo runs in the reverse order of apply, so that each call restores the state its matching
    // apply started from.
    Hatch.undo(canvas, bounds.width(), bounds.height() / 3.0F);
    Stem.undo(canvas, bounds.left, bounds.bottom);
  }
}
