package newscache

import reflect.TypeToken

/**
 * Concrete subclass so the String type argument survives erasure at runtime.
 */
class StringTypeToken : TypeToken<String>()
