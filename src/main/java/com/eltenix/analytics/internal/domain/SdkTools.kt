/*
 * Holds one row of SDK metadata as unparsed text, built from SelectRecords; only _id is required,
 * and a null reading of it throws NullPointerException.
 */
package com.eltenix.analytics.internal.domain

import android.provider.BaseColumns

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class SdkTools(
    val id: Long,
    val metadata: String?
) : DbModel {
    companion object {
        fun init(records: SelectRecords) = SdkTools(
            id = records.long(BaseColumns._ID)!!,
            metadata = records.string("metadata")
        )
    }
}
