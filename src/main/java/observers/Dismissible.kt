/*
 * Declares a single dismiss() operation for anything that can be closed.
 */
package observers

interface Dismissible {
  fun dismiss()
}
