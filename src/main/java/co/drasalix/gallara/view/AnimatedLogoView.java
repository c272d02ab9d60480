/*
 * Plays a looping three-circle logo animation. Each pass runs an XML view animation on all
 * circles, then slides them together to the horizontal centre, then shrinks and fades them out. It
 * then puts them back and starts the next pass. Each phase is started from the end callback of the
 * third circle's animation, so that circle drives the whole chain. startAnimation begins the loop,
 * and clearAnimation stops it by removing those callbacks before cancelling. The resting alpha
 * comes from a dimension resource read once when the view is built.
 */
package co.drasalix.gallara.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.drasalix.gallara.R;

public class AnimatedLogoView extends RelativeLayout {

    private View mRootView;
    private ImageView mCircle1;
    private ImageView mCircle2;
    private ImageView mCircle3;
    /**
     * Resting alpha the circles fade back to after each pass, read from logo_alpha_value as a raw
     * float.
     */
    private float mAlpha;

    public AnimatedLogoView(Context context) {
        super(context);
        initView();
    }

    public AnimatedLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnimatedLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.logo_animation_layout, this);
        mCircle1 = mRootView.findViewById(R.id.logo_circle1);
        mCircle2 = mRootView.findViewById(R.id.logo_circle2);
        mCircle3 = mRootView.findViewById(R.id.logo_circle3);
        TypedValue tv = new TypedValue();
        // resolveRefs is true, so a dimen that points at another resource still yields its final
        // float.
        getResources().getValue(R.dimen.logo_alpha_value, tv, true);
        mAlpha = tv.getFloat();
    }

    public void startAnimation(){
        final Animation step1 = AnimationUtils.loadAnimation(getContext(), R.anim.logo_loading_step1);
        // A second instance of the same animation resource, so its start offset can differ from
        // step1's without changing the first two circles' timing.
        final Animation step2 = AnimationUtils.loadAnimation(getContext(), R.anim.logo_loading_step1);
        step2.setStartOffset(100);
        // The first two circles share the one step1 object and so run in lockstep, while the third
        // starts 100 ms later.
        mCircle1.startAnimation(step1);
        mCircle2.startAnimation(step1);
        mCircle3.startAnimation(step2);
        // Attached after the start call, but the listener is still in place when step2 ends, and
        // that end is what moves the chain on to the slide.
        step2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Positions are taken before any slide, so the last phase can put every circle
                // back where the pass began.
                final float original1X = mCircle1.getX();
                final float original2X = mCircle2.getX();
                final float original3X = mCircle3.getX();
                // Left edge that centres a circle of circle1's width. For example, a root 300 px
                // wide and a circle 60 px wide give 150 - 30 = 120. The same x is used for all
                // three circles.
                final float center = mRootView.getWidth() / 2.0f - (mCircle1.getWidth() / 2.0f);
                final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

                mCircle1.animate()
                        .x(center)
                        .setStartDelay(60)
                        .setInterpolator(interpolator)
                        .start();
                mCircle2.animate()
                        .x(center)
                        .setStartDelay(60)
                        .setInterpolator(interpolator)
                        .start();
                // Only the third circle carries a listener, so the fade starts once its slide
                // ends.
                mCircle3.animate()
                        .x(center)
                        .setStartDelay(60)
                        .setInterpolator(interpolator)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                DecelerateInterpolator interpolator1 = new DecelerateInterpolator();

                                mCircle1.animate().setInterpolator(interpolator1)
                                        .scaleX(0).scaleY(0).alpha(0).start();
                                mCircle2.animate().setInterpolator(interpolator1)
                                        .scaleX(0).scaleY(0).alpha(0).start();
                                // The listener set here stays on circle3's property animator after
                                // this animation, which is why the restore step below clears it.
                                mCircle3.animate().setInterpolator(interpolator1)
                                        .scaleX(0).scaleY(0).alpha(0).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        mCircle1.setX(original1X);
                                        mCircle2.setX(original2X);
                                        mCircle3.setX(original3X);
                                        mCircle1.animate().alpha(mAlpha).scaleX(.96f)
                                                .scaleY(.96f).start();
                                        mCircle2.animate().alpha(mAlpha).scaleX(.96f)
                                                .scaleY(.96f).start();
                                        // Clearing the listener keeps the end of this restore
                                        // animation from running the restore block again outside
                                        // the step chain.
                                        mCircle3.animate().alpha(mAlpha).scaleX(.96f)
                                                .scaleY(.96f).setListener(null).start();
                                        // Restarting the view animations re-enters the chain:
                                        // step2 still holds the listener set above, so its end
                                        // starts the next slide.
                                        mCircle1.startAnimation(step1);
                                        mCircle2.startAnimation(step1);
                                        mCircle3.startAnimation(step2);
                                    }
                                }).start();
                            }
                        }).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void clearAnimation() {
        // Removing the step listener first stops a finishing view animation from starting another
        // slide.
        Animation current = mCircle3.getAnimation();
        if (current != null) {
            current.setAnimationListener(null);
        }
        // The listener is dropped before cancel because a cancelled property animation still
        // reports its end, which would start the next phase.
        mCircle3.animate().setListener(null).cancel();
        mCircle1.animate().cancel();
        mCircle2.animate().cancel();
        mCircle1.clearAnimation();
        mCircle2.clearAnimation();
        mCircle3.clearAnimation();
        // A slide cut short would leave the circles off their places for the next start.
        mCircle1.setTranslationX(0);
        mCircle2.setTranslationX(0);
        mCircle3.setTranslationX(0);
    }
}
