/*
 * Represents one quiz question: its answer options, correct answer, the user's chosen answer, and
 * details such as subject, topic and source exam. Gson fills the fields from the JSON keys named
 * in each SerializedName annotation, and the getters expose them. A missing exam, paper name or
 * year list comes back as an empty string. writeToParcel and Quiz(Parcel) copy the object across
 * Android components, so both must keep one field order. Subject and Topic travel inside it as
 * nested Parcelables.
 */
package co.gallara.datamodel.model.question;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import co.gallara.datamodel.model.question.subject.Subject;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Quiz implements Parcelable {

    @SerializedName("qz_id")
    private String mId;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("images")
    private List<String> mQuestionImages;
    @SerializedName("ans_text")
    private List<String> mAnswerTexts;
    @SerializedName("ans_images")
    private List<String> mAnswerImages;
    @SerializedName("ft_size")
    private int mFontSize;
    @SerializedName("correct_ans")
    private int mCorrectAnswer;
    @SerializedName("explanation")
    private String mExplanation;
    /**
     * Starts true, and because Quiz has a no-argument constructor, Gson keeps this default when
     * the JSON has no has_latex key.
     */
    @SerializedName("has_latex")
    private boolean mHasLatex = true;
    @SerializedName("pass_percentage")
    private float mPassPercentage;
    @SerializedName("subject")
    private Subject mSubject;
    @SerializedName("topic")
    private Topic mTopic;
    @SerializedName("is_bookmark")
    private boolean mIsBookmark;
    @SerializedName("from_exam")
    private String mFromExam;
    @SerializedName("from_year")
    private List<String> mFromYear;
    @SerializedName("paper_name")
    private String mPaperName;
    /**
     * Boxed so that null can mean no answer has been given; isCorrect and the Parcel code both
     * rely on that.
     */
    @SerializedName("user_answer")
    private Integer mUserAnswer;
    @SerializedName("explanation_image")
    private String mExplanationImage;
    @SerializedName("is_mark")
    private boolean mIsHighlight;

    public List<String> getAnswerImages() {
        return mAnswerImages;
    }

    public List<String> getAnswerText() {
        return mAnswerTexts;
    }

    public int getCorrectAnswer() {
        return mCorrectAnswer;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getExplanation() {
        return mExplanation;
    }

    public String getExplanationImage() {
        return mExplanationImage;
    }

    public String getFromExam() {
        return null != mFromExam ? mFromExam:"";
    }

    /**
     * Joins the years with a comma and a space, so ["A", "B"] gives "A, B"; a null or empty list
     * gives an empty string rather than null.
     */
    public String getFromYear() {
        return null != mFromYear && mFromYear.size() > 0 ? TextUtils.join(", ", mFromYear) : "";
    }

    public String getId() {
        return mId;
    }

    public List<String> getImages() {
        return mQuestionImages;
    }

    public boolean getIsLatex() {
        return mHasLatex;
    }

    public int getLatexSize() {
        return mFontSize;
    }

    public String getPaperName() {
        return null != mPaperName ? mPaperName : "";
    }

    public float getPassPercentage() {
        return mPassPercentage;
    }

    public Subject getSubject() {
        return mSubject;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public Integer getUserAnswer() {
        return mUserAnswer;
    }

    public boolean isBookmark() {
        return mIsBookmark;
    }

    /**
     * The null check must come first, because comparing the Integer with the int from
     * getCorrectAnswer unboxes it, which throws on null. With a user answer of 2 and a correct
     * answer of 2 the result is true, and with no answer it is false.
     */
    public boolean isCorrect() {
        return getUserAnswer() != null && getUserAnswer() == getCorrectAnswer();
    }

    public boolean isHighlight() {
        return mIsHighlight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mDescription);
        dest.writeStringList(this.mQuestionImages);
        dest.writeStringList(this.mAnswerTexts);
        dest.writeStringList(this.mAnswerImages);
        dest.writeInt(this.mFontSize);
        dest.writeInt(this.mCorrectAnswer);
        dest.writeString(this.mExplanation);
        dest.writeByte(this.mHasLatex ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mPassPercentage);
        dest.writeString(this.mFromExam);
        dest.writeStringList(this.mFromYear);
        dest.writeString(this.mPaperName);
        // writeValue stores a type tag with the value, so a null user answer survives the round
        // trip as null.
        dest.writeValue(this.mUserAnswer);
        dest.writeString(this.mExplanationImage);
        dest.writeByte(this.mIsHighlight ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mSubject, flags);
        dest.writeParcelable(this.mTopic, flags);
        dest.writeByte(this.mIsBookmark ? (byte) 1 : (byte) 0);
    }

    public Quiz() {
    }

    public Quiz(Parcel in) {
        this.mId = in.readString();
        this.mDescription = in.readString();
        this.mQuestionImages = in.createStringArrayList();
        this.mAnswerTexts = in.createStringArrayList();
        this.mAnswerImages = in.createStringArrayList();
        this.mFontSize = in.readInt();
        this.mCorrectAnswer = in.readInt();
        this.mExplanation = in.readString();
        this.mHasLatex = in.readByte() != 0;
        this.mPassPercentage = in.readFloat();
        this.mFromExam = in.readString();
        this.mFromYear = in.createStringArrayList();
        this.mPaperName = in.readString();
        // Reads back the tagged value written by writeValue, which yields null when no answer was
        // stored.
        this.mUserAnswer = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mExplanationImage = in.readString();
        this.mIsHighlight = in.readByte() != 0;
        // Subject and Topic are read with their own class loaders so the Parcel can find their
        // CREATORs, and a null written by writeParcelable comes back as null.
        this.mSubject = in.readParcelable(Subject.class.getClassLoader());
        this.mTopic = in.readParcelable(Topic.class.getClassLoader());
        this.mIsBookmark = in.readByte() != 0;
    }

    public static final Creator<Quiz> CREATOR = new Creator<Quiz>() {
        @Override
        public Quiz createFromParcel(Parcel source) {
            return new Quiz(source);
        }

        @Override
        public Quiz[] newArray(int size) {
            return new Quiz[size];
        }
    };
}
