/*
 * Toggles the text-to-speech menu from the app icon. It reads whether the menu view is visible and
 * tracks the click with state Putaway if so, expand otherwise. If the sheet is not dismissed, it
 * tells the sheet's listener. It then asks the host to toggle the menu with the same flag.
 */
package app.newsdetail2;

import android.view.View;
import android.widget.LinearLayout;

import com.telrenia.android.localnews.en.R;

import tts.TtsHost;
import app.utils.UpEventUtils;
import app.widget.LogoBinding;
import ui.deferred.TtsListener;

public final class TtsMenuClickListener implements View.OnClickListener {
    public final TtsHost sheet;
    public final LogoBinding host;

    public TtsMenuClickListener(LogoBinding host, TtsHost sheet) {
        this.host = host;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        LogoBinding host = this.host;
        TtsHost sheet = this.sheet;
        View menu = (LinearLayout) host._$_findCachedViewById(R.id.tts_menu);
        boolean menuVisible;
        // A missing menu view counts as hidden, so the click is tracked as expand and passed on as
        // false.
        if (menu != null && menu.getVisibility() == 0) {
            menuVisible = true;
        } else {
            menuVisible = false;
        }
        UpEventUtils.INSTANCE.trackSubBehavior("Sum_ListenNewsApp_AppIcon_Click", "State", menuVisible ? "Putaway" : "expand");
        if (!sheet.isDismissed()) {
            TtsListener listener = sheet.getListener();
            if (listener != null) {
                listener.onMenuToggled(menuVisible);
            }
        }
        host.toggleMenu(menuVisible);
    }
}
