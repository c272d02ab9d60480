/*
 * A callable that sets its fixed text on a reminder banner; null text throws.
 */
package app.profile

import co.drasalix.gallara.util.ReminderBannerView

class ReminderTextBinder(private val text: String?) : (ReminderBannerView) -> Unit {
    override fun invoke(view: ReminderBannerView) {
        view.setReminderText(text!!)
    }
}
