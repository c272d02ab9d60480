/*
 * Shows a list of displayable entries, each as a text row. A tap reports the row's adapter
 * position to a click listener unless the adapter was disabled through ViewEnable. setData swaps
 * the list, refreshes every row, then notifies an optional data-change listener. Rows are bound by
 * the RecyclerView and again whenever a holder is attached to the window, because detaching clears
 * the row's text and click listener.
 */
package co.drasalix.gallara.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.ItemSelectSchoolBinding;
import co.drasalix.gallara.interfaces.BaseDataChangedListener;
import co.drasalix.gallara.interfaces.BaseListItemClickListener;
import co.drasalix.gallara.interfaces.ViewEnable;
import co.gallara.datamodel.model.basic.Displayable;

import java.util.List;

public class SelectSchoolAdapter extends RecyclerView.Adapter<BaseBindingHolder> implements ViewEnable {

    private boolean             isEnable = true;
    private BaseDataChangedListener mDataChangedListener;
    /**
     * Stays null until setData is called; getItemCount and binding read it directly, so setData
     * must come before the list is laid out.
     */
    private List<Displayable> mDataList = null;
    private BaseListItemClickListener mClickListener;

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectSchoolBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_school, parent, false);
        BaseBindingHolder holder = BaseBindingHolder.newInstance(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseBindingHolder holder, int position) {

        ItemSelectSchoolBinding binding = (ItemSelectSchoolBinding) holder.binding;
        Displayable displayable = mDataList.get(position);
        binding.textView.setText(displayable.getDisplayValue());
        // A fresh listener is set on every bind and reads isEnable at tap time, so setEnable takes
        // effect without rebinding. The position is read from the holder when tapped, so the
        // reported index follows later moves.
        binding.layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEnable) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            }
        });

    }

    @Override
    public void onViewDetachedFromWindow(BaseBindingHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ItemSelectSchoolBinding binding = (ItemSelectSchoolBinding) holder.binding;
        // Clearing the listener and text here is undone in onViewAttachedToWindow, which binds the
        // holder again.
        binding.layout_2.setOnClickListener(null);
        binding.textView.setText(null);
    }

    @Override
    public void onViewAttachedToWindow(BaseBindingHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // A holder no longer tied to an item reports NO_POSITION (-1) and is left empty instead of
        // being bound.
        if (position != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData (List<Displayable> data) {
        mDataList = data;
        notifyDataSetChanged();
        // The listener runs after notifyDataSetChanged, once for each setData call, even if the
        // same list is passed again.
        if (mDataChangedListener != null) {
            mDataChangedListener.dataChanged();
        }
    }

    public void setClickListener(BaseListItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setDataChangedListener(BaseDataChangedListener dataChangedListener) {
        this.mDataChangedListener = dataChangedListener;
    }

    @Override
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

}
