/*
 * Gives random-access reads over a forward-only stream, keeping the open stream and its position
 * in shared Ref boxes so each invocation continues from the last one's state. A call reopens
 * through block when no stream exists or the target lies behind, skips forward by reading into the
 * buffer, then fills the buffer from the offset.
 */
package com.daltalin.util

import java.io.InputStream
import kotlin.jvm.internal.Ref

/**
 * Fills the buffer with the bytes found at the given offset, reopening the stream
 * through [block] when it has to move backwards.
 */
internal class VirtualBufferFunction(
    val inputStream: Ref.ObjectRef<InputStream>,
    val currentOffset: Ref.LongRef,
    val block: () -> InputStream
) : (Long, ByteArray) -> Unit {

    override operator fun invoke(offset: Long, buffer: ByteArray) {
        // Example: positioned at 500 and asked for offset 100, it reopens and restarts from 0.
        if (inputStream.element == null || currentOffset.element > offset) {
            inputStream.element?.close()
            inputStream.element = block()
            currentOffset.element = 0L
        }

        if (currentOffset.element < offset) {
            // The buffer doubles as scratch space: with 4096 bytes and a gap of 10000, reads ask
            // for 4096, 4096, then 1808, or less if read returns short.
            var size = offset - currentOffset.element
            while (size > 0) {
                val sizeToRead = minOf(buffer.size.toLong(), size).toInt()
                val readCount =
                    inputStream.element!!
                        .read(buffer, 0, sizeToRead)

                // The stream ended before reaching the offset.
                if (readCount == -1) {
                    throw IllegalStateException("The size is invalid")
                }

                size -= readCount
            }
            currentOffset.element = offset
        }

        var index = 0
        // Loops because one read may return fewer bytes than asked.
        while (index < buffer.size) {
            val readCount = inputStream.element!!.read(
                buffer,
                index,
                buffer.size - index
            )

            // At end of stream the rest of the buffer keeps its earlier contents.
            if (readCount == -1) {
                break
            }

            index += readCount
            // Keeps the position current, so a call at offset 0 with 1024 bytes leaves 1024 and a
            // next call at 1024 reads on directly.
            currentOffset.element += readCount
        }
    }
}
