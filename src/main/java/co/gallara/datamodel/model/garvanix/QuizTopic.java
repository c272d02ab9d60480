/*
 * Extends Topic with a color, subtopics, statistics and an attempt count read by Gson, and derives
 * rates and totals from the statistics object. The Parcel constructor and writeToParcel both
 * handle the superclass first and then the extra fields in the same order. Changing one of them
 * means changing the other to match.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import co.gallara.datamodel.model.question.Topic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizTopic extends Topic {
    @SerializedName("bg_color")
    private String mColor;

    @SerializedName("subtopics")
    private List<Subtopic> mSubtopics;
    /**
     * Gson accepts either key name for this field.
     */
    @SerializedName(
            value = "quizzes_statistics_data",
            alternate = "statistics_data")
    private QuizStatisticsData mStatisticsData;
    @SerializedName("quizzies_do_count")
    private String mDoCount;

    public QuizTopic() {
    }

    public QuizTopic(Parcel in) {
        super(in);
        mSubtopics = in.createTypedArrayList(Subtopic.CREATOR);
        mStatisticsData = in.readParcelable(QuizStatisticsData.class.getClassLoader());
        mDoCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mSubtopics);
        dest.writeParcelable(mStatisticsData, flags);
        dest.writeString(mDoCount);
    }

    public List<Subtopic> getSubtopics() {
        return mSubtopics;
    }

    public void setSubtopics(List<Subtopic> subtopics) {
        this.mSubtopics = subtopics;
    }

    /**
     * When statistics are absent, each derived value falls back to 0 or false rather than failing.
     */
    public int getCorrectRate() {
        return mStatisticsData != null ? mStatisticsData.getCorrectRate() : 0;
    }

    public int getCompleteRate() {
        // The done count is the total minus the superclass's remaining count. For example, a total
        // of 8 with 3 left gives 5 * 100 / 8 = 62 by integer division. A total of 0 returns 0 so
        // the division is never reached.
        if (mStatisticsData != null && mStatisticsData.getTotal() > 0) {
            return (int) Math.ceil((float) ((mStatisticsData.getTotal() - getLeftInTopic()) * 100 / mStatisticsData.getTotal()));
        }

        return 0;
    }

    public String getDoCount() {
        return TextUtils.isEmpty(mDoCount) ? "0" : mDoCount;
    }

    @Override
    public int getTotalCount() {
        return mStatisticsData != null ? mStatisticsData.getTotal() : 0;
    }

    public String getColor() {
        return mColor;
    }

    public boolean isCompleted() {
        return mStatisticsData != null && mStatisticsData.isCompleted();
    }

    public static final Parcelable.Creator<QuizTopic> CREATOR = new Parcelable.Creator<QuizTopic>() {
        public QuizTopic createFromParcel(Parcel in) {
            return new QuizTopic(in);
        }

        public QuizTopic[] newArray(int size) {
            return new QuizTopic[size];
        }
    };
}
