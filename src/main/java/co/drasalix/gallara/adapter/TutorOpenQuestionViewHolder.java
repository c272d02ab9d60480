/*
 * Binds one open question to a card row, choosing between a normal layout with the question's
 * details and a notice layout used once the question's state is PICKED. One click listener is
 * shared by the card container and the rescue, accept and decline buttons; it reports the clicked
 * view and the adapter position to a weakly held view model. bindData first decides the layout,
 * then fills the favourite-tutor marker and buttons, subject, image, description, student,
 * relative time and, for time-based questions, the start day and time range. Setters that find a
 * null value skip writing and leave the view's current content in place.
 */
package co.drasalix.gallara.adapter;



import app.ui3.AppContextKt;import app.ui2.AndroidUiKt;import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.BindingUtils;
import co.drasalix.gallara.util.ToolTipUtil;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.util.UiUtilsKt;
import co.drasalix.gallara.view.RatioImageView;
import co.drasalix.gallara.view.RoundedCornersTransformation;
import co.drasalix.gallara.viewmodel.BaseTutorQListViewModel;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.question.QuestionType;
import co.gallara.datamodel.model.question.chat.AasmState;
import co.gallara.datamodel.model.question.chat.Question;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class TutorOpenQuestionViewHolder extends RecyclerViewHolder<Question> {

    /**
     * Its click listener is switched on and off by showRescueView.
     */
    public FrameLayout mContainer;
    private ImageView mStudentImage;
    private TextView mCurriculum;
    private TextView mSubject;
    private RatioImageView mQuestionImage;
    private TextView mContent;
    private TextView mStudentName;
    private View mHeart;
    private View mFavTitle;
    private View mDivider;
    private TextView mTime;
    private View mRescueButton;
    private View mAssignDeclineButton;
    private View mAssignAccept;
    private View mNormalViews;
    private ConstraintLayout mRescueLayout;
    private TextView mRescueSentTitle;
    private TextView mRescueSentDes;
    private View.OnClickListener mViewListener;
    /**
     * Held weakly, so the holder does not keep the view model reachable; once it is collected,
     * clicks are ignored.
     */
    @Nullable
    private WeakReference<BaseTutorQListViewModel> mViewModel;
    private View mTimeBasedLayout;
    private TextView mDate;
    private TextView mTimeRange;

    public TutorOpenQuestionViewHolder(View itemView, BaseTutorQListViewModel viewModel) {
        super(itemView);
        mViewModel = new WeakReference<>(viewModel);

        // One listener instance serves all clickable views and passes the clicked View, so the
        // receiver can tell them apart.
        mViewListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION while the holder has no valid adapter
                // position, for example during a pending layout after a removal; such clicks are
                // dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mViewModel != null && mViewModel.get() != null) {
                    mViewModel.get().onItemClick(1, v, position);
                }
            }
        };
        // The listener must exist before initView, which attaches it to the buttons.
        initView(itemView);
    }

    private void initView(View itemView) {
        mNormalViews = itemView.findViewById(R.id.normal_views);
        mRescueLayout = itemView.findViewById(R.id.rescue_sent);
        mRescueSentTitle = itemView.findViewById(R.id.rescue_sent_title);
        mRescueSentDes = itemView.findViewById(R.id.rescue_sent_des);

        mContainer = itemView.findViewById(R.id.main_container);
        mCurriculum = itemView.findViewById(R.id.curriculum);
        mSubject = itemView.findViewById(R.id.subject);
        mQuestionImage = itemView.findViewById(R.id.image);
        mContent = itemView.findViewById(R.id.content);
        mStudentImage = itemView.findViewById(R.id.student_image);
        mStudentName = itemView.findViewById(R.id.student_name);
        mTime = itemView.findViewById(R.id.time);
        mHeart = itemView.findViewById(R.id.heart);
        mFavTitle = itemView.findViewById(R.id.fav_tutor_text);
        mDivider = itemView.findViewById(R.id.divider);
        mRescueButton = itemView.findViewById(R.id.rescue);
        mRescueButton.setOnClickListener(mViewListener);
        mAssignAccept = itemView.findViewById(R.id.assign_accept);
        mAssignAccept.setOnClickListener(mViewListener);
        mAssignDeclineButton = itemView.findViewById(R.id.assign_decline);
        mAssignDeclineButton.setOnClickListener(mViewListener);
        mTimeBasedLayout = itemView.findViewById(R.id.time_based_date);
        mDate = itemView.findViewById(R.id.date);
        mTimeRange = itemView.findViewById(R.id.time_range);
    }

    @Override
    public void bindData(Question data) {
        // A PICKED question shows only the notice layout, so none of the remaining fields are
        // bound; a null question leaves the row as it was.
        if (data == null || showRescueView(data)) {
            return;
        }
        setFavoriteTutorView(data);

        if (data.getSubject() != null) {
            mSubject.setText(data.getSubject().getDescription());
        }
        setQuestionImage(data);
        setDescription(data);

        setStudentInfo(data);

        // Shows how long ago the question was last updated, computed at bind time, so the text
        // changes only when the row is bound again.
        mTime.setText(UIUtils.getTimeDifferenceFromNow(data.getUpdatedAt()));

        setTimeBasedInfo(data);
    }

    private void setTimeBasedInfo(Question question) {
        // Normal questions show the curriculum; time-based ones hide it and show the start day and
        // time range instead. Other types change neither.
        if (question.getQuestionType() == QuestionType.NORMAL) {
            mTimeBasedLayout.setVisibility(View.GONE);
            mCurriculum.setVisibility(View.VISIBLE);
            if (question.getCurriculum() != null) {
                mCurriculum.setText(question.getCurriculum().getName());
            }
        } else if (question.getQuestionType() == QuestionType.TIME_BASED) {
            mTimeBasedLayout.setVisibility(View.VISIBLE);
            mCurriculum.setVisibility(View.GONE);

            String startDate = question.getStartsAt();
            // Parses the start string into a Calendar and tests it against the device's current
            // day. Today shows the localized "today" label; any other day shows the formatted
            // display date.
            Calendar startDateCal = UiUtilsKt.getCalendar(startDate);
            boolean isToday = DateUtils.isToday(startDateCal.getTime().getTime());
            if (isToday) {
                startDate = AppContextKt.getString(R.string.common_today);
            } else {
                startDate = UiUtilsKt.getDisplayDate(question);
            }
            mDate.setText(startDate);
            mTimeRange.setText(UiUtilsKt.getDisplayTime(question));
        }
    }

    private void setFavoriteTutorView(Question data) {
        // The ask type "to_designate" shows the heart, label and divider. When tutor decline is
        // enabled, it also swaps the rescue button for the accept and decline buttons.
        if (data.getAskType().equals("to_designate")) {
            mHeart.setVisibility(View.VISIBLE);
            mFavTitle.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            ToolTipUtil.showTutorAssignedToYouToolTipIfPossible(data, mFavTitle);
            // When decline is disabled, the three buttons keep their current visibility.
            if (TutorOpenQuestionAdapter.mIsTutorDeclineEnabled) {
                mRescueButton.setVisibility(View.GONE);
                mAssignAccept.setVisibility(View.VISIBLE);
                mAssignDeclineButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other ask type restores the rescue button and hides the views used only by
            // assigned questions.
            mRescueButton.setVisibility(View.VISIBLE);
            mAssignAccept.setVisibility(View.GONE);
            mAssignDeclineButton.setVisibility(View.GONE);
            mHeart.setVisibility(View.GONE);
            mFavTitle.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
    }

    private void setDescription(Question data) {
        if (TextUtils.isEmpty(data.getDescription())) {
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(data.getDescription());
        }
    }

    private void setQuestionImage(Question data) {
        if (!TextUtils.isEmpty(data.getPictureUrl())) {
            // Picasso scales the image to the view size, crops it centred, rounds the corners with
            // a 4 dp value and shows a solid colour while loading; without a URL the image view is
            // hidden.
            Picasso.get().load(data.getPictureUrl())
                    .fit()
                    .centerCrop()
                    .transform(new RoundedCornersTransformation(AndroidUiKt.dp(4), 0))
                    .placeholder(R.color.text40)
                    .into(mQuestionImage);
            mQuestionImage.setVisibility(View.VISIBLE);
        } else {
            mQuestionImage.setVisibility(View.GONE);
        }
    }

    private void setStudentInfo(Question data) {
        User student = data.getAskedBy();
        // With no asker, neither the name nor the picture is written.
        if (student != null) {
            mStudentName.setText(student.getUsername());

            BindingUtils.setCircledImageUrl(mStudentImage, data.getAskedBy().getProfilePicUrl());
        }
    }

    private boolean showRescueView(Question data) {
        // While the question is picked, the container's click listener is removed so taps on it
        // are not reported. Any other state restores the listener along with the normal views.
        if (data.getAasmState() == AasmState.PICKED) {
            mNormalViews.setVisibility(View.GONE);
            mRescueLayout.setVisibility(View.VISIBLE);
            mContainer.setOnClickListener(null);
            changeContent(data);
            return true;
        }

        mNormalViews.setVisibility(View.VISIBLE);
        mRescueLayout.setVisibility(View.GONE);
        mContainer.setOnClickListener(mViewListener);
        return false;
    }

    private void changeContent(Question question) {
        String askType = question.getAskType();
        // An empty ask type leaves the notice texts unchanged, and so does any value not matched
        // in the switch below.
        if (TextUtils.isEmpty(askType)) {
            return;
        }

        switch (askType) {
            case "to_open":
                mRescueSentTitle.setText(AppContextKt.getString(R.string.new_list_request_send_title));
                mRescueSentDes.setText(AppContextKt.getString(R.string.new_list_request_send_desc));
                break;
            case "to_designate":
                mRescueSentTitle.setText(AppContextKt.getString(R.string.new_list_session_assign_send_title));
                mRescueSentDes.setText(AppContextKt.getString(R.string.new_list_session_assign_send_desc));
                break;
            // This third recognized value selects the tutor-decline title and description.
            case "ASK_TYPE_TUTOR_DECLINED_FAKE_STATE":
                mRescueSentTitle.setText(AppContextKt.getString(R.string.question_tutor_decline_title));
                mRescueSentDes.setText(AppContextKt.getString(R.string.alert_tut_decline_desc));
                break;
            default:
                break;
        }

    }
}
