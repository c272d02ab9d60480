/*
 * Sizes a ViewPager's height to the page now shown, with an optional minimum, and lets swiping be
 * switched off. onMeasure measures the current page with unlimited height and passes that height
 * on as an AT_MOST limit. reMeasureHeight forces this again after a page's content changes.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.drasalix.gallara.adapter.FragmentRetrievablePagerAdapter;

public class HeightMeasuredViewPager extends ViewPager {

  /**
   * Lower bound in pixels for the measured height; 0 sets no minimum.
   */
  private int minHeight = 0;
  private boolean mIsSwipeEnabled = true;

  public HeightMeasuredViewPager(@NonNull Context context) {
    super(context);
  }

  public HeightMeasuredViewPager (@NonNull Context context, @NonNull AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
    View targetView = getCurrentChildView();
    if (targetView != null) {
      // An UNSPECIFIED height lets the page report its full content height rather than one capped
      // by the pager's own spec.
      targetView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      // Takes the larger of the page's natural height and minHeight, e.g. a 300 px page with
      // minHeight 500 gives a 500 px limit.
      int measuredHeight = targetView.getMeasuredHeight() > minHeight ? targetView.getMeasuredHeight() : minHeight;
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent (MotionEvent event) {
    // With swiping disabled, touches are neither consumed here nor intercepted in the method
    // below, so the pages' own children still get them.
    return !mIsSwipeEnabled ? false : super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent (MotionEvent event) {
    return !mIsSwipeEnabled ? false : super.onInterceptTouchEvent(event);
  }

  public void reMeasureHeight() {
    requestLayout();
    invalidate();
  }

  public void setMinHeight(int minHeight) {
    this.minHeight = minHeight;
  }

  public void setSwipePageEnable(boolean enability) {
    mIsSwipeEnabled = enability;
  }

  private View getCurrentChildView() {
    // Falls back to the child at the current item index; when the adapter can report its current
    // fragment, that fragment's view is used instead, since ViewPager child order need not follow
    // page order.
    View child = getChildAt(getCurrentItem());
    if (getAdapter() instanceof FragmentRetrievablePagerAdapter) {
      Fragment currentFragment = ((FragmentRetrievablePagerAdapter) getAdapter()).getCurrentFragment();
      if (currentFragment != null) {
        child = currentFragment.getView();
      }
    }
    return child;
  }
}
