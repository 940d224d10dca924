package app.chart.engine.core.renderer.category;

/**
 * A bar renderer that can stack its series.
 */
public interface BarModel {

    void setStacked(boolean stacked);
}
