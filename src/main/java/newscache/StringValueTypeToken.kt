/*
 * Gson type token subclass for decoding JSON values as String.
 */
package newscache

import com.google.gson.reflect.TypeToken

class StringValueTypeToken : TypeToken<String>()
