package app.chart.shape;

/**
 * Something with a width and a height in pixels.
 */
public interface Sized {

    double getWidth();

    double getHeight();
}
