package app.chart.shape.label;

import java.text.MessageFormat;
import java.text.NumberFormat;

import com.veltalix.android.chart.data.PieDataset;

/**
 * Makes the label of a pie section from a MessageFormat pattern: {0} is the section's key, {1}
 * its value and {2} its percentage of the total, such as "31%".
 */
public class LabelGenerator {

    private final String pattern;

    public LabelGenerator(String pattern) {
        this.pattern = pattern;
    }

    /**
     * The label of the section at the index. With a total of zero every section is 0%.
     */
    public String generateSectionLabel(PieDataset dataset, int section) {
        Number value = dataset.getValue(section);
        double total = getTotal(dataset);
        double share = value == null || total <= 0 ? 0 : value.doubleValue() / total;
        return MessageFormat.format(pattern, String.valueOf(dataset.getKey(section)),
                value == null ? "" : NumberFormat.getNumberInstance().format(value),
                NumberFormat.getPercentInstance().format(share));
    }

    /**
     * The sum of the dataset's positive values.
     */
    public static double getTotal(PieDataset dataset) {
        double total = 0;
        for (int i = 0; i < dataset.getItemCount(); i++) {
            Number value = dataset.getValue(i);
            if (value != null && value.doubleValue() > 0) {
                total += value.doubleValue();
            }
        }
        return total;
    }
}
