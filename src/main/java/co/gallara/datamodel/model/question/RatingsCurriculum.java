/*
 * Holds one curriculum entry of a tutor's ratings, which Gson fills from the JSON keys or which is
 * rebuilt from a Parcel. Its subjects are kept as an array of RatingsSubject, and each one is
 * parcelled in turn through that class's CREATOR.
 */
package co.gallara.datamodel.model.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import co.gallara.datamodel.model.question.subject.RatingsSubject;

/**
 * A curriculum on a tutor's ratings: how many questions the tutor answered in it and the ratings
 * per subject.
 */
public class RatingsCurriculum implements Parcelable {
    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("answer_count") private int answerCount;
    @SerializedName("subjects") private RatingsSubject[] subjects;

    /**
     * Builds an entry with only the id and name set; answerCount stays 0 and subjects stays null
     * until the setters fill them.
     */
    public RatingsCurriculum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later read.
     */
    protected RatingsCurriculum(Parcel in) {
        id = in.readInt();
        name = in.readString();
        answerCount = in.readInt();
        // createTypedArray returns null when writeTypedArray was given a null subjects array, so
        // getSubjects can be null after a round trip.
        subjects = in.createTypedArray(RatingsSubject.CREATOR);
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public int getAnswerCount() { return answerCount; }
    public void setAnswerCount(int answerCount) { this.answerCount = answerCount; }
    public RatingsSubject[] getSubjects() { return subjects; }
    public void setSubjects(RatingsSubject[] subjects) { this.subjects = subjects; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(answerCount);
        dest.writeTypedArray(subjects, flags);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<RatingsCurriculum> CREATOR = new Creator<RatingsCurriculum>() {
        @Override
        public RatingsCurriculum createFromParcel(Parcel in) { return new RatingsCurriculum(in); }

        @Override
        public RatingsCurriculum[] newArray(int size) { return new RatingsCurriculum[size]; }
    };
}
