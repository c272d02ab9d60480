/*
 * Shows the lessons of one syllabus as a list and opens a detail dialog for whichever lesson is
 * tapped. The syllabus and topic name arrive through the fragment arguments set by newInstance.
 * They are read lazily on first use and feed both the adapter's data and the analytics properties
 * sent on each tap.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.TrackerFactory
import app.fragment.BaseFragment
import app.liveclass.ui.RegularClassTracker
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import co.gallara.datamodel.model.live.Syllabus
import decoration.ListItemDecoration
import app.livechat.SyllabusAdapter as CurriculumLessonAdapter

class CurriculumLessonListFragment : BaseFragment() {

    companion object {

        /**
         * Both values go into the arguments bundle rather than fields, so they come back when the
         * system recreates the fragment; the keys must match the ones read by the lazy properties
         * below.
         */
        fun newInstance(syllabus: Syllabus, topicName: String): CurriculumLessonListFragment {
            return CurriculumLessonListFragment().apply {
                arguments = Bundle().apply {
                    putString("STRING_TOPIC_NAME", topicName)
                    putParcelable("DATA_PARCELABLE", syllabus)
                }
            }
        }
    }

    private val syllabus by lazy {
        arguments?.getParcelable<Syllabus>("DATA_PARCELABLE")
    }

    private val topicName by lazy {
        // If the arguments or the key are missing, toString on null yields the text "null" rather
        // than a null value.
        arguments?.getString("STRING_TOPIC_NAME").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.fragment_curriculum_lesson_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // A missing syllabus gives an empty list, so the screen shows no rows instead of
            // failing. On each tap the callback first records the analytics event with topic,
            // lesson and syllabus names, then opens the lesson dialog on the activity's fragment
            // manager.
            adapter = CurriculumLessonAdapter(
                dataList = syllabus?.syllabusLessons ?: emptyList(),
                openSyllabusLessonEvent = {
                    with(TrackerFactory) {
                        track(
                            RegularClassTracker.getRegularClassAllTrackers(
                                StringResourceIds.action_regular_class_syllabus_lesson_click
                            ).property(StringResourceIds.property_topic_name, topicName)
                                .property(StringResourceIds.property_syllabus_lesson_name, it.name)
                                .property(StringResourceIds.property_syllabus_name, syllabus?.name)
                        )
                    }
                    SyllabusLessonDialog.newInstance(it).show(
                        requireActivity().supportFragmentManager,
                        null
                    )
                }
            )
            addItemDecoration(ListItemDecoration)
            (adapter as CurriculumLessonAdapter).notifyDataSetChanged()
        }
    }
}
