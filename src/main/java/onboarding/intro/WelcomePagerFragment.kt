/*
 * Shows one of three onboarding intro pages, chosen by an int argument. The class and course pages
 * show titles and fill two horizontal card strips with pictures from the activity-scoped view
 * model. The strips block touches and scroll on their own while the fragment is resumed. The QA
 * page reveals its five bubbles one by one instead. Content is bound in onViewCreated. Animations
 * start in onResume and are cancelled in onPause, and each start cancels the previous job, so
 * repeated resumes never stack coroutines.
 */
package onboarding.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.slideInAnimation
import co.gallara.datamodel.model.picture.Pictures
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomePagerFragment : BaseFragment() {

    companion object {
        const val TYPE_CLASS = 0
        const val TYPE_COURSE = 1
        const val TYPE_QA = 2

        /**
         * The type is stored under "PAGER_TYPE" and read back lazily by pagerType. A value other
         * than the three constants binds no text and starts no animation, because neither when has
         * an else branch.
         */
        fun newInstance(pagerType: Int): WelcomePagerFragment {
            return WelcomePagerFragment().apply {
                arguments = Bundle().apply {
                    putInt("PAGER_TYPE", pagerType)
                }
            }
        }
    }

    private val pagerType: Int by lazy {
        // getInt returns 0 for a missing key, which equals TYPE_CLASS; the elvis only covers a
        // fragment created without arguments.
        arguments?.getInt("PAGER_TYPE") ?: TYPE_CLASS
    }

    private val viewModel: OnboardingIntroViewModel by lazy {
        // Scoped to the activity, so every page reads the same view model instance as its host.
        ViewModelProvider(requireActivity()).get(OnboardingIntroViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_welcome_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    private fun bindContent() {
        when (pagerType) {
            TYPE_CLASS -> {
                requireView().findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.home_titile_start_learning)
                requireView().findViewById<TextView>(ViewIds.desc).text = getString(StringResourceIds.onboarding_welcome_rc_description)

                // Live topics without a picture are dropped before the list is split between the
                // two strips.
                viewModel.welcomeLiveClasses.mapNotNull { it.picture }.let { picList ->
                    setupLoopRecyclerViews(picList)
                }
            }
            TYPE_COURSE -> {
                requireView().findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.home_titile_courses)
                requireView().findViewById<TextView>(ViewIds.desc).text = getString(StringResourceIds.onboarding_welcome_course_description)
                viewModel.welcomeCourses.map { it.picture }.let { picList ->
                    setupLoopRecyclerViews(picList)
                }
            }
            TYPE_QA -> {
                requireView().findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.onboarding_welcome_qa_title)
                requireView().findViewById<TextView>(ViewIds.desc).text = getString(StringResourceIds.onboarding_welcome_qa_description)
            }
        }
    }


    private fun setupLoopRecyclerViews(list: List<Pictures>) {
        // The first strip gets the lower half, rounded down. With 5 pictures, it gets indices 0
        // and 1 and the second gets 2 to 4. With 1 picture, the first strip is empty and its
        // adapter binds nothing.
        val firstList = list.subList(0, list.size /2)
        val secondList = list.subList(list.size /2, list.size)

        requireView().findViewById<RecyclerView>(ViewIds.firstLoopRecyclerView).apply {
            adapter = WelcomeCardAdapter().apply { setData(firstList) }
        }

        requireView().findViewById<RecyclerView>(ViewIds.secondLoopRecyclerView).apply {
            adapter = WelcomeCardAdapter().apply { setData(secondList) }
        }

        // Block touch & drag
        listOf (
            requireView().findViewById<RecyclerView>(ViewIds.firstLoopRecyclerView),
            requireView().findViewById<RecyclerView>(ViewIds.secondLoopRecyclerView)
        ).forEach {
            // Touch is blocked on both strips. The code-driven smoothScrollBy in
            // startLoopAnimation still moves them.
            it.blockTouch()
        }
    }

    private class TouchBlockListener : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Intercepting every event keeps gestures away from the strip and its cards. The no-op
         * touch handling in SimpleOnItemTouchListener then consumes them.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
    }
    private fun RecyclerView.blockTouch() {
        addOnItemTouchListener(TouchBlockListener())
    }

    private var loopAnimationJob: Job? = null
    private fun startLoopAnimation() {
        loopAnimationJob?.cancel()
        // Loops until cancelled in onPause. Every 100 ms the first strip moves 8 px and the second
        // moves 5 px, so they drift at different speeds, roughly 80 and 50 px per second.
        loopAnimationJob = lifecycleScope.launch {
            while (true) {
                requireView().findViewById<RecyclerView>(ViewIds.firstLoopRecyclerView).smoothScrollBy(8, 0)
                requireView().findViewById<RecyclerView>(ViewIds.secondLoopRecyclerView).smoothScrollBy(5, 0)
                delay(100)
            }
        }
    }

    private var qaAnimationJob: Job? = null
    private fun startQaDemoAnimation() {
        qaAnimationJob?.cancel()
        // Runs on lifecycleScope and is cancelled in onPause, so the requireView calls happen only
        // while a view exists.
        qaAnimationJob = lifecycleScope.launch {
            requireView().findViewById<ConstraintLayout>(ViewIds.qaDemoLayout).isVisible = true
            getBubbleViews().forEachIndexed { index, view ->

                if (view.isVisible) return@forEachIndexed
                // Each bubble starts at the bottom of the demo layout. For a 600 px layout and a
                // 100 px bubble, it starts 500 px down and slides in over 500 ms.
                view.slideInAnimation(
                    translation = "translationY",
                    fromValue = (requireView().findViewById<ConstraintLayout>(ViewIds.qaDemoLayout).height - view.height).toFloat(),
                    duration = 500,
                    onEnd = {
                        view.isVisible = true
                    }
                )
                // Waiting as long as the slide staggers the bubbles so each begins after the
                // previous one.
                delay(500)
            }
        }
    }
    private fun getBubbleViews(): List<TextView> = listOf(
        requireView().findViewById(ViewIds.bubble1),
        requireView().findViewById(ViewIds.bubble2),
        requireView().findViewById(ViewIds.bubble3),
        requireView().findViewById(ViewIds.bubble4),
        requireView().findViewById(ViewIds.bubble5),
    )

    override fun onResume() {
        super.onResume()
        // The class and course pages share the strip loop; the QA page runs the bubble demo.
        when (pagerType) {
            TYPE_CLASS -> startLoopAnimation()
            TYPE_COURSE -> startLoopAnimation()
            TYPE_QA -> startQaDemoAnimation()
        }
    }

    override fun onPause() {
        // Stops both loops while the fragment is not resumed; onResume restarts them.
        loopAnimationJob?.cancel()
        qaAnimationJob?.cancel()
        super.onPause()
    }

    override fun onDestroy() {
        // Only drops the references; the jobs were already cancelled in onPause.
        loopAnimationJob = null
        qaAnimationJob = null
        super.onDestroy()
    }
}
