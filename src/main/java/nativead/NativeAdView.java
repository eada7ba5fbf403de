/*
 * A RelativeLayout that holds references to the parts of a native ad: title, description,
 * call-to-action, media, icon, privacy logo and flag. A binder assigns these after inflating a
 * template. The text setters write only when the stored view is a TextView or Button. They do
 * nothing otherwise, including when the slot is unset. destroy empties the layout and detaches it
 * from its parent.
 */
package nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordevex.android.multi.ad.view.nativeadrender.AdIconView;
import com.lordevex.android.multi.ad.view.nativeadrender.MediaView;

public final class NativeAdView extends RelativeLayout {

    
    /**
     * All slots start as null. They hold references only, and the setters never add these views as
     * children.
     */
    public TextView flagView;
    public View titleView;
    public View descView;
    public MediaView mediaView;
    public AdIconView iconView;
    public AdIconView logoIconView;
    public View callToActionView;

    /**
     * Does nothing when no description view is registered or when the view cannot show text.
     */
    public void setDesc(String content) {
        if (descView instanceof TextView) {
            ((TextView) descView).setText(content);
        } else if (descView instanceof Button) {
            ((Button) descView).setText(content);
        }
    }

    public void setTitle(String title) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        } else if (titleView instanceof Button) {
            ((Button) titleView).setText(title);
        }
    }

    /**
     * Follows the same rule as setDesc, applied to the call-to-action slot.
     */
    public void setcallToActionViewText(String content) {
        if (callToActionView instanceof TextView) {
            ((TextView) callToActionView).setText(content);
        } else if (callToActionView instanceof Button) {
            ((Button) callToActionView).setText(content);
        }
    }

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public NativeAdView(Context context) {
        super(context);
    }

    public TextView getAdFlagView() {
        return flagView;
    }

    public AdIconView getAdIconView() {
        return iconView;
    }

    public AdIconView getAdLogoIconView() {
        return logoIconView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public View getDescView() {
        return descView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public View getTitleView() {
        return titleView;
    }

    /**
     * Like the other slot setters, this only stores the reference. It does not place the view
     * inside this layout.
     */
    public void setAdFlagView(TextView flagView) {
        this.flagView = flagView;
    }

    public void setAdIconView(AdIconView iconView) {
        this.iconView = iconView;
    }

    public void setAdLogoIconView(AdIconView logoIconView) {
        this.logoIconView = logoIconView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    /**
     * Releases the ad: its views go, and the view leaves its container.
     */
    public void destroy() {
        // Children are removed first, then the view leaves a ViewGroup parent. The slot fields
        // still keep their references.
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
