/*
 * Callback reporting which dialog button was pressed, keyed by request code.
 */
package co.drasalix.gallara.fragment.dialog;

import android.content.Intent;

public interface DialogButtonClickedListener {

    int BUTTON_OK = 1;
    int BUTTON_CANCEL = 2;

    void onDialogButtonClicked(int requestCode, int which, Intent extra);
}
