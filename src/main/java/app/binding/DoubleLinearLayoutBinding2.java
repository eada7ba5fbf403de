/*
 * Holds two LinearLayout panels and reports the left one as its root, so the right panel is
 * reached only through its field; the caller supplies both.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DoubleLinearLayoutBinding2
	implements ViewBinding
{
	public final LinearLayout leftPanel;
	@NonNull
	public final LinearLayout rightPanel;

	public DoubleLinearLayoutBinding2(LinearLayout leftPanel, @NonNull LinearLayout rightPanel) {
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
	}

	@Override
	@NonNull
	public View getRoot() {
		return this.leftPanel;
	}
}
