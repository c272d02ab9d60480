/*
 * Displays a list of image URLs as square tiles, each loaded with Picasso, and reports a tap on a
 * tile to an optional listener together with that tile's URL. The list passed to the constructor
 * is held by reference, so its current size sets the item count.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.adapter.BaseBindingHolder;
import co.drasalix.gallara.databinding.ItemSquareImageBinding;

import com.squareup.picasso.Picasso;

import java.util.List;

public class QuizImageAdapter extends RecyclerView.Adapter<BaseBindingHolder> {

    private List<String> imageList;
    private OnPhotoClickListener mListener;

    public QuizImageAdapter(List<String> photos) {
        imageList = photos;
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSquareImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_square_image, parent, false);
        return BaseBindingHolder.newInstance(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position) {
        ItemSquareImageBinding binding = (ItemSquareImageBinding) holder.binding;
        // Picasso loads asynchronously. Calling into on a recycled ImageView replaces any earlier
        // request for that view, so a reused tile does not show the previous image.
        Picasso.get().load(imageList.get(position)).into(binding.imageView);

        binding.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored. Because the field is read at tap
                // time, a listener set later applies to tiles that are already bound.
                if (mListener != null) {
                    mListener.onPhotoClick(imageList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(String imageUrl);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.mListener = listener;
    }
}
