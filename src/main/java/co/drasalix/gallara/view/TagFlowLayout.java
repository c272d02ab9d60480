/*
 * Builds one child view per adapter item and keeps the selected positions in a set. The set is
 * filled from the adapter's pre-checked list and its setSelected answers, then changed by taps.
 * Setting an adapter, or the adapter reporting a change, clears the set and rebuilds every child.
 * Each tap that changes the selection sends a copy of the set to the inherited select listener.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow layout of tags from a {@link TagAdapter}: tapping a tag selects it (at most
 * maxSelectCount at a time; with 1 a tap moves the selection) and the selected positions go to the
 * select listener.
 */
public class TagFlowLayout extends com.zhy.view.flowlayout.TagFlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Any value of 0 or below means no limit, since the limit check only applies when it is above
     * 0.
     */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) { super(context); }

    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setAdapter(TagAdapter adapter) {
        // The adapter must be non-null here, because the listener is registered on it before
        // changeAdapter checks for null.
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        // Selection is reset before the rebuild, which then selects again from the adapter's own
        // answers.
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // A copy, so callers cannot change the layout's selection through it.
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) return;
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            Object item = mTagAdapter.getItem(i);
            View tag = mTagAdapter.getView(this, i, item);
            // A null view is skipped, but its position still counts in the loop.
            if (tag == null) continue;
            final int position = i;
            // A position is selected if the adapter pre-checks it or its setSelected returns true.
            if (preChecked.contains(i) || mTagAdapter.setSelected(i, item)) {
                tag.setSelected(true);
                mSelectedView.add(i);
            }
            tag.setOnClickListener(v -> onTagClick(v, position));
            addView(tag);
        }
    }

    /**
     * Four cases. Tapping a selected tag clears it. With a limit of 1, the tap moves the single
     * selection. At the limit, the tap is ignored and no listener is called. Otherwise the tag is
     * added. Example: limit 2 with {0, 3} selected, a tap on 5 does nothing.
     */
    private void onTagClick(View tag, int position) {
        if (tag.isSelected()) {
            tag.setSelected(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            View previousTag = findTag(previous);
            if (previousTag != null) previousTag.setSelected(false);
            mSelectedView.clear();
            tag.setSelected(true);
            mSelectedView.add(position);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        } else {
            tag.setSelected(true);
            mSelectedView.add(position);
        }
        // The listener gets a copy made after the change.
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
    }

    /**
     * Returns the child at the same index as the position. It stops when either the adapter items
     * or the children run out, and gives null past that.
     */
    private View findTag(int position) {
        int index = 0;
        for (int i = 0; i < mTagAdapter.getCount() && index < getChildCount(); i++) {
            if (i == position) return getChildAt(index);
            index++;
        }
        return null;
    }
}
