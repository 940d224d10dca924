package app.chart.bar;

/**
 * Switches the bar renderers read; 0 is their normal drawing.
 */
class RenderFlags {

    static int mode = 0;
    static int flag = 0;
}
