/*
 * Declares an empty Function type with six argument type parameters and result type R.
 */
package rj

interface t_2<T1, T2, T3, T4, T5, T6, R> : Function<R> {

}
