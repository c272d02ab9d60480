/*
 * Draws horizontal divider lines between RecyclerView rows, reserving the divider drawable's
 * intrinsic height above every row after the first. A row's tag under question_list_divider
 * decides the line drawn below it: untagged rows get none, SECTION_FORCED_FULL_LINE gets a
 * full-width line, and other sections get a line inset on both sides when the next row has the
 * same section.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;

public class HorizontalCustomDivider extends RecyclerView.ItemDecoration {

  public static final int SECTION_NOT_SPECIFIED = -1;
  public static final int SECTION_ONE = 1;
  public static final int SECTION_TWO = 2;
  public static final int SECTION_THREE = 3;
  public static final int SECTION_FORCED_FULL_LINE = 4;
  private Drawable mDrawable;
  private Context mContext;

  public HorizontalCustomDivider(Context context) {
    mDrawable = ContextCompat.getDrawable(context, R.drawable.setting_divider);
    mContext = context;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    int position = parent.getChildAdapterPosition(view);
    // no divider space above the first child
    if (position == 0) {
      return;
    }
    // The divider below row i is drawn in this space above row i + 1.
    outRect.set(0, mDrawable.getIntrinsicHeight(), 0, 0);
  }

  /**
   * Returns the Integer tag, or SECTION_NOT_SPECIFIED when the view is null or the tag is missing
   * or not an Integer.
   */
  private int extractTag(View view) {
    if (view != null) {
      Object tag = view.getTag(R.id.question_list_divider);
      if (tag instanceof Integer) {
        return (int) tag;
      }
    }
    return SECTION_NOT_SPECIFIED;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int childCount = parent.getChildCount();
    // Read once per draw and used as the inset on each side of a same-section line.
    final int margin = (int) mContext.getResources().getDimension(R.dimen.margin_regular);
    // it is important to check count - 1, because last item does not have a divider underneath
    for (int i = 0; i < childCount - 1; i++) {
      View child = parent.getChildAt(i);

      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // we need to align to child, and not the parent
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + mDrawable.getIntrinsicHeight();
      int left = parent.getPaddingLeft();
      int right = parent.getWidth() - parent.getPaddingRight();

      int tag = extractTag(child);
      // Untagged rows draw nothing, leaving the reserved space under them empty.
      if (tag != SECTION_NOT_SPECIFIED) {
        if (tag == SECTION_FORCED_FULL_LINE) {
          // we draw full divider line
        } else {
          // we check if there is another item next to it, and compare the section id
          int nextPos = i + 1;
          int nextSection = SECTION_NOT_SPECIFIED;
          if (nextPos < childCount) {
            View next = parent.getChildAt(nextPos);
            nextSection = extractTag(next);
          }
          // Rows tagged SECTION_ONE then SECTION_ONE get an inset line; SECTION_ONE followed by
          // SECTION_TWO or by an untagged row gets a full-width line that marks the section
          // change.
          if (nextSection == tag) {
            left += margin;
            right -= margin;
          }
        }
        mDrawable.setBounds(left, top, right, bottom);
        mDrawable.draw(c);
      }
    }
  }
}
