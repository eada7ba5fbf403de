/*
 * Reacts to scrolling of the link page and keeps the activity's scroll state current. Each call
 * stores the web view's vertical offset on the activity. A vertical scroll also hides the
 * more-news action. The first such scroll before the page has loaded starts an idle-detection
 * coroutine on the IO dispatcher in the activity's lifecycle scope, and the activity keeps its
 * job.
 */
package app.newsdetail2;

import android.view.View;

import databinding.NewsLinkBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity;

import java.util.Objects;

public final class NewsLinkScrollListener implements View.OnScrollChangeListener {
    public final NewsLinkActivity activity;

    public NewsLinkScrollListener(NewsLinkActivity newsLinkActivity) {
        this.activity = newsLinkActivity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NewsLinkActivity newsLinkActivity = this.activity;
        NewsLinkActivity.Companion companion = NewsLinkActivity.Companion;
        View scrollView = newsLinkActivity.webView;
        // Reads the web view's own offset rather than the scrollY argument; with no web view the
        // stored position is 0.
        newsLinkActivity.scrollPosition = scrollView != null ? scrollView.getScrollY() : 0;
        // Horizontal-only scrolls leave scrollY equal to oldScrollY and skip the rest.
        if (scrollY != oldScrollY) {
            View moreNewsView = ((NewsLinkBinding) newsLinkActivity.getBinding()).actionMoreNews;
            // Visibility 0 is VISIBLE; setting it to 8, GONE, also removes the button's space from
            // the layout.
            if (moreNewsView.getVisibility() == 0) {
                View moreNewsView2 = ((NewsLinkBinding) newsLinkActivity.getBinding()).actionMoreNews;
                moreNewsView2.setVisibility(8);
            }
            boolean backFromAd = newsLinkActivity.backFromAd;
            boolean hasLoadedPage = newsLinkActivity.hasLoadedPage;
            if (!backFromAd && !hasLoadedPage) {
                // Setting backFromAd before launching means the coroutine starts at most once
                // while the flag stays true.
                newsLinkActivity.backFromAd = true;
                // The start time and an int counter are wrapped in Ref holders so the coroutine
                // shares the same mutable values.
                Ref.LongRef startTime = new Ref.LongRef();
                startTime.element = System.currentTimeMillis();
                Ref.IntRef ref = new Ref.IntRef();
                Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(newsLinkActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new DetectIdleCoroutine(newsLinkActivity, startTime, ref));
                newsLinkActivity.scrollJob = (Job) job;
                Objects.toString(job);
            }
        }
    }
}
