/*
 * Builds the SQL text for the analytics SQLite schema and decides which schema-change statements
 * still need to run. createTables gives the CREATE statements for the base tables. updateV3,
 * updateV4, updateV6 and updateV7 return further statements as lists, while updateV5 runs its
 * statements itself on the database it is given. updateV3 and updateV6 first read the
 * deviceIdentifiers column names and return an empty list when the column already exists, so
 * repeating them adds nothing. Every CREATE here uses IF NOT EXISTS, so running a list again
 * leaves existing tables and their rows untouched.
 */
package com.eltenix.analytics.internal.storage.sqlite

import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns

/**
 * Every table's key column is named by BaseColumns._ID and declared INTEGER PRIMARY KEY
 * AUTOINCREMENT, so SQLite never hands out the id of a deleted row again.
 */
internal object SQLiteContracts : BaseColumns {

    /**
     * applicationKey is UNIQUE, so under SQLite's default conflict handling a second insert with
     * the same key is rejected instead of adding a duplicate project; configuration starts as '{}'
     * when no value is given.
     */
    private const val createTableProjects = "CREATE TABLE IF NOT EXISTS projects (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "applicationKey TEXT NOT NULL UNIQUE,\n" +
        "activeUserId INTEGER,\n" +
        "trackingAvailable INTEGER,\n" +
        "applicationBundle TEXT,\n" +
        "applicationVersion TEXT,\n" +
        "applicationBuildVersion TEXT,\n" +
        "configuration TEXT DEFAULT '{}' NOT NULL,\n" +
        "isReferralSent TEXT,\n" +
        "savedTime INTEGER,\n" +
        "categoriesVersion INTEGER,\n" +
        "isMigrated INTEGER DEFAULT 0 NOT NULL\n" +
        ");"

    /**
     * userId points at users by _id; SQLite checks REFERENCES clauses like this one only while
     * foreign key enforcement is switched on for the connection.
     */
    private const val createTableEvents = "CREATE TABLE IF NOT EXISTS events (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "userId INTEGER CONSTRAINT events_users_id_fk REFERENCES users(${BaseColumns._ID}),\n" +
        "code" + " TEXT,\n" +
        "eventJson" + " TEXT\n" +
        ");"

    private const val createTableReports = "CREATE TABLE IF NOT EXISTS reports (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "userId INTEGER CONSTRAINT reports_users_id_fk REFERENCES users(${BaseColumns._ID}),\n" +
        "packagesJson" + " TEXT,\n" +
        "uuid" + " TEXT DEFAULT '{}' NOT NULL\n" +
        ");"

    private const val createTableLevelResources = "CREATE TABLE IF NOT EXISTS levelResource (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "userId INTEGER CONSTRAINT levelResource_users_id_fk REFERENCES users(${BaseColumns._ID}),\n" +
        "type" + " INTEGER NOT NULL,\n" +
        "name" + " TEXT,\n" +
        "amount" + " INTEGER NOT NULL\n" +
        ");"

    /**
     * Uses the same type, name and amount columns as levelResource, plus source and a timestamp
     * that must be given on every insert.
     */
    private const val createTableCurrencyAccrualResources = "CREATE TABLE IF NOT EXISTS currencyAccrualResources (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "userId INTEGER CONSTRAINT currencyAccrualResources_users_id_fk REFERENCES users(${BaseColumns._ID}),\n" +
        "type" + " INTEGER NOT NULL,\n" +
        "name" + " TEXT,\n" +
        "amount" + " INTEGER NOT NULL,\n" +
        "source" + " TEXT,\n" +
        "timestamp" + " INTEGER NOT NULL\n" +
        ");"

    /**
     * The table is created without eltenixIdTimestamp and isValid; those columns come only from
     * the ALTER statements returned by updateV3 and updateV6.
     */
    private const val createTableDeviceIdentifiers = "CREATE TABLE IF NOT EXISTS deviceIdentifiers (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
        "projectId INTEGER NOT NULL CONSTRAINT identifiers_projects_id_fk REFERENCES projects (${BaseColumns._ID}),\n" +
        "deviceIdentifier" + " TEXT,\n" +
        "previousDeviceIdentifier" + " TEXT,\n" +
        "eltenixId" + " INTEGER,\n" +
        "crossPlatformEltenixId" + " INTEGER,\n" +
        "uuid" + " TEXT\n" +
        ");"

    /**
     * ALTER TABLE ADD COLUMN fails when the column already exists, which is why updateV3 checks
     * the columns before returning this statement.
     */
    private const val updateIdentifiersTable = "ALTER TABLE deviceIdentifiers ADD COLUMN eltenixIdTimestamp INTEGER"

    /**
     * Rows already present when the column is added read isValid as 1 through the DEFAULT.
     */
    private const val updateIdentifiersTableAddIsValidField = "ALTER TABLE deviceIdentifiers ADD COLUMN isValid INTEGER DEFAULT 1"

    private const val createElteNixUuidEntry = "CREATE TABLE IF NOT EXISTS elteNixUuid (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
        "uuid" + " TEXT\n" +
        ");"

    private const val createTablePaymentMarks = "CREATE TABLE IF NOT EXISTS paymentMarks (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "projectId" + " INTEGER CONSTRAINT realPaymentMarks_projects_id_fk REFERENCES projects(${BaseColumns._ID}),\n" +
        "orderId" + " TEXT\n" +
        ");"

    /**
     * Same columns as paymentMarks; this table is created only through updateV7, not through
     * createTables.
     */
    private const val createTableAutoPurchasesMarks = "CREATE TABLE IF NOT EXISTS autoPurchasesMarks (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "projectId" + " INTEGER CONSTRAINT autoPurchasesMarks_projects_id_fk REFERENCES projects(${BaseColumns._ID}),\n" +
        "orderId" + " TEXT\n" +
        ");"

    /**
     * alreadySendRestoreEvent is 0 for each new row unless a value is given.
     */
    private const val createSubscriptionTable = "CREATE TABLE IF NOT EXISTS subscriptions (\n" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
        "projectId INTEGER NOT NULL CONSTRAINT identifiers_projects_id_fk REFERENCES projects (${BaseColumns._ID}),\n" +
        "alreadySendRestoreEvent" + " INTEGER DEFAULT 0 NOT NULL \n" +
        ");"

    private const val createTableTutorialMarks = "CREATE TABLE IF NOT EXISTS tutorialMarkEntry (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "userId INTEGER CONSTRAINT tutorialMarkEntry_users_id_fk REFERENCES users(${BaseColumns._ID}),\n" +
        "step" + " INTEGER\n" +
        ");"

    /**
     * A new row starts with json '[]' and with updated and cleared both 0.
     */
    private const val createPeopleCardEntry = "CREATE TABLE IF NOT EXISTS peopleCards (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "userId INTEGER CONSTRAINT peopleCardEntry_users_id_fk REFERENCES  users(${BaseColumns._ID}),\n" +
        "json" + " TEXT DEFAULT '[]',\n" +
        "updated" + " INTEGER DEFAULT 0 NOT NULL,\n" +
        "cleared" + " INTEGER DEFAULT 0 NOT NULL,\n" +
        "changedKeys" + " TEXT\n" +
        ");"

    private const val createTableMessagingCategory = "CREATE TABLE IF NOT EXISTS messagingCategory (\n" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
        "identifier" + " TEXT,\n" +
        "buttons" + " TEXT);"

    private const val createSdkToolsTable = "CREATE TABLE IF NOT EXISTS sdkTools (\n" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
        "metadata" + " TEXT DEFAULT '[]');"

    /**
     * A function rather than a constant, so updateV5 can create usersTemp with exactly the same
     * columns, in the same order, as users; level defaults to 1.
     */
    private fun createUserTable(tableName: String) = "CREATE TABLE IF NOT EXISTS $tableName (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "projectId INTEGER NOT NULL CONSTRAINT users_projects_id_fk REFERENCES projects (${BaseColumns._ID}),\n" +
        "level" + " INTEGER DEFAULT " + "1" + " NOT NULL,\n" +
        "sessionId" + " INTEGER,\n" +
        "userId" + " TEXT,\n" +
        "previousUserId" + " TEXT,\n" +
        "lastForegroundTime" + " INTEGER,\n" +
        "lastBackgroundTime" + " INTEGER,\n" +
        "isDefaultUser" + " INTEGER,\n" +
        "isResourceAggregationEnable" + " INTEGER \n" +
        ");"

    /**
     * Created only through updateV4, together with the two experiment tables below.
     */
    private const val createTableAbTestsProject = "CREATE TABLE IF NOT EXISTS abTestProject (" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
        "projectId INTEGER NOT NULL CONSTRAINT abTests_id_fk REFERENCES projects (${BaseColumns._ID}),\n" +
        "version INTEGER NOT NULL,\n" +
        "userProperties TEXT\n" +
        ");"

    private const val createTableAbTestExperiments = "CREATE TABLE IF NOT EXISTS abTestExperiments (\n" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
        "projectId" + " INTEGER NOT NULL CONSTRAINT abtest_experiments_state_id_fk REFERENCES projects (${BaseColumns._ID}),\n" +
        "experimentId" + " INTEGER,\n" +
        "creationDate" + " INTEGER, \n" +
        "updateDate" + " INTEGER, \n" +
        "completionDate" + " INTEGER, \n" +
        "isTesting" + " INTEGER DEFAULT 0 NOT NULL, \n" +
        "parameters" + " TEXT, \n" +
        "conditions" + " TEXT \n" +
        ");"

    /**
     * Each row ties a user to an abTestExperiments row by that row's _id.
     */
    private const val createTableAbTestExperimentsState = "CREATE TABLE IF NOT EXISTS abTestExperimentsState (\n" +
        "${BaseColumns._ID} INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, \n" +
        "userId" + " INTEGER CONSTRAINT experimentsStateEntry_users_id_fk REFERENCES users(${BaseColumns._ID}) ,\n" +
        "experimentId" + " INTEGER CONSTRAINT experimentsStateEntry_exp_id_fk REFERENCES abTestExperiments(${BaseColumns._ID}) ,\n" +
        "runAbility" + " TEXT, \n" +
        "involvement" + " TEXT \n" +
        ");"

    /**
     * projects and users come ahead of the tables that reference them; the A/B test tables and
     * autoPurchasesMarks are not in this list.
     */
    internal fun createTables(): List<String> = listOf(
        createTableProjects,
        createUserTable("users"),
        createTableEvents,
        createTableReports,
        createTableLevelResources,
        createTableCurrencyAccrualResources,
        createTableDeviceIdentifiers,
        createElteNixUuidEntry,
        createTablePaymentMarks,
        createTableTutorialMarks,
        createPeopleCardEntry,
        createTableMessagingCategory,
        createSdkToolsTable,
        createSubscriptionTable
    )

    /**
     * Returns the ALTER that adds eltenixIdTimestamp only when deviceIdentifiers lacks that
     * column, so calling it on an already updated database yields an empty list.
     */
    internal fun updateV3(db: SQLiteDatabase): List<String> {
        // Column names come from the result metadata without moving to any row, so the check also
        // works on an empty table; the cursor is closed before the list is built.
        val cursor = db.rawQuery("SELECT * FROM deviceIdentifiers", null)
        val columnNames = cursor.columnNames
        cursor.close()
        return if (columnNames.contains("eltenixIdTimestamp")) {
            emptyList()
        } else {
            listOf(
                updateIdentifiersTable
            )
        }
    }

    internal fun updateV4(): List<String> = listOf(
        createTableAbTestsProject,
        createTableAbTestExperiments,
        createTableAbTestExperimentsState,
    )

    /**
     * Unlike the other update steps, this one runs its statements directly and returns nothing.
     */
    internal fun updateV5(db: SQLiteDatabase) {
        val cursor = db.rawQuery("PRAGMA INDEX_LIST('users')", null)
        var name = ""
        if (cursor.moveToFirst()) {
            do {
                name = cursor.getString(cursor.getColumnIndex("name"))
            } while (cursor.moveToNext())
        }
        cursor.close()

        // a non-empty name means the users table still has an index, so it is rebuilt without one
        if (name.isNotEmpty()) {
            // usersTemp gets the same columns as createUserTable defines for users; the rows are
            // copied before users is dropped, and only then is the copy renamed, so no row is lost
            // and _id values stay the same.
            db.execSQL(createUserTable("usersTemp"))
            // SELECT * copies by position, so this needs users to have the same number of columns
            // as createUserTable; otherwise the INSERT fails.
            db.execSQL("INSERT INTO usersTemp SELECT * FROM users")
            db.execSQL("DROP TABLE IF EXISTS users")
            db.execSQL("ALTER TABLE usersTemp RENAME TO users")
        }
    }

    /**
     * Runs the same column check as updateV3, this time for isValid.
     */
    internal fun updateV6(db: SQLiteDatabase): List<String> {
        val cursor = db.rawQuery("SELECT * FROM deviceIdentifiers", null)
        val columnNames = cursor.columnNames
        cursor.close()
        return if (columnNames.contains("isValid")) {
            emptyList()
        } else {
            listOf(
                updateIdentifiersTableAddIsValidField
            )
        }
    }

    internal fun updateV7(): List<String> = listOf(
        createTableAutoPurchasesMarks
    )
}
