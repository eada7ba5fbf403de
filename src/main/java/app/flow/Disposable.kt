package app.flow

/**
 * A marker for the flow types; it declares no members.
 */
interface Disposable
