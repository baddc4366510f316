/*
 * Holds one user's state for one experiment, built from SelectRecords: the two ids as optional
 * numbers, with runAbility and involvement as raw text.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class AbTestsExperimentState(
    val id: Long,
    val userId: Long?,
    val experimentId: Long?,
    val runAbility: String?,
    val involvement: String?
) : DbModel {
    companion object {
        /**
         * Only _id is forced with !!; a numeric value stored in runAbility or involvement throws
         * ClassCastException inside string.
         */
        fun init(records: SelectRecords) = AbTestsExperimentState(
            id = records.long(BaseColumns._ID)!!,
            userId = records.long("userId"),
            experimentId = records.long("experimentId"),
            runAbility = records.string("runAbility"),
            involvement = records.string("involvement")
        )
    }
}
