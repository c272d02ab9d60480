/*
 * Launches a list of intents and reports progress through an InstallCallback.
 */
package splitinstall;

import android.content.Intent;

import java.util.List;

public interface IntentLauncher {
  void launch(List<Intent> intents, InstallCallback callback);
}
