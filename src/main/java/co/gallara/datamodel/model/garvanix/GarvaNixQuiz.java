/*
 * Extends the base Quiz with subject, subtopic and practice ids plus concept and subtopic lists,
 * writing its own fields to the parcel after the base class's. getConceptIds prefers the explicit
 * id list and otherwise collects ids from the concept objects. The study-guide flag is answered
 * from the first subtopic.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.question.Quiz;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GarvaNixQuiz extends Quiz {
    public static final Parcelable.Creator<GarvaNixQuiz> CREATOR = new Parcelable.Creator<GarvaNixQuiz>() {
        @Override
        public GarvaNixQuiz createFromParcel(Parcel in) {
            return new GarvaNixQuiz(in);
        }

        @Override
        public GarvaNixQuiz[] newArray(int size) {
            return new GarvaNixQuiz[size];
        }
    };

    @SerializedName("subtopic_id")
    private int mSubtopicId;
    @SerializedName("subject_id")
    private int mSubjectId;
    @SerializedName("today_practice_id")
    private int mPracticeId;
    @SerializedName("concept_ids")
    private List<String> mConceptIds;
    @SerializedName("related_concept_suggestion")
    private List<GarvaNixConcept> mSuggestedConcepts;
    @SerializedName("subtopics")
    private List<Subtopic> mSubtopics;
    @SerializedName("concepts")
    private List<GarvaNixConcept> mConcepts;
    @SerializedName("enable_study_guide")
    private boolean mEnableLannoZa;


    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Always returns a new list, so callers can change it without touching this quiz. For example,
     * with no concept_ids but two concepts, it returns those two concepts' ids in list order. With
     * neither, it returns an empty list.
     */
    public ArrayList<String> getConceptIds() {
        if (mConceptIds != null && mConceptIds.size() > 0) {
            ArrayList<String> conceptIds = new ArrayList<>();
            conceptIds.addAll(mConceptIds);
            return conceptIds;
        }
        if (mConcepts != null && mConcepts.size() > 0) {
            ArrayList<String> conceptIds = new ArrayList<>();
            for (GarvaNixConcept concept : mConcepts) {
                conceptIds.add(concept.getConceptId());
            }
            return conceptIds;
        }
        return new ArrayList<>();
    }

    public List<GarvaNixConcept> getConcepts() {
        return mConcepts;
    }

    public int getPracticeId() {
        return mPracticeId;
    }

    public int getSubjectId() {
        return mSubjectId;
    }

    public int getSubtopicId() {
        return mSubtopicId;
    }

    public List<GarvaNixConcept> getSuggestedConcepts() {
        return mSuggestedConcepts;
    }

    /**
     * Reads the first subtopic's flag, not mEnableLannoZa, and returns false when there are no
     * subtopics.
     */
    public boolean isEnableLannoZa() {
        if (mSubtopics != null && !mSubtopics.isEmpty()) {
            return mSubtopics.get(0).isEnableLannoZa();
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first and the parcel constructor calls super(in) first. Both sides
        // must therefore keep this exact field order, including mSubtopics after the flag byte.
        super.writeToParcel(dest, flags);
        dest.writeInt(mSubtopicId);
        dest.writeInt(mSubjectId);
        dest.writeInt(mPracticeId);
        dest.writeStringList(mConceptIds);
        dest.writeTypedList(mSuggestedConcepts);
        dest.writeTypedList(mConcepts);
        dest.writeByte((byte) (mEnableLannoZa ? 0x01 : 0x00));
        dest.writeTypedList(mSubtopics);
    }

    public GarvaNixQuiz() {
    }

    /**
     * Each list is rebuilt with its element type's CREATOR. The order mirrors writeToParcel field
     * by field.
     */
    public GarvaNixQuiz(Parcel in) {
        super(in);
        mSubtopicId = in.readInt();
        mSubjectId = in.readInt();
        mPracticeId = in.readInt();
        mConceptIds = in.createStringArrayList();
        mSuggestedConcepts = in.createTypedArrayList(GarvaNixConcept.CREATOR);
        mConcepts = in.createTypedArrayList(GarvaNixConcept.CREATOR);
        mEnableLannoZa = in.readByte() != 0x00;
        mSubtopics = in.createTypedArrayList(Subtopic.CREATOR);
    }
}
