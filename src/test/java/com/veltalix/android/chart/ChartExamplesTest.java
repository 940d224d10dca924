/*
 * Draws each chart type with small sample data into a bitmap, writes it as a PNG under target/,
 * and checks that something was drawn. The pie test looks at one pixel inside the chart. The
 * category charts share one dataset of two series over three categories. save() renders each
 * chart, writes its file and requires a given colour value somewhere in the image.
 */
package com.veltalix.android.chart;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.veltalix.android.chart.data.CategoryDataset;
import com.veltalix.android.chart.data.PieDataset;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's example: each chart drawn into a Bitmap and saved as a PNG under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartExamplesTest {

    @Test
    public void pie() throws Exception {
        PieDataset data = new PieDataset();
        // keys and seats are parallel, so each key's seat count becomes that slice's value.
        String[] keys = {"OC", "BC", "BCM", "MBC", "SC", "SC*", "ST"};
        int[] seats = {31, 26, 4, 20, 15, 3, 1};
        for (int i = 0; i < keys.length; i++) {
            data.setValue(keys[i], seats[i]);
        }
        ChartPie pie = new ChartPie("Seats by category");
        pie.setItemLabelsFormat("{2}");
        Bitmap bitmap = Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(bitmap), data, new RectF(0, 0, 480, 400));
        // target/ must exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/pie.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-white pixel near the centre of the 480×400 image shows that the pie filled that
        // area.
        assertNotEquals(Color.WHITE, bitmap.getPixel(240, 180));
    }

    @Test
    public void categoryCharts() throws Exception {
        CategoryDataset data = new CategoryDataset();
        // The years are the series and the branch names are the categories: 2 series × 3
        // categories.
        data.addValue(30, "2023", "Civil");
        data.addValue(45, "2023", "Mech");
        data.addValue(25, "2023", "EEE");
        data.addValue(40, "2024", "Civil");
        data.addValue(35, "2024", "Mech");
        data.addValue(50, "2024", "EEE");
        RectF bounds = new RectF(0, 0, 480, 320);
        // Each lambda draws one chart type into the canvas that save() supplies, all with the same
        // data and bounds.
        save("clustered-bar", c -> new ChartClusteredBar("Seats").draw(c, data, bounds));
        save("clustered-column", c -> new ChartClusteredColumn("Seats").draw(c, data, bounds));
        save("stacked-bar", c -> new ChartStackedBar("Seats").draw(c, data, bounds));
        save("stacked-column", c -> new ChartStackedColumn("Seats").draw(c, data, bounds));
        save("full-stacked-bar", c -> new ChartFullStackedBar("Share").draw(c, data, bounds));
        save("full-stacked-column", c -> new ChartFullStackedColumn("Share").draw(c, data, bounds));
        save("line", c -> new ChartLine("Seats").draw(c, data, bounds));
    }

    private static void save(String name, Consumer<Canvas> chart) throws IOException {
        // The 480×320 size matches the bounds used in categoryCharts, so each chart fills the
        // bitmap exactly.
        Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        chart.accept(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] pixels = new int[480 * 320];
        bitmap.getPixels(pixels, 0, 480, 0, 0, 480, 320);
        // Requires at least one pixel exactly equal to 0xFFFF5555, and the chart's name becomes
        // the failure message.
        assertTrue(name, Arrays.stream(pixels).anyMatch(p -> p == 0xFFFF5555));
    }
}
