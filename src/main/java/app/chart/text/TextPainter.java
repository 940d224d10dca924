package app.chart.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Text centred on a point, rotated about it.
 */
public final class TextPainter {

    private TextPainter() {
    }

    /**
     * The box the text takes when centred on (x, y) with the given size (0 keeps the paint's),
     * padded on each side and rotated by angle radians.
     */
    public static RectF measure(String text, Canvas canvas, Paint paint, float x, float y,
            float size, float padding, double angle) {
        float textSize = paint.getTextSize();
        Rect bounds = bounds(text, paint, size);
        paint.setTextSize(textSize);
        RectF box = new RectF(x - bounds.width() / 2f - padding, y - bounds.height() / 2f - padding,
                x + bounds.width() / 2f + padding, y + bounds.height() / 2f + padding);
        Matrix rotation = new Matrix();
        rotation.setRotate((float) Math.toDegrees(angle), x, y);
        rotation.mapRect(box);
        return box;
    }

    /** Draws the text as measure places it. */
    public static void drawText(String text, Canvas canvas, Paint paint, float x, float y,
            float size, float padding, double angle) {
        float textSize = paint.getTextSize();
        Rect bounds = bounds(text, paint, size);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.rotate((float) Math.toDegrees(angle), x, y);
        canvas.drawText(text, x - bounds.exactCenterX(), y - bounds.exactCenterY(), paint);
        canvas.restore();
        paint.setTextSize(textSize);
    }

    private static Rect bounds(String text, Paint paint, float size) {
        if (size > 0) {
            paint.setTextSize(size);
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }
}
