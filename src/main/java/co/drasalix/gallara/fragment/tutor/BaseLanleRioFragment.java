/*
 * Forwards broadcasts, lifecycle callbacks, refresh and load-more requests to a shared
 * BaseTutorQListViewModel, and serves that view model's dialog and channel requests. Subclasses
 * must assign mViewModel and mRecyclerView themselves. Every forwarding method checks for null
 * first, so calls that arrive before assignment are ignored. New-message and tagged-concept
 * broadcasts are unpacked here, and any other registered action goes to the view model's generic
 * broadcast handler.
 */
package co.drasalix.gallara.fragment.tutor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.drasalix.gallara.fragment.BaseFragment;
import co.drasalix.gallara.interfaces.OnLoadMoreListener;
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.PubnubChannels;
import co.drasalix.gallara.view.DialogShower;
import co.drasalix.gallara.view.ImageDialogShower;
import co.drasalix.gallara.viewmodel.BaseTutorQListViewModel;
import co.drasalix.gallara.viewmodel.PubnubSubscriber;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.chat.PubnubMessage;
import co.gallara.datamodel.model.question.chat.Question;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseLanleRioFragment extends BaseFragment implements DialogShower, PubnubSubscriber, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerViewScrollToTopHelper, ImageDialogShower {
    /**
     * Assigned by subclasses, usually in onViewCreated; it stays null until then.
     */
    protected BaseTutorQListViewModel mViewModel;
    protected RecyclerView mRecyclerView;

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null or empty action is dropped here, since switching on a null String would throw.
        if (TextUtils.isEmpty(intent.getAction())) return;

        switch (intent.getAction()) {
            case "ACTION_NEW_MESSAGE": {
                String jsonMessage = intent.getStringExtra("BUNDLE_PUBNUB_MESSAGE");
                if (!TextUtils.isEmpty(jsonMessage)) {
                    // The JSON extra is parsed with the shared Gson instance; an empty extra skips
                    // parsing, and a null result is not forwarded.
                    PubnubMessage msg = GsonUtil.getInstance().fromJson(jsonMessage, PubnubMessage.class);
                    if (msg != null && mViewModel != null) {
                        mViewModel.handlePubnubMessage(msg);
                    }
                }
            }
            break;
            case "QUESTION_CONCEPT_TAGGED": {
                Question q = (Question) intent.getExtras().getParcelable("DATA_PARCELABLE");
                if (mViewModel != null) {
                    mViewModel.updateTaggedConcept(q);
                }
            }
            break;
            // Actions not handled above, such as extra ones registered by subclasses, reach the
            // view model with the original context and intent.
            default: {
                if (mViewModel != null) {
                    mViewModel.onReceiveBroadcast(context, intent);
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onActivityResume();
        }
    }

    /**
     * Overrides must call super so that the two base actions stay registered alongside any added
     * ones.
     */
    @CallSuper
    @Override
    protected void registerCreateReceivers() {
        registerOnCreateEvent("ACTION_NEW_MESSAGE");
        registerOnCreateEvent("QUESTION_CONCEPT_TAGGED");
    }

    @Override
    public void onDestroy() {
        // The view model is notified before the superclass tears the fragment down.
        if (mViewModel != null) {
            mViewModel.onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (mViewModel != null) {
            // Refresh and load-more share fetchData and differ only in this flag: true here, false
            // in onLoadMore.
            mViewModel.fetchData(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (mViewModel != null) {
            mViewModel.fetchData(false);
        }
    }

    @Override
    public void onScrollToTop() {
        // The scroll is skipped while the RecyclerView is in a layout pass, or when no list has
        // been set.
        if (mRecyclerView != null && !mRecyclerView.isComputingLayout()) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showErrorDialog(BaseResponse baseResponse) {
        DialogManager.showErrorDialog(getContext(), baseResponse);
    }

    @Override
    public void showNoInternetDialog() {
        DialogManager.showNoInternetDialog(getActivity(), null);
    }

    @Override
    public void subscribe(ArrayList<String> channels) {
        Activity activity = getActivity();
        // Subscribing is skipped once the host activity is gone or finishing; unsubscribe below
        // follows the same rule.
        if (activity != null && !activity.isFinishing()) PubnubChannels.getInstance().subscribeToChannels(channels);
    }

    @Override
    public void unsubscribe(String channel) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) PubnubChannels.getInstance().unsubscribeFromChannel(channel);
    }

    /**
     * Empty here; subclasses that show dialogs per request code override it.
     */
    @Override
    public void showDialog(@NotNull ApiResponseCallback.RequestCode requestCode, @Nullable BaseResponse<?> baseResponse) {

    }
}
