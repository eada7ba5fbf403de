/*
 * Binds activity_all_community_guidelines. inflate never attaches during inflation and adds the
 * view with addView only when asked. bind then finds the web_view child and casts the root to
 * ConstraintLayout. bind can also be called directly on a tree that was already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class WebPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final WebView webView;

    public WebPageBinding(ConstraintLayout constraintLayout, WebView webView2) {
        this.root = constraintLayout;
        this.webView = webView2;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root gets no layout parameters from a parent and stays
      // detached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_all_community_guidelines, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // If web_view is absent, the block exits early and the resource name of R.id.web_view goes
        // into the exception message.
        id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
          break missingId;
        }

        return new WebPageBinding((ConstraintLayout) rootView, webView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
