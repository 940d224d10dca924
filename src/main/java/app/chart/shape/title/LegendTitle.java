/*
 * Draws a chart legend in a strip cut from the given area. draw measures each label and sizes the
 * strip from those widths. It then removes the strip from the area through TitleLayout.takeStrip
 * and paints an optional background, then a swatch and a label for each plot item. Rows wrap by
 * the same rule when they are counted and when items are placed, so the two loops must stay in
 * step.
 */
package app.chart.shape.title;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import app.chart.engine.core.plot.Plot;
import app.chart.layout.Edge;
import app.chart.shape.PaintMetrics;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.AndroidFont;

/**
 * The legend of a chart: a colour swatch and a label for each of the plot's series or sections,
 * in rows at the top or bottom, in a column at the left or right.
 */
public class LegendTitle {

    /**
     * Gap in pixels used as the margin inside the strip, between swatch and label, after each
     * label and between rows.
     */
    private static final float PADDING = 4;

    private final Plot plot;
    private AndroidColor backgroundColor;
    private AndroidFont itemFont = new AndroidFont("SansSerif", Typeface.NORMAL, 12);
    private AndroidColor itemColor = AndroidColor.black;
    private Edge position = Edge.BOTTOM;

    public LegendTitle(Plot plot) {
        this.plot = plot;
    }

    public void setBackgroundColor(AndroidColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setItemFont(AndroidFont itemFont) {
        this.itemFont = itemFont;
    }

    public void setItemColor(AndroidColor itemColor) {
        this.itemColor = itemColor;
    }

    public Edge getPosition() {
        return position;
    }

    public void setPosition(Edge position) {
        this.position = position;
    }

    /**
     * Draws the legend in a strip at its edge of the area and takes that strip off the area.
     * A plot with no legend items takes no room.
     */
    public void draw(Canvas canvas, Paint paint, RectF area) {
        int count = plot.getLegendItemCount();
        if (count == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        itemFont.updatePaint(paint);
        // Line height is ascent plus descent; the swatch is a square one ascent high.
        float line = PaintMetrics.getAscent(paint) + PaintMetrics.getDescent(paint);
        float swatch = PaintMetrics.getAscent(paint);
        float[] widths = new float[count];
        float widest = 0;
        for (int i = 0; i < count; i++) {
            // Item width is the swatch, a gap, the text, then two gaps before the next item: a 10
            // px swatch and a 50 px label give 10+4+50+8 = 72.
            widths[i] = swatch + PADDING + paint.measureText(label(i)) + 2 * PADDING;
            widest = Math.max(widest, widths[i]);
        }
        boolean column = position == Edge.LEFT || position == Edge.RIGHT;
        float size;
        if (column) {
            // A column is as thick as the widest item plus a margin on each side, but never more
            // than half the area's width.
            size = Math.min(widest + 2 * PADDING, area.width() / 2);
        } else {
            int rows = 1;
            float x = 0;
            for (int i = 0; i < count; i++) {
                // An item starts a new row only if the row already holds one, so an item wider
                // than the row still gets a row of its own. With 192 px free (200 minus both
                // margins) and items 72 wide, the third item reaches 216 and wraps, giving 2 rows.
                if (x > 0 && x + widths[i] > area.width() - 2 * PADDING) {
                    rows++;
                    x = 0;
                }
                x += widths[i];
            }
            size = rows * (line + PADDING) + PADDING;
        }
        RectF strip = TitleLayout.takeStrip(area, position, size);
        if (backgroundColor != null) {
            backgroundColor.updatePaint(paint);
            canvas.drawRect(strip, paint);
        }
        float x = strip.left + PADDING;
        float y = strip.top + PADDING;
        for (int i = 0; i < count; i++) {
            // This is the same wrap test as the row count: the span from strip.left + PADDING to
            // strip.right - PADDING is the area width less both margins.
            if (!column && x > strip.left + PADDING && x + widths[i] > strip.right - PADDING) {
                x = strip.left + PADDING;
                y += line + PADDING;
            }
            float top = y + (line - swatch) / 2;
            AndroidColor.paint(plot.getLegendItemColor(i), paint);
            canvas.drawRect(x, top, x + swatch, top + swatch, paint);
            AndroidColor.paint(itemColor, paint);
            canvas.drawText(label(i), x + swatch + PADDING, y + PaintMetrics.getAscent(paint), paint);
            if (column) {
                y += line + PADDING;
            } else {
                x += widths[i];
            }
        }
    }

    /**
     * A null label is measured and drawn as empty text.
     */
    private String label(int index) {
        String label = plot.getLegendItemLabel(index);
        return label == null ? "" : label;
    }
}
