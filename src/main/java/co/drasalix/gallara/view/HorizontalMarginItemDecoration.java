/*
 * Spaces items in a horizontal list with the given margins, halving the inner sides so two
 * neighbours together make one full gap, e.g. left and right of 16 give 16 at both ends and 8 + 8
 * between items.
 */
package co.drasalix.gallara.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalMarginItemDecoration extends BaseMarginItemDecoration {

  public HorizontalMarginItemDecoration(int left, int top, int right, int bottom) {
    super(left, top, right, bottom);
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int itemCount = parent.getAdapter().getItemCount();
    if (itemCount > 0) {
      if (position == 0) {
        outRect.set(mLeft, mTop, mRight / 2, mBottom);
      } else if (--itemCount == position) {
        outRect.set(mLeft / 2, mTop, mRight, mBottom);
      } else {
        outRect.set(mLeft / 2, mTop, mRight / 2, mBottom);
      }
    }
  }
}
