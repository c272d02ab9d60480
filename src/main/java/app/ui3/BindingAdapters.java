/*
 * Static data-binding adapters that turn custom layout attributes into view calls: Picasso image
 * loads, alpha, tint, typeface, text, a pager's item list and a LaTeX bitmap. Data binding calls
 * each adapter when its bound value changes, and no adapter keeps state between calls. Quiz images
 * also get a click that opens a full-screen viewer through the private helper.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.databinding.BindingAdapter;

import com.squareup.picasso.Picasso;

import app.resources.DrawableIds;

import co.drasalix.gallara.activity.PhotoViewerActivity;
import co.drasalix.gallara.view.CircleCropTransformation;

import adapter.RegisteredFragmentPagerAdapter;

import java.util.List;

public class BindingAdapters {

	/**
	 * Starts the viewer from the clicked view's context and passes the image address under the
	 * "STRING_IMAGE_URL" extra key.
	 */
	private static void openPhotoViewer(String url, android.view.View view) {
		Intent intent = new Intent(view.getContext(), PhotoViewerActivity.class);
		intent.putExtra("STRING_IMAGE_URL", url);
		Context context = view.getContext();
		context.startActivity(intent);
	}

	@BindingAdapter("app:alpha")
	public static void setAlpha(android.view.View view, float alpha) {
		view.setAlpha(alpha);
	}

	@BindingAdapter("app:avatarImageUrl")
	public static void setAvatarImageUrl(android.widget.ImageView view, String url) {
		// A null or empty url returns early, so the view keeps whatever image it already shows.
		if(TextUtils.isEmpty(url)) {
			return;
		}

		Picasso.get()
				.load(url)
				.placeholder(DrawableIds.img_default_profile)
				.fit()
				.centerCrop()
				.into(view);
	}

	@BindingAdapter("app:circledAvatarImageUrl")
	public static void setCircledImageUrl(android.widget.ImageView view, String url) {
		if(TextUtils.isEmpty(url)) {
			return;
		}

		// Same pipeline as the plain avatar, with a circular crop applied after fit and centerCrop
		// have scaled the bitmap to the view.
		Picasso.get()
				.load(url)
				.placeholder(DrawableIds.img_default_profile)
				.fit()
				.centerCrop()
				.transform(new CircleCropTransformation())
				.into(view);
	}

	@BindingAdapter("app:pagerData")
	public static void setData(androidx.viewpager.widget.ViewPager  viewPager, List list) {
		// The pager must hold a RegisteredFragmentPagerAdapter or the cast throws
		// ClassCastException; a pager with no adapter yet ignores the list.
		RegisteredFragmentPagerAdapter adapter = (RegisteredFragmentPagerAdapter) viewPager.getAdapter();
		if (adapter != null) {
			adapter.setItems(list);
		}
	}

	@BindingAdapter("app:image_res")
	public static void setImageResource(android.widget.ImageView imageView, int resource) {
		imageView.setImageResource(resource);
	}

	/**
	 * With requireAll false, an attribute missing from the layout arrives as its default, so
	 * fontSize may be 0 and latexImageId null.
	 */
	@BindingAdapter(value = {"app:latex_to_image","app:latex_font_size","app:latex_quiz_id"}, requireAll = false)
	public static void setLatexToImage(ImageView imageView, String latexString, int fontSize, String latexImageId) {
		if (TextUtils.isEmpty(latexString)) {
			imageView.setImageDrawable(null);
		}
		else {
			// Measuring with 0 for both specs means UNSPECIFIED, so the measured width is the
			// view's own preferred width, which is then passed to the renderer.
			imageView.measure(0,0);
			imageView.setImageBitmap(LatexRenderer.getLatexBitmap(imageView.getMeasuredWidth(), latexString, fontSize, latexImageId));
		}
	}

	@BindingAdapter("app:quizImageUrl")
	public static void setQuizImageUrl(android.widget.ImageView view, String url) {
		if(TextUtils.isEmpty(url)) {
			return;
		}

		Picasso.get()
				.load(url)
				.fit()
				.centerCrop()
				.into(view);
		// The click listener is attached only once a non-empty url is present, and a tap opens the
		// viewer on that same url.
		view.setOnClickListener((v)-> {
			openPhotoViewer(url, v);
		});
	}

	@BindingAdapter("app:spannable")
	public static void setSpannable(TextView textView, SpannableStringBuilder spannable) {
		textView.setText(spannable);
	}

	@BindingAdapter("app:tint")
	public static void setTint(android.widget.ImageView view, @ColorInt int color) {
		// Color.TRANSPARENT (0) means "no tint" and clears the filter; any other color repaints
		// every pixel with that color while keeping the source alpha (SRC_IN).
		if(color == Color.TRANSPARENT) {
			view.setColorFilter(null);
		}
		else {
			view.setColorFilter(new android.graphics.PorterDuffColorFilter(color,
					android.graphics.PorterDuff.Mode.SRC_IN));
		}
	}

	@BindingAdapter("app:tutor_background")
	public static void setTutorBackground(android.view.View view, int position) {
		int resId = 0;
		// Cycles through seven backgrounds: position 9 gives 9 % 7 = 2 and picks bg_003. A
		// negative position gives a negative remainder that no case matches, so it takes the
		// default bg_001.
		int index = position % 7;

		switch(index) {
			default:
				resId = DrawableIds.ic_img_selecttutors_bg_001;
				break;

			case 1:
				resId = DrawableIds.ic_img_selecttutors_bg_002;
				break;

			case 2:
				resId = DrawableIds.ic_img_selecttutors_bg_003;
				break;

			case 3:
				resId = DrawableIds.ic_img_selecttutors_bg_004;
				break;

			case 4:
				resId = DrawableIds.ic_img_selecttutors_bg_005;
				break;

			case 5:
				resId = DrawableIds.ic_img_selecttutors_bg_006;
				break;

			case 6:
				resId = DrawableIds.ic_img_selecttutors_bg_007;
				break;
		}
		view.setBackgroundResource(resId);
	}

	@BindingAdapter("app:typeface")
	public static void setTypeFace(TextView textView, int typeFace) {
		// A null family makes TextView use the default typeface in the requested style, replacing
		// any font set earlier.
		textView.setTypeface(null, typeFace);
	}
}
