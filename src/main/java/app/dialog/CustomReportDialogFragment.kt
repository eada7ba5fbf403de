/*
 * Dialog for typing a free-text report reason. Setup disables submit, focuses the input and raises
 * the keyboard, and from then on submit is enabled only while the text is non-empty. Submitting
 * passes the binding to reportSubmitJob in a scope from ShareHelper and dismisses at once.
 * Keyboard handling depends on API level: Android 11 and later draw behind the keyboard and pad
 * the root by the IME inset, while older versions resize the window.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.binding.ReportDialogBinding
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.en.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import observers.BaseBindingDialog
import app.share.ShareHelper
import app.utils.NewsViewUtils
import app.utils.UpEventUtils

/**
 ** Description :其它原因举报弹窗
 */
class CustomReportDialogFragment : BaseBindingDialog<ReportDialogBinding>() {

    private val tag = "CustomReportDialogFragment"

    /**
     * Character count that beforeTextChanged checks before showing the input-limit toast.
     */
    private val maxLength = 500


    var newsId = 0L
    /**
     * Sent as the From value with both the cancel and the confirm click events.
     */
    var source = ""


    override fun setupViews() {
        binding?.run {
            // Focus and keyboard errors are only printed, so setup goes on and the text watcher is
            // still attached.
            try {
                actionSubmit.isEnabled = false
                content.requestFocus()
                (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(content, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            content.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // True only when the edited range ends exactly at maxLength both before and
                    // after the change; for example start 499, count 1, after 1 gives 500 and 500,
                    // so the toast is shown.
                    if (start + count == maxLength && start + after == maxLength) {
                        val string = getString(R.string.App_Report_Input_Limit)
                        NewsViewUtils.showTextToast(string)
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Reads the field itself, so every edit, including the delayed clear below,
                    // recomputes the button state.
                    actionSubmit.isEnabled = !TextUtils.isEmpty(content.text.toString())
                }
            })

            this@CustomReportDialogFragment.lifecycleScope.launch {
                //延时 100 ms 后清空输入内容
                delay(100)
                // Setting empty text runs afterTextChanged, which leaves submit disabled.
                content.setText("")
            }
        }
    }

    override fun setupListeners() {
        binding?.run {
            NewsViewUtils.setDebouncedClickListener(actionCancel) {
                UpEventUtils.trackSubBehavior("Sum_NoneInterested_OthersInputDialog_Cancel_Click", "From", source)
                dismiss()
            }

            NewsViewUtils.setDebouncedClickListener(actionSubmit) {
                UpEventUtils.trackSubBehavior("Sum_NoneInterested_OthersInputDialog_Confirm_Click", "From", source)
                // The report runs in its own scope, so the dismiss that follows does not cancel
                // it.
                submitReport(this)
                dismiss()
            }
        }
    }


    private fun submitReport(binding: ReportDialogBinding) {
        ShareHelper.createScopeWithDefault(Dispatchers.IO).launch {
            reportSubmitJob(this@CustomReportDialogFragment, binding)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(ReturnKeyListener.INSTANCE)
        dialog.window?.let {
            when {
                // With decor fitting turned off, the IME padding set in afterBindingCreated keeps
                // the input above the keyboard.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    it.setDecorFitsSystemWindows(false)
                }
                else -> it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
        return dialog
    }

    override fun afterBindingCreated() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 按输入法高度给根布局留出底部间距
            binding?.root?.setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
                val inset = windowInsets.getInsets(WindowInsets.Type.ime())
                // Only bottom padding is applied, and the other sides are set to zero. The insets
                // are returned unchanged so that child views still receive them.
                view.setPadding(0, 0, 0, inset.bottom)
                windowInsets
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Restores the default that onCreateDialog turned off.
            dialog?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun createBinding() = ReportDialogBinding.inflate(LayoutInflater.from(context))


}
