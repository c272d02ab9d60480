package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The text field inside a custom input layout (the view tagged tag_custom_input_layout): the
 * watcher follows its edits until onRelease, getTyped reads what was typed.
 */
public class TypedInputView {

    private EditText editText;
    private TextWatcher watcher;

    public TypedInputView(View input, TextWatcher watcher) {
        this.editText = findEditText(input);
        this.watcher = watcher;
        if (editText != null && watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The typed text; empty when there is no field. */
    public String getTyped() {
        if (editText == null) {
            return "";
        }
        Editable text = editText.getText();
        return text == null ? "" : text.toString();
    }

    public void onRelease() {
        if (editText != null && watcher != null) {
            editText.removeTextChangedListener(watcher);
        }
        watcher = null;
    }
}
