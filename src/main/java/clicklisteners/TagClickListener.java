/*
 * Dispatches clicks by kind. One branch records an analytics event and forwards the click to a
 * view holder's callback; the other closes the location settings screen.
 */
package clicklisteners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import analytics.AnalyticsTracker;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Kind 0 expects a MediaLastViewHolder owner. Any other kind expects a LocationActivity, which is
 * simply finished.
 */
public final class TagClickListener implements View.OnClickListener {

    public final int kind;

    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:final MediaLastViewHolder holder = (MediaLastViewHolder) this.owner;
            // The event name is a non-empty constant, so both checks pass. The event is then
            // logged twice: once on the tracker instance, and once through the static overload
            // with the application helper.
            if (!TextUtils.isEmpty("Home_Follow_Add_Click")) {
                AnalyticsTracker.instance.logEvent("Home_Follow_Add_Click", null);
                NewsApplication.AppHelper helper;
                helper = NewsApplication.helper;
                helper.getApplication();
                if (!TextUtils.isEmpty("Home_Follow_Add_Click")) {
                    AnalyticsTracker.logEvent(helper, "Home_Follow_Add_Click", null);
                }
            }
            Function3<View, Object, Integer, Unit> threeArgFunction = holder.onItemClick;
            // After logging, the click goes to the holder's callback with an empty string and the
            // constant 14.
            threeArgFunction.invoke(view, "", 14);
            break;
            // A mismatched owner throws ClassCastException here.
            default:final Activity settingsActivity = (LocationActivity) this.owner;
            settingsActivity.finish();
            break;
        }
    }

    public TagClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
