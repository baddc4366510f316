/*
 * Holds one recorded order id with an optional project id, built from SelectRecords; only _id is
 * required.
 */
package com.eltenix.analytics.internal.domain.events.autoPurchases

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class AutoPurchasesMark(
    val id: Long,
    val projectId: Long?,
    val orderId: String?
) : DbModel {
    companion object {
        /**
         * orderId is read as text, so a numeric value stored there throws ClassCastException.
         */
        fun init(records: SelectRecords) = AutoPurchasesMark(
            id = records.long(BaseColumns._ID)!!,
            projectId = records.long("projectId"),
            orderId = records.string("orderId")
        )
    }
}
