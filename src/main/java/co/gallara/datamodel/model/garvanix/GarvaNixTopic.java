/*
 * Topic that adds its concept names, a finish flag and a correct rate to the base Topic. Gson
 * fills it from JSON, and it can be carried in a Parcel, with the superclass part written and read
 * first.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.question.Topic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GarvaNixTopic extends Topic {

    @SerializedName("concepts") private List<String> mConcepts;
    @SerializedName("is_finish") private boolean mIsFinish;
    @SerializedName("correct_rate") private double mCorrectRate;

    public GarvaNixTopic() {
    }

    public List<String> getConcepts() {
        return mConcepts;
    }

    public boolean isFinish() {
        return mIsFinish;
    }

    public double getCorrectRate() {
        return mCorrectRate;
    }

    /**
     * The finish flag is the one field here that can change after loading; a new value travels
     * with the object if it is parceled afterwards.
     */
    public void setIsFinish(boolean finish) {
        mIsFinish = finish;
    }

    // Parcelable

    public GarvaNixTopic(Parcel in) {
        super(in);
        mConcepts = in.createStringArrayList();
        // The flag is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        mIsFinish = in.readByte() != 0;
        mCorrectRate = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(mConcepts);
        dest.writeByte((byte) (mIsFinish ? 1 : 0));
        dest.writeDouble(mCorrectRate);
    }

    public static final Parcelable.Creator<GarvaNixTopic> CREATOR = new Parcelable.Creator<GarvaNixTopic>() {
        @Override
        public GarvaNixTopic createFromParcel(Parcel in) {
            return new GarvaNixTopic(in);
        }

        @Override
        public GarvaNixTopic[] newArray(int size) {
            return new GarvaNixTopic[size];
        }
    };
}
