/*
 * Holds one topic's id, name, remaining and total question counts, pass count and a new-topic
 * flag. Gson fills it from JSON, and it is copied across Android components as a Parcel.
 * getPercentage turns the pass and total counts into a whole-number percentage, and setIsNewTopic
 * is the one setter.
 */
package co.gallara.datamodel.model.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Topic implements Parcelable {
    private int id;
    private String name;

    @SerializedName("left_in_topic")
    private int leftInTopic;

    @SerializedName("new_tag")
    private boolean newTag;

    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("pass_count")
    private int passCount;

    public int getId() {
        return id;
    }

    public int getLeftInTopic() {
        return leftInTopic;
    }

    public String getName() {
        return name;
    }

    public int getPercentage() {
        // 100 * passCount / totalCount is integer arithmetic, so the division already truncates
        // before Math.floor sees it: 7 passes out of 9 gives 700 / 9 = 77. A zero total returns 0
        // instead of dividing by zero.
        return totalCount == 0 ? 0 : (int) Math.floor(100 * passCount / totalCount);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isNewTopic() {
        return newTag;
    }

    public void setIsNewTopic(boolean isNewTopic) {
        this.newTag = isNewTopic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the reads in Topic(Parcel), including the byte used for newTag.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.leftInTopic);
        dest.writeByte(this.newTag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.passCount);
    }

    public Topic() {
    }

    protected Topic(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.leftInTopic = in.readInt();
        this.newTag = in.readByte() != 0;
        this.totalCount = in.readInt();
        this.passCount = in.readInt();
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
