/*
 * Shows recommended media sources as rows with a name, a circular icon and a follow control.
 * Callers fill the rows straight into mediaList. onCreateViewHolder checks that the layout has its
 * three child views and builds a RecommendMediaHolder that carries onFollowClick. onBindViewHolder
 * sets the name, loads the icon and puts a separate click listener on each of the three views.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsMedia
import app.binding.ShapeAvatarBinding
import app.clicklisteners.ActionFollowClickListener
import app.clicklisteners.RecommendMediaHolder
import app.clicklisteners.SourceIconClickListener
import app.clicklisteners.SourceNameClickListener
import app.utils.setDebouncedClickListener

class MediaAdapter(
    private val onFollowClick: (View, Any, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nothing in this adapter calls notify after mediaList changes, so whoever edits the list has
     * to.
     */
    val mediaList: MutableList<NewsMedia> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecommendMediaHolder).apply {
            val media = mediaList[position]
            binding.text.text = media.mediaName
            // Loads through the holder's own requestManager and crops the icon to a circle.
            requestManager.load(media.iconUrl)
                .circleCrop()
                .into(binding.image)

            // Each tappable view gets its own listener object, each made with the holder and this
            // row's media.
            binding.view.setDebouncedClickListener(ActionFollowClickListener(this, media))

            binding.text.setDebouncedClickListener(SourceNameClickListener(this, media))
            binding.image.setDebouncedClickListener(SourceIconClickListener(this, media))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommed_media, parent, false)
        // Required child views are checked in order; the first missing one is reported.
        var missingId = R.id.action_follow
        val actionFollow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_follow)
        if (actionFollow != null) {
            missingId = R.id.source_icon
            val sourceIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.source_icon)
            if (sourceIcon != null) {
                missingId = R.id.source_name
                val sourceName = ViewBindings.findChildViewById<TextView>(view, R.id.source_name)
                if (sourceName != null) {
                    // The layout root must be a ConstraintLayout for this cast to succeed.
                    return RecommendMediaHolder(
                        ShapeAvatarBinding(view as ConstraintLayout, actionFollow, sourceIcon, sourceName, 1),
                        onFollowClick
                    )
                }
            }
        }
        // Reached when any lookup returned null; missingId then holds the id of the first missing
        // view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        return mediaList.count()
    }
}
