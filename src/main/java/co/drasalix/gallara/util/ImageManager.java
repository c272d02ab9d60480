/*
 * Turns images and LaTeX into Bitmaps. Images load over a direct HTTP connection, through Picasso
 * (circle-cropped, or asynchronously into a Target), or from a content Uri, and the loaders catch
 * their expected exceptions and return null. LaTeX first passes through latexPreProcess, which
 * escapes characters and pads Chinese punctuation. JLaTeXMath, started lazily, then lays it out
 * and paints it into one bitmap or into slices at most 2048 pixels tall.
 */
package co.drasalix.gallara.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import co.drasalix.gallara.application.App;
import co.drasalix.gallara.view.CircleTransform;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.scilab.forge.jlatexmath.core.AjLatexMath;
import org.scilab.forge.jlatexmath.core.Insets;
import org.scilab.forge.jlatexmath.core.TeXFormula;
import org.scilab.forge.jlatexmath.core.TeXIcon;

public class ImageManager {

    private static final String TAG = "ImageManager";
    /**
     * Unicode blocks whose characters latexPreProcess treats as Chinese punctuation.
     */
    private static final List<Character.UnicodeBlock> PUNCTUATIONS = Arrays.asList(
            Character.UnicodeBlock.GENERAL_PUNCTUATION,
            Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
            Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
            Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS);

    public static Bitmap getBitmapFromHttp(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            // The connection is wrapped by Firebase Performance so the request is recorded. Any
            // failure, from a malformed URL to a failed read, ends in a null return, as does data
            // BitmapFactory can't decode.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                conn.setDoInput(true);
                conn.connect();
                try (InputStream in = conn.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    return bitmap;
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap getCircleBitmapFromPicasso(String imageUrl) {
        Bitmap bitmap = null;
        try {
            // Picasso's get() loads synchronously and refuses the main thread, so callers must run
            // this on a background thread; IOException and IllegalArgumentException give null.
            bitmap = Picasso.get().load(imageUrl).transform(new CircleTransform()).get();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getCircleBitmapFromPicasso(@DrawableRes int resid) {
        Bitmap bitmap = null;
        try {
            bitmap = Picasso.get().load(resid).transform(new CircleTransform()).get();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void getBitmapFromPicasso(String imageUrl, Target target) {
        try {
            // Loads asynchronously: the bitmap or the failure arrives through the Target's
            // callbacks, and Picasso holds the Target only weakly, so the caller must keep a
            // reference to it.
            Picasso.get()
                    .load(imageUrl)
                    .into(target);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getBitmapFromUri(Uri imageUri) {
        // Besides returning the decoded bitmap, this saves a full-quality JPEG copy to a new
        // Pictures/Gallara file whose path is not returned.
        File file = FileUtil.getImageTempFile();
        Bitmap bitmap = null;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(App.getContext().getContentResolver(), imageUri);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the message is shown in a dialog built on the application context, and
            // null is returned.
            DialogManager.showErrorDialog(App.getContext(), e.getMessage());
            return null;
        }
        return bitmap;
    }

    private static void ensureAjLatexMath() {
        // Checked before each render, so JLaTeXMath is started once with the application context.
        if (AjLatexMath.getContext() == null) {
            AjLatexMath.init(App.getContext());
        }
    }

    @Nullable
    public static Bitmap getLatexBitmap(int width, String latex, int textSize, @Nullable String quizId) {
        Bitmap bitmap = null;
        try {
            ensureAjLatexMath();
            latex = latexPreProcess(latex);
            TeXFormula formula = new TeXFormula(latex);
            TeXIcon icon = formula.new TeXIconBuilder()
                    .setType(1)
                    .setStyle(0)
                    .setSize(textSize)
                    .setWidth(2, width, 0)
                    .build();
            // Five pixels of inset on the left and right make the bitmap ten pixels wider than the
            // formula.
            icon.setInsets(new Insets(0, 5, 0, 5));

            bitmap = Bitmap.createBitmap(icon.getIconWidth(), icon.getIconHeight(), Bitmap.Config.ARGB_8888);
            Canvas g2 = new Canvas(bitmap);
            icon.paintIcon(g2, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();
            // The report holds the error message, the quiz id and the preprocessed LaTeX, so a
            // failing formula can be traced; the caller gets null.
            String extraInfo = String.format("%s\nQuizId: %s\nLatex: %s", e.getMessage(), quizId, latex);
            Crashlytics.logException(new Exception(extraInfo));
            return null;
        }

        return bitmap;
    }

    @Nullable
    public static Bitmap[] getBitmapsByLatex(int width, String latex, int textSize) {
        TeXIcon icon;
        try {
            ensureAjLatexMath();
            latex = latexPreProcess(latex);
            TeXFormula formula = new TeXFormula(latex);
            icon = formula.new TeXIconBuilder()
                    .setType(1)
                    .setStyle(0)
                    .setSize(textSize)
                    .setWidth(2, width, 0)
                    .build();
            icon.setInsets(new Insets(0, 5, 0, 5));
        } catch (Exception e) {
            e.printStackTrace();
            // A parse or layout failure here returns null without the Crashlytics report that
            // getLatexBitmap sends.
            return null;
        }

        double length = icon.getIconHeight();
        int bitmapLimitLength = 2 * 1024;

        try {
            // Split the rendered formula into slices no taller than the bitmap limit
            int count = (int) Math.ceil(length / bitmapLimitLength);

            Bitmap[] bitmaps = new Bitmap[count];

            for (int i = 0; i < count; i++) {
                int imageLength = i == count - 1 ? icon.getIconHeight() - bitmapLimitLength * i : bitmapLimitLength;
                Bitmap bitmap = Bitmap.createBitmap(icon.getIconWidth(), imageLength, Bitmap.Config.ARGB_8888);

                Canvas g2 = new Canvas(bitmap);
                // Shifting the paint up by 2048 pixels per slice brings slice i's part of the
                // formula into the bitmap; the rest falls outside the canvas.
                icon.paintIcon(g2, 0, -bitmapLimitLength * i);
                bitmaps[i] = bitmap;
            }
            return bitmaps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String latexPreProcess(String latex) {
        if (latex != null) {
            // Order matters. Every & is escaped first, then spaces go around each \&, so "a&b"
            // becomes "a \& b". Each run of four backslashes becomes a line break, an empty text
            // box and another line break.
            latex = latex.replace("&", "\\&")
                         .replace("text{~}", "text{\\ \\~\\ }")
                         .replace("\\&", " \\& ")
                         .replace("\\\\\\\\", "\\\\ \\text{ } \\\\");
            StringBuilder sb = new StringBuilder();

            char[] chars = latex.toCharArray();
            // Each character from the PUNCTUATIONS blocks gets a space before it and a thin space
            // after it, so a fullwidth comma becomes "\ ，\,".
            for (char c : chars) {
                if (isChinesePunctuation(c)) {
                    sb.append("\\ ").append(c).append("\\,");
                } else {
                    sb.append(c);
                }
            }

            return sb.toString();
        }

        return null;
    }

    private static boolean isChinesePunctuation(char ch) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);

        return PUNCTUATIONS.contains(block);
    }

}
