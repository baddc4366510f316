/*
 * Holds one A/B test experiment row built from SelectRecords: the owning project, an experiment
 * id, three timestamps, a testing flag, and parameters and conditions kept as raw text.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import android.provider.BaseColumns

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.flag
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class AbTestsExperiment(
    val id: Long,
    val projectId: Long,
    val experimentId: Long?,
    val creationDate: Long?,
    val updateDate: Long?,
    val completionDate: Long?,
    val isTesting: Boolean,
    val parameters: String?,
    val conditions: String?
) : DbModel {
    companion object {
        /**
         * _id, projectId and isTesting are forced with !!, so a null reading of any of them throws
         * NullPointerException. isTesting is false only for 0, and experimentId and the three
         * dates stay null when their readers give null.
         */
        fun init(records: SelectRecords) = AbTestsExperiment(
            id = records.long(BaseColumns._ID)!!,
            projectId = records.long("projectId")!!,
            experimentId = records.long("experimentId"),
            creationDate = records.long("creationDate"),
            updateDate = records.long("updateDate"),
            completionDate = records.long("completionDate"),
            isTesting = records.flag("isTesting")!!,
            parameters = records.string("parameters"),
            conditions = records.string("conditions")
        )
    }
}
