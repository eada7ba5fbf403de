/*
 * Defines a single-method contract for producing a result of covariant type R.
 */
package app.flow

interface Invocable<out R> {
    fun call(): R
}
