/*
 * Plays a short success animation in a full-screen dialog and then closes itself. onCreateView
 * schedules two delayed tasks on the main thread. After 100 ms a 500 ms circle is drawn, and when
 * it ends a 300 ms check mark follows. At 2000 ms the dialog dismisses itself. While the dialog is
 * resumed the host window's status bar is black, and onPause sets it to the text40 colour.
 */
package co.drasalix.gallara.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentSelectTopicSuccessBinding;
import co.drasalix.gallara.util.AnimationUtil;
import co.drasalix.gallara.util.Version;

public class SelectTopicSuccessFragment extends BaseDialogFragment {

  public static SelectTopicSuccessFragment newInstance() {
    SelectTopicSuccessFragment fragment = new SelectTopicSuccessFragment();
    // The style has to be set before the dialog is created, which is why it happens in the
    // factory.
    fragment.setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenFragment);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    FragmentSelectTopicSuccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_topic_success, container, false);
    Handler handler = new Handler();

    handler.postDelayed(() -> AnimationUtil.drawCircleAnimation(binding.imageViewCircle, ContextCompat.getColor(getContext(), R.color.blue100), 500, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        //start check animation
        AnimationUtil.drawCheckAnimation(binding.imageViewCheck, -1, 300, null);
      }
    }), 100);

    handler.postDelayed(() -> {
      // This task can fire after the fragment is detached or while the activity is closing.
      // dismissAllowingStateLoss also avoids a failure if state has already been saved.
      if (isAdded() && !getActivity().isFinishing()) {
        dismissAllowingStateLoss();
      }
    }, 2000);

    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
//     black status bar
    if (Version.isAndroid5AndAbove()) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getActivity().getWindow().setStatusBarColor(Color.BLACK);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
//     restore status bar color
    if (Version.isAndroid5AndAbove()) {
      int color = ContextCompat.getColor(getContext(), R.color.text40);
      getActivity().getWindow().setStatusBarColor(color);
    }
  }
}
