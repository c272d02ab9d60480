/*
 * Vertical LinearLayout whose content comes from a LannoZaAdapter: setAdapter stores the adapter
 * and, when it is non-null, asks the adapter for a view once per item, passing this layout and the
 * item index.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import co.drasalix.gallara.feature.garvanix.phase1.lannoza.LannoZaAdapter;

public class LannoZaView extends LinearLayout {
    private LannoZaAdapter mAdapter;

    public LannoZaView(Context context) {
        super(context);
        init();
    }

    public LannoZaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LannoZaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void setAdapter(LannoZaAdapter adapter) {
        mAdapter = adapter;
        // A null adapter is still stored, but no adapter calls are made.
        if(mAdapter != null) {
            renderViews();
        }
    }

    // Let the adapter render a view for each item into this layout.
    private void renderViews() {
        if (mAdapter == null) {
            return;
        }

        int sectionSize = mAdapter.getItemCount();
        // Indices run from 0 to getItemCount() - 1, and a count of zero or less makes no calls.
        for (int i = 0; i < sectionSize; i++) {
            mAdapter.getView(this, i);
        }
    }
}
