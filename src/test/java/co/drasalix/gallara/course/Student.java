package co.drasalix.gallara.course;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.config2.AppPrefs;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.Role;

/** The seed student (stubs/backend/seed.json) signed in, as the app keeps a session after log-in. */
public final class Student {
    private Student() {}

    public static void signIn() {
        Context context = ApplicationProvider.getApplicationContext();
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.INSTANCE.setRole(Role.STUDENT);
        AppPrefs.UserPrefs.INSTANCE.setId(1);
        PrefManager.AppPref.getPreference(context).edit()
                // AppPrefs (an object that outlives a test) keeps the first test's preferences:
                // the session goes into this run's preferences too, under the same keys.
                .putString(PrefManager.AppPref.KEY_JWT, "seed-student-token")
                .putString("string_role_name", Role.STUDENT.getValue())
                .putInt("id", 1)
                .putString(PrefManager.AppPref.KEY_USERNAME, "student")
                .putString(PrefManager.AppPref.KEY_SCHOOL_TYPE_NAME, "Secondary")
                .putInt(PrefManager.AppPref.KEY_GRADE_LEVEL_ID, 10)
                .commit();
        PrefManager.setHideCourseEntry(context, false);
        // App.onCreate keeps the device's id in DevicePref, an object that outlives a test: a
        // device starts each run as a new process, so the id is in the preferences again.
        if (PrefManager.getAdvertisingId(context) == null) {
            PrefManager.saveAdvertisingId(context, app.config2.DevicePref.INSTANCE.getAdvertisingId());
        }
        co.drasalix.gallara.feature.course.CourseRepository.destroyInstance();
        app.course.CourseRepository.destroyInstance();
    }
}
