package base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.widget.CustomCardView

/**
 * Base of the full-screen push cards. It sets the layout, reads the launching intent in initData,
 * then lets the subclass bind the card; a swipe or the close action dismisses the card.
 */
abstract class BasePushActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The card the subclass binds; dismiss slides it out. */
    var cardView: CustomCardView? = null

    abstract fun getLayoutId(): Int

    abstract fun initData()

    /** Binds the card; callback runs once its content is in place. */
    abstract fun initNewsViews(callback: () -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initData()
        if (!isFinishing) {
            initNewsViews(PushCompleteCallback(this))
        }
    }

    /** Shows the card once its content is bound. */
    open fun onNewsViewsReady() {
        cardView?.visibility = View.VISIBLE
    }

    /** Status bar mode; 0, the only one used, is the default: the window's own opaque bar. */
    fun setStatusBarMode(mode: Int) {
        if (mode == 0) window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * Slides the card out in the swipe direction (0 up, 1 left, 2 right, as CustomCardView reports
     * it) and closes the screen.
     */
    fun dismiss(direction: Int) {
        val card = cardView
        if (card == null) {
            finish()
            return
        }
        val animator = card.animate().setDuration(200)
        when (direction) {
            1 -> animator.translationX(-card.width.toFloat())
            2 -> animator.translationX(card.width.toFloat())
            else -> animator.translationY(-(card.bottom).toFloat())
        }
        animator.withEndAction { finish() }.start()
    }
}
