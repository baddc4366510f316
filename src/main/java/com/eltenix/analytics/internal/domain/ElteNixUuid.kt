/*
 * Holds one row that pairs a required _id with an optional uuid string, built from SelectRecords;
 * a null _id reading throws NullPointerException.
 */
package com.eltenix.analytics.internal.domain

import android.provider.BaseColumns

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class ElteNixUuid(
    val id: Long,
    val uuid: String?
) : DbModel {
    companion object {
        fun init(records: SelectRecords) = ElteNixUuid(
            id = records.long(BaseColumns._ID)!!,
            uuid = records.string("uuid")
        )
    }
}
