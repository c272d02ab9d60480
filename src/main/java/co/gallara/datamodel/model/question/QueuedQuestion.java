/*
 * Plain holder for a question waiting in a queue. It keeps the subject number, text, image
 * location, two ids and creation time given to the constructor.
 */
package co.gallara.datamodel.model.question;

import android.net.Uri;

public class QueuedQuestion {
    /**
     * The two ids are stored and exposed separately, each with its own getter and setter.
     */
    private int subject, Id, questionId;
    private String description, created_at;
    private Uri imageUri;

    public QueuedQuestion(int subject, String description, Uri imageUri, int Id, int questionId, String created_at) {
        this.subject = subject;
        this.description = description;
        this.imageUri = imageUri;
        this.Id = Id;
        this.questionId = questionId;
        this.created_at = created_at;
    }

    public void setSubject(int subject) { this.subject = subject; }
    public int getSubject() { return this.subject; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return this.description; }
    public void setImageUri(Uri imageUri) { this.imageUri = imageUri; }
    public Uri getImageUri() { return this.imageUri; }
    public void setId(int Id) { this.Id = Id; }
    public int getId() { return this.Id; }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * The creation time has no setter, so it keeps the constructor's value for the life of the
     * object.
     */
    public String getCreateAt() { return this.created_at; }
}
