/*
 * Resolves a tapped share item into either a text share of the deep link or an image share of a
 * rendered card. onCreate starts the news load, and the observer keeps shareUrl in step with it.
 * handleShareItem sends link items to shareLink and image items to runWithShareUri, which runs at
 * once when the card URI is known and otherwise parks the action and starts a single render. When
 * the render finishes, the onGetUri callback stores the file and URI, refreshes the open image
 * dialog and posts any parked action to the main thread. Rendering cannot start until the news has
 * loaded.
 */
package com.telrenia.android.localnews.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.binding.ShareImageBinding
import app.dialog.ShareImageDialog
import app.dialog.ShareImageLoadAction
import app.home.ViewStateObserver
import app.share.ShareHelper
import app.share2.DrawableLoadListener
import app.share2.FacebookShareLambda
import app.share2.LayoutChangeListener
import app.share2.PostDrawableLambda
import app.share2.PostNewsDrawableLambda
import app.share2.ShareChooserLambda
import app.share2.ShareChooserRetryLambda
import app.share2.ShareImageLambda
import app.share2.ShareImageUploadLambda
import app.share2.ShareResultLambda
import app.share2.ShareViaFirstAppLambda
import app.share2.ShareViaSecondAppLambda
import app.callbacks2.RevenueRunnable
import app.utils.NewsViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import org.json.JSONObject
import sharing.BadgeHelper
import sharing.ShareHelpers
import sharing.ShareItem
import java.io.File

/**
 * Share target screen: started with the news row id under EXTRA_KEY_AUTO_ID, it shows the share
 * dialog for that news item and finishes when the dialog is dismissed. Image shares render the
 * share card laid out in this screen into a PNG first.
 */
class ShareAppActivity : AppCompatActivity() {

    val newsViewModel: ShareNewsViewModel by viewModels()

    lateinit var shareImageBinding: ShareImageBinding

    /** The deep link the share text and the card's QR code carry. */
    var shareUrl: String = ""

    /** The rendered card, until a gallery save has used it. */
    var shareImageFile: File? = null

    /**
     * Set together with shareImageFile when the render finishes; while it is non-null,
     * runWithShareUri skips rendering.
     */
    var shareImageUri: Uri? = null

    /** An image share waiting for the card to be rendered. */
    var pendingShareAction: ((Uri) -> Unit)? = null

    /**
     * Set once a render has begun and never reset in this code, so at most one render starts per
     * screen.
     */
    private var imageStarted = false

    /**
     * Results of the render and the image loads are posted through this handler to the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareImageBinding = ShareImageBinding.inflate(layoutInflater)
        setContentView(shareImageBinding.root)
        // Until the news arrives, shareUrl stays the empty string.
        newsViewModel.currentNews.observe(this) { shareUrl = buildShareUrl(it) }
        newsViewModel.currentNews.observe(this, ViewStateObserver(this, 3))
        // -1 marks a missing extra; the screen then finishes without loading anything.
        val autoId = intent.getLongExtra("EXTRA_KEY_AUTO_ID", -1L)
        if (autoId == -1L) {
            finish()
            return
        }
        newsViewModel.loadNews(autoId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the Facebook share dialog's result to its callback manager.
        ShareHelpers.shareDialogHelper.onActivityResult(requestCode, resultCode, data)
    }

    fun getMainHandler(): Handler = mainHandler

    /**
     * Runs the action with the card's content URI, rendering the card first when it has not been
     * rendered yet.
     */
    fun runWithShareUri(afterUriRun: (Uri) -> Unit) {
        val uri = shareImageUri
        if (uri != null) {
            afterUriRun(uri)
            return
        }
        // Only the latest parked action is kept: tapping a second image item before the render
        // ends replaces the first.
        pendingShareAction = afterUriRun
        startShareImage()
    }

    private fun startShareImage() {
        if (imageStarted) return
        // Without loaded news it returns before setting imageStarted, so a later call can still
        // start the render.
        val news = newsViewModel.currentNews.value ?: return
        imageStarted = true
        val onGetUri: (File, Uri) -> Unit = { file, uri ->
            shareImageFile = file
            shareImageUri = uri
            mainHandler.post {
                (supportFragmentManager.findFragmentByTag(ShareImageDialog::class.java.toString()) as? ShareImageDialog)
                    ?.let { ShareImageLoadAction(it, file, uri).invoke() }
            }
            val action = pendingShareAction
            if (action != null) {
                // pendingShareAction is read when the render finishes, so an action parked after
                // the render began still runs.
                mainHandler.post(RevenueRunnable(this, action, 1))
            }
        }
        val root = shareImageBinding.root
        // The card is captured by the layout listener, and requestLayout forces the layout pass
        // that triggers it.
        root.addOnLayoutChangeListener(LayoutChangeListener(this, news, onGetUri, Pair(0, 0)))
        root.requestLayout()
    }

    private fun showShareImageDialog() {
        val dialog = ShareImageDialog()
        dialog.shareListener = ShareResultLambda(this)
        // The class name is the tag, and startShareImage's callback looks the dialog up by the
        // same tag to hand it the image.
        dialog.show(supportFragmentManager, ShareImageDialog::class.java.toString())
        // Rendering starts together with the dialog, so the preview can be filled as soon as the
        // card is ready.
        startShareImage()
    }

    private fun newsTitle(): String = newsViewModel.currentNews.value?.title ?: ""

    private fun shareText(): String = ShareHelper.INSTANCE.getShareText(this, newsTitle(), shareUrl)

    /**
     * Sends the share text to one app; false when that app is not installed.
     */
    private fun shareTextTo(packageName: String): Boolean {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareText())
        // The first resolved activity whose package name contains the given string wins; with
        // none, false makes shareLink show the not-installed toast.
        val resolveInfo = packageManager.queryIntentActivities(intent, 0)
            .firstOrNull { it.activityInfo.packageName.contains(packageName) } ?: return false
        intent.setPackage(resolveInfo.activityInfo.packageName)
        // startActivity can still throw, for example when the activity cannot be started; that
        // case counts as a failure too.
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun startOrFalse(intent: Intent): Boolean = try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    private fun shareLink(item: ShareItem) {
        val isSuc = when (item) {
            // Copying always counts as success, so no install toast follows.
            ShareItem.ITEM_COPY_LINK -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(newsTitle(), shareUrl))
                NewsViewUtils.showIconToast(R.string.App_Copyed)
                true
            }
            ShareItem.ITEM_FACEBOOK -> {
                // The callback is registered on the helper that onActivityResult feeds, so the
                // dialog's result reaches it.
                val dialog = ShareDialog(this)
                dialog.registerCallback(ShareHelpers.shareDialogHelper, BadgeHelper)
                dialog.show(ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build())
                true
            }
            ShareItem.ITEM_TWITTER -> ShareHelper.INSTANCE.shareToTwitter(this, newsTitle(), shareUrl, null)
            ShareItem.ITEM_TELEGRAM -> ShareHelper.INSTANCE.shareToTelegram(this, newsTitle(), shareUrl, null)
            ShareItem.ITEM_FACEBOOK_GROUPS -> shareTextTo("com.facebook.katana")
            ShareItem.ITEM_NEXT_DOOR -> shareTextTo("com.nextdoor")
            ShareItem.ITEM_WHATSAPP -> shareTextTo("com.whatsapp")
            ShareItem.ITEM_FACEBOOK_MESSENGER -> shareTextTo("com.facebook.orca")
            ShareItem.ITEM_INSTAGRAM -> shareTextTo("com.instagram.android")
            // ACTION_SENDTO with a mailto: URI limits the choice to email apps; subject and body
            // come from the title and the share text.
            ShareItem.ITEM_EMAIL -> startOrFalse(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, newsTitle())
                    .putExtra(Intent.EXTRA_TEXT, shareText())
            )
            // The message body goes in the sms_body extra of an smsto: intent.
            ShareItem.ITEM_TEXT_MESSAGE -> startOrFalse(
                Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", shareText())
            )
            else -> startOrFalse(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText()),
                    getString(R.string.App_Share)
                )
            )
        }
        // Any branch that returns false ends here, including a throwing startActivity.
        if (!isSuc) {
            NewsViewUtils.showIconToast(R.string.App_Share_install)
        }
    }

    companion object {
        /**
         * The companion helpers take the activity as a parameter so code outside this class can
         * reach its private flow.
         */
        fun getMainHandler(activity: ShareAppActivity): Handler = activity.getMainHandler()

        /**
         * Link items share the deep link as text; image items share the rendered card.
         */
        fun handleShareItem(activity: ShareAppActivity, item: ShareItem) {
            when (item) {
                // Opening the dialog starts the render but parks no action; the dialog gets the
                // image when the render finishes.
                ShareItem.ITEM_SHARE_IMAGE -> activity.showShareImageDialog()
                ShareItem.ITEM_STORIES -> activity.runWithShareUri(ShareChooserLambda(activity))
                ShareItem.ITEM_IMAGE_SAVE -> activity.runWithShareUri(ShareImageUploadLambda(activity))
                ShareItem.ITEM_IMAGE_MESSAGE -> activity.runWithShareUri(ShareChooserRetryLambda(activity))
                ShareItem.ITEM_IMAGE_FACEBOOK -> activity.runWithShareUri(FacebookShareLambda(activity))
                ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER -> activity.runWithShareUri(ShareImageLambda(activity))
                ShareItem.ITEM_IMAGE_TWITTER -> activity.runWithShareUri(ShareViaSecondAppLambda(activity))
                ShareItem.ITEM_IMAGE_TELEGRAM -> activity.runWithShareUri(ShareViaFirstAppLambda(activity))
                ShareItem.ITEM_IMAGE_MORE -> activity.runWithShareUri(ShareChooserLambda(activity))
                else -> activity.shareLink(item)
            }
        }

        /**
         * Delegates to the app.share2 function and returns its success flag; activity is not used.
         */
        suspend fun saveViewAsImage(
            activity: ShareAppActivity,
            view: View,
            imageFile: File,
            ratio: Pair<Int, Int>
        ): Boolean = app.share2.saveViewAsImage(view, ratio, imageFile)

        /**
         * Loads the news image the way the share dialog picks it; the callback runs on the main
         * handler, with null on failure.
         */
        fun loadNewsImage(activity: ShareAppActivity, news: News, callback: (Drawable?) -> Unit) {
            // orgImgUrl is used only when it is non-empty and the news id is not in
            // failedImageNewsIds; for example, a non-empty orgImgUrl whose id is listed falls back
            // to imgUrl.
            val imageUrl =
                if (news.orgImgUrl.isNotEmpty() && !NewsViewUtils.failedImageNewsIds.contains(news.newsId)) {
                    news.orgImgUrl
                } else {
                    news.imgUrl
                }
            // submit() is called without a target, so the result reaches the callback only through
            // the listener.
            Glide.with(activity).asDrawable().load(imageUrl)
                .listener(DrawableLoadListener(PostNewsDrawableLambda(activity, callback, news)))
                .submit()
        }

        fun createGlideTarget(activity: ShareAppActivity, callback: (Drawable?) -> Unit): RequestListener<Drawable> =
            DrawableLoadListener(PostDrawableLambda(activity, callback))

        /**
         * The app link that opens this news item: deep_link_value "Share" and the news id in the
         * Base64 JSON of deep_link_sub1, as the splash screen reads them.
         */
        fun buildShareUrl(news: News): String {
            // news_id is written as a JSON string, not a number.
            val sub1 = JSONObject().put("type", "news").put("news_id", news.newsId.toString()).toString()
            // NO_WRAP keeps the Base64 on one line, and appendQueryParameter then percent-encodes
            // characters such as + / = in the query.
            val encoded = Base64.encodeToString(sub1.toByteArray(), Base64.NO_WRAP)
            return Uri.parse("https://deeplink.example/").buildUpon()
                .appendQueryParameter("deep_link_value", "Share")
                .appendQueryParameter("deep_link_sub1", encoded)
                .build().toString()
        }
    }
}
