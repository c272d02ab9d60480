/*
 * Handles dialogs in two ways. Instance methods manage two tagged DialogFragments through the
 * FragmentManager given at construction, replacing any existing one with the same tag before
 * showing. Static helpers build AlertDialogs and ImageDialogFragments for errors, retries,
 * permission hints, referral success, choice lists and verification notices. Most helpers do
 * nothing when the context is null or the activity is finishing, so they can be called from late
 * callbacks.
 */
package co.drasalix.gallara.util;


import app.ui3.AppContextKt;import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.LayoutReferralSuccessBinding;
import app.packageinfo.CreditCardProcessDialog;
import co.drasalix.gallara.fragment.dialog.PleaseWaitDialogFragment;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.gallara.datamodel.model.api.BaseResponse;

/**
 * This manager manipulate dialog in unified approach
 */
public class DialogManager {

    /**
     * Fixed tags let show and cancel find the same fragment again through findFragmentByTag.
     */
    private static final String PLEASE_WAIT_DIALOG_TAG = "co.drasalix.gallara.utils.DialogManager.PLEASE_WAIT_DIALOG_TAG";
    private static final String CREDIT_CARD_PROCESS_DIALOG_TAG = "co.drasalix.gallara.utils.DialogManager.CREDIT_CARD_PROCESS_DIALOG_TAG";

    private FragmentManager fragmentManager;

    public DialogManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showTransparentPleaseWaitDialog() {
        showPleaseWaitDialog(R.style.transparent_dialog);
    }

    public void showWhiteBackgroundPleaseWaitDialog() {
        showPleaseWaitDialog(R.style.white_bg_dialog);
    }

    /**
     * The old fragment is removed in the same transaction that adds the new one, so at most one
     * please-wait dialog stays attached; show(ft, tag) commits that transaction.
     */
    private void showPleaseWaitDialog(@StyleRes int style) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(PLEASE_WAIT_DIALOG_TAG);
        if (fragment != null) {
            ft.remove(fragment);
        }
        PleaseWaitDialogFragment.newInstance(style).show(ft, PLEASE_WAIT_DIALOG_TAG);

    }

    /**
     * dismissAllowingStateLoss lets this run after the activity's state has been saved; when no
     * dialog with the tag exists, nothing happens.
     */
    public void cancelPleaseWaitDialog() {
        PleaseWaitDialogFragment pleaseWaitDialogFragment = (PleaseWaitDialogFragment) fragmentManager.findFragmentByTag(PLEASE_WAIT_DIALOG_TAG);
        if (pleaseWaitDialogFragment != null) {
            pleaseWaitDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Same remove-then-show pattern as the please-wait dialog, with paymentData passed to the
     * dialog's factory.
     */
    public void showCreditCardProcessDialog(String[] paymentData) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(CREDIT_CARD_PROCESS_DIALOG_TAG);
        if (fragment != null) {
            ft.remove(fragment);
        }
        CreditCardProcessDialog.newInstance(paymentData).show(ft, CREDIT_CARD_PROCESS_DIALOG_TAG);

    }

    public void cancelCreditCardProcessDialog() {
        CreditCardProcessDialog creditCardProcessDialog = (CreditCardProcessDialog) fragmentManager.findFragmentByTag(CREDIT_CARD_PROCESS_DIALOG_TAG);
        if (creditCardProcessDialog != null) {
            creditCardProcessDialog.dismissAllowingStateLoss();
        }
    }


    /**
     * Shows something only for a FragmentActivity; for any other context type, nothing is shown.
     */
    public static void showNoInternetDialog(Context context, String defaultErrorMessage) {
        if (context instanceof FragmentActivity) {
            DialogUtil.showNoInternetDialog((FragmentActivity) context, null);
        }
    }

    public static void showErrorDialog(Context context, String errorMessage) {
        if (context instanceof FragmentActivity) {
            DialogUtil.showErrorDialog((FragmentActivity) context, errorMessage, null);
        }
    }

    /**
     * Precondition: a non-null context must be an Activity, because the cast throws
     * ClassCastException otherwise. A null response shows nothing.
     */
    public static void showErrorDialog(Context context, BaseResponse response) {
        if (context != null && !((Activity) context).isFinishing()) {
            if (response != null) {
                showRetryErrorDialog(context, response, null);
            }
        }
    }

    public static void showRetryErrorDialog(Context context, BaseResponse response, DialogInterface.OnClickListener clickListener) {
        if (response != null) {
            showRetryErrorDialog(context, response.getResponse(), clickListener);
        }
    }


    /**
     * The OK button is always present, and Retry is added only when a listener is given. Both
     * buttons share that listener, so it must check the button argument to tell them apart.
     */
    public static void showRetryErrorDialog(Context context, String errorMessage, DialogInterface.OnClickListener listener) {
        if (context != null && !((Activity) context).isFinishing()) {

            AlertDialog dialog = new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                    .setTitle(R.string.common_error_msg_title)
                    .setMessage(errorMessage)
                    .setNegativeButton(R.string.common_ok, listener)
                    .create();

            if (listener != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.common_retry), listener);
            }

            dialog.show();
        }
    }

    /**
     * Turns the response into display text through UIUtils before building the dialog.
     */
    public static void showSpecificErrorDialog(final Context context, BaseResponse errorMessage, String description) {
        if (context == null) {
            return;
        }
        showSpecificErrorDialog(context, UIUtils.getFormattedErrorMessage(context, errorMessage), description);
    }

    public static void showSpecificErrorDialog(final Context context, final String errorMessage, String description) {
        showSpecificErrorDialog(context, errorMessage, description, null);
    }

    /**
     * Shows the error layout with a Cancel and a contact-support button. Either button calls
     * onDismissListener itself and then clears it before dismissing, so the listener runs once
     * rather than twice.
     */
    public static void showSpecificErrorDialog(final Context context, final String errorMessage, String description, DialogInterface.OnDismissListener onDismissListener) {
        if (context == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialogbox_error, null, false);
        TextView msg = (TextView) view.findViewById(R.id.error_message);
        TextView desc = (TextView) view.findViewById(R.id.desc);

        // Empty or null texts leave whatever text the layout already contains.
        if (!TextUtils.isEmpty(errorMessage)) {
            msg.setText(errorMessage);
        }

        if (!TextUtils.isEmpty(description)) {
            desc.setText(description);
        }

        view.findViewById(R.id.specific_layout).setVisibility(View.VISIBLE);
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The support button first calls showRequest with the dialog's context,
                        // then runs the same dismiss steps as Cancel.
                        Zendesk.showRequest(context);
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(dialog);
                            ((Dialog) dialog).setOnDismissListener(null);
                        }
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(dialog);
                            ((Dialog) dialog).setOnDismissListener(null);
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };

        Dialog dialog = new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                .setTitle(R.string.common_error_msg_title)
                .setView(view)
                .setNegativeButton(context.getResources().getString(R.string.common_cancel), clickListener)
                .setPositiveButton(R.string.common_contact_support, clickListener)
                .create();

        // The listener is also attached to the dialog, so closing it with the back key still
        // notifies the caller.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        // Touching outside does not close the dialog; only the buttons or back can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Shows the toast only when PublicUtil.isOnline reports no connection; otherwise nothing is
     * shown.
     */
    public static void showNoInternetDetectedToast(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (!PublicUtil.isOnline(activity)) {
                Toast.makeText(activity, R.string.common_no_internet_msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The confirm button opens the system app-details settings screen for this package, where the
     * user can grant the named permission.
     */
    public static void showTurnOnPermissionHintDialog(final FragmentActivity activity, String permissionName) {
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.dialog_msg_turn_on_permission_title)
                .setDescriptionString(activity.getString(R.string.dialog_msg_turn_on_permission_hint, permissionName))
                .setPositiveButtonText(R.string.dialog_label_go_settings)
                .setDismissText(R.string.common_not_now)
                .setActionListener(new ButtonListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .build(activity.getSupportFragmentManager(), null);
    }


    /**
     * The dialog closes through its own button, or through the usual cancel by back key or an
     * outside touch, which this code does not disable.
     */
    public static void showReferralSuccessDialog(final Activity activity) {
        if (!activity.isFinishing()) {

            LayoutReferralSuccessBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_referral_success, null, false);

            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog)
                    .setView(binding.getRoot())
                    .create();

            binding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }

    /**
     * selectedItem is the index checked at first, and -1 checks none. Picking an item does not
     * close the dialog, so the listener must dismiss it if needed.
     */
    public static void showSingleChoiceDialog(Context context, String title, CharSequence[] charSequences, int selectedItem, DialogInterface.OnClickListener onClickListener) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                .setTitle(title)
                .setSingleChoiceItems(charSequences, selectedItem, onClickListener)
                .create()
                .show();
    }

    /**
     * Picking an item closes the dialog after the listener runs; the Cancel button has no listener
     * and only closes it.
     */
    public static void showListDialog(Context context, String title, CharSequence[] charSequences, DialogInterface.OnClickListener onClickListener) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                .setTitle(title)
                .setItems(charSequences, onClickListener)
                .setNegativeButton(R.string.common_cancel, null)
                .create()
                .show();
    }

    /**
     * Confirming closes the activity. Finishing is checked again inside the listener because the
     * click can come after the activity has started closing.
     */
    public static void showVerificationMailSentDialog(final FragmentActivity activity, String email) {
        if (activity != null && !activity.isFinishing()) {
            ButtonListener actionListener = new ButtonListener() {
                @Override
                public void onConfirmClick() {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            };

            ImageDialogFragment.getBuilder()
                    .setDescriptionString(AppContextKt.getString(R.string.verify_email_desc) + " " + email)
                    .setPositiveButtonText(R.string.verify_email_yes_btn)
                    .setActionListener(actionListener)
                    .build(activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * isConfirmToFinish decides whether confirming also finishes the activity; otherwise the
     * button only closes the dialog.
     */
    public static void showVerificationSmsSentDialog(final FragmentActivity activity, final boolean isConfirmToFinish) {
        if (activity != null && !activity.isFinishing()) {
            ButtonListener actionListener = new ButtonListener() {
                @Override
                public void onConfirmClick() {
                    if (isConfirmToFinish) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            };

            ImageDialogFragment.getBuilder()
                    .setDescription(R.string.msg_sms_sent)
                    .setPositiveButtonText(R.string.verify_email_yes_btn)
                    .setActionListener(actionListener)
                    .build(activity.getSupportFragmentManager(), null);
        }
    }
}
