/*
 * Checks against hand-worked numbers: ValueAxis range fitting, ticks and pixel mapping; the slot
 * layout of AxisLayout along the bottom and left edges; and column totals and stacked range from
 * DataUtils and DatasetRanges.
 */
package app.chart.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import app.chart.core.view.axis.ValueAxis;
import app.chart.data.RenderPlan;
import app.chart.engine.core.axis.FormattedValueAxis;
import app.chart.engine.data.DataUtils;
import app.chart.engine.data.general.DatasetRanges;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.layout.Edge;

import com.veltalix.android.chart.data.CategoryDataset;

import java.text.DecimalFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the category charts rest on: axis ranges, mapping and slots, column sums. */
@RunWith(RobolectricTestRunner.class)
public class CategoryRulesTest {

    @Test
    public void valueAxisFitsTheDataAndMapsItOntoEitherEdge() {
        ValueAxis axis = new ValueAxis();
        // Each fit adds 5% of the span beyond the bounds: a span of 40 adds 2 and a span of 20
        // adds 1. With the flag true, a lower bound of 0 stays at 0 while −10 moves to −12.
        axis.setAutoRange(new RenderPlan(0, 40), true);
        assertArrayEquals(new double[] {0, 42}, new double[] {axis.getMinimum(), axis.getMaximum()}, 1e-9);
        axis.setAutoRange(new RenderPlan(-10, 30), true);
        assertArrayEquals(new double[] {-12, 32}, new double[] {axis.getMinimum(), axis.getMaximum()}, 1e-9);
        axis.setAutoRange(new RenderPlan(10, 30), false);
        assertArrayEquals(new double[] {9, 31}, new double[] {axis.getMinimum(), axis.getMaximum()}, 1e-9);

        axis.setRange(new RenderPlan(0, 50));
        // Six ticks over 0..50 fall at step 10.
        assertArrayEquals(new double[] {0, 10, 20, 30, 40, 50}, axis.getTicks(6), 1e-9);
        RectF area = new RectF(100, 20, 300, 220);
        // Left edge runs upward: 220 − 0.75·200 = 70. Bottom edge runs rightward: 100 + 0.75·200 =
        // 250.
        assertEquals(70, axis.toPixel(37.5, area, Edge.LEFT), 1e-6);
        assertEquals(250, axis.toPixel(37.5, area, Edge.BOTTOM), 1e-6);
        // Inverting flips both mappings: 20 + 150 = 170 and 300 − 150 = 150.
        axis.setInverted(true);
        assertEquals(170, axis.toPixel(37.5, area, Edge.LEFT), 1e-6);
        assertEquals(150, axis.toPixel(37.5, area, Edge.BOTTOM), 1e-6);

        FormattedValueAxis percent = new FormattedValueAxis();
        percent.setValueFormat(new DecimalFormat("0%"));
        percent.setAutoRange(new RenderPlan(0, 1), true);
        // Asking for four ticks on 0..1 gives three, at step 0.5.
        double[] ticks = percent.getTicks(4);
        assertArrayEquals(new double[] {0, 0.5, 1}, ticks, 1e-9);
        assertEquals("50%", percent.formatValue(ticks[1]));
    }

    @Test
    public void categoryAxisSharesItsLengthIntoMarginsSlotsAndGaps() {
        AxisLayout axis = new AxisLayout();
        RectF area = new RectF(0, 100, 400, 300);
        // 400 * (1 - 0.05 - 0.05 - 0.2) / 4 = 70 a slot; 400 * 0.2 / 3 between slots
        assertEquals(70, axis.getCategorySize(4, area, Edge.BOTTOM), 1e-6);
        // Slot 1 starts after the 20 margin, one 70 slot and one of the three 80/3 gaps.
        assertEquals(20 + 70 + 80 / 3.0, axis.getCategoryStart(1, 4, area, Edge.BOTTOM), 1e-6);
        // Middle of slot 3: 20 + 3·70 + 3·(80/3) + 35 = 345.
        assertEquals(345, axis.getCategoryMiddle(3, 4, area, Edge.BOTTOM), 1e-6);

        CategoryDataset d = new CategoryDataset();
        d.addValue(1, "s0", "c0");
        d.addValue(1, "s1", "c0");
        // These margins replace the 0.05 values the checks above used.
        axis.setBeginMargin(0.1);
        axis.setEndMargin(0.2);
        // along the left edge, top down: one category has no gap; two bars share 140 with 20 between
        assertEquals(120, axis.getCategoryStart(0, 1, area, Edge.LEFT), 1e-6);
        assertEquals(140, axis.getCategorySize(1, area, Edge.LEFT), 1e-6);
        // s1 is the second bar: start 120, first bar 60, gap 20, then half its own 60 gives 230.
        assertEquals(120 + 60 + 20 + 30, axis.getSeriesMiddle("c0", "s1", d, 0.1, area, Edge.LEFT), 1e-6);
    }

    @Test
    public void columnTotalsAndStackedRangeSkipNullsAndSplitSigns() {
        CategoryDataset d = new CategoryDataset();
        d.addValue(3, "a", "x");
        d.addValue(-2, "b", "x");
        d.addValue(null, "c", "x");
        d.addValue(5, "d", "x");
        d.addValue(-4, "a", "y");
        d.addValue(1, "b", "y");
        d.addValue(-1, "c", "y");
        // Column x: 3 − 2 + 5 = 6, with the null skipped; only rows 0 and 1 give 3 − 2 = 1.
        assertEquals(6, DataUtils.calculateColumnTotal(d, 0, new int[] {0, 1, 2, 3}), 1e-9);
        assertEquals(1, DataUtils.calculateColumnTotal(d, 0, new int[] {0, 1}), 1e-9);
        // Column y: −4 + 1 − 1 = −4; row d has no value there.
        assertEquals(-4, DataUtils.calculateColumnTotal(d, 1, new int[] {0, 1, 2, 3}), 1e-9);
        // Signs stack apart: x gives positives 3 + 5 = 8, and y gives negatives −4 − 1 = −5, so
        // the range is −5..8.
        RenderPlan range = DatasetRanges.findStackedRange(d);
        assertArrayEquals(new double[] {-5, 8}, new double[] {range.getLower(), range.getUpper()}, 1e-9);
    }
}
