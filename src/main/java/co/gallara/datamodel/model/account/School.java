/*
 * Describes a school read from JSON and exposes its name as the display value through Displayable.
 */
package co.gallara.datamodel.model.account;

import co.gallara.datamodel.model.basic.Displayable;

import com.google.gson.annotations.SerializedName;

public class School implements Displayable {
    @SerializedName("cover_url")
    private String mCoverUrl;

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("region")
    private Region mRegion;

    @SerializedName("total_time_used")
    private Integer mTotalTimeUsed;

    @SerializedName("final_score")
    private Integer mFinalScore;

    @SerializedName("final_rank")
    private Integer mFinalRank;

    @SerializedName("districts")
    private District mDistrict;

    public String getCoverUrl() {
        return mCoverUrl;
    }

    @Override
    public String getDisplayValue() {
        return getName();
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Treats the exact name "Unassigned School" as no school and returns null, so getDisplayValue
     * returns null too; any other name, including null, is returned as stored.
     */
    public String getName() {
        if (mName != null && mName.equals("Unassigned School")) {
            return null;
        }
        return mName;
    }

    public Region getRegion() {
        return mRegion;
    }

    public void setId(int id) {
        this.mId = id;
    }

    /**
     * Stores the name as given; setting "Unassigned School" still makes getName return null.
     */
    public void setName(String name) {
        this.mName = name;
    }
}
