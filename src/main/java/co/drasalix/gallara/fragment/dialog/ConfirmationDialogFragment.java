/*
 * Builds an AlertDialog from values saved in the arguments by newInstance: an optional title and
 * message, a positive button and an optional negative button. Both buttons report to the same
 * click listener. The listener and the cancelable setting are held on the instance rather than in
 * the Bundle, and the cancelable setting is applied to the built dialog.
 */
package co.drasalix.gallara.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.BaseDialogFragment;

public class ConfirmationDialogFragment extends BaseDialogFragment {

    private String mTitle;
    private String mContent;
    private String mPositive;
    private String mNegative;
    private boolean mShowNegativeButton;
    private int mRequestCode;

    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";
    private static final String ARG_SHOW_NEGATIVE = "show_negative";

    private DialogInterface.OnClickListener mOnClickListener;

    public static ConfirmationDialogFragment newInstance(String title,
                                                         String content,
                                                         boolean showNegativeButton,
                                                         DialogInterface.OnClickListener listener) {
        // Short form that keeps the default button labels and makes the dialog not cancelable.
        return newInstance(title, content, showNegativeButton, listener, null, null, false);
    }

    public static ConfirmationDialogFragment newInstance(String title,
                                                         String content,
                                                         boolean showNegativeButton,
                                                         DialogInterface.OnClickListener listener,
                                                         String positive, String negative,
                                                         boolean cancelable) {
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putBoolean(ARG_SHOW_NEGATIVE, showNegativeButton);
        args.putString(ARG_POSITIVE, positive);
        args.putString(ARG_NEGATIVE, negative);
        fragment.setArguments(args);
        // The listener is kept only in this field; it is not put in the arguments Bundle.
        fragment.mOnClickListener = listener;
        // Stored on the DialogFragment and read back through isCancelable() when the dialog is
        // built.
        fragment.setCancelable(cancelable);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments the fields keep their defaults: no title, no message, and only an OK
        // button.
        if (args != null) {
            mTitle = args.getString(ARG_TITLE);
            mContent = args.getString(ARG_CONTENT);
            mShowNegativeButton = args.getBoolean(ARG_SHOW_NEGATIVE);
            mPositive = args.getString(ARG_POSITIVE);
            mNegative = args.getString(ARG_NEGATIVE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);

        // A null or empty title or message is left off the dialog entirely.
        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            builder.setMessage(mContent);
        }

        // Only null falls back to the default label; an empty string is used as given, which gives
        // a button with no text.
        builder.setPositiveButton(mPositive == null ? getString(R.string.common_ok) : mPositive, mOnClickListener);
        if (mShowNegativeButton) {
            builder.setNegativeButton(mNegative == null ? getString(R.string.common_cancel) : mNegative, mOnClickListener);
        }

        Dialog dialog = builder.create();
        // Applies the same flag to back-press cancelling and to touches outside the dialog.
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable());

        return dialog;
    }

    /**
     * The request code is not stored in the arguments, defaults to 0, and is never read by the
     * dialog itself.
     */
    public int getRequestCode() {
        return this.mRequestCode;
    }

    public void setRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
    }
}
