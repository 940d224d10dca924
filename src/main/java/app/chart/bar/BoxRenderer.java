/*
 * Paints one bar sample onto an Android canvas. drawBackground fills the bar rectangle in the
 * chart's colour for that sample. When strokes are enabled and both a stroke style and a stroke
 * colour exist, it also outlines the same rectangle. drawHighlight skips samples whose colour is
 * fully transparent. Otherwise it moves the rectangle by the chart's highlight offsets through
 * shiftBox and fills it in the highlight colour. Both methods reuse the caller's Paint, so they
 * leave its colour and style changed.
 */
package app.chart.bar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import app.chart.shape.StrokeStyle;
import app.chart.layout.Edge;

import com.veltalix.android.chart.AndroidColor;

public class BoxRenderer implements SeriesRenderer {

    /**
     * Both constants are decoded once, when the class loads, and drawHighlight uses them only as
     * verbose log text.
     */
    private static final String HIGHLIGHT_LOG_START = decode("");
    private static final String HIGHLIGHT_LOG_PREFIX = decode("");

    // Removes the XOR masking from a string constant.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats with a period of five characters, so the position of a character
            // decides which key it is combined with.
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        // Decoding works on a fresh char array, so the argument string is left as it is, and
        // interning returns the one shared instance for equal results.
        return new String(chars).intern();
    }

    // Moves the box by (w, h); with pegBase, the edge that the bar grows from stays in place.
    private RectF shiftBox(RectF box, double w, double h, Edge base, boolean pegBase) {
        double left = box.left;
        double right = box.right;
        double top = box.top;
        double bottom = box.bottom;
        if (base == Edge.TOP) {
            left += w;
            right += w;
            if (!pegBase) {
                top += h;
            }
            bottom += h;
        }
        if (base == Edge.BOTTOM) {
            left += w;
            right += w;
            top += h;
            if (!pegBase) {
                bottom += h;
            }
        }
        if (base == Edge.LEFT) {
            if (!pegBase) {
                left += w;
            }
            right += w;
            top += h;
            bottom += h;
        }
        if (base == Edge.RIGHT) {
            left += w;
            if (!pegBase) {
                right += w;
            }
            top += h;
            bottom += h;
        }
        // A new RectF is returned, so the caller's rectangle is never modified.
        return new RectF((float) left, (float) top, (float) right, (float) bottom);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, ChartModel chart, int seriesIndex,
            int sampleIndex, RectF rect, Edge base) {
        // 底色
        chart.getColor(seriesIndex, sampleIndex).updatePaint(paint);
        // The style is set to FILL every time because the shared Paint may still hold STROKE from
        // an earlier outline.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);
        if (chart.isStrokeVisible()) {
            // 边线
            StrokeStyle stroke = chart.getStroke(seriesIndex, sampleIndex);
            AndroidColor strokeColor = chart.getStrokeColor(seriesIndex, sampleIndex);
            if (stroke != null && strokeColor != null) {
                stroke.apply(paint);
                strokeColor.updatePaint(paint);
                // The outline reuses the fill rectangle, so it traces exactly the filled area's
                // edges.
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    public void drawHighlight(Canvas canvas, Paint paint, ChartModel chart, int seriesIndex,
            int sampleIndex, RectF rect, Edge base, boolean pegBase) {

        Log.v(getClass().getName(), HIGHLIGHT_LOG_START);

        // A sample with alpha 0 gets no highlight, so invisible bars stay invisible.
        if (chart.getColor(seriesIndex, sampleIndex).getAlpha() == 0) {
            return;
        }

        // Reassigning the parameter only changes the local reference. The caller's rect keeps its
        // original position.
        rect = shiftBox(rect, chart.getHighlightOffsetX(), chart.getHighlightOffsetY(), base, pegBase);
        Log.v(getClass().getName(), HIGHLIGHT_LOG_PREFIX + chart.getHighlightColor().toString());
        chart.getHighlightColor().updatePaint(paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);
    }
}
