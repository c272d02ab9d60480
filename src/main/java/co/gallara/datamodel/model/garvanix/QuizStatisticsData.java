package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcel order is total, pass, fail, skip, and writer and reader must match.
 */
public class QuizStatisticsData implements Parcelable {
    public static final Creator<QuizStatisticsData> CREATOR = new Creator<QuizStatisticsData>() {
        @Override
        public QuizStatisticsData createFromParcel(Parcel in) {
            return new QuizStatisticsData(in);
        }

        @Override
        public QuizStatisticsData[] newArray(int size) {
            return new QuizStatisticsData[size];
        }
    };

    @SerializedName("total_count")
    private int mTotalCount;
    @SerializedName("fail_count")
    private int mFailCount;
    @SerializedName("pass_count")
    private int mPassCount;
    @SerializedName("skipped_count")
    private int mSkipCount;

    /**
     * Leaves every count at 0.
     */
    public QuizStatisticsData(){}

    /**
     * @param passCount The total number of questions that have been answered correctly.
     * @param failCount The total number of questions that have been answered wrongly.
     * @param skipCount The total number of questions that have been skipped.
     */
    public QuizStatisticsData(int passCount, int failCount, int skipCount) {
        mPassCount = passCount;
        mFailCount = failCount;
        mSkipCount = skipCount;
    }
    public QuizStatisticsData(Parcel in) {
        mTotalCount = in.readInt();
        mPassCount = in.readInt();
        mFailCount = in.readInt();
        mSkipCount = in.readInt();
    }

    /**
     * The total number of questions that have been answered correctly.
     */
    public int getCorrect() {
        return mPassCount;
    }

    /**
     * Get the correct rate in integer. e.g. 75
     */
    public int getCorrectRate() {
        // The denominator is the answered questions, not mTotalCount.
        int totalCount = mPassCount + mFailCount + mSkipCount ;
        if (totalCount == 0){
            return 0;
        } else {
            // Multiplication and division are done in int before the cast, so the result is
            // already truncated. For example, 2 correct out of 3 answered gives 200 / 3 = 66.
            double rate = mPassCount * 100 / totalCount;
            return (int) Math.floor(rate);
        }
    }

    /**
     * The total number of questions that have been answered wrongly.
     */
    public int getFailCount() {
        return mFailCount;
    }

    public int getSkipCount() {
        return mSkipCount;
    }

    public int getTotal() {
        return mTotalCount;
    }

    /**
     * Indicate if total questions have been answered.
     * @return true if total question <= passed count + failed count + skipped count, otherwise false
     */
    public boolean isCompleted() {
        // An object with a total of 0 always counts as completed.
        return mTotalCount <= mPassCount + mFailCount + mSkipCount;
    }

    /**
     * None of the setters change the total.
     */
    public void setCorrectCount(int correctCount) {
        mPassCount = correctCount;
    }

    public void setFailCount(int failedCount) {
        mFailCount = failedCount;
    }

    public void setSkipCount(int skipCount) {
        mSkipCount = skipCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTotalCount);
        dest.writeInt(mPassCount);
        dest.writeInt(mFailCount);
        dest.writeInt(mSkipCount);
    }
}
