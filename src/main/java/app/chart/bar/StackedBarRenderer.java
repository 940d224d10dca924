package app.chart.bar;

import app.chart.engine.core.renderer.category.BarModel;

/**
 * Base of the stacking bar renderers: flat bars, with no 3-D depth.
 */
public class StackedBarRenderer extends ChartModel implements BarModel {

    public StackedBarRenderer() {
    }

    /**
     * The group margin is not the renderer's: the gaps between categories are the category
     * axis' own.
     */
    public StackedBarRenderer(double itemMargin, double groupMargin) {
        super(itemMargin);
    }

    /** The depth of the bars across, in pixels. */
    public double getXOffset() {
        return 0;
    }

    /** The depth of the bars upwards, in pixels. */
    public double getYOffset() {
        return 0;
    }

    /** This renderer always stacks; the percent mode of a subclass stays as it is. */
    @Override
    public void setStacked(boolean stacked) {
    }
}
