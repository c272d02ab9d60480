/*
 * Shows hint popups anchored to a view, each gated by its own DevicePref flag, and shows nothing
 * for a null view or question. Of all these, only the tutor end-session tooltip sets its flag,
 * when that tooltip is clicked; the others only read theirs.
 */
package app.ui3;

import android.view.View;

import co.gallara.datamodel.model.question.chat.Question;

import app.config2.DevicePref;

import app.ui2.AndroidUiKt;

import app.resources.StringResourceIds;

import co.drasalix.gallara.view.ToolTipPopup;

public class TooltipHelper {

    /**
     * Click handler for the tutor end-session tooltip. Setting the flag makes later calls to
     * showTutorEndSessionToolTipIfPossible show nothing.
     */
    private static void dismissTutorEndSessionTooltip(View view) {
        DevicePref.INSTANCE.setHideToolTipTutorEndSession(true);
    }

    public static void showQzBookmarkToolTipIfPossible(View view) {
        if (view == null) {
            return;
        }

        if (!DevicePref.INSTANCE.getHideToolTipQzBookmark()) {
            // The only tooltip here given an explicit duration, 8000 ms.
            new ToolTipPopup(1)
                    .setText(StringResourceIds.qz_assessment_test_hint)
                    .setDuration(8000L)
                    .show(view);
        }
    }

    public static void showStudentEndSessionToolTipIfPossible(View view) {
        if (view == null) {
            return;
        }
        // The popup width is capped at 280 dp, converted to pixels.
        if (!DevicePref.INSTANCE.getHideToolTipStudentEndSession()) {
            new ToolTipPopup(2)
                    .setText(StringResourceIds.chatroom_menu_tooltip)
                    .setMaxWidth(AndroidUiKt.dp(280))
                    .show(view);
        }
    }

    public static void showTutorAssignedToYouToolTipIfPossible(Question question, View view) {
        // The question is only checked for null; its content does not change the tooltip.
        if (question == null || view == null) {
            return;
        }
        if (!DevicePref.INSTANCE.getHideToolTipAssignedToYou()) {
            new ToolTipPopup(2)
                    .setText(StringResourceIds.new_list_session_assign_tooltip)
                    .show(view);
        }
    }

    public static void showTutorEndSessionToolTipIfPossible(View view) {
        if (view == null) {
            return;
        }

        if (!DevicePref.INSTANCE.getHideToolTipTutorEndSession()) {
            new ToolTipPopup(2)
                    .setText(StringResourceIds.tutor_tutorial_framework_changestage)
                    .setClickListener(TooltipHelper::dismissTutorEndSessionTooltip)
                    .show(view);
        }
    }

    public static void showTutorEndWaitingToolTipIfPossible(View view) {
        if (view == null) {
            return;
        }
        if (!DevicePref.INSTANCE.getHideToolTipTutorEndWaiting()) {
            // Passes an already resolved string, while the other tooltips pass a resource id.
            new ToolTipPopup(1)
                    .setText(AppContextKt.getString(StringResourceIds.match_hint2))
                    .show(view);
        }
    }
}
