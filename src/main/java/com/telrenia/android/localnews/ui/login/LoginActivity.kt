/*
 * Shows a login screen with Google, Facebook and guest options, and hands the chosen login type
 * back to the caller as an activity result. On start, initViews registers the Google result
 * launcher and logs a show event. It then starts one-tap Google sign-in behind a loading dialog
 * and builds the Facebook callback manager and Google sign-in client. Google accounts reach
 * viewModel.login, while Facebook success runs ThirdAuthCoroutine. Each loginState emission
 * dismisses the dialog and finishes with that type. Cancellations and failures dismiss the dialog
 * and show a toast.
 */
package com.telrenia.android.localnews.ui.login

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ui.base.BaseBindingActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import app.binding.ActivityLoginBinding
import app.dialog.LoadingDialogFragment
import kotlinx.coroutines.launch
import app.utils.GoogleOneTapLoginHelper
import utils.isRapidRepeatTap
import app.utils.setDebouncedClickListener
import app.utils.NewsViewUtils.showTextToast
import viewmodel.LoginViewModel

class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {

    companion object {
        /**
         * Key of the result Intent's int extra. Guest writes 3, and the Google paths pass type 1
         * to viewModel.login. Other values come from loginState.
         */
        const val RESULT_KEY_LOGIN_TYPE = "result_key_login_type"
        const val RESULT_TYPE_GUEST = 3

        /**
         * Boolean extra read into isGetResult at start; it defaults to false when the caller omits
         * it.
         */
        private const val EXTRA_KEY_IS_GET_RESULT = "extra_key_is_get_result"
    }

    val viewModel: LoginViewModel by viewModels()
    private var isGetResult = false
    private var googleSignInHelper: GoogleOneTapLoginHelper? = null
    private var callbackManager: CallbackManager? = null
    /**
     * Created lazily by showLoading and reused, so every path dismisses the same dialog instance.
     */
    private var loadingFragment: LoadingDialogFragment? = null

    //Google
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Registered in initViews because registerForActivityResult must run before the activity is
     * started. Later, the Google button launches it.
     */
    private var signInLauncher: ActivityResultLauncher<Intent>? = null
    override fun createBinding(root: ViewGroup?): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater,root,false)
    }

    override fun initViews() {
        isGetResult = intent.getBooleanExtra(EXTRA_KEY_IS_GET_RESULT, false)

        // Only RESULT_OK with a data Intent and RESULT_CANCELED are handled. Any other outcome
        // leaves the loading dialog showing.
        signInLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val task: Task<GoogleSignInAccount> =
                            GoogleSignIn.getSignedInAccountFromIntent(data)
                        try {
                            val account: GoogleSignInAccount? =
                                task.getResult(ApiException::class.java)
                            if (task.isSuccessful && !task.isCanceled && account != null) {
                                val display = account.displayName
                                val email = account.email ?: ""
                                // Type 1 is the Google login type, also used at the button path
                                // below. A missing email or name is sent as an empty string.
                                viewModel.login(1, email, display ?: "")
                            } else {
                                loadingFragment?.dismiss()
                                showTextToast(getString(R.string.App_Login_toast))
                            }
                        } catch (t: Throwable) {
                            loadingFragment?.dismiss()
                            showTextToast(getString(R.string.App_Login_toast))
                        }
                    }
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    loadingFragment?.dismiss()
                    showTextToast(getString(R.string.App_Login_toast))
                }
            }

        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1_1))
        // Each event is sent to the tracker twice: once via logEvent and once via sendEvent with
        // the application companion.
        val loginEvent = "Me_Login_Show"
        if (loginEvent.isNotEmpty()) {
            AnalyticsTracker.logEvent(loginEvent, null)
            NewsApplication.getInstance()
            if (loginEvent.isNotEmpty()) {
                AnalyticsTracker.sendEvent(NewsApplication.Companion, loginEvent, null)
            }
        }

        // One-tap sign-in starts immediately behind the loading dialog. A result goes straight to
        // viewModel.login, and a cancel dismisses the dialog with a toast.
        googleSignInHelper = GoogleOneTapLoginHelper(this)
        showLoading()
        googleSignInHelper?.apply {
            onSignInResult = { typeId, email, name ->
                viewModel.login(typeId, email, name)
            }
            onSignInCancel = {
                onLoginSuccess()
            }
            beginSignIn()
        }
        // Runs after beginSignIn but before any click is possible. Until it runs, callbackManager
        // and googleSignInClient are null, and the Facebook and Google button paths would silently
        // do nothing.
        initGoogleSign()
    }

    override fun initData() {
        binding.actionClose.setDebouncedClickListener {
            // No result is set here, so the caller receives RESULT_CANCELED.
            onBackPressed()
        }
        binding.actionLoginGuest.setDebouncedClickListener {
            // Guest login skips the view model and finishes at once with type 3.
            finishWithLoginType(RESULT_TYPE_GUEST)
        }
        // Every login path ends here: whatever type the view model emits is returned to the
        // caller.
        viewModel.loginState.observe(this) { loginType ->
            loadingFragment?.dismiss()
            finishWithLoginType(loginType)
        }
        binding.actionLoginGoogle.setDebouncedClickListener {
            val googleLoginClickEvent = "Me_Login_Google_Click"
            if (googleLoginClickEvent.isNotEmpty()) {
                AnalyticsTracker.logEvent(googleLoginClickEvent, null)
                NewsApplication.getInstance()
                if (googleLoginClickEvent.isNotEmpty()) {
                    AnalyticsTracker.sendEvent(NewsApplication.Companion, googleLoginClickEvent, null)
                }
            }
            // The sign-in intent is launched only when no Google account is signed in yet;
            // otherwise the signed-in account is used to log in directly.
            val account = GoogleSignIn.getLastSignedInAccount(this)
            if (account == null) {
                showLoading()
                googleSignInClient?.signInIntent?.let { signInLauncher?.launch(it) }
            } else {
                showLoading()
                viewModel.login(1, account.email ?: "", account.displayName ?: "")
            }
        }
        binding.actionLoginFacebook.setDebouncedClickListener {
            // Returns early on a rapid repeat tap, on top of the debounce.
            if (isRapidRepeatTap()) return@setDebouncedClickListener
            val facebookLoginClickEvent = "Me_Login_Facebook_Click"
            if (facebookLoginClickEvent.isNotEmpty()) {
                AnalyticsTracker.logEvent(facebookLoginClickEvent, null)
                NewsApplication.getInstance()
                if (facebookLoginClickEvent.isNotEmpty()) {
                    AnalyticsTracker.sendEvent(NewsApplication.Companion, facebookLoginClickEvent, null)
                }
            }
            showLoading()
            // The outcome arrives in the FacebookCallback registered on this manager in
            // initGoogleSign.
            callbackManager?.let { manager ->
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    manager,
                    listOf("public_profile")
                )
            }
        }
    }

    /**
     * Called for Facebook cancel and error and for one-tap cancel. It shows the login toast and
     * dismisses the loading dialog.
     */
    private fun onLoginSuccess() {
        showTextToast(getString(R.string.App_Login_toast))
        loadingFragment?.dismiss()
    }

    /**
     * Sets RESULT_OK with the type extra. The overridden finish then plays the exit animation.
     */
    private fun finishWithLoginType(type: Int) {
        val data = Intent().apply {
            putExtra(RESULT_KEY_LOGIN_TYPE, type)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun hasToolbar(): Boolean = false

    private fun showLoading() {
        // Keeps one fragment so repeated calls reuse it.
        if (loadingFragment == null) {
            loadingFragment = LoadingDialogFragment()
        }
        loadingFragment?.showDialog(supportFragmentManager)
    }

    private fun initGoogleSign() {
        //facebook
        callbackManager = CallbackManager.Factory.create()
        // The callback is registered on the LoginManager singleton with this activity's manager,
        // so results for other managers do not reach it.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    onLoginSuccess()
                }

                override fun onError(exception: FacebookException) {
                    onLoginSuccess()
                }

                override fun onSuccess(result: LoginResult) {
                    // A missing access token is sent as an empty string. ThirdAuthCoroutine saves
                    // the Facebook profile and logs in with its id and this token.
                    val token = AccessToken.getCurrentAccessToken()?.token
                    // lifecycleScope cancels the coroutine if the activity is destroyed before
                    // ThirdAuthCoroutine completes.
                    lifecycleScope.launch {
                        ThirdAuthCoroutine(token.orEmpty())
                    }
                }
            })

        //Google
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish: 0 means no enter animation for the activity underneath, and
        // this screen leaves with translate_out_activity.
        overridePendingTransition(0, R.anim.translate_out_activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Facebook manager and Google client once the activity is destroyed.
        callbackManager = null
        googleSignInClient = null
    }

}
