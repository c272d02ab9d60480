/*
 * Holds one pending navigation target in static fields and turns it into a screen change when an
 * activity asks, based on the user's role. Callers store the target with setRedirectionFlag,
 * adding a question id or share text where needed, then call handleRedirection from a
 * BaseActivity. The student and tutor branches start activities, switch the main screen's page,
 * show dialogs or start async loads, and then clear the target. Question-room and single-plan
 * targets finish in callbacks that run after the target has already been cleared. All state is
 * class-wide, so it is shared by every activity.
 */
package co.drasalix.gallara.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.drasalix.gallara.R;
import app.base.BaseActivity;
import co.drasalix.gallara.activity.EditProfileActivity;
import co.drasalix.gallara.activity.MainActivity;
import co.drasalix.gallara.activity.RedeemActivity;
import co.drasalix.gallara.activity.ReferralActivity;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.main.tutor.TutorMainActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.bank.BankInfoActivity;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback;
import co.drasalix.gallara.feature.inappbrowser.ContentEvent;
import co.drasalix.gallara.feature.onboarding.selectGrade.ProfileSelectSchoolActivity;
import co.drasalix.gallara.feature.payment.billinghistory.BillingHistoryPageActivity;
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity;
import app.payment.helper.PurchaseRepository;
import co.drasalix.gallara.feature.profile.EditPhoneActivity;
import co.drasalix.gallara.feature.profile.HomeTutorProfileFragment;
import co.drasalix.gallara.feature.tutorprofile.TutorProfileEvent;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.tracking.PurchaseSourceEvent;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.basic.BranchTarget;
import co.gallara.datamodel.model.question.chat.Question;
import co.gallara.datamodel.model.transaction.student.Plan;

import org.jetbrains.annotations.Nullable;

public class RedirectManager {

	/**
	 * The pending target; null means there is nothing to do. Only the dispatch methods clear it,
	 * because the setter ignores null.
	 */
	private static BranchTarget sTargetFlag;
	/**
	 * Question id that a QUESTIONROOM target fetches; -1 means none. It goes back to -1 only after
	 * a question room actually opens.
	 */
	private static int sTargetQuestionId = -1;
	/**
	 * The question room currently open, kept apart from the target id; -1 when no room is open.
	 */
	private static int sCurrentQuestionId = -1;
	/**
	 * Text for a SHARE target; shareContent uses it for one share and then nulls it.
	 */
	private static String sShareMessage;

	public static void setRedirectionFlag(BranchTarget flag) {
		if (flag != null) {
			sTargetFlag = flag;
		}
	}

	public static boolean hasTarget() {
		return sTargetFlag != null;
	}

	public static void setRedirectQuestionId(int id) {
		sTargetQuestionId = id;
	}

	public static void enterQuestionRoom(int id) {
		sCurrentQuestionId = id;
	}

	public static void leaveQuestionRoom() {
		sCurrentQuestionId = -1;
	}

	public static int getCurrentQuestionRoomId() {
		return sCurrentQuestionId;
	}

	public static void setShareMessage(String msg) {
		sShareMessage = msg;
	}

	public static void handleRedirection(BaseActivity activity) {
        handleRedirection(activity, new Bundle());
    }

	/**
	 * Does nothing when no target is stored. In explore mode, or for a role other than STUDENT and
	 * TUTOR, it returns without clearing the target, so a later call can still dispatch it.
	 */
	public static void handleRedirection(BaseActivity activity, Bundle extra) {
		if (sTargetFlag != null) {

			if (Explore.isExploreModeOn())
				return;

			switch (PrefManager.getRole(App.getContext())) {
				case STUDENT:
					redirectStudent(activity, sTargetFlag, extra);
					break;

				case TUTOR:
					redirectTutor(activity, sTargetFlag, extra);
					break;
			}
		}
	}

	/**
	 * Maps the target page to one action and then clears the target. A NumberFormatException from
	 * parsing a non-numeric path is swallowed, and the target is still cleared. The cases that
	 * return early because a feature is hidden skip that clearing, so their target stays pending.
	 */
	private static void redirectStudent(BaseActivity activity, BranchTarget flag, Bundle extra) {
		Intent intent;

		try {
			switch (flag.getPage()) {
				case REFERRAL_PAGE:

                    if (PrefManager.isHideReferral(App.getContext())) {
                        return;
                    }

					intent = new Intent(activity, ReferralActivity.class);
					intent.putExtras(extra);
					activity.startActivity(intent);
					break;
				case REDEEM_PAGE:
                    if (PrefManager.isHideReferral(App.getContext())) {
                        return;
                    }

					intent = new Intent(activity, RedeemActivity.class);
					intent.putExtras(extra);
					activity.startActivity(intent);
					break;
				case PACKAGES_LIST:
					if (PrefManager.isHidePayment(App.getContext())) {
						return;
					}
					// The purchase source is recorded before the screen opens; extra is not passed
					// to this intent.
					PurchaseSourceEvent.getInstance().onClick("PURCHASE_FROM_QUESTION_GETHELP");
					intent = new Intent(activity, SingleFragmentActivity.class);
					intent.setAction("ACTION_VIEW_PURCHASE");
					intent.putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true);
					activity.startActivity(intent);
					break;
				case PURCHASE_TOKEN_PAGE:
					if (PrefManager.isHidePayment(App.getContext())) {
						return;
					}
					intent = new Intent(activity, SingleFragmentActivity.class);
					intent.setAction("ACTION_VIEW_TOKEN");
					intent.putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true);
					activity.startActivity(intent);
					break;
                case TROPHY:
                    if (PrefManager.isHideTrophy(App.getContext())) {
                        return;
                    }
                    intent = new Intent(activity, SingleFragmentActivity.class);
                    intent.setAction("ACTION_VIEW_TROPHY");
                    intent.putExtra("STRING_ACTION_BAR_TEXT", activity.getString(R.string.gamification_trophy_tab));
                    activity.startActivity(intent);
					break;
				case QUESTIONROOM:
					// Asynchronous: the room opens from ActivityCallback when the question
					// arrives, after this method has already cleared the target.
					ApiCaller.getInstance(activity).getSingleQuestionById(sTargetQuestionId, new ActivityCallback(activity));
					break;
                case EXAM_COACH:
                case TODAY_PRACTICE:
                    if (PrefManager.isHideQZContent(App.getContext())) {
                        return;
                    }
                    // fall through: shown as a page of the main screen
				case ONGOING_QUESTION:
				case COMPLETED_QUESTION:
				case HOME:
                case HOME_ACADEMY:
				case HOME_QZ:
				case HOME_SELECT_TUTOR:
				case HOME_IAB:
				case UPCOMING_LIVE:
					// When the current activity is already MainActivity, only the selected page
					// changes. Otherwise a new MainActivity starts and receives the page in
					// DATA_SERIALIZABLE.
					if (activity instanceof MainActivity) {
						((MainActivity) activity).setSelect(flag.getPage());
					} else {
						intent = new Intent(activity, MainActivity.class);
						intent.putExtra("DATA_SERIALIZABLE", flag.getPage());
						intent.putExtras(extra);
						activity.startActivity(intent);
					}
					break;
				case QA:
					if (PublicUtil.isOnline(activity))
						AskUtil.startAskingQuestion(activity);
					else
						DialogManager.showNoInternetDetectedToast(activity);
					break;
				case BANNER:
					PublicUtil.openInAppBrowserWithBanner(activity, flag.getPage().getBundle());
					// The bundle is dropped after use so the same page object cannot open it
					// again. sendOnAppOpeningTrackingIfAny reads this bundle, so it has to run
					// before handleRedirection.
					flag.getPage().setBundle(null);
					break;
				case WEB_VIEW:
					handleWebViewTarget(activity, flag);
					break;
				case PROFILE:
					intent = new Intent(activity, EditProfileActivity.class);
					intent.putExtras(extra);
					activity.startActivity(intent);
					break;
				case GRADE_LEVEL:
					intent = new Intent(activity, ProfileSelectSchoolActivity.class);
					activity.startActivity(intent);
					break;
				case NOTIFICATION_CENTER:
					intent = new Intent(activity, SingleFragmentActivity.class);
					intent.setAction("ACTION_VIEW_INBOX_MESSAGE");
					activity.startActivity(intent);
					break;
				case TUTOR_PROFILE:
					if (flag.getPage().getBundle() != null) {
						String path = flag.getPage().getBundle().getString("path");
						if (path != null) {
							// Trimming lets a path such as " 42" parse to 42. A non-numeric path
							// throws NumberFormatException, which is caught below, so neither the
							// profile nor the event happens.
							PublicUtil.goToProfile(activity, Integer.valueOf(path.trim()));
							TutorProfileEvent.sendRetentionOpenTutorEvent(path);
						}
					}
					break;
				case TUTOR_PROFILE_ASK:
					if (flag.getPage().getBundle() != null) {
						String path = flag.getPage().getBundle().getString("path");
						if (path != null) {
							HomeTutorProfileFragment.newInstance(Integer.valueOf(path.trim())).show(activity.getSupportFragmentManager(), null);
							TutorProfileEvent.sendRetentionOpenTutorAskEvent(path);
						}
					}
					break;
				case SHARE:
					shareContent(activity);
					break;
				case VERIFY_PHONE:
					intent = new Intent(activity, EditPhoneActivity.class);
					activity.startActivity(intent);
					break;
                case PRESIGNUP_WRITING:
                    Writing.trackPresignUp();
                    break;
				case QZ_SUBTOPIC_VIDEO:
				case QZ_SUBTOPIC_QUIZ:
				case QZ_SUBTOPIC_ARTICLE:
					// These pages need a path in the bundle; without one the target is cleared and
					// no navigation happens.
					if (flag.getPage().getBundle() != null && flag.getPage().getBundle().getString("path") != null) {
						if (activity instanceof MainActivity) {
							((MainActivity) activity).setSelect(flag.getPage());
						} else {
							intent = new Intent(activity, MainActivity.class);
							intent.putExtra("DATA_SERIALIZABLE", flag.getPage());
                            intent.putExtras(extra);
							activity.startActivity(intent);
						}
					}
					break;
				case SINGLE_PLAN:
					if (flag.getPage().getBundle() != null) {
						String path = flag.getPage().getBundle().getString("path");
						if (path != null) {
							// refreshSinglePlan runs before getSinglePlan. The lookup then reports
							// through one of three callbacks, each using the captured activity
							// after this method has returned and the target has been cleared.
							PurchaseRepository.getInstance().refreshSinglePlan();

							PurchaseRepository.getInstance().getSinglePlan(Integer.valueOf(path.trim()), new LoadDataCallback<Plan>() {
								@Override
								public void onDataLoaded(Plan pkg) {
									openPackageDrawer(activity, pkg);
								}

								@Override
								public void onApiError(@Nullable String message) {
									DialogManager.showErrorDialog(activity, message);
								}

								@Override
								public void onNetworkError() {
									DialogManager.showNoInternetDialog(activity, null);
								}
							});

						}
					}
					break;
                case BILLING_HISTORY:
                    intent = new Intent(activity, BillingHistoryPageActivity.class);
                    if (flag.getPage().getBundle() != null) {
                        // The bundle is copied into the intent and then cleared on the page, so it
                        // is used only once.
                        intent.putExtras(flag.getPage().getBundle());
                    }
                    activity.startActivity(intent);
                    flag.getPage().setBundle(null);
                    break;
			}

		} catch (NumberFormatException ignore) {
		}

		sTargetFlag = null;
	}

	/**
	 * Switches on ordinal values, not enum constants, so reordering TargetPage changes which pages
	 * each case handles. Ordinals not listed only clear the target. The bank case returns early
	 * when bank details are hidden, which leaves the target pending.
	 */
	private static void redirectTutor(BaseActivity activity, BranchTarget flag, Bundle extra) {
		Intent intent;

		// cases are TargetPage ordinals
		switch (flag.getPage().ordinal()) {
			case 4:
			case 7:
			case 8:
			case 9:
				if (activity instanceof TutorMainActivity) {
					((TutorMainActivity) activity).setSelect(flag.getPage());
				} else {
					intent = new Intent(activity, TutorMainActivity.class);
					intent.putExtra("DATA_SERIALIZABLE", flag.getPage());
					intent.putExtras(extra);
					activity.startActivity(intent);
				}
				break;
			case 10:
				ApiCaller.getInstance(activity).getSingleQuestionById(sTargetQuestionId, new ActivityCallback(activity));
				break;
			case 13:
				// Shows a dialog with only an OK button instead of navigating.
				ImageDialogFragment.getBuilder().setDescription(R.string.banner_link_student_only)
						.setNegativeButtonText(R.string.common_ok).build(activity.getSupportFragmentManager(),
						null);
				break;
			case 14:
				handleWebViewTarget(activity, flag);
				break;
			case 19:
				shareContent(activity);
				break;
			case 20:
				intent = new Intent(activity, EditPhoneActivity.class);
				activity.startActivity(intent);
				break;
			case 21:

                if (PrefManager.isHideBankDetail(App.getContext())) {
                    return;
                }

				intent = new Intent(activity, BankInfoActivity.class);
				activity.startActivity(intent);
				break;
		}

		sTargetFlag = null;
	}

	private static void handleWebViewTarget(BaseActivity activity, BranchTarget target) {
		// A WEB_VIEW target without a bundle does nothing. A bundle with no InAppBrowserUrl key
		// passes null to openInAppBrowserUrlLink.
		Bundle extra = target.getPage().getBundle();
		if (extra != null) {
			PublicUtil.openInAppBrowserUrlLink(activity, extra.getString("InAppBrowserUrl"), "");
		}
	}

	/**
	 * Receives the single-question response. It keeps the activity until the first response of any
	 * kind and then drops the reference.
	 */
	private static class ActivityCallback implements ApiResponseCallback {
		private Activity mActivity;

		ActivityCallback(Activity activity) {
			mActivity = activity;
		}

		@Override
		public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
			switch (requestCode) {
				case GET_SINGLE_QUESTION:
					// Only GET_SINGLE_QUESTION is handled. A null wrapper means no room opens, and
					// the target question id stays set.
					ApiWrapper wrapper = (ApiWrapper) response.getData();
					if (wrapper != null) {
						Question question = wrapper.getQuestion();
						startQuestionRoomActivity(mActivity, question);
					}
					break;
			}

			mActivity = null;
		}

		@Override
		public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
			mActivity = null;
		}

		@Override
		public void onApiResponseFailed(RequestCode requestCode, String message) {
			mActivity = null;
		}
	}

	private static void startQuestionRoomActivity(Activity activity, Question question) {
		ChatroomActivity.startQuestionRoomActivity(activity, question);
		// The id is reset only here, so a failed or empty lookup keeps the old id for a later
		// QUESTIONROOM target.
		sTargetQuestionId = -1;
	}

	private static void shareContent(Activity activity) {
		// With no message the share is skipped silently; both redirect methods still clear the
		// target afterwards.
		if (sShareMessage == null)
			return;

		Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, sShareMessage);
		activity.startActivity(Intent.createChooser(intent, "Share via..."));

		sShareMessage = null;
	}

	/**
	 * Only BANNER targets send an event. This method reads the target without consuming it, so it
	 * must be called before handleRedirection clears the bundle and the target.
	 */
	public static void sendOnAppOpeningTrackingIfAny() {
		if (hasTarget()) {
			switch (sTargetFlag.getPage()) {
				case BANNER:
					ContentEvent.sendBannerReferralLaunch(sTargetFlag.getPage().getBundle());
					break;
			}
		}
	}

	/**
	 * Sets a target and dispatches it at once. Because setRedirectionFlag ignores null, a lookup
	 * that yields null dispatches whatever target was already pending.
	 */
	public static void redirectToGallaraShop(BaseActivity activity) {
		RedirectManager.setRedirectionFlag(BranchTarget.Companion.fromValue("packages"));
		RedirectManager.handleRedirection(activity);
	}

	public static void redirectToTokenPage(BaseActivity activity) {
		RedirectManager.setRedirectionFlag(BranchTarget.Companion.fromValue("token"));
		RedirectManager.handleRedirection(activity);
	}

    public static void redirectToCourse(BaseActivity activity) {
        // Builds the target from the UPCOMING_LIVE page's own value; for students it goes through
        // the main-screen branch.
        RedirectManager.setRedirectionFlag(BranchTarget.Companion.fromValue(BranchTarget.TargetPage.UPCOMING_LIVE.getValue()));
        RedirectManager.handleRedirection(activity);
    }

	private static void openPackageDrawer(BaseActivity activity, Plan p) {
		PackageInfoSheetActivity.start(activity, p, app.payment.plan.PlanChangeType.Normal, 0);
	}
}
