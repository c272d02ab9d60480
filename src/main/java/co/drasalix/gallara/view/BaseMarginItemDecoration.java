package co.drasalix.gallara.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same margins (in pixels) on its four sides; subclasses split them between
 * neighbours.
 */
public class BaseMarginItemDecoration extends RecyclerView.ItemDecoration {
    protected final int mLeft;
    protected final int mTop;
    protected final int mRight;
    protected final int mBottom;

    public BaseMarginItemDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
