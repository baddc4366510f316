/*
 * Runs the schema steps and checks the result: a full migration creates every expected table and a
 * second run changes nothing, a repeated applicationKey is refused, and updateV5 rebuilds an
 * indexed users table without losing rows.
 */
package com.eltenix.analytics.internal.storage.sqlite

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SQLiteContractsTest {
    /**
     * Starts as an in-memory database; reopen replaces it with a file database, and close after
     * each test shuts whichever one is current.
     */
    private var db = SQLiteDatabase.create(null)

    @After
    fun close() = db.close()

    /** Runs every step as it says and returns the statements that updateV3 and updateV6 gave. */
    private fun migrate(): List<String> {
        SQLiteContracts.createTables().forEach(db::execSQL)
        val added = SQLiteContracts.updateV3(db).onEach(db::execSQL)
        SQLiteContracts.updateV4().forEach(db::execSQL)
        SQLiteContracts.updateV5(db)
        val validity = SQLiteContracts.updateV6(db).onEach(db::execSQL)
        SQLiteContracts.updateV7().forEach(db::execSQL)
        return added + validity
    }

    /**
     * Opens the file database anew, as a later start of the app does before it runs the steps again: a connection
     * keeps the column names of the statements that it has prepared, which updateV3 and updateV6 read.
     */
    private fun reopen() {
        db.close()
        db = RuntimeEnvironment.getApplication().openOrCreateDatabase("analytics.db", 0, null)
    }

    /**
     * The cursor starts before the first row, so moveToNext comes before each read of column 0,
     * and count fixes how many reads happen.
     */
    private fun column(sql: String, vararg args: String): List<String> =
        db.rawQuery(sql, args).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) } }

    /**
     * Automatic indexes from UNIQUE or PRIMARY KEY constraints have NULL sql in sqlite_master, so
     * they are left out of the comparison.
     */
    private fun schema() = column("SELECT sql FROM sqlite_master WHERE sql IS NOT NULL ORDER BY name")

    private fun project(key: String) = ContentValues().apply { put("applicationKey", key) }

    @Test
    fun migrationsBuildEveryTableAndCanRunAgain() {
        // Switching to the file database first matters because closing an in-memory database
        // discards it, and the later reopen must find the same tables and row.
        reopen()
        // On this fresh database, updateV3 and updateV6 give two statements between them.
        assertEquals(2, migrate().size)
        db.insertOrThrow("projects", null, project("key"))
        val schema = schema()
        reopen()

        // After reopening, a second full run gives no statements and leaves both the schema text
        // and the inserted row unchanged.
        assertEquals(emptyList<String>(), migrate())
        assertEquals(schema, schema())
        assertEquals(listOf("key"), column("SELECT applicationKey FROM projects"))
        val tables = column("SELECT name FROM sqlite_master WHERE type = ?", "table")
        listOf(
            "projects", "users", "deviceIdentifiers", "events", "reports", "currencyAccrualResources",
            "levelResource", "paymentMarks", "tutorialMarkEntry", "peopleCards", "sdkTools", "elteNixUuid",
            "subscriptions", "abTestProject", "abTestExperiments", "abTestExperimentsState", "autoPurchasesMarks"
        ).forEach { assertTrue(it, it in tables) }
        val identifiers = column("SELECT name FROM pragma_table_info(?)", "deviceIdentifiers")
        assertTrue(identifiers.containsAll(listOf("eltenixIdTimestamp", "isValid")))
    }

    @Test
    fun refusesSecondProjectWithSameKey() {
        migrate()
        db.insertOrThrow("projects", null, project("key"))

        // A second insert with the same applicationKey must fail with a constraint error rather
        // than add a row.
        assertThrows(SQLiteConstraintException::class.java) { db.insertOrThrow("projects", null, project("key")) }
    }

    @Test
    fun updateV5RebuildsIndexedUsersKeepingRows() {
        // Creates users in an older layout whose UNIQUE userId brings an automatic index; the
        // createTables call that follows must leave this existing table in place without failing.
        db.execSQL(
            "CREATE TABLE users (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, projectId INTEGER NOT NULL, " +
                "level INTEGER DEFAULT 1 NOT NULL, sessionId INTEGER, userId TEXT UNIQUE, previousUserId TEXT, " +
                "lastForegroundTime INTEGER, lastBackgroundTime INTEGER, isDefaultUser INTEGER, " +
                "isResourceAggregationEnable INTEGER)"
        )
        SQLiteContracts.createTables().forEach(db::execSQL)
        listOf("first", "second").forEach { id ->
            db.insertOrThrow("users", null, ContentValues().apply { put("projectId", 1); put("userId", id) })
        }
        assertEquals(1, column("SELECT name FROM pragma_index_list(?)", "users").size)

        SQLiteContracts.updateV5(db)

        assertEquals(emptyList<String>(), column("SELECT name FROM pragma_index_list(?)", "users"))
        assertEquals(listOf("1 first", "2 second"), column("SELECT _id || ' ' || userId FROM users ORDER BY _id"))
    }
}
