/*
 * NestedScrollView that snaps between the top and a focus offset given to setFocusLocation. A
 * touch listener records the scroll position at touch down. On release anywhere above the focus
 * offset, it animates either to that offset or back to 0, choosing by a bounce length of one tenth
 * of the offset. Flings are suppressed in that same region. The animation drives setScrollY, which
 * also resets the recorded start, and mIsAutoScrolling blocks a second snap until the running one
 * ends.
 */
package co.drasalix.gallara.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Px;
import androidx.core.widget.NestedScrollView;

/**
 * 在 function 中，可以設定 mFocusLocation 的值來讓 scroll view 往上拉。
 *
 * */
public class SlideFocusableScrollView extends NestedScrollView {

    private static final double BOUNCE_LENGTH_RATIO = 0.1;
    private int mFocusLocation;
    private boolean mIsTouch = false;
    private boolean mIsAutoScrolling = false;
    private int mBounceLength = 0;
    private int mStartScrollY = 0;

    public SlideFocusableScrollView(Context context) {
        super(context);
    }

    public SlideFocusableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideFocusableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void fling(int velocityY) {
        // 上滑的時候就將 fling(快速滑) 關閉
        if (getScrollY() > mFocusLocation) {
            super.fling(velocityY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // dispatchTouchEvent runs before any touch listener, so the start position is recorded
            // even when initView was not called.
            mStartScrollY = getScrollY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setScrollY(@Px int scrollY) {
        super.setScrollY(scrollY);
        // ObjectAnimator sets the scrollY property through this setter, so every animation frame
        // also moves the recorded start position.
        mStartScrollY = scrollY;
    }

    private void initView() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The listener returns false, so each event still reaches the normal scroll
                // handling.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartScrollY = getScrollY();
                        // fall through
                    case MotionEvent.ACTION_MOVE:
                        mIsTouch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        mIsTouch = false;

                        int endScrollY = getScrollY();
                        // A release at or past mFocusLocation, or with no change in scroll, leaves
                        // the position as it is.
                        if (endScrollY > mStartScrollY) {
                            // 畫面向上滑動
                            if (endScrollY < mFocusLocation) {
                                scrollDownToFocus(endScrollY);
                            }
                        } else if (endScrollY < mStartScrollY) {
                            // 畫面向下滑動
                            if (endScrollY < mFocusLocation) {
                                scrollUpToFocus(endScrollY);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void scrollDownToFocus(final int endScrollY) {
        if (mIsAutoScrolling) {
            return;
        }
        mIsAutoScrolling = true;
        int des;

        // Snaps forward to the focus once the drag passes the bounce length, else back to 0. For
        // example, with focus 1000 a release at 150 goes to 1000 over (1000 - 150) / 1000 * 500 =
        // 425 ms.
        if (endScrollY >= mBounceLength) {
            des = mFocusLocation;
        } else {
            des = 0;
        }
        smoothScroll(endScrollY, des, (int) ((mFocusLocation - endScrollY) / (double) mFocusLocation * 500));

    }

    private void scrollUpToFocus(final int endScrollY) {
        if (mIsAutoScrolling) {
            return;
        }
        mIsAutoScrolling = true;
        int des;
        // Snaps to the focus only if released within the bounce length of it. With focus 1000, a
        // release at 950 returns to 1000, and a release at 500 goes to 0 over 500 / 1000 * 500 =
        // 250 ms.
        if (mFocusLocation - endScrollY < mBounceLength) {
            des = mFocusLocation;
        } else {
            des = 0;
        }

        smoothScroll(endScrollY, des, (int) (endScrollY / (double) mFocusLocation * 500));

    }


    private void smoothScroll(final int start, final int end, int duration) {
        // Animates the scrollY property from start to end with deceleration; the end listener
        // clears the flag that blocks new snaps.
        ObjectAnimator scrollAnimator = ObjectAnimator.ofInt(SlideFocusableScrollView.this, "scrollY", start, end);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.setDuration(duration);
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsAutoScrolling = false;
            }
        });
        scrollAnimator.start();
    }


    public void setFocusLocation(int des) {
        mFocusLocation = des;
        // The bounce length is truncated to an int, so focus 1000 gives 100.
        mBounceLength = (int) (mFocusLocation * BOUNCE_LENGTH_RATIO);
    }
}
