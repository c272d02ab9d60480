/*
 * Completed-classes tab: it gives LiveClassBaseFragment its own view model, section key and
 * empty-state texts, but does not override the empty-state button label.
 */
package mylive

import androidx.lifecycle.ViewModelProvider
import app.liveclass.ui.LiveClassListViewModel
import app.resources.StringResourceIds

class EndedClassFragment : LiveClassBaseFragment() {

    /**
     * Fetched from a provider scoped to this fragment, replacing the base class's ongoing-class
     * view model.
     */
    override val viewModel: LiveClassListViewModel by lazy {
        ViewModelProvider(this).get(EndedClassViewModel::class.java)
    }

    override val section: String
        get() = "my_ended_class"

    override val emptyTitle: String
        get() = getString(StringResourceIds.mylive_class_ended_empty_title)

    override val emptyDesc: String
        get() = getString(StringResourceIds.mylive_class_ended_empty_description)


    companion object {
        fun newInstance() = EndedClassFragment()
    }
}
