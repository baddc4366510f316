/*
 * Holds one stored report built from SelectRecords: an optional user, the packages as JSON text,
 * and a required uuid.
 */
package com.eltenix.analytics.internal.domain.events.reports

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class Report(
    val id: Long,
    val userId: Long?,
    val packagesJson: String?,
    val uuid: String
) : DbModel {
    companion object {
        /**
         * _id and uuid are forced with !!, so a null reading of either throws
         * NullPointerException.
         */
        fun init(records: SelectRecords) = Report(
            id = records.long(BaseColumns._ID)!!,
            userId = records.long("userId"),
            packagesJson = records.string("packagesJson"),
            uuid = records.string("uuid")!!
        )
    }
}
