/*
 * Holds one stored event built from SelectRecords: a required _id plus an optional user id, code
 * and event JSON text.
 */
package com.eltenix.analytics.internal.domain

import android.provider.BaseColumns

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class EventObject(
    val id: Long,
    val userId: Long?,
    val code: String?,
    val eventJson: String?
) : DbModel {
    companion object {
        /**
         * The JSON stays unparsed text, and only _id throws NullPointerException when it reads as
         * null.
         */
        fun init(records: SelectRecords) = EventObject(
            id = records.long(BaseColumns._ID)!!,
            userId = records.long("userId"),
            code = records.string("code"),
            eventJson = records.string("eventJson")
        )
    }
}
