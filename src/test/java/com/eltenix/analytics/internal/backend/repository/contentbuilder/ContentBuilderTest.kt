/*
 * Checks ContentBuilder in three cases: full ids with small JSON, only a device id with empty
 * JSON, and a compressor that throws. Headers are compared as whole maps, and the body is checked
 * by decompressing it.
 */
package com.eltenix.analytics.internal.backend.repository.contentbuilder

import com.eltenix.analytics.internal.backend.Identifiers
import com.eltenix.analytics.internal.datacompression.IDataCompressor
import com.eltenix.analytics.internal.datacompression.ZstdDataCompressor
import com.github.luben.zstd.Zstd
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentBuilderTest {
    private val json = """{"events":[{"code":"ce","name":"level up"}]}"""

    // Longer than one line of Base64.DEFAULT, so the encoded value is wrapped before it is sent.
    private val deviceId = "device-".repeat(12)
    private val ids = Identifiers(deviceId, "previous-device", "user", "previous-user", 11L, 12L, 13L)

    /**
     * java.util.Base64's basic encoder never inserts line breaks, so for the 84-character deviceId
     * the expected value is a single 112-character string: 84 bytes make 28 groups of 3, and each
     * group is encoded as 4 characters.
     */
    private fun base64(value: String) = Base64.getEncoder().encodeToString(value.toByteArray())

    @Test
    fun buildsHeadersAndZstdBody() {
        val request = ContentBuilder(ZstdDataCompressor()).getContent(json, ids)

        // The plain header map keeps every id as given, writes the numeric ids as decimal strings
        // and adds X-Id-Encoding.
        assertEquals(
            mapOf(
                "DeviceId" to deviceId,
                "PreviousDeviceId" to "previous-device",
                "UserId" to "user",
                "PreviousUserId" to "previous-user",
                "EltenixId" to "11",
                "CrossPlatformEltenixId" to "12",
                "EltenixIdTimestamp" to "13",
                "X-Id-Encoding" to "base64"
            ),
            request.header
        )
        // In base64Headers only the four string ids are encoded; the numeric ids stay as decimal
        // text.
        assertEquals(
            mapOf(
                "DeviceId" to base64(deviceId),
                "PreviousDeviceId" to base64("previous-device"),
                "UserId" to base64("user"),
                "PreviousUserId" to base64("previous-user"),
                "EltenixId" to "11",
                "CrossPlatformEltenixId" to "12",
                "EltenixIdTimestamp" to "13",
                "X-Id-Encoding" to "base64"
            ),
            request.base64Headers
        )
        val content = request.content
        assertEquals("application/zstd", content.contentType)
        assertNull(content.exceptionMessage)
        // Zstd.decompress needs the original size; the JSON is ASCII, so its character count
        // equals its byte count.
        assertEquals(json, String(Zstd.decompress(content.data, json.length)))
        assertEquals(json, request.prettyJson)
        assertFalse(request.isEmpty())
    }

    @Test
    fun leavesOutNullIds() {
        val request = ContentBuilder(ZstdDataCompressor())
            .getContent("", Identifiers("device", null, null, null, null, null, null))

        // Every id except deviceId is null and so gets no entry, while X-Id-Encoding is still
        // added; the empty JSON makes isEmpty true.
        assertEquals(mapOf("DeviceId" to base64("device"), "X-Id-Encoding" to "base64"), request.base64Headers)
        assertTrue(request.isEmpty())
    }

    @Test
    fun sendsJsonWhenCompressionFails() {
        val failing = object : IDataCompressor {
            override fun compressData(data: ByteArray, level: Int): ByteArray = throw IllegalStateException("out of memory")
        }

        val content = ContentBuilder(failing).getContent(json, ids).content

        assertEquals("application/json", content.contentType)
        assertArrayEquals(json.toByteArray(), content.data)
        // The fallback message is a fixed prefix, a newline and a tab, followed by the thrown
        // exception's message.
        assertEquals("Failed to compress JSON object:\n\tout of memory", content.exceptionMessage)
    }
}
