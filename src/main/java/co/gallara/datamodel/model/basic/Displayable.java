/*
 * Contract for types that expose a display string and an integer id.
 */
package co.gallara.datamodel.model.basic;

public interface Displayable {
    String getDisplayValue();

    int getId();
}
