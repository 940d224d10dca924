/*
 * An immutable point for a spline, in pixels; two points are equal when both coordinates compare
 * equal with ==, and the hash mixes their bit patterns.
 */
package app.chart.bar2;

/**
 * A point a spline passes through, in pixels.
 */
public class SplinePoint {

    public final float x;
    public final float y;

    public SplinePoint(SplineRenderer renderer, float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SplinePoint && ((SplinePoint) o).x == x && ((SplinePoint) o).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }
}
