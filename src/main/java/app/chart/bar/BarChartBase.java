package app.chart.bar;

/**
 * A switch of the series selection; 0 searches the whole index table.
 */
class BarChartBase {

    static int flowFlag = 0;
}
