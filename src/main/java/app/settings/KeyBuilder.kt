package app.settings

/**
 * Builds analytics event ids from a prefix (such as the news type) and a suffix.
 */
object KeyBuilder {
    fun build(prefix: String?, suffix: String): String = (prefix ?: "") + suffix
}
