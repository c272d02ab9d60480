/*
 * Shared base for the class tabs. It gives a default view model and an empty state whose button
 * opens the regular class dashboard, and it opens a lesson only after removeLessons calls back.
 * The class tabs supply emptyTitle, emptyDesc and section.
 */
package mylive

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.content.ContentEmptyUi as ContentEmptyUiModel
import app.liveclass.ui.LiveClassListFragment
import app.liveclass.ui.LiveClassListViewModel
import app.resources.DrawableIds
import app.ui3.BranchNavigator
import co.gallara.datamodel.model.basic.BranchTarget

abstract class LiveClassBaseFragment : LiveClassListFragment() {

    /**
     * This is only a default: both class tabs shown here override it with their own provider
     * lookup.
     */
    override val viewModel: LiveClassListViewModel by lazy {
        ViewModelProvider(this).get(OngoingClassViewModel::class.java)
    }

    override val emptyUiModel: ContentEmptyUiModel
        get() {
            return ContentEmptyUiModel(
                    title = emptyTitle,
                    description = emptyDesc,
                    imageRes = DrawableIds.ic_myclass_emptystate,
                    ctaText = emptyCtaButton,
                    ctaClickAction = {
                        (requireActivity() as? BaseActivity)?.let {
                            BranchNavigator.navigateTo(it, BranchTarget.TargetPage.REGULAR_CLASS_DASHBOARD)
                        }
                    }
            )
        }

    override fun startLiveTopicMainActivity(index: Int) {
        viewModel.removeLessons {
            super.startLiveTopicMainActivity(index)
        }
    }
}
