package chart.label;

/**
 * Flags the label code reads.
 */
public class LabelFlags {

    // read by the drawing code to choose its branches
    public static boolean singlePass = false;
}
