package app.utils

/**
 * Text measurements for laying out article text with StaticLayout: sizes in pixels, width is the
 * available line width.
 */
data class TextLayoutParams(
    val textSize: Float,
    val width: Int,
    val lineSpacingAdd: Float,
    val letterSpacing: Float = 0f,
    val lineSpacingMult: Float = 1f
)
