package app.chart.engine.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.engine.core.plot.Plot;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.shape.title.LegendTitle;
import app.chart.shape.title.TextTitle;

import com.veltalix.android.chart.AndroidColor;

/**
 * A chart: background, title, legend and plot, drawn into a rectangle.
 */
public class ChartRenderer {

    private final Plot plot;
    private final TextTitle title;
    private final LegendTitle legend;
    private final boolean legendVisible;
    private final ChartFonts fonts;
    private AndroidColor backgroundColor = AndroidColor.white;

    public ChartRenderer(String title, Plot plot, boolean legend) {
        this.plot = plot;
        this.title = new TextTitle(title);
        this.legend = new LegendTitle(plot);
        this.legendVisible = legend;
        this.fonts = new ChartFonts(this.title);
    }

    public ChartFonts getFonts() {
        return fonts;
    }

    public Plot getPlot() {
        return plot;
    }

    public TextTitle getTitle() {
        return title;
    }

    /** The legend's settings; with the legend turned off they are kept but not drawn. */
    public LegendTitle getLegend() {
        return legend;
    }

    public void setBackgroundColor(AndroidColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Fills the bounds, puts the title and the legend at their edges and the plot in the rest.
     */
    public void draw(Canvas canvas, Paint paint, RectF bounds) {
        paint.setStyle(Paint.Style.FILL);
        AndroidColor.paint(backgroundColor, paint);
        canvas.drawRect(bounds, paint);
        RectF area = new RectF(bounds);
        title.draw(canvas, paint, area);
        if (legendVisible) {
            legend.draw(canvas, paint, area);
        }
        plot.draw(canvas, paint, area);
    }

    /** The plot of a category chart. */
    public PlotSettings getPlotSettings() {
        return (PlotSettings) getPlot();
    }
}
