package app.notice

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeDividerBinding

/**
 * Divider row between notice groups; it shows no data.
 */
class NoticeDividerHolder(val binding: ItemNoticeDividerBinding) :
    RecyclerView.ViewHolder(binding.root)
