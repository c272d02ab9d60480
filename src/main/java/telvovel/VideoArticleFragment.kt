/*
 * Shows either the video list or the article list from the activity-shared
 * SubtopicContentViewModel, chosen by a flag in the arguments. onViewCreated reads the flag before
 * registering the observer and attaching the adapter. Each update event then re-fetches the chosen
 * list from the view model and refreshes both the adapter and the empty-result text.
 */
package telvovel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel

class VideoArticleFragment : BaseFragment() {

    private val viewModel: SubtopicContentViewModel by lazy { ViewModelProvider(requireActivity()).get(SubtopicContentViewModel::class.java) }
    private var isVideo: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(extras: Bundle, needVideo: Boolean): VideoArticleFragment = VideoArticleFragment().apply {
            // The flag is written into the caller's bundle itself, which then becomes the
            // arguments.
            extras.putBoolean("BOOLEAN_IS_VIDEO", needVideo)
            arguments = extras
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_article, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { isVideo = it.getBoolean("BOOLEAN_IS_VIDEO", false) }

        observeVideoArticleList(viewModel)

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = VideoArticleAdapter({ viewModel.bookmark(it) }) { viewModel.onVideoArticleClick(it) }
        }
    }

    private fun observeVideoArticleList(viewModel: SubtopicContentViewModel) {
        viewModel.videoArticleListUpdatedEvent.observe(viewLifecycleOwner, Observer {
            // The event's own value is ignored, and the list is re-read through the getter that
            // matches isVideo.
            showVideoArticles(if (isVideo) viewModel.getVideoList() else viewModel.getArticleList())
        })
    }

    private fun showVideoArticles(data: List<VideoArticleModel>) {
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as VideoArticleAdapter).setData(data)
        // The no-result text is shown only while the list is empty, for example when there are
        // zero articles.
        requireView().findViewById<TextView>(ViewIds.filterNoResult).visibleIf(data.isEmpty())
    }
}
