package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root with a ViewPager2 and a TabLayout. getRoot returns the LinearLayout.
 */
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
}
