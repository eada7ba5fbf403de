package scrollbar

/**
 * Told when the watched view has scrolled.
 */
fun interface ScrollChangeListener {
    fun onScrollChanged()
}
