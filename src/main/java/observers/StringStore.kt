package observers

/**
 * This binds the type parameter of TypeToken to String and adds no members.
 */
class StringStore : com.google.gson.reflect.TypeToken<String>()
