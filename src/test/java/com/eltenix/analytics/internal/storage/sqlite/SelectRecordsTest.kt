/*
 * Tests SelectRecords, which holds a row of named SqlValues and turns it into a domain model
 * chosen by table name, or reads single values by column name. Each test builds its row with the
 * row helper, then checks modelCast or getEventValue against expected values.
 */
package com.eltenix.analytics.internal.storage.sqlite

import com.eltenix.analytics.internal.domain.DeviceIdentifiers
import com.eltenix.analytics.internal.domain.User
import com.eltenix.analytics.internal.domain.events.people.PeopleCard
import com.eltenix.analytics.internal.storage.EventParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SelectRecordsTest {
    /**
     * Strings become SqlValue.Text and every other value is cast to Long for SqlValue.Integer, so
     * an Int literal such as 1 rather than 1L throws ClassCastException.
     */
    private fun row(vararg columns: Pair<String, Any>) = SelectRecords(columns.map { (name, value) ->
        EventParam(name, if (value is String) SqlValue.Text(value) else SqlValue.Integer(value as Long))
    })

    @Test
    fun castsRowsToTheirModels() {
        val user = row(
            "_id" to 1L, "projectId" to 2L, "level" to 3L, "sessionId" to 4L, "userId" to "user",
            "previousUserId" to "previous", "lastForegroundTime" to 5L, "lastBackgroundTime" to 6L,
            "isDefaultUser" to 1L, "isResourceAggregationEnable" to 0L
        )
        // Integer 1 and 0 in the flag columns read back as true and false.
        val expectedUser = User(1, 2, 3, 4, "user", "previous", 5, 6, true, false)
        assertEquals(expectedUser, user.modelCast("users"))
        // Both the plural and singular table names yield the same User.
        assertEquals(expectedUser, user.modelCast("user"))

        // deviceIdentifiers' previousDeviceIdentifier and crossPlatformEltenixId are NULL: the row lacks them.
        val identifiers = row(
            "_id" to 1L, "projectId" to 2L, "deviceIdentifier" to "device", "eltenixId" to 3L,
            "uuid" to "uuid", "eltenixIdTimestamp" to 4L, "isValid" to 1L
        )
        assertEquals(
            DeviceIdentifiers(1, 2, "device", null, 3, null, "uuid", 4, true),
            identifiers.modelCast("deviceIdentifiers")
        )

        val card = row("_id" to 1L, "userId" to 2L, "json" to "[]", "updated" to 1L, "cleared" to 0L, "changedKeys" to "[\"a\"]")
        assertEquals(PeopleCard(1, 2, "[]", true, false, "[\"a\"]"), card.modelCast("peopleCards"))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun refusesUnknownTable() {
        // A table name with no model mapping throws instead of returning null.
        row("_id" to 1L).modelCast("messagingCategory")
    }

    @Test
    fun readsFirstValueOfName() {
        // With a duplicate column name the first entry wins, and an absent name gives null.
        val records = row("code" to "first", "code" to "second")

        assertEquals(SqlValue.Text("first"), records.getEventValue("code"))
        assertNull(records.getEventValue("eventJson"))
    }
}
