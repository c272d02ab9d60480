/*
 * Opens the camera off the main thread through the presenter, then hands the result to cameraReady
 * on the main thread.
 */
package app.camera

import android.os.AsyncTask
import java.lang.ref.WeakReference

 class CameraOpenTask(presenter: CameraPresenterImpl): AsyncTask<Void, Void, Boolean>() {

    /**
     * The reference is weak, so a pending task does not keep the presenter alive. Once the
     * presenter is gone, the open yields false and no result is delivered.
     */
    private val presenterRef = WeakReference(presenter)

    override fun doInBackground(vararg params: Void?): Boolean? {
        return presenterRef.get()?.run {
            checkCameraHardware() && getCameraInstance(getCameraId())
        } ?: false
    }

    override fun onPostExecute(result: Boolean) {
        notifyCameraReady(result)
    }

    protected fun notifyCameraReady(ready: Boolean) {
        presenterRef.get()?.cameraReady(ready)
    }
}
