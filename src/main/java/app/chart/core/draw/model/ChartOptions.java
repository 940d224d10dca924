package app.chart.core.draw.model;

import android.graphics.RectF;

/**
 * What one draw of a plot shares between its renderers: the data area.
 */
public class ChartOptions {

    private RectF dataArea;

    public ChartOptions() {
    }

    public ChartOptions(RectF dataArea) {
        this.dataArea = dataArea;
    }

    public RectF getDataArea() {
        return dataArea;
    }
}
