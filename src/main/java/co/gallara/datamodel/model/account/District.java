package co.gallara.datamodel.model.account;

import co.gallara.datamodel.model.basic.Displayable;

import com.google.gson.annotations.SerializedName;

/**
 * A district of a region: the first step of the school picker, shown by its name.
 */
public class District implements Displayable {
    @SerializedName("id") private int mId;
    @SerializedName("name") private String mName;

    @Override
    public String getDisplayValue() {
        return getName();
    }

    @Override
    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
