/*
 * Builds and logs one custom Braze (Appboy) event. Each property() overload skips null values.
 * Otherwise it adds the pair both to an AppboyProperties object, created on first use, and to a
 * plain map used only for the debug log. track() sends the event with or without properties,
 * depending on whether any were added. In UAT or debug builds it then records the map as "key :
 * value" lines.
 */
package analytics

import androidx.annotation.StringRes
import app.ui3.isDebug
import app.ui3.isUat
import app.ui3.getString
import co.drasalix.gallara.application.App
import co.gallara.apimodule.debugger.BrazeLogger
import co.gallara.apimodule.debugger.LogRecorder
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import java.util.Date

class BrazeEvent(private val eventName: String) {

    /**
     * Resolves the event name from the string resource once, when the event is constructed.
     */
    constructor(@StringRes eventNameResId: Int) : this(getString(eventNameResId))

    /**
     * Mirror of the added properties in insertion order, used only for the debug log; a repeated
     * key overwrites its earlier value here.
     */
    private val properties = mutableMapOf<String, Any>()
    /**
     * Stays null until the first non-null property arrives, which is what track() checks to pick
     * the call without properties.
     */
    private var brazeProperties: AppboyProperties? = null

    private fun ensureBrazeProperties() {
        brazeProperties = brazeProperties ?: AppboyProperties()
    }

    fun property(key: String, value: String?) = this.apply {
        value?.let {
            ensureBrazeProperties()
            brazeProperties?.addProperty(key, value)
            properties += key to value
        }
    }

    fun property(key: String, value: Int?) = this.apply {
        value?.let {
            ensureBrazeProperties()
            brazeProperties?.addProperty(key, value)
            properties += key to value
        }
    }

    fun property(key: String, value: Long?) = this.apply {
        value?.let {
            ensureBrazeProperties()
            brazeProperties?.addProperty(key, value)
            properties += key to value
        }
    }

    fun property(key: String, value: Double?) = this.apply {
        value?.let {
            ensureBrazeProperties()
            brazeProperties?.addProperty(key, value)
            properties += key to value
        }
    }

    fun property(key: String, value: Boolean?) = this.apply {
        value?.let {
            ensureBrazeProperties()
            brazeProperties?.addProperty(key, value)
            properties += key to value
        }
    }

    fun property(key: String, value: Date?) = this.apply {
        value?.let {
            ensureBrazeProperties()
            brazeProperties?.addProperty(key, value)
            properties += key to value
        }
    }

    /**
     * The resource-key variants resolve the key text and delegate to the String or Int overload,
     * so the same null skip applies.
     */
    fun property(@StringRes propertyKeyResId: Int, propertyValue: String?) =
        property(getString(propertyKeyResId), propertyValue)

    fun property(@StringRes propertyKeyResId: Int, propertyValue: Int?) =
        property(getString(propertyKeyResId), propertyValue)

    fun track() {

        // Null means no property was ever added, so the event is logged by name alone.
        if (brazeProperties == null) {
            Appboy.getInstance(App.getContext()).logCustomEvent(eventName)
        } else {
            Appboy.getInstance(App.getContext()).logCustomEvent(eventName, brazeProperties)
        }

        if (isUat() || isDebug()) {
            // For properties source=home and count=3 this records "source : home" and "count : 3"
            // on separate lines.
            logBrazeEvent(eventName, (properties.toList().joinToString("\n") { (key, value) ->
                "$key : $value"
            }))
        }
    }

    private fun logBrazeEvent(eventName: String, eventInfo: String) {
        val debugEventInfo = eventInfo
        BrazeLogger(eventName).run {
            record(debugEventInfo)
            LogRecorder.getInstance().saveLogger(this)
        }
    }
}
