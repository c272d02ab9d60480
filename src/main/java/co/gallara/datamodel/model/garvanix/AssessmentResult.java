/*
 * Assessment summary that Gson fills from JSON and that can be passed between Android components
 * as a Parcelable. Besides plain getters, it derives two kinds of figures: a correct rate
 * converted from a decimal string to a whole percentage, and three win percentages that relate a
 * count field to the total count. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, including the nested concept history and quiz lists, so the two
 * methods must change together.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssessmentResult implements Parcelable {
    /**
     * Divisor shared by the three win-percentage getters.
     */
    @SerializedName("total_count") private int mTotalCount;
    /**
     * Kept as the raw JSON string; getCorrectRate parses it again on each call.
     */
    @SerializedName("correct_rate") private String mCorrectRate;
    @SerializedName("correct_rate_lte_count") private int mCorrectRateLteCount;
    @SerializedName("level") private int mLevel;
    @SerializedName("level_lte_count") private int mLevelLteCount;
    @SerializedName("time_spent") private String mTimeSpent;
    @SerializedName("time_spent_gte_count") private int mTimeSpentGteCount;
    @SerializedName("all_concepts") private List<String> mAllConcepts;
    @SerializedName("mastered_concepts") private List<String> mMasteredConcepts;
    @SerializedName("learning_concepts") private List<String> mLearningConcepts;
    @SerializedName("concept_history") private List<ConceptRecord> mConceptHistory;
    @SerializedName("quizzes") private List<GarvaNixQuiz> mQuizzes;
    @SerializedName("question_count") private int mQuestionCount;

    public AssessmentResult() {
    }

    /**
     * Parses the stored decimal string and scales it to a whole percentage, truncating toward
     * zero, so "0.5" becomes 50. A string that is not a number is logged and yields -1, which
     * marks an unparsable rate.
     */
    public int getCorrectRate() {
        int rate;
        try{
            rate = (int) (Float.valueOf(mCorrectRate) * 100);
        }catch (NumberFormatException e){
            e.printStackTrace();
            rate = -1;
        }
        return rate;
    }

    public int getCorrectRateLteCount() {
        return mCorrectRateLteCount;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getLevelLteCount() {
        return mLevelLteCount;
    }

    public String getTimeSpent() {
        return mTimeSpent;
    }

    public int getTimeSpentGteCount() {
        return mTimeSpentGteCount;
    }

    public List<String> getAllConcepts() {
        return mAllConcepts;
    }

    public List<String> getMasteredConcepts() {
        return mMasteredConcepts;
    }

    public List<String> getLearningConcepts() {
        return mLearningConcepts;
    }

    public List<GarvaNixQuiz> getQuizzes() {
        return mQuizzes;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * Integer division happens before Math.floor, so the value is already truncated. With
     * mLevelLteCount 37 and mTotalCount 50, 3700 / 50 gives 74, and the string "74" is returned.
     * The other two win-percentage getters work the same way with their own counts.
     */
    public String getLevelWinPercentage () {
        return String.valueOf((int)Math.floor(mLevelLteCount*100/mTotalCount));
    }

    public String getCorrectWinPercentage () {
        return String.valueOf((int)Math.floor(mCorrectRateLteCount*100/mTotalCount));
    }

    public String getTimeWinPercentage () {
        return String.valueOf((int)Math.floor(mTimeSpentGteCount*100/mTotalCount));
    }

    public List<ConceptRecord> getConceptHistory() {
        return mConceptHistory;
    }

    public int getQuestionCount() {
        return mQuestionCount;
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the parcel layout and must match the read order in the Parcel
        // constructor, field for field.
        dest.writeInt(mTotalCount);
        dest.writeString(mCorrectRate);
        dest.writeInt(mCorrectRateLteCount);
        dest.writeInt(mLevel);
        dest.writeInt(mLevelLteCount);
        dest.writeString(mTimeSpent);
        dest.writeInt(mTimeSpentGteCount);
        dest.writeStringList(mAllConcepts);
        dest.writeStringList(mMasteredConcepts);
        dest.writeStringList(mLearningConcepts);
        // Written with writeList so the constructor's readList can read them back
        dest.writeList(mConceptHistory);
        dest.writeList(mQuizzes);
        dest.writeInt(mQuestionCount);
    }

    public AssessmentResult(Parcel in) {
        mTotalCount = in.readInt();
        mCorrectRate = in.readString();
        mCorrectRateLteCount = in.readInt();
        mLevel = in.readInt();
        mLevelLteCount = in.readInt();
        mTimeSpent = in.readString();
        mTimeSpentGteCount = in.readInt();
        // createStringArrayList pairs with writeStringList and allocates the list itself, unlike
        // readList below, which fills a list the caller has created.
        mAllConcepts = in.createStringArrayList();
        mMasteredConcepts = in.createStringArrayList();
        mLearningConcepts = in.createStringArrayList();
        // readList appends into the list passed in, so an empty one is created first; the class
        // loader lets the parcel find each element's CREATOR.
        mConceptHistory = new ArrayList<>();
        in.readList(mConceptHistory, ConceptRecord.class.getClassLoader());
        mQuizzes = new ArrayList<>();
        in.readList(mQuizzes, GarvaNixQuiz.class.getClassLoader());
        mQuestionCount = in.readInt();
    }

    /**
     * The Android framework uses this to unparcel instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<AssessmentResult> CREATOR = new Creator<AssessmentResult>() {
        @Override
        public AssessmentResult createFromParcel(Parcel in) {
            return new AssessmentResult(in);
        }

        @Override
        public AssessmentResult[] newArray(int size) {
            return new AssessmentResult[size];
        }
    };
}
