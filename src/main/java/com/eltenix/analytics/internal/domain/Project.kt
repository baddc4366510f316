/*
 * Holds one project row, built field by field from SelectRecords; trackingAvailable and isMigrated
 * are 0/1 flags that are read as booleans.
 */
package com.eltenix.analytics.internal.domain

import android.provider.BaseColumns

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.flag
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class Project(
    val id: Long,
    val applicationKey: String,
    val activeUserId: Long?,
    val trackingAvailable: Boolean?,
    val applicationBundle: String?,
    val applicationVersion: String?,
    val applicationBuildVersion: String?,
    val configuration: String,
    val isReferralSent: String?,
    val savedTime: Long?,
    val categoriesVersion: Long?,
    val isMigrated: Boolean
) : DbModel {
    companion object {
        /**
         * _id, applicationKey, configuration and isMigrated are forced with !!, so a null reading
         * of any of them throws NullPointerException. isReferralSent is read with string, so its
         * column must hold TEXT; an INTEGER value there fails the cast inside string with
         * ClassCastException. For the flags, 0 gives false and any other number gives true.
         */
        fun init(records: SelectRecords) = Project(
            id = records.long(BaseColumns._ID)!!,
            applicationKey = records.string("applicationKey")!!,
            activeUserId = records.long("activeUserId"),
            trackingAvailable = records.flag("trackingAvailable"),
            applicationBundle = records.string("applicationBundle"),
            applicationVersion = records.string("applicationVersion"),
            applicationBuildVersion = records.string("applicationBuildVersion"),
            configuration = records.string("configuration")!!,
            isReferralSent = records.string("isReferralSent"),
            savedTime = records.long("savedTime"),
            categoriesVersion = records.long("categoriesVersion"),
            isMigrated = records.flag("isMigrated")!!
        )
    }
}
