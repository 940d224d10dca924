package com.veltalix.android.chart;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.veltalix.android.chart.data.CategoryDataset;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** README's example: one PNG per category chart type under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryChartExampleTest {

    private static final RectF BOUNDS = new RectF(0, 0, 480, 320);

    @Test
    public void writesOnePngPerChartType() throws IOException {
        CategoryDataset data = new CategoryDataset();
        data.addValue(30, "2023", "Civil");
        data.addValue(45, "2023", "Mech");
        data.addValue(25, "2023", "EEE");
        data.addValue(40, "2024", "Civil");
        data.addValue(35, "2024", "Mech");
        data.addValue(50, "2024", "EEE");

        save("clustered-bar", c -> new ChartClusteredBar("Seats").draw(c, data, BOUNDS));
        save("clustered-column", c -> new ChartClusteredColumn("Seats").draw(c, data, BOUNDS));
        save("stacked-bar", c -> new ChartStackedBar("Seats").draw(c, data, BOUNDS));
        save("stacked-column", c -> new ChartStackedColumn("Seats").draw(c, data, BOUNDS));
        save("full-stacked-bar", c -> new ChartFullStackedBar("Share").draw(c, data, BOUNDS));
        save("full-stacked-column", c -> new ChartFullStackedColumn("Share").draw(c, data, BOUNDS));
        save("line", c -> new ChartLine("Seats").draw(c, data, BOUNDS));
    }

    private static void save(String name, Consumer<Canvas> chart) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        chart.accept(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(name, file.length() > 0);
    }
}
