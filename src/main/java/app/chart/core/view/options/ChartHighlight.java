package app.chart.core.view.options;

import app.chart.engine.core.plot.Orientation;

/**
 * Crosshair state: an anchor point and the item nearest to it that the renderers reported.
 */
public class ChartHighlight {

    private double anchorX;
    private double anchorY;
    private double distance = Double.POSITIVE_INFINITY;
    private double crosshairX = Double.NaN;
    private double crosshairY = Double.NaN;
    private int domainIndex = -1;
    private int rangeIndex = -1;

    public ChartHighlight() {
    }

    public ChartHighlight(double anchorX, double anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /**
     * Takes the item at pixel (transX, transY), with values (x, y), if it is nearer to the
     * anchor than the one held.
     */
    public void update(double x, double y, int domainIndex, int rangeIndex,
            double transX, double transY, Orientation orientation) {
        double dx = orientation == Orientation.HORIZONTAL ? transY - anchorX : transX - anchorX;
        double dy = orientation == Orientation.HORIZONTAL ? transX - anchorY : transY - anchorY;
        double d = dx * dx + dy * dy;
        if (d < distance) {
            distance = d;
            crosshairX = x;
            crosshairY = y;
            this.domainIndex = domainIndex;
            this.rangeIndex = rangeIndex;
        }
    }
}
