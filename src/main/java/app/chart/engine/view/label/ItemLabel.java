package app.chart.engine.view.label;

import com.veltalix.android.chart.data.CategoryDataset;

/**
 * Makes the text of an item's label.
 */
public interface ItemLabel {

    String generateLabel(CategoryDataset dataset, int row, int column);
}
