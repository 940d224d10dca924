package app.chart.engine.core.plot;

/**
 * The orientation of a plot: HORIZONTAL bars run left to right, VERTICAL ones bottom to top.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
