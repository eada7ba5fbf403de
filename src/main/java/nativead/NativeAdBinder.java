/*
 * Inflates a native ad template and wraps it in a NativeAdView with each ad slot registered. It
 * then replaces the contents of the given container with that view and returns whether the ad
 * object can be shown in it.
 */
package nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.android.localnews.en.R;
import com.lordevex.android.multi.ad.view.nativeadrender.AdIconView;
import com.lordevex.android.multi.ad.view.nativeadrender.MediaView;

import app.ad.loader.AbstractFullScreenAd;

public final class NativeAdBinder {
    public static boolean bind(AbstractFullScreenAd conv, ViewGroup res_group, int native_template) {
        // The template is inflated with a null parent, so its root is not attached to any
        // container yet.
        View view = LayoutInflater.from(res_group.getContext()).inflate(native_template, (ViewGroup) null);
        NativeAdView adView = new NativeAdView(res_group.getContext());

        TextView title = view.findViewById(R.id.ad_title);
        TextView desc = view.findViewById(R.id.ad_desc);
        Button cta = view.findViewById(R.id.ad_btn);
        MediaView mv = view.findViewById(R.id.ad_media);
        AdIconView iconView = view.findViewById(R.id.ad_icon_media);
        AdIconView privacyIconView = view.findViewById(R.id.native_privacy_information_icon_image);
        TextView flag = view.findViewById(R.id.ad_flag);

        adView.addView(view);
        adView.setTitleView(title);
        adView.setDescView(desc);
        adView.setAdIconView(iconView);
        adView.setAdLogoIconView(privacyIconView);
        adView.setCallToActionView(cta);
        adView.setMediaView(mv);
        adView.setAdFlagView(flag);
        // Any earlier ad or placeholder in the container is cleared before the new view goes in.
        res_group.removeAllViews();
        // Inflating without a parent leaves the root with no layout params, so these params come
        // from adView.addView above. If that call moved below this line, getLayoutParams would
        // return null here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        RelativeLayout.LayoutParams nativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeLayoutParams.addRule(17);
        res_group.addView(adView, (ViewGroup.LayoutParams) nativeLayoutParams);
        // The views stay in the container whichever value this returns.
        return conv.canShowWith(adView);

    }
}
