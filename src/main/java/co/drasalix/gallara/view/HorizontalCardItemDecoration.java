/*
 * Spaces cards in a horizontal list: each item gets a 16 dp top gap, the first also a 16 dp left
 * gap, and neighbours are 8 dp apart, with 16 dp after the last.
 */
package co.drasalix.gallara.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.util.UIUtils;

public class HorizontalCardItemDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int itemPosition = parent.getChildAdapterPosition(view);
    int regularMargin = (int) UIUtils.convertDpToPx(16);
    int smallMargin = (int) UIUtils.convertDpToPx(8);
    if (itemPosition == 0) {
      outRect.set(regularMargin, regularMargin, smallMargin, 0);
    } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
      outRect.set(0, regularMargin, regularMargin, 0);
    } else {
      outRect.set(0, regularMargin, smallMargin, 0);
    }
  }
}
