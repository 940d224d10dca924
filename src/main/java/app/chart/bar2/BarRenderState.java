package app.chart.bar2;

import app.chart.core.draw.model.ChartOptions;

/**
 * The state of a bar renderer while it draws: the pixel of the bars' base value.
 */
public class BarRenderState extends RenderState {

    private double base;

    public BarRenderState(BarRenderer2 renderer, ChartOptions options) {
        super(options);
    }

    public void setBase(double base) {
        this.base = base;
    }
}
