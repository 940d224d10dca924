package app.chart.shape.label;

/**
 * How an item label is placed: its position, text size (0 keeps the paint's), padding and
 * angle in radians.
 */
public class LabelStyle {

    private final LabelPosition position;
    private final float size;
    private final float padding;
    private final double angle;

    public LabelStyle(LabelPosition position, float size, float padding, double angle) {
        this.position = position;
        this.size = size;
        this.padding = padding;
        this.angle = angle;
    }

    public LabelPosition getPosition() {
        return position;
    }

    public float getSize() {
        return size;
    }

    public float getPadding() {
        return padding;
    }

    public double getAngle() {
        return angle;
    }
}
