/*
 * Drives Google One Tap sign-in for one FragmentActivity. Construction registers an
 * activity-result launcher and builds the sign-in request. beginSignIn asks the SignInClient for a
 * pending intent and starts it through that launcher, and the launcher's callback turns the
 * returned intent into a credential. Callers learn the outcome through onSignInResult and
 * onSignInCancel; while either is null, that outcome is dropped.
 */
package app.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInRequest.GoogleIdTokenRequestOptions
import com.google.android.gms.auth.api.identity.BeginSignInRequest.PasswordRequestOptions
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.telrenia.android.localnews.en.R

class GoogleOneTapLoginHelper(val fragmentActivity: FragmentActivity) {
    var onSignInCancel: (() -> Unit)? = null
    /**
     * onSignInResult receives the login type, the credential id and the Google ID token.
     */
    var onSignInResult: ((Int, String, String) -> Unit)? = null
    /**
     * registerForActivityResult runs during construction, so the helper must be created before the
     * activity reaches STARTED, as AndroidX requires; the callback reads signInClient, which is
     * initialized later but before any result can arrive.
     */
    val signInLauncher: ActivityResultLauncher<IntentSenderRequest> =
        fragmentActivity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            // Reads the One Tap credential returned by the sign-in dialog
            try {
                // getSignInCredentialFromIntent throws ApiException when the dialog is dismissed
                // or the intent holds no credential; a credential without an ID token triggers
                // neither callback.
                val credential = signInClient.getSignInCredentialFromIntent(result.data)
                val idToken = credential.googleIdToken
                if (idToken != null) {
                    // Login type 1 is Google.
                    onSignInResult?.invoke(1, credential.id, idToken)
                }
            } catch (e: ApiException) {
                onSignInCancel?.invoke()
            }
        }
    val signInRequest: BeginSignInRequest
    val signInClient: SignInClient = Identity.getSignInClient(fragmentActivity)

    init {
        val serverClientId: String = fragmentActivity.getString(R.string.default_web_client_id)
        // Both saved passwords and Google ID tokens are offered, and
        // setFilterByAuthorizedAccounts(false) lists every Google account on the device, not only
        // those that signed in before.
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(PasswordRequestOptions.builder().setSupported(true).build())
            .setGoogleIdTokenRequestOptions(
                GoogleIdTokenRequestOptions
                    .builder()
                    .setSupported(true)
                    .setServerClientId(serverClientId)
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
    }

    /** Shows the One Tap dialog; a failure to start it counts as a cancel. */
    fun beginSignIn() {
        signInClient.beginSignIn(signInRequest)
            .addOnSuccessListener(fragmentActivity) { result ->
                try {
                    signInLauncher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
                } catch (e: Exception) {
                    onSignInCancel?.invoke()
                }
            }
            .addOnFailureListener(fragmentActivity) {
                onSignInCancel?.invoke()
            }
    }
}
