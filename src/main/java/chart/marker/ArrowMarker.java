/*
 * Draws a vertical stem through the middle of the bounds with a triangular head at one end. The
 * head is size pixels wide on each side and 4 * size long. Both parts are painted through the fill
 * and stroke helpers of Marker.
 */
package chart.marker;

import app.chart.shape.CanvasRotation;
import app.chart.shape.LineShape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class ArrowMarker extends Marker
{
  /**
   * Chooses which end carries the tip: true puts it at bounds.top, false at bounds.bottom.
   */
  private boolean upward = true;

  public ArrowMarker(boolean upward)
  {
    this.upward = upward;
  }

  @Override
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle) {
    LineShape stem = new LineShape();
    float x = bounds.left + bounds.width() / 2.0F;
    float fromY = bounds.top;
    float toY = bounds.bottom;
    stem.set(x, fromY, x, toY);

    Path arrowHead = new Path();
    float headY;
    if (this.upward) {
      arrowHead.moveTo(x, fromY);
      // Example: size 5 puts the head base 20 pixels below the tip and makes it 10 pixels wide.
      headY = fromY + 4 * getSize();
      if (Marker.flipped) {
        // While the shared Marker.flipped flag is set, this second moveTo replaces the first start
        // point, so an upward arrow draws its head at the bottom instead.
        arrowHead.moveTo(x, toY);
        headY = toY - 4 * getSize();
      }
    } else {
      arrowHead.moveTo(x, toY);
      headY = toY - 4 * getSize();
    }
    arrowHead.lineTo(x + getSize(), headY);
    arrowHead.lineTo(x - getSize(), headY);
    arrowHead.close();
    // The canvas is turned about the anchor only for a non-zero angle, and is turned back
    // afterwards so that later drawing on the same canvas is unrotated.
    if ((anchor != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadians(canvas, angle, anchor);
    }
    drawSegment(canvas, paint, stem);
    drawPath(canvas, paint, arrowHead);
    if ((anchor != null) && (angle != 0.0F))
      CanvasRotation.rotateRadiansInverse(canvas, angle, anchor);
  }
}
