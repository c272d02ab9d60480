/*
 * Renders one quiz's answer options: text, drawn as a LaTeX bitmap when the quiz says so, plus an
 * optional image. It also records which option the user picked. Selection and enabled state change
 * through string payloads sent with notifyItemChanged, which the payload overload applies without
 * a full rebind. Any other refresh goes through the full bind, which redraws each row from
 * mUserAnswer, mShouldShowCorrectAnswer and mIsOptionsEnabled. Display flags are read at click or
 * bind time, so they take effect for views bound after they are set.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.adapter.BaseBindingHolder;
import co.drasalix.gallara.databinding.ItemQuizOptionBinding;
import co.drasalix.gallara.util.ImageManager;
import co.gallara.datamodel.model.question.Quiz;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QuizOptionsAdapter extends RecyclerView.Adapter<BaseBindingHolder> {
    /**
     * These tokens are passed as notifyItemChanged payloads and matched in handlePayloads.
     */
    private static final String PAYLOAD_SELECTED = "SELECTED";
    private static final String PAYLOAD_UNSELECTED = "UNSELECTED";
    private static final String PAYLOAD_ENABLE = "ENABLE";
    private static final String PAYLOAD_DISABLE = "DISABLE";

    private List<String> mOptionList;
    private List<String> mImageUrlList;

    private OnOptionSelectedListener mListener;

    //Control view
    private boolean mIsOptionsEnabled = true;
    private boolean mShouldShowCorrectAnswer = false;
    private boolean mShouldShowResultAfterSelect = false;
    private boolean mIsAllowSelectMultiple = false;

    //Record answer
    private int mLastSelectPosition = -1;
    /**
     * -1 means no stored answer. Otherwise the full bind marks this row selected and also sets
     * mLastSelectPosition to it.
     */
    private int mUserAnswer = -1;

    private Quiz mQuiz;

    public QuizOptionsAdapter(Quiz quiz) {
        mQuiz = quiz;
        // Null lists become empty lists, so getItemCount and the bind never have to check for
        // null.
        mOptionList = mQuiz.getAnswerText() != null ? mQuiz.getAnswerText() : new ArrayList<>();
        mImageUrlList = mQuiz.getAnswerImages() != null ? mQuiz.getAnswerImages() : new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemQuizOptionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_quiz_option, parent, false);
        BaseBindingHolder holder = BaseBindingHolder.newInstance(binding);

        //Set click listener
        View.OnClickListener listener = v -> {
            // The position is read at click time, not captured at creation, because holders are
            // reused. It is -1 when the row has no current adapter position.
            int position = holder.getAdapterPosition();
            switch (v.getId()) {
                case R.id.optionLayout:
                    // In single-select mode, choosing a different row clears the old one first.
                    // Example: row 0 is selected and row 2 is tapped, so row 0 gets UNSELECTED and
                    // ENABLE and row 2 gets SELECTED and DISABLE. In multi-select mode, earlier
                    // rows keep their highlight and only the tracked position moves.
                    if (!mIsAllowSelectMultiple && position != mLastSelectPosition) {
                        //Unselect previous item
                        clearSelectionAtPosition(mLastSelectPosition);
                        mLastSelectPosition = -1;
                    }
                    // Tapping the already selected row changes nothing in the view, but the
                    // listener is still notified.
                    setOptionSelected(position);
                    if (mListener != null && position != -1) {
                        mListener.onSelected(position);
                    }
                    break;
                case R.id.imageZoomIn:
                    if (mListener != null && position != -1) {
                        mListener.onZoomPhotoClick(mImageUrlList.get(position), binding.imageView);
                    }
                    break;
                default:
                    break;
            }
        };
        binding.optionLayout.setOnClickListener(listener);
        binding.imageZoomIn.setOnClickListener(listener);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position) {
        ItemQuizOptionBinding binding = (ItemQuizOptionBinding) holder.binding;
        binding.setPosition(position);
        binding.setIsLatex(mQuiz.getIsLatex());
        // When there are more images than texts, the extra rows get empty text.
        String option = position < mOptionList.size() ? mOptionList.get(position) : "";
        binding.setLatex(option);
        binding.setIsEnable(mIsOptionsEnabled);

        if (mQuiz.getIsLatex()) {
            // measure(0, 0) measures with UNSPECIFIED specs, and the resulting natural width is
            // used as the width of the rendered LaTeX bitmap.
            binding.latexDescription.measure(0, 0);
            Bitmap bitmap = ImageManager.getLatexBitmap(binding.latexDescription.getMeasuredWidth(),
                    option,
                    mQuiz.getLatexSize(),
                    mQuiz.getId());
            binding.latexDescription.setImageBitmap(bitmap);
        }

        // The image is shown only when this row has a non-empty URL, so a short image list simply
        // leaves later rows without images.
        if (mImageUrlList != null && mImageUrlList.size() > position && !TextUtils.isEmpty(mImageUrlList.get(position))) {
            binding.setHasImage(true);
            Picasso.get().load(mImageUrlList.get(position)).into(binding.imageView);
        } else {
            binding.setHasImage(false);
        }

        // The row is reset first because holders are recycled. Then the stored answer and, when
        // enabled, the correct answer are marked, so both rows can be highlighted at once.
        toggleSelection(holder, false);
        if (position == mUserAnswer) {
            mLastSelectPosition = position;
            toggleSelection(holder, true);
        }

        if (mShouldShowCorrectAnswer && position == mQuiz.getCorrectAnswer()) {
            toggleSelection(holder, true);
        }
    }

    /**
     * If any known token is present, the full bind is skipped. An empty payload list, or one with
     * only unknown tokens, falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position, @NonNull List<Object> payloads) {
        if (!handlePayloads(holder, payloads)) {
            onBindViewHolder(holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // Example: 4 texts and 2 images give 4 rows.
        return Math.max(mOptionList.size(), mImageUrlList.size());
    }

    /**
     * A selected row is also disabled. Selecting the same position again is a no-op.
     */
    public void setOptionSelected(int position) {
        if (position != mLastSelectPosition) {
            notifyItemChanged(position, PAYLOAD_SELECTED);
            notifyItemChanged(position, PAYLOAD_DISABLE);
            mLastSelectPosition = position;
        }
    }

    private void clearSelectionAtPosition(int position) {
        notifyItemChanged(position, PAYLOAD_UNSELECTED);
        notifyItemChanged(position, PAYLOAD_ENABLE);
    }

    /**
     * Sends UNSELECTED and ENABLE to every row, then forgets the tracked selection.
     */
    public void clearSelection() {
        for (int i = 0; i < getItemCount(); i++) {
            clearSelectionAtPosition(i);
        }
        mLastSelectPosition = -1;
    }

    /**
     * The flag is kept so later full binds agree with it, and every existing row also gets the
     * matching payload.
     */
    public void setOptionsEnable(boolean isEnable) {
        mIsOptionsEnabled = isEnable;
        for (int i = 0; i < getItemCount(); i++) {
            notifyItemChanged(i, isEnable ? PAYLOAD_ENABLE : PAYLOAD_DISABLE);
        }
    }

    /**
     * Each token is checked on its own, because RecyclerView can merge several pending payloads
     * into one list. The fixed order means that if both SELECTED and UNSELECTED are present, the
     * row ends up unselected.
     */
    private boolean handlePayloads(BaseBindingHolder holder, List<Object> payloads) {
        boolean isHandled = false;
        if (payloads.contains(PAYLOAD_SELECTED)) {
            toggleSelection(holder, true);
            isHandled = true;
        }
        if (payloads.contains(PAYLOAD_UNSELECTED)) {
            toggleSelection(holder, false);
            isHandled = true;
        }
        if (payloads.contains(PAYLOAD_ENABLE)) {
            toggleEnable(holder, true);
            isHandled = true;
        }
        if (payloads.contains(PAYLOAD_DISABLE)) {
            toggleEnable(holder, false);
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * Whether the row is correct is decided by holder.getAdapterPosition() rather than by the
     * bound position. A selected row with result display gets a correct or wrong label and white
     * text. A selected row without result display gets a tinted row. An unselected row returns to
     * the default label on white.
     */
    private void toggleSelection(BaseBindingHolder holder, boolean isSelect) {
        ItemQuizOptionBinding binding = (ItemQuizOptionBinding) holder.binding;
        int position = holder.getAdapterPosition();
        if (isSelect) {
            if (mShouldShowResultAfterSelect) {
                int bg = position == mQuiz.getCorrectAnswer()
                        ? R.drawable.bg_quiz_option_label_correct
                        : R.drawable.bg_quiz_option_label_wrong;
                binding.textOptionName.setBackgroundResource(bg);
                binding.textOptionName.setTextColor(Color.WHITE);
                binding.rootLayout.setBackgroundColor(Color.WHITE);
            } else {
                binding.textOptionName.setBackgroundResource(R.drawable.bg_quiz_option_label_default);
                binding.textOptionName.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.text80));
                binding.rootLayout.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.text40_alpha50));
            }
        } else {
            binding.textOptionName.setBackgroundResource(R.drawable.bg_quiz_option_label_default);
            binding.textOptionName.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.text80));
            binding.rootLayout.setBackgroundColor(Color.WHITE);
        }
    }

    private void toggleEnable(BaseBindingHolder holder, boolean isEnable) {
        ItemQuizOptionBinding binding = (ItemQuizOptionBinding) holder.binding;
        binding.setIsEnable(isEnable);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Rebinds every row so the new answer index takes effect. Passing -1 clears the displayed
     * answer.
     */
    public void setIsShowUserAnswer(int indexOfUserAnswer) {
        mUserAnswer = indexOfUserAnswer;
        notifyDataSetChanged();
    }

    public void setShouldShowResultAfterSelect(boolean shouldShowResultAfterSelect) {
        mShouldShowResultAfterSelect = shouldShowResultAfterSelect;
    }

    public void setAllowSelectMultiple(boolean allowSelectMultiple) {
        mIsAllowSelectMultiple = allowSelectMultiple;
    }

    /**
     * Returns -1 when nothing is selected. Besides taps, binding the stored answer's row also sets
     * this value.
     */
    public int getSelectedPosition() {
        return mLastSelectPosition;
    }

    public void setShouldShowCorrectAnswer(boolean isShow) {
        mShouldShowCorrectAnswer = isShow;
    }

    public interface OnOptionSelectedListener {
        void onSelected(int position);

        void onZoomPhotoClick(String imageUrl, ImageView sharedImageView);
    }
}
