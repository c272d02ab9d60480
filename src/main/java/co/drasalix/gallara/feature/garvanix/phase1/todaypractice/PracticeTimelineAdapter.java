/*
 * Drives a RecyclerView timeline of daily practices, optionally preceded by one assessment row.
 * setData replaces the practice list, and setAssessmentData switches the assessment row on and
 * fills its values. Once it is on, row 0 is the assessment and practice row p shows list entry p
 * minus 1, a shift that getItemViewType, onBindViewHolder, viewBinding, setCircleView and
 * getItemCount all apply. Each row's circle shows a day number or a lock; viewBinding chooses the
 * style from the practice's id, progress and next open time, and setCircleView draws it. Locked
 * practices with a next open time show a countdown that a main-thread Handler refreshes once a
 * second, with its messages keyed by the row's binding.
 */
package co.drasalix.gallara.feature.garvanix.phase1.todaypractice;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.adapter.BaseBindingHolder;
import co.drasalix.gallara.adapter.BaseDataAdapter;
import co.drasalix.gallara.databinding.ItemPracticeTimelineAssessmentBinding;
import co.drasalix.gallara.databinding.ItemPracticeTimelineBinding;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.CircleProgressBar;
import co.gallara.datamodel.model.garvanix.TodayPracticesData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PracticeTimelineAdapter extends BaseDataAdapter<BaseBindingHolder, List<TodayPracticesData>> {

    /**
     * View type codes; the assessment type is returned only for position 0, and only while the
     * assessment is enabled.
     */
    private static final int TYPE_ASSESSMENT = 0;
    private static final int TYPE_TODAY_PRACTICE = 1;

    /**
     * The adapter's own list; setData copies entries into it rather than keeping the caller's
     * list.
     */
    private List<TodayPracticesData> mData;
    private RecyclerViewListListener mListener;
    /**
     * Runs the countdown ticks on the main thread so they can update views; each row's ticks use
     * that row's binding as their token.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAssessmentCorrectRate;
    private String mAssessmentTimeSpent;

    /**
     * Circle styles for setCircleView. The two lock styles hide the number and the progress ring
     * behind a blue or a grey circle. The number styles show the day number, either white on a
     * grey circle or green with the progress ring.
     */
    private final int CIRCLE_LOCK_ENABLED = 1;
    private final int CIRCLE_LOCK_DISABLED = 2;
    private final int CIRCLE_NUMBER_DISABLED = 3;
    private final int CIRCLE_NUMBER_ENABLED = 4;

    /**
     * Set only by setAssessmentData and never cleared here, so once it is true the extra leading
     * row stays.
     */
    private boolean mIsAssessmentEnabled = false;
    private boolean mIsAssessmentCompleted = false;

    public PracticeTimelineAdapter(RecyclerViewListListener listener) {
        mData = new ArrayList<>();
        mListener = listener;
    }

    /**
     * correctRate is a fraction in text form, shown as a truncated whole percent: "0.856" times
     * 100 is 85.6, cast to 85, giving "85%". A null rate shows "-%" and a null time shows
     * "--:--:--". Only row 0 is refreshed afterwards.
     */
    public void setAssessmentData(boolean isDone, String correctRate, String timeSpent) {
        mIsAssessmentEnabled = true;
        mIsAssessmentCompleted = isDone;
        mAssessmentCorrectRate = (correctRate == null) ? "-%" : ((int) (Float.parseFloat(correctRate) * 100)) + "%";
        if (timeSpent == null) {
            timeSpent = "--:--:--";
        }
        mAssessmentTimeSpent = timeSpent;
        notifyItemChanged(0);
    }

    @Override
    public void setData(List<TodayPracticesData> data) {
        // A null list is ignored and leaves the current rows in place.
        if (data == null) {
            return;
        }
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mIsAssessmentEnabled && position == 0) {
            return TYPE_ASSESSMENT;
        } else {
            return TYPE_TODAY_PRACTICE;
        }
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ASSESSMENT: {
                ItemPracticeTimelineAssessmentBinding binding = ItemPracticeTimelineAssessmentBinding.inflate(inflater, parent, false);
                binding.setListener(mListener);
                return BaseBindingHolder.newInstance(binding);
            }
            default: {
                ItemPracticeTimelineBinding binding = ItemPracticeTimelineBinding.inflate(inflater, parent, false);
                binding.setListener(mListener);
                return BaseBindingHolder.newInstance(binding);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ASSESSMENT:
                holder.binding.setVariable(BR.isDoneAssessment, true);
                holder.binding.setVariable(BR.adapterPosition, position);

                holder.binding.setVariable(BR.isDoneAssessment, mIsAssessmentCompleted);
                holder.binding.setVariable(BR.correctRate, mAssessmentCorrectRate);
                holder.binding.setVariable(BR.timeSpent, mAssessmentTimeSpent);
                // A completed assessment gets the green number with its ring, otherwise a grey
                // circle with a white number.
                if (mIsAssessmentCompleted) {
                    setCircleView(CIRCLE_NUMBER_ENABLED, holder, position);
                } else {
                    setCircleView(CIRCLE_NUMBER_DISABLED, holder, position);
                }

                break;
            // Practice rows index mData at position - 1 while row 0 belongs to the assessment.
            case TYPE_TODAY_PRACTICE:
                holder.binding.setVariable(BR.adapterPosition, position);
                holder.binding.setVariable(BR.data, mData.get(mIsAssessmentEnabled ? position - 1 : position));
                viewBinding(holder, position);
                break;
        }
    }

    /**
     * Picks the circle style for a practice row. A positive id means the practice is open: green
     * with its ring once progress is above 0, grey before that. Otherwise the row is locked: blue
     * when there is no next open time, grey with a live countdown when there is one.
     */
    private void viewBinding(BaseBindingHolder holder, int position) {
        ItemPracticeTimelineBinding binding = ((ItemPracticeTimelineBinding) holder.binding);
        // A recycled row stops the countdown of the practice that it showed before.
        mHandler.removeCallbacksAndMessages(binding);

        // Only a practice row at position 0, which exists only while the assessment is off, hides
        // its chain view.
        if (position == 0) {
            binding.chainView.setVisibility(View.INVISIBLE);
        }

        TodayPracticesData todayPracticesData = mData.get(mIsAssessmentEnabled ? position - 1 : position);
        if (todayPracticesData.getId() > 0) { // open
            if (todayPracticesData.getCompleteRateProgress() > 0) {
                setCircleView(CIRCLE_NUMBER_ENABLED, holder, position);
            } else {
                setCircleView(CIRCLE_NUMBER_DISABLED, holder, position);
            }
        } else { // disable
            if (todayPracticesData.getNextOpenDateTime() == null) {
                setCircleView(CIRCLE_LOCK_ENABLED, holder, position);
            } else if (todayPracticesData.getNextOpenDateTime() != null){
                setCircleView(CIRCLE_LOCK_DISABLED, holder, position);
                binding.nextOpenDateTime.setText(getNextOpenCountdownString(todayPracticesData.getNextOpenDateTime()));
                // The tick reposts itself every 1000 ms so the countdown keeps ticking. It is
                // posted under this row's binding, so the row's next bind removes it.
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        binding.nextOpenDateTime.setText(getNextOpenCountdownString(todayPracticesData.getNextOpenDateTime()));
                        mHandler.postAtTime(this, binding, SystemClock.uptimeMillis() + 1000);
                    }
                }, binding, SystemClock.uptimeMillis() + 1000);

            }
        }
    }

    /**
     * Fills the day number and ring progress from the row's data, then applies the style chosen by
     * statusCode. The assessment is always day "1". A practice row shows its position plus 1, so
     * with the assessment on, the first practice at position 1 is day 2; without it, that practice
     * is day 1. The assessment ring is 100 when completed and 0 otherwise.
     */
    private void setCircleView(int statusCode, BaseBindingHolder holder, int position) {
        View rootView = holder.binding.getRoot();
        CircleProgressBar circleProgressBar = rootView.findViewById(R.id.circle_progress_bar);
        View circle = rootView.findViewById(R.id.customable_circle);
        ImageView lock = rootView.findViewById(R.id.lock);
        TextView numberOfDay = rootView.findViewById(R.id.number_of_day);

        switch (getItemViewType(position)) {
            case TYPE_ASSESSMENT:
                numberOfDay.setText("1");
                if (mIsAssessmentCompleted) {
                    circleProgressBar.setProgress(100f);
                } else {
                    circleProgressBar.setProgress(0f);
                }
                break;
            case TYPE_TODAY_PRACTICE:
                TodayPracticesData todayPracticesData = mData.get(mIsAssessmentEnabled ? position - 1 : position);
                numberOfDay.setText(String.valueOf(position + 1));
                circleProgressBar.setProgress(todayPracticesData.getCompleteRateProgress());
                break;
        }

        switch (statusCode) {
            case CIRCLE_LOCK_ENABLED:
                lock.setVisibility(View.VISIBLE);
                circle.setBackgroundResource(R.drawable.circle_blue_filled);
                circle.setVisibility(View.VISIBLE);
                numberOfDay.setVisibility(View.GONE);
                circleProgressBar.setVisibility(View.INVISIBLE);
                break;
            case CIRCLE_LOCK_DISABLED:
                lock.setVisibility(View.VISIBLE);
                circle.setBackgroundResource(R.drawable.circle_grey_filled);
                circle.setVisibility(View.VISIBLE);
                numberOfDay.setVisibility(View.GONE);
                circleProgressBar.setVisibility(View.INVISIBLE);
                break;
            case CIRCLE_NUMBER_DISABLED:
                lock.setVisibility(View.GONE);
                circle.setBackgroundResource(R.drawable.circle_grey_filled);
                circle.setVisibility(View.VISIBLE);
                numberOfDay.setVisibility(View.VISIBLE);
                numberOfDay.setTextColor(Color.WHITE);
                circleProgressBar.setVisibility(View.INVISIBLE);
                break;
            case CIRCLE_NUMBER_ENABLED:
                lock.setVisibility(View.GONE);
                circle.setVisibility(View.GONE);
                numberOfDay.setVisibility(View.VISIBLE);
                numberOfDay.setTextColor(App.getColor(R.color.green100));
                circleProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the assessment when it is enabled; for example, 5 practices give 6
        // rows.
        return (mData == null) ? 0 : (mIsAssessmentEnabled ? mData.size() + 1 : mData.size());
    }

    /**
     * Formats the time left until nextOpenDateTime with UIUtils.getFormattedTimeBySec. The
     * milliseconds left are divided by 1000 in integer math, so 90,500 ms left gives 90 seconds. A
     * date string that fails to parse yields "--:--:--" instead of throwing.
     */
    private String getNextOpenCountdownString(String nextOpenDateTime) {
        try {
            return UIUtils.getFormattedTimeBySec((int) (UIUtils.formatRawDateString(nextOpenDateTime).getTime() - System.currentTimeMillis())/1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "--:--:--";
        }
    }

}
