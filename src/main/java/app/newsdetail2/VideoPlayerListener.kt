/*
 * Drives a news content fragment's audio player UI from ExoPlayer events. On the ready state, it
 * fills in the duration text and seek bar range, attaches a SeekBarListener, and plays only while
 * the fragment is in the foreground. Play and pause changes swap the lottie and pause views and
 * the play button icon, and starting to play posts a PostedTaskRunnable on mainHandler after 1000
 * ms.
 */
package app.newsdetail2

import android.view.View
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.en.R

class VideoPlayerListener(private val fragment: NewsContentFragment) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // All states except STATE_READY are ignored.
        when (playbackState) {
            Player.STATE_READY -> {
                // If either the voice player binding or the player is missing, the ready event is
                // dropped.
                val binding = fragment.voicePlayerBinding ?: return
                val player = fragment.player ?: return
                with(fragment) {
                    // Inside with, the local binding is the voice player's, so the fragment's own
                    // view binding is reached through this.binding.
                    this.binding?.lottiePlay?.visibility = View.VISIBLE
                    this.binding?.lottiePlay?.playAnimation()
                    // For 125000 ms this gives 125000 / 60000 = 2 and 125 % 60 = 5, so "02:05";
                    // minutes are not capped, so 3725000 ms gives "62:05".
                    durationText = "%02d:%02d".format(player.duration / 60000, player.duration / 1000 % 60)
                    // The seek bar range is counted in whole seconds, with the fractional second
                    // cut off.
                    binding.progressBar.max = (player.duration / 1000).toInt()
                    binding.timeText.text = "00:00/$durationText"
                    binding.progressBar.setOnSeekBarChangeListener(SeekBarListener(fragment))
                    if (isInForeground)
                        player.play()
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            fragment.binding?.lottiePlay?.visibility = View.VISIBLE
            fragment.binding?.ivPause?.visibility = View.GONE

            fragment.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)

            with(fragment) {
                mainHandler.postDelayed(PostedTaskRunnable(this, 0), 1000)
            }
        } else {
            fragment.binding?.lottiePlay?.visibility = View.GONE
            fragment.binding?.ivPause?.visibility = View.VISIBLE
            fragment.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
        }
    }
}
