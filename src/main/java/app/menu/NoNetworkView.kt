package app.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.EmptyStateBinding
import com.telrenia.android.localnews.en.R

/**
 * Shown in place of a list whose load failed for lack of network; a tap runs the retry listener.
 */
class NoNetworkView(context: Context) : FrameLayout(context) {
    @JvmField
    val binding: EmptyStateBinding =
        EmptyStateBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_empty_content, this, false))

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        binding.icon.setImageResource(R.drawable.bg_common_nonet)
        binding.content.setText(R.string.App_No_NetWork)
        binding.viceIcon.visibility = View.GONE
        binding.viceContent.setText(R.string.App_Comment_Failed_Network)
    }

    fun attachTo(parent: ViewGroup?) {
        parent?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * The listener goes through RetryClickListener, which logs the tap and drops rapid repeats.
     */
    fun setRetryListener(listener: View.OnClickListener) {
        setOnClickListener(RetryClickListener(listener))
    }

    /**
     * A load that failed with a server error rather than no network.
     */
    fun setErrorInfo(errorCode: Int) {
        binding.content.setText(R.string.App_Content_loadingfailed)
    }
}
