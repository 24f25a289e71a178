/*
 * Wraps an input stream factory, exposing it unchanged as openStream for callers.
 */
package com.daltalin.util

import java.io.InputStream

class InputStreamSource(path: String, inputStream: () -> InputStream) {
    val openStream: () -> InputStream =
        inputStream
}
