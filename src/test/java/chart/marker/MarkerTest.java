/*
 * Draws each marker into a fixed rectangle on a white bitmap and checks every changed pixel stays
 * within it. It also checks that a marker with default settings draws black pixels. PolygonShape
 * bounds and transform, ArcShape end points and placeholder filling in IndexedLabelFormatter are
 * checked on their own.
 */
package chart.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chart.core.model.source.DefaultChartData;
import app.chart.shape.ArcShape;
import app.chart.shape.PolygonShape;
import app.chart.shape.StrokeStyle;
import chart.label.IndexedLabelFormatter;

import com.veltalix.android.chart.AndroidColor;

/** The markers draw inside the rectangle they are given; the label formatter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerTest {

    @Test
    public void eachMarkerDrawsInsideItsRectangle() {
        // Both ArrowMarker flags are covered, ten markers in all.
        Marker[] markers = {new ArcMarker(), new ArrowMarker(true), new ArrowMarker(false),
            new BalloonMarker(), new BowMarker(), new DropMarker(), new KiteMarker(),
            new LineMarker(), new TriangleMarker(), new TripleArrowMarker()};
        RectF bounds = new RectF(20, 30, 60, 70);
        for (Marker marker : markers) {
            // Every colour is one blue, so any non-white pixel counts as marker output.
            marker.setFillColor(AndroidColor.blue);
            marker.setShadowColor(AndroidColor.blue);
            marker.setStrokeColor(AndroidColor.blue);
            marker.setStrokeStyle(new StrokeStyle(0));
            // A fresh bitmap per marker keeps earlier marks out of the count.
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setAntiAlias(false);
            marker.draw(new Canvas(bitmap), paint, bounds);
            int inside = 0;
            for (int i = 0; i < 100; i++) {
                for (int j = 0; j < 100; j++) {
                    if (bitmap.getPixel(i, j) != Color.WHITE) {
                        String where = marker.getClass().getSimpleName() + " at " + i + "," + j;
                        // The rectangle is 20..60 by 30..70; one extra pixel is allowed on the
                        // left and top. The message names the marker and the stray pixel.
                        assertTrue(where, i >= 19 && i <= 60 && j >= 29 && j <= 70);
                        inside++;
                    }
                }
            }
            // More than ten pixels, so a marker that draws nothing fails.
            assertTrue(marker.getClass().getSimpleName(), inside > 10);
        }
        // This bitmap is left transparent and drawn with a plain Paint and no colours set, so more
        // than ten black pixels show the default colour is black.
        Bitmap plain = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        new TriangleMarker().draw(new Canvas(plain), new Paint(), bounds);
        int[] pixels = new int[100 * 100];
        plain.getPixels(pixels, 0, 100, 0, 0, 100, 100);
        assertTrue(Arrays.stream(pixels).filter(p -> p == Color.BLACK).count() > 10);
    }

    @Test
    public void polygonHasOnlyItsOwnVertices() {
        PolygonShape polygon = new PolygonShape();
        polygon.addPoint(10, 10);
        polygon.addPoint(20, 10);
        polygon.addPoint(20, 30);
        assertEquals(new RectF(10, 10, 20, 30), polygon.getBounds());
        Matrix shift = new Matrix();
        shift.setTranslate(5, 0);
        // Translating 5 in x shifts the bounds to 15..25 and leaves y unchanged.
        assertEquals(new RectF(15, 10, 25, 30), polygon.transform(shift).getBounds());
        // Starting from zero-length arrays and count 0, addPoint must grow the storage; count then
        // becomes 1.
        PolygonShape empty = new PolygonShape(new int[0], new int[0], 0);
        empty.addPoint(5, 6);
        assertEquals(1, empty.count);
    }

    @Test
    public void arcEndsLieOnTheDrawnArc() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // A stroke 3 pixels wide makes the end points, which lie on the arc's centre line, land on
        // painted pixels.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        ArcShape arc = new ArcShape(new RectF(10, 10, 90, 90), 45f, 90f);
        arc.draw(new Canvas(bitmap), paint);
        for (PointF end : new PointF[] {arc.getStartPoint(), arc.getEndPoint()}) {
            // Each end must sit above the centre row 50 on a non-transparent pixel; a new
            // ARGB_8888 bitmap starts at 0.
            assertTrue(end.toString(), end.y < 50 && bitmap.getPixel((int) end.x, (int) end.y) != 0);
        }
    }

    @Test
    public void indexedLabelFormatterFillsInTheSeriesKey() {
        DefaultChartData data = new DefaultChartData();
        data.add("North", 1, 2);
        data.add("South", 1, 3);
        // {0} becomes the series key of the given item index: index 1 is the second series.
        assertEquals("South", new IndexedLabelFormatter("{0}").format(data, 1));
        // Text around the placeholder is kept.
        assertEquals("Series North!", new IndexedLabelFormatter("Series {0}!").format(data, 0));
    }
}
