package co.drasalix.gallara.tutor;

import android.app.Activity;
import android.content.Intent;
import co.drasalix.gallara.start.AppHost;

/**
 * The tutor screens as the app's host runs them (AppHost keeps the back stack as the system does: a
 * started activity goes on top; when the top one finishes, its result goes back to the one below,
 * which comes to the front again).
 */
final class Screens {
    private final AppHost host = new AppHost();

    Activity start(Intent intent) {
        return host.launch(intent);
    }

    /** The activity in front (the last one, once it has finished). */
    Activity top() {
        return host.current();
    }

    void settle() {
        host.settle();
    }

    /** Settles once the screen in front has closed itself (it sends, then finishes). */
    void untilTopFinishes() {
        Activity top = top();
        settle();
        if (!top.isFinishing()) throw new AssertionError(top.getClass().getSimpleName() + " did not close");
    }
}
