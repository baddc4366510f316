/*
 * Holds one user row built from SelectRecords: a session id, both user id strings, foreground and
 * background times, and two 0/1 flags.
 */
package com.eltenix.analytics.internal.domain

import android.provider.BaseColumns

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.flag
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class User(
    val id: Long,
    val projectId: Long,
    val level: Long,
    val sessionId: Long?,
    val userId: String?,
    val previousUserId: String?,
    val lastForegroundTime: Long?,
    val lastBackgroundTime: Long?,
    val isDefaultUser: Boolean?,
    val isResourceAggregationEnable: Boolean?
) : DbModel {
    companion object {
        /**
         * _id, projectId and level are forced with !!, so a null reading of any of them throws
         * NullPointerException; the other fields stay null when their readers give null.
         * isDefaultUser and isResourceAggregationEnable read 0 as false and any other number as
         * true.
         */
        fun init(records: SelectRecords) = User(
            id = records.long(BaseColumns._ID)!!,
            projectId = records.long("projectId")!!,
            level = records.long("level")!!,
            sessionId = records.long("sessionId"),
            userId = records.string("userId"),
            previousUserId = records.string("previousUserId"),
            lastForegroundTime = records.long("lastForegroundTime"),
            lastBackgroundTime = records.long("lastBackgroundTime"),
            isDefaultUser = records.flag("isDefaultUser"),
            isResourceAggregationEnable = records.flag("isResourceAggregationEnable")
        )
    }
}
