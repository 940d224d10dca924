package app.chart.bar2;

import android.graphics.Path;

import app.chart.core.draw.model.ChartOptions;

/**
 * The path of a line being drawn, and whether it has started.
 */
public class LineState extends FlaggedPathSeries {

    public LineState(ChartOptions options) {
        super(options);
        path = new Path();
    }

    public void setStarted(boolean started) {
        setFlagged(started);
    }
}
