/*
 * Render state for a series drawn as a path. It holds a reusable line path, an outline path,
 * scaling, offsets and margins, a threshold and a dirty flag.
 */
package app.chart.bar2;

import app.chart.core.draw.model.ChartOptions;
import app.chart.core.model.source.ChartData;

import android.graphics.Path;

public class PathSeries extends RenderState {

    Path linePath = new Path(), outlinePath;
    double scaleFactor = 1d, offsetX = 0d, offsetY = 0d, marginLeft = 0d, marginTop = 0d;
    double threshold;
    boolean dirty;

    public PathSeries(ChartOptions options) {
        super(options);
    }

    @Override
    public void prepare(ChartData data, int seriesIndex, int width, int height, int x, int y) {
        // The line path and dirty flag are cleared before the base class prepares, so each prepare
        // call starts from an empty path.
        linePath.reset();
        dirty = false;
        super.prepare(data, seriesIndex, width, height, x, y);
    }
}
