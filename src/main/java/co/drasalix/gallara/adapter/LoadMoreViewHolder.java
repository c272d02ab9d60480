/*
 * Footer row for a question list that shows only the load-more layout; it carries no data, so
 * bindData does nothing.
 */
package co.drasalix.gallara.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.question.chat.Question;

public class LoadMoreViewHolder extends RecyclerViewHolder<Question>  {

    private LoadMoreViewHolder(View view) {
        super(view);
    }

    @Override
     public void bindData(Question tempObj) {

    }

    /**
     * The constructor is private, so holders come only from here; inflating with attachToRoot
     * false lets the RecyclerView add the view itself.
     */
    public static LoadMoreViewHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout, parent, false);
        LoadMoreViewHolder holder = new LoadMoreViewHolder(view);
        return holder;
    }
}
