/*
 * Extends RenderState with an int index, a flagged switch and a public Path. The static helpers
 * write a field on the given instance and return the value written, and getSize returns the index.
 */
package app.chart.bar2;

import app.chart.core.draw.model.ChartOptions;

import android.graphics.Path;

public class FlaggedPathSeries extends RenderState {

    private int index;
    private boolean flagged;
    public Path path;

    public FlaggedPathSeries(ChartOptions options) {
        super(options);
    }

    static int getIndex(FlaggedPathSeries inst) {
        return inst.index;
    }

    static int setIndex(FlaggedPathSeries inst, int index) {
        inst.index = index;
        return index;
    }

    static boolean setFlagged(FlaggedPathSeries inst, boolean flagged) {
        inst.flagged = flagged;
        return flagged;
    }

    /**
     * Despite its name, this only stores i as the index.
     */
    public void indexOf(int i) {
        index = i;
    }

    public void setFlagged(boolean t) {
        flagged = t;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getSize() {
        return index;
    }
}
