/*
 * A DialogFragment base whose setUserVisibleHint override only passes the call on to its parent.
 */
package co.drasalix.gallara.fragment;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
