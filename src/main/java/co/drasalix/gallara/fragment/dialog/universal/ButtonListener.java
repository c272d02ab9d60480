/*
 * A parcelable callback base for the universal image dialogs that does nothing by default. Each
 * click and lifecycle hook is an empty method that a subclass overrides to react. It has no
 * fields, so it writes nothing to a parcel and reads nothing back.
 */
package co.drasalix.gallara.fragment.dialog.universal;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonListener implements Parcelable {
    public static final Creator<ButtonListener> CREATOR = new Creator<ButtonListener>() {
        @Override
        public ButtonListener createFromParcel(Parcel in) {
            return new ButtonListener(in);
        }

        @Override
        public ButtonListener[] newArray(int size) {
            return new ButtonListener[size];
        }
    };

    protected ButtonListener(Parcel in) {
    }

    protected ButtonListener() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public void onConfirmClick() {
    }

    public void onNegativeClick() {
    }

    public void onNeutralClick() {
    }

    public void onDismissClick() {
    }

    public void onCancel() {
    }

    public void onDialogDismiss() {
    }
}
