/*
 * Shows the contact, rating and update dialogs one at a time over a plain themed host and checks
 * the texts a user sees and what taps do. Each test goes through show, which waits until the
 * dialog is on screen and returns its window's root view for text and id lookups.
 */
package com.telrenia.android.localnews.ui.me

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.ContactUsDialog
import app.dialog.ScoreDialog
import app.dialog.UpdateDialog
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 46 and 48: the contact, rating and update dialogs show their words and act on taps. */
@RunWith(RobolectricTestRunner::class)
class MeDialogsTest {

    /**
     * A new host activity is built on each call, so every dialog gets its own host.
     */
    private fun show(dialog: DialogFragment): View {
        val activity = Robolectric.buildActivity(PlainHostActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "dialog")
        waitFor { dialog.dialog?.isShowing == true }
        return dialog.requireDialog().window!!.decorView
    }

    @Test
    fun contactUsOffersTheMailAppAndCloses() {
        val dialog = ContactUsDialog()
        val view = show(dialog)
        assertTrue(visibleTexts(view).containsAll(listOf("Contact us", "Cancel", "Send e-mail")))
        // With a mail app on the phone, the e-mail names the app's version.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        // An activity is registered in Robolectric's package manager for SENDTO with the mailto
        // scheme, so the send tap finds an app to start.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }
        view.findViewById<View>(R.id.action_send).performClick()
        // The started intent is read back from the application's shadow; its text must carry the
        // app's version.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App version: 2.11.2"))
        // Once dismissed, the fragment's dialog becomes null, which shows the dialog closed after
        // sending.
        waitFor { dialog.dialog == null }
        assertEquals(null, dialog.dialog)
    }

    @Test
    fun fiveStarsLeadToTheStoreReview() {
        val dialog = ScoreDialog()
        val view = show(dialog)
        assertTrue(visibleTexts(view).containsAll(listOf("Enjoying Local News?", "Submit")))
        // A width above zero shows the button was laid out, not just inflated.
        assertTrue(view.findViewById<View>(R.id.submit).width > 0)
        view.findViewById<View>(R.id.iv_rate_5).performClick()
        view.findViewById<View>(R.id.submit).performClick()
        // After five stars and Submit, the same dialog view shows a Rate now text.
        assertTrue(visibleTexts(view).toString(), visibleTexts(view).contains("Rate now"))
    }

    @Test
    fun updateDialogShowsTitleVersionAndButtons() {
        // Of the constructor's values, only the version name and the update note are checked
        // below.
        val version = UpdateVersion(0, 0, 2, "", "https://play.example/app", "", "Faster pages and fixes.", "2.12.0")
        val view = show(UpdateDialog.FACTORY.create(version))
        val texts = visibleTexts(view)
        assertTrue(texts.toString(), texts.containsAll(listOf("A new version is available", "2.12.0", "Faster pages and fixes.", "Update now", "Not now")))
        assertTrue(view.findViewById<TextView>(R.id.action_update).isShown)
    }
}
