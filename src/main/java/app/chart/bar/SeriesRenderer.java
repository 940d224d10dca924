package app.chart.bar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.layout.Edge;

/**
 * Paints a bar and its shadow. The edge is the side the bar grows from: LEFT for horizontal
 * bars, BOTTOM for vertical ones.
 */
public interface SeriesRenderer {

    void drawBackground(Canvas canvas, Paint paint, ChartModel chart, int row, int column,
            RectF bar, Edge base);

    /** Paints the shadow; pegBase keeps its base edge in line with the bar's. */
    void drawHighlight(Canvas canvas, Paint paint, ChartModel chart, int row, int column,
            RectF bar, Edge base, boolean pegBase);

    default void paintBar(Canvas canvas, Paint paint, ChartModel chart, int row, int column,
            RectF bar, Edge base) {
        drawBackground(canvas, paint, chart, row, column, bar, base);
    }

    default void paintShadow(Canvas canvas, Paint paint, ChartModel chart, int row, int column,
            RectF bar, Edge base, boolean pegBase) {
        drawHighlight(canvas, paint, chart, row, column, bar, base, pegBase);
    }

    default void paintBarShadow(Canvas canvas, Paint paint, ChartModel chart, int row,
            int column, RectF bar, Edge base, boolean pegBase) {
        drawHighlight(canvas, paint, chart, row, column, bar, base, pegBase);
    }
}
