/*
 * Shows quiz topics as a vertical list in which each topic row holds its own nested list of
 * subtopics. setData copies the given topics into mData. Each bound topic row gets a fresh
 * SubtopicAdapter that reads subtopics from mData by topic index, so both levels share that one
 * list. A subtopic tap is resolved back to its Subtopic and passed to the listener, and a custom
 * decoration adds space and draws dividers between subtopic rows.
 */
package co.drasalix.gallara.feature.garvanix.phase1.assessment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.adapter.BaseBindingHolder;
import co.drasalix.gallara.adapter.BaseDataAdapter;
import co.drasalix.gallara.databinding.ItemSubtopicBinding;
import co.drasalix.gallara.databinding.ItemTopicSubtopicGroupBinding;
import co.drasalix.gallara.util.UIUtils;
import co.gallara.datamodel.model.garvanix.QuizTopic;
import co.gallara.datamodel.model.garvanix.Subtopic;

import java.util.ArrayList;
import java.util.List;

public class TopicSubtopicAdapter extends BaseDataAdapter<BaseBindingHolder, List<QuizTopic>> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnSubtopicClickListener mClickListener;
    private List<QuizTopic> mData = new ArrayList<>();
    /**
     * Both flags are copied into a subtopic binding only when its view is inflated, so a change
     * made after rows exist reaches only rows inflated later.
     */
    private boolean mIsShowCompleted = true;
    private boolean mIsShowEnabledItem = false;

    public void setOnClickListener(OnSubtopicClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setShowCompleted(boolean showCompleted) {
        mIsShowCompleted = showCompleted;
    }

    public void setShowEnabledItem(boolean isShowEnabledItem) {
        mIsShowEnabledItem = isShowEnabledItem;
    }

    @Override
    public void setData(List<QuizTopic> data) {
        // A null list is ignored and keeps the current contents, whereas an empty list clears
        // them.
        if(null == data) return;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTopicSubtopicGroupBinding binding = ItemTopicSubtopicGroupBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The decoration is added once per inflated topic row rather than on each bind, so a
        // recycled row keeps a single decoration.
        binding.recyclerView.addItemDecoration(new SubtopicItemDecoration());
        return BaseBindingHolder.newInstance(binding);
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder holder, int position) {
        ItemTopicSubtopicGroupBinding binding = (ItemTopicSubtopicGroupBinding) holder.binding;
        binding.setTopic(mData.get(position));
        // A new adapter on every bind ties the nested list to this position's topic; a recycled
        // inner RecyclerView just swaps adapters.
        binding.recyclerView.setAdapter(new SubtopicAdapter(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Lists the subtopics of one topic by looking them up in the outer mData by index on each
     * call, so it reflects whatever data is present when it binds or is clicked.
     */
    private class SubtopicAdapter extends RecyclerView.Adapter<BaseBindingHolder> {
        private int mTopicIndex;

        private SubtopicAdapter(int topicIndex) {
            mTopicIndex = topicIndex;
        }

        @Override
        public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemSubtopicBinding binding = ItemSubtopicBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.setIsShowCompleted(mIsShowCompleted);
            binding.setIsShowEnabled(mIsShowEnabledItem);
            final BaseBindingHolder holder = BaseBindingHolder.newInstance(binding);
            binding.subtopic.setOnClickListener(v -> {
                // The position is read at click time, not at creation, because the holder may have
                // been rebound to another subtopic since; NO_POSITION drops the tap.
                int position = holder.getAdapterPosition();
                if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                    mClickListener.onSubtopicClick(mData.get(mTopicIndex).getSubtopics().get(position));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseBindingHolder holder, int position) {
            Subtopic subtopic = mData.get(mTopicIndex).getSubtopics().get(position);
            ((ItemSubtopicBinding) holder.binding).setSubtopic(subtopic);
        }

        @Override
        public int getItemCount() {
            return mData.get(mTopicIndex).getSubtopics().size();
        }
    }

    public interface OnSubtopicClickListener {
        void onSubtopicClick(Subtopic subtopic);
    }

    private class SubtopicItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // While the adapter is not empty, a view reporting NO_POSITION (-1) is below the last
            // index and still gets the offset.
            int position = parent.getChildAdapterPosition(view);
            // No bottom divider space for the last item
            if (position < parent.getAdapter().getItemCount() - 1) {
                // For example, with 3 subtopics, positions 0 and 1 get the bottom gap and position
                // 2 gets none; left, top and right stay 0.
                outRect.set(0, 0, 0, (int) UIUtils.convertDpToPx(1));
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            Paint dividerPaint = new Paint();
            dividerPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.text40));
            dividerPaint.setStrokeWidth(UIUtils.convertDpToPx(1));
            dividerPaint.setAntiAlias(true);
            // The line is inset 16 converted units from both padded edges.
            int start = parent.getPaddingLeft() + (int) UIUtils.convertDpToPx(16);
            int stop = parent.getWidth() - parent.getPaddingRight() - (int) UIUtils.convertDpToPx(16);
            int childCount = parent.getChildCount();

            // Walks laid-out children, not adapter items, and stops before the last child, so the
            // bottom-most visible row gets no line.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The y position follows the child's bottom edge plus margin and any animation
                // translation, plus one converted unit, so dividers move with animated rows.
                float position = child.getBottom() + params.bottomMargin
                        + Math.round(ViewCompat.getTranslationY(child))
                        + (int) UIUtils.convertDpToPx(1);
                canvas.drawLine(start, position, stop, position, dividerPaint);
            }
        }
    }
}
