/*
 * Draws one line of text, with an optional background, in a strip that TitleLayout.takeStrip cuts
 * from the area. The strip is one text line high plus padding. At the top or bottom the text is
 * centred across the strip. At the left or right the canvas is rotated so the text runs along the
 * strip, and save/restore keeps that rotation from reaching later drawing.
 */
package app.chart.shape.title;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import app.chart.layout.Edge;
import app.chart.shape.PaintMetrics;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.AndroidFont;

/**
 * A line of text at one edge of a chart. A null or empty text takes no room.
 */
public class TextTitle {

    private static final float PADDING = 4;

    private final String text;
    private AndroidFont font = new AndroidFont("SansSerif", Typeface.BOLD, 18);
    private AndroidColor color = AndroidColor.black;
    private AndroidColor backgroundColor;
    private Edge position = Edge.TOP;

    public TextTitle(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setFont(AndroidFont font) {
        this.font = font;
    }

    public void setColor(AndroidColor color) {
        this.color = color;
    }

    public void setBackgroundColor(AndroidColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Edge getPosition() {
        return position;
    }

    public void setPosition(Edge position) {
        this.position = position;
    }

    /**
     * Draws the title in a strip at its edge of the area and takes that strip off the area.
     */
    public void draw(Canvas canvas, Paint paint, RectF area) {
        // Nothing is cut from the area here, so the area stays unchanged.
        if (text == null || text.length() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        font.updatePaint(paint);
        // Strip thickness is one text line plus padding on both sides.
        float size = PaintMetrics.getAscent(paint) + PaintMetrics.getDescent(paint) + 2 * PADDING;
        RectF strip = TitleLayout.takeStrip(area, position, size);
        if (backgroundColor != null) {
            backgroundColor.updatePaint(paint);
            canvas.drawRect(strip, paint);
        }
        AndroidColor.paint(color, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = PADDING + PaintMetrics.getAscent(paint);
        canvas.save();
        if (position == Edge.LEFT) {
            // Rotating by -90° about the bottom-left corner maps an offset (d, e) to (e, -d). The
            // text therefore reads upwards, centred along the strip's height, with its baseline
            // PADDING plus ascent in from the left edge.
            canvas.rotate(-90, strip.left, strip.bottom);
            canvas.drawText(text, strip.left + strip.height() / 2, strip.bottom + baseline, paint);
        } else if (position == Edge.RIGHT) {
            // This is the mirror case: +90° about the top-right corner, so the text reads
            // downwards with its baseline measured in from the right edge.
            canvas.rotate(90, strip.right, strip.top);
            canvas.drawText(text, strip.right + strip.height() / 2, strip.top + baseline, paint);
        } else {
            canvas.drawText(text, strip.centerX(), strip.top + baseline, paint);
        }
        canvas.restore();
        // Alignment goes back to left because centre alignment would shift later text drawn with
        // this paint.
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
