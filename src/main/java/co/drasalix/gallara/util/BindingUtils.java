/*
 * Data Binding adapters that turn custom layout attributes into calls on views. They load remote
 * images with Picasso (and one drawable with Glide), push lists and flags into whatever adapter a
 * RecyclerView, ViewPager, TagFlowLayout or CardStack already holds, and set text, tint,
 * visibility and short animations. The adapter-based methods act only when the view's current
 * adapter has the expected type, so the adapter must be installed before binding runs or the value
 * is dropped without notice. The one piece of shared state is DEADLINE_TIMERS, which lets each
 * trophy-deadline binding find and cancel the countdown an earlier binding started on the same
 * TextView.
 */
package co.drasalix.gallara.util;


import co.drasalix.gallara.application.App;import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.PhotoViewerActivity;
import co.drasalix.gallara.adapter.BaseCardStackAdapter;
import co.drasalix.gallara.adapter.BaseDataAdapter;
import co.drasalix.gallara.adapter.BaseLoadMoreQuestionAdapter;
import co.drasalix.gallara.adapter.BaseSelectableAdapter;
import co.drasalix.gallara.adapter.FragmentRetrievablePagerAdapter;
import co.drasalix.gallara.adapter.SelectSchoolAdapter;
import co.drasalix.gallara.adapter.TrophyAdapter;
import co.drasalix.gallara.adapter.TrophyGroupAdapter;
import co.drasalix.gallara.feature.garvanix.phase1.common.QuizQueueAdapter;
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyAdapter;
import co.drasalix.gallara.feature.garvanix.phase1.view.LineChartView;
import co.drasalix.gallara.feature.home.ShimmerRecyclerView;
import co.drasalix.gallara.feature.qa.asking.StateTextView;
import co.drasalix.gallara.interfaces.BaseSelectedPosition;
import co.drasalix.gallara.interfaces.ViewEnable;
import co.drasalix.gallara.view.CircleTransform;
import co.drasalix.gallara.view.ConceptView;
import co.drasalix.gallara.view.CustomizedTagData;
import co.drasalix.gallara.view.CustomizedTagView;
import co.drasalix.gallara.view.DropDownListNotification;
import co.drasalix.gallara.view.FavoriteButton;
import co.drasalix.gallara.view.QuizView;
import co.drasalix.gallara.view.RoundedCornersTransformation;
import co.drasalix.gallara.view.GallaraCommonButton;
import co.drasalix.gallara.view.SubjectRatingsEmptyView;
import co.drasalix.gallara.view.TagAdapter;
import co.drasalix.gallara.view.TagFlowLayout;
import co.gallara.datamodel.model.academy.AcademyChannel;
import co.gallara.datamodel.model.basic.Displayable;
import co.gallara.datamodel.model.garvanix.LineChartDisplayable;
import co.gallara.datamodel.model.question.Quiz;
import co.gallara.datamodel.model.question.subject.Subject;
import co.gallara.datamodel.model.quizzes.QuizRecord;
import co.gallara.datamodel.model.trophy.Trophy;
import co.gallara.datamodel.model.trophy.TrophyGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.wenchao.cardstack.CardStack;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Stack;

public class BindingUtils {

    /**
     * Holds at most one running countdown per TextView. composeTrophyDeadline looks up the entry
     * on each binding and cancels it, and a timer's onFinish clears it.
     */
    private static final Map<TextView, CountDownTimer> DEADLINE_TIMERS = new WeakHashMap<>();

    @BindingAdapter({"app:presence", "app:busy"})
    public static void setOnlineStatus(ImageView ivOnlineStatus, boolean isOnline, boolean isBusy) {
        if (ivOnlineStatus != null) {
            int colorRes = R.color.text60;

            if (isBusy) {
                colorRes = R.color.red100;
            } else if (isOnline) {
                colorRes = R.color.green100;
            }

            ivOnlineStatus.setColorFilter(
                    ContextCompat.getColor(ivOnlineStatus.getContext(), colorRes),
                    PorterDuff.Mode.MULTIPLY);
        }
    }

    @BindingAdapter("app:avatarImageUrl")
    public static void setAvatarImageUrl(ImageView imageView, String imageUrl) {
        // A null or empty URL returns without touching the view, so a reused view keeps the image
        // it already showed.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // fit() makes Picasso wait until the view has a measured size and resize to it.
        // centerCrop() fills that size and trims the overflow.
        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.img_default_profile)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    @BindingAdapter("app:circledAvatarImageUrl")
    public static void setCircledImageUrl(ImageView imageView, String imageUrl) {
        // Same request as setAvatarImageUrl, plus a CircleTransform applied to the cropped bitmap.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.img_default_profile)
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into(imageView);
        }
    }

    @BindingAdapter("app:quizImageUrl")
    public static void setQuizImageUrl(ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Picasso.get().load(imageUrl)
                .fit()
                .centerCrop()
                .into(imageView);
        // The click listener is attached only after a non-empty URL. It opens PhotoViewerActivity
        // with the same URL under the "STRING_IMAGE_URL" extra.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PhotoViewerActivity.class);
            intent.putExtra("STRING_IMAGE_URL", imageUrl);
            v.getContext().startActivity(intent);
        });
    }

    @BindingAdapter("app:lannoZaImageUrl")
    public static void setLannoZaImageUrl(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // No fit() or crop here, so the image is decoded at its own size and the view's
            // scaleType decides how it is drawn.
            Picasso.get().load(url).into(imageView);

            imageView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), PhotoViewerActivity.class);
                intent.putExtra("STRING_IMAGE_URL", url);
                view.getContext().startActivity(intent);
            });
        }
    }

    @BindingAdapter(value = "app:roundedCornerImageUrlFromUri")
    public static void setRoundedCornerImageUrlFromUri(ImageView imageView, Uri uri) {
        if (uri != null) {
            // The background is cleared before loading, so only the transformed bitmap is drawn
            // behind the rounded corners.
            imageView.setBackground(null);
            // getDimension returns pixels as a float, and the int cast drops the fraction. For
            // example, 7.9 px becomes 7.
            int cornerRadius = (int) App.getContext().getResources().getDimension(R.dimen.image_corner_radius);
            final RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(cornerRadius, 0);

            Picasso.get().load(uri)
                    .fit()
                    .centerCrop()
                    .transform(roundedCornersTransformation)
                    .into(imageView);
        }
    }

    @BindingAdapter(value = "app:roundedCornerImageUrlFromString")
    public static void setRoundedCornerImageUrlFromString(ImageView imageView, String url) {
        // Same steps as the Uri variant, for a URL given as a string. Null or empty strings are
        // ignored.
        if (!TextUtils.isEmpty(url)) {
            imageView.setBackground(null);
            int cornerRadius = (int) App.getContext().getResources().getDimension(R.dimen.image_corner_radius);
            final RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(cornerRadius, 0);

            Picasso.get().load(url)
                    .fit()
                    .centerCrop()
                    .transform(roundedCornersTransformation)
                    .into(imageView);
        }
    }

    @BindingAdapter("app:pagerData")
    public static void setData(ViewPager viewPager, List data) {
        // The cast has no type check, so the pager's adapter must be a
        // FragmentRetrievablePagerAdapter or null. Any other adapter type throws
        // ClassCastException.
        FragmentRetrievablePagerAdapter adapter =
                (FragmentRetrievablePagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    @BindingAdapter("app:pageChangeListener")
    public static void setOnPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        if (pager != null && listener != null) {
            // Removing before adding keeps a rebind of the same listener instance from registering
            // it twice. A different listener instance does not replace an earlier one; both stay
            // attached.
            pager.removeOnPageChangeListener(listener);
            pager.addOnPageChangeListener(listener);
        }
    }

    @BindingAdapter("app:subjects")
    public static void setSubjects(TagFlowLayout tagFlowLayout,
                                   List<Subject> subjects) {
        TagAdapter tagAdapter = tagFlowLayout.getAdapter();
        // A null or empty list is ignored, so this attribute cannot clear subjects the adapter
        // already has.
        if (tagAdapter != null && subjects != null && !subjects.isEmpty()) {
            tagAdapter.setData(subjects);
        }
    }

    @BindingAdapter("app:preselectedItems")
    public static void setPreselectedItems(TagFlowLayout tagFlowLayout, Set<Integer> preselectedItems) {
        TagAdapter tagAdapter = tagFlowLayout.getAdapter();
        // As with subjects, an empty or null set leaves the earlier selection in place instead of
        // clearing it.
        if (tagAdapter != null && preselectedItems != null && !preselectedItems.isEmpty()) {
            tagAdapter.setSelectedList(preselectedItems);
        }
    }

    /**
     * The listener type comes from the com.zhy flow-layout library, while the view parameter is
     * the app's own TagFlowLayout.
     */
    @BindingAdapter("app:onSelectListener")
    public static void setOnSelectListener(TagFlowLayout tagFlowLayout,
                                           com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener onSelectListener) {
        if (tagFlowLayout != null && onSelectListener != null) {
            tagFlowLayout.setOnSelectListener(onSelectListener);
        }
    }

    @BindingAdapter("app:username")
    public static void setUsername(SubjectRatingsEmptyView subjectRatingsEmptyView, String username) {
        // A null view or an empty username leaves the name unchanged.
        if (subjectRatingsEmptyView != null && !TextUtils.isEmpty(username)) {
            subjectRatingsEmptyView.setName(username);
        }
    }

    @BindingAdapter("app:displayable")
    public static void setDistricts(RecyclerView recyclerView, List<Displayable> districts) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof SelectSchoolAdapter) {
            SelectSchoolAdapter selectSchoolAdapter = (SelectSchoolAdapter) adapter;
            selectSchoolAdapter.setData(districts);
        }
    }

    @BindingAdapter("app:clickEnable")
    public static void setClickEnable(RecyclerView recyclerView, boolean itemEnable) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof ViewEnable) {
            ViewEnable viewEnable = (ViewEnable) adapter;
            viewEnable.setEnable(itemEnable);
        }
    }

    @BindingAdapter("app:trophyGroups")
    public static void setTrophyGroups(RecyclerView recyclerView, List<TrophyGroup> trophyGroups) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof TrophyGroupAdapter) {
            TrophyGroupAdapter trophyGroupAdapter = (TrophyGroupAdapter) adapter;
            trophyGroupAdapter.setData(trophyGroups);
        }
    }

    @BindingAdapter("app:trophies")
    public static void setTrophiesData(RecyclerView recyclerView, List<Trophy> trophies) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof TrophyAdapter) {
            TrophyAdapter trophyAdapter = (TrophyAdapter) adapter;
            trophyAdapter.setData(trophies);
        }
    }

    @BindingAdapter({"app:imageUrl", "app:noFit"})
    public static void setImageUrl(ImageView imageView, String imageUrl, boolean noFit) {
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestCreator requestCreator = Picasso.get()
                    .load(imageUrl);
            if (noFit) {
                requestCreator.into(imageView);
            } else {
                requestCreator.fit().centerCrop().into(imageView);
            }
        }
    }

    @BindingAdapter("app:trophyImageUrl")
    public static void setTrophyImageUrl(ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        RequestCreator requestCreator = Picasso.get()
                .load(imageUrl);
        // The badge placeholder is set only on API 21 and up. Older devices show no placeholder
        // while loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestCreator.placeholder(R.drawable.badgeplaceholder);
        }
        // noFade() skips Picasso's fade-in, so the badge appears at once.
        requestCreator
                .fit()
                .centerCrop()
                .noFade()
                .into(imageView);
    }

    @BindingAdapter("app:tint")
    public static void setTint(ImageView imageView, @ColorInt int colorInt) {
        // 0 clears the filter. Since 0 is also fully transparent black, a transparent tint cannot
        // be applied through this attribute.
        if (colorInt == 0) {
            imageView.setColorFilter(null);
        } else {
            // SRC_IN paints the colour only where the image has pixels, keeping the image's alpha
            // shape.
            imageView.setColorFilter(new PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN));
        }
    }

    @BindingAdapter({"app:trophy", "app:timer"})
    public static void composeTrophyDeadline(final TextView textView, Trophy trophy, final CountDownTimer timer) {
        // The earlier timer must be cancelled first. Otherwise a reused TextView would keep
        // receiving ticks from the trophy it showed before.
        CountDownTimer previousTimer = DEADLINE_TIMERS.remove(textView);
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        if (TextUtils.isEmpty(trophy.getDeadline())) {
            textView.setVisibility(View.GONE);
            return;
        }

        switch (trophy.getDeadline()) {
            case "countdown":
                // Remaining seconds equal the first deadline timestamp, in seconds, minus the
                // current time in seconds. For example, a deadline of 5090 and a current time of
                // 5000000 ms give 90 s, so the timer runs 90000 ms with one tick per second.
                final long counterBeginTime = trophy.getDeadlineTimestamp().get(0) - (System.currentTimeMillis() / 1000);
                if (counterBeginTime > 0) {
                    // A new timer is started on every binding with a positive countdown; any
                    // earlier timer for the same TextView has been cancelled above.
                    CountDownTimer countDownTimer = new CountDownTimer(counterBeginTime * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Each tick converts the remaining milliseconds to whole seconds for
                            // the formatter. For example, 89500 ms shows as 89.
                            textView.setText(UIUtils.composeCountdownDeadline(millisUntilFinished / 1000));
                        }

                        public void onFinish() {
                            // The entry is removed only if it still maps to this timer, so a timer
                            // that finishes late cannot remove a newer timer registered for the
                            // same view.
                            if (DEADLINE_TIMERS.get(textView) == this) {
                                DEADLINE_TIMERS.remove(textView);
                            }
                            textView.setVisibility(View.GONE);
                        }
                    };
                    DEADLINE_TIMERS.put(textView, countDownTimer);
                    countDownTimer.start();
                }
                // A deadline already reached (0 or less seconds left) hides the view and starts no
                // timer.
                textView.setVisibility(counterBeginTime > 0 ? View.VISIBLE : View.GONE);
                break;
            case "timestamp":
                // Shows a fixed expiry date built from the first timestamp. No timer is started.
                textView.setVisibility(View.VISIBLE);
                long timestamp = trophy.getDeadlineTimestamp().get(0);
                textView.setText(UIUtils.composeExpireDateString(timestamp));
                break;
            case "default":
                // The literal string "default" shows a fixed string resource instead of the raw
                // value.
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.gamification_badge_detail_counter);
                break;
            default:
                // Any other deadline value is shown verbatim as the label.
                textView.setVisibility(View.VISIBLE);
                textView.setText(trophy.getDeadline());
                break;
        }
    }

    @BindingAdapter("app:callToAction")
    public static void setCallToAction(Button button, Trophy trophy) {
        // isMultiple is checked first, so a group shows the button even when isActive is also
        // true. Only a single, active trophy hides the button.
        if (trophy.getIsMultiple()) { // Trophy Group
            button.setVisibility(View.VISIBLE);
            UIUtils.setTrophyButtonState(button, trophy);
        } else if (trophy.isActive()) { // Gained trophy
            button.setVisibility(View.GONE);
        } else { // Trophy
            button.setVisibility(View.VISIBLE);
            UIUtils.setTrophyButtonState(button, trophy);
        }
    }

    @BindingAdapter("app:concept_data")
    public static void setConceptData(ConceptView view, List<String> data) {
        // These QuizView setters forward the bound value unchanged. Whatever refresh follows is up
        // to QuizView.
        view.setData(data);
    }

    @BindingAdapter("app:quiz")
    public static void setQuizData(QuizView view, Quiz quiz) {
        view.setQuiz(quiz);
    }

    @BindingAdapter("app:quiz_options_enable")
    public static void setQuizOptionsEnable(QuizView view, boolean options_enable) {
        view.setOptionsEnable(options_enable);
    }

    @BindingAdapter("app:should_show_correct_answer")
    public static void setShouldShowCorrectAnswer(QuizView view, boolean should_show_correct_answer) {
        view.setShouldShowCorrectAnswer(should_show_correct_answer);
    }

    @BindingAdapter("app:quiz_record")
    public static void setQuizRecord(QuizView view, QuizRecord quizRecord) {
        // The record is set before the notify call, so the view redraws the user's answer from the
        // new record.
        view.setQuizRecord(quizRecord);
        view.notifyUserAnswerUpdated();
    }

    @BindingAdapter("app:isRefresh")
    public static void setRefresh(SwipeRefreshLayout swipeRefreshLayout, boolean isRefreshing) {
        // True shows the refresh spinner and false hides it, on every binding.
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @BindingAdapter({"app:isAllLoaded", "app:isLoading"})
    public static void setIsAllLoaded(RecyclerView recyclerView, boolean isAllLoaded, boolean isLoading) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof BaseLoadMoreQuestionAdapter) {
            BaseLoadMoreQuestionAdapter baseLoadMoreQuestionAdapter = (BaseLoadMoreQuestionAdapter) adapter;
            baseLoadMoreQuestionAdapter.setAllLoaded(isAllLoaded);
            baseLoadMoreQuestionAdapter.setOnLoadMore(isLoading);
        }
    }

    @BindingAdapter("app:showNotification")
    public static void setShowNotification(DropDownListNotification dropDownListNotification, boolean showNotification) {
        // Runs on every binding, including the first. An initial false therefore starts the exit
        // animation right away.
        if (showNotification) {
            dropDownListNotification.runEnterAnimation();
        } else {
            dropDownListNotification.runExitAnimation();
        }
    }

    /**
     * requireAll = false lets any of the three attributes be missing. Missing ones arrive as Java
     * defaults: a null latex, font size 0 or id null.
     */
    @BindingAdapter(value = {"app:latex_to_image", "app:latex_font_size", "app:latex_quiz_id"}, requireAll = false)
    public static void setLatexToImage(ImageView imageView, String latex, int fontSize, String id) {
        if (TextUtils.isEmpty(latex)) {
            imageView.setImageDrawable(null);
        } else {
            // Measuring with UNSPECIFIED gives the width the view wants on its own, not its
            // laid-out width. That width is the maximum passed to the bitmap renderer.
            imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int maxWidth = imageView.getMeasuredWidth();
            imageView.setImageBitmap(ImageManager.getLatexBitmap(maxWidth, latex, fontSize, id));
        }
    }

    @BindingAdapter("app:dataSource")
    public static void setDataSource(RecyclerView recyclerView, List data) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof BaseDataAdapter) {
            BaseDataAdapter baseDataAdapter = (BaseDataAdapter) adapter;
            baseDataAdapter.setData(data);
        }
    }

    @BindingAdapter("app:cardStackDataSource")
    public static void setCardStackDataSource(CardStack cardStack, List data) {
        ArrayAdapter arrayAdapter = cardStack.getAdapter();
        // The list is applied only when it is non-null and the CardStack already holds a
        // BaseCardStackAdapter.
        if ((data != null) && (arrayAdapter != null) &&
                (arrayAdapter instanceof BaseCardStackAdapter)) {
            // Clearing before adding replaces the cards instead of appending to them. Setting the
            // adapter again makes the stack read the new contents.
            arrayAdapter.clear();
            arrayAdapter.addAll(data);
            cardStack.setAdapter(arrayAdapter);

            // Only 1 or 2 items change the visible-card count. For example, 2 items show 2 cards,
            // while 3 or more, or 0, leave the earlier count unchanged.
            if ((data.size() > 0) && (data.size() < 3)) {
                cardStack.setVisibleCardNum(data.size());
            }
        }
    }

    @BindingAdapter("app:singleSelectedPosition")
    public static void setSingleSelectedPosition(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof BaseSelectableAdapter) {
            BaseSelectableAdapter baseSelectableAdapter = (BaseSelectableAdapter) adapter;
            // Only a BaseSelectableAdapter receives the position. Views with other adapters ignore
            // it.
            baseSelectableAdapter.setSingleSelectedPosition(position);
        }
    }

    @BindingAdapter("app:buttonState")
    public static void setButtonState(FavoriteButton favoriteButton, int state) {
        favoriteButton.updateButton(state);
    }

    @BindingAdapter("app:image_res")
    public static void setImageResource(ImageView imageView, @DrawableRes int resRes) {
        imageView.setImageResource(resRes);
    }

    @BindingAdapter("app:show")
    public static void setBottomTextButtonAnimation(final View details, boolean show) {
        float start;
        float end;
        ObjectAnimator objectAnimator;
        final float VIEW_HEIGHT = details.getMeasuredHeight();

        if (show) {
            start = VIEW_HEIGHT;
            end = 0;

            objectAnimator = ObjectAnimator.ofFloat(details, "translationY", start, end);

            // An INVISIBLE view is made VISIBLE when the slide-in starts. Other visibility states
            // are left as they are.
            if (details.getVisibility() == View.INVISIBLE) {
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        details.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            // Hiding only slides the view down by its height. Its visibility is not changed.
            start = 0;
            end = VIEW_HEIGHT;

            objectAnimator = ObjectAnimator.ofFloat(details, "translationY", start, end);
        }

        // Both directions run for 333 ms.
        objectAnimator.setDuration(333);
        objectAnimator.start();
    }

    @BindingAdapter("app:selected_pos")
    public static void setSelectedPosition(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof BaseSelectedPosition) {
            BaseSelectedPosition baseCalendarAdapter = (BaseSelectedPosition) adapter;
            // The selection is set before scrolling, so the selected item is already marked when
            // the list scrolls it into view.
            baseCalendarAdapter.setSelectedPosition(position);
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @BindingAdapter("app:text_flag")
    public static void setTextFlag(TextView textView, int flag) {
        // setFlags replaces the whole flag set, so every flag not included in the value, such as
        // anti-aliasing, is cleared.
        textView.getPaint().setFlags(flag);
    }

    @BindingAdapter("app:refresh_position")
    public static void setRefreshPosition(RecyclerView recyclerView, int refreshPosition) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Positions at or past the item count are ignored, so a stale index does not reach
        // notifyItemChanged.
        if (adapter != null && refreshPosition < adapter.getItemCount()) {
            adapter.notifyItemChanged(refreshPosition);
        }
    }

    @BindingAdapter("app:cell_enable")
    public static void setCellEnable(RecyclerView recyclerView, boolean isEnable) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof ViewEnable) {
            ViewEnable viewEnable = (ViewEnable) adapter;
            viewEnable.setEnable(isEnable);
        }
    }

    @BindingAdapter("app:last_clickable_position")
    public static void setLastClickablePosition(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only a QuizQueueAdapter receives the position. Views with other adapters ignore it.
        if (adapter != null && adapter instanceof QuizQueueAdapter) {
            QuizQueueAdapter quizQueueAdapter = (QuizQueueAdapter) adapter;
            quizQueueAdapter.setLastClickablePosition(position);
        }
    }

    @BindingAdapter("app:line_chart_data")
    public static void setLineChartData(LineChartView view, List<LineChartDisplayable> data) {
        if (data != null) {

            Stack<LineChartDisplayable> stackLineChartDisplayable = new Stack<>(); // order is important
            stackLineChartDisplayable.addAll(data);
            // keep at most the last five entries, in their original order
            LineChartDisplayable[] filterDataArray = new LineChartDisplayable[(data.size() > 5) ? 5 : data.size()];
            // Filling the array from its end while popping from the top of the stack keeps the
            // original order. For example, seven entries a to g give [c, d, e, f, g].
            for (int index = filterDataArray.length - 1; index >= 0; index--) {
                filterDataArray[index] = stackLineChartDisplayable.pop();
            }
            view.inputDots(filterDataArray);
        }
    }

    @BindingAdapter("app:billingHistory_paintFlags")
    public static void setBillingHistoryPaintFlags(TextView textView, boolean enable) {
        // Only adds strike-through. Binding false leaves an earlier strike-through in place.
        if (enable) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @BindingAdapter("app:typeface")
    public static void setTypeFace(TextView textView, int typeface) {
        // A null typeface with a style makes Android use the default family in that style,
        // replacing any custom font.
        textView.setTypeface(null, typeface);
    }

    @BindingAdapter("app:textState")
    public static void setTextState(StateTextView textView, int state) {
        textView.changeState(state);
    }

    @BindingAdapter("app:spannable")
    public static void setSpannable(TextView textView, SpannableStringBuilder spannable) {
        textView.setText(spannable);
    }

    @BindingAdapter("app:bindCardBackgroundColor")
    public static void setButtonCardBackgroundColor(GallaraCommonButton view, @ColorInt int color) {
        view.setCardBackgroundColor(color);
    }

    @BindingAdapter({"app:shimmerItems", "app:partStart", "app:partSize"})
    public static void setShimmerItems(ShimmerRecyclerView shimmerContainer, List items, int pos, int size) {
        if (!items.isEmpty()) {
            // A partial update needs both values above zero. A start of 0 goes down the
            // full-replace path even when a size is given.
            if (size > 0 && pos > 0) {
                setRefreshPartOfList(shimmerContainer, items, pos, size);
            } else {
                // The list is hidden and the shimmer stopped before the data swap, then faded back
                // in after 50 ms.
                shimmerContainer.setAlpha(0f);
                shimmerContainer.stopShimmer();
                RecyclerView.Adapter adapter = shimmerContainer.getAdapter();
                if (adapter instanceof BaseDataAdapter) {
                    BaseDataAdapter baseDataAdapter = (BaseDataAdapter) adapter;
                    baseDataAdapter.setData(items);
                }
                shimmerContainer.animate().alpha(1f).setStartDelay(50).start();
            }
        }
    }

    /**
     * Passes the full list plus the start and size to the adapter's ranged update. Only a
     * BaseDataAdapter is updated.
     */
    private static void setRefreshPartOfList(RecyclerView shimmerContainer, List items, int pos, int size) {
        RecyclerView.Adapter adapter = shimmerContainer.getAdapter();
        if (adapter instanceof BaseDataAdapter) {
            BaseDataAdapter baseDataAdapter = (BaseDataAdapter) adapter;
            baseDataAdapter.updateItemRange(items, pos, size);
        }
    }

    @BindingAdapter("app:channel")
    public static void setChannelId(RecyclerView recyclerView, AcademyChannel channel) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only an AcademyAdapter receives the channel. Views with other adapters ignore it.
        if (adapter instanceof AcademyAdapter) {
            AcademyAdapter academyAdapter = (AcademyAdapter) adapter;
            academyAdapter.setChannel(channel);
        }
    }

    @BindingAdapter("app:gifImage")
    public static void setGifImage(ImageView imageView, @DrawableRes Integer drawableRes) {
        // Glide loads the drawable resource with a corner radius of 4 dp, converted to pixels,
        // then fits it inside the view.
        Glide.with(imageView.getContext()).load(drawableRes)
                .apply(new RequestOptions().transforms(new RoundedCorners((int) UIUtils.convertDpToPx(4)), new FitCenter()))
                .into(imageView);
    }

    @BindingAdapter("app:customized_tag")
    public static void setCustomizedTagData(CustomizedTagView view, List<CustomizedTagData> customizedTagData) {
        view.setData(customizedTagData);
    }


    @BindingAdapter("app:tutor_reply_speed")
    public static void setTutorReplySpeed(TextView textView, String speed) {
        textView.setText(speed);
    }

    @BindingAdapter("app:tutor_background")
    public static void setTutorBackground(View view, int index) {
        int resId;
        // The remainder picks one of seven backgrounds. For example, 9 gives 2, so bg_003 is used.
        // A remainder of 0, or any negative remainder, falls to bg_001.
        switch (index % 7) {
            case 1:
                resId = R.drawable.ic_img_selecttutors_bg_002;
                break;
            case 2:
                resId = R.drawable.ic_img_selecttutors_bg_003;
                break;
            case 3:
                resId = R.drawable.ic_img_selecttutors_bg_004;
                break;
            case 4:
                resId = R.drawable.ic_img_selecttutors_bg_005;
                break;
            case 5:
                resId = R.drawable.ic_img_selecttutors_bg_006;
                break;
            case 6:
                resId = R.drawable.ic_img_selecttutors_bg_007;
                break;
            default:
                resId = R.drawable.ic_img_selecttutors_bg_001;
        }

        view.setBackgroundResource(resId);
    }

    @BindingAdapter("app:alpha")
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @BindingAdapter("app:textWithLink")
    public static void setTextWithLink(TextView textView, String text) {
        // A null text leaves the earlier text in place. Other text goes through
        // StringUtils.getWhiteListUrlSpannableString before it is displayed.
        if (text != null) {
            textView.setText(StringUtils.getWhiteListUrlSpannableString(
                    textView.getContext(),
                    text
            ));
        }
    }
}
