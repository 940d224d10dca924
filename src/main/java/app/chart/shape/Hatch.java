package app.chart.shape;

import android.graphics.Canvas;

/**
 * Scales the canvas for a shape drawn on a grid of {@value #UNIT} units with y pointing up:
 * {@value #UNIT} units become width pixels across and height pixels up. And back.
 */
public final class Hatch {

    private static final float UNIT = 10;

    private Hatch() {
    }

    public static void apply(Canvas canvas, float width, float height) {
        canvas.scale(width / UNIT, -height / UNIT);
    }

    public static void undo(Canvas canvas, float width, float height) {
        canvas.scale(UNIT / width, -UNIT / height);
    }
}
