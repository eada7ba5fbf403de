/*
 * Builds a string that identifies the app's signing certificates by hashing each signature with
 * SHA-1, Base64-encoding the digest and joining the results with colons. It returns an empty
 * string if the package or the algorithm cannot be found.
 */
@file:JvmName("SignatureUtils")

package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Suppress("SpellCheckingInspection")
fun getSignatureSha1(ctx: Context): String {
    try {
        val packageInfo = ctx.packageManager.getPackageInfo(
            ctx.packageName,
            PackageManager.GET_SIGNATURES
        )
        val sigs = packageInfo.signatures
        val sb = StringBuilder()
        for (sig in sigs) {
            val md: MessageDigest = MessageDigest.getInstance("SHA1")
            md.update(sig.toByteArray())
            // Base64.DEFAULT ends its output with a newline, so each entry carries one before its
            // colon.
            val signature: String = Base64.encodeToString(md.digest(), Base64.DEFAULT)
            sb.append(signature).append(":")
        }
        // Drops the trailing colon. The check stops an empty signature array from calling
        // setLength(-1).
        if (sb.isNotEmpty()) {
            sb.setLength(sb.length - 1)
        }
        return sb.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        // falls through to the empty result
    } catch (e: NoSuchAlgorithmException) {
        // falls through to the empty result
    }
    return ""
}
