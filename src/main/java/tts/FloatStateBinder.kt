package tts

import android.widget.ImageView
import app.widget.LogoBinding
import com.telrenia.android.localnews.en.R

/**
 * Shows the play state on the floating control: the speak button carries the pause icon while
 * news is read aloud and the play icon otherwise; in dark mode the buttons are dimmed.
 */
class FloatStateBinder(private val darkMode: Boolean, private val isPlaying: Boolean) {

    fun bind(binding: LogoBinding) {
        binding.findView<ImageView>(R.id.action_speek)
            ?.setImageResource(if (isPlaying) R.drawable.ic_suspend else R.drawable.ic_play_2)
        val alpha = if (darkMode) 0.8f else 1f
        binding.findView<ImageView>(R.id.iv_logo)?.alpha = alpha
        binding.findView<ImageView>(R.id.action_close)?.alpha = alpha
        binding.findView<ImageView>(R.id.action_speek)?.alpha = alpha
    }
}
