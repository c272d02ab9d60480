/*
 * Hosts the tutor question screen: a ViewPager of child pages, a TabLayout bound to it, and a
 * history icon that opens QaHistoryActivity. A stored preference, read when the view is created,
 * decides the pages. There is one page, the ongoing question list, or two when a ClassesFragment
 * for ongoing sessions is added. Selecting a tab records its position and sends a screen-view
 * tracking event. Reselecting a tab asks its page to scroll to the top, if that page supports it.
 */
package co.drasalix.gallara.fragment.tutor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.drasalix.gallara.R;
import co.drasalix.gallara.adapter.MainFragmentPagerAdapter;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.qa.classes.ClassesFragment;
import co.drasalix.gallara.feature.qa.classes.PageType;
import co.drasalix.gallara.feature.qa.history.QaHistoryActivity;
import co.drasalix.gallara.feature.qa.list.OngoingQuestionFragment;
import co.drasalix.gallara.fragment.BaseFragment;
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.UIUtils;
import co.gallara.datamodel.coredata.PrefManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class LanleRioMainFragment extends BaseFragment {
    /**
     * Tab positions, used as indexes into mTabTexts and as the cases in sendScreenViewEvent.
     */
    public static final int TUTOR_TAB_ONGOING = 0;
    public static final int TUTOR_TAB_COMPLETED = 1;

    private final int[] TABS = {TUTOR_TAB_ONGOING, TUTOR_TAB_COMPLETED};
    private final int[] mTabTexts = {R.string.tbqa_list_stu_tab1, R.string.tbqa_list_stu_tab2};

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MainFragmentPagerAdapter.AdapterItem[] mFrags;
    /**
     * Last position reported by onTabSelected; sendScreenViewEvent falls back to it when passed
     * -1.
     */
    private int mCurSelectedTab = TUTOR_TAB_ONGOING;

    public static LanleRioMainFragment newInstance() {
        LanleRioMainFragment frag = new LanleRioMainFragment();
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutor_question_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        UIUtils.setElevationForLollipop((AppBarLayout) view.findViewById(R.id.appbar));
        // The pager must exist before setupTabLayout, which binds the tabs to mViewPager.
        setupViewPager(view);
        setupTabLayout(view);
        View qaHistory = view.findViewById(R.id.qa_history_icon);
        qaHistory.setOnClickListener((v) -> App.startActivity(this, QaHistoryActivity.class, null, true));
    }

    private void setupViewPager(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);

        Fragment tutorListFragment = OngoingQuestionFragment.newInstance();
        MainFragmentPagerAdapter.AdapterItem tutorListItem = new MainFragmentPagerAdapter.AdapterItem(getString(mTabTexts[0]), tutorListFragment);
        //Hide Time Based Question entry
        if(PrefManager.isHideTimeBasedQuestionEntry(App.getContext())) {
            // When the preference hides the time-based entry, only the question list page is
            // built, so the tab bar shows a single tab.
            mFrags = new MainFragmentPagerAdapter.AdapterItem[] {tutorListItem};
        } else {
            Fragment ongoingSession = ClassesFragment.newInstance(PageType.ONGOING);
            MainFragmentPagerAdapter.AdapterItem ongoingSessionItem = new MainFragmentPagerAdapter.AdapterItem(getString(mTabTexts[1]), ongoingSession);

            // Index 0 is the question list and index 1 the ongoing classes page, titled from
            // mTabTexts[0] and mTabTexts[1].
            mFrags = new MainFragmentPagerAdapter.AdapterItem[] {tutorListItem, ongoingSessionItem};
        }

        MainFragmentPagerAdapter pagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), mFrags);
        mViewPager.setAdapter(pagerAdapter);
    }

    private void setupTabLayout(View view) {
        mTabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        // setupWithViewPager builds the tabs from the pager's adapter and keeps tab and page
        // selection in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurSelectedTab = tab.getPosition();
                sendScreenViewEvent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected scrolls its page to the top instead of
                // switching pages.
                scrollChildFragmentToTop(tab);
            }
        });
    }

    /**
     * Selecting a different tab here runs onTabSelected, so mCurSelectedTab is updated and a
     * tracking event is sent as well.
     */
    public void setSelectedTab(int position) {
        if (mTabLayout != null) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            tab.select();
        }
    }

    private void scrollChildFragmentToTop(TabLayout.Tab tab) {
        int position = tab.getPosition();

        // Guards against a position with no page, for example position 1 when only the single-page
        // layout was built.
        if (mFrags == null || mFrags.length <= position || mFrags[position] == null) return;

        Fragment frag = mFrags[position].getFragment();
        // Only pages implementing RecyclerViewScrollToTopHelper can be scrolled; other pages are
        // ignored.
        if (frag instanceof RecyclerViewScrollToTopHelper) {
            ((RecyclerViewScrollToTopHelper) frag).onScrollToTop();
        }
    }

    public void sendScreenViewEvent(int tabLayoutPosition) {
        // Passing -1 resends the event for the current tab. For example, after tab 1 was selected,
        // sendScreenViewEvent(-1) tracks the completed-screen string.
        if (tabLayoutPosition == -1) {
            tabLayoutPosition = mCurSelectedTab;
        }

        // Positions other than 0 and 1 send nothing.
        switch (tabLayoutPosition) {
            case TUTOR_TAB_ONGOING: {
                String ongoingText = App.getContext().getResources().getString(R.string.screen_qa_tut_ongoing);
                TrackingEvent.trackScreen(ongoingText);
            }
            break;
            case TUTOR_TAB_COMPLETED: {
                String completedText = App.getContext().getResources().getString(R.string.screen_qa_tut_completed);
                TrackingEvent.trackScreen(completedText);
            }
            break;
        }
    }
}
