/*
 * Gson TypeToken subclass fixing String as the captured type for deserialization.
 */
package app.dialog

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
