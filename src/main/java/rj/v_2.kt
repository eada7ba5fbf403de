/*
 * Declares an empty Function type with eight argument type parameters and result type R.
 */
package rj

interface v_2<T1, T2, T3, T4, T5, T6, T7, T8, R> : Function<R> {

}
