/*
 * Shows tooltips anchored to views and remembers which ones were already shown. The quiz tooltip
 * is limited by an in-memory flag, so it appears at most once per process. The other tooltips are
 * tracked by key in PrefManager. Most of them mark their key before showing, but the until-tapped
 * variant marks it only when the tooltip is clicked.
 */
package co.drasalix.gallara.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import co.drasalix.gallara.R;
import app.base.BaseActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.view.ToolTip;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.question.chat.Question;

public class ToolTipUtil {

	private static boolean sIsExamTooltipDisplayed = false;

	/**
	 * Checks the cheap conditions first, then posts to the view's queue. The flag is checked again
	 * inside the post because several posts may be queued before the first one sets it. Nothing is
	 * shown unless the context is a foreground BaseActivity.
	 */
	public static void showGarvaNixToolTipIfPossible(final View view, final View.OnClickListener clickListener) {

		boolean _shouldShow =  !sIsExamTooltipDisplayed
				&& PrefManager.getIsQuizEnabled(App.getContext())
				&& PrefManager.getShowGarvaNixTooltip(App.getContext());

		if (_shouldShow) {
			view.post(()-> {
				Context context = view.getContext();

				if (context == null || sIsExamTooltipDisplayed)
					return;

				if (context instanceof BaseActivity && ((BaseActivity) context).isForeground()) {
					// 1: shown above the anchor
					new ToolTip.Builder(1)
							.setText(R.string.tooltip_garvanix_beta)
							.setClickListener(clickListener)
							.setDuration(8000)
							.show(view);

					// Set only after a show attempt, so a post that found the activity in the
					// background leaves a later call free to try again.
					sIsExamTooltipDisplayed = true;
				}
			});
		}
	}

	public static void showTutorAssignedToYouToolTipIfPossible(Question question, View anchorView) {

		if (question == null || anchorView == null)
			return;

		if (!PrefManager.hasToolTipShown(App.getContext(), "TOOL_TIP_ASSIGENED_TO_YOU")) {
			// The key is marked before showing, so the tooltip counts as shown even if it never
			// appears; no duration is set here.
			PrefManager.setToolTipShown(App.getContext(), "TOOL_TIP_ASSIGENED_TO_YOU");

			// 2: shown below the anchor
			new ToolTip.Builder(2)
					.setText(R.string.new_list_session_assign_tooltip)
					.show(anchorView);
		}
	}

	public static void showBelowToolTipIfPossible(String toolTipKey, @StringRes int textId, View anchor) {
		// The string is resolved with the application context before delegating; the keyed
		// once-only rule lives in the private overload.
		showBelowToolTipIfPossible(toolTipKey, App.getContext().getResources().getString(textId), anchor);
	}

	private static void showBelowToolTipIfPossible(String toolTipKey, String text, View anchor) {
		if (!PrefManager.hasToolTipShown(App.getContext(), toolTipKey)) {
			PrefManager.setToolTipShown(App.getContext(), toolTipKey);
			new ToolTip.Builder(2)
					.setText(text)
					.setDuration(8000)
					.show(anchor);
		}
	}

	public static void showAboveToolTipIfPossible(String toolTipKey, @StringRes int textId, View anchor) {
		showAboveToolTipIfPossible(toolTipKey, App.getContext().getResources().getString(textId), anchor);
	}

	private static void showAboveToolTipIfPossible(String toolTipKey, String text, View anchor) {
		if (!PrefManager.hasToolTipShown(App.getContext(), toolTipKey)) {
			PrefManager.setToolTipShown(App.getContext(), toolTipKey);
			new ToolTip.Builder(1)
					.setText(text)
					.setDuration(8000)
					.show(anchor);
		}
	}

    public static void showBelowToolTipUntilTapped(String toolTipKey, @StringRes int textId, View anchor) {
        showBelowToolTipUntilTapped(toolTipKey, App.getContext().getResources().getString(textId), anchor);
    }

	private static void showBelowToolTipUntilTapped(String toolTipKey, String text, View anchor) {
		if (!PrefManager.hasToolTipShown(App.getContext(), toolTipKey)) {
			// The key is saved only in the click listener, so the tooltip appears again on every
			// call until the user taps it.
			new ToolTip.Builder(2)
					.setText(text)
					.setClickListener((view) -> PrefManager.setToolTipShown(App.getContext(), toolTipKey))
					.show(anchor);
		}
	}
}
