package app.chart.data;

/**
 * A range of values, from lower to upper.
 */
public class RenderPlan {

    private final double lower;
    private final double upper;

    public RenderPlan(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public double getLower() {
        return lower;
    }

    public double getUpper() {
        return upper;
    }

    public double getLength() {
        return upper - lower;
    }

    /**
     * Whether the interval [a, b] overlaps this range.
     */
    public boolean contains(double a, double b) {
        return b >= lower && a <= upper;
    }
}
