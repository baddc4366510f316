package com.eltenix.analytics.internal.storage.sqlite

/**
 * One column's value, a case for each SQLite type that the schema uses. A NULL column has no
 * value: the row does not hold its name.
 */
internal sealed class SqlValue {
    data class Integer(val value: Long) : SqlValue()
    data class Text(val value: String) : SqlValue()
}

internal fun SelectRecords.long(name: String): Long? = (getEventValue(name) as SqlValue.Integer?)?.value

internal fun SelectRecords.string(name: String): String? = (getEventValue(name) as SqlValue.Text?)?.value

/**
 * A 0/1 flag column.
 */
internal fun SelectRecords.flag(name: String): Boolean? = long(name)?.let { it != 0L }
