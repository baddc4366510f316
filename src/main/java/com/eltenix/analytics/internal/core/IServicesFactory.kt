/*
 * Marker interface with no members; each of the six module classes takes one in its constructor.
 */
package com.eltenix.analytics.internal.core

internal interface IServicesFactory
