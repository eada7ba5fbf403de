/*
 * Declares an empty Function type with seven argument type parameters and result type R.
 */
package rj

interface u_2<T1, T2, T3, T4, T5, T6, T7, R> : Function<R> {

}
