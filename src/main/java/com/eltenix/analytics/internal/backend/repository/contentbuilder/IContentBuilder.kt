/*
 * Turns a JSON string and the request ids into content ready to send.
 */
package com.eltenix.analytics.internal.backend.repository.contentbuilder

import com.eltenix.analytics.internal.backend.Identifiers

internal interface IContentBuilder {
    fun getContent(json: String, ids: Identifiers): IRequestContent
}
