/*
 * Presents a trophy's details in a bottom sheet and acts on its call-to-action button. newInstance
 * puts the Trophy into arguments. onCreateView binds the trophy and this fragment into the layout,
 * tints the progress bar green when the trophy is completed, and records screen views. onViewClick
 * turns the call to action into a BranchTarget, adds tracking extras by page, hands off to
 * RedirectManager, dismisses the sheet and logs the click.
 */
package co.drasalix.gallara.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.databinding.FragmentTrophyDetailBinding;
import co.drasalix.gallara.feature.qa.asking.QuestionAskingEvent;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.drasalix.gallara.tracking.PurchaseSourceEvent;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.RedirectManager;
import co.gallara.datamodel.model.basic.BranchTarget;
import co.gallara.datamodel.model.trophy.Trophy;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class TrophyDetailFragment extends BaseBottomSheetDialogFragment {

  private FragmentTrophyDetailBinding mBinding;
  /**
   * Passed to the layout binding and cancelled when the view is destroyed, if set.
   */
  private CountDownTimer mTimer;

  public static TrophyDetailFragment newInstance(Trophy trophy) {
    TrophyDetailFragment fragment = new TrophyDetailFragment();
    Bundle args = new Bundle();

    args.putParcelable("DATA_PARCELABLE", trophy);
    fragment.setArguments(args);

    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    // create listener to apply on "show" event
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dia) {
        final BottomSheetDialog d = (BottomSheetDialog) dia;
        // R here is the Material library's, so design_bottom_sheet is its container id. App
        // resources in this file use the full co.drasalix.gallara.R name.
        FrameLayout sheet = d.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) return;
        // transparent background for the bottom sheet
        sheet.setBackgroundResource(android.R.color.transparent);
      }
    });
    // return the created dialog
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, co.drasalix.gallara.R.layout.fragment_trophy_detail, null, false);
    // Gives the layout this fragment, so its click handlers can reach onViewClick.
    mBinding.setFragment(this);

    Trophy trophy = getArguments().getParcelable("DATA_PARCELABLE");
    mBinding.setTrophy(trophy);
    mBinding.setTimer(mTimer);

    if (trophy != null && trophy.isCompleted()) {
      mBinding.progress.getProgressDrawable().setColorFilter(ContextCompat.getColor(App.getContext(), co.drasalix.gallara.R.color.green100), PorterDuff.Mode.SRC_IN);
    }
    // The screen name is formatted with the trophy id, and the same name goes to both trackers.
    TrackingEvent.trackScreen(getString(co.drasalix.gallara.R.string.screen_trophy_detail, String.valueOf(trophy.getId())));
    LeanplumEvent.trackState(getString(co.drasalix.gallara.R.string.screen_trophy_detail, String.valueOf(trophy.getId())));

    return mBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (mTimer != null) {
      mTimer.cancel();
    }
  }

  public void onViewClick(View view) {
    int viewId = view.getId();
    // Only the call-to-action button and the root layout react; other views do nothing. A tap on
    // the root layout just closes the sheet.
    if (viewId == co.drasalix.gallara.R.id.callToActionButton) {
      Bundle extras = new Bundle();

      Trophy trophy = mBinding.getTrophy();
      if (trophy != null) {

        // The page of this target chooses the extras below. Pages with no case add nothing but
        // still redirect.
        BranchTarget branchTarget = BranchTarget.Companion.fromValue(mBinding.getTrophy().getCallToAction());

        switch(branchTarget.getPage()) {
          case REFERRAL_PAGE:
          case REDEEM_PAGE:
            extras.putBoolean("TRACKING_IS_ASK_FROM_TROPHY", true);
            break;
          case PURCHASE_TOKEN_PAGE:
          case PACKAGES_LIST:
            PurchaseSourceEvent.getInstance().onClick("PURCHASE_FROM_TROPHY_SUBSCRIPTION");
            break;
          case QA:
            // For QA targets, only trophy id 16 also marks the ask as coming from a trophy. Every
            // QA target records a trophy_<id> asking source.
            if (trophy.getId() == 16) {
              extras.putBoolean("TRACKING_IS_ASK_FROM_TROPHY", true);
            }
            QuestionAskingEvent.getInstance().onClick("trophy_" + trophy.getId());
            break;
        }

        // The redirection flag is set from the target before handleRedirection runs with the
        // extras built above.
        RedirectManager.setRedirectionFlag(branchTarget);
        RedirectManager.handleRedirection((BaseActivity) getActivity(), extras);

        dismiss();

        new TrackingEvent.Builder(App.getContext())
                .setCategory(co.drasalix.gallara.R.string.category_trophy)
                .setAction(co.drasalix.gallara.R.string.action_trophy_click_cta)
                .setLabel(String.valueOf(trophy.getId()))
                .build().track();
      }
    } else if (viewId == co.drasalix.gallara.R.id.rootLayout) {
      dismiss();
    }
  }
}
