package webfeature

/**
 * A WebView feature that may or may not be available on this device.
 */
interface WebFeature {
    fun publicName(): String

    fun isSupported(): Boolean
}
