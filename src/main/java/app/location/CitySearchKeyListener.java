package app.location;

import android.view.KeyEvent;
import android.view.View;

import app.utils.NewsViewUtils;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

public final class CitySearchKeyListener implements View.OnKeyListener {

    public final CitySearchActivity activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        final CitySearchActivity activity = this.activity;
        // 66 is the Enter key: start a search for the typed keyword
        if (keyCode == 66 && ((activity.keyword).length() > 0) && !NewsViewUtils.isRapidRepeatTap()) {
            bk.f_2.d(
                    com.google.gson.internal.i_2.b(activity),
                    null,
                    0,
                    new CitySearchListenerCoroutine(activity, null),
                    3);
        }

        // Always returns false, so the key event is never consumed and the view's normal key
        // handling still runs.
        return false;
    }

    public CitySearchKeyListener(final CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
