/*
 * Shows a topic's news list mixed with ad rows and a bottom row, built from NewsModel items diffed
 * by NewsDiffCallback. As in the media detail adapter, the layout resource ID from getItemViewType
 * is the view type that onCreateViewHolder switches on. A non-empty payload routes to a partial
 * rebind of news rows. Every ad holder created here registers a destroy callback in adViews, so
 * those ads can be destroyed later by invoking the entries.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleBinding
import app.binding.HotCommentItemBinding
import app.binding.ItemBottomBinding
import app.binding.VideoNewsItemBinding
import app.binding.VoiceNewsItemBinding
import app.news.holder.ClickHolder
import app.news.holder.NewsHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder
import app.news.holder.NormalAdViewHolder
import app.news.holder.ViewClickListener
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NewsModel.AdItem
import com.telrenia.android.localnews.model.NewsModel.BottomItem
import com.telrenia.android.localnews.model.NewsModel.TopicNewsItem

class TopicNewsAdapter(
    val context: Context,
    val onItemClickListener: (View, Any, Int) -> Unit,
    val onItemActionListener: (View, Any, Int) -> Unit
) :
    ListAdapter<NewsModel, RecyclerView.ViewHolder>(
        NewsDiffCallback()
    ) {
    // Ad destroy calls of every ad holder created by this adapter
    var adViews = ArrayList<() -> Unit>()

    /**
     * Any NewsModel subtype besides TopicNewsItem, AdItem and BottomItem gets 0.
     * onCreateViewHolder turns 0 into a plain NewsItemHolder, and onBindViewHolder leaves that row
     * unbound. Video is checked before voice.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is TopicNewsItem -> {
                when {
                    item.news.isVideoNews() -> {
                        R.layout.item_video_news_style
                    }

                    item.news.isVoiceNews() -> {
                        R.layout.item_voice_news_style
                    }

                    else -> {
                        R.layout.item_news_style
                    }
                }
            }

            is AdItem -> {
                R.layout.item_ad_style_normal
            }

            is BottomItem -> {
                R.layout.item_bottom
            }

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TopicNewsItem -> {
                when (holder) {
                    is NewsItemHolder -> {
                        holder.bind(item.news)
                    }

                    is NewsItemViewHolder -> {
                        holder.bindNews(item.news)
                    }

                    is NewsHolder -> {
                        holder.bind(item.news)
                    }
                }
            }

            is AdItem -> {
                // Ad rows are bound by their positionId alone.
                holder as NormalAdViewHolder
                holder.bind(item.positionId)
            }

            is BottomItem -> {
                holder as ClickHolder
                // The bottom row's whole root is clickable. Its listener gets the holder and 0,
                // and ClickHolder received onItemClickListener when it was created.
                holder.binding.rootView.setOnClickListener(ViewClickListener(holder, 0))
            }
            else -> {}
        }
    }

    /**
     * Inflates with the adapter's context rather than the parent's, unlike MediaDetailAdapter; the
     * else branch covers the plain news layout and the 0 type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_ad_style_normal -> {
                val inflate = AdStyleBinding.inflate(LayoutInflater.from(context), parent)
                // Each ad holder's destroy call is added here when the holder is created. Nothing in
                // this adapter removes entries.
                NormalAdViewHolder(inflate).also {
                    // The lambda holds the holder, so when called it destroys whatever adHandle
                    // that holder has at that moment, or does nothing if it is null.
                    adViews.add { it.adHandle?.destroy() }
                }
            }

            R.layout.item_bottom -> {
                val inflate = ItemBottomBinding.inflate(LayoutInflater.from(context), parent)
                ClickHolder(inflate, onItemClickListener)
            }

            R.layout.item_video_news_style -> {
                NewsHolder(context, VideoNewsItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent
                ), onItemClickListener, onItemActionListener)
            }

            R.layout.item_voice_news_style -> {
                NewsItemViewHolder(context, VoiceNewsItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent
                ), onItemClickListener, onItemActionListener)
            }

            else -> {
                NewsItemHolder(context, HotCommentItemBinding.inflateNews(
                    LayoutInflater.from(context),
                    parent
                ), onItemClickListener, onItemActionListener)
            }
        }
    }

    /**
     * Ad and bottom holders get no cleanup here; in this adapter, ad teardown is reachable only
     * through adViews.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsItemHolder -> {
                holder.releaseImages()
            }

            is NewsItemViewHolder -> {
                holder.clearImages()
            }

            is NewsHolder -> {
                holder.clearImages()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Mirrors MediaDetailAdapter. Payload contents are ignored, news rows are refreshed
        // through bindDetails or bindContent, and ads and other rows are left untouched. An empty
        // list means a full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when (item) {
                is TopicNewsItem -> {
                    when (holder) {
                        is NewsItemHolder -> {
                            holder.bindDetails(item.news)
                        }

                        is NewsItemViewHolder -> {
                            holder.bindDetails(item.news)
                        }

                        is NewsHolder -> {
                            holder.bindContent(item.news)
                        }
                    }
                }

                is AdItem -> {

                }
                else -> {}
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
