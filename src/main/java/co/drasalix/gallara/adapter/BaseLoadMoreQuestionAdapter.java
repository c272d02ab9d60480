/*
 * Base adapter for question lists that asks a listener for the next page as the user nears the
 * end. The constructor registers a scroll listener on the given RecyclerView, which must use a
 * LinearLayoutManager because of the cast in onScrolled. Once the listener fires, mIsLoading
 * blocks further calls until a caller passes false to setOnLoadMore. setAllLoaded(true) detaches
 * the listener and setAllLoaded(false) reattaches it. The view type constants are shared with
 * subclasses.
 */
package co.drasalix.gallara.adapter;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.interfaces.OnLoadMoreListener;

public abstract class BaseLoadMoreQuestionAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final String TAG = BaseLoadMoreQuestionAdapter.class.getSimpleName();

    protected boolean isAllLoaded;
    public static final int VIEW_TYPE_RATING = 5;
    public static final int VIEW_TYPE_SEEKER = 4;
    public static final int VIEW_TYPE_HEADER = 3;
    public static final int VIEW_TYPE_LOADMORE = 2;
    public static final int VIEW_TYPE_QUESTION = 1;
    public static final int VIEW_TYPE_QUESTION_WAITING_FOR_TUTOR = 5;
    public static final int VIEW_TYPE_TITLE_WAITING_FOR_TUTOR = 6;
    public static final int VIEW_TYPE_QUESTION_EXPIRED = 7;
    public static final int VIEW_TYPE_QUESTION_REJECTED = 8;
    protected final int VIEW_FOOTER_COUNT = 1;
    public static final int HEADER_POSITION_ZERO = 0;
    public static final int HEADER_VIEW_COUNT_ONE = 1;

    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 2;
    protected boolean mIsLoading = false;

    private OnLoadMoreListener mLoadMoreListener;
    protected RecyclerView mRecyclerView;
    private RecyclerView.OnScrollListener mLoadMoreScrollListener;


    public BaseLoadMoreQuestionAdapter(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.mLoadMoreListener = onLoadMoreListener;
        this.mRecyclerView = recyclerView;
        mLoadMoreScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                Log.d(TAG, "onScrolled called in TutorOngoingQuestionAdapter" + firstVisibleItem);

                // Loading starts only when the list is scrolled off its first row, no load is
                // pending, not everything is loaded, and the total is below the last visible
                // position plus 2. With 20 items, a last visible position of 19 gives 20 < 21 and
                // loads, while 18 gives 20 < 20 and does not.
                if (lastVisibleItem != RecyclerView.NO_POSITION && !mIsLoading && totalItemCount < (lastVisibleItem + visibleThreshold) && !isAllLoaded && firstVisibleItem != 0) {
                    Log.d(TAG, "Calling onLoadMore, onScrolled called in TutorOngoingQuestionAdapter totalItemCount is " + totalItemCount + ";" + lastVisibleItem + ";" + visibleThreshold);
                    // The flag is set before calling the listener, so later scroll events do not
                    // request the same page again while it loads.
                    mIsLoading = true;
                    mLoadMoreListener.onLoadMore();
                }

            }


        };
        mRecyclerView.addOnScrollListener(mLoadMoreScrollListener);
    }

    public void setAllLoaded(boolean allLoaded) {
        if (allLoaded) {
            isAllLoaded = true;
            mRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
        } else {
            isAllLoaded = false;
            // Removing before adding keeps the listener from being registered twice when this is
            // called with false more than once.
            mRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
            mRecyclerView.addOnScrollListener(mLoadMoreScrollListener);
        }
    }

    public void setOnLoadMore(boolean isLoadMore) {
        this.mIsLoading = isLoadMore;
    }
}
