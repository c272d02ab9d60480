/*
 * Adapts TextWatcher so that subclasses implement only onAfterTextChanged. The before and during
 * callbacks do nothing, and afterTextChanged forwards the Editable.
 */
package co.drasalix.gallara.view;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EditableTextWatcher implements TextWatcher {

    public abstract void onAfterTextChanged(Editable s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }
}
