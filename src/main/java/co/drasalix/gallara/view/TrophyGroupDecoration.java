/*
 * Sets vertical gaps between RecyclerView items: 24dp above the first item, 70dp above each later
 * item, and an extra 32dp below the last one.
 */
package co.drasalix.gallara.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.util.UIUtils;

public class TrophyGroupDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int padding1 = (int) UIUtils.convertDpToPx(1);
        boolean isFirst = position == 0;
        boolean isLast = position == parent.getAdapter().getItemCount() - 1;

        // A one-item list is both first and last, and this branch wins, so that item gets no 32dp
        // bottom gap.
        if (isFirst) {
            outRect.set(0, 24 * padding1, 0, 0);
        } else if (isLast) {
            outRect.set(0, 70 * padding1, 0, 32 * padding1);
        } else {
            outRect.set(0, 70 * padding1, 0, 0);
        }
    }

}
