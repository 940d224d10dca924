/*
 * Draws small data sets through each XY renderer onto a 200×200 bitmap and checks exact pixel
 * colours at data positions. draw paints a white bitmap with anti-aliasing off and has a vertical
 * SeriesSpec render the shared data into AREA with the given renderer. px and py map data values
 * through the same axis objects handed to SeriesSpec. at looks for an exact colour in the 3×3
 * block around a pixel. Each test fills data before calling draw, and reads pixels only
 * afterwards, since bitmap is null until draw runs.
 */
package app.chart.bar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chart.core.draw.model.ChartOptions;
import app.chart.core.model.source.DefaultChartData;
import app.chart.core.view.axis.ValueAxis;
import app.chart.core.view.options.SeriesSpec;
import app.chart.engine.core.plot.Orientation;
import app.chart.layout.Edge;
import app.chart.util.DefaultValueFormatter;

/** Each XY renderer draws its items through an XY plot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XYRendererTest {

    /**
     * Comparisons are on the whole ARGB int, so any blending or tint of the series marks makes an
     * exact match fail.
     */
    private static final int SERIES = Color.rgb(255, 85, 85);
    /**
     * Insets the plot 10 pixels on every side of the bitmap, giving 180 pixels each way; drawing
     * and px/py both use it.
     */
    private static final RectF AREA = new RectF(10, 10, 190, 190);
    private final ValueAxis x = new ValueAxis();
    private final ValueAxis y = new ValueAxis();
    private final DefaultChartData data = new DefaultChartData();
    private Bitmap bitmap;

    private void draw(AbstractRenderer renderer) {
        bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // Anti-aliasing off keeps edge pixels at the exact series colour that at and the
        // assertions compare against.
        paint.setAntiAlias(false);
        new SeriesSpec(Orientation.VERTICAL, x, y, renderer, data).draw(canvas, paint, AREA);
    }

    private int px(double v) {
        return (int) x.toPixel(v, AREA, Edge.BOTTOM);
    }

    private int py(double v) {
        // Along the left edge larger values give smaller rows; CategoryRulesTest checks that 37.5
        // on 0..50 over rows 20..220 lands at row 70.
        return (int) y.toPixel(v, AREA, Edge.LEFT);
    }

    /** Whether the colour is within a pixel of (px, py). */
    private boolean at(int px, int py, int color) {
        // The 3×3 search absorbs the one-pixel error from truncating px and py to int.
        for (int i = px - 1; i <= px + 1; i++) {
            for (int j = py - 1; j <= py + 1; j++) {
                if (bitmap.getPixel(i, j) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void candlesticksDrawWicksBodiesAndTranslucentVolume() {
        data.addBar("s", 1, 2, 6, 1, 4, 10);
        data.addBar("s", 3, 4, 5, 2, 3, 5);
        draw(new BarRenderer());
        assertTrue(at(px(1), py(5), SERIES));
        // The green body sits ten pixels right of the first item's centre, and the second item's
        // body is red.
        assertTrue(at(px(1) + 10, py(3), Color.GREEN));
        assertTrue(at(px(3) + 10, py(3.5), Color.RED));
        // Between the two items, above their values, the background stays white.
        assertEquals(Color.WHITE, bitmap.getPixel(px(2), py(5.5)));
        // A red channel strictly between 0x88 and 0xFF means the volume is drawn partly
        // transparent over white: neither absent nor opaque.
        int volume = Color.red(bitmap.getPixel(px(1) + 10, py(5.5)));
        assertTrue(volume > 0x88 && volume < 0xFF);
    }

    @Test
    public void barsRiseToTheirValuesWithShadowAndLabel() {
        // As XYRulesTest shows, the six numbers are a centre with its low and high for each of the
        // two coordinate groups; here x is 1 within 0.6..1.4 and y is 2.
        data.add("s", 1, 0.6, 1.4, 2, 2, 2);
        data.add("s", 3, 2.6, 3.4, 4, 4, 4);
        BarRenderer2 renderer = new BarRenderer2();
        renderer.setLabelProvider(new DefaultValueFormatter());
        draw(renderer);
        // Four pixels below the first bar's top lies inside the bar; four above the second bar's
        // top is clear, so each bar stops at its value.
        assertTrue(at(px(1), py(2) + 4, SERIES));
        assertTrue(at(px(3), py(3), SERIES));
        assertFalse(at(px(3), py(4) - 4, SERIES));
        assertFalse(at(px(2), py(3), SERIES));
        // Gray just right of the bar's right edge at 3.4 is the shadow.
        assertTrue(at(px(3.4) + 2, py(3), Color.GRAY));
        // Counts dark pixels, with red under 0x80, in an 11-column strip above the second bar's
        // top; more than five shows a value label was drawn there.
        int label = 0;
        for (int j = 0; j < py(4); j++) {
            for (int i = px(3) - 5; i <= px(3) + 5; i++) {
                label += Color.red(bitmap.getPixel(i, j)) < 0x80 ? 1 : 0;
            }
        }
        assertTrue(label > 5);
    }

    @Test
    public void centeredBarsDrawShadowThenBar() {
        data.add("s", 1, 0.6, 1.4, 2, 2, 2);
        data.add("s", 3, 2.6, 3.4, 4, 4, 4);
        draw(new CenteredBarRenderer());
        assertTrue(at(px(3), py(3), SERIES));
        // The shadow is checked at the same offset as for BarRenderer2.
        assertTrue(at(px(3.4) + 2, py(3), Color.GRAY));
        assertFalse(at(px(2), py(3), SERIES));
    }

    @Test
    public void areaFillsTheBandBetweenLowAndHighHalfTransparent() {
        // The band runs from low to high: 1..3 at x 1 and 3..5 at x 3, so at x 2 it spans 2..4.
        data.add("s", 1, 1, 1, 2, 1, 3);
        data.add("s", 3, 3, 3, 4, 3, 5);
        draw(new AreaRenderer());
        int band = bitmap.getPixel(px(2), py(3));
        // The series colour at half alpha over white gives green 85 + (255 − 85) / 2 = 170, while
        // red stays 255.
        assertEquals(255, Color.red(band));
        assertEquals(170, Color.green(band), 2);
        assertTrue(at(px(3), py(4), SERIES));
        // At x 2, row 4.6 lies above the band's top of 4 and row 1.4 below its bottom of 2.
        assertFalse(at(px(2), py(4.6), SERIES));
        assertFalse(at(px(2), py(1.4), SERIES));
    }

    @Test
    public void errorBarsSpanTheIntervals() {
        data.add("s", 2, 1, 3, 3, 2, 4);
        data.add("s", 4, 3.5, 4.5, 1, 0.5, 1.5);
        draw(new ErrorBarRenderer());
        // Point 3.7 lies within the vertical interval 2..4 at x 2, and x 1.3 within the horizontal
        // interval 1..3 at y 3; the point off both bars stays clear.
        assertTrue(at(px(2), py(3.7), SERIES));
        assertTrue(at(px(1.3), py(3), SERIES));
        assertFalse(at(px(1.3), py(3.7), SERIES));
    }

    @Test
    public void shadowFollowsTheLineAtItsOffset() {
        data.add("s", 1, 1);
        data.add("s", 3, 3);
        draw(new ShadowRenderer());
        assertTrue(at(px(2), py(2), SERIES));
        // The shadow copy lies 12 pixels right and 8 down, in a light gray.
        assertTrue(at(px(2) + 12, py(2) + 8, Color.rgb(221, 221, 221)));
        assertFalse(at(px(1), py(3), SERIES));
    }

    @Test
    public void splineBendsThroughThePoints() {
        // With zero end curvature the middle second derivative is 6·((2−3)−(3−1))/4 = −4.5, which
        // lifts the curve 0.28125 above the chord at x 1.5.
        data.add("s", 1, 1);
        data.add("s", 2, 3);
        data.add("s", 3, 2);
        draw(new SplineRenderer(10));
        // natural cubic spline at x = 1.5: 2.28125, the straight line would give 2
        assertTrue(at(px(1.5), py(2.28125), SERIES));
        assertFalse(at(px(1.5), py(2), SERIES));
        // The curve ends at (3, 2), so (3, 3) stays clear.
        assertFalse(at(px(3), py(3), SERIES));
    }

    @Test
    public void pathSeriesPreparesItsPath() {
        data.add("s", 1, 1);
        PathSeries series = new PathSeries(new ChartOptions(AREA));
        series.prepare(data, 0, 180, 180, 10, 10);
        // A single point yields an empty line path.
        assertTrue(series.linePath.isEmpty());
    }
}
