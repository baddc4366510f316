/*
 * Describes a request body: its bytes, content type, failure message, and two derived forms.
 */
package com.eltenix.analytics.internal.backend.repository.contentbuilder

internal interface IContentData {
    var data: ByteArray
    var contentType: String
    val exceptionMessage: String?
    val compressedContent: IContentData
    val encryptionContent: IContentData
}
