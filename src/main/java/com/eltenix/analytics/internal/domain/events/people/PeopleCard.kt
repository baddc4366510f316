/*
 * Holds one user's profile card built from SelectRecords: the card as JSON text, updated and
 * cleared flags, and the changed keys as raw text.
 */
package com.eltenix.analytics.internal.domain.events.people

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.flag
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class PeopleCard(
    val id: Long,
    val userId: Long?,
    val json: String?,
    val updated: Boolean,
    val cleared: Boolean,
    val changedKeys: String?
) : DbModel {
    companion object {
        /**
         * updated and cleared are required 0/1 flags, where any nonzero value is true; a null
         * reading of either throws NullPointerException.
         */
        fun init(records: SelectRecords) = PeopleCard(
            id = records.long(BaseColumns._ID)!!,
            userId = records.long("userId"),
            json = records.string("json"),
            updated = records.flag("updated")!!,
            cleared = records.flag("cleared")!!,
            changedKeys = records.string("changedKeys")
        )
    }
}
