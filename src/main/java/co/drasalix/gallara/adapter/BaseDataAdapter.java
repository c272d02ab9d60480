/*
 * Base RecyclerView adapter whose subclasses must accept a replacement list; range updates default
 * to doing nothing.
 */
package co.drasalix.gallara.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseDataAdapter<V extends RecyclerView.ViewHolder, E extends List> extends RecyclerView.Adapter<V> {


    public abstract void setData(E list);

    public void updateItemRange(E list, int start, int itemCount) {}
}
