/*
 * Pairs a JSON payload with a header map built from the caller's identifiers. getContent builds
 * the headers once and passes the JSON, the headers and the compressor to RequestContent, which
 * does the encoding and compression only when its getters are read.
 */
package com.eltenix.analytics.internal.backend.repository.contentbuilder

import com.eltenix.analytics.internal.backend.Identifiers
import com.eltenix.analytics.internal.datacompression.IDataCompressor

internal class ContentBuilder(
    private val dataCompressor: IDataCompressor
) : IContentBuilder {

    /**
     * The device id is always written. Each optional id gets a header only when it is non-null, so
     * a missing id leaves no key at all rather than an empty value. Non-string ids are turned into
     * text with toString.
     */
    private fun putHeaders(ids: Identifiers): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map[KEY_DEVICE_ID] = ids.deviceId
        ids.previousDeviceId?.apply { map[KEY_PREVIOUS_DEVICE_ID] = this }
        ids.userId?.apply { map[KEY_USER_ID] = this }
        ids.previousUserId?.apply { map[KEY_PREVIOUS_USER_ID] = this }
        ids.eltenixId?.apply { map[KEY_BACKEND_DEVICE_ID] = this.toString() }
        ids.crossPlatformEltenixId?.apply { map[KEY_BACKEND_CROSS_PLATFORM_ID] = this.toString() }
        ids.eltenixIdTimestamp?.apply { map[KEY_ID_TIMESTAMP] = this.toString() }
        // This marker is set whatever ids are present, because RequestContent always
        // base64-encodes the four public id keys declared below.
        map[KEY_ID_ENCODING] = "base64"
        return map
    }

    override fun getContent(json: String, ids: Identifiers): IRequestContent {
        return RequestContent(json, putHeaders(ids), dataCompressor)
    }

    companion object {
        /**
         * RequestContent reads these four public keys to decide which headers to base64-encode.
         * The private keys below are sent as they are.
         */
        const val KEY_DEVICE_ID = "DeviceId"
        const val KEY_PREVIOUS_DEVICE_ID = "PreviousDeviceId"
        const val KEY_USER_ID = "UserId"
        const val KEY_PREVIOUS_USER_ID = "PreviousUserId"

        private const val KEY_BACKEND_DEVICE_ID = "EltenixId"
        private const val KEY_BACKEND_CROSS_PLATFORM_ID = "CrossPlatformEltenixId"
        private const val KEY_ID_TIMESTAMP = "EltenixIdTimestamp"

        private const val KEY_ID_ENCODING = "X-Id-Encoding"
    }
}
