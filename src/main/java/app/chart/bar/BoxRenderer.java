package app.chart.bar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import app.chart.shape.StrokeStyle;
import app.chart.layout.Edge;

import com.veltalix.android.chart.AndroidColor;

public class BoxRenderer implements SeriesRenderer {

    private static final String HIGHLIGHT_LOG_START = decode("");
    private static final String HIGHLIGHT_LOG_PREFIX = decode("");

    // Removes the XOR masking from a string constant.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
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
        return new String(chars).intern();
    }

    // Moves the box by (w, h); when inverted, the edge facing the orientation stays in place.
    private RectF shiftBox(RectF box, double w, double h, Edge direct, boolean inverted) {
        double u = box.left;
        double v = box.right;
        double i = box.top;
        double j = box.bottom;
        if (direct == Edge.TOP) {
            u += w;
            v += w;
            if (!inverted) {
                i += h;
            }
            j += h;
        }
        if (direct == Edge.BOTTOM) {
            u += w;
            v += w;
            i += h;
            if (!inverted) {
                j += h;
            }
        }
        if (direct == Edge.LEFT) {
            if (!inverted) {
                u += w;
            }
            v += w;
            i += h;
            j += h;
        }
        if (direct == Edge.RIGHT) {
            u += w;
            if (!inverted) {
                v += w;
            }
            i += h;
            j += h;
        }
        return new RectF((float) u, (float) i, (float) v, (float) j);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint thePaint, ChartModel chart, int seriesIndex,
            int sampleIndex, RectF rect, Edge orientation) {
        // 底色
        chart.getColor(seriesIndex, sampleIndex).updatePaint(thePaint);
        thePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, thePaint);
        if (chart.isStrokeVisible()) {
            // 边线
            StrokeStyle stroke = chart.getStroke(seriesIndex, sampleIndex);
            AndroidColor strokeColor = chart.getStrokeColor(seriesIndex, sampleIndex);
            if (stroke != null && strokeColor != null) {
                stroke.apply(thePaint);
                strokeColor.updatePaint(thePaint);
                canvas.drawRect(rect, thePaint);
            }
        }
    }

    @Override
    public void drawHighlight(Canvas canvas, Paint thePaint, ChartModel chart, int seriesIndex,
            int sampleIndex, RectF rect, Edge orientation, boolean inverted) {

        Log.v(getClass().getName(), HIGHLIGHT_LOG_START);

        if (chart.getColor(seriesIndex, sampleIndex).getAlpha() == 0) {
            return;
        }

        rect = shiftBox(rect, chart.getHighlightOffsetX(), chart.getHighlightOffsetY(), orientation, inverted);
        Log.v(getClass().getName(), HIGHLIGHT_LOG_PREFIX + chart.getHighlightColor().toString());
        chart.getHighlightColor().updatePaint(thePaint);
        thePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, thePaint);
    }
}
