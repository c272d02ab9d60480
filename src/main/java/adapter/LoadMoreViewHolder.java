/*
 * Supplies the list row shown as a "load more" placeholder, built only through the static factory,
 * which inflates the load-more layout; binding a Question leaves the row unchanged.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.AppResources;
import app.ui.BaseViewHolder;
import co.gallara.datamodel.model.question.chat.Question;

public class LoadMoreViewHolder extends BaseViewHolder<Question> {

    private LoadMoreViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Left empty because nothing in the row depends on the bound Question.
     */
    @Override
    public void bindData(Question data) {

    }

    public static LoadMoreViewHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutIds.load_more_layout, parent, false);
        return new LoadMoreViewHolder(view);
    }

}
