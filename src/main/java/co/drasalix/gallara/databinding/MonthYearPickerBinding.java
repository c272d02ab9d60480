/*
 * Wraps the month_year_picker layout so callers reach its root LinearLayout and the month, title
 * and year views as fields instead of looking each one up. inflate builds the view tree, adds it
 * to the parent if asked, and passes it to bind. bind casts the root and each child found by id
 * into a new instance.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.drasalix.gallara.R;

/**
 * View binding of the month_year_picker layout: the title and the month and year pickers.
 */
public final class MonthYearPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker month;

    @NonNull
    public final TextView title;

    @NonNull
    public final NumberPicker year;

    private MonthYearPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker month,
            @NonNull TextView title, @NonNull NumberPicker year) {
        this.rootView = rootView;
        this.month = month;
        this.title = title;
        this.year = year;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the returned view as
        // the layout's own root rather than the parent, which bind needs so it can cast it to
        // LinearLayout. When parent is null or attachToParent is false, the view stays unattached.
        View root = inflater.inflate(R.layout.month_year_picker, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthYearPickerBinding bind(@NonNull View rootView) {
        return new MonthYearPickerBinding((LinearLayout) rootView,
                (NumberPicker) rootView.findViewById(R.id.month),
                (TextView) rootView.findViewById(R.id.title),
                (NumberPicker) rootView.findViewById(R.id.year));
    }
}
