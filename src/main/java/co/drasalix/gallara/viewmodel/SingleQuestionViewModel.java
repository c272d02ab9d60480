/*
 * Loads one question by id, exposes it and its button state to data binding, and opens the
 * question's picture in a full-screen viewer. The owning Fragment is held so the picture activity
 * can be started and so error dialogs can be shown when that fragment implements DialogShower;
 * onActivityDestroy drops the reference. isLoading starts true and becomes false when a response,
 * error or failure arrives. A successful response replaces the question and may switch the button
 * text to its assigned variant.
 */
package co.drasalix.gallara.viewmodel;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.PhotoViewerActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.view.DialogShower;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.chat.Question;

public class SingleQuestionViewModel extends BaseObservable implements BaseLifeCycleViewModel, ApiResponseCallback {
    private ApiCaller mApiCaller;

    public final ObservableField<Question> question = new ObservableField<>();
    public final ObservableBoolean imageFullSize = new ObservableBoolean(true);
    public final ObservableBoolean isLoading = new ObservableBoolean(true);
    /**
     * Both button fields take their resource values when the object is constructed. The text field
     * may be replaced later by updateButtonTextToAssigned.
     */
    public final ObservableField<Drawable> buttonBackground = new ObservableField<>(App.getContext().getResources().getDrawable(R.drawable.button_selector_blue_radius_20dp));
    public final ObservableField<String> buttonText = new ObservableField<>(App.getContext().getString(R.string.new_list_session_rescue));
    private Fragment mView;

    public SingleQuestionViewModel(Fragment view) {
        mView = view;
    }

    public void fetchQuestionById(int qId) {
        // A negative id sends no request, so isLoading stays true. The caller is created once and
        // reused for later fetches.
        if (qId > -1) {
            if (mApiCaller == null) {
                mApiCaller = ApiCaller.getInstance(App.getContext());
            }
            mApiCaller.getSingleQuestionById(qId, this);
        }
    }

    public void onImageClick(View view) {
        Question question = this.question.get();
        // The viewer opens only while the fragment is attached to this model, a question is loaded
        // and it has a non-empty picture URL.
        if (mView != null && question != null) {
            String pictureUrl = question.getPictureUrl();
            if (!TextUtils.isEmpty(pictureUrl)) {
                Activity activity = mView.getActivity();
                Intent intent = new Intent(activity, PhotoViewerActivity.class);
                intent.putExtra("STRING_IMAGE_URL", pictureUrl);
                if (isApiLaterThan21()) {
                    // The transition name resource pairs the tapped view with the viewer's shared
                    // element for the animation.
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition_name_flag));
                    activity.startActivity(intent, options.toBundle());
                } else {
                    activity.startActivity(intent);
                }
            }
        }
    }

    private boolean isApiLaterThan21() {
        // True on API 21 itself as well as on later versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private void updateInfo(Question question) {
        // A null question is ignored, so the one shown before stays in place.
        if (question != null) {
            this.question.set(question);
        }
    }

    private void updateButtonTextToAssigned(Question question) {
        // The text changes only for the ask type "to_designate" and is never set back to the
        // default in this class, even if a later question has another type.
        if (question != null && !TextUtils.isEmpty(question.getAskType())
                && question.getAskType().equals("to_designate")) {
            buttonText.set(App.getContext().getString(R.string.new_list_session_assign_rescue));
        }
    }

    @Override
    public void onActivityResume() {
        // track Tutor viewing the question details page.
        String context = App.getContext().getResources().getString(R.string.screen_qa_tut_single_question);
        TrackingEvent.trackScreen(context);
    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    public void onActivityDestroy() {
        mView = null;
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
        switch (requestCode) {
            case GET_SINGLE_QUESTION:
                // Loading ends before the data is unwrapped, so a null wrapper still stops the
                // spinner but leaves the question unchanged.
                isLoading.set(false);
                ApiWrapper wrapper = (ApiWrapper) response.getData();
                if (wrapper != null) {
                    Question newQuestion = wrapper.getQuestion();
                    updateInfo(newQuestion);
                    updateButtonTextToAssigned(newQuestion);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
        isLoading.set(false);
        // A dialog is shown only when the fragment implements DialogShower and its activity is not
        // finishing; otherwise the error only clears isLoading.
        if (mView instanceof DialogShower) {
            if (!mView.getActivity().isFinishing()) {
                ((DialogShower) mView).showErrorDialog(response);
            }
        }
    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String message) {
        isLoading.set(false);
        if (mView instanceof DialogShower) {
            if (!mView.getActivity().isFinishing()) {
                ((DialogShower) mView).showNoInternetDialog();
            }
        }
    }
}
