/*
 * Draws PieChartView into a 480-pixel square bitmap and counts pixels of exact colours. The pie is
 * counted in the rows above a 24-pixel legend strip at the bottom, and the legend inside that
 * strip. The counts check that every section and legend entry gets its palette colour, that areas
 * follow the values, and that entries named Total or valued 0 are left out. LabelGenerator filling
 * in key, value and percent is checked separately.
 */
package com.alvabex.catchcolleges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.chart.shape.label.LabelGenerator;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.data.PieDataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The pie of CriteriaActivity, drawn by PieChartView, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartViewTest {

    private static final int SIZE = 480;
    private static final int LEGEND = 24;
    /**
     * Sections with no colour of their own take colours from this palette, in section order.
     */
    private static final AndroidColor[] PALETTE = AndroidColor.createDefaultColorArray();

    @Test
    public void drawsTheSevenCategoryShares() {
        Map<String, String> values = new HashMap<String, String>();
        String[] keys = {"OC", "BC", "BCM", "MBC", "SC", "SC*", "ST"};
        String[] counts = {"31", "26", "4", "20", "15", "3", "1"};
        for (int i = 0; i < keys.length; i++) {
            values.put(keys[i], counts[i]);
        }
        // The view gets a HashMap, so the test takes section order to follow the map's iteration
        // order; indexOf over the same keys gives each key's palette slot.
        List<String> order = new ArrayList<String>(values.keySet());
        Bitmap bitmap = draw(values);

        // The corner, outside the pie, is black.
        assertEquals(Color.BLACK, bitmap.getPixel(2, 2));
        assertTrue("white labels", count(bitmap, Color.WHITE, 0, SIZE - LEGEND) > 0);
        int[] pixels = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            pixels[i] = count(bitmap, PALETTE[i].getColor(), 0, SIZE - LEGEND);
            assertTrue("section " + i, pixels[i] > 0);
            assertTrue("legend " + i, count(bitmap, PALETTE[i].getColor(), SIZE - LEGEND, SIZE) > 0);
        }
        int a = order.indexOf("OC");
        int b = order.indexOf("MBC");
        // Areas follow the values: 31 / (31 + 20) ≈ 0.608 of the two sections' pixels, within
        // 0.02.
        assertEquals(31.0 / 51, (double) pixels[a] / (pixels[a] + pixels[b]), 0.02);
    }

    @Test
    public void leavesOutTotalAndZeroAndGivesNullColoursThePalette() {
        // Insertion order fixes section order, so palette slots can be predicted.
        Map<String, String> values = new LinkedHashMap<String, String>();
        values.put("Total", "100");
        values.put("Open Competition", "50");
        values.put("Zero", "0");
        values.put("Other", "50");
        Bitmap bitmap = draw(values);

        int set = count(bitmap, AndroidColor.VERY_LIGHT_GREEN.getColor(), 0, SIZE);
        int fallback = count(bitmap, PALETTE[1].getColor(), 0, SIZE);
        // Both kept entries are 50, so each covers half. Other takes palette slot 1: with Total
        // and Zero dropped it is the second section, and slots 0 and 2 go unused.
        assertEquals(0.5, (double) set / (set + fallback), 0.02);
        assertEquals(0, count(bitmap, PALETTE[0].getColor(), 0, SIZE));
        assertEquals(0, count(bitmap, PALETTE[2].getColor(), 0, SIZE));
    }

    @Test
    public void labelPatternGivesKeyValueAndPercent() {
        PieDataset data = new PieDataset();
        data.setValue("OC", 20);
        data.setValue("BC", 69);
        // Setting an existing key replaces its value and keeps its index 0, so OC is 31 of a total
        // of 100, giving 31%.
        data.setValue("OC", 31);
        LabelGenerator generator = new LabelGenerator("{0}: {1} ({2})");
        assertEquals("OC: 31 (31%)", generator.generateSectionLabel(data, 0));
        assertEquals("BC: 69 (69%)", generator.generateSectionLabel(data, 1));

        PieDataset zero = new PieDataset();
        zero.setValue("ST", 0);
        // A total of zero still yields 0%.
        assertEquals("ST: 0 (0%)", generator.generateSectionLabel(zero, 0));
    }

    private static Bitmap draw(Map<String, String> values) {
        PieChartView view = new PieChartView(RuntimeEnvironment.getApplication(), values);
        // Layout gives the view its size, which it has to have before drawing.
        view.layout(0, 0, SIZE, SIZE);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts rows from top inclusive to bottom exclusive, across the full width.
     */
    private static int count(Bitmap bitmap, int color, int top, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }
}
