package app.newsdetail2;

import android.view.View;

import databinding.NewsLinkBinding;
import bk.f_2;
import bk.i1_2;
import bk.r0_2;
import bk.x1_2;

import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity;

import java.util.Objects;

import sj.r;
import sj.s_2;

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
        // Position comes from the web view rather than the event arguments, and is 0 when there is
        // no web view.
        newsLinkActivity.scrollPosition = scrollView != null ? scrollView.getScrollY() : 0;
        // Only a real vertical change hides the more-news button (8 is View.GONE).
        if (scrollY != oldScrollY) {
            View moreNewsView = ((NewsLinkBinding) newsLinkActivity.getBinding()).actionMoreNews;
            if (moreNewsView.getVisibility() == 0) {
                View moreNewsView2 = ((NewsLinkBinding) newsLinkActivity.getBinding()).actionMoreNews;
                moreNewsView2.setVisibility(8);
            }
            boolean backFromAd = newsLinkActivity.backFromAd;
            boolean hasLoadedPage = newsLinkActivity.hasLoadedPage;
            // backFromAd is set before the job starts. So at most one job launches while the page
            // is still unloaded, and later scrolls skip this block.
            if (!backFromAd && !hasLoadedPage) {
                newsLinkActivity.backFromAd = true;
                s_2 startTime = new s_2();
                startTime.c = System.currentTimeMillis();
                r ref = new r();
                i1_2 job = f_2.d(com.google.gson.internal.i_2.b(newsLinkActivity), r0_2.b, 0,
                        new NewsLinkScrollJob(newsLinkActivity, startTime, ref, null), 2);
                newsLinkActivity.scrollJob = (x1_2) job;
                Objects.toString(job);
            }
        }
    }
}
