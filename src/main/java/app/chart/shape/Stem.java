package app.chart.shape;

import android.graphics.Canvas;

/**
 * Moves the canvas' origin to a point, and back.
 */
public final class Stem {

    private Stem() {
    }

    public static void apply(Canvas canvas, float x, float y) {
        canvas.translate(x, y);
    }

    public static void undo(Canvas canvas, float x, float y) {
        canvas.translate(-x, -y);
    }
}
