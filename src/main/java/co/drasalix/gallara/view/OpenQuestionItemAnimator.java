package co.drasalix.gallara.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.adapter.TutorOpenQuestionViewHolder;
import co.drasalix.gallara.util.AnimationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Customized item animator for Tutor's open question list. Items changed with the
 * "ACTION_HIGHLIGHT_CELL" payload get a highlight animation instead of the default change
 * animation.
 */
public class OpenQuestionItemAnimator extends DefaultItemAnimator {
    private Map<RecyclerView.ViewHolder, ValueAnimator> mHighlightAnimationsMap = new HashMap<>();

    /** This is a subclass for the item holder information, in order to store the update action
     * given as a payload.
     */
    public static class FeedItemHolderInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {
        String mUpdateAction;

        FeedItemHolderInfo(String updateAction) {
            super();
            this.mUpdateAction = updateAction;
        }
    }

    @Override
    /*
     * This method is called before every item gets laid out in the new layout, thus we take this
     * chance to store interesting item states as [FeedItemHolderInfo] so that we can customize
     * items if needed.
     */
    public @NonNull ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state,
                                                              @NonNull RecyclerView.ViewHolder viewHolder,
                                                              int changeFlags,
                                                              @NonNull List<Object> payloads) {
        // if we have changed (and also a payload is given), we pass necessary information to
        // [FeedItemHolderInfo]
        if (changeFlags == FLAG_CHANGED) {
            for(Object payload: payloads) {
                if(payload instanceof String) {
                    return new FeedItemHolderInfo((String) payload);
                }
            }
        }
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads);
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        // start our custom highlight animations
        for (ValueAnimator animator: mHighlightAnimationsMap.values()) {
            animator.start();
        }
    }

    @Override
    /*
     * In here we check the action from [FeedItemHolderInfo], and choose appropriate animation for
     * different kinds of items.
     */
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder,
                                 @NonNull RecyclerView.ViewHolder newHolder,
                                 @NonNull ItemHolderInfo preInfo,
                                 @NonNull ItemHolderInfo postInfo) {
        cancelCurrentAnimationIfExists(newHolder);

        if (preInfo instanceof FeedItemHolderInfo && newHolder instanceof TutorOpenQuestionViewHolder) {
            TutorOpenQuestionViewHolder questionHolder = (TutorOpenQuestionViewHolder) newHolder;
            FeedItemHolderInfo feedItemHolderInfo = (FeedItemHolderInfo) preInfo;
            if ("ACTION_HIGHLIGHT_CELL".equals(feedItemHolderInfo.mUpdateAction)) {
                // add customized animation for this item
                addNewAskQuestionAnimation(questionHolder);
                return true;
            }
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
    }

    private void addNewAskQuestionAnimation(TutorOpenQuestionViewHolder questionHolder) {
        View view = questionHolder.mContainer;
        ValueAnimator animator = AnimationUtil.createHighlightingAnimator(view, R.color.white, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
                mHighlightAnimationsMap.remove(questionHolder);
                dispatchChangeFinishedIfAllAnimationsEnded(questionHolder);

            }
        });

        mHighlightAnimationsMap.put(questionHolder, animator);
    }

    private void dispatchChangeFinishedIfAllAnimationsEnded(RecyclerView.ViewHolder viewHolder) {
        if (mHighlightAnimationsMap.containsKey(viewHolder)) {
            return;
        }
        dispatchAnimationFinished(viewHolder);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        super.endAnimation(item);
        cancelCurrentAnimationIfExists(item);
    }

    @Override
    public void endAnimations() {
        super.endAnimations();
        for (ValueAnimator animator: new ArrayList<>(mHighlightAnimationsMap.values())) {
            animator.cancel();
        }
    }

    private void cancelCurrentAnimationIfExists(RecyclerView.ViewHolder item) {
        if (mHighlightAnimationsMap.containsKey(item)) {
            mHighlightAnimationsMap.get(item).cancel();
        }
    }
}
