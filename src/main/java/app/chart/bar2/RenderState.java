package app.chart.bar2;

import app.chart.core.draw.model.ChartOptions;
import app.chart.core.model.source.ChartData;

/**
 * What a renderer keeps while it draws one dataset.
 */
public class RenderState {

    private final ChartOptions options;
    private boolean filled;

    public RenderState(ChartOptions options) {
        this.options = options;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    /** Called before a series is drawn; this state keeps nothing per series. */
    public void prepare(ChartData data, int series, int width, int height, int x, int y) {
    }
}
