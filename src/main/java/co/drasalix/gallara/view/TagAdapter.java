/*
 * Base adapter for a flow layout of tags: it holds the item list and a set of checked positions,
 * and reports each data or selection change to one registered listener. Subclasses supply getView
 * and may override setSelected.
 */
package co.drasalix.gallara.view;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private List<T> mTagDatas = null;//数据
    private OnDataChangedListener mOnDataChangedListener;
    private HashSet<Integer> mCheckedPosList = new HashSet<>();//记录Flowlayout中对应的View的选中状态

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter() {

    }

    /**
     * Must be called before any setter, since notifyDataChanged calls the listener without a null
     * check.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Adds to the current selection without clearing it; the Set overload replaces it, and a null
     * set just clears it.
     */
    public void setSelectedList(int... poses) {
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, so a caller's changes alter this adapter's selection.
     */
    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        mOnDataChangedListener.onChanged();
    }

    /**
     * Expects a non-null list and an index below getCount.
     */
    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean setSelected(int position, T t) {
        return false;
    }

    public void setData(List<T> datas) {
        mTagDatas = datas;
        notifyDataChanged();
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
