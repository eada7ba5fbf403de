/*
 * An invocable that supplies values of type V, adding no members.
 */
package app.flow

interface ValueProvider<out V> : Invocable<V>
