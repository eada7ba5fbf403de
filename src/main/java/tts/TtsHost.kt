package tts

import android.app.Activity
import app.utils.TtsManager
import app.ui.deferred.TtsMenu
import app.widget.LogoBinding
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.core.push.receiver.updateFloatView
import ui.deferred.TtsListener

/**
 * The listen-news floating control (layout view_float_tts), one per process. It keeps the
 * activities it is attached to; the speech itself is TtsManager's engine.
 */
class TtsHost {

    /** While enabled is false the control stays hidden. */
    class Controller {
        var enabled = true
    }

    val controller = Controller()

    /** The control's views (logo, close, speak, menu); null until it is shown. */
    var binding: LogoBinding? = null

    var listener: TtsListener? = null

    /** The view-state listener of the screen the control is shown on; told when it shows. */
    var menu: TtsMenu? = null

    private val activities = ArrayList<Activity>()

    /** Set by a close; cleared when listening is asked for again (the receiver's play). */
    var dismissed = false

    val floatView: LogoBinding?
        get() = binding

    fun attach(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Whether news is being read aloud. */
    fun isActive(): Boolean = TtsManager.tts?.isSpeaking == true

    fun stop() {
        TtsManager.tts?.stop()
    }

    /** Closes the control; it stays hidden until listening is asked for again. */
    fun cancel() {
        dismissed = true
        binding?.setVisible(false)
    }

    fun isDismissed(): Boolean = dismissed

    fun isCancelled(): Boolean = dismissed

    /** Shows the control when show is set, and sets its play state from playing. */
    suspend fun update(show: Boolean, playing: Boolean) {
        if (show) dismissed = false
        updateFloatView(show, playing)
    }

    companion object {
        private val host = TtsHost()

        /** The control exists only while a news is loaded for listening (played or paused). */
        @JvmStatic
        fun instance(): TtsHost? = if (TTSPushReceiver.currentNews != null) host else null

        /** A screen registers its view-state listener even before anything plays. */
        @JvmStatic
        fun host(): TtsHost = host
    }
}
