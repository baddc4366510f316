/*
 * Keeps the services object and an Android Context in private fields, and declares nothing else.
 */
package com.eltenix.analytics.internal.modues.analytics

import android.content.Context

import com.eltenix.analytics.internal.core.IServicesFactory

internal class AnalyticsLogic(
    private val servicesFactory: IServicesFactory,
    private val context: Context
) : IAnalyticLogic
