/*
 * Static helpers for UI code. They parse and format server date strings, turn second counts into
 * clock strings, measure the screen and action bar, and build display text for profile fields.
 * They also check view tags, run a looping logo loading animation, and wrap a few window and toast
 * calls. Date strings go through one static parser, and getTimeDifferenceFromNow sorts a date with
 * getTimeCategory before choosing a format for its category. Screen sizes measured from an
 * Activity are kept in static fields for the life of the process.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.AnimRes;
import app.resources.ColorRes2;
import app.resources2.DimenIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.config2.AppPrefs;

import co.drasalix.gallara.application.App;
import co.gallara.datamodel.enumeration.Gender;

import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
	/**
	 * Category keys returned by getTimeCategory; TIME_NONE marks a null date.
	 */
	public static final String TIME_SAME_DAY = "TIME_SAME_DAY";
	public static final String TIME_YESTERDAY = "TIME_YESTERDAY";
	public static final String TIME_MORE_THAN_2_DAYS = "TIME_MORE_THAN_2_DAYS";
	public static final String TIME_MORE_THAN_1_YEAR = "TIME_MORE_THAN_1_YEAR";
	public static final String TIME_NONE = "";

	/**
	 * Zero means not measured yet.
	 */
	private static int cachedScreenHeightPx = 0;
	private static int cachedScreenWidthPx = 0;
	/**
	 * Shared by formatRawDateString, parseToDate and stringToTimestamp; input needs a numeric zone
	 * offset such as "+0800".
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");

	//whether the passed timestamp is "yesterday"
	private static boolean isYesterday(Date date) {
		// add 1 day to 'date' (equivalent to checking if it was 'today' 1 day ago)
		return DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS);
	}

	/**
	 * Uses the system display density, not a context's own, e.g. 16 dp at density 2.0 gives 32.0
	 * px.
	 */
	public static float convertDpToPx(int dp) {
		float dpToPx = dp * Resources.getSystem().getDisplayMetrics().density;
		return dpToPx;
	}

	public static Date formatRawDateString(String dateStr) throws ParseException {
		return dateFormat.parse(dateStr);
	}

	/**
	 * Inserts a space before every fourth character after the first, e.g. "1234567890" becomes
	 * "1234 5678 90"; an empty string gives an empty result.
	 */
	public static String formatStringTo4DigitGroups(String str) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < str.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(" ");
			}
			sb.append(str.charAt(i));
		}

		return sb.toString();
	}

	/**
	 * Shows the time of day only, following the device's 12 or 24 hour setting.
	 */
	public static String formatTimeBasedOnSystem(long time) {
		return DateUtils.formatDateTime(App.getContext(), time, DateUtils.FORMAT_SHOW_TIME);
	}

	//get the height of the action bar
	public static int getActionBarHeight(Context context) {
		// Reads the theme's actionBarSize and falls back to 0 when the theme does not define it;
		// recycle hands the array back once the value is read.
		TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
				new int[]{android.R.attr.actionBarSize});
		int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
		styledAttributes.recycle();

		return actionBarHeight;
	}

	/**
	 * Returns null for null or empty input, otherwise e.g. "2005-03-07" becomes "7 Mar 2005". When
	 * parsing fails, getBirthdayCalendar keeps today's date, so today is formatted.
	 */
	public static String getBirthday(String birthdayStr) {

		if (TextUtils.isEmpty(birthdayStr))
			return null;

		SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
		return sdf.format(getBirthdayCalendar(birthdayStr).getTime());

	}

	/**
	 * A null string yields the date ten years before now; a string that fails to parse yields the
	 * current date and time.
	 */
	public static Calendar getBirthdayCalendar(String birthdayStr) {
		Calendar calendar = Calendar.getInstance();

		if (birthdayStr == null) {
			calendar.add(Calendar.YEAR, -10);
			return calendar;
		}

		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthdayStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return calendar;
	}

	/**
	 * Splits into days, hours, minutes and seconds without padding, e.g. 90061 gives "1:1:1:1". A
	 * negative input skips every branch and lands in the seconds field, e.g. -5 gives "0:0:0:-5".
	 */
	public static String getFormattedTime(int second) {
		int day = 0, hour = 0, min = 0, sec = 0;

		if (second >= 86400) {
			day = (int) Math.floor(second / 86400);
			second = second % 86400;
		}

		if (second >= 3600) {
			hour = (int) Math.floor(second / 3600);
			second = second % 3600;
		}

		if (second >= 60) {
			min = (int) Math.floor(second / 60);
			second = second % 60;
		}

		sec = second;
		return String.format("%1$d:%2$d:%3$d:%4$s", day, hour, min, sec);
	}

	/**
	 * Same as the two-argument form with the hour shown.
	 */
	public static String getFormattedTimeBySec(int second) {
		return getFormattedTimeBySec(second, true);
	}

	/**
	 * Minutes and seconds are zero padded and hours are not; minutes never exceed 59. E.g. 3725
	 * gives "1:02:05", or "02:05" without the hour.
	 */
	public static String getFormattedTimeBySec(int second, boolean withHour) {
		int hour = 0, min = 0, sec = 0;

		if (second >= 3600) {
			hour = (int) Math.floor(second / 3600);
			second = second % 3600;
		}

		if (second >= 60) {
			min = (int) Math.floor(second / 60);
			second = second % 60;
		}

		sec = second;
		String result = (min < 10 ? "0" + min : min) + ":" +
				(sec < 10 ? "0" + sec : sec);
		if (withHour) result = hour + ":" + result;

		return result;
	}

	/**
	 * Any non-null value other than the FEMALE name, an empty string included, gets the male
	 * label.
	 */
	public static String getGenderText(String gender) {
		if (gender == null) {
			return null;
		} else if (gender.equals(Gender.FEMALE.toString())) {
			return AppContextKt.getString(StringResourceIds.profile_gender_f);
		} else {
			return AppContextKt.getString(StringResourceIds.profile_gender_m);
		}
	}

	/**
	 * E.g. "10" and "A" give "10/A"; a null or empty track returns the grade alone, which may
	 * itself be null.
	 */
	public static String getGradeText(String grade, String track) {
		if (track != null && !track.isEmpty()) {
			return grade + "/" + track;
		}

		return grade;
	}

	/**
	 * Names longer than 25 characters keep the first 25 and gain "...", so the result is at most
	 * 28 characters.
	 */
	public static String getSchool() {
		String school = AppPrefs.UserPrefs.INSTANCE.getSchoolName();
		if (school != null && school.length() > 25) {
			school = school.substring(0, 25) + "...";
		}
		return school;
	}

	/**
	 * Not cached: reads the application resources' metrics on each call, which is not tied to any
	 * particular window.
	 */
	public static int getScreenHeightPx() {
		return AppContextKt.appCxt().getResources().getDisplayMetrics().heightPixels;
	}

	@SuppressWarnings("deprecation")
	public static int getScreenHeightPx(Context activity) {
		// The cache is static and never reset, so after the first non-zero value the context is
		// ignored. A result of 0 counts as uncached, so the next call retries. A wrapper (a dialog's
		// theme wrapper too) is unwrapped down to its activity.
		if (cachedScreenHeightPx != 0)
			return cachedScreenHeightPx;

		DisplayMetrics metrics = new DisplayMetrics();
		// Activity is itself a ContextWrapper, so this check has to come first. A context that is
		// neither returns 0.
		if (activity instanceof Activity) {
			((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			cachedScreenHeightPx = metrics.heightPixels;
		} else if (activity instanceof android.content.ContextWrapper) {
			cachedScreenHeightPx = getScreenHeightPx(((android.content.ContextWrapper) activity).getBaseContext());
		}
		return cachedScreenHeightPx;
	}

	public static int getScreenWidthPx() {
		return AppContextKt.appCxt().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Works like the height variant: a static cache that is never reset, 0 meaning retry, and
	 * wrappers unwrapped to their base until an Activity is found.
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidthPx(Context activity) {
		if (cachedScreenWidthPx != 0)
			return cachedScreenWidthPx;

		DisplayMetrics metrics = new DisplayMetrics();
		if (activity instanceof Activity) {
			((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			cachedScreenWidthPx = metrics.widthPixels;
		} else if (activity instanceof android.content.ContextWrapper) {
			cachedScreenWidthPx = getScreenWidthPx(((android.content.ContextWrapper) activity).getBaseContext());
		}
		return cachedScreenWidthPx;
	}

	public static String getTimeCategory(Date date) {
		if (date != null) {
			if (DateUtils.isToday(date.getTime())) {
				// today
				return TIME_SAME_DAY;
			} else if (isYesterday(date)) {
				// yesterday
				return TIME_YESTERDAY;
			} else {
				// more than 2 days
				Calendar calendar = Calendar.getInstance();
				// Moving the date one year forward and one day back and comparing with now puts
				// anything at least 364 days old (365 across a leap day) in the year-plus
				// category. Future dates other than today fall to TIME_MORE_THAN_2_DAYS.
				calendar.setTime(date);
				calendar.add(Calendar.YEAR, 1);
				calendar.add(Calendar.DATE, -1);

				if (Calendar.getInstance().after(calendar)) {
					return TIME_MORE_THAN_1_YEAR;
				} else {
					return TIME_MORE_THAN_2_DAYS;
				}
			}
		}
		return TIME_NONE;
	}

	/**
	 * A null date, or a category not listed here, gives an empty string.
	 */
	public static String getTimeDifferenceFromNow(Date date) {
		if (date != null) {
			switch (getTimeCategory(date)) {
				case TIME_SAME_DAY:
					return formatTimeBasedOnSystem(date.getTime());
				case TIME_YESTERDAY:
					return App.getContext().getString(StringResourceIds.time_yesterday);
				case TIME_MORE_THAN_2_DAYS:
					// Within the year: abbreviated month with the year left out.
					return DateUtils.formatDateTime(App.getContext(), date.getTime(),
							DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
				case TIME_MORE_THAN_1_YEAR:
					return DateUtils.formatDateTime(App.getContext(), date.getTime(),
							DateUtils.FORMAT_ABBREV_MONTH);
				default:
					return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * Null or empty strings become the far-future default in parseToDate, which lands in
	 * TIME_MORE_THAN_2_DAYS and is shown as a date. An unparsable string gives null and so "".
	 */
	public static String getTimeDifferenceFromNow(String dateStr) {
		return getTimeDifferenceFromNow(parseToDate(dateStr));
	}

	/**
	 * Treats the input as milliseconds, truncates to whole seconds, and shows minutes without a
	 * cap and seconds padded, e.g. 125,500 gives "2:05".
	 */
	public static String getTimerFromMillionSec(int second) {
		second = second / 1000;
		int mins = second / 60;
		int sec = second % 60;
		return String.format("%d:%02d", mins, sec);
	}

	/**
	 * Rounds toward zero to one decimal, e.g. 4.79 gives "4.7". The "#.0" pattern drops a leading
	 * zero, so 0.5 gives ".5", and exactly 0 shows "- -".
	 */
	public static String getUserRating(float rate) {
		DecimalFormat df = new DecimalFormat("#.0");
		df.setRoundingMode(RoundingMode.DOWN);
		return rate == 0.0f ? "- -" : df.format(rate);
	}

	@SuppressWarnings("deprecation")
	public static int getWindowOrientation(Activity activity) {

		// Maps the Surface rotation constant to degrees; any unlisted value counts as 0.
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

		switch (rotation) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			case Surface.ROTATION_0:
			default:
				return 0;
		}
	}

	/**
	 * True only when the view's tag is a String equal to the given string resource; a null view or
	 * a tag of another type gives false.
	 */
	public static boolean isViewCorrect(View view, @StringRes int stringId) {
		if (view != null) {
			String str = App.getContext().getResources().getString(stringId);
			Object tag = view.getTag();
			if (tag instanceof String) {
				String tagStr = (String) tag;
				return tagStr.equals(str);
			}
		}
		return false;
	}

	@Nullable
	public static Date parseToDate(@Nullable String dateStr) {
		Date date = null;
		// Set date to distant future in case string is null or empty
		if (TextUtils.isEmpty(dateStr)) {
			dateStr = "9999-12-31 12:00:00 +0800";
		}
		// A parse failure prints the trace and returns null.
		try {
			date = dateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * All three circles play step1, the third 100 ms later, and that third animation's end drives
	 * what follows. The circles slide to the horizontal centre of the container, then shrink and
	 * fade out. They jump back to their start X, return to the configured alpha at 0.96 scale, and
	 * start step1 again, so the sequence repeats.
	 */
	public static void setLogoAnimation(Context context, View view) {
		final ImageView logoCircle1 = (ImageView) view.findViewById(ViewIds.logo_circle1);
		final ImageView logoCircle2 = (ImageView) view.findViewById(ViewIds.logo_circle2);
		final ImageView logoCircle3 = (ImageView) view.findViewById(ViewIds.logo_circle3);

		TypedValue typedValue = new TypedValue();
		context.getResources().getValue(DimenIds.logo_alpha_value, typedValue, true);
		// The resting alpha is a float stored as a dimension resource, read as a raw value.
		final float alpha = typedValue.getFloat();

		final Animation step1Animation = AnimationUtils.loadAnimation(context, AnimRes.logo_loading_step1);
		// A separate instance lets the third circle have its own start offset and be the only one
		// whose end starts the next stage.
		final Animation finalStep1Animation = AnimationUtils.loadAnimation(context, AnimRes.logo_loading_step1);
		finalStep1Animation.setStartOffset(100);

		logoCircle1.startAnimation(step1Animation);
		logoCircle2.startAnimation(step1Animation);
		logoCircle3.startAnimation(finalStep1Animation);

		finalStep1Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {

				// Start positions are captured here so the circles can be put back before the loop
				// restarts.
				final float one = logoCircle1.getX();
				final float two = logoCircle2.getX();
				final float three = logoCircle3.getX();
				// The X at which a circle as wide as the first one sits centred in the container.
				final float finalX = view.getWidth() / 2f - logoCircle1.getWidth() / 2f;
				final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
				logoCircle1.animate().x(finalX).setStartDelay(60).setInterpolator(accelerateDecelerateInterpolator).start();
				logoCircle2.animate().x(finalX).setStartDelay(60).setInterpolator(accelerateDecelerateInterpolator).start();
				// Only the third circle carries a listener, so the three moves run together and
				// the next stage waits on it.
				logoCircle3.animate().x(finalX).setStartDelay(60).setInterpolator(accelerateDecelerateInterpolator)
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
								logoCircle1.animate().setInterpolator(decelerateInterpolator).scaleX(0.0f).scaleY(0.0f).alpha(0.0f).start();
								logoCircle2.animate().setInterpolator(decelerateInterpolator).scaleX(0.0f).scaleY(0.0f).alpha(0.0f).start();
								logoCircle3.animate().setInterpolator(decelerateInterpolator).scaleX(0.0f).scaleY(0.0f).alpha(0.0f)
										.setListener(new AnimatorListenerAdapter() {
											@Override
											public void onAnimationEnd(Animator animation) {
												super.onAnimationEnd(animation);
												logoCircle1.setX(one);
												logoCircle2.setX(two);
												logoCircle3.setX(three);
												logoCircle1.animate().alpha(alpha).scaleX(0.96f).scaleY(0.96f).start();
												logoCircle2.animate().alpha(alpha).scaleX(0.96f).scaleY(0.96f).start();
												// A ViewPropertyAnimator keeps its listener across
												// animations, so clearing it stops the fade-out
												// handler from firing again after this restore.
												logoCircle3.animate().alpha(alpha).scaleX(0.96f).scaleY(0.96f).setListener(null).start();
												logoCircle1.startAnimation(step1Animation);
												logoCircle2.startAnimation(step1Animation);
												logoCircle3.startAnimation(finalStep1Animation);
											}
										}).start();
							}
						}).start();
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	public static void setRefreshProgressColor(SwipeRefreshLayout mSwipeRefreshLayout) {
		mSwipeRefreshLayout.setColorSchemeResources(ColorRes2.blue100);
	}

	/**
	 * Drops the translucent status flag and lets the window draw its own system bar backgrounds,
	 * with content laid out beneath the status bar.
	 */
	public static void setStatusBarTranslucentAbove(Activity parent) {
		Window w = parent.getWindow();
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	public static void showProfileDeletedSuccessToast() {
		ToastsKt.makeToast(AppContextKt.appCxt(), AppContextKt.appCxt().getString(StringResourceIds.common_deleted), Toast.LENGTH_SHORT).show();
	}

	public static void showProfileEditedSuccessToast() {
		ToastsKt.makeToast(AppContextKt.appCxt(), AppContextKt.appCxt().getString(StringResourceIds.profile_update_success), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Null input uses the far-future default, and unparsable input returns the current time
	 * instead. The Timestamp round trip gives the same milliseconds as date.getTime().
	 */
	public static long stringToTimestamp(String time) {
		long timestamp;
		try {
			if (time == null) {
				time = "9999-12-31 12:00:00 +0800";
			}
			Date date = dateFormat.parse(time);
			timestamp = new Timestamp(date.getTime()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			timestamp = System.currentTimeMillis();
		}
		return timestamp;
	}
}
