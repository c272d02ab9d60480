/*
 * Turns the content entries of one LannoZa into views appended to a caller-supplied container, one
 * entry per getView call. getItemCount reports how many entries exist, so a caller can loop
 * positions from 0 to that count minus 1 and call getView for each. Entries of type "text" become
 * a TextView, or rendered LaTeX bitmaps when the LannoZa is flagged as LaTeX, and entries of type
 * "image" are loaded by Picasso. The preview flag must be set before getView to limit LaTeX output
 * to its first bitmap.
 */
package co.drasalix.gallara.feature.garvanix.phase1.lannoza;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.drasalix.gallara.util.ImageManager;
import co.gallara.datamodel.model.garvanix.LannoZa;
import co.gallara.datamodel.model.garvanix.LannoZaContents;

import com.squareup.picasso.Picasso;

public class LannoZaAdapter {

    /**
     * May be null; getItemCount then returns 0 and getView adds nothing.
     */
    private LannoZa mLannoZa;
    /**
     * When true, only the first of the rendered LaTeX bitmaps is added, instead of one ImageView
     * per bitmap.
     */
    private boolean mIsShowPreviewForLargeLatex = false;

    public LannoZaAdapter(LannoZa lannoZa) {
        mLannoZa = lannoZa;
    }

    public void setShowPreviewForLargeLatex(boolean showPreviewForLargeLatex) {
        mIsShowPreviewForLargeLatex = showPreviewForLargeLatex;
    }

    public int getItemCount() {
        if (mLannoZa == null || mLannoZa.getStudyGuidesContents() == null) {
            return 0;
        }
        return mLannoZa.getStudyGuidesContents().size();
    }

    /**
     * Adds nothing for a null model, a null list, a position at or past the end, or a type other
     * than "text" or "image".
     */
    public void getView(ViewGroup container, int position) {
        if (mLannoZa == null || mLannoZa.getStudyGuidesContents() == null) {
            return;
        }

        if (mLannoZa.getStudyGuidesContents().size() <= position) {
            return;
        }

        LannoZaContents studyGuidesContent = mLannoZa.getStudyGuidesContents().get(position);

        if (studyGuidesContent.getType().equals("text") && !mLannoZa.isLatex()) {
            TextView textView = new TextView(container.getContext());
            textView.setText(studyGuidesContent.getValue());
            container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (studyGuidesContent.getType().equals("text") && mLannoZa.isLatex()) {
            // Measuring with spec 0, which is UNSPECIFIED, gives the container a measured width
            // even before layout. That width minus both paddings is the width the LaTeX is
            // rendered to; for example, 720 px with 16 px of padding on each side gives 688.
            container.measure(0, 0);
            Bitmap[] bitmaps = ImageManager.getBitmapsByLatex(container.getMeasuredWidth() - container.getPaddingLeft() - container.getPaddingRight(), studyGuidesContent.getValue(), mLannoZa.getFontSize());
            // No bitmaps or a null result leaves the container unchanged for this entry.
            if (bitmaps == null || bitmaps.length == 0) {
                return;
            }
            if (mIsShowPreviewForLargeLatex) {
                ImageView bitmapImageView = new ImageView(container.getContext());
                container.addView(bitmapImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                bitmapImageView.setImageBitmap(bitmaps[0]);
            } else {
                for (Bitmap bitmap : bitmaps) {
                    ImageView bitmapImageView = new ImageView(container.getContext());
                    container.addView(bitmapImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    bitmapImageView.setImageBitmap(bitmap);
                }
            }
        } else if (studyGuidesContent.getType().equals("image")) {
            ImageView bitmapImageView = new ImageView(container.getContext());
            container.addView(bitmapImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The value is used as the image location, and Picasso fills the view asynchronously
            // after it has already been added.
            Picasso.get().load(studyGuidesContent.getValue()).into(bitmapImageView);
        }
    }

}
