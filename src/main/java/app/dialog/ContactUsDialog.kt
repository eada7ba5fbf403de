/*
 * Shows a contact dialog whose send button opens an email app with a prefilled recipient, subject
 * and body, and whose close button only dismisses it. The base dialog builds the view through
 * createBinding, and setupListeners wires the two buttons.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import app.binding.ContactUsBinding
import app.info.AppInfo
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.en.R
import observers.BaseBindingDialog

class ContactUsDialog : BaseBindingDialog<ContactUsBinding?>() {

    override fun createBinding(): ContactUsBinding? {
        return ContactUsBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        binding?.run {
            actionClose.setDebouncedClickListener {
                dismiss()
            }
            actionSend.setDebouncedClickListener {
                val context = requireContext()
                // ACTION_SENDTO with a bare mailto URI limits the matching activities to email
                // handlers, while the recipient, subject and body travel as extras.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val subject = context.getString(R.string.App_Email_Subject)
                val sendTo = arrayOf(context.getString(R.string.App_Email_Send_To))
                // The body template is filled with the app version name, the Android release, and
                // the device brand and model joined by an underscore.
                val content = context.getString(
                    R.string.App_Email_Content,
                    AppInfo.versionName(), Build.VERSION.RELEASE, Build.BRAND + "_" + Build.MODEL
                )
                intent.putExtra(Intent.EXTRA_EMAIL, sendTo)
                intent.putExtra(Intent.EXTRA_TEXT, content)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                // Only start the mail app when one is installed
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
                // This runs whether or not a mail app was found, so the dialog closes in both
                // cases.
                dismiss()
            }
        }
    }

}
