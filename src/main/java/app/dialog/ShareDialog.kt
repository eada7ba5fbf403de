/*
 * Presents a bottom sheet that previews a news item and lists share targets. The public properties
 * news, onItemSelected and onDismissListener are read when the view is created, when a row is
 * tapped and when the sheet is dismissed. onViewCreated fills the cover, source icon, source name
 * and title from news, then gives each row a handler that holds this dialog. Handlers such as
 * ShareEmailClick and ShareStoriesClick read onItemSelected on tap and pass it their ShareItem.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ShareDialogBinding
import kotlin.Function1 as OneArgFunction
import kotlin.Function0 as ZeroArgFunction
import app.utils.NewsViewUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import sharing.ShareItem

class ShareDialog : BottomSheetDialogFragment() {

    var binding: ShareDialogBinding? = null

    var news: News? = null
    var onItemSelected: OneArgFunction<ShareItem, Unit>? = null
    var onDismissListener: ZeroArgFunction<Unit>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Kept in a field for onViewCreated. It is assigned just before the non-null assertion, so
        // that assertion holds.
        binding = ShareDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // When news is null, the preview views keep their layout defaults while the share rows
            // are still wired.
            news?.let {
                // Use the original image unless it is empty or already known to fail
                val imageUrl =
                    if (it.orgImgUrl.isNotEmpty() && !NewsViewUtils.failedImageNewsIds.contains(it.newsId)) {
                        it.orgImgUrl
                    }else{
                        it.imgUrl
                    }
                // Binding Glide to the view ties each request to that view's lifecycle. The
                // placeholders show while the images load.
                Glide.with(ivNewsCover).load(imageUrl)
                    .placeholder(R.drawable.big_news_loading).into(ivNewsCover)
                Glide.with(ivNewsSource).load(it.mediaIconUrl)
                    .placeholder(R.drawable.menu_icon_bg).into(ivNewsSource)

                tvNewsSource.text = it.mediaName
                tvNewsTitle.text = it.title
            }

            actionClose.rippleClick(DismissListener(this@ShareDialog))

            itemCopyLink.rippleClick(CopyLinkClickHandler(this@ShareDialog))

            itemFacebook.rippleClick(FacebookClickHandler(this@ShareDialog))

            itemTwitter.rippleClick(ShareTwitterClickListener(this@ShareDialog))

            itemFacebookGroups.rippleClick(FacebookGroupsClickListener(this@ShareDialog))

            itemNextDoor.rippleClick(NextDoorClickListener(this@ShareDialog))

            // These handlers receive the dialog rather than the callback, so onItemSelected is
            // read at tap time and may be set or replaced after the view is built.
            itemStories.rippleClick(ShareStoriesClick(this@ShareDialog))

            itemEmail.rippleClick(ShareEmailClick(this@ShareDialog))

            itemTextMessage.rippleClick(TextMessageClickListener(this@ShareDialog))

            itemWhatsapp.rippleClick(WhatsappShareClickHandler(this@ShareDialog))

            itemTelegram.rippleClick(TelegramShareClickHandler(this@ShareDialog))

            itemFacebookMessenger.rippleClick(FacebookMessengerClick(this@ShareDialog))

            itemInstagram.rippleClick(InstagramClick(this@ShareDialog))

            itemShareImage.rippleClick(ShareImageClick(this@ShareDialog))

            itemMore.rippleClick(MoreClick(this@ShareDialog))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invoked after the base class handles the dismissal. A null listener is skipped.
        onDismissListener?.invoke()
    }

    override fun getTheme(): Int {
        // BottomSheetDialogFragment builds its dialog with this theme.
        return R.style.BottomSheetDialog
    }
}
