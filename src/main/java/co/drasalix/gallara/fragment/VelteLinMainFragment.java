/*
 * Main page of the session rating, driven by events from a shared VelteLinViewModel. The first
 * star toggle collapses the title, shrinks the stars, slides in the score-message tags, content
 * and submit button, and activates the tags. Later toggles fade the tags out, reload them for the
 * new score and fade them back in, and every toggle recolours the stars. Favourite and block
 * events swap button icons with a bounce. A confirmation dialog for blocking calls
 * executeRateQuestion on its positive button.
 */
package co.drasalix.gallara.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.databinding.FragmentVelteLinMainBinding;
import co.drasalix.gallara.databinding.ItemRateOptionBinding;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.util.AnimationUtil;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.TagAdapter;
import co.drasalix.gallara.view.ToolTip;
import co.drasalix.gallara.viewmodel.BaseLifeCycleViewModel;
import co.drasalix.gallara.viewmodel.VelteLinViewModel;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.api.question.rate.RateMessages;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Main page of the session rating.
 */

public class VelteLinMainFragment extends BaseViewModelFragment {

    private final String TAG = VelteLinMainFragment.class.getSimpleName();

    private FragmentVelteLinMainBinding mBinding;
    /**
     * Set on the first toggle event so the expand animation runs once; later toggles take the
     * refresh branch.
     */
    private boolean mHasToggleStars = false;
    /**
     * Read by the tag adapter each time it builds an item view, so it controls whether tags are
     * enabled and styled. It becomes true on the first toggle, or from the start when a
     * preselected rating is passed in.
     */
    private boolean mIsRateMessagesActive;

    VelteLinViewModel mViewModel;

    public static VelteLinMainFragment newInstance() {
        return new VelteLinMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentVelteLinMainBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The model must already be injected by setViewModel; initTagViewOptions and
        // startObservingData use it.
        mBinding.setViewModel(mViewModel);

        // The adapter is created before observers start, so toggle events can reload it with
        // setData.
        initTagViewOptions();
        startObservingData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startObservingData() {
        // The first event expands the layout and reloads the adapter so items are rebuilt as
        // enabled. Later events show any tooltips and swap the messages with a fade.
        mViewModel.toggleStarsEvent.observe(this, rating -> {
            if (!mHasToggleStars) {
                hideTitle();
                startScaleStars();
                showDetails();

                mHasToggleStars = true;
                mIsRateMessagesActive = true;
                if (mBinding.flowLayout.getAdapter() != null)
                    mBinding.flowLayout.getAdapter().setData(mViewModel.getScoreMessages());
            } else {
                showToolTipsIfNeed();
                changeScoreMessagesAnimation();
            }

            // Runs on every toggle, whichever branch was taken.
            changeStarsColor(rating);
        });

        mViewModel.readyToShowFavBtnToolTipEvent.observe(this, aVoid -> showToolTip(mBinding.favButton, getString(R.string.rating_favorite_tooltip)));

        mViewModel.favButtonStatusChangedEvent.observe(this, isFavorited -> {
            AnimationUtil.buttonBounceAnimation(mBinding.favButton);

            // The favourited state picks the filled icon; otherwise the outline icon is used.
            int drawableRes = isFavorited ? R.drawable.ic_isfavorited_24_red100 : R.drawable.ic_favorite_24_red100;
            mBinding.favButton.setImageResource(drawableRes);
        });

        mViewModel.disableFavBtnEvent.observe(this, aVoid -> mBinding.favButton.setImageResource(R.drawable.ic_favorite_disable_24_grey60));

        mViewModel.blockButtonStatusChangedEvent.observe(this, isBlocked -> {
            AnimationUtil.buttonBounceAnimation(mBinding.blockButton);

            int drawableRes = isBlocked ? R.drawable.ic_block_active_240 : R.drawable.ic_block_normal_240;
            mBinding.blockButton.setImageResource(drawableRes);
        });

        mViewModel.readyToShowBlockBtnToolTipEvent.observe(this, aVoid -> showToolTip(mBinding.blockButton, getString(R.string.tooltip_rating_block)));

        // Only the positive button triggers the rating request; cancelling just dismisses the
        // dialog.
        mViewModel.showConfirmCalvoDexDialogEvent.observe(this, aVoid -> {
            ImageDialogFragment.getBuilder()
                    .setTitle(R.string.dialog_block_tutor_title)
                    .setDescription(R.string.dialog_block_tutor_desc)
                    .setPositiveButtonText(R.string.common_block)
                    .setDismissText(R.string.common_cancel)
                    .setActionListener(new ButtonListener() {
                        @Override
                        public void onConfirmClick() {
                            if (mViewModel != null)
                                mViewModel.executeRateQuestion();
                        }
                    })
                    .build(getFragmentManager(), null);
        });
    }

    private void initTagViewOptions() {
        if (mViewModel != null) {

            // A launch intent carrying a rating means tags start active; the -1 default marks the
            // extra as absent.
            mIsRateMessagesActive = getActivity().getIntent().getIntExtra("PRESELETED_RATING_NUM", -1) != -1;

            // With no stored rate messages, no adapter is set, and the null-adapter checks later
            // skip every data reload.
            if (PrefManager.getRateMessages(App.getContext()) != null) {
                TagAdapter<RateMessages.ScoreMessage> adapter = new TagAdapter<RateMessages.ScoreMessage>(mViewModel.getScoreMessages()) {
                    @Override
                    public View getView(FlowLayout parent, int position, RateMessages.ScoreMessage scoreMessage) {
                        // Returns null when the fragment is detached, since no inflater context is
                        // available.
                        if (VelteLinMainFragment.this.getContext() != null) {
                            ItemRateOptionBinding itemBinding = ItemRateOptionBinding.inflate(LayoutInflater.from(VelteLinMainFragment.this.getContext()), parent, false);
                            itemBinding.optionButton.setText(scoreMessage.getMessage());
                            if (mIsRateMessagesActive) {
                                itemBinding.optionButton.setBackgroundDrawableResourceId(R.drawable.background_rate_option_normal);
                                itemBinding.optionButton.setTextColorDefault(VelteLinMainFragment.this.getResources().getColor(R.color.blue100));
                            }
                            itemBinding.optionButton.setEnabled(mIsRateMessagesActive);
                            return itemBinding.getRoot();
                        }

                        return null;
                    }
                };


                // At most one score message can be selected at a time.
                mBinding.flowLayout.setMaxSelectCount(1);
                mBinding.flowLayout.setAdapter(adapter);
                adapter.notifyDataChanged();
            }
        }
    }

    private void showToolTip(View anchor, String msg) {
        // Tooltips stay up for 8000 ms.
        new ToolTip.Builder(2)
                .setText(msg)
                .setDuration(8000)
                .show(anchor);
    }

    private void hideTitle() {
        // The title shrinks to 0 by 0 and fades out together over 150 ms, with no delay.
        AnimationUtil.scaleViewSizeAnimation(mBinding.title,
                0,
                0,
                0L,
                150L);

        AnimationUtil.fadeOutAnimation(mBinding.title,
                0L,
                150L);
    }

    private void startScaleStars() {
        // All five stars shrink to 32 dp square and move their right margin to 6 dp, each starting
        // after 30 ms and lasting 200 ms.
        int targetHeightPx = (int) UIUtils.convertDpToPx(32);
        int targetWidthPx = (int) UIUtils.convertDpToPx(32);

        // The first star's current margin is used as the start value for all five stars.
        int originalRightMargin = ((LinearLayout.LayoutParams) mBinding.firstStar.getLayoutParams()).rightMargin;
        int targetRightMargin = (int) UIUtils.convertDpToPx(6);

        scaleViewSizeAndMargin(mBinding.firstStar, targetWidthPx, targetHeightPx, originalRightMargin, targetRightMargin, 30L, 200L);
        scaleViewSizeAndMargin(mBinding.secondStar, targetWidthPx, targetHeightPx, originalRightMargin, targetRightMargin, 30L, 200L);
        scaleViewSizeAndMargin(mBinding.thirdStar, targetWidthPx, targetHeightPx, originalRightMargin, targetRightMargin, 30L, 200L);
        scaleViewSizeAndMargin(mBinding.fourthStar, targetWidthPx, targetHeightPx, originalRightMargin, targetRightMargin, 30L, 200L);
        scaleViewSizeAndMargin(mBinding.fifthStar, targetWidthPx, targetHeightPx, originalRightMargin, targetRightMargin, 30L, 200L);
    }

    private void scaleViewSizeAndMargin(View view, int width, int height, int originRightMarginPx, int targetRightMarginPx, long startDelay, long duration) {
        AnimationUtil.scaleViewSizeAnimation(view,
                width,
                height,
                startDelay,
                duration);

        AnimationUtil.scaleViewRightMarginAnimation(view,
                originRightMarginPx,
                targetRightMarginPx,
                startDelay,
                duration);

    }

    private void showDetails() {
        // The animations are staggered: tags start at 30 ms, content at 100 ms and submit at 150
        // ms, each over 200 ms. Tooltips are checked once the content slide finishes.
        slideInViewAnimation(mBinding.flowLayout, 155, 30L, 200L, null);
        slideInViewAnimation(mBinding.contentLayout, 167, 100L, 200L, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showToolTipsIfNeed();
            }
        });
        slideInViewAnimation(mBinding.submit, 167, 150L, 200L, null);
    }

    private void slideInViewAnimation(View view, float translationY, long startDelay, long duration, AnimatorListenerAdapter adapterListener) {
        // The default listener only makes the view visible at the start. A caller-supplied
        // listener replaces it, so it must set visibility itself, as the content layout's listener
        // does.
        AnimationUtil.slideUpAnimation(view, translationY, startDelay, duration, adapterListener != null ? adapterListener : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });

        AnimationUtil.fadeInAnimation(view, startDelay, duration);
    }

    private void changeScoreMessagesAnimation() {
        // Fades out over 120 ms, reloads the messages, then fades in over 180 ms.
        // setListener(null) drops the reload listener so the fade-in's end does not start another
        // cycle.
        mBinding.flowLayout.animate()
                .alpha(0f)
                .setDuration(120)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mBinding.flowLayout.getAdapter() != null)
                            mBinding.flowLayout.getAdapter().setData(mViewModel.getScoreMessages());
                        mBinding.flowLayout.animate()
                                .alpha(1f)
                                .setDuration(180)
                                .setListener(null)
                                .start();
                    }
                })
                .start();
    }

    private void showToolTipsIfNeed() {
        // The model decides whether a tooltip is due and answers through the readyToShow events
        // observed above.
        if (mViewModel != null) {
            mViewModel.showFavBtnToolTipIfNeed();
            mViewModel.showBlockBtnToolTipIfNeed();
        }
    }

    private void changeStarsColor(int rating) {
        // A rating of n fills stars 1 to n. For example, 3 fills the first three and leaves the
        // rest unrated; 0 or less fills none.
        mBinding.firstStar.setImageResource(getStarDrawable(rating >= 1));
        mBinding.secondStar.setImageResource(getStarDrawable(rating >= 2));
        mBinding.thirdStar.setImageResource(getStarDrawable(rating >= 3));
        mBinding.fourthStar.setImageResource(getStarDrawable(rating >= 4));
        mBinding.fifthStar.setImageResource(getStarDrawable(rating >= 5));
    }

    @DrawableRes
    private int getStarDrawable(boolean isRated) {
        return isRated ? R.drawable.ic_rating_rated_40 : R.drawable.ic_rating_unrate_40;
    }

    @Override
    public void setViewModel(BaseLifeCycleViewModel viewModel) {
        // Only a VelteLinViewModel is kept; any other type is logged and leaves mViewModel
        // unchanged.
        if (viewModel instanceof VelteLinViewModel)
            mViewModel = (VelteLinViewModel) viewModel;
        else
            Log.d(TAG, "setViewModel: ");
    }
}
