/*
 * Holds one quiz concept, filled from JSON by Gson through the serialized names and passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must handle the
 * same fields in the same order. The correct, total and rate counts and the completed state all
 * come from the optional nested QuizStatisticsData. When that object is absent they fall back to
 * zero or false.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GarvaNixConcept implements Parcelable{
    public static final Creator<GarvaNixConcept> CREATOR = new Creator<GarvaNixConcept>() {
        @Override
        public GarvaNixConcept createFromParcel(Parcel in) {
            return new GarvaNixConcept(in);
        }

        @Override
        public GarvaNixConcept[] newArray(int size) {
            return new GarvaNixConcept[size];
        }
    };

    @SerializedName("id")
    private int mId;
    @SerializedName("concept_id")
    private String mQmsId;
    @SerializedName("name")
    private String mName;
    @SerializedName("subtopic_name")
    private String mSubtopicName;
    @SerializedName("is_checked")
    private Boolean mIsChecked;
    @SerializedName("quizzes_statistics_data")
    private QuizStatisticsData mStatisticData;
    @SerializedName("enable_study_guide")
    private Boolean mIsLannoZaEnabled;
    @SerializedName("exam_start_year")
    private int mExamStartYear;
    @SerializedName("exam_end_year")
    private int mExamEndYear;
    @SerializedName("show_count")
    private int mShowCount;

    /**
     * Has no serialized name. It is set through setCardColor and carried in parcels with the other
     * fields.
     */
    private int mCardColor;


    /**
     * Reads fields in exactly the order writeToParcel writes them. The two boolean flags always
     * come back as true or false, never null.
     */
    public GarvaNixConcept(Parcel in) {
        mId = in.readInt();
        mQmsId = in.readString();
        mName = in.readString();
        mSubtopicName = in.readString();
        mStatisticData = in.readParcelable(QuizStatisticsData.class.getClassLoader());
        mCardColor = in.readInt();
        mIsChecked = in.readByte() != 0x00;
        mIsLannoZaEnabled = in.readByte() != 0x00;
        mExamStartYear = in.readInt();
        mExamEndYear = in.readInt();
        mShowCount = in.readInt();
    }

    public int getCardColor() {
        return mCardColor;
    }

    /**
     * The id of the concept.
     */
    public String getConceptId() {
        return mQmsId;
    }

    public int getCorrectCount() {
        if (mStatisticData != null){
            return mStatisticData.getCorrect();
        }
        return 0;
    }

    /**
     * Integer percentage from the nested stats, where the divisor is correct plus fail plus skip
     * rather than the total. For example, 2 correct, 1 failed and 0 skipped gives 200 / 3 = 66.
     * Returns 0 when there are no stats.
     */
    public int getCorrectRate() {
        if (mStatisticData != null){
            return mStatisticData.getCorrectRate();
        }
        return 0;
    }

    public int getExamEndYear() {
        return mExamEndYear;
    }

    public int getExamStartYear() {
        return mExamStartYear;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getShowCount() {
        return mShowCount;
    }

    public String getSubtopicName() {
        return mSubtopicName;
    }

    /**
     * The total number of questions of this concept
     */
    public int getTotalCount() {
        if (mStatisticData != null){
            return mStatisticData.getTotal();
        }
        return 0;
    }

    public Boolean isChecked() {
        return mIsChecked;
    }

    /**
     * Indicate if the concept has been finished .
     */
    public boolean isCompleted(){
        // For example, 6 correct, 3 failed and 1 skipped against a total of 10 is complete.
        // Without stats the result is false, and with stats and a total of 0 it is always true.
        if (mStatisticData != null && mStatisticData.getCorrect() + mStatisticData.getFailCount() + mStatisticData.getSkipCount() >= mStatisticData.getTotal()){
            return true;
        }
        return false;
    }

    public Boolean isLannoZaEnabled() {
        return mIsLannoZaEnabled;
    }

    public void setCardColor(int cardColor) {
        mCardColor = cardColor;
    }

    public void setIsChecked(boolean isChecked) {
        mIsChecked = isChecked;
    }

    public void updateQuizStatisitcData(QuizStatisticsData quizStatisticsData) {
        // Copies only the correct, fail and skip counts and leaves the stored total unchanged.
        // When this concept has no stats object, the update is dropped rather than creating one.
        if (mStatisticData != null) {
            mStatisticData.setCorrectCount(quizStatisticsData.getCorrect());
            mStatisticData.setFailCount(quizStatisticsData.getFailCount());
            mStatisticData.setSkipCount(quizStatisticsData.getSkipCount());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mQmsId);
        dest.writeString(mName);
        dest.writeString(mSubtopicName);
        dest.writeParcelable(mStatisticData, flags);
        dest.writeInt(mCardColor);
        // Boolean.TRUE.equals turns a null flag into 0x00, so a flag that was null is read back as
        // false.
        dest.writeByte((byte) (Boolean.TRUE.equals(mIsChecked) ? 0x01 : 0x00));
        dest.writeByte((byte) (Boolean.TRUE.equals(mIsLannoZaEnabled) ? 0x01 : 0x00));
        dest.writeInt(mExamStartYear);
        dest.writeInt(mExamEndYear);
        dest.writeInt(mShowCount);
    }

    public GarvaNixConcept() {
    }
}
