/*
 * Observes a LiveData for a screen passed in as target, casting both the target and each emitted
 * value according to type. Type 0 expects a NoticeListActivity and a Boolean result, and any other
 * type expects a NewsContentFragment and a nullable News.
 */
package app.home

import androidx.lifecycle.Observer
import app.utils.NewsViewUtils.showIconToast
import app.newsdetail2.NewsContentFragment
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * 通用 LiveData Observer
 *
 * 根据 type 分发: 0 对应 NoticeListActivity, 其他对应 NewsContentFragment.
 */
class LiveDataObserverAdapter(
    val target: Any,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (target as NoticeListActivity).run {
                    // A true result empties the list and refreshes the empty view, while false
                    // only shows a failure toast.
                    if (value as Boolean) {
                        showIconToast(R.string.App_Common_Action_Success)
                        adapter?.setItems(emptyList())
                        updateEmptyView()
                    } else {
                        showIconToast(R.string.App_Common_Action_Fail)
                    }
                }
            }
            else -> {
                (target as NewsContentFragment).run {
                    val news = value as News?
                    val oldNews = this.news
                    // A null value, or a value arriving after a news is already held, reloads
                    // paragraphs. A first non-null value is only forwarded to the follow LiveData.
                    if (news == null) {
                        loadParagraphs(true, true)
                    } else if (oldNews == null) {
                        viewModel.followNewsLiveData.postValue(news)

                        // The value is also forwarded to the hosting NewsDetailActivity's view
                        // model when the fragment sits in one.
                        if (activity is NewsDetailActivity) {
                            (activity as NewsDetailActivity).viewModel.followNewsLiveData.postValue(news)
                        }
                    } else {
                        news.copyDetailInfo(oldNews)
                        loadParagraphs(true, true)
                    }
                }
            }
        }
    }
}
