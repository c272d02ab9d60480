/*
 * Grid cells for trophies. Each holder gets one click listener at creation that reports the
 * holder's current adapter position. Binding only hands the trophy to the data-bound layout.
 */
package co.drasalix.gallara.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.ItemTrophyItemBinding;
import co.drasalix.gallara.interfaces.BaseListItemClickListener;
import co.gallara.datamodel.model.trophy.Trophy;

import java.util.ArrayList;
import java.util.List;

public class TrophyAdapter extends RecyclerView.Adapter<BaseBindingHolder> {

    private List<Trophy> mDataList  = new ArrayList<>();
    private BaseListItemClickListener mClickListener;

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTrophyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_trophy_item, parent, false);
        BaseBindingHolder holder = BaseBindingHolder.newInstance(binding);

        // Set once per holder rather than on every bind; the position is read when the tap
        // happens, so it follows later changes to the list.
        binding.layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mClickListener != null) {
                    mClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseBindingHolder holder, int position) {

        ItemTrophyItemBinding binding = (ItemTrophyItemBinding) holder.binding;

        binding.setTrophy(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData (List<Trophy> data) {
        // data must not be null, since its size is read first. With an unchanged size, rows are
        // rebound in place; otherwise the whole list is reset. For example, three old and three
        // new trophies rebind positions 0 to 2 without a full refresh.
        if (mDataList.size() == data.size()) {
            mDataList = data;
            notifyItemRangeChanged(0, mDataList.size());
        } else {
            mDataList = data;
            notifyDataSetChanged();
        }
    }

    public void setClickListener(BaseListItemClickListener clickListener) {
        mClickListener = clickListener;
    }
}
