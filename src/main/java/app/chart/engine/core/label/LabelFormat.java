package app.chart.engine.core.label;

import app.chart.engine.view.label.ItemLabel;

import com.veltalix.android.chart.data.CategoryDataset;

import java.text.NumberFormat;

/**
 * Labels an item with its value in the default number format; a null value has no label.
 */
public class LabelFormat implements ItemLabel {

    private final NumberFormat format = NumberFormat.getNumberInstance();

    public LabelFormat() {
    }

    @Override
    public String generateLabel(CategoryDataset dataset, int row, int column) {
        Number value = dataset.getValue(row, column);
        return value == null ? null : format.format(value);
    }
}
