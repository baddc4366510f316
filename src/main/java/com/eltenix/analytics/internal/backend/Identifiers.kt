package com.eltenix.analytics.internal.backend

/**
 * The ids that go out with every request. The numeric ids are the INTEGER columns of
 * deviceIdentifiers.
 */
internal data class Identifiers(
    val deviceId: String,
    val previousDeviceId: String?,
    val userId: String?,
    val previousUserId: String?,
    val eltenixId: Long?,
    val crossPlatformEltenixId: Long?,
    val eltenixIdTimestamp: Long?
)
