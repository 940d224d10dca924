/*
 * Checks the range helpers the XY renderers rely on: DataRanges over both coordinate groups with
 * and without intervals, overlap in RenderPlan.contains, and NaN passing through
 * ValueAxis.toPixel. assertPlan compares both bounds exactly.
 */
package app.chart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.core.model.source.DefaultChartData;
import app.chart.core.view.axis.ValueAxis;
import app.chart.data.range.DataRanges;
import app.chart.layout.Edge;

/** The rules the XY renderers rest on: data bounds, range overlap, NaN through the axis. */
@RunWith(RobolectricTestRunner.class)
public class XYRulesTest {

    private static void assertPlan(double lower, double upper, RenderPlan plan) {
        assertEquals(lower, plan.getLower(), 0);
        assertEquals(upper, plan.getUpper(), 0);
    }

    @Test
    public void dataRangesSkipNaNAndUseIntervalsWhenAsked() {
        DefaultChartData data = new DefaultChartData();
        // Empty data gives null, not a range.
        assertNull(DataRanges.ofValues(data, false));
        data.add("a", 1, 0.5, 1.5, 5, 4, 7);
        // NaN is skipped field by field: this item's interval low of −9 still sets the lower bound
        // when intervals are used.
        data.add("a", Double.NaN, -9, Double.NaN, Double.NaN, 2, 3);
        data.add("b", 3, 2, 4, -1, -2, 0);
        // Without intervals only the centres count: 1 and 3 on one side, −1 and 5 on the other.
        assertPlan(1, 3, DataRanges.ofValues(data, false));
        assertPlan(-1, 5, DataRanges.ofPositions(data, false));
        // Lows 0.5, −9, 2 and highs 1.5, 4 give −9..4.
        assertPlan(-9, 4, DataRanges.ofValues(data, true));
        assertPlan(-2, 7, DataRanges.ofPositions(data, true));
        DefaultChartData missing = new DefaultChartData();
        missing.add("a", Double.NaN, Double.NaN);
        // When every position is NaN the result is null, as for empty data.
        assertNull(DataRanges.ofPositions(missing, false));
    }

    @Test
    public void containsMeansOverlap() {
        // contains is true for any span that overlaps 0..10, partly or by covering it, and false
        // only for spans wholly outside.
        RenderPlan plan = new RenderPlan(0, 10);
        assertTrue(plan.contains(-5, 1));
        assertTrue(plan.contains(9, 20));
        assertTrue(plan.contains(-1, 11));
        assertFalse(plan.contains(11, 12));
        assertFalse(plan.contains(-3, -1));
    }

    /** The mapping along each edge and inverted is in CategoryRulesTest; the spline needs NaN. */
    @Test
    public void valueAxisPassesNaNThrough() {
        assertTrue(Double.isNaN(new ValueAxis().toPixel(Double.NaN, new RectF(0, 0, 9, 9), Edge.LEFT)));
    }
}
