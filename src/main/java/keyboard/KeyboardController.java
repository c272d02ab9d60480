/*
 * Runs an in-app math keyboard in a KeyboardView, switching between a qwerty layout and two symbol
 * layouts loaded from XML resources. setUp loads the layouts, starts on the symbols one and
 * registers this object as the key listener. Key events then reach onKey, which handles delete on
 * the focused EditText and routes other codes to shift, close, layout change or insertion.
 * registerEditText sets the field that insertions target and can add a focus listener that shows
 * or hides the custom keyboard. onDestroy drops most references.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import app.resources2.DimenIds;
import co.drasalix.gallara.R;
import app.resources.StringResourceIds;
import app.resources.XmlResourceIds;

import co.drasalix.gallara.application.App;

public class KeyboardController implements KeyboardView.OnKeyboardActionListener {

  private MathKeyboard qwertyKeyboard;
  private KeyboardView keyboardView;
  private MathKeyboard symbolsKeyboard;
  private MathKeyboard symbolsShiftKeyboard;
  private boolean shiftLocked;
  private long lastShiftTapTime;
  private EditText editText;

  private String wordSeparators;
  private StringBuilder textBuffer = new StringBuilder();

  private Activity activity;

  public KeyboardController(Activity activity, int keyboardViewId) {
    this.setUp(activity, (KeyboardView) activity.findViewById(keyboardViewId));
  }

  public KeyboardController(Activity activity, KeyboardView keyboardView) {
    this.setUp(activity, keyboardView);
  }

  /**
   * Two shift taps within 800 ms count as a double tap and flip the caps lock. Example: taps at
   * 1000 and 1500 ms give 1800 > 1500, so the lock toggles and lastShiftTapTime resets to 0. A
   * third tap at 1700 ms then starts a new pair instead of toggling again.
   */
  private void handleShiftDoubleTap() {
    final long currentTime = System.currentTimeMillis();
    if (lastShiftTapTime + 800 > currentTime) {
      shiftLocked = !shiftLocked;
      lastShiftTapTime = 0;
    } else {
      lastShiftTapTime = currentTime;
    }
  }

  private String getWordSeparators() {
    return wordSeparators;
  }

  @Override
  public void onKey(int primaryCode, int[] keyCodes) {
    View focusCurrent = this.activity.getWindow().getCurrentFocus();
    if (focusCurrent == null || !(focusCurrent instanceof EditText)) {
      return;
    }

    EditText edittext = (EditText) focusCurrent;
    Editable editable = edittext.getText();
    int start = edittext.getSelectionStart();
    if (primaryCode == Keyboard.KEYCODE_DELETE) {
      // Deletes the single character before the selection start. At position 0 nothing happens,
      // and a selected range is not removed as a whole.
      if (editable != null && start > 0) editable.delete(start - 1, start);
    } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
      handleShiftKey();
    } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
      keyboardView.closing();
    } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && this.keyboardView != null) {
      toggleKeyboardMode();
    } else if (primaryCode == -100) {
      // Code -100 inserts nothing
    } else {
      // Inserts into the registered editText, not the focused view read above, so registerEditText
      // must have been called first.
      insertKeyText(primaryCode, keyCodes);
    }
  }

  private void insertKeyText(int primaryCode, int[] keyCodes) {
    // Letters are upper-cased only while the keyboard is visible, shifted and showing the qwerty
    // layout. On the symbol layouts, codes pass through unchanged.
    if (keyboardView.getVisibility() == View.VISIBLE && keyboardView.isShifted()
      && keyboardView.getKeyboard() == qwertyKeyboard) {
      primaryCode = Character.toUpperCase(primaryCode);
    }

    // The caret position before insertion; the caret offsets below are relative to it. Example:
    // with the caret at 2, inserting "sin()" and selecting 2 + 4 = 6 puts the caret between the
    // parentheses.
    int start2 = editText.getSelectionStart();

    // Codes are matched against integer resources in order, and the first match wins. The last
    // else inserts the code as a single char.
    if (primaryCode == activity.getResources().getInteger(R.integer.ddx)) {
      editText.getText().insert(start2, "/");
    } else if (primaryCode == activity.getResources().getInteger(R.integer.paren)) {
      editText.getText().insert(start2, "()");
      editText.setSelection(start2 + 1);
    } else if (primaryCode == 915) {
      editText.getText().insert(editText.getSelectionStart(), "()");
      editText.setSelection(start2 + 1);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.e)) {
      editText.getText().insert(editText.getSelectionStart(), "e^()");
      editText.setSelection(start2 + 3);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.ln)) {
      editText.getText().insert(editText.getSelectionStart(), "ln()");
      editText.setSelection(start2 + 3);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.cbrack)) {
      editText.getText().insert(editText.getSelectionStart(), "{}");
      editText.setSelection(start2 + 1);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.sbrack)) {
      editText.getText().insert(editText.getSelectionStart(), "[]");
      editText.setSelection(start2 + 1);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.sin)) {
      editText.getText().insert(editText.getSelectionStart(), "sin()");
      editText.setSelection(start2 + 4);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.cos)) {
      editText.getText().insert(editText.getSelectionStart(), "cos()");
      editText.setSelection(start2 + 4);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.tan)) {
      editText.getText().insert(editText.getSelectionStart(), "tan()");
      editText.setSelection(start2 + 4);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.csc)) {
      editText.getText().insert(editText.getSelectionStart(), "csc()");
      editText.setSelection(start2 + 4);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.sec)) {
      editText.getText().insert(editText.getSelectionStart(), "sec()");
      editText.setSelection(start2 + 4);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.cot)) {
      editText.getText().insert(editText.getSelectionStart(), "cot()");
      editText.setSelection(start2 + 4);
    } else if (primaryCode == activity.getResources().getInteger(R.integer.lim)) {
      editText.getText().insert(editText.getSelectionStart(), "lim x->");
    } else {
      // Any other code is cast to char and inserted as that one character at the caret.
      editText.getText().insert(editText.getSelectionStart(), String.valueOf((char) primaryCode));
    }
  }

  private void handleShiftKey() {
    if (null == keyboardView) return;
    Keyboard currentKeyboard = keyboardView.getKeyboard();
    if (qwertyKeyboard == currentKeyboard) {
      // The double-tap check runs before the shift state is set, so a second quick tap already
      // sees the new lock. Example: unshifted and unlocked, one tap shifts. A second tap within
      // 800 ms sets the lock and stays shifted, and a later single tap while locked leaves it
      // shifted.
      handleShiftDoubleTap();
      keyboardView.setShifted(shiftLocked || !keyboardView.isShifted());
    } else if (symbolsKeyboard == currentKeyboard) {
      // On the symbol layouts, shift swaps between the symbols and shifted symbols layouts instead
      // of toggling case. It sets the shifted flag on both the old and the new layout.
      symbolsKeyboard.setShifted(true);
      keyboardView.setKeyboard(symbolsShiftKeyboard);
      symbolsShiftKeyboard.setShifted(true);
    } else if (symbolsShiftKeyboard == currentKeyboard) {
      symbolsShiftKeyboard.setShifted(false);
      keyboardView.setKeyboard(symbolsKeyboard);
      symbolsKeyboard.setShifted(false);
    }
  }

  private void setUp(Activity activity, @NonNull KeyboardView keyboard) {
    this.activity = activity;

    wordSeparators = this.activity.getResources().getString(StringResourceIds.word_separators);
    qwertyKeyboard = new MathKeyboard(this.activity, XmlResourceIds.qwerty);
    symbolsKeyboard = new MathKeyboard(this.activity, XmlResourceIds.symbols);
    symbolsShiftKeyboard = new MathKeyboard(this.activity, XmlResourceIds.symbols_shift);
    keyboardView = keyboard;
    // The view starts on the symbols layout, not qwerty, with key previews turned off.
    keyboardView.setKeyboard(symbolsKeyboard);
    keyboardView.setPreviewEnabled(false);
    keyboardView.setOnKeyboardActionListener(this);
  }

  private void installFocusListener() {
    if (this.editText != null) {
      // Replaces any focus listener already set on the field. Gaining focus shows the custom
      // keyboard, and losing it hides it.
      this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
            showCustomKeyboard(v);
          } else {
            hideCustomKeyboard();
          }
        }
      });
    }
  }

  @Override
  public void onPress(int primaryCode) {

  }

  @Override
  public void onRelease(int primaryCode) {

  }

  private void toggleKeyboardMode() {
    Keyboard current = keyboardView.getKeyboard();
    // Either symbol layout goes to qwerty, and any other layout goes to symbols. The shifted
    // symbols layout is reached only through the shift key.
    Keyboard target = (current == symbolsKeyboard || current == symbolsShiftKeyboard) ? qwertyKeyboard : symbolsKeyboard;
    keyboardView.setKeyboard(target);
    // Only the symbols layout has its shift flag cleared. Switching to qwerty keeps whatever shift
    // state qwerty had.
    if (target == symbolsKeyboard) target.setShifted(false);
  }

  @Override
  public void onText(CharSequence text) {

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
    // Before the view is laid out its height is not yet measured, so a fixed dimension resource is
    // used instead.
    if (keyboardView != null && ViewCompat.isLaidOut(keyboardView)) {
      return keyboardView.getHeight();
    } else {
      return (int) App.getContext().getResources().getDimension(DimenIds.chat_room_math_keyboard_height);
    }
  }

  public void hideCustomKeyboard() {
    keyboardView.setVisibility(View.GONE);
    keyboardView.setEnabled(false);
  }

  public boolean isCustomKeyboardVisible() {
    return keyboardView.getVisibility() == View.VISIBLE;
  }

  public boolean isWordSeparator(int code) {
    return getWordSeparators().contains(String.valueOf((char) code));
  }

  public void onDestroy() {
    // keyboardView is left in place, so the visibility methods still work. onKey, and
    // showCustomKeyboard with a non-null view, dereference activity and must not run after this.
    this.activity = null;
    this.editText = null;
    this.symbolsKeyboard = null;
    this.symbolsShiftKeyboard = null;
    this.qwertyKeyboard = null;
  }

  /**
   * Only one field is tracked, and a new call replaces it. The no-suggestions flag is ORed into
   * the input type, so the field's other input-type flags stay as they were.
   */
  public void registerEditText(EditText editText, boolean enableFocus) {
    this.editText = editText;

    if (enableFocus) {
      installFocusListener();
    }
    // Disable text suggestions
    editText.setInputType(editText.getInputType() | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
  }

  public void showCustomKeyboard(View v) {
    keyboardView.setVisibility(View.VISIBLE);
    keyboardView.setEnabled(true);
    // With a view given, the system soft keyboard is hidden for that view's window, so only the
    // custom keyboard shows. A null view skips that step.
    if (v != null) ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
      .hideSoftInputFromWindow(v.getWindowToken(), 0);
  }
}
