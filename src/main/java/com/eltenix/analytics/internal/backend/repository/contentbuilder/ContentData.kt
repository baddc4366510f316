/*
 * Holds a request body and its content type and changes both in place through two getters that
 * each return the same object, so the steps can be chained. encryptionContent only sets the type
 * to plain JSON. compressedContent swaps the bytes for level-4 compressed bytes and sets the type
 * to zstd. Once a step fails, exceptionMessage is set and every later step returns the object
 * unchanged, so the caller has to check that message.
 */
package com.eltenix.analytics.internal.backend.repository.contentbuilder

import com.eltenix.analytics.internal.datacompression.IDataCompressor

internal class ContentData(
    private val dataCompressor: IDataCompressor,
    override var data: ByteArray,
    override var contentType: String
): IContentData {
    /**
     * A null value means every step so far worked. On failure it holds, for example, "Failed to
     * compress JSON object:\n\t" followed by the cause's message.
     */
    override var exceptionMessage: String? = null
        private set

    /**
     * Every read compresses the current data again, so reading this twice compresses an already
     * compressed body.
     */
    override val compressedContent: ContentData
        get() {
            if (exceptionMessage != null) {
                return this
            }

            try {
                val compressed = dataCompressor.compressData(data, COMPRESSION_LEVEL)
                // The compressor runs first, so if it throws, neither the type nor the data has
                // changed.
                contentType = HEADER_COMPRESSED_ZSTD
                debugCompressionLog(data, compressed)
                data = compressed
            } catch (th: Throwable) {
                exceptionMessage = COMPRESSION_FAILED
                // The cause's text is appended only when the throwable has a message; otherwise
                // the fixed text stands alone.
                th.message?.let {
                    exceptionMessage += ":\n\t$it"
                }
            }

            return this
        }

    private fun debugCompressionLog(uncompressedData: ByteArray, compressedData: ByteArray) {
    }

    override val encryptionContent: ContentData
        get() {
            // As in compression, an earlier failure turns this step into a no-op.
            if (exceptionMessage != null) {
                return this
            }

            try {
                // no encryption
                contentType = HEADER_UNCOMPRESSED
            } catch (th: Throwable) {
                exceptionMessage = ENCRYPTION_FAILED
                th.message?.let {
                    exceptionMessage += ":\n\t$it"
                }
            }
            return this
        }

    companion object {
        const val HEADER_UNCOMPRESSED = "application/json"
        const val HEADER_COMPRESSED_ZSTD = "application/zstd"
        const val HEADER_COMPRESSED_ENCRYPT = "application/json" // the same as json if encrypted

        const val COMPRESSION_FAILED = "Failed to compress JSON object"
        const val ENCRYPTION_FAILED = "Failed to encrypt JSON object"

        const val COMPRESSION_LEVEL = 4
    }
}
