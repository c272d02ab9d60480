/*
 * Shows a consultant onboarding card and routes taps on its contact button to the section
 * callback's contact event, which may be absent.
 */
package app.home2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui2.inflate
import co.gallara.datamodel.model.home.OnboardFeatureUiModel

class OnboardConsultantViewHolder(parent: ViewGroup, private val callback: HomeSection.OnboardSection?) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.holder_home_onboard_consultant)) {

    fun bindData(data: OnboardFeatureUiModel.ConsultantUi) {
        with(itemView) {
            findViewById<TextView>(R.id.title).text = data.title
            // The listener is set again on every bind. With a null callback or event, the tap does
            // nothing.
            findViewById<TextView>(R.id.contactButton).setOnClickListener {
                callback?.contactClickEvent?.invoke()
            }
        }
    }
}
