package app.splash

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.NewUserMedia

/**
 * Declares nothing of its own; all behaviour comes from TypeToken typed to NewUserMedia.
 */
class NewUserMediaStore : TypeToken<NewUserMedia>()
