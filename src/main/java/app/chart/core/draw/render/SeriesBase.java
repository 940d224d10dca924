package app.chart.core.draw.render;

import app.chart.core.draw.model.ChartOptions;
import app.chart.core.view.options.ChartHighlight;

/**
 * What the items of one draw of a renderer share: the draw's options and the bar width (kept
 * as the base value).
 */
public abstract class SeriesBase {

    private final ChartOptions options;

    public SeriesBase(ChartOptions options) {
        this.options = options;
    }

    public abstract double getBaseValue();

    public abstract void setBaseValue(double value);

    public double getBarWidth() {
        return getBaseValue();
    }

    public void setBarWidth(double width) {
        setBaseValue(width);
    }

    /** The crosshair the items report to; a category plot tracks none. */
    public ChartHighlight getCrosshairState() {
        return null;
    }
}
