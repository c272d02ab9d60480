/*
 * Turns an image download result into a Bitmap, or null when none is produced.
 */
package app.ui.images;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapFetcher {
    @Nullable
    Bitmap fetchBitmap(ApiResult imageDownloadResult);
}
