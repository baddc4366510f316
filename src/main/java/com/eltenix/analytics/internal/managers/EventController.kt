/*
 * Implements IEventController with no members of its own; the tests construct it directly.
 */
package com.eltenix.analytics.internal.managers

internal class EventController : IEventController
