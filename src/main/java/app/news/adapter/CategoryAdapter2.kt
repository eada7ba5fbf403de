/*
 * Shows a fixed list of news categories as rows and reports a tapped category to the caller
 * through onCategoryClick. Each row is styled from the category's isCheck flag. The list is kept
 * as passed in and is never changed here, so a caller that flips isCheck must notify the adapter
 * itself before the row is redrawn.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryItemBinding
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.NewsCategory

class CategoryAdapter2(
    private val categories: List<NewsCategory>,
    private val context: Context,
    private val onCategoryClick: (NewsCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    /**
     * Both branches set the background, text color, icon and icon tint, because a recycled holder
     * keeps whatever styling the previous item left; skipping any of them in one branch would
     * carry over the other state's look.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CategoryViewHolder).binding
        val item = categories[position]
        binding.categoryName.text = item.name
        if (item.isCheck) {
            binding.container.setBackgroundColor(context.getColor(R.color.c5))
            binding.categoryName.setTextColor(context.getColor(R.color.white))
            binding.iconOperate.setImageResource(R.drawable.icon_line_determine)
            binding.iconOperate.setColorFilter(context.getColor(R.color.white))

        } else {
            binding.container.setBackgroundColor(context.getColor(R.color.c1_1))
            binding.categoryName.setTextColor(context.getColor(R.color.t2))
            binding.iconOperate.setImageResource(R.drawable.icon_line_add)
            binding.iconOperate.setColorFilter(context.getColor(R.color.c5))
        }
        // The debounced listener is replaced on every bind, so the captured item is the one now at
        // this position and not the one the holder showed before.
        NewsViewUtils.setDebouncedClickListener(binding.root) {
            onCategoryClick.invoke(item)
        }

    }

    override fun getItemCount(): Int {
        return categories.size
    }

    inner class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
