/*
 * Shows a strip of numbered markers, one per QuizRecord, colored by each record's state. In exam
 * mode the colors show taken versus not taken and the highlight comes from the record. In practice
 * mode they show pass, fail, skip or none, and the bookmark drives the highlight. One marker is
 * selected at a time, and moving the selection sends payloads so that only the selection frames
 * change. setData diffs the new list against the held copy and resets the clickable limit to the
 * last index. Taps count only while the adapter is enabled and the position is within that limit.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import co.drasalix.gallara.R;
import co.drasalix.gallara.adapter.BaseBindingHolder;
import co.drasalix.gallara.adapter.BaseDataAdapter;
import co.drasalix.gallara.databinding.ItemQuizHistoryNumberBinding;
import co.drasalix.gallara.interfaces.BaseListItemClickListener;
import co.drasalix.gallara.interfaces.BaseSelectedPosition;
import co.drasalix.gallara.interfaces.ViewEnable;
import co.gallara.datamodel.model.quizzes.QuizRecord;

import java.util.ArrayList;
import java.util.List;

public class QuizQueueAdapter extends BaseDataAdapter<BaseBindingHolder, List<QuizRecord>>
        implements BaseSelectedPosition, ViewEnable {

    private static final String PAYLOAD_QUIZ_SELECTED = "QUIZ_SELECTED";
    private static final String PAYLOAD_QUIZ_UNSELECTED = "QUIZ_UNSELECTED";

    /**
     * Any other list type skips the coloring step in the bind, but selection is still drawn.
     */
    public final static int TYPE_EXAM = 0;
    public final static int TYPE_PRACTICE = 1;

    /**
     * The adapter's own list; setData copies entries into it instead of keeping the caller's list
     * object.
     */
    private List<QuizRecord> mDataList = new ArrayList<>();
    private BaseListItemClickListener mListener;

    /**
     * Starts at 0, so the first marker is drawn selected before any tap.
     */
    private int mLastSelectPosition = 0;
    private int mListType = TYPE_PRACTICE;
    private boolean mIsEnable = true;
    /**
     * The highest position that accepts taps.
     */
    private int mLastClickablePosition = 0;

    public QuizQueueAdapter(int listType) {
        mListType = listType;
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemQuizHistoryNumberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_quiz_history_number, viewGroup, false);
        BaseBindingHolder holder = BaseBindingHolder.newInstance(binding);
        binding.layoutRoot.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Example: with 10 records and the limit set to 3, taps on 0 to 3 select the marker
            // and notify the listener, while taps on 4 to 9 are ignored.
            if (mIsEnable && position != -1 && position <= mLastClickablePosition) {
                setSelectedPosition(position);
                if (mListener != null && position != -1) {
                    mListener.onItemClick(position);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position) {
        ItemQuizHistoryNumberBinding binding = (ItemQuizHistoryNumberBinding) holder.binding;
        QuizRecord quizRecord = mDataList.get(position);

        binding.setPosition(position);

        switch (mListType) {
            case TYPE_EXAM:
                // Exam mode: not-taken markers are gray with dimmed text, and all others are blue
                // with white text.
                binding.ivBackground.setImageResource(quizRecord.isQuizNotTaken() ? R.color.text40 : R.color.blue100);
                binding.textView.setTextColor(ContextCompat.getColor(holder.getContext(), quizRecord.isQuizNotTaken() ? R.color.text60 : R.color.white));
                binding.selectedFrame.setImageResource(R.drawable.bg_circle_border_1dp_blue);
                binding.setIsHighlight(quizRecord.isHighlight());
                break;
            case TYPE_PRACTICE:
                binding.setIsHighlight(quizRecord.isBookmark());
                // Checked in the order pass, fail, skip, so a record that reports more than one of
                // these gets the first match.
                if (quizRecord.isPass()) {
                    binding.ivBackground.setImageResource(R.color.green100);
                    binding.textView.setTextColor(Color.WHITE);
                    binding.selectedFrame.setImageResource(R.drawable.bg_circle_border_1dp_green);
                } else if (quizRecord.isFail()) {
                    binding.ivBackground.setImageResource(R.color.red100);
                    binding.textView.setTextColor(Color.WHITE);
                    binding.selectedFrame.setImageResource(R.drawable.bg_circle_border_1dp_red);
                } else if (quizRecord.isSkip()) {
                    binding.ivBackground.setImageResource(R.color.text40);
                    binding.textView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.text100));
                    binding.selectedFrame.setImageResource(R.drawable.bg_circle_border_1dp_blue);
                } else {
                    binding.ivBackground.setImageResource(R.color.text40);
                    binding.textView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.text60));
                    binding.selectedFrame.setImageResource(R.drawable.bg_circle_border_1dp_blue);
                }
                break;
        }

        // The full bind draws the selection from mLastSelectPosition, so a recycled holder never
        // keeps a stale frame.
        toggleSelectQuiz(holder, position == mLastSelectPosition);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position, @NonNull List<Object> payloads) {
        // Only one selection token is applied, and SELECTED is checked first. Any other payload
        // list falls back to the full bind.
        if (payloads.contains(PAYLOAD_QUIZ_SELECTED)) {
            toggleSelectQuiz(holder, true);
        } else if (payloads.contains(PAYLOAD_QUIZ_UNSELECTED)) {
            toggleSelectQuiz(holder, false);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void setData(List<QuizRecord> dataList) {
        // A null list is ignored and the current rows stay.
        if (dataList == null) return;

        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return mDataList.size();
            }

            @Override
            public int getNewListSize() {
                return dataList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Items are matched by quiz id, and contents by status, highlight and bookmark.
                // getQuizId and getStatus must therefore be non-null, or equals throws.
                return mDataList.get(oldItemPosition).getQuizId().equals(dataList.get(newItemPosition).getQuizId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                //Check status and isHighlight are change
                QuizRecord oldQuiz = mDataList.get(oldItemPosition);
                QuizRecord newQuiz = dataList.get(newItemPosition);

                // Only status, highlight and bookmark are compared. Other field changes on a matched
                // item do not trigger a rebind.
                return oldQuiz.getStatus().equals(newQuiz.getStatus())
                        && oldQuiz.isHighlight() == newQuiz.isHighlight()
                        && oldQuiz.isBookmark() == newQuiz.isBookmark();
            }
        });
        // The diff is computed before the list is replaced, because the callback reads mDataList
        // as the old list. Updates are dispatched only afterward, so the counts match the new
        // data.
        mDataList.clear();
        mDataList.addAll(dataList);
        result.dispatchUpdatesTo(this);

        // This overrides any earlier setLastClickablePosition, so call that after setData. An
        // empty list gives -1, which blocks every tap.
        mLastClickablePosition = mDataList.size() - 1;
    }

    public void setOnItemClickListener(BaseListItemClickListener listener) {
        mListener = listener;
    }

    private void toggleSelectQuiz(BaseBindingHolder holder, boolean isSelected) {
        ItemQuizHistoryNumberBinding binding = (ItemQuizHistoryNumberBinding) holder.binding;
        binding.setIsSelected(isSelected);
    }

    @Override
    public void setSelectedPosition(int position) {
        // The old marker is unselected and the new one selected through payloads. The same
        // position is a no-op.
        if (position != mLastSelectPosition) {
            notifyItemChanged(mLastSelectPosition, PAYLOAD_QUIZ_UNSELECTED);
            notifyItemChanged(position, PAYLOAD_QUIZ_SELECTED);
            mLastSelectPosition = position;
        }
    }

    @Override
    public void setEnable(boolean isEnable) {
        // This only gates taps. setSelectedPosition still works and no row is rebound.
        mIsEnable = isEnable;
    }

    public void setLastClickablePosition(int lastClickablePosition) {
        // A negative value restores the limit to the whole list, that is, the last index.
        if (lastClickablePosition >= 0) {
            mLastClickablePosition = lastClickablePosition;
        } else {
            mLastClickablePosition = (mDataList.size() - 1);
        }
    }
}
