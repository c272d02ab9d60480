/*
 * Extends the material bottom navigation bar with two XML switches and reaches the bar's private
 * menu view through reflection. At construction the withTitle and shiftingMode attributes are read
 * first. Icons are then shifted down when titles are off, and shifting mode is then switched off
 * when not wanted. Both of these steps act only on the items present at that moment. Every
 * reflective lookup logs or prints its failure and leaves the bar unchanged, and getItemViewAt
 * exposes single item views the same way.
 */
package co.drasalix.gallara.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import co.drasalix.gallara.R;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewEx extends BottomNavigationView {

    private final String TAG = BottomNavigationViewEx.class.getSimpleName();
    /**
     * Both flags default to false, also when no attributes are given, so by default icons are
     * moved down and shifting is turned off.
     */
    private boolean mShiftingMode;
    private boolean mWithTitle;

    public BottomNavigationViewEx(Context context) {
        this(context, null);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        centerMenuIcon(context);
        disableShiftMode();
    }

    private void initView(Context context, AttributeSet attrs){
        if (attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.BottomNavigationViewEx);
            mShiftingMode = ta.getBoolean(R.styleable.BottomNavigationViewEx_shiftingMode, false);
            mWithTitle = ta.getBoolean(R.styleable.BottomNavigationViewEx_withTitle, false);
            ta.recycle();
        }
    }

    /**
     * Moves each item's icon down by the library's bottom navigation margin. Does nothing when
     * titles are shown or when the menu view cannot be reached.
     */
    public void centerMenuIcon(Context context){
        if (mWithTitle){
            return;
        }

        BottomNavigationMenuView menuView = getBottomMenuView();
        if (menuView != null) {
            for(int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView image = itemView.findViewById(R.id.icon);
                // The offset is the margin dimension in pixels, added on top of where the item
                // lays out its icon.
                image.setTranslationY(context.getResources().
                        getDimension(com.google.android.material.R.dimen.design_bottom_navigation_margin));
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void disableShiftMode() {

        if (mShiftingMode) {
            return;
        }

        BottomNavigationMenuView menuView = getBottomMenuView();
        // Menus with three or fewer items are left as they are; only larger menus get the private
        // flag cleared.
        if (menuView == null || menuView.getChildCount() <= 3) {
            return;
        }

        try {
            // Looked up on the runtime class of the menu view. If that class has no field of this
            // name, the flag is left unchanged and the failure is logged.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            }
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Unable to change value of shift mode", e);
        }
    }

    /**
     * Reads the private mMenuView field declared on BottomNavigationView itself, so the lookup
     * works from this subclass. Returns null when the field is absent or cannot be read.
     */
    private BottomNavigationMenuView getBottomMenuView(){
        BottomNavigationMenuView menuView = null;
        try {
            Class<?> parentClass = BottomNavigationView.class;
            Field menu = parentClass.getDeclaredField("mMenuView");
            menu.setAccessible(true);
            menuView = (BottomNavigationMenuView) menu.get(this);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "Unable to get bottom menu view", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Unable to get bottom menu view", e);
        }

        return menuView;
    }

    /**
     * Returns the item view at position from the menu view's private mButtons array, or null when
     * the menu view or the array cannot be reached. Position must lie within that array.
     */
    public BottomNavigationItemView getItemViewAt(int position){
        BottomNavigationMenuView menuView = getBottomMenuView();
        if (menuView != null){
            try {
                Field buttons = BottomNavigationMenuView.class.getDeclaredField("mButtons");
                buttons.setAccessible(true);
                BottomNavigationItemView[] itemViews = (BottomNavigationItemView[]) buttons.get(menuView);
                return itemViews[position];
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
