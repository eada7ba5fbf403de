/*
 * Holds four mutable Float edge values, all defaulting to zero, with data-class value equality.
 */
package layout

data class BorderMargin(
    var t: Float = 0F,
    var l: Float = 0F,
    var b: Float = 0F,
    var r: Float = 0F
)
