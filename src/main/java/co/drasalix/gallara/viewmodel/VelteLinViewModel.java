/*
 * Drives a tutor-rating screen with two pages: page 1 is the star rating and page 2 is the comment
 * editor. It exposes observable fields and one-shot events that the activity binds to. Creation
 * reads the launch bundle, applies any preselected stars and requests the favourite-tutor data and
 * the tutor blacklist; those responses then settle which favourite and block controls are visible.
 * Submitting sends the rating and, in the same call, an optional favourite or block request. The
 * mIsNeedShowDefaultToast flag decides which response finishes the activity and which toast it
 * shows.
 */
package co.drasalix.gallara.viewmodel;


import app.ui3.AppContextKt;import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import co.drasalix.gallara.R;
import app.base.BaseActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.architecture.SingleLiveEvent;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback;
import co.drasalix.gallara.feature.favoritelistsetting.FavTutorRepository;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.util.AnimationUtil;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.view.DialogShower;
import co.drasalix.gallara.view.FragmentNavigator;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.BlackList;
import co.gallara.datamodel.model.account.BlockedTutor;
import co.gallara.datamodel.model.account.AlteRel;
import co.gallara.datamodel.model.account.FavouriteTutorsData;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.api.question.rate.RateMessages;
import co.gallara.datamodel.model.question.QuestionType;
import co.gallara.datamodel.model.question.chat.Question;
import co.gallara.datamodel.model.question.rate.RateResult;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Receives every ApiCaller response itself and tells them apart by RequestCode in the three
 * callback methods, so each request started here must be handled in those switches.
 */
public class VelteLinViewModel extends BaseObservable implements BaseLifeCycleViewModel, ApiResponseCallback {

    /**
     * Values for subcontentStatus, chosen in setSubcontentView from the rating and the favourite
     * state.
     */
    public static final int SUB_CONTENT_EMPTY = 1;
    public static final int SUB_CONTENT_FAV = 2;
    public static final int SUB_CONTENT_REPORT = 3;

    /**
     * Bundle key under which the typed comment survives an instance-state save.
     */
    private static String TYPED_STRING = "TYPED_STRING";
    private final String TAG = VelteLinViewModel.class.getSimpleName();

    private Question mQuestion;
    /**
     * -1 means no star chosen yet; toggleStars sets 1 to 5, and getScoreMessages reads -1 as 5.
     */
    private int mCurrentRating = -1;
    /**
     * Index into the list from getScoreMessages, or -1 when nothing is picked; it resets on every
     * star change because the list depends on the score.
     */
    private int mPositionOfRateMessageChosen = -1;
    /**
     * 0, 1 or 2 selects the analytics action in sendGaEventBasedOnSource. A bundle without the key
     * gives -1, which sends nothing, but a null bundle leaves the field default of 0.
     */
    private int mTrackSource;
    /**
     * Stays 0 when the bundle lacks the key, and initContent then preselects nothing.
     */
    private int mPreselectedRatingNum;
    /**
     * Report abuse only fires while this is non-null.
     */
    private String mPubnubChannelName;

    /**
     * Set to null in onActivityDestroy.
     */
    private ApiCaller mApiCaller = ApiCaller.getInstance(App.getContext());

    /**
     * Set when the page-2 action button is pressed, so the next back from page 2 keeps the edited
     * comment; onActivityBackPressed then clears it.
     */
    private boolean mIsSaving;

    /**
     * Read once at construction; when null, getScoreMessages returns null and the rating is sent
     * with message id 0.
     */
    private RateMessages mRateMessages = PrefManager.getRateMessages(App.getContext());

    public final ObservableBoolean isLoading = new ObservableBoolean();
    public final ObservableInt currentPage = new ObservableInt();
    public ObservableBoolean shouldShowWhenNotFavorited = new ObservableBoolean(true);
    public ObservableBoolean shouldShowWhenQuestionTypeIsNormal = new ObservableBoolean(true);
    public final ObservableField<TagFlowLayout.OnSelectListener> onSelectListener = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableBoolean bottomButtonEnabled = new ObservableBoolean();
    public final ObservableField<User> tutor = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>(App.getContext()
            .getString(R.string.tutorrating_title));
    public final ObservableField<String> preloadedCommentTitle = new ObservableField<>(App.getContext()
            .getString(R.string.preload_comment_good_title));
    public final ObservableInt subcontentStatus = new ObservableInt(SUB_CONTENT_EMPTY);
    public final ObservableBoolean isShowDetail = new ObservableBoolean(false);

    public final SingleLiveEvent<Integer> toggleStarsEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> readyToShowFavBtnToolTipEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> favButtonStatusChangedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> disableFavBtnEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> blockButtonStatusChangedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> readyToShowBlockBtnToolTipEvent = new SingleLiveEvent<>();
    public final ObservableBoolean isTutorFavorited = new ObservableBoolean(false);
    public final ObservableBoolean isTutorBlocked = new ObservableBoolean(false);
    public final ObservableBoolean shouldShowWhenNotBlocked = new ObservableBoolean(true);
    public final SingleLiveEvent<Void> showConfirmCalvoDexDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> finishActivityAndShowToastEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> closeCommentPageEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> showRequestEvent = new SingleLiveEvent<>();
    /**
     * Becomes false once the favourite quota is full; setTutorFavorite then ignores all changes.
     */
    public boolean mIsFavBtnEnabled = true;
    /**
     * Cleared when a favourite or block request goes out with the rating, so that request's result
     * finishes the activity instead of the rating result.
     */
    private boolean mIsNeedShowDefaultToast = true;
    private boolean mIsRateSucceeded;
    /**
     * Comment as it was at the last page-2 save; going back without saving restores it.
     */
    private String mLastTypedComment = "";

    /**
     * Null until the favourite data arrives; setFavTutorDescription shows the report text until
     * then.
     */
    @Nullable private FavouriteTutorsData mFavouriteTutorsData;
    public final ObservableField<String> userComment = new ObservableField<>();

    private BaseActivity mView;

    /**
     * readBundle must run before initContent, which reads the preselected rating, and loadData
     * goes last so responses see the tutor from the bundle.
     */
    public VelteLinViewModel(BaseActivity view, Bundle bundle) {
        mView = view;
        readBundle(bundle);
        currentPage.set(1);
        initContent();
        loadData();
    }

    /**
     * Starts two requests and shows loading. The first response of either kind clears isLoading,
     * because every callback does so. This also runs on each resume.
     */
    private void loadData() {
        mApiCaller.getFavouriteTutorsData(-1, this);
        mApiCaller.getTutorBlackList(this);
        isLoading.set(true);
    }

    private void initContent() {
        // The set holds the selected tag positions, and the first one from an ArrayList copy is
        // taken. A choice only counts after a star is set. Clearing the selection leaves
        // bottomButtonEnabled unchanged, but the submit check also rejects index -1.
        onSelectListener.set(set -> {
            if (mCurrentRating > -1 && set != null && !set.isEmpty()) {
                mPositionOfRateMessageChosen = new ArrayList<>(set).get(0);
                bottomButtonEnabled.set(true);
            } else {
                mPositionOfRateMessageChosen = -1;
            }
        });

        // Goes through toggleStars so titles, description and subcontent match the preselected
        // score.
        if (mPreselectedRatingNum > 0) {
            toggleStars(mPreselectedRatingNum);
        }
    }

    public void restoreSavedBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key yields an empty comment rather than null.
            userComment.set(savedInstanceState.getString(TYPED_STRING, ""));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(TYPED_STRING, userComment.get());
    }

    /**
     * When the bundle is non-null it must carry the question, because its type is read straight
     * away to set shouldShowWhenQuestionTypeIsNormal.
     */
    private void readBundle(Bundle bundle) {
        if (null != bundle) {
            mQuestion = bundle.getParcelable("DATA_PARCELABLE");
            mTrackSource = bundle.getInt("DATA_INT", -1);
            mPubnubChannelName = bundle.getString("QUESTION_PUBNUBCHANNEL_NAME", null);
            tutor.set(bundle.getParcelable("PARCELABLE_USER"));
            mPreselectedRatingNum = bundle.getInt("PRESELETED_RATING_NUM");
            shouldShowWhenQuestionTypeIsNormal.set(mQuestion.getQuestionType() == QuestionType.NORMAL);
        }
    }

    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.action) {
            // On page 1 the action fetches the full question; the GET_SINGLE_QUESTION response
            // opens the chat room.
            if (currentPage.get() == 1) {
                mApiCaller.getSingleQuestionById(mQuestion.getId(), this);
            }
            if (currentPage.get() == 2) {
                // Snapshot first, so a later back press can tell a saved edit from an abandoned
                // one.
                mLastTypedComment = userComment.get();
                mIsSaving = true;
                closeCommentPageEvent.call();
            }
        } else if (viewId == R.id.comment
                || viewId == R.id.tap_to_edit_comment
                || viewId == R.id.user_comment) {
            // Page switching only happens when the activity can navigate fragments; otherwise the
            // click does nothing.
            if (mView instanceof FragmentNavigator && currentPage.get() == 1) {
                ((FragmentNavigator) mView).goToPage(2);
                currentPage.set(2);
            }
        } else if (viewId == R.id.submit) {
            // Submit needs no request in flight, page 1, an enabled button, a star and a chosen
            // message.
            if (isLoading.get() || currentPage.get() != 1 || !bottomButtonEnabled.get() || mCurrentRating <= -1
                    || mPositionOfRateMessageChosen <= -1) {
                return;
            }
            if (isTutorBlocked.get()) {
                // A blocked tutor gets a confirmation dialog request instead of an immediate
                // rating.
                showConfirmCalvoDexDialogEvent.call();
            } else {
                executeRateQuestion();
            }
        } else if (viewId == R.id.fav_button) {
            // Favourite and block exclude each other: turning one on switches the other off. While
            // the favourite button is disabled, setTutorFavorite changes nothing, so the block
            // stays.
            setTutorFavorite(!isTutorFavorited.get());
            if (isTutorFavorited.get() && isTutorBlocked.get()) {
                setTutorBlock(false);
            }
        } else if (viewId == R.id.block_button) {
            setTutorBlock(!isTutorBlocked.get());
            if (isTutorBlocked.get() && isTutorFavorited.get()) {
                setTutorFavorite(false);
            }
        } else if (viewId == R.id.report_abuse && mView != null && mPubnubChannelName != null) {
            showRequestEvent.postValue(mPubnubChannelName);
        }
    }

    /**
     * Sends the rating, then the favourite and block requests without waiting; their responses may
     * arrive in any order.
     */
    public void executeRateQuestion() {
        isLoading.set(true);
        List<RateMessages.ScoreMessage> messages = getScoreMessages();
        // Stays 0 when no message list is available.
        int rateScoreMessageId = 0;
        if (messages != null && messages.get(mPositionOfRateMessageChosen) != null && messages.size() > mPositionOfRateMessageChosen) {
            rateScoreMessageId = messages.get(mPositionOfRateMessageChosen).getId();
        }
        mApiCaller.rateGallaraQuestion(mQuestion.getId(), mCurrentRating, rateScoreMessageId, userComment.get(), this);
        executeFavoriteTutorIfNeed();
        executeCalvoDexIfNeed();
    }

    private void executeFavoriteTutorIfNeed() {
        // Nothing is sent unless the favourite toggle is on, the quota allowed it and a tutor is
        // known.
        if (!isTutorFavorited.get() || !mIsFavBtnEnabled || tutor.get() == null) return;
        mIsNeedShowDefaultToast = false;
        FavTutorRepository.getInstance()
                .patchFollowTutor(tutor.get().getId(), new SetDataCallback() {
                    @Override
                    public void onDataSet() {
                        // On success the favourite toast replaces the rating toast as the
                        // finishing message.
                        finishActivityAndShowToastEvent.postValue(AppContextKt.getString(R.string.toast_tutor_favorited));
                    }

                    @Override
                    public void onApiError(@Nullable String message) {
                        onFavoriteTutorFailed();
                    }

                    @Override
                    public void onNetworkError() {
                        onFavoriteTutorFailed();
                    }
                });
        TrackingEvent.trackClickEvent(R.string.category_favorite, R.string.action_fav_add_from_rating);
        LeanplumEvent.getTracker().event(R.string.lp_button_tutor_fav_add).track();
    }

    /**
     * Restores the default toast. If the rating already succeeded, the rating toast is shown here;
     * otherwise the later RATE_TUTOR success shows it.
     */
    private void onFavoriteTutorFailed() {
        mIsNeedShowDefaultToast = true;
        if (mIsRateSucceeded) {
            finishActivityAndShowToastEvent.postValue(AppContextKt.getString(R.string.toast_rating_sent));
        }
    }

    /**
     * The BLOCK_TUTOR success in onApiResponseSuccess finishes the activity with the blocked
     * toast.
     */
    private void executeCalvoDexIfNeed() {
        if (!isTutorBlocked.get() || tutor.get() == null) return;
        mIsNeedShowDefaultToast = false;
        ApiCaller.getInstance(App.getContext()).postTutorBlock(tutor.get().getId(), this);
        TrackingEvent.trackClickEvent(R.string.category_block, R.string.action_block_from_rating);
        LeanplumEvent.getTracker().event(R.string.lp_button_tutor_block).track();
    }

    private void onBackPressed() {
        if (mView != null) {
            mView.onBackPressed();
        }
    }

    /**
     * The star view's tag must be a String holding its star number, such as "4"; any other tag
     * makes the parse fail.
     */
    public void clickOnStar(View view) {
        if (view != null) {
            int num = Integer.valueOf((String) view.getTag());

            AnimationUtil.buttonBounceAnimation(view);

            toggleStars(num);
        }
    }

    /**
     * Re-tapping the current star returns early, so the picked message stays. Example: going from
     * 5 to 3 sets the star3 title and the bad-comment title, clears the block toggle and switches
     * the subcontent to SUB_CONTENT_REPORT.
     */
    private void toggleStars(int starNum) {
        if (starNum == mCurrentRating) return;
        mCurrentRating = starNum;

        switch (mCurrentRating) {
            case 5:
                title.set(App.getContext().getString(R.string.tutorrating_title_star5));
                preloadedCommentTitle.set(App.getContext().getString(R.string.preload_comment_good_title));
                break;
            case 4:
                title.set(App.getContext().getString(R.string.tutorrating_title_star4));
                preloadedCommentTitle.set(App.getContext().getString(R.string.preload_comment_good_title));
                break;
            case 3:
                title.set(App.getContext().getString(R.string.tutorrating_title_star3));
                preloadedCommentTitle.set(App.getContext().getString(R.string.preload_comment_bad_title));
                break;
            case 2:
                title.set(App.getContext().getString(R.string.tutorrating_title_star2));
                preloadedCommentTitle.set(App.getContext().getString(R.string.preload_comment_bad_title));
                break;
            case 1:
                title.set(App.getContext().getString(R.string.tutorrating_title_star1));
                preloadedCommentTitle.set(App.getContext().getString(R.string.preload_comment_bad_title));
                break;
            default:
                break;
        }
        isShowDetail.set(true);
        // The message list changes with the score, so the old index and the enabled submit button
        // no longer apply.
        mPositionOfRateMessageChosen = -1;
        bottomButtonEnabled.set(false);
        setFavTutorDescription();
        // Every star change clears the block toggle.
        setTutorBlock(false);
        setSubcontentView();
        toggleStarsEvent.postValue(mCurrentRating);
    }

    /**
     * Returning true means the press is handled, as on page 1 where the leave dialog is shown.
     * Page 2 returns false so the caller's own back handling still runs after the comment is
     * restored or kept.
     */
    public boolean onActivityBackPressed() {
        if (mView != null) {
            switch (currentPage.get()) {
                case 1:
                    showWannaLeaveDialog();
                    return true;
                case 2:
                    currentPage.set(1);
                    // Without a save, the text typed since the last save is dropped by restoring
                    // mLastTypedComment.
                    if (!mIsSaving) {
                        userComment.set(mLastTypedComment);
                    }
                    mIsSaving = false;
                    return false;
                default:
                    break;
            }
        }
        return false;
    }

    private void showWannaLeaveDialog() {
        // Only the dismiss action has behaviour here: it finishes the activity. The positive
        // button just closes the dialog.
        ImageDialogFragment.getBuilder().setTitle(R.string.leave_rating_title)
                .setDescription(R.string.leave_rating_description)
                .setPositiveButtonText(R.string.leave_rating_yes)
                .setDismissText(R.string.leave_rating_no)
                .setActionListener(new ButtonListener() {
                    @Override
                    public void onDismissClick() {
                        mView.finish();
                    }
                })
                .build(mView.getSupportFragmentManager(), null);
    }

    /**
     * Before any star is chosen this returns the messages for score 5; it returns null when no
     * rate messages were stored.
     */
    public List<RateMessages.ScoreMessage> getScoreMessages() {
        if (null != mRateMessages) {
            int score = mCurrentRating == -1 ? 5 : mCurrentRating;
            return mRateMessages.getScoreMessages(score);
        }
        return null;
    }

    private void sendGaEventBasedOnSource() {
        switch (mTrackSource) {
            case 0:
                TrackingEvent.trackClickEvent(R.string.category_qa_student, R.string.action_ste_rate_from_popup);
                break;
            case 1:
                TrackingEvent.trackClickEvent(R.string.category_qa_student, R.string.action_ste_rate_from_convo);
                break;
            case 2:
                TrackingEvent.trackClickEvent(R.string.category_qa_student, R.string.action_ste_rate_from_history);
                break;
            default:
                break;
        }
    }

    /**
     * Applies only for 4 or 5 stars once favourite data exists. A full quota disables the button.
     * Otherwise the description shows the remaining slots; for example, a quota of 10 with 7 used
     * gives "3".
     */
    private void setFavTutorDescription() {
        if (mFavouriteTutorsData != null && mCurrentRating >= 4) {
            int hasFavoriteCount = mFavouriteTutorsData.getHasFavoriteCount();
            int availableFavoriteQuota = mFavouriteTutorsData.getAvailableFavoriteQuota();
            if (hasFavoriteCount == availableFavoriteQuota) {
                disableFavBtn();
                description.set(App.getContext().getString(R.string.rating_favorite_no_quota));
            } else {
                setTutorFavorite(false);
                String count = String.valueOf(Math.abs(availableFavoriteQuota - hasFavoriteCount));
                description.set(AppContextKt.getString(R.string.rating_add_favorite_title, count));
            }
        } else {
            description.set(App.getContext().getString(R.string.rating_report_desc));
        }
    }

    private void sendRateAppBroadcast() {
        // Shows the rate-subject dialog one second after the rating succeeds; new Handler() needs
        // a Looper on the calling thread.
        new Handler().postDelayed(() -> BroadcastHandler.getInstance().sendShowRateSubjectDialog(mCurrentRating), 1000);
    }

    private void setSubcontentView() {
        // High ratings show the favourite block only while the tutor is not yet a favourite; 1 to
        // 3 stars show the report block.
        if (mCurrentRating >= 4) {
            subcontentStatus.set(shouldShowWhenNotFavorited.get() ? SUB_CONTENT_FAV : SUB_CONTENT_EMPTY);
        } else {
            subcontentStatus.set(SUB_CONTENT_REPORT);
        }
    }

    /**
     * The favourite tooltip applies to 4 or 5 stars and the block tooltip to 1 to 3; the block
     * check excludes the unset -1.
     */
    private boolean getReadyToShowFavBtnToolTip() {
        return mCurrentRating >= 4;
    }

    private boolean getReadyToShowBlockBtnToolTip() {
        return mCurrentRating < 4 && mCurrentRating > 0;
    }

    public void showFavBtnToolTipIfNeed() {
        // The preference makes each tooltip appear once for good: it is set right after the event
        // fires.
        if (PrefManager.getIsFavToolTipShowInRating(App.getContext())) return;
        if (shouldShowWhenNotBlocked.get() && shouldShowWhenNotFavorited.get() && getReadyToShowFavBtnToolTip()) {
            readyToShowFavBtnToolTipEvent.call();
            PrefManager.setIsFavToolTipShowInRating(App.getContext(), true);
        }
    }

    public void showBlockBtnToolTipIfNeed() {
        if (PrefManager.getIsBlockToolTipShowInRating(App.getContext())) return;
        if (getReadyToShowBlockBtnToolTip() && shouldShowWhenNotBlocked.get()) {
            readyToShowBlockBtnToolTipEvent.call();
            PrefManager.setIsBlockToolTipShowInRating(App.getContext(), true);
        }
    }

    /**
     * Posts the new state so the button view follows; nothing happens while the button is
     * disabled.
     */
    private void setTutorFavorite(boolean isFavorite) {
        if (mIsFavBtnEnabled) {
            isTutorFavorited.set(isFavorite);
            favButtonStatusChangedEvent.postValue(isTutorFavorited.get());
        }
    }

    /**
     * Nothing sets the flag back to true, so favouriting stays off for the life of this instance.
     */
    private void disableFavBtn() {
        disableFavBtnEvent.call();
        mIsFavBtnEnabled = false;
    }

    private void setTutorBlock(boolean isCalvoDex) {
        isTutorBlocked.set(isCalvoDex);
        blockButtonStatusChangedEvent.postValue(isTutorBlocked.get());
    }

    /**
     * Matches the tutor by user id and then refreshes the tooltip, description and subcontent. A
     * null list or unknown tutor leaves everything unchanged.
     */
    private void updateIsAlreadyFavorite(FavouriteTutorsData response) {
        List<AlteRel> tutors = response.getAlteRel();
        if (tutors != null && tutor.get() != null) {
            shouldShowWhenNotFavorited.set(true);
            for (AlteRel tutor : tutors) {
                if (tutor != null && tutor.getUserId() == this.tutor.get().getId()) {
                    shouldShowWhenNotFavorited.set(false);
                    break;
                }
            }
            showFavBtnToolTipIfNeed();
            setFavTutorDescription();
            setSubcontentView();
        }
    }

    /**
     * A match hides the block controls and returns before any tooltip. Only an unmatched list
     * resets the flag to true and may show the block tooltip.
     */
    private void updateIsAlreadyBlocked(List<BlockedTutor> tutors) {
        if (tutors != null && tutor.get() != null) {
            for (BlockedTutor tutor : tutors) {
                if (tutor != null && tutor.getId() == this.tutor.get().getId()) {
                    shouldShowWhenNotBlocked.set(false);
                    return;
                }
            }
            shouldShowWhenNotBlocked.set(true);
            showBlockBtnToolTipIfNeed();
        }
    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    public void onActivityResume() {
        loadData();
    }

    @Override
    public void onActivityDestroy() {
        // Drops the activity and API references; the null check on mView elsewhere keeps late
        // responses from touching the activity.
        mView = null;
        mApiCaller = null;
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse res) {
        // Every successful response clears loading, including the background list loads.
        isLoading.set(false);
        switch (requestCode) {
            case RATE_TUTOR:
                mIsRateSucceeded = true;
                // The response data must be an ApiWrapper carrying a rate result.
                RateResult rateResult = ((ApiWrapper) res.getData()).getRateResult();
                sendRateAppBroadcast();
                BroadcastHandler.getInstance().sendQuestionJustRated(rateResult.getQuestion());
                sendGaEventBasedOnSource();
                LeanplumEvent.getTracker()
                        .event(R.string.lp_rate_question)
                        .param("score", String.valueOf(mCurrentRating))
                        .track();
                if (mIsNeedShowDefaultToast) {
                    // Reached when no favorite or block request went out with the rating, or the
                    // favorite request already failed.
                    finishActivityAndShowToastEvent.postValue(AppContextKt.getString(R.string.toast_rating_sent));
                }
                break;
            case GET_SINGLE_QUESTION:
                ApiWrapper data = (ApiWrapper) res.getData();
                if (data != null) {
                    Question question = data.getQuestion();

                    if (mView != null) {
                        ChatroomActivity.startQuestionRoomActivity(mView, question);
                    }
                }
                break;
            case GET_FAVOURITE_TUTORS_PROFILE:
                // Stores the data before updating so setFavTutorDescription can read the quota.
                FavouriteTutorsData response = (FavouriteTutorsData) res.getData();
                if (response != null) {
                    mFavouriteTutorsData = response;
                    updateIsAlreadyFavorite(response);
                }
                break;
            case GET_TUTOR_BLACK_LIST:
                // Assumes the blacklist response always carries data.
                updateIsAlreadyBlocked(((BlackList) res.getData()).getBlackList());
                break;
            case BLOCK_TUTOR:
                // A successful block finishes the activity whether or not the rating response has
                // arrived.
                finishActivityAndShowToastEvent.postValue(AppContextKt.getString(R.string.toast_tutor_blocked));
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse res) {
        // Failures of any request, including the background list loads, show a dialog when the
        // activity supports it.
        isLoading.set(false);
        if (mView instanceof DialogShower) {
            ((DialogShower) mView).showErrorDialog(res);
        }
    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String errorMsg) {
        isLoading.set(false);
        if (mView instanceof DialogShower) {
            ((DialogShower) mView).showNoInternetDialog();
        }
    }
}
