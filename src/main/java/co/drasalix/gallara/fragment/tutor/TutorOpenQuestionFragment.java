/*
 * Lists open questions a tutor can pick, using BaseLanleRioFragment with a
 * TutorOpenQuestionViewModel, a data-bound layout and an inbox hint helper. onViewCreated wires
 * the view model's events to navigation: switching the main activity to the QA tab, opening a
 * chatroom, opening the inbox, or confirming a pick before postPickQuestion runs. It then sets up
 * the list and pull-to-refresh, and starts the first fetch with the spinner showing. Failed picks
 * come back through showDialog. The response's error code there chooses the dialog's title,
 * description and optional button action.
 */
package co.drasalix.gallara.fragment.tutor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.tutor.TutorMainActivity;
import co.drasalix.gallara.adapter.TutorOpenQuestionAdapter;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.databinding.FragmentTutorOpenQuestionBinding;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.home.HomePageInboxHelper;
import co.drasalix.gallara.feature.qa.QaNavigator;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.util.LinearLayoutManagerWrapper;
import co.drasalix.gallara.util.TabListener;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.BaseMarginItemDecoration;
import co.drasalix.gallara.view.OpenQuestionItemAnimator;
import co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.enumeration.TabItem;
import co.gallara.datamodel.model.api.BaseResponse;

import org.jetbrains.annotations.NotNull;

public class TutorOpenQuestionFragment extends BaseLanleRioFragment implements TabListener {
    private FragmentTutorOpenQuestionBinding mBinding;
    private HomePageInboxHelper inboxHelper;

    public static TutorOpenQuestionFragment newInstance() {
        TutorOpenQuestionFragment frag = new TutorOpenQuestionFragment();
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned here so the base class's scroll-to-top acts on this list.
        mBinding = FragmentTutorOpenQuestionBinding.inflate(inflater, container, false);
        mRecyclerView = mBinding.recyclerView;
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created here and released in onDestroyView; onResume and onPageShown also use it.
        inboxHelper = new HomePageInboxHelper(mBinding.notificationHint, TabItem.OPEN_Q);
        inboxHelper.addInboxListener();
        // The view model receives this fragment, which implements the base class's dialog,
        // subscription and load-more interfaces.
        mViewModel = new TutorOpenQuestionViewModel(this);
        ((TutorOpenQuestionViewModel) mViewModel).redirectToOngoingEvent.observe(this, v -> {
            // The tab switch happens only when the host is TutorMainActivity; otherwise the event
            // is ignored.
            FragmentActivity activity = getActivity();
            if (activity instanceof TutorMainActivity) {
                ((TutorMainActivity) activity).toggleTabAndOpenTab(TabItem.QA);
            }
        });
        ((TutorOpenQuestionViewModel) mViewModel).openChatroomEvent.observe(this, question -> {
            FragmentActivity activity = getActivity();
            // A chatroom opens only when the event carries a question and the fragment is still
            // attached.
            if (question != null && activity != null) {
                ChatroomActivity.startQuestionRoomActivity(activity, question);
            }
        });
        ((TutorOpenQuestionViewModel) mViewModel).openInbox.observe(this, v -> {
            FragmentActivity activity = getActivity();
            // Inbox navigation is likewise limited to a TutorMainActivity host.
            if (activity instanceof TutorMainActivity) {
                inboxHelper.goToInboxPage(activity);
            }
        });
        ((TutorOpenQuestionViewModel) mViewModel).pickQuestionEvent.observe(this, question -> QaNavigator.showTutorConfirmPickDialog(getActivity(), () -> {
            ((TutorOpenQuestionViewModel) mViewModel).postPickQuestion(question);
            // The pick is posted only from the confirm dialog's callback, which must return a
            // value, here null.
            return null;
        }));
        mBinding.setViewModel(((TutorOpenQuestionViewModel) mViewModel));
        mBinding.emptyView.setType(0);
        initRecyclerView();
        initSwipeRefreshLayout();
        // setRefreshing does not start a fetch, so the spinner is turned on by hand and the first
        // fetch follows directly.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        mViewModel.fetchData(true);
    }

    private void initRecyclerView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(new TutorOpenQuestionAdapter(mBinding.recyclerView, mViewModel, this));
        // Item spacing comes from a margin decoration whose only non-zero value is 8dp converted
        // to pixels.
        mBinding.recyclerView.addItemDecoration(new BaseMarginItemDecoration(0, 0, 0, (int) UIUtils.convertDpToPx(8)));
        mBinding.recyclerView.setItemAnimator(new OpenQuestionItemAnimator());
    }

    private void initSwipeRefreshLayout() {
        UIUtils.setRefreshProgressColor(mBinding.swipeRefreshLayout);
        // A pull-to-refresh calls the base class's onRefresh, which fetches with true.
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void registerCreateReceivers() {
        super.registerCreateReceivers();
        // The base switch has no case for this action, so it reaches the view model through
        // onReceiveBroadcast.
        registerOnCreateEvent("QUESTION_NEW_OPEN_QUESTION");
    }

    @Override
    public void showDialog(@NotNull ApiResponseCallback.RequestCode requestCode, @Nullable BaseResponse<?> baseResponse) {
        Activity activity = getActivity();
        // The dialog is built only for a live AppCompatActivity, whose support fragment manager
        // hosts it.
        if (activity instanceof AppCompatActivity && !activity.isFinishing()) {
            ImageDialogFragment.getBuilder()
                    .setTitleString(getErrorTitle(requestCode, baseResponse))
                    .setDescriptionString(getErrorDescription(requestCode, baseResponse))
                    .setPositiveButtonText(R.string.tutor_pick_error_btn)
                    .setActionListener(getErrorDialogListener(requestCode, baseResponse))
                    .build(getActivity().getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onPageShown(@NotNull TabItem tabItem) {
        // The bottom navigation red dot for this tab is hidden only when the inbox helper is not
        // showing its own red dot.
        if (inboxHelper != null && !inboxHelper.isRedDotShown()) {
            BroadcastHandler.getInstance().sendHideBottomNaviRedDot(TabItem.OPEN_Q);
        }
    }

    private String getErrorTitle(ApiResponseCallback.RequestCode requestCode, BaseResponse<?> baseResponse) {
        String title = "";
        // Other request codes and a null response leave the title empty; the description and
        // listener helpers use the same guard.
        if (requestCode == ApiResponseCallback.RequestCode.TUTOR_PICK_QUESTION && baseResponse != null) {
            switch (baseResponse.getErrorCode()) {
                // These two codes share one branch in all three helpers: a fixed title and
                // description, plus a reload on confirm.
                case "20-310-0009-008":
                case "20-310-0009-009":
                    title = getString(R.string.alert_stu_cancelled_tut_title);
                    break;
                case "20-310-0034-000":
                    // For this code, the server's response text becomes the title and a fixed
                    // string becomes the description. The default case does the reverse, using a
                    // generic title with the response text as the description.
                    title = baseResponse.getResponse();
                    break;
                default:
                    title = getString(R.string.common_error_msg_title);
                    break;
            }
        }
        return title;
    }

    private String getErrorDescription(ApiResponseCallback.RequestCode requestCode, BaseResponse<?> baseResponse) {
        String desc = "";
        if (requestCode == ApiResponseCallback.RequestCode.TUTOR_PICK_QUESTION && baseResponse != null) {
            switch (baseResponse.getErrorCode()) {
                case "20-310-0009-008":
                case "20-310-0009-009":
                    desc = getString(R.string.alert_stu_cancelled_tut_desc);
                    break;
                case "20-310-0034-000":
                    desc = getString(R.string.tutor_pick_error_desc);
                    break;
                default:
                    desc = baseResponse.getResponse();
                    break;
            }
        }
        return desc;
    }

    private ButtonListener getErrorDialogListener(ApiResponseCallback.RequestCode requestCode, BaseResponse<?> baseResponse) {
        if (requestCode == ApiResponseCallback.RequestCode.TUTOR_PICK_QUESTION && baseResponse != null) {
            switch (baseResponse.getErrorCode()) {
                case "20-310-0009-008":
                case "20-310-0009-009":
                    // Confirming the dialog for the shared codes reloads the list with
                    // fetchData(true).
                    ButtonListener buttonListener = new ButtonListener() {
                        @Override
                        public void onConfirmClick() {
                            if (mViewModel != null) {
                                mViewModel.fetchData(true);
                            }
                        }
                    };
                    return buttonListener;
                case "20-310-0034-000":
                    break;
                default:
                    break;
            }
        }
        // Every other code or request returns no listener, so the button gets no action from this
        // fragment.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inbox helper checks for updates each time the page resumes, after the base class has
        // notified the view model.
        inboxHelper.checkZendeskUpdate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the inbox listener added in onViewCreated, so each add has a matching remove
        // when the view goes away.
        inboxHelper.removeInboxListener();
    }
}
