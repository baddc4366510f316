/*
 * Keeps the services object, the event controller and a remote config listener that may be null in
 * private fields, and declares no other members.
 */
package com.eltenix.analytics.internal.modues.abtest

import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener
import com.eltenix.analytics.internal.core.IServicesFactory
import com.eltenix.analytics.internal.managers.IEventController

internal class AbTestLogic(
    private val servicesFactory: IServicesFactory,
    private val eventController: IEventController,
    private val remoteConfigListener: DTDRemoteConfigListener?
) : IAbTestLogic
