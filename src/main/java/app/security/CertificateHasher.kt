/*
 * Builds a string from the app's own signing certificates by hashing each certificate on its own
 * and Base64-encoding each digest. A failed package lookup or a missing algorithm yields an empty
 * string.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64

import androidx.annotation.VisibleForTesting

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CertificateHasher {
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal const val DELIMITER = ":"

    // Base64 SHA-1 digest of every signing certificate, joined by DELIMITER
    @JvmStatic
    fun getCertificateHash(
        ctx: Context
    ): String {
        return try {
            val packageInfo = ctx.packageManager.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures: Array<Signature> = packageInfo.signatures
            val certificateHashStringBuilder = StringBuilder()

            MessageDigest.getInstance("SHA1").apply {
                // digest() resets the MessageDigest, so each hash covers only its own
                // certificate's bytes.
                signatures.forEach {
                    update(it.toByteArray())
                    // Base64.DEFAULT ends each encoded digest with a line break, so each separator
                    // follows a newline.
                    certificateHashStringBuilder.append(Base64.encodeToString(digest(), Base64.DEFAULT))
                    certificateHashStringBuilder.append(DELIMITER)
                }
            }
            // Drops the trailing DELIMITER, and with no signatures the builder stays empty and
            // nothing is cut.
            certificateHashStringBuilder.let {
                if (it.isNotEmpty()) {
                    it.setLength(it.length - 1)
                }
            }
            certificateHashStringBuilder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
