/*
 * Drives an in-app KeyboardView that types math expressions into an EditText in place of the
 * system soft keyboard. Setup loads three layouts (letters, symbols, shifted symbols) and starts
 * on symbols. onKey then routes each key: delete, shift, cancel and layout toggle act on the text
 * or the view, and every other code goes to handleCharacter, which inserts a character or a
 * bracket template and places the cursor inside it. registerEditText must run before character
 * keys arrive, because handleCharacter writes into that stored field while onKey only checks the
 * focused view.
 */
package co.drasalix.gallara.feature.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.GallaraApplication;

public class MathOperatorKeyboard implements KeyboardView.OnKeyboardActionListener {
	private Activity mHostActivity;
	private KeyboardView mKeyboardView;
	private EditText mEditText;
	private MathKeyboard mSymbolsKeyboard;
	private MathKeyboard mSymbolsShiftedKeyboard;
	private MathKeyboard mQwertyKeyboard;
	private StringBuilder mComposing = new StringBuilder();
	
	/**
	 * Loaded once from resources in initKeyboard and read only by isWordSeparator.
	 */
	private String mWordSeparators;
	/**
	 * Flipped by two quick shift presses on the letters layout; while true, handleShift keeps the
	 * letters layout shifted.
	 */
	private boolean mCapsLock;
	
	/**
	 * Time of the last unpaired shift press in milliseconds, reset to 0 after a caps toggle so a
	 * third press starts a new pair.
	 */
	private long mLastShiftTime;

	/**
	 * The id must resolve to a KeyboardView in the activity's current layout; a null result would
	 * make setKeyboard in initKeyboard throw.
	 */
	public MathOperatorKeyboard(Activity activity, int keyboardViewResId) {
		KeyboardView keyboardView = (KeyboardView) activity.findViewById(keyboardViewResId);
		initKeyboard(activity, keyboardView);
	}
	
	public MathOperatorKeyboard(Activity activity, @NonNull KeyboardView keyboardView) {
		initKeyboard(activity, keyboardView);
	}

	/**
	 * All three layouts are built before the listener is attached, so onKey never sees a null
	 * layout while the keyboard is live; the starting layout is the unshifted symbols one.
	 */
	private void initKeyboard(Activity activity, @NonNull KeyboardView keyboardView) {
		mHostActivity = activity;

		mWordSeparators = activity.getResources().getString(R.string.word_separators);

		mQwertyKeyboard = new MathKeyboard(mHostActivity, R.xml.qwerty);
		mSymbolsKeyboard = new MathKeyboard(mHostActivity, R.xml.symbols);
		mSymbolsShiftedKeyboard = new MathKeyboard(mHostActivity, R.xml.symbols_shift);
		
		mKeyboardView = keyboardView;
		mKeyboardView.setKeyboard(mSymbolsKeyboard);
		mKeyboardView.setPreviewEnabled(false);
		// Registering this object is what routes every key tap into onKey.
		mKeyboardView.setOnKeyboardActionListener(this);
	}
	
	/**
	 * Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
	 */
	public boolean isCustomKeyboardVisible() {
		return mKeyboardView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Only the last registered field is kept, and handleCharacter always writes into it.
	 */
	public void registerEditText(EditText editText, boolean registerFocusListener) {
		mEditText = editText;
		if (registerFocusListener) {
			registerFocusListener();
		}
        // OR-ing in the flag keeps the field's existing input class and adds the no-suggestions
        // flag.
        editText.setInputType(mEditText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
	}

	private void registerFocusListener() {
		if (mEditText != null) {
			// Setting this replaces any focus listener already on the field; gaining focus shows
			// this keyboard and losing it hides it.
			mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
						if (hasFocus) {
							showCustomKeyboard(view);
						} else {
							hideCustomKeyboard();
						}
				}
			});
		}
	}

	/**
	 * The view's window token is needed to dismiss the system keyboard; with a null view only this
	 * keyboard is shown and the system one is left alone.
	 */
	public void showCustomKeyboard(View view) {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) mHostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void hideCustomKeyboard() {
		mKeyboardView.setVisibility(View.GONE);
		mKeyboardView.setEnabled(false);
	}
	
	public boolean isWordSeparator(int code) {
		// The code is cast to char before the lookup, so for example 32 becomes a space and
		// matches only if the separator string contains one.
		String separators = getWordSeparators();
		return separators.contains(String.valueOf((char)code));
	}

	private String getWordSeparators() {
		return mWordSeparators;
	}

	private void checkToggleCapsLock() {
		// Two presses within 800 ms flip caps lock. Example: a press at t=1000 stores 1000; a
		// press at 1500 sees 1800 > 1500 and toggles, resetting to 0; a press at 2000 sees 0 + 800
		// < 2000 and only stores 2000.
		long now = System.currentTimeMillis();
        if (mLastShiftTime + 800 > now) {
            mCapsLock = !mCapsLock;
            mLastShiftTime = 0;
        } else {
            mLastShiftTime = now;
        }
    }

	private void handleShift() {
		if (mKeyboardView == null) {
			return;
		}

		Keyboard currentKeyboard = mKeyboardView.getKeyboard();

		// The letters layout uses the view's shift state, while the symbols layouts swap between
		// two keyboard objects.
		if (mQwertyKeyboard == currentKeyboard) {
			// Alphabet keyboard
			checkToggleCapsLock();
			// With caps lock on the layout stays shifted; otherwise each press flips it, so
			// unshifted becomes shifted and shifted becomes unshifted.
			mKeyboardView.setShifted(mCapsLock || !mKeyboardView.isShifted());
		} else {
			// The shifted flag is set on both the layout being left and the one being shown.
			if (currentKeyboard == mSymbolsKeyboard) {
				mSymbolsKeyboard.setShifted(true);
				mKeyboardView.setKeyboard(mSymbolsShiftedKeyboard);
				mSymbolsShiftedKeyboard.setShifted(true);
			} else if (currentKeyboard == mSymbolsShiftedKeyboard) {
				mSymbolsShiftedKeyboard.setShifted(false);
				mKeyboardView.setKeyboard(mSymbolsKeyboard);
				mSymbolsKeyboard.setShifted(false);
			}
		}
	}

	/**
	 * Either symbols layout switches to letters, and any other layout switches to the unshifted
	 * symbols layout.
	 */
	private void toggleKeyboardView() {
		Keyboard currentKeyboard = mKeyboardView.getKeyboard();
		MathKeyboard nextKeyboard = mSymbolsKeyboard;
		if (currentKeyboard == mSymbolsKeyboard
			|| currentKeyboard == mSymbolsShiftedKeyboard) {
			nextKeyboard = mQwertyKeyboard;
		}
		mKeyboardView.setKeyboard(nextKeyboard);
		// handleShift can leave the symbols layout flagged shifted, so it is cleared on return.
		if (nextKeyboard == mSymbolsKeyboard) {
			nextKeyboard.setShifted(false);
		}
	}

	/**
	 * onKey and handleCharacter read the fields cleared here, so this must be the last call made
	 * on this object.
	 */
	public void onDestroy() {
		mHostActivity = null;
		mEditText = null;
		mSymbolsKeyboard = null;
		mSymbolsShiftedKeyboard = null;
		mQwertyKeyboard = null;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// Key events are dropped unless an EditText holds window focus.
		View focusedView = mHostActivity.getWindow().getCurrentFocus();
		if (focusedView == null || !(focusedView instanceof EditText)) {
			return;
		}

		EditText focusEditText = (EditText) focusedView;
		Editable editable = focusEditText.getText();
		
		// Delete removes only the one character before the selection start. Example: in "sin(x)"
		// with the cursor at 6, it removes ")"; at position 0 nothing happens.
		int start = focusEditText.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (editable != null && start > 0) {
				editable.delete(start - 1, start);
			}
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			handleShift();
		}
		else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			// closing() does not change the view's visibility; hideCustomKeyboard is what hides
			// it.
			mKeyboardView.closing();
		}
		else if (primaryCode == -100) {
			// ignored key code
		}
		else if (primaryCode == -2) {
			// This code toggles between the letters and symbols layouts.
			if (mKeyboardView != null) {
				toggleKeyboardView();
			}
		} else {
			handleCharacter(primaryCode, keyCodes);
		}
	}

	/*
       判斷是輸入什麼字元
     */
	private void handleCharacter(int primaryCode, int[] keyCodes) {
        // Upper-casing applies only on the shifted letters layout. The code is then compared
        // against integer resources in order, and the first match wins. Templates are inserted at
        // the selection start, and the cursor is moved just inside the opening bracket. Example:
        // "sin()" inserted at 5 fills positions 5 to 9, and start + 4 = 9 leaves the cursor
        // between "(" and ")".
        if (mKeyboardView.getVisibility() == View.VISIBLE && mKeyboardView.isShifted() && mKeyboardView.getKeyboard() == mQwertyKeyboard) {
			primaryCode = Character.toUpperCase(primaryCode);
		}
        int start = mEditText.getSelectionStart();
        if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.ddx)) {
            // Inserts only "/" and does not move the cursor.
            mEditText.getText().insert(start, "/");
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.paren)) {
            mEditText.getText().insert(start, "()");
            mEditText.setSelection(start + 1);
        } else if (primaryCode == 915) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "()");
            mEditText.setSelection(start + 1);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.e)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "e^()");
            // "e^(" is three characters long, so start + 3 lands before ")".
            mEditText.setSelection(start + 3);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.ln)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "ln()");
            mEditText.setSelection(start + 3);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.cbrack)) {
            // Curly and square brackets use the same one-character offset as parentheses.
            mEditText.getText().insert(mEditText.getSelectionStart(), "{}");
            mEditText.setSelection(start + 1);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.sbrack)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "[]");
            mEditText.setSelection(start + 1);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.sin)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "sin()");
            mEditText.setSelection(start + 4);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.cos)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "cos()");
            mEditText.setSelection(start + 4);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.tan)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "tan()");
            mEditText.setSelection(start + 4);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.csc)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "csc()");
            mEditText.setSelection(start + 4);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.sec)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "sec()");
            mEditText.setSelection(start + 4);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.cot)) {
            mEditText.getText().insert(mEditText.getSelectionStart(), "cot()");
            mEditText.setSelection(start + 4);
        } else if (primaryCode == mHostActivity.getResources().getInteger(R.dimen.lim)) {
            // No setSelection call follows, unlike the bracket templates.
            mEditText.getText().insert(mEditText.getSelectionStart(), "lim x->");
        } else {
            // Any other code is inserted as one char, cast from the int.
            mEditText.getText().insert(mEditText.getSelectionStart(), String.valueOf((char) primaryCode));
        }
	}

	/**
	 * The press, release, text and swipe callbacks are left empty; only onKey changes the text.
	 */
	@Override
	public void onPress(int i) {

	}

	@Override
	public void onRelease(int i) {

	}

	@Override
	public void onText(CharSequence charSequence) {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}

	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeUp() {

	}

    public int getKeyboardViewHeight() {
        // Once the view has been laid out its real height is used; before that, the fallback is
        // the dimension resource converted to pixels and truncated to int.
        if (mKeyboardView != null && ViewCompat.isLaidOut(mKeyboardView)) {
            return mKeyboardView.getHeight();
        } else {
            return (int) GallaraApplication.getContext().getResources().getDimension(R.dimen.chat_room_math_keyboard_height);
        }
    }
}
