package co.drasalix.gallara.feature.garvanix.phase1.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.view.BaseMarginItemDecoration;

public class VerticalMarginItemDecorator extends BaseMarginItemDecoration {

    public VerticalMarginItemDecorator(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }

    /**
     * The first item keeps its full top and the last its full bottom, while inner edges get
     * halves. With top = bottom = 16, neighbours are 8 + 8 apart. A single item keeps both its
     * full top and full bottom.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        if (count > 0) {
            if (position == 0) {
                outRect.set(mLeft, mTop, mRight, position == count - 1 ? mBottom : mBottom / 2);
            } else if (position == count - 1) {
                outRect.set(mLeft, mTop / 2, mRight, mBottom);
            } else {
                outRect.set(mLeft, mTop / 2, mRight, mBottom / 2);
            }
        }

    }
}
