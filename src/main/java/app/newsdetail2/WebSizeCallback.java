/*
 * Receives the JSON result of a web page size query and checks whether the content fits. It parses
 * the height and width strings, multiplies them by display density and stores the height in
 * WebViewState. If the content is shorter than minHeight or wider than one and a half times
 * maxWidth, and reporting is enabled, it raises a web news event. It then runs a height
 * measurement job and, when restoreScroll is set, ends the refreshing state.
 */
package app.newsdetail2;

import android.webkit.ValueCallback;

import app.binding.NewsContentBinding;
import app.webview.WebViewState;

import com.google.gson.Gson;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.event.WebNewsEvent;

import java.util.Map;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WebSizeCallback implements ValueCallback {
    public final int maxWidth;
    public final int minHeight;
    public final NewsContentWebFragment fragment;
    public final boolean restoreScroll;
    public final NewsContentBinding binding;


    public WebSizeCallback(int maxWidth, int minHeight, NewsContentWebFragment newsWebDetailFragment, boolean restoreScroll, NewsContentBinding viewBinding) {
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.fragment = newsWebDetailFragment;
        this.restoreScroll = restoreScroll;
        this.binding = viewBinding;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        int maxWidth = this.maxWidth;
        int minHeight = this.minHeight;
        NewsContentWebFragment newsWebDetailFragment = this.fragment;
        boolean restoreScroll = this.restoreScroll;
        NewsContentBinding viewBinding = this.binding;
        String json = (String) obj;
        // A null result skips everything, including the measurement job and the refresh reset.
        if (json != null) {
            try {
                Object parsed = new Gson().fromJson(json, new StringMapTypeToken().getType());
                Map map = (Map) parsed;
                String heightValue = (String) map.get("height");
                // A missing key becomes 0, which is below any positive minHeight and so counts as
                // too short.
                float rawHeight = heightValue != null ? Float.parseFloat(heightValue) : 0.0f;
                NewsApplication.AppHelper appHelper = NewsApplication.helper;
                // For example a height of 400 on a screen of density 2.75 gives 1100 pixels.
                float height = rawHeight * appHelper.getApplication().getResources().getDisplayMetrics().density;
                String widthValue = (String) map.get("width");
                // Width is scaled the same way; with maxWidth 1080, a scaled width above 1620
                // counts as too wide.
                float width = (widthValue != null ? Float.parseFloat(widthValue) : 0.0f)
                        * appHelper.getApplication().getResources().getDisplayMetrics().density;
                // Content that is too short or too wide is reported as not fitting the page
                if ((WebViewState.contentHeight = (int) height) < minHeight || width > maxWidth * 1.5f) {
                    News news = newsWebDetailFragment.news;
                    // No event is raised without a news item or while reportEnabled is false.
                    if (news != null && newsWebDetailFragment.reportEnabled) {
                        WebNewsEvent.Companion.onWebNewsEvent(news);
                    }
                }
            } catch (Exception e) {
                // Any parse or cast failure, such as a non-numeric size, is swallowed;
                // WebViewState keeps its previous height when the failure comes before the
                // assignment.
                e.getMessage();
            }
            // Runs whether or not parsing succeeded.
            new MeasureHeightJob(viewBinding).invoke();
            if (restoreScroll) {
                int defaultId = NewsDetailFragment.DEFAULT_ID;
                newsWebDetailFragment.setRefreshing(false);
            }
        }
    }
}
