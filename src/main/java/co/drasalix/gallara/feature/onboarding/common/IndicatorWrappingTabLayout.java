/*
 * Makes each tab hug its label once a ViewPager is attached. After the base setup builds the tabs,
 * every tab view in the strip loses its minimum width and side padding and gets a fixed gap on its
 * right. Tabs added after this setup are not adjusted.
 */
package co.drasalix.gallara.feature.onboarding.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui3.CommonUtils;

public class IndicatorWrappingTabLayout extends TabLayout {

    public IndicatorWrappingTabLayout(Context context) {
        this(context, null);
    }

    public IndicatorWrappingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorWrappingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Works on the children of this layout's first child, the tab strip; if that child is not a
     * ViewGroup, nothing changes and no layout is requested.
     */
    private void resetTabPadding() {
        View child = getChildAt(0);
        if (child instanceof ViewGroup) {
            ViewGroup vg = ((ViewGroup) child);
            int tabCount = vg.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View tab = vg.getChildAt(i);
                tab.setMinimumWidth(0);
                // Top and bottom padding are read back so that only the sides are cleared.
                tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
                setMargin(tab.getLayoutParams());
            }

            requestLayout();
        }
    }

    private void setMargin(ViewGroup.LayoutParams lparam) {
        if (lparam instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams =
                    (ViewGroup.MarginLayoutParams) lparam;

            // Each tab, including the last, gets a 28dp gap after it and none before. Params that
            // carry no margins are left as they are.
            marginParams.leftMargin = 0;
            marginParams.rightMargin = (int) CommonUtils.convertDpToPx(28);
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // This must follow the super call, because the base setup is what creates the tab views
        // that this pass resizes.
        resetTabPadding();
    }
}
