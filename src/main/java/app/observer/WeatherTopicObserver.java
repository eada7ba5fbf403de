/*
 * Reacts to LiveData updates for three screens, picking one by the branch number it was built
 * with: 0 fills the weather detail screen from a WeatherInfo, 1 shows a page of liked content in
 * MyContentLikeFragment, and any other number merges a page of topic news into TopicActivity's
 * list. The owner and the observed value are cast to the types that branch expects, so a
 * mismatched pairing fails with a ClassCastException on the first update. Each branch reads and
 * writes state that belongs to its owner, such as the current page, lazily created empty or error
 * views, adapters and refresh spinners.
 */
package app.observer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo;
import com.telrenia.android.localnews.network.rsp.weather.WeatherMain;
import com.telrenia.android.localnews.network.rsp.weather.WeatherType;
import com.telrenia.android.localnews.network.rsp.weather.WeatherWind;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.topic.TopicActivity;

import app.news.adapter.UserContentAdapter2;

import clicklisteners.SwitchClickListener;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import app.binding.ActivityWeatherDetailBinding;
import app.binding.MyContentBinding;
import app.binding.RefreshRecyclerBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mycontent.MyContentLikeFragment;

import kotlin.Pair;

import app.news.paragraph.UserSessionUtils;

import app.menu.CommonEmptyView;
import app.menu.NoNetworkView;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves all three screens; the branch number is fixed at construction and is the only
 * thing that decides how owner and each incoming value are interpreted.
 */
public final class WeatherTopicObserver implements Observer {
    /**
     * Selects the case in onChanged: 0 for weather detail, 1 for liked content, any other value
     * for the topic news list.
     */
    public final int branch;
    /**
     * The screen the update is applied to; its real type must match the branch, since onChanged
     * casts it without checking.
     */
    public final Object owner;

    public WeatherTopicObserver(Object owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    /**
     * Each call is one emission from the observed LiveData; the value type depends on the branch:
     * a WeatherInfo, a Pair of page number and item list, or a NewsLiveData.
     */
    @Override
    public final void onChanged(Object value) {
        int branch = this.branch;
        // Only the liked-content branch fills this; it stays null when that fragment has no
        // binding, and the spinner is then left alone.
        SwipeRefreshLayout swipeRefreshLayout = null;
        // Default weather description; when the weather type or its description is missing, the
        // range line starts with this empty text followed by a space, because its length of 0 is
        // not above 12.
        String description = "";
        switch (branch) {
            // Weather detail screen
            case 0: {
                WeatherDetailActivity weatherDetailActivity = (WeatherDetailActivity) owner;
                WeatherInfo weatherInfo = (WeatherInfo) value;
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.Launcher;
                Intrinsics.checkNotNullParameter(weatherDetailActivity, "this$0");
                // With a null WeatherInfo the warning banner is left in whatever state the
                // previous update set.
                if (weatherInfo != null) {
                    // Abnormal weather shows the warning banner and formats the main description
                    // into the alert text, passing an empty string when no description is
                    // available so the format argument is never null.
                    if (weatherInfo.isAbnormalWeather()) {
                        View warningView = ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).warning;
                        Intrinsics.checkNotNullExpressionValue(warningView, "binding.warning");
                        warningView.setVisibility(0);
                        TextView textView = ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).warningText;
                        Object[] formatArgs = new Object[1];
                        WeatherType weather = weatherInfo.getWeather();
                        String mainDesc = weather != null ? weather.getMainDesc(weatherDetailActivity) : null;
                        formatArgs[0] = mainDesc != null ? mainDesc : "";
                        textView.setText(weatherDetailActivity.getString(R.string.App_Alert_Content, formatArgs));
                    } else {
                        // Normal weather hides the banner with GONE (8), so it takes no layout
                        // space.
                        View warningView = ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).warning;
                        Intrinsics.checkNotNullExpressionValue(warningView, "binding.warning");
                        warningView.setVisibility(8);
                    }
                }
                // The status bar color is a color resource id, resolved through ContextCompat
                // before it is applied.
                int statusBarColor = weatherInfo.getStatusBarColor();
                weatherDetailActivity.applyStatusBar(weatherDetailActivity, ContextCompat.getColor(weatherDetailActivity, statusBarColor));
                ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).headerBackground.setBackgroundResource(weatherInfo.getBgHeadResId());
                ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).weatherIcon.setImageResource(weatherInfo.getBigResId());
                // Tomorrow's forecast is filled by the activity itself from the same WeatherInfo.
                weatherDetailActivity.setTomorrowWeather(weatherInfo);
                ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).sunRiseText.setText(weatherInfo.getSunRiseTime());
                WeatherMain main = weatherInfo.getMain();
                // Temperature, range, humidity and AQI all come from the main block; when it is
                // missing, those views keep their previous contents.
                if (main != null) {
                    ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).tempText.setText(main.getTempDes());
                    WeatherType currentWeather = weatherInfo.getWeather();
                    if (currentWeather != null) {
                        String mainDesc = currentWeather.getMainDesc(weatherDetailActivity);
                        if (mainDesc != null) {
                            description = mainDesc;
                        }
                    }
                    // Long descriptions put the temperature range on its own line
                    StringBuilder builder = new StringBuilder();
                    builder.append(description);
                    // Example: a 12-character description stays on one line as "description
                    // range", while an 18-character one gets a line break before the range text,
                    // because only lengths above 12 switch to "\n".
                    builder.append(description.length() > 12 ? "\n" : " ");
                    builder.append(main.getRangTempDes());
                    ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).rangeTempText.setText(builder.toString());
                    String humidityDes = main.getHumidityDes(weatherDetailActivity);
                    // A null humidity text keeps the previous value instead of clearing the field.
                    if (humidityDes != null) {
                        ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).humidityText.setText(humidityDes);
                    }
                    GradientDrawable gradientBg = main.getGradientBg(weatherDetailActivity);
                    String aqi = main.getAqi(weatherDetailActivity);
                    // The presence of a gradient background decides whether the AQI block is shown
                    // at all; the text and icon are only updated when it is visible.
                    if (gradientBg != null) {
                        View aqiView = ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).aqiView;
                        Intrinsics.checkNotNullExpressionValue(aqiView, "binding.aqi");
                        aqiView.setVisibility(0);
                        ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).aqiView.setBackgroundDrawable(gradientBg);
                        ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).aqiText.setText(aqi);
                        ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).aqiIcon.setImageResource(main.getAqiIcon());
                    } else {
                        View aqiView = ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).aqiView;
                        Intrinsics.checkNotNullExpressionValue(aqiView, "binding.aqi");
                        aqiView.setVisibility(8);
                    }
                }
                // Wind text is only updated when both the wind block and its description exist.
                WeatherWind wind = weatherInfo.getWind();
                if (wind != null) {
                    String windDes = wind.getWindDes(weatherDetailActivity);
                    if (windDes != null) {
                        ((ActivityWeatherDetailBinding) weatherDetailActivity.getBinding()).windText.setText(windDes);
                    }
                }
                break;
            }
            // Liked content list: the pair holds the page number and its items
            case 1: {
                MyContentLikeFragment myContentLikeFragment = (MyContentLikeFragment) owner;
                Pair pair = (Pair) value;
                int mode = MyContentLikeFragment.FIRST_PAGE;
                Intrinsics.checkNotNullParameter(myContentLikeFragment, "this$0");
                // The binding can be null when the fragment's view is gone; each use of it is
                // null-checked.
                MyContentBinding myContentBinding = (MyContentBinding) myContentLikeFragment.getBinding();
                if (myContentBinding != null) {
                    swipeRefreshLayout = myContentBinding.swipeRefresh;
                }
                if (swipeRefreshLayout != null) {
                    // The spinner is stopped on every emission, including empty pages and
                    // non-positive page numbers.
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Only positive page numbers change the list; a page of 0 or less skips straight
                // to the empty-state check.
                if (((Number) pair.getFirst()).intValue() > 0) {
                    int previousPage = myContentLikeFragment.getCurrentPage();
                    Object first = pair.getFirst();
                    // Auto refresh is enabled only when the page number differs from the stored
                    // one, so a repeated emission of the same page turns it off.
                    myContentLikeFragment.setAutoRefreshEnabled(previousPage != ((Number) first).intValue());
                    myContentLikeFragment.setCurrentPage(((Number) first).intValue());
                    // Page 1 replaces all adapter items; any later page is appended, so pages must
                    // arrive in order to keep the list consistent.
                    if (((Number) pair.getFirst()).intValue() == 1) {
                        UserContentAdapter2 likeContentAdapter = myContentLikeFragment.getLikeContentAdapter();
                        List list = (List) pair.getSecond();
                        Objects.requireNonNull(likeContentAdapter);
                        Intrinsics.checkNotNullParameter(list, "list");
                        // The adapter's item list is edited in place and then fully redrawn with
                        // notifyDataSetChanged, since no finer change notices are sent.
                        likeContentAdapter.getItems().clear();
                        likeContentAdapter.getItems().addAll(list);
                        likeContentAdapter.notifyDataSetChanged();
                    } else {
                        UserContentAdapter2 likeContentAdapter = myContentLikeFragment.getLikeContentAdapter();
                        List list = (List) pair.getSecond();
                        Objects.requireNonNull(likeContentAdapter);
                        Intrinsics.checkNotNullParameter(list, "list");
                        likeContentAdapter.getItems().addAll(list);
                        likeContentAdapter.notifyDataSetChanged();
                    }
                }
                MyContentBinding contentBinding = (MyContentBinding) myContentLikeFragment.getBinding();
                if (contentBinding != null) {
                    // Empty state is decided by the adapter's count after the update, so an append
                    // of an empty page to a non-empty list still shows the list.
                    if (myContentLikeFragment.getLikeContentAdapter().getItemCount() == 0) {
                        // The empty view is created and attached to the binding root only once;
                        // later empty results reuse it and just make it visible.
                        if (myContentLikeFragment.getEmptyStateView() == null) {
                            Context context = myContentLikeFragment.requireContext();
                            myContentLikeFragment.setEmptyStateView(new CommonEmptyView(context));
                            myContentLikeFragment.getEmptyStateView().setTipTxt(R.string.App_NoData);
                            CommonEmptyView commonEmptyView = myContentLikeFragment.getEmptyStateView();
                            if (commonEmptyView != null) {
                                commonEmptyView.attachTo((android.view.ViewGroup) contentBinding.getRoot());
                            }
                        }
                        View emptyView = myContentLikeFragment.getEmptyStateView();
                        if (emptyView != null) {
                            emptyView.setVisibility(0);
                        }
                        View listView = contentBinding.list;
                        Intrinsics.checkNotNullExpressionValue(listView, "list");
                        listView.setVisibility(8);
                    } else {
                        // When items exist the empty view, if it was ever created, is hidden and
                        // the list shown.
                        View emptyView = myContentLikeFragment.getEmptyStateView();
                        if (emptyView != null) {
                            emptyView.setVisibility(8);
                        }
                        View listView = contentBinding.list;
                        Intrinsics.checkNotNullExpressionValue(listView, "list");
                        listView.setVisibility(0);
                    }
                }
                break;
            }
            // Topic news list
            default: {
                TopicActivity topicActivity = (TopicActivity) owner;
                NewsLiveData newsLiveData = (NewsLiveData) value;
                TopicActivity.Companion companion = TopicActivity.Companion;
                Intrinsics.checkNotNullParameter(topicActivity, "this$0");
                // A null NewsLiveData skips all list handling but still stops the spinner and
                // resets hasLoaded below.
                if (newsLiveData != null) {
                    // The load key is stored as the page; it later gates the scroll to the target
                    // news, which only happens while it is 2 or less.
                    topicActivity.page = newsLiveData.getLoadKey();
                    ListAdapter listAdapter = topicActivity.adapter;
                    if (listAdapter != null) {
                        // With no network the outcome depends on whether anything is already on
                        // screen: an empty screen with no news shows the no-network view, while a
                        // filled screen keeps its list.
                        if (newsLiveData.getNoNetWork()) {
                            List currentList = listAdapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                            if (currentList.isEmpty()) {
                                if (newsLiveData.getNews().isEmpty()) {
                                    // The no-network view is created on the application context
                                    // and attached to the binding root only once.
                                    if (topicActivity.emptyView == null) {
                                        Context applicationContext = topicActivity.getApplicationContext();
                                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                                        topicActivity.emptyView = new NoNetworkView(applicationContext);
                                        topicActivity.emptyView.attachTo(((RefreshRecyclerBinding) topicActivity.getBinding()).root);
                                    }
                                    NoNetworkView noNetworkView = topicActivity.emptyView;
                                    if (noNetworkView != null) {
                                        // The retry listener is set again on every no-network
                                        // result, replacing the one set before.
                                        noNetworkView.setRetryListener(new SwitchClickListener(topicActivity, 2));
                                    }
                                    View recyclerView = ((RefreshRecyclerBinding) topicActivity.getBinding()).recyclerView;
                                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvTopicNews");
                                    recyclerView.setVisibility(8);
                                    View errorView = topicActivity.errorView;
                                    if (errorView != null) {
                                        errorView.setVisibility(8);
                                    }
                                    View emptyView = topicActivity.emptyView;
                                    if (emptyView != null) {
                                        emptyView.setVisibility(0);
                                    }
                                } else {
                                    // Cached news delivered despite no network is shown through
                                    // the activity's normal binding path.
                                    topicActivity.bindNews(newsLiveData.getNews());
                                }
                            } else {
                                View emptyView = topicActivity.emptyView;
                                if (emptyView != null) {
                                    emptyView.setVisibility(8);
                                }
                                View recyclerView = ((RefreshRecyclerBinding) topicActivity.getBinding()).recyclerView;
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvTopicNews");
                                recyclerView.setVisibility(0);
                                View errorView = topicActivity.errorView;
                                if (errorView != null) {
                                    errorView.setVisibility(8);
                                }
                                // No new news while items are shown: the final row is rebound with
                                // an empty payload when the list has more than one row, e.g. 6
                                // rows rebinds position 5.
                                if (newsLiveData.getNews().isEmpty()) {
                                    ListAdapter currentAdapter = topicActivity.adapter;
                                    List adapterList;
                                    int size = currentAdapter != null && (adapterList = currentAdapter.getCurrentList()) != null ? adapterList.size() : 0;
                                    if (size > 1) {
                                        RecyclerView.Adapter changedAdapter = topicActivity.adapter;
                                        if (changedAdapter != null) {
                                            changedAdapter.notifyItemChanged(size - 1, "");
                                        }
                                    }
                                }
                            }
                        } else {
                            List currentList = listAdapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                            // With a network result and an empty screen, no news shows the error
                            // view and anything else goes to bindNews.
                            if (currentList.isEmpty()) {
                                if (newsLiveData.getNews().isEmpty()) {
                                    View emptyView = topicActivity.emptyView;
                                    if (emptyView != null) {
                                        emptyView.setVisibility(8);
                                    }
                                    View errorView = topicActivity.errorView;
                                    if (errorView != null) {
                                        // An existing error view is made visible; a new one is
                                        // only created and attached, relying on its default
                                        // visibility.
                                        errorView.setVisibility(0);
                                    } else {
                                        Context applicationContext = topicActivity.getApplicationContext();
                                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                                        topicActivity.errorView = new CommonEmptyView(applicationContext);
                                        topicActivity.errorView.attachTo(((RefreshRecyclerBinding) topicActivity.getBinding()).root);
                                    }
                                    View recyclerView = ((RefreshRecyclerBinding) topicActivity.getBinding()).recyclerView;
                                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvTopicNews");
                                    recyclerView.setVisibility(8);
                                } else {
                                    topicActivity.bindNews(newsLiveData.getNews());
                                }
                            } else if (newsLiveData.getNews().isEmpty()) {
                                ListAdapter currentAdapter = topicActivity.adapter;
                                List adapterList;
                                int size = currentAdapter != null && (adapterList = currentAdapter.getCurrentList()) != null ? adapterList.size() : 0;
                                if (size > 1) {
                                    RecyclerView.Adapter changedAdapter = topicActivity.adapter;
                                    if (changedAdapter != null) {
                                        changedAdapter.notifyItemChanged(size - 1, "");
                                    }
                                }
                            } else {
                                View emptyView = topicActivity.emptyView;
                                if (emptyView != null) {
                                    emptyView.setVisibility(8);
                                }
                                View recyclerView = ((RefreshRecyclerBinding) topicActivity.getBinding()).recyclerView;
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvTopicNews");
                                recyclerView.setVisibility(0);
                                View errorView = topicActivity.errorView;
                                if (errorView != null) {
                                    errorView.setVisibility(8);
                                }
                                // Page 1 (loadKey 2, as a refresh brings) replaces the list. A later
                                // page is inserted after the adapter's current items, without the
                                // bottom item.
                                List items = CollectionsKt.toMutableList(newsLiveData.getLoadKey() > 2 ? currentList : new ArrayList());
                                // The bottom item is removed so the new news is inserted before
                                // it, and it is added back once at the end, keeping it the final
                                // row.
                                items.remove(topicActivity.bottomItem);
                                List<NewsModel> news = newsLiveData.getNews();
                                // News and ads are inserted starting at the current end of the
                                // list, i.e. after the kept items.
                                topicActivity.insertAds(items, news, items.size());
                                int index = 0;
                                int lastIndex = -1;
                                // Find the target news and clear the old "last" marker
                                for (Object element : items) {
                                    int nextIndex = index + 1;
                                    // The index only goes negative after an int overflow, which is
                                    // reported as an exception instead of producing wrong
                                    // positions.
                                    if (index < 0) {
                                        UserSessionUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                    NewsModel newsModel = (NewsModel) element;
                                    if (newsModel instanceof NewsModel.TopicNewsItem) {
                                        long targetId = topicActivity.targetNewsId;
                                        // A target id of 0 means no target; when the id matches,
                                        // the item's position is recorded for the scroll below,
                                        // and a later match overwrites an earlier one.
                                        if (targetId != 0 && targetId == ((NewsModel.TopicNewsItem) newsModel).getNews().getNewsId()) {
                                            topicActivity.topicNewsIndex = index;
                                        }
                                        NewsModel.TopicNewsItem topicNewsItem = (NewsModel.TopicNewsItem) newsModel;
                                        // The last flag is cleared on every item that has it, and
                                        // lastIndex keeps the position of the final such item so
                                        // its row can be redrawn after the list is submitted.
                                        if (topicNewsItem.getNews().isLast()) {
                                            lastIndex = index;
                                            topicNewsItem.getNews().setLast(false);
                                        }
                                    }
                                    index = nextIndex;
                                }
                                items.add(topicActivity.bottomItem);
                                int itemSize = items.size();
                                // Mark the item right before the bottom item as the last news
                                if (itemSize > 1) {
                                    NewsModel lastNews = (NewsModel) items.get(itemSize - 2);
                                    if (lastNews instanceof NewsModel.TopicNewsItem) {
                                        ((NewsModel.TopicNewsItem) lastNews).getNews().setLast(true);
                                    }
                                }
                                ListAdapter submitAdapter = topicActivity.adapter;
                                if (submitAdapter != null) {
                                    // The rebuilt list is handed to the ListAdapter, which
                                    // compares it with the list it already shows.
                                    submitAdapter.submitList(items);
                                }
                                ListAdapter currentAdapter = topicActivity.adapter;
                                List adapterList;
                                int itemCount = currentAdapter != null && (adapterList = currentAdapter.getCurrentList()) != null ? adapterList.size() : 0;
                                // Because the old last item is the same object that was edited in
                                // place, a comparison may see no change, so its row is redrawn
                                // with the "partUpdate" payload when it sits past position 0.
                                if (!newsLiveData.getNoNetWork() && itemCount > 1 && lastIndex > 0) {
                                    RecyclerView.Adapter changedAdapter = topicActivity.adapter;
                                    if (changedAdapter != null) {
                                        changedAdapter.notifyItemChanged(lastIndex, "partUpdate");
                                    }
                                }
                            }
                        }
                    }
                    RefreshRecyclerBinding refreshRecyclerBinding = (RefreshRecyclerBinding) topicActivity.getBinding();
                    int scrollIndex = topicActivity.topicNewsIndex;
                    // The scroll to the target news happens once, on an early page, and only when
                    // the target lies past the first row; the index and target id are then reset
                    // so later pages do not scroll again.
                    if (scrollIndex > 0 && topicActivity.page <= 2) {
                        refreshRecyclerBinding.recyclerView.scrollToPosition(scrollIndex);
                        topicActivity.topicNewsIndex = 0;
                        topicActivity.targetNewsId = 0L;
                    }
                }
                // The spinner is stopped and hasLoaded cleared on every emission, whatever branch
                // the news handling took, so a failed or empty load still ends the refresh state.
                SwipeRefreshLayout topicRefreshLayout = ((RefreshRecyclerBinding) topicActivity.getBinding()).swipeRefreshLayout;
                if (topicRefreshLayout != null) {
                    topicRefreshLayout.setRefreshing(false);
                }
                topicActivity.hasLoaded = false;
                break;
            }
        }
    }
}
