package viewext

import android.content.Context
import android.widget.TextView
import app.utils.NewsViewUtils

/** Shows the welcome text with tappable privacy policy and terms links. */
fun TextView.setPrivacyTermsText(context: Context, fromAbout: Boolean) =
    NewsViewUtils.setPrivacyTermsText(this, context, fromAbout)
