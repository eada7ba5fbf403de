/*
 * A shared show listener that opens a BottomSheetDialog fully expanded as soon as it appears,
 * instead of at its collapsed height.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrenia.android.localnews.en.R

object BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // 弹出时将底部弹窗完全展开
        val sheetDialog = di as BottomSheetDialog
        val parentView = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // A dialog without the design_bottom_sheet container is shown unchanged.
        if (parentView != null) BottomSheetBehavior.from(parentView).state = BottomSheetBehavior.STATE_EXPANDED
    }

}
