package co.drasalix.gallara.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command runs this: it runs StartRun under Robolectric and exits with its
 * outcome. Options (system properties): start.link (a deep link put into the launch intent),
 * start.redirect (a redirect_target extra), start.screenshot (PNG path, default target/start.png).
 */
public final class StartMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
