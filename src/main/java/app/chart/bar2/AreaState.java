package app.chart.bar2;

import java.util.ArrayList;
import java.util.List;

import app.chart.core.draw.model.ChartOptions;

/**
 * The low and high points of a band being drawn.
 */
public class AreaState extends LineState {

    public List lowPoints = new ArrayList();
    public List highPoints = new ArrayList();

    public AreaState(ChartOptions options) {
        super(options);
    }
}
