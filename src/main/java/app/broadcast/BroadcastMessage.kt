/*
 * Wraps an Android Intent built from the given action string and lets callers attach typed extras
 * to it one at a time; the intent field is set in init and is read by BroadcastSender once the
 * extras are in place.
 */
package app.broadcast

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

class BroadcastMessage(action: String) {

    var intent: Intent

    fun putExtra(name: String, value: Int) {
        intent.putExtra(name, value)
    }

    fun putExtra(name: String, value: Boolean) {
        intent.putExtra(name, value)
    }

    fun putExtra(name: String, value: Serializable?) {
        intent.putExtra(name, value)
    }

    fun putExtra(name: String, value: Long) {
        intent.putExtra(name, value)
    }

    fun putExtra(name: String, value: String?) {
        intent.putExtra(name, value)
    }

    fun putExtra(name: String, value: Parcelable?) {
        intent.putExtra(name, value)
    }

    init {
        intent = Intent(action)
    }
}
