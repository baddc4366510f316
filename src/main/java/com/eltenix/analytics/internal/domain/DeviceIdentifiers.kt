/*
 * Holds one device identifiers row as typed fields, which init builds from the column values in a
 * SelectRecords.
 */
package com.eltenix.analytics.internal.domain

import android.provider.BaseColumns

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.flag
import com.eltenix.analytics.internal.storage.sqlite.long
import com.eltenix.analytics.internal.storage.sqlite.string

internal data class DeviceIdentifiers(
    val id: Long,
    val projectId: Long,
    val deviceIdentifier: String?,
    val previousDeviceIdentifier: String?,
    val eltenixId: Long?,
    val crossPlatformEltenixId: Long?,
    val uuid: String?,
    val eltenixIdTimestamp: Long?,
    val isValid: Boolean?
) : DbModel {
    companion object {
        /**
         * _id and projectId are forced with !!, so a null reading of either throws
         * NullPointerException, and the other fields keep null. isValid uses flag, so 0 is false
         * and any other number, such as 2, is true. A TEXT value read through long throws
         * ClassCastException.
         */
        fun init(records: SelectRecords) = DeviceIdentifiers(
            id = records.long(BaseColumns._ID)!!,
            projectId = records.long("projectId")!!,
            deviceIdentifier = records.string("deviceIdentifier"),
            previousDeviceIdentifier = records.string("previousDeviceIdentifier"),
            eltenixId = records.long("eltenixId"),
            crossPlatformEltenixId = records.long("crossPlatformEltenixId"),
            uuid = records.string("uuid"),
            eltenixIdTimestamp = records.long("eltenixIdTimestamp"),
            isValid = records.flag("isValid")
        )
    }
}
