package co.drasalix.gallara.chat;

import android.provider.Settings;
import androidx.test.core.app.ApplicationProvider;
import alterel.FavTutorRepository;
import app.calvodex.CalvoDexRepository;
import app.config2.AppPrefs;
import app.fennelix.QuestionRepository;
import app.home2.HomeRepository;
import app.tutorprofile.repository.TutorProfileRepository;
import app.ui3.PubnubManager;
import co.gallara.datamodel.enumeration.Role;
import com.pubnub.api.PubNub;
import co.drasalix.gallara.start.AppHost;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The seed student signed in on a device, for the chat tests: each test has its own backend
 * stand-in, so the caches and the real-time client that an earlier test bound to its stand-in are
 * dropped first, as the app's logout drops them.
 */
final class ChatSession {
    private ChatSession() {}

    static void student() {
        // Frames run as the clock moves (the please-wait dialog's logo animates without end).
        ShadowChoreographer.setPaused(true);
        // A device has an ANDROID_ID; the real-time client takes it as its uuid.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        QuestionRepository.destroyInstance();
        TutorProfileRepository.destroyInstance();
        HomeRepository.destroyInstance();
        FavTutorRepository.destroyInstance();
        CalvoDexRepository.destroyInstance();
        dropRealTimeClient();
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.INSTANCE.setRole(Role.STUDENT);
        AppPrefs.UserPrefs.INSTANCE.setId(1);
    }

    /** Settles the app until [done] holds (its calls to the stand-in run on other threads), at most 10 s. */
    static void settleUntil(AppHost host, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            host.settle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private static void dropRealTimeClient() {
        try {
            Field instance = PubnubManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            Object manager = instance.get(null);
            if (manager == null) return;
            Field client = PubnubManager.class.getDeclaredField("pubNub");
            client.setAccessible(true);
            ((PubNub) client.get(manager)).destroy();
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
