/*
 * A settings row with an image and an action code, plus an optional reminder text, extra string,
 * text drawable and title/icon color. The constructors fill the shared fields from
 * BaseSettingItem, and the setters let callers add the optional parts afterward.
 */
package co.drasalix.gallara.feature.settingItem;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import co.drasalix.gallara.R;
import app.ui3.AppContextKt;

public class ChildSettingItem extends BaseSettingItem {
    private Drawable mTextImage;
    private String mReminderText;
    private String mExtra;
    /**
     * Resolved from R.color.text100 at construction. The colorRes constructor replaces it, and the
     * other constructors keep it.
     */
    @ColorInt
    private int mTitleIconColor = ContextCompat.getColor(AppContextKt.appCxt(), R.color.text100);


    public ChildSettingItem(String title, int image, int action){
        mTitle = title;
        mImage = image;
        mAction = action;
    }

    public ChildSettingItem(String title, int image, int action, @ColorRes int colorRes){
        mTitle = title;
        mImage = image;
        mAction = action;
        // colorRes must be a color resource id; it is resolved to an ARGB int here, when the item
        // is built.
        mTitleIconColor = ContextCompat.getColor(AppContextKt.appCxt(), colorRes);
    }

    public ChildSettingItem(String title, int image, int action, String reminderText) {
        mTitle = title;
        mImage = image;
        mAction = action;
        // The reminder text stays null in the other two constructors unless setReminderText is
        // called.
        mReminderText = reminderText;
    }

    @Override
    public Type getType() {
        return Type.CHILD;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setTextImage(Drawable textImage) {
        mTextImage = textImage;
    }

    public Drawable getTextImage() {
        return mTextImage;
    }

    public void setReminderText(String reminderText) {
        mReminderText = reminderText;
    }

    public String getReminderText() {
        return mReminderText;
    }

    @ColorInt
    public int getTitleIconColor() {
        return mTitleIconColor;
    }
}
