/*
 * Declares the sixteen typed views of the view_question_empty_2 layout, together with static bind
 * and inflate helpers. The views include askButton, askFavTutor, the desc1 to desc3 texts with
 * dot1 to dot3, and the favTutorCard views. The short overloads add DataBindingUtil's default
 * component and pass on to the forms that take an object. Those call ViewDataBinding and cast the
 * result to this type.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.GallaraCommonButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewQuestionEmpty2Binding extends ViewDataBinding {
    @NonNull
    public final GallaraCommonButton askButton;
    @NonNull
    public final GallaraCommonButton askFavTutor;
    @NonNull
    public final TextView askHint;
    /**
     * askHintGroup is a ConstraintLayout Group, so setting its visibility also sets that of every
     * view it references.
     */
    @NonNull
    public final Group askHintGroup;
    @NonNull
    public final TextView desc1;
    @NonNull
    public final TextView desc2;
    @NonNull
    public final TextView desc3;
    @NonNull
    public final CircleImageView dot1;
    @NonNull
    public final CircleImageView dot2;
    @NonNull
    public final CircleImageView dot3;
    @NonNull
    public final ConstraintLayout favTutorCard;
    @NonNull
    public final ImageView favTutorGif;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView tutorImage;
    @NonNull
    public final TextView tutorName;

    /**
     * Stores the views a concrete subclass found in the layout. localFieldCount goes to
     * ViewDataBinding as the number of observable slots.
     */
    protected ViewQuestionEmpty2Binding(Object object, View view, int localFieldCount, GallaraCommonButton askButton, GallaraCommonButton askFavTutor, TextView askHint, Group askHintGroup, TextView desc1, TextView desc2, TextView desc3, CircleImageView dot1, CircleImageView dot2, CircleImageView dot3, ConstraintLayout favTutorCard, ImageView favTutorGif, ImageView imgArrow, TextView title, ImageView tutorImage, TextView tutorName) {
        super(object, view, localFieldCount);
        this.askButton = askButton;
        this.askFavTutor = askFavTutor;
        this.askHint = askHint;
        this.askHintGroup = askHintGroup;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.desc3 = desc3;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.favTutorCard = favTutorCard;
        this.favTutorGif = favTutorGif;
        this.imgArrow = imgArrow;
        this.title = title;
        this.tutorImage = tutorImage;
        this.tutorName = tutorName;
    }

    public static ViewQuestionEmpty2Binding bind(@NonNull View view) {
        return ViewQuestionEmpty2Binding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewQuestionEmpty2Binding bind(@NonNull View view, @Nullable Object object) {
        // The cast throws a ClassCastException if the view was bound to a layout of another
        // binding type.
        return (ViewQuestionEmpty2Binding)ViewDataBinding.bind(object, view, R.layout.view_question_empty_2);
    }

    @NonNull
    public static ViewQuestionEmpty2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return ViewQuestionEmpty2Binding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewQuestionEmpty2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent false, viewGroup still provides layout parameters for the inflated
        // root, but the views are not added to it.
        return ViewQuestionEmpty2Binding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewQuestionEmpty2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object object) {
        // When attachToParent is true, the inflated views are added to viewGroup as well.
        return (ViewQuestionEmpty2Binding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_question_empty_2, viewGroup, attachToParent, object);
    }

    @Deprecated
    @NonNull
    public static ViewQuestionEmpty2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // With no parent the result is detached, and the root's layout_ attributes from the XML
        // are not applied.
        return (ViewQuestionEmpty2Binding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_question_empty_2, null, false, object);
    }
}
