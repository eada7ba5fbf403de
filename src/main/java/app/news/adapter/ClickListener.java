/*
 * A click listener whose branch is fixed by type at construction. Type 0 serves the location
 * button of a CityAdapter row: it puts the row into a loading state and then calls
 * onCitySelected(true, null) on the adapter's listener. Other types toggle a LogoBinding's
 * tts_menu, where the menu's current visibility decides the tracking label, the state sent to the
 * TtsHost listener and the new expanded state.
 */
package app.news.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrenia.android.localnews.en.R;

import kotlin.jvm.internal.Intrinsics;

import tts.TtsHost;

import ui.deferred.TtsListener;

import app.utils.NewsViewUtils;
import app.utils.UpEventUtils;

import app.widget.LogoBinding;

public final class ClickListener implements View.OnClickListener {
    public final int type;

    public final Object data;

    public final Object owner;

    public ClickListener(Object obj, Object obj2, int i2) {
        this.type=i2;
        this.owner=obj;
        this.data=obj2;
    }

    @Override
    public final void onClick(final View view) {
        boolean z2 = true;
        switch (this.type) {
            case 0:
                final CityAdapter.LocationViewHolder locationViewHolder = (CityAdapter.LocationViewHolder) this.owner;
                final CityAdapter cityAdapter = (CityAdapter) this.data;
                Intrinsics.checkNotNullParameter(locationViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(cityAdapter, "this$1");
                if (!NewsViewUtils.isRapidRepeatTap()) {
                    // Clicks are disabled, the city text is cleared and the progress bar is shown
                    // before the listener is notified, so the row already shows loading while the
                    // selection is handled.
                    locationViewHolder.getBinding().btnLocation.setClickable(false);
                    locationViewHolder.getBinding().tvCurrentCity.setText(null);
                    ProgressBar progressBar = (ProgressBar) locationViewHolder.getBinding().pbLocation;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbLocation");
                    // 0 is View.VISIBLE.
                    progressBar.setVisibility(0);
                    cityAdapter.getListener().onCitySelected(true, null);
                    return;
                }
                return;
            // Any other type: owner is a LogoBinding and data is the TtsHost.
            default:
                final LogoBinding logoBinding = (LogoBinding) this.owner;
                final TtsHost ttsHost = (TtsHost) this.data;
                final LinearLayout linearLayout = (LinearLayout) logoBinding.findViewById(R.id.tts_menu);
                // z2 stays true only when tts_menu exists and is visible; a missing menu counts as
                // collapsed.
                if (!(linearLayout != null && linearLayout.getVisibility() == 0)) {
                    z2 = false;
                }
                final UpEventUtils instance = UpEventUtils.INSTANCE;
                final String[] strArr = new String[2];
                strArr[0] = "State";
                strArr[1] = z2 ? "Putaway" : "expand";
                instance.trackSubBehavior("Sum_ListenNewsApp_AppIcon_Click", strArr[0], strArr[1]);
                // The listener is notified only while the host is not cancelled, but setExpanded
                // below runs either way.
                if (!ttsHost.isCancelled()) {
                    final TtsListener listener = ttsHost.getListener();
                    if (listener != null) {
                        listener.onStateChanged(z2);
                    }
                }
                // Inverts the state read above: a visible menu (z2 true) leads to
                // setExpanded(false), and a hidden one leads to setExpanded(true).
                logoBinding.setExpanded(!z2);
        }
    }
}
