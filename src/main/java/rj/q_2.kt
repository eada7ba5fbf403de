/*
 * Declares a three-argument Function type called through method h, not through invoke.
 */
package rj

interface q_2<T1, T2, T3, R> : Function<R> {
    fun h(arg1: T1, arg2: T2, arg3: T3): R
}
