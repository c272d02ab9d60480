/*
 * Array adapter whose getView inflates a data-bound card for each LannoZa item. Recycled views are
 * reused through the holder stored in the root view's tag. Each card gets a LannoZa adapter with
 * previews turned on for large LaTeX. After setShowCardPage(true), each card also shows a
 * one-based page label.
 */
package co.drasalix.gallara.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.CardStackContentBinding;
import co.drasalix.gallara.feature.garvanix.phase1.lannoza.LannoZaAdapter;
import co.drasalix.gallara.application.App;
import co.gallara.datamodel.model.garvanix.LannoZa;

/**
 * Array adapter of LannoZa items, each shown as a card holding a study guide view.
 */
public class BaseCardStackAdapter extends ArrayAdapter {

    private boolean mShowCardPage = false;

    public BaseCardStackAdapter() {
        // Resource 0 is passed because getView inflates its own layout and never uses the base
        // class's resource.
        super(App.getContext(), 0);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseBindingHolder baseBindingHolder;
        if (convertView == null) {
            CardStackContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(App.getContext()), R.layout.card_stack_content, parent, false);
            baseBindingHolder = BaseBindingHolder.newInstance(binding);
            binding.getRoot().setTag(baseBindingHolder);
        } else {
            // The tag was set to the holder when this view was first inflated, so a recycled view
            // hands back its existing binding.
            baseBindingHolder = (BaseBindingHolder) convertView.getTag();
        }

        CardStackContentBinding binding = (CardStackContentBinding) baseBindingHolder.binding;
        // A new LannoZaAdapter is created on every getView call, including for recycled views.
        LannoZaAdapter lannoZaAdapter = new LannoZaAdapter((LannoZa) getItem(position));
        lannoZaAdapter.setShowPreviewForLargeLatex(true);
        binding.lannoZaView.setAdapter(lannoZaAdapter);
        if (mShowCardPage) {
            // Positions are zero-based, so the third of five cards shows "3/5".
            binding.setPage((position + 1) + "/" + getCount());
        }
        return binding.getRoot();
    }

    public void setShowCardPage(boolean showCardPage) {
        mShowCardPage = showCardPage;
    }
}
