/*
 * Tutor profile mapped from JSON by field name, of which only rating, school name, picture URL and
 * username can be read.
 */
package co.gallara.datamodel.model.account;

import co.gallara.datamodel.enumeration.Role;
import co.gallara.datamodel.model.question.subject.Subject;

import java.util.List;

public class TutorProfile {
    Role role;
    School school;
    private String username;
    private String first_name;
    private String last_name;
    private String email;
    private boolean is_demo;
    private int gallara_uid;
    private float rating;
    private String profile_pic_url;
    private boolean disable_post;

    private List<Subject> subjects;

    public float getRating() {
        return rating;
    }

    /**
     * Returns null when no school object was parsed, instead of dereferencing it.
     */
    public String getSchoolName() {
        return school != null ? school.getName() : null;
    }

    public String getProfilePic() {
        return profile_pic_url;
    }

    public String getUsername() {
        return username;
    }
}
