/*
 * Hosts one full-screen overlay fragment chosen by the Intent action: a ripple reminder centred on
 * coordinates from the extras, or a new-trophy alert. The action also picks a translucent window
 * background colour, and leaving uses a quick fade.
 */
package co.drasalix.gallara.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.NewTrophyAlertFragment;
import co.drasalix.gallara.fragment.RippleViewFragment;

public class TransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Actions other than these two keep the default background, and since getFragment returns
        // null for them, no fragment is shown.
        switch (getIntent().getAction()) {
            case "ACTION_VIEW_RIPPLE_REMINDER":
                getWindow().setBackgroundDrawableResource(R.color.text100_alpha85);
                break;
            case "ACTION_VIEW_NEW_TROPHY":
                getWindow().setBackgroundDrawableResource(R.color.black_alpha70);
                break;
        }
        Fragment fragment = getFragment(getIntent().getAction());
        if (fragment != null) {
            // The fragment replaces the window content directly, with no layout inflated first.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    protected Fragment getFragment(String action) {
        switch (action) {
            case "ACTION_VIEW_RIPPLE_REMINDER":
                // Missing coordinate extras put the ripple centre at 0, 0.
                int x = getIntent().getIntExtra("RIPPLE_CENTER_X",0);
                int y = getIntent().getIntExtra("RIPPLE_CENTER_Y",0);

                return RippleViewFragment.newInstance(x, y);
            case "ACTION_VIEW_NEW_TROPHY":
                return NewTrophyAlertFragment.newInstance();
        }
        return null;
    }

    protected boolean isActionBarNeeded() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation for the screen below; this overlay fades out quickly.
        overridePendingTransition(0, R.anim.fast_fade_out);
    }
}
