package json

import com.google.gson.Gson

/** The app's shared Gson instance. */
object JsonUtils {
    fun getGson(): Gson = app.util.getGson()
}
