/*
 * Wraps one JSON payload and its identifier headers and hands them out in the forms a request
 * needs. Each getter computes its value again on every read. base64Headers builds a new map with
 * the four id keys encoded. content builds a new ContentData from the JSON string and runs the
 * encryption step and then compression.
 */
package com.eltenix.analytics.internal.backend.repository.contentbuilder

import android.util.Base64

import com.eltenix.analytics.internal.datacompression.IDataCompressor
import com.eltenix.analytics.internal.logger.Logger

internal class RequestContent(
    private val input: String,
    private val headers: Map<String, String>,
    private val dataCompressor: IDataCompressor,
) : IRequestContent {

    private val encodingKeys = listOf(
        ContentBuilder.KEY_DEVICE_ID,
        ContentBuilder.KEY_PREVIOUS_DEVICE_ID,
        ContentBuilder.KEY_USER_ID,
        ContentBuilder.KEY_PREVIOUS_USER_ID
    )

    private fun base64Encode(original: String): String? {
        return try {
            // Base64.DEFAULT inserts line breaks, and they are removed so the value fits on one
            // header line. On failure the error is logged and null is returned.
            Base64.encodeToString(original.toByteArray(), Base64.DEFAULT).replace("\n", "")
        } catch (e: Exception) {
            Logger.error("Can't encode header to base64 string [$original]", e)
            null
        }
    }

    override val base64Headers: Map<String, String>
        get() {
            val base64Headers = mutableMapOf<String, String>()
            headers.entries.forEach {
                if (encodingKeys.contains(it.key)) {
                    // If encoding fails, the raw value is sent instead, so the header is never
                    // dropped.
                    base64Headers[it.key] = base64Encode(it.value) ?: it.value
                } else {
                    base64Headers[it.key] = it.value
                }
            }
            return base64Headers
        }

    override fun isEmpty(): Boolean = input.isEmpty()

    override val prettyJson: String
        get() = input

    /**
     * A new ContentData is made on every read, so each caller compresses a fresh copy only once.
     * The encryption step resets the type to JSON, and then compression sets it to zstd.
     */
    override val content: IContentData
        get() = ContentData(dataCompressor, input.toByteArray(), ContentData.HEADER_UNCOMPRESSED)
            .encryptionContent
            .compressedContent

    override val header: Map<String, String>
        get() = headers

}
