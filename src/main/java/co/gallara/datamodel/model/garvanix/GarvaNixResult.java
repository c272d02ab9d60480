/*
 * Result for one subtopic that Gson fills from JSON and that can be carried in a Parcel: its id
 * and name, correct rate, correct and total counts, weak concepts and quizzes. The getters return
 * stored values without computing anything. The private Parcel constructor, reached through
 * CREATOR, reads the fields in the same order writeToParcel writes them.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GarvaNixResult implements Parcelable {

    @SerializedName("subtopic_id") private int mSubtopicId;
    @SerializedName("subtopic_name") private String mSubtopicName;
    /**
     * Kept as the double the JSON gives, with no scaling, unlike the percentage conversion in
     * AssessmentResult.
     */
    @SerializedName("correct_rate") private double mCorrectRate;
    @SerializedName("correct_count") private int mCorrectCount;
    @SerializedName("total_count") private int mTotalCount;
    @SerializedName("weak_concepts") private List<String> mWeakConcepts;
    @SerializedName("quizzes") private List<GarvaNixQuiz> mQuizzes;

    public GarvaNixResult() {
    }

    public int getSubtopicId() {
        return mSubtopicId;
    }

    public String getSubtopicName() {
        return mSubtopicName;
    }

    public double getCorrectRate() {
        return mCorrectRate;
    }

    public List<String> getWeakConcepts() {
        return mWeakConcepts;
    }

    public List<GarvaNixQuiz> getQuizzes() {
        return mQuizzes;
    }

    public int getCorrectCount() {
        return mCorrectCount;
    }

    public int getTotalCount() {
        return mTotalCount;
    }



    // Parcelable

    private GarvaNixResult(Parcel in) {
        mSubtopicId = in.readInt();
        mSubtopicName = in.readString();
        // The rate travels as a double, so no precision is lost; this read must stay between the
        // name and the counts to match writeToParcel.
        mCorrectRate = in.readDouble();
        mCorrectCount = in.readInt();
        mTotalCount = in.readInt();
        mWeakConcepts = in.createStringArrayList();
        // readList fills a list it is given, so one is created first; GarvaNixQuiz's class loader
        // lets the parcel find the quiz CREATOR.
        mQuizzes = new ArrayList<>();
        in.readList(mQuizzes, GarvaNixQuiz.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSubtopicId);
        dest.writeString(mSubtopicName);
        dest.writeDouble(mCorrectRate);
        dest.writeInt(mCorrectCount);
        dest.writeInt(mTotalCount);
        dest.writeStringList(mWeakConcepts);
        dest.writeList(mQuizzes);
    }

    public static final Creator<GarvaNixResult> CREATOR = new Creator<GarvaNixResult>() {
        @Override
        public GarvaNixResult createFromParcel(Parcel in) {
            return new GarvaNixResult(in);
        }

        @Override
        public GarvaNixResult[] newArray(int size) {
            return new GarvaNixResult[size];
        }
    };
}
