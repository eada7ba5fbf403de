package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * Holds a ConstraintLayout root and the WebView inside it. getRoot returns the root.
 */
public final class WebContentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final WebView webView;

    public WebContentBinding(ConstraintLayout constraintLayout, WebView webView2) {
        this.root = constraintLayout;
        this.webView = webView2;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }
}
