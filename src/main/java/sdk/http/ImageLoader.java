package sdk.http;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import sdk.model.RemoteImage;

/**
 * Loads a remote image into an ImageView. load orders the high, medium and low resolution URIs by
 * screen density, loadFirst takes the first non-null one, and loadInto tags the view with it and
 * fetches the bytes on a two-thread pool. The bitmap is decoded on the worker thread and set
 * through the view's post only if the view still exists and is still tagged with that URI, so a
 * view reused for another image ignores earlier downloads.
 */
public final class ImageLoader extends HttpClient {

    /**
     * Single shared instance; the constructor is private.
     */
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * At most two downloads run at once; further requests wait in the pool's queue.
     */
    private final static Executor
            EXECUTOR = Executors.newFixedThreadPool(2);

    private ImageLoader() {
        super();
    }

    /**
     * Attempts to load the most appropriate size image for the
     * current device pixel density.
     *
     * @param imageView view to inject bitmap into
     * @param image image instance
     */
    public void load(ImageView imageView, RemoteImage image) {
        if (imageView == null || image == null) {
            return;
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int density = metrics.densityDpi;

        // densityDpi above 320 tries high first, 241 to 320 tries medium first, anything lower
        // tries low first; e.g. 480 starts with high, 320 with medium, 160 with low.
        if (density > 320) {
            loadFirst(imageView, image.getHighResUri(), image.getMediumResUri(), image.getLowResUri());
        } else if (density > 240) {
            loadFirst(imageView, image.getMediumResUri(), image.getLowResUri(), image.getHighResUri());
        } else {
            loadFirst(imageView, image.getLowResUri(), image.getMediumResUri(), image.getHighResUri());
        }
    }

    @Override
    protected int getReadTimeout() {
        return READ_TIMEOUT;
    }

    @Override
    protected int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }

    private void loadFirst(ImageView imageView, Uri... uris) {
        // Only the first non-null URI is fetched; if all are null nothing is loaded.
        for (final Uri uri : uris) {
            if (uri  == null) {
                continue;
            }
            //noinspection Convert2Diamond
            final WeakReference<ImageView>
                    viewRef = new WeakReference<ImageView>(imageView);
            loadInto(viewRef, uri);
            break;
        }
    }

    private void loadInto(final WeakReference<ImageView> viewRef, final Uri uri) {
        try {
            // The tag records the newest requested URI for this view; if the view is already gone
            // the call throws and no download starts.
            viewRef.get().setTag(uri);
        }
        catch (NullPointerException e) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpRequest request = new HttpRequest.Builder()
                            .setUrl(uri.toString())
                            .useGet()
                            .build();
                    byte[] bytes = execute(request).getBody();

                    ImageView view = viewRef.get();

                    // The tag check drops a result when the view has since been tagged with
                    // another URI.
                    if (view != null && view.getTag().equals(uri)) {
                        final Bitmap bitmap =
                                BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // post runs setImageBitmap on the view's UI thread, since the bitmap was
                        // decoded on a pool thread.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException ignored) {}
            }
        });
    }
}
