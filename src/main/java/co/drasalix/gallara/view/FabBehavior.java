/*
 * Hides the floating action button while a vertical nested scroll moves content forward and shows
 * it again when the scroll reverses, acting as its CoordinatorLayout behavior. onStartNestedScroll
 * opts in to vertical scrolls, and onNestedScroll then reads the sign of the consumed vertical
 * distance.
 */
package co.drasalix.gallara.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabBehavior extends FloatingActionButton.Behavior {

  @Override public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
    // Returns true only when the axis value is exactly vertical, so horizontal scrolls never reach
    // onNestedScroll.
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
  }

  @Override public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    // A positive dyConsumed means the content scrolled toward its end; the visibility check keeps
    // the hide animation from restarting on every scroll step.
    if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
      child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
        @Override public void onHidden(FloatingActionButton fab) {
          // Leaves the button INVISIBLE once the hide animation ends, which is the state the show
          // branch below checks for.
          fab.setVisibility(View.INVISIBLE);
        }
      });
    } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
      child.show();
    }
  }
}
