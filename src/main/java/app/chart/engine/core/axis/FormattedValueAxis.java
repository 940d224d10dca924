package app.chart.engine.core.axis;

import app.chart.core.view.axis.ValueAxis;

import java.text.NumberFormat;

/**
 * A value axis whose tick labels follow a number format.
 */
public class FormattedValueAxis extends ValueAxis {

    private NumberFormat valueFormat;

    /** The tick label format; null uses the default number format. */
    public void setValueFormat(NumberFormat valueFormat) {
        this.valueFormat = valueFormat;
    }

    public String formatValue(double value) {
        return (valueFormat != null ? valueFormat : NumberFormat.getNumberInstance()).format(value);
    }
}
