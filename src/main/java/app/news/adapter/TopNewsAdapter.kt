/*
 * Shows a list of News cards from newsList, each in an inflated item_foryou_top_news row. A News
 * whose newsId is 0 is drawn as a fixed Top News card with its own title, icon and button. Every
 * other entry shows its cover, title and a video or audio badge. Clicks go through listener
 * objects built from the NewsClickViewHolder, and failed cover loads reach onFailLoadImage through
 * the holder. Recycling clears Glide loads on both image views.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.binding.ItemForyouTopNewsBinding
import app.news.holder.NewsCardClickListener
import app.news.holder.NewsClickViewHolder
import app.news.holder.NewsSwitchClickListener
import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News

class TopNewsAdapter(
    private val onClickListener: (View, Any, Int) -> Unit, private val onFailLoadImage: (View, Any, Int) -> Unit,
) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Filled directly by the caller. The adapter never notifies itself, so changes need an
     * explicit notify call.
     */
    val newsList: ArrayList<News> = ArrayList()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val h = holder as NewsClickViewHolder
        val news = newsList[position]
        // newsId 0 selects the fixed Top News card instead of article content.
        if (news.newsId == 0L) {
            h.binding.tvTitle.text = h.binding.tvTitle.context.getString(R.string.App_Top_News)
            // Both branches set minLines and the visibility of btnTopShow and ivPlayer because
            // rows are reused. A row that showed the Top News card can next show an article, and
            // the reverse.
            h.binding.tvTitle.minLines = 1
            h.binding.btnTopShow.visibility = View.VISIBLE
            h.binding.ivPlayer.visibility = View.GONE
            h.binding.ivNews.setImageResource(R.drawable.ic_hot_push)
            h.binding.root.setOnClickListener(NewsCardClickListener(h, news, 0))
        } else {
            h.binding.btnTopShow.visibility = View.GONE
            h.binding.tvTitle.minLines = 3
            if (news.hasCover()) {
                // Sets the drawable shown while the cover loads: the hear background for voice
                // news and the big loading image otherwise.
                val rId = if (news.isVoiceNews()) {
                    R.drawable.hear_background
                } else {
                    R.drawable.big_news_loading
                }
                // Passes both ivNews and ivNewsTop with the placeholder, and hands the holder's
                // failure callback along.
                NewsViewUtils.bindNewsCover(
                    h.binding.ivNews,
                    h.binding.ivNewsTop,
                    null,
                    news,
                    rId,
                    h.onFailLoadImage
                )
            } else {
                h.binding.ivNews.setImageResource(R.drawable.small_news_loading_foryou_top)
            }

            if (news.isVideoNews()) {
                h.binding.ivPlayer.setImageResource(R.drawable.icon_video)
                h.binding.ivPlayer.visibility = View.VISIBLE
            } else if (news.isVoiceNews()) {
                h.binding.ivPlayer.visibility = View.VISIBLE
                // Voice news without a cover replaces the generic no-cover image set above with
                // the hear background.
                if (!news.hasCover()) {
                    h.binding.ivNews.setImageResource(R.drawable.hear_background)
                }
                h.binding.ivPlayer.setImageResource(R.drawable.ic_audio_frequency_list)
            } else {
                h.binding.ivPlayer.visibility = View.GONE
            }
            h.binding.tvTitle.text = news.title
            h.binding.root.setOnClickListener(NewsSwitchClickListener(h, news))
        }
    }

    /**
     * Each required child is looked up in turn, and missingId is moved to that id just before its
     * lookup. The first null lookup therefore leaves missingId naming the absent view for the
     * exception below.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_foryou_top_news, parent, false)
        // id reported when a required child view is missing from the inflated layout
        var missingId = R.id.btn_top_show
        val btnTopShow = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.btn_top_show)
        if (btnTopShow != null) {
            val rootLayout = view as LinearLayout
            missingId = R.id.iv_news
            val ivNews = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_news)
            if (ivNews != null) {
                missingId = R.id.iv_news_top
                val ivNewsTop = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_news_top)
                if (ivNewsTop != null) {
                    missingId = R.id.iv_player
                    val ivPlayer = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_player)
                    if (ivPlayer != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            val binding = ItemForyouTopNewsBinding(
                                rootLayout,
                                btnTopShow,
                                ivNews,
                                ivNewsTop,
                                ivPlayer,
                                tvTitle
                            )
                            return NewsClickViewHolder(binding, onClickListener, onFailLoadImage)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Every holder here is a NewsClickViewHolder, since onCreateViewHolder creates nothing
        // else.
        val h = holder as NewsClickViewHolder
        super.onViewRecycled(h)
        try {
            // Clears Glide requests on both image views through the application context, so a
            // reused row does not receive a late image from its previous news. Any exception is
            // only printed.
            val helper = NewsApplication.helper
            com.bumptech.glide.Glide.with(helper.application).clear(h.binding.ivNews)
            com.bumptech.glide.Glide.with(helper.application).clear(h.binding.ivNewsTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount() = newsList.size
}
