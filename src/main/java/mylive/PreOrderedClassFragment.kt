/*
 * Configures the live-class list fragment for pre-ordered classes. It provides the empty-state
 * title, description and call-to-action text plus a section key, and takes its data from a lazily
 * created PreOrderedClassViewModel typed as the base LiveClassListViewModel.
 */
package mylive

import androidx.lifecycle.ViewModelProvider
import app.liveclass.ui.LiveClassListViewModel
import app.resources.R

class PreOrderedClassFragment : LiveClassBaseFragment() {


    override val viewModel: LiveClassListViewModel by lazy { ViewModelProvider(this).get(PreOrderedClassViewModel::class.java) }

    override val emptyTitle: String
        get() = getString(R.string.mylearning_preordered_empty_title)
    override val emptyCtaButton: String?
        get() = getString(R.string.mylive_empty_cta)

    override val emptyDesc: String
        get() = getString(R.string.mylearning_preordered_empty_description)

    companion object {
        fun newInstance(): PreOrderedClassFragment {
            return PreOrderedClassFragment()
        }
    }

    override val section: String
        get() = "pre_ordered_class"
}
