/*
 * Exercises the main parts as a caller would and prints the results: request content built from
 * ten JSON events, a migrated in-memory database read back into models, and each module of
 * ModulesFactory. The schema steps run in the same order as in SQLiteContractsTest.migrate.
 */
package com.eltenix.analytics

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.eltenix.analytics.internal.backend.Identifiers
import com.eltenix.analytics.internal.backend.repository.contentbuilder.ContentBuilder
import com.eltenix.analytics.internal.core.ModulesFactory
import com.eltenix.analytics.internal.core.ServicesFactory
import com.eltenix.analytics.internal.datacompression.ZstdDataCompressor
import com.eltenix.analytics.internal.managers.EventController
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.SQLiteContracts
import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.SqlValue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each part used as a caller would, printed. Left out of `mvn -B test`; run it with
 * `mvn -B test -Dtest=ExampleTest`.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleTest {
    @Test
    fun run() {
        // Gives {"events":[...]} holding ten objects whose sessionId runs from 0 to 9, separated
        // by commas.
        val json = List(10) { """{"code":"ss","sessionId":$it}""" }.joinToString(",", """{"events":[""", "]}")
        val ids = Identifiers("device-1", null, "user-1", null, 42L, null, 1_700_000_000L)
        // The printed body size is the zstd-compressed length, shown beside json.length, which is
        // the JSON's character count.
        val request = ContentBuilder(ZstdDataCompressor()).getContent(json, ids)
        val content = request.content
        println("headers: ${request.base64Headers}")
        println("body: ${content.contentType}, ${json.length} bytes of JSON in ${content.data.size} bytes")

        // Passing null creates an in-memory database, which is gone once it is closed below.
        val db = SQLiteDatabase.create(null)
        SQLiteContracts.createTables().forEach(db::execSQL)
        SQLiteContracts.updateV3(db).forEach(db::execSQL)
        SQLiteContracts.updateV4().forEach(db::execSQL)
        SQLiteContracts.updateV5(db)
        SQLiteContracts.updateV6(db).forEach(db::execSQL)
        SQLiteContracts.updateV7().forEach(db::execSQL)
        db.execSQL("INSERT INTO projects (applicationKey, applicationVersion) VALUES (?, ?)", arrayOf("app-key", "1.0"))
        // projectId 1 refers to the project just inserted, since the first row of a new table gets
        // rowid 1.
        db.execSQL("INSERT INTO users (projectId, userId) VALUES (?, ?)", arrayOf<Any>(1, "user-1"))
        for (table in listOf("projects", "users")) {
            db.rawQuery("SELECT * FROM $table", null).use { cursor ->
                while (cursor.moveToNext()) {
                    // mapNotNull keeps the INTEGER and TEXT columns that row converts, so NULL,
                    // float and blob columns are left out of the records that modelCast receives.
                    println(SelectRecords(cursor.columnNames.indices.mapNotNull { row(cursor, it) }).modelCast(table))
                }
            }
        }
        db.close()

        // The third argument is null; each module is then read once and its class name printed.
        val modules = ModulesFactory(ServicesFactory(), EventController(), null, RuntimeEnvironment.getApplication())
        listOf(
            modules.abTestLogic, modules.analyticsLogic, modules.antiCheatLogic,
            modules.peopleLogic, modules.messagingLogic, modules.purchasesLogic
        ).forEach { println("module: ${it.javaClass.simpleName}") }
    }

    /** One column of the cursor's row; a NULL column gives none. */
    private fun row(cursor: Cursor, index: Int): EventParam? = when (cursor.getType(index)) {
        // getType is checked first, so each column is read only with the getter that matches its
        // stored type.
        Cursor.FIELD_TYPE_INTEGER -> EventParam(cursor.getColumnName(index), SqlValue.Integer(cursor.getLong(index)))
        Cursor.FIELD_TYPE_STRING -> EventParam(cursor.getColumnName(index), SqlValue.Text(cursor.getString(index)))
        else -> null
    }
}
