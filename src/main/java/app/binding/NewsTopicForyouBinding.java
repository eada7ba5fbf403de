/*
 * Inflates the news_topic_foryou layout and binds its LinearLayout root, a line view, a Lottie
 * animation view and a TextSwitcher. inflate checks four ids in order, and a null lookup jumps to
 * a NullPointerException carrying that id's resource name. The iv_icon image must exist but is not
 * kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;

import androidx.viewbinding.ViewBindings;

public final class NewsTopicForyouBinding implements ViewBinding {

	public final LinearLayout rootView;
	@NonNull
	public final View lineView;
	@NonNull
	public final LottieAnimationView lottieView;
	@NonNull
	public final TextSwitcher textSwitcher;

	public NewsTopicForyouBinding(LinearLayout rootView, @NonNull View lineView, @NonNull LottieAnimationView lottieView, @NonNull TextSwitcher textSwitcher) {
		this.rootView = rootView;
		this.lineView = lineView;
		this.lottieView = lottieView;
		this.textSwitcher = textSwitcher;
	}

	@Override
	@NonNull
	public View getRoot() {
		return this.rootView;
	}

	@NonNull
	public static NewsTopicForyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		// The optional parent is used only for layout params; attaching is left to the caller.
		View rootView = inflater.inflate(R.layout.news_topic_foryou, parent, false);
		// Every required child is looked up in turn; the first one missing is reported by its id.
		int id;
		missingId: {
			id = R.id.iv_icon;
			// The explicit cast matches the generic lookup; a view of another class at this id
			// throws ClassCastException.
			AppCompatImageView ivIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.line;
			View line = ViewBindings.findChildViewById(rootView, id);
			if (line == null) {
				break missingId;
			}

			id = R.id.lottie_view;
			LottieAnimationView lottieView = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
			if (lottieView == null) {
				break missingId;
			}

			id = R.id.textSwitcher;
			TextSwitcher textSwitcher = (TextSwitcher)ViewBindings.findChildViewById(rootView, id);
			if (textSwitcher == null) {
				break missingId;
			}

			// The root must be a LinearLayout; ivIcon is dropped after its presence check.
			return new NewsTopicForyouBinding((LinearLayout)rootView, line, lottieView, textSwitcher);
		}

		// If lottie_view returned null, id is R.id.lottie_view and the message ends with that full
		// resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
