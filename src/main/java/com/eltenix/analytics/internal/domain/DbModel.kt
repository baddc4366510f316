package com.eltenix.analytics.internal.domain

/**
 * The model of one table's row, as SelectRecords.modelCast builds it.
 */
internal interface DbModel
