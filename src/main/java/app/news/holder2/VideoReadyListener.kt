/*
 * When the web view reports that it is ready, hides the cover overlay and re-injects the play
 * script for the stored video URL; progress updates are ignored.
 */
package app.news.holder2

import android.view.View

import app.webview.ProgressListener as VideoProgressListener

class VideoReadyListener(
    private val holder: NewsFirstParagraphViewHolder,
    private val videoUrl: String
) : VideoProgressListener {
    override fun isReady() {

        holder.binding.layoutImage.visibility = View.GONE

        holder.loadVideoUrl(videoUrl)
    }

    override fun onProgressChanged(progress: Int) {
    }
}
