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
  protected void drawShape(Canvas canvas, Paint paint, RectF bounds, PointF orderPoint, float angle)
  {
    Path upTri = new Path();
    Path downTri = new Path();

    float left = bounds.left;
    float top = bounds.top;
    float right = bounds.right;
    float bottom = bounds.bottom;

    float swayX = bounds.width() / 2.0F + left;
    float swayY = bounds.height() / 2.0F + top;
    upTri.moveTo(left, swayY);
    upTri.lineTo(swayX, top);
    upTri.lineTo(right, swayY);
    upTri.close();
    downTri.moveTo(left, swayY);
    downTri.lineTo(swayX, bottom);
    downTri.lineTo(right, swayY);
    downTri.close();

    if ((orderPoint != null) && (angle != 0.0F)) {
      CanvasRotation.rotateRadians(canvas, angle, orderPoint);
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
    if (getStrokeColor() != null) {
      getStrokeColor().updatePaint(paint);
      getStrokeStyle().apply(paint);
      paint.setStyle(Style.STROKE);
      canvas.drawPath(upTri, paint);
      canvas.drawPath(downTri, paint);
    }
    if ((orderPoint != null) && (angle != 0.0F))
      CanvasRotation.rotateRadiansInverse(canvas, angle, orderPoint);
  }
}
