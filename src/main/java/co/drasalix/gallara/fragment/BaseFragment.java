/*
 * Gives fragments two lifetimes of local broadcast listening. Events registered through
 * registerEvent are dropped at every onPause, and those registered through registerOnCreateEvent
 * are dropped at onDestroy. Subclasses register inside the registerReceivers hook, which onResume
 * calls, and the registerCreateReceivers hook, which onCreate calls. They handle every matching
 * broadcast in onReceive.
 */
package co.drasalix.gallara.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.drasalix.gallara.application.App;

public class BaseFragment extends Fragment {
    private FragmentReceiver mOnResumeReceiver;
    private FragmentReceiver mOnCreateReceiver;

    /**
     * An inner class, so each receiver forwards to the fragment that owns it.
     */
    public class FragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceive(context, intent);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        trackScreenOnViewCreated();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCreateReceivers();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering the shared receiver drops all of its resume-time filters, so
        // registerReceivers must add them again at each onResume.
        unregisterReceivers();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the create-time receivers stop before the fragment is
        // torn down.
        unregisterReceiversAtDestroy();
        super.onDestroy();
    }

    protected void onReceive(Context context, Intent intent) {
    }

    protected void registerReceivers() {
    }

    protected void registerCreateReceivers() {
    }

    protected void trackScreenOnViewCreated() {

    }

    private void unregisterReceivers() {
        if (mOnResumeReceiver != null) {
            LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(mOnResumeReceiver);
        }
    }

    private void unregisterReceiversAtDestroy() {
        if(mOnCreateReceiver != null) {
            LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(mOnCreateReceiver);
        }
    }

    /**
     * One receiver object serves all resume-time events. Calling this twice with the same event
     * adds a second registration of it.
     */
    protected final void registerEvent(String Event) {
        if (mOnResumeReceiver == null) {
            mOnResumeReceiver = new FragmentReceiver();
        }
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mOnResumeReceiver, new IntentFilter(Event));
    }

    protected final void registerOnCreateEvent(String Event) {
        if (mOnCreateReceiver == null) {
            mOnCreateReceiver = new FragmentReceiver();
        }
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mOnCreateReceiver, new IntentFilter(Event));
    }
}
