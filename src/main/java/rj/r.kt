/*
 * Declares a four-argument Function type called through method l, not through invoke.
 */
package rj

interface r<T1, T2, T3, T4, R> : Function<R> {
    fun l(arg1: T1, arg2: T2, arg3: T3, arg4: T4): R
}
