package co.gallara.datamodel.model.garvanix;

/**
 * Interface for display as line chart.
 */
public interface LineChartDisplayable {

    /**
     * Each chart point supplies a label and an integer value.
     */
    String getLabel();

    int getValue();

}
