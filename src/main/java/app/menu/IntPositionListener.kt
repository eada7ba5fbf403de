/*
 * Declares a callback that receives an integer position whenever it changes.
 */
package app.menu

interface IntPositionListener {
    fun onPositionChanged(position: Int)
}
