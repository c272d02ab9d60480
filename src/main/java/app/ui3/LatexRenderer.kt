/*
 * Turns LaTeX strings into bitmaps with jlatexmath and loads images through Picasso.
 * getLatexBitmap sets up the library context once, rewrites the source with escapeLatex, builds a
 * TeXIcon at the given font size and width, and paints it onto a new ARGB_8888 bitmap. Any failure
 * is reported through Crash with the quiz id and the escaped source, and null is returned.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import co.drasalix.gallara.application.App
import co.drasalix.gallara.view.CircleCropTransformation
import co.gallara.apimodule.debugger.Crash
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.IOException
import java.lang.Character.UnicodeBlock
import org.scilab.forge.jlatexmath.core.AjLatexMath
import org.scilab.forge.jlatexmath.core.Insets
import org.scilab.forge.jlatexmath.core.TeXFormula

object LatexRenderer {
    fun getBitmapFromPicasso(url: String?, target: Target) {
        try {
            Picasso.get().load(url).into(target)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun getCircleBitmapFromPicasso(url: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // get() loads synchronously and blocks the calling thread, and an IO or argument
            // failure leaves the result null.
            bitmap = Picasso.get().load(url).transform(CircleCropTransformation()).get()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return bitmap
    }

    private val TAG = LatexRenderer::class.java.simpleName

    @JvmStatic
    fun getLatexBitmap(width: Int, latex: String?, fontSize: Int, quizId: String?): Bitmap? {
        // Declared outside the try so that the catch can log the escaped text, or the original
        // text if escaping itself failed.
        var tmpLatex = latex
        return try {
            initLatexContext()
            tmpLatex = escapeLatex(tmpLatex)
            val formula = TeXFormula(tmpLatex)
            val icon = formula.TeXIconBuilder()
                .setType(1)
                .setStyle(0)
                .setSize(fontSize.toFloat())
                .setWidth(2, width.toFloat(), 0)
                .build()
            icon.setInsets(Insets(0, 5, 0, 5))
            // The bitmap takes the icon's measured size. A zero width or height makes createBitmap
            // throw, and the catch below turns that into null.
            val b = Bitmap.createBitmap(icon.iconWidth, icon.iconHeight, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                icon.paintIcon(canvas, 0, 0)
            }
            b
        } catch (e: Exception) {
            e.printStackTrace()
            // Log Exception with some data for debugging
            Crash.logException(
                Exception(
                    String.format("%s\nQuizId: %s\nLatex: %s", e.message, quizId, tmpLatex)
                )
            )
            null
        }
    }

    private fun initLatexContext() {
        // Initialises only once, with the context from App.
        if (AjLatexMath.getContext() == null) {
            AjLatexMath.init(App.getContext())
        }
    }

    // Unicode blocks whose characters get extra spacing around them in escapeLatex.
    private val wideCharBlocks: List<UnicodeBlock> = listOf(
        UnicodeBlock.GENERAL_PUNCTUATION,
        UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
        UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
        UnicodeBlock.CJK_COMPATIBILITY_FORMS
    )

    // This function checks whether a character belongs to one of the wide character blocks
    private fun isWideChar(character: Char): Boolean {
        val ub: UnicodeBlock = UnicodeBlock.of(character)
        // UnicodeBlock.of returns null for unassigned characters, and contains(null) is false, so
        // those characters are appended unchanged.
        return wideCharBlocks.contains(ub)
    }

    /*
     * 1. Escapes '&' and '\text{~}'
     * 2. Adds spaces around '&'
     * 3. Replaces a double line break (\\\\) with '\\ \text{ } \\'
     * 4. Surrounds each wide character with spaces
     */
    private fun escapeLatex(latex: String?): String? {
        if (latex == null) {
            return null
        }
        var tmpLatex: String = latex
        tmpLatex = tmpLatex.replace("&", "\\&")
        // "text{~}" becomes "text{\ \~\ }", which is a tilde with a control space on each side.
        tmpLatex = tmpLatex.replace("text{~}", "text{\\ \\~\\ }")
        // This runs after the escape, so "a&b" ends as "a \& b".
        tmpLatex = tmpLatex.replace("\\&", " \\& ")
        // The pattern is four backslashes, which are two consecutive LaTeX line breaks. It is
        // rewritten as a break, an empty \text{ } row and a break, so the blank line survives
        // rendering.
        tmpLatex = tmpLatex.replace("\\\\\\\\", "\\\\ \\text{ } \\\\")
        val tmpSplitLatex = tmpLatex.toCharArray()
        val builder = StringBuilder()
        for (c in tmpSplitLatex) {
            if (isWideChar(c)) {
                // A full-width comma, from the Halfwidth and Fullwidth Forms block, becomes "\
                // ，\," with a normal space before it and a thin space after it.
                builder.append("\\ ").append(c).append("\\,")
            } else {
                builder.append(c)
            }
        }
        return builder.toString()
    }
}
