/*
 * Inflates the my-content screen and binds its ViewPager2 and TabLayout under a LinearLayout root.
 * The one-argument inflate passes no parent to the three-argument form, which inflates, attaches
 * only when asked, and calls bind to look up view_pager and then tabs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ViewPager2 viewPager;
    public final TabLayout tabs;

    public TabPagerBinding(LinearLayout root, ViewPager2 viewPager, TabLayout tabs) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabs = tabs;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_my_content, parent, false);
      // The view is added only after inflation, so a true flag with a null parent throws
      // NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
      int id;
      // On a failed lookup the break skips the return and id still names that view; for example, a
      // layout with view_pager but no tabs yields a message naming tabs.
      missingId: {
        id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        id = R.id.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
        if (tabs == null) {
          break missingId;
        }

        // rootView must be a LinearLayout for this cast to succeed.
        return new TabPagerBinding((LinearLayout) rootView, viewPager, tabs);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
