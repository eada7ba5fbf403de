package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;

/**
 * Holds a ConstraintLayout root and the WebView inside it. b returns the root.
 */
public final class WebContentBinding implements a_2 {
    public final ConstraintLayout root;
    public final WebView webView;

    public WebContentBinding(ConstraintLayout constraintLayout, WebView webView2) {
        this.root = constraintLayout;
        this.webView = webView2;
    }

    // Root view of this layout.
    @Override
    public final View b() {
        return this.root;
    }
}
