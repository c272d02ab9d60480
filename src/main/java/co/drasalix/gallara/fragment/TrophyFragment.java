/*
 * Shows trophy groups in a vertical list, where each group row holds its own nested list of
 * trophies, using data held by the view model. When the view is created it clears the new-trophy
 * flag, shows the welcome screen once and asks the view model for a remote load. A
 * "TROPHIES_LOADED_SUCCESS" broadcast refreshes the data from local storage and may carry [group,
 * item] index pairs. The fragment then walks through these pairs one at a time, scrolling each
 * trophy into view and bouncing its image. A trophy id passed in the arguments opens that trophy's
 * detail once groups exist, and then the arguments are cleared.
 */
package co.drasalix.gallara.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.TransparentActivity;
import co.drasalix.gallara.adapter.TrophyGroupAdapter;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.databinding.FragmentTrophyBinding;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.util.LinearLayoutManagerWrapper;
import co.drasalix.gallara.view.TrophyGroupDecoration;
import co.drasalix.gallara.viewmodel.TrophyViewModel;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.trophy.Trophy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrophyFragment extends BaseFragment {

    /**
     * Created together with the fragment and shared by the data binding, the trophy click
     * listener, the deep-link opener and the broadcast handler.
     */
    private TrophyViewModel mViewModel = new TrophyViewModel();
    /**
     * Kept as a field so the animation can look up group rows by adapter position and check which
     * rows are fully visible.
     */
    private LinearLayoutManagerWrapper mLayoutManager;
    private FragmentTrophyBinding mBinding;

    public TrophyFragment() {
    }

    public static TrophyFragment newInstance() {
        return new TrophyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel.onActivityCreate();
    }

    /**
     * The seen flag is written right after the launch, not when the launched screen closes, so the
     * screen is shown at most once however it ends.
     */
    private void showWelcomeDialog() {
        if (!PrefManager.getIsTrophyDialogSeen(getContext())) {
            Intent intent = new Intent(getActivity(), TransparentActivity.class);
            intent.setAction("ACTION_VIEW_NEW_TROPHY");
            startActivity(intent);
            PrefManager.setTrophyDialogSeen(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        this.mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trophy, container, false);
        this.mBinding.setViewModel(mViewModel);

        // Must run after inflation because it configures mBinding.recyclerView.
        initView();
        // Does nothing until trophyGroups is non-empty. It runs again after every successful load
        // until the arguments have been consumed.
        openTrophyFromDeepLink();

        return this.mBinding.getRoot();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opening this page clears the new-trophy flag on every view creation, before the welcome
        // check and the load.
        PrefManager.setHasNewTrophy(getContext(), false);

        showWelcomeDialog();
        // The result does not come back here; it arrives as the broadcast handled in onReceive.
        loadDataFromRemote();
    }

    @Override protected void trackScreenOnViewCreated() {
        TrackingEvent.trackScreen(getString(R.string.screen_trophy_page));
        LeanplumEvent.trackState(getString(R.string.screen_trophy_page));
    }

    @Override protected void registerCreateReceivers() {
        // Subscribes to the load-success action that onReceive switches on.
        registerOnCreateEvent("TROPHIES_LOADED_SUCCESS");
    }

    @Override public void onResume() {
        super.onResume();
        if (mViewModel != null) mViewModel.onActivityResume();
    }

    @Override protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String _eventName = intent.getAction();
        switch (_eventName) {
            case "TROPHIES_LOADED_SUCCESS":
                // Refreshes first, so that trophyGroups is filled before the deep-link call below
                // checks its size.
                mViewModel.refreshDataFromDatastore();
                // Expected to be an int[][] whose rows are {groupPosition, itemPosition}; a
                // missing extra skips the animation but still refreshes the data and checks the
                // deep link.
                Serializable serializable = intent.getSerializableExtra("CHANGED_ITEM_INDEX");

                if (serializable != null) {
                    final int[][] changedItems = (int[][]) serializable;
                    // Copied into an ArrayList because the animation removes the head pair after
                    // each step, which needs a resizable list.
                    final List<int[]> list = new ArrayList<>();
                    Collections.addAll(list, changedItems);

                    // Waits 200 ms before looking up views, so the refreshed list can be laid out
                    // before positions are read.
                    mBinding.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Stays true for the whole sequence; it is cleared only after the last
                            // bounce or when the fragment is hidden.
                            mBinding.setIsAnimationRunning(true);
                            animateScrollToNewTrophyPosition(list);
                        }
                    }, 200);
                }

                openTrophyFromDeepLink();
                break;
        }
    }

    private void initView() {
        TrophyGroupAdapter adapter = new TrophyGroupAdapter();
        adapter.setOnTrophyClickListener(new TrophyGroupAdapter.OnTrophyClickListener() {
            @Override
            public void onTrophyClick(Trophy trophy) {
                mViewModel.openTrophyDetail(trophy.getId(), getFragmentManager());
                // An active trophy is tracked with the archived-click action and an inactive one
                // with the ongoing-click action, labelled with the trophy id.
                new TrackingEvent.Builder(App.getContext())
                        .setCategory(R.string.category_trophy)
                        .setAction(trophy.isActive() ? R.string.action_trophy_click_archived : R.string.action_trophy_click_ongoing)
                        .setLabel(String.valueOf(trophy.getId()))
                        .build()
                        .track();
            }
        });
        mLayoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.addItemDecoration(new TrophyGroupDecoration());
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void loadDataFromRemote() {
        if (mViewModel != null) mViewModel.executeGetTrophiesFromRemote();
    }

    @Override public void onDestroy() {
        if (mViewModel != null) mViewModel.onActivityDestroy();
        super.onDestroy();
    }

    /**
     * Needs both loaded groups and non-empty arguments. "DATA_INT" is read with getInt, which
     * gives 0 if the key is absent, and the arguments are cleared so later loads do not reopen the
     * same detail.
     */
    private void openTrophyFromDeepLink() {
        if (mViewModel.trophyGroups.size() > 0 && this.getArguments() != null && !this.getArguments().isEmpty()) {
            int trophyId = this.getArguments().getInt("DATA_INT");
            this.getArguments().clear();
            mViewModel.openTrophyDetail(trophyId, getFragmentManager());
        }
    }

    /**
     * Handles only the head pair of the list and continues through callbacks. If the group row or
     * the nested item is not laid out, it scrolls there and calls itself again on idle, leaving
     * the head in place. Otherwise it bounces the image, removes the head, and the bounce's end
     * listener moves on to the next pair.
     */
    private void animateScrollToNewTrophyPosition(final List<int[]> nestedPosition) {
        if (isHidden()){
            mBinding.setIsAnimationRunning(false);
            return;
        }

        if (nestedPosition == null || nestedPosition.size() == 0) {
            return;
        }

        // Each pair is read as [0] = group row in the outer list and [1] = item inside that
        // group's nested list.
        int groupPosition = nestedPosition.get(0)[0];
        int itemPosition = nestedPosition.get(0)[1];
        //find out newTrophy position on screen, if not exist, scroll recyclerView as that to animate new trophy

        View groupView = mLayoutManager.findViewByPosition(groupPosition);
        final View childImageView;

        if (groupView == null) {
            // The group row is off screen, so there is no view to measure yet; the retry after the
            // scroll finds it laid out.
            mBinding.recyclerView.smoothScrollToPosition(groupPosition);

            mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Removes every scroll listener on the outer list, not only this one.
                        mBinding.recyclerView.clearOnScrollListeners();
                        animateScrollToNewTrophyPosition(nestedPosition);
                    }
                }
            });

            return;
        }

        // The nested list is looked up by the R.id.recyclerView id inside the group row's own
        // layout.
        RecyclerView itemRecyclerView = groupView.findViewById(R.id.recyclerView);
        // If the item at itemPosition is not laid out in the group's nested list,
        // findViewByPosition returns null, so the nested list scrolls there and retries on idle.
        View nestedRecyclerViewItem = itemRecyclerView.getLayoutManager().findViewByPosition(itemPosition);
        if (nestedRecyclerViewItem == null) {
            itemRecyclerView.smoothScrollToPosition(itemPosition);
            itemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Unlike the outer list, only this listener is removed from the nested
                        // list.
                        recyclerView.removeOnScrollListener(this);
                        animateScrollToNewTrophyPosition(nestedPosition);
                    }
                }
            });
            return;
        }
        childImageView = nestedRecyclerViewItem.findViewById(R.id.image);

        //window coordinate of trophy
        final int[] recyclerViewLocationY = new int[2];
        final int[] groupLayoutLocationY = new int[2];
        final int[] nestedTrophyLayoutLocationY = new int[2];

        mBinding.recyclerView.getLocationInWindow(recyclerViewLocationY);
        groupView.getLocationInWindow(groupLayoutLocationY);
        nestedRecyclerViewItem.getLocationInWindow(nestedTrophyLayoutLocationY);

        // Runs when a bounce ends; by then the head pair has already been removed, so a non-empty
        // list means further pairs remain.
        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (nestedPosition.size() > 0) {
                    animateScrollToNewTrophyPosition(nestedPosition);
                } else {
                    mBinding.setIsAnimationRunning(false);
                }
            }
        };

        // A group row that is completely visible is bounced in place without measuring or
        // scrolling.
        int firstVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
        if (groupPosition >= firstVisibleItem && groupPosition <= lastVisibleItem) {
            animateTrophyBounce(childImageView, listenerAdapter);

        } else {
            // get y coordinate of nested recycler view in recycler view
            final int y1 = nestedTrophyLayoutLocationY[1] - recyclerViewLocationY[1];
            int h1 = nestedRecyclerViewItem.getHeight();
            int h2 = mBinding.recyclerView.getHeight();
            int scrollY;

            // True only when the item's top is below the list's top and its bottom is not below
            // the list's bottom, so the whole item is already visible.
            if (y1 > 0 && (h2 >= (y1 + h1))) {
                animateTrophyBounce(childImageView, listenerAdapter);

            } else {
                // scroll the view to make the full nested recycler view item shown, then bounce it
                scrollY = (y1 + h1) - h2;
                mBinding.recyclerView.smoothScrollBy(0, scrollY);
                mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            animateTrophyBounce(childImageView, listenerAdapter);
                            // Removes all scroll listeners on the outer list after starting the
                            // bounce.
                            mBinding.recyclerView.clearOnScrollListeners();
                        }
                    }
                });
            }
        }

        // Runs right away, before the scroll and animation callbacks fire. The early returns above
        // skip it, so a pair that needs scrolling is retried rather than dropped.
        nestedPosition.remove(0);
    }

    /**
     * If the fragment is hidden it clears the running flag and never calls the listener, so any
     * pairs still queued are dropped.
     */
    private void animateTrophyBounce(final View targetView, AnimatorListenerAdapter listenerAdapter) {
        if (isHidden()) {
            mBinding.setIsAnimationRunning(false);
            return;
        }

        // Scales both axes through 1.0, 1.5, 1.1, 1.2 and back to 1.0 over 800 ms, so the view
        // ends at its normal size.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.5f, 1.1f, 1.2f, 1.0f);
        valueAnimator
                .setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(800);
        valueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        targetView.setScaleX((Float) animation.getAnimatedValue());
                        targetView.setScaleY((Float) animation.getAnimatedValue());
                    }
                });
        if (listenerAdapter != null) valueAnimator.addListener(listenerAdapter);
        valueAnimator.start();
    }
}
