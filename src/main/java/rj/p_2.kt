/*
 * Declares a two-argument Function type whose operator invoke allows plain call syntax.
 */
package rj

interface p_2<T1, T2, R> : Function<R> {
    operator fun invoke(arg1: T1, arg2: T2): R
}
