/*
 * Receives install progress: start, completion, or an error code.
 */
package splitinstall;

public interface InstallCallback {

    void onError(int errorCode);

    void onStart();

    void onComplete();
}
