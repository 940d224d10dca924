/*
 * Draws a pie from a PieDataset and answers the legend's questions about its sections. The legend
 * and the sections both take their colour from getSectionColor, so each entry matches its slice.
 * draw first measures every label to size a margin around the pie. It then shrinks the area for
 * that margin and the shadow, and to a square when the pie is circular. Next it turns the values
 * into start angles and sweeps. Finally it paints the shadow, the sections with their outlines,
 * and each label through drawLabel.
 */
package app.chart.shape.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import app.chart.engine.core.plot.Plot;
import app.chart.shape.ArcShape;
import app.chart.shape.LineShape;
import app.chart.shape.PaintMetrics;
import app.chart.shape.StrokeStyle;
import app.chart.shape.label.LabelGenerator;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.AndroidFont;
import com.veltalix.android.chart.data.PieDataset;

/**
 * A pie plot: one section per dataset item, in the dataset's order clockwise from the top, each
 * angle in proportion to its value. Labels sit outside the pie, joined to their section by a
 * link line; the legend shows each section's colour and legend label.
 */
public class PiePlot extends Plot {

    /**
     * LINK is how far the link line runs out beyond the pie's edge, and TAIL is its level stretch
     * toward the label. GAP pads the label text and separates the margin pieces. SHADOW_OFFSET
     * both shifts the shadow and shrinks the pie to make room for it.
     */
    private static final float LINK = 10;
    private static final float TAIL = 6;
    private static final float GAP = 3;
    private static final float SHADOW_OFFSET = 4;

    private final PieDataset dataset;
    /**
     * Sections without a colour of their own cycle through this palette by index. If it held 10
     * colours, section 12 would take colour 2.
     */
    private final AndroidColor[] palette = AndroidColor.createDefaultColorArray();
    private final Map<Integer, AndroidColor> sectionColors = new HashMap<Integer, AndroidColor>();
    private boolean circular = true;
    private boolean sectionOutlinesVisible = true;
    /**
     * The outline colour and stroke have no setters; only their visibility can change.
     */
    private final AndroidColor sectionOutlineColor = AndroidColor.gray;
    private final StrokeStyle sectionOutlineStroke = new StrokeStyle(1f);
    private AndroidColor shadowColor = AndroidColor.gray;
    private boolean labelsVisible = true;
    /**
     * The same font measures labels in draw and writes them in drawLabel, so the reserved margin
     * matches the drawn width.
     */
    private final AndroidFont labelFont = new AndroidFont("SansSerif", Typeface.NORMAL, 12);
    private AndroidColor labelColor = AndroidColor.black;
    private AndroidColor labelLinkColor = AndroidColor.black;
    private AndroidColor labelBackgroundColor = AndroidColor.white;
    private AndroidColor labelOutlineColor = AndroidColor.gray;
    private StrokeStyle labelOutlineStroke = new StrokeStyle(1f);
    private AndroidColor labelShadowColor = AndroidColor.gray;
    /**
     * The default pattern shows only the section's key.
     */
    private LabelGenerator labelGenerator = new LabelGenerator("{0}");
    private LabelGenerator legendLabelGenerator = new LabelGenerator("{0}");

    public PiePlot(PieDataset dataset) {
        this.dataset = dataset;
    }

    /** True keeps the pie round; false stretches it into the ellipse that fills the area. */
    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    public void setLabelColor(AndroidColor labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelLinkColor(AndroidColor labelLinkColor) {
        this.labelLinkColor = labelLinkColor;
    }

    /** Null draws no box behind the labels. */
    public void setLabelBackgroundColor(AndroidColor labelBackgroundColor) {
        this.labelBackgroundColor = labelBackgroundColor;
    }

    /** Null draws no outline around the labels. */
    public void setLabelOutlineColor(AndroidColor labelOutlineColor) {
        this.labelOutlineColor = labelOutlineColor;
    }

    public void setLabelOutlineStroke(StrokeStyle labelOutlineStroke) {
        this.labelOutlineStroke = labelOutlineStroke;
    }

    /** Null draws no shadow under the labels. */
    public void setLabelShadowColor(AndroidColor labelShadowColor) {
        this.labelShadowColor = labelShadowColor;
    }

    public void setLabelsVisible(boolean labelsVisible) {
        this.labelsVisible = labelsVisible;
    }

    public void setLabelGenerator(LabelGenerator labelGenerator) {
        this.labelGenerator = labelGenerator;
    }

    public void setLegendLabelGenerator(LabelGenerator legendLabelGenerator) {
        this.legendLabelGenerator = legendLabelGenerator;
    }

    /** The colour of a section; null gives the section its default colour. */
    public void setSectionColor(int section, AndroidColor color) {
        sectionColors.put(section, color);
    }

    /** The colour of the sections' shadow; null draws none. */
    public void setShadowColor(AndroidColor shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setSectionOutlinesVisible(boolean sectionOutlinesVisible) {
        this.sectionOutlinesVisible = sectionOutlinesVisible;
    }

    /** The colour set for the section, else the default palette's colour for its index. */
    private AndroidColor getSectionColor(int section) {
        AndroidColor color = sectionColors.get(section);
        return color != null ? color : palette[section % palette.length];
    }

    @Override
    public int getLegendItemCount() {
        // Every dataset item gets a legend entry, even a null, zero or negative one that draws no
        // section.
        return dataset.getItemCount();
    }

    @Override
    public String getLegendItemLabel(int index) {
        return legendLabelGenerator.generateSectionLabel(dataset, index);
    }

    @Override
    public AndroidColor getLegendItemColor(int index) {
        return getSectionColor(index);
    }

    /**
     * Draws the background, the shadow, the sections, their outlines and the labels. The labels
     * get a margin round the pie wide enough for the widest of them.
     */
    @Override
    public void draw(Canvas canvas, Paint paint, RectF area) {
        // The background is drawn even when nothing else will be.
        drawBackground(canvas, paint, area);
        double total = LabelGenerator.getTotal(dataset);
        int count = dataset.getItemCount();
        // The total counts only positive values. With no positive value nothing more is drawn, and
        // the sweeps below never divide by zero.
        if (total <= 0) {
            return;
        }
        String[] labels = new String[count];
        float textWidth = 0;
        float textHeight = 0;
        if (labelsVisible) {
            labelFont.updatePaint(paint);
            // Height of one line of label text, used for the vertical margin and for each label
            // box.
            textHeight = PaintMetrics.getAscent(paint) + PaintMetrics.getDescent(paint);
            for (int i = 0; i < count; i++) {
                // Labels are made once here and handed to drawLabel. Each width gets the same GAP
                // on both sides that drawLabel gives its box.
                labels[i] = labelGenerator.generateSectionLabel(dataset, i);
                textWidth = Math.max(textWidth, paint.measureText(labels[i]) + 2 * GAP);
            }
        }
        RectF pie = new RectF(area);
        if (labelsVisible) {
            // The labels reach sideways, so the horizontal margin takes the widest label in full.
            // The boxes are centred on the link's height, so the vertical margin needs only half a
            // text height. With a 60 px label the sides lose 10+6+3+60 = 79 px each.
            pie.inset(LINK + TAIL + GAP + textWidth, LINK + GAP + textHeight / 2);
        }
        // Leaves room for the shadow, which is shifted down and right by the same amount.
        pie.inset(SHADOW_OFFSET, SHADOW_OFFSET);
        if (circular) {
            float side = Math.min(pie.width(), pie.height());
            // A 300 by 200 pie has side 200, so it is inset 50 px left and right and 0 px top and
            // bottom.
            pie.inset((pie.width() - side) / 2, (pie.height() - side) / 2);
        }
        // The margins can leave no room in a small area, and then no pie is drawn.
        if (pie.width() <= 0 || pie.height() <= 0) {
            return;
        }
        double[] starts = new double[count];
        double[] sweeps = new double[count];
        // Angle 90 is the top, counted anticlockwise from 3 o'clock as drawLabel does. Each sweep
        // is subtracted, so the sections run clockwise. For the values 1 and 3 the total is 4,
        // giving starts 90 and 0 with sweeps 90 and 270.
        double angle = 90;
        for (int i = 0; i < count; i++) {
            Number value = dataset.getValue(i);
            starts[i] = angle;
            // Null, zero and negative values sweep 0, so the sweeps add up to 360 over the
            // positive values only.
            sweeps[i] = value == null || value.doubleValue() <= 0 ? 0 : value.doubleValue() / total * 360;
            angle -= sweeps[i];
        }
        // The shadow is one full oval drawn first. The sections cover it except for its offset
        // rim.
        if (shadowColor != null) {
            RectF shadow = new RectF(pie);
            shadow.offset(SHADOW_OFFSET, SHADOW_OFFSET);
            paint.setStyle(Paint.Style.FILL);
            shadowColor.updatePaint(paint);
            canvas.drawOval(shadow, paint);
        }
        for (int i = 0; i < count; i++) {
            if (sweeps[i] > 0) {
                // FILL is set again on every pass because the outline step below leaves the paint
                // stroked.
                paint.setStyle(Paint.Style.FILL);
                AndroidColor.paint(getSectionColor(i), paint);
                // The sweep is negated so the arc runs clockwise from its start.
                new ArcShape(pie, starts[i], -sweeps[i], ArcShape.MODE_FILLED).draw(canvas, paint);
                if (sectionOutlinesVisible) {
                    sectionOutlineStroke.apply(paint);
                    sectionOutlineColor.updatePaint(paint);
                    new ArcShape(pie, starts[i], -sweeps[i], ArcShape.MODE_FILLED).draw(canvas, paint);
                }
            }
        }
        if (labelsVisible) {
            for (int i = 0; i < count; i++) {
                if (sweeps[i] > 0) {
                    // Each label points at the middle of its section. For a start of 90 and a
                    // sweep of 90 that is 45.
                    drawLabel(canvas, paint, pie, starts[i] - sweeps[i] / 2, labels[i], textHeight);
                }
            }
        }
        // Leaves the shared paint in FILL style for later drawing.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws a label outside the pie at the angle (degrees anticlockwise from 3 o'clock) with its
     * link line from the pie's edge.
     */
    private void drawLabel(Canvas canvas, Paint paint, RectF pie, double angle, String label,
            float textHeight) {
        double cos = Math.cos(Math.toRadians(angle));
        double sin = Math.sin(Math.toRadians(angle));
        float rx = pie.width() / 2;
        float ry = pie.height() / 2;
        // Subtracting the sine moves up the canvas, whose y grows downward. Using both radii keeps
        // the point on the ellipse when the pie is not circular.
        PointF edge = new PointF((float) (pie.centerX() + rx * cos), (float) (pie.centerY() - ry * sin));
        // The elbow lies LINK further out along both radii.
        PointF elbow = new PointF((float) (pie.centerX() + (rx + LINK) * cos),
                (float) (pie.centerY() - (ry + LINK) * sin));
        // Labels on the right half extend rightward and the rest leftward. A label at the very top
        // or bottom counts as right.
        boolean right = cos >= 0;
        PointF end = new PointF(elbow.x + (right ? TAIL : -TAIL), elbow.y);
        // Link lines are always 1 px wide, whatever the label outline stroke is.
        new StrokeStyle(1f).apply(paint);
        AndroidColor.paint(labelLinkColor, paint);
        new LineShape(edge, elbow).draw(canvas, paint);
        new LineShape(elbow, end).draw(canvas, paint);

        labelFont.updatePaint(paint);
        // Same width as measured in draw, so the box stays inside the reserved margin.
        float width = paint.measureText(label) + 2 * GAP;
        float left = right ? end.x : end.x - width;
        // The box is centred vertically on the end of the tail.
        RectF box = new RectF(left, end.y - textHeight / 2, left + width, end.y + textHeight / 2);
        paint.setStyle(Paint.Style.FILL);
        if (labelShadowColor != null) {
            labelShadowColor.updatePaint(paint);
            // The label shadow sits 2 px down and right, drawn before the background so only that
            // strip shows.
            canvas.drawRect(box.left + 2, box.top + 2, box.right + 2, box.bottom + 2, paint);
        }
        if (labelBackgroundColor != null) {
            labelBackgroundColor.updatePaint(paint);
            canvas.drawRect(box, paint);
        }
        // An outline needs both a colour and a stroke. FILL is restored afterward so the text is
        // filled.
        if (labelOutlineColor != null && labelOutlineStroke != null) {
            labelOutlineStroke.apply(paint);
            labelOutlineColor.updatePaint(paint);
            canvas.drawRect(box, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        AndroidColor.paint(labelColor, paint);
        // The text starts GAP inside the box, with its baseline one ascent below the box's top.
        canvas.drawText(label, left + GAP, box.top + PaintMetrics.getAscent(paint), paint);
    }
}
