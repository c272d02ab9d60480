/*
 * Shows one subject's topics as a list, with the Subject passed in through the fragment arguments
 * set by newInstance. onViewCreated reads that subject, hands its colour and image address to a
 * fragment-scoped SubjectPageViewModel, and builds a TopicListAdapter whose subtopic clicks open
 * the content screen through that view model. The two registered broadcast actions go to the same
 * view model. Its updateDataEvent, fired either at once or on the next onResume, redraws the whole
 * list.
 */
package app.quiz.simpleui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.Subtopic

class SubjectPageFragment : BaseFragment() {

    private lateinit var viewModel: SubjectPageViewModel
    private var subject: Subject? = null

    private fun observeUpdateData(viewModel: SubjectPageViewModel) {
        viewModel.updateDataEvent.observe(this, Observer {
            (view!!.findViewById<RecyclerView>(ViewIds.recyclerview)
                .adapter as TopicListAdapter).notifyDataSetChanged()
        })
    }

    private fun getViewModel(): SubjectPageViewModel = ViewModelProviders.of(this).get(SubjectPageViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_quiz_subject_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = getViewModel()
        // Null when the page was created with no subject; then no colour or image is set and the
        // list gets no topics.
        subject = arguments?.getParcelable("DATA_PARCELABLE")
        subject?.let {
            // The colour must be set before the adapter below is built, because the adapter copies
            // cardBackgroundColor once at construction.
            viewModel.setCardBackgroundColor(it.bgColor)
            viewModel.setCardImg(it.cardImg)
        }
        observeUpdateData(viewModel)

        this.viewModel = viewModel

        view.findViewById<RecyclerView>(ViewIds.recyclerview).apply {
            adapter = object : TopicListAdapter(viewModel.cardBackgroundColor) {

                override fun onSubtopicClick(subtopic: Subtopic) {
                    // A missing subject is passed with an empty subject name.
                    viewModel.startSubjectContentActivity(this@SubjectPageFragment.context, subtopic, subject?.description ?: "", subject)
                }
            }.apply {
                setData(viewModel.getTopicList(subject))
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // getViewModel returns the same fragment-scoped instance that onViewCreated stored, so
        // broadcasts and onResume act on one state.
        getViewModel().handleBroadcastResult(intent)
    }

    override fun onResume() {
        super.onResume()
        // viewModel is lateinit and assigned in onViewCreated, which runs before onResume.
        viewModel.onResume()
    }

    override fun registerCreateReceivers() {
        // These two action strings are exactly the ones handleBroadcastResult reacts to.
        registerOnCreateEvent("VIEW_UPDATE_CONCEPT_CHECKED")
        registerOnCreateEvent("VIEW_UPDATE_QUIZ_BOOKMARK")
    }

    companion object {
        @JvmStatic
        fun newInstance(data: Subject?): SubjectPageFragment {
            return SubjectPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("DATA_PARCELABLE", data)
                }
            }
        }
    }
}
