/*
 * Ongoing-classes tab: it has its own view model, section key and empty-state texts, and unlike
 * the completed tab it also sets an empty-state button label.
 */
package mylive

import androidx.lifecycle.ViewModelProvider
import app.liveclass.ui.LiveClassListViewModel
import app.resources.StringResourceIds

class OngoingClassFragment : LiveClassBaseFragment() {

    override val viewModel: LiveClassListViewModel by lazy {
        // Resolves the same view model class as the base default, but through this override.
        ViewModelProvider(this).get(OngoingClassViewModel::class.java)
    }

    override val section: String
        get() = "my_ongoing_class"

    override val emptyTitle: String
        get() = getString(StringResourceIds.mylive_class_ongoing_empty_title)

    override val emptyDesc: String
        get() = getString(StringResourceIds.mylive_class_ongoing_empty_description)

    override val emptyCtaButton: String?
        get() = getString(StringResourceIds.mylive_empty_cta)


    companion object {
        fun newInstance() = OngoingClassFragment()
    }
}
