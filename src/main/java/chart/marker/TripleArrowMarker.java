/*
 * Draws three downward arrows side by side: the normal one, then copies shifted left and right by
 * three times the size. All three rotate about the same anchor, and each call to the parent turns
 * the canvas and turns it back on its own.
 */
package chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class TripleArrowMarker extends ArrowMarker
{
  public TripleArrowMarker()
  {
    super(false);
  }

  @Override
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF anchor, float angle)
  {
    super.drawShape(canvas, paint, bounds, anchor, angle);

    // With a null anchor only the centre arrow is drawn.
    if ((anchor != null) && (bounds != null)) {
      // Example: size 5 shifts each side arrow 15 pixels; because the arrow head spans 2 * size, a
      // gap of size pixels stays between neighbouring heads.
      int offset = 3 * getSize();
      RectF offsetBounds = new RectF();
      offsetBounds.set(bounds.left - offset, bounds.top, bounds.right - offset, bounds.bottom);
      super.drawShape(canvas, paint, offsetBounds, anchor, angle);
      offsetBounds.set(bounds.left + offset, bounds.top, bounds.right + offset, bounds.bottom);
      super.drawShape(canvas, paint, offsetBounds, anchor, angle);
    }
  }
}
