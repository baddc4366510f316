/*
 * Holds one tutorial step record built from SelectRecords: a required _id with an optional user id
 * and step number; a null _id reading throws NullPointerException.
 */
package com.eltenix.analytics.internal.domain.events.tutorial

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long

internal data class TutorialMark(
    val id: Long,
    val userId: Long?,
    val step: Long?
) : DbModel {
    companion object {
        fun init(records: SelectRecords) = TutorialMark(
            id = records.long(BaseColumns._ID)!!,
            userId = records.long("userId"),
            step = records.long("step")
        )
    }
}
