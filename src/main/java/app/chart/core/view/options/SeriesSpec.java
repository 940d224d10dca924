package app.chart.core.view.options;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Arrays;
import java.util.List;

import app.chart.bar2.AbstractRenderer;
import app.chart.bar2.RenderState;
import app.chart.core.draw.model.ChartOptions;
import app.chart.core.model.source.ChartData;
import app.chart.core.view.axis.ValueAxis;
import app.chart.data.RenderPlan;
import app.chart.engine.core.plot.Orientation;
import app.chart.layout.Edge;

/**
 * The XY plot: datasets drawn by one renderer against an x axis and a y axis. VERTICAL puts
 * x along the bottom and y up the left side; HORIZONTAL puts x up the left side and y along
 * the bottom.
 */
public class SeriesSpec {

    private final Orientation orientation;
    private final ValueAxis xAxis;
    private final ValueAxis yAxis;
    private final AbstractRenderer renderer;
    private final List<ChartData> data;

    public SeriesSpec(Orientation orientation, ValueAxis xAxis, ValueAxis yAxis,
            AbstractRenderer renderer, ChartData... data) {
        this.orientation = orientation;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.renderer = renderer;
        this.data = Arrays.asList(data);
        renderer.setSeries(this);
    }

    public Orientation getOrientation() {
        return orientation;
    }

    /** The edge the x axis runs along. */
    public Edge getXScale() {
        return orientation == Orientation.VERTICAL ? Edge.BOTTOM : Edge.LEFT;
    }

    public Edge getXOrientation() {
        return getXScale();
    }

    /** The edge the y axis runs along. */
    public Edge getYScale() {
        return orientation == Orientation.VERTICAL ? Edge.LEFT : Edge.BOTTOM;
    }

    public Edge getAxisType() {
        return getYScale();
    }

    public ValueAxis getXAxis() {
        return xAxis;
    }

    /** The y axis of a dataset (all share one). */
    public ValueAxis getAnimation(int dataset) {
        return yAxis;
    }

    public int indexOf(ChartData dataset) {
        return data.indexOf(dataset);
    }

    public ChartData getData(int dataset) {
        return data.get(dataset);
    }

    /** The index of an x axis: the plot has one. */
    public int getCategoryOffset(ValueAxis axis) {
        return 0;
    }

    /** The index of a y axis: the plot has one. */
    public int getValueOffset(ValueAxis axis) {
        return 0;
    }

    /**
     * Fits both axes to the renderer's ranges of the data, then has the renderer draw every
     * item of every series, pass by pass, into the area.
     */
    public void draw(Canvas canvas, Paint paint, RectF area) {
        xAxis.setAutoRange(span(true), false);
        yAxis.setAutoRange(span(false), false);
        ChartOptions options = new ChartOptions(area);
        for (ChartData d : data) {
            RenderState state = renderer.createAnimator(canvas, paint, area, this, d, options);
            for (int pass = 0; pass < renderer.getPassCount(); pass++) {
                for (int s = 0; s < d.getSeriesCount(); s++) {
                    for (int i = 0; i < d.getPointCount(s); i++) {
                        renderer.drawBar(canvas, paint, state, area, options, this, xAxis, yAxis,
                                d, s, i, null, pass);
                    }
                }
            }
        }
    }

    private RenderPlan span(boolean x) {
        RenderPlan all = null;
        for (ChartData d : data) {
            RenderPlan r = x ? renderer.getValueRange(d) : renderer.getPositionRange(d);
            if (r != null) {
                all = all == null ? r : new RenderPlan(Math.min(all.getLower(), r.getLower()),
                        Math.max(all.getUpper(), r.getUpper()));
            }
        }
        return all;
    }
}
