/*
 * Checks that the clustered, stacked, full-stacked and line charts place and size their series by
 * drawing each into a 400×300 bitmap and measuring coloured pixel runs. colours() gives every
 * chart RED and BLUE as its series colours, so series 0 and 1 can be told apart by pixel value.
 * runs() scans one row or one column. The code here reads each run as {colour index, first pixel,
 * last pixel}, with both ends inclusive. Bar sizes are compared as ratios of data values, with
 * small tolerances.
 */
package com.veltalix.android.chart;

import static app.chart.bar.CategoryRenderersTest.BLUE;
import static app.chart.bar.CategoryRenderersTest.GREEN;
import static app.chart.bar.CategoryRenderersTest.RED;
import static app.chart.bar.CategoryRenderersTest.runs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.veltalix.android.chart.data.CategoryDataset;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The wrapper charts draw their series in the series colours. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryChartsTest {

    /**
     * Every chart fills the whole W×H bitmap, and scan lines such as H - 40 are placed relative to
     * it.
     */
    private static final int W = 400, H = 300;

    /**
     * Builds series s0 and s1 over categories c0, c1, … from parallel arrays. s1 must be at least
     * as long as s0, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static CategoryDataset data(double[] s0, double[] s1) {
        CategoryDataset d = new CategoryDataset();
        for (int c = 0; c < s0.length; c++) {
            d.addValue(s0[c], "s0", "c" + c);
            d.addValue(s1[c], "s1", "c" + c);
        }
        return d;
    }

    private static <T extends AbstractChart> T colours(T chart, boolean legend) {
        // RED for series 0 and BLUE for series 1, so a run's colour index equals its series
        // number.
        chart.setSeriesColors(Arrays.asList(new AndroidColor(RED), new AndroidColor(BLUE)));
        chart.setDisplayLegend(legend);
        return chart;
    }

    private static Bitmap draw(Consumer<Canvas> chart) {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        chart.accept(new Canvas(b));
        return b;
    }

    private static int len(int[] run) {
        // Both ends are inclusive, so a run from 10 to 14 is 5 pixels long.
        return run[2] - run[1] + 1;
    }

    private static int mid(int[] run) {
        // The run's midpoint serves as the line for a perpendicular scan through the middle of a
        // bar.
        return (run[1] + run[2]) / 2;
    }

    @Test
    public void clusteredColumnsAndBarsStandSideBySide() {
        CategoryDataset d = data(new double[] {20, 40, 10}, new double[] {30, 10, 40});
        ChartClusteredColumn column = colours(new ChartClusteredColumn(), false);
        column.setDisplayItemLabels(true);
        column.setItemLabelsColor(new AndroidColor(GREEN));
        Bitmap b = draw(c -> column.draw(c, d, new RectF(0, 0, W, H)));
        // A row 40 pixels above the bottom crosses every column: 3 categories × 2 series = 6 runs,
        // alternating red and blue.
        List<int[]> row = runs(b, false, H - 40, RED, BLUE);
        assertEquals(6, row.size());
        int[] tops = new int[6];
        int[] heights = new int[6];
        for (int i = 0; i < 6; i++) {
            assertEquals(i % 2, row.get(i)[0]);
            // Scanning down the bar's middle column gives the bar's top and height.
            int[] bar = runs(b, true, mid(row.get(i)), RED, BLUE).get(0);
            tops[i] = bar[1];
            heights[i] = len(bar);
            boolean label = false;
            // A green label must appear within 16 pixels above the bar and horizontally inside the
            // bar's span.
            for (int y = bar[1] - 16; y < bar[1]; y++) {
                for (int[] green : runs(b, false, y, GREEN)) {
                    label |= green[1] >= row.get(i)[1] && green[2] <= row.get(i)[2];
                }
            }
            assertTrue(label);
        }
        // Smaller y means a taller bar. Series 1 leads in c0 (30 > 20), series 0 in c1 (40 > 10),
        // and series 1 in c2 (40 > 10).
        assertTrue(tops[1] < tops[0] && tops[2] < tops[3] && tops[5] < tops[4]);
        // Index 2 is c1's series 0 (40) and index 4 is c2's series 0 (10), so the height ratio is
        // 40 / 10 = 4.
        assertEquals(4.0, heights[2] / (double) heights[4], 0.1);
        ChartClusteredColumn spaced = colours(new ChartClusteredColumn(), false);
        // An item margin of 0.5 must leave the first bar more than 5 pixels narrower than with the
        // default margin.
        spaced.setItemMargin(0.5);
        Bitmap narrow = draw(c -> spaced.draw(c, d, new RectF(0, 0, W, H)));
        assertTrue(len(runs(narrow, false, H - 40, RED).get(0)) < len(row.get(0)) - 5);

        Bitmap withLegend = draw(c -> colours(new ChartClusteredColumn(), true).draw(c, d, new RectF(0, 0, W, H)));
        boolean legendShown = false;
        // The legend sits in the bottom 30 rows, and a row holding one red and one blue run shows
        // both swatches.
        for (int y = H - 30; y < H; y++) {
            legendShown |= runs(withLegend, false, y, RED, BLUE).size() == 2;
        }
        assertTrue(legendShown);

        Bitmap bars = draw(c -> colours(new ChartClusteredBar(), false).draw(c, d, new RectF(0, 0, W, H)));
        // Bars run horizontally, so a column 60 pixels from the left crosses all six.
        List<int[]> down = runs(bars, true, 60, RED, BLUE);
        assertEquals(6, down.size());
        int[] lengths = new int[6];
        for (int i = 0; i < 6; i++) {
            assertEquals(i % 2, down.get(i)[0]);
            lengths[i] = len(runs(bars, false, mid(down.get(i)), RED, BLUE).get(0));
        }
        // This is the same 40 to 10 ratio as the columns, now measured as horizontal length.
        assertEquals(4.0, lengths[2] / (double) lengths[4], 0.1);
        assertTrue(lengths[1] > lengths[0]);
    }

    @Test
    public void stackedColumnsPutSeriesOneOnSeriesZero() {
        // The category totals are 10 + 30 = 40 and 40 + 20 = 60.
        CategoryDataset d = data(new double[] {10, 40}, new double[] {30, 20});
        Bitmap b = draw(c -> colours(new ChartStackedColumn(), false).draw(c, d, new RectF(0, 0, W, H)));
        List<int[]> row = runs(b, false, H - 40, RED, BLUE);
        assertEquals(2, row.size());
        int[] totals = new int[2];
        for (int i = 0; i < 2; i++) {
            List<int[]> stack = runs(b, true, mid(row.get(i)), RED, BLUE);
            assertEquals(2, stack.size());
            // The topmost run down the column is blue, so series 1 is drawn on top of series 0.
            assertEquals(1, stack.get(0)[0]);
            // The red segment starts within one pixel of where the blue one ends, so the two touch
            // with no gap.
            assertEquals(stack.get(0)[2] + 1, stack.get(1)[1], 1);
            totals[i] = len(stack.get(0)) + len(stack.get(1));
        }
        // The stack heights must relate as the totals do: 60 / 40 = 1.5.
        assertEquals(1.5, totals[1] / (double) totals[0], 0.03);
    }

    @Test
    public void fullStackedBarsAllReachOneHundredPercent() {
        double[] s0 = {10, 40, 25};
        double[] s1 = {30, 20, 25};
        CategoryDataset d = data(s0, s1);
        ChartFullStackedBar full = colours(new ChartFullStackedBar(), false);
        // The full-stacked value axis formats fractions as percentages, turning 0.25 into 25%,
        // while a clustered column has no value format.
        assertEquals("25%", full.getValueAxis().getValueFormat().format(0.25));
        assertEquals(null, new ChartClusteredColumn().getValueAxis().getValueFormat());
        Bitmap b = draw(c -> full.draw(c, d, new RectF(0, 0, W, H)));
        // Red only: each category's series 0 segment starts at the left, so column 60 crosses
        // three red runs, one per category.
        List<int[]> down = runs(b, true, 60, RED);
        assertEquals(3, down.size());
        int total = 0;
        for (int i = 0; i < 3; i++) {
            List<int[]> stack = runs(b, false, mid(down.get(i)), RED, BLUE);
            assertEquals(2, stack.size());
            int sum = len(stack.get(0)) + len(stack.get(1));
            // Every stack's total length must match the previous stack's within 2 pixels, and the
            // first stack is compared with itself.
            assertEquals(i == 0 ? sum : total, sum, 2);
            total = sum;
            // The red share must equal series 0's fraction: 10/40 = 0.25, 40/60 ≈ 0.67 and 25/50 =
            // 0.5.
            assertEquals(s0[i] / (s0[i] + s1[i]), len(stack.get(0)) / (double) sum, 0.02);
        }
    }

    @Test
    public void lineChartPutsEachSeriesAtItsValues() {
        CategoryDataset d = data(new double[] {10, 30, 20}, new double[] {40, 20, 30});
        Bitmap b = draw(c -> colours(new ChartLine(), false).draw(c, d, new RectF(0, 0, W, H)));
        for (int colour : new int[] {RED, BLUE}) {
            // The widest horizontal extent of the colour over all rows gives the x of the first
            // and the last category point.
            int first = W, last = 0;
            for (int y = 0; y < H; y++) {
                for (int[] run : runs(b, false, y, colour)) {
                    first = Math.min(first, run[1]);
                    last = Math.max(last, run[2]);
                }
            }
            double[] y = new double[3];
            for (int i = 0; i < 3; i++) {
                // Categories 0, 1 and 2 sit at first, the integer midpoint and last. The vertical
                // run at each of these x positions gives the line's y.
                y[i] = mid(runs(b, true, first + (last - first) * i / 2, colour).get(0));
            }
            // Red 10, 30, 20 gives (10 − 30) / (10 − 20) = 2, and blue 40, 20, 30 gives (40 − 20)
            // / (40 − 30) = 2. The downward y axis flips both signs, so the ratio is unchanged.
            assertEquals(2.0, (y[0] - y[1]) / (y[0] - y[2]), 0.1);
        }
    }
}
