/*
 * Shows a rotating headline for a set of topic news in a TextSwitcher, with a Lottie badge. The
 * badge appears when the topic total count changes and stays until a clicked flag is stored. Both
 * the last seen count and the flag are kept in MMKV, so badge state carries across binds. The
 * first bind with data registers one TopicRunEvent observer on the main scope. That observer reads
 * topicData and topicFromType, which later non-empty binds overwrite.
 */
package app.news.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsTopicForyouBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import app.utils.DelayedRunner
import com.telrenia.android.localnews.core.eventbus.TopicRunEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class TopicViewHolder(val binding: NewsTopicForyouBinding,
                      val onClickLister: (View, Any?, Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * This is the index of the headline on screen. It persists across binds and is reset to 0 when
     * it would fall outside a new list.
     */
    var topicIndex = 0
    /**
     * Guards the event observer so it is registered only once per holder.
     */
    private var animationStarted = false

    private var showLottie = true

    private var topicData: MutableList<News> = mutableListOf()
    private var topicFromType = 0

    fun bindTopicNews(data: MutableList<News>?, totalCount: Int, fromType: Int) {
        var lastTownshipNewsTotalCount = 0
        try {
            lastTownshipNewsTotalCount = MMKV.defaultMMKV().decodeInt("key_get_topic_news_total_count", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Example: stored 5 and new 5 hides the badge only if the clicked flag is set. Stored 5
        // and new 6 shows the badge, stores 6 and resets the flag.
        if (lastTownshipNewsTotalCount == totalCount) {
            var clicked = false
            try {
                clicked = MMKV.defaultMMKV().decodeBool("key_topic_news_clicked", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showLottie = !clicked
        } else {
            showLottie = true
            try {
                MMKV.defaultMMKV().encode("key_get_topic_news_total_count", totalCount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                MMKV.defaultMMKV().encode("key_topic_news_clicked", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        data?.apply {
            if (data.isNotEmpty()) {
                try {
                    if (topicIndex >= data.size) topicIndex = 0
                    if (showLottie) {
                        binding.lottieView.visibility = View.VISIBLE
                        binding.lottieView.playAnimation()
                    } else {
                        binding.lottieView.visibility = View.GONE
                        binding.lottieView.cancelAnimation()
                    }
                    val context: Context = binding.textSwitcher.context
                    // Without clearing, setFactory would add views to a switcher that already
                    // holds two, and ViewSwitcher rejects that with an exception.
                    binding.textSwitcher.removeAllViews()
                    binding.textSwitcher.setFactory(TopicViewFactory(context, this@TopicViewHolder))
                    binding.textSwitcher.setText(data[topicIndex].title)
                    binding.textSwitcher.setInAnimation(context, R.anim.text_show_anim)
                    binding.textSwitcher.setOutAnimation(context, R.anim.text_hide_anim)
                    topicData = this
                    topicFromType = fromType
                    if (!animationStarted) {
                        animationStarted = true
                        DelayedRunner.mainScope.launch {
                            (EventBusHolder.instance.get() as EventBus?)?.observe<TopicRunEvent>(TopicRunEvent::class.java.name, sticky = false) {
                                if (topicFromType == it.fromType) {
                                    val list = topicData
                                    topicIndex += 1
                                    // Wraps to the start: with 3 headlines, index 2 advances to 3
                                    // and becomes 0.
                                    topicIndex = if (topicIndex >= list.size) 0 else topicIndex
                                    binding.textSwitcher.setText(list[topicIndex].title)
                                }
                            }
                        }
                    }
                    binding.textSwitcher.setOnClickListener {
                        // The click reports the headline currently shown, with action code 3.
                        onClickLister.invoke(binding.textSwitcher, data[topicIndex], 3)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

}
