/*
 * Declares a generic Function type whose only member, c, takes no arguments and returns R.
 */
package rj

interface a_2<R> : Function<R> {
    fun c(): R
}
