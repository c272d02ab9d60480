/*
 * Shows an animated ripple placed over a screen point given in pixels, with a button that goes
 * back. newInstance stores the point in arguments. onViewCreated reads it, turns it into a
 * translation of the ripple view and starts the animation, and onDestroy stops it.
 */
package co.drasalix.gallara.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentRippleProfileViewBinding;
import co.drasalix.gallara.util.UIUtils;

public class RippleViewFragment extends BaseFragment {
  private static final String RIPPLE_CENTER_X = "RIPPLE_CENTER_X";
  private static final String RIPPLE_CENTER_Y = "RIPPLE_CENTER_Y";

  private FragmentRippleProfileViewBinding mBinding;

  public static RippleViewFragment newInstance(int centerX, int centerY) {
    Bundle args = new Bundle();
    RippleViewFragment fragment = new RippleViewFragment();

    args.putInt(RIPPLE_CENTER_X, centerX);
    args.putInt(RIPPLE_CENTER_Y, centerY);
    fragment.setArguments(args);

    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = FragmentRippleProfileViewBinding.inflate(inflater, container, false);
    return mBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    setupRippleContent();
    setupGotIt();
  }

  private void setupRippleContent() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      float avatarSize = getResources().getDimension(R.dimen.navigation_avatar_size);
      float rippleRadius = avatarSize / 2;

      int centerX = bundle.getInt(RIPPLE_CENTER_X);
      int centerY = bundle.getInt(RIPPLE_CENTER_Y);

      // Subtracting half the screen size turns the absolute point into an offset from the screen
      // centre, and the radius then shifts it. Example: width 1080, height 1920, avatar 80 px
      // (radius 40), point (100, 200) gives X = 100 - 540 + 40 = -400 and Y = 200 - 960 + 20 =
      // -740.
      float rippleCenterX = centerX - UIUtils.getScreenWidthPx(getContext())/2 + rippleRadius;
      float rippleCenterY = centerY - UIUtils.getScreenHeightPx(getContext())/2 + rippleRadius/2;

      mBinding.rippleContent.setTranslationX(rippleCenterX);
      mBinding.rippleContent.setTranslationY(rippleCenterY);
    }

    // Runs even without arguments, leaving the ripple untranslated.
    mBinding.rippleContent.startRippleAnimation();
  }

  private void setupGotIt() {
    mBinding.gotIt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Goes through the activity's own back handling instead of removing the fragment directly.
        getActivity().onBackPressed();
      }
    });
  }

  @Override
  public void onDestroy() {
    mBinding.rippleContent.stopRippleAnimation();
    super.onDestroy();
  }
}
