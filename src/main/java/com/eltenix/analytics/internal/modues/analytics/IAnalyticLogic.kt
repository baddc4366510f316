/*
 * Marker interface with no members; IModulesFactory exposes it as one of its six properties.
 */
package com.eltenix.analytics.internal.modues.analytics

internal interface IAnalyticLogic
