/*
 * Role constants mapped to display strings.
 */
package co.gallara.datamodel.coredata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *         This class is deprecated
 */
@Deprecated
public class PrefUtil {
    public static final int ROLE_UNDEFINED = -1;
    public static final int ROLE_STUDENT = 0;
    public static final int ROLE_TUTOR = 1;
    public static final int ROLE_SCHOOL_TEACHER = 2;


    @Deprecated
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
    }

    /**
     * Any unknown value, including ROLE_UNDEFINED (-1), maps to "Student", the same as
     * ROLE_STUDENT.
     */
    @Deprecated
    public static String roleToString(int role) {
        switch (role) {
            case ROLE_STUDENT:
                return "Student";
            case ROLE_TUTOR:
                return "Tutor";
            case ROLE_SCHOOL_TEACHER:
                return "SchoolTeacher";
            default:
                return "Student";
        }
    }


}
