/*
 * Marker interface with no members; AbTestLogic receives an implementation when it is constructed.
 */
package com.eltenix.analytics.internal.managers

internal interface IEventController
