/*
 * Shows a list of either videos or articles, chosen by a boolean argument that newInstance stores.
 * onViewCreated reads that flag and fetches the view model shared with the host activity. It then
 * binds both to the layout and sends list item and bookmark clicks to the matching view-model
 * listener. Both onResume and setUserVisibleHint run screen tracking, which fires only when the
 * fragment is marked visible and the view model has been set.
 */
package co.drasalix.gallara.feature.quiz.simpleui.subtopic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentArticleBinding
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIGa
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.util.setBaseSelectableAdapter

class VideoArticleFragment : BaseFragment() {

    private lateinit var binding: FragmentArticleBinding

    /**
     * Defaults to false, so a fragment created without arguments acts as the article list.
     */
    private var isVideo = false
    internal lateinit var viewModel: SubtopicContentViewModel

    companion object {

        @JvmStatic
        fun newInstance(isVideo: Boolean): VideoArticleFragment {
            return VideoArticleFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("BOOLEAN_IS_VIDEO", isVideo)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            isVideo = it.getBoolean("BOOLEAN_IS_VIDEO", false)
        }
        // Scoped to the activity, so fragments of the same activity share one view-model instance;
        // activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!).get(SubtopicContentViewModel::class.java)
        binding.viewModel = viewModel
        binding.isVideo = isVideo
        binding.recyclerView.setBaseSelectableAdapter<VideoArticleModel>(BR.data, R.layout.item_article_content) {
            this.addClickableItemId(R.id.bookmark)
            this.setAdapterItemClickListener(if (isVideo) viewModel.videoClickListener else viewModel.articleClickListener)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreenIfNeed()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        trackScreenIfNeed()
    }

    private fun trackScreenIfNeed() {
        if (userVisibleHint) {
            val tab = if (isVideo) "VIDEOS" else "ARTICLES"
            // The hint can change before onViewCreated has set up the view model
            if (::viewModel.isInitialized) {
                SimpleUIGa.trackSubtopicContentScreen(
                    viewModel.subjectName,
                    tab,
                    viewModel.subtopicName
                )
            }
        }
    }
}
