package ads.inmobi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.optimobi.ads.admanager.log.AdLog;
import com.squareup.picasso.Picasso;

import app.ad.AdPaid;
import app.ad.loader.AdEventListener;
import app.ad.loader.AbstractFullScreenAd;
import app.ad.loader.ExtendedAdEventListener;
import app.news.weather.ActionClickListener;
import app.runtime.AppContextHolder;
import nativead.NativeAdView;

import java.util.Map;

/**
 * AdManager 的 InMobi Native 广告的关键代码实现.
 */
public final class InMobiNativeAd extends AbstractFullScreenAd {

   /**
    * Shared by every log call in this class and the inner listener, so all output for this ad type
    * carries one tag.
    */
   public final String logTag = InMobiNativeAd.class.getSimpleName();

   /**
    * Set on the main thread by reportError and cleared by preload. canShowWith reads it once into
    * a local.
    */
   public InMobiNative nativeAd;
   /**
    * Attached to nativeAd before load(). preload drops it together with the ad.
    */
   public VideoEventListener videoListener;

   public InMobiNativeAd(ExtendedAdEventListener adContainer) {
        super(adContainer);
    }

    /**
     * 销毁已加载的广告
     */
    @Override
    public final void preload() {
       // Destroys the ad before dropping the reference. The null check makes a second call, or a
       // call before any load, do nothing.
       if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
       }
       videoListener = null;
   }

    /**
     * Bound to the main looper, so the posted load always runs on the main thread whatever thread
     * calls reportError.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only logs and posts. The outcome arrives later through InMobiNativeListener. This replaces
     * nativeAd; the earlier instance is destroyed only by preload.
     */
    @Override
    public final void reportError(final String placementId, final Map<String, Object> adapterConfig) {
        AdLog.d(logTag, "load : " + placementId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ad is built with the application context. canShowWith passes the view's own
                // context when it builds the primary view.
                final Context appContext = AppContextHolder.getInstance().getAppContext();

                // Creating Native Ad object
                nativeAd = new InMobiNative(appContext, com.google.gson.internal.b_2.a(placementId), new InMobiNativeListener());

                videoListener = new VideoEventListener() {
                    @Override
                    public void onAudioStateChanged(InMobiNative inMobiNative, boolean b) {
                        super.onAudioStateChanged(inMobiNative, b);
                        AdLog.d(logTag, "Audio state changed");
                    }

                    @Override
                    public void onVideoCompleted(InMobiNative inMobiNative) {
                        super.onVideoCompleted(inMobiNative);
                        AdLog.d(logTag, "Video completed");
                    }

                    @Override
                    public void onVideoSkipped(InMobiNative inMobiNative) {
                        super.onVideoSkipped(inMobiNative);
                        AdLog.d(logTag, "Video skipped");
                    }
                };
                // The listener is set before load() so video events from this load reach it.
                nativeAd.setVideoEventListener(videoListener);
                nativeAd.load();
            }
        });
    }

    /**
     * Inner class so callbacks reach the outer notify methods. adMetaInfo carries metadata from
     * load success to impression.
     */
    public final class InMobiNativeListener extends NativeAdEventListener {

        public AdMetaInfo adMetaInfo;

        /**
         * @param inMobiInterstitial The {@code InMobiNative} instance which made the respective ad
         *                           request to the server, whose response has been successfully received
         * @param adMetadata     Additional meta data related to the ad
         */
        @Override
        public void onAdFetchSuccessful(final InMobiNative inMobiInterstitial, final AdMetaInfo adMetadata) {
            final InMobiNative rewardedAd = (InMobiNative) inMobiInterstitial;
            AdLog.d(logTag, "onAdFetchSuccessful with bid " + adMetadata.getBid());
        }

        /**
         * @param inMobiInterstitial The {@code InMobiNative} instance which made the respective ad
         *                           request to the server, which resulted in failure
         * @param requestStatus  The reason for failure
         */
        @Override
        public void onAdLoadFailed(final InMobiNative inMobiInterstitial, final InMobiAdRequestStatus requestStatus) {
            final InMobiNative inMobiNative = (InMobiNative) inMobiInterstitial;
            // Failure is reported with the fixed code -1001 and the status code's enum ordinal.
            // The ordinal follows the order of the SDK enum's declaration.
            AdLog.d(logTag, "Ad Load failed  formPosition(" + requestStatus.getMessage() + ")");

            // 广告加载失败
            // onLoadFailed
            notifyLoadFailed(-1001, requestStatus.getStatusCode().ordinal(), requestStatus.getMessage());
        }

        /**
         * @param inMobiInterstitial The {@code InMobiNative} instance whose ad load finished,
         *                           after successfully fetching a response from the server
         * @param adMetadata     Additional meta data related to the ad
         */
        @Override
        public void onAdLoadSucceeded(final InMobiNative inMobiInterstitial, AdMetaInfo adMetadata) {
            final InMobiNative inMobiNative = (InMobiNative) inMobiInterstitial;
            // adMetaInfo is stored after notifyLoaded. onAdImpressed sends revenue only once it is
            // non-null.
            AdLog.d(logTag, "Strand loaded at position mPosition");

            // 广告加载成功
            // onLoaded
            notifyLoaded();

            // 保存元数据，展示时用于收益上报
            this.adMetaInfo = adMetadata;

        }

        /**
         * @param inMobiInterstitial InMobiNative ad whose status has changed
         */
        @Override
        public void onAdStatusChanged(final InMobiNative inMobiInterstitial) {
            AdLog.d(logTag, "Ad status changed");

        }

        /**
         * @param inMobiInterstitial The {@code InMobiNative} instance which has been dismissed from its fullscreen state
         */
        @Override
        public void onAdFullScreenDismissed(final InMobiNative inMobiInterstitial) {

            AdLog.d(logTag, "Ad fullscreen dismissed.");
            // 广告全屏被关闭
            notifyDismissed();
        }

        /**
         * @param inMobiInterstitial The {@code InMobiNative} instance which will be displayed
         */
        @Override
        public void onAdFullScreenWillDisplay(final InMobiNative inMobiInterstitial) {

            AdLog.d(logTag, "Ad going fullscreen.");

        }

        /**
         * @param inMobiInterstitial The {@code InMobiNative} instance which has been displayed
         */
        @Override
        public void onAdFullScreenDisplayed(final InMobiNative inMobiInterstitial) {
            AdLog.d(logTag, "Ad fullscreen displayed.");


            // 广告全屏被显示
            notifyFullScreenDisplayed();
        }

        /**
         * @param inMobiInterstitial The {@code InMobiNative} instance which the user is leavign the application
         */
        @Override
        public void onUserWillLeaveApplication(final InMobiNative inMobiInterstitial) {
            // User left the app
            AdLog.d(logTag, "User left app.");

        }

        /**
         * Called when an impression has been recorded for the ad.
         *
         * @param inMobiInterstitial The {@code InMobiNative} instance that was shown
         */
        @Override
        public void onAdImpressed(InMobiNative inMobiInterstitial) {
            // 广告显示
            notifyDisplayed();

            // If no load succeeded, notifyDisplayed still fires but no revenue or shown event is
            // sent.
            if (adMetaInfo != null) {
                // The native path passes 3 here; the interstitial listeners pass 4.
                final AdPaid adPaid = com.google.gson.internal.b_2.b(adMetaInfo, 3);

                // 广告触发收益
                notifyRevenuePaid(adPaid);

                // The same AdPaid goes to both the revenue and the shown notification.
                notifyShown(adPaid);
            }
        }


        /**
         * Called when an ad is clicked by the user.
         *
         * @param inMobiInterstitial The {@code InMobiNative} instance that was clicked
         */
        @Override
        public void onAdClicked(InMobiNative inMobiInterstitial) {
            // 广告点击
            notifyClicked();
        }
    }

    /**
     * 将广告内容填充到 NativeAdView，成功时返回 true
     */
    @Override
    public final boolean canShowWith(NativeAdView nativeAdView) {
       // Returns false without touching any view when there is no context or no loaded ad.
       if (nativeAdView.getContext() == null) {
           return false;
       }
       // Reads the field once, so every step below uses the same instance even if preload clears
       // the field meanwhile.
       InMobiNative nativeAd = this.nativeAd;
       if (nativeAd == null) {
           return false;
       }
       // Any exception while filling is printed and turned into false. Views added before the
       // failure stay attached.
       try {
           // 设置icon图标
           ViewGroup iconView = nativeAdView.getAdIconView();
        
           RelativeLayout.LayoutParams iconlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           iconlayoutParams.addRule(RelativeLayout.END_OF);
        
           ImageView iconImageView = new ImageView(nativeAdView.getContext());
           // Each call adds a new ImageView to the icon container.
           iconView.addView(iconImageView, iconlayoutParams);
           Picasso.get().load(nativeAd.getAdIconUrl()).into(iconImageView);
        
          // 设置 标题文本
          nativeAdView.setTitle(nativeAd.getAdTitle());
        
          // 设置 描述文本
          nativeAdView.setDesc(nativeAd.getAdDescription());
        
           // 设置CTA view的文字
          nativeAdView.setcallToActionViewText(nativeAd.getAdCtaText());
        
          // 获取 mediaView的容器
          final ViewGroup mediaRegionView = nativeAdView.getMediaView();
        
          DisplayMetrics metrics = nativeAdView.getResources().getDisplayMetrics();
          // Width is the screen width in pixels minus what h returns for 32.0. For example, on a
          // 1080-pixel screen, if that is 96, the primary view gets 984.
          int width =  (metrics.widthPixels - com.bumptech.glide.h_2.h(32.0F));
          final View primaryView = nativeAd.getPrimaryViewOfWidth(nativeAdView.getContext(), mediaRegionView, nativeAdView, width);
          mediaRegionView.addView(primaryView);
        
          // 设置点击事件
          nativeAdView.getCallToActionView().setOnClickListener(new ActionClickListener(nativeAd, 4));
        
          // True only after the texts, primary view and click listener are all set.
          return true;
      } catch (Throwable e) {
          e.printStackTrace();
      }
      return false;
    }


    @Override
    public final String getPlacementId() {
        // Returns an empty string, whereas InMobiInterstitialAd returns null.
        return "";
    }

    /**
     * Has no effect for this ad type; loading goes through reportError.
     */
    @Override
    public final void setListener(String pid, AdEventListener adEventListener) {

    }
}
