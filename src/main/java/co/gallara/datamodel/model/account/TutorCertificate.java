/*
 * Read-only certificate record mapped by field name: id, description, owning tutor id and picture
 * URL.
 */
package co.gallara.datamodel.model.account;

public class TutorCertificate {
    int id;
    String description;
    int tutor_id;
    String certificate_pic_url;

    public int getId() {
        return this.id;
    }

    public String getDescription() {
        return this.description;
    }

    public int getTutorId() {
        return tutor_id;
    }

    public String getCertificatePicUrl() {
        return certificate_pic_url;
    }
}
