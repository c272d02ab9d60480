package co.drasalix.gallara.feature.onboarding.setPassword;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import co.drasalix.gallara.R;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.SimplerTextWatcher;

public class TextInputLayoutWrapper {
    private final int ANIMATION_DURATION = 200;

    private final int STATE_EMPTY = 0;
    private final int STATE_TYPING = 1;
    private final int STATE_WRONG = 2;

    /**
     * mHintActive tracks whether the hint is raised so each animation only runs on a real change.
     */
    private boolean mHintActive, mEditTextFocused;
    private View mBottomLine;
    private TextView mHint;
    private ImageView mCancel;
    private EditText mEditText;
    private SimplerTextWatcher mOutsideSimplerTextWatcher;

    /**
     * Starts as empty; no code here sets STATE_EMPTY again, so once a field has been focused while
     * empty, edited, or marked by onError or onSuccess, it stays typing or wrong.
     */
    private int mCurrentState = STATE_EMPTY;

    public TextInputLayoutWrapper(View view, SimplerTextWatcher watcher){
        mBottomLine = view.findViewById(R.id.bottom_line);
        mHint = (TextView) view.findViewById(R.id.hint);

        initCancel(view);
        initEditText(view);

        mOutsideSimplerTextWatcher = watcher;
    }

    private void initCancel(View view){
        mCancel = (ImageView) view.findViewById(R.id.cancel);

        if(mCancel != null) {
            mCancel.setVisibility(View.INVISIBLE);
            mCancel.setOnClickListener(v -> {
                if(mEditText != null){
                    mEditText.setText("");
                    checkStyle();
                }
            });
        }
    }

    private void initEditText(View view){
        mEditText = (EditText) view.findViewById(R.id.editText);

        if(mEditText != null){
            mEditText.setOnFocusChangeListener((v, hasFocus) -> {
                // An empty field counts as typing on any focus change, which overwrites a wrong
                // state; a non-empty field keeps its state.
                if(isTextEmpty()){
                    mCurrentState = STATE_TYPING;
                }

                mEditTextFocused = hasFocus;

                checkStyle();
            });

            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if(mOutsideSimplerTextWatcher != null) mOutsideSimplerTextWatcher.beforeTextChanged(s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit clears a wrong state and paints hint and line blue at once, before
                    // afterTextChanged restyles by focus.
                    mCurrentState = STATE_TYPING;
                    int colour = mBottomLine.getContext().getResources().getColor(R.color.blue100);

                    mBottomLine.setBackgroundColor(colour);
                    mHint.setTextColor(colour);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mCancel.setVisibility(editable.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);

                    checkStyle();

                    // Passes null rather than the editable, so the outside watcher cannot read the
                    // text from this call.
                    if(mOutsideSimplerTextWatcher != null) mOutsideSimplerTextWatcher.onAfterTextChanged(null);
                }
            });
        }
    }

    private boolean isTextEmpty() {
        return mEditText.getText().toString().length() == 0;
    }

    private void checkStyle(){
        // Focused: thick line and raised hint. Typing is blue, wrong is red, and the still-empty
        // state gets a red hint over a grey line.
        if(mEditTextFocused) {
                changeBottomLineHeight(true);
                animateHintToActive();
                if(!isTextEmpty()){
                    mCancel.setVisibility(View.VISIBLE);
                }
                if(mCurrentState == STATE_TYPING){
                    changeColours(R.color.blue100);
                    changeButtonLineColour(R.color.blue100);
                }else if(mCurrentState == STATE_WRONG) {
                    changeColours(R.color.red100);
                    changeButtonLineColour(R.color.red100);
                }else{
                    changeColours(R.color.red100);
                    changeButtonLineColour(R.color.text60);
                }
        } else {
            // Unfocused: thin line and hidden cancel; an empty field drops the hint and goes
            // neutral, while with text, wrong stays red, typing keeps the hint raised but neutral,
            // and the empty state keeps its previous colours.
            changeBottomLineHeight(false);
            mCancel.setVisibility(View.INVISIBLE);
            if(isTextEmpty()){
                animateHintToInactive();
                changeColours(R.color.text80);
                changeButtonLineColour(R.color.text60);
            }else {
                if (mCurrentState == STATE_WRONG) {
                    changeColours(R.color.red100);
                    changeButtonLineColour(R.color.red100);
                } else if (mCurrentState == STATE_TYPING) {

                    animateHintToActive();
                    changeColours(R.color.text80);
                    changeButtonLineColour(R.color.text60);
                }
            }
        }
    }

    private void changeColours(@ColorRes int resColour){
        int colour = mHint.getContext().getResources().getColor(resColour);

        mHint.setTextColor(colour);
    }

    private void changeButtonLineColour(@ColorRes int resColour){
        int colour = mBottomLine.getContext().getResources().getColor(resColour);

        mBottomLine.setBackgroundColor(colour);
    }

    private void changeBottomLineHeight(boolean big){
        if(mBottomLine != null){
            // Line height is 2 dp when focused and 1 dp otherwise, converted to whole pixels by
            // truncation.
            float dp = UIUtils.convertDpToPx(big ? 2 : 1);

            mBottomLine.getLayoutParams().height = (int) dp;
            // Reassigning the same params object requests a new layout so the height change takes
            // effect.
            mBottomLine.setLayoutParams(mBottomLine.getLayoutParams());
        }
    }

    public void onError(){
        mCurrentState = STATE_WRONG;
        checkStyle();
    }

    public void onSuccess(){
        mCurrentState = STATE_TYPING;
        checkStyle();
    }

    public String getTyped(){
        return mEditText.getText().toString();
    }

    private void animateHintToActive(){
        if(!mHintActive){
            AnimatorSet animatorSet = new AnimatorSet();
            // Moves the hint up 26 dp and changes its text size from hint_normal to hint_active
            // together, over 200 ms.
            animatorSet.playTogether(
                    getTranslationYAnimator(-UIUtils.convertDpToPx(26)),
                    getSizeValueAnimator(mHint.getContext().getResources().getDimension(R.dimen.hint_normal),
                            mHint.getContext().getResources().getDimension(R.dimen.hint_active))
            );

            animatorSet.start();
            mHintActive = true;
        }
    }

    private void animateHintToInactive(){
        if(mHintActive){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    getTranslationYAnimator(UIUtils.convertDpToPx(2)),
                    getSizeValueAnimator(mHint.getContext().getResources().getDimension(R.dimen.hint_active),
                            mHint.getContext().getResources().getDimension(R.dimen.hint_normal))
            );

            animatorSet.start();
            mHintActive = false;
        }
    }

    private ValueAnimator getSizeValueAnimator(float from, float to){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);

        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float value = (float) valueAnimator1.getAnimatedValue();
            // The animation can still be running after onRelease nulls the hint, so each frame
            // checks it first.
            if(mHint != null){
                // getDimension yields pixels, so the size is set in pixels to avoid scaling it
                // twice.
                mHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }
        });

        return valueAnimator;
    }

    private ObjectAnimator getTranslationYAnimator(float value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mHint, "translationY", value);
        objectAnimator.setDuration(ANIMATION_DURATION);

        return objectAnimator;
    }

    public void onRelease(){
        mCancel = null;
        mHint = null;
        mBottomLine = null;
        mEditText = null;
    }
}
