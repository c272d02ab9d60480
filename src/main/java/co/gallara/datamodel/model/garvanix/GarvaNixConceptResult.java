/*
 * Concept-level result that Gson fills from JSON and that can be carried in a Parcel: an id and a
 * name, two finish flags, the current concept and a list of related concepts. writeToParcel and
 * the private Parcel constructor must agree on field order. The booleans are stored as single
 * bytes, the current concept as a nested Parcelable and the related concepts as a generic list.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GarvaNixConceptResult implements Parcelable {

    @SerializedName("id") private int mId;
    @SerializedName("name") private String mName;
    @SerializedName("subtopic_is_finish") private boolean mSubtopicIsFinish;
    @SerializedName("total_subtopic_is_finish") private boolean mTotalSubtopicIsFinish;
    @SerializedName("current_concept") private GarvaNixConcept mCurrentConcept;
    /**
     * Stays null when Gson finds no related_concepts key; after unparceling, it is the list the
     * constructor created.
     */
    @SerializedName("related_concepts") private List<GarvaNixConcept> mRelatedConcepts = null;

    public GarvaNixConceptResult() {
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean getSubtopicIsFinish() {
        return mSubtopicIsFinish;
    }

    public boolean getTotalSubtopicIsFinish() {
        return mTotalSubtopicIsFinish;
    }

    public GarvaNixConcept getCurrentConcept() {
        return mCurrentConcept;
    }

    public List<GarvaNixConcept> getRelatedConcepts() {
        return mRelatedConcepts;
    }

    // Parcelable interface

    private GarvaNixConceptResult(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        // Parcel has no boolean reader, so each flag comes back as a byte in which any nonzero
        // value means true, matching the 1 or 0 that writeToParcel stores.
        mSubtopicIsFinish = in.readByte() != 0;
        mTotalSubtopicIsFinish = in.readByte() != 0;
        // GarvaNixConcept's class loader is passed so its CREATOR can be found.
        mCurrentConcept = in.readParcelable(GarvaNixConcept.class.getClassLoader());
        mRelatedConcepts = new ArrayList<>();
        in.readList(mRelatedConcepts, GarvaNixConcept.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeByte((byte) (mSubtopicIsFinish ? 1 : 0));
        dest.writeByte((byte) (mTotalSubtopicIsFinish ? 1 : 0));
        // writeParcelable records the concept's class name along with its data, which
        // readParcelable in the constructor needs to pick the right CREATOR.
        dest.writeParcelable(mCurrentConcept, flags);
        dest.writeList(mRelatedConcepts);
    }

    public static final Creator<GarvaNixConceptResult> CREATOR = new Creator<GarvaNixConceptResult>() {
        @Override
        public GarvaNixConceptResult createFromParcel(Parcel in) {
            return new GarvaNixConceptResult(in);
        }

        @Override
        public GarvaNixConceptResult[] newArray(int size) {
            return new GarvaNixConceptResult[size];
        }
    };

}
