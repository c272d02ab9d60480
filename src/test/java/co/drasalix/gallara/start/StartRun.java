package co.drasalix.gallara.start;

import android.app.Activity;
import backend.BackendStandIn;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test: run by StartMain, not picked up by surefire): launches the app as its
 * host would, prints the activity shown and its visible texts, and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        System.out.println("Backend stand-in: " + backend.url());
        AppHost host = new AppHost();
        Activity shown = host.launch(AppHost.launchIntent(
                System.getProperty("start.link"), System.getProperty("start.redirect")));
        System.out.println("Activity shown: " + shown.getClass().getName());
        System.out.println("Visible texts:");
        for (String text : host.visibleTexts()) System.out.println("  " + text);
        File png = new File(System.getProperty("start.screenshot", "target/start.png"));
        host.screenshot(png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        backend.shutdown();
    }
}
