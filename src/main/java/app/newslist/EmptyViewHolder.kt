/*
 * Holds a NewsLineBinding row with no binding logic; RecyclerView only needs its root view.
 */
package app.newslist

import androidx.recyclerview.widget.RecyclerView

import app.binding.NewsLineBinding

class EmptyViewHolder(binding: NewsLineBinding) : RecyclerView.ViewHolder(binding.root) {
}
