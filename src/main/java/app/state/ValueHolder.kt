/*
 * Base class exposing one mutable nullable value, initially Boolean false.
 */
package app.state

abstract class ValueHolder<T> {
    @Suppress("UNCHECKED_CAST")
    var value: T? = false as T?
}
