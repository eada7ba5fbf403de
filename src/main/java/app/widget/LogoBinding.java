package app.widget;

import android.view.View;

import com.telrenia.android.localnews.en.R;

/**
 * The views of the listen-news floating control (layout view_float_tts): logo, close and speak
 * buttons and the tts_menu panel.
 */
public final class LogoBinding {
    public final View root;

    public LogoBinding(View root) {
        this.root = root;
    }

    public <T extends View> T findView(int id) {
        return root.findViewById(id);
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        return root.findViewById(id);
    }

    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowing(boolean showing) {
        setVisible(showing);
    }

    /** Hides the menu when it was visible, shows it otherwise. */
    public void toggleMenu(boolean menuVisible) {
        View menu = findView(R.id.tts_menu);
        if (menu != null) {
            menu.setVisibility(menuVisible ? View.GONE : View.VISIBLE);
        }
    }

    public void setExpanded(boolean expanded) {
        toggleMenu(!expanded);
    }
}
