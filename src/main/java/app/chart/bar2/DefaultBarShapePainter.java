/*
 * Fills a bar in the renderer's colour and, when borders are shown, draws it again with the
 * renderer's stroke in its secondary colour; the shadow is a grey copy of the bar, shifted and, on
 * request, pinned at its base edge.
 */
package app.chart.bar2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.layout.Edge;

import com.veltalix.android.chart.AndroidColor;

/**
 * Fills a bar in its series colour, outlined when the renderer shows borders; its shadow is
 * the bar in grey, moved by the renderer's gap and overlap widths.
 */
public class DefaultBarShapePainter implements BarShapePainter {

    @Override
    public void paint(Canvas canvas, Paint paint, BarRenderer2 renderer, int series, int item,
            RectF bar, Edge base) {
        renderer.getColor(series, item).updatePaint(paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bar, paint);
        // The outline is drawn after the fill so it sits on top of it.
        if (renderer.isShowBorder()) {
            renderer.getStroke(series, item).apply(paint);
            renderer.getSecondaryColor(series, item).updatePaint(paint);
            canvas.drawRect(bar, paint);
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint, BarRenderer2 renderer, int series, int item,
            RectF bar, Edge base, boolean peg) {
        // The gap width shifts the shadow across and the overlap width shifts it down, since
        // Android's y grows downwards.
        float dx = (float) renderer.getGapWidth();
        float dy = (float) renderer.getOverlapWidth();
        RectF shadow = new RectF(bar);
        shadow.offset(dx, dy);
        // Pegging puts the base edge back on the bar's, so the shadow does not pass the base: a
        // vertical bar with bottom 200 and dy 4 gets a shadow from its top plus 4 down to 200.
        if (peg) {
            if (base == Edge.TOP) {
                shadow.top = bar.top;
            } else if (base == Edge.BOTTOM) {
                shadow.bottom = bar.bottom;
            } else if (base == Edge.LEFT) {
                shadow.left = bar.left;
            } else {
                // Any edge other than TOP, BOTTOM or LEFT, RIGHT among them, pins the right side.
                shadow.right = bar.right;
            }
        }
        AndroidColor.gray.updatePaint(paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(shadow, paint);
    }
}
