/*
 * A vertical LinearLayout that builds its hint, edit box and bottom line in code. Validity is one
 * flag, valid. showError and setTypedInvalid clear it, and any text change sets it again through
 * the internal watcher, which restores black text and the helper line. Callers add their own
 * after-text listeners and can run a debounced check on the main thread.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's text field: a hint, an edit box and a line below it that shows either a helper text
 * or an error. A field is valid until an error is shown on it; typing clears the error.
 */
public class GallaraTextfield extends LinearLayout {
    /**
     * Example: edits at 0, 200 and 400 ms give one check at about 900 ms.
     */
    private static final long DELAY_CHECK_MS = 500;
    /**
     * obtainStyledAttributes indexes results by position in this array, so 0 is the hint and 1 is
     * the input type.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    /** Called after each edit of the field's text. */
    public interface AfterTextChangedListener {
        void afterTextChanged(Editable editable);
    }

    /**
     * Bound to the main looper, so delayed checks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView hintView;
    private final EditText editText;
    private final TextView bottomView;
    private String bottomHelperText;
    private boolean valid = true;
    private Runnable delayJob;

    public GallaraTextfield(Context context) {
        this(context, null);
    }

    public GallaraTextfield(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        // The screens look the hint up by its id (AddressDrawerDialog colours it).
        hintView.setId(app.resources.ViewIds.hint);
        editText = new EditText(context);
        bottomView = new TextView(context);
        bottomView.setVisibility(GONE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            hintView.setText(a.getText(0));
            // A layout that gives no inputType gets plain text.
            editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
            a.recycle();
        }
        addView(hintView);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(bottomView);
        // The constructor adds this watcher before any caller can add one. Because every change
        // clears the error, text set through setEditText or appendEditText clears it too.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public String getTyped() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text; setText alone would leave it at the start.
        editText.setSelection(editText.getText().length());
    }

    public void appendEditText(String text) {
        editText.append(text);
    }

    public void setHintText(String hint) {
        hintView.setText(hint);
    }

    public String getBottomHelperText() {
        return bottomHelperText;
    }

    public void setBottomHelperText(String text) {
        bottomHelperText = text;
        // While an error shows, the text is only stored, and clearError shows it once the field is
        // valid again.
        if (valid) showBottom(text, Color.GRAY);
    }

    /**
     * A null message ends in clearError, so the field becomes valid and shows its helper text.
     */
    public void showError(String message) {
        // Callers pass null when the check found nothing wrong (InvoiceDrawerDialog, the e-mail dialog).
        if (message == null) {
            clearError();
            return;
        }
        // The stored helper text is kept, so it comes back after the next edit.
        valid = false;
        showBottom(message, Color.RED);
    }

    /**
     * Marks the field invalid and reds the typed text, but leaves the bottom line as it was.
     */
    public void setTypedInvalid() {
        valid = false;
        editText.setTextColor(Color.RED);
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * An empty field is false here even while valid is true.
     */
    public boolean isValidAndNotEmpty() {
        return valid && !getTyped().isEmpty();
    }

    public void addAfterTextChangedListener(final AfterTextChangedListener listener) {
        // Each call adds another watcher, and none is ever removed. onTextChanged clears the error
        // before afterTextChanged runs, so an error shown from this listener stays.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    /** Runs the check on the typed text once typing has paused; a newer edit replaces it. */
    public void executeDelayCheck(final Editable editable, final Function1<? super String, Unit> check) {
        // Any earlier pending check is dropped first, so only the newest edit's check runs.
        cancelDelayJob();
        // The text is read when the job runs, not when it is posted. With a null editable the
        // field's current text is used.
        delayJob = () -> check.invoke(editable == null ? getTyped() : editable.toString());
        handler.postDelayed(delayJob, DELAY_CHECK_MS);
    }

    /**
     * Safe to call with no job pending; it simply leaves delayJob null.
     */
    public void cancelDelayJob() {
        if (delayJob != null) handler.removeCallbacks(delayJob);
        delayJob = null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // LinearLayout does not pass enabled state on to its children, so the edit box is set
        // directly.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    /**
     * Resets the red typed text from setTypedInvalid as well as any error message.
     */
    private void clearError() {
        valid = true;
        editText.setTextColor(Color.BLACK);
        showBottom(bottomHelperText, Color.GRAY);
    }

    private void showBottom(String text, int color) {
        bottomView.setText(text);
        bottomView.setTextColor(color);
        // A null or empty text hides the bottom line instead of leaving an empty gap.
        bottomView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
