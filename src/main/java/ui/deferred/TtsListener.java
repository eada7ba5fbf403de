package ui.deferred;

/**
 * Told when the floating read-aloud logo's menu is expanded or put away.
 */
public interface TtsListener {
    void onMenuToggled(boolean menuVisible);

    void onStateChanged(boolean expanded);
}
