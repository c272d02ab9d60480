/*
 * Subject from the exam coach list that adds its topics and an image URL to the base Subject. Gson
 * fills it from JSON, and it can be carried in a Parcel. The parcel layout puts the superclass
 * part first, then the topic list, then the image URL.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.question.subject.Subject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GarvaNixSubject extends Subject {

    @SerializedName("exam_coach_subtopics") private List<GarvaNixTopic> mGarvaNixTopics;
    @SerializedName("image_url") private String mImageUrl;

    public GarvaNixSubject() {
    }

    public List<GarvaNixTopic> getGarvaNixTopics() {
        return mGarvaNixTopics;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    // Parcelable

    public GarvaNixSubject(Parcel in) {
        // super(in) consumes the part that super.writeToParcel wrote, so the reads below must come
        // after it and keep the same order as the writes that follow super.writeToParcel.
        super(in);
        mGarvaNixTopics = new ArrayList<>();
        // Topics are written with writeList, so GarvaNixTopic's class loader is needed to find
        // its CREATOR.
        in.readList(mGarvaNixTopics, GarvaNixTopic.class.getClassLoader());
        mImageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so its constructor finds its own fields at the start of the
        // parcel.
        super.writeToParcel(dest, flags);
        dest.writeList(mGarvaNixTopics);
        dest.writeString(mImageUrl);
    }

    /**
     * Declared here so unparceling builds an GarvaNixSubject through the constructor above.
     */
    public static final Parcelable.Creator<GarvaNixSubject> CREATOR = new Parcelable.Creator<GarvaNixSubject>() {
        @Override
        public GarvaNixSubject createFromParcel(Parcel in) {
            return new GarvaNixSubject(in);
        }

        @Override
        public GarvaNixSubject[] newArray(int size) {
            return new GarvaNixSubject[size];
        }
    };


}
