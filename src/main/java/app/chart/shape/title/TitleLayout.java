package app.chart.shape.title;

import android.graphics.RectF;

import app.chart.layout.Edge;

/**
 * Cuts the strips that titles and legends take from a chart's area.
 */
final class TitleLayout {

    private TitleLayout() {
    }

    /**
     * Returns the strip of the given thickness at the edge of the area and takes it off the
     * area.
     */
    static RectF takeStrip(RectF area, Edge edge, float size) {
        RectF strip = new RectF(area);
        switch (edge) {
        case BOTTOM:
            strip.top = area.bottom - size;
            area.bottom = strip.top;
            break;
        case LEFT:
            strip.right = area.left + size;
            area.left = strip.right;
            break;
        case RIGHT:
            strip.left = area.right - size;
            area.right = strip.left;
            break;
        default:
            strip.bottom = area.top + size;
            area.top = strip.bottom;
        }
        return strip;
    }
}
