/*
 * Wraps one of two layouts, a card holding an image or a constraint layout holding a progress bar,
 * each with a text view; the constructor used records which one in kind, and getRoot uses it to
 * cast the shared root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CardProgressBinding implements ViewBinding {
    public final ViewGroup root;
    /**
     * Typed as View because it holds a ShapeableImageView when kind is 0 and a ProgressBar when
     * kind is 1, so code needing the specific type has to check kind before casting.
     */
    public final View progressBar;
    public final TextView text;
    // 0: CardView root, 1: ConstraintLayout root
    public final int kind;

    public CardProgressBinding(CardView root, ShapeableImageView progressBar, TextView text) {
        this.kind = 0;
        this.root = root;
        this.progressBar = progressBar;
        this.text = text;
    }

    public CardProgressBinding(ConstraintLayout root, ProgressBar progressBar, TextView text) {
        this.kind = 1;
        this.root = root;
        this.progressBar = progressBar;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (CardView) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
