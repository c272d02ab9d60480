/*
 * Lifecycle contract with start and stop calls, used as the presenter bound in PresenterView.
 */
package app.auth.forms;

public interface Startable {
    public void start();
    public void stop();
}
