package pay

import cc.a_2
import com.telrenia.paysdk.core.model.GoogleAckModel

/**
 * Binds a_2 to GoogleAckModel and adds no members of its own.
 */
class GoogleAckHolder : a_2<GoogleAckModel>()
