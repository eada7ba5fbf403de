/*
 * Handles key presses in the search activity: Enter hides the soft keyboard from the key field's
 * window and is consumed.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.news.search.SearchActivity

class SearchKeyListener(val activity: SearchActivity) :
    View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.binding.etKey.apply {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }
            }
            // Returning true marks Enter as handled, while other keys return false so default
            // handling continues.
            return true
        }

        return false
    }
}
