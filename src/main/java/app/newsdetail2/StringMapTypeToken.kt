/*
 * Gson type token describing a Map of String keys to String values.
 */
package app.newsdetail2

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>() {
}
