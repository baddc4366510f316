/*
 * Holds one project's A/B test settings row, built from SelectRecords: a version number and user
 * properties kept as raw text.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class AbTestsProject(
    val id: Long,
    val projectId: Long,
    val version: Long,
    val userProperties: String?
) : DbModel {
    companion object {
        /**
         * _id, projectId and version must read non-null, or !! throws NullPointerException.
         */
        fun init(records: SelectRecords) = AbTestsProject(
            id = records.long(BaseColumns._ID)!!,
            projectId = records.long("projectId")!!,
            version = records.long("version")!!,
            userProperties = records.string("userProperties")
        )
    }
}
