/*
 * Declares a one-argument Function type whose operator invoke allows plain call syntax.
 */
package rj

interface l_2<T1, R> : Function<R> {
    operator fun invoke(arg1: T1): R
}
