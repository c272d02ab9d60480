/*
 * Supplies the IntentLauncher used to start install intents.
 */
package splitinstall;

public interface LauncherProvider {
  IntentLauncher getLauncher();
}
