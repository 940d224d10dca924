package app.chart.engine.core.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.veltalix.android.chart.AndroidColor;

/**
 * The part of a chart that shows the data. The chart lays out its title and legend, then hands
 * the plot the area that is left.
 */
public abstract class Plot {

    private AndroidColor backgroundColor;

    public AndroidColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(AndroidColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Fills the area with the background colour, when one is set.
     */
    protected void drawBackground(Canvas canvas, Paint paint, RectF area) {
        if (backgroundColor != null) {
            paint.setStyle(Paint.Style.FILL);
            backgroundColor.updatePaint(paint);
            canvas.drawRect(area, paint);
        }
    }

    public abstract void draw(Canvas canvas, Paint paint, RectF area);

    /** The number of entries the legend shows: one per series or section. */
    public abstract int getLegendItemCount();

    public abstract String getLegendItemLabel(int index);

    public abstract AndroidColor getLegendItemColor(int index);
}
