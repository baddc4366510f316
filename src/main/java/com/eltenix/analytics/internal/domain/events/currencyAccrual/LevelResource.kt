/*
 * Holds one level resource record built from SelectRecords: an optional user, a numeric type, a
 * name and an amount.
 */
package com.eltenix.analytics.internal.domain.events.currencyAccrual

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class LevelResource(
    val id: Long,
    val userId: Long?,
    val type: Long,
    val name: String?,
    val amount: Long
) : DbModel {
    companion object {
        /**
         * _id, type and amount are required, and a null reading of any of them throws
         * NullPointerException; userId and name may stay null.
         */
        fun init(records: SelectRecords) = LevelResource(
            id = records.long(BaseColumns._ID)!!,
            userId = records.long("userId"),
            type = records.long("type")!!,
            name = records.string("name"),
            amount = records.long("amount")!!
        )
    }
}
