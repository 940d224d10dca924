package app.chart.engine.core.axis;

/**
 * The slant of the category labels: up (rising to the right, ending at the tick) or down
 * (falling to the right, starting at the tick) by an angle in degrees.
 */
public class LabelRotation {

    private final double angle;

    private LabelRotation(double angle) {
        this.angle = angle;
    }

    public static LabelRotation up(double degrees) {
        return new LabelRotation(-degrees);
    }

    public static LabelRotation down(double degrees) {
        return new LabelRotation(degrees);
    }

    /** The angle for Canvas.rotate: negative rises, positive falls. */
    public double getAngle() {
        return angle;
    }
}
