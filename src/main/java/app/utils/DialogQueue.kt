/*
 * Shows queued dialog fragments one at a time. enqueue appends to queue. When queueEnabled is set
 * and nothing is showing, showNext takes the head into current and passes it to showCurrent. A
 * BaseBindingDialog gets a FragmentDismissListener whose dismiss clears showing and current and
 * calls showNext again, so each dismissal pulls the next dialog.
 */
package app.utils

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import app.dialog.BlankDialog
import app.dialog.ViewBindingFragment
import com.telrenia.android.localnews.core.eventbus.RecommendNewsEvent
import eventbus.EventBus
import eventbus.EventBusHolder
import java.util.LinkedList
import observers.BaseBindingDialog

object DialogQueue {
    var current: DialogFragment? = null
    var showing = false
    var queueEnabled = false
    var queue: LinkedList<DialogFragment> = LinkedList<DialogFragment>()
    @JvmField var paused = false
    fun showCurrent(manager: FragmentManager) {
        // A BlankDialog or ViewBindingFragment is not shown here: a RecommendNewsEvent is posted,
        // and showing and current stay as they were; a null current matches no branch.
        when (current) {
            is BlankDialog -> {
                val event = RecommendNewsEvent()
                (EventBusHolder.getInstance() as EventBus?)?.post(RecommendNewsEvent::class.java.name, event)
            }
            is ViewBindingFragment -> {
                val event = RecommendNewsEvent(false)
                (EventBusHolder.getInstance() as EventBus?)?.post(RecommendNewsEvent::class.java.name, event)
            }
            is BaseBindingDialog<*> -> {
                if (current is ViewBindingFragment) {
                    return
                }
                (current as BaseBindingDialog<*>).apply {
                    loadingDialog = FragmentDismissListener(manager)
                    showDialog(manager)
                }
                showing = true
            }
        }
    }

    fun showNext(fragmentManager: FragmentManager) {
        if (!queueEnabled || showing) {
            return
        }
        // A current left from earlier is retried before the queue is touched; an empty queue
        // yields null.
        if (current == null) {
            current = queue.poll()
            showCurrent(fragmentManager)
        } else {
            showCurrent(fragmentManager)
        }
    }

    fun enqueue(fragment: DialogFragment?) {
        if (fragment == null) {
            return
        }
        queue.offer(fragment)
    }
}
