/*
 * Base holder for list rows. Subclasses must bind a single item, while the payload variant does
 * nothing unless overridden.
 */
package co.drasalix.gallara.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bindData(T item);

    public void bindData(T item, List<Object> payloads) {
    }
}
