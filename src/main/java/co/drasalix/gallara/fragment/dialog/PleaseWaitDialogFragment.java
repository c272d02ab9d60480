/*
 * Shows a blocking wait dialog built from the please_wait layout, themed from the arguments with
 * transparent_dialog as the default. The dialog cannot be cancelled, closed by touching outside or
 * dismissed with back. Its logo animation starts once the dialog is shown.
 */
package co.drasalix.gallara.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.BaseDialogFragment;
import co.drasalix.gallara.util.UIUtils;

public class PleaseWaitDialogFragment extends BaseDialogFragment {

    private static final String STYLE_RES = "STYLE_RES";

    private View mView;

    public static PleaseWaitDialogFragment newInstance(@StyleRes int themeResId) {
        Bundle args = new Bundle();
        args.putInt(STYLE_RES, themeResId);

        PleaseWaitDialogFragment fragment = new PleaseWaitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses mView if it already exists; onDestroyView clears it so that the next creation
        // inflates a fresh layout.
        inflateView();

        Dialog dialog = new AlertDialog.Builder(getContext(), getStyle())
                .setView(mView)
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Starts the logo animation on show, once the view is attached to the dialog window.
        dialog.setOnShowListener(dialogInterface -> animateLogo());
        // Returning true for both the down and up events of back consumes it; other keys return
        // false and are handled normally.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) ->
                keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
        );

        return dialog;
    }

    @StyleRes
    private int getStyle() {
        int styleRes = R.style.transparent_dialog;
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Falls back to transparent_dialog when the key is missing from the arguments.
            styleRes = bundle.getInt(STYLE_RES, R.style.transparent_dialog);
        }

        return styleRes;
    }

    private void animateLogo() {
        UIUtils.setLogoAnimation(getContext(), mView);
    }

    private void inflateView() {
        if (mView == null) {
            // Inflated with no parent because the AlertDialog attaches the view itself.
            mView = LayoutInflater.from(getContext()).inflate(R.layout.please_wait, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference so it is not reused after the view is destroyed.
        mView = null;
    }
}
