/*
 * Marks a callable result source that is also a Kotlin Function of R.
 */
package app.flow

interface ResultProvider<out R> : Invocable<R>, Function<R>
