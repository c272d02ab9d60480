/*
 * Shows a question's subject, optional image and description over a scrolling layout. Either
 * factory fills the three public fields, and onSaveInstanceState and onCreate carry them across
 * recreation. onCreateView binds the views and attaches a scroll listener that fades a text mask
 * and moves the image at a slower rate. When the image URL is non-null, it sizes a padding space
 * after layout so the description sits at the bottom of the screen. Tapping that padding toggles
 * the description; root or close clicks leave the screen, and onResume and onPause swap the status
 * bar colour.
 */
package co.drasalix.gallara.fragment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.util.Version;
import co.drasalix.gallara.view.TouchImageView;
import co.gallara.datamodel.model.question.chat.Question;
import co.gallara.datamodel.model.question.subject.Subject;

import com.squareup.picasso.Picasso;

/**
 * Presents the data of a question: subject, image and description.
 */
public class QuestionInfoFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Flipped by the padding-space tap listener; while true, the description area and bottom mask
     * are INVISIBLE, and the next tap makes them VISIBLE again.
     */
    private boolean isDescriptionHidden = false;
    private RelativeLayout rlRootLayout;
    private TouchImageView ivQuestionImage;
    private LinearLayout llDescriptionArea;
    private LinearLayout llSubjectArea;
    private FrameLayout flPaddingSpace;
    private ScrollView scrollView;
    private TextView tvDescription;
    private View viewMoreContentMask;
    private View viewTextMask;
    private View viewTextMaskBottom;

    /**
     * Filled by a factory before the fragment is attached, or restored from the saved bundle;
     * onCreateView reads all three.
     */
    public String mDescription;
    public String mImageUrl;
    public Subject mSubject;

    /**
     * pictureUrl may be null. A null or empty URL hides the image, padding space and both masks,
     * and a null URL also skips the padding-height calculation.
     */
    public static QuestionInfoFragment newInstance(Subject subject, @Nullable String pictureUrl, String description) {
        QuestionInfoFragment fragment = new QuestionInfoFragment();
        fragment.mSubject = subject;
        fragment.mImageUrl = pictureUrl;
        fragment.mDescription = description;
        return fragment;
    }

    /**
     * Takes subject, picture URL and description straight from the question.
     */
    public static QuestionInfoFragment newInstance(Question question) {
        QuestionInfoFragment fragment = new QuestionInfoFragment();
        fragment.mSubject = question.getSubject();
        fragment.mImageUrl = question.getPictureUrl();
        fragment.mDescription = question.getDescription();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated through the default constructor, the fields come back from the saved state.
        if (savedInstanceState != null) {
            mSubject = savedInstanceState.getParcelable("SUBJECT");
            mImageUrl = savedInstanceState.getString("IMAGE_URL");
            mDescription = savedInstanceState.getString("DESCRIPTION");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read back in onCreate, or the fields come back null after
        // recreation.
        outState.putParcelable("SUBJECT", mSubject);
        outState.putString("IMAGE_URL", mImageUrl);
        outState.putString("DESCRIPTION", mDescription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /**
         * Inflate the layout for this fragment.
         */
        View view = inflater.inflate(R.layout.fragment_question_info, container, false);

        /**
         * Initialize UI views.
         */
        rlRootLayout = view.findViewById(R.id.question_info_rootView);
        ivQuestionImage = view.findViewById(R.id.ivQuestionImage);
        llDescriptionArea = view.findViewById(R.id.llDescriptionArea);
        llSubjectArea = view.findViewById(R.id.llSubjectArea);
        tvDescription = view.findViewById(R.id.tvDescription);
        viewTextMask = view.findViewById(R.id.viewTextMask);
        viewTextMaskBottom = view.findViewById(R.id.viewTextMaskBottom);
        viewMoreContentMask = view.findViewById(R.id.viewMoreContentMask);
        scrollView = view.findViewById(R.id.scrollView);

        flPaddingSpace = view.findViewById(R.id.viewPaddingSpace);

        LinearLayout llScrollChild = view.findViewById(R.id.llScrollChild);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ImageView ivSubjectImage = view.findViewById(R.id.ivSubjectImage);
        TextView tvSubject = view.findViewById(R.id.tvSubject);

        /**
         * Set the transition animation.
         */
        LayoutTransition transition = new LayoutTransition();
        // The 100 ms transition is shared by the root and the scroll child, so visibility changes
        // in either animate briefly.
        transition.setDuration(100);
        rlRootLayout.setLayoutTransition(transition);
        llScrollChild.setLayoutTransition(transition);

        /**
         * Setup footer event.
         */
        // setup scroll view feel.
        flPaddingSpace.setOnTouchListener(paddingSpaceTouchListener);
        // The wrapper fills the padding space and asks the scroll view not to intercept on down
        // and up, so taps there reach paddingSpaceTouchListener.
        TouchableWrapper touchableWrapper = new TouchableWrapper(getActivity());
        // setUp stores the scroll view as the wrapper's parent and adds the wrapper to
        // flPaddingSpace at MATCH_PARENT in both directions.
        touchableWrapper.setUp(scrollView, flPaddingSpace);

        // close button event.
        rlRootLayout.setLayoutTransition(new LayoutTransition());
        // A click anywhere on the root, or on the close icon, goes to onClick.
        rlRootLayout.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Lets the description scroll its own text independently of the outer ScrollView.
        tvDescription.setMovementMethod(new ScrollingMovementMethod());

        /**
         * Set the black background.
         * NOTE: to show black mask behind imageView while scrolling shows.
         */
        viewTextMask.setAlpha(0);
        // For each scroll change, the mask alpha is scrollY / 800. For example, scrollY 400 gives
        // an alpha of 0.5. The image is shifted up by 0.8 of the scroll, so scrollY 500 gives a
        // translation of -400 px and the image moves slower than the content.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                float thresholdYToReduceAlpha = 800;
                // Past 800 px the alpha is no longer updated, so it keeps the last value set,
                // which is at most 1.
                if (scrollY <= thresholdYToReduceAlpha)
                    viewTextMask.setAlpha(scrollY / thresholdYToReduceAlpha);
                ivQuestionImage.setTranslationY(-scrollY * 0.8f);
            }
        });

        /**
         * Set data to views.
         */
        if (mSubject != null) {
            // All data binding depends on a subject; without one the screen is popped instead.
            tvDescription.setText(mDescription);
            // Set question image.
            if (!TextUtils.isEmpty(mImageUrl)) {
                // Picasso loads the image asynchronously, so the image view may still be empty
                // when the padding is measured below.
                Picasso.get().load(mImageUrl)
                        .into(ivQuestionImage);
            } else {
                // With no image, the padding, mask and bottom-mask views have nothing to frame, so
                // all are removed from layout.
                ivQuestionImage.setVisibility(View.GONE); // No image.
                flPaddingSpace.setVisibility(View.GONE);
                viewTextMask.setVisibility(View.GONE);
                viewTextMaskBottom.setVisibility(View.GONE);
            }
            // Set subject.
            tvSubject.setText(mSubject.getDescription());
            // Only null hides the description; an empty string leaves an empty but visible text
            // view.
            if (mDescription == null) {
                tvDescription.setVisibility(View.GONE); // No Description.
            }
            // Set subject image.
            UIUtils.setSubjectImage(ivSubjectImage, mSubject, getContext());

            // An empty, non-null URL still reaches this branch, but flPaddingSpace is already
            // GONE, so the height set below has no visible effect.
            if (mImageUrl != null) {
                // Measure height of rootLayout.
                rlRootLayout.measure(0, 0);

                // measure(0, 0) passes UNSPECIFIED specs, so these heights are unconstrained
                // content heights; the posted runnable reads them.
                llSubjectArea.measure(0, 0);
                tvDescription.measure(0, 0);

                // Set padding space relative other views.
                flPaddingSpace.post(new Runnable() {
                    @Override
                    public void run() {

                        // Runs after the current layout pass. It uses getActivity() without a null
                        // check, so it relies on the fragment still being attached.
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int screenHeight = size.y;

                        int rootHeightPx = rlRootLayout.getMeasuredHeight();

                        // A measured root below 80% of the screen is treated as unreliable. For
                        // example, on a 2000 px screen a measured 1200 px is below 1600, so the
                        // height becomes 2000 px minus 81 dp in pixels.
                        if (rootHeightPx < (0.8d*screenHeight)) { // Measure isn't calculated well yet.
                            rootHeightPx = screenHeight - (int)UIUtils.convertDpToPx(81);
                        }

                        int subjectHeightPx = llSubjectArea.getMeasuredHeight();
                        // With a null description, the text view is GONE and contributes no
                        // height.
                        int descriptionHeightPx = mDescription != null ? tvDescription.getMeasuredHeight() : 0;

                        // This value is a line count plus 3, not pixels. For example, 4 lines give
                        // 7, which is over 6, so the more-content mask shows; 3 lines give 6 and
                        // hide it. A null description gives 0.
                        int totalHeightPx = mDescription != null ? tvDescription.getLineCount() + 3 : 0;
                        boolean isDescriptionMoreThanDefaultLine = totalHeightPx > 6;
                        viewMoreContentMask.setVisibility(isDescriptionMoreThanDefaultLine ? View.VISIBLE : View.GONE);

                        // For a long description, only five parts of its height are kept. For
                        // example, 700 px over a count of 7 gives 5 * 100 = 500 px, using integer
                        // division. Otherwise the full measured height is used.
                        int visibleDescriptionHeightPx = isDescriptionMoreThanDefaultLine ? 5 * (descriptionHeightPx / totalHeightPx) : descriptionHeightPx;

                        // The padding fills whatever the subject and visible description leave,
                        // pushing them to the bottom. For example, 1900 - 200 - 500 = 1200 px.
                        int targetHeightPx = rootHeightPx - subjectHeightPx - visibleDescriptionHeightPx;

                        ViewGroup.LayoutParams layoutParams = flPaddingSpace.getLayoutParams();
                        layoutParams.height = targetHeightPx;
                        flPaddingSpace.setLayoutParams(layoutParams);

                        ViewGroup.LayoutParams bottomMaskParams = viewTextMaskBottom.getLayoutParams();
                        // The bottom mask is sized to cover exactly the subject plus the visible
                        // description. requestLayout is what applies these mutated params.
                        bottomMaskParams.height = subjectHeightPx + visibleDescriptionHeightPx;
                        viewTextMaskBottom.requestLayout();
                    }
                });
            }

            return view;
        } else {
            // With no subject there is nothing to show, so one back-stack entry is popped if any
            // exists. The inflated view is still returned because onCreateView must return a view.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStack();

            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only on Android 5 and above: the status bar turns black while this screen is resumed,
        // and onPause sets it back to blue120.
        if (Version.isAndroid5AndAbove()) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Version.isAndroid5AndAbove()) {
            int statusBarColor = ContextCompat.getColor(getContext(), R.color.blue120);
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
    }

    @Override
    public void onClick(View view) {
        // A single-fragment host activity is finished outright; any other attached host just pops
        // this fragment's back-stack entry.
        if(getActivity() instanceof SingleFragmentActivity) {
            getActivity().finish();
        }
        else if(getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Treats a touch as a tap when its down and up points differ by less than 5 px on both axes,
     * and toggles the description on a tap. Every event, moves included, is also forwarded to the
     * image's own touch listener. It returns true so the padding space consumes the stream.
     */
    private View.OnTouchListener paddingSpaceTouchListener = new View.OnTouchListener() {

        private float startX;
        private float startY;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN:{
                    startX = motionEvent.getX();
                    startY = motionEvent.getY();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    float endX = motionEvent.getX();
                    float endY = motionEvent.getY();

                    float diffX = Math.abs(startX - endX);
                    float diffY = Math.abs(startY - endY);

                    final float TOLERANCE = 5.0f;
                    if (diffX < TOLERANCE && diffY < TOLERANCE) {
                        // INVISIBLE keeps the description's space in layout, so hiding it does not
                        // change the padding's position.
                        llDescriptionArea.setVisibility(isDescriptionHidden ? View.VISIBLE : View.INVISIBLE);
                        viewTextMaskBottom.setVisibility(isDescriptionHidden ? View.VISIBLE : View.INVISIBLE);
                        isDescriptionHidden = !isDescriptionHidden;
                    }
                }

            }
            // Forwarding lets the image's own touch handling see events that land on the padding
            // space above it.
            ivQuestionImage.getOnTouchListener().onTouch(view, motionEvent);
            return true;
        }
    };

    /**
     * A transparent overlay used only to stop the parent ScrollView from taking over touches on
     * the padding space.
     */
    public class TouchableWrapper extends FrameLayout {
        private ScrollView mParent;

        // Keeps the parent scroll view from intercepting touches on this wrapper.
        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent) {
            // Both down and up ask the parent not to intercept; other actions, such as moves, pass
            // through unchanged.
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    if(mParent!=null)
                        mParent.requestDisallowInterceptTouchEvent(true);
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    if(mParent!=null)
                        mParent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
            }

            return super.dispatchTouchEvent(motionEvent);
        }

        public TouchableWrapper(Context context) {
            super(context);
        }

        public void setParent(ScrollView scrollView) {
            this.mParent = scrollView;
        }

        /**
         * Stores the scroll view, makes the wrapper transparent, and adds it as a full-size child
         * of the given group.
         */
        public void setUp(ScrollView scrollView, ViewGroup group) {
            this.mParent = scrollView;
            this.setBackgroundColor(Color.TRANSPARENT);
            group.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
