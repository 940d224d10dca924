package app.chart.layout;

/**
 * A side of a rectangle: where a title, legend or axis sits.
 */
public enum Edge {
    TOP, BOTTOM, LEFT, RIGHT
}
