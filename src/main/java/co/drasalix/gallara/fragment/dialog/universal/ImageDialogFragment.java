/*
 * Shows the universal image dialog. A builder and listener arrive in the fragment arguments, the
 * layout is inflated through data binding, and setContent turns the builder's flags and values
 * into visible or hidden views. onViewCreated runs its steps in order: read the arguments, bind,
 * look up the views, fill the content, then apply cancelability. Button clicks come through
 * onButtonClick, which calls the listener and dismisses, and cancel and dismiss events are also
 * forwarded to the listener. Subclasses can override setStyle, readBundle, setUpBinding and
 * setUpViews to change the theme or layout.
 */
package co.drasalix.gallara.fragment.dialog.universal;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentImageDialogBinding;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.GallaraCommonButton;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageDialogFragment extends DialogFragment {
    /**
     * The view fields stay null when the binding is not a FragmentImageDialogBinding, and
     * setContent then skips them.
     */
    ViewDataBinding mBinding;
    ImageDialogBuilder mBuilder;
    ImageView mImageView;
    TextView mTitle;
    TextView mDescription;
    GallaraCommonButton mPositive;
    GallaraCommonButton mNegative;
    GallaraCommonButton mNeutral;
    TextView mDismiss;
    ButtonListener mListener;

    /**
     * The keys here must match those read in readBundle. Both objects are stored as parcelables so
     * they can be re-created when the fragment is restored.
     */
    static ImageDialogFragment newInstance(ImageDialogBuilder builder, ButtonListener listener) {
        ImageDialogFragment fragment = new ImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA_PARCELABLE", builder);
        bundle.putParcelable("LISTENER", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Entry point for callers; the no-argument form gives the plain TYPE_IMAGE_DIALOG variant.
     */
    public static ImageDialogBuilder getBuilder() {
        return new ImageDialogBuilder();
    }

    public static ImageDialogBuilder getBuilder(String imageDialogType) {
        return new ImageDialogBuilder(imageDialogType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so that the theme applies to
        // it.
        setStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentImageDialogBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // readBundle must run first, because setContent and the cancelable call below read
        // mBuilder. setUpViews must come before setContent so that the view fields are set.
        readBundle();
        setUpBinding();
        setUpViews();
        setContent();
        setCancelable(mBuilder.mIsCancelable);
    }

    protected void setStyle() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fixed_width_transparent_dialog);
    }

    /**
     * Values of the wrong type are ignored and leave mBuilder or mListener null.
     */
    protected void readBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Parcelable builder = bundle.getParcelable("DATA_PARCELABLE");
            if (builder instanceof ImageDialogBuilder) {
                mBuilder = (ImageDialogBuilder) builder;
            }
            Parcelable listener = bundle.getParcelable("LISTENER");
            if (listener instanceof ButtonListener) {
                mListener = (ButtonListener) listener;
            }
        }
    }

    /**
     * Casts without a check, unlike setUpViews, so a subclass that uses another binding must
     * override this method.
     */
    protected void setUpBinding() {
        ((FragmentImageDialogBinding) mBinding).setFragment(this);
    }

    protected void setUpViews() {
        if (mBinding instanceof FragmentImageDialogBinding) {
            FragmentImageDialogBinding binding = (FragmentImageDialogBinding) mBinding;
            mImageView = binding.imageView;
            mTitle = binding.title;
            mDescription = binding.description;
            mPositive = binding.positive;
            mNegative = binding.negative;
            mNeutral = binding.neutral;
            mDismiss = binding.dismiss;
        }
    }

    /**
     * When no builder was read, the layout is left as inflated.
     */
    private void setContent() {
        if (mBuilder==null) return;
        if (mImageView != null) {
            // Image precedence is a file path loaded by Glide, then a bitmap, then the resource
            // id; with none flagged, the view is hidden. For example, a builder given both
            // setImageRes and setImagePath shows the file.
            if(mBuilder.mIsImagePathNeed){
                if(mBuilder.mImagePath != null) {
                    Glide.with(this).load(Uri.fromFile(new File(mBuilder.mImagePath))).into(mImageView);
                }
            }else if(mBuilder.mIsImageNeeded) {
                if (mBuilder.mImageBitmap != null) {
                    mImageView.setImageBitmap(mBuilder.mImageBitmap);
                } else {
                    mImageView.setImageResource(mBuilder.mImage);
                }
            }else{
                mImageView.setVisibility(View.GONE);
            }
        }
        if (mTitle != null) {
            // Title, description, positive and dismiss each prefer the non-empty string and fall
            // back to the resource id. Negative and neutral only take a resource id.
            if(mBuilder.mIsTitleNeeded) {
                if(!TextUtils.isEmpty(mBuilder.mTitleString)){
                    mTitle.setText(mBuilder.mTitleString);
                }else {
                    mTitle.setText(mBuilder.mTitle);
                }
            }else{
                mTitle.setVisibility(View.GONE);
            }
        }
        if (mDescription != null) {
            if(mBuilder.mIsDescriptionNeeded) {
                adjustMargin();
                if(!TextUtils.isEmpty(mBuilder.mDescriptionString)){
                    mDescription.setText(mBuilder.mDescriptionString);
                }else {
                    mDescription.setText(mBuilder.mDescription);
                }

            }else{
                mDescription.setVisibility(View.GONE);
            }
        }
        if (mPositive != null) {
            if(mBuilder.mIsPositiveButtonNeeded) {
                if(!TextUtils.isEmpty(mBuilder.mPositiveTextString)){
                    mPositive.setText(mBuilder.mPositiveTextString);
                }else {
                    mPositive.setText(mBuilder.mPositiveText);
                }
            }else{
                mPositive.setVisibility(View.GONE);
            }
        }
        if (mNegative != null) {
            if(mBuilder.mIsNegativeButtonNeeded) {
                mNegative.setText(mBuilder.mNegativeText);
            }else{
                mNegative.setVisibility(View.GONE);
            }
        }
        if (mNeutral != null) {
            if(mBuilder.mIsNeutralButtonNeeded) {
                mNeutral.setText(mBuilder.mNeutralText);
            }else{
                mNeutral.setVisibility(View.GONE);
            }
        }
        if (mDismiss != null) {
            if(mBuilder.mIsDismissButtonNeeded) {
                if(!TextUtils.isEmpty(mBuilder.mDismissString)){
                    mDismiss.setText(mBuilder.mDismissString);
                }else {
                    mDismiss.setText(mBuilder.mDismiss);
                }
            }else{
                mDismiss.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the description a 24dp top margin when there is no title above it.
     */
    private void adjustMargin(){
        if(mBuilder.mIsDescriptionNeeded
                && !mBuilder.mIsTitleNeeded){
            adjustTopMargin(mDescription, 24);
        }
    }

    /**
     * Requires the view to sit in a LinearLayout, because its params are cast to
     * LinearLayout.LayoutParams. The params are changed in place during view setup, with the dp
     * value converted to pixels by UIUtils.
     */
    private void adjustTopMargin(View view, int dp){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = (int)UIUtils.convertDpToPx(dp);
    }

    /**
     * Routes a click to the listener callback that matches the view id, then dismisses whatever
     * the id was. Dismissing also triggers onDismiss, so the listener hears onDialogDismiss right
     * after, for example onConfirmClick followed by onDialogDismiss.
     */
    public void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.positive) {
            if (mListener != null) mListener.onConfirmClick();
        } else if (id == R.id.negative) {
            if (mListener != null) mListener.onNegativeClick();
        } else if (id == R.id.neutral) {
            if (mListener != null) mListener.onNeutralClick();
        } else if (id == R.id.dismiss) {
            if (mListener != null) mListener.onDismissClick();
        }
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mListener != null) mListener.onCancel();
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every way the dialog closes, button clicks and cancels included.
        if (mListener != null) mListener.onDialogDismiss();
        super.onDismiss(dialog);
    }
}
