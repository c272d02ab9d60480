/*
 * Shows one image, loaded by Picasso from a URL, over a container, with an optional caption that
 * toggles visibility on tap. The launch helpers build the fragment, add it to the given container
 * with fade animations and put it on the back stack so that back removes it. Values travel in the
 * argument bundle and are read back in onCreateView, so they survive recreation. While the
 * fragment is resumed the status bar is black, and on pause it is set to R.color.text40.
 */
package co.drasalix.gallara.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentFullscreenImageBinding;
import co.drasalix.gallara.util.Version;

import com.squareup.picasso.Picasso;

public class FullscreenImageFragment extends BaseFragment {
    private static final String TAG = "FullscreenImageFragment";
    private static final String ARG_IMAGE_URL = "imageUrl";
    private static final String ARG_IMAGE_DESC = "imageDesc";
    private static final String ARG_BACKGROUND_TRANSPARENT = "isBackgroundTransparent";

    private FragmentFullscreenImageBinding mBinding;
    private String imageUrl;
    private String imageDesc;
    private boolean isBackgroundTransparent;

    /**
     * Writes the values both to fields and to the arguments. onCreateView overwrites the fields
     * from the arguments, so the bundle is what counts.
     */
    public static FullscreenImageFragment newInstance(String path, boolean isBackgroundTransparent) {
        FullscreenImageFragment fullscreenImageFragment = new FullscreenImageFragment();
        fullscreenImageFragment.imageUrl = path;
        fullscreenImageFragment.isBackgroundTransparent = isBackgroundTransparent;
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, path);
        args.putBoolean(ARG_BACKGROUND_TRANSPARENT, isBackgroundTransparent);
        fullscreenImageFragment.setArguments(args);

        return fullscreenImageFragment;
    }

    public static void launchFullImageView(final FragmentActivity activity, int containerId, String imageUrl, String desc, boolean isBackgroundTransparent) {
        FullscreenImageFragment fragment = newInstance(imageUrl, isBackgroundTransparent);
        fragment.imageDesc = desc;
        // The description is added to the bundle that newInstance made, so it is restored along
        // with the other arguments.
        fragment.getArguments().putString(ARG_IMAGE_DESC, desc);

        // Using add rather than replace keeps the screen below in place under this one, and
        // addToBackStack(null) lets back pop it with the fade-out animation.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.fast_fade_out)
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static void launchFullImageView(final FragmentActivity activity, int containerId, String imageUrl) {
        // No description, and the translucent background.
        launchFullImageView(activity, containerId, imageUrl, null, true);
    }

    /**
     * Reads the URL and caption from the view's tags under R.id.photo_zoom_tag_key_path and
     * R.id.photo_zoom_tag_key_desc, and uses the opaque black background.
     */
    public static void launchFullImageView(View view, int containerId) {
        String imageUrl = (String) view.getTag(R.id.photo_zoom_tag_key_path);
        String desc = (String) view.getTag(R.id.photo_zoom_tag_key_desc);

        // The view's context must be a FragmentActivity or directly wrap one.
        launchFullImageView(extractActivity(view), containerId, imageUrl, desc, false);
    }

    // Looks at the view's context and, if that is a wrapper, one level of its base context.
    private static FragmentActivity extractActivity(View view) {
        Context context = view.getContext();
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof FragmentActivity) {
                return (FragmentActivity) baseContext;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString(ARG_IMAGE_URL);
            imageDesc = args.getString(ARG_IMAGE_DESC);
            isBackgroundTransparent = args.getBoolean(ARG_BACKGROUND_TRANSPARENT);
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fullscreen_image, container, false);
        // true gives the black_alpha90 background, and false gives plain black.
        mBinding.background.setBackgroundResource(isBackgroundTransparent ? R.color.black_alpha90 : android.R.color.black);

        // A null or empty URL leaves the image view without a load.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).into(mBinding.imageView);
        }

        if (!TextUtils.isEmpty(imageDesc)) {
            mBinding.activityZoomImageDesc.setText(imageDesc);
            mBinding.activityZoomImageDesc.setAlpha(1.0f);

            // Each tap animates the alpha to 1 if it is exactly 0, and otherwise to 0. A tap
            // during a fade-in therefore reads a midway alpha and fades the caption out.
            mBinding.activityZoomImageDescLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBinding.activityZoomImageDesc.animate()
                            .alpha(mBinding.activityZoomImageDesc.getAlpha() == 0.0f ? 1.0f : 0.0f);

                }
            });
        }

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // setStatusBarColor needs API 21, which is why both status bar changes are
        // version-checked.
        if (Version.isAndroid5AndAbove()) {
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (Version.isAndroid5AndAbove()) {
            int statusBarColor = ContextCompat.getColor(getContext(), R.color.text40);
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
    }
}
