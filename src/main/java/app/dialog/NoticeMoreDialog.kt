/*
 * Shows a small menu for one Notice with a mute toggle and a delete action. Each action dismisses
 * the menu, then passes the same notice to the matching callback given in the constructor. Tapping
 * the root area only dismisses.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding.NoticeMoreBinding
import kotlin.Function1 as OneArgFunction
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.Notice
import observers.BaseBindingDialog

class NoticeMoreDialog(
    val notice: Notice,
    val onMuteListener: OneArgFunction<Notice, Unit>,
    val onDeleteListener: OneArgFunction<Notice, Unit>
) : BaseBindingDialog<ViewBinding>() {
    override fun setupViews() {

    }

    override fun setupListeners() {
        (binding as NoticeMoreBinding?)?.apply {
            // Read once when the listeners are set, so the icon and label reflect the notify state
            // at that moment and do not update while the menu is open.
            if (notice.isOpenNotify()){
                ivMute.setImageResource(R.drawable.icon_notice2)
                tvMute.setText(R.string.App_Content_Cancel_Push)
            }else {
                ivMute.setImageResource(R.drawable.icon_notice)
                tvMute.setText(R.string.App_Content_Push)
            }

            clRootContent.rippleClick {
                dismiss()
            }

            // The callback decides what muting does, and the dialog never changes the notice
            // itself.
            llMute.rippleClick {
                dismiss()
                onMuteListener.invoke(notice)
            }

            llDel.rippleClick {
                dismiss()
                onDeleteListener.invoke(notice)
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return NoticeMoreBinding.inflate(
            LayoutInflater.from(context), null, false
        )
    }
}
