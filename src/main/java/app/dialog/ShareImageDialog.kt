/*
 * Bottom-sheet dialog that lists targets for sharing an image and stretches to full screen height.
 * onCreateView inflates the layout and keeps the binding. onViewCreated then gives each row a
 * debounced click action built around this fragment, so the actions can reach the dialog and its
 * shareListener. onStart runs after the dialog exists, so it can resize the sheet container. The
 * save row appears only on newer Android versions.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ShareImageDialogBinding
import app.utils.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.en.R
import sharing.ShareItem

class ShareImageDialog : BottomSheetDialogFragment() {
  /**
   * Stays null until onCreateView binds the inflated layout, so onViewCreated does nothing if
   * binding failed.
   */
  var binding: ShareImageDialogBinding? = null

  /**
   * The dialog only stores this callback. The click actions get the fragment, which gives them a
   * way to reach it.
   */
  var shareListener: ((item: ShareItem) -> Unit)? = null

  override fun getTheme(): Int = R.style.BottomSheetDialog

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = LayoutInflater.from(context)
      .inflate(com.telrenia.android.localnews.en.R.layout.dialog_share_image_to, container, false)
    binding = app.binding.ShareImageDialogBinding.bind(view)
    // The listener is set before the dialog is shown, so it is in place when the sheet first
    // appears.
    dialog?.setOnShowListener(BottomSheetShowListener)
    return binding?.root
  }

  override fun onStart() {
    super.onStart()
    // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds for this class.
    val bottomSheetDialog = dialog as BottomSheetDialog
    val frameLayout: View? =
      bottomSheetDialog.findViewById(com.telrenia.android.localnews.en.R.id.design_bottom_sheet)
    // Setting MATCH_PARENT on the sheet's container makes it fill the screen height instead of
    // wrapping its content.
    frameLayout?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding?.let { binding ->
      binding.actionClose.setDebouncedClickListener(
        DismissAction(
          this
        )
      )
      // Below Android 10 (API 29) the save row is removed from layout with GONE and never gets a
      // listener.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Gt and equal Android 10
        binding.itemImageSave.visibility = View.VISIBLE
        binding.itemImageSave.setDebouncedClickListener(
          ImageSaveAction(
            this
          )
        )
      } else {
        binding.itemImageSave.visibility = View.GONE
      }
      binding.itemImageMessage.setDebouncedClickListener(
        ImageMessageAction(
          this
        )
      )
      binding.itemImageFacebook.setDebouncedClickListener(
        ImageFacebookAction(
          this
        )
      )
      binding.itemImageMessenger.setDebouncedClickListener(
        ImageMessengerAction(
          this
        )
      )
      binding.itemImageTwitter.setDebouncedClickListener(
        TwitterImageClick(
          this
        )
      )
      binding.itemImageTelegram.setDebouncedClickListener(
        TelegramImageClick(
          this
        )
      )
      binding.itemImageMore.setDebouncedClickListener(
        MoreImageClick(
          this
        )
      )
    }
  }

  /**
   * Adds nothing to the default dismiss handling.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
  }

  companion object {
    const val NO_FLAGS = 0
  }
}
