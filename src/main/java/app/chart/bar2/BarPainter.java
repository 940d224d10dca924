package app.chart.bar2;

/**
 * A renderer that paints the items of an XY plot.
 */
public interface BarPainter {
}
