/*
 * Flattens a list of groupable items into one display list in which a title row comes before the
 * first item of each group, and drives a RecyclerView from that list. setData sorts and flattens
 * the data. Each row's view type depends on whether its element is a GroupTitle, and creation and
 * binding go to the subclass's item or title methods. Subclasses supply each group's title and the
 * views. Clicks on views wired through bindClickListener report the element at the clicked
 * position.
 */
package co.drasalix.gallara.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.interfaces.OnItemClickListener;
import co.gallara.datamodel.model.Groupable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseSectionAdapter<T extends Groupable> extends BaseDataAdapter<BaseBindingHolder, List<T>> {

    private static final int VIEW_TYPE_GROUP_TITLE = 0;
    private static final int VIEW_TYPE_GROUP_ITEM = 1;

    private List<Object> mListForDisplay = new ArrayList<>();
    private OnItemClickListener<T> mClickListener;

    @Override
    @CallSuper
    public void setData(List<T> data) {
        // Subclasses that override this must call through, since this is where the display list is
        // rebuilt; null or empty data yields an empty list.
        mListForDisplay = composeListForDisplay(data);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public final BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_GROUP_TITLE) {
            return onCreateItemViewHolder(parent);
        } else {
            return onCreateTitleViewHolder(parent);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseBindingHolder holder, int position) {
        Object item = mListForDisplay.get(position);
        int viewType = getItemViewType(position);
        if (viewType != VIEW_TYPE_GROUP_TITLE) {
            // Every non-title element in the display list came from the data list, which is why
            // the unchecked cast to T holds.
            onBindItemViewHolder(holder, (T) item);
        } else {
            if (item.getClass() == GroupTitle.class) {
                onBindTitleViewHolder(holder, (GroupTitle) item);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return mListForDisplay.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = mListForDisplay.get(position);

        // Exact class equality is used, so only GroupTitle instances themselves count as titles,
        // not instances of a subclass.
        if (item.getClass() == GroupTitle.class) {
            return VIEW_TYPE_GROUP_TITLE;
        }
        return VIEW_TYPE_GROUP_ITEM;
    }

    public final boolean isGroupTitle(int position) {
        return getItemViewType(position) == VIEW_TYPE_GROUP_TITLE;
    }


    private List<Object> composeListForDisplay(List<T> items) {
        List<Object> listForDisplay = new ArrayList<>();
        if (items != null && !items.isEmpty()) {

            // The caller's own list is sorted in place by ascending group weight. The sort is
            // stable, so items of equal weight keep their order.
            Collections.sort(items, (t1, t2) -> t1.getGroupWeight() - t2.getGroupWeight());

            Set<String> groupCache = new HashSet<>();
            for (T item : items) {
                // A title is added only the first time a group identity appears. Items B(weight 0,
                // group y), A(1, x), C(1, x) yield [title y, B, title x, A, C]. Two groups sharing
                // a weight may interleave, and their later items get no new title.
                if (groupCache.add(item.getGroupIdentity())) {
                    listForDisplay.add(getGroupTitle(item));
                }

                listForDisplay.add(item);
            }
        }

        return listForDisplay;
    }


    protected void bindClickListener(BaseBindingHolder baseBindingHolder, View view) {
        view.setOnClickListener(v -> {
            // The element is looked up when the click happens, so it matches the display list
            // current at that moment.
            int index = baseBindingHolder.getAdapterPosition();
            if (mClickListener != null && index != RecyclerView.NO_POSITION) {
                Object item = mListForDisplay.get(index);
                mClickListener.onItemClick((T) item);
            }
        });
    }

    @CallSuper
    public void setItemClickListener(OnItemClickListener<T> listener) {

        mClickListener = listener;
    }


    public abstract BaseBindingHolder onCreateItemViewHolder(@NonNull ViewGroup parent);

    public abstract BaseBindingHolder onCreateTitleViewHolder(@NonNull ViewGroup parent);

    @NonNull
    public abstract BaseSectionAdapter<T>.GroupTitle getGroupTitle(T item);

    public abstract void onBindItemViewHolder(@NonNull BaseBindingHolder holder, T item);

    public abstract void onBindTitleViewHolder(@NonNull BaseBindingHolder holder, GroupTitle groupTitle);


    /**
     * As an inner class, GroupTitle needs an enclosing adapter instance to be created, for example
     * adapter.new GroupTitle().
     */
    public class GroupTitle {

        public String name;
        public String groupIdentity;

    }
}
