/*
 * Static helpers that rotate a Canvas about a pivot by an angle given in radians, converting it to
 * the degrees Canvas.rotate expects; the inverse variants negate that angle, so calling one after
 * the other with the same angle and pivot cancels the rotation.
 */
package app.chart.shape;

import android.graphics.Canvas;
import android.graphics.PointF;

public class CanvasRotation {
  public static void rotateRadians(Canvas canvas, float angle, float px, float py) {
    canvas.rotate((float)Math.toDegrees(angle), px, py);
  }

  public static void rotateRadians(Canvas canvas, float angle, PointF p) { 
    rotateRadians(canvas, angle, p.x, p.y); 
  }

  public static void rotateRadiansInverse(Canvas canvas, float angle, float px, float py) {
    canvas.rotate(-(float)Math.toDegrees(angle), px, py);
  }

  public static void rotateRadiansInverse(Canvas canvas, float angle, PointF p) {
    rotateRadiansInverse(canvas, angle, p.x, p.y);
  }
}
