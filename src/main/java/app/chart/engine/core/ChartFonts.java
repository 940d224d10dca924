package app.chart.engine.core;

import app.chart.shape.title.TextTitle;

import com.veltalix.android.chart.AndroidFont;

/**
 * The fonts of a chart's own texts.
 */
public class ChartFonts {

    private final TextTitle title;

    ChartFonts(TextTitle title) {
        this.title = title;
    }

    public void setTitleFont(AndroidFont font) {
        title.setFont(font);
    }
}
