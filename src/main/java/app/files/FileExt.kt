package app.files

import java.io.File

/**
 * Makes sure the file exists, creating its parent folders first. True when it exists afterwards.
 */
fun File.createOrExistsFile(): Boolean {
    if (exists()) return isFile
    val parent = parentFile
    if (parent != null && !parent.exists() && !parent.mkdirs()) return false
    return try {
        createNewFile()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Deletes the file, or a folder with everything in it. True when nothing is left.
 */
fun File.del(): Boolean {
    if (!exists()) return true
    return if (isDirectory) deleteRecursively() else delete()
}
