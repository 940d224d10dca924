package com.veltalix.android.chart;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.veltalix.android.chart.data.PieDataset;

import java.io.FileOutputStream;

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
        String[] keys = {"OC", "BC", "BCM", "MBC", "SC", "SC*", "ST"};
        int[] seats = {31, 26, 4, 20, 15, 3, 1};
        for (int i = 0; i < keys.length; i++) {
            data.setValue(keys[i], seats[i]);
        }
        ChartPie pie = new ChartPie("Seats by category");
        pie.setItemLabelsFormat("{2}");
        Bitmap bitmap = Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(bitmap), data, new RectF(0, 0, 480, 400));
        try (FileOutputStream out = new FileOutputStream("target/pie.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotEquals(Color.WHITE, bitmap.getPixel(240, 180));
    }
}
