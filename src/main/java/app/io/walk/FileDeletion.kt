/*
 * Deletes a tree children-first, returning false if any entry still exists afterwards.
 */
package app.io.walk

import java.io.File

fun deleteRecursively(file: File): Boolean {
    var result = true
    for (f in FileTree(file)) {
        var deleted = if (f.delete()) true else f.exists().not()
        result = result and deleted
    }
    return result
}
