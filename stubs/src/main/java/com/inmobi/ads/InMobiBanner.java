/*
 * Stand-in for InMobi's InMobiBanner. An empty view: every load answers no fill through the
 * listener; nothing is shown or paid.
 */
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends RelativeLayout {
    public enum AnimationType {
        ROTATE_HORIZONTAL_AXIS
    }

    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void load() {
        NoFill.post(listener, this);
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void load() {
                InMobiBanner.this.load();
            }
        };
    }

    public void destroy() {
        listener = null;
    }
}
