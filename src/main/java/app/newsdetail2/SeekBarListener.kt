/*
 * Seeks the fragment's player only when the user releases the seek bar, never while dragging.
 */
package app.newsdetail2

import android.widget.SeekBar

class SeekBarListener(private val owner: NewsContentFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            // Progress is multiplied by 1000, so progress 42 seeks to 42000. With no player,
            // nothing happens.
            owner.player?.seekTo(it.progress * 1000L)
        }
    }
}
