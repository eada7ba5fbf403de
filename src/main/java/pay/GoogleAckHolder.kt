/*
 * Gson TypeToken subclass that captures the generic type GoogleAckModel for JSON deserialization.
 */
package pay

import com.google.gson.reflect.TypeToken
import com.telrenia.paysdk.core.model.GoogleAckModel

class GoogleAckHolder : TypeToken<GoogleAckModel>()
