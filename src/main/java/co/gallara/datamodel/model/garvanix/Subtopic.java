/*
 * A subtopic with progress counts, feature flags, nested statistics and an optional topic, mapped
 * from JSON by Gson and passed through parcels. Topic getters return 0 or null when no topic is
 * set, and topic setters create one on first use. Quiz completion is delegated to the nested
 * statistics. The parcel carries id, left count, name, four flags and the statistics, in that
 * order.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Subtopic implements Parcelable {
    public static final Creator<Subtopic> CREATOR = new Creator<Subtopic>() {
        @Override
        public Subtopic createFromParcel(Parcel in) {
            return new Subtopic(in);
        }

        @Override
        public Subtopic[] newArray(int size) {
            return new Subtopic[size];
        }
    };

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("topic")
    private Topic mTopic;
    @SerializedName("enable_study_guide")
    private boolean mIsEnableLannoZa;
    @SerializedName("enable_assessment")
    private boolean mIsEnableAssessment;
    @SerializedName("completed_quizzes_user_count")
    private int mCompletedQuizzesUserCount;
    @SerializedName("left_in_subtopic")
    private int mLeftCount;
    @SerializedName("is_completed")
    private boolean mIsAssessmentCompleted;
    @SerializedName("is_show_quizzes")
    private boolean mIsShowQuizzes;
    @SerializedName("statistics_data")
    private QuizStatisticsData mStatisticData;
    /**
     * Has no serialized name. It is set through setEnableAcademy and carried in parcels.
     */
    private boolean mIsEnableAcademy;

    public Subtopic(int mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    /**
     * Reads in the same order writeToParcel writes, so a change on one side must be made on the
     * other.
     */
    public Subtopic(Parcel in) {
        mId = in.readInt();
        mLeftCount = in.readInt();
        mName = in.readString();
        mIsAssessmentCompleted = in.readByte() != 0x00;
        mIsEnableAssessment = in.readByte() != 0x00;
        mIsEnableLannoZa = in.readByte() != 0x00;
        mIsEnableAcademy = in.readByte() != 0x00;
        mStatisticData = in.readParcelable(QuizStatisticsData.class.getClassLoader());
    }

    public String getColor() {
        return mTopic != null ? mTopic.bgColor : null;
    }

    public int getCompletedUserCount() {
        return mCompletedQuizzesUserCount;
    }

    public int getId() {
        return mId;
    }

    public int getLeftCount() {
        return mLeftCount;
    }

    public String getName() {
        return mName;
    }

    public QuizStatisticsData getStatisticData() {
        return mStatisticData;
    }

    public int getTopicId() {
        return mTopic != null ? mTopic.id : 0;
    }

    public String getTopicName() {
        return mTopic != null ? mTopic.name : null;
    }

    public boolean isAssessmentCompleted() {
        return mIsAssessmentCompleted;
    }

    public boolean isEnableAcademy() {
        return mIsEnableAcademy;
    }

    public boolean isEnableAssessment() {
        return mIsEnableAssessment;
    }

    public boolean isEnableLannoZa() {
        return mIsEnableLannoZa;
    }

    /**
     * False when there are no statistics. Otherwise it is true once pass plus fail plus skip
     * reaches the total, for example 4 + 1 + 0 against a total of 5.
     */
    public boolean isQuizzesCompleted() {
        return mStatisticData != null && mStatisticData.isCompleted();
    }

    public void setAssessmentCompleted(boolean completed) {
        mIsAssessmentCompleted = completed;
    }

    public void setEnableAcademy(boolean enableAcademy) {
        mIsEnableAcademy = enableAcademy;
    }

    /**
     * Creates an empty Topic on first use. Setting only the id therefore leaves the topic's name
     * and colour null.
     */
    public void setTopicId(int topicId) {
        if (mTopic == null) {
            mTopic = new Topic();
        }
        mTopic.id = topicId;
    }

    public void setTopicName(String topicName) {
        if (mTopic == null) {
            mTopic = new Topic();
        }
        mTopic.name = topicName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mLeftCount);
        dest.writeString(mName);
        dest.writeByte((byte) (mIsAssessmentCompleted ? 0x01 : 0x00));
        dest.writeByte((byte) (mIsEnableAssessment ? 0x01 : 0x00));
        dest.writeByte((byte) (mIsEnableLannoZa ? 0x01 : 0x00));
        dest.writeByte((byte) (mIsEnableAcademy ? 0x01 : 0x00));
        dest.writeParcelable(mStatisticData, flags);
    }

    public Subtopic() {
    }

    /**
     * Inner class whose fields are read and written directly by the enclosing getters and setters.
     * bg_color maps to bgColor.
     */
    class Topic {
        int id;
        String name;
        @SerializedName("bg_color")
        String bgColor;
    }
}
