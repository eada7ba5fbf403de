/*
 * Declares a generic extension type whose only contract is being disposable.
 */
package app.flow

interface Extension<T> : Disposable
