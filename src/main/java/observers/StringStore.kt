package observers

/**
 * This binds the type parameter of cc.a_2 to String and adds no members.
 */
class StringStore : cc.a_2<String>()
