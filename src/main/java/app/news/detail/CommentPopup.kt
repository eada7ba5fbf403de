/*
 * A full-screen PopupWindow for writing a comment or a reply. The init block builds the view,
 * wires the listeners and restores saved choices from MMKV. A KeyboardVisibilityWatcher on the
 * activity's content view feeds keyboard visibility and height into shared fields.
 * adjustLayoutHeights reads those fields to resize the input and the root container, and the
 * content fades back in after hideDelay once the keyboard appears. Send reads stored auth JSON:
 * without it, login is launched once; with it, a loading dialog is shown and a reply or comment
 * coroutine runs on IO, reporting back through onCommonSuccess or onCommonFailed on the main
 * thread. showAtLocation requests the keyboard, and dismiss must run to detach the watcher, stop
 * animations and hide the keyboard.
 */
package app.news.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity

import app.binding.CommentPopupBinding
import app.dialog.LoadingDialogFragment
import app.utils.ColorClickSpan as AllCommunityGuidelinesColorSpan
import app.utils.KeyboardVisibilityWatcher
import app.utils.setDebouncedClickListener
import app.utils.NewsViewUtils.showIconToast

import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV

import app.utils.DisplayUtils
import app.util.getGson
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationBarUtils

/**
 * targetId above zero sends a reply, otherwise a new comment; an empty replyToUserName selects the
 * plain hint; hideDelay is the wait in milliseconds before content fades in after the keyboard
 * appears.
 */
class CommentPopup(
    val activity: FragmentActivity,
    private val loginLauncher: ActivityResultLauncher<Intent>,
    val replyId: Long,
    val targetId: Long,
    replyToUserName: String,
    val replyToUserId: Long,
    private val hideDelay: Long
) : PopupWindow(activity) {

    companion object {
        /**
         * Used as alpha 0 (converted to float) for views that start hidden and fade in.
         */
        const val INITIAL_STATE = 0
    }

    private lateinit var binding: CommentPopupBinding

    /**
     * Set by ivBig and cleared by ivSmall; while true, adjustLayoutHeights gives the input an
     * explicit pixel height.
     */
    private var isExpanded = false
    /**
     * Written only by the keyboard watcher callback; read by adjustLayoutHeights.
     */
    private var isKeyboardVisible = false
    private var keyboardHeight = 0
    /**
     * Created lazily in showLoginGuide and reused for later shows.
     */
    var loginGuideDialog: LoadingDialogFragment? = null
    /**
     * Set when login is launched, so a second tap without auth dismisses instead of reopening
     * login.
     */
    var loginRequested = false
    /**
     * Going over this only shows a toast; the text is not cut here and send stays enabled.
     */
    private val maxLength = 1000
    /**
     * Kept so the pending fade-in can be removed on the next keyboard show and in dismiss.
     */
    private var hideRunnable: Runnable? = null

    private val guideAnimator = AnimatorSet()

    private lateinit var keyboardListener: KeyboardVisibilityWatcher

    /**
     * Toggled by viewLocationClick and stored under "last_add_comment_is_show_location" so the
     * next popup starts with the same choice.
     */
    var showLocation = false
    /**
     * Latches true on the first visible keyboard event and from then on makes showKeyboardDelayed
     * do nothing.
     */
    private var hasKeyboardShown = false

    init {
        val binding = CommentPopupBinding.inflate(LayoutInflater.from(activity))
        this.binding = binding

        contentView = binding.root

        val rootView = activity.findViewById<View>(android.R.id.content)
        // The watcher hangs on the activity's content view, which outlives the popup, so dismiss
        // must remove its layout listener.
        keyboardListener = KeyboardVisibilityWatcher(rootView).apply {
            onVisibilityChanged = { newKeyboardHeight, isVisible ->
                if (!hasKeyboardShown && isVisible) {
                    hasKeyboardShown = true
                }
                val previousKeyboardVisible = this@CommentPopup.isKeyboardVisible
                this@CommentPopup.isKeyboardVisible = isVisible
                this@CommentPopup.keyboardHeight = newKeyboardHeight

                this@CommentPopup.adjustLayoutHeights()

                if (!previousKeyboardVisible && isVisible) {
                    // Drops any earlier pending fade-in so two cannot stack when the keyboard
                    // toggles quickly.
                    hideRunnable?.let { binding.clContent.removeCallbacks(it) }

                    binding.clContent.animate()?.cancel()
                    // Content is hidden only on a hidden-to-visible change, so later height
                    // changes while the keyboard stays up do not restart the fade.
                    binding.clContent.alpha = INITIAL_STATE.toFloat()

                    // 键盘弹出后延迟恢复内容显示
                    hideRunnable =
                        Runnable {
                            binding.clContent.animate().alpha(1f)
                        }

                    binding.clContent.postDelayed(hideRunnable, hideDelay)
                }
            }
        }

        // The guide name is formatted into the acceptance sentence, and its first occurrence
        // becomes the clickable span that opens the guidelines screen.
        var guideContent = String.format(
            activity.getString(R.string.App_Comment_Guideline_Accept),
            activity.getString(R.string.App_Comment_Guide)
        )
        val spanString = SpannableString(guideContent)
        val span =
            AllCommunityGuidelinesColorSpan(
                ContextCompat.getColor(activity, R.color.t6)
            ) {
                AllCommunityGuidelinesActivity.LAUNCHER.start(activity)
            }
        val startNum = guideContent.indexOf(activity.getString(R.string.App_Comment_Guide))
        val endNum = startNum + activity.getString(R.string.App_Comment_Guide).length
        spanString.setSpan(span, startNum, endNum, 0)
        binding.tvTip.text = spanString
        // LinkMovementMethod is needed for the span to get clicks; the transparent highlight keeps
        // a tap from tinting the text.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTip.highlightColor =
            (ContextCompat.getColor(activity, android.R.color.transparent))

        // Clicks that reach clRootContent close the popup.
        binding.clRootContent.setDebouncedClickListener { dismiss() }

        binding.viewLocationClick.setDebouncedClickListener {
            showLocation = !showLocation
            try {
                // Writing is best effort: on failure the error is only printed, while the
                // in-memory toggle and icon still change.
                MMKV.defaultMMKV().encode(
                    "last_add_comment_is_show_location",
                    showLocation
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateLocationIcon()
        }


        binding.ivBig.setDebouncedClickListener {
            isExpanded = true
            // Removing the cap lets adjustLayoutHeights set the full expanded height.
            binding.etComment.maxHeight = Integer.MAX_VALUE
            adjustLayoutHeights()

            binding.ivBig.visibility = View.GONE
            binding.ivSmall.visibility = View.VISIBLE
        }

        binding.ivSmall.setDebouncedClickListener {
            isExpanded = false
            // Collapsing restores the 126dp cap and wrap_content; the root container height is
            // left as the last keyboard event set it.
            binding.etComment.maxHeight = DisplayUtils.dp2px(126f)
            binding.etComment.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            binding.ivBig.visibility = View.VISIBLE
            binding.ivSmall.visibility = View.GONE
        }

        binding.etComment.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Empty text disables send and tints the icon c3; mutate keeps the tint from
                    // reaching other users of the same drawable.
                    if (s == null || s.isEmpty()) {
                        binding.ivSend.setBackgroundResource(R.drawable.bg_oval_c2)
                        ContextCompat.getDrawable(binding.ivSend.context, R.drawable.transmit_by_radio)?.mutate()
                            ?.let {
                                DrawableCompat.setTint(
                                    it,
                                    ContextCompat.getColor(
                                        binding.ivSend.context,
                                        R.color.c3
                                    )
                                )
                                binding.ivSend.setImageDrawable(it)
                            }
                        binding.ivSend.isEnabled = false
                    } else {
                        // Non-empty text swaps back to the untinted icon and the c5 background.
                        binding.ivSend.setImageResource(R.drawable.transmit_by_radio)
                        binding.ivSend.setBackgroundResource(R.drawable.bg_oval_c5)
                        binding.ivSend.isEnabled = true
                        // Runs on every edit while over the limit, so typing from 1001 to 1003
                        // characters shows the toast three times.
                        if (s.length > maxLength) {
                            showIconToast(
                                R.string.App_Comment_Characters
                            )
                        }
                    }
                }
            }
        )

        binding.ivSend.setDebouncedClickListener {
            // A missing key or failed read yields "", which Gson parses to null, leading to the
            // login branch; malformed JSON throws and also ends as null.
            val thirdAuthJson = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val thirdAuth: ThirdAuthModel? = try {
                getGson().fromJson(
                    thirdAuthJson,
                    ThirdAuthModel::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Login opens at most once per popup. A later tap without auth dismisses; with auth the
            // text is sent, as a reply when the popup targets a comment.
            if (thirdAuth == null && !loginRequested) {
                loginRequested = true
                showLoginGuide()
                // The result comes back to loginLauncher, which the caller owns.
                loginLauncher.launch(
                    Intent(activity, LoginActivity::class.java).apply {
                        putExtra("extra_key_is_get_result", true)
                    }
                )
                activity.overridePendingTransition(
                    R.anim.translate_in_activity,
                    R.anim.translate_out_fix_activity
                )
            } else if (thirdAuth != null) {
                // The text is read on the main thread before moving to IO.
                val content = binding.etComment.text.toString()
                showLoginGuide()
                // activity.lifecycleScope ties the send to the activity, so dismissing the popup
                // does not cancel it.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // targetId of 0 or less sends a top-level comment.
                    if (targetId > 0) {
                        AddReplyCoroutine(this@CommentPopup, content).addReply()
                    } else {
                        AddCommentCoroutine(this@CommentPopup, content).addComment()
                    }
                }
            } else {
                // No auth and login already tried once, so the popup closes.
                postDismiss()
            }
        }

        if (replyToUserName.isEmpty()) {
            binding.etComment.setHint(R.string.App_Comment_Add)
        } else {
            binding.etComment.hint = activity.getString(R.string.App_Comment_Reply_Someone, replyToUserName)
        }

        // The TextWatcher fires only on changes, so the empty-text send state is applied here for
        // the initial blank input.
        binding.ivSend.isEnabled = false
        binding.ivSend.setBackgroundResource(R.drawable.bg_oval_c2)
        ContextCompat.getDrawable(binding.ivSend.context, R.drawable.transmit_by_radio)?.mutate()
            ?.let {
                DrawableCompat.setTint(
                    it,
                    ContextCompat.getColor(binding.ivSend.context, R.color.c3)
                )
                binding.ivSend.setImageDrawable(it)
            }

        // The flag is saved right after the animation starts, so the guide shows only once even if
        // the popup closes mid-animation.
        val hasShowAddCommentGuid = try {
            MMKV.defaultMMKV().decodeBool("has_show_add_comment_guid", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!hasShowAddCommentGuid) {
            binding.vGuid.alpha = INITIAL_STATE.toFloat()
            binding.tvGuid.alpha = INITIAL_STATE.toFloat()
            binding.vGuid.visibility = View.VISIBLE
            binding.tvGuid.visibility = View.VISIBLE

            // The five alpha values are evenly spaced over 4000 ms: fade in over 1000 ms, full for
            // 2000 ms, fade out over 1000 ms.
            val vGuidAnimator =
                ObjectAnimator.ofFloat(binding.vGuid, View.ALPHA, 0f, 1f, 1f, 1f, 0f)
            val tvGuidAnimator =
                ObjectAnimator.ofFloat(binding.tvGuid, View.ALPHA, 0f, 1f, 1f, 1f, 0f)

            guideAnimator.playTogether(vGuidAnimator, tvGuidAnimator)
            guideAnimator.duration = 4000
            guideAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // dismiss removes listeners before cancelling, so this runs only on natural
                    // end while the popup is still showing.
                    if (isShowing) {
                        binding.vGuid.visibility = View.GONE
                        binding.tvGuid.visibility = View.GONE
                    }
                }
            })

            guideAnimator.start()

            try {
                MMKV.defaultMMKV().encode("has_show_add_comment_guid", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The saved location choice is restored before the icon is drawn; a read failure falls
        // back to off.
        showLocation = try {
            MMKV.defaultMMKV().decodeBool("last_add_comment_is_show_location", false)

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        updateLocationIcon()

        // 使用不完全透明的背景颜色来实现半透明遮罩效果
        val lightTransparent = Color.parseColor("#80000000")
        // The focusable flag lets the EditText take input; MATCH_PARENT on both sides makes the
        // popup cover the screen.
        setBackgroundDrawable(ColorDrawable(lightTransparent))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * Runs on every keyboard event and on expand. Example with screen 2400, status 80, tip 60,
     * space 40, margin 20: hidden keyboard gives 2200; a keyboard of 900 with navigation bar 120
     * gives 2200 - 900 + 120 = 1420.
     */
    private fun adjustLayoutHeights() {
        if (isExpanded) {
            binding.etComment.layoutParams.height =
                if (isKeyboardVisible) {
                    // 键盘弹出时，调整高度（总高度 - 状态栏 - 提示栏 - 底部控件 - 底部间距 - 键盘高度 + 底部导航栏）
                    DisplayUtils.getScreenHeight() -
                            getStatusBarHeight() -
                            binding.tvTip.height -
                            binding.spaceBottom.height -
                            ((binding.spaceBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) -
                            keyboardHeight +
                            NavigationBarUtils.getNavigationBarHeight(activity)
                } else {
                    // 键盘隐藏时，调整高度（不考虑 keyboardHeight）
                    DisplayUtils.getScreenHeight() -
                            getStatusBarHeight() -
                            binding.tvTip.height -
                            binding.spaceBottom.height -
                            ((binding.spaceBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                }
            binding.etComment.requestLayout()
        }

        // While the keyboard is up, the root is sized from the watcher's lastHeight minus the
        // status bar; otherwise it fills the parent.
        if (isKeyboardVisible) {
            (binding.clRootContent.layoutParams as? FrameLayout.LayoutParams)?.height =
                keyboardListener.lastHeight - getStatusBarHeight()
        } else {
            (binding.clRootContent.layoutParams as? FrameLayout.LayoutParams)?.height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        binding.clContent.requestLayout()
    }

    /**
     * Uses the system dimen resource first. Otherwise it uses reflection and caches the result in
     * DisplayUtils.statusBarHeight, retrying on each call while that cache is still 0.
     */
    private fun getStatusBarHeight(): Int {
        // 获取状态栏高度
        val resourceId =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            // 如果没有资源 ID，则通过反射获取并缓存
            if (DisplayUtils.statusBarHeight == 0) {
                try {
                    val c = Class.forName("com.android.internal.R\$dimen")
                    val obj = c.newInstance()
                    val field = c.getField("status_bar_height")
                    val x = field[obj].toString().toInt()
                    DisplayUtils.statusBarHeight =
                        Resources.getSystem().getDimensionPixelSize(x)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            DisplayUtils.statusBarHeight
        }
    }

    /**
     * Shown both before login and before sending; the isAdded check keeps the same fragment from
     * being added twice.
     */
    private fun showLoginGuide() {
        if (loginGuideDialog == null) {
            loginGuideDialog = LoadingDialogFragment()
        }
        if (loginGuideDialog?.isAdded != true) {
            loginGuideDialog?.showDialog(activity.supportFragmentManager)
        }
    }

    /**
     * Focus must come first because showSoftInput acts on the focused view; SHOW_IMPLICIT marks
     * the request as not user-forced.
     */
    private fun showKeyboard(view: View) {
        view.requestFocus()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private suspend fun loadLocationAsync() {
        withContext(Dispatchers.Main) {
        }
    }

    private suspend fun loadThirdAuth() {
        withContext(Dispatchers.Main) {
        }
    }

    /** Called when sending a comment or reply failed. */
    suspend fun onCommonFailed() {
        // Safe to call from the IO coroutine: it switches to Main before running
        // CommonFailedCoroutine.
        withContext(Dispatchers.Main) {
            CommonFailedCoroutine(this@CommentPopup).run()
        }
    }

    /** Called when a comment or reply was sent. */
    suspend fun onCommonSuccess() {
        // Like onCommonFailed, this hops to Main before running CommonSuccessCoroutine.
        withContext(Dispatchers.Main) {
            CommonSuccessCoroutine(this@CommentPopup).run()
        }
    }

    private fun updateLocationIcon() {
        val binding = binding
        if (showLocation) {
            binding.ivLocation.setBackgroundResource(R.drawable.bg_radius2_c5)
            binding.ivLocation.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.ivLocation.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
            // Resource 0 clears the check icon and leaves only the stroked box.
            binding.ivLocation.setImageResource(0)
        }
    }

    fun showKeyboardDelayed() {
        // The 100 ms post gives the window time to accept focus; once the keyboard has been seen,
        // calls are ignored.
        if (isShowing && !hasKeyboardShown) {
            binding.etComment.postDelayed(
                {
                    showKeyboard(binding.etComment)
                },
                100
            )
        }
    }

    override fun dismiss() {
        // The watcher's listener sits on the activity view, which outlives the popup, so it must
        // be removed here.
        keyboardListener.view.viewTreeObserver
            .removeOnGlobalLayoutListener(keyboardListener.listener)

        // Listeners go before cancel so onAnimationEnd does not touch views of a closing popup.
        guideAnimator.removeAllListeners()
        if (guideAnimator.isRunning) {
            guideAnimator.cancel()
        }

        binding.clContent.animate()?.cancel()

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard must be hidden while the EditText still has its window token, which
        // super.dismiss takes away.
        imm.hideSoftInputFromWindow(binding.etComment.windowToken, 0)
        hideRunnable?.let { binding.clContent.removeCallbacks(it) }

        super.dismiss()
    }

    override fun showAtLocation(
        parent: View?,
        gravity: Int,
        x: Int,
        y: Int
    ) {
        super.showAtLocation(parent, gravity, x, y)

        // Waiting for pre-draw ensures the EditText is attached and laid out before the keyboard
        // request.
        binding.etComment.doOnPreDraw {
            showKeyboardDelayed()
        }
    }

    fun postDismiss() {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so coroutines on other
        // threads can call this.
        activity.runOnUiThread {
            dismiss()
        }
    }
}
