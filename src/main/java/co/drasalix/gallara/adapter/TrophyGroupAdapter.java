/*
 * Lists trophy groups, each row holding its own three-column grid of trophies backed by a nested
 * TrophyAdapter. The nested adapter, its spacing and its layout manager are set up once per
 * holder; binding only passes the group to the data-bound layout. A trophy tap is mapped back
 * through the outer holder's current position to its group, then to the trophy, which goes to
 * OnTrophyClickListener.
 */
package co.drasalix.gallara.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.ItemTrophyGroupBinding;
import co.drasalix.gallara.interfaces.BaseListItemClickListener;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.BaseMarginItemDecoration;
import co.gallara.datamodel.model.trophy.Trophy;
import co.gallara.datamodel.model.trophy.TrophyGroup;

import java.util.List;

public class TrophyGroupAdapter extends RecyclerView.Adapter<BaseBindingHolder> {

    private OnTrophyClickListener mListener;
    /**
     * Null until setData is called; getItemCount reads it, so setData must run before the list is
     * shown.
     */
    private List<TrophyGroup> mDataList = null;

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTrophyGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_trophy_group, parent, false);
        BaseBindingHolder holder = BaseBindingHolder.newInstance(binding);
        TrophyAdapter trophyAdapter = new TrophyAdapter();
        trophyAdapter.setClickListener(new BaseListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Resolved at tap time so the group matches the row even after the list changed; a
                // holder without a position ignores the tap.
                int groupPosition = holder.getAdapterPosition();
                if (groupPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                TrophyGroup trophyGroup = mDataList.get(groupPosition);
                // The inner index is checked against the group's trophy count before the trophy is
                // looked up.
                if (position < trophyGroup.getTrophies().size()) {
                    if (mListener != null) {
                        mListener.onTrophyClick(trophyGroup.getTrophies().get(position));
                    }
                }
            }
        });

        // 16dp converted to pixels is passed as the second and fourth margin of each grid item.
        int spacing16 = (int) UIUtils.convertDpToPx(16);
        binding.recyclerView.addItemDecoration(new BaseMarginItemDecoration(0, spacing16, 0, spacing16));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3));
        binding.recyclerView.setAdapter(trophyAdapter);

        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseBindingHolder holder, int position) {

        ItemTrophyGroupBinding binding = (ItemTrophyGroupBinding) holder.binding;
        binding.setTrophyGroup(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData (List<TrophyGroup> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    public void setOnTrophyClickListener(OnTrophyClickListener listener) {
        mListener = listener;
    }

    public interface OnTrophyClickListener {
        void onTrophyClick(Trophy trophy);
    }
}
