/*
 * Plain holder pairing a ConstraintLayout root with a line view; whoever constructs it supplies
 * both views, and getRoot returns the root unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintViewBinding implements ViewBinding {

	@NonNull
	public final View lineView;

	public final ConstraintLayout rootView;

	public ConstraintViewBinding(ConstraintLayout rootView, @NonNull View lineView) {
		this.rootView = rootView;
		this.lineView = lineView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return this.rootView;
	}
}
