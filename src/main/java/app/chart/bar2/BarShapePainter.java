package app.chart.bar2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.layout.Edge;

/**
 * Paints a bar of a bar renderer, and its shadow.
 */
public interface BarShapePainter {

    /** Paints the bar; base is the edge of the bar at its base value. */
    void paint(Canvas canvas, Paint paint, BarRenderer2 renderer, int series, int item, RectF bar,
            Edge base);

    /** Paints the shadow of the bar; with peg set, its base edge stays in place. */
    void paint(Canvas canvas, Paint paint, BarRenderer2 renderer, int series, int item, RectF bar,
            Edge base, boolean peg);
}
