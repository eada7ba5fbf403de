package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Holds a ConstraintLayout root with a bottom LinearLayout and a RecyclerView. The fields are set
 * once in the constructor.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
    public final LinearLayout bottomLayout;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, RecyclerView recyclerView2) {
        this.root = constraintLayout;
        this.bottomLayout = linearLayout;
        this.recyclerView = recyclerView2;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }
}
