/*
 * Shows a weather detail screen with current conditions, hourly and daily forecasts, a list of
 * recommended weather news and a native ad slot. initViews fills the location and unit labels,
 * sets up the news list, starts the weather request on the view model's IO scope, loads
 * recommended news and requests the ad. initData wires the buttons and attaches observers that
 * push each view model's LiveData results into the views. Touch dispatch clears the highlighted
 * point on both forecast charts whenever a touch lands outside that chart.
 */
package com.telrenia.android.localnews.ui.home.weather

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.news.adapter.SmallNewsAdapter
import ads.AdHandle
import ads.AdHelper
import ads.AdListener
import ads.WeatherBackAdCallback
import analytics.AnalyticsTracker
import ui.base.BaseBindingActivity
import newscache.WeatherCacheRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import app.binding.ActivityWeatherDetailBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location2.CityLocator
import app.newsdetail2.NewsDetailViewModel
import app.home.news.ObserverDispatcher
import app.news.detail.CommonToolbarPop
import app.news.detail.WeatherUnitListener
import app.utils.UpEventUtils
import app.utils.setDebouncedClickListener
import app.observer.DetailObserver
import app.observer.InfoObserver
import app.observer.WeatherDetailViewModel
import app.observer.WeatherNewsClickListener
import app.observer.WeatherNewsImageLoader
import app.observer.WeatherTopicObserver

class WeatherDetailActivity : BaseBindingActivity<ActivityWeatherDetailBinding>() {

    companion object Launcher {
        /**
         * The "from" extra is always "Local" here; initViews reads it back and reports it as the
         * From value of the show event.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, WeatherDetailActivity::class.java)
            intent.putExtra("from", "Local")
            activity.startActivity(intent)
        }
    }

    val weatherViewModel: WeatherDetailViewModel by viewModels()
    val newsViewModel: NewsDetailViewModel by viewModels()
    val loadingHelper = WeatherCacheRepository()
    var adapter: SmallNewsAdapter? = null
    var currentWeather: WeatherInfo? = null//当前天气
    var tomorrowWeather: WeatherInfo? = null//明天天气
    /**
     * Kept so the native ad can be destroyed before a new one is requested and again in onDestroy.
     */
    var adHandle: AdHandle? = null

    override fun createBinding(parent: ViewGroup?): ActivityWeatherDetailBinding {
        return ActivityWeatherDetailBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        // A missing intent or extra falls back to an empty string, so the event is still tracked.
        val from = intent?.getStringExtra("from") ?: ""
        UpEventUtils.trackSubBehavior("WheatherDetail_Show", "From", from)
        binding.tvLocation.text = CityLocator.getDisplayCityName2()
        // The unit button label comes from weatherUnitF, while the current temperature's unit
        // label on the next line comes from WeatherInfo.unit.
        updateUnitText()
        binding.tvCurTempUnit.text = WeatherInfo.unit
        adapter = SmallNewsAdapter(this, WeatherNewsClickListener(this), WeatherNewsImageLoader(this))
        binding.list.adapter = adapter
        // With no item animator, list updates appear without change animations.
        binding.list.itemAnimator = null
        // The request runs on Dispatchers.IO inside the view model's scope, so it is cancelled
        // with the view model; results reach the screen only through the LiveData observed in
        // initData.
        weatherViewModel.viewModelScope.launch(Dispatchers.IO) {
            weatherViewModel.requestWeather()
        }
        val news = News().apply {
            type = "weather"
        }
        newsViewModel.loadRecommendNews(news, "weather", "", -1)
        // Releases any earlier ad before a new one is requested, so a repeated initViews does not
        // keep two live handles.
        adHandle?.destroy()
        // When an ad is already loaded the container is expanded at once; otherwise onAdPrepare
        // below does the same two steps once the ad is ready.
        if (AdHelper.isAdLoaded()) {
            (binding.layoutAd.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.adBottomLine.visibility = View.VISIBLE
        }
        adHandle = AdHelper.showNativeAdSimple(binding.layoutAd,
            "Weather_First",
            object : AdListener {
                override fun onAdShown(platform: Int) {}
                override fun onAdClosed(reward: Boolean) {}
                override fun onAdClicked(platform: Int) {}
                override fun onAdPrepare() {
                    (binding.layoutAd.layoutParams as? LinearLayout.LayoutParams)?.let {
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    binding.adBottomLine.visibility = View.VISIBLE
                }
            })
    }

    override fun initData() {
        binding.actionBack.setDebouncedClickListener { onBackPressed() }
        binding.tvMoreNews.setDebouncedClickListener {
            // finish only schedules the close, so the MoreNewsEvent below is still posted.
            finish()
            (EventBusHolder.getEventBus() as EventBus?)?.postEvent(MoreNewsEvent::class.java.name, MoreNewsEvent())
        }
        weatherViewModel.currentWeather.observe(this, WeatherTopicObserver(this, 0))
        weatherViewModel.hourlyForecast.observe(this, DetailObserver(this, 0))
        weatherViewModel.dailyForecast.observe(this, InfoObserver(this, 0))
        newsViewModel.continueReadNewsLiveData.observe(this, ObserverDispatcher(this, 1))
        binding.actionChangeUnit.setDebouncedClickListener {
            if (!TextUtils.isEmpty("Weather_Setting_Click")) {
                AnalyticsTracker.logEvent("Weather_Setting_Click", null)
                val context = NewsApplication.getContext()
                if (!TextUtils.isEmpty("Weather_Setting_Click")) {
                    AnalyticsTracker.logEvent(context, "Weather_Setting_Click", null)
                }
            }
            // A new refresher is created on each click and passed to the unit popup's listener.
            val refresher = WeatherDetailRefresher(this)
            // The popup is skipped while the activity is finishing, because it would be anchored
            // to a closing window.
            if (!isFinishing) {
                val infos = ArrayList<Pair<String, Int?>>()
                infos.add(Pair(getString(R.string.App_Weather_Unit_F), null))
                infos.add(Pair(getString(R.string.App_Weather_Unit_C), null))
                val pop = CommonToolbarPop(this, infos, WeatherUnitListener(this, refresher))
                pop.showBelow(it)
            }
        }
    }

    fun updateUnitText() {
        // Only 0 selects the Fahrenheit label; any other value shows Celsius.
        if (WeatherInfo.weatherUnitF == 0) {
            binding.weatherUnit.text = getString(R.string.App_Weather_Unit_F)
        } else {
            binding.weatherUnit.text = getString(R.string.App_Weather_Unit_C)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event maps to (0, 0), and raw screen coordinates are truncated to whole pixels.
        val eventX: Int = ev?.rawX?.toInt() ?: 0
        val eventY: Int = ev?.rawY?.toInt() ?: 0
        // Setting touchIndex to -1 clears the chart's touched point and postInvalidate redraws it;
        // the event is still passed on below either way.
        if (!isTouchInView(binding.dayWeatherView, eventX, eventY)) {
            binding.dayWeatherView.touchIndex = -1
            binding.dayWeatherView.postInvalidate()
        }
        if (!isTouchInView(binding.weekWeatherView, eventX, eventY)) {
            binding.weekWeatherView.touchIndex = -1
            binding.weekWeatherView.postInvalidate()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断触摸位置是否在指定view范围内
     */
    fun isTouchInView(view: View?, x: Int, y: Int): Boolean {
        // A null view counts as not touched.
        view ?: return false
        val location = IntArray(2)
        //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        // Both ranges are inclusive: a view at left 100 with width 200 accepts x from 100 to 300,
        // so a touch on the right or bottom edge counts as inside.
        return (x in left..right) && y in top..bottom
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * 添加返回广告拦截
     */
    override fun onBackPressed() {
        // The last argument is null when isOpenAdDue is true and "Design" otherwise;
        // super.onBackPressed runs right after, whatever the ad call does.
        AdHelper.showInterstitial(this, "WeatherDetail_Back",
            WeatherBackAdCallback(this),
            if (AdHelper.isOpenAdDue()) null else "Design")
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad is released after the base class has done its own teardown.
        adHandle?.destroy()
    }
}
