/*
 * Helpers for image files on shared storage: a Pictures/Gallara path for a new JPEG, a Uri for a
 * file, and compressing a Bitmap into a file as JPEG at quality 100.
 */
package co.drasalix.gallara.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static Uri getUriFromFile(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }

        return uri;
    }

    /**
     * Returns a file not yet created, in Pictures/Gallara, named by the current milliseconds (e.g.
     * 1500000000000.jpg). Two calls in the same millisecond give the same path. The folder is
     * created if missing, and the mkdirs result is ignored.
     */
    public static File getImageTempFile() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Gallara");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String timeStamp = "" + System.currentTimeMillis();
        String imageFileName = timeStamp + ".jpg";
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Gallara/" + imageFileName);
    }

    public static Uri getImageUri(Bitmap bitmap) {
        Uri uri = null;
        try {
            File file = getImageTempFile();
            FileOutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            uri = Uri.fromFile(file);
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Despite the name, the bitmap is written as a JPEG at quality 100. The stream is closed even
     * when compress or flush throws, and any IOException goes to the caller.
     */
    public static void writeByteArrayIntoFile(Bitmap bitmap, File file) throws IOException {
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
        } finally {
            bos.close();
        }
    }
}
