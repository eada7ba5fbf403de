/*
 * Declares an empty Function type with twelve argument type parameters and result type R.
 */
package rj

interface d_2<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, R> : Function<R> {

}
