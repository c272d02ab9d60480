/*
 * TextWatcher base that ignores the before and during callbacks and forwards afterTextChanged to
 * the abstract onAfterTextChanged, so subclasses implement only that.
 */
package co.drasalix.gallara.view;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimplerTextWatcher implements TextWatcher {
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

    public abstract void onAfterTextChanged(Editable s);
}
