package app.splash

import cc.a_2
import com.telrenia.android.localnews.model.NewUserMedia

/**
 * Declares nothing of its own; all behaviour comes from a_2 typed to NewUserMedia.
 */
class NewUserMediaStore : a_2<NewUserMedia>()
