/*
 * Describes built request content: plain and Base64 headers, the body, readable JSON, and an
 * emptiness check.
 */
package com.eltenix.analytics.internal.backend.repository.contentbuilder

internal interface IRequestContent {
    val base64Headers: Map<String, String>
    fun isEmpty(): Boolean
    val prettyJson: String
    val content: IContentData
    val header: Map<String, String>
}
