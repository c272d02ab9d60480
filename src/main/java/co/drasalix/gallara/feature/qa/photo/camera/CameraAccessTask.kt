/*
 * Opens the camera away from the main thread through the presenter and hands the outcome to
 * cameraReady on the main thread. Because the presenter is held weakly, a collected presenter
 * yields false and gets nothing.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.os.AsyncTask

import java.lang.ref.WeakReference

class CameraAccessTask(presenter: CameraPresenterImpl): AsyncTask<Void, Void, Boolean>() {
    private val presenterRef = WeakReference<CameraPresenterImpl>(presenter)

    override fun doInBackground(vararg params: Void?): Boolean {
        return presenterRef.get()?.run {
            checkCameraHardware() && getCameraInstance(getCameraId())
        } ?: false
    }

    override fun onPostExecute(result: Boolean) {
        presenterRef.get()?.cameraReady(result)
    }
}
