package app.chart.text;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Text measuring.
 */
public final class ClippingText {

    private ClippingText() {
    }

    /**
     * The bounds of the text drawn with the paint at (0, 0), the baseline at y = 0.
     */
    public static RectF measureText(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return new RectF(bounds);
    }
}
