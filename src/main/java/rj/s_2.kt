/*
 * Declares an empty Function type with five argument type parameters and result type R.
 */
package rj

interface s_2<T1, T2, T3, T4, T5, R> : Function<R> {

}
