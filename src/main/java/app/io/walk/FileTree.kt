package app.io.walk

import java.io.File
import java.util.ArrayDeque
import kotlin.collections.AbstractIterator

/**
 * Sequence over root and, for directories, everything beneath it; direction is fixed to BOTTOM_UP.
 */
class FileTree(val root: File) : Sequence<File> {

    val direction: FileWalkDirection = FileWalkDirection.BOTTOM_UP

    val maxDepth: Int = Int.MAX_VALUE

    inner class FileTreeIterator : AbstractIterator<File>() {
        val stack = ArrayDeque<FileNode>()

        init {
            // A root that is neither a directory nor a file, such as a missing path, yields an
            // empty sequence.
            if (root.isDirectory) {
                stack.push(directoryNode(root))
            } else if (root.isFile) {
                stack.push(SingleFileNode(root))
            } else {
                done()
            }
        }

        fun directoryNode(root: File): DirectoryNode =
            when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(root)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(root)
            }

        override fun computeNext() {
            // Take the next file from the node on top of the stack, descending into directories.
            while (stack.isNotEmpty()) {
                val topNode = stack.peek()
                val nextFile = topNode.nextFile()
                if (nextFile == null) {
                    stack.pop()
                } else {
                    // A child directory gets its own node; the root check stops a node from
                    // pushing itself again.
                    if (nextFile.isDirectory && nextFile != topNode.root) {
                        stack.push(directoryNode(nextFile))
                    } else {
                        return setNext(nextFile)
                    }
                }
            }
            done()
        }
    }

    /** Create iterator */
    override fun iterator(): Iterator<File> = FileTreeIterator()

    /** A node in a file tree, that represents a file or directory during walk. */
    abstract class FileNode(val root: File) {
        /** Returns next file in the node or null if there are no more files. */
        abstract fun nextFile(): File?
    }

    // <editor-fold desc="Navigates through file system">
    abstract class DirectoryNode(rootDir: File) : FileNode(rootDir)

    // <editor-fold desc="For single file">
    class SingleFileNode(rootFile: File) : FileNode(rootFile) {
        private var visited = false

        /**
         * Returns root exactly once, then null on every later call.
         */
        override fun nextFile(): File? =
            if (visited) {
                null
            } else {
                visited = true
                root
            }
    }
    // </editor-fold>

    // <editor-fold desc="For directory">
    /**
     * Walk through the content of the directory. It gives all the children one by one and then
     * the directory itself.
     */
    class BottomUpDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {

        /** Rest of files. */
        var children: Array<File>? = null

        /** Visited root. */
        var visited = false

        /** Index of next file. */
        var index = 0

        /** Indicates that listing the children failed. */
        var failed = false

        /** Show the children, then the directory itself. */
        override fun nextFile(): File? {
            // listFiles returns null when listing fails; failed stops retrying, and the node then
            // yields only the directory.
            if (!failed && children == null) {
                children = root.listFiles()
                if (children == null) {
                    failed = true
                }
            }
            // Each call hands out one child and advances index.
            if (children?.let { index < it.size } == true) {
                return children!![index++]
            }
            if (!visited) {
                visited = true
                return root
            }
            return null
        }
    }

    class TopDownDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {

        /** Indicates that root of the directory was visited. */
        var rootVisited: Boolean = false

        /** Rest of children. */
        var files: Array<File>? = null

        /** Index of child. */
        var index = 0

        /** Show the directory itself, then its children. */
        override fun nextFile(): File? {
            // Root is returned before listing, so a directory that cannot be listed still yields
            // itself.
            if (!rootVisited) {
                rootVisited = true
                return root
            } else if (files?.let { index < it.size } == true) {
                return files!![index++]
            } else if (files == null) {
                files = root.listFiles()

                // A null or empty listing ends the node; otherwise the first child is returned at
                // once.
                if (files.isNullOrEmpty()) {
                    return null
                }
                return files!![index++]
            }
            return null
        }
    }
    // </editor-fold>
    // </editor-fold>
}
