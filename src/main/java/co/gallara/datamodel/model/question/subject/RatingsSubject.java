/*
 * Holds one subject's rating summary for a tutor, which Gson fills from the JSON keys or which is
 * copied through a Parcel. RatingsCurriculum keeps an array of these and parcels them with
 * CREATOR.
 */
package co.gallara.datamodel.model.question.subject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A subject on a tutor's ratings: its name, icon, average rate and how many questions the tutor
 * answered in it.
 */
public class RatingsSubject implements Parcelable {
    @SerializedName("name") private String name;
    @SerializedName("icon_pic_url") private String iconPicUrl;
    /**
     * A float average, for example 4.5 for one 4-star and one 5-star rating; it is parcelled with
     * writeFloat and readFloat.
     */
    @SerializedName("average_rate") private float averageRate;
    @SerializedName("answer_count") private int answerCount;

    /**
     * Leaves every field at its default (null strings, a rate of 0 and a count of 0) for code that
     * fills them through the setters.
     */
    public RatingsSubject() {}

    /**
     * Reads the name, icon URL, rate and count in the order writeToParcel writes them, so the two
     * methods must change together.
     */
    protected RatingsSubject(Parcel in) {
        name = in.readString();
        iconPicUrl = in.readString();
        averageRate = in.readFloat();
        answerCount = in.readInt();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconPicUrl() { return iconPicUrl; }
    public void setIconPicUrl(String iconPicUrl) { this.iconPicUrl = iconPicUrl; }
    public float getAverageRate() { return averageRate; }
    public void setAverageRate(float averageRate) { this.averageRate = averageRate; }
    public int getAnswerCount() { return answerCount; }
    public void setAnswerCount(int answerCount) { this.answerCount = answerCount; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(iconPicUrl);
        dest.writeFloat(averageRate);
        dest.writeInt(answerCount);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<RatingsSubject> CREATOR = new Creator<RatingsSubject>() {
        @Override
        public RatingsSubject createFromParcel(Parcel in) { return new RatingsSubject(in); }

        @Override
        public RatingsSubject[] newArray(int size) { return new RatingsSubject[size]; }
    };
}
