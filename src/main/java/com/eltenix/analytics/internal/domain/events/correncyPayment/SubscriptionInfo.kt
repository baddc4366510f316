/*
 * Holds one project's subscription row, built from SelectRecords, which records whether a restore
 * event was already sent.
 */
package com.eltenix.analytics.internal.domain.events.correncyPayment

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.flag
import com.eltenix.analytics.internal.storage.sqlite.long

internal data class SubscriptionInfo(
    val id: Long,
    val projectId: Long,
    val alreadySendRestoreEvent: Boolean
) : DbModel {
    companion object {
        /**
         * All three fields are required. alreadySendRestoreEvent is true for any nonzero value,
         * and a null reading of any field throws NullPointerException.
         */
        fun init(records: SelectRecords) = SubscriptionInfo(
            id = records.long(BaseColumns._ID)!!,
            projectId = records.long("projectId")!!,
            alreadySendRestoreEvent = records.flag("alreadySendRestoreEvent")!!
        )
    }
}
