package app.widget

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator for lists whose groups expand and collapse by rebinding rows: with
 * animateChanges off, rebound rows are swapped in place instead of cross-faded, so a toggled group
 * does not flicker.
 */
class ExpandableItemAnimator(private val recyclerView: RecyclerView, animateChanges: Boolean) : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = animateChanges
    }
}
