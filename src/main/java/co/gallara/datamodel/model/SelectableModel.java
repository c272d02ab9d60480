/*
 * Holds a subclass's selection flag, which starts unset and reads as false until set.
 */
package co.gallara.datamodel.model;

public abstract class SelectableModel {
    private Boolean mIsSelected;

    public boolean getIsSelected() {
        return mIsSelected != null && mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }
}
