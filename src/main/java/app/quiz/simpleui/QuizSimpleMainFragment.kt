/*
 * Shows the quiz home screen: a tabbed ViewPager2 with one SubjectPageFragment per Subject, driven
 * by a QuizSimpleMainViewModel shared at activity scope. onViewCreated registers the LiveData
 * observers, adds the view model to the fragment lifecycle and installs MainPagerAdapter. When
 * dataReadyEvent delivers a subject list, the observer diffs it into the adapter, rebuilds the tab
 * titles and reveals the scroll view. Loading, error and no-internet events toggle the progress
 * bar, an error dialog and the retry layout. Tapping that layout hides it and asks the view model
 * to reload.
 */
package app.quiz.simpleui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.SubjectDiffCallback
import app.ui3.setTabTextWithViewPager2
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.quiz.simpleui.home.QuizSimpleMainViewModel
import co.gallara.datamodel.model.simpleui.Subject
import com.google.android.material.tabs.TabLayout
import pager.AutoHeightFragmentAdapter

class QuizSimpleMainFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so other fragments of the same activity that ask the provider
     * for this class get the same instance; it is created on first access, which happens in
     * onViewCreated.
     */
    private val viewModel: QuizSimpleMainViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        ).get(QuizSimpleMainViewModel::class.java)
    }

    /**
     * Every observer uses the fragment as lifecycle owner, so values arrive only while it is at
     * least started, which is after onViewCreated has already set the pager adapter.
     */
    private fun observeViewModel(viewModel: QuizSimpleMainViewModel) {
        viewModel.apply {
            handleSubtopicCtaEvent.observe(this@QuizSimpleMainFragment, Observer {
                this@QuizSimpleMainFragment.viewModel.startSubjectContentActivity(context)
            })
            // A null payload skips the pager and tab update but still makes the scroll view
            // visible.
            dataReadyEvent.observe(this@QuizSimpleMainFragment, Observer {
                // The safe cast skips the update if the pager holds some other adapter or none.
                it?.let {
                    (view!!.findViewById<ViewPager2>(ViewIds.viewpager)
                        .adapter as? MainPagerAdapter)?.setItems(it)
                    setSubjectTabs(it)
                }
                view!!.findViewById<NestedScrollView>(ViewIds.scrollView).visibility = View.VISIBLE
            })
            // A null value passes false to visibleIf, the same as an explicit false.
            isLoading.observe(this@QuizSimpleMainFragment, Observer {
                view!!.findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(it == true)
            })
            errorMsgEvent.observe(this@QuizSimpleMainFragment, Observer {
                requireActivity().showErrorDialog(it)
            })
            // The no-internet layout stays visible until onReloadClick hides it.
            noInternetEvent.observe(this@QuizSimpleMainFragment, Observer {
                view!!.findViewById<LinearLayout>(ViewIds.noInternetLayout).visibility =
                    android.view.View.VISIBLE
            })
        }
    }

    /**
     * Hides the retry layout before reloading, so it can show again if the view model sends
     * another noInternetEvent.
     */
    private fun onReloadClick(view: View) {
        requireView().findViewById<LinearLayout>(ViewIds.noInternetLayout).visibility =
            View.GONE
        viewModel.reload()
    }

    /**
     * Backs one SubjectPageFragment per Subject; its list changes only through setItems.
     */
    inner class MainPagerAdapter(
        viewPager2: ViewPager2,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : AutoHeightFragmentAdapter<Subject>(viewPager2, fragmentManager, lifecycle) {

        private val dataList: MutableList<Subject> = mutableListOf()

        override fun getDataList(): List<Subject> = dataList

        /**
         * Returns null for any position at or past the end, e.g. position 2 with two subjects, and
         * that page is then created with no subject.
         */
        private fun getSubjectAt(position: Int): Subject? {
            return if (dataList.isEmpty() || dataList.size <= position) null else dataList[position]
        }

        override fun createFragment(position: Int): Fragment {
            return SubjectPageFragment.newInstance(getSubjectAt(position))
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        fun setItems(list: List<Subject>) {
            // The old contents are passed as a copy, so the callback still sees them after
            // dataList is replaced below.
            val diffResult = DiffUtil.calculateDiff(SubjectDiffCallback(dataList.toMutableList(), list))
            // The list is swapped before dispatching, so getItemCount already returns the new size
            // when the insert, remove and change notifications reach ViewPager2.
            dataList.clear()
            dataList.addAll(list)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    private fun setupViewPager() {
        requireView().findViewById<ViewPager2>(ViewIds.viewpager).apply {
            adapter = MainPagerAdapter(this, childFragmentManager, lifecycle)
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them.
            offscreenPageLimit = 3
            // Disables user swiping, so the page changes only when the pager's current item is set
            // some other way.
            isUserInputEnabled = false
        }
    }

    /**
     * Uses each subject's description as its tab title, in the same order as the list handed to
     * the pager.
     */
    private fun setSubjectTabs(subjectList: List<Subject>) {
        val tabList = subjectList.map {
            it.description
        }
        view!!.findViewById<TabLayout>(ViewIds.subjectsTab)
            .apply {
                setTabTextWithViewPager2(this, view!!.findViewById<ViewPager2>(ViewIds.viewpager), tabList)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_quiz_simple_main, container, false)
    }

    /**
     * Observers are registered before the view model joins the lifecycle and before the pager
     * exists; because LiveData delivers only once the fragment is started, the data observer
     * cannot run before setupViewPager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)
        lifecycle.addObserver(viewModel)

        requireView().findViewById<LinearLayout>(ViewIds.noInternetLayout).setOnClickListener {
            onReloadClick(it)
        }

        setupViewPager()
    }

    companion object {
        @JvmStatic
        fun newInstance(): QuizSimpleMainFragment {
            return QuizSimpleMainFragment()
        }

        /**
         * Extension on any FragmentActivity that opens SingleFragmentActivity with the action
         * ACTION_VIEW_QUIZ; the intent carries nothing besides that action.
         */
        fun FragmentActivity.openQuizSimpleMainFragment() {
            Intent(this, SingleFragmentActivity::class.java).apply {
                action = "ACTION_VIEW_QUIZ"
            }.also {
                startActivity(it)
            }
        }
    }
}
