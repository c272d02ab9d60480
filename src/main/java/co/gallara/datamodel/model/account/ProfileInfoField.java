/*
 * Wraps one profile form field that is backed either by an EditText or by a fixed string, plus a
 * dialog title, a preference key and an API field name. getText reads from the view when there is
 * one and otherwise returns the stored value. The listener and IME methods act directly on the
 * view.
 */
package co.gallara.datamodel.model.account;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class ProfileInfoField {
    private EditText edt;
    private String value;
    private boolean isEdit = false;
    private String infoDialogTitle;
    private String prefKey;
    private String apiField;
    private boolean allowBlankField;

    /**
     * Fields built from a view allow blank input by default, while string-built fields start with
     * allowBlankField false.
     */
    public ProfileInfoField(EditText edt) {
        allowBlankField = true;
        this.edt = edt;
    }

    public ProfileInfoField(String v) {
        value = v;
    }

    public EditText getView() { return edt; }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return this.isEdit;
    }

    /**
     * Has no effect on string-backed fields, so their stored value never changes.
     */
    public void setText(String text) {
        if (edt != null) {
            edt.setText(text);
        }
    }

    public String getText() {
        if (edt != null) {
            return edt.getText().toString();
        } else if (value != null) {
            return value;
        }
        return null;
    }
    public void setOnClickListener(View.OnClickListener l) {
        if (edt != null) {
            edt.setOnClickListener(l);
        }
    }

    public void setOnClickDialogTitle(String title) {
        infoDialogTitle = title;
    }

    public String getInfoDialogTitle() {
        return infoDialogTitle;
    }

    public void setPrefKey(String prefKey) {
        this.prefKey = prefKey;
    }

    public String getPrefKey() {
        return this.prefKey;
    }

    public void setAPIField(String f) { this.apiField = f; }

    public String getAPIField() { return this.apiField; }

    /**
     * Needs an instance built with an EditText; a string-built field has no view, so this call,
     * setOnKeyListener and setImeOptions would throw.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        edt.addTextChangedListener(watcher);
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        edt.setOnKeyListener(onKeyListener);
    }

    public void setImeOptions(int action) {
        // Forces a single line first, because a multi-line EditText shows a newline key instead of
        // the IME action.
        edt.setSingleLine();
        edt.setImeOptions(action);
    }

    public boolean isAllowBlankField() {
        return allowBlankField;
    }

    public void setAllowBlankField(boolean allowBlankField) {
        this.allowBlankField = allowBlankField;
    }
}
