package co.drasalix.gallara.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import co.drasalix.gallara.R;

/**
 * A plain activity holding one of the app's fragments, for fragments whose own host is a screen
 * of another part (the student main) or that nothing in the running app hosts.
 */
public class FragmentHost extends AppCompatActivity {
    private static final String FRAGMENT = "fragment";

    public static Intent intent(Context context, Class<? extends Fragment> fragment, Bundle args) {
        return new Intent(context, FragmentHost.class).putExtra(FRAGMENT, fragment.getName()).putExtra("args", args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.container);
        setContentView(content);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }
}
