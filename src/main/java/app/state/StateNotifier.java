package app.state;

/**
 * Notifies listeners of its state.
 */

public interface StateNotifier {

    /**
     * Adds a listener.
     */
    void addListener();

    /**
     * Informs the listeners of the current state of this notifier.
     */
    void informWithCurrentState();

    /**
     * Removes a listener.
     */
    void removeListener();
}
