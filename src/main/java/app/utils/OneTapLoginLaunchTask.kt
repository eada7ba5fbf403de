/*
 * Launches the One Tap intent from a BeginSignInResult through the helper's registered launcher
 * and records the Me_Login_AutoGoogle_Dialog_Show event; it does nothing while the helper's
 * activity is finishing.
 */
package app.utils

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult

class OneTapLoginLaunchTask(private val loginHelper: GoogleOneTapLoginHelper, private val signInResult: BeginSignInResult) {
    fun run() {
        if (!loginHelper.fragmentActivity.isFinishing()) {
            val intentSenderRequest = IntentSenderRequest.Builder(signInResult.getPendingIntent().getIntentSender()).build()
            loginHelper.signInLauncher.launch(intentSenderRequest)
            UpEventUtils.trackBehavior("Me_Login_AutoGoogle_Dialog_Show")
        }
    }
}
