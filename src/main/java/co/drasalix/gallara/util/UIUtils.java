/*
 * Static helpers for Android screens: unit and screen-size conversion, status-bar and margin
 * tweaks, price, date and duration text, trophy button and requirement text, a looping logo
 * animation, a terms-and-privacy link line and assorted profile strings. Most date helpers parse
 * server strings through the shared RAW_FORMAT, either directly or through parseToDate, and then
 * classify or format the result. Region-dependent output reads the stored region from PrefManager
 * on each call, and many helpers pull strings and resources from the application-wide
 * App.getContext() instead of a passed context. The screen width and height helpers that take a
 * Context cache their first non-zero result in static fields.
 */
package co.drasalix.gallara.util;


import app.ui3.AppContextKt;import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.Gender;
import co.gallara.datamodel.enumeration.Region;
import co.gallara.datamodel.enumeration.Role;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.subject.Subject;
import co.gallara.datamodel.model.trophy.Trophy;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UIUtils {

    /**
     * Category keys returned by getTimeCategory and switched on in getTimeDifferenceFromNow;
     * TIME_NONE is only returned when the date is null.
     */
    public static final String TIME_YESTERDAY = "TIME_YESTERDAY";
    public static final String TIME_SAME_DAY = "TIME_SAME_DAY";
    public static final String TIME_MORE_THAN_2_DAYS = "TIME_MORE_THAN_2_DAYS";
    public static final String TIME_MORE_THAN_1_YEAR = "TIME_MORE_THAN_1_YEAR";
    public static final String TIME_NONE = "";

    /**
     * Marker for methods returning one of the TIME_* keys; with CLASS retention it is not
     * available at runtime and nothing in this class checks it.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface TimeCategory {}

    /**
     * Month-first pattern, used by getDateFormattedString only for the TW region.
     */
    public static SimpleDateFormat COMMON_FORMAT_EASTERN = new SimpleDateFormat("MM/dd/yyyy");
    public static SimpleDateFormat COMMON_FORMAT_WESTERN = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Parses server timestamps such as the defaults used below: date, 24-hour time and a numeric
     * zone offset like +0800.
     */
    private static final SimpleDateFormat RAW_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");

    /**
     * Cached results of the Context-based screen size getters; 0 means not yet measured.
     */
    private static int mScreenWidth = 0;
    private static int mScreenHeight = 0;

    @Deprecated
    public static float convertDpToPixel(float dp, Context context){
        // The context argument is ignored; the result uses the system density, e.g. 16dp at
        // density 2.75 gives 44px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertDpToPx(int dp){
        // Same formula as convertDpToPixel but takes an int and no context.
        return  (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        // densityDpi / 160 is the density scale, so at 480dpi a 90px value becomes 90 / 3 = 30dp.
        float dp = px / (densityDpi / 160f);
        return dp;
    }

    /** Set status bar color */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorId) {
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    public static void setStatusBarTranslucentAbove(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removing the translucent flag and drawing bar backgrounds lets the status bar take a
            // colour, while the layout flags let content extend under it with stable insets.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public static String getFormattedErrorMessage(Context context, BaseResponse response) {
        // Produces the localized error prefix followed by the code, a newline, then the response
        // text.
        return context.getString(R.string.common_error_code) + response.getErrorCode() + "\n" + response.getResponse();
    }

    public static void showDatePicker(Context context, Calendar cal, DatePickerDialog.OnDateSetListener listener) {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, matching what DatePickerDialog expects, so the month is
        // passed through unchanged.
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(context, R.style.AppTheme_DatePicker, listener, year, month, dayOfMonth).show();
    }

    public static Date formatRawDateString(String date) throws ParseException {
        // Unlike the other parsing helpers, a malformed string is not caught here; the
        // ParseException reaches the caller.
        return RAW_FORMAT.parse(date);
    }

    public static Calendar formatTimestamp(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails the Calendar keeps the current time, so callers cannot tell a bad
            // string from now.
            cal.setTime(RAW_FORMAT.parse(date));
        } catch (ParseException ignored) {}
        return cal;
    }

    public static String formatPrice(String currency, float price) {
        // Each format call uses the default locale's grouping and decimal marks, rounding half up;
        // e.g. 1234.56 becomes 1,235 in the first group, 1,234.56 for AU/SG and 1,234.6 for MY.
        switch (PrefManager.getRegion(App.getContext())) {
            case HK:
            case ID:
            case KO:
            case JP:
            case TW:
            case TH:
                // Format: 1,234
                return currency + String.format("%,.0f", price);
            case AU:
            case SG:
                // Format: 12,345.67
                return currency + String.format("%,.2f", price);
            case MY:
                // Format: 1,234.5
                return currency + String.format("%,.1f", price);
        }

        // Format: 1,234
        return currency + String.format("%,.0f", price);
    }

    public static String formatStringTo4DigitGroups(String s) {
        String newString = "";
        for (int i = 0; i < s.length(); i++) {
            // A space goes before every fourth character after the first, so "12345678" becomes
            // "1234 5678" and "123456" becomes "1234 56"; an empty string returns empty.
            if (i > 0 && (i % 4) == 0) {
                newString = newString + " ";
            }
            newString = newString + s.charAt(i);
        }
        return newString;
    }

    public static int getScreenWidthPx(Context context) {
        // Once a width is measured it is returned for every later call, whatever context is
        // passed.
        if (mScreenWidth != 0) {
            return mScreenWidth;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            mScreenWidth = displayMetrics.widthPixels;

            return mScreenWidth;
        } else if (context instanceof ContextThemeWrapper) {
            return getScreenWidthPx(((ContextThemeWrapper) context).getBaseContext());
        }

        return 0;
    }

    public static int getScreenHeightPx(Context context) {
        // Same caching and unwrapping rules as getScreenWidthPx, for height.
        if (mScreenHeight != 0) {
            return mScreenHeight;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            mScreenHeight = displayMetrics.heightPixels;

            return mScreenHeight;
        } else if (context instanceof ContextThemeWrapper) {
            return getScreenHeightPx(((ContextThemeWrapper) context).getBaseContext());
        }

        return 0;
    }

    public static int getScreenWidthPx() {
        // Reads the application resources' metrics on each call, with no caching.
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx() {
        return App.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the framework's internal dimen class by reflection to get the
            // status_bar_height resource id, then resolves it to pixels with this context.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field f = c.getField("status_bar_height");
            int resId = Integer.parseInt(f.get(o).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setMargin(View view, Integer left, Integer top, Integer right, Integer bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            // A null argument keeps that side's current margin, so callers can change one side
            // only.
            left = left == null ? p.leftMargin : left;
            top = top == null ? p.topMargin : top;
            right = right == null ? p.rightMargin : right;
            bottom = bottom == null ? p.bottomMargin : bottom;

            // Integer values are unboxed for comparison; when nothing changes, the method returns
            // early and skips requestLayout.
            if (left == p.leftMargin && top == p.topMargin && right == p.rightMargin && bottom == p.bottomMargin) {
                return;
            }

            // Views whose layout params lack margins are left untouched because this block is
            // skipped.
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static String composeCountdownDeadline(long timestamp) {
        // The argument is a duration in seconds split into days, hours, minutes and seconds; e.g.
        // 90061 gives 1 day, 1 hour, 1 minute, 1 second.
        int second = (int)(timestamp % 60);
        int minute = (int)((timestamp / 60) % 60);
        int hour = (int)((timestamp / 3600) % 24);
        // Integer division already truncates, so floor does not change the value.
        int day = (int)Math.floor(timestamp / 86400);

        Context context = App.getContext();
        return context.getString(R.string.gamification_badge_detail_countdown, String.valueOf(day),
            String.valueOf(hour), String.valueOf(minute), String.valueOf(second));
    }

    public static String composeExpireDateString(long timestampInSecond) {
        // convert second to millisecond
        Date date = new Date(timestampInSecond * 1000);
        // The date text follows the region rule in getDateFormattedString.
        String dateString = getDateFormattedString(date);

        return App.getContext().getString(R.string.gamification_expired_string, dateString);
    }

    public static String getDateFormattedString(Date date) {
        String expireDate;
        Region region = PrefManager.getRegion(App.getContext());
        // TW gets month/day/year; every other region gets day/month/year.
        if (region == Region.TW) {
            expireDate = COMMON_FORMAT_EASTERN.format(date);
        } else {
            expireDate = COMMON_FORMAT_WESTERN.format(date);
        }

        return expireDate;
    }

    public static void setTrophyButtonState(Button btn, Trophy trophy) {
        String deadline = trophy.getDeadline();
        // Only a "countdown" deadline can disable the button; any other value leaves it always
        // clickable.
        if (deadline.equalsIgnoreCase("countdown")) {
            // The first deadline timestamp is read in seconds and compared with the current time
            // converted from milliseconds to seconds.
            long expiredTS = trophy.getDeadlineTimestamp().get(0);
            long currentTS = System.currentTimeMillis() / 1000L;

            if (expiredTS - currentTS > 0) {
                // trophy is NOT expired, make btn clickable
                btn.setClickable(true);
                btn.setText(R.string.gamification_badge_CTA);
                btn.setBackgroundResource(R.drawable.bg_primary_ripple_radius_2dp);
            } else {
                // trophy IS expired, make it unclickable
                btn.setClickable(false);
                // An expired trophy shows its expiry date from composeExpireDateString instead of
                // the call-to-action text.
                btn.setText(composeExpireDateString(expiredTS));
                btn.setBackgroundResource(R.drawable.bg_grey_rounded_corner_2dp);
            }
        } else {
            // normally clickable button
            btn.setClickable(true);
            btn.setText(R.string.gamification_badge_CTA);
            btn.setBackgroundResource(R.drawable.bg_primary_ripple_radius_2dp);
        }
    }

    public static String composeTrophyRequirement(Trophy trophy) {
        String requirement;
        int maxProgress = trophy.getMaxProgress();
        // A maxProgress of 1 shows no counter. A maxProgress of 0 on a trophy not yet completed
        // reaches the modulo below and throws ArithmeticException.
        if (maxProgress == 1) {
            requirement = trophy.getRequirement();
        } else {
            // requirement (progress % maxProgress / maxProgress)
            int displayProgress = trophy.isCompleted() ? maxProgress : trophy.getProgress() % maxProgress;
            requirement = trophy.getRequirement() + " (" + displayProgress + "/" + maxProgress + ")";
        }

        return requirement;
    }

    /**
     *  Spec:
     *   1. Start from 3 same-size circles; they move together to the center, shrink and fade out, then reset.
     *   2. Keep breathing loop.
     */
    public static void setLogoAnimation(Context context, View rootView) {
        // Logo UI
        final ImageView logoCircle1 = rootView.findViewById(R.id.logo_circle1);
        final ImageView logoCircle2 = rootView.findViewById(R.id.logo_circle2);
        final ImageView logoCircle3 = rootView.findViewById(R.id.logo_circle3);

        TypedValue typedValue = new TypedValue();
        // The alpha is stored as a float dimen and read through TypedValue so the restore step can
        // return circles to it.
        context.getResources().getValue(R.dimen.logo_alpha_value, typedValue, true);
        final float mLogoAlpha = typedValue.getFloat();

        final Animation step1Anim = AnimationUtils.loadAnimation(context, R.anim.logo_loading_step1);// anim 1
        final Animation step1Anim2 = AnimationUtils.loadAnimation(context, R.anim.logo_loading_step1);
        // The same animation object drives circles 1 and 2; a second copy with a 100ms offset
        // drives circle 3 so it finishes last and its listener ends the first step.
        step1Anim2.setStartOffset(100);// anim 2 is used for a third anim, so it has offset

        logoCircle1.startAnimation(step1Anim);
        logoCircle2.startAnimation(step1Anim);
        logoCircle3.startAnimation(step1Anim2);

        step1Anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Get original logo x
                final float logoCircle1X = logoCircle1.getX();
                final float logoCircle2X = logoCircle2.getX();
                final float logoCircle3X = logoCircle3.getX();

                // Target x centres circle 1 in the root view; the same value is used for all
                // three, assuming equal widths.
                final float newX = rootView.getWidth() / 2f - logoCircle1.getWidth() / 2f;
                AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();

                logoCircle1.animate().x(newX).setStartDelay(60).setInterpolator(accelerateInterpolator).start();
                logoCircle2.animate().x(newX).setStartDelay(60).setInterpolator(accelerateInterpolator).start();
                // Only circle 3 gets a listener, so the shrink step starts once its move ends.
                logoCircle3.animate().x(newX).setStartDelay(60).setInterpolator(accelerateInterpolator).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

                        logoCircle1.animate().setInterpolator(decelerateInterpolator).scaleX(0).scaleY(0)
                                .alpha(0).start();
                        logoCircle2.animate().setInterpolator(decelerateInterpolator).scaleX(0).scaleY(0)
                                .alpha(0).start();
                        // This listener replaces the move listener on circle 3's animator and runs
                        // the reset once shrinking ends.
                        logoCircle3.animate().setInterpolator(decelerateInterpolator).scaleX(0).scaleY(0)
                                .alpha(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Resetting x while the circles are invisible hides the jump back.
                                logoCircle1.setX(logoCircle1X);
                                logoCircle2.setX(logoCircle2X);
                                logoCircle3.setX(logoCircle3X);

                                logoCircle1.animate().alpha(mLogoAlpha).scaleX(0.96f).scaleY(0.96f).start();
                                logoCircle2.animate().alpha(mLogoAlpha).scaleX(0.96f).scaleY(0.96f).start();
                                // Clearing the listener stops the restore animation's end from
                                // firing the reset listener again, which would rerun this step.
                                logoCircle3.animate().alpha(mLogoAlpha).scaleX(0.96f).scaleY(0.96f).setListener(null).start();

                                // Restarting step 1 lets circle 3's animation end trigger the same
                                // chain again, giving the endless loop.
                                logoCircle1.startAnimation(step1Anim);
                                logoCircle2.startAnimation(step1Anim);
                                logoCircle3.startAnimation(step1Anim2);
                            }
                        }).start();
                    }
                }).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static ListAdapter getPickImageAdapter(Context context) {
        String[] recourseStrings = context.getResources().getStringArray(R.array.dialog_items_choose_image_res);
        // Icons pair by index with the string array, so the array must have at most two items or
        // the loop indexes past this array.
        int[] imageRes = new int[] { R.drawable.ic_photo_camera_black_24dp, R.drawable.ic_photo_black_24dp };

        List<Map<String, Object>> itemDatas = new ArrayList<>();

        for (int i=0; i<recourseStrings.length; i++) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("Text", recourseStrings[i]);
            listItem.put("Img", imageRes[i]);
            itemDatas.add(listItem);
        }

        // Keys "Img" and "Text" bind by position to the icon and text1 views of the row layout.
        return new SimpleAdapter(context, itemDatas, R.layout.simple_list_item,
            new String[] { "Img", "Text" }, new int[] { R.id.icon, R.id.text1 });
    }

    public static long stringToTimestamp(String date) {
        // A null date is replaced with a far-future default; an empty string is not and reaches
        // the parse failure path.
        if (date == null) {
            // default = "9999-12-31 12:00:00 +0800"
            date = "9999-12-31 12:00:00 +0800";
        }

        try {
            Date parsedDate = RAW_FORMAT.parse(date);
            // Wrapping in Timestamp and reading getTime returns the same milliseconds as the
            // parsed Date.
            Timestamp timestamp = new java.sql.Timestamp(parsedDate.getTime());
            return timestamp.getTime();
        } catch(ParseException e) {
            e.printStackTrace();
        }

        // Only a parse failure gets here, so unparseable input yields the current time.
        return System.currentTimeMillis();
    }

    public static Date parseToDate(String rawDate) {
        // Both null and empty input fall back to the far-future default.
        if (TextUtils.isEmpty(rawDate)) {
            // default = "9999-12-31 12:00:00 +0800"
            rawDate = "9999-12-31 12:00:00 +0800";
        }

        Date date = null;
        try {
            date = RAW_FORMAT.parse(rawDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Null is returned only when the string fails to parse.
        return date;
    }

    public static String formatTimeBasedOnSystem(long time) {
        // Time-only text in the device's 12 or 24-hour style.
        return DateUtils.formatDateTime(App.getContext(), time, DateUtils.FORMAT_SHOW_TIME);
    }

    public static String getTimeDifferenceFromNow(Date date) {
        String timeDifferent = "";
        if (date != null) {
            // Today shows the time, yesterday a localized word, older dates the month and day, and
            // dates over a year old the month, day and year; a null date gives an empty string.
            switch (getTimeCategory(date)) {
                case TIME_SAME_DAY:
                    timeDifferent = formatTimeBasedOnSystem(date.getTime());
                    break;
                case TIME_YESTERDAY:
                    timeDifferent = App.getContext().getString(R.string.time_yesterday);
                    break;
                case TIME_MORE_THAN_2_DAYS:
                    timeDifferent = DateUtils.formatDateTime(App.getContext(), date.getTime(),
                        DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    break;
                case TIME_MORE_THAN_1_YEAR:
                    timeDifferent = DateUtils.formatDateTime(App.getContext(), date.getTime(),
                        DateUtils.FORMAT_ABBREV_MONTH);
                    break;
            }
        }
        return timeDifferent;
    }

    private static boolean isYesterday(Date date) {
        // A date is yesterday if adding one day lands on today.
        return DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    @TimeCategory
    public static String getTimeCategory(Date date) {
        String timeCategory = TIME_NONE;
        if (date != null) {

            if (DateUtils.isToday(date.getTime())) {
                timeCategory = TIME_SAME_DAY;
            } else if (isYesterday(date)) {
                timeCategory = TIME_YESTERDAY;
            } else {

                // The date is moved one year forward and one day back; if now is later than that,
                // it counts as over a year old.
                Calendar lastYear = Calendar.getInstance();
                lastYear.setTime(date);
                lastYear.add(Calendar.YEAR, 1);

                // now is more than 1 year later
                lastYear.add(Calendar.DATE, -1);
                // E.g. a date 13 months back lands a month in the past after the shift, giving
                // TIME_MORE_THAN_1_YEAR, while 10 months back lands in the future, giving
                // TIME_MORE_THAN_2_DAYS; future dates other than today take that second branch
                // too.
                if (Calendar.getInstance().after(lastYear)) {
                    timeCategory = TIME_MORE_THAN_1_YEAR;
                } else {
                    timeCategory = TIME_MORE_THAN_2_DAYS;
                }
            }
        }
        return timeCategory;
    }

    public static String getTimeDifferenceFromNow(String rawDate) {
        // Null or empty input becomes the far-future default and is classified, while unparseable
        // input gives an empty string.
        return getTimeDifferenceFromNow(parseToDate(rawDate));
    }

    public static String getTimeDifferentFromNowAndShowToday(String rawDate) {
        if (isToday(rawDate)) {
            // Today's date shows the localized "today" word instead of the clock time that
            // getTimeDifferenceFromNow would give.
            return App.getContext().getString(R.string.common_today);
        } else {
            return getTimeDifferenceFromNow(rawDate);
        }
    }

    public static boolean isToday(String rawDate) {
        Date date = parseToDate(rawDate);
        // Unparseable input counts as not today.
        return date != null && DateUtils.isToday(date.getTime());
    }

    public static String getTimerFromMillionSec(int timeInMillisecond) {
        // Milliseconds are truncated to whole seconds; e.g. 125500 gives "2:05", and minutes are
        // not capped at 59.
        int timeInSecond = timeInMillisecond / 1000;
        int minute = timeInSecond / 60;
        int sec = timeInSecond % 60;
        return String.format("%d:%02d", minute, sec);
    }

    public static String getDiscountExpireTimeFromNow(String rawDate) {
        String remainTimeText = "";
        Date targetDate = parseToDate(rawDate);
        if (targetDate != null) {
            Calendar currentCal = Calendar.getInstance();
            Calendar targetCal = Calendar.getInstance();
            targetCal.setTime(targetDate);

            // show day count
            long remainDay = (targetDate.getTime() - currentCal.getTime().getTime()) / DateUtils.DAY_IN_MILLIS;

            // A past target also gives 0 days and a negative hour count, so it shows the
            // under-one-hour text.
            if (remainDay == 0) {
                // less than one day then we show remain time
                long remainHour = (targetDate.getTime() - currentCal.getTime().getTime()) / DateUtils.HOUR_IN_MILLIS;
                if (remainHour < 1) {

                    // In below 1 hour
                    remainTimeText = App.getContext().getString(R.string.time_limited_promotions_less_than_one_hour);
                } else if (remainHour < 2) {

                    // 1 hour
                    remainTimeText = String.format(App.getContext().getString(R.string.time_limited_promotions_one_hour), String.valueOf(remainHour));
                } else {

                    // more than 1 hour and less than 1 day
                    remainTimeText = String.format(App.getContext().getString(R.string.time_limited_promotions_hour), String.valueOf(remainHour));
                }
            } else if (remainDay == 1) {

                // one day
                remainTimeText = String.format(App.getContext().getString(R.string.time_limited_promotions_one_day), String.valueOf(remainDay));
            } else {

                // more than one day
                remainTimeText = String.format(App.getContext().getString(R.string.time_limited_promotions_day), String.valueOf(remainDay));
            }
        }
        return remainTimeText;
    }

    public static void setSubjectImage(ImageView imgView, Subject subject, Context context) {
        // Uses the subject's icon URL with the same styling as the overload below.
        setSubjectImage(imgView, subject.getIconPicUrl(), context);
    }

    public static void setSubjectImage(ImageView imgView, String url, Context context){
        // Picasso loads asynchronously, scaling to fit inside the view and showing a default
        // subject icon until the image arrives.
        Picasso.get()
            .load(url)
            .placeholder(R.drawable.ic_defaultsubject_choosesubject)
            .fit()
            .centerInside()
            .into(imgView);

        imgView.setColorFilter(Color.BLACK);
        // This tint replaces the black filter set above, since an ImageView keeps one color
        // filter.
        imgView.setColorFilter(ResourcesCompat.getColor(context.getResources(), R.color.text100, null));
        imgView.setBackgroundResource(R.drawable.background_circle);
    }

    public static void setFlagImage(ImageView imageView, Region region) {
        // Regions without a case leave the image unchanged.
        switch (region) {
            case SG: imageView.setImageResource(R.drawable.ic_flag_sg); break;
            case AU: imageView.setImageResource(R.drawable.ic_flag_au); break;
            case MY: imageView.setImageResource(R.drawable.ic_flag_my); break;
            case HK: imageView.setImageResource(R.drawable.ic_flag_hk); break;
            case TW: imageView.setImageResource(R.drawable.ic_flag_tw); break;
            case ID: imageView.setImageResource(R.drawable.ic_flag_in); break;
            case KO: imageView.setImageResource(R.drawable.ic_flag_kr); break;
            case JP: imageView.setImageResource(R.drawable.ic_flag_jp); break;
            case TH: imageView.setImageResource(R.drawable.ic_flag_th); break;
            case NZ: imageView.setImageResource(R.drawable.ic_flag_nz); break;
        }
    }

    /**
     * Builds agreement, a terms link, a joining word, a privacy link and closing punctuation from
     * five strings, all links tinted with the given colour.
     */
    public static void setTermsPolicyTextView(TextView textView, @ColorInt final int colour) {
        final Context context = textView.getContext();

        String agreement = context.getString(R.string.onboarding_msg_terms_1);
        String terms = context.getString(R.string.onboarding_msg_terms_2);
        String and = context.getString(R.string.onboarding_msg_terms_3);
        String privacy = context.getString(R.string.onboarding_msg_terms_4);
        String punctuate = context.getString(R.string.onboarding_msg_terms_5);

        // This is the full text that will be displayed with the Terms of Service link.
        final SpannableStringBuilder termsSpannableStringBuilder = new SpannableStringBuilder(agreement);

        // The text to be clicked.
        SpannableString clickableText = new SpannableString(terms);

        // Set what link text should do when clicked.
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PublicUtil.openInAppTos(context, Role.STUDENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(colour);
            }
        };
        // The span covers the whole terms phrase so any tap on it opens the terms page.
        clickableText.setSpan(clickableSpanTerms, 0, clickableText.length(), 0);

        // Append link to the full text.
        termsSpannableStringBuilder.append(clickableText);

        // Add 'AND' text to full text.
        termsSpannableStringBuilder.append(and);

        // The same variable is reused for the privacy phrase; the terms span is already copied
        // into the builder.
        clickableText = new SpannableString(privacy);
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PublicUtil.openInAppPrivacy(context, Role.STUDENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(colour);
            }
        };

        clickableText.setSpan(clickableSpanPrivacy, 0, clickableText.length(), 0);
        termsSpannableStringBuilder.append(clickableText);
        termsSpannableStringBuilder.append(punctuate);

        // Attach to TextView & make the links clickable
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(termsSpannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    public static void setRefreshProgressColor(SwipeRefreshLayout layout) {
        // Set refresh animation color here
        layout.setColorSchemeResources(R.color.blue100);
    }

    public static void setElevationForLollipop(AppBarLayout appBarLayout) {
        if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation is given in pixels, not dp; a null layout is ignored.
            appBarLayout.setElevation(8.0f);
        }
    }

    public static String getUserRating(float rating) {
        DecimalFormat ratingFormat = new DecimalFormat("#.0");
        // Rounding down with one forced decimal: 4.78 gives "4.7", and a value below 1 has no
        // leading digit, e.g. ".5".
        ratingFormat.setRoundingMode(RoundingMode.DOWN);

        String resultInString;
        // A zero rating shows a placeholder dash pair instead of ".0".
        if (rating == 0) {
            resultInString = "- -";
        } else {
            resultInString = ratingFormat.format(rating);
        }

        return resultInString;
    }

    public static String getNumToFirstDecimal(float rating) {
        // Truncates to one decimal: 3.47 gives 3.4, and a whole number like 5 gives "5.0".
        double newFormat = Math.floor(10 * rating) / 10;
        String resultInString;
        // Zero is special-cased to "0" rather than "0.0".
        if (rating == 0) {
            resultInString = "0";
        } else {
            resultInString = String.valueOf(newFormat);
        }
        return resultInString;
    }

    @SuppressLint("NewApi")
    public static int getSoftButtonsBarHeight(Context context) {
        int softButtonHeight = 0;

        // getRealMetrics needs API 17, hence the version check and the lint suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // only for JELLY_BEAN_MR1+
            if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // getMetrics reports the usable height without the navigation bar and
                // getRealMetrics the full panel, so e.g. 2340 real and 2214 usable give 126.
                int usableHeight = metrics.heightPixels;
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                int realHeight = metrics.heightPixels;
                // Non-Activity contexts, older devices and devices without a software bar return
                // 0.
                if (realHeight > usableHeight) {
                    softButtonHeight = realHeight - usableHeight;
                }
            }
        }
        return softButtonHeight;
    }

    public static String getFormattedTimeBySec(int time) {
        // Hours are included by default.
        return getFormattedTimeBySec(time, true);
    }

    public static String getFormattedTimeBySec(int time, boolean needHr) {
        int hr = 0;
        if (time >= 3600) {
            // Seconds are split into hours, minutes and seconds; e.g. 3725 gives 1 hour, 2 minutes
            // and 5 seconds.
            hr = (int) Math.floor(time / 3600);
            time = time % 3600;
        }

        int min = 0;
        if (time >= 60) {
            min = (int) Math.floor(time / 60);
            time = time % 60;
        }

        int sec = time;

        // Minutes and seconds are zero-padded to two digits; hours are not.
        String timeFormat = ((min < 10)? "0" + min : min) + ":" + ((sec < 10)? "0" + sec : sec);

        // With needHr false the hours are dropped, not folded into minutes, so 3725 gives "02:05".
        return needHr ? hr + ":" + timeFormat : timeFormat;
    }

    public static String getFormattedTime(int time) {
        int day = 0;
        if (time >= 86400) {
            // Same split as above plus days; e.g. 90061 gives 1 day, 1 hour, 1 minute, 1 second.
            day = (int) Math.floor(time / 86400);
            time = time % 86400;
        }

        int hour = 0;
        if (time >= 3600) {
            hour = (int) Math.floor(time / 3600);
            time = time % 3600;
        }

        int min = 0;
        if (time >= 60) {
            min = (int) Math.floor(time / 60);
            time = time % 60;
        }

        int sec = time;

        // No zero padding here, so 90061 gives "1:1:1:1".
        return String.format("%1$d:%2$d:%3$d:%4$s", day, hour, min, sec);
    }

    public static boolean isDatePassed(Calendar date) {
        Calendar currentDate = Calendar.getInstance();
        // resetToMidnight changes the passed Calendar in place, so the caller's time of day is
        // cleared.
        date = UIUtils.resetToMidnight(date);
        currentDate = UIUtils.resetToMidnight(currentDate);
        // Only the day counts: a date earlier today is not passed, while any earlier day is.
        return date.getTime().getTime() < currentDate.getTime().getTime();
    }

    public static int[] getRemainYearMonth(Calendar objCal) {
        Calendar currentCal = Calendar.getInstance();
        int currentY = currentCal.get(Calendar.YEAR);
        int currentM = currentCal.get(Calendar.MONTH);
        int currentD = currentCal.get(Calendar.DAY_OF_MONTH);

        int objY = objCal.get(Calendar.YEAR);
        int objM = objCal.get(Calendar.MONTH);
        int objD = objCal.get(Calendar.DAY_OF_MONTH);
        // E.g. year difference 1, month difference -2 and day difference -5 give remainM -3, which
        // borrows a year to give 0 years and 9 months.
        int remainY = objY - currentY;
        int remainM = objM - currentM;
        // A target day of month before today's day means the current month is not complete, so one
        // month is dropped.
        if (objD - currentD < 0) {
            remainM -= 1;
        }
        if (remainM < 0) {
            remainY -= 1;
            remainM = remainM + 12;
        }
        // Past targets clamp to zero rather than going negative.
        if (remainY <= 0) {
            remainY = 0;
        }
        if (remainM <= 0) {
            remainM = 0;
        }
        return new int[] {remainY, remainM};
    }

    public static long getRemainDay(Calendar objCal) {
        Calendar currentCal = Calendar.getInstance();
        // Both calendars are cut to midnight so the difference counts whole days; the caller's
        // Calendar is changed in place.
        objCal = UIUtils.resetToMidnight(objCal);
        currentCal = UIUtils.resetToMidnight(currentCal);

        long diff = (objCal.getTime().getTime() - currentCal.getTime().getTime());

        // toDays truncates toward zero, so a past target gives a negative count.
        return TimeUnit.MILLISECONDS.toDays(diff);
    }

    public static Calendar resetToMidnight(Calendar cal) {
        // Mutates and returns the same Calendar instance; callers needing the original must pass a
        // copy.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static boolean isViewCorrect(View view, @StringRes int tagStringResource) {
        if (view != null ) {
            // A view matches only when its tag is a String equal to the resolved resource string;
            // a null view or non-string tag returns false.
            String tagString = App.getContext().getResources().getString(tagStringResource);
            Object tagObj = view.getTag();
            if (tagObj instanceof String && ((String) tagObj).equals(tagString)) {
                return true;
            }
        }
        return false;
    }

    public static int getActionBarHeight(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
            new int[] { android.R.attr.actionBarSize });
        // Reads actionBarSize from the context theme, falling back to 0 if the attribute is
        // missing.
        int height = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray must be recycled once read, which is why the height is copied out first.
        styledAttributes.recycle();
        return height;
    }

    public static int getWindowOrientation(Activity activity) {
        int angle;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            // The default label is grouped with ROTATION_0, so an unexpected rotation value
            // reports 0 degrees.
            default:
            case Surface.ROTATION_0:
                angle = 0;
                break;
            case Surface.ROTATION_90:
                angle = 90;
                break;
            case Surface.ROTATION_180:
                angle = 180;
                break;
            case Surface.ROTATION_270:
                angle = 270;
                break;
        }
        return angle;
    }

    public static SpannableString getColorfulMenuText(String text, @ColorRes int colorResId) {
        SpannableString title = new SpannableString(text);
        // The colour span covers the whole text, with the colour resolved through the application
        // context.
        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), colorResId)), 0, title.length(), 0);
        return title;
    }

    public static int getRemainSeconds(String endTime) {
        Date targetDate = parseToDate(endTime);
        // Past, unparseable or current times return 0.
        if (targetDate != null && targetDate.after(new Date())) {
            long diff = targetDate.getTime() - new Date().getTime();
            // Milliseconds are truncated to whole seconds.
            int seconds = (int) (diff / 1000);
            return seconds;
        }
        return 0;
    }

    public static String getBillingHistoryDate(String date) {
        String history = "";
        Date d = Calendar.getInstance().getTime();
        try {
            // If parsing fails, the date stays at the current time, so today's date is shown.
            d = RAW_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        history = new SimpleDateFormat("yyyy/MM/dd").format(d);
        return history;
    }

    public static String getBillingHistoryCourseDate(String date) {
        String history = "";
        Date d = Calendar.getInstance().getTime();
        try {
            d = RAW_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "hh" is a 12-hour clock with no AM/PM marker.
        history = new SimpleDateFormat("yyyy/MM/dd hh:mm").format(d);
        return history;
    }

    public static String getBirthday(String birthdayString) {
        // Null or empty input returns null instead of a date string.
        if (TextUtils.isEmpty(birthdayString)) {
            return null;
        }
        Calendar calendar = getBirthdayCalendar(birthdayString);
        // English month names are fixed regardless of device locale, e.g. "5 Mar 2010".
        return new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(calendar.getTime());
    }

    public static Calendar getBirthdayCalendar(String birthdayString) {
        Calendar cal = Calendar.getInstance();
        // A null string gives the current date; an unparseable one also keeps the current date
        // after the error is printed.
        if (birthdayString == null) {
            return cal;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            cal.setTime(format.parse(birthdayString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    public static String getSchool(String schoolName) {
        // A student with school search on, an unverified school and a stored school name always
        // sees the generic "other" label, whatever name is passed.
        if (PrefManager.isStudent(App.getContext())
            && PrefManager.getSearchSchoolsEnabled(App.getContext())
            && PrefManager.getVerifiedSchool(App.getContext()) == false
            && PrefManager.getSchoolName(App.getContext()) != null) {

            schoolName = AppContextKt.getString(R.string.profile_school_other);
        } else if (schoolName != null && schoolName.length() > 25) {
            // Longer names are cut to 25 characters plus an ellipsis, so a 30-character name
            // becomes 28 characters.
            schoolName = schoolName.substring(0, 25) + "...";
        }
        return schoolName;
    }

    public static String getGenderText(String gender) {
        if (gender == null) {
            return null;
        }

        // Only an exact match with FEMALE's string gives the female label; any other non-null
        // value gives the male label.
        return gender.equals(Gender.FEMALE.toString()) ?
            AppContextKt.getString(R.string.profile_gender_f) : AppContextKt.getString(R.string.profile_gender_m);
    }

    public static String getGradeText(String grade, String subGrade) {
        // A non-empty sub-grade is joined with a slash, e.g. "7" and "B" give "7/B"; otherwise the
        // grade alone is returned.
        return subGrade != null && !subGrade.isEmpty() ? grade + "/" + subGrade : grade;
    }

    public static void showProfileEditedSuccessToast() {
        Toast.makeText(App.getContext(), R.string.profile_update_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the temporary file for an image crop; it is Serializable so it can be stored in a
     * Bundle or Intent extra, and File is itself Serializable.
     */
    public static class CropImageHelper implements Serializable {

        private static final String TAG = CropImageHelper.class.getSimpleName();

        /**
         * Null until setTempFile is called.
         */
        private File mTempFile;

        public void setTempFile(File mTempFile) {
            this.mTempFile = mTempFile;
        }

        public File getTempFile() {
            return mTempFile;
        }
    }

}
