/*
 * Feeds a RecyclerView with a tutor's open questions by mirroring the view model's observable
 * questions list, and adds a load-more footer row while more pages remain. The constructor
 * registers three listeners. List-change callbacks point mData at the view model's list and notify
 * the adapter. A property callback raises a flag when the question ids to animate change, and a
 * global layout listener consumes that flag after the next layout by sending a highlight payload
 * to matching rows among the first four. View types are plain ints: 1 for a question row and 2 for
 * the footer.
 */
package co.drasalix.gallara.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.interfaces.OnLoadMoreListener;
import co.drasalix.gallara.util.FeatureToggle;
import co.drasalix.gallara.viewmodel.BaseTutorQListViewModel;
import co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel;
import co.gallara.datamodel.model.question.chat.Question;

import java.util.ArrayList;
import java.util.List;

public class TutorOpenQuestionAdapter extends BaseLoadMoreQuestionAdapter {

    /**
     * Payload passed to notifyItemChanged for rows whose question id is among the ones to animate.
     */
    public static final String ACTION_HIGHLIGHT_CELL = "ACTION_HIGHLIGHT_CELL";
    private BaseTutorQListViewModel mViewModel;
    /**
     * Starts empty, so getItemCount reports 0 until the first insertion callback replaces it with
     * the view model's own list.
     */
    private List<Question> mData = new ArrayList<>();
    /**
     * Raised by the property callback and cleared by the layout listener, so each change of
     * questionIdsToAnimate triggers at most one highlight pass.
     */
    private boolean mIsFlashingCardNeeded;
    /**
     * Static, so the value read from FeatureToggle on each insertion is shared by every adapter
     * instance and is read directly by TutorOpenQuestionViewHolder when it binds.
     */
    public static boolean mIsTutorDeclineEnabled;

    public TutorOpenQuestionAdapter(RecyclerView recyclerView, BaseTutorQListViewModel viewModel, OnLoadMoreListener loadMoreListener) {
        super(recyclerView, loadMoreListener);
        mViewModel = viewModel;
        addDataListeners();
        addOnLayoutDrawn();
        addPropertyChangeListener();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 1 = question item, 2 = load-more footer
        switch (viewType) {
            case 1:
                return new TutorOpenQuestionViewHolder(inflater.inflate(R.layout.holder_tutor_open_question, parent, false), mViewModel);
            case 2:
                return LoadMoreViewHolder.newInstance(parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // Footer rows (type 2) get no data; type 1 positions always lie below mData.size(),
            // because the footer is the only extra row.
            holder.bindData(mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (isAllLoaded) {
            return mData.size();
        }
        // Adds one footer row after the questions while loading is not finished; for example, 5
        // questions give 6 rows with the footer at position 5. An empty list gives 0 rows, so the
        // footer never shows on its own.
        return mData.isEmpty() ? 0 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer only while isAllLoaded is false, matching the extra row
        // counted in getItemCount.
        if (!isAllLoaded && position == getItemCount() - 1) {
            return 2;
        }

        return 1;
    }

    private void addDataListeners() {
        // Without a view model no callbacks are registered, and the list stays empty.
        if (mViewModel == null) {
            return;
        }

        mViewModel.questions.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Question>>() {
            @Override
            public void onChanged(ObservableList<Question> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<Question> sender, int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableList<Question> sender, int positionStart, int itemCount) {
                // Refreshes the decline toggle before the full rebind, so newly bound rows see the
                // current value.
                mIsTutorDeclineEnabled = FeatureToggle.getCanTutorDecline();
                // Stores the observable list itself as the backing list, so later reads of mData
                // see the view model's current contents.
                mData = sender;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(ObservableList<Question> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<Question> sender, int positionStart, int itemCount) {
                mData = sender;
                // Animates a single removal only when not loading and the removed index is still
                // inside the shrunk list. Removing index 2 of 5 leaves size 4 > 2 and animates;
                // removing index 4 of 5 leaves size 4, not > 4, and falls back to a full refresh,
                // as do multi-item removals.
                if (itemCount == 1 && !mIsLoading && mData.size() > positionStart) {
                    notifyItemRemoved(positionStart);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void addOnLayoutDrawn() {
        // Without a RecyclerView there is no layout to observe, so highlights never run.
        if (mRecyclerView == null) {
            return;
        }

        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass but acts only after the flag is raised, so
                // highlighting happens on the layout that follows a change of the ids to animate.
                if (mIsFlashingCardNeeded) {
                    if (mViewModel instanceof TutorOpenQuestionViewModel) {
                        List<Integer> questionIdsToAnimate = ((TutorOpenQuestionViewModel) mViewModel).getQuestionIdsToAnimate();
                        // Checks only the first four rows, or fewer when the list is shorter.
                        for (int i = 0; i < Math.min(mData.size(), 4); i++) {
                            if (questionIdsToAnimate.contains(mData.get(i).getId())) {
                                notifyItemChanged(i, ACTION_HIGHLIGHT_CELL);
                            }
                        }
                    }
                    // Cleared even when the view model is not a TutorOpenQuestionViewModel, so the
                    // flag does not stay raised.
                    mIsFlashingCardNeeded = false;
                }
            }
        });
    }

    private void addPropertyChangeListener() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Only questionIdsToAnimate raises the flag; other property ids are ignored.
                if (propertyId == BR.questionIdsToAnimate) {
                    mIsFlashingCardNeeded = true;
                }
            }
        });
    }
}
