/*
 * Dispatches a click to one of three handlers chosen by type, and each handler casts the shared
 * target to the class it expects; a target that does not match the type makes onClick throw
 * ClassCastException.
 */
package app.news.holder;

import android.view.View;

import com.telrenia.android.localnews.ui.news.search.SearchActivity;

import ui.base.BaseBindingActivity;
import qe.LocalNewsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.utils.NewsViewUtils;

public final class HeaderClickListener implements android.view.View.OnClickListener {
    // selects which of the handlers in onClick runs
    public final int type;
    public final Object target;

    public HeaderClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HintHeaderViewHolder hintHeaderViewHolder = (HintHeaderViewHolder) this.target;
                Function3<View, Object, Integer, Unit> threeArgFunction = hintHeaderViewHolder.getOnClickLister();
                // Forwards the clicked view with the literal "header" in place of a data item, and
                // passes the action code 10.
                threeArgFunction.invoke(view, "header", Integer.valueOf(10));
                break;
            case 1:
                BaseBindingActivity baseBindingActivity = (BaseBindingActivity) this.target;
                baseBindingActivity.onBackPressed();
                break;
            default:
                LocalNewsFragment localNewsFragment = (LocalNewsFragment) this.target;
                int i2 = LocalNewsFragment.DUMMY_INDEX;
                // A tap that isRapidRepeatTap reports as too close to the previous one is ignored,
                // so repeated taps do not start several search screens; both branches then just
                // break.
                if (!NewsViewUtils.isRapidRepeatTap()) {
                    SearchActivity.Companion.start(localNewsFragment.getActivity(), 1, null);
                    break;
                }
                break;
        }
    }
}
