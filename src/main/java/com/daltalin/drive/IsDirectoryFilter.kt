/*
 * A file-private function object that can stand in wherever a (File) -> Boolean predicate is
 * taken.
 */
package com.daltalin.drive

import java.io.File

private object IsDirectoryFilter : (File) -> Boolean {
    /**
     * Only directories pass, and a missing path gives false.
     */
    override fun invoke(file: File): Boolean =
        file.isDirectory
}
