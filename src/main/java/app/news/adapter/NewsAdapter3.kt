/*
 * Turns a list of NewsModel entries into RecyclerView rows for a news feed. getItemViewType maps
 * each model variant to a layout resource id, onCreateViewHolder uses that id to build the
 * matching binding and holder, and onBindViewHolder pushes the model's data into that holder. The
 * view type and the holder class must stay in step, because binding casts or type-checks the
 * holder it receives. Ad holders register destroy callbacks in adViews when they are created, and
 * adLoaded is read on every ad bind. Binds that carry payloads refresh only news details or the
 * expand row's state.
 */
package app.news.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.binding.AdStyleBinding
import app.binding.HotCommentItemBinding
import app.binding.ItemNoticePermissionHeaderBinding
import app.binding.ItemWeatherBinding
import app.binding.NewsHintHeaderBinding
import app.binding.VideoNewsItemBinding
import app.binding.VoiceNewsItemBinding
import app.news.holder.AdViewHolder2
import app.news.holder.HintHeaderViewHolder
import app.news.holder.NewsHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder
import app.news.holder.PermissionNoticeHolder
import app.news.weather.HeaderClickListener
import app.news.weather.LocalExpandViewHolder
import app.news.weather.LocalItemViewHolder
import androidx.paging.LoadState
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo

/**
 * ListAdapter diffs submitted lists with NewsDiffCallback, and getItem(position) reads from the
 * current list. The two click callbacks go unchanged to each holder constructor that accepts them;
 * when each one fires is decided inside those holders.
 */
class NewsAdapter3(
    val context: Context,
    val onItemClick: (View?, Any?, Int) -> Unit,
    val onItemChildClick: (View?, Any?, Int) -> Unit) :
    ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {
    /**
     * Gets one closure per ad holder created by this adapter, each destroying that holder's
     * adHandle if it is set; this class only adds entries, so running and clearing them is left to
     * whoever owns the adapter.
     */
    var adViews = ArrayList<() -> Unit>()
    /**
     * Read on every AdItem bind; changing it does not rebind ad rows already on screen, which only
     * see the new value after they are bound again.
     */
    var adLoaded = false
    /**
     * Returns a layout resource id as the view type, so the same constants act as keys in
     * onCreateViewHolder. Local and preference news share one choice where video is checked before
     * voice, e.g. an item that is both video and voice gets item_video_news_style.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is NewsModel.LocalNewsItem) {
            if (!item.news.isVideoNews()) {
                if (item.news.isVoiceNews()) {
                    return R.layout.item_voice_news_style
                } else {
                    return R.layout.item_news_style
                }
            } else {
                return R.layout.item_video_news_style
            }
        }
        if (item is NewsModel.WeatherHeaderItem) {
            return R.layout.news_header_weather
        }
        if (item is NewsModel.HintHeadItem) {
            return R.layout.news_hint_header
        }
        if (item is NewsModel.PreferenceNewsItem) {
            if (!item.news.isVideoNews()) {
                if (item.news.isVoiceNews()) {
                    return R.layout.item_voice_news_style
                } else {
                    return R.layout.item_news_style
                }
            } else {
                return R.layout.item_video_news_style
            }
        }
        if (item is NewsModel.ExpandItem) {
            return R.layout.item_local_expand
        }
        if (item is NewsModel.AdItem) {
            return R.layout.item_ad_style_normal
        }
        if (item is NewsModel.HintNoticeItem) {
            return R.layout.item_notice_permission_header
        }
        // Unmatched items get 0, which falls into the else branch of onCreateViewHolder and so is
        // built as a weather header.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is NewsModel.LocalNewsItem) {
            // The holder class follows the view type: item_news_style builds NewsItemHolder, voice
            // builds NewsItemViewHolder and video builds NewsHolder; a holder of any other class
            // is left unbound.
            if (holder is NewsItemHolder) {
                holder.bind(item.news)
            } else if (holder is NewsItemViewHolder) {
                holder.bindNews(item.news)
            } else if (holder is NewsHolder) {
                holder.bind(item.news)
            }
            return
        }
        if (item is NewsModel.PreferenceNewsItem) {
            if (holder is NewsItemHolder) {
                holder.bind(item.news)
            } else if (holder is NewsItemViewHolder) {
                holder.bindNews(item.news)
            } else if (holder is NewsHolder) {
                holder.bind(item.news)
            }
            return
        }
        if (item is NewsModel.WeatherHeaderItem) {
            // The cast holds because both the weather view type and the fallback branch of
            // onCreateViewHolder build LocalItemViewHolder; any other holder here would throw
            // ClassCastException.
            val weatherHolder = holder as LocalItemViewHolder
            val weatherInfo = item.weatherInfo
            val weatherSubInfo = item.list
            // The show event is logged once per holder instance, since checked stays true on that
            // holder; rebinding it does not log again, but a newly created weather holder logs
            // once more.
            if (!weatherHolder.checked) {
                if (!TextUtils.isEmpty("Home_Position_Show")) {
                    AnalyticsTracker.instance.flurry("Home_Position_Show", null)
                    val app = NewsApplication.Companion
                    app.getAppContext()
                    if (!TextUtils.isEmpty("Home_Position_Show")) {
                        AnalyticsTracker.logEvent(app, "Home_Position_Show", null)
                    }
                }
                weatherHolder.checked = true
            }
            if (weatherInfo != null) {
                // A resId of 0 skips the call, so the icon already on the view stays as it was.
                weatherInfo.resId.takeIf { it != 0 }
                    ?.let { weatherHolder.binding.ivWeather.setImageResource(it) }
            }
            // The unit text comes from WeatherInfo itself, not from this item, so every weather
            // row shows the same unit.
            weatherHolder.binding.tvUnit.text = WeatherInfo.unit
            weatherHolder.binding.tvTemp.text = weatherInfo?.main?.getTempDes()
            // A new listener replaces the old one on each bind; it gets the holder and the value
            // 0.
            weatherHolder.binding.root.setOnClickListener(HeaderClickListener(weatherHolder, 0))
            // The fifth forecast slot is shown only when there are exactly five entries, e.g. four
            // entries hide it; a null or empty list leaves its visibility as it was.
            if (!weatherSubInfo.isNullOrEmpty()) {
                weatherHolder.binding.itemViewWeather5.visibility =
                    if (weatherSubInfo.size == 5) View.VISIBLE else View.GONE
            }
            // Copying into a non-null list lets the loop below run zero times when the item's list
            // is null.
            val list = ArrayList<WeatherInfo>()
            if (weatherSubInfo != null) {
                list.addAll(weatherSubInfo)
            }
            // Each index fills its own numbered slot in the binding, and indexes above 4 fall to
            // the empty else branch. Slots with no matching entry keep whatever text and icon they
            // had before.
            for ((index, weatherSubInfo) in list.withIndex()) {
                val binding = weatherHolder.binding
                when (index) {
                    0 -> {
                        // A weekday resource of 0 skips getString, so the slot keeps its earlier
                        // weekday text.
                        weatherSubInfo.showWeekDayResId.takeIf { it != 0 }?.let {
                            binding.tvWeekday1.text =
                                binding.root.context.getString(weatherSubInfo.showWeekDayResId)
                        }

                        binding.tvHightTemp1.text = weatherSubInfo.main?.getMaxTempDes()
                        // The low temperature is prefixed with a slash so it reads after the high,
                        // e.g. a min text of 21 is shown as /21; a null main sets both texts to
                        // null.
                        binding.tvLowTemp1.text = weatherSubInfo.main?.getMinTempDes()?.let { "/$it" }
                        weatherSubInfo.resId.takeIf { it != 0 }
                            ?.let { binding.ivWeather1.setImageResource(it) }

                    }
                    1 -> {
                        weatherSubInfo.showWeekDayResId.takeIf { it != 0 }?.let {
                            binding.tvWeekday2.text =
                                binding.root.context.getString(weatherSubInfo.showWeekDayResId)
                        }

                        binding.tvHightTemp2.text = weatherSubInfo.main?.getMaxTempDes()
                        binding.tvLowTemp2.text = weatherSubInfo.main?.getMinTempDes()?.let { "/$it" }
                        weatherSubInfo.resId.takeIf { it != 0 }
                            ?.let { binding.ivWeather2.setImageResource(it) }
                    }
                    2 -> {
                        weatherSubInfo.showWeekDayResId.takeIf { it != 0 }?.let {
                            binding.tvWeekday3.text =
                                binding.root.context.getString(weatherSubInfo.showWeekDayResId)
                        }

                        binding.tvHightTemp3.text = weatherSubInfo.main?.getMaxTempDes()
                        binding.tvLowTemp3.text = weatherSubInfo.main?.getMinTempDes()?.let { "/$it" }
                        weatherSubInfo.resId.takeIf { it != 0 }
                            ?.let { binding.ivWeather3.setImageResource(it) }
                    }
                    3 -> {
                        weatherSubInfo.showWeekDayResId.takeIf { it != 0 }?.let {
                            binding.tvWeekday4.text =
                                binding.root.context.getString(weatherSubInfo.showWeekDayResId)
                        }

                        binding.tvHightTemp4.text = weatherSubInfo.main?.getMaxTempDes()
                        binding.tvLowTemp4.text = weatherSubInfo.main?.getMinTempDes()?.let { "/$it" }
                        weatherSubInfo.resId.takeIf { it != 0 }
                            ?.let { binding.ivWeather4.setImageResource(it) }
                    }
                    4 -> {
                        weatherSubInfo.showWeekDayResId.takeIf { it != 0 }?.let {
                            binding.tvWeekday5.text =
                                binding.root.context.getString(weatherSubInfo.showWeekDayResId)
                        }

                        binding.tvHightTemp5.text = weatherSubInfo.main?.getMaxTempDes()
                        binding.tvLowTemp5.text = weatherSubInfo.main?.getMinTempDes()?.let { "/$it" }
                        weatherSubInfo.resId.takeIf { it != 0 }
                            ?.let { binding.ivWeather5.setImageResource(it) }
                    }
                    else -> {

                    }
                }
            }
            return
        }
        // The cast works because news_hint_header always builds HintHeaderViewHolder.
        if (item is NewsModel.HintHeadItem) {
            (holder as HintHeaderViewHolder).bindDescription(item.desc)
            return
        }
        if (item is NewsModel.ExpandItem) {
            (holder as LocalExpandViewHolder).bindState(LoadState.Error(Exception("NextPage")))
            return
        }
        if (item is NewsModel.AdItem) {
            (holder as AdViewHolder2).bind(adLoaded, item.positionId)
            return
        }
        if (item is NewsModel.HintNoticeItem) {
            (holder as PermissionNoticeHolder).bindDescription(item.desc)
        }
    }

    /**
     * viewType is one of the layout ids from getItemViewType, so each branch must build the holder
     * class that onBindViewHolder expects for that id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Every new ad holder records its destroy call in adViews before it is returned.
            R.layout.item_ad_style_normal -> {
                val binding = AdStyleBinding.inflate(LayoutInflater.from(parent.context), parent)
                val adViewHolder = AdViewHolder2(binding)
                // The closure captures the holder and reads adHandle only when it runs, so a
                // handle assigned after creation is still the one destroyed.
                adViews.add { adViewHolder.adHandle?.destroy() }
                return adViewHolder
            }
            R.layout.item_local_expand -> {
                return LocalExpandViewHolder(parent, onItemClick)
            }
            R.layout.item_news_style -> {
                val binding =
                    HotCommentItemBinding.inflateNews(LayoutInflater.from(parent.context), parent)
                return NewsItemHolder(context, binding, onItemClick, onItemChildClick)
            }
            R.layout.item_notice_permission_header -> {
                val binding = ItemNoticePermissionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                // The value 2 is passed to PermissionNoticeHolder as it stands.
                return PermissionNoticeHolder(binding, 2, onItemClick)
            }
            R.layout.item_video_news_style -> {
                val binding = VideoNewsItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent)
                return NewsHolder(context, binding, onItemClick, onItemChildClick)
            }
            R.layout.item_voice_news_style -> {
                val binding = VoiceNewsItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent)
                return NewsItemViewHolder(context, binding, onItemClick, onItemChildClick)
            }
            R.layout.news_hint_header -> {
                val binding = NewsHintHeaderBinding.inflate(LayoutInflater.from(parent.context),
                    parent)
                return HintHeaderViewHolder(binding, onItemClick)
            }
            else -> {
                // Covers news_header_weather and also the 0 type that getItemViewType gives
                // unmatched items; it inflates without attaching and then binds ItemWeatherBinding
                // to the view.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_header_weather, parent, false)
                val binding = ItemWeatherBinding.bind(view)
                return LocalItemViewHolder(binding, onItemClick)
            }
        }
    }

    /**
     * Each news holder type runs its own image cleanup when its row is recycled; the other holder
     * types get only the default handling from super.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsItemHolder) {
            holder.releaseImages()
        } else if (holder is NewsItemViewHolder) {
            holder.clearImages()
        } else if (holder is NewsHolder) {
            holder.clearImages()
        }
    }

    /**
     * Payloads come from the diff callback or from notify calls that pass a payload, and they
     * allow a partial refresh instead of a full rebind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, so it is routed to the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Only LocalNewsItem and ExpandItem have partial paths; every other item,
        // PreferenceNewsItem included, is left unchanged when payloads are present.
        when (val item = getItem(position)) {
            is NewsModel.LocalNewsItem -> {
                when (holder) {
                    is NewsItemHolder -> {
                        // Partial binds call detail methods instead of the full bind methods, so
                        // the parts that only a full bind sets stay as they are.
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
            is NewsModel.ExpandItem -> {
                // Only the first payload is read, and only if it is a String; e.g.
                // local_expand_empty shows an error whose message is empty, and any unknown string
                // falls back to NextPage.
                if (payloads[0] is String) {
                    when (payloads[0]) {
                        "local_expand_no_network" -> {
                            (holder as LocalExpandViewHolder).bindState(LoadState.Error(Exception(context.getString(
                                R.string.App_No_NetWork))))
                        }
                        "local_expand_empty" -> {
                            (holder as LocalExpandViewHolder).bindState(LoadState.Error(Exception("empty")))
                        }
                        else -> {
                            (holder as LocalExpandViewHolder).bindState(LoadState.Error(Exception("NextPage")))
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
