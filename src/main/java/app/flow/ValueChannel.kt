/*
 * Names a pipeline variant that adds no members of its own.
 */
package app.flow

interface ValueChannel<in T, out V> : Pipeline<T, V>
