/*
 * Renders category-plot renderers into a 400×300 bitmap through PlotSettings and checks their
 * shapes pixel by pixel. draw gives series 0 red and series 1 blue. runs finds stretches of those
 * exact colours along one pixel row or column. Each test compares the lengths and midpoints of
 * these stretches within a pixel or two, rather than fixed coordinates.
 */
package app.chart.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.core.data.interval.ValueDataset;
import app.chart.engine.core.axis.FormattedValueAxis;
import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.data.category.RangeCategoryDataset;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.layout.Edge;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.data.CategoryDataset;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The renderers of app/chart/bar draw their items in a category plot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryRenderersTest {

    public static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00;
    static final int W = 400, H = 300;

    /** The runs of the given colours along a column (down) or row of pixels: {colour, first, last}. */
    public static List<int[]> runs(Bitmap b, boolean down, int at, int... colours) {
        List<int[]> runs = new ArrayList<int[]>();
        int[] run = null;
        for (int i = 0; i < (down ? b.getHeight() : b.getWidth()); i++) {
            // -1 marks a pixel of none of the colours; if a colour were listed twice, the later
            // index would win.
            int c = -1;
            int pixel = down ? b.getPixel(at, i) : b.getPixel(i, at);
            for (int k = 0; k < colours.length; k++) {
                c = pixel == colours[k] ? k : c;
            }
            // A pixel extends the run when its index matches; another listed colour opens a new
            // run, and an unlisted pixel just ends it. A row R R B _ B with colours (RED, BLUE)
            // gives {0,0,1}, {1,2,2}, {1,4,4}.
            if (run != null && run[0] == c) {
                run[2] = i;
            } else {
                run = c < 0 ? null : new int[] {c, i, i};
                if (run != null) {
                    runs.add(run);
                }
            }
        }
        return runs;
    }

    /**
     * The count is inclusive: run {0, 3, 7} is 5 pixels long.
     */
    static int len(int[] run) {
        return run[2] - run[1] + 1;
    }

    static int mid(int[] run) {
        return (run[1] + run[2]) / 2;
    }

    private static Bitmap draw(ChartModel renderer, CategoryDataset data) {
        renderer.setSeriesColor(0, new AndroidColor(RED));
        renderer.setSeriesColor(1, new AndroidColor(BLUE));
        PlotSettings plot = new PlotSettings(data, renderer, new AxisLayout(),
                new FormattedValueAxis(), Orientation.VERTICAL, null, null);
        // Without anti-aliasing, edge pixels keep the exact series colour, which runs matches by
        // equality.
        plot.setAntiAlias(false);
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        plot.draw(new Canvas(b), new Paint(), new RectF(0, 0, W, H));
        return b;
    }

    private static CategoryDataset data(double s0, double s1) {
        CategoryDataset d = new CategoryDataset();
        d.addValue(s0, "s0", "c0");
        d.addValue(s1, "s1", "c0");
        return d;
    }

    @Test
    public void barRendererLayersTheSeriesInOneSlot() {
        Bitmap b = draw(new BarRenderer(), data(40, 20));
        // The back run is taken from the row 40 px above the bottom; run[0] is an index into the
        // colour list, hence the mapping back to a colour.
        int[] back = runs(b, false, H - 40, RED, BLUE).get(0);
        assertEquals(BLUE, new int[] {RED, BLUE}[back[0]]);
        List<int[]> column = runs(b, true, mid(back), RED, BLUE);
        assertEquals(2, column.size());
        assertEquals(len(column.get(0)), len(column.get(1)), 2);
        int[] front = runs(b, false, mid(column.get(0)), RED, BLUE).get(0);
        // The front run, taken on the row through the column's first run, is 0.6 as wide as the
        // back run (±0.02) and centred on it.
        assertEquals(0.6, len(front) / (double) len(back), 0.02);
        assertEquals(mid(back), mid(front), 1);
    }

    @Test
    public void rangeBarRendererDrawsIntervalsAndFallsBackForPlainValues() {
        RangeCategoryDataset d = new RangeCategoryDataset();
        d.addValue(10, 30, "s0", "c0");
        d.addValue(20, 40, "s0", "c1");
        Bitmap b = draw(new RangeBarRenderer(), d);
        // The first red run at x = W/4 gives a row that crosses the bars of both categories.
        List<int[]> row = runs(b, false, mid(runs(b, true, W / 4, RED).get(0)), RED);
        int[] bar0 = runs(b, true, mid(row.get(0)), RED).get(0);
        int[] bar1 = runs(b, true, mid(row.get(1)), RED).get(0);
        assertEquals(len(bar0), len(bar1), 1);
        // Both intervals span 20, and c1 sits 10 higher, which is half that length, so each edge
        // of bar1 lies len/2 above the matching edge of bar0.
        assertEquals(len(bar0) / 2.0, bar0[1] - bar1[1], 1);
        assertEquals(len(bar0) / 2.0, bar0[2] - bar1[2], 1);

        // Plain values from a CategoryDataset still produce a red bar.
        assertFalse(runs(draw(new RangeBarRenderer(), data(20, 30)), false, H - 40, RED).isEmpty());
    }

    @Test
    public void highLowBarRendererSplitsTheBarByShareDone() {
        ValueDataset d = new ValueDataset();
        d.addValue(10, 30, 0.5, "s0", "c0");
        Bitmap b = draw(new HighLowBarRenderer(), d);
        List<int[]> middle = runs(b, true, W / 2, GREEN, RED);
        assertEquals(2, middle.size());
        assertEquals(GREEN, new int[] {GREEN, RED}[middle.get(1)[0]]);
        int[] bar = runs(b, false, mid(middle.get(0)), RED).get(0);
        // The red run two pixels inside the bar's left edge spans from the top of the first middle
        // run to the bottom of the second.
        int[] edge = runs(b, true, bar[1] + 2, RED).get(0);
        assertEquals(edge[1], middle.get(0)[1], 1);
        assertEquals(edge[2], middle.get(1)[2], 1);
        assertEquals(len(middle.get(0)), len(middle.get(1)), 2);
    }

    @Test
    public void boxRendererPaintsTheBarOverAShadowPeggedAtTheBase() {
        ChartModel model = new ChartModel();
        model.setSeriesColor(0, new AndroidColor(RED));
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        BoxRenderer box = new BoxRenderer();
        RectF bar = new RectF(10, 10, 30, 50);
        box.drawHighlight(canvas, new Paint(), model, 0, 0, bar, Edge.BOTTOM, true);
        box.drawBackground(canvas, new Paint(), model, 0, 0, bar, Edge.BOTTOM);
        assertEquals(RED, b.getPixel(20, 30));
        // There is a gray pixel just right of the bar above its base, and a transparent one below
        // the base at y = 52.
        assertEquals(AndroidColor.gray.getColor(), b.getPixel(32, 48));
        assertEquals(0, b.getPixel(32, 52));

        ChartModel outlined = new ChartModel() {
            @Override
            public boolean isDrawBarOutline() {
                return true;
            }

            @Override
            public AndroidColor getItemOutlinePaint(int row, int column) {
                return null;
            }
        };
        outlined.setSeriesColor(0, new AndroidColor(BLUE));
        box.drawBackground(canvas, new Paint(), outlined, 0, 0, bar, Edge.BOTTOM);
        // With the outline flag on and a null outline paint, the second drawBackground still fills
        // the bar with the series colour.
        assertEquals(BLUE, b.getPixel(20, 30));
    }

    @Test
    public void percentStackedBarRendererStacksNegativesDownFromTheBase() {
        Bitmap b = draw(new PercentStackedBarRenderer(false), data(20, -10));
        List<int[]> column = runs(b, true, W / 2, RED, BLUE);
        assertEquals(2, column.size());
        assertEquals(RED, new int[] {RED, BLUE}[column.get(0)[0]]);
        // Values 20 and -10 give a red run twice as long as the blue one, and blue begins where
        // red ends, at the base.
        assertEquals(2.0, len(column.get(0)) / (double) len(column.get(1)), 0.05);
        assertEquals(column.get(0)[2] + 1, column.get(1)[1], 1);
    }
}
